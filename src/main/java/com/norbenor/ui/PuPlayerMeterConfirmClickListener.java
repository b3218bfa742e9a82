/*
 * Sends the user from the player to the sound screen, passing the activity's current speedNum
 * value.
 */
package com.norbenor.ui;

import android.view.View;

class PuPlayerMeterConfirmClickListener implements View.OnClickListener {
	final PuPlayerActivity activity;

	PuPlayerMeterConfirmClickListener(final PuPlayerActivity activity) {
		this.activity = activity;
	}

	// Repeated clicks within 650 ms are filtered by SingleClickAspect
	@Override
	public void onClick(View v) {
		long speedNum = activity.speedNum;
		int compare = speedNum < 10001L ? -1 : speedNum == 10001L ? 0 : 1;
		// speedNum is read at click time, so the latest value on the activity is used.
		JumpUtils.jumpSound(activity, activity.speedNum);
	}
}
