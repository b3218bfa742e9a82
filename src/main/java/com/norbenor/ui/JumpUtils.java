/*
 * Static helpers that open the app's screens. Each route builds an Intent for one target activity,
 * attaches any extras the target needs, and hands it to startActivity(Context, Intent), which
 * every public route goes through in the end. Several video routes first read the expiry time from
 * UserManager's user info and show a renewal toast instead of opening the screen once it has
 * passed. Two routes check for a signed-in user and open the login screen instead. The class holds
 * no state of its own, so calls can come in any order.
 */
package com.norbenor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norbenor.manager.UserManager;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.net.bean.Song;
import com.norbenor.net.bean.VideoAlbumDetailsBean;
import com.norbenor.net.bean.VideoAllAlbumListBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.YToast;
import com.example.huoying.MainActivity;
import com.example.huoying.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Holds only static methods, so callers use it without creating an instance; the app-wide state it
 * reads comes from the UserManager and MyApplication singletons.
 */
public class JumpUtils {

    /**
     * 启动页面
     */
    public static void startActivity(Context context, Class clz) {
        // Builds an explicit intent with no extras and sends it through the shared launcher below,
        // so it gets the same new-task handling.
        Intent intent = new Intent(context,clz);
        startActivity(context, intent);
    }

    /**
     * Single launch point for the public routes, so the context-type check below applies
     * everywhere.
     */
    public static void startActivity(Context context ,Intent intent){
        // Android refuses to start an activity from a context that is not an Activity unless
        // FLAG_ACTIVITY_NEW_TASK is set, so services or the application context get the flag here;
        // activities keep the current task.
        if (!(context instanceof  Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void startActivityForResult(Context context , Intent intent ,int requestCode){
        if (!(context instanceof  Activity)){
            return;
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void jumpWeb(Context context,String title,String url){//web能打开网页链接，通过传递的url参数
        // The title and address travel as the extras "title" and "url"; those key names are what
        // the web screen has to read them by.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(context, intent);
    }

    public static void jumpWeb2(Context context,String title,String url){//web能打开网页链接，通过传递的url参数
        // Same inputs as jumpWeb, but the address goes under the key "htmlurl" rather than "url"
        // and the target is the music HTML screen.
        Intent intent = new Intent(context, MusicHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("htmlurl", url);
        startActivity(context, intent);
    }

    public static void jumpUserCenter(Context context){
        startActivity(context,UserCenterActivity.class);
    }

    public static void jumpAbout(Context context){
        startActivity(context,AboutActivity.class);
    }

    public static void jumpMusic(Context context){
        startActivity(context,MusicActivity.class);
    }
    public static void jumpPu(Context context){
        startActivity(context, PuActivity.class);
    }

    public static void jumpLogin(Context context){
        startActivity(context, LoginActivity.class);
    }

    /**
     * 主页
     */
    public static void jumpMain(Context context){
        startActivity(context, MainActivity.class);
    }

    /**
     * 登陆
     */
    public static void jumpAccountLogin(Context context){
        startActivity(context,AccountLoginActivity.class);
    }

    /**
     * 注册
     */
    public static void jumpRegister(Context context){
        startActivity(context,RegisterActivity.class);
    }

    public static void jumpSound(Context context,long uid){//我的音色  最开始进入时 需要跳转到无音色
        // Maps the uid to the "type" extra: exactly 10001 gives 0, and any other uid, such as
        // 10002, gives 1.
        int type = uid==10001 ?0 : 1;
        Intent intent = new Intent(context, SoundActivity.class);
        intent.putExtra("type", type);
        startActivity(context, intent);
    }
    public static void jumpGuSound(Context context,String audio){//我的音色  最开始进入时 需要跳转到无音色
        // TextUtils.isEmpty treats both null and "" as empty, so a missing or blank audio value
        // gives type 0 and any other text, even a single space, gives 1.
        int type = TextUtils.isEmpty(audio) ?0 : 1;
        Intent intent = new Intent(context, GuSoundActivity.class);
        intent.putExtra("type", type);
        startActivity(context, intent);
    }

    public static void jumpMusicPlayer(Context context,Song song,String LrcPath){
        Intent intent = new Intent(context, MusicPlayerActivity.class);
        // The song goes in as an extra, so Song must be Serializable or Parcelable for putExtra to
        // accept it; the lyrics path travels alongside under "path".
        intent.putExtra("data", song);
        intent.putExtra("path", LrcPath);
        startActivity(context, intent);
    }
    public static void jumpPuPlayer(Context context, QupuBean song, String qupu_path, String music_path){
        Intent intent = new Intent(context, PuPlayerActivity.class);
        // Unlike jumpMusicPlayer this passes two paths, the score file under "qupu_path" and the
        // audio under "music_path", next to the bean under "data".
        intent.putExtra("data", song);
        intent.putExtra("qupu_path", qupu_path);
        intent.putExtra("music_path", music_path);
        startActivity(context, intent);
    }

    public static void jumpVideo(Context context){//视频库
        // Reads the membership expiry text from the cached user info; the pattern below must match
        // its format exactly.
        String levelTime = UserManager.getInstance().getUserInfoBean().getLevelTime();

        // 格式化日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis;
        try {
            // SimpleDateFormat reads the text in the device's default time zone and returns epoch
            // milliseconds, so the comparison below is against local wall-clock time.
            timeInMillis = sdf.parse(levelTime).getTime();
            // 当前时间
            long currentTimeMillis = System.currentTimeMillis();

            // 进行比较
            if (currentTimeMillis > timeInMillis) {
                // Shows the toast through the application context, not the caller's context, so it
                // does not depend on which kind of context was passed.
                YToast.longToast(MyApplication.getInstance(),"会员已到期,请到个人中心续费");
            } else {
                startActivity(context,VideoActivity.class);
            }
        } catch (ParseException e) {
            // A level time that does not fit the pattern is rethrown unchecked, so it reaches the
            // caller as an exception instead of showing either the toast or the screen.
            throw new RuntimeException(e);
        }

    }
    public static void jumpVideoTea(Context context){//视频库
        String levelTime = UserManager.getInstance().getUserInfoBean().getLevelTime();

        // 格式化日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis;
        try {
            timeInMillis = sdf.parse(levelTime).getTime();
            // 当前时间
            long currentTimeMillis = System.currentTimeMillis();

            // 进行比较
            if (currentTimeMillis > timeInMillis) {
                YToast.longToast(MyApplication.getInstance(),"会员已到期,请到个人中心续费");
            } else {
                Intent intent = new Intent(context, VideoActivity.class);
                // Same membership gate as jumpVideo, but it marks the launch with "from" = 1;
                // jumpVideo(Context) sends no "from" extra at all.
                intent.putExtra("from", 1);
                startActivity(context, intent);
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }

    public static void jumpVideoPlay(Context context, VideoAlbumDetailsBean.RowsBean data){
    }

    /**
     * This overload skips the membership check and only passes the class id under "data".
     */
    public static void jumpVideo(Context context,String sysClassId){//视频库
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("data", sysClassId);
        startActivity(context, intent);
    }
    public static void jumpRequestAty(Context context){
        // Signed-in users reach the request screen; anyone else is sent to the login screen, and
        // the request screen is not opened after login from here.
        if (UserManager.getInstance().isLogin())
            startActivity(context, RequestAty.class);
        else
            jumpLogin(context);
    }

    public static void jumpVideoDetail(Context context, VideoAllAlbumListBean.RowsBean data){//视频库

        String levelTime = UserManager.getInstance().getUserInfoBean().getLevelTime();

        // 格式化日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis;
        try {
            timeInMillis = sdf.parse(levelTime).getTime();
            // 当前时间
            long currentTimeMillis = System.currentTimeMillis();

            // 进行比较
            if (currentTimeMillis > timeInMillis) {
                YToast.longToast(MyApplication.getInstance(),"会员已到期,请到个人中心续费");
            } else {
                // Once the membership check passes, the album row is passed whole under "data".
                Intent intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("data", data);
                startActivity(context, intent);
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }

    public static void jumpVideoPlay(Context context, VideoBean data){//视频库

        // The user info is checked for null before reading the expiry, and a missing record sends
        // the user to login. This is the only membership-gated route that makes this check.
        if (UserManager.getInstance().getUserInfoBean()==null){
            jumpLogin(context);
            return;
        }
        String levelTime = UserManager.getInstance().getUserInfoBean().getLevelTime();

        // 格式化日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis;
        try {
            timeInMillis = sdf.parse(levelTime).getTime();
            // 当前时间
            long currentTimeMillis = System.currentTimeMillis();

            // 进行比较
            if (currentTimeMillis > timeInMillis) {
                YToast.longToast(MyApplication.getInstance(),"会员已到期,请到个人中心续费");
            } else {
                // Opens the standard player; the server and client player routes below open
                // without any membership check.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("data", data);
                startActivity(context, intent);
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }


    }
    public static void jumpVideoPlayServer(Context context, VideoBean data){//视频库
        Intent intent = new Intent(context, VideoPlayerServerActivity.class);
        intent.putExtra("data", data);
        startActivity(context, intent);
    }
    public static void jumpVideoPlayClient(Context context, VideoBean data){//视频库
        Intent intent = new Intent(context, VideoPlayerClientActivity.class);
        intent.putExtra("data", data);
        startActivity(context, intent);
    }

    public static void jumpChooseHome(Context context, VideoBean data){//选择主页
        // Hands the same VideoBean to the home-selection screen under "data", with no login or
        // membership check.
        Intent intent = new Intent(context, ChooseHomeActivity.class);
        intent.putExtra("data", data);
        startActivity(context, intent);
    }
    public static void jumpVideoOnlineSearch(Context context, String search){//在线视频
        // Same expiry gate as the other video routes; the search text is forwarded unchanged, and
        // null or empty text is not checked here.
        String levelTime = UserManager.getInstance().getUserInfoBean().getLevelTime();

        // 格式化日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis;
        try {
            timeInMillis = sdf.parse(levelTime).getTime();
            // 当前时间
            long currentTimeMillis = System.currentTimeMillis();

            // 进行比较
            if (currentTimeMillis > timeInMillis) {
                YToast.longToast(MyApplication.getInstance(),"会员已到期,请到个人中心续费");
            } else {
                Intent intent = new Intent(context, VideoOnlineSearchActivity.class);
                intent.putExtra("search", search);
                startActivity(context, intent);
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }
    public static void jumpVideoOnlineSearch(Context context, String search,int from){//在线视频
        String levelTime = UserManager.getInstance().getUserInfoBean().getLevelTime();

        // 格式化日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis;
        try {
            timeInMillis = sdf.parse(levelTime).getTime();
            // 当前时间
            long currentTimeMillis = System.currentTimeMillis();

            // 进行比较
            if (currentTimeMillis > timeInMillis) {
                YToast.longToast(MyApplication.getInstance(),"会员已到期,请到个人中心续费");
            } else {
                Intent intent = new Intent(context, VideoOnlineSearchActivity.class);
                intent.putExtra("search", search);
                // Identical to the two-argument search route apart from this extra, which lets the
                // search screen tell where it was launched from.
                intent.putExtra("from", from);
                startActivity(context, intent);
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }
    public static void jumpApps(Context context){//了解app
        // Builds the intent by hand with no extras, which has the same effect as the Class-based
        // overload.
        Intent intent = new Intent(context, AppsActivity.class);
        startActivity(context, intent);
    }
    public static void jumpTraining(Context context){
        // Opens the training screen with no extras and no login or membership check.
        startActivity(context, TrainingAty.class);
    }

}
