/*
 * Handles the confirm button of the camera permission dialog. Once goSetCamera is set, it opens
 * this app's system settings page; otherwise it calls requestCameraPermission on the activity.
 */
package com.norbenor.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CameraSettingClickListener implements View.OnClickListener {
  final PuActivity activity;

  @Override public void onClick(View view) {
    if (activity.goSetCamera) {
      Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
      activity.startActivity(intent);
      return;
    }
    activity.requestCameraPermission();
  }

  CameraSettingClickListener(PuActivity activity) {this.activity = activity;}
}
