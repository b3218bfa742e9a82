/*
 * Binds the dialog_video_delete layout: a LinearLayout root with the LinearLayout butLayout, four
 * TextViews and a View named vLine. bind walks the six ids in field order, records each one before
 * its lookup, and gives up at the first one that is absent. The inflate methods are thin wrappers
 * that build the tree and then call bind. The resulting holder is fixed at construction, and
 * getRoot returns the root passed to bind.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogVideoDeleteBinding implements ViewBinding {
  /**
   * Private LinearLayout root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so a binding exists only once bind has found all six children.
   */
  private DialogVideoDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout butLayout, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull View vLine) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller gets a detached root to attach later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so bind always receives the layout root. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_video_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // The ids mix tv_cancel and tvContent styles, and each must match the layout. If tv_ok is
    // absent, id holds R.id.tv_ok at the break, and tv_title and v_line are not searched.
    missingId: {
      id = R.id.but_layout;
      LinearLayout butLayout = rootView.findViewById(R.id.but_layout);
      if (butLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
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

      // Reached only when all six lookups are non-null. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogVideoDeleteBinding((LinearLayout) rootView, butLayout, tvCancel, tvContent,
          tvOk, tvTitle, vLine);
    }
    // Reached only through a break; converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
