/*
 * Shows a paged list of song requests for one type and lets the user spend points to boost a song.
 * create stores the type in the arguments, initData copies it into type, and onResume resets
 * pageNum to 1 and calls testData. testData fills the shared datas list page by page, and the
 * recycler's load-more callback calls it again for later pages. RAdapter and SongVH render rows
 * from datas. Tapping a row opens a confirm dialog, and its confirm button calls likeHelp, which
 * raises that row's integral after a successful response.
 */
package com.norbenor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.RequestListBean;
import com.norbenor.net2.CallBack;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentTrainingBinding;
import com.example.huoying.databinding.ItemRequestListBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@IEventBus
public class RequestFragment extends BaseFragment<FragmentTrainingBinding> {

    /**
     * Backing list shared by RAdapter and SongVH; testData clears it on page 1 and appends later
     * pages, and likeHelp writes single entries back into it.
     */
    private List<RequestListBean.RowsDTO> datas = new ArrayList<>();

    /**
     * The "type" key written here is the one initData reads, so the two strings must stay
     * identical.
     */
    public static RequestFragment create(String firstId) {
        Bundle b = new Bundle();
        b.putString("type", firstId);
        RequestFragment f = new RequestFragment();
        f.setArguments(b);
        return f;
    }

    private RAdapter adapter;
    /**
     * Next page to request; it is reset to 1 in onResume and raised only after a successful
     * non-empty page, so an empty page leaves it unchanged and the next load-more asks for the
     * same page again.
     */
    private int pageNum = 1;

    @Override
    protected void initView() {
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rv.setEmptyView(viewBinding.emptyLayout.getRoot());
        adapter = new RAdapter();
        viewBinding.rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Each load-more event requests whatever page pageNum currently holds, so paging relies on
        // onSuccess having advanced it.
        viewBinding.rv.setLoadMoreInterface(new MyRecyclerView.LoadMoreInterface() {
            @Override
            public void loadMore() {
                testData();
            }
        });
    }


    /**
     * On failure only a toast is shown and datas and pageNum stay as they were; a response whose
     * code is not 200 changes nothing. Example: after pages 1 and 2 pageNum is 3; onResume sets it
     * to 1, the reply clears datas, appends page 1 and pageNum becomes 2.
     */
    private void testData() {
        MusicApi.getRequestList2(getContext(), pageNum, type, new IHttpCallBack<RequestListBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(MyApplication.getInstance(), "获取失败");
            }

            @Override
            public void onSuccess(Call call, RequestListBean result) {
                if (result.getCode() == 200) {
                    // Clearing only on the first page makes a refresh replace the list instead of
                    // appending duplicates to it.
                    if (pageNum == 1){
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (result.getData().size() > 0) {
                        pageNum++;
                        datas.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
    }

    /**
     * Stays an empty string when there are no arguments, and is then sent as the type unchanged.
     */
    String type = "";

    @Override
    public void onResume() {
        super.onResume();

        // Resetting before the request makes every resume reload from the first page.
        pageNum = 1;
        testData();
    }

    private class RAdapter extends RecyclerView.Adapter<SongVH> {

        @Override
        public SongVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongVH(ItemRequestListBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(SongVH holder, int position) {
            // The holder reads datas by position, so datas must not shrink between getItemCount
            // and binding.
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class SongVH extends BaseVH2<ItemRequestListBinding> {


        public SongVH(ItemRequestListBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            RequestListBean.RowsDTO song = datas.get(position);
            viewBinding.tvName.setText("" + song.getMusicName());
            viewBinding.tvNum.setText("" + song.getId());
            viewBinding.tvType.setText("" + song.getMusicType());
            viewBinding.tvReward.setText("" + song.getIntegral());
            viewBinding.tvMode.setText("" + song.getMode());
            viewBinding.tvAuthor.setText("" + song.getAuthor());

            viewBinding.tvReward.setText("" + song.getIntegral());
            // Status is matched by substring in this order: text containing "未" gets the first
            // label and background, otherwise text containing "中" gets the second, and anything
            // else is shown as the third, complete state.
            if (song.getStatus().contains("未")) {
                viewBinding.tvStatus.setText("未制作");
                viewBinding.tvStatus.setBackgroundResource(R.drawable.shape_item_request_list_status1);
            } else if (song.getStatus().contains("中")) {
                viewBinding.tvStatus.setText("制作中");
                viewBinding.tvStatus.setBackgroundResource(R.drawable.shape_item_request_list_status2);
            } else {
                viewBinding.tvStatus.setText("制作完成");
                viewBinding.tvStatus.setBackgroundResource(R.drawable.shape_item_request_list_status);
            }

            // The listener keeps this row's song and position, so the dialog and likeHelp act on
            // the row as it was bound.
            viewBinding.getRoot().setOnClickListener(view -> {
                showLikeHelpDialog(view.getContext(), song, position);
            });
        }
    }

    /**
     * The dialog holds no state of its own; song and position come from the tapped row and are
     * passed through to likeHelp.
     */
    private void showLikeHelpDialog(Context context, RequestListBean.RowsDTO song, int position) {
        new ConfirmDialog(context)
                .setContent("是否用积分助力该歌曲？")
                .setTitle("歌曲助力")
                .setConfirm("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YLog.d("aroundJoinPoint");
                        if (view == null) {
                            return;
                        }
                        // Ignore taps that follow the previous one too quickly
                        if (!XClickUtil.isFastDoubleClick(view, 650L)) {
                            // The 650 ms window is measured per view, so a repeated tap on confirm
                            // within it is dropped.
                            likeHelp(context, song, position);
                        }
                    }
                })
                .setCancel("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YLog.d("aroundJoinPoint");
                        if (view == null) {
                            return;
                        }
                        // Records the tap time for the fast-click check
                        XClickUtil.isFastDoubleClick(view, 650L);
                    }
                }).show();
    }

    final void likeHelp(Context context, RequestListBean.RowsDTO song, int position) {
        // The id is sent as a string. On code 200 the local integral rises by one (for example 5
        // becomes 6) and the list is redrawn without refetching; any other code shows the server
        // message.
        MusicApi.addSeekQuPraise(context, song.getId() + "", new CallBack<BaseBean>() {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if (result.getCode() == 200) {
                    song.setIntegral(song.getIntegral() + 1);
                    // Writes back at the index captured when the row was bound, which assumes
                    // datas has not been reordered since.
                    datas.set(position, song);
                    adapter.notifyDataSetChanged();
                    YToast.shortToast(MyApplication.getInstance(), result.getMsg());
                } else {
                    YToast.shortToast(MyApplication.getInstance(), result.getMsg());
                }
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                // Shows a fixed failure toast and leaves the song's integral unchanged.
                YToast.shortToast(MyApplication.getInstance(), "助力失败");
            }
        });
    }

}
