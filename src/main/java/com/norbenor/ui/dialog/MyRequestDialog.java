/*
 * Shows a scrollable list of request rows in a dialog and lets a row be boosted with points.
 * testData fetches page pageNum through MusicApi.getMyRequestList, appends the rows to datas and
 * advances pageNum. It runs once from onInit and again on each scroll-to-end. RAdapter and SongVH
 * render datas directly, so both fetching and boosting change that list and then call
 * notifyDataSetChanged. Tapping a row opens a ConfirmDialog, and confirming calls likeHelp, which
 * sends the boost and updates the row in place.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.base.BaseDialog;
import com.norbenor.base.BaseVH2;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.RequestListBean;
import com.norbenor.net2.CallBack;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.YToast;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.DialogMyrequestBinding;
import com.example.huoying.databinding.ItemMyrequestListBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyRequestDialog extends BaseDialog<DialogMyrequestBinding> {
    private RAdapter adapter;
    /**
     * Number of the next page to fetch, starting at 1. It advances only after a 200 response with
     * at least one row, so an empty or failed page is asked for again, with the same number, on
     * the next scroll-to-end.
     */
    int pageNum = 1;
    /** True while a page request is in flight. */
    private boolean loading;
    /**
     * Rows shown by RAdapter, in arrival order, and its size is the item count. Pages are only
     * appended, and likeHelp only overwrites an existing index.
     */
    private List<RequestListBean.RowsDTO> datas = new ArrayList<>();
    public MyRequestDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        viewBinding.ivCancle.setOnClickListener(v -> {
            cancel();
        });
        testData();
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rv.setAdapter(adapter = new RAdapter());
        // Each scroll-to-end asks for page pageNum. A call made while a page is still loading is
        // ignored.
        viewBinding.rv.setLoadMoreInterface(new MyRecyclerView.LoadMoreInterface() {
            @Override
            public void loadMore() {
                testData();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches one page. The loading flag is set before the request and cleared in both callbacks,
     * so repeated scroll-to-end triggers send one request at a time.
     */
    private void testData() {
        if (loading) {
            return;
        }
        loading = true;
        MusicApi.getMyRequestList(getContext(), pageNum, new IHttpCallBack<RequestListBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                loading = false;
                YToast.shortToast(MyApplication.getInstance(), "获取失败");
            }

            @Override
            public void onSuccess(Call call, RequestListBean response) {
                loading = false;
                // Example: with pageNum 1, a 200 response holding 10 rows makes datas 10 long and
                // pageNum 2. A 200 response with 0 rows, or any other code, changes nothing and
                // shows no message.
                if (response.getCode() == 200 && response.getData().size() > 0) {
                    pageNum++;
                    datas.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reads datas directly, so every change to that list must be followed by a notify call.
     */
    private class RAdapter extends RecyclerView.Adapter<SongVH> {
        @Override
        public SongVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongVH(ItemMyrequestListBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(SongVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class SongVH extends BaseVH2<ItemMyrequestListBinding> {

        public SongVH(ItemMyrequestListBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // Binds the row at position. Each field is joined to an empty string so setText gets a
            // String, and a null field shows as the text null.
            RequestListBean.RowsDTO song = datas.get(position);
            viewBinding.tvName.setText("" + song.getMusicName());
            viewBinding.tvNum.setText("" + song.getId());
            viewBinding.tvType.setText("" + song.getMusicType());
            viewBinding.tvReward.setText("" + song.getIntegral());
            viewBinding.tvMode.setText("" + song.getMode());
            viewBinding.tvAuthor.setText("" + song.getAuthor());
            viewBinding.tvHot.setText(song.getStatus());
            // The status text set just above is always replaced here. Checks run in order: a
            // status containing 未 is unmade, else one containing 中 is in progress, and anything
            // else counts as done.
            if (song.getStatus().contains("未")) {
                viewBinding.tvHot.setText("未制作");
                viewBinding.tvHot.setBackgroundResource(R.drawable.shape_item_request_list_status1);
            } else if (song.getStatus().contains("中")) {
                viewBinding.tvHot.setText("制作中");
                viewBinding.tvHot.setBackgroundResource(R.drawable.shape_item_request_list_status2);
            } else {
                viewBinding.tvHot.setText("制作完成");
                viewBinding.tvHot.setBackgroundResource(R.drawable.shape_item_request_list_status);
            }
            viewBinding.getRoot().setOnClickListener(v -> {
                showLikeHelpDialog(context, song, position);
            });
        }
    }

    /**
     * Confirming calls likeHelp with the tapped row and its position, and the cancel listener is
     * empty.
     */
    private void showLikeHelpDialog(Context context, RequestListBean.RowsDTO song, int position) {
        new ConfirmDialog(context)
                .setContent("是否用积分助力该歌曲？")
                .setTitle("歌曲助力")
                .setConfirm("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        likeHelp(context, song, position);
                    }
                })
                .setCancel("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    //添加曲谱助力
    final void likeHelp(Context context, RequestListBean.RowsDTO song, int position) {
        // Sends the row's id as text. On code 200 the row's integral is raised by one locally, for
        // example 5 to 6, rather than reloading the page. The row is then written back at position
        // and the list refreshed. The server message is toasted whether or not the code is 200.
        MusicApi.addSeekQuPraise(context, song.getId() + "", new CallBack<BaseBean>() {
            @Override
            public void onResultOk(BaseBean response) {
                super.onResultOk(response);
                if (response.getCode() == 200) {
                    song.setIntegral(song.getIntegral() + 1);
                    datas.set(position, song);
                    adapter.notifyDataSetChanged();
                    YToast.shortToast(MyApplication.getInstance(), response.getMsg());
                } else {
                    YToast.shortToast(MyApplication.getInstance(), response.getMsg());
                }
            }

            @Override
            public void onResultError(BaseBean response) {
                super.onResultError(response);
                YToast.shortToast(MyApplication.getInstance(), "助力失败");
            }
        });
    }

    @Override
    public void show() {
        super.show();
        showOnWindowCenter();
    }
}
