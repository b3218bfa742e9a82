/*
 * Holds typed references to the media player layout's views; its root is a RelativeLayout rather
 * than the ConstraintLayout used by the other bindings here. Callers either inflate the layout
 * through one of the inflate methods or pass an inflated root to bind, and both paths end in bind.
 * bind resolves all ten child views by ID, casts each to its declared type, and throws naming the
 * first one that is absent.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityPlayerMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The btn_ views are declared as TextView, so a layout that uses another widget for them must
   * still use a TextView subclass such as Button, or bind's cast fails.
   */
  @NonNull
  public final TextView btnPause;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnStop;

  /**
   * This field is declared LinearLayout despite the rl prefix; bind casts R.id.rl_alt_play_track
   * to LinearLayout, so the layout element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlAltPlayTrack;

  @NonNull
  public final SurfaceView sfvShow;

  @NonNull
  public final TextView tvTrackFour;

  @NonNull
  public final TextView tvTrackOne;

  @NonNull
  public final TextView tvTrackThree;

  @NonNull
  public final TextView tvTrackTwo;

  @NonNull
  public final TextView videoPlayTrack;

  /**
   * The constructor only stores the references. Fields and parameters follow alphabetical order,
   * so tvTrackFour comes before tvTrackOne, and the call in bind must keep that order.
   */
  private ActivityPlayerMediaBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPause,
      @NonNull TextView btnStart, @NonNull TextView btnStop, @NonNull LinearLayout rlAltPlayTrack,
      @NonNull SurfaceView sfvShow, @NonNull TextView tvTrackFour, @NonNull TextView tvTrackOne,
      @NonNull TextView tvTrackThree, @NonNull TextView tvTrackTwo,
      @NonNull TextView videoPlayTrack) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.rlAltPlayTrack = rlAltPlayTrack;
    this.sfvShow = sfvShow;
    this.tvTrackFour = tvTrackFour;
    this.tvTrackOne = tvTrackOne;
    this.tvTrackThree = tvTrackThree;
    this.tvTrackTwo = tvTrackTwo;
    this.videoPlayTrack = videoPlayTrack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; if attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_player_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerMediaBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_pause;
      TextView btnPause = (TextView) rootView.findViewById(id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = (TextView) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      TextView btnStop = (TextView) rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.rl_alt_play_track;
      LinearLayout rlAltPlayTrack = (LinearLayout) rootView.findViewById(id);
      if (rlAltPlayTrack == null) {
        break missingId;
      }

      // The SurfaceView is only located and cast here; nothing in this class touches its surface.
      id = R.id.sfv_show;
      SurfaceView sfvShow = (SurfaceView) rootView.findViewById(id);
      if (sfvShow == null) {
        break missingId;
      }

      id = R.id.tv_track_four;
      TextView tvTrackFour = (TextView) rootView.findViewById(id);
      if (tvTrackFour == null) {
        break missingId;
      }

      id = R.id.tv_track_one;
      TextView tvTrackOne = (TextView) rootView.findViewById(id);
      if (tvTrackOne == null) {
        break missingId;
      }

      id = R.id.tv_track_three;
      TextView tvTrackThree = (TextView) rootView.findViewById(id);
      if (tvTrackThree == null) {
        break missingId;
      }

      id = R.id.tv_track_two;
      TextView tvTrackTwo = (TextView) rootView.findViewById(id);
      if (tvTrackTwo == null) {
        break missingId;
      }

      id = R.id.video_play_track;
      TextView videoPlayTrack = (TextView) rootView.findViewById(id);
      if (videoPlayTrack == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views; the cast to RelativeLayout throws
      // ClassCastException if the root has another type.
      return new ActivityPlayerMediaBinding((RelativeLayout) rootView, btnPause, btnStart, btnStop,
          rlAltPlayTrack, sfvShow, tvTrackFour, tvTrackOne, tvTrackThree, tvTrackTwo,
          videoPlayTrack);
    }
    // id still holds the last ID assigned before the break, so the name reported is the first
    // lookup that failed; for example, the message ends with id/sfv_show when only the surface
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
