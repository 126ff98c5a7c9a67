package im.lepu.stardecor.home.model;

/**
 * The company behind a material; it travels inside the material's JSON, so it keeps plain fields
 * only.
 */
public class Company {
    private String name;
    private String place;
    private String store;
    private String companyInfo;

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public String getStore() {
        return store;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }
}
