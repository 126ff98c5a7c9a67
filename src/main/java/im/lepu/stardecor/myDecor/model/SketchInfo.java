/*
 * Holds a sketch's image list together with one panorama record, each read and written through a
 * plain getter and setter pair. Both fields start as null and stay null until a setter runs, so
 * callers must check before iterating the list or reading the panorama.
 */
package im.lepu.stardecor.myDecor.model;

import im.lepu.stardecor.imagePreview.ImageBean;

import java.util.ArrayList;

public class SketchInfo {
    private ArrayList<ImageBean> sketchImages;
    private SketchPanoramas sketchPanoramas;


    public ArrayList<ImageBean> getSketchImages() {
        return sketchImages;
    }

    public void setSketchImages(ArrayList<ImageBean> sketchImages) {
        this.sketchImages = sketchImages;
    }

    public SketchPanoramas getSketchPanoramas() {
        return sketchPanoramas;
    }

    public void setSketchPanoramas(SketchPanoramas sketchPanoramas) {
        this.sketchPanoramas = sketchPanoramas;
    }


    /**
     * One panorama entry: a numeric id paired with the address of its panorama image; the id is 0
     * until set.
     */
    public static class SketchPanoramas {
        private long id;
        private String panoramasUrl;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPanoramasUrl() {
            return panoramasUrl;
        }

        public void setPanoramasUrl(String panoramasUrl) {
            this.panoramasUrl = panoramasUrl;
        }
    }
}
