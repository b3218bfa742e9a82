/*
 * Fills and shows the page-time editor. It clears the activity's timeMap and timeList, parses the
 * JSON saved under the score title qupu_title in the "time" preferences store into timeMap (page
 * number to its list of times), and makes page 1's list the current timeList. The page field is
 * reset to "1" to match, and a new TimeAdapter is bound to listTime after loading. The saving
 * listener writes the same JSON format back.
 */
package com.norbenor.ui;

import android.text.TextUtils;
import android.view.View;

import com.norbenor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PuPlayerTimeEditorOpener implements Runnable {
    final PuPlayerTimeClickListener parent;

    PuPlayerTimeEditorOpener(final PuPlayerTimeClickListener parent) {
        this.parent = parent;
    }

    // Shows the time editor and loads the saved page times of the current score
    @Override
    public void run() {
        parent.activity.viewBinding.layoutTime.setVisibility(View.VISIBLE);
        parent.activity.viewBinding.editPage.setText("1");
        parent.activity.timeMap.clear();
        parent.activity.timeList.clear();
        parent.activity.timeAdapter = parent.activity.new TimeAdapter();
        parent.activity.viewBinding.listTime.setAdapter(parent.activity.timeAdapter);
        String timeMapString = SPUtils.getInstance(parent.activity, "time").getString(parent.activity.qupu_title);
        if (!TextUtils.isEmpty(timeMapString)) {
            try {
                // The expected shape is an array of {"page", "data"} objects, so
                // [{"page":1,"data":[30,95]}] gives timeMap {1=[30,95]}. A JSONException ends
                // parsing, and the pages read before it stay in the map.
                JSONArray jsonArray = new JSONArray(timeMapString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int page = jsonObject.getInt("page");
                    JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                    List timeList = new ArrayList<>();
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        timeList.add(jsonArray1.getInt(j));
                    }
                    parent.activity.timeMap.put(page, timeList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (parent.activity.timeMap.containsKey(1)) {
                // timeList is now the same list object held in timeMap, so edits to it also change
                // the map entry; an empty stored list gets a single 0 so the editor has one row.
                parent.activity.timeList = parent.activity.timeMap.get(1);
                if (parent.activity.timeList != null && parent.activity.timeList.size() == 0) {
                    parent.activity.timeList.add(0);
                }
            } else {
                // When nothing is stored, or page 1 is absent, the editor starts with a single
                // entry of 0.
                parent.activity.timeList.add(0);
            }
        } else {
            parent.activity.timeList.add(0);
        }
        // Binding a new adapter after loading makes listTime show the loaded times.
        parent.activity.timeAdapter = parent.activity.new TimeAdapter();
        parent.activity.viewBinding.listTime.setAdapter(parent.activity.timeAdapter);
    }
}
