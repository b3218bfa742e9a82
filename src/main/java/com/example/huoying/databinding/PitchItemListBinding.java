/*
 * Binds the pitch_item_list layout, exposing its LinearLayout root and the number and pitch-value
 * text views. The inflate overloads create the tree and pass it to bind, which looks up both text
 * views and fails fast if either is absent.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class PitchItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPitchValue;

  private PitchItemListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum,
      @NonNull TextView tvPitchValue) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvPitchValue = tvPitchValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PitchItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PitchItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only here; when attachToParent is true the view is added after
    // inflation, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.pitch_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PitchItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The IDs are checked in this order, so when both views are missing the exception reports
      // tv_num.
      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pitch_value;
      TextView tvPitchValue = rootView.findViewById(id);
      if (tvPitchValue == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new PitchItemListBinding((LinearLayout) rootView, tvNum, tvPitchValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
