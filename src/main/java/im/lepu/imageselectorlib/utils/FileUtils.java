package im.lepu.imageselectorlib.utils;

import java.io.File;

/**
 * Where the library writes its files (crops). On Android "java.io.tmpdir" is the app's own cache
 * directory, which the app can always write without a permission; ImageCropper creates the folder.
 */
public class FileUtils {

    public static String TempDirPath =
            new File(System.getProperty("java.io.tmpdir"), "imageselector").getAbsolutePath();
}
