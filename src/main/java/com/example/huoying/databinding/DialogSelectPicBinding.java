/*
 * Binds the dialog_select_pic layout, whose LinearLayout root holds an EditText, three TextViews,
 * a View named vLine and the LinearLayout butLayout. Both inflate methods route through bind. bind
 * finds the six children in a fixed order and only then builds the holder, so a returned binding
 * never has a null field. getRoot hands back the same root that bind received.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogSelectPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout butLayout;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogSelectPicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout butLayout, @NonNull EditText et, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.butLayout = butLayout;
    this.et = et;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, leaving the returned root detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false and attaching is done by addView below, so the binding is
    // always built on the layout's own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in field order: but_layout, et, tv_cancel, tv_ok, tv_title, v_line. If tv_ok is
    // absent, id holds R.id.tv_ok at the break, and tv_title and v_line are never searched.
    missingId: {
      id = R.id.but_layout;
      LinearLayout butLayout = rootView.findViewById(R.id.but_layout);
      if (butLayout == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(R.id.et);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(R.id.tv_ok);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other type throws
      // ClassCastException here, even though every lookup passed.
      return new DialogSelectPicBinding((LinearLayout) rootView, butLayout, et, tvCancel, tvOk,
          tvTitle, vLine);
    }
    // getResourceName gives the package-qualified name of the failing id, so the message points to
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
