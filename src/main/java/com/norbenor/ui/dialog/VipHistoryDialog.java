/*
 * Shows a dialog that lists the file names of the given paths, one row per path, and closes when
 * the root view or the close text is tapped. The adapter reads the paths list kept from the
 * constructor on every call, so that list's size sets the row count.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenor.base.BaseDialog;
import com.example.huoying.R;
import com.example.huoying.databinding.LayoutVipHistoryBinding;

import java.io.File;
import java.util.List;

public class VipHistoryDialog extends BaseDialog<LayoutVipHistoryBinding> {
    public VipHistoryDialog(Context context, List<String> paths) {
        super(context);
        this.paths = paths;
    }

    List<String> paths;

    @Override
    protected void onInit() {
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_radius);
        // A tap anywhere on the root view closes the dialog, the same as the close text.
        viewBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        viewBinding.closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        MyAdapter myAdapter = new MyAdapter();
        viewBinding.list.setAdapter(myAdapter);
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int i) {
            return paths.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row's position also serves as its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused, and a new one is inflated from item_vip_date only
            // when none is passed in.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_vip_date, null);
            }
            TextView date = view.findViewById(R.id.tv_history);
            // Only the last path segment is shown; e.g. /sdcard/vip/record.txt appears as
            // record.txt.
            date.setText(new File(paths.get(i)).getName());
            return view;
        }
    }
}
