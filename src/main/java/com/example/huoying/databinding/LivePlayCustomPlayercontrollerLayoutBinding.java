/*
 * Binds the live_play_custom_playercontroller_layout layout, whose root is a LinearLayout holding
 * play and pause buttons, a seek bar and two time text views. inflate builds the tree, may add it
 * to a parent, and then calls bind. bind looks up each of those views by id in a fixed order and
 * returns an instance only if all are found; otherwise it throws, naming the first missing id.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class LivePlayCustomPlayercontrollerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final SeekBar exoProgress;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private; bind is the only caller, and it passes each view only after its null check.
   */
  private LivePlayCustomPlayercontrollerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull SeekBar exoProgress,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns the bound view, the top LinearLayout of the controller layout when the instance came
   * from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayCustomPlayercontrollerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayCustomPlayercontrollerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, while a non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.live_play_custom_playercontroller_layout, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayCustomPlayercontrollerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Checked first, so if exo_pause and exo_progress are both missing, the message names
      // exo_pause.
      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      SeekBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, which differs
      // from the missing-view error.
      return new LivePlayCustomPlayercontrollerLayoutBinding((LinearLayout) rootView, exoPause,
          exoPlay, exoProgress, tvCurrentTime, tvTotalTime);
    }
    // Only a break reaches here, so id is the first missing view's id, given as a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
