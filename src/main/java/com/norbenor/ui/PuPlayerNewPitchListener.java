/*
 * Handles picks from a pitch dialog for the new pitch: a chosen position is stored in pitch_j,
 * with is_selected_pitch_new set, before set_pitch_value runs, and onAdd passes its step to
 * setPitchValue and returns that result.
 */
package com.norbenor.ui;

import com.norbenor.ui.dialog.PlayerPitchDialog;

class PuPlayerNewPitchListener implements PlayerPitchDialog.OnItemClick {
    final PuPlayerPitchClickListener parent;

    PuPlayerNewPitchListener(final PuPlayerPitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        parent.activity.is_selected_pitch_new = true;
        parent.activity.pitch_j = position;
        parent.activity.set_pitch_value();
    }

    @Override
    public boolean onAdd(float add) {
        return parent.activity.setPitchValue(add);
    }
}
