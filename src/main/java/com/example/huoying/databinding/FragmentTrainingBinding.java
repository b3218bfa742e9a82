/*
 * Gathers the views of the fragment_training layout: a Button, an EditText, a LinearLayout, two
 * MyRecyclerViews and two separate includes of the same empty layout. inflate builds the tree and
 * routes its root into bind. bind looks each id up in order and stops at the first absent one with
 * a NullPointerException naming it. On success the holder keeps every reference in final fields,
 * so callers can use them without null checks.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class FragmentTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final EmptyBinding emptyLayout;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout ll;

  /**
   * A second EmptyBinding, distinct from emptyLayout because it is bound from the view under
   * R.id.netEmpty.
   */
  @NonNull
  public final EmptyBinding netEmpty;

  @NonNull
  public final MyRecyclerView netRv;

  @NonNull
  public final MyRecyclerView rv;

  private FragmentTrainingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull EmptyBinding emptyLayout, @NonNull EditText et, @NonNull LinearLayout ll,
      @NonNull EmptyBinding netEmpty, @NonNull MyRecyclerView netRv, @NonNull MyRecyclerView rv) {
    this.rootView = rootView;
    this.btn = btn;
    this.emptyLayout = emptyLayout;
    this.et = et;
    this.ll = ll;
    this.netEmpty = netEmpty;
    this.netRv = netRv;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a non-null parent gives the root its layout params. Attaching,
    // when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyBinding binding_emptyLayout = EmptyBinding.bind(emptyLayout);

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.netEmpty;
      View netEmpty = rootView.findViewById(id);
      if (netEmpty == null) {
        break missingId;
      }
      // Each include gets its own bind call on its own root, so the two EmptyBinding objects refer
      // to different view trees even though they share a type.
      EmptyBinding binding_netEmpty = EmptyBinding.bind(netEmpty);

      id = R.id.netRv;
      MyRecyclerView netRv = rootView.findViewById(id);
      if (netRv == null) {
        break missingId;
      }

      id = R.id.rv;
      MyRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentTrainingBinding((ConstraintLayout) rootView, btn, binding_emptyLayout, et,
          ll, binding_netEmpty, netRv, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
