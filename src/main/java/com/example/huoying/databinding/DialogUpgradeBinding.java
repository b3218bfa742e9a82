/*
 * Binds the dialog_upgrade layout: a ConstraintLayout root holding six TextViews, cancel, confirm,
 * tvContent, tvTitle, tvUpdateTime and tvVersion. Callers get a binding from inflate, which builds
 * the view tree, or from bind, which checks a tree they already hold. Both end in bind's ordered
 * lookups. Only a complete set of non-null views reaches the private constructor, and getRoot
 * returns the root it was given.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogUpgradeBinding implements ViewBinding {
  /**
   * Private root; the TextView fields below are found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private DialogUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree unattached, with no parent LayoutParams applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent. addView then
    // attaches it when requested, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // cancel is checked first and tvVersion last. If both tvContent and tvVersion are absent, only
    // tvContent is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = rootView.findViewById(R.id.tvUpdateTime);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(R.id.tvVersion);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new DialogUpgradeBinding((ConstraintLayout) rootView, cancel, confirm, tvContent,
          tvTitle, tvUpdateTime, tvVersion);
    }
    // The exception names the missing view through its resource name instead of the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
