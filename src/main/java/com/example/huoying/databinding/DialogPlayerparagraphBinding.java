/*
 * Binds the views of the dialog_playerparagraph layout to final, non-null fields: image views, a
 * SeekBarPressure, text views and two plain views. inflate creates the view tree and forwards it
 * to bind; bind can also take a tree inflated elsewhere. bind checks all eleven ids in a fixed
 * order. It either returns a complete binding or throws, naming the first id it could not find.
 * getRoot hands back the ConstraintLayout that bind was given.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.SeekBarPressure;
import com.example.huoying.R;

public final class DialogPlayerparagraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOk;

  /**
   * Typed as SeekBarPressure, so the view found under progress_bar_speed must be that class. A
   * view of another class gets past the null check but fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final SeekBarPressure progressBarSpeed;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  private DialogPlayerparagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancle, @NonNull ImageView ivCover, @NonNull ImageView ivOk,
      @NonNull SeekBarPressure progressBarSpeed, @NonNull TextView tvCenter,
      @NonNull TextView tvEnd, @NonNull TextView tvStart, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.ivCover = ivCover;
    this.ivOk = ivOk;
    this.progressBarSpeed = progressBarSpeed;
    this.tvCenter = tvCenter;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerparagraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The returned root is detached, and the caller
    // must add it to a container or a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerparagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams, and attachment stays manual. This keeps the
    // returned root as the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_playerparagraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerparagraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches rootView and all its descendants. A matching id anywhere in the tree
    // satisfies a check, not only on direct children.
    missingId: {
      id = R.id.iv_cancle;
      ImageView ivCancle = rootView.findViewById(id);
      if (ivCancle == null) {
        break missingId;
      }

      // This id is written in camel case, unlike most ids here. The R.id name must match the
      // layout exactly or this check breaks out.
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.progress_bar_speed;
      SeekBarPressure progressBarSpeed = rootView.findViewById(id);
      if (progressBarSpeed == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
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

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The order of the constructor arguments must match its parameter list. Several are
      // TextViews, so swapping two of them would still compile but bind the wrong views.
      return new DialogPlayerparagraphBinding((ConstraintLayout) rootView, ivCancle, ivCover, ivOk,
          progressBarSpeed, tvCenter, tvEnd, tvStart, tvTime, tvTitle, vBg, vTop);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the
    // NullPointerException text shows a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
