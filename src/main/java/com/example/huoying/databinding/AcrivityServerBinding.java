/*
 * Holds typed references to the five buttons and two text views of the acrivity_server layout,
 * whose root is a LinearLayout. An instance comes from one of the inflate methods, which build the
 * view tree and pass its root to bind, or from calling bind directly on a tree that is already
 * inflated. bind looks up every child before the private constructor runs, so a finished instance
 * never holds a null field.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class AcrivityServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button masterBtn;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final Button sendeFile;

  @NonNull
  public final Button slaveBtn;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private AcrivityServerBinding(@NonNull LinearLayout rootView, @NonNull Button masterBtn,
      @NonNull Button sendBtn, @NonNull Button sendeFile, @NonNull Button slaveBtn,
      @NonNull Button stopBtn, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.masterBtn = masterBtn;
    this.sendBtn = sendBtn;
    this.sendeFile = sendeFile;
    this.slaveBtn = slaveBtn;
    this.stopBtn = stopBtn;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcrivityServerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcrivityServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters, because attachment is always false
    // here. That way inflate returns the layout's own root, not the parent, and that root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.acrivity_server, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcrivityServerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // first missing view's ID, and the views after it are never looked up.
    missingId: {
      id = R.id.masterBtn;
      Button masterBtn = rootView.findViewById(id);
      if (masterBtn == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sendeFile;
      Button sendeFile = rootView.findViewById(id);
      if (sendeFile == null) {
        break missingId;
      }

      id = R.id.slaveBtn;
      Button slaveBtn = rootView.findViewById(id);
      if (slaveBtn == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      Button stopBtn = rootView.findViewById(id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new AcrivityServerBinding((LinearLayout) rootView, masterBtn, sendBtn, sendeFile,
          slaveBtn, stopBtn, text1, text2);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
