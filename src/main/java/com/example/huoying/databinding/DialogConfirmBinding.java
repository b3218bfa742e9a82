/*
 * Binds the dialog_confirm layout, whose root is a RelativeLayout, to six typed child-view fields.
 * inflate builds the tree and passes the root to bind, which checks the six required IDs in a
 * fixed order and throws on the first one missing. Callers then use the final fields and getRoot
 * without any further lookups.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout butLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogConfirmBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout butLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.butLayout = butLayout;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies the root's
    // layout params; the attach then happens by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the code after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.but_layout;
      LinearLayout butLayout = rootView.findViewById(id);
      if (butLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // IDs here mix snake_case and camelCase (tvContent, tvTitle), so each constant must match
      // the layout's android:id exactly or the lookup returns null.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      // Throws ClassCastException if the bound root is not a RelativeLayout, even when all six
      // children exist.
      return new DialogConfirmBinding((RelativeLayout) rootView, butLayout, tvCancel, tvContent,
          tvOk, tvTitle, vLine);
    }
    // E.g. with tv_ok absent, id is R.id.tv_ok here and getResourceName yields its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
