/*
 * Wraps Glide requests for loading images into ImageViews, clearing Glide's caches and measuring
 * its disk cache, and picking a background colour from a loaded bitmap with Palette. Each loader
 * that builds a request first returns early when the Context is null or is an Activity that is
 * finishing or destroyed, then configures a GlideRequest from the shared placeholder and
 * cache-strategy fields and calls into(). The shorter showImg overloads fill in
 * default_placeHolder and delegate to fuller ones. bitmapGetColor hands the decoded bitmap to
 * Palette, and getPaletteSwatch with isWhite chooses the swatch applied to bgView.
 */
package com.norbenor.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.norbenor.GlideApp;
import com.norbenor.GlideRequest;
import com.norbenor.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * default_placeHolder is public and not final, so reassigning it changes the placeholder for every
 * later call to the overloads that default to it.
 */
public class GlideUtils {

    //默认占位图
    public static int default_placeHolder = R.drawable.ic_default_album;
    public static int default_placeHolder_long = -1;

    /**
     * AUTOMATIC lets Glide decide per source what to store on disk; every cached load here shares
     * it, while showImgNoCache overrides it with NONE.
     */
    public static final DiskCacheStrategy DISK_CACHE_STRATEGY = DiskCacheStrategy.AUTOMATIC;

    public static void showBlurCornerCoverImg(Context mContext, ImageView image, Bitmap bitmap) {
        if (mContext == null) return;
        // Glide throws when a load is started for a destroyed Activity, so the request is dropped
        // instead; the same guard recurs in each loader below.
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        if (bitmap == null) return;
        // Order matters: CenterCrop first fits the bitmap to the view, the blur (radius 25 on a
        // copy downsampled by 4) then softens that frame, and the colour filter last tints the
        // blurred result with the black_20_alpha colour.
        GlideApp.with(mContext).load(bitmap)
                .dontAnimate()
                .transform(
                        new CenterCrop(),
                        new BlurTransformation(25, 4),
                        new ColorFilterTransformation(mContext.getResources().getColor(R.color.black_20_alpha))
                )
                .diskCacheStrategy(DISK_CACHE_STRATEGY).into(image);
    }

    /**
     * show img
     */
    public static void showImg(ImageView image, String url) {
        // image must not be null, since its own Context is used for the load.
        showImg(image.getContext(), image, url, default_placeHolder);
    }

    public static void showImg(Context mContext, ImageView image, String url) {
        showImg(mContext, image, url, default_placeHolder);
    }

    public static void showImg(Context mContext, ImageView image, String url, int place_holder) {
        // A null or empty url loads nothing and leaves the view as it is, without even showing the
        // placeholder.
        if (mContext == null || TextUtils.isEmpty(url)) return;
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        // optionalTransform applies the crop only where the decoded resource type supports it
        // instead of failing on other types.
        Transformation<Bitmap> centerCrop = new CenterCrop();
        boolean isGif = isGif(url);
        try {
            GlideRequest<Drawable> requestBuilder = GlideApp.with(mContext)
                    .load(url)
                    .optionalTransform(centerCrop)
                    .placeholder(place_holder)
                    .skipMemoryCache(false);
            // In Glide dontAnimate also stops GIFs from animating, so it is applied only to urls
            // isGif rejects, e.g. photo.jpg but not anim.GIF.
            if (!isGif) {
                requestBuilder = requestBuilder.dontAnimate();
            }
            requestBuilder
                    .diskCacheStrategy(DISK_CACHE_STRATEGY).into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as the placeholder variant, but with a caller-supplied bitmap transformation and
     * no placeholder.
     */
    public static void showImg(Context mContext, ImageView image, String url, Transformation<Bitmap> trans) {
        if (mContext == null) return;
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        if (TextUtils.isEmpty(url)) return;
        boolean isGif = isGif(url);
        try {
            GlideRequest<Drawable> requestBuilder = GlideApp.with(mContext)
                    .load(url);
            if (!isGif) {
                requestBuilder = requestBuilder.dontAnimate();
            }

            requestBuilder.optionalTransform(trans)
                    .diskCacheStrategy(DISK_CACHE_STRATEGY).into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isGif(String url) {
        // Case-insensitive suffix check on the whole string: a.GIF and b.gif match, c.png does
        // not, and null or empty is never a GIF.
        return !TextUtils.isEmpty(url) && url.toLowerCase().endsWith("gif");
    }

    /**
     * show img without cache
     */
    public static void showImgNoCache(ImageView image, String url, int place_holder) {
        // This loader takes its Context from the view and does not skip an empty url.
        Context mContext = image.getContext();
        if (mContext == null) return;
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        Transformation<Bitmap> centerCrop = new CenterCrop();
        // The signature is the current time in milliseconds, giving each call a fresh cache key;
        // together with skipping the memory cache and disk strategy NONE, the image is fetched
        // from its source each time.
        GlideApp.with(mContext)
                .load(url)
                .optionalTransform(
                        centerCrop
                )
                .placeholder(place_holder)//设置默认图片
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .into(image);
    }

    /**
     * The caller decides whether to bypass the memory cache; the disk cache still follows
     * DISK_CACHE_STRATEGY.
     */
    public static void showImg(Context mContext, ImageView image, String url, int place_holder, boolean skipMemoryCache) {
        if (mContext == null) return;
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        Transformation<Bitmap> centerCrop = new CenterCrop();
        GlideApp.with(mContext)
                .load(url)
                .optionalTransform(
                        centerCrop
                )
                .placeholder(place_holder)//设置默认图片
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(DISK_CACHE_STRATEGY).into(image);

    }

    /**
     * Loads a drawable resource id with no placeholder or transformation.
     */
    public static void showImg(Context mContext, ImageView image, int rId) {
        if (mContext == null) return;
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        GlideApp.with(mContext)
                .load(rId)
                .diskCacheStrategy(DISK_CACHE_STRATEGY).into(image);
    }

    public static void showImg(Context mContext, ImageView image, String url, int w, int h) {
        showImg(mContext, image, url, default_placeHolder, w, h);
    }

    /**
     * override(w, h) requests the image at w by h pixels rather than at the view's measured size,
     * e.g. 300 by 200 for a thumbnail inside a wider view.
     */
    public static void showImg(Context mContext, ImageView image, String url, int place_holder, int w, int h) {
        if (mContext == null) return;
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }

        GlideApp.with(mContext)
                .load(url)
                .override(w, h)
                .placeholder(place_holder)
                .diskCacheStrategy(DISK_CACHE_STRATEGY).into(image);
    }

    /**
     * Loads url as a Bitmap into sourceImg and feeds that same bitmap to Palette; listener takes
     * precedence over bgView, and when both are null only the image is shown.
     */
    public static void bitmapGetColor(Context mContext, String url, ImageView sourceImg, Palette.PaletteAsyncListener listener, View bgView, int radius) {
        if (mContext == null) return;
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        GlideApp.with(mContext)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal path for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        if (listener != null) {
                            Palette.from(resource).generate(listener);
                        } else if (bgView != null) {
                            // Palette generates asynchronously; the background stays unchanged
                            // when getPaletteSwatch finds no acceptable swatch.
                            Palette.from(resource).generate(palette -> {
                                Palette.Swatch darkVibrantColor = getPaletteSwatch(palette);
                                if (darkVibrantColor != null) {
                                    bgView.setBackgroundColor(darkVibrantColor.getRgb());
                                }
                            });
                        }
                        // Returning false lets Glide still set the bitmap on sourceImg.
                        return false;
                    }
                })
                .dontAnimate()
                .diskCacheStrategy(DISK_CACHE_STRATEGY)
                .into(sourceImg);
    }


    /**
     * 取色
     *
     * @param palette Muted > DarkMuted > DarkVibrant > LightMuted > LightVibrant
     */
    public static Palette.Swatch getPaletteSwatch(Palette palette) {
        // Returns the first swatch, in the documented order, that exists and is not near-white, or
        // null if none qualifies; e.g. a muted swatch with lightness 0.85 is rejected and a dark
        // muted swatch with lightness 0.3 is returned.
        if (palette == null) return null;
        Palette.Swatch darkVibrantColor = palette.getMutedSwatch();
        if (darkVibrantColor == null) {
            darkVibrantColor = palette.getMutedSwatch();
        }
        if (isWhite(darkVibrantColor)) darkVibrantColor = null;
        if (darkVibrantColor == null) {
            darkVibrantColor = palette.getDarkMutedSwatch();
        }
        if (isWhite(darkVibrantColor)) darkVibrantColor = null;
        if (darkVibrantColor == null) {
            darkVibrantColor = palette.getDarkVibrantSwatch();
        }
        if (isWhite(darkVibrantColor)) darkVibrantColor = null;
        if (darkVibrantColor == null) {
            darkVibrantColor = palette.getLightMutedSwatch();
        }
        if (isWhite(darkVibrantColor)) darkVibrantColor = null;
        if (darkVibrantColor == null) {
            darkVibrantColor = palette.getLightVibrantSwatch();
        }
        if (isWhite(darkVibrantColor)) darkVibrantColor = null;
        return darkVibrantColor;
    }

    private static boolean isWhite(Palette.Swatch darkVibrantColor) {
        // Counts null as white so each step above can fall through with one test; lightness is HSL
        // index 2 on a 0 to 1 scale, so 0.8 and above is rejected.
        return darkVibrantColor == null || darkVibrantColor.getHsl()[2] >= 0.8;
    }

    /**
     * 清理内存缓存
     */
    public static void clearMemoryCache(Context context, int level) {
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN; at that level the whole memory cache is
        // cleared, and trimMemory still runs for every level. Glide expects both calls on the main
        // thread.
        if (level == 20) {
            GlideApp.get(context).clearMemory();
        }
        GlideApp.get(context).trimMemory(level);
    }

    public static void clearMemoryCache(Context context) {
        GlideApp.get(context).clearMemory();
    }

    /**
     * 清理磁盘缓存
     */
    public static void clearDiskCache(Context context) {
        // Glide requires this off the main thread and throws if it is called there.
        GlideApp.get(context).clearDiskCache();
    }

    public static long getCacheSize(Context mContext) {
        // 获取到缓存的目录地址
        try {
            // The folder name matches Glide's default internal disk cache directory under the app
            // cache dir; the result is in bytes, or 0 if anything throws.
            File cacheDir = new File(mContext.getCacheDir() + "/image_manager_disk_cache");
            // 计算缓存大小
            return GlideUtils.getFolderSize(cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 递归方式 计算文件的大小
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a path that is not a readable directory; reading length
            // then throws, the catch logs it, and 0 is returned for that folder.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    // Recursion adds each subfolder's total, so every nested file counts once;
                    // e.g. a.bin of 10 bytes plus sub/b.bin of 5 bytes gives 15.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
