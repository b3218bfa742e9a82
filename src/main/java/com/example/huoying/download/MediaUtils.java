/*
 * Declares a static insert for a DownloadInfo whose body is empty.
 */
package com.example.huoying.download;

public class MediaUtils {

    public static void insert(DownloadInfo info){
    }
}
