/*
 * Keeps a per-user list of VideoAlbumBean records in memory and in MMKV storage as Gson JSON, and
 * answers whether a given type id is usable. The list is loaded lazily on the first isLocalVaild
 * call, replaced by saveCache, which refreshList calls with server data, and emptied in memory by
 * clear.
 */
package com.norbenor.manager;

import android.text.TextUtils;

import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.VideoAlbumBean;
import com.norbenor.net.bean.VideoAlbumListBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.MmkvManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LocalCacheHelper {

    /**
     * Prefix joined with the current app user id, so each user gets a separate stored entry.
     */
    private static final String TAG_USER_VIDEO_TYPE_CACHE = "asdf_local";

    /**
     * Null means not loaded yet; isLocalVaild uses that to trigger loadLocalCache.
     */
    private static List<VideoAlbumBean> cacheBeans;

    public static void saveCache(List<VideoAlbumBean> data){
        cacheBeans=data;
        saveLocal(data);
    }


    private static void saveLocal(List<VideoAlbumBean> cacheBeans) {
        String json=new Gson().toJson(cacheBeans);
        MmkvManager.put(TAG_USER_VIDEO_TYPE_CACHE+ UserManager.getInstance().getAppUserId(),json);
    }

    private static void loadLocalCache() {
        String json=MmkvManager.get(TAG_USER_VIDEO_TYPE_CACHE+UserManager.getInstance().getAppUserId(),"");
        if(!TextUtils.isEmpty(json)){
            cacheBeans=new Gson().fromJson(json,new TypeToken<List<VideoAlbumBean>>(){}.getType());
        }
        // Covers both a missing entry and JSON that Gson decodes to null, so callers can iterate
        // without a null check.
        if(cacheBeans==null){
            cacheBeans=new ArrayList<>();
        }
    }

    /**
     * Decided by the first record whose id equals type: with no end time, bug_flag must be 1;
     * otherwise it is valid while now is before end_time. A type with no record returns true, as
     * does a record whose end time fails to parse, unless a later record with the same id decides.
     */
    public static boolean isLocalVaild(String type){
        if(cacheBeans==null){
            loadLocalCache();
        }
        for (VideoAlbumBean cacheBean:cacheBeans){
            if(TextUtils.equals(type,cacheBean.getId())){
                if(TextUtils.isEmpty(cacheBean.getEnd_time())){
                    return cacheBean.getBug_flag()==1;
                }else{
                    // The text must match this layout exactly; any other layout throws and is
                    // swallowed below, moving on to the next record.
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        long d=simpleDateFormat.parse(cacheBean.getEnd_time()).getTime();
                        if(System.currentTimeMillis()<d){
                            return true;
                        } else {
                            return false;
                        }
                    }catch (Exception e){}
                }
            }
        }
        return true;
    }

    public static void refreshList(){
        MusicApi.getUserVideoType(null, new IHttpCallBack<VideoAlbumListBean>() {
            @Override
            public void onSuccess(Call call, VideoAlbumListBean result) {
                // Only data that ListUtils.isValid accepts replaces the cache; a failed request
                // leaves the previous data in place.
                if(ListUtils.isValid(result.getData())){
                    LocalCacheHelper.saveCache(result.getData());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Only memory is emptied; the stored JSON stays, and since the list is now non-null
     * isLocalVaild will not reload it, so every type counts as valid until saveCache runs.
     */
    public static void clear(){
        cacheBeans=new ArrayList<>();
    }
}
