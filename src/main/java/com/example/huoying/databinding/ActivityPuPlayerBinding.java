/*
 * Wraps the view tree of the activity_pu_player layout so callers reach its child views through
 * typed final fields instead of repeated lookups. A caller either inflates the layout with one of
 * the two inflate methods, both of which end in bind, or passes an already inflated root straight
 * to bind. bind resolves every id in a fixed order and builds the object only when all are found;
 * otherwise it throws, naming the first absent id. The object holds no other state, and each field
 * points at a view inside the tree that getRoot returns.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbenor.ui.view.AutoScrollView;
import com.example.huoying.R;

public final class ActivityPuPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the given root to RelativeLayout, so
   * a root of any other view class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the id names with underscores dropped and the next letter capitalised, so
   * R.id.tv_totaltime becomes tvTotaltime. Ids already in camel case, such as R.id.viewPager, keep
   * their spelling.
   */
  @NonNull
  public final EditText editPage;

  @NonNull
  public final ImageView ivFinish1;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout layoutTime;

  /**
   * Typed as plain View, unlike its siblings, so only View methods are reachable on it without a
   * cast.
   */
  @NonNull
  public final View layoutTime1;

  @NonNull
  public final ListView listTime;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout lltQupuImageView;

  @NonNull
  public final RelativeLayout lySeekbar;

  /**
   * Holds an AutoScrollView despite the field name; bind fills it from R.id.nestedScrollView.
   */
  @NonNull
  public final AutoScrollView nestedScrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAutoScroll;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvGu;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMeter1;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvNowtime;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotaltime;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null before calling it.
   */
  private ActivityPuPlayerBinding(@NonNull RelativeLayout rootView, @NonNull EditText editPage,
      @NonNull ImageView ivFinish1, @NonNull ImageView ivLogo, @NonNull ImageView ivMusic,
      @NonNull ImageView ivStatus, @NonNull LinearLayout layout, @NonNull LinearLayout layout1,
      @NonNull RelativeLayout layoutTime, @NonNull View layoutTime1, @NonNull ListView listTime,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout lltQupuImageView,
      @NonNull RelativeLayout lySeekbar, @NonNull AutoScrollView nestedScrollView,
      @NonNull SeekBar seekBar, @NonNull TextView tv1, @NonNull TextView tvAdd,
      @NonNull TextView tvAutoScroll, @NonNull TextView tvCancle, @NonNull TextView tvGu,
      @NonNull TextView tvIndex, @NonNull TextView tvMeter1, @NonNull TextView tvMusic,
      @NonNull TextView tvNowtime, @NonNull TextView tvPitch, @NonNull TextView tvScreen,
      @NonNull TextView tvSpeed, @NonNull TextView tvSure, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTotaltime, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.editPage = editPage;
    this.ivFinish1 = ivFinish1;
    this.ivLogo = ivLogo;
    this.ivMusic = ivMusic;
    this.ivStatus = ivStatus;
    this.layout = layout;
    this.layout1 = layout1;
    this.layoutTime = layoutTime;
    this.layoutTime1 = layoutTime1;
    this.listTime = listTime;
    this.llRecord = llRecord;
    this.lltQupuImageView = lltQupuImageView;
    this.lySeekbar = lySeekbar;
    this.nestedScrollView = nestedScrollView;
    this.seekBar = seekBar;
    this.tv1 = tv1;
    this.tvAdd = tvAdd;
    this.tvAutoScroll = tvAutoScroll;
    this.tvCancle = tvCancle;
    this.tvGu = tvGu;
    this.tvIndex = tvIndex;
    this.tvMeter1 = tvMeter1;
    this.tvMusic = tvMusic;
    this.tvNowtime = tvNowtime;
    this.tvPitch = tvPitch;
    this.tvScreen = tvScreen;
    this.tvSpeed = tvSpeed;
    this.tvSure = tvSure;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotaltime = tvTotaltime;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater ignores the root's
   * layout_ attributes, so the root gets no parent-derived layout params until it is attached
   * somewhere.
   */
  @NonNull
  public static ActivityPuPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is always false, so the inflater uses parent only to
    // build the root's layout params. Attaching is done on the next line instead, which means
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pu_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPuPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the constructor, leaving id
    // equal to the id just searched. Lookups run in alphabetical order of the field names, so when
    // several views are absent, the one reported is the earliest in that order.
    missingId: {
      id = R.id.edit_page;
      // findViewById is generic, so the assignment compiles for any view type. If the view with
      // this id has an incompatible class, a ClassCastException is raised here rather than the
      // missing-view exception.
      EditText editPage = rootView.findViewById(id);
      if (editPage == null) {
        break missingId;
      }

      id = R.id.ivFinish1;
      ImageView ivFinish1 = rootView.findViewById(id);
      if (ivFinish1 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_time;
      RelativeLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_time1;
      // Found as a plain View, so a widget of any class with this id satisfies bind.
      View layoutTime1 = rootView.findViewById(id);
      if (layoutTime1 == null) {
        break missingId;
      }

      id = R.id.list_time;
      ListView listTime = rootView.findViewById(id);
      if (listTime == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.llt_qupu_image_view;
      LinearLayout lltQupuImageView = rootView.findViewById(id);
      if (lltQupuImageView == null) {
        break missingId;
      }

      id = R.id.ly_seekbar;
      RelativeLayout lySeekbar = rootView.findViewById(id);
      if (lySeekbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The view found under R.id.nestedScrollView must be an AutoScrollView or a subclass, or the
      // assignment throws ClassCastException.
      AutoScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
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

      id = R.id.tvAutoScroll;
      TextView tvAutoScroll = rootView.findViewById(id);
      if (tvAutoScroll == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_gu;
      TextView tvGu = rootView.findViewById(id);
      if (tvGu == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_meter1;
      TextView tvMeter1 = rootView.findViewById(id);
      if (tvMeter1 == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_nowtime;
      TextView tvNowtime = rootView.findViewById(id);
      if (tvNowtime == null) {
        break missingId;
      }

      id = R.id.tv_pitch;
      TextView tvPitch = rootView.findViewById(id);
      if (tvPitch == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = rootView.findViewById(id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_totaltime;
      TextView tvTotaltime = rootView.findViewById(id);
      if (tvTotaltime == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. Lookups search the whole subtree, so
      // the ids need not be direct children of the root.
      return new ActivityPuPlayerBinding((RelativeLayout) rootView, editPage, ivFinish1, ivLogo,
          ivMusic, ivStatus, layout, layout1, layoutTime, layoutTime1, listTime, llRecord,
          lltQupuImageView,
          lySeekbar, nestedScrollView, seekBar, tv1, tvAdd, tvAutoScroll, tvCancle, tvGu, tvIndex,
          tvMeter1, tvMusic, tvNowtime, tvPitch, tvScreen, tvSpeed, tvSure, tvTime, tvTitle,
          tvTotaltime, viewPager);
    }
    // Example: if iv_logo is absent, id still equals R.id.iv_logo at this point. getResourceName
    // returns the full form package:id/iv_logo, so the message is the prefix followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so bind and both inflate methods declare
    // nothing. Callers that want to recover from a mismatched layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
