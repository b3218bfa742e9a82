/*
 * Binds the root of the activity_music layout, a NoScrollViewPager and two included sub-layouts,
 * each of which is wrapped in its own binding object. bind looks up the included views first and
 * turns each into its nested binding straight away, then finds the pager. Any missing ID ends in
 * one NullPointerException naming it. Both inflate methods feed into bind.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.NoScrollViewPager;
import com.example.huoying.R;

public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the raw view; reach the included view through this object.
   */
  @NonNull
  public final BottomPlayBinding bottomPlay;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomPlayBinding bottomPlay, @NonNull CommonTitleBinding title,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomPlay = bottomPlay;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_play;
      View bottomPlay = rootView.findViewById(id);
      if (bottomPlay == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an exception from
      // BottomPlayBinding.bind surfaces first even if later IDs here are also absent.
      BottomPlayBinding binding_bottomPlay = BottomPlayBinding.bind(bottomPlay);

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMusicBinding((ConstraintLayout) rootView, binding_bottomPlay, binding_title,
          viewPager);
    }
    // If only viewPager is missing, both nested bindings have already been built and are discarded
    // when this exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
