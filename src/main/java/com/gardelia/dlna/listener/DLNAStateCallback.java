/*
 * Reports that a connection came up or went down, with no details.
 */
package com.gardelia.dlna.listener;

public interface DLNAStateCallback {
    void onConnected();

    void onDisconnected();
}
