/*
 * Opens a customer-service chat through the WeChat open SDK. It shows a toast and stops when the
 * client is absent, and sends the chat request only when the client's supported API level reaches
 * the threshold, logging sendReq's result.
 */
package com.norbenor.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {
    public static void gotoWX(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

        if(!api.isWXAppInstalled()){
            YToast.shortToast(context, "请先安装微信客户端");
            return;
        }

        // 仅在微信版本支持企业客服会话时打开
        if(api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            YLog.d("open wx feedback "+ api.sendReq(req));
        }
    }
}
