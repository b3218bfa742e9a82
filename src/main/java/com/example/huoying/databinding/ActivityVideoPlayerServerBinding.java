/*
 * Holds typed references to the views of the activity_video_player_server layout, so callers read
 * fields instead of calling findViewById themselves. Both inflate overloads create the layout and
 * hand its root to bind, and bind can also be called directly on a root that is already inflated.
 * bind looks up every required view under that root in a fixed order and calls the private
 * constructor only once all are found, so each public field is non-null for the life of the
 * object. If a lookup fails, work stops at that view and a NullPointerException names its resource
 * ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.utils.MarquueeView;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;
import com.ywl5320.wlmedia.widget.WlSurfaceView;

/**
 * All fields are final and set once by the private constructor, so an instance is a fixed snapshot
 * of the views under one root. Inflating or binding again yields a new instance rather than
 * updating this one.
 */
public final class ActivityVideoPlayerServerBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and exposed through getRoot. bind casts it to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is assigned once from bind's lookups. If a view is later removed or
   * replaced in the hierarchy, the field still points at the old object.
   */
  @NonNull
  public final WlSurfaceView WLSurfaceViewPlayer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flCast;

  @NonNull
  public final ImageView ivColl;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVideoPlayStatus;

  @NonNull
  public final LinearLayout layoutServer;

  @NonNull
  public final LinearLayout llBotColl;

  @NonNull
  public final LinearLayout llBotList;

  @NonNull
  public final LinearLayout llBotMode;

  @NonNull
  public final LinearLayout llBotRecord;

  @NonNull
  public final LinearLayout llBottomPlayProgress;

  /**
   * Typed ConstraintLayout while the neighbouring layout fields are LinearLayout. The view under
   * this ID must be of a compatible class, or bind fails with a cast error.
   */
  @NonNull
  public final ConstraintLayout llRlist;

  @NonNull
  public final LinearLayout llSpeedPitchTrack;

  @NonNull
  public final LinearLayout llTOPPlayFunc;

  @NonNull
  public final MarquueeView maqView;

  @NonNull
  public final MarquueeView maqViewPhone;

  @NonNull
  public final LinearLayout rlAltPlayTrack;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final SeekBar sbAltPlaySpeed;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAltPlayValue;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvClearn;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvColllist;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMp;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvParagraph;

  @NonNull
  public final TextView tvPer;

  @NonNull
  public final TextView tvPlayTitle;

  @NonNull
  public final TextView tvPlaylist;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTrackFour;

  @NonNull
  public final TextView tvTrackOne;

  @NonNull
  public final TextView tvTrackThree;

  @NonNull
  public final TextView tvTrackTwo;

  @NonNull
  public final LinearLayout vTop;

  @NonNull
  public final TextView videoPlayPitch;

  @NonNull
  public final TextView videoPlaySpeed;

  @NonNull
  public final TextView videoPlayTrack;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * passed its null check. Parameters are positional and many share the TextView type, so swapping
   * two arguments in bind's call still compiles but wires fields to the wrong views.
   */
  private ActivityVideoPlayerServerBinding(@NonNull RelativeLayout rootView,
      @NonNull WlSurfaceView WLSurfaceViewPlayer, @NonNull EditText etSearch,
      @NonNull FrameLayout flCast, @NonNull ImageView ivColl, @NonNull ImageView ivFinish,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull ImageView ivStart,
      @NonNull ImageView ivVideoPlayStatus, @NonNull LinearLayout layoutServer,
      @NonNull LinearLayout llBotColl, @NonNull LinearLayout llBotList,
      @NonNull LinearLayout llBotMode, @NonNull LinearLayout llBotRecord,
      @NonNull LinearLayout llBottomPlayProgress, @NonNull ConstraintLayout llRlist,
      @NonNull LinearLayout llSpeedPitchTrack, @NonNull LinearLayout llTOPPlayFunc,
      @NonNull MarquueeView maqView, @NonNull MarquueeView maqViewPhone,
      @NonNull LinearLayout rlAltPlayTrack, @NonNull MyRecyclerView rvList,
      @NonNull SeekBar sbAltPlaySpeed, @NonNull SeekBar seekBar, @NonNull TextView tv1,
      @NonNull TextView tvAdd, @NonNull TextView tvAltPlayValue, @NonNull TextView tvCast,
      @NonNull TextView tvClearn, @NonNull TextView tvClock, @NonNull TextView tvColllist,
      @NonNull TextView tvMode, @NonNull TextView tvMp, @NonNull TextView tvNowTime,
      @NonNull TextView tvParagraph, @NonNull TextView tvPer, @NonNull TextView tvPlayTitle,
      @NonNull TextView tvPlaylist, @NonNull TextView tvTitle, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTrackFour, @NonNull TextView tvTrackOne, @NonNull TextView tvTrackThree,
      @NonNull TextView tvTrackTwo, @NonNull LinearLayout vTop, @NonNull TextView videoPlayPitch,
      @NonNull TextView videoPlaySpeed, @NonNull TextView videoPlayTrack) {
    this.rootView = rootView;
    this.WLSurfaceViewPlayer = WLSurfaceViewPlayer;
    this.etSearch = etSearch;
    this.flCast = flCast;
    this.ivColl = ivColl;
    this.ivFinish = ivFinish;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivStart = ivStart;
    this.ivVideoPlayStatus = ivVideoPlayStatus;
    this.layoutServer = layoutServer;
    this.llBotColl = llBotColl;
    this.llBotList = llBotList;
    this.llBotMode = llBotMode;
    this.llBotRecord = llBotRecord;
    this.llBottomPlayProgress = llBottomPlayProgress;
    this.llRlist = llRlist;
    this.llSpeedPitchTrack = llSpeedPitchTrack;
    this.llTOPPlayFunc = llTOPPlayFunc;
    this.maqView = maqView;
    this.maqViewPhone = maqViewPhone;
    this.rlAltPlayTrack = rlAltPlayTrack;
    this.rvList = rvList;
    this.sbAltPlaySpeed = sbAltPlaySpeed;
    this.seekBar = seekBar;
    this.tv1 = tv1;
    this.tvAdd = tvAdd;
    this.tvAltPlayValue = tvAltPlayValue;
    this.tvCast = tvCast;
    this.tvClearn = tvClearn;
    this.tvClock = tvClock;
    this.tvColllist = tvColllist;
    this.tvMode = tvMode;
    this.tvMp = tvMp;
    this.tvNowTime = tvNowTime;
    this.tvParagraph = tvParagraph;
    this.tvPer = tvPer;
    this.tvPlayTitle = tvPlayTitle;
    this.tvPlaylist = tvPlaylist;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTrackFour = tvTrackFour;
    this.tvTrackOne = tvTrackOne;
    this.tvTrackThree = tvTrackThree;
    this.tvTrackTwo = tvTrackTwo;
    this.vTop = vTop;
    this.videoPlayPitch = videoPlayPitch;
    this.videoPlaySpeed = videoPlaySpeed;
    this.videoPlayTrack = videoPlayTrack;
  }

  /**
   * Returns the exact view given to bind. When reached through inflate, this is the newly inflated
   * layout, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to produce
   * LayoutParams from until the caller places the root in a container.
   */
  @NonNull
  public static ActivityVideoPlayerServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * with addView.
   */
  @NonNull
  public static ActivityVideoPlayerServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, it would return parent
    // instead of the layout root, and bind would then search and cast the wrong view. Passing
    // parent still lets the inflater build LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.activity_video_player_server, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the value handed to bind while still giving
      // the caller the attach behaviour it asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs. findViewById checks rootView itself
   * and its descendants, and if two views share an ID, the one found first is the one bound.
   */
  @NonNull
  public static ActivityVideoPlayerServerBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a break leaves the block it still
    // names the view that was missing.
    int id;
    // Labelled block: each failed lookup breaks out of it to the exception code that follows,
    // skipping the remaining lookups and the constructor. Only a full pass reaches the return
    // inside.
    missingId: {
      id = R.id.WLSurface_view_player;
      // findViewById returns the declared local type. A view of an incompatible class under this
      // ID fails with ClassCastException at this assignment, not with the missing-view exception
      // below.
      WlSurfaceView WLSurfaceViewPlayer = rootView.findViewById(id);
      if (WLSurfaceViewPlayer == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor parameters. Order matters only for which
      // ID is reported when several views are missing, since the first absent one ends the block.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flCast;
      FrameLayout flCast = rootView.findViewById(id);
      if (flCast == null) {
        break missingId;
      }

      id = R.id.ivColl;
      ImageView ivColl = rootView.findViewById(id);
      if (ivColl == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_video_play_status;
      ImageView ivVideoPlayStatus = rootView.findViewById(id);
      if (ivVideoPlayStatus == null) {
        break missingId;
      }

      id = R.id.layout_server;
      LinearLayout layoutServer = rootView.findViewById(id);
      if (layoutServer == null) {
        break missingId;
      }

      id = R.id.ll_bot_coll;
      LinearLayout llBotColl = rootView.findViewById(id);
      if (llBotColl == null) {
        break missingId;
      }

      id = R.id.ll_bot_list;
      LinearLayout llBotList = rootView.findViewById(id);
      if (llBotList == null) {
        break missingId;
      }

      id = R.id.ll_bot_mode;
      LinearLayout llBotMode = rootView.findViewById(id);
      if (llBotMode == null) {
        break missingId;
      }

      id = R.id.ll_bot_record;
      LinearLayout llBotRecord = rootView.findViewById(id);
      if (llBotRecord == null) {
        break missingId;
      }

      id = R.id.ll_bottom_play_progress;
      LinearLayout llBottomPlayProgress = rootView.findViewById(id);
      if (llBottomPlayProgress == null) {
        break missingId;
      }

      // This ID's view must be a ConstraintLayout, unlike the LinearLayout lookups around it.
      id = R.id.ll_rlist;
      ConstraintLayout llRlist = rootView.findViewById(id);
      if (llRlist == null) {
        break missingId;
      }

      id = R.id.ll_speed_pitch_track;
      LinearLayout llSpeedPitchTrack = rootView.findViewById(id);
      if (llSpeedPitchTrack == null) {
        break missingId;
      }

      id = R.id.ll_TOP_play_func;
      LinearLayout llTOPPlayFunc = rootView.findViewById(id);
      if (llTOPPlayFunc == null) {
        break missingId;
      }

      id = R.id.maqView;
      MarquueeView maqView = rootView.findViewById(id);
      if (maqView == null) {
        break missingId;
      }

      id = R.id.maqViewPhone;
      MarquueeView maqViewPhone = rootView.findViewById(id);
      if (maqViewPhone == null) {
        break missingId;
      }

      // Typed LinearLayout; the view under rl_alt_play_track is cast to that class on assignment.
      id = R.id.rl_alt_play_track;
      LinearLayout rlAltPlayTrack = rootView.findViewById(id);
      if (rlAltPlayTrack == null) {
        break missingId;
      }

      id = R.id.rv_list;
      MyRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sb_alt_play_speed;
      SeekBar sbAltPlaySpeed = rootView.findViewById(id);
      if (sbAltPlaySpeed == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_alt_play_value;
      TextView tvAltPlayValue = rootView.findViewById(id);
      if (tvAltPlayValue == null) {
        break missingId;
      }

      id = R.id.tvCast;
      TextView tvCast = rootView.findViewById(id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_clearn;
      TextView tvClearn = rootView.findViewById(id);
      if (tvClearn == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = rootView.findViewById(id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_colllist;
      TextView tvColllist = rootView.findViewById(id);
      if (tvColllist == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mp;
      TextView tvMp = rootView.findViewById(id);
      if (tvMp == null) {
        break missingId;
      }

      id = R.id.tv_now_time;
      TextView tvNowTime = rootView.findViewById(id);
      if (tvNowTime == null) {
        break missingId;
      }

      id = R.id.tv_paragraph;
      TextView tvParagraph = rootView.findViewById(id);
      if (tvParagraph == null) {
        break missingId;
      }

      id = R.id.tv_per;
      TextView tvPer = rootView.findViewById(id);
      if (tvPer == null) {
        break missingId;
      }

      id = R.id.tv_play_title;
      TextView tvPlayTitle = rootView.findViewById(id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      id = R.id.tv_playlist;
      TextView tvPlaylist = rootView.findViewById(id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_track_four;
      TextView tvTrackFour = rootView.findViewById(id);
      if (tvTrackFour == null) {
        break missingId;
      }

      id = R.id.tv_track_one;
      TextView tvTrackOne = rootView.findViewById(id);
      if (tvTrackOne == null) {
        break missingId;
      }

      id = R.id.tv_track_three;
      TextView tvTrackThree = rootView.findViewById(id);
      if (tvTrackThree == null) {
        break missingId;
      }

      id = R.id.tv_track_two;
      TextView tvTrackTwo = rootView.findViewById(id);
      if (tvTrackTwo == null) {
        break missingId;
      }

      id = R.id.v_top;
      LinearLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.video_play_pitch;
      TextView videoPlayPitch = rootView.findViewById(id);
      if (videoPlayPitch == null) {
        break missingId;
      }

      id = R.id.video_play_speed;
      TextView videoPlaySpeed = rootView.findViewById(id);
      if (videoPlaySpeed == null) {
        break missingId;
      }

      id = R.id.video_play_track;
      TextView videoPlayTrack = rootView.findViewById(id);
      if (videoPlayTrack == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The RelativeLayout cast is not guarded
      // by the block, so a root of another class throws ClassCastException here, after all child
      // lookups have already succeeded.
      return new ActivityVideoPlayerServerBinding((RelativeLayout) rootView, WLSurfaceViewPlayer,
          etSearch, flCast, ivColl, ivFinish, ivNext, ivPre, ivStart, ivVideoPlayStatus,
          layoutServer, llBotColl, llBotList, llBotMode, llBotRecord, llBottomPlayProgress,
          llRlist, llSpeedPitchTrack, llTOPPlayFunc, maqView, maqViewPhone, rlAltPlayTrack, rvList,
          sbAltPlaySpeed, seekBar, tv1, tvAdd, tvAltPlayValue, tvCast, tvClearn, tvClock,
          tvColllist, tvMode, tvMp, tvNowTime, tvParagraph, tvPer, tvPlayTitle, tvPlaylist, tvTitle,
          tvTotalTime, tvTrackFour, tvTrackOne, tvTrackThree, tvTrackTwo, vTop, videoPlayPitch,
          videoPlaySpeed, videoPlayTrack);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName gives the
    // full package:id/name form. For example, if et_search is absent, WLSurface_view_player has
    // already been found, id is R.id.et_search, and the message ends with id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // partially filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
