package com.norbenor.ui;

import com.norbenor.ui.dialog.PlayerSpeedDialog;
import com.norbenor.utils.YLog;

class PuPlayerActivity$3$1 implements PlayerSpeedDialog.OnSpeedListener {
	final PuPlayerActivity$3 outer;

	PuPlayerActivity$3$1(final PuPlayerActivity$3 outer) {
		this.outer = outer;
	}

	@Override
	public void onSpeedChangeListener(float f) {
		// Stores the chosen speed so the next speed dialog opens with this value.
		outer.activity.speed_value = f;
		YLog.d(outer.activity.TAG, "onStopTrackingTouch=" + f);
		outer.activity.wlMedia.setSpeed(f);
	}
}
