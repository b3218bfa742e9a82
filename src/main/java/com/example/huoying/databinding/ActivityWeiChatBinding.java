/*
 * Binds the activity_wei_chat layout: a LinearLayout root, a title bar bound through
 * CommonTitleBinding, and one TextView under tv_wei. inflate and bind follow the same path as the
 * other layout classes in this package, with bind doing every lookup.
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

public final class ActivityWeiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvWei;

  private ActivityWeiChatBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBinding title,
      @NonNull TextView tvWei) {
    this.rootView = rootView;
    this.title = title;
    this.tvWei = tvWei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wei_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeiChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // Looked up as a plain View because only CommonTitleBinding.bind needs it, and that call
      // checks the title's inner views itself.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates out unchanged, so the reported ID may belong
      // to the title layout rather than to this one.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_wei;
      TextView tvWei = rootView.findViewById(id);
      if (tvWei == null) {
        break missingId;
      }

      // Reached only if both the title and tv_wei were found; the root must be a LinearLayout.
      return new ActivityWeiChatBinding((LinearLayout) rootView, binding_title, tvWei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
