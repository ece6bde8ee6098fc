/*
 * Screen for changing the account's phone number in two server steps. The user types a number,
 * which enables the captcha button, and a request for a check code is sent. A success reply starts
 * a 60-second countdown, driven by a Timer that posts to a main-thread Handler. The register
 * button checks the number and a 4-character code, then sends the update. Both requests share
 * reqHandler, which tells the replies apart by command and subcommand. A successful update stores
 * the new number in the session, the application user and shared preferences, then closes the
 * screen.
 */
package com.rentario.xinxin.setting;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pritenix.view.MyToast;

import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.GetChangePhonenumCheckCodeReq;
import com.net.protocol.Protocol;
import com.net.protocol.RegLogin_subcmd_types;
import com.net.protocol.Request;
import com.net.protocol.UpdatePhonenumReq;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.Timer;
import java.util.TimerTask;

import okio.ByteString;

public class AccountSetting extends BaseActivity {
  long phonenum = 0;

  @InjectView(R.id.btn_register) Button btn_register;
  @InjectView(R.id.edit_reg_auth) EditText edit_reg_auth;
  @InjectView(R.id.btn_get_captcha) Button btn_get_captcha;
  @InjectView(R.id.edit_reg_phone) EditText edit_reg_phone;

  /**
   * Seconds left in the countdown. The value 60 also means no countdown is running, and the text
   * watcher checks for it before enabling the captcha button.
   */
  int periodSecond = 60;
  Timer timer;
  TimerTask task;
  private String phone;

  /**
   * Created on the main thread, so handleMessage runs there and may touch the button, unlike the
   * TimerTask thread. Each message takes one second off. The first tick arrives at once and shows
   * "(59)". The 60th tick reaches 0, stops the timer, re-enables the button and restores both the
   * label and the value 60.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      periodSecond--;
      if (periodSecond == 0) {
        if (timer != null) {
          timer.cancel();
          timer = null;
        }

        if (task != null) {
          task.cancel();
          task = null;
        }

        btn_get_captcha.setEnabled(true);

        periodSecond = 60;
        btn_get_captcha.setText(R.string.reg_activity_btn_get_auth);
      } else {
        btn_get_captcha.setText(getString(R.string.str_regetauthcode)
            + "(" + periodSecond + ")");
      }
    }
  };

  @Override protected void loadViewLayout() {
    setContentView(R.layout.account_setting);
    ButterKnife.inject(this);
  }

  /**
   * Stops the timer so no further ticks are posted once the activity is gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (timer != null) {
      timer.cancel();
      timer = null;
    }

    if (task != null) {
      task.cancel();
      task = null;
    }
  }

  @OnClick({ R.id.btn_get_captcha, R.id.btn_register }) public void OnClick(View v) {
    switch (v.getId()) {
      // Each check stops at the first failure with its own toast. The phone is kept in a field
      // because onMessage reads it again when the update reply arrives.
      case R.id.btn_register:
        phone = edit_reg_phone.getText().toString();
        String authCode = edit_reg_auth.getText().toString();
        if(TextUtils.isEmpty(phone)){
          MyToast.show("亲，请输入手机号码");
          return;
        }
        if(!CommonUitl.isValidMobiNumber(phone)){
          MyToast.show("亲，请输入有效的手机号码");
          return;
        }
        if(TextUtils.isEmpty(authCode)){
          MyToast.show("亲，请输入验证码");
          return;
        }
        // The code must be exactly 4 characters before updatePhoneNum parses it as an int.
        if(authCode.length()!= 4){
          MyToast.show("亲，请输入有效的验证码");
          return;
        }
        updatePhoneNum(phone,authCode);
        break;
      case R.id.btn_get_captcha:
        requestAuthCode();
        break;
    }
  }

  /**
   * The captcha button starts disabled (see processLogic), and this watcher is the only code here
   * that turns it on for a typed number.
   */
  @Override protected void setListener() {
    edit_reg_phone.addTextChangedListener(myTextWatcher);
  }

  @Override protected void initHeadTitle() {
    setHeadLeftText(R.string.str_empty);
    setTitle("更换手机号");
  }

  @Override protected void processLogic() {
    btn_get_captcha.setEnabled(false);
  }

  private TextWatcher myTextWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The button is enabled only for a valid number while no countdown runs. If the user edits
      // the number at 45 seconds left, the button stays disabled.
      if (CommonUitl.isValidMobiNumber(edit_reg_phone.getText().toString()) && periodSecond == 60) {
        btn_get_captcha.setEnabled(true);
      } else {
        btn_get_captcha.setEnabled(false);
      }
    }

    @Override public void afterTextChanged(Editable s) {
    }
  };

  private void requestAuthCode() {
    // Parses the field directly. This relies on the button being enabled only when the text passes
    // the mobile-number check.
    long phonenum = Long.parseLong(edit_reg_phone.getText().toString().trim());
    TMLog.e("tag", "发送验证码请求,手机号：" + phonenum);
    int command = Business.CMD_RegLogin.getValue();
    short subcmd = (short) RegLogin_subcmd_types.SUBCMD_GetChangePhonenumCheckCode.getValue();

    GetChangePhonenumCheckCodeReq getCheckCodeReq =
        new GetChangePhonenumCheckCodeReq.Builder().userID(
            ByteString.encodeUtf8(CSession.getInst().getUuid())).phonenum(phonenum).build();
    Request.Builder builder = new Request.Builder();
    builder.setExtension(Protocol.getChangePhonenumCheckCodeReq, getCheckCodeReq);
    Request request = builder.build();
    // The dialog stays up until reqHandler gets a reply or a timeout.
    progressDialog.show();
    sendRequest(command, subcmd, request, reqHandler);
  }

  /**
   * Posts to the UI thread so the button and the timer are set up there, whatever thread delivers
   * the reply.
   */
  private void doAuthCodeLimit() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        periodSecond = 60;
        btn_get_captcha.setEnabled(false);

        timer = new Timer();
        task = new TimerTask() {
          @Override public void run() {
            mHandler.sendEmptyMessage(0);
          }
        };
        // Zero delay with a 1000 ms period gives one handler message per second, starting at once.
        timer.schedule(task, 0, 1000);
      }
    });
  }

  private void updatePhoneNum(String phoneNum,String checkCode){
    int cmd = Business.CMD_USERPROFILE.getValue();
    short subcmd = (short) userprofile_subcmd_types.SUBCMD_UpdatePhonenum.getValue();
    // The check code goes out as an int, so a code such as "0123" is sent as 123.
    UpdatePhonenumReq updatePhoneNumReq = new UpdatePhonenumReq.Builder()
        .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
        .phoneNum(Long.parseLong(phoneNum))
        .checkCode(Integer.parseInt(checkCode)).build();

    Request.Builder builder = new Request.Builder();
    builder.setExtension(Protocol.updatePhonenumReq, updatePhoneNumReq);
    Request request = builder.build();
    sendRequest(cmd, subcmd, request, reqHandler);
  }

  private MessageHandler reqHandler = new MessageHandler() {
    //这里需要判断消息是否是我们需要接收的消息
    @Override public boolean match(int command, int subcmd) {
      // Because && binds tighter than ||, this accepts either the check-code pair or the update
      // pair, and nothing else.
      return command == Business.CMD_RegLogin.getValue() && subcmd
          == RegLogin_subcmd_types.SUBCMD_GetChangePhonenumCheckCode.getValue() || command == Business.CMD_USERPROFILE.getValue()
          && subcmd == userprofile_subcmd_types.SUBCMD_UpdatePhonenum.getValue();
    }

    //如果match返回true，则执行这个方法。我们需要做的是解析response。
    @Override public void onMessage(XinXinMessage msg) {
      progressDialog.dismiss();
      TMLog.e("tag", "收到服务器返回的消息");
      final Request req = msg.getData();
      // A nonzero errcode shows the server's errmsg, and neither branch runs.
      if (req.errcode == 0) {
        if ((msg.getCmd() == Business.CMD_RegLogin.getValue() && msg.getSubcmd()
            == RegLogin_subcmd_types.SUBCMD_GetChangePhonenumCheckCode.getValue())) {
          //成功
          doAuthCodeLimit();
        } else if ((msg.getCmd() == Business.CMD_USERPROFILE.getValue() && msg.getSubcmd()
            == userprofile_subcmd_types.SUBCMD_UpdatePhonenum.getValue())) {
          //成功
          CSession.getInst().setPhone(Long.parseLong(phone));
          MyToast.show("手机号修改成功");
          // The cached user object is changed and then saved under "user_detail", so the new
          // number is still there after a restart.
          MyApplication.getInst().user.phoneNum = Long.parseLong(phone);
          SharePrefUtil.saveObj("user_detail", MyApplication.getInst().user);
          finish();
        }
      } else {
        MyToast.show(req.errmsg.utf8());
      }
    }

    //如果请求超时，将调用onTimeout
    @Override public void onTimeout(XinXinMessage msg) {
      progressDialog.dismiss();
      MyToast.show(R.string.toast_network_error);
    }
  };
}
