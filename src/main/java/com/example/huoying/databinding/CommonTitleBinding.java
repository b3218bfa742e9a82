/*
 * Binds the common_title layout, the title bar that ActivityWebBinding and ActivityWeiChatBinding
 * bind through their own title field. bind requires ivFinish, ivStart and tvTitle under the root
 * and exposes the root a second time as rootHead.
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

import com.example.huoying.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivStart;

  /**
   * Same object as getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootHead;

  @NonNull
  public final TextView tvTitle;

  private CommonTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivStart, @NonNull ConstraintLayout rootHead, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivStart = ivStart;
    this.rootHead = rootHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches only the view passed in and its descendants. When this class is
      // bound from a parent layout's title view, ivFinish is therefore found inside that title and
      // not elsewhere in the screen.
      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      // rootHead needs no lookup because it is the root. The cast runs between the ivStart and
      // tvTitle lookups, so a root that is not a ConstraintLayout throws ClassCastException before
      // tvTitle is checked.
      ConstraintLayout rootHead = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonTitleBinding((ConstraintLayout) rootView, ivFinish, ivStart, rootHead,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
