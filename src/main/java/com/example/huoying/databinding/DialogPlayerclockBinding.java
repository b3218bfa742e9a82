/*
 * Gives typed access to the views of the dialog_playerclock layout, so dialog code can reach them
 * without its own lookups. There are two ways to get an instance. The inflate methods build the
 * view tree and pass it to bind. Callers that already have a tree can call bind on it directly.
 * Bind resolves each required id and hands the views to the private constructor, which only stores
 * them. Once an instance exists, every public field is final and non-null.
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

import com.norbenor.widget.wheel.WheelView;
import com.example.huoying.R;

public final class DialogPlayerclockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  @NonNull
  public final WheelView wlHour;

  @NonNull
  public final WheelView wlSec;

  private DialogPlayerclockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancle,
      @NonNull TextView tvCenter, @NonNull TextView tvGo, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull View vTop, @NonNull WheelView wlHour, @NonNull WheelView wlSec) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.tvCenter = tvCenter;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vTop = vTop;
    this.wlHour = wlHour;
    this.wlSec = wlSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerclockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams.
    // The caller gets them only when it adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to build the root's LayoutParams without
    // attaching it. The attach is then done by hand below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_playerclock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerclockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the latest lookup, so when a lookup returns null, breaking out
    // leaves it naming that view. Lookups run in this order and stop at the first miss, so only
    // one missing id is ever reported.
    missingId: {
      id = R.id.iv_cancle;
      ImageView ivCancle = rootView.findViewById(id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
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

      id = R.id.wl_hour;
      WheelView wlHour = rootView.findViewById(id);
      if (wlHour == null) {
        break missingId;
      }

      id = R.id.wl_sec;
      WheelView wlSec = rootView.findViewById(id);
      if (wlSec == null) {
        break missingId;
      }

      // This point is reached only when all eight lookups succeeded. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogPlayerclockBinding((ConstraintLayout) rootView, ivCancle, tvCenter, tvGo,
          tvTitle, vBg, vTop, wlHour, wlSec);
    }
    // Example: if iv_cancle is found but tv_center is not, id still equals R.id.tv_center here.
    // getResourceName then turns it into a "package:id/tv_center" style name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
