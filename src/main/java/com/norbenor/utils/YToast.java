/*
 * Shows centred toasts with a custom view, inflated from toast_common for text or toast_common_pic
 * for text with an icon. Public overloads choose short or long duration and resolve string
 * resources, then call one of two private show methods. Each show inflates a fresh view, fills it
 * and builds a Toast on the application context. If any of that throws, it prints the error and
 * posts the same steps to the main looper, reusing the view it already inflated.
 */
package com.norbenor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenor.R;

public class YToast {
    public static final String TAG = "YToast";

    public static void shortToast(final Context context, final String content) {
        show(context, content, Toast.LENGTH_SHORT);
    }

    public static void shortToast(final Context context, final int resId) {
        // getString runs before show, so an unknown resId throws here and never reaches show's
        // null checks or its retry.
        show(context, context.getResources().getString(resId), Toast.LENGTH_SHORT);
    }


    public static void longToast(final Context context, final String content) {
        show(context, content, Toast.LENGTH_LONG);
    }

    public static void longToast(final Context context, final int resId) {
        show(context, context.getResources().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String content, final int dur) {
        // A null context or null text drops the toast silently instead of throwing.
        if (content == null || context == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so the view stands alone as the toast's
        // content.
        final View view = inflater.inflate(R.layout.toast_common, null);
        final TextView textView = (TextView) view.findViewById(R.id.tv_content);

        try {
            textView.setText(content);
            // Using the application context means the toast doesn't hold a reference to the
            // caller's Activity.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(dur);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // 失败时改到主线程再显示一次
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Text is set again because the failure may have happened before setText
                    // finished.
                    textView.setText(content);
                    Toast toast = new Toast(context.getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(view);
                    toast.setDuration(dur);
                    toast.show();
                }
            });
        }
    }

    public static void shortToast(final Context context, final String content, int imgId) {
        show(context, content, imgId, Toast.LENGTH_SHORT);
    }

    public static void shortToast(final Context context, final int resId, int imgId) {
        show(context, context.getResources().getString(resId), imgId, Toast.LENGTH_SHORT);
    }


    public static void longToast(final Context context, final String content, int imgId) {
        show(context, content, imgId, Toast.LENGTH_LONG);
    }

    public static void longToast(final Context context, final int resId, int imgId) {
        show(context, context.getResources().getString(resId), imgId, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String content, final int imgId, final int dur) {
        // Only content is checked here; context is used as given.
        if (content == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.toast_common_pic, null);
        final TextView textView = (TextView) view.findViewById(R.id.tv_content);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_tip);

        try {
            textView.setText(content);
            // imgId must name a drawable resource; an invalid id throws into the catch and
            // triggers the retry.
            imageView.setImageResource(imgId);
            Toast toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(dur);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // 失败时改到主线程再显示一次
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The retry sets only the text, so the icon keeps whatever the first attempt
                    // managed to set on imageView.
                    textView.setText(content);
                    Toast toast = new Toast(context.getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(view);
                    toast.setDuration(dur);
                    toast.show();
                }
            });
        }
    }


}
