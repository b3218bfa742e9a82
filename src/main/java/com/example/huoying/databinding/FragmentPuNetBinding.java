/*
 * Maps the fragment_pu_net layout to typed fields: a Button, an included empty layout, a
 * LinearLayout row, a MyRecyclerView and three TextViews, with no search layout. Either inflate
 * overload creates the view tree and sends its root through bind, which can also wrap a root made
 * elsewhere. bind checks each id in turn. It either returns a fully populated holder or throws a
 * NullPointerException naming the first id not found.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class FragmentPuNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn2;

  @NonNull
  public final EmptyBinding emptyLayout;

  @NonNull
  public final LinearLayout llSwitchTab;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private FragmentPuNetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn2,
      @NonNull EmptyBinding emptyLayout, @NonNull LinearLayout llSwitchTab,
      @NonNull MyRecyclerView rv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.btn2 = btn2;
    this.emptyLayout = emptyLayout;
    this.llSwitchTab = llSwitchTab;
    this.rv = rv;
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
  public static FragmentPuNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // to the parent by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_pu_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPuNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn2 is looked up first, so a layout missing both btn2 and tv_1 reports btn2. findViewById
      // also searches below the root, and a duplicated id binds only the first match found.
      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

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

      return new FragmentPuNetBinding((ConstraintLayout) rootView, btn2, binding_emptyLayout,
          llSwitchTab, rv, tv1, tv2, tv3);
    }
    // getResourceName gives the readable name of the failing id, and concat appends it to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
