/*
 * Gives typed, non-null access to the views of the dialog_save_pic layout: a button row, an
 * EditText, cancel and ok texts, a title, and a line view. Unlike the ConstraintLayout bindings,
 * its root is a LinearLayout, and getRoot returns that type. Inflation through inflate feeds the
 * new tree to bind. bind checks six ids in turn and either stores them all or throws with the
 * first missing id.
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

public final class DialogSavePicBinding implements ViewBinding {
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

  private DialogSavePicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout butLayout,
      @NonNull EditText et, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @NonNull View vLine) {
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
  public static DialogSavePicBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is detached and has no parent-derived LayoutParams. The caller places it,
    // for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below. Calling with attachToParent true and a
    // null parent fails there.
    View root = inflater.inflate(R.layout.dialog_save_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavePicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id before calling findViewById. The id in hand at a break is therefore
    // exactly the view that was not found.
    missingId: {
      id = R.id.but_layout;
      LinearLayout butLayout = rootView.findViewById(id);
      if (butLayout == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all six views were found. The LinearLayout cast matches the field type,
      // so a layout with another root class throws ClassCastException here.
      return new DialogSavePicBinding((LinearLayout) rootView, butLayout, et, tvCancel, tvOk,
          tvTitle, vLine);
    }
    // The message uses the id's resource name, not its integer value, for example a
    // "package:id/tv_ok" style name when tv_ok is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
