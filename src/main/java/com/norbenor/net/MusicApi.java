/*
 * Static entry points for the server endpoints, each building its parameters and passing them to
 * the shared NewYRequest with a path from Api2. GET calls route parameters through query, which
 * URL-encodes values, while POST calls use form, whose values are not encoded here; wxEmpower
 * instead posts a JSON string. Callers own the callback and the Context, and no method keeps state
 * between calls.
 */
package com.norbenor.net;

import android.content.Context;

import com.google.gson.JsonObject;
import com.norbenor.net.api.Api2;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.BaseBean2;
import com.norbenor.net.bean.BuyBean;
import com.norbenor.net.bean.ErBean;
import com.norbenor.net.bean.ExchangeBean;
import com.norbenor.net.bean.HotListBean;
import com.norbenor.net.bean.NewSearchVideoBean2;
import com.norbenor.net.bean.ProtocolListBean;
import com.norbenor.net.bean.RequestListBean;
import com.norbenor.net.bean.SearchMusicBean;
import com.norbenor.net.bean.SearchPuBean;
import com.norbenor.net.bean.SearchVideoBean;
import com.norbenor.net.bean.UserInfoResponse;
import com.norbenor.net.bean.VersionBean;
import com.norbenor.net.bean.VideoAlbumDetailsBean;
import com.norbenor.net.bean.VideoAlbumListBean;
import com.norbenor.net.bean.VideoAllAlbumListBean;
import com.norbenor.net2.CallBack;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.net2.NewYRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 曲库、账号、求谱等接口（走 NewYRequest，地址见 Api2）。
 * IHttpCallBack 回调：type 传 null，由 NewYRequest 按回调的泛型解析（保留 BaseBean<VersionBean> 这类泛型）；
 * CallBack 匿名类拿不到泛型，显式传 BaseBean.class。
 */
public class MusicApi {

    /**
     * Page size sent as a string because every parameter map holds String values; all paged list
     * and search calls use it.
     */
    private static final String PAGE_SIZE = "20";

    private static NewYRequest request() {
        // Looked up on every call rather than cached in a field.
        return NewYRequest.getInstance();
    }

    /**
     * 表单参数（FormBody 自己编码），null 记为 ""
     */
    private static HashMap<String, String> form(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        // Walks pairs: key at an even index, value right after it; with an odd count the trailing
        // key is dropped, so form("a", "1", "b") yields {a=1}.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return map;
    }

    /**
     * GET 参数：NewYRequest 拼接 url 时不编码，这里先做 URL 编码（关键字里可能有 & # 空格）
     */
    private static HashMap<String, String> query(String... kv) {
        // Reuses form for pairing and null handling, then encodes each value in place; keys are
        // left as given.
        HashMap<String, String> map = form(kv);
        for (String key : map.keySet()) {
            try {
                // Replacing the value of an existing key is not a structural change, so the keySet
                // iteration keeps working. Example: "a b&c" becomes "a+b%26c".
                map.put(key, URLEncoder.encode(map.get(key), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    //---------------------------------------- 账号 / 微信

    // 微信授权 code 换 openId，data 为 openId 字符串
    public static void getOpenId(Context context, String code, CallBack<BaseBean> callBack) {
        request().post(context, Api2.getOpenid, BaseBean.class, form("code", code), callBack);
    }

    // openId 登录，data.access_token；data 为 null 表示该微信未绑定账号
    public static void wxEmpower(Context context, String openId, IHttpCallBack<BaseBean<UserInfoResponse>> callBack) {
        // Built with Gson's JsonObject so the openid value is escaped correctly in the JSON text.
        JsonObject json = new JsonObject();
        json.addProperty("openid", openId);
        json.addProperty("clientId", "YOUR_CLIENT_ID");
        json.addProperty("grantType", "password");
        // Unlike the other calls here, the body is a JSON string instead of a form map.
        request().postJson(context, Api2.wxEmpower, json.toString(), null, callBack, false);
    }

    // token 心跳
    public static void getAppUserToken(Context context, CallBack<BaseBean> callBack) {
        // form() with no arguments passes an empty parameter map.
        request().post(context, Api2.heartbeat, BaseBean.class, form(), callBack);
    }

    public static void wxBind(Context context, String openId, CallBack<BaseBean> callBack) {
        request().post(context, Api2.wxBind, BaseBean.class, form("openId", openId), callBack);
    }

    public static void deleteWx(Context context, String openId, IHttpCallBack<BaseBean> callBack) {
        // Posts the same openId key as wxBind but with type null, so it goes through the
        // IHttpCallBack path.
        request().post(context, Api2.deleteWx, null, form("openId", openId), callBack);
    }

    // 注销账号：DELETE qupu-api/api/appUser/{id}
    public static void deleteUser(Context context, String appUserId, IHttpCallBack<BaseBean> callBack) {
        // appUserId is concatenated onto the path as is; it does not pass through query, so it is
        // not URL-encoded.
        request().delete(context, Api2.deleteUser + appUserId, null, form(), callBack, "");
    }

    // 用户协议、隐私政策地址
    public static void protocolList(Context context, IHttpCallBack<ProtocolListBean> callBack) {
        // query() with no pairs yields an empty map, so no parameters are passed.
        request().get(context, Api2.protocolList, null, query(), callBack);
    }

    //---------------------------------------- 个人中心

    // 设置，data.pay == 1 时显示购买
    public static void config(Context context, IHttpCallBack<BaseBean> callBack) {
        request().get(context, Api2.config, null, query(), callBack);
    }

    // 每日签到
    public static void integral(Context context, IHttpCallBack<BaseBean> callBack) {
        request().post(context, Api2.integral, null, form(), callBack);
    }

    public static void getNewVersion(Context context, IHttpCallBack<BaseBean<VersionBean>> callBack) {
        request().get(context, Api2.getNewVersion, null, query(), callBack);
    }

    // 兑换激活码
    public static void exChange(Context context, String code, IHttpCallBack<BaseBean> callBack) {
        // Same form key code as userBuyVideoType but a different endpoint.
        request().post(context, Api2.userCode, null, form("code", code), callBack);
    }

    // 激活码开通视频分类
    public static void userBuyVideoType(Context context, String code, IHttpCallBack<BaseBean<ExchangeBean>> callBack) {
        request().post(context, Api2.userBuyVideoType, null, form("code", code), callBack);
    }

    // 购买套餐列表
    public static void getBuy(Context context, IHttpCallBack<BuyBean> callBack) {
        // A GET with no parameters; the list comes back as BuyBean.
        request().get(context, Api2.getBuyList, null, query(), callBack);
    }

    // 套餐的微信支付二维码地址，data.url
    public static void getErCode(Context context, String id, IHttpCallBack<ErBean> callBack) {
        request().post(context, Api2.getErImage, null, form("id", id), callBack);
    }

    public static void feedback(Context context, String appUserId, String content, String contact, IHttpCallBack<BaseBean<ExchangeBean>> callBack) {
        // Three pairs; a null content or contact is replaced the same way form replaces any null
        // value.
        request().post(context, Api2.feedback, null, form("appUserId", appUserId, "content", content, "contact", contact), callBack);
    }

    //---------------------------------------- 动态谱

    // 专辑分类：from 1 为名师，其余为普通
    public static void getAllVideoAlbumInfo(Context context, int from, IHttpCallBack<VideoAllAlbumListBean> callBack) {
        // from == 1 selects Api2.videlTypeVideoTe; any other value, including 0, selects
        // Api2.videlTypeVideo2.
        request().get(context, from == 1 ? Api2.videlTypeVideoTe : Api2.videlTypeVideo2, null, query(), callBack);
    }

    // 专辑内的视频，按名称过滤，分页
    public static void getVideoDetail_new(Context context, String albumId, int pageNum, String filter, IHttpCallBack<VideoAlbumDetailsBean> callBack) {
        // pageNum is converted to a string before encoding; a null filter is replaced by form
        // before encoding, like any null value.
        request().get(context, Api2.videoInfoVideo2, null,
                query("typeId", albumId, "pageNum", String.valueOf(pageNum), "pageSize", PAGE_SIZE, "keyword", filter), callBack);
    }

    public static void getHotListVideo(Context context, String pageNum, IHttpCallBack<HotListBean> callBack) {
        // Hot and new lists differ only in the endpoint and the type value, "hot" here and "new"
        // below.
        request().get(context, Api2.getHotList, null, query("type", "hot", "pageNum", pageNum, "pageSize", PAGE_SIZE), callBack);
    }

    public static void getNewListVideo(Context context, String pageNum, IHttpCallBack<HotListBean> callBack) {
        request().get(context, Api2.getNewList, null, query("type", "new", "pageNum", pageNum, "pageSize", PAGE_SIZE), callBack);
    }

    // 在线搜索动态谱（VideoOnlineSearchActivity），每页 20 条
    public static void searchVideo(Context context, String keyword, String pageNum, IHttpCallBack<NewSearchVideoBean2> callBack) {
        // keyword is URL-encoded by query, so spaces and symbols in user input reach the server as
        // literal text.
        request().get(context, Api2.searchVideo, null, query("keyword", keyword, "pageNum", pageNum, "pageSize", PAGE_SIZE), callBack);
    }

    // 视频下载地址，data 为文件 url
    public static void getDownloadUrl(Context context, String id, IHttpCallBack<BaseBean> callBack) {
        request().get(context, Api2.getDownloadUrl, null, query("id", id), callBack);
    }

    //---------------------------------------- 培训中心

    // 培训视频搜索，每页 20 条
    public static void searchVideo2(Context context, String keyword, String pageNum, IHttpCallBack<SearchVideoBean> callBack) {
        request().get(context, Api2.getTrainList, null, query("keyword", keyword, "pageNum", pageNum, "pageSize", PAGE_SIZE), callBack);
    }

    // 培训专辑：type "2" 名师课堂、"3" 节奏训练、"4" 使用说明
    public static void getAllVideoAlbumInfo_new(Context context, String type, IHttpCallBack<VideoAlbumListBean> callBack) {
        // type is passed through as a string, not checked against the known values.
        request().get(context, Api2.getVideoAlbumInfo, null, query("type", type), callBack);
    }

    // 是否已开通该视频分类，data.status
    public static void userCheckVideoType(Context context, String typeId, IHttpCallBack<BaseBean2<String>> callBack) {
        // Typed as BaseBean2<String>, unlike the BaseBean responses elsewhere here.
        request().get(context, Api2.userCheckVideoType, null, query("typeId", typeId), callBack);
    }

    // 已开通的视频分类
    public static void getUserVideoType(Context context, IHttpCallBack<VideoAlbumListBean> callBack) {
        request().get(context, Api2.getUserVideoType, null, query(), callBack);
    }

    //---------------------------------------- 伴奏 / 图谱

    public static void searchBanZouMusic(Context context, String keyword, String pageNum, IHttpCallBack<SearchMusicBean> callBack) {
        request().get(context, Api2.searchBanZouMusic, null, query("keyword", keyword, "pageNum", pageNum, "pageSize", PAGE_SIZE), callBack);
    }

    public static void searchPu(Context context, String keyword, String pageNum, IHttpCallBack<SearchPuBean> callBack) {
        // Same paging shape as the other searches: keyword, pageNum and pageSize fixed at 20.
        request().get(context, Api2.searchQupu, null, query("keyword", keyword, "pageNum", pageNum, "pageSize", PAGE_SIZE), callBack);
    }

    //---------------------------------------- 求谱

    // type "heat" 热度榜，"new" 最新
    public static void getRequestList2(Context context, int pageNum, String type, IHttpCallBack<RequestListBean> callBack) {
        // type is sent as given; pageNum is an int here but a String in the search calls.
        request().get(context, Api2.getRequestList2, null,
                query("type", type, "pageNum", String.valueOf(pageNum), "pageSize", PAGE_SIZE), callBack);
    }

    public static void getMyRequestList(Context context, int pageNum, IHttpCallBack<RequestListBean> callBack) {
        // Only paging parameters are sent.
        request().get(context, Api2.getMyRequestList2, null, query("pageNum", String.valueOf(pageNum), "pageSize", PAGE_SIZE), callBack);
    }

    // map: musicName, author, mode, musicType
    public static void getRequestAdd(Context context, HashMap<String, String> map, CallBack<BaseBean> callBack) {
        // The caller's map is sent directly, without form's null replacement, so any null value
        // reaches NewYRequest unchanged.
        request().post(context, Api2.getRequestAdd2, BaseBean.class, map, callBack);
    }

    // 积分助力（消耗 1 积分）
    public static void addSeekQuPraise(Context context, String id, CallBack<BaseBean> callBack) {
        // Passes only the request id; the cost noted above is not checked on this side.
        request().post(context, Api2.addSeekQuPraise2, BaseBean.class, form("id", id), callBack);
    }
}
