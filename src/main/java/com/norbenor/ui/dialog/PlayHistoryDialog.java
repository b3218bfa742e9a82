/*
 * Shows played video paths by file name in a list dialog; tapping one makes a one-item play list
 * in MusicManager and opens the video player. The clear button removes the "history" key from MMKV
 * storage, and the root view, the close button and the clear button each dismiss the dialog.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenor.base.BaseDialog;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.JumpUtils;
import com.norbenor.utils.MmkvManager;
import com.example.huoying.R;
import com.example.huoying.databinding.LayoutVideoHistoryBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayHistoryDialog extends BaseDialog<LayoutVideoHistoryBinding> {

    /**
     * Full paths from the caller; list rows and taps both index into it by position.
     */
    List<String> paths;
    public PlayHistoryDialog(Context context, List<String> paths) {
        super(context);
        this.paths = paths;
    }

    @Override
    protected void onInit() {
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_radius);
        viewBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        viewBinding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored history is removed; the dialog closes at once, so the shown list
                // is not refreshed.
                MmkvManager.remove("history");
                cancel();
            }
        });
        viewBinding.closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        MyAdapter adapter = new MyAdapter();
        viewBinding.list.setAdapter(adapter);
        viewBinding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list holds one VideoBean at index 0, so playback has only the tapped item.
                List beans = new ArrayList<>();
                VideoBean bean = new VideoBean();
                beans.add(bean);
                MusicManager.getInstance().setMusicList(beans);
                MusicManager.getInstance().setCurIndex(0);
                // The bean is filled after being added; the list holds that same object, so the
                // manager sees these values.
                bean.setVideo_detail_path(paths.get(i));
                bean.setVideo_detail_title(new File(paths.get(i)).getName());
                String parent = new File(paths.get(i)).getParent();
                // For /a/b/clip.mp4 the title is clip.mp4 and the type is b.
                bean.setVideo_detail_type(new File(parent).getName());
                JumpUtils.jumpVideoPlay(context, bean);
                cancel();
            }
        });
    }

    /**
     * Reads paths directly, so its count and rows follow that list.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; item_history is inflated only when none is given, with no
            // parent.
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.item_history, null);
            ((TextView) convertView.findViewById(R.id.tv_history)).setText(new File(paths.get(position)).getName());
            return convertView;
        }
    }
}
