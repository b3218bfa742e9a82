/*
 * Binds the activity_video_player_client layout, whose only required view is the WlSurfaceView
 * under WLSurface_view_player, along the same inflate-then-bind path as the full player binding:
 * inflate produces the root, and bind looks the view up, throwing with its resource name if it is
 * absent.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;
import com.ywl5320.wlmedia.widget.WlSurfaceView;

public final class ActivityVideoPlayerClientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its id with the full player layout but is typed WlSurfaceView here, so this layout must
   * place that class under the id.
   */
  @NonNull
  public final WlSurfaceView WLSurfaceViewPlayer;

  private ActivityVideoPlayerClientBinding(@NonNull RelativeLayout rootView,
      @NonNull WlSurfaceView WLSurfaceViewPlayer) {
    this.rootView = rootView;
    this.WLSurfaceViewPlayer = WLSurfaceViewPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_video_player_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerClientBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.WLSurface_view_player;
      WlSurfaceView WLSurfaceViewPlayer = rootView.findViewById(id);
      if (WLSurfaceViewPlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityVideoPlayerClientBinding((RelativeLayout) rootView, WLSurfaceViewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
