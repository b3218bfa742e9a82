/*
 * Lets the user mark a start and an end point of a media clip on a two-handle seek bar that works
 * in percent, and shows each point as an mm:ss label. The clip length is passed in seconds and
 * kept in value as milliseconds. While a handle is dragged, the labels are recomputed from the
 * percentages. When it is released, getPic fetches a preview frame for the handle that moved on a
 * background thread, using a MediaMetadataRetriever for the file at sourcePath. Confirming passes
 * the two percentages, not seconds, to onChange.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;

import com.norbenor.base.BaseDialog;
import com.norbenor.utils.TimeUtils;
import com.norbenor.widget.SeekBarPressure;
import com.example.huoying.databinding.DialogPlayerparagraphBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PlayerParagraphDialog extends BaseDialog<DialogPlayerparagraphBinding> {

    onChange listener;

    public PlayerParagraphDialog(Context context, long value, onChange listener) {
        super(context);
        this.listener = listener;
        // Converts seconds to milliseconds, so 90 s becomes 90000.
        this.value = value * 1000;
    }

    @Override
    protected void onInit() {
        viewBinding.tvTitle.setText("段落播放");
        viewBinding.ivCancle.setOnClickListener(view -> {
            this.cancel();
        });
        // Shows the full length: 100 percent of 90000 ms is formatted as "01:30".
        viewBinding.tvTime.setText(setTime(100, false));
        // Only the start label asks for a preview frame, taken at 30 percent of the length.
        viewBinding.tvStart.setText("" + setTime(30, true));
        viewBinding.tvEnd.setText("" + setTime(70, false));
        viewBinding.progressBarSpeed.setProgressLow(30);
        viewBinding.progressBarSpeed.setProgressHigh(70);
        viewBinding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                // cancel runs first, so any retriever still held is released before the listener
                // gets the two percentages, which are 30 and 70 if nothing was moved.
                listener.onChange(start, end);
            }
        });
        viewBinding.progressBarSpeed.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressBefore() {
                isScreen = true;
            }

            @Override
            public void onProgressChanged(SeekBarPressure SeekBarPressure, double progressLow, double progressHigh) {
                // Converts percent to seconds: with value 90000 and progressLow 30, 90000 * 30 /
                // 100 / 1000 gives 27.0.
                startSeconds = (value * progressLow / 100) / 1000;
                endSeconds = (value * progressHigh / 100) / 1000;
                Log.d("zwtag", value + "-progressLow=" + progressLow + "-progressHigh-" + startSeconds);
                // The low handle counts as moved when its value differs from the last event.
                // This decides which frame is fetched on release.
                isLow = start != progressLow;
                if (!isLow) {
                    if (end > progressHigh) {
                    }
                }
                start = progressLow;
                end = progressHigh;
                // Rounds down to whole seconds before formatting, so 27.9 shows as 27 s.
                String startTime = TimeUtils.secondToTimeFormat((int) Math.floor(startSeconds));
                String endTime = TimeUtils.secondToTimeFormat((int) Math.floor(endSeconds));
                viewBinding.tvStart.setText(startTime);
                viewBinding.tvEnd.setText(endTime);
            }

            @Override
            public void onProgressAfter() {
                isScreen = false;
                if (isLow) {
                    // The cast happens before the multiply, so 27.6 s becomes 27 and then 27000
                    // ms.
                    getPic((long) startSeconds * 1000L);
                } else {
                    getPic((long) endSeconds * 1000L);
                }
            }
        });
    }

    /**
     * Length in milliseconds; the constructor replaces this default.
     */
    long value = 90 * 1000L;
    private boolean isScreen;
    private MediaMetadataRetriever retriever;
    private String sourcePath;
    /**
     * Last handle positions in percent; they must match the seek bar's starting values set in
     * onInit.
     */
    double start = 30;
    double end = 70;
    private boolean isGetPic = false;
    private double startSeconds;
    private double endSeconds;
    private boolean isLow;

    public void setVideoPath(String source) {
        this.sourcePath = source;
    }


    public interface onChange {
        void onChange(double start, double end);
    }

    /**
     * A non-null retriever marks a fetch in progress, so any call made while one is running
     * returns at once and that request is dropped.
     */
    private synchronized void getPic(long millisecond) {
        Log.d("zwtag", millisecond + "");
        try {
            if (retriever != null) return;
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(sourcePath);
            if (isGetPic) return;
            new Thread(() -> {
                isGetPic = true;
                try {
                    // getFrameAtTime takes microseconds, hence the extra factor of 1000;
                    // OPTION_CLOSEST asks for the frame nearest that time.
                    final Bitmap bitmap = retriever.getFrameAtTime(millisecond * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                    if (bitmap != null) {
                        if (viewBinding != null) {
                            // The bitmap is set through post so that the view is changed on its UI
                            // thread.
                            viewBinding.ivCover.post(() -> viewBinding.ivCover.setImageBitmap(bitmap));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Releasing the retriever and setting it to null here lets the next getPic
                    // call create a new one.
                    isGetPic = false;
                    if (retriever != null) {
                        try { retriever.release(); } catch (Exception ignored) { }
                    }
                    retriever = null;
                }

            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String setTime(int seek, boolean iscreen) {
        // Turns a percentage into milliseconds: seek 30 with value 90000 gives 27000, which is
        // formatted as "00:27".
        long value1 = value * seek / 100;
        // The value is a duration, so it is formatted without the device's time zone offset
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String value2 = format.format(new Date(value1));
        if (iscreen) {
            getPic(value1);
        }
        return value2;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Releases a retriever that is still held when the dialog closes.
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void show() {
        super.show();
        showOnWindowWarpCenter();
    }
}
