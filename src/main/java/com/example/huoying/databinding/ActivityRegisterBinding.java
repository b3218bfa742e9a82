/*
 * Binds the activity_register layout, whose root is a ConstraintLayout, to typed fields for its
 * button, check box, text inputs, images and labels. The two inflate methods create the view tree
 * and hand it to bind. bind looks up each id in turn, then either constructs the object with every
 * view or throws for the first id it cannot find. After construction the fields never change, and
 * each refers to a view inside the tree from getRoot.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts to ConstraintLayout, so a root of another class
   * fails with ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAccountLogin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText etInvite;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etTestCode;

  @NonNull
  public final EditText etUser;

  /**
   * Filled from R.id.ivBack, which is camel case, while ivLogo comes from the snake-case
   * R.id.iv_logo. Both map to the same field naming style.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llLoginContent;

  @NonNull
  public final TextView tvLoginInfo;

  @NonNull
  public final TextView tvLoginPhoneNumber;

  @NonNull
  public final TextView tvRegisterInvite;

  @NonNull
  public final TextView tvRegisterPassword;

  @NonNull
  public final TextView tvRegisterPhone;

  /**
   * Filled from the camel-case R.id.tvRegisterProtocol, while the other tvRegister fields use
   * snake-case ids.
   */
  @NonNull
  public final TextView tvRegisterProtocol;

  @NonNull
  public final TextView tvRegisterTest;

  @NonNull
  public final TextView tvSendCode;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAccountLogin, @NonNull CheckBox checkBox, @NonNull EditText etInvite,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull EditText etTestCode,
      @NonNull EditText etUser, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llLoginContent, @NonNull TextView tvLoginInfo,
      @NonNull TextView tvLoginPhoneNumber, @NonNull TextView tvRegisterInvite,
      @NonNull TextView tvRegisterPassword, @NonNull TextView tvRegisterPhone,
      @NonNull TextView tvRegisterProtocol, @NonNull TextView tvRegisterTest,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.buttonAccountLogin = buttonAccountLogin;
    this.checkBox = checkBox;
    this.etInvite = etInvite;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etTestCode = etTestCode;
    this.etUser = etUser;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.llLoginContent = llLoginContent;
    this.tvLoginInfo = tvLoginInfo;
    this.tvLoginPhoneNumber = tvLoginPhoneNumber;
    this.tvRegisterInvite = tvRegisterInvite;
    this.tvRegisterPassword = tvRegisterPassword;
    this.tvRegisterPhone = tvRegisterPhone;
    this.tvRegisterProtocol = tvRegisterProtocol;
    this.tvRegisterTest = tvRegisterTest;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are not applied until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only takes layout params from parent.
    // Attaching is left to addView below, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing id throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Lookups run in alphabetical order of field names, starting with button_account_login. When
    // several ids are absent, only the first in this order ends up in id and the message.
    missingId: {
      id = R.id.button_account_login;
      // A view with this id that is not a Button raises ClassCastException here, because the
      // generic findViewById inserts a cast.
      Button buttonAccountLogin = rootView.findViewById(id);
      if (buttonAccountLogin == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.et_invite;
      EditText etInvite = rootView.findViewById(id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_test_code;
      EditText etTestCode = rootView.findViewById(id);
      if (etTestCode == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = rootView.findViewById(id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The player binding also uses R.id.iv_logo. Each bind searches only the subtree of the root
      // it is given, so the shared id resolves within this layout.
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

      id = R.id.tv_login_info;
      TextView tvLoginInfo = rootView.findViewById(id);
      if (tvLoginInfo == null) {
        break missingId;
      }

      id = R.id.tv_login_phone_number;
      TextView tvLoginPhoneNumber = rootView.findViewById(id);
      if (tvLoginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_register_invite;
      TextView tvRegisterInvite = rootView.findViewById(id);
      if (tvRegisterInvite == null) {
        break missingId;
      }

      id = R.id.tv_register_password;
      TextView tvRegisterPassword = rootView.findViewById(id);
      if (tvRegisterPassword == null) {
        break missingId;
      }

      id = R.id.tv_register_phone;
      TextView tvRegisterPhone = rootView.findViewById(id);
      if (tvRegisterPhone == null) {
        break missingId;
      }

      id = R.id.tvRegisterProtocol;
      TextView tvRegisterProtocol = rootView.findViewById(id);
      if (tvRegisterProtocol == null) {
        break missingId;
      }

      id = R.id.tv_register_test;
      TextView tvRegisterTest = rootView.findViewById(id);
      if (tvRegisterTest == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. The views may sit at any depth below the root,
      // since findViewById searches the whole subtree.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, buttonAccountLogin, checkBox,
          etInvite, etPassword, etPhone, etTestCode, etUser, ivBack, ivLogo, llLoginContent,
          tvLoginInfo, tvLoginPhoneNumber, tvRegisterInvite, tvRegisterPassword, tvRegisterPhone,
          tvRegisterProtocol, tvRegisterTest, tvSendCode);
    }
    // Example: if et_phone is absent, the block exits with id equal to R.id.et_phone.
    // getResourceName gives package:id/et_phone, which is appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through either inflate method to the caller unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
