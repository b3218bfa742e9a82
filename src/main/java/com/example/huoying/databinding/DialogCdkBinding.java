/*
 * Binds the dialog_cdk layout to typed fields so callers need no lookups of their own. Either
 * inflate overload builds the view tree and hands its root to bind, which finds each required
 * child by ID and throws on the first one absent. The resulting instance is immutable, and getRoot
 * returns the LinearLayout to place in a dialog.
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

public final class DialogCdkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout butLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogCdkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout butLayout,
      @NonNull EditText etContent, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.butLayout = butLayout;
    this.etContent = etContent;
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
  public static DialogCdkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so layout_ attributes on
    // the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params here; attaching is done just
    // below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_cdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCdkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.but_layout;
      LinearLayout butLayout = rootView.findViewById(id);
      if (butLayout == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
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

      return new DialogCdkBinding((LinearLayout) rootView, butLayout, etContent, tvCancel, tvOk,
          tvTitle, vLine);
    }
    // Reached only by break: if but_layout and etContent are found but tv_cancel is not, id equals
    // R.id.tv_cancel and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
