// Stand-in for SimpleCropView 1.1.x (com.isseiaoki.simplecropview): told whether CropImageView.startLoad could load the image.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
