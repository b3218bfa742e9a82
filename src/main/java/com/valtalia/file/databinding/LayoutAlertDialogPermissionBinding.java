/*
 * Holds typed references to the views of the permission alert dialog layout. Each inflate builds
 * the layout's view tree and passes its root to bind. bind looks up each child by id, fills the
 * final fields once through the private constructor, and throws with the resource name if any view
 * is absent.
 */
package com.valtalia.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtalia.file.R;

public final class LayoutAlertDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  private LayoutAlertDialogPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView content,
      @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards; when attachToParent is true the
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_alert_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertDialogPermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, skipping
    // the return so control reaches the exception below.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise it throws a
      // ClassCastException.
      return new LayoutAlertDialogPermissionBinding((RelativeLayout) rootView, btnLeft, btnRight,
          content, line1, line2);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
