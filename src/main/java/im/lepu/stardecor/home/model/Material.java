/*
 * Describes one material: its images, name, explanation, brand type, creation time, numeric id and
 * the Company it belongs to, through plain getters and setters. Primitive fields default to 0 and
 * object fields to null until set. No value is checked.
 */
package im.lepu.stardecor.home.model;

public class Material {

    private String image;
    /**
     * Stored as an int rather than a boolean, and returned unchanged; an unset value reads as 0.
     */
    private int isMainMaterial;
    /**
     * Kept as a raw long with no conversion; 0 when never set.
     */
    private long createTime;
    private String materialsBrandType;
    private String name;
    private String materialsExplain;
    /**
     * An int, so 0 is returned both for an id that was never set and for a real id of 0.
     */
    private int id;
    private String detailImage;
    /**
     * Held by reference; the getter returns that same object, so changes made through it are seen
     * by every holder.
     */
    private Company company;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsMainMaterial() {
        return isMainMaterial;
    }

    public void setIsMainMaterial(int isMainMaterial) {
        this.isMainMaterial = isMainMaterial;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMaterialsBrandType() {
        return materialsBrandType;
    }

    public void setMaterialsBrandType(String materialsBrandType) {
        this.materialsBrandType = materialsBrandType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaterialsExplain() {
        return materialsExplain;
    }

    public void setMaterialsExplain(String materialsExplain) {
        this.materialsExplain = materialsExplain;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }
}
