// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): the native FFmpeg engine
// can't run here, so this keeps the player's state and calls the listener on the main thread the way the
// engine does. prepare() opens the source (duration from MediaMetadataRetriever, else from the MP4 movie
// header or the MPEG audio frames, else from the file size; audio tracks from MediaExtractor) and posts
// onPrepared; a missing local file ends with WL_COMPLETE_ERROR.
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
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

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

    /**
     * Kept but never read, so it has no effect here; the real player shifts the sound's pitch, but
     * this stub plays no sound.
     */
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

    // Seconds from the file's header (the platform's reader, else an MP4 movie header or the MPEG audio
    // frames); without one, from its size at 128 kbit/s.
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
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            double seconds = isMp4(in) ? movieSeconds(in) : mpegAudioSeconds(in);
            if (seconds > 0) {
                return seconds;
            }
        } catch (IOException ignored) {
        }
        return file.length() / 16000.0;
    }

    private static boolean isMp4(RandomAccessFile in) throws IOException {
        return in.length() >= 8 && readInt(in, 4) == 0x66747970; // "ftyp"
    }

    // Duration over timescale of the movie header (moov/mvhd, version 0 or 1).
    private static double movieSeconds(RandomAccessFile in) throws IOException {
        long pos = 0;
        long end = in.length();
        while (pos + 8 <= end) {
            long size = readInt(in, pos) & 0xFFFFFFFFL;
            int type = readInt(in, pos + 4);
            if (type == 0x6D6F6F76) { // "moov": look inside
                end = pos + size;
                pos += 8;
            } else if (type == 0x6D766864) { // "mvhd"
                in.seek(pos + 8);
                boolean v1 = in.readUnsignedByte() == 1;
                in.skipBytes(v1 ? 19 : 11);
                long timescale = in.readInt() & 0xFFFFFFFFL;
                long duration = v1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                return timescale == 0 ? 0 : (double) duration / timescale;
            } else if (size < 8) {
                return 0;
            } else {
                pos += size;
            }
        }
        return 0;
    }

    private static final int[] MPEG1_L3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_L3_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};

    // Sum of the layer III frames' lengths in time, after an ID3v2 tag; stops at the first non-frame.
    // Reads only the tag header and each frame's 4-byte header.
    private static double mpegAudioSeconds(RandomAccessFile in) throws IOException {
        long length = in.length();
        long pos = 0;
        if (length >= 10 && (readInt(in, 0) >>> 8) == 0x494433) { // "ID3"
            byte[] size = new byte[4];
            in.seek(6);
            in.readFully(size);
            pos = 10 + ((size[0] & 0x7f) << 21 | (size[1] & 0x7f) << 14 | (size[2] & 0x7f) << 7 | (size[3] & 0x7f));
        }
        double seconds = 0;
        while (pos + 4 <= length) {
            int header = readInt(in, pos);
            if ((header >>> 21) != 0x7FF) { // frame sync
                break;
            }
            int version = (header >> 19) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
            int layer = (header >> 17) & 3;   // 1 layer III
            int bitrateIndex = (header >> 12) & 15;
            int rateIndex = (header >> 10) & 3;
            if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                break;
            }
            boolean mpeg1 = version == 3;
            int rate = MPEG1_RATES[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int kbps = (mpeg1 ? MPEG1_L3_KBPS : MPEG2_L3_KBPS)[bitrateIndex];
            pos += (mpeg1 ? 144 : 72) * kbps * 1000 / rate + ((header >> 9) & 1);
            seconds += (mpeg1 ? 1152.0 : 576.0) / rate;
        }
        return seconds;
    }

    private static int readInt(RandomAccessFile in, long pos) throws IOException {
        byte[] b = new byte[4];
        in.seek(pos);
        in.readFully(b);
        return ByteBuffer.wrap(b).getInt();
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
