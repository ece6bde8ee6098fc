/*
 * Lets the user compose a post from a description, up to nine pictures and a location, then
 * publishes it. processLogic restores the saved draft, sets up the photo dialog and grid, and
 * starts location, whose first accurate fix fills the location and is reported to the server.
 * Publishing validates the input and then uploads the pictures one at a time, using the shared
 * currentImgIndex, token and wishPic. Each upload success adds a URL and starts the next picture;
 * when the token is missing or expired, msgHandler resumes the chain once a new token arrives.
 * After the last picture, a SendPicWishReq carrying wishPic as JSON is sent, and a successful
 * reply finishes the screen with result 101.
 */
package com.rentario.xinxin.heartsound;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pritenix.view.MyToast;
import cn.pritenix.view.NoScrollGridView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.GetUploadPicTokenReq;
import com.net.protocol.GetUploadPicTokenRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.SendPicWishReq;
import com.net.protocol.TOKEN_TYPE;
import com.net.protocol.UploadLocationReq;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.api.GsonTools;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.Publish;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.mine.ImageToken;
import com.rentario.xinxin.photopicker.PhotoAlbumActivity;
import com.rentario.xinxin.util.ImageUploadCallBack;
import com.rentario.xinxin.util.ImageUploadManager;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;
import com.rentario.xinxin.util.common.ImageCompressUtil;
import com.rentario.xinxin.util.log.TMLog;
import com.rentario.xinxin.view.dialog.MyPhotoPickDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * 发布消息页面
 */
public class PublishBasicActivity extends BaseActivity {

    public static final String TAG = "PublishActivity";
    /**
     * Request codes for the camera, the album and a returning screen, told apart in
     * onActivityResult.
     */
    private static final int REQUEST_TAKE_PIC = 2;
    private static final int REQUEST_OPEN_ALBUM = 5;
    private static final int REQUEST_TO_INTRODUCE = 7;
    /**
     * 400 * 1024 = 409600 bytes; picture files at or below this are uploaded as they are, and
     * larger ones are recompressed into a new cache file first.
     */
    public static final int IMAGE_SIZE_LIMIT = 400 * 1024;
    /**
     * These dimension limits are passed only to getCompressedImagePath, which the success callback
     * uses for the second and later pictures.
     */
    public static final int MAX_WIDTH = 3000;
    public static final int MAX_HEIGHT = 3000;

    @InjectView(R.id.layout)
    View viewContainner;
    @InjectView(R.id.edit_description)
    EditText edit_description;
    @InjectView(R.id.table_pics)
    NoScrollGridView table_pics;
    @InjectView(R.id.tv_location)
    EditText edit_location;
    /**
     * Local paths of the chosen pictures in grid order; the adding code caps it at nine, and after
     * a full upload wishPic.urlList holds their URLs at the same indexes.
     */
    private List<String> picList;
    private BigImageGridAdapter picListAdapter;
    private MyPhotoPickDialog photoPickDialog;
    // 照相的时候
    private Uri currentImgUri;
    /**
     * Set only when external storage is mounted; otherwise both keep their previous values, which
     * are null before the first photo.
     */
    private String currentImgPath;

    private Publish publish;
    private LocationClient mLocationClient;
    /**
     * Becomes true after the first accepted fix so that later location callbacks are ignored.
     */
    private boolean firstLocationFinish;
    private Gson gson;
    /**
     * Cached upload token, reused across pictures until getToken reports it absent or expired.
     */
    private ImageToken token;
    private WishPic wishPic;// 要发送给服务器的心声对象，是由上传图片时七牛返回的URL列表和本地图片的宽高信息组装成的对象。

    @Override
    protected void setListener() {
        // Touching the background hides the keyboard and drops focus from both inputs; returning
        // false leaves the event unconsumed.
        viewContainner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                edit_description.clearFocus();
                edit_location.clearFocus();
                return false;
            }
        });
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_publish_basic);
        // Injection must follow setContentView so that the ids resolve to views in the inflated
        // layout.
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void processLogic() {
        wishPic = new WishPic();
        publish = new Publish();
        // Restores the draft that the back key and the left head button save under
        // "PUBLISH_EDITING".
        edit_description.setText(SharePrefUtil.getString("PUBLISH_EDITING",
                (String) null));

        photoPickDialog = new MyPhotoPickDialog(context,
                new MyPhotoPickDialog.OnPhotoOptionClick() {

                    @Override
                    public void onTakePic() {
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            // The camera file name is the current time in milliseconds plus
                            // ".jpg", placed in the image-cut cache directory.
                            currentImgPath = DirectoryUtil.imagecutCacheDirectory
                                    + System.currentTimeMillis() + ".jpg";
                            currentImgUri = Uri.fromFile(new File(
                                    currentImgPath));
                        }
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT makes the camera write the photo to currentImgPath, which
                        // onActivityResult then adds to picList.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentImgUri);
                        startActivityForResult(intent,
                                REQUEST_TAKE_PIC);
                        TMLog.e(TAG, "ActionCapture");
                    }

                    @Override
                    public void onPhotoPick() {
                        Intent intent = new Intent(PublishBasicActivity.this,
                                PhotoAlbumActivity.class);
                        // Requests multiple selection; the album returns the chosen paths as the
                        // "photos" string list.
                        intent.putExtra("muti", true);
                        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
                        TMLog.e(TAG, "ActionMutiChoice");
                    }
                });
        picList = new ArrayList<String>();
        picListAdapter = new BigImageGridAdapter(context, picList, listener,
                true);
        table_pics.setAdapter(picListAdapter);
        // Four columns per row; for example, a 1080-pixel screen gives 1080 / 4 - 10 = 260.
        table_pics.setColumnWidth(screenWidth / 4 - 10);

        initLocation();
        startLocation();
        gson = new Gson();
    }

    private BigImageGridAdapter.OnItemClick listener = new BigImageGridAdapter.OnItemClick() {

        @Override
        public void onItemClick(int index) {
            // An index equal to picList.size() is the cell after the last picture; it opens the
            // picker only while fewer than nine pictures are present.
            if (index == picList.size()) { // 最后一个
                if (picList.size() < 9) {
                    photoPickDialog.show();
                } else {
                    MyToast.show("最多可以上传9张照片哦");
                }
            }
        }

        @Override
        public void onDelClick(int indx) {
            //如果删除了第一张图片，则需要更新WishPic对象的宽和高为第一张图片的宽和高
            if (indx == 0 && picList.size() > 1) {
                String imagePath = picList.get(1);
                File file = new File(imagePath);
                Bitmap bitmap = ImageCompressUtil.getBitmapByPath(imagePath);
                if (file.length() <= IMAGE_SIZE_LIMIT) {

                    wishPic.width = bitmap.getWidth();
                    wishPic.height = bitmap.getHeight();

                } else {
                    byte[] input = ImageCompressUtil.compressByQuality(bitmap, true, IMAGE_SIZE_LIMIT);
                    String newImagePath = DirectoryUtil.cacheDirectory
                            + "/" + System.currentTimeMillis() + ".jpg";
                    ImageCompressUtil.writeBitmapToFile(input, newImagePath);
                    imagePath = newImagePath;
                    ImageCompressUtil.Size size = ImageCompressUtil.getBitmapSize(imagePath);
                    wishPic.width = size.width;
                    wishPic.height = size.height;
                }
            }
            //上传成功后，再删除，才会改变WishPic对象中的urlList的值
            if (imageUploadFinished) {
                wishPic.urlList.remove(indx);
            }
            picList.remove(indx);
            picListAdapter.setData(picList);
            picListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void initHeadTitle() {
        setTitle("发布心声");
        setHeadLeftText(R.string.str_empty);
        setHeadRightText("发布");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key (returning true) keeps the default back handling from running.
        // The key saves the draft, then leaves this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 点击返回键时，保存草稿
            SharePrefUtil.saveString("PUBLISH_EDITING", edit_description
                    .getText().toString());
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before every finish, including the ones from the back key and a
        // successful publish.
        hideKeyboard();
        super.finish();
    }

    @Override
    protected void onHeadLeftButton(View v) {
        // 点击返回键时，保存草稿
        SharePrefUtil.saveString("PUBLISH_EDITING", edit_description.getText()
                .toString());
        super.onHeadLeftButton(v);
    }

    /**
     * Drives the sequential upload; each success either uploads picList[currentImgIndex + 1] or,
     * after the last picture, sends the post.
     */
    private ImageUploadCallBack imageUploadCallBack = new ImageUploadCallBack() {

        @Override
        public void onTimeOut(String key) {
            // A timeout is only logged, so the sequence does not advance past the current picture.
            if (!isFinishing()) {
                TMLog.e(TAG, "图片上传到七牛超时:" + key);
            }
        }

        @Override
        public void onSuccess(String key, String url) {
            if (!isFinishing()) {
                TMLog.e(TAG, "图片上传到七牛成功:" + currentImgIndex);
                // The stored URL is built from the fixed prefix and the upload key.
                String headUrl = "http://images.example/" + key;
                wishPic.urlList.add(headUrl);
                // With three pictures, the successes for indexes 0 and 1 advance to the next
                // picture, and the success for index 2 takes the else branch and sends the post.
                if (currentImgIndex != (picList.size() - 1)) {

                    currentImgIndex++;
                    token = getToken();
                    // The token is checked again before each picture; if it has expired, the token
                    // response in msgHandler uploads picList[currentImgIndex] and the chain
                    // continues from there.
                    if (token == null || token.isExpried()) {
                        requestToken();
                        return;
                    }
                    String imageKey = System.currentTimeMillis() + ".jpg";
                    String imagePath = picList.get(currentImgIndex);
                    // wishPic's width and height are not updated here, so they keep the first
                    // picture's size.
                    imagePath = ImageCompressUtil.getCompressedImagePath(imagePath, IMAGE_SIZE_LIMIT, MAX_WIDTH, MAX_HEIGHT);
                    ImageUploadManager.getInst().uploadImage(imagePath,
                            token.token, imageKey, imageUploadCallBack);

                } else {

                    // Marks the URLs as complete so that a later publish tap sends the post
                    // directly without uploading again.
                    imageUploadFinished = true;
                    progressDialog.dismiss();

                    // The post carries the user id, the description, the location as JSON (or an
                    // empty string), profile fields from CSession, and wishPic (URLs plus the
                    // first picture's size) as JSON.
                    SendPicWishReq publishReq = new SendPicWishReq.Builder()
                            .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                            .sceneDesc(ByteString.encodeUtf8(publish.text))
                            .location(ByteString.encodeUtf8(publish.wishLocation != null ? gson.toJson(publish.wishLocation) : ""))
                            .gender(CSession.getInst().getGender())
                            .nickname(ByteString.encodeUtf8(CSession.getInst().getmNick()))
                            .portraitUrl(ByteString.encodeUtf8(CSession.getInst().getHeadUrl()))
                            .sceneContent(ByteString.encodeUtf8(gson.toJson(wishPic)))
                            .age(CSession.getInst().getAge())
                            .build();

                    Request req = new Request.Builder()
                            .setExtension(Protocol.sendPicWishReq, publishReq)
                            .build();
                    // The reply is handled by msgHandler, which closes the screen on success.
                    sendRequest(Business.CMD_WishMsg.getValue(),
                            (short) WishMsg_subcmd_types.SUBCMD_SendPicWish.getValue(), req, msgHandler);


                }

            }
        }

        @Override
        public void onProgress(String key, int percent) {

        }

        @Override
        public void onFailed(String key) {
        }

    };

    /**
     * True once every picture in picList has been uploaded; picking new pictures resets it, so the
     * next publish uploads them all again.
     */
    private boolean imageUploadFinished;

    @OnClick(R.id.tv_location)
    public void onOptionClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * 需要上传完图片，获得了七牛返回的URL之后，再把UserID等一系列相关信息反馈给服务器，即发送一条消息。
     */
    @Override
    protected void onHeadRightButton(View v) {
        // Checks run in order: at least one picture, a non-empty description, then a non-blank
        // location; the first failing check shows a toast and stops.
        publish.text = edit_description.getText().toString();
        if (picList.size() == 0) {
            MyToast.show("至少要选择一张图片哦");
            return;
        }
        if (TextUtils.isEmpty(publish.text)) {
            MyToast.show("描述清楚此刻的情境，有利于其他心友更好地和你聊哦");
            return;
        }
        String location = edit_location.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            MyToast.show("输入您当前的位置吧");
            return;
        }
        // The typed text replaces any address from the fix; wishLocation is created in
        // initLocation, so it exists even when no fix has arrived.
        publish.wishLocation.address = location;
        // Sends the post without re-uploading when the previous run uploaded every picture and
        // nothing was added since.
        if (imageUploadFinished) {
            //发送心声

            SendPicWishReq publishReq = new SendPicWishReq.Builder()
                    .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                    .sceneDesc(ByteString.encodeUtf8(publish.text))
                    .location(ByteString.encodeUtf8(publish.wishLocation != null ? gson.toJson(publish.wishLocation) : ""))
                    .gender(CSession.getInst().getGender())
                    .nickname(ByteString.encodeUtf8(CSession.getInst().getmNick()))
                    .portraitUrl(ByteString.encodeUtf8(CSession.getInst().getHeadUrl()))
                    .sceneContent(ByteString.encodeUtf8(gson.toJson(wishPic)))
                    .age(CSession.getInst().getAge())
                    .build();

            Request req = new Request.Builder()
                    .setExtension(Protocol.sendPicWishReq, publishReq)
                    .build();
            sendRequest(Business.CMD_WishMsg.getValue(),
                    (short) WishMsg_subcmd_types.SUBCMD_SendPicWish.getValue(), req, msgHandler);

        } else {
            //发送图片
            wishPic.clear();
            // Starts from an empty URL list so that URLs from an earlier, interrupted attempt are
            // not mixed in.
            wishPic.urlList = new ArrayList<>();
            publish.wishPic = wishPic;

            progressDialog.show();
            token = getToken();
            // The upload always restarts from the first picture.
            currentImgIndex = 0;
            // getToken already returns null for an expired token, so both cases request a new one;
            // the token reply then uploads picture 0.
            if (token == null) {
                requestToken();
                return;
            }
            String imagePath = picList.get(currentImgIndex);
            String imageKey = System.currentTimeMillis() + ".jpg";

            File file = new File(imagePath);

            Bitmap bitmap = ImageCompressUtil.getBitmapByPath(imagePath);
            // Only the first picture sets wishPic's width and height, taken from the original
            // bitmap or from the compressed copy.
            if (file.length() <= IMAGE_SIZE_LIMIT) {

                wishPic.width = bitmap.getWidth();
                wishPic.height = bitmap.getHeight();

            } else {
                byte[] input = ImageCompressUtil.compressByQuality(bitmap, true, IMAGE_SIZE_LIMIT);
                String newImagePath = DirectoryUtil.cacheDirectory
                        + "/" + System.currentTimeMillis() + ".jpg";
                ImageCompressUtil.writeBitmapToFile(input, newImagePath);
                imagePath = newImagePath;
                ImageCompressUtil.Size size = ImageCompressUtil.getBitmapSize(imagePath);
                wishPic.width = size.width;
                wishPic.height = size.height;
            }

            // Starts the chain; imageUploadCallBack continues it for the remaining pictures.
            ImageUploadManager.getInst().uploadImage(imagePath, token.token, imageKey,
                    imageUploadCallBack);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OPEN_ALBUM
                && resultCode == RESULT_OK) {
            List<String> list = data
                    .getStringArrayListExtra("photos");
            if (list == null) {
                return;
            }
            // 刷新照片
            imageUploadFinished = false;//当选择新图时，重置上传完成的标记
            int curSize = picList.size();
            if (curSize < 9) {
                // Adds at most 9 - curSize paths and no more than the list holds; for example, 6
                // existing pictures and 5 selected adds 3.
                for (int i = 0; i < (9 - curSize) && i <= (list.size() - 1); i++) {
                    picList.add(list.get(i));
                }
                picListAdapter.setData(picList);
                picListAdapter.setData(picList);
                picListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_TAKE_PIC
                && resultCode == RESULT_OK) {
            // 添加照片
            imageUploadFinished = false;//当选择新图时，重置上传完成的标记
            int curSize = picList.size();
            if (curSize < 9) {
                // The camera photo is added only while fewer than nine pictures are present;
                // otherwise it is ignored.
                picList.add(currentImgPath);
                picListAdapter.setData(picList);
                picListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_TO_INTRODUCE && resultCode == RESULT_OK) {
            //返回，退出发布页面
            finish();
        }
    }


    /**
     * Receives both upload-token replies and the post reply, as limited by match.
     */
    private MessageHandler msgHandler = new MessageHandler() {

        @Override
        public void onTimeout(XinXinMessage msg) {
            if (!isFinishing()) {
                MyToast.show(R.string.toast_network_error);
                progressDialog.dismiss();
            }
        }

        @Override
        public void onMessage(final XinXinMessage msg) {
            TMLog.e(TAG, "收到服务器返回消息");
            if (!isFinishing()) {
                // Handling runs on the UI thread because it updates the grid-related state, toasts
                // and the progress dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Request req = msg.getData();
                        // errcode 0 means success; any other value shows the server's errmsg and
                        // dismisses the progress dialog.
                        if (req.errcode == 0) {
                            if (msg.getCmd() == Business.CMD_USERPROFILE.getValue()) {

                                if (msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue()) {

                                    GetUploadPicTokenRsp rsp = req.getExtension(Protocol.getUploadPicTokenRsp);
                                    token = new ImageToken();
                                    token.token = rsp.uploadHeadToken.utf8();
                                    token.tokenLifeTime = rsp.tokenExpireTime;
                                    // The receive time and the lifetime from the reply are stored
                                    // together for the expiry check in getToken.
                                    token.tokenTime = System.currentTimeMillis();
                                    TMLog.e(TAG, "收到令牌");

                                    String imageKey = System.currentTimeMillis() + ".jpg";
                                    String imagePath = picList.get(currentImgIndex);
                                    File file = new File(imagePath);
                                    Bitmap bitmap = ImageCompressUtil.getBitmapByPath(imagePath);
                                    if (file.length() <= IMAGE_SIZE_LIMIT) {

                                        // The token can arrive in the middle of the sequence, so
                                        // only picture 0 sets wishPic's size.
                                        if (currentImgIndex == 0) {
                                            wishPic.width = bitmap.getWidth();
                                            wishPic.height = bitmap.getHeight();
                                        }

                                    } else {
                                        byte[] input = ImageCompressUtil.compressByQuality(bitmap, true, IMAGE_SIZE_LIMIT);
                                        String newImagePath = DirectoryUtil.cacheDirectory
                                                + "/" + System.currentTimeMillis() + ".jpg";
                                        ImageCompressUtil.writeBitmapToFile(input, newImagePath);
                                        imagePath = newImagePath;
                                        ImageCompressUtil.Size size = ImageCompressUtil.getBitmapSize(imagePath);
                                        if (currentImgIndex == 0) {
                                            wishPic.width = size.width;
                                            wishPic.height = size.height;
                                        }
                                    }


                                    ImageUploadManager.getInst().uploadImage(imagePath, token.token, imageKey,
                                            imageUploadCallBack);
                                }
                            } else if (msg.getCmd() == Business.CMD_WishMsg.getValue()) {
                                if (msg.getSubcmd()
                                        == WishMsg_subcmd_types.SUBCMD_SendPicWish
                                        .getValue()) {
                                    MyToast.show("消息经心心匹配之后，将被推送到多个心友的聊天列表里，为您开启愉快的聊天之旅～", true);
                                    // The result code is set before finishing so that the caller
                                    // receives 101 after a successful post.
                                    setResult(101);
                                    finish();
                                }
                            }
                        } else {
                            if (!isFinishing()) {
                                MyToast.show(req.errmsg.utf8());
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public boolean match(int command, int subcmd) {
            // Only the picture-post reply and the upload-token reply are routed to this handler.
            return (command == Business.CMD_WishMsg
                    .getValue() && subcmd == WishMsg_subcmd_types.SUBCMD_SendPicWish
                    .getValue()) || (command == Business.CMD_USERPROFILE.getValue() && subcmd == userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue());
        }
    };


    @Override
    protected void onStop() {
        // Stops location updates whenever the screen is no longer visible.
        mLocationClient.stop(); // 退出时关闭定位服务
        super.onStop();
    }

    private void initLocation() {
        TMLog.e(TAG, "开始定位");
        // The location object is created before any fix, so publishing can fill in the address
        // even when no fix ever arrives.
        publish.wishLocation = new MyLocation();
        // 定位SDK使用
        mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // 设置定位精度：定位模式，可选定位模式->高精确度、低功耗、仅设备(Gps)。
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");// 设置返回的定位结果坐标系
        // Fixes repeat every 5000 ms until the first one with an accuracy radius of at most 500 is
        // accepted, which stops the client.
        option.setScanSpan(5000); // 定位请求间隔5s
        option.setIsNeedAddress(true); // 返回当前位置详细信息
        mLocationClient.setLocOption(option);
        // 注册定位监听
        mLocationClient.registerLocationListener(locListener);
    }

    private void startLocation() {
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    private BDLocationListener locListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (!isFinishing()) {
                // Rejects null fixes and coarse fixes with a radius above 500.
                if (!firstLocationFinish && location != null
                        && location.getRadius() <= 500) { // 只定位一次
                    TMLog.e(TAG, "定位成功:" + location.getCity());

                    publish.wishLocation.province = location.getProvince();
                    publish.wishLocation.address = location.getAddrStr();
                    publish.wishLocation.city = location.getCity();
                    publish.wishLocation.citycode = location.getCityCode();
                    publish.wishLocation.latitude = location.getLatitude();
                    publish.wishLocation.longitude = location.getLongitude();
                    // Shares the fix through the application instance, when one exists.
                    if (MyApplication.getInst() != null) {
                        MyApplication.getInst().currentLocation = publish.wishLocation;
                    }
                    // Reports the fix to the server as JSON.
                    updateLocation(GsonTools
                            .createGsonString(publish.wishLocation));
                    mLocationClient.stop(); // 停止定位

                    // Only the city is shown; the user may edit it, and on publish the field's
                    // text becomes the address.
                    edit_location.setText(location.getCity());
                    firstLocationFinish = true;
                }
            }
        }
    };


    /**
     * 组装并发送更新用户位置信息消息
     */
    private void updateLocation(String userlocation) {
        int command = Business.CMD_USERPROFILE.getValue();
        short subcmd = (short) userprofile_subcmd_types.SUBCMD_UploadLocation
                .getValue();
        UploadLocationReq uploadLocationRequest = new UploadLocationReq.Builder()
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .location(ByteString.encodeUtf8(userlocation)).build();
        Request.Builder builder = new Request.Builder();
        builder.setExtension(Protocol.uploadLocationReq, uploadLocationRequest);
        Request request = builder.build();

        // No handler is passed, so the reply to this upload is not processed.
        sendRequest(command, subcmd, request, null);
    }

    private ImageToken getToken() {
        // Returns null both when no token has been received and when the cached one has expired.
        if (token == null || token.isExpried()) {
            return null;
        }
        return token;
    }

    private void requestToken() {
        TMLog.e(TAG, "请求令牌");
        GetUploadPicTokenReq.Builder tokenBuilder = new GetUploadPicTokenReq.Builder();
        tokenBuilder
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .tokenType(TOKEN_TYPE.TOKEN_TYPE_UploadUserHead.getValue());

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.setExtension(Protocol.getUploadPicTokenReq,
                tokenBuilder.build());

        sendRequest(Business.CMD_USERPROFILE.getValue(),
                (short) userprofile_subcmd_types.SUBCMD_GetUploadPicToken
                        .getValue(), reqBuilder.build(), msgHandler);
    }

    //发送图片记录
    int currentImgIndex = 0;
}
