/*
 * Handles the confirm button of the storage permission dialog. Once goSetFileStorage is set, it
 * opens this app's system settings page; otherwise it calls requestFileWRPermission on the
 * activity.
 */
package com.norbenor.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class StorageSettingClickListener implements View.OnClickListener {
  final PuActivity activity;

  @Override public void onClick(View view) {
    if (activity.goSetFileStorage) {
      Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
      activity.startActivity(intent);
      return;
    }
    activity.requestFileWRPermission();
  }

  StorageSettingClickListener(PuActivity activity) {this.activity = activity;}
}
