/*
 * Callback receiving the file path reported after a camera capture finishes.
 */
package com.norbenor.imageselect;

public interface CameraCallBack {
    void onCameraOK(String path);
}
