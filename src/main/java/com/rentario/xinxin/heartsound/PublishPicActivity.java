/*
 * Lets the user write text, attach pictures from the album or an image search, and publish them as
 * a wish. processLogic seeds picList and imageList from the launching intent and binds them to the
 * grid adapter; the add, delete and activity-result paths keep those two lists and wishPic.urlList
 * aligned by index. On submit, doPublish checks the text and then either sends the request at once
 * or starts an upload chain. In that chain a token is fetched through msgHandler when needed,
 * startUpload sends the picture at currentImgIndex, and each upload success moves to the next
 * picture or, after the last, sends the wish. msgHandler's publish reply records the pushed wish
 * in the application, clears the draft and finishes.
 */
package com.rentario.xinxin.heartsound;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.edu.fudan.calvin.ActionSheet;
import cn.pritenix.view.MyToast;
import cn.pritenix.view.NoScrollGridView;

import com.google.gson.Gson;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.GetUploadPicTokenReq;
import com.net.protocol.GetUploadPicTokenRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.SendTextPicWishReq;
import com.net.protocol.SendTextPicWishRsp;
import com.net.protocol.TOKEN_TYPE;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.Publish;
import com.rentario.xinxin.domain.WishBasic;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.domain.WishPushMsg;
import com.rentario.xinxin.mine.ImageToken;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.photopicker.ImageItem;
import com.rentario.xinxin.photopicker.PhotoSelectActivity;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.ImageUploadCallBack;
import com.rentario.xinxin.util.ImageUploadManager;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;
import com.rentario.xinxin.util.common.ImageCompressUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.io.File;
import java.util.ArrayList;

import okio.ByteString;

/**
 * 发布带图的心声
 */
public class PublishPicActivity extends BaseActivity {

    @InjectView(R.id.edit_content)
    EditText edit_content;
    @InjectView(R.id.table_pics)
    NoScrollGridView table_pics;
    @InjectView(R.id.layout_music)
    View layout_music;
    @InjectView(R.id.layout_movie)
    View layout_movie;
    @InjectView(R.id.layout)
    View viewContainner;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; REQ_PUBLISH_PIC is
     * only matched there and is never used to start anything in this class.
     */
    private final int REQ_OPEN_ALBUM = 0X12E;// 打开相册
    private final int REQ_SEARCH_PIC = 0X191; // 搜索图片
    private final int REQ_PUBLISH_PIC = 0Xca;

    /**
     * picList and imageList are kept index-parallel, so the same grid position names the same
     * picture in both and deletes remove the same index from each.
     */
    private ArrayList<String> picList;// 要显示的照片的路径
    private ArrayList<ImageItem> imageList;// 选择的一组图片
    /**
     * 带图的心声
     */
    private WishPic wishPic;
    /**
     * 要发布的心声
     */
    private Publish publish;
    private ImagePublishAdapter picPublishAdapter;
    private Gson gson;
    /**
     * Cached upload token; getToken treats it as absent when it is null or expired.
     */
    private ImageToken token;
    /**
     * Set true only after the last picture uploads; new album or search results reset it so the
     * next submit re-uploads everything, while a delete keeps it and drops the matching url
     * instead.
     */
    private boolean imageUploadFinished;
    /**
     * 照片监听器 1.点击加号，选择图片来源；点击照片，查看大图 2.点击删除，删除图片
     */
    private ImagePublishAdapter.OnItemClick listener = new ImagePublishAdapter.OnItemClick() {

        // A position equal to picList.size() is treated as the add cell after the last picture;
        // the sheet's item 0 opens the album and item 1 the image search.
        @Override
        public void onItemClick(int position) {
            if (position == picList.size()) {
                ActionSheet.show(context, null,
                        new String[]{"相册", "网络图片"},
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                if (position == 0) {
                                    onPhotoPick();
                                } else if (position == 1) {
                                    onSearchImg();
                                }
                            }
                        });
            } else {
                // Any other position opens the viewer on all local paths, starting at the tapped
                // index.
                Intent intent;
                intent = new Intent(getApplicationContext(),
                        ShowImageActivity.class);
                intent.putExtra("KEY_IS_LOCAL", true);
                intent.putStringArrayListExtra("photos", picList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        }

        /**
         * 2.点击删除，删除图片
         */
        @Override
        public void onDelClick(int position) {
            // An empty list returns at once, so the remove calls below never run on an empty list.
            if (picList.size() == 0)
                return;

            // 删除第一张时重新计算图片宽高: from the picture that becomes the first
            if (position == 0 && picList.size() > 1) {
                // The new size is measured as startUpload measures it: raw bitmap size if the file
                // is at most IMAGE_SIZE_LIMIT, else the size of a recompressed copy written to the
                // cache directory. For example, a 500 KB second picture is recompressed and its
                // compressed width and height are used.
                String path = picList.get(1);
                File file = new File(path);
                Bitmap bitmap = ImageCompressUtil.getBitmapByPath(path);
                if (file.length() <= IMAGE_SIZE_LIMIT) {
                    wishPic.width = bitmap.getWidth();
                    wishPic.height = bitmap.getHeight();
                } else {
                    byte[] bytes = ImageCompressUtil.compressByQuality(bitmap,
                            true, IMAGE_SIZE_LIMIT);
                    String filePath = DirectoryUtil.cacheDirectory + "/"
                            + System.currentTimeMillis() + ".jpg";
                    ImageCompressUtil.writeBitmapToFile(bytes, filePath);
                    path = filePath;
                    ImageCompressUtil.Size s = ImageCompressUtil
                            .getBitmapSize(path);
                    wishPic.width = s.width;
                    wishPic.height = s.height;
                }
            }

            // Once uploads finished, urlList holds one url per picture in picList order, so the
            // same index is removed to keep them aligned; an empty urlList returns before either
            // list changes.
            if (imageUploadFinished) {
                if (wishPic.urlList.size() == 0)
                    return;

                wishPic.urlList.remove(position);
            }

            // The size check guards against imageList being shorter than picList at this index.
            if (imageList != null && imageList.size() > position)
                imageList.remove(position);
            picList.remove(position);
            // The adapter holds the same picList, so it is refreshed after the removal.
            picPublishAdapter.setData(picList);
            picPublishAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Serves both the upload-token reply and the publish reply; match limits it to those two
     * command and subcommand pairs.
     */
    private MessageHandler msgHandler = new MessageHandler() {

        @Override
        public void onTimeout(XinXinMessage msg) {
            // A timeout only tells the user and closes the dialog, so a later submit can try
            // again.
            if (!isFinishing()) {
                MyToast.show("心声发布失败，请稍后重试");
                progressDialog.dismiss();
            }
        }

        @Override
        public void onMessage(XinXinMessage msg) {
            TMLog.e(TAG, "收到服务器返回消息");
            if (!isFinishing()) {
                // The reply is handled on the UI thread because it shows toasts, closes the dialog
                // and may finish the activity.
                runOnUiThread(new Runnable() {
                    public void run() {

                        Request req = msg.getData();
                        // errcode 0 means success; any other code shows the server's tipmsg and
                        // closes the dialog.
                        if (req.errcode == 0) {
                            if (msg.getCmd() == Business.CMD_USERPROFILE.getValue()
                                    && msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_GetUploadPicToken
                                    .getValue()) {
                                GetUploadPicTokenRsp rsp = req
                                        .getExtension(Protocol.getUploadPicTokenRsp);
                                // Stores the token with its local receipt time, then resumes the
                                // chain at currentImgIndex, which compressAndUploadImg or
                                // onSuccess set before requesting it.
                                token = new ImageToken();
                                token.token = rsp.uploadHeadToken.utf8();
                                token.tokenLifeTime = rsp.tokenExpireTime;
                                token.tokenTime = System.currentTimeMillis();
                                TMLog.e(TAG, "收到令牌");
                                startUpload();
                            } else if (msg.getCmd() == Business.CMD_WishMsg
                                    .getValue()
                                    && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_SendTextPicWish
                                    .getValue()) {
                                SendTextPicWishRsp rsp = req
                                        .getExtension(Protocol.sendTextPicWishRsp);
                                // Marks the wish as being pushed (status 1, starting now) and sets
                                // its end to now plus totalPushTime minus the stored TIME_DIF
                                // offset; with totalPushTime 60000 and TIME_DIF 2000, pushEndTime
                                // is now plus 58000.
                                MyApplication.getInst().lastPushMsg = new WishPushMsg();
                                MyApplication.getInst().lastPushMsg.pushStatus = 1;
                                MyApplication.getInst().lastPushMsg.pushBeginTime = System
                                        .currentTimeMillis();
                                MyApplication.getInst().lastPushMsg.pushEndTime = rsp.totalPushTime
                                        + System.currentTimeMillis()
                                        - SharePrefUtil.getLong("TIME_DIF", 0);
                                WishBasic basic = new WishBasic();
                                basic.id = rsp.wishID;
                                MyApplication.getInst().lastPushMsg.wish = basic;
                                MyApplication.getInst().user.hasPushWish = true;
                                MyToast.show("发送成功", true);
                                // Other listeners learn of the publish through the notification
                                // center. The saved draft is cleared because it has been sent, and
                                // RESULT_OK is returned to the caller.
                                NotificationCenter.defaultCenter().publish(
                                        new PublishEvent());
                                SharePrefUtil.saveString("PUBLISH_EDITING", null);
                                PublishPicActivity.this.setResult(Activity.RESULT_OK);
                                PublishPicActivity.this.finish();
                            }
                        } else {
                            if (!isFinishing()) {
                                MyToast.show(req.tipmsg.utf8());
                                progressDialog.dismiss();
                            }

                        }
                    }
                });
            }
        }

        @Override
        public boolean match(int command, int subcmd) {
            return (command == Business.CMD_WishMsg.getValue() && subcmd == WishMsg_subcmd_types.SUBCMD_SendTextPicWish
                    .getValue())
                    || (command == Business.CMD_USERPROFILE.getValue() && subcmd == userprofile_subcmd_types.SUBCMD_GetUploadPicToken
                    .getValue());
        }
    };

    /**
     * These caps are applied only when later pictures are compressed in onSuccess; the first
     * picture's compression in startUpload uses only the byte limit.
     */
    public static final int MAX_WIDTH = 1568;
    public static final int MAX_HEIGHT = 1568;
    /**
     * 400 * 1024 = 409600 bytes; files at or under this size are uploaded unchanged.
     */
    public static final int IMAGE_SIZE_LIMIT = 400 * 1024;// 上传时图片大小的上限

    /**
     * Shared by startUpload, the upload callback and the token reply; it names the picture being
     * uploaded.
     */
    int currentImgIndex = 0;// 现在上传的是第几张图

    @Override
    protected void setListener() {
        // Touching the container hides the keyboard and drops focus; returning false lets the
        // touch still reach the views.
        viewContainner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                edit_content.clearFocus();
                return false;
            }
        });
    }

    @Override
    protected void loadViewLayout() {
        // The layout must be set before ButterKnife.inject, which finds the annotated views by id
        // in it.
        setContentView(R.layout.activity_publish);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                // Cancel returns result code 1001, the same code that onActivityResult passes on
                // from REQ_PUBLISH_PIC.
                setResult(1001);
                finish();
                break;
            case R.id.btn_submit:
                doPublish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void processLogic() {
        // Only the picture grid is shown; the text box is restored from the PUBLISH_EDITING draft
        // saved on back or header exit.
        layout_music.setVisibility(View.GONE);
        wishPic = new WishPic();
        publish = new Publish();
        table_pics.setVisibility(View.VISIBLE);
        layout_music.setVisibility(View.GONE);
        layout_movie.setVisibility(View.GONE);
        edit_content.setText(SharePrefUtil.getString("PUBLISH_EDITING", null));
        picList = new ArrayList<String>();
        // Location arrives asynchronously; if none has arrived by send time, an empty location
        // string is sent.
        MyApplication.getInst().startLocation(new MyApplication.OnLocationListener() {
            @Override
            public void onSuccess(MyLocation mLocation) {
                if (!isFinishing()) {
                    publish.wishLocation = mLocation;
                }
            }
        });
        gson = new Gson();
        // Pictures from the launching intent seed both lists; without any, imageList becomes an
        // empty list so later adds and the album call get a list.
        imageList = this.getIntent().getParcelableArrayListExtra("photos");
        if (imageList != null && imageList.size() > 0) {
            for (ImageItem item : imageList) {
                picList.add(item.imagePath);
            }
        } else {
            imageList = new ArrayList<ImageItem>();
        }

        // The adapter receives the same picList instance that the callbacks later modify.
        picPublishAdapter = new ImagePublishAdapter(context, picList, listener, true);
        table_pics.setAdapter(picPublishAdapter);
    }

    @Override
    protected void initHeadTitle() {
        setTitle("说心事");
        setHeadLeftText(R.string.str_empty);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 按返回键时保存草稿，在processLogic时取出展示在edit_content上
         */
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The draft is saved on the back key-down, before default handling closes the
            // activity.
            SharePrefUtil.saveString("PUBLISH_EDITING", edit_content.getText().toString());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every finish, including after a publish or cancel, hides the keyboard and plays the exit
     * animation.
     */
    public void finish() {
        hideKeyboard();
        super.finish();
        overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
    }

    @Override
    /**
     * 退出发布页面，保存草稿到SharedPreferences
     */
    protected void onHeadLeftButton(View v) {
        // The header left button saves the draft the same way as the back key before leaving.
        SharePrefUtil.saveString("PUBLISH_EDITING", edit_content.getText().toString());
        super.onHeadLeftButton(v);
    }

    /**
     * 发布心声
     */
    private void doPublish() {
        // The trimmed text must be at least 7 characters: "  abcdefg " trims to 7 and passes,
        // "abcdef" shows the hint and sends nothing.
        publish.text = edit_content.getText().toString().trim();
        if (publish.text.length() < 7) {
            MyToast.show("至少输入7个字符哦~");
        } else {
            // With pictures already uploaded, the wish is sent with wishPic as JSON; with pictures
            // not yet uploaded, the upload chain sends it when done; with no pictures,
            // sceneContent is empty.
            if (picList.size() > 0) {
                if (imageUploadFinished) {
                    SendTextPicWishReq publishReq = new SendTextPicWishReq.Builder()
                            .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                            .version(1)
                            .sceneDesc(ByteString.encodeUtf8(publish.text))
                            .location(
                                    ByteString.encodeUtf8(publish.wishLocation != null ? DataUtil.changeBean2Json(publish.wishLocation) : ""))
                            .gender(CSession.getInst().getGender())
                            .nickname(ByteString.encodeUtf8(CSession.getInst().getmNick()))
                            .portraitUrl(ByteString.encodeUtf8(CSession.getInst().getHeadUrl()))
                            .version(1)
                            .sceneContent(
                                    ByteString.encodeUtf8(gson.toJson(wishPic)))
                            .age(CSession.getInst().getAge())
                            .build();
                    // The reply arrives in msgHandler, which records the push and finishes.
                    Request req = new Request.Builder().setExtension(Protocol.sendTextPicWishReq, publishReq).build();
                    sendRequest(Business.CMD_WishMsg.getValue(), (short) WishMsg_subcmd_types.SUBCMD_SendTextPicWish.getValue(), req, msgHandler);
                } else {
                    compressAndUploadImg();
                }
            } else {
                SendTextPicWishReq publishReq = new SendTextPicWishReq.Builder()
                        .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                        .sceneDesc(ByteString.encodeUtf8(publish.text))
                        .location(
                                ByteString.encodeUtf8(publish.wishLocation != null ? DataUtil.changeBean2Json(publish.wishLocation) : ""))
                        .gender(CSession.getInst().getGender())
                        .nickname(ByteString.encodeUtf8(CSession.getInst().getmNick()))
                        .portraitUrl(ByteString.encodeUtf8(CSession.getInst().getHeadUrl()))
                        .sceneContent(ByteString.encodeUtf8(""))
                        .version(1)
                        .age(CSession.getInst().getAge())
                        .build();
                Request req = new Request.Builder().setExtension(Protocol.sendTextPicWishReq, publishReq).build();
                sendRequest(Business.CMD_WishMsg.getValue(), (short) WishMsg_subcmd_types.SUBCMD_SendTextPicWish.getValue(), req, msgHandler);
            }
        }
    }

    /**
     * 压缩并上传图片
     */
    private void compressAndUploadImg() {
        // Index, wishPic and a fresh urlList are reset so a retry after a failed upload starts
        // from the first picture without old urls.
        currentImgIndex = 0;// 下标重置为0
        wishPic.clear();
        wishPic.urlList = new ArrayList<String>();
        publish.wishPic = wishPic;
        progressDialog.show();
        // A cached unexpired token is reused; otherwise the token reply in msgHandler calls
        // startUpload.
        token = getToken();
        if (token == null) {
            requestToken();
        } else {
            startUpload();
        }
    }


    /**
     * 开始上传
     */
    private void startUpload() {
        // Uploads the picture at currentImgIndex under a random uuid key ending in .jpg; onSuccess
        // builds the picture's url from that key.
        String path = picList.get(currentImgIndex);
        Bitmap bitmap;
        String key = CommonUitl.getUUID() + ".jpg";
        File file = new File(path);
        bitmap = ImageCompressUtil.getBitmapByPath(path);
        // The wish's width and height are its first picture's.
        if (file.length() <= IMAGE_SIZE_LIMIT) {
            if (currentImgIndex == 0) {
                wishPic.width = bitmap.getWidth();
                wishPic.height = bitmap.getHeight();
            }
        } else {
            // Larger files are recompressed by quality to at most IMAGE_SIZE_LIMIT, written to the
            // cache under a timestamp name, and that copy is uploaded instead.
            byte[] bytes = ImageCompressUtil.compressByQuality(bitmap, true,
                    IMAGE_SIZE_LIMIT);
            String filePath = DirectoryUtil.cacheDirectory + "/"
                    + System.currentTimeMillis() + ".jpg";
            ImageCompressUtil.writeBitmapToFile(bytes, filePath);
            path = filePath;
            ImageCompressUtil.Size s = ImageCompressUtil.getBitmapSize(path);
            if (currentImgIndex == 0) {
                wishPic.width = s.width;
                wishPic.height = s.height;
            }
        }
        // The result comes back to imageUploadCallBack, which continues or ends the chain.
        ImageUploadManager.getInst().uploadImage(path,
                token.token, key, imageUploadCallBack);
    }

    /**
     * Drives the upload chain: a success either uploads the next picture or sends the wish, and a
     * timeout or failure stops the chain.
     */
    private ImageUploadCallBack imageUploadCallBack = new ImageUploadCallBack() {
        @Override
        public void onTimeOut(String key) {
            // Logs and dismisses the dialog so the user can retry.
            if (!isFinishing()) {
                TMLog.e(TAG, "图片上传到七牛超时:" + key);
                MyToast.show("图片上传失败，请稍后重试");
                progressDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(String key, String ret) {
            if (!isFinishing()) {
                TMLog.e(TAG, "图片上传到七牛成功:" + currentImgIndex);
                // Uploads run one at a time, so urls are appended in picList order.
                String headUrl = "http://pics.example/" + key;
                wishPic.urlList.add(headUrl);
                // The last index ends the chain: with 3 pictures, the success at index 2 marks
                // uploads finished and sends the wish with every url. If that send fails, a later
                // submit sends directly without uploading again.
                if (currentImgIndex == picList.size() - 1) {
                    imageUploadFinished = true;
                    // 已无图片待上传
                    progressDialog.dismiss();
                    SendTextPicWishReq publishReq = new SendTextPicWishReq.Builder()
                            .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                            .sceneDesc(ByteString.encodeUtf8(publish.text))
                            .location(
                                    ByteString.encodeUtf8(publish.wishLocation != null ? DataUtil.changeBean2Json(publish.wishLocation) : ""))
                            .gender(CSession.getInst().getGender())
                            .nickname(ByteString.encodeUtf8(CSession.getInst().getmNick()))
                            .portraitUrl(ByteString.encodeUtf8(CSession.getInst().getHeadUrl()))
                            .version(1)
                            .sceneContent(
                                    ByteString.encodeUtf8(gson.toJson(wishPic)))
                            .age(CSession.getInst().getAge())
                            .build();
                    Request req = new Request.Builder().setExtension(Protocol.sendTextPicWishReq, publishReq).build();
                    sendRequest(Business.CMD_WishMsg.getValue(), (short) WishMsg_subcmd_types.SUBCMD_SendTextPicWish.getValue(), req, msgHandler);
                } else {
                    // 还有图片待上传
                    // The index moves to the next picture first: when a token must be requested,
                    // the reply handler calls startUpload, which uploads the picture at
                    // currentImgIndex.
                    currentImgIndex++;
                    token = getToken();
                    if (token == null || token.isExpried()) {
                        requestToken();
                        return;
                    }
                    // Later pictures are compressed with both the byte limit and the size caps,
                    // and their dimensions are not read because only the first picture's size is
                    // stored.
                    String keyL = CommonUitl.getUUID() + ".jpg";
                    String path = ImageCompressUtil.getCompressedImagePath(
                            picList.get(currentImgIndex), IMAGE_SIZE_LIMIT,
                            MAX_WIDTH, MAX_HEIGHT);
                    ImageUploadManager.getInst().uploadImage(path,
                            token.token, keyL, imageUploadCallBack);
                }
            }
        }

        // Progress is ignored; the dialog stays shown until the chain ends or fails.
        @Override
        public void onProgress(String key, int percent) {

        }

        @Override
        public void onFailed(String key) {
            // A failed upload leaves imageUploadFinished false, so the next submit restarts
            // uploads from the first picture.
            if (!isFinishing()) {
                TMLog.e(TAG, "图片上传到七牛失败:" + key);
                MyToast.show("图片上传失败，请稍后重试");
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Returns the cached token only when it exists and has not expired.
     */
    private ImageToken getToken() {
        if (token == null || token.isExpried()) {
            return null;
        } else {
            return token;
        }
    }

    /**
     * 请求七牛token
     */
    private void requestToken() {
        // Asks for a token of the upload-head type; the reply reaches msgHandler, which stores it
        // and calls startUpload.
        TMLog.e(TAG, "请求令牌");
        GetUploadPicTokenReq.Builder tokenBuilder = new GetUploadPicTokenReq.Builder();
        tokenBuilder
                .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                .tokenType(
                        TOKEN_TYPE.TOKEN_TYPE_UploadUserHead.getValue());
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.setExtension(Protocol.getUploadPicTokenReq,
                tokenBuilder.build());
        sendRequest(
                Business.CMD_USERPROFILE.getValue(),
                (short) userprofile_subcmd_types.SUBCMD_GetUploadPicToken
                        .getValue(), reqBuilder.build(), msgHandler);
    }

    /**
     * 选择相册图片或搜索网络图片后的回调
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Results are handled on the UI thread because they change the lists and refresh the
        // adapter.
        super.onActivityResult(requestCode, resultCode, data);
        runOnUiThread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (requestCode == REQ_OPEN_ALBUM
                        && resultCode == Activity.RESULT_OK) {
                    // An album result replaces the whole selection, so picList is rebuilt from it
                    // and the upload flag is reset; a null list leaves everything as it was.
                    imageList = data.getParcelableArrayListExtra("photos");
                    if (imageList != null) {
                        imageUploadFinished = false;
                        picList.clear();
                        for (ImageItem item : imageList) {
                            picList.add(item.imagePath);
                        }
                        picPublishAdapter.setData(picList);
                        picPublishAdapter.notifyDataSetChanged();
                    }
                } else if (requestCode == REQ_SEARCH_PIC
                        && resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A search result appends one picture to the end of both lists and resets
                        // the upload flag.
                        ImageItem item = data.getParcelableExtra("photo");
                        imageUploadFinished = false;
                        imageList.add(item);
                        picList.add(item.imagePath);
                        picPublishAdapter.setData(picList);
                        picPublishAdapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 1001
                        && requestCode == REQ_PUBLISH_PIC) {
                    // Results from REQ_PUBLISH_PIC are passed on unchanged as this activity's
                    // result before it finishes.
                    setResult(1001);
                    finish();
                } else if (requestCode == REQ_PUBLISH_PIC
                        && resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * 添加照片
     */
    public void onPhotoPick() {
        Intent intent = new Intent(getApplicationContext(),
                PhotoSelectActivity.class);
        // The "muti" flag is set, and the current selection is passed as "album" so the picker
        // starts from it.
        intent.putExtra("muti", true);
        intent.putParcelableArrayListExtra("album", imageList);
        startActivityForResult(intent, REQ_OPEN_ALBUM);
    }

    /**
     * 搜索网络图片
     */
    public void onSearchImg() {
        // The search screen returns one picture under "photo", handled in onActivityResult.
        Intent intent = new Intent(getApplicationContext(),
                ImageSearchActivity.class);
        startActivityForResult(intent, REQ_SEARCH_PIC);
    }

}
