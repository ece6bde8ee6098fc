/*
 * Collects a new user's avatar, nickname, sex and birthday as the second registration step, then
 * completes sign-up with the server and the chat service. The Register passed in the intent
 * pre-fills the form and is updated in place by the controls. Pressing the header's right button
 * validates it and either registers directly or first gets an upload token, uploads the avatar and
 * only then registers. Server replies arrive in msgHandler and upload results in
 * imageUploadCallBack, each success starting the next step: token, upload, doRegist, registration
 * reply, doHXLogin, MainActivity. Failures along the chain dismiss progressDialog and show a
 * toast.
 */
package com.rentario.xinxin.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.CirlcleNumbericWheelAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.edu.fudan.calvin.ActionSheet;
import cn.pritenix.view.MyToast;
import cn.pritenix.view.dialog.BottomBirthDatePickerDialog;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.GetUploadPicTokenReq;
import com.net.protocol.GetUploadPicTokenRsp;
import com.net.protocol.Protocol;
import com.net.protocol.RegAndLoginAndOnlineReq;
import com.net.protocol.RegAndLoginAndOnlineRsp;
import com.net.protocol.Request;
import com.net.protocol.TOKEN_TYPE;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.NetworkEngine;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.mine.ImageCutActivity;
import com.rentario.xinxin.mine.ImageToken;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.photopicker.PhotoAlbumActivity;
import com.rentario.xinxin.setting.LogOffEvent;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.ImageUploadCallBack;
import com.rentario.xinxin.util.ImageUploadManager;
import com.rentario.xinxin.util.MyHttpUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;
import com.rentario.xinxin.util.common.ImageLoaderUtil;
import com.rentario.xinxin.util.log.TMLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okio.ByteString;

import org.apache.http.Header;

/**
 * 注册第2步 - 头像+昵称+生日
 */
public class RegInfoActivity extends BaseActivity {

  private final String TAG = "RegInfoActivity";
  /**
   * Request codes matched in onActivityResult: the album and the camera both lead to the crop
   * screen, whose result sets the avatar.
   */
  private final int REQUEST_TAKE_PIC = 101;
  private final int REQUEST_OPEN_ALBUM = 102;
  private final int CUT_IMAGE = 103;

  /**
   * Local file of the avatar to upload; null until a picture is cropped or a remote head is
   * downloaded, and its location decides the branch taken in onHeadRightButton.
   */
  String currentImgPath;
  /**
   * currentImgUri is the file URI handed to the camera so it writes the photo to currentImgPath.
   */
  Uri currentImgUri;
  /**
   * True once the current image has been uploaded and register.headUrl points to it; reset to
   * false whenever a new image replaces it, so the next submit uploads again.
   */
  private boolean isHeadUpload;
  @InjectView(R.id.check_sex_boy) CheckedTextView check_sex_boy;
  @InjectView(R.id.iv_head) SimpleDraweeView iv_head;
  @InjectView(R.id.edit_reg_nickname) EditText edit_reg_nickname;
  @InjectView(R.id.tv_birthday) TextView tv_birthday;
  @InjectView(R.id.check_sex_girl) CheckedTextView check_sex_girl;

  private BottomBirthDatePickerDialog datePickDialog;

  /**
   * Wheel adapters for the birthday dialog; dayDapter outlives dialog rebuilds and only has its
   * upper bound changed.
   */
  CirlcleNumbericWheelAdapter yearAdapter;
  CirlcleNumbericWheelAdapter monthAdapter;
  CirlcleNumbericWheelAdapter dayDapter;

  // 注册的用户信息
  private Register register;//注册信息

  /**
   * The album returns the chosen path in its 'photo' extra, while the camera wrote to
   * currentImgPath set before launch; both go to ImageCutActivity. Only the crop result changes
   * state, so backing out of any screen keeps the previous avatar.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_OPEN_ALBUM && resultCode == Activity.RESULT_OK) {
      String photo = data.getStringExtra("photo");
      Intent intent1 = new Intent(getApplicationContext(), ImageCutActivity.class);
      intent1.putExtra("path", photo);
      startActivityForResult(intent1, CUT_IMAGE);
    } else if (REQUEST_TAKE_PIC == requestCode && resultCode == Activity.RESULT_OK) {
      Intent intent = new Intent(getApplicationContext(), ImageCutActivity.class);
      intent.putExtra("path", currentImgPath);
      startActivityForResult(intent, CUT_IMAGE);
    } else if (requestCode == CUT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
      // The cropped file becomes the preview and the image to upload; clearing isHeadUpload makes
      // the next submit upload it even if an earlier head was sent.
      currentImgPath = data.getStringExtra("path");
      iv_head.setImageURI(Uri.parse(ImageLoaderUtil.getLocalUri(currentImgPath)));
      isHeadUpload = false;
    }
  }

  /**
   * The year wheel runs from currentYear - max_age to currentYear + min_age, that is, from 100
   * years ago up to the current year.
   */
  private final int min_age = 0;
  private final int max_age = 100;

  /**
   * Handles the replies to the token request and to the registration request; match limits
   * delivery to the listed command and subcommand pairs.
   */
  private MessageHandler msgHandler = new MessageHandler() {

    public void onMessage(final XinXinMessage msg) {

      // Replies can arrive after the screen has started finishing; returning here keeps them off
      // its views and dialogs.
      if (isFinishing()) {
        return;
      }

      final Request req = msg.getData();

      // errcode 0 means success; any other code ends the chain here, with the server's tipmsg as
      // the toast.
      if (req.errcode.intValue() == 0) {
        if (msg.getCmd() == Business.CMD_USERPROFILE.getValue() && msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue()) {
          TMLog.e(TAG, "获取到令牌");
          final GetUploadPicTokenRsp rsp = req.getExtension(Protocol.getUploadPicTokenRsp);

          // Keeps the token with its lifetime and receive time so getToken can judge expiry, then
          // starts the upload that the token request was waiting for.
          token = new ImageToken();
          token.token = rsp.uploadHeadToken.utf8();
          token.tokenLifeTime = rsp.tokenExpireTime;
          token.tokenTime = System.currentTimeMillis();

          upload2QINIU();

        } else if (msg.getCmd() == Business.CMD_LOGIN.getValue() && msg.getSubcmd() == 6) {
          TMLog.e(TAG, "收到注册完成通知");
          // Registration reply: merges the server fields with the locally kept password and phone
          // into one UserDetail, which becomes the session data, the application user and the
          // saved 'user_detail' preference.
          final RegAndLoginAndOnlineRsp rsp = req.getExtension(com.net.protocol.Protocol.regAndLoginAndOnlineRsp);

          UserDetail info = DataUtil.parseUserInfo(rsp.userInfo);
          info.hxpwd = rsp.huanxinPwd.utf8();
          info.password = register.passwrod;
          info.encrykey = rsp.encrykey.utf8();
          info.ticket = rsp.ticket.utf8();
          info.ticketLifeTime = rsp.ticketLifeTime;
          info.ticketTime = System.currentTimeMillis();
          info.phoneNum = register.phone;
          info.accountType = rsp.accountType;
          info.account = rsp.account.utf8();
          
          CSession session = CSession.getInst();
          session.setDatas(info.id,register.phone, info.nickName, info.password, info.hxpwd, info.headUrl, info.password,info.birthday); 
          session.setGender(info.sex);
          session.setAccount(register.uid);
          session.setAccountType(register.accountType);
          
          MyApplication.getInst().user = info;          

          // 本地重新保持帐号信息
          TMLog.e(TAG, "reg phone:"+info.phoneNum);
          SharePrefUtil.saveString("user_detail", DataUtil.changeBean2Json(info));
          SharePrefUtil.saveBoolean("first_use", false);

          // Starts the engine's hello, then logs into the chat service as 'run_' plus the user id,
          // using the password the server returned; progressDialog stays up until that login ends.
          NetworkEngine.getInstance().startHello();
          
          doHXLogin(String.format("run_%s", info.id), info.hxpwd);

        }
      } else {
        if (!isFinishing()) {
          progressDialog.dismiss();
          MyToast.show(req.tipmsg.utf8());
        }
      }
    }

    // When either request gets no reply in time, the chain stops with a generic failure toast.
    @Override
    public void onTimeout(XinXinMessage msg) {
      if (isFinishing()) {
        return;
      }
      progressDialog.dismiss();
      MyToast.show("心心注册失败，请稍后重试~");
    }

    public boolean match(int command, int subcmd) {
      return (command == Business.CMD_LOGIN.getValue() && subcmd == 6)
          || (command == Business.CMD_USERPROFILE.getValue() && (
                 subcmd == userprofile_subcmd_types.SUBCMD_UploadUserHeadUrl.getValue() //上传图片地址到后台接口
               || subcmd == userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue())); //获取上传图片token
    }
  };

  /**
   * A LogOffEvent closes this step; it is subscribed in processLogic and removed in onDestroy.
   */
  private Subscriber<LogOffEvent> logoffEvent = new Subscriber<LogOffEvent>() {
    @Override
    public void onEvent(LogOffEvent event) {
      TMLog.e(TAG, "注册2 退出");
      finish();
    }
  };

  /**
   * On success, loads groups, conversations and contacts (their errors are only printed), sets the
   * chat nickname from the session, publishes LoginRegEvent and opens MainActivity; onError shows
   * its toast through runOnUiThread.
   */
  private void doHXLogin(String username, String password) {
    TMLog.e(TAG, "登录环信：" + username);
    EMChatManager.getInstance().login(username, password, new EMCallBack() {
      @Override
      public void onSuccess() {
        progressDialog.dismiss();
        try {
          EMGroupManager.getInstance().loadAllGroups();
          EMChatManager.getInstance().loadAllConversations();
          List<String> usernames = EMContactManager.getInstance().getContactUserNames();
          EMLog.d("roster", "contacts size: " + usernames.size());
        } catch (Exception e) {
          e.printStackTrace();
        }
        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(CSession.getInst().getmNick());
        if (!updatenick) {
          EMLog.e("LoginActivity", "update current user nick fail");
        }
        NotificationCenter.defaultCenter().publish(new LoginRegEvent());
        startActivity(new Intent(RegInfoActivity.this, MainActivity.class));
      }

      @Override
      public void onProgress(int progress, String status) {
      }

      @Override
      public void onError(int code, String message) {
        TMLog.e(TAG, "登录环信失败:" + message);
        progressDialog.dismiss();
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            MyToast.show("心心注册失败，请稍后重试~");
          }
        });
      }
    });
  }

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_reg_info);
    // Views must be injected before the drawee hierarchy is set, since iv_head is null until then.
    ButterKnife.inject(this);
    iv_head.setHierarchy(FrescoConstants.getGenericHeadDraweeHierarchy(getApplicationContext()));
  }

  @Override
  protected void processLogic() {
    // Sex 2 checks girl and any other value checks boy; the nickname cursor is placed at the end
    // of the text.
    register = getIntent().getParcelableExtra("reg");
    if (register != null) {
      if (register.sex == 2) {
        check_sex_girl.setChecked(true);
        check_sex_boy.setChecked(false);
      } else {
        check_sex_boy.setChecked(true);
        check_sex_girl.setChecked(false);
      }
      edit_reg_nickname.setText(register.nickname);
      edit_reg_nickname.setSelection(edit_reg_nickname.getText().toString().length());
      // A head URL from the intent is only previewed; isHeadUpload stays false, so
      // onHeadRightButton downloads and re-uploads it before registering.
      if(!TextUtils.isEmpty(register.headUrl)){
        iv_head.setImageURI(Uri.parse(register.headUrl));
        isHeadUpload = false;
      }

    }
    // setup birth dialog
    setupBirthDialog();

    NotificationCenter.defaultCenter().subscriber(LogOffEvent.class, logoffEvent);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    NotificationCenter.defaultCenter().unsubscribe(LogOffEvent.class, logoffEvent);

  }

  /**
   * The account is the phone number for accountType 0 and the uid otherwise; a missing headUrl is
   * sent as an empty string; birthdate seconds are multiplied by 1000 for convertToDate. The reply
   * lands in msgHandler.
   */
  private void doRegist() {
    Log.e("RegInfoActivity", "doRegist");
    int command = Business.CMD_LOGIN.getValue();
    short subcmd = 6;

    RegAndLoginAndOnlineReq completeRegisterReq = new RegAndLoginAndOnlineReq.Builder().accountType(register.accountType).account(ByteString.encodeUtf8(register.accountType == 0 ? String.valueOf(register.phone) : register.uid)).macaddress(ByteString.encodeUtf8(CommonUitl.getMacAddress(context))).version(ByteString.encodeUtf8(CommonUitl.getAppVersion(context)))
        .gender(register.sex).portraitUrl(ByteString.encodeUtf8(register.headUrl == null ? "" : register.headUrl)).accountType(register.accountType).nickName(ByteString.encodeUtf8(register.nickname)).birthday(ByteString.encodeUtf8(CommonUitl.convertToDate(register.birthdate * 1000))).build();

    Request.Builder builder = new Request.Builder();
    builder.setExtension(Protocol.regAndLoginAndOnlineReq, completeRegisterReq);
    Request request = builder.build();
    sendRequest(command, subcmd, request, msgHandler);
  }

  /**
   * One handler for all injected clicks, told apart by id; both avatar controls open the same
   * source sheet, where position 0 is the album and any other item is the camera.
   */
  @OnClick({ R.id.layout_head, R.id.tv_birthday, R.id.btn_next, R.id.check_sex_girl, R.id.check_sex_boy, R.id.tv_update_head })
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv_update_head:
    case R.id.layout_head:
      ActionSheet.show(context, null, getResources().getStringArray(R.array.select_img_source), new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          if (position == 0) {
            openAlbum();
          } else {
            // The camera needs its target file before launch; onActivityResult then crops
            // currentImgPath.
            generateImagePathAndUri();
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, currentImgUri);
            startActivityForResult(i, REQUEST_TAKE_PIC);
          }
        }
      });

      break;
    case R.id.tv_birthday:
      // The dialog is rebuilt on each tap so its wheels start at the current register.birthdate.
      setupBirthDialog();
      datePickDialog.show();
      break;
    case R.id.btn_next:
      TMLog.e(TAG, "ActionCompleteReg");
      MobclickAgent.onEvent(context, "ActionCompleteReg");
      break;

    case R.id.check_sex_girl:
      // Sex codes are 1 for boy and 2 for girl; the two checks are kept mutually exclusive by
      // hand.
      register.sex = 2;
      check_sex_boy.setChecked(false);
      check_sex_girl.setChecked(true);
      MobclickAgent.onEvent(context, "ActionSelectGirl");
      break;

    case R.id.check_sex_boy:
      register.sex = 1;
      check_sex_boy.setChecked(true);
      check_sex_girl.setChecked(false);
      MobclickAgent.onEvent(context, "ActionSelectBoy");
      break;
    }

  }

  /**
   * The name is the cache directory plus the current millisecond plus '.jpg'; if external storage
   * isn't mounted, both fields keep their previous values.
   */
  void generateImagePathAndUri() {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      currentImgPath = new StringBuilder(String.valueOf(DirectoryUtil.imagecutCacheDirectory)).append(System.currentTimeMillis()).append(".jpg").toString();
      currentImgUri = Uri.fromFile(new File(currentImgPath));
    }
  }

  void openAlbum() {
    Intent intent = new Intent(getApplicationContext(), PhotoAlbumActivity.class);
    // The album's result comes back under REQUEST_OPEN_ALBUM, with the path in its 'photo' extra.
    intent.putExtra("muti", false);
    startActivityForResult(intent, REQUEST_OPEN_ALBUM);

  }

  @Override
  protected void initHeadTitle() {
    setTitle("个人信息");
    setHeadLeftText(R.string.str_empty);
    setHeadRightText(R.string.str_complete);
    btn_next.setEnabled(true);
  }

  /**
   * Builds a fresh dialog with a year wheel of the last max_age years and months 1 to 12, then
   * lets resetDatePickerDialog position the wheels. A pick later than today is refused; otherwise
   * it is stored in register.birthdate as epoch seconds and shown in the field.
   */
  private void setupBirthDialog() {
    datePickDialog = new BottomBirthDatePickerDialog(context);
    datePickDialog.setTitle("请选择出生日期");
    datePickDialog.setOkText(getString(R.string.str_ok));
    datePickDialog.setCancelText(getString(R.string.str_cancle));
    Calendar calendar = Calendar.getInstance();
    int currentyear = calendar.get(Calendar.YEAR);
    yearAdapter = new CirlcleNumbericWheelAdapter(context, currentyear - max_age, currentyear + min_age);

    monthAdapter = new CirlcleNumbericWheelAdapter(context, 1, 12);
    resetDatePickerDialog();

    datePickDialog.setYearAdapter(yearAdapter);
    datePickDialog.setMonthAdapter(monthAdapter);
    datePickDialog.setDayAdapter(dayDapter);

    datePickDialog.setCallBack(new BottomBirthDatePickerDialog.DatePickCallBack() {
      @SuppressLint("DefaultLocale")
      @Override
      public void onPickDate(int year, int month, int day) {
        // Zero padding keeps the text comparable in date order, for example month 9 becomes '09'
        // and so sorts before '10'.
        String birthdate = String.format("%d-%02d-%02d", year, month, day);
        if (birthdate.compareTo(CommonUitl.convertToDate(System.currentTimeMillis())) > 0) {
          MyToast.show("亲，请选择正确的日期");
        } else {
          // Stored in seconds; doRegist and resetDatePickerDialog multiply by 1000 to get
          // milliseconds back.
          register.birthdate = CommonUitl.string2Date(birthdate).getTime() / 1000;
          tv_birthday.setText(birthdate);
        }
      }
    });
  }

  @SuppressLint("SimpleDateFormat")
  private int resetDatePickerDialog() {
    int maxDay;
    int currentYear;
    int currentMonth;
    int currentDay;

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    int currentyear = calendar.get(Calendar.YEAR);

    if (register.birthdate == 0) {
      currentYear = currentyear - 14;
      currentMonth = 6;
      currentDay = 15;
      // Calendar.MONTH is zero-based, so currentMonth - 1 selects the shown month when maxDay is
      // computed.
      calendar.set(currentYear, currentMonth - 1, 1);
      maxDay = calendar.getActualMaximum(Calendar.DATE);

    } else {
      Date birthdate = new Date(register.birthdate * 1000);

      calendar.setTime(birthdate);

      maxDay = calendar.getActualMaximum(Calendar.DATE);
      currentYear = calendar.get(Calendar.YEAR);
      currentMonth = calendar.get(Calendar.MONTH) + 1;
      currentDay = calendar.get(Calendar.DATE);
    }
    // The day adapter is created once and afterwards only resized, so moving from a 31-day month
    // to a 30-day one reuses the same wheel.
    if (dayDapter == null) {
      dayDapter = new CirlcleNumbericWheelAdapter(context, 1, maxDay);
    } else {
      dayDapter.setMaxValue(maxDay);
    }

    datePickDialog.setCurrentDay(dayDapter.getStart() + currentDay - dayDapter.getMinValue());
    datePickDialog.setCurrentMonth(monthAdapter.getStart() + currentMonth - monthAdapter.getMinValue());
    datePickDialog.setCurrentYear(yearAdapter.getStart() + currentYear - yearAdapter.getMinValue());
    return maxDay;
  }

  /**
   * Checks the nickname, then the birthday, each failure with its own toast, then picks the avatar
   * path. With no local image it registers directly, or, if an intent headUrl exists, downloads
   * and uploads that first. A cache-directory image is uploaded unless isHeadUpload says it
   * already was. Any other local image registers if already uploaded or if a headUrl exists, and
   * otherwise goes through downloadAndUploadHead.
   */
  @Override
  protected void onHeadRightButton(View v) {
    String nickname = edit_reg_nickname.getText().toString();
    if (TextUtils.isEmpty(nickname)) {
      MyToast.show("亲，请输入昵称");
    } else {
      register.nickname = nickname;

      if (register.birthdate == 0) {
        MyToast.show("亲，请选择生日");
      } else {
        if(currentImgPath == null){
          
          if(!TextUtils.isEmpty(register.headUrl)){
            progressDialog.show();
            downloadAndUploadHead();
          } else {
            progressDialog.show();
            doRegist();
          }
          
        } else if (currentImgPath.startsWith(DirectoryUtil.imagecutCacheDirectory)) {
          if (isHeadUpload) {
            progressDialog.show();
            doRegist();
          } else {
            // 先上传图片成功,在注册
            progressDialog.show();
            doPicUpload();
          }

        } else {
          if (isHeadUpload) {
            progressDialog.show();
            doRegist();
          } else {
            if(TextUtils.isEmpty(register.headUrl)){
              progressDialog.show();
              downloadAndUploadHead();
              
            }else{
              progressDialog.show();
              doRegist();
            }
          }
        }
      }
    }
  }
  
  /**
   * Fetches register.headUrl and writes the bytes to a new cache file, which moves currentImgPath
   * into the cache directory. It then adds the file to the media store and continues with
   * doPicUpload; a write error or an HTTP failure dismisses the progress dialog.
   */
  private void downloadAndUploadHead() {    
    MyHttpUtil.get(register.headUrl, new BinaryHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try{
          generateImagePathAndUri();
          File imgFile = new File(currentImgPath);
          FileOutputStream os = new FileOutputStream(imgFile);          
          os.write(responseBody); 
          os.flush();
          os.close();

          TMLog.e(TAG, "下载图片成功:" + register.headUrl);
          ContentValues values = new ContentValues();
          values.put(MediaStore.Images.Media.DATE_TAKEN, new Date().toString());
          values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
          values.put(MediaStore.Images.Media.DATA, currentImgPath);
          ContentResolver cr = getContentResolver();
          cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
          doPicUpload();          
        } catch (Exception e){
          TMLog.e(TAG, e);
          progressDialog.dismiss();
          MyToast.show("图片下载失败，请稍后重试");
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
        TMLog.e(TAG, e);
        progressDialog.dismiss();
        MyToast.show("图片下载失败，请稍后重试");
      }
    });
  }
  
  /**
   * Set by msgHandler and kept across submits, so a retry reuses it until it expires.
   */
  ImageToken token;//七牛云图片token

  /**
   * Returns null when no token exists or it has expired, which makes doPicUpload request a new
   * one.
   */
  ImageToken getToken() {
    if (token == null || token.isExpried()) {
      return null;
    }

    return token;
  }

  /**
   * Step 1 of the upload asks the server for a head-upload token; msgHandler stores the reply and
   * calls upload2QINIU.
   */
  void requestToken() {
    progressDialog.show();
    // step 1
    GetUploadPicTokenReq.Builder tokenBuilder = new GetUploadPicTokenReq.Builder();
    tokenBuilder.userID(ByteString.encodeUtf8("00000000")).tokenType(TOKEN_TYPE.TOKEN_TYPE_UploadUserHead.getValue());
    GetUploadPicTokenReq getUploadPicTokenReq = tokenBuilder.build();

    Request.Builder reqBuilder = new Request.Builder();
    reqBuilder.setExtension(Protocol.getUploadPicTokenReq, getUploadPicTokenReq);
    sendRequest(Business.CMD_USERPROFILE.getValue(), (short) userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue(), reqBuilder.build(), msgHandler);
  }

  private void doPicUpload() {    
    token = getToken();
    if (token == null) {
      requestToken();
    } else {
      upload2QINIU();
    }
  }

  private String key;

  /**
   * Step 2 runs on the UI thread and uploads currentImgPath under a key made from the current
   * millisecond. It relies on token being set, which both callers ensure before calling.
   */
  private void upload2QINIU() {


    // step 2
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        key = new StringBuilder(String.valueOf(System.currentTimeMillis())).append(".jpg").toString();
        ImageUploadManager.getInst().uploadImage(currentImgPath, token.token, key, imageUploadCallBack);
      }
    });

  }

  /**
   * On success, stores the URL built from the key in register.headUrl and marks it uploaded, so a
   * later retry skips the upload, then continues with doRegist; a timeout or failure ends the
   * chain with a network-error toast.
   */
  private ImageUploadCallBack imageUploadCallBack = new ImageUploadCallBack() {

    @Override
    public void onTimeOut(String key) {      
      progressDialog.dismiss();
      TMLog.e("tag", "图片上传到七牛超时:" + key);
      MyToast.show(R.string.toast_network_error);
    }

    @Override
    public void onSuccess(String key, String path) {
      TMLog.e("tag", "图片上传到七牛成功");
      String headUrl = "http://img.example/" + key;
      isHeadUpload = true;
      register.headUrl = headUrl;
      doRegist();
    }

    @Override
    public void onProgress(String key, int percent) {
    }

    @Override
    public void onFailed(String key) {
      progressDialog.dismiss();
      MyToast.show(R.string.toast_network_error);
      TMLog.e("tag", "图片上传到七牛失败:" + key);
    }
  };

}
