// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): the client, uploading to the stand-in server's object store.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stores objects with HTTP PUT {endpoint}oss/{bucket}/{key}; blocking, so call it off the main thread. */
public class OSS {
    private final String endpoint;

    /** endpoint: the server's base URL, ending in "/". */
    public OSS(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Uploads the request's file. A missing file or an unreachable store throws ClientException;
     * an answer other than 2xx throws ServiceException.
     */
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("File not found: " + file, null);
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(endpoint + "oss/" + request.getBucketName() + "/" + request.getObjectKey());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new ServiceException(status, "Upload of " + request.getObjectKey() + " refused: "
                        + connection.getResponseMessage());
            }
            return new PutObjectResult(status, connection.getHeaderField("ETag"));
        } catch (IOException e) {
            throw new ClientException("Upload of " + request.getObjectKey() + " failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
