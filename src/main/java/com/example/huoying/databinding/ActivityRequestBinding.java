/*
 * Binds the activity_request layout to typed fields, two of which are bindings for nested layouts
 * rather than views. inflate creates the tree and calls bind. bind finds each id and wraps the
 * bottom_play and title views with BottomPlayBinding.bind and CommonTitleBinding.bind. It builds
 * the object once every lookup succeeds; a missing id ends bind with an exception naming that id,
 * and nothing is returned.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.NoScrollViewPager;
import com.example.huoying.R;

public final class ActivityRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view, built from the view found under R.id.bottom_play.
   */
  @NonNull
  public final BottomPlayBinding bottomPlay;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout llfrom;

  /**
   * A nested binding built from the view found under R.id.title by CommonTitleBinding.bind.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvType;

  /**
   * A NoScrollViewPager here, whereas the player binding types its R.id.viewPager field as
   * ViewPager. The same id name gets a separate type in each binding.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Receives the two nested bindings already built, so constructing this object does no lookups of
   * its own.
   */
  private ActivityRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomPlayBinding bottomPlay, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull LinearLayout llfrom,
      @NonNull CommonTitleBinding title, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAuthor, @NonNull TextView tvHot, @NonNull TextView tvMake,
      @NonNull TextView tvMode, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvReward, @NonNull TextView tvType, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomPlay = bottomPlay;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llfrom = llfrom;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAuthor = tvAuthor;
    this.tvHot = tvHot;
    this.tvMake = tvMake;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvReward = tvReward;
    this.tvType = tvType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind. The nested bindings wrap views inside this same
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params here. Attaching
    // waits for addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.bottom_play;
      // Looked up as plain View because it is only handed on to BottomPlayBinding.bind.
      View bottomPlay = rootView.findViewById(id);
      if (bottomPlay == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything the nested bind throws leaves this method
      // before ll1 and the other ids are checked.
      BottomPlayBinding binding_bottomPlay = BottomPlayBinding.bind(bottomPlay);

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.llfrom;
      LinearLayout llfrom = rootView.findViewById(id);
      if (llfrom == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as plain View, since only CommonTitleBinding.bind uses it.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Called as soon as the title view is found, so a failure inside it surfaces before tv1
      // through viewPager are searched.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = rootView.findViewById(id);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned non-null. The cast requires the root of
      // activity_request to be a ConstraintLayout.
      return new ActivityRequestBinding((ConstraintLayout) rootView, binding_bottomPlay, ll1, ll2,
          ll3, ll4, llfrom, binding_title, tv1, tv2, tvAuthor, tvHot, tvMake, tvMode, tvName, tvNum,
          tvReward, tvType, viewPager);
    }
    // Example: if ll3 is absent, the block exits with id equal to R.id.ll3, and the message ends
    // in the full name package:id/ll3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
