/*
 * Binds the views of the activity_help layout to typed final fields so callers reach them without
 * their own lookups. Both inflate methods end in bind, which finds each required child by ID and
 * hands the views to the private constructor. bind can also be called directly on a view inflated
 * elsewhere. No state is kept besides those references.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  /**
   * Holds a nested binding for the included title view rather than the raw view; bind builds it by
   * passing the found view to CommonTitleBinding.bind.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOK;

  private ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etPhone, @NonNull CommonTitleBinding title, @NonNull TextView tvCount,
      @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.title = title;
    this.tvCount = tvCount;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout params without adding the
    // view, and the addView below then attaches it once. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it naming the view just missed. For
    // example, if etContent is found but etPhone is absent, the error below names etPhone and the
    // later lookups are skipped.
    missingId: {
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = rootView.findViewById(id);
      if (tvOK == null) {
        break missingId;
      }

      return new ActivityHelpBinding((ConstraintLayout) rootView, etContent, etPhone, binding_title,
          tvCount, tvOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
