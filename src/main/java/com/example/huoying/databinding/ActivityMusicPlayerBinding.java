/*
 * Holds typed references to the music player layout's views so callers reach them without repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods, which pass
 * the new root to bind, or call bind directly on a root that is already inflated. bind finds every
 * required view under the root by ID, casts each one to its declared type and hands them all to
 * the private constructor. If any lookup returns null, bind throws instead of building a partial
 * binding. The fields are final and set once, so the references stay fixed for the life of the
 * binding.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.norbenor.widget.NoScrollViewPager;
import com.example.huoying.R;

public final class ActivityMusicPlayerBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, stored as a ConstraintLayout; bind's cast throws
   * ClassCastException if the layout root has another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is bound from R.id.ivFinish, unlike most fields here, whose IDs are snake_case
   * (iv_logo for ivLogo). Check this mapping when renaming IDs in the layout.
   */
  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout lySeekbar;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvListCollect;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvMusicPlayerTitle;

  @NonNull
  public final TextView tvNowtime;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotaltime;

  @NonNull
  public final TextView tvXunhuan;

  @NonNull
  public final NoScrollViewPager vpMusicList;

  /**
   * The constructor is private, so instances come only from bind, which checks every view for null
   * before calling it; the argument order must match the order in which bind passes them.
   */
  private ActivityMusicPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivLogo, @NonNull ImageView ivNext, @NonNull ImageView ivPre,
      @NonNull ImageView ivStatus, @NonNull LinearLayout lySeekbar, @NonNull MyRecyclerView rvList,
      @NonNull SeekBar seekBar, @NonNull TextView tv1, @NonNull TextView tvListCollect,
      @NonNull TextView tvListTitle, @NonNull TextView tvMusicPlayerTitle,
      @NonNull TextView tvNowtime, @NonNull TextView tvPitch, @NonNull TextView tvSpeed,
      @NonNull TextView tvTitle, @NonNull TextView tvTotaltime, @NonNull TextView tvXunhuan,
      @NonNull NoScrollViewPager vpMusicList) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivLogo = ivLogo;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivStatus = ivStatus;
    this.lySeekbar = lySeekbar;
    this.rvList = rvList;
    this.seekBar = seekBar;
    this.tv1 = tv1;
    this.tvListCollect = tvListCollect;
    this.tvListTitle = tvListTitle;
    this.tvMusicPlayerTitle = tvMusicPlayerTitle;
    this.tvNowtime = tvNowtime;
    this.tvPitch = tvPitch;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.tvTotaltime = tvTotaltime;
    this.tvXunhuan = tvXunhuan;
    this.vpMusicList = vpMusicList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only to build layout params.
    // Attaching happens separately below, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Every break jumps past the return to the throw below, with id still holding the ID of the
    // view that was not found.
    missingId: {
      id = R.id.ivFinish;
      // The cast is unchecked, so a view with this ID but of another type throws
      // ClassCastException rather than taking the missing-view path.
      ImageView ivFinish = (ImageView) rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = (ImageView) rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ly_seekbar;
      LinearLayout lySeekbar = (LinearLayout) rootView.findViewById(id);
      if (lySeekbar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      MyRecyclerView rvList = (MyRecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The layout ID tv_1 maps to the field tv1, just as ly_seekbar maps to lySeekbar:
      // underscores are dropped and the following letter is capitalized.
      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_list_collect;
      TextView tvListCollect = (TextView) rootView.findViewById(id);
      if (tvListCollect == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = (TextView) rootView.findViewById(id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_music_player_title;
      TextView tvMusicPlayerTitle = (TextView) rootView.findViewById(id);
      if (tvMusicPlayerTitle == null) {
        break missingId;
      }

      id = R.id.tv_nowtime;
      TextView tvNowtime = (TextView) rootView.findViewById(id);
      if (tvNowtime == null) {
        break missingId;
      }

      id = R.id.tv_pitch;
      TextView tvPitch = (TextView) rootView.findViewById(id);
      if (tvPitch == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = (TextView) rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_totaltime;
      TextView tvTotaltime = (TextView) rootView.findViewById(id);
      if (tvTotaltime == null) {
        break missingId;
      }

      id = R.id.tv_xunhuan;
      TextView tvXunhuan = (TextView) rootView.findViewById(id);
      if (tvXunhuan == null) {
        break missingId;
      }

      id = R.id.vp_music_list;
      NoScrollViewPager vpMusicList = (NoScrollViewPager) rootView.findViewById(id);
      if (vpMusicList == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root is cast here, after the child
      // lookups have run.
      return new ActivityMusicPlayerBinding((ConstraintLayout) rootView, ivFinish, ivLogo, ivNext,
          ivPre, ivStatus, lySeekbar, rvList, seekBar, tv1, tvListCollect, tvListTitle,
          tvMusicPlayerTitle, tvNowtime, tvPitch, tvSpeed, tvTitle, tvTotaltime, tvXunhuan,
          vpMusicList);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // if ivFinish and iv_logo exist but iv_next is absent, the message ends with id/iv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
