/*
 * Removes one time entry from the activity's timeList when its delete control is clicked, then
 * redraws the list.
 */
package com.norbenor.ui;

import android.view.View;

class PuPlayerTimeDeleteClickListener implements View.OnClickListener {
	final PuPlayerActivity.TimeAdapter adapter;
	final int position;

	PuPlayerTimeDeleteClickListener(final PuPlayerActivity.TimeAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	// Repeated clicks within 650 ms are filtered by SingleClickAspect
	@Override
	public void onClick(View v) {
		// The size check only guards an empty list; position is the one captured when this
		// listener was created.
		if (adapter.activity.timeList.size() > 0) {
			// 删除已选择位置原先时间
			adapter.activity.timeList.remove(position);
			adapter.notifyDataSetChanged();
		}
	}
}
