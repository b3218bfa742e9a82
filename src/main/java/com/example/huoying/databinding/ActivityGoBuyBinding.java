/*
 * Binds the activity_go_buy layout: an included title section wrapped in a CommonTitleBinding and
 * three image views, inside a LinearLayout root that is also exposed as main. inflate builds the
 * tree and passes the root to bind. bind takes the root as main, then resolves the title and the
 * three images in order. A missing child stops the process with a NullPointerException naming its
 * ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityGoBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root view, so it and getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * Typed as ImageView, despite its name; the tv1 ID must point to an ImageView or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tv1;

  @NonNull
  public final ImageView tv2;

  @NonNull
  public final ImageView tv3;

  private ActivityGoBuyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull CommonTitleBinding title, @NonNull ImageView tv1, @NonNull ImageView tv2,
      @NonNull ImageView tv3) {
    this.rootView = rootView;
    this.main = main;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_go_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main takes no lookup and cannot break out of the block, so id is always assigned by a
      // later step before the missing-ID path can read it.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // A view missing inside the title is not caught by this block; whatever
      // CommonTitleBinding.bind throws propagates directly.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv1;
      ImageView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ImageView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      ImageView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Reached only when the title and all three images exist.
      return new ActivityGoBuyBinding((LinearLayout) rootView, main, binding_title, tv1, tv2, tv3);
    }
    // id names the first lookup that returned null, for example the package:id/tv2 resource name
    // when only tv2 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
