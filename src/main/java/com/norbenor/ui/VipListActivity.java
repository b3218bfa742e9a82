/*
 * Shows membership plans loaded from the server in a list where one row is selected at a time,
 * with the selected plan's price in the footer. getVipList fetches the plans and initList swaps
 * them in. A row tap goes through onSelected, which moves selectIndex, redraws the list and
 * refreshes the price. Confirming opens PayOrderActivity with the selected plan and closes this
 * screen; a failed load shows a toast and also closes it.
 */
package com.norbenor.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.base.BaseVH2;
import com.norbenor.net.HttpCallBack;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.VipListBean;
import com.norbenor.net.vm.ApiVM;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityVipListBinding;
import com.example.huoying.databinding.ItemVipBinding;

import java.util.ArrayList;
import java.util.List;

public class VipListActivity extends AppBaseActivity<ActivityVipListBinding> {

    /**
     * Starts empty so the adapter shows no rows until the load succeeds.
     */
    private List<VipListBean> datas = new ArrayList<>();
    private RAdapter adapter;

    @Override
    protected void initView() {
        initTitle(viewBinding.title, "会员中心");
        adapter = new RAdapter();
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // One dp of space below each row acts as the divider.
                outRect.bottom = DensityUtil.dp2px(getContext(), 1);
            }
        });
        viewBinding.rv.setAdapter(adapter);
        viewBinding.tvOK.setOnClickListener(view -> {
            YLog.d("aroundJoinPoint");
            // ignore repeated clicks on the same view within 650 ms
            if (view == null || XClickUtil.isFastDoubleClick(view, 650L)) {
                return;
            }
            // Before data arrives the list is empty, so confirm does nothing instead of throwing.
            if (ListUtils.isValidIndex(datas, selectIndex)) {
                startActivity(new Intent(this, PayOrderActivity.class).putExtra("data", datas.get(selectIndex)));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getVipList();
    }

    private void getVipList() {
        bindViewModel(ApiVM.class).getAndroidlist().observe(this, new HttpCallBack<BaseBean<List<VipListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<VipListBean>> data) {
                initList(data.getData());
            }

            @Override
            public void onError(BaseBean<List<VipListBean>> data) {
                super.onError(data);
                YToast.shortToast(getContext(), "未获取到数据");
                // The screen closes on failure since there are no plans to show.
                finish();
            }
        });
    }

    /**
     * The first plan is selected by default.
     */
    private int selectIndex = 0;

    private void initList(List<VipListBean> data) {
        // An invalid result leaves the previous list and price untouched.
        if (!ListUtils.isValid(data)) {
            return ;
        }
        // The reference is replaced, not copied; the adapter and confirm button read this field.
        this.datas = data;
        adapter.notifyDataSetChanged();
        updatePrice();
    }

    private void updatePrice() {
        // The footer shows the raw price, while each row appends the yuan suffix.
        viewBinding.tvPrice.setText(datas.get(selectIndex).getPrice());
    }

    private void onSelected(int index) {
        selectIndex = index;
        // A full redraw is needed so the old and new rows both swap their check icons.
        adapter.notifyDataSetChanged();
        updatePrice();
    }

    private class RAdapter extends RecyclerView.Adapter<VH> {
        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemVipBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class VH extends BaseVH2<ItemVipBinding> {
        public VH(final ItemVipBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // The click handler below keeps this bind-time position.
            final VipListBean bean = datas.get(position);
            viewBinding.tvName.setText(bean.getName());
            viewBinding.tvPrice.setText(bean.getPrice() + "元");
            viewBinding.ivSel.setImageResource(position == selectIndex ? R.drawable.ic_cb_red : R.drawable.ic_cb0);

            viewBinding.getRoot().setOnClickListener(view -> {
                // Tapping the row that is already selected does nothing, which avoids a needless
                // redraw.
                if (position != selectIndex) {
                    onSelected(position);
                }
            });
        }
    }
}
