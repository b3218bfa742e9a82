/*
 * Asks for a name and saves the picture at netPicBean's URL under it. trySave checks the name and
 * creates a folder with that name in the qupu directory. It then downloads and decodes the image
 * on a new thread and writes it into that folder as image.jpg. The dialog closes as soon as the
 * thread starts, and outcomes are reported by toasts posted to the main thread. setNetPicBean must
 * be called before OK is pressed, because trySave reads the URL from it.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.bean.NetPicBaseBean;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.databinding.DialogSavePicBinding;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PicSaveDialog extends BaseDialog<DialogSavePicBinding> {
    /**
     * Source of the download URL, null until setNetPicBean is called.
     */
    private NetPicBaseBean netPicBean;

    public PicSaveDialog(Context context) {
        super(context);
    }

    public PicSaveDialog setNetPicBean(NetPicBaseBean bean) {
        this.netPicBean = bean;
        return this;
    }

    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(v -> cancel());
        viewBinding.tvOk.setOnClickListener(v -> trySave());
    }

    private void trySave() {
        viewBinding.tvTitle.setText("保存图片");
        String fileName = viewBinding.et.getText().toString();
        if (TextUtils.isEmpty(fileName)) {
            YToast.shortToast(context, "请先输入保存名称");
            return;
        }
        // Example: entering a gives <root>/<FirstFolder>/qupu/a as a folder, which holds
        // a/image.jpg once saved. The name picks the folder, not the file.
        String dir = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
        String path = dir + "qupu" + File.separator;
        File file = new File(path, fileName);
        // A name whose folder already exists is rejected before any download starts.
        if (file.exists()) {
            YToast.shortToast(context, "已下载同名图片，请重新命名");
            return;
        }
        file.mkdirs();

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(netPicBean.getPic())
                .build();
        YToast.shortToast(context, "开始下载");
        // The blocking execute() runs off the main thread. Result toasts are posted through a
        // main-looper Handler so they run on the UI thread even after the dialog has closed.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    Response response = client.newCall(request).execute();
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    // decodeStream returns null for data it can't decode. Throwing here sends that
                    // case down the same failure path as a network error.
                    if (bitmap == null) {
                        throw new IOException("decode failed");
                    }
                } catch (IOException e) {
                    // Removes the folder made for this save, which is still empty at this point.
                    file.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog();    //关闭等待弹窗
                            YToast.shortToast(context, "下载失败");
                        }
                    });
                    e.printStackTrace();
                    return;
                }

                File f = new File(file.getPath(), "image.jpg");
                try {
                    FileOutputStream fos = new FileOutputStream(f);
                    // Writes a JPEG at quality 100, re-encoding whatever format was downloaded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog();    //关闭等待弹窗
                            YToast.shortToast(context, "下载成功");
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    e.printStackTrace();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissDialog();    //关闭等待弹窗
                            YToast.shortToast(context, "下载失败");
                        }
                    });
                }
            }
        }).start();

        // Closes the dialog right away without waiting for the download. The thread keeps its own
        // references to context, file and request.
        cancel();
    }

    @Override
    public void show() {
        super.show();
    }
}
