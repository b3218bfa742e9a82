/*
 * Binds the dialog_myrequestadd layout, a ConstraintLayout root, to ten final fields: five
 * EditTexts, an ImageView, two TextViews and two plain views. inflate creates the tree and hands
 * the root to bind, which finds each ID in turn and throws on the first one absent. An instance
 * exists only when all ten were found, so no field is ever null.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogMyrequestaddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAuthor;

  @NonNull
  public final EditText etMode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etReward;

  @NonNull
  public final EditText etType;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  private DialogMyrequestaddBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAuthor, @NonNull EditText etMode, @NonNull EditText etName,
      @NonNull EditText etReward, @NonNull EditText etType, @NonNull ImageView ivCancle,
      @NonNull TextView tvConfirm, @NonNull TextView tvReset, @NonNull View vBg,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.etAuthor = etAuthor;
    this.etMode = etMode;
    this.etName = etName;
    this.etReward = etReward;
    this.etType = etType;
    this.ivCancle = ivCancle;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.vBg = vBg;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyrequestaddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyrequestaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below; parent still shapes the root's layout
    // params, and must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_myrequestadd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyrequestaddBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can still read the last ID tried.
    int id;
    missingId: {
      id = R.id.et_author;
      // A view with this ID that is not an EditText throws ClassCastException here, because the
      // generic result is cast on assignment.
      EditText etAuthor = rootView.findViewById(id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.et_mode;
      EditText etMode = rootView.findViewById(id);
      if (etMode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_reward;
      EditText etReward = rootView.findViewById(id);
      if (etReward == null) {
        break missingId;
      }

      id = R.id.et_type;
      EditText etType = rootView.findViewById(id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.iv_cancle;
      ImageView ivCancle = rootView.findViewById(id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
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

      // Ten children in constructor order; the root cast needs the layout's root to be a
      // ConstraintLayout.
      return new DialogMyrequestaddBinding((ConstraintLayout) rootView, etAuthor, etMode, etName,
          etReward, etType, ivCancle, tvConfirm, tvReset, vBg, vTop);
    }
    // E.g. if the five EditTexts and iv_cancle are found but tv_confirm is not, id is
    // R.id.tv_confirm here, and tv_reset, v_bg and v_top are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
