/*
 * Holds the image path and crop mode for a crop on a lazily created shared instance, set through
 * setters that return that instance for chaining. startCrop then launches CropActivity for a
 * result, passing both values under the keys that activity reads. Each getInstance call also makes
 * sure the temporary directory exists, using mkdir, which creates only the last directory level.
 */
package im.lepu.imageselectorlib;

import android.app.Activity;
import android.content.Intent;

import com.isseiaoki.simplecropview.CropImageView;

import im.lepu.imageselectorlib.utils.FileUtils;

import java.io.File;

public class ImageCropper {
    private static ImageCropper imageCropper = null;

    public static ImageCropper getInstance() {
        if (imageCropper == null) {
            imageCropper = new ImageCropper();
        }
        File file = new File(FileUtils.TempDirPath);
        if (!file.exists()) {
            file.mkdir();
        }
        return imageCropper;
    }

    public static final String IMAGE_PATH = "CROP_IMAGE_PATH";

    private String imagePath;

    public ImageCropper setImagePath(String path) {
        imagePath = path;
        return imageCropper;
    }

    /**
     * SQUARE applies unless setCropMode is called, and a mode once set stays on the shared
     * instance for later crops.
     */
    private CropImageView.CropMode cropMode = CropImageView.CropMode.SQUARE;

    public ImageCropper setCropMode(CropImageView.CropMode mode) {
        cropMode = mode;
        return imageCropper;
    }

    public void startCrop(Activity activity, int requestCode) {
        // A path left over from an earlier crop also passes this check, because the instance is
        // shared.
        if (imagePath == null) {
            throw new RuntimeException("图片路径不能为空!//setImagePath(String path)");
        }
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra("CropMode", cropMode);
        // The cropped file's path comes back in the calling activity's onActivityResult for this
        // requestCode, under IMAGE_PATH.
        activity.startActivityForResult(intent, requestCode);
    }
}
