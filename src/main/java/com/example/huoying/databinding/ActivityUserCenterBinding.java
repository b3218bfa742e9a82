/*
 * Gives typed, non-null access to the views of the activity_user_center layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, and bind can also be called on a view
 * already inflated from that layout. bind looks up each of the 29 child ids in a fixed order and
 * passes them all to the private constructor. If any one is absent, it throws a
 * NullPointerException naming that id instead of returning a partly filled binding.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * final and set to a view that was found. Callers can use the fields without null checks.
 */
public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final TextView ivBuy;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUserCenterLogo;

  @NonNull
  public final ImageView ivUserCenterLogout;

  @NonNull
  public final TextView ivUserCenterRedeemCode;

  @NonNull
  public final ImageView ivUserCenterShare;

  @NonNull
  public final ImageView ivUserCenterSignIn;

  @NonNull
  public final ImageView ivUserCenterVipBiaoshi;

  @NonNull
  public final ImageView ivUserCenterVipRecharge;

  @NonNull
  public final LinearLayout layoutName;

  /**
   * Typed only as View, so bind accepts whatever view class carries the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llDelUser;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTextStyle;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llViewStyle;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrain;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserCenterServices;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipInfo;

  private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageVip,
      @NonNull TextView ivBuy, @NonNull ImageView ivFinish, @NonNull ImageView ivIcon,
      @NonNull ImageView ivUserCenterLogo, @NonNull ImageView ivUserCenterLogout,
      @NonNull TextView ivUserCenterRedeemCode, @NonNull ImageView ivUserCenterShare,
      @NonNull ImageView ivUserCenterSignIn, @NonNull ImageView ivUserCenterVipBiaoshi,
      @NonNull ImageView ivUserCenterVipRecharge, @NonNull LinearLayout layoutName, @NonNull View line,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llDelUser,
      @NonNull ConstraintLayout llLeft, @NonNull LinearLayout llService,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llTextStyle,
      @NonNull LinearLayout llUpdate, @NonNull LinearLayout llViewStyle, @NonNull TextView tvIntegral,
      @NonNull TextView tvLogin, @NonNull TextView tvTitle, @NonNull TextView tvTrain,
      @NonNull TextView tvUser, @NonNull TextView tvUserCenterServices, @NonNull TextView tvVersion,
      @NonNull TextView tvVipInfo) {
    this.rootView = rootView;
    this.imageVip = imageVip;
    this.ivBuy = ivBuy;
    this.ivFinish = ivFinish;
    this.ivIcon = ivIcon;
    this.ivUserCenterLogo = ivUserCenterLogo;
    this.ivUserCenterLogout = ivUserCenterLogout;
    this.ivUserCenterRedeemCode = ivUserCenterRedeemCode;
    this.ivUserCenterShare = ivUserCenterShare;
    this.ivUserCenterSignIn = ivUserCenterSignIn;
    this.ivUserCenterVipBiaoshi = ivUserCenterVipBiaoshi;
    this.ivUserCenterVipRecharge = ivUserCenterVipRecharge;
    this.layoutName = layoutName;
    this.line = line;
    this.llAbout = llAbout;
    this.llDelUser = llDelUser;
    this.llLeft = llLeft;
    this.llService = llService;
    this.llSetting = llSetting;
    this.llTextStyle = llTextStyle;
    this.llUpdate = llUpdate;
    this.llViewStyle = llViewStyle;
    this.tvIntegral = tvIntegral;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
    this.tvTrain = tvTrain;
    this.tvUser = tvUser;
    this.tvUserCenterServices = tvUserCenterServices;
    this.tvVersion = tvVersion;
    this.tvVipInfo = tvVipInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind. When the binding came from inflate, this is
    // the layout's top view.
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters matching it. Attaching is never
    // done here, because an inflate call that attaches returns the parent instead of the layout
    // root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any addView, so a layout lacking a required id throws here while its root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id that just failed. For
      // example, if both ll_left and tv_login are absent, ll_left is checked first and is the only
      // one reported.
      id = R.id.image_vip;
      // The found view is assigned to the declared type. A view of another class under this id
      // fails with a ClassCastException rather than the missing-view error.
      ImageView imageVip = rootView.findViewById(id);
      if (imageVip == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      TextView ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_center_logo;
      ImageView ivUserCenterLogo = rootView.findViewById(id);
      if (ivUserCenterLogo == null) {
        break missingId;
      }

      id = R.id.iv_user_center_logout;
      ImageView ivUserCenterLogout = rootView.findViewById(id);
      if (ivUserCenterLogout == null) {
        break missingId;
      }

      id = R.id.iv_user_center_redeem_code;
      TextView ivUserCenterRedeemCode = rootView.findViewById(id);
      if (ivUserCenterRedeemCode == null) {
        break missingId;
      }

      id = R.id.iv_user_center_share;
      ImageView ivUserCenterShare = rootView.findViewById(id);
      if (ivUserCenterShare == null) {
        break missingId;
      }

      id = R.id.iv_user_center_sign_in;
      ImageView ivUserCenterSignIn = rootView.findViewById(id);
      if (ivUserCenterSignIn == null) {
        break missingId;
      }

      id = R.id.iv_user_center_vip_biaoshi;
      ImageView ivUserCenterVipBiaoshi = rootView.findViewById(id);
      if (ivUserCenterVipBiaoshi == null) {
        break missingId;
      }

      id = R.id.iv_user_center_vip_recharge;
      ImageView ivUserCenterVipRecharge = rootView.findViewById(id);
      if (ivUserCenterVipRecharge == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_del_user;
      LinearLayout llDelUser = rootView.findViewById(id);
      if (llDelUser == null) {
        break missingId;
      }

      id = R.id.ll_left;
      ConstraintLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_text_style;
      LinearLayout llTextStyle = rootView.findViewById(id);
      if (llTextStyle == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.ll_view_style;
      LinearLayout llViewStyle = rootView.findViewById(id);
      if (llViewStyle == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_train;
      TextView tvTrain = rootView.findViewById(id);
      if (tvTrain == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_center_services;
      TextView tvUserCenterServices = rootView.findViewById(id);
      if (tvUserCenterServices == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = rootView.findViewById(id);
      if (tvVipInfo == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. Even then, the cast throws a
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityUserCenterBinding((ConstraintLayout) rootView, imageVip, ivBuy, ivFinish,
          ivIcon, ivUserCenterLogo, ivUserCenterLogout, ivUserCenterRedeemCode, ivUserCenterShare,
          ivUserCenterSignIn, ivUserCenterVipBiaoshi, ivUserCenterVipRecharge, layoutName, line,
          llAbout, llDelUser, llLeft, llService, llSetting, llTextStyle, llUpdate, llViewStyle,
          tvIntegral, tvLogin, tvTitle, tvTrain, tvUser, tvUserCenterServices, tvVersion, tvVipInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
