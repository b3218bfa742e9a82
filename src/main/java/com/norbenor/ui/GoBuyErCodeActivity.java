/*
 * Lists purchasable items for one category and lets the user start a purchase from a row. After
 * initView reads the category from the "type" intent extra, initData requests all items through
 * MusicApi, copies those whose type equals it into list, and attaches MyAdapter. Each row's buy
 * button gets an ItemBuyClickListener holding the row position. That listener and the warning
 * dialog's listeners read list back through this activity by that position, so list order must
 * stay equal to row order.
 */
package com.norbenor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BuyBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityBuyErcodeBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoBuyErCodeActivity extends AppBaseActivity<ActivityBuyErcodeBinding> {

    /**
     * Filtered items in server order, shared with the click listeners by index. Entries are only
     * appended in the success callback, so the list stays empty when the request fails or returns
     * no data.
     */
    List<BuyBean.DataDTO> list = new ArrayList<>();

    /**
     * Category code that both the filter in initData and the row layout choice compare against; it
     * is "0" until initView replaces it with the intent extra.
     */
    private String type = "0";

    @Override
    protected void initView() {
        initTitle(viewBinding.title, "购买选择");
        changeTitleBg(viewBinding.title, R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title, getResources().getColor(com.norbenor.R.color.black));
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        MusicApi.getBuy(this, new IHttpCallBack<BuyBean>() {
            @Override
            public void onSuccess(Call call, BuyBean result) {

                // Null or empty data returns without setting an adapter, so the list view shows
                // nothing.
                if (result.getData() != null && result.getData().size() > 0) {

                    for (int i = 0; i < result.getData().size(); i++) {
                        // Keeps only items whose type string matches exactly; with type "1", items
                        // of type "0" or "2" are skipped.
                        if (type.equals(result.getData().get(i).getType())) {
                            list.add(result.getData().get(i));
                        }
                    }

                    viewBinding.list.setAdapter(new MyAdapter());
                }

            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });

    }


    /**
     * po is the row position of the item being bought. The confirm listener uses it to look up the
     * item id after the warning, while cancel only closes the dialog.
     */
    final void showWarnDialog(int po) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("警告");
        dialog.setContent("警告：\n钻石会员未到期购买黄金会员，会失去钻石会员权益");
        dialog.setConfirm("购买", new WarnConfirmClickListener(this, po, dialog));
        dialog.setCancel("取消", new WarnCancelClickListener(this, dialog));
        dialog.setCancelable(true);
        dialog.show();
    }


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The layout follows the screen's type, not the row's, so every row on one screen
                // uses the same layout and a recycled convertView always fits.
                if (type.equals("0")) {
                    convertView = LayoutInflater.from(GoBuyErCodeActivity.this).inflate(R.layout.item_buy, null);
                } else {
                    convertView = LayoutInflater.from(GoBuyErCodeActivity.this).inflate(R.layout.item_buy_nor, null);
                }

            }
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView content = (TextView) convertView.findViewById(com.norbenor.R.id.content);
            TextView time = (TextView) convertView.findViewById(com.norbenor.R.id.time);
            TextView buy = (TextView) convertView.findViewById(R.id.buy);
            TextView price = (TextView) convertView.findViewById(R.id.price);

            name.setText(list.get(position).getName());


            // Starts the category line; with type names A and B it ends as "曲谱类型:[A] [B] ". The
            // branches below can replace this text.
            String content1 = "曲谱类型:";

            for (int i = 0; i < list.get(position).getTypeList().size(); i++) {
                content1 = content1 + "[" + list.get(position).getTypeList().get(i).getTypeName() + "] ";
            }
            content.setText(content1);

            // Checked in order: type "0" shows days as validity, and type "1" shows the same days
            // field as points. Otherwise level "3" gives the diamond text and any other level
            // gives the gold text. Example: type "2" with level "3" shows the diamond benefits.
            if (list.get(position).getType().equals("0")) {

                time.setText("有效期：" + list.get(position).getDays() + "天");

            } else if (list.get(position).getType().equals("1")) {

                time.setText("积分：" + list.get(position).getDays());
                content.setText("1.求谱刷新热度，更快制作您的歌曲\n" +
                        "2.下载最新、最热歌曲。\n" +
                        "3.积分抽 萨克斯、电吹管、 音响、 哨片、笛头、吊带、支架、指托 铁锅、等奖品。");

            } else if (list.get(position).getLevel().equals("3")) {

                time.setText("钻石会员");
                content.setText("\n" +
                        "1.可使用语音功能。\n" +
                        "2.畅享高速下载歌曲。\n" +
                        "3.赠送语音模块(实物)。\n" +
                        "4.求谱优先考虑制作。");
            } else {
                time.setText("黄金会员");
                content.setText("\n" +
                        "1.可使用语音功能\n" +
                        "2.畅享高速下载歌曲。\n");
            }
            price.setText("价格：" + list.get(position).getPrice() + "元");

            buy.setOnClickListener(new ItemBuyClickListener(GoBuyErCodeActivity.this, position));


            return convertView;
        }
    }
}
