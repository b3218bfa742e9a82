/*
 * Gives typed access to the activity_video_detail layout, a LinearLayout root whose children
 * include two included sections, empty and title. bind looks up each id in the order written. It
 * turns the two sections into EmptyBinding and CommonTitleBinding instances as soon as each is
 * found, and stores all of them through the private constructor. The first absent id is reported
 * in a NullPointerException.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with id empty. The views inside that section are reached
   * through it.
   */
  @NonNull
  public final EmptyBinding empty;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSongCount;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView, @NonNull EmptyBinding empty,
      @NonNull EditText et, @NonNull ImageView iv, @NonNull MyRecyclerView rv,
      @NonNull CommonTitleBinding title, @NonNull TextView tvAlbumName, @NonNull TextView tvSearch,
      @NonNull TextView tvSongCount) {
    this.rootView = rootView;
    this.empty = empty;
    this.et = et;
    this.iv = iv;
    this.rv = rv;
    this.title = title;
    this.tvAlbumName = tvAlbumName;
    this.tvSearch = tvSearch;
    this.tvSongCount = tvSongCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind needs, and parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // Runs right after the empty view is found and before et and the later ids are checked. An
      // exception from it therefore surfaces ahead of any later missing-id error.
      EmptyBinding binding_empty = EmptyBinding.bind(empty);

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rv;
      MyRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Likewise runs before tvAlbumName, tv_search and tvSongCount are looked up.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvAlbumName;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSongCount;
      TextView tvSongCount = rootView.findViewById(id);
      if (tvSongCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws a ClassCastException for a
      // non-LinearLayout root.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, binding_empty, et, iv, rv,
          binding_title, tvAlbumName, tvSearch, tvSongCount);
    }
    // The message names the id that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
