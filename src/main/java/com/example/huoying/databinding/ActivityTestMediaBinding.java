/*
 * Wraps the view tree of the activity_test_media layout in one object that holds a typed, non-null
 * reference to each view with an id, so callers can reach them without their own lookups. The two
 * inflate methods build the tree from the layout resource and pass it to bind, which is also the
 * entry point when the tree already exists. bind looks up every id in a fixed order, casts each
 * result to its declared type and passes them all to the private constructor. The first id not
 * found stops the walk and is reported in a NullPointerException. Every field is final, so the
 * object keeps the views found at bind time.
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
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Instances come only from bind, because the constructor is private; ViewBinding requires getRoot,
 * which returns the outermost view.
 */
public final class ActivityTestMediaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to RelativeLayout, so
   * the layout's outermost element must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flCast;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivColl;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVideoPlayStatus;

  @NonNull
  public final LinearLayout layoutTop;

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
   * Typed as ConstraintLayout despite the ll prefix; bind casts the view with id ll_rlist to
   * exactly this type.
   */
  @NonNull
  public final ConstraintLayout llRlist;

  @NonNull
  public final MarquueeView maqView;

  /**
   * Typed as LinearLayout despite the rl prefix; the cast in bind throws ClassCastException if the
   * element with id rl_alt_play_track is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlAltPlayTrack;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Only a reference to the ExoPlayer UI view is stored; nothing in this class gives it a player.
   */
  @NonNull
  public final PlayerView surface;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAdd;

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
  public final LinearLayout vTop;

  @NonNull
  public final TextView videoPlayPitch;

  @NonNull
  public final TextView videoPlaySpeed;

  @NonNull
  public final TextView videoPlayTrack;

  /**
   * Parameters arrive in the same order as the fields are declared, and bind is the only caller.
   * Many share a type (22 TextView parameters, 8 ImageView), so swapping two of them would still
   * compile but would wire the wrong view to a field.
   */
  private ActivityTestMediaBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flCast, @NonNull ImageView image, @NonNull ImageView ivColl,
      @NonNull ImageView ivFinish, @NonNull ImageView ivMode, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull ImageView ivStart, @NonNull ImageView ivVideoPlayStatus,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout llBotColl,
      @NonNull LinearLayout llBotList, @NonNull LinearLayout llBotMode,
      @NonNull LinearLayout llBotRecord, @NonNull LinearLayout llBottomPlayProgress,
      @NonNull ConstraintLayout llRlist, @NonNull MarquueeView maqView,
      @NonNull LinearLayout rlAltPlayTrack, @NonNull MyRecyclerView rvList,
      @NonNull SeekBar seekBar, @NonNull PlayerView surface, @NonNull TextView tv1,
      @NonNull TextView tvAdd, @NonNull TextView tvCast, @NonNull TextView tvClearn,
      @NonNull TextView tvClock, @NonNull TextView tvColllist, @NonNull TextView tvMode,
      @NonNull TextView tvMp, @NonNull TextView tvNowTime, @NonNull TextView tvParagraph,
      @NonNull TextView tvPhone, @NonNull TextView tvPlayTitle, @NonNull TextView tvPlaylist,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalTime, @NonNull TextView tvTrackFour,
      @NonNull TextView tvTrackOne, @NonNull TextView tvTrackThree, @NonNull TextView tvTrackTwo,
      @NonNull LinearLayout vTop, @NonNull TextView videoPlayPitch,
      @NonNull TextView videoPlaySpeed, @NonNull TextView videoPlayTrack) {
    // Plain assignments with no checks, because bind has already rejected any view it could not
    // find.
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flCast = flCast;
    this.image = image;
    this.ivColl = ivColl;
    this.ivFinish = ivFinish;
    this.ivMode = ivMode;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivStart = ivStart;
    this.ivVideoPlayStatus = ivVideoPlayStatus;
    this.layoutTop = layoutTop;
    this.llBotColl = llBotColl;
    this.llBotList = llBotList;
    this.llBotMode = llBotMode;
    this.llBotRecord = llBotRecord;
    this.llBottomPlayProgress = llBottomPlayProgress;
    this.llRlist = llRlist;
    this.maqView = maqView;
    this.rlAltPlayTrack = rlAltPlayTrack;
    this.rvList = rvList;
    this.seekBar = seekBar;
    this.surface = surface;
    this.tv1 = tv1;
    this.tvAdd = tvAdd;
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
    this.vTop = vTop;
    this.videoPlayPitch = videoPlayPitch;
    this.videoPlaySpeed = videoPlaySpeed;
    this.videoPlayTrack = videoPlayTrack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance that was passed to bind, which inflate may already have added
    // to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityTestMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must attach it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater still uses parent to build layout params
    // for the root but returns the root itself rather than parent; bind needs the layout root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_test_media, parent, false);
    if (attachToParent) {
      // Runs after inflation and before bind; bind searches downward from root, so whether root is
      // attached does not change its result.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. rootView must be the layout's outermost view, because
   * every lookup starts from it and the final cast needs a RelativeLayout.
   */
  @NonNull
  public static ActivityTestMediaBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Labelled block: each failed lookup breaks out to the throw after the block, and success
    // returns from inside, so the code after the block runs only when a view is missing. The
    // String local named missingId below may share the label's name, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      // Each step stores the id before its lookup, so after a break id names exactly the view that
      // failed. Lookups stop at the first miss: if tv_clock and tv_mode were both absent, the
      // message would name only tv_clock.
      id = R.id.et_search;
      // findViewById searches rootView and its descendants and returns a plain View. When a view
      // exists under this id with another type, the cast throws ClassCastException rather than the
      // NullPointerException below.
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flCast;
      FrameLayout flCast = (FrameLayout) rootView.findViewById(id);
      if (flCast == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivColl;
      ImageView ivColl = (ImageView) rootView.findViewById(id);
      if (ivColl == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = (ImageView) rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      // Resource ids mix underscore and camel-case names (iv_mode here, ivFinish above), so each
      // R.id constant must match the layout exactly; the Java field name does not show which form
      // the layout uses.
      id = R.id.iv_mode;
      ImageView ivMode = (ImageView) rootView.findViewById(id);
      if (ivMode == null) {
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

      id = R.id.ivStart;
      ImageView ivStart = (ImageView) rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_video_play_status;
      ImageView ivVideoPlayStatus = (ImageView) rootView.findViewById(id);
      if (ivVideoPlayStatus == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = (LinearLayout) rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_bot_coll;
      LinearLayout llBotColl = (LinearLayout) rootView.findViewById(id);
      if (llBotColl == null) {
        break missingId;
      }

      id = R.id.ll_bot_list;
      LinearLayout llBotList = (LinearLayout) rootView.findViewById(id);
      if (llBotList == null) {
        break missingId;
      }

      id = R.id.ll_bot_mode;
      LinearLayout llBotMode = (LinearLayout) rootView.findViewById(id);
      if (llBotMode == null) {
        break missingId;
      }

      id = R.id.ll_bot_record;
      LinearLayout llBotRecord = (LinearLayout) rootView.findViewById(id);
      if (llBotRecord == null) {
        break missingId;
      }

      id = R.id.ll_bottom_play_progress;
      LinearLayout llBottomPlayProgress = (LinearLayout) rootView.findViewById(id);
      if (llBottomPlayProgress == null) {
        break missingId;
      }

      id = R.id.ll_rlist;
      ConstraintLayout llRlist = (ConstraintLayout) rootView.findViewById(id);
      if (llRlist == null) {
        break missingId;
      }

      id = R.id.maqView;
      MarquueeView maqView = (MarquueeView) rootView.findViewById(id);
      if (maqView == null) {
        break missingId;
      }

      id = R.id.rl_alt_play_track;
      LinearLayout rlAltPlayTrack = (LinearLayout) rootView.findViewById(id);
      if (rlAltPlayTrack == null) {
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

      id = R.id.surface;
      PlayerView surface = (PlayerView) rootView.findViewById(id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = (TextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCast;
      TextView tvCast = (TextView) rootView.findViewById(id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_clearn;
      TextView tvClearn = (TextView) rootView.findViewById(id);
      if (tvClearn == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = (TextView) rootView.findViewById(id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_colllist;
      TextView tvColllist = (TextView) rootView.findViewById(id);
      if (tvColllist == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = (TextView) rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mp;
      TextView tvMp = (TextView) rootView.findViewById(id);
      if (tvMp == null) {
        break missingId;
      }

      id = R.id.tv_now_time;
      TextView tvNowTime = (TextView) rootView.findViewById(id);
      if (tvNowTime == null) {
        break missingId;
      }

      id = R.id.tv_paragraph;
      TextView tvParagraph = (TextView) rootView.findViewById(id);
      if (tvParagraph == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_play_title;
      TextView tvPlayTitle = (TextView) rootView.findViewById(id);
      if (tvPlayTitle == null) {
        break missingId;
      }

      id = R.id.tv_playlist;
      TextView tvPlaylist = (TextView) rootView.findViewById(id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = (TextView) rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The four track views are looked up in the order Four, One, Three, Two, the same order as
      // their fields and constructor parameters; a new view must go into the same place in all
      // three.
      id = R.id.tv_track_four;
      TextView tvTrackFour = (TextView) rootView.findViewById(id);
      if (tvTrackFour == null) {
        break missingId;
      }

      id = R.id.tv_track_one;
      TextView tvTrackOne = (TextView) rootView.findViewById(id);
      if (tvTrackOne == null) {
        break missingId;
      }

      id = R.id.tv_track_three;
      TextView tvTrackThree = (TextView) rootView.findViewById(id);
      if (tvTrackThree == null) {
        break missingId;
      }

      id = R.id.tv_track_two;
      TextView tvTrackTwo = (TextView) rootView.findViewById(id);
      if (tvTrackTwo == null) {
        break missingId;
      }

      id = R.id.v_top;
      LinearLayout vTop = (LinearLayout) rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.video_play_pitch;
      TextView videoPlayPitch = (TextView) rootView.findViewById(id);
      if (videoPlayPitch == null) {
        break missingId;
      }

      id = R.id.video_play_speed;
      TextView videoPlaySpeed = (TextView) rootView.findViewById(id);
      if (videoPlaySpeed == null) {
        break missingId;
      }

      id = R.id.video_play_track;
      TextView videoPlayTrack = (TextView) rootView.findViewById(id);
      if (videoPlayTrack == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast to RelativeLayout only
      // here, so a root of another type fails with ClassCastException only after all ids are
      // found. The argument order must match the constructor exactly.
      return new ActivityTestMediaBinding((RelativeLayout) rootView, etSearch, flCast, image, ivColl,
          ivFinish, ivMode, ivNext, ivPre, ivStart, ivVideoPlayStatus, layoutTop, llBotColl,
          llBotList,
          llBotMode, llBotRecord, llBottomPlayProgress, llRlist, maqView, rlAltPlayTrack, rvList,
          seekBar, surface, tv1, tvAdd, tvCast, tvClearn, tvClock, tvColllist, tvMode, tvMp,
          tvNowTime, tvParagraph, tvPhone, tvPlayTitle, tvPlaylist, tvTitle, tvTotalTime,
          tvTrackFour, tvTrackOne, tvTrackThree, tvTrackTwo, vTop, videoPlayPitch, videoPlaySpeed,
          videoPlayTrack);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry form
    // for a readable message, and it throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, because that is
    // the type thrown here for any failed lookup in this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
