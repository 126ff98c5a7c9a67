package im.lepu.stardecor.home.model;

/**
 * One housing-analysis banner; its id opens the house details.
 */
public class HousingAnalysis {
    private int id;
    private String image;
    private String title;
    private String subTitle;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
