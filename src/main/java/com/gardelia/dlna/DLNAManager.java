package com.gardelia.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardelia.dlna.listener.DLNARegistryListener;
import com.gardelia.dlna.listener.DLNAStateCallback;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import standin.upnp.LanRegistry;

/**
 * DLNA control point: init binds the UPnP side (the LAN registry) and runs a first search; startBrowser
 * searches again. Devices that answer are reported to the registered listener as added, devices found
 * before that no longer answer as removed. All callbacks come on the main thread.
 */
public class DLNAManager {
    private static DLNAManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Device> foundDevices = new ArrayList<>();
    private Registry registry;
    private DLNARegistryListener registryListener;

    public static synchronized DLNAManager getInstance() {
        if (instance == null) {
            instance = new DLNAManager();
        }
        return instance;
    }

    public void init(Context context, DLNAStateCallback callback) {
        registry = LanRegistry.getInstance();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnected();
                }
                startBrowser();
            }
        });
    }

    /** One listener at a time: a new panel replaces the one of a closed player. */
    public void registerListener(DLNARegistryListener listener) {
        registryListener = listener;
    }

    /** Drops the listener of a released panel, unless a newer one has replaced it. */
    public void unregisterListener(DLNARegistryListener listener) {
        if (registryListener == listener) {
            registryListener = null;
        }
    }

    public void startBrowser() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                search();
            }
        });
    }

    private void search() {
        if (registry == null) {
            return;
        }
        DLNARegistryListener listener = registryListener;
        Collection<Device> answered = registry.getDevices();
        for (Device device : new ArrayList<>(foundDevices)) {
            if (!answered.contains(device)) {
                foundDevices.remove(device);
                if (listener != null) {
                    listener.onDeviceRemoved(registry, device);
                }
            }
        }
        for (Device device : answered) {
            if (!foundDevices.contains(device)) {
                foundDevices.add(device);
            }
            if (listener != null) {
                if (device instanceof RemoteDevice) {
                    listener.remoteDeviceDiscoveryStarted(registry, (RemoteDevice) device);
                }
                listener.onDeviceAdded(registry, device);
            }
        }
    }
}
