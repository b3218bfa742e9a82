/*
 * Exposes the views of the dialog_playerpitch layout: two RecyclerViews, four text views, two
 * plain views, and the root ConstraintLayout under the public name root. Inflation through inflate
 * ends in bind, which also accepts an existing tree. bind casts the root first, then resolves the
 * eight child ids in order. It returns the binding only when every one is found; otherwise it
 * throws with the first missing id's name.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class DialogPlayerpitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvNewPitch;

  @NonNull
  public final RecyclerView rvOriginalPitch;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCurPitch;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  private DialogPlayerpitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvNewPitch,
      @NonNull RecyclerView rvOriginalPitch, @NonNull TextView tvAdd, @NonNull TextView tvCurPitch,
      @NonNull TextView tvReduce, @NonNull TextView tvReset, @NonNull View vBg,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.root = root;
    this.rvNewPitch = rvNewPitch;
    this.rvOriginalPitch = rvOriginalPitch;
    this.tvAdd = tvAdd;
    this.tvCurPitch = tvCurPitch;
    this.tvReduce = tvReduce;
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
  public static DialogPlayerpitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays unattached and
    // without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerpitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. If attachToParent is true, the explicit addView
    // attaches it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_playerpitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerpitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // The cast just above runs before any lookup. A root that is not a ConstraintLayout therefore
    // fails with ClassCastException before any missing-id check can report.
    int id;
    // Every lookup assigns id before searching. After a break, id is the value of the view that
    // came back null, which the code after this block relies on.
    missingId: {
      id = R.id.rv_new_pitch;
      RecyclerView rvNewPitch = rootView.findViewById(id);
      if (rvNewPitch == null) {
        break missingId;
      }

      id = R.id.rv_original_pitch;
      RecyclerView rvOriginalPitch = rootView.findViewById(id);
      if (rvOriginalPitch == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCurPitch;
      TextView tvCurPitch = rootView.findViewById(id);
      if (tvCurPitch == null) {
        break missingId;
      }

      id = R.id.tvReduce;
      TextView tvReduce = rootView.findViewById(id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tvReset;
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

      // rootView is cast again and root is the earlier cast of the same view, so both constructor
      // slots receive one object.
      return new DialogPlayerpitchBinding((ConstraintLayout) rootView, root, rvNewPitch,
          rvOriginalPitch, tvAdd, tvCurPitch, tvReduce, tvReset, vBg, vTop);
    }
    // Example: if rv_new_pitch and rv_original_pitch are found but tvAdd is not, id equals
    // R.id.tvAdd here. The message names tvAdd, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
