/*
 * Binds the fragment_music_list layout: a ConstraintLayout root with four required descendants
 * found under the ids cl, et, iv_search and rv. Both inflate methods create the tree and pass it
 * to bind. bind checks each id in field order, throws on the first missing one, and otherwise
 * builds the holder through the private constructor. getRoot returns the root, which is a separate
 * reference from the cl field.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id rather than taken from the root. findViewById also matches the view it is called
   * on, so this is the root itself only if the root carries the id cl.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MyRecyclerView rv;

  /**
   * Only bind constructs this, after every lookup has passed.
   */
  private FragmentMusicListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull EditText et, @NonNull ImageView ivSearch, @NonNull MyRecyclerView rv) {
    this.rootView = rootView;
    this.cl = cl;
    this.et = et;
    this.ivSearch = ivSearch;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, goes to bind. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Order is cl, et, iv_search, rv. If iv_search is missing, id holds R.id.iv_search at the
    // break and rv is never searched.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(R.id.cl);
      if (cl == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(R.id.et);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      MyRecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentMusicListBinding((ConstraintLayout) rootView, cl, et, ivSearch, rv);
    }
    // Runs only after a break and reports the failing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
