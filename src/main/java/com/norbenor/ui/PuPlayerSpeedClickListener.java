/*
 * Opens the speed dialog on click and reports the chosen speed back through
 * PuPlayerSpeedChangeListener.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.ui.dialog.PlayerSpeedDialog;

// 速度
class PuPlayerSpeedClickListener implements View.OnClickListener {
	final PuPlayerActivity activity;

	PuPlayerSpeedClickListener(final PuPlayerActivity activity) {
		this.activity = activity;
	}

	// Repeated clicks within 650 ms are filtered by SingleClickAspect
	@Override
	public void onClick(View v) {
		// A fresh dialog is built on every click, so it always starts from the activity's current
		// speed_progress and speed_value.
		new PlayerSpeedDialog(
				activity,
				activity.speed_progress,
				activity.speed_value,
				new PuPlayerSpeedChangeListener(this)
		).show();

	}
}
