/*
 * Callback handing back the list of album files the user picked.
 */
package com.norbenor.imageselect;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public interface ImageSelectCallBack {
    void onResultOK(ArrayList<AlbumFile> result);
}
