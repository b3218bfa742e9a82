/*
 * Holds typed references to the activity_vip_list layout's RecyclerView, two TextViews and a title
 * section wrapped in its own CommonTitleBinding. inflate produces the root and passes it to bind,
 * which checks each required ID in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityVipListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested binding rather than a raw view, built in bind from the view found under R.id.title.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvPrice;

  private ActivityVipListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull CommonTitleBinding title, @NonNull TextView tvOK, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
    this.tvOK = tvOK;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root rather than parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Built as soon as the title view is found, before tvOK and tvPrice are looked up. It is
      // given only that title view, not the whole root.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvOK;
      TextView tvOK = rootView.findViewById(id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityVipListBinding((LinearLayout) rootView, rv, binding_title, tvOK, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
