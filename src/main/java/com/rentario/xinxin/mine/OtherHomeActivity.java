/*
 * Shows another user's profile page: a header with that user's basic data, a follow button and an
 * album grid, above a pull-to-refresh list of the wishes the user posted. processLogic reads the
 * UserDetail passed in the intent, builds the list, fills the header, then sends an is-followed
 * query, a user-info query and, after 500 ms, the first wish-page request. Every reply reaches
 * msgHandler, which picks a branch by command and subcommand and, on the UI thread, updates the
 * header, the cached ChatUser rows and the list. wishReq is the paging state shared by the refresh
 * listener, requestWishMessage and processDataLogic. processLogic uses the views that
 * loadViewLayout sets up.
 */
package com.rentario.xinxin.mine;

import static okio.ByteString.encodeUtf8;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.edu.fudan.calvin.ActionSheet;
import cn.pritenix.view.MyToast;
import cn.pritenix.view.NoScrollGridView;
import cn.pritenix.view.dialog.CustomDialog;
import cn.pritenix.view.dialog.CustomDialog.CustomDialogCallBack;

import com.easemob.chat.EMMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.BlockUserReq;
import com.net.protocol.Business;
import com.net.protocol.DeleteMyWishMsgReq;
import com.net.protocol.FollowUserReq;
import com.net.protocol.FollowUserRsp;
import com.net.protocol.GetUserInfoReq;
import com.net.protocol.GetUserInfoRsp;
import com.net.protocol.GetWishMsgReq;
import com.net.protocol.GetWishMsgRsp;
import com.net.protocol.IsFollowedReq;
import com.net.protocol.IsFollowedRsp;
import com.net.protocol.Protocol;
import com.net.protocol.ReportUserReq;
import com.net.protocol.ReportWishReq;
import com.net.protocol.Request;
import com.net.protocol.UserInfo;
import com.net.protocol.UserRelation_subcmd_types;
import com.net.protocol.WishInfo;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.ppi.emoji.emojiParser;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MusicPlayEvent;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.heartsound.MovieDetailActivity;
import com.rentario.xinxin.heartsound.MusicDetailActivity;
import com.rentario.xinxin.heartsound.ShowImageActivity;
import com.rentario.xinxin.heartsound.UserWishReq;
import com.rentario.xinxin.mine.UserPublishAdapter.OnViewItemClickCallBack;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.UIUtils;
import com.rentario.xinxin.util.log.TMLog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Header clicks come to onClick through this listener; clicks inside list rows arrive through
 * onViewItemClickCallBack instead.
 */
public class OtherHomeActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Filled by ButterKnife.inject in loadViewLayout; the profile header is added to its inner
	 * ListView as a header view.
	 */
	@InjectView(R.id.listview)
	PullToRefreshListView ptrLv;
	
	/**
	 * These header views are looked up by hand in loadViewLayout from the separately inflated
	 * header, not injected, because the header is not part of the content layout.
	 */
	SimpleDraweeView iv_head;
	TextView tv_nick;
	TextView tv_location;
	TextView tv_age;
	TextView tv_xingzuo;
	TextView tv_mine_fance;
	TextView tv_mine_attentioned;
	CheckedTextView btn_follow;
	NoScrollGridView table_pics;
	/**
	 * Created on the first call to setBasicInfo that has albums; later calls only hand it the new
	 * album list.
	 */
	private AlbumGridAdapter picAdapter;
	/**
	 * Time of the last click onClick accepted, in milliseconds; 0 means no click has been accepted
	 * yet.
	 */
	private long lastClickTime;
	/**
	 * Paging state for wish requests: maxWishMsgID and minWishMsgID are copied from each
	 * GetWishMsg reply, and operationType tells processDataLogic whether the page replaces the
	 * list (1), is put before it (2) or is appended (any other value).
	 */
	UserWishReq wishReq = null;
	/**
	 * Set from the "user_detail" intent extra, replaced by the server copy when GetUserInfo
	 * answers; isChecked holds the follow state and is handed back in finish.
	 */
	private UserDetail userDetail;
	/**
	 * Created empty in setupRefreshView; processDataLogic fills it page by page.
	 */
	private UserPublishAdapter adapter;
	/**
	 * Both dialogs are built in processLogic; the delete dialog gets a new callback on each delete
	 * so its OK button acts on the wish chosen that time.
	 */
	private CustomDialog delDialog,addBlackDialog;
	/**
	 * Scratch map reused by onChatClick and onPlay; each use clears it first so keys from an
	 * earlier update are not written again.
	 */
	ContentValues contentValues = new ContentValues();
	
	/**
	 * match limits this handler to the IsFollowed, FollowUser, BlockUser and ReportUser relation
	 * replies, the GetWishMsg and ReportWish wish replies, and the GetUserInfo profile reply.
	 */
	MessageHandler msgHandler = new MessageHandler(){
		@Override
		public void onTimeout(final XinXinMessage msg) {
			// Once the activity is finishing, the timeout is dropped so no view or dialog is
			// touched.
			if(isFinishing()){
				return;
			}
			// Timeouts arrive off the UI thread, so all view work is posted to it.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (msg.getCmd() == Business.CMD_WishMsg.getValue()
							&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue()){
						// When a page request times out with nothing listed, pulling is switched
						// off so the empty list offers no further pull.
						if (adapter == null || adapter.getCount()<=0){
							ptrLv.setMode(Mode.DISABLED);
						}
						
						// The refresh spinner is stopped whether or not the list had rows.
						ptrLv.onRefreshComplete();
					}else if (msg.getCmd() == Business.CMD_WishMsg.getValue()
							&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()){
						// onReport showed this progress dialog before sending the report, so a
						// timeout has to close it.
						progressDialog.dismiss();
					}
				}
			});
		}

		@Override
		public void onMessage(final XinXinMessage msg) {
			if(isFinishing()){
				return;
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Request req = msg.getData();
					// errcode 0 means success; any other code is handled in the else branch at the
					// end.
					if (req.errcode == 0) {
						if (msg.getCmd() == Business.CMD_UserRelation.getValue()){
							if (msg.getSubcmd() == UserRelation_subcmd_types.SUBCMD_IsFollowed.getValue()){
								IsFollowedRsp rsp = req.getExtension(Protocol.isFollowedRsp);
								// Only the value 1 counts as followed; every other value is shown
								// as not followed.
								boolean isfollow = (rsp.isFollowed == 1);
								
								ContentValues values = new ContentValues();
								values.put("isAttentioned", isfollow);
								// Only the cached chat user owned by the current account gets the
								// new follow flag.
								DataSupport.updateAll(ChatUser.class, values, "mineId=? and userId=?", CSession.getInst().getUuid(), userDetail.id);
								
								userDetail.isChecked = isfollow;
								btn_follow.setChecked(isfollow);
								// Followed shows "已关注"; otherwise the text is "关注他" when sex is 1
								// and "关注她" for any other value, the same rule processLogic uses
								// for the initial text.
								btn_follow.setText(isfollow ? "已关注" : String.format("关注%s", userDetail.sex == 1 ? "他" : "她"));
							} else if (msg.getSubcmd() == UserRelation_subcmd_types.SUBCMD_FollowUser.getValue()) {
								FollowUserRsp rsp = req.getExtension(Protocol.followUserRsp);
								// followState 1 means the user is now followed; the same flag
								// picks the success toast below.
								boolean isfollow = (rsp.followState == 1);
								
								ContentValues values = new ContentValues();
								values.put("isAttentioned", isfollow);
								// This filter is userId only, so the flag is written to the rows
								// for this user under every mineId, not only the current
								// account's.
								DataSupport.updateAll(ChatUser.class, values, "userId=?", userDetail.id);
								
								userDetail.isChecked = isfollow;
								btn_follow.setChecked(isfollow);
								btn_follow.setText(isfollow ? "已关注" : String.format("关注%s", userDetail.sex == 1 ? "他" : "她"));
								MyToast.show(isfollow ? "关注成功" : "取消关注成功");
							}else if (msg.getSubcmd() == UserRelation_subcmd_types.SUBCMD_BlockUser.getValue()) {
								MyToast.show("拉黑成功");
							}else if (msg.getSubcmd() == UserRelation_subcmd_types.SUBCMD_ReportUser.getValue()) {
								MyToast.show("举报成功");
							}
						} else if (msg.getCmd() == Business.CMD_USERPROFILE.getValue()
								&& msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue()){
							TMLog.e(TAG, "收到用户资料");
							GetUserInfoRsp rsp = req.getExtension(Protocol.getUserInfoRsp);
							UserInfo info = rsp.userInfo;
							// A reply without userInfo leaves the header showing the intent data.
							if (info != null){
								// The whole userDetail is replaced by the server copy, so fields
								// that came only from the intent are dropped; the follow state is kept.
								UserDetail parsed = DataUtil.parseUserInfo(info);
								parsed.isChecked = userDetail.isChecked;
								userDetail = parsed;
								
								ContentValues values = new ContentValues();
								values.put("city", userDetail.location.city);
								values.put("nickname", userDetail.nickName);
								values.put("headimg", userDetail.headUrl);
								// The cached chat row for this user gets the fresh city, nickname
								// and head image, so other screens that read it see the same
								// profile.
								DataSupport.updateAll(ChatUser.class, values, "mineId=? and userId=?", CSession.getInst().getUuid(),userDetail.id);
								
								// Redraws the whole header, including the album grid, from the new
								// userDetail.
								setBasicInfo();
							}
						}
						
						// A separate if rather than else-if, but the commands differ, so at most
						// one of the two blocks runs per reply.
						if (msg.getCmd() == Business.CMD_WishMsg.getValue()){
							if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue()){
								GetWishMsgRsp rsp = req.getExtension(Protocol.getWishMsgRsp);
								// Storing the server's id range lets the next requestWishMessage
								// continue from this page.
								wishReq.maxWishMsgID = rsp.maxWishMsgID;
								wishReq.minWishMsgID = rsp.minWishMsgID;
								// The reply's pageSize is what processDataLogic compares the page
								// length against to decide whether more pages can be pulled.
								processDataLogic(rsp.wishInfoList,rsp.pageSize);
							}
							if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()){
								progressDialog.dismiss();
								MyToast.show("举报成功");
							}
						}
						
						
					}else{
						// On failure the server's tip text is shown, and whichever spinner or
						// dialog belongs to the failed request is closed.
						MyToast.show(req.tipmsg.utf8());
						if (msg.getCmd() == Business.CMD_WishMsg.getValue()
								&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue()){
							ptrLv.onRefreshComplete();
							if (adapter != null && adapter.getCount()<=0){
								ptrLv.setMode(Mode.DISABLED);
							}
						}else if (msg.getCmd() == Business.CMD_WishMsg.getValue()
								&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()){
							progressDialog.dismiss();
						}
					}
				}
			});
		}

		@Override
		public boolean match(int command, int subcmd) {
			// Replies whose command and subcommand are not listed here are not delivered to this
			// handler.
			return (command==Business.CMD_UserRelation.getValue()  && 
					(subcmd == UserRelation_subcmd_types.SUBCMD_IsFollowed.getValue()
					|| subcmd == UserRelation_subcmd_types.SUBCMD_FollowUser.getValue()
					|| subcmd == UserRelation_subcmd_types.SUBCMD_BlockUser.getValue()
					|| subcmd == UserRelation_subcmd_types.SUBCMD_ReportUser.getValue()))||
					(command==Business.CMD_WishMsg.getValue()  && 
					(subcmd == WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue()
					|| subcmd == WishMsg_subcmd_types.SUBCMD_ReportWish.getValue()))||
					(command==Business.CMD_USERPROFILE.getValue() && 
					(subcmd == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue()));
		}};
		
		
	/**
	 * Row callbacks from UserPublishAdapter; position is an adapter position and each handler
	 * checks the fetched item before using it.
	 */
	private OnViewItemClickCallBack onViewItemClickCallBack = new OnViewItemClickCallBack() {
		
		@Override
		public void onHeadClick(int position) {
		}

		@Override
		public void onChatClick(int position) {
			WishMsg wish = (WishMsg) adapter.getItem(position);

			// Chat opens only for a wish posted by someone other than the current account.
			if (wish != null && !CSession.getInst().getUuid().equals(wish.uid)) {
				ChatUser user = new ChatUser();
				user.setUserId(wish.uid);
				user.setMineId(CSession.getInst().getUuid());
				user.setHeadimg(wish.headUrl);
				user.setSex(wish.gender);
				user.setCity(wish.city);
				user.setLastWishMsgId(wish.id);
				user.setUpdateTime(wish.sendTime);
				user.setNickname(emojiParser.demojizedText(wish.nickname));
				// Chat user names are "run_" followed by the uid; the imported wish message below
				// uses the same scheme for both sides.
				user.setUserName(String.format("run_%s", wish.uid));
				
				// If this account has no cached row for the user, the new object is saved;
				// otherwise the setters on u change only the in-memory object, and the row is
				// written through contentValues, which stores the current time as updateTime
				// rather than the wish's send time.
				ChatUser u = DataUtil.findFirst(ChatUser.class,
						"userId = ? and mineId = ? ", wish.uid, CSession
								.getInst().getUuid());
				if (u == null) {
					user.save();
				} else {
					u.setHeadimg(wish.headUrl);
					u.setSex(wish.gender);
					u.setCity(wish.city);
					u.setUpdateTime(wish.sendTime);
					u.setNickname(emojiParser.demojizedText(wish.nickname));
					
					contentValues.clear();
					contentValues.put("headimg", wish.headUrl);
					contentValues.put("sex", wish.gender);
					contentValues.put("updateTime", System.currentTimeMillis());
					contentValues.put("city", wish.city);
					contentValues.put("nickname", emojiParser.demojizedText(wish.nickname));
					DataSupport.update(ChatUser.class, contentValues, u.getId());
				}

				// WishRecord is keyed by account, user and wish id (as a string), so the wish is
				// recorded and imported into the conversation only the first time a chat is opened
				// from it.
				WishRecord r = DataUtil.findFirst(WishRecord.class, "mineId = ? and userId = ? and wishId = ?", CSession.getInst().getUuid(),wish.uid,wish.id+"");
				if (r == null){
					WishRecord r1 = new WishRecord();
					r1.setWishId(wish.id);
					r1.setMineId(CSession.getInst().getUuid());
					r1.setUserId(wish.uid);
					r1.setShowed(true);
					r1.setWishText(wish.sceneText);
					
					if (wish.musicInfo != null){
						r1.setSong(wish.musicInfo.songName);
						r1.setSongUrl(wish.musicInfo.musicFileUrl);
						r1.setSinger(wish.musicInfo.singerName);
					}
					r1.save();
					
					EMMessage emMsg = DataUtil.createUserWishMsg(wish,
							String.format("run_%s", wish.uid),
							String.format("run_%s", CSession.getInst()
									.getUuid()));
					emMsg.setAttribute("notify",
							false);
					DataUtil.importMsg(user.getUserName(), emMsg, false);
				}
				
				// The chat screen gets the newly built user object and the wish, whether or not a
				// cached row already existed.
				Intent intent = new Intent(context, ChatActivity.class);
				intent.putExtra("conversation", user);
				intent.putExtra("key_wish", wish);
				startActivity(intent);
			}
		}

		@Override
		public void onPicClick(int position, int index) {
			TMLog.e(TAG, "第"+position+"列，第"+index+"张图片被点击");
			WishMsg wish = (WishMsg) adapter.getItem(position);
			
			// The tapped index must fall inside urlList; for example index 2 needs at least three
			// urls, otherwise the tap is ignored.
			if (wish != null && wish.picInfo != null && wish.picInfo.urlList != null && wish.picInfo.urlList.size()>index){
				Intent intent = new Intent(MyApplication.getInst(), ShowImageActivity.class);
				intent.putExtra("index", index);
				intent.putExtra("KEY_WISH_PIC", wish.picInfo);
				startActivity(intent);
			}
		}

		@Override
		public void onReport(int position) {
			final WishMsg lastWish = (WishMsg) adapter.getItem(position);
			if (lastWish != null) {
				// Two steps: the first sheet offers only "举报", and choosing it opens a second
				// sheet with the reasons from wish_report_content.
				ActionSheet.show(context, null, new String[]{"举报"},
						new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int index, long id) {
								if (index == 0) {
									ActionSheet
											.show(context,
													null,
													getResources()
															.getStringArray(
																	R.array.wish_report_content),
													new OnItemClickListener() {

														@Override
														public void onItemClick(
																AdapterView<?> parent,
																View view,
																int position,
																long id) {
															// Here position is the chosen reason's index, not
															// the list row; the reported wish is lastWish,
															// fetched for the row before the sheets opened. The
															// reply goes to msgHandler, which closes the
															// progress dialog and shows the result.
															progressDialog.show();
															String[] items = getResources().getStringArray(R.array.wish_report_content);
															ReportWishReq req = new ReportWishReq.Builder()
																.reason(encodeUtf8(items[position]))
																.userID(encodeUtf8(CSession.getInst().getUuid()))
																.wishMsgID(lastWish.id)
																.wishUserID(encodeUtf8(lastWish.uid))
																.build();
															Request request = new Request.Builder()
																		.setExtension(Protocol.reportWishReq, req)
																		.build();
															sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_ReportWish.getValue(),
																		request, msgHandler);
														}
													});
								}
							}
						});
			}
		}

		@Override
		public void onPlay(int position, ImageView btn_play) {
			final WishMsg wish = (WishMsg) adapter.getItem(position);
			if (wish != null && wish.musicInfo != null){
				// Tapping the wish whose music is currently playing stops playback; tapping any
				// other wish starts its song.
				if (MyApplication.musicId != null && MyApplication.musicId.equals(wish.musicInfo.getId())){
					MyApplication.stop();
					btn_play.setImageResource(R.drawable.ic_music_play);
				}else{
					// Before playing, the cached chat row for the poster records this wish id and
					// music id, when that row exists.
					ChatUser user = DataUtil.findFirst(ChatUser.class,
							"userId = ? and mineId = ? ", wish.uid, CSession
									.getInst().getUuid());
					if (user != null) {
						contentValues.clear();
						contentValues.put("lastMusicMsgId", wish.id);
						contentValues.put("musicId", wish.musicInfo.musicID);
						DataSupport.update(ChatUser.class, contentValues, user.getId());
					}
					
					// Without a file URL, it is fetched from songAlt and musicID; on success the
					// URL is stored in the wish so a later tap plays it directly, the result is
					// set to RESULT_OK and playback starts, and on failure a toast is shown.
					if (TextUtils.isEmpty(wish.musicInfo.musicFileUrl)){
						MyApplication.getInst().getMusicFileUrl(wish.musicInfo.songAlt,wish.musicInfo.musicID, new MyApplication.OnGetMusicCallBack() {
							
							@Override
							public void onSuccess(String songAlt, final String musicFileUrl) {
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										wish.musicInfo.musicFileUrl = musicFileUrl;
										setResult(RESULT_OK);
										MyApplication.play(musicFileUrl,wish.musicInfo.musicID, wish.musicInfo.songName);
										// The rows are redrawn after playback starts.
										adapter.notifyDataSetChanged();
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
					}else{
						MyApplication.play(wish.musicInfo.musicFileUrl, wish.musicInfo.musicID, wish.musicInfo.songName);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

		@Override
		public void onDelete(final WishMsg wish, final int position) {
			// The callback is set again on each delete so the OK button captures this call's wish
			// and position.
			delDialog.setCallback(new CustomDialogCallBack() {
				
				@Override
				public void clickOkButton() {
					DeleteMyWishMsgReq req = new DeleteMyWishMsgReq.Builder()
							.userID(encodeUtf8(wish.uid))
							.wishMsgID(wish.id)
							.build();
					Request request = new Request.Builder()
								.setExtension(Protocol.deleteMyWishMsgReq, req)
								.build();
					progressDialog.show();
					// A one-off handler that matches only the DeleteMyWishMsg reply; on success
					// the row at the captured position is removed from the adapter.
					sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue(),
								request,new MessageHandler(){

									@Override
									public boolean match(int command, int subcmd) {
										return command == Business.CMD_WishMsg.getValue()  && subcmd == WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue();
									}

									@Override
									public void onTimeout(XinXinMessage msg) {
										if(isFinishing()){
											return;
										}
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
										if(isFinishing()){
											return;
										}
										// The reply is read before posting to the UI thread and
										// kept final so the runnable can use it.
										final Request req = msg.getData();
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												progressDialog.dismiss();
												if (req.errcode == 0) {
													MyToast.show("删除成功");
													adapter.remove(position);
													adapter.notifyDataSetChanged();
												}else{
													MyToast.show(req.tipmsg.utf8());
												}
											}
										});
									}});
				}

				@Override
				public void clickCheckBox(boolean checked) {
				}

				@Override
				public void clickCancelButton() {
				}
			});
			
			delDialog.show();
		}

		@Override
		public void onMusicDetail(WishMusic m, boolean isPlaying) {
			// Only a song with a non-empty musicID opens the detail screen; its fields are copied
			// into a MusicSearchResult, and the server id is passed as "id".
			if (m != null && !TextUtils.isEmpty(m.musicID)) {
				MusicSearchResult result = new MusicSearchResult();
				result.albumID = m.albumID;
				result.albumImageUrl = m.albumImageUrl;
				result.albumName = m.albumName;
				result.songAlt = m.songAlt;
				result.musicFileUrl = m.musicFileUrl;
				result.musicID = m.musicID;
				result.singerID = m.singerID;
				result.singerName = m.singerName;
				result.songName = m.songName;
				Intent i = new Intent(getApplicationContext(),
						MusicDetailActivity.class);
				i.putExtra("music", result);
				i.putExtra("id", m.serverId);
				startActivity(i);
			}
		}

		@Override
		public void onMovieDetail(WishMovie m) {
			// The movie fields are copied into a MovieSearchResult the same way, with the server
			// id passed as "id".
			if (m != null) {
				MovieSearchResult result = new MovieSearchResult();
				result.alt = m.alt;
				result.average = m.average;
				result.casts = m.casts;
				result.directors = m.directors;
				result.genres = m.genres;
				result.id = m.id;
				result.images = m.images;
				result.original_title = m.original_title;
				result.title = m.title;
				result.year = m.year;
				Intent i = new Intent(getApplicationContext(),
						MovieDetailActivity.class);
				i.putExtra("movie", result);
				i.putExtra("id", m.serverId);
				startActivity(i);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// ignore clicks within 500 ms of the previous one
		if(lastClickTime==0 || System.currentTimeMillis()-lastClickTime>=500){
			lastClickTime = System.currentTimeMillis();
		} else{
			return;
		}
		
		switch (v.getId()) {
			case R.id.btn_follow:
				// followAction is 2 when the button is currently checked (followed) and 1 when
				// not; the button only changes once msgHandler gets the FollowUser reply.
				FollowUserReq followReq = new FollowUserReq.Builder()
					.userID(encodeUtf8(CSession.getInst().getUuid()))
					.destUserID(encodeUtf8(userDetail.id))
					.followAction(btn_follow.isChecked() ? 2 : 1)
					.build();
				Request req = new Request.Builder()
						.setExtension(Protocol.followUserReq, followReq)
						.build();
				sendRequest(Business.CMD_UserRelation.getValue(), (short)UserRelation_subcmd_types.SUBCMD_FollowUser.getValue(),req,msgHandler);
				break;
			case R.id.tv_mine_attentioned:
				// These screens each receive the current userDetail and are started for a result.
				Intent intent = new Intent(getApplicationContext(), UserAttentionedActivity.class);
				intent.putExtra("user_detail", userDetail);
				startActivityForResult(intent, 4);
				break;
			case R.id.tv_mine_visitor:
				Intent visitorIntent = new Intent(getApplicationContext(), RecentVisitorActivity.class);
				visitorIntent.putExtra("user_detail", userDetail);
				startActivityForResult(visitorIntent, 2);
				break;
			case R.id.tv_mine_fance:
				Intent fanceIntent = new Intent(getApplicationContext(), UserFanceActivity.class);
				fanceIntent.putExtra("user_detail", userDetail);
				startActivityForResult(fanceIntent, 2);
				break;
			// The head image opens in the single-image viewer; a null headUrl is passed as an
			// empty string.
			case R.id.iv_head:{
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(userDetail.headUrl == null ? "" : userDetail.headUrl);
				intent = new Intent(getApplicationContext(), ShowImageActivity.class);
				intent.putExtra("index", 0);
				WishPic pic = new WishPic();
				pic.urlList = urls;
				pic.type = 0;
				intent.putExtra("KEY_WISH_PIC", pic);
				startActivity(intent);
			}
			default:
				break;
		}
	}

	@Override
	protected void loadViewLayout() {
		// The header is inflated on its own so it can be put above the list rows.
		setContentView(R.layout.list_layout);
		
		View header = View.inflate(getApplicationContext(), R.layout.user_home_header_other, null);
		tv_nick = (TextView) header.findViewById(R.id.tv_nick);
		tv_age = (TextView) header.findViewById(R.id.tv_age);
		tv_xingzuo = (TextView) header.findViewById(R.id.tv_constellation);
		tv_location = (TextView) header.findViewById(R.id.tv_location);
		
		tv_mine_fance = (TextView) header.findViewById(R.id.tv_mine_fance);
		tv_mine_attentioned = (TextView) header.findViewById(R.id.tv_mine_attentioned);
		btn_follow = (CheckedTextView) header.findViewById(R.id.btn_follow);
		
		table_pics = (NoScrollGridView) header.findViewById(R.id.table_pics);
		
		iv_head = (SimpleDraweeView) header.findViewById(R.id.iv_head);
		
		btn_follow.setOnClickListener(this);
		tv_mine_fance.setOnClickListener(this);
		tv_mine_attentioned.setOnClickListener(this);
		iv_head.setOnClickListener(this);
		header.findViewById(R.id.tv_mine_visitor).setOnClickListener(this);
		
		// Must come after setContentView, because the injector looks up R.id.listview in the
		// content layout.
		ButterKnife.inject(this);
		
		// The header is added before setupRefreshView sets the adapter, an order ListView needs on
		// older Android versions; a null data object and false keep the header from being
		// selectable.
		ptrLv.getRefreshableView().addHeaderView(header,null,false);
	}
	@Override
	protected void onDestroy() {
		// Dismisses a visible delete dialog and drops the music subscription made in processLogic.
		super.onDestroy();
		if (delDialog != null && delDialog.isShowing()) {
			delDialog.dismiss();
		}
		delDialog = null;
		NotificationCenter.defaultCenter().unsubscribe(MusicPlayEvent.class, musicPlaySubcriber);
	}

	@Override
	protected void initHeadTitle() {
		setHeadLeftText(R.string.str_empty);
		// The more button with report and blacklist options is shown only on another user's page.
		if (!CSession.getInst().getUuid().equals(userDetail.id)){
			setHeadRightImage(R.drawable.ic_more);
		}
	}

	@Override
	protected void processLogic() {
		wishReq = new UserWishReq();
		// userDetail must be set before setupRefreshView and setBasicInfo, since both read it.
		userDetail = (UserDetail) getIntent().getSerializableExtra("user_detail");
		setupRefreshView();
		
		setBasicInfo();
		if (userDetail.id.equals(CSession.getInst().getUuid())){
			// On the current account's own page the follow button is hidden but keeps its space.
			btn_follow.setVisibility(View.INVISIBLE);
		}else{
			btn_follow.setVisibility(View.VISIBLE);
			// The follow flag from the intent is shown until the IsFollowed reply replaces it.
			btn_follow.setChecked(userDetail.isChecked);
			btn_follow.setText(userDetail.isChecked ? "已关注" : String.format("关注%s", userDetail.sex == 1 ? "他" : "她"));
			
			IsFollowedReq isFollowReq = new IsFollowedReq.Builder()
						.AUserID(encodeUtf8(CSession.getInst().getUuid()))
						.BUserID(encodeUtf8(userDetail.id))
						.userID(encodeUtf8(CSession.getInst().getUuid()))
						.build();
			Request request = new Request.Builder()
						.setExtension(Protocol.isFollowedReq, isFollowReq)
						.build();
			sendRequest(Business.CMD_UserRelation.getValue(), (short)UserRelation_subcmd_types.SUBCMD_IsFollowed.getValue(), request,msgHandler);
		}
		
		Request.Builder reqBuilder = new Request.Builder();
		GetUserInfoReq.Builder userInfoBuilder = new GetUserInfoReq.Builder();
		userInfoBuilder.userID(encodeUtf8(CSession.getInst().getUuid()));
		userInfoBuilder.destUserID(encodeUtf8(userDetail.id));
		reqBuilder.setExtension(Protocol.getUserInfoReq, userInfoBuilder.build());
		sendRequest(Business.CMD_USERPROFILE.getValue(), (short)userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue(), reqBuilder.build(), msgHandler);
		
		// The first page request fires 500 ms later on the main thread; operationType 1 is set
		// both now and when it fires, so the first page replaces the list contents.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				wishReq.operationType = 1;
				requestWishMessage();
			}
		}, 500);
		
		wishReq.operationType = 1;
		
		// Delete confirmation dialog; its OK callback is set in onDelete for each wish.
		delDialog = new CustomDialog(context);
		delDialog.setTitle("是否删除这条消息？");
		delDialog.setOkText("确认");
		delDialog.setCancleText("取消");
		
		addBlackDialog = new CustomDialog(context);
		
		addBlackDialog.setText(getString(R.string.dialog_black_list_tips));
		addBlackDialog.setOkText(getString(R.string.str_ok));
		addBlackDialog.setCancleText(getString(R.string.str_cancle));
		addBlackDialog.setCallback(new CustomDialogCallBack() {
			
			@Override
			public void clickOkButton() {
				doAdd2Black();
			}
			
			@Override
			public void clickCheckBox(boolean checked) {
				
			}
			
			@Override
			public void clickCancelButton() {
				
			}
		});
		
		// Undone in onDestroy.
		NotificationCenter.defaultCenter().subscriber(MusicPlayEvent.class, musicPlaySubcriber);
	}
	
	/**
	 * Sends a block request for the shown user, with a null id sent as an empty string; msgHandler
	 * shows the success toast.
	 */
	private void doAdd2Black() {
		BlockUserReq req = new BlockUserReq.Builder()
				.userID(encodeUtf8(CSession.getInst().getUuid()))
				.destUserID(encodeUtf8(userDetail.id == null ? "" : userDetail.id))
				.build();
		Request request = new Request.Builder()
				.setExtension(Protocol.blockUserReq, req)
				.build();
		sendRequest(Business.CMD_UserRelation.getValue(),
				UserRelation_subcmd_types.SUBCMD_BlockUser.getValue(), request,
				msgHandler);
	}
	
	@Override
	public void finish() {
		// Only when opened from UserAttentionActivity does the screen return the follow state as
		// "is_marked" with RESULT_OK.
		String fromActivity = getIntent().getStringExtra("from_activity");
		if ("UserAttentionActivity".equals(fromActivity)) {
			Intent data = new Intent();
			data.putExtra("is_marked", userDetail.isChecked);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}
	
	@Override
	protected void onHeadRightButton(View v) {
		// Sheet item 0 opens the report reasons; item 1 opens the blacklist confirmation, whose OK
		// button calls doAdd2Black.
		ActionSheet.show(context, null, getResources().getStringArray(R.array.blank_or_report_operation),
				new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (position == 0) {
							ActionSheet
									.show(context,
											null,
											getResources()
													.getStringArray(
															R.array.report_content),
											new OnItemClickListener() {

												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view,
														int position, long id) {
													doReport(position);
												}
											});
						} else if (position == 1) {
							addBlackDialog.show();
						}
					}

				});
	}
	
	private void doReport(int position) {
		String[] items = getResources().getStringArray(R.array.report_content);
		// The chosen index is checked against the reasons array before its text is sent.
		if (position < items.length) {
			String content = items[position];
			ReportUserReq req = new ReportUserReq.Builder()
					.dstUserID(encodeUtf8(userDetail.id)).reason(encodeUtf8(content))
					.userID(encodeUtf8(CSession.getInst().getUuid()))
					.build();
			Request request = new Request.Builder()
					.setExtension(Protocol.reportUserReq, req).build();
			sendRequest(Business.CMD_UserRelation.getValue(),
					UserRelation_subcmd_types.SUBCMD_ReportUser.getValue(),
					request, msgHandler);
		}
	}
	
	/**
	 * Draws the header from userDetail; it runs once with the intent data and again after each
	 * GetUserInfo reply.
	 */
	private void setBasicInfo(){
		setTitle(userDetail.nickName);
		iv_head.setImageURI(Uri.parse(userDetail.headUrl == null ? "" : userDetail.headUrl));
		// sex 1 gets the boy icon and any other value the girl icon; setCompoundDrawables uses the
		// drawable's bounds as given, so they are set to its minimum size first.
		Drawable sex = getResources().getDrawable(userDetail.sex==1 ? R.drawable.ic_sex_boy:R.drawable.ic_sex_girl);
		sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
		tv_nick.setText(userDetail.nickName);
		if (userDetail.location != null && !TextUtils.isEmpty(userDetail.location.city)) {
			tv_location.setText(userDetail.location.city);
		}else{
			// "火星" is shown when there is no location or its city is empty.
			tv_location.setText("火星");
		}
		
		int age = CommonUitl.getAge(userDetail.birthday);
	
		tv_xingzuo.setText(CommonUitl.getConstellation(userDetail.birthday));
		tv_age.setText(String.valueOf(age));
		tv_age.setCompoundDrawables(sex, null, null,null);
		// For example a fan count of 12 is shown as "粉丝（ 12 ）".
		tv_mine_fance.setText(String.format("粉丝（ %d ）", userDetail.fanceCount));
		tv_mine_attentioned.setText(UIUtils.getAppendSpannableString(getApplicationContext(), "关注", String.format("（ %d ）", userDetail.attentionCount), R.style.font_mid_dark_gray));
		
		// A null or empty album list hides the grid and removes its space.
		if (userDetail.albums != null && userDetail.albums.size()>0){
			table_pics.setVisibility(View.VISIBLE);
			if (picAdapter == null){
				picAdapter = new AlbumGridAdapter(getApplicationContext(), userDetail.albums,false,new AlbumGridAdapter.OnImageClickListener() {
							
					@Override
					public void onLongClick(int position) {
						
					}
					
					@Override
					public void onClick(int position) {
						WishPic pic = new WishPic();
						pic.type = 0;
						// The viewer gets the same album list object, opened at the tapped index.
						pic.urlList = userDetail.albums;
						
						Intent intent = new Intent(getApplicationContext(), ShowImageActivity.class);
						intent.putExtra("index", position);
						intent.putExtra("KEY_WISH_PIC", pic);
						startActivity(intent);
					}
				});
				table_pics.setAdapter(picAdapter);
			}else{
				picAdapter.setData(userDetail.albums);
				picAdapter.notifyDataSetChanged();
			}
		}else{
			table_pics.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Turns a reply page into rows: the spinner always stops, and an empty or null page leaves the
	 * list and pull mode unchanged. A full page (size at least pageSize) sets pull-from-end so
	 * more can be loaded; only the append case disables pulling on a short page. Example with
	 * pageSize 20: appending 20 keeps pull-from-end, appending 7 disables it.
	 */
	void processDataLogic(List<WishInfo> wishs,int pageSize){
		List<WishMsg> list = DataUtil.parseWishMsgList(wishs);
		ptrLv.onRefreshComplete();
		if (list != null && list.size()>0) {
			// init data
			if (adapter == null) {
				if (list.size()>=pageSize){
					ptrLv.setMode(Mode.PULL_FROM_END);
				}
				adapter = new UserPublishAdapter(context, list, userDetail.id.equals(CSession.getInst().getUuid()),onViewItemClickCallBack);
				ptrLv.getRefreshableView().setAdapter(adapter);
			} else {
				// Type 1 replaces the rows; type 2 puts the page before the existing rows without
				// changing the pull mode.
				if (wishReq.operationType == 1) {
					if (list.size()>=pageSize){
						ptrLv.setMode(Mode.PULL_FROM_END);
					}
					adapter.setData(list);
				} else if (wishReq.operationType == 2) {
					adapter.addFirst(list);
				} else {
					if (list.size()>=pageSize){
						ptrLv.setMode(Mode.PULL_FROM_END);
					}else{
						ptrLv.setMode(Mode.DISABLED);
					}
					adapter.addList(list);
				}
				adapter.notifyDataSetChanged();
			}					
		}						
	}
	
	private void setupRefreshView() {
		// The adapter starts empty; the boolean tells it whether this page belongs to the current
		// account.
		adapter = new UserPublishAdapter(getApplicationContext(), new ArrayList<WishMsg>(), CSession.getInst().getUuid().equals(userDetail.id),onViewItemClickCallBack);
		ptrLv.getRefreshableView().setAdapter(adapter);
		// Pulling stays off until a full page arrives and processDataLogic enables pull-from-end.
		ptrLv.setMode(Mode.DISABLED);
		ptrLv.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// The mode picks the request type: pulling from the start sends 1 when the type is
				// 0 and 2 otherwise, pulling with the header shown in BOTH does the same, and any
				// pull from the end sends 3.
				Mode mode = ptrLv.getMode();
				if (mode == Mode.PULL_FROM_START){
					if (wishReq.operationType == 0) {
						wishReq.operationType = 1;
					} else {
						wishReq.operationType = 2;
					}
					requestWishMessage();
				}else if (mode == Mode.BOTH){
					if (ptrLv.isHeaderShown()) {
						if (wishReq.operationType == 0) {
							wishReq.operationType = 1;
						} else {
							wishReq.operationType = 2;
						}
						requestWishMessage();
					} else {
						wishReq.operationType = 3;
						requestWishMessage();
					}
					
				}else {
					wishReq.operationType = 3;
					requestWishMessage();
				}
			}
		});
	}
	
	/**
	 * Sends the cursor ids from the last reply with the current operationType; the reply goes to
	 * msgHandler's GetWishMsg branch.
	 */
	protected void requestWishMessage() {
		GetWishMsgReq uwishReq = new GetWishMsgReq.Builder()
				.userID(encodeUtf8(CSession.getInst().getUuid()))
				.destUserID(encodeUtf8(userDetail.id))
				.maxWishMsgID(wishReq.maxWishMsgID)
				.minWishMsgID(wishReq.minWishMsgID)
				.operateType(wishReq.operationType)
				.build();
		Request req = new Request.Builder()
				.setExtension(Protocol.getWishMsgReq, uwishReq)
				.build();
		sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue(),
				req,msgHandler);
	}
	
	/**
	 * True from onPause until the next onStart; only in that window do music events redraw the
	 * rows.
	 */
	boolean handleNotifaction = false;
	
	
	private Subscriber<MusicPlayEvent> musicPlaySubcriber = new Subscriber<MusicPlayEvent>() {

		@Override
		public void onEvent(MusicPlayEvent event) {
			// The adapter is redrawn for a music event only while handleNotifaction is set and an
			// adapter exists.
			if (OtherHomeActivity.this.handleNotifaction
					&& adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onPause() {
		handleNotifaction = true;
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		handleNotifaction = false;
	}
}
