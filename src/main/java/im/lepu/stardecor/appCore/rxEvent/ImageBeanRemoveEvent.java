package im.lepu.stardecor.appCore.rxEvent;

import im.lepu.stardecor.imagePreview.ImageBean;

/**
 * A picture deleted in the preview, with its position in the previewed list.
 */
public class ImageBeanRemoveEvent {

    private ImageBean imageBean;
    private int position;

    public ImageBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
