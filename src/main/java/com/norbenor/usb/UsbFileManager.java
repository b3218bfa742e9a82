package com.norbenor.usb;

import com.github.mjdev.libaums.fs.UsbFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the USB stick's video files (libaums) listed by VideoUSBFragment while one of them plays; the
 * players mark the exit and clear it when they close.
 */
public class UsbFileManager {
    private static final UsbFileManager instance = new UsbFileManager();
    private final List<UsbFile> usbFiles = new ArrayList<>();
    private volatile boolean exit;

    public static UsbFileManager getInstance() {
        return instance;
    }

    /**
     * A new listing always starts with exit reset to false. Null just empties the list.
     */
    public synchronized void setUsbFiles(List<UsbFile> files) {
        exit = false;
        usbFiles.clear();
        if (files != null) {
            usbFiles.addAll(files);
        }
    }

    /**
     * This is not synchronized; the volatile field makes the flag visible to other threads.
     */
    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public synchronized void clear() {
        usbFiles.clear();
    }
}
