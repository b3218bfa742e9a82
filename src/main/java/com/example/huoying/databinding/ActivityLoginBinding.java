/*
 * Connects the root and ten required children of the activity_login layout, including the text
 * inputs et_password and etPhone, to public final fields. Callers get an instance from inflate,
 * which inflates the layout, attaches it only on request and then calls bind, or from bind on a
 * view they inflated themselves. bind walks the IDs in the order of the fields, stops at the first
 * one not found and throws, so none of the later IDs are checked.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose override narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAccountLogin;

  @NonNull
  public final Button buttonAccountRegister;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLoginContent;

  @NonNull
  public final TextView tvLoginPhoneNumber;

  @NonNull
  public final TextView tvLoginProtocol;

  /**
   * Private so an instance can only come from bind, after every argument was checked to be
   * non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAccountLogin, @NonNull Button buttonAccountRegister,
      @NonNull CheckBox checkBox, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull LinearLayout llLoginContent,
      @NonNull TextView tvLoginPhoneNumber, @NonNull TextView tvLoginProtocol) {
    this.rootView = rootView;
    this.buttonAccountLogin = buttonAccountLogin;
    this.buttonAccountRegister = buttonAccountRegister;
    this.checkBox = checkBox;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.llLoginContent = llLoginContent;
    this.tvLoginPhoneNumber = tvLoginPhoneNumber;
    this.tvLoginProtocol = tvLoginProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach even when the caller asks for it. The view is added below with
    // addView, and the parent, if any, still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_account_login;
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

      // The lookup searches only the subtree of rootView. An ID that exists in another layout
      // compiles, but it returns null here and ends in the missing-view error.
      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.tv_login_phone_number;
      TextView tvLoginPhoneNumber = rootView.findViewById(id);
      if (tvLoginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvLoginProtocol;
      TextView tvLoginProtocol = rootView.findViewById(id);
      if (tvLoginProtocol == null) {
        break missingId;
      }

      // Arguments are passed by position. Several neighbours share a type, so a swap against the
      // constructor's parameter list would still compile but bind the wrong views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonAccountLogin,
          buttonAccountRegister, checkBox, etPassword, etPhone, ivBack, ivLogo, llLoginContent,
          tvLoginPhoneNumber, tvLoginProtocol);
    }
    // Example: with tv_login_phone_number absent, the break leaves id set to that constant, and
    // the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
