/*
 * Process-wide singleton holding the current playlist, the index of the current item, a media type
 * constant and a three-state play mode, plus converters from several server response beans to
 * VideoBean lists. Screens replace the playlist with setMusicList, move through it with nextItem
 * and preItem, which stop at the ends with a toast instead of wrapping, and read the current entry
 * with getCurItem. musicType and playType are stored for callers; here nextPlayType cycles the
 * mode.
 */
package com.norbenor.manager;

import android.content.Context;

import com.norbenor.net.api.Api2;
import com.norbenor.net.bean.HotListBean;
import com.norbenor.net.bean.NewSearchVideoBean;
import com.norbenor.net.bean.NewSearchVideoBean2;
import com.norbenor.net.bean.VideoAlbumDetailsBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.StringUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.MyApplication;
import com.example.huoying.db.DownloadDBHelper;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {

    /**
     * Values for musicType; nothing in this class branches on them.
     */
    public static final int LOC_MUSIC=1;
    public static final int VIDEO_MUSIC=2;
    public static final int PU_MUSIC = 3;
    public static final int PXVIDEO_MUSIC = 4;
    public static final int USB_VIDEO = 5;

    int musicType;
    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built object.
     */
    private static volatile MusicManager manager;

    /**
     * Index into list of the current item; nextItem, preItem and deleteItem keep it at 0 or above,
     * but setCurIndex stores any value.
     */
    private int curIndex=0;

    //播放模式，取值 0~2 轮换
    int playType = 0;

    /**
     * Returns the live list, not a copy, so changes made by a caller alter the playlist itself.
     */
    public List<Object> getList() {
        return list==null?new ArrayList<>():list;
    }
    /**
     * Replaces contents in place and restarts at index 0; passing the list obtained from getList
     * empties it before addAll, leaving an empty playlist.
     */
    public MusicManager setMusicList(List inlist) {
        list.clear();
        curIndex=0;
        list.addAll(inlist);
        return this;
    }

    List<Object> list = new ArrayList<>();
    /**
     * Application context, used for toasts and for DownloadDBHelper.
     */
    Context context=MyApplication.getInstance();


    public static MusicManager getInstance(){
        if(manager==null)
        {
            synchronized (MusicManager.class){
                if(manager==null){
                    manager=new MusicManager();
                }
            }
        }
        return manager;
    }

    public void setMusicType(int musicType){
        this.musicType=musicType;
    }
    public int getMusicType(){
        return musicType;
    }
    public int getPlayType(){
        return playType;
    }
    public void setPlayType(int playType){
        this.playType=playType;
    }
    public void setCurIndex(int index){
        this.curIndex=index;
    }

    /**
     * Shifts curIndex down when the removed item is at or before it: curIndex 3, delete 1 gives 2;
     * delete 3 gives 2; delete 5 leaves 3; curIndex 0 stays 0. An index outside the list throws
     * from ArrayList.remove.
     */
    public void deleteItem(int index){
        list.remove(index);
        if(curIndex>=index && curIndex>0)curIndex--;
    }

    /**
     * Advances only when another item exists; at the last item it shows a short toast and returns
     * false without wrapping, whatever playType is.
     */
    public boolean nextItem(){
        if(curIndex+1<list.size()) {
            curIndex = curIndex + 1;
            return true;
        }else{
            YToast.shortToast(context,"没有下一曲了");
            return false;
        }
    }

    /**
     * Mirror of nextItem: stops at index 0 with a toast and returns false.
     */
    public boolean preItem(){
        if(curIndex-1>=0) {
            curIndex = curIndex - 1;
            return true;
        }else{
            YToast.shortToast(context,"没有上一曲了");
            return false;
        }
    }

    /**
     * Returns null when curIndex is at or past the end, for example after the list was emptied.
     */
    public Object getCurItem(){
        if(list.size()>curIndex){
            return list.get(curIndex);
        }else{
            return null;
        }

    }
    public int getCurIndex(){
        return curIndex;
    }

    public void setPuMusic(){
        DownloadDBHelper.getInstance(context).getAllTasksByFilter(1, "");
    }

    public void setLocMusic(){
        DownloadDBHelper.getInstance(context).getAllTasksByFilter(1, "");
    }

    public void setVideoMusic(){
        DownloadDBHelper.getInstance(context).getAllTasksByFilter(2, "");
    }


    /**
     * Cycles 0, 1, 2, 0 by pre-incrementing and then taking the remainder by 3, and returns the
     * new mode.
     */
    public int nextPlayType(){
        playType=(++playType)%3;
        return playType;
    }

    /****
     * 转换为 VideoBean 列表
     * ****/
    public List<VideoBean> changeClass(VideoAlbumDetailsBean detailsBean, String appTypeName){
        // Download path is Api2.getDownloadUrl plus "/" plus the row id. fileLength goes through
        // Long.parseLong, so a null or non-numeric length throws NumberFormatException and aborts
        // the whole conversion. A missing typeId is replaced by the current time in whole seconds
        // as a string. Every item gets type 3 and coll false.
        List<VideoBean> inlist = new ArrayList<>();
        for (int i = 0; i < detailsBean.getRows().size(); i++) {
            VideoAlbumDetailsBean.RowsBean data = detailsBean.getRows().get(i);
            VideoBean videoBean = new VideoBean();
            videoBean.setId(""+ data.getId());
            videoBean.setColl(false);
            videoBean.setVideo_detail_path(Api2.getDownloadUrl + "/" + detailsBean.getRows().get(i).getId());
            videoBean.setVideo_detail_size(Long.parseLong(data.getFileLength()));
            videoBean.setVideo_detail_title(data.getName());
            videoBean.setVideo_detail_type(appTypeName);
            videoBean.setIntegral(detailsBean.getRows().get(i).getIntegral());
            videoBean.setVideo_type_id(data.getTypeId() == null
                    ? ""+((System.currentTimeMillis()/1000)):""+data.getTypeId());
            videoBean.setType(3);
            inlist.add(videoBean);
        }
        return inlist;
    }

    public List<VideoBean> changeClass(HotListBean detailsBean){
        // Null-tolerant variant: a null file length becomes 0, and a null type name, type id or
        // mode becomes an empty string; tone is left blank and the download flag is copied.
        List<VideoBean> inlist = new ArrayList<>();
        for (int i = 0; i < detailsBean.getData().size(); i++) {
            HotListBean.DataDTO data = detailsBean.getData().get(i);
            VideoBean videoBean = new VideoBean();
            videoBean.setId(""+ data.getId());
            videoBean.setColl(false);
            videoBean.setVideo_detail_path(data.getMusicUrlName());
            videoBean.setVideo_detail_size(Long.parseLong(data.getFileLength() == null ? "0" : data.getFileLength()));
            videoBean.setVideo_detail_title(data.getName());
            videoBean.setVideo_detail_type(data.getTypeName() == null ? "" : data.getTypeName());
            videoBean.setVideo_type_id(data.getTypeId() == null ? "":data.getTypeId());
            videoBean.setTone("");
            videoBean.setIntegral(data.getIntegral());
            videoBean.setMode(data.getMode() == null ? "":data.getMode());
            videoBean.setDown(data.isDown());
            videoBean.setType(3);
            inlist.add(videoBean);
        }
        return inlist;
    }

    public List<VideoBean> changeClass(NewSearchVideoBean newSearchVideoBean){
        // Search results carry no size here, so it is 0; the type id is fixed at "0" and tone
        // takes getTypeEname, or empty when that is null.
        List<VideoBean> inlist = new ArrayList<>();
        for (int i = 0; i < newSearchVideoBean.getData().size(); i++) {
            NewSearchVideoBean.DataDTO data = newSearchVideoBean.getData().get(i);
            VideoBean videoBean = new VideoBean();
            videoBean.setId(""+ data.getSongId());
            videoBean.setColl(false);
            videoBean.setVideo_detail_path(data.getHqurl());
            videoBean.setVideo_detail_size(0);
            videoBean.setVideo_detail_title(data.getSongName());
            videoBean.setTone(data.getTypeEname() == null ? "":data.getTypeEname());
            videoBean.setVideo_detail_type(data.getStyle());
            videoBean.setVideo_type_id("0");
            videoBean.setType(3);
            inlist.add(videoBean);
        }
        return inlist;
    }

    public List<VideoBean> changeClass(NewSearchVideoBean2 newSearchVideoBean){
        // Size is 0 when StringUtils.isEmpty reports it empty and otherwise parsed with
        // Integer.parseInt, so a non-numeric size throws. Mode fills tone, with null becoming
        // empty.
        List<VideoBean> inlist = new ArrayList<>();
        for (int i = 0; i < newSearchVideoBean.getData().size(); i++) {
            NewSearchVideoBean2.DataDTO data = newSearchVideoBean.getData().get(i);
            VideoBean videoBean = new VideoBean();
            videoBean.setId(""+ data.getMusicId());
            videoBean.setDown(data.isDown());
            videoBean.setColl(false);
            videoBean.setVideo_detail_path(data.getMusicUrl());
            videoBean.setVideo_detail_size(StringUtils.isEmpty(data.getMusicSize()) ? 0:Integer.parseInt(data.getMusicSize()));
            videoBean.setVideo_detail_title(data.getMusicName());
            videoBean.setTone(data.getMode() == null ? "":data.getMode());
            videoBean.setVideo_detail_type(data.getTypeName());
            videoBean.setVideo_type_id(data.getTypeId());
            videoBean.setType(3);
            inlist.add(videoBean);
        }
        return inlist;
    }


}
