/*
 * Holds a title string and a brandMaterial string, with plain getters and setters; both start as
 * null, no value is checked, and Icon keeps one of these.
 */
package im.lepu.stardecor.home.model;

public class BrandMaterialIcon {

    private String brandMaterialTitle;
    private String brandMaterial;

    public String getBrandMaterialTitle() {
        return brandMaterialTitle;
    }

    public void setBrandMaterialTitle(String brandMaterialTitle) {
        this.brandMaterialTitle = brandMaterialTitle;
    }

    public String getBrandMaterial() {
        return brandMaterial;
    }

    public void setBrandMaterial(String brandMaterial) {
        this.brandMaterial = brandMaterial;
    }
}
