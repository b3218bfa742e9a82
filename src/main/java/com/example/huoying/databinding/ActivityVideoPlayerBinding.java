/*
 * Binds the views of the activity_video_player layout to typed, final fields so callers reach each
 * control without repeated lookups. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind looks up every required id under that root in a fixed order
 * and stops at the first one it cannot find, throwing an exception that names it. Only when every
 * lookup succeeds does bind call the private constructor, so each field of a returned instance is
 * set and the root is a RelativeLayout. Instances hold no other state.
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
import com.ywl5320.wlmedia.widget.WlTextureView;

/**
 * Every field is final, so a binding stays tied to the one view tree it was built from; binding
 * another tree means calling bind again.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the RelativeLayout type rather than
   * the plain View of the interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The client binding uses the same id but declares the view as WlSurfaceView, so each layout
   * must place the class its own binding expects under that id or the lookup in bind fails.
   */
  @NonNull
  public final WlTextureView WLSurfaceViewPlayer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flCast;

  @NonNull
  public final ImageView imageVoice;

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
   * Declared as ConstraintLayout despite its ll prefix; the field type, the constructor parameter
   * and the lookup of ll_rlist in bind must change together if the layout's view type changes.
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

  /**
   * A LinearLayout despite its rl prefix; as with the other fields, the layout's view under
   * rl_alt_play_track must be of this class.
   */
  @NonNull
  public final LinearLayout rlAltPlayTrack;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final SeekBar sbAltPlaySpeed;

  /**
   * Two SeekBar fields exist; this one comes from seek_bar and sbAltPlaySpeed from
   * sb_alt_play_speed, so code must choose by field, not by type.
   */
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
  public final TextView tvPhone;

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
  public final TextView tvhe;

  @NonNull
  public final LinearLayout vTop;

  @NonNull
  public final TextView videoPlayPitch;

  @NonNull
  public final TextView videoPlaySpeed;

  @NonNull
  public final TextView videoPlayTrack;

  /**
   * Private, so instances come only from bind after every view has been found. Many neighbouring
   * parameters share a type, so the argument order in the return statement of bind must match this
   * list exactly, since a swap would compile without error.
   */
  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull WlTextureView WLSurfaceViewPlayer, @NonNull EditText etSearch,
      @NonNull FrameLayout flCast, @NonNull ImageView imageVoice, @NonNull ImageView ivColl,
      @NonNull ImageView ivFinish, @NonNull ImageView ivNext, @NonNull ImageView ivPre,
      @NonNull ImageView ivStart, @NonNull ImageView ivVideoPlayStatus,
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
      @NonNull TextView tvParagraph, @NonNull TextView tvPhone, @NonNull TextView tvPlayTitle,
      @NonNull TextView tvPlaylist, @NonNull TextView tvTitle, @NonNull TextView tvTotalTime,
      @NonNull TextView tvTrackFour, @NonNull TextView tvTrackOne, @NonNull TextView tvTrackThree,
      @NonNull TextView tvTrackTwo, @NonNull TextView tvhe, @NonNull LinearLayout vTop,
      @NonNull TextView videoPlayPitch, @NonNull TextView videoPlaySpeed,
      @NonNull TextView videoPlayTrack) {
    // No checks here, because bind has already rejected any missing view before calling this
    // constructor.
    this.rootView = rootView;
    this.WLSurfaceViewPlayer = WLSurfaceViewPlayer;
    this.etSearch = etSearch;
    this.flCast = flCast;
    this.imageVoice = imageVoice;
    this.ivColl = ivColl;
    this.ivFinish = ivFinish;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivStart = ivStart;
    this.ivVideoPlayStatus = ivVideoPlayStatus;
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
    this.tvPhone = tvPhone;
    this.tvPlayTitle = tvPlayTitle;
    this.tvPlaylist = tvPlaylist;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTrackFour = tvTrackFour;
    this.tvTrackOne = tvTrackOne;
    this.tvTrackThree = tvTrackThree;
    this.tvTrackTwo = tvTrackTwo;
    this.tvhe = tvhe;
    this.vTop = vTop;
    this.videoPlayPitch = videoPlayPitch;
    this.videoPlaySpeed = videoPlaySpeed;
    this.videoPlayTrack = videoPlayTrack;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout; the value is the same view that
   * was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent but
    // never attach. The inflater therefore returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one just inflated.
   * findViewById searches rootView and its descendants, so each id must lead to the intended view
   * under this root.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out to the throw below with id still holding the failing resource.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and only the first missing view is reported; for example,
      // a layout lacking both et_search and seek_bar reports et_search.
      id = R.id.WLSurface_view_player;
      // findViewById is generic, so a view of the wrong class under this id raises
      // ClassCastException at this assignment rather than reaching the null check.
      WlTextureView WLSurfaceViewPlayer = rootView.findViewById(id);
      if (WLSurfaceViewPlayer == null) {
        break missingId;
      }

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

      id = R.id.image_voice;
      ImageView imageVoice = rootView.findViewById(id);
      if (imageVoice == null) {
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

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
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

      id = R.id.tvhe;
      TextView tvhe = rootView.findViewById(id);
      if (tvhe == null) {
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

      // Last required lookup. Adding a view to this binding needs another block like this before
      // the return, plus a field and a constructor parameter in matching positions.
      id = R.id.video_play_track;
      TextView videoPlayTrack = rootView.findViewById(id);
      if (videoPlayTrack == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the bound tree's root is not a
      // RelativeLayout, even after every child lookup has succeeded.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, WLSurfaceViewPlayer,
          etSearch, flCast, imageVoice, ivColl, ivFinish, ivNext, ivPre, ivStart, ivVideoPlayStatus,
          llBotColl, llBotList, llBotMode, llBotRecord, llBottomPlayProgress, llRlist,
          llSpeedPitchTrack, llTOPPlayFunc, maqView, maqViewPhone, rlAltPlayTrack, rvList,
          sbAltPlaySpeed, seekBar, tv1, tvAdd, tvAltPlayValue, tvCast, tvClearn, tvClock,
          tvColllist, tvMode, tvMp, tvNowTime, tvParagraph, tvPhone, tvPlayTitle, tvPlaylist,
          tvTitle, tvTotalTime, tvTrackFour, tvTrackOne, tvTrackThree, tvTrackTwo, tvhe, vTop,
          videoPlayPitch, videoPlaySpeed, videoPlayTrack);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing et_search id gives a name ending in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException to match the null that the failed lookup returned; the
    // message tells which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
