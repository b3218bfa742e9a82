/*
 * Binds the activity_buy_ercode layout: a GridView, an included title section wrapped in a
 * CommonTitleBinding, and the LinearLayout root, which is also exposed as main. inflate builds the
 * tree and passes the root to bind. bind resolves the children in order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityBuyErcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView list;

  /**
   * The same object as the root, so main and getRoot() always return one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityBuyErcodeBinding(@NonNull LinearLayout rootView, @NonNull GridView list,
      @NonNull LinearLayout main, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.list = list;
    this.main = main;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyErcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyErcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; addView below performs any attaching.
    View root = inflater.inflate(R.layout.activity_buy_ercode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyErcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      GridView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The root itself needs no lookup and so can never be reported missing; it fails only if the
      // root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs after list is confirmed, so a missing list is reported before the title's inner views
      // are touched.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityBuyErcodeBinding((LinearLayout) rootView, list, main, binding_title);
    }
    // id holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
