package com.gardelia.dlna;

/**
 * Position poller of the DLNA player; CastHelper only declares a field of this type, so it has no members.
 */
public class RealtimeUpdatePositionInfo {
}
