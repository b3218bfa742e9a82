/*
 * Starts the backend, builds the launcher activity and waits for the backend-fed notice text. It
 * then prints each distinct visible text on screen and renders the window into a PNG under
 * `target`. The qualifiers fix a landscape 960x600 dp window, and native graphics mode makes
 * `draw` produce real pixels for the screenshot.
 */
package com.example.huoying;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README: mvn -Pstart test): the host starts MyApplication, then the launcher
 * activity; prints the texts on the first screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h600dp-land-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend must be listening before the activity is built, because the activity's first
        // requests go to it.
        TestApp.backend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the banner and the notices come from the backend
        TestApp.waitFor(() -> activity.viewBinding.tvGonggao.getText().length() > 0);
        View root = activity.getWindow().getDecorView();
        System.out.println("== first screen: " + activity.getClass().getName());
        printTexts(root, new java.util.LinkedHashSet<>());
        // The bitmap takes the decor view's size, which `setup()` has already measured and laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first. The linked set keeps texts in first-seen order and
     * suppresses repeats.
     */
    private static void printTexts(View view, java.util.Set<String> printed) {
        // `isShown()` skips hidden views, and `add` returns false for a text already printed, so
        // each string is output once.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0 && printed.add(((TextView) view).getText().toString())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), printed);
            }
        }
    }
}
