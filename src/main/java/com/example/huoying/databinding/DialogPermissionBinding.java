/*
 * Binds the dialog_permission layout, rooted at a ConstraintLayout, to seven final child-view
 * fields. inflate builds the tree and passes the root to bind, which looks up but_layout,
 * tv_cancel, tvContent, tvInfo, tv_ok, tvTitle and v_line in that order. The first lookup that
 * returns null ends the search and turns into a NullPointerException naming that ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout butLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout butLayout, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvInfo, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.butLayout = butLayout;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root gets layout params from parent if one is
    // given and is attached only by the addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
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

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Camel-case IDs such as tvInfo sit beside snake_case ones like tv_ok; each constant must
      // match the layout's android:id exactly or this lookup returns null.
      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all seven
      // children were found.
      return new DialogPermissionBinding((ConstraintLayout) rootView, butLayout, tvCancel, tvContent,
          tvInfo, tvOk, tvTitle, vLine);
    }
    // E.g. if only v_line is missing, the six earlier lookups succeed, id is left at R.id.v_line,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
