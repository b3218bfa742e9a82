/*
 * Plain holder filled by setters and read by DLNAPlayer: uri decides what is pushed, id and name
 * go into the DIDL-Lite item, and type 2 makes it a video item.
 */
package com.gardelia.dlna.bean;

/**
 * What is pushed to the renderer: name, id, uri and type (2 = video).
 */
public class MediaInfo {
    private String mediaId;
    private String mediaName;
    /**
     * Stays 0 until set, and metaData treats 0 as a generic item.
     */
    private int mediaType;
    private String uri;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
