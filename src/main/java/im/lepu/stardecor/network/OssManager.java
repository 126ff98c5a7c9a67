package im.lepu.stardecor.network;

import com.alibaba.sdk.android.oss.OSS;

/**
 * Where the app's pictures are uploaded: the object store of the server ServiceManager talks to.
 */
public class OssManager {

    public static String pictureBucket = "stardecor-picture";

    /**
     * A client for the current server address, so a changed base URL takes effect at once.
     */
    public static OSS getOss() {
        return new OSS(ServiceManager.getBaseUrl());
    }
}
