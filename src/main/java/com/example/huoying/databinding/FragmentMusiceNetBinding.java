/*
 * Binds the fragment_musice_net layout, whose required views match those bound by
 * FragmentMusiceLocalBinding: an included empty layout, a LinearLayout row, a MyRecyclerView, an
 * included search layout and three TextViews. inflate produces the layout from the net resource
 * and passes the root to bind. bind resolves the views in a fixed order, builds nested bindings
 * for the two included layouts, and returns an immutable holder or throws for the first id it
 * cannot find.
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

public final class FragmentMusiceNetBinding implements ViewBinding {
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

  private FragmentMusiceNetBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMusiceNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusiceNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps control of attaching here. A non-null parent still
    // lends its layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_musice_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusiceNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to EmptyBinding.bind, so the
      // nested binding is built from the included root.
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

      return new FragmentMusiceNetBinding((ConstraintLayout) rootView, binding_emptyLayout,
          llSwitchTab, rv, binding_searchLayout, tv1, tv2, tv3);
    }
    // Reached only by a break; getResourceName maps the stored id to a name such as
    // package:id/ll_switch_tab when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
