/*
 * Handles a tap on one album: it asks the server whether the user may open this album's id and
 * hands itself to SongCallBack, which reads its fragment and song fields.
 */
package com.norbenor.ui.fragment;

import android.view.View;

import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.VideoAlbumBean;

class SongClickListener implements View.OnClickListener {
    final TrainingFragment fragment;
    final VideoAlbumBean song;

    SongClickListener(final TrainingFragment fragment, final VideoAlbumBean song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        MusicApi.userCheckVideoType(fragment.getContext(), song.getId(), new SongCallBack(this));
    }
}
