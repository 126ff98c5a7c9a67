package im.lepu.stardecor.home.model;

import java.util.List;

/**
 * The home page's content for one company (answer of system/getIndex): contacts, logo and city, the
 * four icon tiles, the service images, banners, housing analyses, the egg card and the
 * recommendations. Any part may be null when the server leaves it out.
 */
public class CompanyIndex {
    private Icon icon;
    private Service service;
    private String tel;
    private String softTel;
    private String address;
    private String website;
    private String logo;
    private String city;
    private String designShowCover;
    private String detailImage;
    private String panoramaUrl;
    private String telephoneIcon;
    private List<Advert> advert;
    private List<HousingAnalysis> housingAnalysis;
    private Egg egg;
    private List<Recommend> recommend;

    public Icon getIcon() {
        return icon;
    }

    public Service getService() {
        return service;
    }

    public String getTel() {
        return tel;
    }

    public String getSoftTel() {
        return softTel;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public String getLogo() {
        return logo;
    }

    public String getCity() {
        return city;
    }

    public String getDesignShowCover() {
        return designShowCover;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String getPanoramaUrl() {
        return panoramaUrl;
    }

    public String getTelephoneIcon() {
        return telephoneIcon;
    }

    public List<Advert> getAdvert() {
        return advert;
    }

    public List<HousingAnalysis> getHousingAnalysis() {
        return housingAnalysis;
    }

    public Egg getEgg() {
        return egg;
    }

    public List<Recommend> getRecommend() {
        return recommend;
    }
}
