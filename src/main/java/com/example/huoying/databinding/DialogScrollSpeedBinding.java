/*
 * Holds references to the views of the dialog_scroll_speed layout: ivCancle, a LinearLayout, a
 * SeekBar, three text views, and two plain views. inflate builds the view tree and calls bind;
 * bind can also wrap a tree obtained elsewhere. bind looks up eight ids in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws, naming the first absent
 * id. The root is a ConstraintLayout, returned unchanged by getRoot.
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

import com.example.huoying.R;

public final class DialogScrollSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final LinearLayout ll;

  /**
   * The view under progress_bar_speed must be a SeekBar or a subclass, or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SeekBar progressBarSpeed;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  private DialogScrollSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancle, @NonNull LinearLayout ll,
      @NonNull SeekBar progressBarSpeed, @NonNull TextView tvOk, @NonNull TextView tvSpeed,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.ll = ll;
    this.progressBarSpeed = progressBarSpeed;
    this.tvOk = tvOk;
    this.tvSpeed = tvSpeed;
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
  public static DialogScrollSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScrollSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root its LayoutParams and keeps
    // the returned view as the layout root. The manual addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_scroll_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScrollSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, so later views are not searched. The exception reports only
    // the first missing id in this order.
    missingId: {
      id = R.id.iv_cancle;
      ImageView ivCancle = rootView.findViewById(id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.progress_bar_speed;
      SeekBar progressBarSpeed = rootView.findViewById(id);
      if (progressBarSpeed == null) {
        break missingId;
      }

      // These two ids use camel case, while neighbouring ids use underscores. Each R.id name here
      // must match the layout's declaration exactly.
      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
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

      // All eight lookups succeeded to get here. Only the root's cast to ConstraintLayout can
      // still fail.
      return new DialogScrollSpeedBinding((ConstraintLayout) rootView, ivCancle, ll,
          progressBarSpeed, tvOk, tvSpeed, tvTitle, vBg, vTop);
    }
    // Example: if every view up to tvOk exists but tvSpeed does not, id equals R.id.tvSpeed. The
    // NullPointerException text then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
