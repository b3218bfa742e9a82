/*
 * Wraps the fragment_video_user layout, whose root is a ConstraintLayout, and holds its five child
 * views, each resolved once by id. The inflate overloads create the tree and hand it to bind. bind
 * checks each id in turn and either builds the instance through the private constructor or throws,
 * naming the first id it could not find.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class FragmentVideoUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView llLocalDynamicSpectrum;

  @NonNull
  public final TextView llNetDynamicSpectrum;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvUSB;

  private FragmentVideoUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView llLocalDynamicSpectrum, @NonNull TextView llNetDynamicSpectrum,
      @NonNull MyRecyclerView rv, @NonNull TextView tvNull, @NonNull TextView tvUSB) {
    this.rootView = rootView;
    this.llLocalDynamicSpectrum = llLocalDynamicSpectrum;
    this.llNetDynamicSpectrum = llNetDynamicSpectrum;
    this.rv = rv;
    this.tvNull = tvNull;
    this.tvUSB = tvUSB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root. When attaching is asked for,
    // addView does it next, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoUserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still names the view that came back null.
    // Lookups stop at the first miss, so later views are never checked.
    missingId: {
      id = R.id.ll_local_dynamic_spectrum;
      TextView llLocalDynamicSpectrum = rootView.findViewById(id);
      if (llLocalDynamicSpectrum == null) {
        break missingId;
      }

      id = R.id.ll_net_dynamic_spectrum;
      TextView llNetDynamicSpectrum = rootView.findViewById(id);
      if (llNetDynamicSpectrum == null) {
        break missingId;
      }

      id = R.id.rv;
      MyRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvNull;
      TextView tvNull = rootView.findViewById(id);
      if (tvNull == null) {
        break missingId;
      }

      id = R.id.tvUSB;
      TextView tvUSB = rootView.findViewById(id);
      if (tvUSB == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentVideoUserBinding((ConstraintLayout) rootView, llLocalDynamicSpectrum,
          llNetDynamicSpectrum, rv, tvNull, tvUSB);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
