/*
 * Opens the player's pitch dialog, seeded with the activity's two pitch values and callbacks for
 * the original and new pitch.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.ui.dialog.PlayerPitchDialog;

class PuPlayerPitchClickListener implements View.OnClickListener {
	final PuPlayerActivity activity;

	PuPlayerPitchClickListener(final PuPlayerActivity activity) {
		this.activity = activity;
	}

	// Repeated clicks within 650 ms are filtered by SingleClickAspect
	@Override
	public void onClick(View v) {
		// Built once and kept on the activity, so later clicks reshow the same dialog with its
		// first seed values.
		if (activity.playerPitchDialog == null) {
			// 音调
			activity.playerPitchDialog = new PlayerPitchDialog(
					activity,
					activity.pitch_i,
					activity.pitch_j,
					new PuPlayerOriginalPitchListener(this),
					new PuPlayerNewPitchListener(this)
			);
		}
		activity.playerPitchDialog.show();
	}
}
