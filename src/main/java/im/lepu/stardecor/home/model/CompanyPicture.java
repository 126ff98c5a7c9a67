/*
 * Holds six image strings for different sections. The full constructor assigns them in the order
 * of its parameters. The no-arg constructor leaves all six null so they can be filled through
 * setters. Nothing is validated, and every getter returns whatever was last stored, null included.
 */
package im.lepu.stardecor.home.model;

public class CompanyPicture {

    private String mainImage;
    private String materialDecorationImage;
    private String homeDecorationImage;
    private String findDesignerImage;
    private String managerImage;
    private String serverImage;

    /**
     * All six parameters are Strings, so passing two arguments in the wrong order still compiles
     * and silently stores each image in the other's field.
     */
    public CompanyPicture(String mainImage, String materialDecorationImage, String homeDecorationImage, String findDesignerImage, String managerImage, String serverImage) {
        this.mainImage = mainImage;
        this.materialDecorationImage = materialDecorationImage;
        this.homeDecorationImage = homeDecorationImage;
        this.findDesignerImage = findDesignerImage;
        this.managerImage = managerImage;
        this.serverImage = serverImage;
    }

    /**
     * Every field stays null until its setter is called.
     */
    public CompanyPicture() {
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getMaterialDecorationImage() {
        return materialDecorationImage;
    }

    public void setMaterialDecorationImage(String materialDecorationImage) {
        this.materialDecorationImage = materialDecorationImage;
    }

    public String getHomeDecorationImage() {
        return homeDecorationImage;
    }

    public void setHomeDecorationImage(String homeDecorationImage) {
        this.homeDecorationImage = homeDecorationImage;
    }

    public String getFindDesignerImage() {
        return findDesignerImage;
    }

    public void setFindDesignerImage(String findDesignerImage) {
        this.findDesignerImage = findDesignerImage;
    }

    public String getManagerImage() {
        return managerImage;
    }

    public void setManagerImage(String managerImage) {
        this.managerImage = managerImage;
    }

    public String getServerImage() {
        return serverImage;
    }

    public void setServerImage(String serverImage) {
        this.serverImage = serverImage;
    }
}
