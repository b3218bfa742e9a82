/*
 * Binds the activity_apps layout: a LinearLayout holding a MyRecyclerView and an included title
 * section wrapped in a CommonTitleBinding. inflate builds the tree and passes its root to bind.
 * bind finds rv and then the title, and builds the instance only when both exist. Otherwise it
 * throws a NullPointerException naming the missing ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class ActivityAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityAppsBinding(@NonNull LinearLayout rootView, @NonNull MyRecyclerView rv,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.activity_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // findViewById takes its type from the assignment, so a view with this ID of another class
      // fails with ClassCastException, not with the missing-ID error.
      MyRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // rv is confirmed before this runs, so a missing rv is reported before the title's own views
      // are resolved.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityAppsBinding((LinearLayout) rootView, rv, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
