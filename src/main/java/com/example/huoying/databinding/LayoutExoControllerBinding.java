/*
 * Binds the layout_exo_controller layout to typed references: a FrameLayout root, and eleven
 * required children. Among them are ExoPlayer-named views (play, pause, fast-forward, rewind,
 * position, duration and a DefaultTimeBar), a Guideline, two LinearLayouts and a mode text view.
 * inflate creates the tree and passes it to bind. bind resolves every id in a fixed order and
 * stops at the first one missing. The binding then exposes each view as a final field, so code
 * working with the controller reads these fields instead of searching the tree.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class LayoutExoControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * A DefaultTimeBar from the ExoPlayer UI library; bind requires the view under R.id.exo_progress
   * to be of this type.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final LinearLayout llBotList;

  @NonNull
  public final LinearLayout llBotMode;

  @NonNull
  public final TextView tvMode;

  private LayoutExoControllerBinding(@NonNull FrameLayout rootView, @NonNull TextView exoDuration,
      @NonNull ImageView exoFfwd, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView exoRew, @NonNull Guideline gl, @NonNull LinearLayout llBotList,
      @NonNull LinearLayout llBotMode, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.gl = gl;
    this.llBotList = llBotList;
    this.llBotMode = llBotMode;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving layout params to the container the
    // caller later uses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the FrameLayout root itself. When
    // attachToParent is true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_exo_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExoControllerBinding bind(@NonNull View rootView) {
    // Set before each of the eleven lookups, so after a break it holds the first id not found. For
    // example, a layout lacking exo_rew breaks after six successful lookups with id equal to
    // R.id.exo_rew.
    int id;
    missingId: {
      id = R.id.exo_duration;
      // findViewById searches rootView and its descendants. Each result is cast to the declared
      // field type on assignment, so a view of the wrong class under an exo_ id throws
      // ClassCastException, not the missing-view error.
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView exoFfwd = rootView.findViewById(id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView exoRew = rootView.findViewById(id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.gl;
      // The Guideline is looked up like any other view and must be present in the tree for bind to
      // succeed.
      Guideline gl = rootView.findViewById(id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.ll_bot_list;
      LinearLayout llBotList = rootView.findViewById(id);
      if (llBotList == null) {
        break missingId;
      }

      id = R.id.ll_bot_mode;
      LinearLayout llBotMode = rootView.findViewById(id);
      if (llBotMode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. rootView must be a FrameLayout or the cast
      // throws ClassCastException.
      return new LayoutExoControllerBinding((FrameLayout) rootView, exoDuration, exoFfwd, exoPause,
          exoPlay, exoPosition, exoProgress, exoRew, gl, llBotList, llBotMode, tvMode);
    }
    // Resolves the failing id to its package:type/entry name, so the exception message identifies
    // which of the eleven views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
