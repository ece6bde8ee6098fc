/*
 * Lets the user describe a chosen song (the "music" extra) plus a location and publish it as a
 * music wish. loadViewLayout builds the song row, restores the saved description draft and
 * registers a local broadcast receiver that keeps the play button in step with the player.
 * processLogic starts location updates; the first fix within 500 m fills the location field, is
 * uploaded and stops the client. The right head button sends a SendMusicWishReq, and msgHandler
 * finishes with result 101 on success. The draft is stored under "PUBLISH_EDITING" on back and
 * cleared on publish.
 */
package com.rentario.xinxin.heartsound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.pritenix.view.MyToast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.music.lib.BQuery;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.SendMusicWishReq;
import com.net.protocol.UploadLocationReq;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.api.GsonTools;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.bean.MusicInfo;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.Set;

import okio.ByteString;

public class PublishMusicActivity extends BaseActivity {
	private final String TAG = PublishMusicActivity.class.getSimpleName();

	/**
	 * View-lookup helper for this activity, used both in loadViewLayout and by the broadcast
	 * receiver to update the play button.
	 */
	private BQuery aq;

	private MusicInfo music;

	/** GPS */
	private LocationClient mLocationClient;

	EditText descView, locationView;

	/**
	 * Filled by the location listener, or created on publish if no fix came; the same object is
	 * also stored as MyApplication's current location.
	 */
	private MyLocation mLocation;
	/**
	 * Taken from the "playing" extra; when true, the play button starts tagged as playing.
	 */
	boolean autoPlay = false;// 是否自动开启播放

	@Override
	protected void initHeadTitle() {

		setTitle("发布心声");

		setHeadLeftText(R.string.str_empty);
		setHeadRightText("发布");

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in loadViewLayout; without it the local broadcast manager
		// keeps delivering to a receiver that updates this activity's views.
		unregisterBroadcastReceiver();
		super.onDestroy();
	}

	@Override
	protected void onHeadRightButton(View v) {
		// Both fields must be non-blank after trimming, so input such as "   " is rejected with a
		// toast and nothing is sent.
		String desc = descView.getText().toString();
		String location = locationView.getText().toString();
		if (desc.trim().length() == 0) {
			MyToast.show("描述清楚此刻的情境，有利于其他心友更好地和你聊哦");
			return;
		} else if (location.trim().length() == 0) {
			MyToast.show("输入您当前的位置吧");
			return;
		}

		if (mLocation == null)
			mLocation = new MyLocation();
		// The typed text replaces the fix's full address but keeps any coordinates and city
		// already stored from a fix.
		mLocation.address = location;

		// Every text field is sent as UTF-8 bytes, the location as JSON of mLocation, and the song
		// as music.toServerJson().
		SendMusicWishReq musicWishReq = new SendMusicWishReq.Builder()
				.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.sceneDesc(ByteString.encodeUtf8(desc))
				.location(
						ByteString.encodeUtf8(mLocation != null ? DataUtil
								.changeBean2Json(mLocation) : ""))
				.gender(CSession.getInst().getGender())
				.nickname(ByteString.encodeUtf8(CSession.getInst().getmNick()))
				.portraitUrl(
						ByteString.encodeUtf8(CSession.getInst().getHeadUrl()))
				.sceneMusic(ByteString.encodeUtf8(music.toServerJson()))
				.age(CSession.getInst().getAge()).build();

		Request req = new Request.Builder()
				.setExtension(Protocol.sendMusicWishReq, musicWishReq).build();

		// The reply reaches msgHandler, whose match accepts only this command and subcommand pair.
		sendRequest(Business.CMD_WishMsg.getValue(),
				(short) WishMsg_subcmd_types.SUBCMD_SendMusicWish.getValue(),
				req, msgHandler);
		// The draft is dropped when the request goes out, not when the reply confirms success.
		SharePrefUtil.saveString("PUBLISH_EDITING", null);// 清楚本地键入

	}

	@Override
	protected void onHeadLeftButton(View v) {
		SharePrefUtil.saveString("PUBLISH_EDITING",
				descView.getText().toString());
		super.onHeadLeftButton(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Saves the draft and finishes; returning true keeps the default back handling from
		// running as well.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {// 点击返回键时
			SharePrefUtil.saveString("PUBLISH_EDITING",
					descView.getText().toString());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Registered by name through clicked(this, "playMusic") in loadViewLayout, so renaming it
	 * breaks that binding. tag1 holds 1 while playing and 0 otherwise, and the default tag holds
	 * the audio URL; playback is started with id 0 and result -1 (RESULT_OK).
	 */
	public void playMusic(View v) {
		boolean isPlaying = Integer.valueOf(v.getTag(R.id.tag1).toString()) == 1 ? true
				: false;
		if (isPlaying) {
			MyApplication.pause();
		} else {
			setResult(-1);
			MyApplication.play(v.getTag().toString(), 0, music.getName());
		}
	}

	@Override
	protected void onStop() {
		// Stops the periodic location requests when the activity leaves the foreground;
		// mLocationClient must already exist, which processLogic ensures.
		mLocationClient.stop();
		super.onStop();
	}

	/**
	 * Builds the client with high accuracy, a 5000 ms interval and address lookup on, so getCity
	 * and getAddrStr are filled; startLocation and onStop both need it to have run first.
	 */
	private void initLocation() {
		TMLog.e(TAG, "开始定位");
		mLocationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("gcj02");// 设置坐标类型为gcj02
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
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
			// Ignores fixes that arrive while the activity is closing.
			if (isFinishing())
				return;

			if (location != null) {
				// A fix with an error radius above 500 m is skipped and the next scan is awaited;
				// for example a radius of 800 is ignored and one of 120 is accepted.
				if (location.getRadius() <= 500) {// 500米的误差
					if (null == mLocation) {
						mLocation = new MyLocation();
					}

					// The field shows only the city, while mLocation.address holds the full
					// address until publish overwrites it with the field text.
					locationView.setText(location.getCity());

					TMLog.e(TAG, "定位成功:" + location.getCity());

					mLocation.province = location.getProvince();
					mLocation.address = location.getAddrStr();
					mLocation.city = location.getCity();
					mLocation.citycode = location.getCityCode();
					mLocation.latitude = location.getLatitude();
					mLocation.longitude = location.getLongitude();
					MyApplication.getInst().currentLocation = mLocation;

					// Uploaded with no handler, so the server's reply is not processed.
					updateLocation(GsonTools.createGsonString(mLocation));

					// Stops after the first accepted fix, so the field is filled at most once per
					// started client.
					mLocationClient.stop();
				}

			}
		}

	};
	private MessageHandler msgHandler = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			if (isFinishing())
				return;
			// Posting to the UI thread lets the dialog and toast be handled on the main thread,
			// whatever thread delivers the callback.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
					MyToast.show(R.string.toast_network_error);
				}
			});
		}

		@Override
		public void onMessage(final XinXinMessage msg) {
			if (isFinishing())
				return;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
					Request req = (Request) msg.getData();
					// errcode 0 sets result 101 and closes; any other code shows the server's
					// errmsg and keeps the screen open for another try.
					if (req.errcode == 0) {

						MyToast.show(
								"消息经心心匹配之后，将被推送到多个心友的聊天列表里，为您开启愉快的聊天之旅～",
								true);
						setResult(101);

						finish();
					} else {
						MyToast.show(req.errmsg.utf8());
					}
				}
			});
		}

		@Override
		public boolean match(int command, int subcmd) {
			return command == Business.CMD_WishMsg.getValue()
					&& subcmd == WishMsg_subcmd_types.SUBCMD_SendMusicWish
							.getValue();
		}

	};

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

		sendRequest(command, subcmd, request, null);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Set<String> categories = intent.getCategories();
			String action = intent.getAction();

			if (!"player_sending_broadcast".equals(action))
				return;

			// Only the playing and complete events change tag1, which playMusic reads to choose
			// between pause and play.
			if (categories.contains("player_sending_category_player_playing")) {
				aq.find(R.id.item_play).image(R.drawable.ic_music_pause)
						.tag(R.id.tag1, 1);
			} else if (categories
					.contains("player_sending_category_player_paused")) {
				aq.find(R.id.item_play).image(R.drawable.ic_music_play);
			} else if (categories
					.contains("player_sending_category_player_resume")) {
				aq.find(R.id.item_play).image(R.drawable.ic_music_pause);
			} else if (categories
					.contains("player_sending_category_player_complete")) {
				aq.find(R.id.item_play).image(R.drawable.ic_music_play)
						.tag(R.id.tag1, 0);

				MyToast.show("播放完毕");

			}

		}

	};

	private void registerBroadcastReceiver() {
		// An intent matches only if all of its categories are in this filter, so player broadcasts
		// carrying other categories are not delivered.
		IntentFilter ifilter = new IntentFilter("player_sending_broadcast");
		ifilter.addCategory("player_sending_category_player_playing");
		ifilter.addCategory("player_sending_category_player_paused");
		ifilter.addCategory("player_sending_category_player_resume");
		ifilter.addCategory("player_sending_category_player_complete");
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mBroadcastReceiver, ifilter);
	}

	private void unregisterBroadcastReceiver() {
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	protected void loadViewLayout() {
		aq = new BQuery(this);
		setContentView(R.layout.activity_sendmusic_publish);
		registerBroadcastReceiver();

		// The "music" extra is used right away, so this activity cannot start without it.
		music = (MusicInfo) getIntent().getSerializableExtra("music");
		autoPlay = getIntent().getBooleanExtra("playing", false);

		ImageLoader
				.getInstance()
				.displayImage(
						music.getAlbumURL(),
						aq.find(R.id.item_album).getImageView(),
						DisplayImageOptionsUtil
								.getOptionForReource(R.drawable.default_album));
		aq.find(R.id.item_name).text(music.getName());
		aq.find(R.id.item_author).text(music.getArtistNames());

		// The default tag keeps the audio URL for playMusic, and tag1 starts at 0 (not playing).
		aq.find(R.id.item_play).tag(music.getAudio()).tag(R.id.tag1, 0)
				.clicked(this, "playMusic");

		descView = aq.find(R.id.tv_content).getEditText();
		locationView = aq.find(R.id.tv_location).getEditText();
		// tag1 becomes 1 so the first tap pauses; the pause icon appears only if the player
		// reports it is playing.
		if (autoPlay) {
			aq.find(R.id.item_play).tag(R.id.tag1, 1);
			if (MyApplication.IS_PLAYING) {
				aq.find(R.id.item_play).image(R.drawable.ic_music_pause);
			}
		}
		// Restores the saved draft and puts the cursor at its end.
		descView.setText(SharePrefUtil.getString("PUBLISH_EDITING", ""));
		descView.setSelection(descView.getText().toString().length());

	}

	@Override
	protected void processLogic() {
		// The client must be created before it is started, as startLocation uses it.
		initLocation();
		startLocation();
	}

}
