package com.gardelia;

/**
 * Network-change receiver of the cast panel. CastHelper only declares a field of this type and never
 * registers one, so it has no members.
 */
public class NetworkReceiver {
}
