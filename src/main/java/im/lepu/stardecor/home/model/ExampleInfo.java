/*
 * Holds a panorama image, an example name and a panorama URL as plain strings, with getters and
 * setters; each starts as null, and none is checked or derived from another.
 */
package im.lepu.stardecor.home.model;

public class ExampleInfo {
    private String panoramaImage;
    private String exampleName;
    private String panoramaUrl;

    public String getPanoramaImage() {
        return panoramaImage;
    }

    public void setPanoramaImage(String panoramaImage) {
        this.panoramaImage = panoramaImage;
    }

    public String getExampleName() {
        return exampleName;
    }

    public void setExampleName(String exampleName) {
        this.exampleName = exampleName;
    }

    public String getPanoramaUrl() {
        return panoramaUrl;
    }

    public void setPanoramaUrl(String panoramaUrl) {
        this.panoramaUrl = panoramaUrl;
    }
}
