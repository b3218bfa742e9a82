package com.norbenor.ui.fragment;

import android.content.Intent;

import com.norbenor.net.bean.BaseBean2;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.PxVideoDetailActivity;
import com.norbenor.ui.dialog.CDKDialog;

import okhttp3.Call;

/**
 * Handles the access check for an album tap: it shows the code dialog when access is denied and
 * opens the album's videos (PxVideoDetailActivity) when it is granted; a failure does nothing.
 */
class SongCallBack implements IHttpCallBack<BaseBean2<String>> {

    final SongClickListener listener;

    SongCallBack(final SongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call call, BaseBean2<String> t) {
        if (t.getDetailBean() != null) {
            if (!t.getDetailBean().isStatus()) {
                new CDKDialog(listener.fragment.getContext(), 1).show();
            } else {
                Intent intent = new Intent(listener.fragment.getContext(), PxVideoDetailActivity.class);
                intent.putExtra("data", listener.song);
                JumpUtils.startActivity(listener.fragment.getContext(), intent);
            }
        }
    }

    @Override
    public void onFail(Call call, Exception e) {

    }
}
