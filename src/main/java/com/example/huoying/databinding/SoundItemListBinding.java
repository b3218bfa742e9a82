/*
 * Binds the sound_item_list layout: a RelativeLayout root holding a single pitch-value text view.
 * inflate builds the tree and forwards it to bind, which finds that view or throws an exception
 * naming its ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class SoundItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPitchValue;

  private SoundItemListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPitchValue) {
    this.rootView = rootView;
    this.tvPitchValue = tvPitchValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only shapes layout params; addView then attaches it, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.sound_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_pitch_value;
      TextView tvPitchValue = rootView.findViewById(id);
      // A null result means the root has no tv_pitch_value descendant, so the break jumps to the
      // exception carrying that ID's resource name.
      if (tvPitchValue == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked and throws ClassCastException for any other root
      // type.
      return new SoundItemListBinding((RelativeLayout) rootView, tvPitchValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
