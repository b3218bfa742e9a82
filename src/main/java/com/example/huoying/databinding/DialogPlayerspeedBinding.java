/*
 * Wraps the views of the dialog_playerspeed layout: a cancel image named ivCancle, an android
 * SeekBar, a title, and two plain views. inflate produces the view tree and passes it to bind, or
 * callers bind a tree they already have. bind resolves five ids in order, then builds the instance
 * through the private constructor. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogPlayerspeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  /**
   * Declared as SeekBar, so the view under progress_bar_speed must be a SeekBar or a subclass.
   * Otherwise the lookup passes the null check but the assignment throws ClassCastException.
   */
  @NonNull
  public final SeekBar progressBarSpeed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  private DialogPlayerspeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancle, @NonNull SeekBar progressBarSpeed, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.progressBarSpeed = progressBarSpeed;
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
  public static DialogPlayerspeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerspeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for LayoutParams only. Attaching is left to the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_playerspeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerspeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view leaves this labeled block through break. The single throw after it then
    // covers all five lookups.
    missingId: {
      id = R.id.iv_cancle;
      ImageView ivCancle = rootView.findViewById(id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.progress_bar_speed;
      SeekBar progressBarSpeed = rootView.findViewById(id);
      if (progressBarSpeed == null) {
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

      // The cast needs a ConstraintLayout at the root of the view given to bind.
      return new DialogPlayerspeedBinding((ConstraintLayout) rootView, ivCancle, progressBarSpeed,
          tvTitle, vBg, vTop);
    }
    // getResourceName converts the last assigned id, the one whose lookup returned null, into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
