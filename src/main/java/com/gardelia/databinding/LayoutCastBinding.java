/*
 * Maps the cast panel layout's list and four text views to typed fields, using the same
 * inflate-then-bind path. inflate builds the tree from the layout resource. bind resolves each
 * child by id in a fixed order and returns a binding only when all five are found, casting the
 * root to ConstraintLayout.
 */
package com.gardelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardelia.R;

public final class LayoutCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvStatus;

  private LayoutCastBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvClose, @NonNull TextView tvHelp, @NonNull TextView tvRefresh,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvClose = tvClose;
    this.tvHelp = tvHelp;
    this.tvRefresh = tvRefresh;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the root's layout params are generated from it. Attachment is left
    // to the explicit addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rv, tvClose, tvHelp, tvRefresh, tvStatus in that order. The first null breaks
    // out of the block with id left on that view, so the exception names it and skips the
    // remaining checks.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new LayoutCastBinding((ConstraintLayout) rootView, rv, tvClose, tvHelp, tvRefresh,
          tvStatus);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A missing
    // view surfaces as a thrown NullPointerException rather than a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
