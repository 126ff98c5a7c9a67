/*
 * Plain holder read through getters; latitude and longitude are primitives, so an instance that is
 * never filled in reads 0.0 for both rather than null.
 */
package im.lepu.stardecor.home.model;

/**
 * The company's name, phone, address and map position (answer of system/getCompanyInfo).
 */
public class CompanyInfo {
    private String companyName;
    private String tel;
    private String address;
    private double latitude;
    private double longitude;

    public String getCompanyName() {
        return companyName;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
