// Stand-in backend replacement for tests and local runs: makes the files the replacement server hands
// out (videos stored XOR-0x58 encoded as the app expects, mp3s, PNG score pages and pictures, the update
// APK), deterministic per name, when first asked for, and keeps them under <state>/served once made.
// Songs, drum rhythms and videos last minutes, as real ones do.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Media {

    /** The app stores and downloads its videos XOR-ed with this byte and decodes them before playing. */
    static final int VIDEO_KEY = 0x58;

    private final File dir;

    Media(File stateDir) {
        this.dir = new File(stateDir, "served");
    }

    /** Returns the stored file for a served path, making it first if needed. kind: video, mp3, png, apk. */
    synchronized File file(String path, String kind, String label) throws IOException {
        File f = new File(dir, path.replace('/', File.separatorChar));
        if (!f.exists()) {
            byte[] b;
            switch (kind) {
                case "video": b = xor(mp4(label)); break;
                case "mp3": b = mp3(label); break;
                case "png": b = png(label); break;
                default: b = apk(label); break;
            }
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), b);
        }
        return f;
    }

    static byte[] xor(byte[] b) {
        byte[] out = new byte[b.length];
        for (int i = 0; i < b.length; i++) {
            out[i] = (byte) (b[i] ^ VIDEO_KEY);
        }
        return out;
    }

    /**
     * A small MP4-shaped payload: ftyp box, a moov box whose movie header gives 3 to 8 minutes, then an
     * mdat box holding the label and seeded bytes.
     */
    static byte[] mp4(String label) {
        Random r = new Random(label.hashCode() * 0x9E3779B97F4A7C15L);
        byte[] text = ("HUOYING TEST VIDEO " + label + "\n").getBytes(StandardCharsets.UTF_8);
        int n = text.length + 4096 + r.nextInt(8) * 512;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        box(o, "ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), new byte[]{0, 0, 2, 0},
                "isommp41".getBytes(StandardCharsets.US_ASCII)));
        // mvhd version 0: flags, creation and modification times, timescale (ms), duration, rate 1.0,
        // volume 1.0, reserved, unity matrix, pre-defined, next track id
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        mvhd.writeBytes(new byte[12]);
        mvhd.writeBytes(int32(1000));
        mvhd.writeBytes(int32((180 + r.nextInt(300)) * 1000));
        mvhd.writeBytes(concat(int32(0x10000), new byte[]{1, 0}, new byte[10], int32(0x10000), new byte[12],
                int32(0x10000), new byte[12], int32(0x40000000), new byte[24], int32(2)));
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd.toByteArray());
        box(o, "moov", moov.toByteArray());
        byte[] mdat = new byte[n];
        r.nextBytes(mdat);
        System.arraycopy(text, 0, mdat, 0, text.length);
        box(o, "mdat", mdat);
        return o.toByteArray();
    }

    /**
     * An ID3v2 header with the label as title, then 2.5 to 4.5 minutes of silent MPEG-1 layer III frames
     * (32 kbit/s, 32 kHz, mono: 144 bytes and 1152 samples each).
     */
    static byte[] mp3(String label) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] title = concat(new byte[]{3}, label.getBytes(StandardCharsets.UTF_8));
        byte[] frame = concat("TIT2".getBytes(StandardCharsets.US_ASCII), int32(title.length), new byte[]{0, 0}, title);
        o.write('I'); o.write('D'); o.write('3'); o.write(3); o.write(0); o.write(0);
        int s = frame.length;
        o.write((s >> 21) & 0x7f); o.write((s >> 14) & 0x7f); o.write((s >> 7) & 0x7f); o.write(s & 0x7f);
        o.write(frame, 0, frame.length);
        int seconds = 150 + new Random(label.hashCode() * 0x9E3779B97F4A7C15L).nextInt(120);
        int frames = seconds * 32000 / 1152;
        for (int i = 0; i < frames; i++) {
            byte[] f = new byte[144];
            f[0] = (byte) 0xFF; f[1] = (byte) 0xFB; f[2] = (byte) 0x18; f[3] = (byte) 0xC4;
            o.write(f, 0, f.length);
        }
        return o.toByteArray();
    }

    /** A 120x160 grey PNG with staff-like lines placed from the label's seed. */
    static byte[] png(String label) {
        int w = 120, h = 160;
        Random r = new Random(label.hashCode() * 0x9E3779B97F4A7C15L);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        int[] marks = new int[w];
        for (int x = 0; x < w; x++) {
            marks[x] = r.nextInt(h);
        }
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean line = y % 20 >= 8 && y % 20 <= 16 && y % 2 == 0;
                raw.write(line || Math.abs(marks[x] - y) < 2 ? 40 : 245);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(o, "IHDR", concat(int32(w), int32(h), new byte[]{8, 0, 0, 0, 0}));
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    /** A small zip standing in for the update package. */
    static byte[] apk(String label) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(o)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(label.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return o.toByteArray();
    }

    private static void box(ByteArrayOutputStream o, String type, byte[] body) {
        o.writeBytes(int32(body.length + 8));
        o.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        o.writeBytes(body);
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeBytes(int32(data.length));
        o.writeBytes(t);
        o.writeBytes(data);
        o.writeBytes(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            o.writeBytes(p);
        }
        return o.toByteArray();
    }
}
