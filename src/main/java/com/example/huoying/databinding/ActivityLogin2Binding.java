/*
 * Looks up the eight required children of the activity_login2 layout and keeps them in public
 * final fields next to the ConstraintLayout root. The one-argument inflate delegates with no
 * parent, and the three-argument inflate inflates, attaches on request, then calls bind. bind
 * checks each ID in a fixed order and either returns a fully populated instance or throws on the
 * first absent view, so a returned object never holds a null field.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityLogin2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAccountLogin;

  @NonNull
  public final Button buttonAccountRegister;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLoginContent;

  @NonNull
  public final TextView tvProtocol;

  private ActivityLogin2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAccountLogin, @NonNull Button buttonAccountRegister,
      @NonNull CheckBox checkBox, @NonNull ImageView ivBack, @NonNull ImageView ivLoginWx,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llLoginContent,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.buttonAccountLogin = buttonAccountLogin;
    this.buttonAccountRegister = buttonAccountRegister;
    this.checkBox = checkBox;
    this.ivBack = ivBack;
    this.ivLoginWx = ivLoginWx;
    this.ivLogo = ivLogo;
    this.llLoginContent = llLoginContent;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a container;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so that flag requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_account_login;
      // findViewById takes its type from the variable, so a view with this ID of an incompatible
      // class throws ClassCastException here rather than breaking to the missing-ID error.
      Button buttonAccountLogin = rootView.findViewById(id);
      if (buttonAccountLogin == null) {
        break missingId;
      }

      id = R.id.button_account_register;
      Button buttonAccountRegister = rootView.findViewById(id);
      if (buttonAccountRegister == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_wx;
      ImageView ivLoginWx = rootView.findViewById(id);
      if (ivLoginWx == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_login_content;
      LinearLayout llLoginContent = rootView.findViewById(id);
      if (llLoginContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Every lookup above succeeded, but the cast also demands that the bound root is itself a
      // ConstraintLayout; otherwise ClassCastException is thrown.
      return new ActivityLogin2Binding((ConstraintLayout) rootView, buttonAccountLogin,
          buttonAccountRegister, checkBox, ivBack, ivLoginWx, ivLogo, llLoginContent, tvProtocol);
    }
    // id still holds the ID whose lookup failed. For example, it is R.id.iv_logo if ivLoginWx was
    // found but ivLogo was not, and getResourceName turns that into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
