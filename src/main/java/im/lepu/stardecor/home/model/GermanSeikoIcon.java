/*
 * Holds three strings: a title, a detail image and a germanSeiko value, with plain getters and
 * setters. All start as null, nothing is validated, and Icon keeps one of these records.
 */
package im.lepu.stardecor.home.model;

public class GermanSeikoIcon {

    private String germanSeikoTitle;
    private String germanSeikoDetailImage;
    private String germanSeiko;

    public String getGermanSeikoTitle() {
        return germanSeikoTitle;
    }

    public void setGermanSeikoTitle(String germanSeikoTitle) {
        this.germanSeikoTitle = germanSeikoTitle;
    }

    public String getGermanSeikoDetailImage() {
        return germanSeikoDetailImage;
    }

    public void setGermanSeikoDetailImage(String germanSeikoDetailImage) {
        this.germanSeikoDetailImage = germanSeikoDetailImage;
    }

    public String getGermanSeiko() {
        return germanSeiko;
    }

    public void setGermanSeiko(String germanSeiko) {
        this.germanSeiko = germanSeiko;
    }
}
