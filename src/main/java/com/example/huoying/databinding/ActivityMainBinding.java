/*
 * Exposes the root and twenty-two required views of the activity_main layout as public final
 * fields, including TextClock widgets and two view types from other packages. A caller gets an
 * instance by inflating through either inflate method or by calling bind on an existing view, and
 * both paths run the same sequence of lookups. bind fetches the children one at a time and keeps
 * the ID of the current lookup in id. It either builds the instance from all of them or throws for
 * the first missing one.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.AutoScrollTextView;
import com.daimajia.slider.library.SliderLayout;
import com.example.huoying.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fl3;

  @NonNull
  public final ImageView imageVoice;

  @NonNull
  public final ImageView ivBanzou;

  @NonNull
  public final ImageView ivGeren;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMainLunbo;

  @NonNull
  public final ImageView ivQiupu;

  @NonNull
  public final ImageView ivTupu;

  @NonNull
  public final ImageView ivYingyong;

  @NonNull
  public final LinearLayout layoutVideo;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Typed as SliderLayout from an imported library, so the element with this ID must be that class
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final SliderLayout slider;

  /**
   * tcTime and tvTimeMinute are TextClock widgets, which update their own text from the system
   * clock. The other tv_time fields are plain TextViews with no such behaviour.
   */
  @NonNull
  public final TextClock tcTime;

  @NonNull
  public final AutoScrollTextView tvGonggao;

  @NonNull
  public final TextView tvTimeLunar;

  @NonNull
  public final TextClock tvTimeMinute;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeWeek;

  @NonNull
  public final TextView tvTimeYear;

  @NonNull
  public final TextView tvUserDes;

  @NonNull
  public final ImageView videoAll;

  @NonNull
  public final ImageView videoTea;

  /**
   * The twenty-three parameters mirror the fields one to one. bind passes them by position and
   * many share ImageView or TextView, so reordering them here without updating bind compiles but
   * binds the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fl3,
      @NonNull ImageView imageVoice, @NonNull ImageView ivBanzou, @NonNull ImageView ivGeren,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMainLunbo, @NonNull ImageView ivQiupu,
      @NonNull ImageView ivTupu, @NonNull ImageView ivYingyong, @NonNull LinearLayout layoutVideo,
      @NonNull LinearLayout llRight, @NonNull SliderLayout slider, @NonNull TextClock tcTime,
      @NonNull AutoScrollTextView tvGonggao, @NonNull TextView tvTimeLunar,
      @NonNull TextClock tvTimeMinute, @NonNull TextView tvTimeMonth, @NonNull TextView tvTimeWeek,
      @NonNull TextView tvTimeYear, @NonNull TextView tvUserDes, @NonNull ImageView videoAll,
      @NonNull ImageView videoTea) {
    this.rootView = rootView;
    this.fl3 = fl3;
    this.imageVoice = imageVoice;
    this.ivBanzou = ivBanzou;
    this.ivGeren = ivGeren;
    this.ivIcon = ivIcon;
    this.ivMainLunbo = ivMainLunbo;
    this.ivQiupu = ivQiupu;
    this.ivTupu = ivTupu;
    this.ivYingyong = ivYingyong;
    this.layoutVideo = layoutVideo;
    this.llRight = llRight;
    this.slider = slider;
    this.tcTime = tcTime;
    this.tvGonggao = tvGonggao;
    this.tvTimeLunar = tvTimeLunar;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeWeek = tvTimeWeek;
    this.tvTimeYear = tvTimeYear;
    this.tvUserDes = tvUserDes;
    this.videoAll = videoAll;
    this.videoTea = videoTea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and a supplied parent only provides layout params. If
    // inflate attached it as well, the addView below would add a view that already has a parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed check leave with one break to the shared error path after
    // it instead of repeating the throw twenty-two times. Control reaches the code after the block
    // only through a break.
    missingId: {
      id = R.id.fl3;
      ImageView fl3 = rootView.findViewById(id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.image_voice;
      ImageView imageVoice = rootView.findViewById(id);
      if (imageVoice == null) {
        break missingId;
      }

      id = R.id.ivBanzou;
      ImageView ivBanzou = rootView.findViewById(id);
      if (ivBanzou == null) {
        break missingId;
      }

      id = R.id.iv_geren;
      ImageView ivGeren = rootView.findViewById(id);
      if (ivGeren == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_lunbo;
      ImageView ivMainLunbo = rootView.findViewById(id);
      if (ivMainLunbo == null) {
        break missingId;
      }

      id = R.id.iv_qiupu;
      ImageView ivQiupu = rootView.findViewById(id);
      if (ivQiupu == null) {
        break missingId;
      }

      id = R.id.iv_tupu;
      ImageView ivTupu = rootView.findViewById(id);
      if (ivTupu == null) {
        break missingId;
      }

      id = R.id.iv_yingyong;
      ImageView ivYingyong = rootView.findViewById(id);
      if (ivYingyong == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LinearLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderLayout slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tcTime;
      TextClock tcTime = rootView.findViewById(id);
      if (tcTime == null) {
        break missingId;
      }

      id = R.id.tv_gonggao;
      AutoScrollTextView tvGonggao = rootView.findViewById(id);
      if (tvGonggao == null) {
        break missingId;
      }

      id = R.id.tv_time_lunar;
      TextView tvTimeLunar = rootView.findViewById(id);
      if (tvTimeLunar == null) {
        break missingId;
      }

      // Although named with the tv prefix like its TextView neighbours, this lookup expects a
      // TextClock and throws ClassCastException for any other class.
      id = R.id.tv_time_minute;
      TextClock tvTimeMinute = rootView.findViewById(id);
      if (tvTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_time_month;
      TextView tvTimeMonth = rootView.findViewById(id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_week;
      TextView tvTimeWeek = rootView.findViewById(id);
      if (tvTimeWeek == null) {
        break missingId;
      }

      id = R.id.tv_time_year;
      TextView tvTimeYear = rootView.findViewById(id);
      if (tvTimeYear == null) {
        break missingId;
      }

      id = R.id.tvUserDes;
      TextView tvUserDes = rootView.findViewById(id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.video_all;
      ImageView videoAll = rootView.findViewById(id);
      if (videoAll == null) {
        break missingId;
      }

      id = R.id.video_tea;
      ImageView videoTea = rootView.findViewById(id);
      if (videoTea == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The ConstraintLayout cast applies to
      // rootView itself, so binding a view whose root is another layout type throws here.
      return new ActivityMainBinding((ConstraintLayout) rootView, fl3, imageVoice, ivBanzou,
          ivGeren, ivIcon, ivMainLunbo, ivQiupu, ivTupu, ivYingyong, layoutVideo, llRight, slider,
          tcTime, tvGonggao, tvTimeLunar, tvTimeMinute, tvTimeMonth, tvTimeWeek, tvTimeYear,
          tvUserDes, videoAll, videoTea);
    }
    // Trace: if iv_qiupu is missing, the six earlier lookups pass, id is set to R.id.iv_qiupu and
    // the check breaks out. getResourceName then yields the name used in the message, and nothing
    // after iv_qiupu is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
