/*
 * Gives typed access to the views of the fragment_musice_collect layout. Both inflate overloads
 * create the layout and pass its root to bind. bind also accepts a root inflated elsewhere. It
 * finds each required view by id, wraps the two included sub-layouts in their own binding objects
 * and keeps all of them in final fields.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class FragmentMusiceCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyBinding emptyLayout;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final CommonSearchBinding searchLayout;

  private FragmentMusiceCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyBinding emptyLayout, @NonNull MyRecyclerView rv,
      @NonNull CommonSearchBinding searchLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rv = rv;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusiceCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusiceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params.
    // Attaching happens by hand below, which means attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_musice_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusiceCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with id still holding the id just tried,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyBinding binding_emptyLayout = EmptyBinding.bind(emptyLayout);

      id = R.id.rv;
      MyRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }
      CommonSearchBinding binding_searchLayout = CommonSearchBinding.bind(searchLayout);

      return new FragmentMusiceCollectBinding((ConstraintLayout) rootView, binding_emptyLayout, rv,
          binding_searchLayout);
    }
    // getResourceName renders the int as package:id/entry; if only searchLayout were absent, the
    // message would end in id/searchLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
