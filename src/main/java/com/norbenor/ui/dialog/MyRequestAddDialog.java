/*
 * A request form dialog checks four text fields and sends them to MusicApi.getRequestAdd as a map;
 * a response code of 200 closes it. Its show override centers the window, makes it focusable for
 * text input and keeps the soft keyboard visible, while onInit posts a call that focuses the type
 * field and opens the keyboard.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net2.CallBack;
import com.norbenor.utils.InputMethodUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.MyApplication;
import com.example.huoying.databinding.DialogMyrequestaddBinding;

import java.util.HashMap;

public class MyRequestAddDialog extends BaseDialog<DialogMyrequestaddBinding> {
    public MyRequestAddDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        viewBinding.ivCancle.setOnClickListener(v -> cancel());
        // Reset clears all five fields, including the reward field, which is neither checked nor
        // sent.
        viewBinding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.etAuthor.setText("");
                viewBinding.etMode.setText("");
                viewBinding.etName.setText("");
                viewBinding.etReward.setText("");
                viewBinding.etType.setText("");
            }
        });
        viewBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in the order type, name, author, mode; the first empty
                // one shows its toast and stops the submit.
                if (TextUtils.isEmpty(viewBinding.etType.getText())) {
                    YToast.shortToast(MyApplication.getInstance(), "请输入曲谱类型");
                    return;
                }
                if (TextUtils.isEmpty(viewBinding.etName.getText())) {
                    YToast.shortToast(MyApplication.getInstance(), "请输入歌曲名称");
                    return;
                }
                if (TextUtils.isEmpty(viewBinding.etAuthor.getText())) {
                    YToast.shortToast(MyApplication.getInstance(), "请输入原唱/作者");
                    return;
                }
                if (TextUtils.isEmpty(viewBinding.etMode.getText())) {
                    YToast.shortToast(MyApplication.getInstance(), "请输入调式类型");
                    return;
                }
                // These map keys are the request parameter names passed to MusicApi.getRequestAdd.
                HashMap<String, String> map = new HashMap<>();
                map.put("musicName", viewBinding.etName.getText().toString());
                map.put("author", viewBinding.etAuthor.getText().toString());
                map.put("mode", viewBinding.etMode.getText().toString());
                map.put("musicType", viewBinding.etType.getText().toString());
                MusicApi.getRequestAdd(view.getContext(),

                        map, new CallBack<BaseBean>() {
                            @Override
                            public void onResult(String result) {
                                super.onResult(result);
                            }

                            @Override
                            public void onResultOk(BaseBean result) {
                                super.onResultOk(result);
                                // Only code 200 closes the dialog; any other code leaves it open
                                // with its input intact, so the user can submit again.
                                if (result.getCode() == 200) {
                                    MyRequestAddDialog.this.cancel();
                                    YToast.shortToast(MyApplication.getInstance(), "登记成功!");
                                } else {
                                    YToast.shortToast(MyApplication.getInstance(), "登记失败!");
                                }
                            }

                            @Override
                            public void onResultError(BaseBean result) {
                                // A failed request shows the same failure toast and also leaves
                                // the dialog open.
                                super.onResultError(result);
                                YToast.shortToast(MyApplication.getInstance(), "登记失败!");
                            }
                        });
            }
        });
        // 获取焦点并弹出键盘
        viewBinding.etType.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the view's message queue runs, after the dialog is
                // attached, so the field can take focus.
                InputMethodUtils.show(viewBinding.etType.getContext(), viewBinding.etType);
            }
        });
    }

    /**
     * Holds the same four values as the request map, set only through the constructor.
     */
    public class RequestJsonBean {
        private String musicName;
        private String musicType;
        private String author;
        private String mode;

        public RequestJsonBean(String musicName, String musicType, String author, String mode) {
            this.musicName = musicName;
            this.musicType = musicType;
            this.author = author;
            this.mode = mode;
        }
    }

    @Override
    public void show() {
        super.show();
        // The window flags are changed after super.show. Clearing FLAG_NOT_FOCUSABLE and
        // FLAG_ALT_FOCUSABLE_IM lets the edit fields take focus and reach the input method, and
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard whenever the window gains focus.
        showOnWindowCenter();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        );
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
