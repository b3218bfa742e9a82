// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): the native FFmpeg engine
// can't run here, so this keeps the player's state and calls the listener on the main thread the way the
// engine does. prepare() opens the source (duration from MediaMetadataRetriever, else from the file size;
// audio tracks from MediaExtractor) and posts onPrepared; a missing local file ends with WL_COMPLETE_ERROR.
// While playing, a main-looper Handler advances the position every TICK_MS (times the speed) and reports
// onCurrentTime; at the end of a local file onComplete(WL_COMPLETE_EOF). A URL has no known length (0) and
// plays on until paused or stopped. stop() ends with WL_COMPLETE_HANDLE, a new prepare() over a loaded
// source with WL_COMPLETE_NEXT. No sound or picture is produced.
package com.ywl5320.wlmedia;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.ywl5320.wlmedia.bean.WlTrackInfoBean;
import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.enums.WlSourceType;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.io.IOException;

public class WlPlayer {
    private static final long TICK_MS = 1000;
    // Named "handler": the app posts messages to it by reflection.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WlOnMediaInfoListener listener;
    private String source;
    private WlSourceType sourceType = WlSourceType.WL_SOURCE_NORMAL;
    private WlPlayModel playModel = WlPlayModel.WL_PLAY_MODEL_AUTO;
    private WlSampleRate sampleRate = WlSampleRate.WL_SAMPLE_RATE_44100;
    private boolean loaded;     // a source is being prepared or is prepared, and has not ended
    private boolean prepared;
    private boolean playing;
    private boolean seeking;
    private boolean stream;     // no known length: never reaches an end
    private double duration;
    private double position;
    private double speed = 1;
    private double pitch = 1;
    private double syncOffset;
    private int audioTrackCount;
    private int audioTrackIndex;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += TICK_MS / 1000.0 * speed;
            boolean end = !stream && position >= duration;
            if (end) {
                position = duration;
            }
            if (!seeking && listener != null) {
                listener.onCurrentTime(position, duration);
            }
            if (end) {
                finish(WlCompleteType.WL_COMPLETE_EOF, source);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public WlPlayer() {
    }

    public void setOnMediaInfoListener(WlOnMediaInfoListener listener) {
        this.listener = listener;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(WlSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setPlayModel(WlPlayModel playModel) {
        this.playModel = playModel;
    }

    public void setSampleRate(WlSampleRate sampleRate) {
        this.sampleRate = sampleRate;
    }

    // Decoder and renderer settings: there is no decoder or surface output here.
    public void setBufferSize(double min, double max) {
    }

    public void setClearLastVideoFrame(int viewId, boolean clear) {
    }

    public void setVideoScale(int viewId, int width, int height) {
    }

    public void setRenderDefaultSize(int width, int height) {
    }

    public void prepare() {
        if (loaded) {
            finish(WlCompleteType.WL_COMPLETE_NEXT, source);
        }
        handler.removeCallbacksAndMessages(null);
        if (source == null) {
            return;
        }
        loaded = true;
        prepared = false;
        playing = false;
        seeking = false;
        position = 0;
        duration = 0;
        audioTrackCount = 0;
        audioTrackIndex = 0;
        File file = new File(source);
        stream = source.contains("://");
        if (!stream && !file.isFile()) {
            final String msg = "open source fail: " + source;
            handler.postDelayed(() -> finish(WlCompleteType.WL_COMPLETE_ERROR, msg), TICK_MS);
            return;
        }
        if (!stream) {
            duration = readDuration(file);
            audioTrackCount = countAudioTracks(source);
        }
        handler.post(() -> {
            prepared = true;
            if (listener != null) {
                listener.onPrepared();
            }
        });
    }

    public void start() {
        resume();
    }

    public void resume() {
        if (prepared && !playing) {
            playing = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        if (loaded) {
            finish(WlCompleteType.WL_COMPLETE_HANDLE, source);
        }
        position = 0;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        loaded = prepared = playing = false;
        listener = null;
        source = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public double getDuration() {
        return duration;
    }

    // Marks that a seek is under way; time reports pause until seek() is called.
    public void seekStart(boolean start) {
        seeking = start;
    }

    public void seek(double second) {
        seeking = false;
        if (!prepared) {
            return;
        }
        position = Math.max(0, stream ? second : Math.min(second, duration));
        handler.post(() -> {
            if (listener != null) {
                listener.onSeekFinish();
            }
        });
    }

    public void setSpeed(double speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public void setSyncOffset(double offset) {
        this.syncOffset = offset;
    }

    public WlTrackInfoBean[] getAudioTracks() {
        WlTrackInfoBean[] tracks = new WlTrackInfoBean[prepared ? audioTrackCount : 0];
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = new WlTrackInfoBean();
        }
        return tracks;
    }

    public void setAudioTrackIndex(int index) {
        if (index >= 0 && index < audioTrackCount) {
            audioTrackIndex = index;
        }
    }

    private void finish(WlCompleteType type, String msg) {
        handler.removeCallbacksAndMessages(null);
        loaded = prepared = playing = seeking = false;
        if (listener != null) {
            listener.onComplete(type, msg);
        }
    }

    // Seconds from the file's header; without one, from its size at 128 kbit/s.
    private static double readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) {
                return Long.parseLong(ms) / 1000.0;
            }
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return file.length() / 16000.0;
    }

    private static int countAudioTracks(String path) {
        MediaExtractor extractor = new MediaExtractor();
        int count = 0;
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    count++;
                }
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            extractor.release();
        }
        return count;
    }
}
