/*
 * Caches the two text views of one pitch list row, found once in the inflated row so each later
 * bind can reuse them without repeated lookups.
 */
package com.norbenor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.R;

class MyPitchViewHolder extends RecyclerView.ViewHolder{
    TextView tv_pitch_value;
    TextView tv_num;

    public MyPitchViewHolder(View itemView) {
        super(itemView);
        tv_pitch_value = itemView.findViewById(R.id.tv_pitch_value);
        tv_num = itemView.findViewById(R.id.tv_num);
    }
}
