// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): the object store answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(int statusCode, String message) {
        super(message + " (" + statusCode + ")");
    }
}
