/*
 * Validates and stores the times edited for one page. The page number typed in editPage must be
 * present and must not exceed the view pager's page count. The current timeList is then checked
 * against the media duration and against the other pages' times, put into timeMap under that page,
 * and the whole map is written as JSON under the score title in the "time" store. This is the
 * format the editor opener reads back.
 */
package com.norbenor.ui;

import android.text.TextUtils;
import android.view.View;

import com.norbenor.utils.SPUtils;
import com.norbenor.utils.YToast;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PuPlayerTimeSaveClickListener implements View.OnClickListener {
    final PuPlayerActivity activity;

    PuPlayerTimeSaveClickListener(final PuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String pageString = activity.viewBinding.editPage.getText().toString();
        if (!TextUtils.isEmpty(pageString)) {
            // Only the upper bound is checked: with a pager of 4 pages, page 5 is rejected with a
            // toast.
            if (Integer.valueOf(activity.viewBinding.editPage.getText().toString()) >
                    activity.viewBinding.viewPager.getAdapter().getCount()) {
                YToast.shortToast(activity, "页码超出范围");
                return;
            }
            // An empty time list means the page's times are dropped, so its entry is removed from
            // timeMap.
            if (activity.timeList.size() == 0
                    && !TextUtils.isEmpty(activity.viewBinding.editPage.getText().toString())) {
                if (activity.timeMap.containsKey(Integer.valueOf(activity.viewBinding.editPage.getText().toString()))) {
                    activity.timeMap.remove(Integer.valueOf(activity.viewBinding.editPage.getText().toString()));
                }
            } else {
                // Times are compared as plain numbers with the value getDuration returns. The
                // first entry that is 0, or larger than that value, aborts the save with a toast;
                // for example, a duration of 180 rejects 200.
                double time = activity.wlMedia.getDuration();
                if (activity.timeList.size() == 0) {
                    return;
                }
                for (int i = 0; i < activity.timeList.size(); i++) {
                    if (activity.timeList.get(i) == 0) {
                        YToast.shortToast(activity, "时间不能为0分0秒");
                        return;
                    }
                    if (activity.timeList.get(i) > time) {
                        YToast.shortToast(activity, "时间不能大于总时间");
                        return;
                    }
                }

                // A time may not already be used by another page
                for (Map.Entry<Integer, List<Integer>> entry : activity.timeMap.entrySet()) {
                    Integer page = entry.getKey();
                    List<Integer> timeData = entry.getValue();
                    for (int i = 0; i < timeData.size(); i++) {
                        if (activity.timeList.contains(timeData.get(i))) {
                            // A match in the same page's stored list is allowed because that list
                            // is being replaced. Editing page 2 to 30 while page 1 holds 30 stops
                            // with a toast naming page 1.
                            if (Integer.valueOf(activity.viewBinding.editPage.getText().toString()).intValue() != page) {
                                YToast.longToast(activity, "时间和第" + page + "页重复");
                                return;
                            }
                        }
                    }
                }
            }
            // The map stores the timeList object itself under the parsed page number, replacing
            // any earlier list for that page.
            activity.timeMap.put(Integer.valueOf(pageString), activity.timeList);
            // Every page in timeMap is serialised as {"page": n, "data": [times]}; a JSONException
            // skips only that page's object.
            JSONArray timeJsonArray = new JSONArray();
            for (Map.Entry<Integer, List<Integer>> entry : activity.timeMap.entrySet()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("page", entry.getKey());
                    List<Integer> timeData = entry.getValue();
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < timeData.size(); i++) {
                        jsonArray.put(timeData.get(i));
                    }
                    jsonObject.put("data", jsonArray);
                    timeJsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The new array replaces the string previously saved under qupu_title, and then a
            // confirmation toast is shown.
            SPUtils.getInstance(activity, "time").putString(activity.qupu_title, String.valueOf(timeJsonArray));
            YToast.shortToast(activity, "已保存");
        } else {
            YToast.shortToast(activity, "请输入页码");
        }
    }
}
