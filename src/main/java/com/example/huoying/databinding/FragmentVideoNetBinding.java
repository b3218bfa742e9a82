/*
 * Wraps the fragment_video_net layout in a typed holder of twelve child views, each found once by
 * id so callers need no repeated lookups. Either inflate overload passes the new tree to bind.
 * bind resolves every id, wraps the two empty-state views with EmptyBinding.bind and builds the
 * instance; it can also be called on its own for a tree inflated elsewhere. The fields are final
 * and set only in the private constructor, so a binding always reflects the tree it was built
 * from. If a required id is absent, bind throws instead of returning a partly filled binding.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class FragmentVideoNetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type that bind cast
   * the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView llLocalDynamicSpectrum;

  @NonNull
  public final TextView llNetDynamicSpectrum;

  /**
   * Holds the EmptyBinding built from the localEmpty view in bind, not the view itself; netEmpty
   * is filled the same way.
   */
  @NonNull
  public final EmptyBinding localEmpty;

  @NonNull
  public final MyRecyclerView localRv;

  @NonNull
  public final EmptyBinding netEmpty;

  @NonNull
  public final MyRecyclerView netRv;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUSB;

  private FragmentVideoNetBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull EditText et, @NonNull TextView llLocalDynamicSpectrum,
      @NonNull TextView llNetDynamicSpectrum, @NonNull EmptyBinding localEmpty,
      @NonNull MyRecyclerView localRv, @NonNull EmptyBinding netEmpty,
      @NonNull MyRecyclerView netRv, @NonNull TextView tvHot, @NonNull TextView tvNew,
      @NonNull TextView tvNum, @NonNull TextView tvUSB) {
    this.rootView = rootView;
    this.btn = btn;
    this.et = et;
    this.llLocalDynamicSpectrum = llLocalDynamicSpectrum;
    this.llNetDynamicSpectrum = llNetDynamicSpectrum;
    this.localEmpty = localEmpty;
    this.localRv = localRv;
    this.netEmpty = netEmpty;
    this.netRv = netRv;
    this.tvHot = tvHot;
    this.tvNew = tvNew;
    this.tvNum = tvNum;
    this.tvUSB = tvUSB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout root and not the
    // parent. When a parent is given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_video_net, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoNetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in the order below. Only a break reaches the throw after this block; success returns
    // from inside it.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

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

      id = R.id.localEmpty;
      // Looked up as a plain View and wrapped only after the null check, so EmptyBinding.bind
      // never receives null.
      View localEmpty = rootView.findViewById(id);
      if (localEmpty == null) {
        break missingId;
      }
      EmptyBinding binding_localEmpty = EmptyBinding.bind(localEmpty);

      id = R.id.localRv;
      MyRecyclerView localRv = rootView.findViewById(id);
      if (localRv == null) {
        break missingId;
      }

      id = R.id.netEmpty;
      View netEmpty = rootView.findViewById(id);
      if (netEmpty == null) {
        break missingId;
      }
      EmptyBinding binding_netEmpty = EmptyBinding.bind(netEmpty);

      id = R.id.netRv;
      MyRecyclerView netRv = rootView.findViewById(id);
      if (netRv == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvUSB;
      TextView tvUSB = rootView.findViewById(id);
      if (tvUSB == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, for example
      // when bind is given another tree that still has all twelve ids.
      return new FragmentVideoNetBinding((LinearLayout) rootView, btn, et, llLocalDynamicSpectrum,
          llNetDynamicSpectrum, binding_localEmpty, localRv, binding_netEmpty, netRv, tvHot, tvNew,
          tvNum, tvUSB);
    }
    // getResourceName turns the int id into its resource name, so if btn is absent the message
    // names the btn id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
