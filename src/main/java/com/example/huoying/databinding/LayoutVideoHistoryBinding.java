/*
 * Binds the layout_video_history layout, whose root is a RelativeLayout holding two text views, a
 * list, a container and a title. inflate builds the tree and may attach it, then calls bind. bind
 * resolves each required id under the root in a set order and either builds the instance or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class LayoutVideoHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout rlAltPlayTrack;

  /**
   * Holds the same object as rootView: bind casts the passed view instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  private LayoutVideoHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearText, @NonNull TextView closeText, @NonNull ListView list,
      @NonNull LinearLayout rlAltPlayTrack, @NonNull RelativeLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.closeText = closeText;
    this.list = list;
    this.rlAltPlayTrack = rlAltPlayTrack;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns this layout's root rather than the parent, while a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_video_history, parent, false);
    // Requires a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookup order decides the error text: if clear_text and list are both missing, the message
      // names clear_text.
      id = R.id.clear_text;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.close_text;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_alt_play_track;
      LinearLayout rlAltPlayTrack = rootView.findViewById(id);
      if (rlAltPlayTrack == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException instead of the
      // missing-view error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutVideoHistoryBinding((RelativeLayout) rootView, clearText, closeText, list,
          rlAltPlayTrack, root, title);
    }
    // Reached only through a break, so id holds the first unresolved id, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
