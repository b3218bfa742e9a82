/*
 * Image loader for the album picker that renders both album files and plain url strings through
 * Glide; the AlbumFile overload reduces to the url one via the file's path.
 */
package com.norbenor.imageselect;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 相册图片加载（Glide）
 */
public class ImageSelectLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
