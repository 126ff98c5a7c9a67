// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): the request could not be made (no file, no connection).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
