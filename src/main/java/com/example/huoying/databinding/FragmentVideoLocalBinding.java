/*
 * Provides typed fields for the fragment_video_local layout, whose root is a LinearLayout rather
 * than the ConstraintLayout used by the other bindings here. Either inflate overload creates the
 * tree and passes its root to bind, which can also wrap a root inflated elsewhere. bind resolves
 * twelve required views in a fixed order and builds an EmptyBinding for each of the two included
 * empty layouts. It returns the holder only if every id is found; the first missing id ends the
 * lookup with a NullPointerException that names it.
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

public final class FragmentVideoLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final EditText et;

  /**
   * Despite the ll prefix, this field is typed TextView, and bind assigns the lookup to that type.
   * The layout view must therefore be a TextView or subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView llLocalDynamicSpectrum;

  @NonNull
  public final TextView llNetDynamicSpectrum;

  @NonNull
  public final EmptyBinding localEmpty;

  @NonNull
  public final MyRecyclerView localRv;

  @NonNull
  public final EmptyBinding netEmpty;

  @NonNull
  public final MyRecyclerView netRv;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvUSB;

  private FragmentVideoLocalBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull EditText et, @NonNull TextView llLocalDynamicSpectrum,
      @NonNull TextView llNetDynamicSpectrum, @NonNull EmptyBinding localEmpty,
      @NonNull MyRecyclerView localRv, @NonNull EmptyBinding netEmpty,
      @NonNull MyRecyclerView netRv, @NonNull TextView tvHistory, @NonNull TextView tvNum,
      @NonNull TextView tvReset, @NonNull TextView tvUSB) {
    this.rootView = rootView;
    this.btn = btn;
    this.et = et;
    this.llLocalDynamicSpectrum = llLocalDynamicSpectrum;
    this.llNetDynamicSpectrum = llNetDynamicSpectrum;
    this.localEmpty = localEmpty;
    this.localRv = localRv;
    this.netEmpty = netEmpty;
    this.netRv = netRv;
    this.tvHistory = tvHistory;
    this.tvNum = tvNum;
    this.tvReset = tvReset;
    this.tvUSB = tvUSB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater only borrows the parent's layout params. The explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoLocalBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, with localRv absent, btn through localEmpty
    // succeed, id is left at R.id.localRv, and the error names localRv while later ids go
    // unchecked.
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

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvUSB;
      TextView tvUSB = rootView.findViewById(id);
      if (tvUSB == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind throws ClassCastException on a root of any other type,
      // even if all twelve views exist.
      return new FragmentVideoLocalBinding((LinearLayout) rootView, btn, et, llLocalDynamicSpectrum,
          llNetDynamicSpectrum, binding_localEmpty, localRv, binding_netEmpty, netRv, tvHistory,
          tvNum, tvReset, tvUSB);
    }
    // getResourceName converts the numeric id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
