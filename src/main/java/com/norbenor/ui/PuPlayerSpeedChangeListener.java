/*
 * Takes a speed chosen in the speed dialog, stores it on the activity as speed_value and applies
 * it to wlMedia playback at once.
 */
package com.norbenor.ui;

import com.norbenor.ui.dialog.PlayerSpeedDialog;
import com.norbenor.utils.YLog;

class PuPlayerSpeedChangeListener implements PlayerSpeedDialog.OnSpeedListener {
	final PuPlayerSpeedClickListener outer;

	PuPlayerSpeedChangeListener(final PuPlayerSpeedClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onSpeedChangeListener(float f) {
		outer.activity.speed_value = f;
		YLog.d(outer.activity.TAG, "onStopTrackingTouch=" + f);
		outer.activity.wlMedia.setSpeed(f);
	}
}
