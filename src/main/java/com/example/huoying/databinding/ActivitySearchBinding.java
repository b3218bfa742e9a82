/*
 * Wraps the activity_search layout in typed fields. inflate builds the view tree, then bind looks
 * up two buttons, a text field and a nested title view by ID, failing on the first one that is
 * absent. getRoot returns the top ConstraintLayout for use as the screen's content.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btn2;

  @NonNull
  public final EditText et;

  /**
   * Holds a binding for the included title view rather than the raw View, built in bind from the
   * view found under R.id.title.
   */
  @NonNull
  public final CommonTitleBinding title;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull Button btn2, @NonNull EditText et, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.btn = btn;
    this.btn2 = btn2;
    this.et = et;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater take layout parameters from the
    // parent without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labeled block with id still holding the lookup that failed, so the code
    // after it can name that view; e.g. if btn is found but btn2 is not, the message names btn2.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btn, btn2, et, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
