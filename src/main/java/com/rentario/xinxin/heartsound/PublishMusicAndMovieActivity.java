/*
 * Lets the user write a description for a chosen song or film and send it to the server as a music
 * or movie wish. processLogic checks the "music" intent extra to pick the mode: with it the music
 * panel is shown, otherwise the movie extra fills the movie panel, and the attach and relate
 * extras are kept for sending. doPublish builds the request and hands it to sendRequest with
 * msgHandler, which on success records the push in MyApplication, sets result 101 and closes. The
 * typed text is saved as a draft under "PUBLISH_EDITING" when the user leaves by back or the left
 * header button, and it is restored on open. A local broadcast receiver, live from loadViewLayout
 * to onDestroy, keeps the play icon in step with player events.
 */
package com.rentario.xinxin.heartsound;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.pritenix.view.MyToast;
import cn.pritenix.view.NoScrollGridView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.SendMovieWishReq;
import com.net.protocol.SendMovieWishRsp;
import com.net.protocol.SendMusicWishReq;
import com.net.protocol.SendMusicWishRsp;
import com.net.protocol.WishMsg_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.WishBasic;
import com.rentario.xinxin.domain.WishPushMsg;
import com.rentario.xinxin.domain.movie.WishMovieAttach;
import com.rentario.xinxin.domain.music.WishMusicAttach;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.UIUtils;

import java.util.Set;

import okio.ByteString;

public class PublishMusicAndMovieActivity extends BaseActivity {

	@InjectView(R.id.tv_song_album)
	TextView tv_song_album;
	@InjectView(R.id.tv_movie)
	TextView tv_movie;
	@InjectView(R.id.layout_music)
	View layout_music;
	@InjectView(R.id.iv_movie)
	SimpleDraweeView iv_movie;
	@InjectView(R.id.iv_singer)
	SimpleDraweeView iv_singer;
	@InjectView(R.id.table_pics)
	NoScrollGridView table_pics;
	@InjectView(R.id.edit_content)
	EditText edit_content;
	@InjectView(R.id.iv_play)
	ImageView iv_play;
	@InjectView(R.id.tv_song)
	TextView tv_song;
	@InjectView(R.id.tv_grade)
	TextView tv_grade;
	@InjectView(R.id.tv_actors)
	TextView tv_actors;
	@InjectView(R.id.layout_movie)
    View layout_movie;
	
	/**
	 * Non-null means music mode in doPublish and onClick; its musicFileUrl may be filled in later
	 * by a lookup.
	 */
	private MusicSearchResult music;
	/** Set once doPublish has looked up the song's audio address, whether or not it was found. */
	private boolean musicLookedUp;
	/** True while that lookup is still running. */
	private boolean musicLookupPending;
	private MovieSearchResult movie;
	/**
	 * Each attach is sent as JSON in sceneAttach, or as an empty string when it is null.
	 */
	private WishMovieAttach movieAttach;
	private WishMusicAttach musicAttach;
	/**
	 * Sent as sceneRelate, with null sent as an empty string.
	 */
	private String musicRelate;
	private String movieRelate;
	/**
	 * Filled in asynchronously by startLocation; if it is still null at publish time, location is
	 * sent as an empty string.
	 */
	private MyLocation mLocation;
	
	
	@Override
	protected void initHeadTitle() {
		setTitle("发布心声");
		setHeadLeftText("重选");
	}
	
	/**
	 * Removes the receiver added in loadViewLayout.
	 */
	@Override
	protected void onDestroy() {
		unregisterBroadcastReceiver();
		super.onDestroy();
	}
	
	/**
	 * Saves the draft before the base class handles the left button.
	 */
	@Override
	protected void onHeadLeftButton(View v) {
		SharePrefUtil.saveString("PUBLISH_EDITING", edit_content.getText().toString());
		super.onHeadLeftButton(v);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Saves only on the key-down of back and still returns the base result, so back keeps
		// working.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			SharePrefUtil.saveString("PUBLISH_EDITING", edit_content.getText().toString());
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Validates the text, resolves the song's audio address if needed, then sends one music or
	 * movie wish request; it may run twice, since the lookup callbacks call it again.
	 */
	private void doPublish() {
		String desc = edit_content.getText().toString();
		// The length is taken after trimming, so "  hello  " counts as 5 characters and is
		// rejected.
		if (desc.trim().length() < 7) {
			MyToast.show("至少输入7个字符哦~");
			return;
		}
		
		// A song from the search has no audio address until it is looked up on its page, as the
		// play button does; the wish is sent after the lookup, with or without it.
		if (musicLookupPending) {
			return;
		}
		// Both flags are set before the async call, so another submit tap returns early, and a
		// failed lookup is never retried.
		if (music != null && TextUtils.isEmpty(music.musicFileUrl) && !musicLookedUp) {
			musicLookedUp = true;
			musicLookupPending = true;
			MyApplication.getInst().getMusicFileUrl(music.songAlt, music.musicID, new MyApplication.OnGetMusicCallBack() {
				@Override
				public void onSuccess(String songAlt, final String musicFileUrl) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							music.musicFileUrl = musicFileUrl;
							musicLookupPending = false;
							// musicLookedUp is now true, so this second pass goes straight to
							// sending.
							doPublish();
						}
					});
				}
				@Override
				public void onFailed(String songAlt) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// musicFileUrl stays empty here, but the wish is still sent.
							musicLookupPending = false;
							doPublish();
						}
					});
				}
			});
			return;
		}
		if (music != null) {
		
			// Uses version 1 and takes user ID, gender, nickname, portrait and age from CSession;
			// the song itself goes as JSON in sceneMusic.
			SendMusicWishReq musicWishReq = new SendMusicWishReq.Builder()
												.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
												.sceneAttach(ByteString.encodeUtf8(musicAttach != null ? DataUtil.changeBean2Json(musicAttach) : ""))
												.sceneRelate(ByteString.encodeUtf8(musicRelate == null ? "" : musicRelate))
												.version(1)
												.sceneDesc(ByteString.encodeUtf8(desc))
												.location(ByteString.encodeUtf8(mLocation != null ? DataUtil.changeBean2Json(mLocation) : ""))
												.gender(CSession.getInst().getGender())
												.nickname(ByteString.encodeUtf8(CSession.getInst().getmNick()))
												.portraitUrl(ByteString.encodeUtf8(CSession.getInst().getHeadUrl()))
												.sceneMusic(ByteString.encodeUtf8(DataUtil.changeBean2Json(music)))
												.age(CSession.getInst().getAge())
												.build();
			Request req = new Request.Builder()
								.setExtension(Protocol.sendMusicWishReq, musicWishReq)
								.build();
			// This cmd/subcmd pair is one of the two that msgHandler.match accepts, so the reply
			// is routed back here.
			sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_SendMusicWish.getValue(), req, msgHandler);
			// The draft is cleared as soon as the request is handed off, before any reply arrives.
			SharePrefUtil.saveString("PUBLISH_EDITING", null);
		}
		else {
			// Reached whenever music is null; the movie goes as JSON in sceneMovie.
			SendMovieWishReq movieWishReq = new SendMovieWishReq.Builder()
												.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
												.sceneAttach(ByteString.encodeUtf8(movieAttach != null ? DataUtil.changeBean2Json(movieAttach) : ""))
												.sceneRelate(ByteString.encodeUtf8(movieRelate == null ? "" : movieRelate))
												.version(1)
												.sceneDesc(ByteString.encodeUtf8(desc))
												.location(ByteString.encodeUtf8(mLocation != null ? DataUtil.changeBean2Json(mLocation) : ""))
												.gender(CSession.getInst().getGender())
												.nickname(ByteString.encodeUtf8(CSession.getInst().getmNick()))
												.portraitUrl(ByteString.encodeUtf8(CSession.getInst().getHeadUrl()))
												.sceneMovie(ByteString.encodeUtf8(DataUtil.changeBean2Json(movie)))
												.age(CSession.getInst().getAge())
												.build();
			Request req = new Request.Builder()
									.setExtension(Protocol.sendMovieWishReq, movieWishReq)
									.build();
			sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_SendMovieWish.getValue(), req, msgHandler);
			SharePrefUtil.saveString("PUBLISH_EDITING", null);
		}
	}
	
	/**
	 * Cancel returns result 1001 and closes the screen; submit runs doPublish.
	 */
	@OnClick({R.id.btn_cancle, R.id.btn_submit})
	public void onButtonClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_cancle:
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
	
	/**
	 * Maps the player's broadcast category to the play icon; tag1 is set to 1 on playing and 0 on
	 * complete, while paused and resume change only the image.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Set<String> categories = intent.getCategories();
			String action = intent.getAction();
			
			if ("player_sending_broadcast".equals(action)) {
				if (categories.contains("player_sending_category_player_playing")) {
					iv_play.setImageResource(R.drawable.ic_music_pause);
					iv_play.setTag(R.id.tag1, 1);
				}
				else if (categories.contains("player_sending_category_player_paused")) {
					iv_play.setImageResource(R.drawable.ic_music_play);
				}
				else if (categories.contains("player_sending_category_player_resume")) {
					iv_play.setImageResource(R.drawable.ic_music_pause);
				}
				else if (categories.contains("player_sending_category_player_complete")) {
					iv_play.setImageResource(R.drawable.ic_music_play);
					iv_play.setTag(R.id.tag1, 0);
					MyToast.show("播放完毕");
				}
			}
		}
		
	};
	
	private void registerBroadcastReceiver() {
		// An intent passes only if each category it carries is one of these four, so a broadcast
		// with a single state category matches.
		IntentFilter filter = new IntentFilter("player_sending_broadcast");
        filter.addCategory("player_sending_category_player_playing");
        filter.addCategory("player_sending_category_player_paused");
        filter.addCategory("player_sending_category_player_resume");
        filter.addCategory("player_sending_category_player_complete");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBroadcastReceiver, filter);
	}
	
	private void unregisterBroadcastReceiver() {
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
	}
	
	/**
	 * Handles replies to both wish requests; both callbacks skip their work once the activity is
	 * finishing and hop to the UI thread before touching views.
	 */
	private MessageHandler msgHandler = new MessageHandler() {
		
		@Override
		public void onTimeout(XinXinMessage msg) {
			if (!isFinishing()) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						progressDialog.dismiss();
						MyToast.show("心声发布失败，请稍后重试");
					}
				});
			}
		}
		
		// On errcode 0, sets lastPushMsg to a new push record with status 1 and the returned
		// wishID, marks user.hasPushWish, then closes with result 101.
		@Override
		public void onMessage(final XinXinMessage msg) {
			
			if (!isFinishing()) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						progressDialog.dismiss();
						Request req = (Request)msg.getData();
						if (req.errcode == 0) {
							if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_SendMusicWish.getValue()) {
								SendMusicWishRsp rsp = req.getExtension(Protocol.sendMusicWishRsp);
								MyApplication.getInst().lastPushMsg = new WishPushMsg();
								MyApplication.getInst().lastPushMsg.pushBeginTime = System.currentTimeMillis();
								MyApplication.getInst().lastPushMsg.pushStatus = 1;
								// The end is totalPushTime added to the current clock: with
								// totalPushTime 30000, pushEndTime lands 30000 after
								// pushBeginTime.
								MyApplication.getInst().lastPushMsg.pushEndTime = rsp.totalPushTime + System.currentTimeMillis();
								WishBasic basic = new WishBasic();
								basic.id = rsp.wishID;
								MyApplication.getInst().lastPushMsg.wish = basic;
								MyApplication.getInst().user.hasPushWish = true;
							}
							else if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_SendMovieWish.getValue()) {
								SendMovieWishRsp rsp = req.getExtension(Protocol.sendMovieWishRsp);
								MyApplication.getInst().lastPushMsg = new WishPushMsg();
								MyApplication.getInst().lastPushMsg.pushStatus = 1;
								MyApplication.getInst().lastPushMsg.pushBeginTime = System.currentTimeMillis();
								MyApplication.getInst().lastPushMsg.pushEndTime = rsp.totalPushTime + System.currentTimeMillis();
								WishBasic basic = new WishBasic();
								basic.id = rsp.wishID;
								MyApplication.getInst().lastPushMsg.wish = basic;
								MyApplication.getInst().user.hasPushWish = true;
							}
							
							MyToast.show("发送成功", true);
							// Other listeners learn of the new wish through this PublishEvent.
							NotificationCenter.defaultCenter().publish(new PublishEvent());
							setResult(101);
							SharePrefUtil.saveString("PUBLISH_EDITING", null);
							finish();
						}
						else {
							// On a nonzero errcode the server's tip is shown and the screen stays
							// open, so the user can submit again.
							MyToast.show(req.tipmsg.utf8());
						}
					}
				});
			}
		}
		
		@Override
		public boolean match(int command, int subcmd) {
			return command == Business.CMD_WishMsg.getValue() 
					&& (subcmd == WishMsg_subcmd_types.SUBCMD_SendMusicWish.getValue()
						|| subcmd == WishMsg_subcmd_types.SUBCMD_SendMovieWish.getValue());
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_publish);
		// The fields must be bound before processLogic or the receiver touch them.
		ButterKnife.inject(this);
		// Registered once and removed only in onDestroy, so play-state updates also reach the
		// button while paused.
		registerBroadcastReceiver();
	}

	/**
	 * Picks music or movie mode from the intent, restores the draft text and starts a location
	 * request whose result is used by doPublish.
	 */
	@Override
	protected void processLogic() {
		
		music = getIntent().getParcelableExtra("music");
		if (music != null) {
			layout_music.setVisibility(View.VISIBLE);
			layout_movie.setVisibility(View.GONE);
			handleMusic();
		}
		else {
			handleMovie();
		}
		
		edit_content.setText(SharePrefUtil.getString("PUBLISH_EDITING", ""));
		// Puts the cursor after the restored text.
		edit_content.setSelection(edit_content.getText().toString().length());
		
		
		MyApplication.getInst().startLocation(new MyApplication.OnLocationListener() {
			
			@Override
			public void onSuccess(MyLocation location) {
				// A location that arrives after finish starts is ignored.
				if (!isFinishing()) {
					mLocation = location;
				}
			}
		});
	}
	
	
	/**
	 * Reads the music extras and fills the music panel; the icon starts as pause when this song's
	 * id equals MyApplication.musicId.
	 */
	private void handleMusic() {
		musicAttach = getIntent().getParcelableExtra("attach");
		musicRelate = getIntent().getStringExtra("relate");
		
		// A null album image URL is parsed as an empty string.
		iv_singer.setImageURI(Uri.parse(music.albumImageUrl == null ? "" : music.albumImageUrl));
		tv_song.setText(music.songName);
		tv_song_album.setText(String.format("%s %s", music.singerName, music.albumName));
		iv_play.setImageResource(music.getId().equals(MyApplication.musicId) ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
	}
	
	/**
	 * Handles play and pause for the song and opens the detail page of the shown song or film.
	 */
	@OnClick({R.id.layout_music, R.id.iv_play, R.id.layout_movie})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_play:
			// A song whose id matches MyApplication.musicId is paused; any other song is played,
			// with its audio address looked up first if it is empty.
			if (music.getId().equals(MyApplication.musicId)) {
				MyApplication.pause();
				iv_play.setImageResource(R.drawable.ic_music_play);
			}
			else {
				if (TextUtils.isEmpty(music.musicFileUrl)) {
					MyApplication.getInst().getMusicFileUrl(music.songAlt, music.musicID, new MyApplication.OnGetMusicCallBack() {
						@Override
						public void onSuccess(String songAlt, final String musicFileUrl) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									// Storing the address here makes later play taps and doPublish
									// skip the lookup.
									music.musicFileUrl = musicFileUrl;
									iv_play.setImageResource(R.drawable.ic_music_pause);
									// Starting playback sets RESULT_OK, which a later cancel
									// (1001) or successful send (101) would replace.
									setResult(Activity.RESULT_OK);
									MyApplication.play(musicFileUrl, music.musicID, music.songName);
								}
							});
						}
						@Override
						public void onFailed(String songAlt) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									MyToast.show("唱片公司木有把这首歌给我们，玩命争取中~");
								}
							});
						}
					});
				}
				else {
					iv_play.setImageResource(R.drawable.ic_music_pause);
					setResult(Activity.RESULT_OK);
					MyApplication.play(music.musicFileUrl, music.musicID, music.songName);
				}
			}

			break;
		case R.id.layout_music:
			if (music != null) {
				Intent intent = new Intent(getApplicationContext(), MusicDetailActivity.class);
				intent.putExtra("music", music);
				if (musicAttach != null) {
					// Passes only the lyric from musicAttach, and only when an attach is present.
					intent.putExtra("lyric", musicAttach.lyric);
				}
	            startActivity(intent);
			}
			break;
		case R.id.layout_movie:
			if (movie != null) {
				Intent intent = new Intent(getApplicationContext(), MovieDetailActivity.class);
				intent.putExtra("movie", movie);
				if (movieAttach != null) {
					intent.putExtra("attach", movieAttach);
				}
				startActivity(intent);
			}
			break;	
		}
	}
	
	/**
	 * Reads the movie extras, swaps the panels and fills in poster, rating, title and cast.
	 */
	private void handleMovie() {
		movie = getIntent().getParcelableExtra("movie");
		movieAttach = getIntent().getParcelableExtra("attach");
		movieRelate = getIntent().getStringExtra("relate");

		layout_music.setVisibility(View.GONE);
		layout_movie.setVisibility(View.VISIBLE);
		
		// With no images the poster view is left as it is; a null small URL is parsed as an empty
		// string.
		if (movie.images != null) {
			iv_movie.setImageURI(Uri.parse(movie.images.small == null ? "" : movie.images.small));
		}
		tv_grade.setText(UIUtils.getAppendSpannableString(getApplicationContext(), "评分 ", movie.average, R.style.font_mid_white_light));
		tv_movie.setText(movie.title);
		tv_actors.setText(String.format("导演/主演：%s", movie.getDirectorAndCast()));
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
	}
}
