package com.example.huoying.db;

/**
 * Declares no fields or methods, so its instances carry no state.
 */
public class DownloadTaskExt {
}
