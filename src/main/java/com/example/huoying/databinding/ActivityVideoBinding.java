/*
 * Gives typed access to the activity_video layout: a LinearLayout root holding a FrameLayout,
 * three TextViews and an included title section. inflate delegates to bind, which resolves the ids
 * in the order written and binds the title view through CommonTitleBinding. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDynamicSpectrum;

  @NonNull
  public final TextView llLocalDynamicSpectrum;

  @NonNull
  public final TextView llNetDynamicSpectrum;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvUSB;

  /**
   * Only bind calls this, once all five lookups have succeeded.
   */
  private ActivityVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDynamicSpectrum, @NonNull TextView llLocalDynamicSpectrum,
      @NonNull TextView llNetDynamicSpectrum, @NonNull CommonTitleBinding title,
      @NonNull TextView tvUSB) {
    this.rootView = rootView;
    this.flDynamicSpectrum = flDynamicSpectrum;
    this.llLocalDynamicSpectrum = llLocalDynamicSpectrum;
    this.llNetDynamicSpectrum = llNetDynamicSpectrum;
    this.title = title;
    this.tvUSB = tvUSB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but never attached by the
    // inflater, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // This addView requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fl_dynamic_spectrum;
      FrameLayout flDynamicSpectrum = rootView.findViewById(id);
      if (flDynamicSpectrum == null) {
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

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Any exception from CommonTitleBinding.bind leaves this method before tvUSB is checked.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvUSB;
      TextView tvUSB = rootView.findViewById(id);
      if (tvUSB == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root cast still requires a LinearLayout.
      return new ActivityVideoBinding((LinearLayout) rootView, flDynamicSpectrum,
          llLocalDynamicSpectrum, llNetDynamicSpectrum, binding_title, tvUSB);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
