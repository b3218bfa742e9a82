/*
 * Handles picks from a pitch dialog for the original pitch: a chosen position is stored in
 * pitch_i, with is_selected_pitch_original set, before set_pitch_value runs, and onAdd passes its
 * step to setPitchValue and returns that result.
 */
package com.norbenor.ui;

import com.norbenor.ui.dialog.PlayerPitchDialog;

class PuPlayerOriginalPitchListener implements PlayerPitchDialog.OnItemClick {
    final PuPlayerPitchClickListener parent;

    PuPlayerOriginalPitchListener(final PuPlayerPitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        parent.activity.is_selected_pitch_original = true;
        parent.activity.pitch_i = position;
        parent.activity.set_pitch_value();
    }

    @Override
    public boolean onAdd(float add) {
        return parent.activity.setPitchValue(add);
    }
}
