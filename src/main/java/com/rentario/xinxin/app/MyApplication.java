/*
 * Sets up the app's libraries at startup and holds process-wide state: the open activities, the
 * user restored from preferences, playback status and the last location fix. onCreate stores the
 * instance that getInst and the static play, pause and stop use, so it must run first. Play, pause
 * and stop send commands to the player by local broadcast and publish MusicPlayEvent. The receiver
 * turns the player's status broadcasts back into IS_PLAYING, musicId and musicWishId. A song's
 * audio URL comes from an audio tag in the fetched page or, failing that, from a hidden WebView's
 * script bridge.
 */
package com.rentario.xinxin.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.dortanor.wishapi.http.HttpUtil;
import cn.pritenix.view.MyToast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pritenix.netsdk.NetworkEngine;
import com.pritenix.netsdk.config.NetSDKConfig;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishPushMsg;
import com.rentario.xinxin.engine.CrashHandler;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.common.TaskUtil;
import com.rentario.xinxin.util.UploadUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;
import com.rentario.xinxin.util.common.NetworkHelper;
import com.rentario.xinxin.util.common.SiteImageDownloader;
import com.rentario.xinxin.util.log.TMLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jonathanfinerty.once.Once;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    //记录是否需要刷新,默认为不刷新
    public boolean needRefresh = false;

    //保存主界面
    public MainActivity mainActivity;

    //用来记录上一次停止的時間
    public long lastMsgTime;
    //上次push消息
    public WishPushMsg lastPushMsg;

    /**
     * Activities in the order they were added; the last one counts as the top. Entries leave the
     * list only through removeActvity, never by this class on its own.
     */
    private List<Activity> records = new ArrayList<Activity>();

    //hanlder处理对象
    private Handler mHandler = new Handler();


    /**音乐播放相关**/
    public static String AUDIO_URL;
    /**
     * Time in milliseconds at which the last play started; play also returns it.
     */
    public static long PALY_STAMP;

    public void addActvity(Activity mActivity) {
        records.add(mActivity);
        TMLog.e(TAG, "Current Acitvity Size :" + getCurrentActivitySize());
    }

    public void removeActvity(Activity mActivity) {
        records.remove(mActivity);
        TMLog.e(TAG, "Current Acitvity Size :" + getCurrentActivitySize());
    }

    public List<Activity> getActivity() {
        return records;
    }

    /**
     * Finishes every recorded activity, shuts down the network engine and stops location updates
     * if they are running. The list itself is left as it is.
     */
    public void exit() {
        for (Activity activity : records) {
            activity.finish();
        }
        //退出界面时，reset网络
        NetworkEngine.unInit();
        //停止定位
        if(mLocationClient!=null&&mLocationClient.isStarted()){
            mLocationClient.stop();
        }
    }

    /**
     * Returns the most recently added activity, or null while none is recorded.
     */
    public Activity getTopActivity() {
        Activity act = null;
        if (records != null && records.size() > 0) {
            act = records.get(records.size() - 1);
        }

        return act;
    }

    public int getCurrentActivitySize() {
        return records.size();
    }

    /**
     * The username and password accessors and logout below only delegate to this helper; onCreate
     * initialises it.
     */
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();

    /**
     * Set in onCreate and null before that, so the static play, pause and stop must not run
     * earlier.
     */
    private static MyApplication mInstance = null;

    //记录播放状态
    public static boolean IS_PLAYING = false;
    //记录播放的音乐ID
    public static String musicId = "";
    // Id of the wish whose song is playing, set by the play form that takes a wish id; 0 while
    // no wish's song plays. Lists show the pause icon on the wish with this id.
    public static int musicWishId;
    //记录播放的歌曲名称
    public static String musicName = null;

    public UserDetail user;//登录用户信息
    public MyLocation currentLocation;//定位信息

    //底部控件1,2
    public TextView bottom_text_1, bottom_text_2;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that code run by the rest of onCreate can reach the instance through
        // getInst.
        mInstance = this;
        // Once must be initialised before the beenDone check below.
        Once.initialise(this);
        webView = new WebView(mInstance);
        WebSettings webSettings = webView.getSettings();
        //用于让JS可以调用客户端方法
        webSettings.setJavaScriptEnabled(true);
        // After a song page loads, the script calls setMusicSrc on the object registered under
        // this name.
        webView.addJavascriptInterface(new MusicPlayStatus(), "local_MusicPlayStatus");
        client = new MyWebViewClient();
        webView.setWebViewClient(client);

        // Preferences are wiped the first time this tag is not yet marked, before the saved user
        // is read, so that run starts with no restored user.
        if (!Once.beenDone(1, "NewJarTag")) {
            SharePrefUtil.clear();
            Once.markDone("NewJarTag");
        }

        //恢复登录信息
        String userJson = SharePrefUtil.getString("user_detail", null);
        // Without saved JSON, user stays null and no session is filled.
        if (userJson != null) {
            user = DataUtil.changeJsonToBean(userJson, UserDetail.class);
        }
        if (user != null) {
            CSession.getInst().setDatas(user.id, user.phoneNum, user.nickName, user.password, user.hxpwd,
                    user.headUrl, user.ticket, user.birthday);
            CSession.getInst().setGender(user.sex);
        }

        // LAST_MSG_TIME falls back to 0 when it was never saved.
        lastMsgTime = 0;
        //读取上次停止的時間
        lastMsgTime = SharePrefUtil.getLong("LAST_MSG_TIME", lastMsgTime);

        //建立基本的文件目录
        DirectoryUtil.init(this);
        DirectoryUtil.mkAllDirs();
        NetworkHelper.init(this);
        //初始化日志路径
        String fileName = String.format("%s.log",
                DirectoryUtil.logDirectory + CommonUitl.convertToDate(System.currentTimeMillis()));
        TMLog.setLoggerFileName(fileName);
        TMLog.setDebug(true);
        TMLog.trace(3);
        TMLog.getLogger().setLevel(4);

        //初始化图片加载器(网络图片地址经 NetSDKConfig 映射)
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new SiteImageDownloader(this)).build());

        Fresco.initialize(this, FrescoConstants.getImagePipelineConfig(this));
        FrescoConstants.init(this.getResources());

        //初始化环信
        hxSDKHelper.onInit(this);
        //初始化错误收集器
        initCrashHandler();
        //播放音乐各种状态注册广播
        registerBroadcastReceiver();

        //初始化数据库
        LitePalApplication.initialize(this);
        // Opening the database once makes LitePal create its tables at startup; the handle is
        // closed right away because only that side effect is needed.
        SQLiteDatabase __db = Connector.getDatabase();
        __db.close();

        // This only configures the location client; updates start when startLocation is called.
        initLocation();
    }

    private void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
    }

    /**
     * 获取当前应用实例
     *
     * @return
     */
    public static MyApplication getInst() {
        return mInstance;
    }

    /**
     * 获取记录的Activity集合
     *
     * @return
     */
    public List<Activity> getAllActivity() {
        return records;
    }

    /**
     * 获取当前用户username
     *
     * @return
     */
    public String getUserName() {
        return hxSDKHelper.getHXId();
    }

    /**
     * 获取当前用户密码
     *
     * @return
     */
    public String getPassword() {
        return hxSDKHelper.getPassword();
    }

    /**
     * 设置用户名
     *
     * @param username
     */
    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }

    /**
     * 设置密码资讯
     *
     * @param pwd
     */
    public void setPassword(String pwd) {
        hxSDKHelper.setPassword(pwd);
    }

    /**
     * 退出登录
     */
    public void logout(final EMCallBack emCallBack) {
        hxSDKHelper.logout(emCallBack);
    }

    //用于加载页面并解析音乐地址的WebView
    private static WebView webView;
    private MyWebViewClient client;
    /**
     * Cleared before the script runs and set when setMusicSrc delivers a result; the 500 ms check
     * reads it to decide on failure.
     */
    private boolean isLoad;
    /**
     * Receiver for the next setMusicSrc result; each script request replaces it, so only the
     * latest request gets an answer.
     */
    private static OnGetMusicCallBack getMusicCallBack;

    /**
     * The song page's player element (xiami.audio) names the audio: its src is read from the page
     * when the page gives it, on the main thread. Otherwise the page is loaded in the hidden
     * WebView, whose script hands xiami.audio.src back through MusicPlayStatus.setMusicSrc.
     */
    public void getMusicFileUrl(final String songAlt, final String musicID, final OnGetMusicCallBack callBack) {
        // The page is fetched on a background thread. The match result is handed to the main
        // thread, where the callback runs or the WebView fallback starts, since WebView must be
        // used on the main thread.
        TaskUtil.executeAsync(new Runnable() {
            @Override
            public void run() {
                final Matcher audio = AUDIO_SRC.matcher(String.valueOf(HttpUtil.get(songAlt, null)));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For a page containing <audio controls src="a.mp3">, group 1 is a.mp3 and
                        // goes straight to onSuccess.
                        if (audio.find()) {
                            callBack.onSuccess(musicID, audio.group(1));
                        } else {
                            getMusicFileUrlByScript(songAlt, musicID, callBack);
                        }
                    }
                });
            }
        });
    }

    /**
     * Matches the first audio tag whose src attribute is double-quoted and preceded by whitespace;
     * single-quoted or unquoted src values are not found.
     */
    private static final Pattern AUDIO_SRC = Pattern.compile("<audio[^>]*\\ssrc=\"([^\"]+)\"");

    private void getMusicFileUrlByScript(final String songAlt, final String musicID, final OnGetMusicCallBack callBack) {
        // The song page loads first, and the script runs against it only once that load finishes.
        client.loadUrl(songAlt, new OnPageLoadCallBack() {
            @Override
            public void onSuccess() {
                // For musicID 42 this builds
                // javascript:local_MusicPlayStatus.setMusicSrc('42',xiami.audio.src), so the
                // page's own player object supplies the src.
                String url = String.format("javascript:local_MusicPlayStatus.setMusicSrc(%s,xiami.audio.src)", toJsString(musicID));
                getMusicCallBack = callBack;
                isLoad = false;
                TMLog.e(TAG, String.format("%s:%s", songAlt, url));
                // Passing null drops the page callback, so later page-finished events no longer
                // rerun this onSuccess.
                client.loadUrl(url, null);

                // If setMusicSrc has not set isLoad within 500 ms, the request is reported as
                // failed with the song page URL.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoad) {
                            callBack.onFailed(songAlt);
                        }
                    }
                }, 500);
            }

            @Override
            public void onFailed() {
                if (callBack != null) {
                    callBack.onFailed(songAlt);
                }
            }
        });
    }

    private static String toJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * 用来获取音乐的url地址
     */
    public class MusicPlayStatus {
        /**
         * The WebView calls this from its script on a thread other than the main one, so the work
         * is posted to mHandler and isLoad and the callback are touched only on the main thread.
         */
        @JavascriptInterface
        public void setMusicSrc(final String musicID, final String src) {
            TMLog.e(TAG, String.format("%s:%s", musicID, src));

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With no callback registered yet, the result is dropped and isLoad stays
                    // false.
                    if (getMusicCallBack != null) {
                        isLoad = true;
                        getMusicCallBack.onSuccess(musicID, src);
                    }
                }
            });
        }
    }

    @Override
    public void onTerminate() {
        //应用终止时，停止播放声音
        stop();
        unregisterBroadcastReceiver();
        super.onTerminate();
    }

    /**
     * 显示提示信息
     */
    private void showToast(String msg) {
        MyToast.show(msg);
    }

    /**
     * 音乐播放广播接收
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取播放状态信息
            Set<String> categories = intent.getCategories();
            String action = intent.getAction();
            if ("player_sending_broadcast".equals(action)) {
                if (categories.contains("player_sending_category_player_playing")) {
                    // The playing status is shown to the user as buffering, while IS_PLAYING
                    // becomes true at once.
                    showToast("缓冲中...");
                    IS_PLAYING = true;
                } else if (categories.contains("player_sending_category_player_paused")) {
                    showToast("已暂停");
                    IS_PLAYING = false;
                } else if (categories.contains("player_sending_category_player_resume")) {
                    showToast("继续播放");
                    IS_PLAYING = true;
                } else if (categories.contains("player_sending_category_player_complete")) {
                    showToast("播放完毕");
                    MusicPlayEvent event = new MusicPlayEvent();
                    event.isPlay = false;
                    NotificationCenter.defaultCenter().publish(event);

                    IS_PLAYING = false;
                    musicId = "";
                    musicWishId = 0;
                } else if (categories.contains("player_sending_category_player_error")) {
                    MusicPlayEvent event = new MusicPlayEvent();
                    event.isPlay = false;
                    NotificationCenter.defaultCenter().publish(event);

                    showToast("无法播放该音乐");
                    IS_PLAYING = false;
                    musicId = "";
                    musicWishId = 0;
                }
            }
        }
    };


    private void registerBroadcastReceiver() {
        //注册播放器将要发出的播放状态广播
        //1.播放器播报的action
        String action = "player_sending_broadcast";
        //2.播放器设置的category
        IntentFilter intentFilter = new IntentFilter(action);
        // The filter lists every status category the receiver handles; an intent matches only if
        // all of its categories are in this list.
        intentFilter.addCategory("player_sending_category_player_playing");
        intentFilter.addCategory("player_sending_category_player_paused");
        intentFilter.addCategory("player_sending_category_player_resume");
        intentFilter.addCategory("player_sending_category_player_complete");
        intentFilter.addCategory("player_sending_category_player_error");
        //3.注册本地广播接收器
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
    }

    public static long play(String url, String mId, String songName) {
        // musicId joins the id and the song name, so mId 7 and song Rain give 7-Rain; musicWishId
        // resets to 0 because this form names no wish.
        musicId = String.format("%s-%s", mId, songName);
        musicWishId = 0;
        musicName = songName;
        AUDIO_URL = url;
        PALY_STAMP = System.currentTimeMillis();
        // The intent carries no URL; the track is recorded only in the static fields set above.
        Intent intent = new Intent("player_receiving_broadcast");
        intent.addCategory("player_receiving_broadcast_category_play");
        LocalBroadcastManager.getInstance(mInstance).sendBroadcast(intent);

        MusicPlayEvent event = new MusicPlayEvent();
        event.isPlay = true;
        event.musicId = mId;
        event.song = songName;
        event.url = url;
        event.musicId = mId;
        NotificationCenter.defaultCenter().publish(event);

        return PALY_STAMP;
    }

    /**
     * Plays the song of the wish with that id, as play(url, id, songName) does, and records the id
     * in musicWishId. Returns the start time.
     */
    public static long play(String url, int wishId, String songName) {
        // Order matters: the string form resets musicWishId to 0, so the id is written after it
        // returns. Wish 5 with song Rain gives musicId 5-Rain and musicWishId 5.
        long stamp = play(url, String.valueOf(wishId), songName);
        musicWishId = wishId;
        return stamp;
    }

    /**
     * Clears musicId and musicWishId at once, so lists stop marking the song before the player
     * reports that it paused.
     */
    public static void pause() {
        IS_PLAYING = false;
        Intent intent = new Intent("player_receiving_broadcast");
        intent.addCategory("player_receiving_broadcast_category_pause");
        LocalBroadcastManager.getInstance(mInstance).sendBroadcast(intent);
        musicId = "";
        musicWishId = 0;
        MusicPlayEvent event = new MusicPlayEvent();
        event.isPlay = false;
        NotificationCenter.defaultCenter().publish(event);
    }

    /**
     * Differs from pause only in the category sent and the order of steps; onTerminate also calls
     * it.
     */
    public static void stop() {
        IS_PLAYING = false;
        Intent intent = new Intent("player_receiving_broadcast");
        intent.addCategory("player_receiving_broadcast_category_stop");
        LocalBroadcastManager.getInstance(mInstance).sendBroadcast(intent);
        MusicPlayEvent event = new MusicPlayEvent();
        event.isPlay = false;
        NotificationCenter.defaultCenter().publish(event);
        musicId = "";
        musicWishId = 0;
    }

    //     ==========================定位相关===========================

    private LocationClient mLocationClient;

    /**
     * Configures high-accuracy fixes in gcj02 coordinates with addresses, repeating every 5000 ms
     * until the listener stops the client after an accepted fix.
     */
    private void initLocation() {
        TMLog.e("tag", "开始定位");
        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置坐标类型
        option.setCoorType("gcj02");
        option.setScanSpan(5000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(locListener);

    }

    /**
     * Replaces any earlier listener, so only the latest caller hears of the next fix, and start is
     * skipped if updates are already running. It relies on initLocation, which onCreate has
     * already run.
     */
    public void startLocation(OnLocationListener listener) {
        myLocationListener=listener;
        if(!mLocationClient.isStarted()){
        mLocationClient.start();}
    }

    private OnLocationListener myLocationListener;

    /**
     * 定位监听，定位成功后上传位置并停止定位
     */
    private BDLocationListener locListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
                // A fix is accepted only with a radius of at most 500, a city and a province, and
                // nonzero coordinates. A fix with radius 800 is ignored, and the client keeps
                // scanning every 5 s.
                if (location.getRadius()<=500&&location.getCity() != null && location.getProvince() != null
                        && location.getLatitude() != 0 && location.getLongitude() != 0) {
                    TMLog.e("tag", "定位成功:" + location.getCity());
                    MyLocation myLocation = new MyLocation();
                    myLocation.province = location.getProvince();
                    myLocation.address = location.getAddrStr();
                    myLocation.city = location.getCity();
                    myLocation.citycode = location.getCityCode();
                    myLocation.latitude = location.getLatitude();
                    myLocation.longitude = location.getLongitude();

                    //上传更新一次数据
                    UploadUtil.updateLocation(DataUtil.changeBean2Json(myLocation));

                    // Stopping here yields one accepted fix per started run of the client.
                    mLocationClient.stop();

                    currentLocation = myLocation;
                    if(myLocationListener!=null){
                        myLocationListener.onSuccess(currentLocation);
                    }
                }

        }
    };


    /**
     * Reports success only for the URL it was last asked to load, or where that load redirects.
     */
    public static class MyWebViewClient extends WebViewClient {

        /**
         * URL that the pending callback belongs to: the mapped URL passed to loadUrl, or where a
         * redirect took that load.
         */
        private String currentUrl;
        private OnPageLoadCallBack pageLoadCallBack;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            TMLog.e(TAG, "onPageFinished:" + url);
            // The callback stays set after success; only loadUrl or an error on this URL replaces
            // it.
            if (url.equals(currentUrl) && pageLoadCallBack != null) {
                pageLoadCallBack.onSuccess();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Following the redirect target keeps onPageFinished and onReceivedError matching the
            // final URL; returning false lets the WebView load it itself.
            currentUrl = url;
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (failingUrl != null && failingUrl.equals(currentUrl) && pageLoadCallBack != null) {
                // Cleared before the call, so the failure is reported once even if more errors
                // arrive for the same URL.
                OnPageLoadCallBack callBack = pageLoadCallBack;
                pageLoadCallBack = null;
                callBack.onFailed();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            TMLog.e(TAG, "onPageStarted:" + url);
        }


        /**
         * Replaces any pending callback and URL, so an earlier load is no longer reported. The URL
         * goes where the setting points its host (NetSDKConfig.mapUrl).
         */
        public void loadUrl(String url, OnPageLoadCallBack callBack) {
            this.pageLoadCallBack = callBack;
            // onPageFinished compares against this mapped URL, so the host mapping must happen
            // before the load.
            this.currentUrl = NetSDKConfig.mapUrl(url);
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * Outcome of a MyWebViewClient.loadUrl; onFailed comes from a load error on the tracked URL.
     */
    public interface OnPageLoadCallBack {
        void onSuccess();

        void onFailed();
    }

    /**
     * onSuccess gets the music id as it was requested plus the audio src; onFailed gets the song
     * page URL.
     */
    public interface OnGetMusicCallBack {
        void onSuccess(String musicId, String src);

        void onFailed(String url);
    }

    public interface OnLocationListener{
         void onSuccess(MyLocation location);
    }

}
