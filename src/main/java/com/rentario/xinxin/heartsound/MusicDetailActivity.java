/*
 * Shows one music search result as a header (cover, singer-song title, album, lyric preview, play
 * button) above a comment list, and lets the user post comments. processLogic reads the intent
 * extras, fills the header, fetches a missing lyric or cover through MySearchService, and sends a
 * QueryMusicComment request. msgHandler receives that reply, puts the server's comments at the
 * top, then calls getData, which appends pages of search-service comments; each pull from the end
 * asks for the next page. Posting sends AddMusicComment, and a successful reply adds the typed
 * text as the newest comment.
 */
package com.rentario.xinxin.heartsound;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dortanor.wishapi.http.MySearchService;
import cn.dortanor.wishapi.music.MusicComment;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.pritenix.view.MyToast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.AddMusicCommentReq;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.QueryMusicCommentReq;
import com.net.protocol.QueryMusicCommentRsp;
import com.net.protocol.Request;
import com.net.protocol.WishMsg_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.UserComment;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * setListener and processLogic both use the injected views, so loadViewLayout must run before
 * either of them.
 */
public class MusicDetailActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.edit_content)
	EditText edit_content;
	@InjectView(R.id.listview)
	PullToRefreshListView listview;
	@InjectView(R.id.btn_send)
	Button btn_send;
	// 搜索结果的数据
	private MusicSearchResult music;
	private CommentAdapter adapter;
	private TextView tv_song;
	private TextView tv_song_album;
	private TextView tv_song_lrc;
	private SimpleDraweeView iv_singer;
	private ImageView iv_play;
	/**
	 * Page of search-service comments most recently requested: set to 1 in processLogic, raised by
	 * each pull refresh, and lowered again when a later page fails.
	 */
	private int currentPage;
	private final int PAGE_SIZE = 20;

	/**
	 * datetime of the first comment on page 1 of the search-service results; together with
	 * lastServerTime it gives the shift applied to those comments' times.
	 */
	private long lastestTime;
	/**
	 * datetime of the first comment in the server's query reply; stays 0 until that reply carries
	 * at least one comment.
	 */
	private long lastServerTime;

	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");


	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_music_movie_detail);
		// Must follow setContentView, because the @InjectView fields are looked up in the layout
		// just set.
		ButterKnife.inject(this);
	}

	@Override
	protected void setListener() {
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// currentPage is raised before the request, and getData's onFailed lowers it
				// again, so a failed pull retries the same page next time.
				currentPage++;
				getData(currentPage);
			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 1) {
					listview.getRefreshableView().getChildAt(firstVisibleItem);
				}
			}
		});

		listview.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list hides the keyboard; returning false still lets the list
				// scroll and handle clicks.
				hideKeyboard();
				return false;
			}
		});
	}

	@Override
	protected void initHeadTitle() {
		this.setHeadLeftText(R.string.str_empty);
		setTitle("音乐详情");

	}

	private String lrc;
	private int serverId;

	@Override
	protected void processLogic() {
		// Pulling stays off until page 1 of comments arrives with data, at which point getData
		// switches the list to PULL_FROM_END.
		PullToRefreshBase.Mode mode =  PullToRefreshBase.Mode.DISABLED; 
		listview.setMode(mode);
		music = (MusicSearchResult) getIntent().getParcelableExtra("music");
		lrc = getIntent().getStringExtra("lyric");
		// serverId is 0 when the extra is absent; it is sent as sceneID and passed on to
		// MusicRelateWishActivity.
		serverId = getIntent().getIntExtra("id", 0);
		View header = View.inflate(getApplicationContext(), R.layout.music_detail_header_view, null);
		iv_play = (ImageView) header.findViewById(R.id.iv_play);
		iv_singer = (SimpleDraweeView) header.findViewById(R.id.iv_singer);
		tv_song = (TextView) header.findViewById(R.id.tv_song);
		tv_song_album = (TextView) header.findViewById(R.id.tv_song_album);
		tv_song_lrc = (TextView) header.findViewById(R.id.tv_song_lrc);

		// 如果正在播放此音乐，点击暂停
		if (music.getId().equals(MyApplication.musicId)) {
			// The pause icon is shown only when MyApplication.musicId matches this result's id.
			iv_play.setImageResource(R.drawable.ic_music_pause);
		} else {
			iv_play.setImageResource(R.drawable.ic_music_play);
		}	

		tv_song_lrc.setOnClickListener(this);
		header.findViewById(R.id.tv_relate_wish).setOnClickListener(this);
		iv_play.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		if (music != null) {
			iv_singer.setImageURI(Uri.parse(music.albumImageUrl == null ? "" : music.albumImageUrl));
			tv_song.setText(String.format("%s-%s", music.singerName, music.songName));
			tv_song_album.setText(String.format("专辑:《%s》", music.albumName));
			// 歌词
			if (TextUtils.isEmpty(lrc) || TextUtils.isEmpty(music.albumImageUrl)) {
				tv_song_lrc.setText("加载中...");
				MySearchService.searchMusicAttach(music, new MySearchService.GetMusicAttachCallBack() {

					@Override
					public void onSuccess(MusicSearchResult m, final String lyric, String relate, final String album) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (!TextUtils.isEmpty(lyric)) {
									lrc = lyric;
									tv_song_lrc.setText(lrc);
									music.albumImageUrl = album;
									iv_singer.setImageURI(Uri.parse(music.albumImageUrl == null ? "" : music.albumImageUrl));
								}
							}
						});

					}

					@Override
					public void onFailed(MusicSearchResult music) {
					}
				});
			} else {
				tv_song_lrc.setText(lrc);
			}
		}
		// The header is added as non-selectable and sits ahead of all adapter rows in the inner
		// ListView.
		listview.getRefreshableView().addHeaderView(header, null, false);
		adapter = new CommentAdapter(getApplicationContext(), new ArrayList<UserComment>());
		listview.setAdapter(adapter);

		// Server comments are requested first (operateType 1, empty aidFilter, null track fields
		// sent as empty strings). msgHandler calls getData only after this reply or its timeout,
		// so the two sources load one after the other.
		QueryMusicCommentReq req = new QueryMusicCommentReq.Builder()
				.aidFilter(ByteString.encodeUtf8(""))
				.operateType(1)
				.musicID(ByteString.encodeUtf8(music.musicID == null ? "" : music.musicID))
				.sceneID(serverId)
				.singerName(ByteString.encodeUtf8(music.singerName == null ? "" : music.singerName))
				.songName(ByteString.encodeUtf8(music.songName == null ? "" : music.songName))
				.albumName(ByteString.encodeUtf8(music.albumName == null ? "" : music.albumName))
				.userID(ByteString.encodeUtf8(CSession.getInst().getUuid())).build();
		Request request = new Request.Builder().setExtension(Protocol.queryMusicCommentReq, req).build();
		sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_QueryMusicComment.getValue(), request, msgHandler);
		// msgHandler passes currentPage to getData, so this value decides which search-service
		// page loads first.
		currentPage = 1;
	}

	/**
	 * Fetches one page of PAGE_SIZE comments from MySearchService and appends it to the adapter.
	 * The refresh spinner is ended on both success and failure.
	 */
	private void getData(final int pageNum) {
		TMLog.e(TAG, "getData:" + pageNum);
		MySearchService.getMusicComment(music, pageNum, PAGE_SIZE, new MySearchService.GetMusicCommentCallBack() {

			@Override
			public void onSuccess(MusicSearchResult music, int page, int limit, final List<MusicComment> data) {
				// A reply for any page other than the one this call asked for is dropped, and
				// nothing is shown once the activity is finishing.
				if (page == pageNum) {
					if (!isFinishing()) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								TMLog.e(TAG, "getMusicComment success,page=" + pageNum);
								listview.onRefreshComplete();
								final List<UserComment> comments = DataUtil.parseMusicComment(data);
								if (comments != null && comments.size() > 0) {
									// Only page 1 turns on pull-from-end and records lastestTime,
									// so every later page is shifted by the same amount. An empty
									// or null first page leaves pulling disabled.
									if(pageNum == 1){
										listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
										
										lastestTime =comments.get(0).datetime;
									}
									try {
										// Example: if page 1's first comment is at 1,000,000 ms
										// and the server's is at 940,000, dif is 60,000 and every
										// search-service comment is shown 60,000 ms earlier.
										// Because abs is used, the shift is always subtracted.
										// Copies carry only comment, datetime, headimg and
										// nickname.
										if (lastestTime != 0 && lastServerTime != 0) {
											long dif = Math.abs(lastestTime - lastServerTime);
											List<UserComment> list = new ArrayList<UserComment>();
											for (UserComment c : comments) {
												UserComment comment = new UserComment();
												comment.comment = c.comment;
												comment.datetime = c.datetime-dif;
												comment.headimg = c.headimg;
												comment.nickname = c.nickname;
												list.add(comment);
											}
											adapter.addList(list);
											adapter.notifyDataSetChanged();
										}
										else{
											adapter.addList(comments);
											adapter.notifyDataSetChanged();
										}
									} catch (Exception e) {
										// An exception is only logged, and that page is not added.
										TMLog.e(TAG, e);
									}
									
								}
							}
						});
					}
				}
			}

			@Override
			public void onFailed(MusicSearchResult music, int page, int limit) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						TMLog.e(TAG, "getMusicComment onFailed");
						// currentPage is lowered only when it still equals the failed page and
						// that page is above 1; a failed page 1 keeps currentPage at 1.
						if (pageNum > 1 && currentPage == pageNum) {
							currentPage = pageNum - 1;
						}
						listview.onRefreshComplete();
					}
				});
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_relate_wish:
			Intent intent = new Intent(getApplicationContext(), MusicRelateWishActivity.class);
			intent.putExtra("id", serverId);
			intent.putExtra("music", music);
			startActivity(intent);
			break;
		case R.id.tv_song_lrc:
			// With no lyric yet, it is fetched behind the progress dialog. MusicLyricActivity
			// opens only when a non-empty lyric arrives; an empty one just closes the dialog.
			if (TextUtils.isEmpty(lrc)) {
				progressDialog.show();
				MySearchService.searchMusicAttach(music, new MySearchService.GetMusicAttachCallBack() {

					@Override
					public void onSuccess(MusicSearchResult m, final String lyric, String relate, final String album) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
								if (TextUtils.isEmpty(lyric)) {
									return;
								}
								lrc = lyric;
								tv_song_lrc.setText(lrc);
								music.albumImageUrl = album;
								Intent lyricIntent = new Intent(getApplicationContext(), MusicLyricActivity.class);
								lyricIntent.putExtra("lyric", lrc);
								lyricIntent.putExtra("music", music);
								startActivity(lyricIntent);
							}
						});

					}

					@Override
					public void onFailed(MusicSearchResult music) {
						progressDialog.dismiss();
						MyToast.show("歌词下载失败，请稍后再试");
					}
				});
			} else {
				intent = new Intent(getApplicationContext(), MusicLyricActivity.class);
				intent.putExtra("lyric", lrc);
				intent.putExtra("music", music);
				startActivity(intent);
			}
			break;

		case R.id.iv_play:
			// There are three cases: this track is playing, so pause; no file URL yet, so resolve
			// one through MyApplication and then play; or play the known URL directly. Both play
			// paths set RESULT_OK on this activity.
			if (music.getId().equals(MyApplication.musicId)) {
				// 如果正在播放此音乐，点击暂停
				MyApplication.pause();
				iv_play.setImageResource(R.drawable.ic_music_play);
			} else if (TextUtils.isEmpty(music.musicFileUrl)) {// 如果没有歌曲url，获取url
				MyApplication.getInst().getMusicFileUrl(music.songAlt, music.musicID, new MyApplication.OnGetMusicCallBack() {

					@Override
					public void onSuccess(String songAlt, final String musicFileUrl) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Storing the resolved URL means the next tap takes the
								// direct-play branch.
								music.musicFileUrl = musicFileUrl;
								iv_play.setImageResource(R.drawable.ic_music_pause);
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
			} else {
				iv_play.setImageResource(R.drawable.ic_music_pause);
				setResult(Activity.RESULT_OK);
				MyApplication.play(music.musicFileUrl, music.musicID, music.songName);
			}
			break;
		case R.id.btn_send:
			// The text is trimmed, so whitespace-only input is refused with a toast. The progress
			// dialog then stays up until msgHandler sees the add reply, an error, or a timeout.
			String content = edit_content.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				MyToast.show("请输入评论内容");
				return;
			}
			progressDialog.show();
			AddMusicCommentReq req = new AddMusicCommentReq.Builder()
					.albumName(ByteString.encodeUtf8(music.albumName == null ? "" : music.albumName))
					.comment(ByteString.encodeUtf8(content))
					.musicID(ByteString.encodeUtf8(music.musicID == null ? "" : music.musicID)).sceneID(serverId)
					.singerName(ByteString.encodeUtf8(music.singerName == null ? "" : music.singerName))
					.songName(ByteString.encodeUtf8(music.songName == null ? "" : music.songName))
					.userID(ByteString.encodeUtf8(CSession.getInst().getUuid())).build();

			Request request = new Request.Builder().setExtension(Protocol.addMusicCommentReq, req).build();
			sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_AddMusicComment.getValue(), request, msgHandler);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles replies and timeouts only for the two WishMsg subcommands accepted by match.
	 */
	private MessageHandler msgHandler = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			// When an add times out, only the dialog is closed. When a query times out, the server
			// comments are skipped and the search-service page loads anyway.
			if (msg.getCmd() == Business.CMD_WishMsg.getValue() && msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_AddMusicComment.getValue()) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
			} else if (msg.getCmd() == Business.CMD_WishMsg.getValue()
					&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryMusicComment.getValue()) {
				getData(currentPage);
			}

		}

		@Override
		public void onMessage(XinXinMessage msg) {
			if (!isFinishing()) {
				Request req = msg.getData();
				// errcode 0 means success.
				if (req.errcode.intValue() == 0) {
					// 获取数据成功
					if (msg.getCmd() == Business.CMD_WishMsg.getValue()
							&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryMusicComment.getValue()) {
						// The server's comments go to the top through addFirst, and the first one
						// sets lastServerTime. getData runs whether or not this list was empty.
						QueryMusicCommentRsp rsp = req.getExtension(Protocol.queryMusicCommentRsp);
						final List<UserComment> list = DataUtil.parseMusicCommentOfServer(rsp.musicCommentInfo);
						if (list != null && list.size() > 0) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									lastServerTime = list.get(0).datetime;
									adapter.addFirst(list);
									adapter.notifyDataSetChanged();
								}
							});
						}
						getData(currentPage);
					} else if (msg.getCmd() == Business.CMD_WishMsg.getValue()
							&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_AddMusicComment.getValue()) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
								// The comment is built from the current edit box text, not from
								// the text sent. It is stamped with the local time and the
								// session's avatar and nick, and the box is cleared afterwards.
								String content = edit_content.getText().toString().trim();
								UserComment comment = new UserComment();
								comment.comment = content;
								comment.datetime = System.currentTimeMillis();
								comment.headimg = CSession.getInst().getHeadUrl();
								comment.nickname = CSession.getInst().getmNick();
								adapter.addFirstItem(comment);
								adapter.notifyDataSetChanged();
								edit_content.setText(null);
							}
						});
					}

				} else {
					// On a server error, an add closes the dialog and a query still loads
					// search-service comments; either way the server's errmsg is shown as a toast.
					if (msg.getCmd() == Business.CMD_WishMsg.getValue()
							&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_AddMusicComment.getValue()) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
							}
						});
					} else if (msg.getCmd() == Business.CMD_WishMsg.getValue()
							&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryMusicComment.getValue()) {
						getData(currentPage);
					}

					MyToast.show(req.errmsg.utf8());
				}
			}
		}

		@Override
		public boolean match(int command, int subcmd) {
			return (command == Business.CMD_WishMsg.getValue() && (subcmd == WishMsg_subcmd_types.SUBCMD_QueryMusicComment.getValue() || subcmd == WishMsg_subcmd_types.SUBCMD_AddMusicComment
					.getValue()));
		}
	};

	@Override
	public void finish() {
		super.finish();
		// Every exit from this screen plays the same static/slide-right-out animation.
		overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
	}

}
