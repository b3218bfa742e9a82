/*
 * Binds the dialog_edit layout, rooted at a LinearLayout, to typed fields including the EditText
 * et0. inflate creates the tree and delegates to bind, which resolves six required IDs one after
 * another and throws naming the first one not found. The fields are final, so each instance always
 * refers to the views it was bound with.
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

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout butLayout;

  @NonNull
  public final EditText et0;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout butLayout,
      @NonNull EditText et0, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.butLayout = butLayout;
    this.et0 = et0;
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
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the root layout params from parent either
    // way, but attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.but_layout;
      LinearLayout butLayout = rootView.findViewById(id);
      if (butLayout == null) {
        break missingId;
      }

      // findViewById is generic, so a view with this ID that is not an EditText fails with
      // ClassCastException on assignment rather than returning null.
      id = R.id.et0;
      EditText et0 = rootView.findViewById(id);
      if (et0 == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new DialogEditBinding((LinearLayout) rootView, butLayout, et0, tvCancel, tvOk, tvTitle,
          vLine);
    }
    // Only a break gets here; e.g. if tvTitle is missing, id holds R.id.tvTitle because every
    // earlier lookup succeeded and overwrote it in turn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
