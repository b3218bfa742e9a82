/*
 * Binds the activity_device_client layout: four buttons, three edit texts, a check box and a text
 * view inside a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks
 * up the nine children one by one, in the order of the fields, before the private constructor
 * runs, so every public field is non-null. The first child it cannot find ends the lookup with a
 * NullPointerException naming that ID.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ActivityDeviceClientBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBeian;

  @NonNull
  public final Button btnChuiqi6;

  @NonNull
  public final Button btnQingkong;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etReceive;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final CheckBox isAutoSendXinTiao;

  @NonNull
  public final TextView tv1;

  private ActivityDeviceClientBinding(@NonNull LinearLayout rootView, @NonNull Button btnBeian,
      @NonNull Button btnChuiqi6, @NonNull Button btnQingkong, @NonNull Button btnStart,
      @NonNull EditText etIp, @NonNull EditText etReceive, @NonNull EditText etSend,
      @NonNull CheckBox isAutoSendXinTiao, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnBeian = btnBeian;
    this.btnChuiqi6 = btnChuiqi6;
    this.btnQingkong = btnQingkong;
    this.btnStart = btnStart;
    this.etIp = etIp;
    this.etReceive = etReceive;
    this.etSend = etSend;
    this.isAutoSendXinTiao = isAutoSendXinTiao;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so that inflate returns the layout's own root for bind; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_device_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceClientBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before calling findViewById, so the value left in id after a break is
    // the ID of the view that was not found.
    missingId: {
      id = R.id.btn_beian;
      Button btnBeian = rootView.findViewById(id);
      if (btnBeian == null) {
        break missingId;
      }

      id = R.id.btn_chuiqi6;
      Button btnChuiqi6 = rootView.findViewById(id);
      if (btnChuiqi6 == null) {
        break missingId;
      }

      id = R.id.btn_qingkong;
      Button btnQingkong = rootView.findViewById(id);
      if (btnQingkong == null) {
        break missingId;
      }

      // The IDs mix snake_case, such as btn_qingkong, and camelCase, such as btnStart, so each one
      // must match the layout exactly as written.
      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.etIp;
      EditText etIp = rootView.findViewById(id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.etReceive;
      EditText etReceive = rootView.findViewById(id);
      if (etReceive == null) {
        break missingId;
      }

      id = R.id.etSend;
      EditText etSend = rootView.findViewById(id);
      if (etSend == null) {
        break missingId;
      }

      id = R.id.isAutoSendXinTiao;
      // A view with this ID that is not a CheckBox fails with ClassCastException here instead of
      // the missing-ID error.
      CheckBox isAutoSendXinTiao = rootView.findViewById(id);
      if (isAutoSendXinTiao == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityDeviceClientBinding((LinearLayout) rootView, btnBeian, btnChuiqi6,
          btnQingkong, btnStart, etIp, etReceive, etSend, isAutoSendXinTiao, tv1);
    }
    // For example, if etSend is absent, the message ends with the package:id/etSend resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
