/*
 * Gives typed access to the activity_video_online_search layout: a LinearLayout root with an
 * included empty section, a list view and an included title section. bind resolves the ids in the
 * order written, wrapping both sections in their own bindings. It throws a NullPointerException
 * naming the first id it cannot find.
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

public final class ActivityVideoOnlineSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyBinding empty;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * Only bind calls this, once all three ids have been found.
   */
  private ActivityVideoOnlineSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyBinding empty, @NonNull MyRecyclerView rv, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.empty = empty;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoOnlineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoOnlineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind gets the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_video_online_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoOnlineSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // Runs before rv and title are looked up, so an exception from EmptyBinding.bind leaves this
      // method first.
      EmptyBinding binding_empty = EmptyBinding.bind(empty);

      id = R.id.rv;
      MyRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // Reached only after all three lookups succeed.
      return new ActivityVideoOnlineSearchBinding((LinearLayout) rootView, binding_empty, rv,
          binding_title);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
