/*
 * Opens the Album library's image picker or camera with a shared dark colour theme and relays the
 * user's choice to a callback. Every entry point first makes sure the library's global
 * configuration, which installs ImageSelectLoader and the device's default locale, has been set up
 * through init, guarded by a static flag. The picker variants differ in whether a camera tile is
 * shown, the selection limit, MIME filtering and one checkbox colour. Each picker forwards its
 * result list to ImageSelectCallBack unchanged, while openCamera returns a captured image path
 * through CameraCallBack.
 */
package com.norbenor.imageselect;

import android.content.Context;
import android.graphics.Color;

import com.norbenor.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.Locale;

public class ImageSelectUtil {
    /**
     * Static, process-wide flag; once init has run it stays true, so later open calls skip
     * reconfiguring the library.
     */
    static boolean isInit=false;
    /**
     * Installs the library-wide configuration with the app's image loader and the current default
     * locale; callers may invoke it directly, for example at application start, and the open
     * methods then skip it.
     */
    public static void init(Context context){
        Album.initialize(AlbumConfig.newBuilder(context)
                .setAlbumLoader(new ImageSelectLoader())
                .setLocale(Locale.getDefault())
                .build());
        // Set only after initialize returns, so if building the configuration throws, the next
        // open call retries init.
        isInit=true;
    }

    /**
     * Multi-select picker with a camera tile, four columns and at most count selections; the
     * chosen files reach callBack.onResultOK through the onResult action when the library reports
     * a result.
     */
    public static void openGallery(Context context,int count,final ImageSelectCallBack callBack){
        // Lazy setup passes the application context rather than the caller's, so the global
        // configuration is built from a context that outlives the calling screen.
        if(!isInit){
            init(context.getApplicationContext());
        }
        // Builder chain: image mode, multiple choice, then the themed widget with colours read
        // from app resources; nothing is shown until start is called at the end.
        Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(4)
                .selectCount(count)
                .widget(
                        Widget.newDarkBuilder(context)
                                .title(context.getString(R.string.select_image))
                                .bucketItemCheckSelector(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alume_select_color)) // Bucket checkbox.
                                .statusBarColor(context.getResources().getColor(R.color.image_select_color))
                                .toolBarColor(context.getResources().getColor(R.color.image_select_color))
                                .mediaItemCheckSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Photo or video selection status in the photo album list.
                                .navigationBarColor(context.getResources().getColor(R.color.image_select_color))
                                .buttonStyle( // Set the layout style of the button on the top right.
                                        Widget.ButtonStyle.newLightBuilder(context) // Light theme.
                                                .setButtonSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Button selector.
                                                .build()) // Return to the button style, continue to set other styles.
                                .build() // Return to the Widget.
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // The result list is passed through as-is; no filtering or copying happens
                        // here.
                        callBack.onResultOK(result);
                    }
                })
                .start();
    }
    /**
     * Same picker as openGallery(Context, int, ...) but without the camera tile, so only existing
     * images can be picked; it also uses Color.RED instead of white as the normal-state colour of
     * media item checkboxes.
     */
    public static void openGalleryNoCamera(Context context,int count,final ImageSelectCallBack callBack){
        if(!isInit){
            init(context.getApplicationContext());
        }
        Album.image(context)
                .multipleChoice()
                .camera(false)
                .columnCount(4)
                .selectCount(count)
                .widget(
                        Widget.newDarkBuilder(context)
                                .title(context.getString(R.string.select_image))
                                .bucketItemCheckSelector(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alume_select_color)) // Bucket checkbox.
                                .statusBarColor(context.getResources().getColor(R.color.image_select_color))
                                .toolBarColor(context.getResources().getColor(R.color.image_select_color))
                                .mediaItemCheckSelector(Color.RED, context.getResources().getColor(R.color.alume_select_color)) // Photo or video selection status in the photo album list.
                                .navigationBarColor(context.getResources().getColor(R.color.image_select_color))
                                .buttonStyle( // Set the layout style of the button on the top right.
                                        Widget.ButtonStyle.newLightBuilder(context) // Light theme.
                                                .setButtonSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Button selector.
                                                .build()) // Return to the button style, continue to set other styles.
                                .build() // Return to the Widget.
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        callBack.onResultOK(result);
                    }
                })
                .start();
    }
    /**
     * Like the other openGalleryNoCamera overload, but hands filter to filterMimeType so the
     * library can exclude images by MIME type; the checkbox colours match openGallery.
     */
    public static void openGalleryNoCamera(Context context,int count,final ImageSelectCallBack callBack, Filter filter){
        if(!isInit){
            init(context.getApplicationContext());
        }
        Album.image(context)
                .multipleChoice()
                .camera(false)
                .columnCount(4)
                .filterMimeType(filter)
                .selectCount(count)
                .widget(
                        Widget.newDarkBuilder(context)
                                .title(context.getString(R.string.select_image))
                                .bucketItemCheckSelector(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alume_select_color)) // Bucket checkbox.
                                .statusBarColor(context.getResources().getColor(R.color.image_select_color))
                                .toolBarColor(context.getResources().getColor(R.color.image_select_color))
                                .mediaItemCheckSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Photo or video selection status in the photo album list.
                                .navigationBarColor(context.getResources().getColor(R.color.image_select_color))
                                .buttonStyle( // Set the layout style of the button on the top right.
                                        Widget.ButtonStyle.newLightBuilder(context) // Light theme.
                                                .setButtonSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Button selector.
                                                .build()) // Return to the button style, continue to set other styles.
                                .build() // Return to the Widget.
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        callBack.onResultOK(result);
                    }
                })
                .start();
    }
    /**
     * Camera-enabled picker limited to one selection although it runs in multiple-choice mode, so
     * the result is still a list holding at most one file. afterFilterVisibility(false) hides the
     * images the MIME filter rejects instead of listing them. Overload resolution against
     * openGallery(Context, int, ...) works because the second parameter is a Filter<String> here.
     */
    public static void openGallery(Context context, Filter<String> filter,final ImageSelectCallBack callBack){
        if(!isInit){
            init(context.getApplicationContext());
        }
        Album.image(context)
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .columnCount(4)
                .filterMimeType(filter)
                .afterFilterVisibility(false)
                .widget(
                        Widget.newDarkBuilder(context)
                                .title(context.getString(R.string.select_image))
                                .bucketItemCheckSelector(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alume_select_color)) // Bucket checkbox.
                                .statusBarColor(context.getResources().getColor(R.color.image_select_color))
                                .toolBarColor(context.getResources().getColor(R.color.image_select_color))
                                .mediaItemCheckSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Photo or video selection status in the photo album list.
                                .navigationBarColor(context.getResources().getColor(R.color.image_select_color))
                                .buttonStyle( // Set the layout style of the button on the top right.
                                        Widget.ButtonStyle.newLightBuilder(context) // Light theme.
                                                .setButtonSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Button selector.
                                                .build()) // Return to the button style, continue to set other styles.
                                .build() // Return to the Widget.
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                            callBack.onResultOK(result);
                    }
                })
                .start();
    }
    /**
     * Skips the gallery and launches the library's camera in still-image mode; the path string the
     * library reports is forwarded to callBack.onCameraOK.
     */
    public static void openCamera(Context context, final CameraCallBack callBack){
        if(!isInit){
            init(context.getApplicationContext());
        }
        Album.camera(context)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        callBack.onCameraOK(result);
                    }
                })
                .start();
    }
}
