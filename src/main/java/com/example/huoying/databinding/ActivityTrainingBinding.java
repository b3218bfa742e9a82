/*
 * Binds the activity_training layout: inflate builds the tree and bind collects its views. The ids
 * bottom_play and title mark included layouts, so bind passes each view it finds to that layout's
 * own binding class and stores the returned binding instead of the raw view. The first missing id,
 * in lookup order, ends bind with a NullPointerException that names it.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.NoScrollViewPager;
import com.example.huoying.R;

public final class ActivityTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as child bindings rather than views; their own fields give access to the views inside
   * each included layout.
   */
  @NonNull
  public final BottomPlayBinding bottomPlay;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomPlayBinding bottomPlay, @NonNull CommonTitleBinding title,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomPlay = bottomPlay;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is the layout root and not parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.bottom_play;
      View bottomPlay = rootView.findViewById(id);
      if (bottomPlay == null) {
        break missingId;
      }
      // BottomPlayBinding.bind runs at once on the included view, before title is checked. A view
      // missing inside the included layout therefore throws from that call, with an id from the
      // included layout, even if later ids here are also absent.
      BottomPlayBinding bindingBottomPlay = BottomPlayBinding.bind(bottomPlay);

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding bindingTitle = CommonTitleBinding.bind(title);

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // This id is tv4 with no underscore, unlike tv_1 to tv_3; the constant must match the layout
      // as written.
      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups have succeeded.
      return new ActivityTrainingBinding((ConstraintLayout) rootView, bindingBottomPlay,
          bindingTitle, tv1, tv2, tv3, tv4, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
