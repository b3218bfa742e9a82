/*
 * Wraps the views of the layout_mp_speed layout in one object, with a final field for each
 * required child. inflate builds the view tree from the resource, may add it to a parent, and then
 * hands the root to bind. bind looks up every required id under that root in a fixed order. It
 * then either calls the private constructor with all the views or throws on the first id it cannot
 * find, so an instance only exists when every lookup returned a view.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class LayoutMpSpeedBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot returns it, and it is the same object
   * that the public root field holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rlAltPlayTrack;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * always refer to one view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTrack025;

  @NonNull
  public final TextView tvTrack05;

  @NonNull
  public final TextView tvTrack06;

  @NonNull
  public final TextView tvTrack075;

  @NonNull
  public final TextView tvTrack08;

  @NonNull
  public final TextView tvTrack1;

  @NonNull
  public final TextView tvTrack11;

  @NonNull
  public final TextView tvTrack125;

  @NonNull
  public final TextView tvTrack13;

  @NonNull
  public final TextView tvTrack14;

  @NonNull
  public final TextView tvTrack15;

  @NonNull
  public final TextView tvTrack175;

  @NonNull
  public final TextView tvTrackTwo;

  /**
   * Private, so instances come only from bind, which passes non-null views; the first argument and
   * root receive the same object.
   */
  private LayoutMpSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rlAltPlayTrack, @NonNull RelativeLayout root,
      @NonNull SeekBar seekBar, @NonNull TextView title, @NonNull TextView tvTrack025,
      @NonNull TextView tvTrack05, @NonNull TextView tvTrack06, @NonNull TextView tvTrack075,
      @NonNull TextView tvTrack08, @NonNull TextView tvTrack1, @NonNull TextView tvTrack11,
      @NonNull TextView tvTrack125, @NonNull TextView tvTrack13, @NonNull TextView tvTrack14,
      @NonNull TextView tvTrack15, @NonNull TextView tvTrack175, @NonNull TextView tvTrackTwo) {
    this.rootView = rootView;
    this.rlAltPlayTrack = rlAltPlayTrack;
    this.root = root;
    this.seekBar = seekBar;
    this.title = title;
    this.tvTrack025 = tvTrack025;
    this.tvTrack05 = tvTrack05;
    this.tvTrack06 = tvTrack06;
    this.tvTrack075 = tvTrack075;
    this.tvTrack08 = tvTrack08;
    this.tvTrack1 = tvTrack1;
    this.tvTrack11 = tvTrack11;
    this.tvTrack125 = tvTrack125;
    this.tvTrack13 = tvTrack13;
    this.tvTrack14 = tvTrack14;
    this.tvTrack15 = tvTrack15;
    this.tvTrack175 = tvTrack175;
    this.tvTrackTwo = tvTrackTwo;
  }

  /**
   * Returns the view that was bound, which is the top of the layout_mp_speed tree when the
   * instance came from inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static LayoutMpSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMpSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that the inflater returns the layout's own root rather than the
    // parent; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_mp_speed, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing; it works on any view whose subtree holds every required id and whose own
   * class is RelativeLayout.
   */
  @NonNull
  public static LayoutMpSpeedBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the exception names the
      // earliest one: with both seek_bar and title absent it reports seek_bar.
      id = R.id.rl_alt_play_track;
      LinearLayout rlAltPlayTrack = rootView.findViewById(id);
      if (rlAltPlayTrack == null) {
        break missingId;
      }

      // A cast instead of a lookup: the root is the view passed in, and a root of another type
      // fails here with ClassCastException rather than the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_track_025;
      TextView tvTrack025 = rootView.findViewById(id);
      if (tvTrack025 == null) {
        break missingId;
      }

      id = R.id.tv_track_05;
      TextView tvTrack05 = rootView.findViewById(id);
      if (tvTrack05 == null) {
        break missingId;
      }

      id = R.id.tv_track_06;
      TextView tvTrack06 = rootView.findViewById(id);
      if (tvTrack06 == null) {
        break missingId;
      }

      id = R.id.tv_track_075;
      TextView tvTrack075 = rootView.findViewById(id);
      if (tvTrack075 == null) {
        break missingId;
      }

      id = R.id.tv_track_08;
      TextView tvTrack08 = rootView.findViewById(id);
      if (tvTrack08 == null) {
        break missingId;
      }

      id = R.id.tv_track_1;
      TextView tvTrack1 = rootView.findViewById(id);
      if (tvTrack1 == null) {
        break missingId;
      }

      id = R.id.tv_track_11;
      TextView tvTrack11 = rootView.findViewById(id);
      if (tvTrack11 == null) {
        break missingId;
      }

      id = R.id.tv_track_125;
      TextView tvTrack125 = rootView.findViewById(id);
      if (tvTrack125 == null) {
        break missingId;
      }

      id = R.id.tv_track_13;
      TextView tvTrack13 = rootView.findViewById(id);
      if (tvTrack13 == null) {
        break missingId;
      }

      id = R.id.tv_track_14;
      TextView tvTrack14 = rootView.findViewById(id);
      if (tvTrack14 == null) {
        break missingId;
      }

      id = R.id.tv_track_15;
      TextView tvTrack15 = rootView.findViewById(id);
      if (tvTrack15 == null) {
        break missingId;
      }

      id = R.id.tv_track_175;
      TextView tvTrack175 = rootView.findViewById(id);
      if (tvTrack175 == null) {
        break missingId;
      }

      // Last required id; reaching the constructor below means no lookup returned null.
      id = R.id.tv_track_two;
      TextView tvTrackTwo = rootView.findViewById(id);
      if (tvTrackTwo == null) {
        break missingId;
      }

      return new LayoutMpSpeedBinding((RelativeLayout) rootView, rlAltPlayTrack, root, seekBar,
          title, tvTrack025, tvTrack05, tvTrack06, tvTrack075, tvTrack08, tvTrack1, tvTrack11,
          tvTrack125, tvTrack13, tvTrack14, tvTrack15, tvTrack175, tvTrackTwo);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, for example a name ending in id/title when the title view
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
