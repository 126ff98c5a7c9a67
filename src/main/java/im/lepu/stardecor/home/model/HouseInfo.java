/*
 * Plain holder of one house's text and image fields, read through getters only; with no setters,
 * code using it can read the details but cannot change them.
 */
package im.lepu.stardecor.home.model;

import java.util.List;

/**
 * Details of one analysed house (answer of system/getHouseInfo); houseTypeDetail may be null.
 */
public class HouseInfo {
    private String name;
    private String detailImage;
    private String houseType;
    private String decorate;
    private String area;
    private String place;
    private String beforeContent;
    private String projectLocationInfo;
    private String projectLocationImage;
    /**
     * May be null, so callers check before iterating; each entry is a titled row of pictures.
     */
    private List<HouseTypeDetail> houseTypeDetail;

    public String getName() {
        return name;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getDecorate() {
        return decorate;
    }

    public String getArea() {
        return area;
    }

    public String getPlace() {
        return place;
    }

    public String getBeforeContent() {
        return beforeContent;
    }

    public String getProjectLocationInfo() {
        return projectLocationInfo;
    }

    public String getProjectLocationImage() {
        return projectLocationImage;
    }

    public List<HouseTypeDetail> getHouseTypeDetail() {
        return houseTypeDetail;
    }
}
