/*
 * Binds the common_search layout, a ConstraintLayout containing two Buttons and an EditText, to
 * typed fields. inflate builds the view tree and hands it to bind, which checks btn, btn2 and et
 * in that order.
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

public final class CommonSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btn2;

  @NonNull
  public final EditText et;

  private CommonSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull Button btn2, @NonNull EditText et) {
    this.rootView = rootView;
    this.btn = btn;
    this.btn2 = btn2;
    this.et = et;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_search, parent, false);
    // If attachToParent is true and the parent is null, the call fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSearchBinding bind(@NonNull View rootView) {
    int id;
    // If btn exists but btn2 does not, the break leaves id at R.id.btn2 and et is never searched;
    // the thrown message then names btn2.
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

      // Reached only when all three lookups found a view; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new CommonSearchBinding((ConstraintLayout) rootView, btn, btn2, et);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
