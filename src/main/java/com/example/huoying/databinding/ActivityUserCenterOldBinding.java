/*
 * Gives typed access to the activity_user_center_old layout, a LinearLayout root with twelve child
 * views and one included title section. Both inflate methods end in bind. bind looks up each id in
 * order, wraps the title view in a CommonTitleBinding and hands everything to the private
 * constructor. It throws a NullPointerException naming the first id it cannot find.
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

public final class ActivityUserCenterOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llActive;

  @NonNull
  public final LinearLayout llApps;

  @NonNull
  public final LinearLayout llCheckVersion;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llWX;

  /**
   * Holds a nested binding rather than a view. Callers reach the title section's contents through
   * it, not through a view field here.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipDes;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityUserCenterOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llActive, @NonNull LinearLayout llApps,
      @NonNull LinearLayout llCheckVersion, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llSetting, @NonNull LinearLayout llWX,
      @NonNull CommonTitleBinding title, @NonNull TextView tvLogin, @NonNull TextView tvLogout,
      @NonNull TextView tvVersion, @NonNull TextView tvVipDes) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llActive = llActive;
    this.llApps = llApps;
    this.llCheckVersion = llCheckVersion;
    this.llFeedback = llFeedback;
    this.llPay = llPay;
    this.llSetting = llSetting;
    this.llWX = llWX;
    this.title = title;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
    this.tvVipDes = tvVipDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from one, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here, so bind always receives the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_user_center_old, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.llAbout;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llActive;
      LinearLayout llActive = rootView.findViewById(id);
      if (llActive == null) {
        break missingId;
      }

      id = R.id.llApps;
      LinearLayout llApps = rootView.findViewById(id);
      if (llApps == null) {
        break missingId;
      }

      id = R.id.llCheckVersion;
      LinearLayout llCheckVersion = rootView.findViewById(id);
      if (llCheckVersion == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llWX;
      LinearLayout llWX = rootView.findViewById(id);
      if (llWX == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View, because only its presence is checked here before it is handed
      // on to CommonTitleBinding.bind.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs before tvLogin and the later ids are looked up, so any exception from it propagates
      // out of bind ahead of a later missing-id error.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVipDes;
      TextView tvVipDes = rootView.findViewById(id);
      if (tvVipDes == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityUserCenterOldBinding((LinearLayout) rootView, llAbout, llActive, llApps,
          llCheckVersion, llFeedback, llPay, llSetting, llWX, binding_title, tvLogin, tvLogout,
          tvVersion, tvVipDes);
    }
    // The message carries the resource name of the id that was being looked up when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
