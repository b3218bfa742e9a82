/*
 * Binds the item_vip_date layout, whose root is a LinearLayout with one required text view,
 * tv_history. bind either wraps the two or throws a NullPointerException naming tv_history.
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

public final class ItemVipDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistory;

  private ItemVipDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Any attaching is
    // done by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_vip_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipDateBinding bind(@NonNull View rootView) {
    // With a single lookup, a break always leaves id equal to R.id.tv_history.
    int id;
    missingId: {
      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example if a
      // child view is passed to bind.
      return new ItemVipDateBinding((LinearLayout) rootView, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
