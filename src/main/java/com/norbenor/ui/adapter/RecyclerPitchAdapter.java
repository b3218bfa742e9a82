/*
 * Shows a list of strings as numbered rows and highlights one selected row. clickItemView or
 * setThisPosition picks the row and turns on the highlight flag. onBindViewHolder then draws that
 * row in the selected style and every other row in the plain style. Taps and long presses go to
 * the listener set through setOnClickListener, along with the row's current layout position.
 */
package com.norbenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.R;

import java.util.List;

public class RecyclerPitchAdapter extends RecyclerView.Adapter<MyPitchViewHolder> {
    private Context context;
    private List<String> lists;
    private boolean voiceClick=false;
    private int clickPosition;
    private int thisPosition;
    private List<Integer> heights;
    /**
     * Stays false until a row is chosen, so row 0, the default thisPosition, is drawn plain at
     * first; no code here sets it back to false.
     */
    private Boolean is_click = false;
    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        is_click = true;
    }

    public RecyclerPitchAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
    }

    public interface OnItemClickListener {
        void ItemClickListener(View view, int position);

        void ItemLongClickListener(View view, int position);
    }

    //创建一个接口实例（唯一变量）
    OnItemClickListener mListener;

    //提供设置监听器的方法
    public void setOnClickListener(OnItemClickListener listener) {
        //将设置的监听对象赋值给我们创建的接口实例
        mListener = listener;
    }
    @Override
    public MyPitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pitch_item_list,parent,false);
        MyPitchViewHolder holder=new MyPitchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyPitchViewHolder holder, int position) {
        holder.tv_pitch_value.setText(lists.get(position));
        // Numbers rows from 1, so position 0 is labelled as the first item.
        holder.tv_num.setText("第"+(position+1)+"个");
        // Example: after clickItemView(2), row 2 gets white text and the selected background,
        // while rows 0, 1 and 3 get the plain style. The plain branches are needed because a
        // recycled row may still carry the selected look.
        if(position==getThisPosition()) {
            if (is_click) {
                holder.tv_pitch_value.setTextColor(0xffffffff);
                holder.tv_pitch_value.setBackgroundResource(R.drawable.background_around_radius_new_select);
            } else {
                holder.tv_pitch_value.setTextColor(0xff9b4520);
                holder.tv_pitch_value.setBackgroundResource(R.drawable.background_around_radius_new);
            }
        }else{
            holder.tv_pitch_value.setTextColor(0xff9b4520);
            holder.tv_pitch_value.setBackgroundResource(R.drawable.background_around_radius_new);
        }
        //如果设置了回调，则设置点击事件
        if (mListener != null) {
            if(clickPosition ==position&&voiceClick){
                voiceClick=false;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time rather than using the bound position, so the
                    // listener gets where the row is now.
                    int pos = holder.getLayoutPosition();
                    mListener.ItemClickListener(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mListener.ItemLongClickListener(holder.itemView, pos);
                    // Returning true marks the long press as handled, so no normal click follows
                    // it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * 控制某个Item点击
     */
    public void clickItemView(int clickPosition) {
        this.clickPosition = clickPosition;
        this.thisPosition = clickPosition;
        voiceClick=true;
        is_click = true;
        // Rebinds every row so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
}
