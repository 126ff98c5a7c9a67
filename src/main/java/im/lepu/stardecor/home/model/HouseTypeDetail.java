package im.lepu.stardecor.home.model;

import java.util.List;

/**
 * One house-type row: a title over its pictures.
 */
public class HouseTypeDetail {
    private String title;
    private List<HouseImg> images;

    public String getTitle() {
        return title;
    }

    public List<HouseImg> getImages() {
        return images;
    }
}
