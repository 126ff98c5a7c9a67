/*
 * Callback that gets the whole image list, the tapped image and its index.
 */
package im.lepu.stardecor.imagePreview;

import java.util.ArrayList;

@FunctionalInterface
public interface OnImageItemClickListener {
    void onItemClick(ArrayList<ImageBean> imageData, ImageBean imageBean, int index);
}
