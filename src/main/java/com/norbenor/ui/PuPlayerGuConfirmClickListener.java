package com.norbenor.ui;

import android.view.View;

class PuPlayerGuConfirmClickListener implements View.OnClickListener {
	/**
	 * The path is read at click time, so later changes to it are passed on.
	 */
	final PuPlayerActivity activity;

	PuPlayerGuConfirmClickListener(final PuPlayerActivity activity) {
		this.activity = activity;
	}

	// Repeated clicks within 650 ms are filtered by SingleClickAspect
	@Override
	public void onClick(View v) {
		// Passes the activity's current path unchanged to the jump.
		JumpUtils.jumpGuSound(activity, activity.path);
	}
}
