/*
 * Binds the activity_about layout: an image, three LinearLayout rows, an app-name text view and an
 * included title section wrapped in its own CommonTitleBinding. inflate builds the view tree and
 * hands its root to bind. bind checks each child in field order and only then calls the private
 * constructor. A missing child stops the lookup at that point and raises a NullPointerException
 * carrying the resource name of the absent ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * A nested binding for the included title view, built by CommonTitleBinding.bind rather than
   * held as a plain view.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvAppName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llRemark, @NonNull CommonTitleBinding title,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llAgreement = llAgreement;
    this.llPrivate = llPrivate;
    this.llRemark = llRemark;
    this.title = title;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, if asked for, happens just below
    // through addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = rootView.findViewById(id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.title;
      // This is fetched as a plain View because only its presence is checked here. Anything that
      // CommonTitleBinding.bind throws propagates straight out of this method, before tvAppName is
      // ever looked up.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // The cast assumes the activity_about root is a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, ivLogo, llAgreement, llPrivate,
          llRemark, binding_title, tvAppName);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
