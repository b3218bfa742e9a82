/*
 * Shows a centered dialog with two single-row wheels, for hours 00 to 23 and minutes 00 to 59, and
 * reports the chosen pair when the go button is tapped. Each wheel's selection callback stores
 * only the chosen index in hourIndex or secIndex. The go handler then reads the labels at those
 * indexes and turns them into ints for the OnItemClick callback.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.norbenor.base.BaseDialog;
import com.norbenor.widget.wheel.WheelView;
import com.example.huoying.databinding.DialogPlayerclockBinding;

import java.util.ArrayList;
import java.util.List;

public class PlayerClockDialog extends BaseDialog<DialogPlayerclockBinding> {
    OnItemClick listener;

    List<String> lists = new ArrayList<>();
    List<String> listssec = new ArrayList<>();
    /**
     * Both indexes start at 0 to match select(0), so tapping go without scrolling reports hour 0
     * and minute 0.
     */
    int hourIndex = 0;
    int secIndex = 0;

    public PlayerClockDialog(Context context, OnItemClick listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onInit() {
        viewBinding.ivCancle.setOnClickListener(view -> {
            this.cancel();
        });
        // Pads each label to two digits, so 7 becomes "07" and 13 stays "13".
        for(int i=0;i<24;i++){
            if(i<10){
                lists.add("0"+i);
            }else{
                lists.add(""+i);
            }
        }
        viewBinding.wlHour.lists(lists).fontSize(35).showCount(1).selectTip("").select(0).listener(new WheelView.OnWheelViewItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                hourIndex = index;
                Log.d("cc", "current select:" + viewBinding.wlHour.getSelectItem()+" index :"+index+",result="+lists.get(index));
            }
        }).build();
        // Minutes 0 to 59; the callback value is parsed from the label, not taken from the index.
        for(int i=0;i<60;i++){
            if(i<10){
                listssec.add("0"+i);
            }else{
                listssec.add(""+i);
            }
        }
        viewBinding.wlSec.lists(listssec).fontSize(35).showCount(1).selectTip("").select(0).listener(new WheelView.OnWheelViewItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                secIndex = index;
                Log.d("cc", "current select:" + viewBinding.wlSec.getSelectItem()+" index :"+index+",result="+listssec.get(index));
            }
        }).build();
        viewBinding.tvGo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(listener!=null){
                    // Parsing the padded label gives the number back, so "07" becomes 7; with a
                    // null listener nothing is reported, but the dialog still closes.
                    listener.onItemClick(Integer.parseInt(lists.get(hourIndex)),Integer.parseInt(listssec.get(secIndex)));
                }
                cancel();
            }
        });
    }

    public interface OnItemClick {
        /**
         * hour is in 0 to 23 and min is in 0 to 59, because these are the only labels the wheels
         * hold.
         */
        void onItemClick(int hour, int min);
    }

    @Override
    public void show() {
        super.show();
        showOnWindowCenter();
    }
}
