/*
 * Shows one wish passed in the starting intent under "key_wish": the author's avatar, nickname,
 * gender icon, send time, distance or city, and text. Below these it shows a picture grid, a music
 * card or a movie card, chosen by the wish type. The base activity's hooks drive the screen:
 * loadViewLayout sets the layout and binds the fields, processLogic reads the wish and fills the
 * views, and setListener routes clicks to onClick. onClick is debounced through lastClickTime. It
 * opens the author's home, picture, music or movie screens, or starts a chat after recording the
 * author and this wish in the local database. On the author's own wish it instead asks to delete
 * the wish over the network, and publishes a DelWishEvent when the server accepts.
 */
package com.rentario.xinxin.heartsound;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.pritenix.view.MyToast;
import cn.pritenix.view.dialog.CustomDialog;

import com.easemob.chat.EMMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.DeleteMyWishMsgReq;
import com.net.protocol.GetUserInfoRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.UserInfo;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.ppi.emoji.emojiParser;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.DistanceUtil;
import com.rentario.xinxin.util.TimeUtils;
import com.rentario.xinxin.util.UIUtils;

import java.util.Date;

import okio.ByteString;

import org.litepal.crud.DataSupport;

/**
 * 
 * @desc 详情界面
 */
public class WishActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "WishActivity";

	@InjectView(R.id.iv_head)
	SimpleDraweeView iv_head;
	/**
	 * tv_content is bound to the tv_title id; processLogic writes the wish text into it.
	 */
	@InjectView(R.id.tv_title)
	TextView tv_content;
	@InjectView(R.id.tv_nick)
	TextView tv_nick;
	@InjectView(R.id.tv_time)
	TextView tv_time;
	@InjectView(R.id.img_saperator_1)
	View img_saperator_1;
	@InjectView(R.id.img_saperator_2)
	View img_saperator_2;
	@InjectView(R.id.img_saperator_3)
	View img_saperator_3;
	@InjectView(R.id.img_saperator_4)
	View img_saperator_4;
	@InjectView(R.id.img_saperator_5)
	View img_saperator_5;
	@InjectView(R.id.img_saperator_6)
	View img_saperator_6;
	@InjectView(R.id.layout_1)
	View layout_1;
	@InjectView(R.id.layout_2)
	View layout_2;
	@InjectView(R.id.layout_3)
	View layout_3;
	@InjectView(R.id.iv_img_1)
	SimpleDraweeView iv_img_1;
	@InjectView(R.id.iv_img_2)
	SimpleDraweeView iv_img_2;
	@InjectView(R.id.iv_img_3)
	SimpleDraweeView iv_img_3;
	@InjectView(R.id.iv_img_4)
	SimpleDraweeView iv_img_4;
	@InjectView(R.id.iv_img_5)
	SimpleDraweeView iv_img_5;
	@InjectView(R.id.iv_img_6)
	SimpleDraweeView iv_img_6;
	@InjectView(R.id.iv_img_7)
	SimpleDraweeView iv_img_7;
	@InjectView(R.id.iv_img_8)
	SimpleDraweeView iv_img_8;
	@InjectView(R.id.iv_img_9)
	SimpleDraweeView iv_img_9;
	@InjectView(R.id.iv_singer)
	ImageView iv_singer;
	@InjectView(R.id.tv_song)
	TextView tv_song;
	@InjectView(R.id.tv_song_album)
	TextView tv_song_album;
	@InjectView(R.id.tv_location)
	TextView tv_location;
	@InjectView(R.id.iv_img)
	SimpleDraweeView iv_img;
	@InjectView(R.id.iv_play)
	ImageView item_play;
	@InjectView(R.id.btn_chat)
	View btn_chat;
	@InjectView(R.id.iv_movie)
	SimpleDraweeView iv_movie;
	@InjectView(R.id.tv_movie)
	TextView tv_movie;

	@InjectView(R.id.tv_actors)
	TextView tv_actors;
	@InjectView(R.id.tv_grade)
	TextView tv_grade;
	@InjectView(R.id.btn_delete)
	View btn_delete;

	@InjectView(R.id.layout_music)
	View layout_music;
	@InjectView(R.id.layout_movie)
	View layout_movie;
	@InjectView(R.id.line)
	View line;

	/**
	 * Side length in pixels of one square grid cell. It is set in processLogic for picture wishes
	 * before handlePic and hanleSingleImage read it, and stays 0 for other types.
	 */
	private int imageMaxH;

	/**
	 * The wish being shown, read from the intent in processLogic. Every click branch and both
	 * delete callbacks read it, so they assume processLogic has already run.
	 */
	private WishMsg wish;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_wish);

		// Must follow setContentView, because the injector looks the ids up in the layout that was
		// just set.
		ButterKnife.inject(this);
	}

	@Override
	public void onClick(View v) {
		// ignore clicks within 500 ms of the previous one
		if (lastClickTime != 0 && (System.currentTimeMillis() - lastClickTime) < 500) {
			return;
		}
		// The time is stored before the switch, so a click that ends up doing nothing (own chat
		// button, music without an id) still opens a new 500 ms window for every view routed here.
		lastClickTime = System.currentTimeMillis();

		switch (v.getId()) {
		case R.id.layout_music:
			// Only music with a non-empty musicID opens the detail screen. Its fields are copied
			// into the MusicSearchResult that MusicDetailActivity receives under "music", and
			// serverId is passed separately as "id".
			WishMusic m = wish.musicInfo;
			if (m != null && !TextUtils.isEmpty(m.musicID)) {
				MusicSearchResult music = new MusicSearchResult();
				music.albumID = m.albumID;
				music.albumImageUrl = m.albumImageUrl;
				music.albumName = m.albumName;
				music.songAlt = m.songAlt;
				music.musicFileUrl = m.musicFileUrl;
				music.musicID = m.musicID;
				music.singerID = m.singerID;
				music.singerName = m.singerName;
				music.songName = m.songName;
				Intent intent = new Intent(getApplicationContext(), MusicDetailActivity.class);
				intent.putExtra("music", music);
				intent.putExtra("id", m.serverId);
				startActivity(intent);
			}
			break;
		case R.id.layout_movie:
			// Unlike music, the movie branch only checks for a null movie before copying its
			// fields into a MovieSearchResult for MovieDetailActivity.
			WishMovie m2 = wish.movie;
			if (m2 != null) {
				MovieSearchResult movie = new MovieSearchResult();
				movie.alt = m2.alt;
				movie.average = m2.average;
				movie.casts = m2.casts;
				movie.directors = m2.directors;
				movie.genres = m2.genres;
				movie.id = m2.id;
				movie.images = m2.images;
				movie.original_title = m2.original_title;
				movie.title = m2.title;
				movie.year = m2.year;
				Intent intent = new Intent(getApplicationContext(), MovieDetailActivity.class);
				intent.putExtra("movie", movie);
				intent.putExtra("id", m2.serverId);
				startActivity(intent);
			}
			break;
		// Each grid cell passes its zero-based position, so iv_img_1 opens picture 0 and iv_img_9
		// opens picture 8.
		case R.id.iv_img_1:
			showPic(0);
			break;
		case R.id.iv_img_2:
			showPic(1);
			break;
		case R.id.iv_img_3:
			showPic(2);
			break;
		case R.id.iv_img_4:
			showPic(3);
			break;
		case R.id.iv_img_5:
			showPic(4);
			break;
		case R.id.iv_img_6:
			showPic(5);
			break;
		case R.id.iv_img_7:
			showPic(6);
			break;
		case R.id.iv_img_8:
			showPic(7);
			break;
		case R.id.iv_img_9:
			showPic(8);
			break;
		case R.id.iv_head:
			// The author's home page is built from fields already in the wish, with the city
			// wrapped in a MyLocation, instead of fetching the profile first.
			UserDetail detail = new UserDetail();
			detail.id = wish.uid;
			detail.nickName = wish.nickname;
			detail.headUrl = wish.headUrl;
			detail.sex = wish.gender;
			MyLocation loc = new MyLocation();
			loc.city = wish.city;
			detail.location = loc;
			Intent intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
			intent.putExtra("user_detail", detail);
			startActivity(intent);
			break;
		case R.id.btn_chat:
			// Chatting with oneself is refused here even though processLogic already hides the
			// button for own wishes.
			if (CSession.getInst().getUuid().equals(wish.uid)) {
				return;
			}
			String fromActivity = getIntent().getStringExtra("from_activity");
			// When this screen was opened from a chat, finishing returns to that chat instead of
			// stacking a second ChatActivity on top.
			if ("ChatActivity".equals(fromActivity)) {
				finish();
				return;
			}
			// The partner is identified by the author's uid together with the current user's uuid.
			// The chat user name is the uid prefixed with "run_", the same form used below for the
			// message's sender and receiver.
			ChatUser user = new ChatUser();
			user.setUserId(wish.uid);
			user.setMineId(CSession.getInst().getUuid());
			user.setHeadimg(wish.headUrl);
			user.setSex(wish.gender);
			user.setCity(wish.city);
			user.setLastWishMsgId(wish.id);
			user.setUpdateTime(wish.sendTime);
			user.setNickname(emojiParser.demojizedText(wish.nickname));
			user.setUserName(String.format("run_%s", wish.uid));

			// A new partner is saved with the wish's send time as updateTime. An existing row is
			// rewritten through the shared contentValues, with updateTime set to the current time
			// and lastWishMsgId pointing at this wish. The setters on u only change the loaded
			// object; the row itself changes through DataSupport.update by id.
			ChatUser u = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid,
					CSession.getInst().getUuid());
			if (u == null) {
				user.save();
			} else {
				u.setHeadimg(wish.headUrl);
				u.setSex(wish.gender);
				u.setCity(wish.city);
				u.setUpdateTime(wish.sendTime);
				u.setNickname(emojiParser.demojizedText(wish.nickname));
				contentValues.clear();
				contentValues.put("lastWishMsgId", wish.id);
				contentValues.put("headimg", wish.headUrl);
				contentValues.put("sex", wish.gender);
				contentValues.put("updateTime", System.currentTimeMillis());
				contentValues.put("city", wish.city);
				contentValues.put("nickname", emojiParser.demojizedText(wish.nickname));
				DataSupport.update(ChatUser.class, contentValues, u.getId());
			}
			// A WishRecord per owner, author and wish means the first chat opened from this wish
			// is the only one that saves the record. That same first chat is the only one that
			// imports the wish into the conversation as a message, with the "notify" attribute set
			// to false.
			WishRecord r = DataUtil.findFirst(WishRecord.class, "mineId = ? and userId = ? and wishId = ?",
					CSession.getInst().getUuid(), wish.uid, wish.id + "");
			if (r == null) {
				r = new WishRecord();
				r.setWishId(wish.id);
				r.setMineId(CSession.getInst().getUuid());
				r.setUserId(wish.uid);
				r.setShowed(true);
				r.setWishText(wish.sceneText);
				if (wish.musicInfo != null) {
					r.setSong(wish.musicInfo.songName);
					r.setSongUrl(wish.musicInfo.musicFileUrl);
					r.setSinger(wish.musicInfo.singerName);
				}
				r.save();
				EMMessage wishMsg = DataUtil.createUserWishMsg(wish, String.format("run_%s", wish.uid),
						String.format("run_%s", CSession.getInst().getUuid()));
				wishMsg.setAttribute("notify", false);
				DataUtil.importMsg(user.getUserName(), wishMsg, false);
			}
			// ChatActivity receives the newly built user, not the stored row u, together with the
			// wish itself.
			Intent i = new Intent(this, ChatActivity.class);
			i.putExtra("conversation", user);
			i.putExtra("key_wish", wish);
			startActivity(i);
			break;
		case R.id.iv_img:
			showPic(0);
			break;
		case R.id.btn_delete:
			// Deletion waits for confirmation; only the OK button acts, since the check-box and
			// cancel callbacks are empty.
			dialog = new CustomDialog(context);
			dialog.setTitle("是否删除这条消息？");
			dialog.setOkText("确认");
			dialog.setCancleText("取消");
			dialog.setCallback(new CustomDialog.CustomDialogCallBack() {

				@Override
				public void clickOkButton() {
					// The request carries the author's uid as UTF-8 bytes and the wish id. It is
					// wrapped as the deleteMyWishMsgReq extension of a generic Request and sent
					// under the WishMsg command with the DeleteMyWishMsg subcommand.
					DeleteMyWishMsgReq req = new DeleteMyWishMsgReq.Builder().userID(ByteString.encodeUtf8(wish.uid))
							.wishMsgID(wish.id).build();
					Request request = new Request.Builder().setExtension(Protocol.deleteMyWishMsgReq, req).build();
					progressDialog.show();
					sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue(),
							request, new MessageHandler() {

						@Override
						public void onTimeout(XinXinMessage msg) {
							// Replies that arrive once the activity is finishing are dropped; the
							// progress dialog and toast are touched only inside runOnUiThread.
							if (isFinishing())
								return;
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progressDialog.dismiss();
									MyToast.show("删除失败");
								}
							});
						}

						@Override
						public void onMessage(XinXinMessage msg) {
							if (isFinishing())
								return;
							final Request req = msg.getData();
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progressDialog.dismiss();
									// errcode 0 means success. Other screens learn of the deletion
									// through a DelWishEvent carrying the wish id, and the caller
									// gets RESULT_OK with KEY_IS_DEL true before this screen
									// closes. Any other code shows the server's tipmsg.
									if (req.errcode == 0) {
										MyToast.show("删除成功");
										DelWishEvent event = new DelWishEvent();
										event.id = wish.id;
										NotificationCenter.defaultCenter().publish(event);
										Intent data = new Intent();
										data.putExtra("KEY_IS_DEL", true);
										setResult(RESULT_OK, data);
										finish();
									} else {
										MyToast.show(req.tipmsg.utf8());
									}
								}
							});
						}

						@Override
						public boolean match(int command, int subcmd) {
							// Limits this inline handler to replies for the delete subcommand of
							// the WishMsg command.
							return command == Business.CMD_WishMsg.getValue()
									&& subcmd == WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue();
						}
					});
				}

				@Override
				public void clickCheckBox(boolean checked) {

				}

				@Override
				public void clickCancelButton() {

				}
			});
			dialog.show();
			break;
		}
	}

	/**
	 * Passes the whole picture set plus the index of the tapped picture, so ShowImageActivity can
	 * start at that picture.
	 */
	private void showPic(int index) {
		Intent intent = new Intent(this, ShowImageActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("KEY_WISH_PIC", wish.picInfo);
		startActivity(intent);
	}

	@Override
	protected void processLogic() {
		// contentValues is created here and reused by the chat branch of onClick, which clears it
		// before each use; onDestroy releases it.
		contentValues = new ContentValues();
		// The wish must be present under "key_wish", since everything below dereferences it.
		wish = getIntent().getParcelableExtra("key_wish");

		// On an own wish, the location loses its arrow and the delete button replaces the chat
		// button. For any other author the arrow is added and chat is offered.
		boolean isMine = CSession.getInst().getUuid().equals(wish.uid);
		if (isMine) {
			tv_location.setCompoundDrawables(null, null, null, null);
			btn_chat.setVisibility(View.GONE);
			btn_delete.setVisibility(View.VISIBLE);
		} else {
			Drawable arrow = context.getResources().getDrawable(R.drawable.ic_arrow_down);
			// setCompoundDrawables draws using the drawable's bounds, so they are first set to its
			// minimum size; the gender icon below is handled the same way.
			arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
			tv_location.setCompoundDrawables(null, null, arrow, null);
			btn_chat.setVisibility(View.VISIBLE);
			btn_delete.setVisibility(View.GONE);
		}
		// The divider line shows only for types above 1, which are music (2) and movie (3).
		line.setVisibility(wish.type > 1 ? View.VISIBLE : View.GONE);

		// A missing avatar URL becomes an empty URI rather than a thumbnail URL.
		iv_head.setImageURI(Uri.parse(wish.headUrl != null ? CommonUitl.getThumbImageUrl(wish.headUrl) : ""));
		if (wish.uid.equals(CSession.getInst().getUuid())) {
			btn_chat.setVisibility(View.GONE);
			btn_delete.setVisibility(View.VISIBLE);
		} else {
			btn_chat.setVisibility(View.VISIBLE);
			btn_delete.setVisibility(View.GONE);
		}
		// Coordinates of 1 or less count as unknown. The distance text is built only when both the
		// wish and the current location have values above 1; otherwise just the city is shown. The
		// result of CommonUitl.Distance is truncated to int before DistanceUtil formats it
		// together with the city.
		if (MyApplication.getInst().currentLocation != null && wish.longitude > 1 && wish.latitude > 1
				&& MyApplication.getInst().currentLocation.latitude > 1
				&& MyApplication.getInst().currentLocation.longitude > 1) {
			double long2 = MyApplication.getInst().currentLocation.longitude;
			double lat2 = MyApplication.getInst().currentLocation.latitude;
			double dis = CommonUitl.Distance(wish.longitude, wish.latitude, long2, lat2);
			tv_location.setText(DistanceUtil.getDistanceDesc((int) dis, wish.city));
		} else {
			tv_location.setText(wish.city);
		}
		tv_nick.setText(wish.nickname);

		tv_time.setCompoundDrawables(null, null, null, null);
		// Gender 1 shows the boy icon; every other value shows the girl icon.
		Drawable sex = context.getResources().getDrawable(
				wish.gender == 1 ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl);
		sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
		tv_nick.setCompoundDrawables(null, null, sex, null);
		tv_content.setText(wish.sceneText);

		// sendTime is read as epoch milliseconds.
		tv_time.setText(TimeUtils.getTimeDesc(new Date(wish.sendTime)));

		// 0:普通消息；1：图片；2：音乐；3：电影

		if (wish.type == 1) {
			layout_movie.setVisibility(View.GONE);
			layout_music.setVisibility(View.GONE);
			// Three square cells share the screen width left after an 86 dp allowance. For
			// example, on a 1080 px screen where dip2px(context, 86) returns 258, each cell is
			// (1080 - 258) / 3 = 274 px.
			int width = UIUtils.getScreenWidth(context);
			imageMaxH = (int) ((width - UIUtils.dip2px(context, 86)) / 3);
			handlePic(wish);
		} else if (wish.type == 2) {
			layout_movie.setVisibility(View.GONE);
			layout_music.setVisibility(View.VISIBLE);

			layout_1.setVisibility(View.GONE);
			layout_2.setVisibility(View.GONE);
			layout_3.setVisibility(View.GONE);
			iv_img.setVisibility(View.GONE);

			// Tapping play toggles. If the app-wide musicId equals this song's id, playback stops.
			// Otherwise the stored partner's lastMusicMsgId is set to this wish (when such a row
			// exists), and this song is played through MyApplication.play.
			item_play.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (MyApplication.musicId != null && MyApplication.musicId.equals(wish.musicInfo.getId())) {
						MyApplication.stop();
						item_play.setImageResource(R.drawable.ic_music_play);
					} else {
						ChatUser user = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid,
								CSession.getInst().getUuid());
						if (user != null) {
							user.setLastMusicMsgId(wish.id);
							user.update(user.getId());
						}
						MyApplication.play(wish.musicInfo.musicFileUrl, wish.musicInfo.musicID, wish.musicInfo.songName);
						item_play.setImageResource(R.drawable.ic_music_pause);
					}
				}
			});

			if (wish.musicInfo != null) {
				iv_singer.setImageURI(Uri.parse(wish.musicInfo.albumImageUrl));
				tv_song_album.setText(String.format("%s %s", wish.musicInfo.singerName, wish.musicInfo.albumName));
				tv_song.setText(wish.musicInfo.songName);
				// The starting icon shows pause if this song is already the one whose id the app
				// holds as musicId.
				item_play.setImageResource(MyApplication.musicId != null
						&& MyApplication.musicId.equals(wish.musicInfo.getId()) ? R.drawable.ic_music_pause
						: R.drawable.ic_music_play);
			}
		} else if (wish.type == 3) {
			layout_movie.setVisibility(View.VISIBLE);
			layout_music.setVisibility(View.GONE);
			layout_1.setVisibility(View.GONE);
			layout_2.setVisibility(View.GONE);
			layout_3.setVisibility(View.GONE);
			iv_img.setVisibility(View.GONE);
			if (wish.movie != null) {
				tv_movie.setText(wish.movie.title);
				tv_grade.setText(String.format("评分：%s", wish.movie.average));
				// A missing small poster URL becomes an empty URI.
				iv_movie.setImageURI(Uri.parse(wish.movie.images.small == null ? "" : wish.movie.images.small));
				tv_actors.setText(String.format("导演/主演：%s", wish.movie.getDirectorAndCast()));
			}
		} else if (wish.type == 0) {
			layout_music.setVisibility(View.GONE);
			layout_1.setVisibility(View.GONE);
			layout_2.setVisibility(View.GONE);
			layout_3.setVisibility(View.GONE);
			iv_img.setVisibility(View.GONE);
		}
	}

	private void handlePic(WishMsg msg) {

		// All nine cells share one square LayoutParams of imageMaxH. Below, layout_2 is shown only
		// together with cells 4 to 6, and layout_3 only with cells 7 to 9.
		android.widget.LinearLayout.LayoutParams lparams = new android.widget.LinearLayout.LayoutParams(imageMaxH,
				imageMaxH);
		iv_img_1.setLayoutParams(lparams);
		iv_img_2.setLayoutParams(lparams);
		iv_img_3.setLayoutParams(lparams);
		iv_img_4.setLayoutParams(lparams);
		iv_img_5.setLayoutParams(lparams);
		iv_img_6.setLayoutParams(lparams);
		iv_img_7.setLayoutParams(lparams);
		iv_img_8.setLayoutParams(lparams);
		iv_img_9.setLayoutParams(lparams);

		// A null or empty list, or more than nine pictures, leaves the grid as the layout defined
		// it; only the click listeners at the end are still set.
		if (msg.picInfo != null && msg.picInfo.urlList != null && msg.picInfo.urlList.size() > 0) {
			int size = msg.picInfo.urlList.size();
			// Cells in a shown row that have no picture become INVISIBLE rather than GONE, so the
			// other cells keep their places. For example, five pictures fill row one and cells 4
			// and 5, and cell 6 stays invisible.
			if (size <= 3) {
				layout_2.setVisibility(View.GONE);
				layout_3.setVisibility(View.GONE);
				// A single picture skips the grid and is drawn larger in iv_img, sized by
				// hanleSingleImage.
				if (size == 1) {
					layout_1.setVisibility(View.GONE);
					iv_img.setVisibility(View.VISIBLE);

					hanleSingleImage(msg.picInfo, iv_img);
				} else if (size == 2) {
					iv_img.setVisibility(View.GONE);
					layout_1.setVisibility(View.VISIBLE);
					iv_img_1.setVisibility(View.VISIBLE);
					iv_img_2.setVisibility(View.VISIBLE);
					iv_img_3.setVisibility(View.INVISIBLE);
					img_saperator_1.setVisibility(View.VISIBLE);
					img_saperator_2.setVisibility(View.VISIBLE);

					// picInfo.type 0 derives each thumbnail from urlList through getThumbImageUrl.
					// Any other type reads thumbUrlList, which then needs at least as many entries
					// as urlList has.
					if (msg.picInfo.type == 0) {
						iv_img_1.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(0))));
						iv_img_2.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(1))));
					} else {
						iv_img_1.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(0)));
						iv_img_2.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(1)));
					}
				} else {
					iv_img.setVisibility(View.GONE);
					layout_1.setVisibility(View.VISIBLE);
					iv_img_1.setVisibility(View.VISIBLE);
					iv_img_2.setVisibility(View.VISIBLE);
					iv_img_3.setVisibility(View.VISIBLE);
					img_saperator_1.setVisibility(View.VISIBLE);
					img_saperator_2.setVisibility(View.VISIBLE);
					if (msg.picInfo.type == 0) {
						iv_img_1.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(0))));
						iv_img_2.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(1))));
						iv_img_3.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(2))));
					} else {
						iv_img_1.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(0)));
						iv_img_2.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(1)));
						iv_img_3.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(2)));
					}
				}
			} else if (size > 3 && size <= 6) {
				iv_img.setVisibility(View.GONE);
				layout_1.setVisibility(View.VISIBLE);
				layout_2.setVisibility(View.VISIBLE);
				layout_3.setVisibility(View.GONE);
				iv_img_1.setVisibility(View.VISIBLE);
				iv_img_2.setVisibility(View.VISIBLE);
				iv_img_3.setVisibility(View.VISIBLE);
				img_saperator_1.setVisibility(View.VISIBLE);
				img_saperator_2.setVisibility(View.VISIBLE);
				img_saperator_3.setVisibility(View.VISIBLE);
				if (msg.picInfo.type == 0) {
					iv_img_1.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(0))));
					iv_img_2.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(1))));
					iv_img_3.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(2))));
				} else {
					iv_img_1.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(0)));
					iv_img_2.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(1)));
					iv_img_3.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(2)));
				}

				if (size == 4) {
					iv_img_4.setVisibility(View.VISIBLE);
					iv_img_5.setVisibility(View.INVISIBLE);
					iv_img_6.setVisibility(View.INVISIBLE);
					if (msg.picInfo.type == 0) {
						iv_img_4.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(3))));
					} else {
						iv_img_4.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(3)));
					}
				} else if (size == 5) {
					iv_img_4.setVisibility(View.VISIBLE);
					iv_img_5.setVisibility(View.VISIBLE);
					iv_img_6.setVisibility(View.INVISIBLE);

					ImageRequest req_4 = FrescoConstants.getImageRequest(iv_img_4,
							CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(3)));
					iv_img_4.setController(FrescoConstants.getDraweeController(req_4, iv_img_4));

					ImageRequest req_5 = FrescoConstants.getImageRequest(iv_img_5,
							CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(4)));
					iv_img_5.setController(FrescoConstants.getDraweeController(req_5, iv_img_5));
					if (msg.picInfo.type == 0) {
						iv_img_4.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(3))));
						iv_img_5.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(4))));
					} else {
						iv_img_4.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(3)));
						iv_img_5.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(4)));
					}
				} else {
					iv_img_4.setVisibility(View.VISIBLE);
					iv_img_5.setVisibility(View.VISIBLE);
					iv_img_6.setVisibility(View.VISIBLE);
					if (msg.picInfo.type == 0) {
						iv_img_4.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(3))));
						iv_img_5.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(4))));
						iv_img_6.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(5))));
					} else {
						iv_img_4.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(3)));
						iv_img_5.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(4)));
						iv_img_6.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(5)));
					}
				}
			} else if (size > 6 && size <= 9) {
				iv_img.setVisibility(View.GONE);
				layout_1.setVisibility(View.VISIBLE);
				layout_2.setVisibility(View.VISIBLE);
				layout_3.setVisibility(View.VISIBLE);
				iv_img_1.setVisibility(View.VISIBLE);
				iv_img_2.setVisibility(View.VISIBLE);
				iv_img_3.setVisibility(View.VISIBLE);
				iv_img_4.setVisibility(View.VISIBLE);
				iv_img_5.setVisibility(View.VISIBLE);
				iv_img_6.setVisibility(View.VISIBLE);

				img_saperator_1.setVisibility(View.VISIBLE);
				img_saperator_2.setVisibility(View.VISIBLE);
				img_saperator_3.setVisibility(View.VISIBLE);
				img_saperator_4.setVisibility(View.VISIBLE);
				img_saperator_5.setVisibility(View.VISIBLE);
				img_saperator_6.setVisibility(View.VISIBLE);
				if (msg.picInfo.type == 0) {
					iv_img_1.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(0))));
					iv_img_2.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(1))));
					iv_img_3.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(2))));

					iv_img_4.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(3))));
					iv_img_5.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(4))));
					iv_img_6.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(5))));
				} else {
					iv_img_1.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(0)));
					iv_img_2.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(1)));
					iv_img_3.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(2)));

					iv_img_4.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(3)));
					iv_img_5.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(4)));
					iv_img_6.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(5)));
				}
				if (size == 7) {
					iv_img_7.setVisibility(View.VISIBLE);
					iv_img_8.setVisibility(View.INVISIBLE);
					iv_img_9.setVisibility(View.INVISIBLE);
					if (msg.picInfo.type == 0) {
						iv_img_7.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(6))));
					} else {
						iv_img_7.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(6)));
					}
				} else if (size == 8) {
					iv_img_7.setVisibility(View.VISIBLE);
					iv_img_8.setVisibility(View.VISIBLE);
					iv_img_9.setVisibility(View.INVISIBLE);
					if (msg.picInfo.type == 0) {
						iv_img_7.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(6))));
						iv_img_8.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(7))));
					} else {
						iv_img_7.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(6)));
						iv_img_8.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(7)));
					}
				} else {
					iv_img_7.setVisibility(View.VISIBLE);
					iv_img_8.setVisibility(View.VISIBLE);
					iv_img_9.setVisibility(View.VISIBLE);
					if (msg.picInfo.type == 0) {
						iv_img_7.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(6))));
						iv_img_8.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(7))));
						iv_img_9.setImageURI(Uri.parse(CommonUitl.getThumbImageUrl(msg.picInfo.urlList.get(8))));
					} else {
						iv_img_7.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(6)));
						iv_img_8.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(7)));
						iv_img_9.setImageURI(Uri.parse(msg.picInfo.thumbUrlList.get(8)));
					}
				}
			}
		}

		// Listeners are attached to every picture view whatever the count. Because only picture
		// wishes call handlePic, onClick's showPic cases fire only for them.
		iv_img.setOnClickListener(this);
		iv_img_1.setOnClickListener(this);
		iv_img_2.setOnClickListener(this);
		iv_img_3.setOnClickListener(this);
		iv_img_4.setOnClickListener(this);
		iv_img_5.setOnClickListener(this);
		iv_img_6.setOnClickListener(this);
		iv_img_7.setOnClickListener(this);
		iv_img_8.setOnClickListener(this);
		iv_img_9.setOnClickListener(this);
	}

	private void hanleSingleImage(WishPic pic, SimpleDraweeView iv) {
		// The view is sized from the picture's stored width and height. The long side is limited
		// to L = imageMaxH * 3 + dip2px(context, 6), and imageMaxH is the reference for the short
		// side. The full URL is loaded here, not a thumbnail.
		StringBuffer sb = new StringBuffer(pic.urlList.get(0));
		int imageW, imageH;
		// Landscape case: a width above L shrinks to L, with the height divided by the same
		// factor. For example, with imageMaxH 274 and 18 px for 6 dp, L is 840, and a 1680 x 1000
		// picture becomes 840 x 500.
		if (pic.width > pic.height) {
			if (pic.width > imageMaxH * 3 + UIUtils.dip2px(context, 6)) {
				imageW = imageMaxH * 3 + UIUtils.dip2px(context, 6);
				double scale = 1.0 * pic.width / imageW;
				imageH = (int) (pic.height / scale);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				// When the width is within L, a height above one cell keeps the pixel size.
				// Otherwise the picture grows until its height reaches imageMaxH or its width
				// reaches L, whichever comes first. For example, 400 x 200 gives scale
				// max(200/274, 400/840) = 0.73, for 548 x 274.
				if (pic.height > imageMaxH) {
					imageW = pic.width;
					imageH = pic.height;
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				} else {
					double scale = Math.max(1.0 * pic.height / imageMaxH,
							1.0 * pic.width / (imageMaxH * 3 + UIUtils.dip2px(context, 6)));
					imageW = (int) (pic.width / scale);
					imageH = (int) Math.round(pic.height / scale);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		} else {
			// Portrait or square pictures follow the same rules with width and height exchanged.
			// This first case shrinks the height to L and, unlike every other case, leaves the
			// scale type unchanged instead of setting FIT_XY.
			if (pic.height > imageMaxH * 3 + UIUtils.dip2px(context, 6)) {
				imageH = imageMaxH * 3 + UIUtils.dip2px(context, 6);
				double scale = 1.0 * pic.height / imageH;
				imageW = (int) (pic.width / scale);
			} else {
				// Between the two limits the picture keeps its pixel size. Below one cell, its
				// width is raised to imageMaxH and its height follows the ratio, up to the limit.
				if (pic.width > imageMaxH) {
					imageW = pic.width;
					imageH = pic.height;
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				} else {
					double scale = Math.max(1.0 * pic.width / imageMaxH,
							1.0 * pic.height / (imageMaxH * 3 + UIUtils.dip2px(context, 6)));
					imageW = (int) Math.round(pic.width / scale);
					imageH = (int) (pic.height / scale);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		}

		// The cast requires iv's current layout params to be LinearLayout params; their width and
		// height are then replaced with the computed size.
		android.widget.LinearLayout.LayoutParams iparams = (android.widget.LinearLayout.LayoutParams) iv
				.getLayoutParams();
		iparams.width = imageW;
		iparams.height = imageH;
		final String imgUrl = sb.toString();
		iv.setLayoutParams(iparams);

		// FULL_FETCH as the lowest permitted level lets the request go to the network when the
		// image is in no cache. The controller for this view comes from FrescoConstants.
		ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl == null ? "" : imgUrl))
				.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
				.setImageType(ImageRequest.ImageType.DEFAULT).build();

		iv.setController(FrescoConstants.getDraweeController(imageRequest, iv));
	}

	/**
	 * Confirmation dialog for deletion, created anew on each delete click.
	 */
	private CustomDialog dialog;

	private ContentValues contentValues;

	@Override
	protected void setListener() {
		btn_chat.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		iv_head.setOnClickListener(this);

		layout_music.setOnClickListener(this);
		layout_movie.setOnClickListener(this);
	}

	@Override
	protected void initHeadTitle() {
		setHeadLeftText(R.string.str_empty);
		setTitle("心声详情");
	}

	/**
	 * match accepts replies for deleting or reporting a wish, any user-relation command, and
	 * user-info lookups. onMessage runs its work on the UI thread. On errcode 0 it dispatches by
	 * command and subcommand; any other errcode shows the server's tipmsg.
	 */
	private MessageHandler msgHandler = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			if (isFinishing())
				return;
			if (msg.getCmd() == Business.CMD_WishMsg.getValue()) {
				if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue()) {
					progressDialog.show();
				}
			}
		}

		@Override
		public void onMessage(XinXinMessage msg) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (isFinishing())
						return;
					Request req = msg.getData();
					if (req.errcode == 0) {
						if (msg.getCmd() == Business.CMD_WishMsg.getValue()) {
							if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()) {
								MyToast.show("举报成功");
							} else if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue()) {
								MyToast.show("删除成功");
								DelWishEvent event = new DelWishEvent();
								event.id = wish.id;
								NotificationCenter.defaultCenter().publish(event);
								Intent data = new Intent();
								data.putExtra("KEY_IS_DEL", true);
								setResult(RESULT_OK, data);
								finish();
							}
						} else if (msg.getCmd() == Business.CMD_UserRelation.getValue()) {
						} else if (msg.getCmd() == Business.CMD_USERPROFILE.getValue()) {
							// A user-info reply is converted by DataUtil.parseUserInfo into a
							// UserDetail, and that user's home page is opened with it.
							GetUserInfoRsp rsp = req.getExtension(Protocol.getUserInfoRsp);
							UserInfo info = rsp.userInfo;
							UserDetail userDetail = DataUtil.parseUserInfo(info);
							Intent intent = new Intent(WishActivity.this, OtherHomeActivity.class);
							intent.putExtra("user_detail", userDetail);
							startActivity(intent);
						}
					} else {
						MyToast.show(req.tipmsg.utf8());
					}
				}
			});
		}

		@Override
		public boolean match(int command, int subcmd) {
			return (command == Business.CMD_WishMsg.getValue()
					&& (subcmd == WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue()
							|| subcmd == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()))
					|| command == Business.CMD_UserRelation.getValue()
					|| (command == Business.CMD_USERPROFILE.getValue()
							&& subcmd == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue());
		}
	};

	/**
	 * Time of the last accepted click in epoch milliseconds; it stays 0 until the first click,
	 * which therefore always passes the debounce.
	 */
	private long lastClickTime;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before processLogic has created
		// contentValues.
		if (contentValues != null) {
			contentValues.clear();
			contentValues = null;
		}
	}
}
