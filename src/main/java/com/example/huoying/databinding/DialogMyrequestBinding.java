/*
 * Binds the dialog_myrequest layout, a ConstraintLayout root with twelve required child views, to
 * final typed fields. inflate builds the tree and passes its root to bind, which resolves the IDs
 * in a fixed order from iv_cancle to v_top and stops at the first one not found. Only a fully
 * resolved tree yields an instance, so callers can use every field without null checks.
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

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class DialogMyrequestBinding implements ViewBinding {
  /**
   * Private so callers see the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final LinearLayout llfrom;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  private DialogMyrequestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancle,
      @NonNull LinearLayout llfrom, @NonNull MyRecyclerView rv, @NonNull TextView tvAuthor,
      @NonNull TextView tvMake, @NonNull TextView tvMode, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvReward, @NonNull TextView tvType,
      @NonNull View vBg, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.llfrom = llfrom;
    this.rv = rv;
    this.tvAuthor = tvAuthor;
    this.tvMake = tvMake;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvReward = tvReward;
    this.tvType = tvType;
    this.vBg = vBg;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyrequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyrequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only supplies layout params, and the
    // addView below does the attaching, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_myrequest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyrequestBinding bind(@NonNull View rootView) {
    int id;
    // Each step below overwrites id before its lookup, so at any break id names exactly the view
    // that was missing.
    missingId: {
      id = R.id.iv_cancle;
      ImageView ivCancle = rootView.findViewById(id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.llfrom;
      LinearLayout llfrom = rootView.findViewById(id);
      if (llfrom == null) {
        break missingId;
      }

      id = R.id.rv;
      // findViewById is generic; if the view with this ID is not a MyRecyclerView, the assignment
      // throws ClassCastException rather than yielding null.
      MyRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = rootView.findViewById(id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogMyrequestBinding((ConstraintLayout) rootView, ivCancle, llfrom, rv, tvAuthor,
          tvMake, tvMode, tvName, tvNum, tvReward, tvType, vBg, vTop);
    }
    // Order decides the report: if both tv_num and v_top are missing, the break at tv_num comes
    // first, so only R.id.tv_num is named and v_top is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
