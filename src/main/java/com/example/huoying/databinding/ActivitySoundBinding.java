/*
 * Wraps the activity_sound layout in typed fields: play, start and finish images, a progress bar,
 * a speed seek bar with add and reduce text views, a MyRecyclerView list and a header
 * ConstraintLayout. inflate creates the view tree from the layout and then calls bind. bind looks
 * up every required view by ID in a fixed order and stops at the first one that is missing. The
 * resulting object keeps the top ConstraintLayout for getRoot and exposes each child as a final
 * field, so callers reach views without repeated findViewById calls.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class ActivitySoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llt;

  @NonNull
  public final LinearLayout lySeekbarSpeed;

  @NonNull
  public final ProgressBar mProgress;

  /**
   * A SeekBar is a ProgressBar the user can drag, unlike mProgress, which is a plain ProgressBar;
   * listeners for dragging belong on this field.
   */
  @NonNull
  public final SeekBar progressBarSpeed;

  @NonNull
  public final MyRecyclerView recycler;

  /**
   * A nested ConstraintLayout distinct from rootView; both have the same type, so getRoot and
   * rootHead are easy to confuse.
   */
  @NonNull
  public final ConstraintLayout rootHead;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvBarProgress;

  @NonNull
  public final TextView tvBarSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedAdd;

  @NonNull
  public final TextView tvSpeedReduce;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from inflate or bind, which pass every argument only after
   * checking it is non-null.
   */
  private ActivitySoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivPlay, @NonNull ImageView ivStart, @NonNull LinearLayout llt,
      @NonNull LinearLayout lySeekbarSpeed, @NonNull ProgressBar mProgress,
      @NonNull SeekBar progressBarSpeed, @NonNull MyRecyclerView recycler,
      @NonNull ConstraintLayout rootHead, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvBarProgress, @NonNull TextView tvBarSpeed,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedAdd, @NonNull TextView tvSpeedReduce,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivPlay = ivPlay;
    this.ivStart = ivStart;
    this.llt = llt;
    this.lySeekbarSpeed = lySeekbarSpeed;
    this.mProgress = mProgress;
    this.progressBarSpeed = progressBarSpeed;
    this.recycler = recycler;
    this.rootHead = rootHead;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBarProgress = tvBarProgress;
    this.tvBarSpeed = tvBarSpeed;
    this.tvSpeed = tvSpeed;
    this.tvSpeedAdd = tvSpeedAdd;
    this.tvSpeedReduce = tvSpeedReduce;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until
    // something such as setContentView attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the attachToParent flag is applied with addView below, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id left at the failing resource, so only the first
    // missing view in this order is reported, even when several are absent.
    missingId: {
      // findViewById searches rootView and all its descendants, so views nested inside rootHead or
      // llt are found by the same call.
      id = R.id.ivFinish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llt;
      LinearLayout llt = rootView.findViewById(id);
      if (llt == null) {
        break missingId;
      }

      id = R.id.ly_seekbar_speed;
      LinearLayout lySeekbarSpeed = rootView.findViewById(id);
      if (lySeekbarSpeed == null) {
        break missingId;
      }

      id = R.id.mProgress;
      ProgressBar mProgress = rootView.findViewById(id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar_speed;
      SeekBar progressBarSpeed = rootView.findViewById(id);
      if (progressBarSpeed == null) {
        break missingId;
      }

      id = R.id.recycler;
      MyRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rootHead;
      ConstraintLayout rootHead = rootView.findViewById(id);
      if (rootHead == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_bar_progress;
      TextView tvBarProgress = rootView.findViewById(id);
      if (tvBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_bar_speed;
      TextView tvBarSpeed = rootView.findViewById(id);
      if (tvBarSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_add;
      TextView tvSpeedAdd = rootView.findViewById(id);
      if (tvSpeedAdd == null) {
        break missingId;
      }

      id = R.id.tv_speed_reduce;
      TextView tvSpeedReduce = rootView.findViewById(id);
      if (tvSpeedReduce == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; a different root
      // type throws ClassCastException before the object is built.
      return new ActivitySoundBinding((ConstraintLayout) rootView, ivFinish, ivPlay, ivStart, llt,
          lySeekbarSpeed, mProgress, progressBarSpeed, recycler, rootHead, tv1, tv2, tv3,
          tvBarProgress, tvBarSpeed, tvSpeed, tvSpeedAdd, tvSpeedReduce, tvSubmit, tvTitle);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, so the exception
    // names the layout ID; e.g. when tv_submit is absent, the message ends in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
