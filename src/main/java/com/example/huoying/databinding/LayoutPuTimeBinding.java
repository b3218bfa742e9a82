/*
 * Binds the layout_pu_time layout. inflate builds the tree from the resource, may add it to a
 * parent, and passes the root to bind. bind looks up the delete, tv_m and tv_s views by id and
 * stores them as final fields, or throws an exception naming the first one it cannot find.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class LayoutPuTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final EditText tvM;

  @NonNull
  public final EditText tvS;

  private LayoutPuTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull EditText tvM, @NonNull EditText tvS) {
    this.rootView = rootView;
    this.delete = delete;
    this.tvM = tvM;
    this.tvS = tvS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPuTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPuTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pu_time, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPuTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Checked in this order, so with both delete and tv_s absent the message names delete.
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_m;
      EditText tvM = rootView.findViewById(id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tv_s;
      EditText tvS = rootView.findViewById(id);
      if (tvS == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, which is a
      // different error from a missing id.
      return new LayoutPuTimeBinding((LinearLayout) rootView, delete, tvM, tvS);
    }
    // Reached only by break, so id is the first missing view's id, reported as a
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
