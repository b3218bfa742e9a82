/*
 * Binds the activity_gusound layout, whose root is a ConstraintLayout, to seventeen typed child
 * views: three images, two LinearLayouts, a ProgressBar, a MyRecyclerView, a ConstraintLayout
 * title and nine text views. inflate builds the tree and hands its root to bind. bind resolves
 * each child in field order and calls the private constructor only after all are found, so no
 * public field is ever null. The first absent ID ends the lookup with a NullPointerException that
 * carries that ID's resource name.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class ActivityGusoundBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, unlike the LinearLayout roots in the other layouts, so getRoot
   * and the cast in bind both use that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llt;

  @NonNull
  public final LinearLayout lySeekbarSpeed;

  @NonNull
  public final ProgressBar progressBarSpeed;

  @NonNull
  public final MyRecyclerView recycler;

  /**
   * Unlike the other layouts, title is a plain ConstraintLayout looked up directly, not a nested
   * CommonTitleBinding, so its inner views are not checked here.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvBarSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedAdd;

  @NonNull
  public final TextView tvSpeedReduce;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child has been confirmed non-null.
   */
  private ActivityGusoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivPlay, @NonNull ImageView ivStart, @NonNull LinearLayout llt,
      @NonNull LinearLayout lySeekbarSpeed, @NonNull ProgressBar progressBarSpeed,
      @NonNull MyRecyclerView recycler, @NonNull ConstraintLayout title, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvBarSpeed,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedAdd, @NonNull TextView tvSpeedReduce,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivPlay = ivPlay;
    this.ivStart = ivStart;
    this.llt = llt;
    this.lySeekbarSpeed = lySeekbarSpeed;
    this.progressBarSpeed = progressBarSpeed;
    this.recycler = recycler;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBarSpeed = tvBarSpeed;
    this.tvSpeed = tvSpeed;
    this.tvSpeedAdd = tvSpeedAdd;
    this.tvSpeedReduce = tvSpeedReduce;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGusoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGusoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so that inflate returns the ConstraintLayout root itself, which bind
    // needs; the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_gusound, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGusoundBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the missing view and skips
    // every lookup after it.
    missingId: {
      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      // The IDs mix styles: iv_play and ivStart, or tv_1 and tv_Title. Each must match the layout
      // exactly, since a renamed ID resolves to a different constant.
      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llt;
      LinearLayout llt = rootView.findViewById(id);
      if (llt == null) {
        break missingId;
      }

      id = R.id.ly_seekbar_speed;
      LinearLayout lySeekbarSpeed = rootView.findViewById(id);
      if (lySeekbarSpeed == null) {
        break missingId;
      }

      id = R.id.progress_bar_speed;
      // findViewById takes its type from the assignment, so a view with this ID of another class
      // throws ClassCastException here rather than reaching the missing-ID path.
      ProgressBar progressBarSpeed = rootView.findViewById(id);
      if (progressBarSpeed == null) {
        break missingId;
      }

      id = R.id.recycler;
      MyRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // title is typed as ConstraintLayout here, so the view with ID title must be a
      // ConstraintLayout in this layout.
      id = R.id.title;
      ConstraintLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_bar_speed;
      TextView tvBarSpeed = rootView.findViewById(id);
      if (tvBarSpeed == null) {
        break missingId;
      }

      // For example, if only tv_speed is missing, the twelve earlier lookups succeed, id is left
      // at R.id.tv_speed, and tvSpeedAdd through tvTitle are never looked up.
      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_add;
      TextView tvSpeedAdd = rootView.findViewById(id);
      if (tvSpeedAdd == null) {
        break missingId;
      }

      id = R.id.tv_speed_reduce;
      TextView tvSpeedReduce = rootView.findViewById(id);
      if (tvSpeedReduce == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityGusoundBinding((ConstraintLayout) rootView, ivFinish, ivPlay, ivStart, llt,
          lySeekbarSpeed, progressBarSpeed, recycler, title, tv1, tv2, tv3, tvBarSpeed, tvSpeed,
          tvSpeedAdd, tvSpeedReduce, tvSubmit, tvTitle);
    }
    // getResourceName turns id into package:type/entry form, so the example above yields a message
    // ending in the package:id/tv_speed resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
