/*
 * Binds the activity_choose_home layout: an included title section wrapped in a
 * CommonTitleBinding, plus two text views, inside a LinearLayout root. inflate builds the tree and
 * hands its root to bind. bind resolves the title first and then the two text views in turn. It
 * returns an instance only when all are present, and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityChooseHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the included title view, not the title view itself.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  private ActivityChooseHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding title, @NonNull TextView tvOne, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.title = title;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_choose_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because title is resolved first, its nested binding is built even when a later text view
      // turns out to be missing, and the error then names that text view.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The tv_one layout ID is exposed as the field tvOne.
      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      return new ActivityChooseHomeBinding((LinearLayout) rootView, binding_title, tvOne, tvTwo);
    }
    // Reached only by a break, so id is always the ID of a lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
