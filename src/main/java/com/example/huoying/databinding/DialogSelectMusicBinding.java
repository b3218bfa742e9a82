/*
 * Holds direct, typed references to the views of the dialog_select_music layout so callers avoid
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated tree to bind. Both routes end in bind, which resolves every required
 * child, stops at the first one it cannot find, and only then calls the private constructor. The
 * result never changes: every view field is final and set once, and getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.R;

public final class DialogSelectMusicBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final TextView ivSelect;

  @NonNull
  public final ConstraintLayout lltInshow;

  @NonNull
  public final LinearLayout lltSelect;

  /**
   * Same object as rootView. bind casts the root into this field instead of looking it up by id,
   * so it is not a separate child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  /**
   * Private, so instances only come from bind, after every view has been found non-null.
   */
  private DialogSelectMusicBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivCancle, @NonNull TextView ivSelect, @NonNull ConstraintLayout lltInshow,
      @NonNull LinearLayout lltSelect, @NonNull LinearLayout root, @NonNull MyRecyclerView rv,
      @NonNull TextView tvCancel, @NonNull TextView tvEmpty, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull View vTop) {
    this.rootView = rootView;
    this.et = et;
    this.ivCancle = ivCancle;
    this.ivSelect = ivSelect;
    this.lltInshow = lltInshow;
    this.lltSelect = lltSelect;
    this.root = root;
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes from XML are not turned into LayoutParams
    // and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false, even when attaching, so inflate returns the
    // layout's own root rather than parent. When a parent is given it only supplies LayoutParams.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_select_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMusicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the identifier that failed.
    // For example, if tv_name is absent the block exits with id equal to R.id.tv_name, and v_top
    // and the other later views are never searched.
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(R.id.et);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_cancle;
      ImageView ivCancle = rootView.findViewById(R.id.iv_cancle);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.iv_select;
      TextView ivSelect = rootView.findViewById(R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llt_inshow;
      ConstraintLayout lltInshow = rootView.findViewById(R.id.llt_inshow);
      if (lltInshow == null) {
        break missingId;
      }

      id = R.id.llt_select;
      LinearLayout lltSelect = rootView.findViewById(R.id.llt_select);
      if (lltSelect == null) {
        break missingId;
      }

      // The cast sits partway through the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, after the first five lookups have passed but before rv is
      // searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv;
      MyRecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned non-null.
      return new DialogSelectMusicBinding((LinearLayout) rootView, et, ivCancle, ivSelect, lltInshow,
          lltSelect, root, rv, tvCancel, tvEmpty, tvName, tvTitle, vBg, vTop);
    }
    // Reached only through a break; turns the failing id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
