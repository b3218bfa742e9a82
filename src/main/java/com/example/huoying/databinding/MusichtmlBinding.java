/*
 * Wraps the musichtml layout so callers reach its header, web view, load-failure panel and root
 * without their own lookups. The inflate overloads build the view tree and hand it to bind. Bind
 * resolves each child by ID once and keeps it in a final field.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenor.ui.view.X5CommonWebView;
import com.example.huoying.R;

public final class MusichtmlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final X5CommonWebView html;

  @NonNull
  public final LinearLayout loadFailLly;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private MusichtmlBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout header,
      @NonNull X5CommonWebView html, @NonNull LinearLayout loadFailLly,
      @NonNull RelativeLayout rlLayout) {
    this.rootView = rootView;
    this.header = header;
    this.html = html;
    this.loadFailLly = loadFailLly;
    this.rlLayout = rlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusichtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusichtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so parent only supplies layout params;
    // the view is added explicitly below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.musichtml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusichtmlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID before searching, so a break leaves id on the missing view and the
    // exception names that view, such as load_fail_lly when the layout lacks it.
    missingId: {
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.html;
      X5CommonWebView html = rootView.findViewById(id);
      if (html == null) {
        break missingId;
      }

      id = R.id.load_fail_lly;
      LinearLayout loadFailLly = rootView.findViewById(id);
      if (loadFailLly == null) {
        break missingId;
      }

      // rlLayout is the root itself rather than a child lookup, so it and getRoot return the same
      // object; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      return new MusichtmlBinding((RelativeLayout) rootView, header, html, loadFailLly, rlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
