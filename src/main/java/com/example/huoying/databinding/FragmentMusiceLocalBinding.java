/*
 * Holds typed references to the views of the fragment_musice_local layout: a LinearLayout row, a
 * MyRecyclerView, three TextViews and two included sub-layouts. inflate creates the layout and
 * defers to bind, which can also take an already inflated root. bind looks the views up in a fixed
 * order and turns each included layout's root into its own binding. It builds the holder only when
 * all seven are found and otherwise throws.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class FragmentMusiceLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyBinding emptyLayout;

  @NonNull
  public final LinearLayout llSwitchTab;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final CommonSearchBinding searchLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private FragmentMusiceLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyBinding emptyLayout, @NonNull LinearLayout llSwitchTab,
      @NonNull MyRecyclerView rv, @NonNull CommonSearchBinding searchLayout, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.llSwitchTab = llSwitchTab;
    this.rv = rv;
    this.searchLayout = searchLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusiceLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater resolves no layout params for the root, so a caller that later
    // adds it to a container without params gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusiceLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than the inflater; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_musice_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusiceLocalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, when a lookup returns null and breaks out, the
    // error path still knows which id failed. For example, a layout lacking tv_2 stops there and
    // never looks up tv_3.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyBinding binding_emptyLayout = EmptyBinding.bind(emptyLayout);

      id = R.id.ll_switch_tab;
      LinearLayout llSwitchTab = rootView.findViewById(id);
      if (llSwitchTab == null) {
        break missingId;
      }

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

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a ConstraintLayout.
      return new FragmentMusiceLocalBinding((ConstraintLayout) rootView, binding_emptyLayout,
          llSwitchTab, rv, binding_searchLayout, tv1, tv2, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
