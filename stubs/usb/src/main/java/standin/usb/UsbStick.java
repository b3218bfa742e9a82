// Stand-in for a USB mass-storage stick (a device) plugged into the phone's USB host. The stick is what
// the USB host reports: a UsbDevice with one mass-storage interface (class 8, SCSI transparent command
// set, bulk-only transport) and a bulk IN and a bulk OUT endpoint. Its medium is a FAT32 disk image made
// at run time from the files a test puts on it (one MBR partition, long file names). It answers the
// bulk transfers a driver such as libaums sends: command block wrappers carrying SCSI INQUIRY, TEST UNIT
// READY, READ CAPACITY(10), REQUEST SENSE, READ(10) and WRITE(10), their data phase and a status wrapper.
// Robolectric's own UsbDeviceConnection writes every bulk transfer to a pipe; `Connection` (a shadow, to
// be named in the test's @Config) hands the transfers to the stick instead. `answerPermission` is the
// system's permission prompt: it grants (or refuses) and sends the app's pending intent as Android does.
package standin.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;

public class UsbStick {
    private static final Map<String, UsbStick> PLUGGED = new ConcurrentHashMap<>();
    private static final int SECTOR = 512;
    private static final int CLUSTER_SECTORS = 8;
    private static final int CLUSTER = SECTOR * CLUSTER_SECTORS;
    private static final int PARTITION_START = 64;
    private static final int RESERVED = 32;

    private final UsbDevice device;
    private final byte[] image;
    private final ArrayDeque<byte[]> toHost = new ArrayDeque<>();
    // a WRITE(10) waiting for its data: where it goes, how much is still to come, its tag
    private int writeAt;
    private int writeLeft;
    private int writeTag;

    /** A stick holding the files, by their path on it ("课程/第一课.mp4"); folders are made as needed. */
    public UsbStick(String name, Map<String, byte[]> files) {
        image = new Fat32(files).image();
        UsbInterface storage = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_MASS_STORAGE, 6, 80);
        storage.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 50);
        configuration.setInterfaces(new UsbInterface[]{storage});
        device = new UsbDevice.Builder(name, 0x0781, 0x5567, 0, 0, 0, "Stand-in", "USB stick", "1.00",
                new UsbConfiguration[]{configuration}, "0001", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "0001";
            }
        });
    }

    public UsbDevice getDevice() {
        return device;
    }

    /** Plugs the stick into the phone, with or without the app's permission to use it. */
    public void plugIn(Context context, boolean permitted) {
        PLUGGED.put(device.getDeviceName(), this);
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permitted);
    }

    public void unplug(Context context) {
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).removeUsbDevice(device);
        PLUGGED.remove(device.getDeviceName());
    }

    /** The user's answer to the system prompt the app's requestPermission opened. */
    public void answerPermission(Context context, PendingIntent request, boolean granted) throws PendingIntent.CanceledException {
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, granted);
        request.send(context, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
    }

    // ---- bulk-only transport ----

    private synchronized int bulkOut(byte[] buffer, int offset, int length) {
        if (writeLeft > 0) {
            System.arraycopy(buffer, offset, image, writeAt, length);
            writeAt += length;
            writeLeft -= length;
            if (writeLeft <= 0) {
                toHost.add(status(writeTag, 0, 0));
            }
            return length;
        }
        ByteBuffer cbw = ByteBuffer.wrap(buffer, offset, length).slice().order(ByteOrder.LITTLE_ENDIAN);
        if (length != 31 || cbw.getInt(0) != 0x43425355) {
            // A malformed CBW just fails this transfer; a real bulk-only stick stalls its bulk
            // endpoints until the host does a reset recovery.
            return -1;
        }
        int tag = cbw.getInt(4);
        int expected = cbw.getInt(8);
        byte[] cb = new byte[16];
        cbw.position(15);
        cbw.get(cb);
        ByteBuffer command = ByteBuffer.wrap(cb);
        byte[] data = null;
        int result = 0;
        switch (cb[0]) {
            case 0x12: // INQUIRY: a removable direct-access block device
                data = new byte[36];
                data[1] = (byte) 0x80;
                data[2] = 4;
                data[3] = 2;
                data[4] = 31;
                put(data, 8, "STANDIN USB STICK       1.00");
                break;
            case 0x00: // TEST UNIT READY
                break;
            case 0x25: // READ CAPACITY(10): last block address and block length
                data = ByteBuffer.allocate(8).putInt(image.length / SECTOR - 1).putInt(SECTOR).array();
                break;
            // This always answers no sense, even after a failed command; a real device reports in
            // its sense data why the last command failed.
            case 0x03: // REQUEST SENSE: no sense
                data = new byte[18];
                data[0] = 0x70;
                data[7] = 10;
                break;
            case 0x28: { // READ(10)
                long lba = command.getInt(2) & 0xFFFFFFFFL;
                int blocks = command.getShort(7) & 0xFFFF;
                if ((lba + blocks) * SECTOR > image.length) {
                    result = 1;
                } else {
                    data = new byte[blocks * SECTOR];
                    System.arraycopy(image, (int) (lba * SECTOR), data, 0, data.length);
                }
                break;
            }
            case 0x2A: { // WRITE(10): the data follows in the next transfers
                long lba = command.getInt(2) & 0xFFFFFFFFL;
                int blocks = command.getShort(7) & 0xFFFF;
                if ((lba + blocks) * SECTOR <= image.length && expected > 0) {
                    writeAt = (int) (lba * SECTOR);
                    writeLeft = expected;
                    writeTag = tag;
                    return length;
                }
                result = 1;
                break;
            }
            default:
                result = 1;
        }
        int sent = data == null ? 0 : Math.min(data.length, expected);
        if (sent > 0) {
            byte[] part = new byte[sent];
            System.arraycopy(data, 0, part, 0, sent);
            toHost.add(part);
        }
        toHost.add(status(tag, expected - sent, result));
        return length;
    }

    private synchronized int bulkIn(byte[] buffer, int offset, int length) {
        byte[] packet = toHost.poll();
        if (packet == null) {
            return -1;
        }
        int n = Math.min(length, packet.length);
        System.arraycopy(packet, 0, buffer, offset, n);
        if (n < packet.length) {
            byte[] rest = new byte[packet.length - n];
            System.arraycopy(packet, n, rest, 0, rest.length);
            toHost.addFirst(rest);
        }
        return n;
    }

    private static byte[] status(int tag, int residue, int result) {
        return ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN).putInt(0x53425355).putInt(tag).putInt(residue)
                .put((byte) result).array();
    }

    private static void put(byte[] to, int at, String ascii) {
        byte[] b = ascii.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, to, at, b.length);
    }

    /** The connection Robolectric gives for an opened device, carrying transfers to a plugged-in stick. */
    @Implements(UsbDeviceConnection.class)
    public static class Connection extends ShadowUsbDeviceConnection {
        @RealObject
        private UsbDeviceConnection realConnection;

        private UsbStick stick() {
            UsbDevice device = ReflectionHelpers.getField(realConnection, "mDevice");
            return PLUGGED.get(device.getDeviceName());
        }

        /**
         * The timeout is never used: an IN transfer with nothing queued fails at once, where a
         * real one waits until the timeout runs out.
         */
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            UsbStick stick = stick();
            if (stick == null) {
                return -1;
            }
            return endpoint.getDirection() == UsbConstants.USB_DIR_IN ? stick.bulkIn(buffer, offset, length)
                    : stick.bulkOut(buffer, offset, length);
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }

        /** Class requests: GET MAX LUN answers 0 (one unit), BULK-ONLY RESET is taken. */
        @Implementation
        protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
            // requestType, value and index are ignored, and standard requests such as
            // GET_DESCRIPTOR fail here, though a real stick answers them.
            if (request == 0xFE && buffer != null && length > 0) {
                buffer[0] = 0;
                return 1;
            }
            return request == 0xFF ? 0 : -1;
        }
    }

    /** The disk image: an MBR with one FAT32 partition (type 0x0C) holding the files. */
    private static class Fat32 {
        private final Node root = new Node("", null);
        private final List<Node> order = new ArrayList<>();
        private int nextCluster = 2;

        Fat32(Map<String, byte[]> files) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                Node folder = root;
                String[] parts = file.getKey().split("/");
                for (int i = 0; i < parts.length - 1; i++) {
                    folder = folder.children.computeIfAbsent(parts[i], n -> new Node(n, null));
                }
                folder.children.put(parts[parts.length - 1], new Node(parts[parts.length - 1], file.getValue()));
            }
        }

        byte[] image() {
            place(root);
            int clusters = nextCluster - 2 + 64;
            int fatSectors = ((clusters + 2) * 4 + SECTOR - 1) / SECTOR;
            int dataStart = RESERVED + 2 * fatSectors;
            int sectors = dataStart + clusters * CLUSTER_SECTORS;
            ByteBuffer disk = ByteBuffer.allocate((PARTITION_START + sectors) * SECTOR).order(ByteOrder.LITTLE_ENDIAN);
            // MBR: one active FAT32 (LBA) partition
            int entry = 446;
            disk.put(entry, (byte) 0x80).put(entry + 4, (byte) 0x0C).putInt(entry + 8, PARTITION_START).putInt(entry + 12, sectors);
            disk.putShort(510, (short) 0xAA55);
            int boot = PARTITION_START * SECTOR;
            for (int copy : new int[]{boot, boot + 6 * SECTOR}) {
                disk.put(copy, (byte) 0xEB).put(copy + 1, (byte) 0x58).put(copy + 2, (byte) 0x90);
                putAt(disk, copy + 3, "MSWIN4.1");
                disk.putShort(copy + 11, (short) SECTOR).put(copy + 13, (byte) CLUSTER_SECTORS).putShort(copy + 14, (short) RESERVED)
                        .put(copy + 16, (byte) 2).put(copy + 21, (byte) 0xF8).putShort(copy + 24, (short) 63).putShort(copy + 26, (short) 255)
                        .putInt(copy + 28, PARTITION_START).putInt(copy + 32, sectors).putInt(copy + 36, fatSectors)
                        .putInt(copy + 44, 2).putShort(copy + 48, (short) 1).putShort(copy + 50, (short) 6)
                        .put(copy + 64, (byte) 0x80).put(copy + 66, (byte) 0x29).putInt(copy + 67, 0x20261212);
                putAt(disk, copy + 71, "STICK      FAT32   ");
                disk.putShort(copy + 510, (short) 0xAA55);
            }
            int info = boot + SECTOR;
            disk.putInt(info, 0x41615252).putInt(info + 484, 0x61417272).putInt(info + 488, clusters - (nextCluster - 2))
                    .putInt(info + 492, nextCluster).putInt(info + 508, 0xAA550000);
            for (int fat = 0; fat < 2; fat++) {
                int at = boot + (RESERVED + fat * fatSectors) * SECTOR;
                disk.putInt(at, 0x0FFFFFF8).putInt(at + 4, 0x0FFFFFFF);
                for (Node node : order) {
                    for (int c = 0; c < node.clusterCount; c++) {
                        boolean last = c == node.clusterCount - 1;
                        disk.putInt(at + (node.cluster + c) * 4, last ? 0x0FFFFFFF : node.cluster + c + 1);
                    }
                }
            }
            int data = boot + dataStart * SECTOR;
            for (Node node : order) {
                byte[] content = node.data != null ? node.data : directory(node);
                disk.position(data + (node.cluster - 2) * CLUSTER);
                disk.put(content);
            }
            return disk.array();
        }

        // Gives each folder and file its clusters, folders first so a folder's entries know them.
        private void place(Node node) {
            int bytes = node.data != null ? node.data.length : 32 * (2 + node.children.size() * 21);
            node.clusterCount = Math.max(1, (bytes + CLUSTER - 1) / CLUSTER);
            if (node.data != null && node.data.length == 0) {
                node.clusterCount = 0;
            } else {
                node.cluster = nextCluster;
                nextCluster += node.clusterCount;
                order.add(node);
            }
            for (Node child : node.children.values()) {
                place(child);
            }
        }

        // A folder's entries: "." and ".." (not in the root), then long-name entries and the short entry
        // of each child.
        private byte[] directory(Node folder) {
            ByteBuffer b = ByteBuffer.allocate(folder.clusterCount * CLUSTER).order(ByteOrder.LITTLE_ENDIAN);
            if (folder != root) {
                shortEntry(b, ".          ", 0x10, folder.cluster, 0);
                shortEntry(b, "..         ", 0x10, folder.parentCluster, 0);
            }
            int n = 0;
            for (Node child : folder.children.values()) {
                child.parentCluster = folder == root ? 0 : folder.cluster;
                String dot = child.name.contains(".") ? child.name.substring(child.name.lastIndexOf('.') + 1) : "";
                String ext = (dot.replaceAll("[^A-Za-z0-9]", "").toUpperCase() + "   ").substring(0, 3);
                String shortName = String.format("F%05d~1", ++n) + ext;
                byte[] sn = shortName.getBytes(StandardCharsets.US_ASCII);
                int sum = 0;
                for (byte c : sn) {
                    sum = (((sum & 1) << 7) + (sum >> 1) + (c & 0xFF)) & 0xFF;
                }
                char[] name = child.name.toCharArray();
                int parts = (name.length + 12) / 13;
                for (int p = parts; p >= 1; p--) {
                    int start = b.position();
                    b.put((byte) (p == parts ? p | 0x40 : p));
                    for (int i = 0; i < 13; i++) {
                        int at = (p - 1) * 13 + i;
                        char c = at < name.length ? name[at] : at == name.length ? 0 : (char) 0xFFFF;
                        int offset = i < 5 ? 1 + i * 2 : i < 11 ? 14 + (i - 5) * 2 : 28 + (i - 11) * 2;
                        b.putShort(start + offset, (short) c);
                    }
                    b.put(start + 11, (byte) 0x0F).put(start + 13, (byte) sum);
                    b.position(start + 32);
                }
                shortEntry(b, shortName, child.data == null ? 0x10 : 0x20, child.clusterCount == 0 ? 0 : child.cluster,
                        child.data == null ? 0 : child.data.length);
            }
            return b.array();
        }

        private static void shortEntry(ByteBuffer b, String name, int attributes, int cluster, int size) {
            int start = b.position();
            putAt(b, start, name);
            b.put(start + 11, (byte) attributes).putShort(start + 20, (short) (cluster >>> 16))
                    .putShort(start + 26, (short) cluster).putInt(start + 28, size);
            b.position(start + 32);
        }

        private static void putAt(ByteBuffer b, int at, String ascii) {
            byte[] bytes = ascii.getBytes(StandardCharsets.US_ASCII);
            for (int i = 0; i < bytes.length; i++) {
                b.put(at + i, bytes[i]);
            }
        }
    }

    private static class Node {
        final String name;
        final byte[] data;   // null for a folder
        final Map<String, Node> children = new LinkedHashMap<>();
        int cluster;
        int clusterCount;
        int parentCluster;

        Node(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }
}
