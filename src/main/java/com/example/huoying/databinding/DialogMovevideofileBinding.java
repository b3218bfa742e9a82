/*
 * Binds the dialog_movevideofile layout, a ConstraintLayout root with a MyRecyclerView and a
 * TextView, to final fields; inflate creates the tree and bind resolves localRv then tvCancel,
 * throwing a NullPointerException that names the first ID not found.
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

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class DialogMovevideofileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView localRv;

  @NonNull
  public final TextView tvCancel;

  private DialogMovevideofileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView localRv, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.localRv = localRv;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMovevideofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMovevideofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater only uses parent for the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_movevideofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMovevideofileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.localRv;
      // The generic findViewById result is cast to MyRecyclerView on assignment, so a different
      // view type under this ID throws ClassCastException instead of reaching the null check.
      MyRecyclerView localRv = rootView.findViewById(id);
      if (localRv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogMovevideofileBinding((ConstraintLayout) rootView, localRv, tvCancel);
    }
    // E.g. with localRv present but tvCancel absent, id is R.id.tvCancel and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
