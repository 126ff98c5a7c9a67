/*
 * Carries one execution-process entry as four strings: a panorama image, a web title, an example
 * name and a panorama URL. Each has a plain getter and setter with no checks, so any of them may
 * be null.
 */
package im.lepu.stardecor.decorProcess.model;

public class ExecutionProcess {
    private String panoramaImage;
    private String webTitle;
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

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }
}
