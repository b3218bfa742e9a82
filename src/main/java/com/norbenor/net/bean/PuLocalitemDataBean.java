/*
 * Pairs a QupuBean with the isfolder and isColl flags. The fields are public, so direct writes and
 * the setters change the same state.
 */
package com.norbenor.net.bean;

public class PuLocalitemDataBean {
    public boolean isfolder;
    public boolean isColl;
    public QupuBean song;

    public boolean isIsfolder() {
        return isfolder;
    }

    public void setIsfolder(boolean isfolder) {
        this.isfolder = isfolder;
    }

    public boolean isColl() {
        return isColl;
    }

    public void setColl(boolean coll) {
        isColl = coll;
    }

    public QupuBean getSong() {
        return song;
    }

    public void setSong(QupuBean song) {
        this.song = song;
    }
}
