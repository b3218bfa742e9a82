/*
 * Process-wide singleton that holds shared sound playback state for screens: a SoundPool set from
 * outside, a list of integer ids, a playing flag, a type, an index, a tab and a speed, each a
 * plain field with a getter and setter. It creates no pool itself; release frees the one it was
 * given.
 */
package com.norbenor.manager;

import android.content.Context;
import android.media.SoundPool;

import com.example.huoying.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

        /**
         * Replaceable through setPlayMap_new; the getter hands out the live list.
         */
        private List<Integer> playMap_new = new ArrayList<>();
        public static final int LOC_GU=1;
        public static final int LOC_JP=2;
        boolean isPlaying;
        int musicType;
        private int curIndex;

        private int selectTab;

        private int speed;

    private static volatile SoundManager manager;

    private SoundPool mSoundPool;

    Context context=MyApplication.getInstance();

    public static SoundManager getInstance(){
        if(manager==null)
        {
            synchronized (SoundManager.class){
                if(manager==null){
                    manager=new SoundManager();
                }
            }
        }
        return manager;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public SoundPool getmSoundPool() {
        return mSoundPool;
    }

    public void setmSoundPool(SoundPool mSoundPool) {
        this.mSoundPool = mSoundPool;
    }

    public List<Integer> getPlayMap_new() {
        return playMap_new;
    }

    public void setPlayMap_new(List<Integer> playMap_new) {
        this.playMap_new = playMap_new;
    }

    /**
     * Unlike getInstance, returns null when no instance exists yet and never creates one.
     */
    public static SoundManager getManager() {
        return manager;
    }

    /**
     * Overwrites the shared instance; passing null makes the next getInstance build a new, empty
     * one.
     */
    public static void setManager(SoundManager manager) {
        SoundManager.manager = manager;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public int getSelectTab() {
        return selectTab;
    }

    public void setSelectTab(int selectTab) {
        this.selectTab = selectTab;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Frees the pool's resources but keeps the reference, so getmSoundPool still returns the
     * released pool until setmSoundPool replaces it; does nothing when no pool is set.
     */
    public void release(){
        if(mSoundPool!=null) mSoundPool.release();
    }
}
