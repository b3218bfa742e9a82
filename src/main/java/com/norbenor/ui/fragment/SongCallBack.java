package com.norbenor.ui.fragment;

import com.norbenor.net.bean.BaseBean2;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.dialog.CDKDialog;

import okhttp3.Call;

/**
 * Handles the access check for an album tap: it shows the code dialog only when access is denied
 * and does nothing else on success or failure.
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
            }
        }
    }

    @Override
    public void onFail(Call call, Exception e) {

    }
}
