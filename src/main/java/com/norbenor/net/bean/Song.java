/*
 * Describes a song by its id, name, singer, style, type names, image, album and two URL strings.
 * It also tracks download progress and state as integers that start at 0. The isColl flag is
 * public, so it can change without the setter. getSongId falls back to the name when no id was
 * set, so the id getter and setter are not symmetric.
 */
package com.norbenor.net.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Song implements Serializable {
    private String songId;
    private String songName;
    private String singer;
    private String style;
    private String originSinger;
    private String typeEname;
    private String typeName;
    private String userImge;
    private String hqurl;
    /**
     * Named with a capital letter, unlike the other fields; getAlbum and setAlbum read and write
     * it.
     */
    private String Album;
    private String downloadurl;
    /**
     * These two counters sit apart from the text metadata and default to 0 on a new instance.
     */
    private int progress = 0;
    private int downState = 0;

    public boolean isColl;
    public boolean isColl() {
        return isColl;
    }

    public void setColl(boolean coll) {
        isColl = coll;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getSongId() {
        // TextUtils.isEmpty covers both null and "". Example: songId null and songName "Track A"
        // gives "Track A". If both are null, the result is null.
        return TextUtils.isEmpty(songId) ?songName:songId;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getOriginSinger() {
        return originSinger;
    }

    public void setOriginSinger(String originSinger) {
        this.originSinger = originSinger;
    }

    public String getTypeEname() {
        return typeEname;
    }

    public void setTypeEname(String typeEname) {
        this.typeEname = typeEname;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUserImge() {
        return userImge;
    }

    public void setUserImge(String userImge) {
        this.userImge = userImge;
    }

    public String getHqurl() {
        return hqurl;
    }

    public void setHqurl(String hqurl) {
        this.hqurl = hqurl;
    }

    public String getAlbum() {
        return Album;
    }

    public void setAlbum(String album) {
        Album = album;
    }


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
