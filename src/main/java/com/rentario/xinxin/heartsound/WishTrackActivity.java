/*
 * Shows the progress of one pushed wish, read from the intent extra KEY_WISH_PUSH: a header with
 * match and reply counts and a countdown, a paged list of tracks, and a footer with the user's own
 * profile. processLogic reads the push, starts a one-second Timer whose ticks reach mHandler on
 * the main thread, and triggers a refresh. Each refresh sets wishTrackReq.operateType and calls
 * requestData; the reply reaches msgHandler, which replaces, prepends or appends tracks in the
 * adapter. The stop button sends a finish request. Its reply, like the countdown reaching zero,
 * clears the user's push flag and closes the screen after five seconds.
 */
package com.rentario.xinxin.heartsound;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;
import cn.pritenix.view.dialog.CustomDialog;

import com.easemob.chat.EMMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.FinishPushingWishReq;
import com.net.protocol.Protocol;
import com.net.protocol.QueryWishPushTracksReq;
import com.net.protocol.QueryWishPushTracksRsp;
import com.net.protocol.Request;
import com.net.protocol.WishMsg_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPushMsg;
import com.rentario.xinxin.domain.WishTrack;
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.pickup.CurrentWishDeleteEvent;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.StringUtil;
import com.rentario.xinxin.util.TimeUtils;
import com.rentario.xinxin.util.UIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okio.ByteString;

public class WishTrackActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.btn_stop)
	ImageView btn_stop;// 结束
	@InjectView(R.id.title_bar)
	ImageView title_bar;
	@InjectView(R.id.listview)
	PullToRefreshListView ptrLv;
	/**
	 * Inflated in loadViewLayout but attached to the list only when a track reply arrives; the
	 * header holds the counts and countdown text, the footer the user's own profile.
	 */
	private View header;
	private View footer;
	private WishTrackReq wishTrackReq;
	private WishTrackAdapter adapter;
	/**
	 * Request code that ties onActivityResult to the detail screen opened by onHeadRightButton.
	 */
	private final int REQ_WISH_DETAIL = 201;
	/**
	 * Set when a page comes back shorter than the page size or an append returns nothing; after
	 * that, a pull from the start asks for newer items (operateType 2) instead of a full reload.
	 */
	private boolean isLoadFinish = false;// 是否读完
	/**
	 * When true, finish hands the current pushMsg back to the caller under KEY_WISH_PUSH.
	 */
	private boolean needReturn = false;
	private WishPushMsg pushMsg;
	private Timer timer;
	private TimerTask task;
	private final int MSG_TIMER = 101;
	/**
	 * Seconds left in the push; computed in setBasic and lowered by one on each timer tick.
	 */
	private int periodSecond;
	/**
	 * True between onResume and onPause; it only decides whether the end-of-push toast is shown.
	 */
	private boolean isFocus;

	@Override
	protected void onResume() {
		super.onResume();
		isFocus = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isFocus = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A closed screen's countdown must not run on and end a later push when it reaches 0.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	/**
	 * Created while the activity is built, so ticks posted from the Timer's background thread are
	 * handled here on the main thread, where the views may be changed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMER:
				// Example: with 125 seconds left, the first tick arrives at once and leaves 124;
				// once the value is 1, the next tick reaches 0 and runs the end branch.
				periodSecond--;
				if (periodSecond <= 0) {
					// Timer and task are both stopped and cleared, so no more ticks arrive after
					// the end state is shown.
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (task != null) {
						task.cancel();
						task = null;
					}
					// Clears the app-wide push flag and marks the local copy with status 3, the
					// value processLogic also uses for an expired push.
					MyApplication.getInst().user.hasPushWish = false;
					pushMsg.pushStatus = 3;
					tv_time.setText("配对结束");
					if(isFocus) {
						MyToast.show("心声配对结束，即将回到首页");
					}
					// Finishes the screen after 5000 ms, and the ended text stays visible until
					// then.
					mHandler.postDelayed(new Runnable() {
						public void run() {
							finish();
						}
					}, 5000);
				} else {

					// Otherwise the label shows the remaining seconds, formatted by TimeUtils and
					// appended to a prefix in the big yellow style.
					String timeDesc = TimeUtils.getTimeDesc(
							getApplicationContext(), periodSecond);
					SpannableString span = UIUtils
							.getAppendSpannableString(getApplicationContext(),
									"配对", timeDesc, R.style.font_big_yellow);
					tv_time.setText(span);
				}
				break;

			default:
				break;
			}
		}
	};
	TextView tv_receive_count;
	TextView tv_chat_count;
	TextView tv_time;
	SimpleDraweeView iv_head_mine;
	TextView tv_nick_mine;
	TextView tv_location_mine;
	TextView tv_mine_time;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_wish_track);
		ButterKnife.inject(this);
		header = View.inflate(getApplicationContext(), R.layout.wish_track_header, null);
		tv_receive_count = (TextView) header
				.findViewById(R.id.tv_receive_count);
		tv_chat_count = (TextView) header.findViewById(R.id.tv_chat_count);
		tv_time = (TextView) header.findViewById(R.id.tv_time);
		footer = View.inflate(getApplicationContext(), R.layout.wish_track_footer, null);
		iv_head_mine = (SimpleDraweeView) footer.findViewById(R.id.iv_head);
		tv_nick_mine = (TextView) footer.findViewById(R.id.tv_nick);
		tv_location_mine = (TextView) footer.findViewById(R.id.tv_location);
		tv_mine_time = (TextView) footer.findViewById(R.id.tv_time);

		// A null head URL becomes an empty string, so Uri.parse always receives a value.
		iv_head_mine.setImageURI(Uri.parse(CSession.getInst().getHeadUrl() == null ? ""
				: CSession.getInst().getHeadUrl()));
		iv_head_mine.setOnClickListener(this);
		// The footer's city falls back from the current location to the user's saved location, and
		// then to a fixed placeholder text.
		if (MyApplication.getInst().currentLocation != null) {
			tv_location_mine.setText(MyApplication.getInst().currentLocation.city);
		} else {
			if (MyApplication.getInst().user.location != null) {
				tv_location_mine.setText(MyApplication.getInst().user.location.city);
			} else {
				tv_location_mine.setText("火星");
			}
		}
	}

	@Override
	protected void setListener() {
		// Each pull picks the operateType that requestData sends: 1 reloads the first page, 2
		// fetches newer items shown on top, and 3 fetches the next page at the bottom.
		ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = ptrLv.getMode();
				// With only pull-from-start enabled, this is a full reload until the end has been
				// reached; after that, only newer items are requested.
				if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
					wishTrackReq.operateType = isLoadFinish ? 2 : 1;
					requestData();
				} else if (mode == PullToRefreshBase.Mode.BOTH) {
					// In BOTH mode, a visible header shows that the top was pulled (2); otherwise
					// the bottom was pulled (3).
					if (ptrLv.isHeaderShown()) {
						wishTrackReq.operateType = 2;
						requestData();
					} else {
						wishTrackReq.operateType = 3;
						requestData();
					}
				} else {
					wishTrackReq.operateType = 3;
					requestData();
				}
			}
		});
		title_bar.setOnClickListener(this);
		btn_stop.setOnClickListener(this);
	}

	/**
	 * Builds a track query from the session user id, the wish id, the last aidFilter returned by
	 * the server and the current operateType; msgHandler receives the reply.
	 */
	private void requestData() {
		QueryWishPushTracksReq req = new QueryWishPushTracksReq.Builder()
				.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.wishID(pushMsg.wish.id)
				.aidFilter(ByteString.encodeUtf8(wishTrackReq.aidFilter))
				.operateType(wishTrackReq.operateType).build();
		Request request = new Request.Builder()
				.setExtension(Protocol.queryWishPushTracksReq, req).build();
		sendRequest(
				Business.CMD_WishMsg.getValue(),
				(short) WishMsg_subcmd_types.SUBCMD_QueryWishPushTracks
						.getValue(), request, msgHandler);
	}

	@Override
	protected void processLogic() {
		// Starts with only pull-from-start enabled, so the first load cannot be a bottom pull.
		ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pushMsg = getIntent().getParcelableExtra("KEY_WISH_PUSH");
		if (pushMsg != null) {
			// 是否已经过期
			if (pushMsg.pushStatus == 1
					&& pushMsg.pushEndTime <= System.currentTimeMillis()) {
				// An active push (status 1) whose end time has passed is rewritten to status 3, so
				// setBasic shows the ended text instead of starting a countdown.
				pushMsg.pushStatus = 3;
			}

			setBasic();
		}
		// Paging state starts with an empty aidFilter and operateType 1 before the first query.
		wishTrackReq = new WishTrackReq();
		wishTrackReq.aidFilter = "";
		isLoadFinish = false;
		wishTrackReq.operateType = 1;
		// The delayed autoRefresh fires onRefresh; because the mode is pull-from-start and
		// isLoadFinish is false, it sends the first request with operateType 1.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				ptrLv.autoRefresh();
			}
		}, 300);
	}

	/**
	 * Fills the header counts and the footer's start time from pushMsg, then starts the countdown
	 * for status 1 or shows the ended text for any other status.
	 */
	private void setBasic() {
		tv_chat_count.setText(UIUtils.getNumberSpan("", pushMsg.chatCount,
				"人回应", "#31C17C"));
		tv_receive_count.setText(UIUtils.getNumberSpan("配对", pushMsg.pushCount,
				"人", "#FF6666"));
		tv_mine_time.setText(TimeUtils.getTimeDesc(new Date(
				pushMsg.pushBeginTime)));
		if (pushMsg.pushStatus == 1) {
			// Example: an end time 90,500 ms from now gives 90 seconds, because the integer
			// division drops the remainder.
			periodSecond = (int) ((pushMsg.pushEndTime - System
					.currentTimeMillis()) / 1000);
			// Any earlier timer and task are cancelled first, so repeated calls never leave two
			// countdowns lowering periodSecond.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (task != null) {
				task.cancel();
				task = null;
			}
			timer = new Timer();
			task = new TimerTask() {

				@Override
				public void run() {
					mHandler.sendEmptyMessage(MSG_TIMER);
				}
			};
			// With a delay of 0 and a period of 1000 ms, the first tick comes at once and then one
			// comes each second.
			timer.schedule(task, 0, 1000);
		} else {
			tv_time.setText("配对结束");
		}
	}

	/**
	 * Opens the profile of a track's viewer, built as a UserDetail from the track's fields; index
	 * is a position in the adapter's data.
	 */
	private WishTrackAdapter.OnWishTrackItemClick callback = new WishTrackAdapter.OnWishTrackItemClick() {

		@Override
		public void onHeadClick(int index) {
			WishTrack track = (WishTrack) adapter.getData().get(index);
			UserDetail detail = new UserDetail();
			detail.headUrl = track.headimg;
			detail.id = track.viewerUID;
			detail.nickName = track.nickname;
			detail.location = new MyLocation();
			detail.location.latitude = track.latitude;
			detail.location.longitude = track.longitude;
			detail.location.city = track.city;
			Intent intent = new Intent(getApplicationContext(),
					OtherHomeActivity.class);
			intent.putExtra("user_detail", detail);
			startActivity(intent);
		}

	};

	private void addFooterIfNeed(QueryWishPushTracksRsp rsp,
			List<WishTrack> tracks) {
		// A page shorter than the page size is the last one. For example, 7 items with a page size
		// of 20 ends loading, adds the footer and turns off the bottom pull; a full page allows
		// pulling from both ends.
		if (rsp.dataSize < rsp.pageSize) {
			isLoadFinish = true;
			addFooter();
			ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			ptrLv.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	private void addFooter() {
		// The footer is added only while the list holds at most one footer view, so repeated calls
		// do not stack it. The adapter is detached and reattached around addFooterView because
		// older ListView versions accept footers only before an adapter is set.
		if (ptrLv.getRefreshableView().getFooterViewsCount() <= 1) {
			ptrLv.getRefreshableView().setAdapter(null);
			ptrLv.getRefreshableView().addFooterView(footer, null, false);
			ptrLv.getRefreshableView().setAdapter(adapter);
		}
	}

	/**
	 * Builds a command chat message to run_ plus the viewer id, carrying the wish data and the
	 * sender's profile; the action code picks the notice text, and an unlisted code leaves the
	 * text empty.
	 */
	private EMMessage createCmdMessage(WishTrack track, int action) {
		WishMsg msg = new WishMsg();
		// Location comes from the current fix when one is known, otherwise from the wish's own
		// location.
		if (MyApplication.getInst().currentLocation != null) {
			msg.city = MyApplication.getInst().currentLocation.city;
			msg.latitude = MyApplication.getInst().currentLocation.latitude;
			msg.longitude = MyApplication.getInst().currentLocation.longitude;
		} else {
			msg.city = pushMsg.wish.city;
			msg.latitude = pushMsg.wish.latitude;
			msg.longitude = pushMsg.wish.longitude;
		}
		msg.gender = CSession.getInst().getGender();
		msg.nickname = CSession.getInst().getmNick();
		msg.headUrl = CSession.getInst().getHeadUrl();
		msg.id = pushMsg.wish.id;
		msg.uid = pushMsg.wish.uid;
		msg.picInfo = pushMsg.wish.picInfo;
		msg.musicInfo = pushMsg.wish.musicInfo;
		msg.type = pushMsg.wish.type;
		msg.sceneText = pushMsg.wish.sceneText;
		String content = "";
		switch (action) {
		case 10001:
			content = String.format("%s戳了你一下", msg.nickname);
			break;
		case 10002:
			content = String.format(msg.gender == 1 ? "%s感谢你转发他的消息"
					: "%s感谢你转发她的消息", msg.nickname);
			break;
		case 10003:
			content = String.format("%s觉得跟你聊天很开心", msg.nickname);
			break;
		default:
			break;
		}
		EMMessage emMsg = DataUtil.creCmdWishMessage(msg, content,
				String.format("run_%s", track.viewerUID), action);
		emMsg.setAttribute("headimg", msg.headUrl);
		emMsg.setAttribute("nickname", msg.nickname);
		emMsg.setAttribute("sex", msg.gender);
		emMsg.setAttribute("city", msg.city);
		// For a numeric viewer id strictly between 9900000 and 9999999, the message also goes to
		// DataUtil.reportMsg with an extra map holding the user's profile and the wish as JSON;
		// each key is added only when its source is available.
		if (StringUtil.isInteger(track.viewerUID)) {
			int uid = Integer.valueOf(track.viewerUID);
			if (uid > 9900000 && uid < 9999999) {
				HashMap<String, Object> ext = new HashMap<String, Object>();
				if (MyApplication.getInst().currentLocation != null) {
					ext.put("city", MyApplication.getInst().currentLocation.city);
				}
				if (MyApplication.getInst().user != null) {
					ext.put("nickname", MyApplication.getInst().user.nickName);
					ext.put("headimg", MyApplication.getInst().user.headUrl);
					ext.put("user_id", MyApplication.getInst().user.id);
					ext.put("sex",
							String.valueOf(MyApplication.getInst().user.sex));
				}
				Gson gson = new Gson();
				WishMsg wish = DataUtil.pushWish2Wish(pushMsg);
				if (wish != null) {
					ext.put("wish", gson.toJson(wish));
				}
				DataUtil.reportMsg(emMsg, ext);
			}
		}
		return emMsg;
	}

	/**
	 * Handles replies for the two WishMsg subcommands accepted by match; both callbacks return
	 * early once the activity is finishing, and switch to the UI thread before touching views.
	 */
	private MessageHandler msgHandler = new MessageHandler() {
		public void onTimeout(final XinXinMessage msg) {
			if (isFinishing()) {
				return;
			}
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// A timed-out track query only stops the refresh spinner; a timed-out stop
					// request hides the progress dialog and closes the screen.
					if ( msg.getCmd() == Business.CMD_WishMsg.getValue()
							&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryWishPushTracks
							.getValue()) {
						ptrLv.onRefreshComplete();
					} else if ( msg.getCmd() == Business.CMD_WishMsg.getValue()
							&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_FinishPushingWish
							.getValue()) {
						progressDialog.dismiss();
						finish();
					}
				}
			});

		}

		public boolean match(int command, int subcmd) {
			return command == Business.CMD_WishMsg.getValue()
					&& (subcmd == WishMsg_subcmd_types.SUBCMD_QueryWishPushTracks
							.getValue() || subcmd == WishMsg_subcmd_types.SUBCMD_FinishPushingWish
							.getValue());
		}

		public void onMessage(final XinXinMessage msg) {
			if (isFinishing()) {
				return;
			}
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Request req = (Request) msg.getData();
					if (req.errcode == 0) {
						if ( msg.getCmd() == Business.CMD_WishMsg.getValue()
								&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryWishPushTracks
								.getValue()) {
							ptrLv.onRefreshComplete();
							QueryWishPushTracksRsp rsp = req
									.getExtension(Protocol.queryWishPushTracksRsp);
							// The server's aidFilter is kept and sent back with the next query.
							wishTrackReq.aidFilter = rsp.aidFilter.utf8();
							// Counts are refreshed only for operateType 1 and 2, the requests that
							// load the top of the list.
							if (wishTrackReq.operateType <= 2) {
								pushMsg.pushCount = rsp.readCount;
								pushMsg.chatCount = rsp.chatCount;
								tv_chat_count.setText(UIUtils.getNumberSpan("",
										pushMsg.chatCount, "人回应","#31C17C"));
								tv_receive_count.setText(UIUtils
										.getNumberSpan("配对", pushMsg.pushCount,
												"人","#FF6666"));
							}
							List<WishTrack> tracks = DataUtil
									.parseWishTrackList(rsp.wishTracksInfo);
							if (tracks != null && tracks.size() > 0) {
								// The first non-empty reply attaches the header and creates the
								// adapter, whatever the operateType; later replies reload, prepend
								// or append according to operateType.
								if (adapter == null) {
									if (ptrLv.getRefreshableView()
											.getHeaderViewsCount() <= 1) {
										ptrLv.getRefreshableView()
												.addHeaderView(header, null,
														false);
									}
									adapter = new WishTrackAdapter(
											getApplicationContext(), tracks,
											callback);
									ptrLv.getRefreshableView().setAdapter(
											adapter);
									addFooterIfNeed(rsp, tracks);
								} else if (wishTrackReq.operateType == 1) {
									adapter.setData(tracks);
									addFooterIfNeed(rsp, tracks);
								} else if (wishTrackReq.operateType == 2) {
									// Prepending newer items leaves the end-of-list state and the
									// footer unchanged.
									adapter.addFirst(tracks);
								} else if (wishTrackReq.operateType == 3) {
									adapter.addMore(tracks);
									addFooterIfNeed(rsp, tracks);
								}
								adapter.notifyDataSetChanged();

							} else {
								// An empty reply still sets up the header and adapter, so the
								// footer can be shown; an empty append also ends loading.
								if (adapter == null) {
									ptrLv.getRefreshableView().addHeaderView(
											header, null, false);
									adapter = new WishTrackAdapter(
											getApplicationContext(),
											new ArrayList<WishTrack>(), callback);
									ptrLv.getRefreshableView().setAdapter(
											adapter);
								}
								if (wishTrackReq.operateType == 3) {
									ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
									isLoadFinish = true;
									addFooter();
								} else {
									addFooter();
								}
							}
						} else if ( msg.getCmd() == Business.CMD_WishMsg.getValue()
								&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_FinishPushingWish
								.getValue()) {
							// Stopping succeeded: the screen shows the same end state as when the
							// countdown reaches zero, sets RESULT_OK, stops the countdown and
							// closes after 5000 ms.
							progressDialog.dismiss();
							MyApplication.getInst().user.hasPushWish = false;
							tv_time.setText("配对结束");
							if(isFocus) {
							    MyToast.show("心声配对结束，即将回到首页");
							}
							setResult(RESULT_OK);
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							if (task != null) {
								task.cancel();
								task = null;
							}
							mHandler.postDelayed(new Runnable() {
								public void run() {
									finish();
								}
							}, 5000);
						}
					} else {
						if ( msg.getCmd() == Business.CMD_WishMsg.getValue()
								&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryWishPushTracks
								.getValue()) {
							ptrLv.onRefreshComplete();
							if (adapter != null
									&& adapter.getData().size() > 0) {
								// 加载更多失败
							}
						} else if ( msg.getCmd() == Business.CMD_WishMsg.getValue()
								&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_FinishPushingWish
								.getValue()) {
							progressDialog.dismiss();
						}
						// Error 171 shows the deleted-wish message and returns KEY_IS_DEL to the
						// caller; any other error shows the server's tip text.
						if (req.errcode == 171) {
							MyToast.show("该心声已被删除");
							Intent data = new Intent();
							data.putExtra("KEY_IS_DEL", true);
							setResult(RESULT_OK, data);
							finish();
						} else {
							MyToast.show(req.tipmsg.utf8());
						}
					}
				}
			});

		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar:
			finish();
			break;
		case R.id.btn_stop:
			// Stopping asks for confirmation first; only the OK button sends the request, and
			// msgHandler handles its reply or timeout.
			CustomDialog dialog = new CustomDialog(context);
			dialog.setTitle("是否结束推送？");
			dialog.setOkText(getString(R.string.str_ok));
			dialog.setCancleText(getString(R.string.str_cancle));
			dialog.setCallback(new CustomDialog.CustomDialogCallBack() {

				@Override
				public void clickOkButton() {
					progressDialog.show();
					FinishPushingWishReq req = new FinishPushingWishReq.Builder()
							.userID(
									ByteString.encodeUtf8(CSession
											.getInst().getUuid())).build();
					Request request = new Request.Builder().setExtension(
							Protocol.finishPushingWishReq, req).build();
					sendRequest(
							Business.CMD_WishMsg.getValue(),
							WishMsg_subcmd_types.SUBCMD_FinishPushingWish
									.getValue(), request, msgHandler);
				}

				@Override
				public void clickCancelButton() {
				}

				@Override
				public void clickCheckBox(boolean isCheck) {
				}
			});
			dialog.show();
			break;
		// The footer's head image opens the signed-in user's own profile.
		case R.id.iv_head:
			UserDetail detail = MyApplication.getInst().user;
			Intent intent = new Intent(getApplicationContext(),
					OtherHomeActivity.class);
			intent.putExtra("user_detail", detail);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		// needReturn decides whether the caller receives the current pushMsg; the exit animation
		// is set after super.finish.
		if (needReturn) {
			Intent data = new Intent();
			data.putExtra("KEY_WISH_PUSH", pushMsg);
			setResult(RESULT_OK, data);
		}
		super.finish();
		overridePendingTransition(R.anim.push_static, R.anim.push_bottom_out);
	}

	@Override
	protected void onHeadRightButton(View v) {
		// 心声详情
		Intent intent = new Intent(getApplicationContext(), WishActivity.class);
		// Builds the WishMsg for the detail screen from the pushed wish, taking the author fields
		// from the current session.
		WishMsg msg = new WishMsg();
		msg.id = pushMsg.wish.id;
		msg.city = pushMsg.wish.city;
		msg.headUrl = CSession.getInst().getHeadUrl();
		msg.latitude = pushMsg.wish.latitude;
		msg.longitude = pushMsg.wish.longitude;
		msg.gender = CSession.getInst().getGender();
		msg.musicInfo = pushMsg.wish.musicInfo;
		msg.picInfo = pushMsg.wish.picInfo;
		msg.type = pushMsg.wish.type;
		msg.nickname = CSession.getInst().getmNick();
		msg.uid = pushMsg.wish.uid;
		msg.sceneText = pushMsg.wish.sceneText;
		msg.sendTime = pushMsg.wish.sendTime;
		intent.putExtra("key_wish", msg);
		startActivityForResult(intent, REQ_WISH_DETAIL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_WISH_DETAIL && resultCode == RESULT_OK
				&& data != null) {
			// A deletion reported by the detail screen is passed on to this screen's caller with
			// the same data.
			boolean isDel = data.getBooleanExtra("KEY_IS_DEL", false);
			if (isDel) {
				// 是当前推送的心声被删除
				if (pushMsg.pushStatus == 1
						&& pushMsg.pushEndTime <= System.currentTimeMillis()) {
					pushMsg.pushStatus = 3;
				}
				// Expiry is checked again first, and only a push that is still active publishes
				// CurrentWishDeleteEvent.
				if (pushMsg.pushStatus == 1) {
					CurrentWishDeleteEvent event = new CurrentWishDeleteEvent();
					NotificationCenter.defaultCenter().publish(event);
				}
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}
	/**
	 * 将分钟和秒 分别高亮显示
	 * 
	 * @param minute
	 * @param second
	 * @return
	 */
	private SpannableString getMinuteAndSecondSpan(int minute, int second) {
		// Highlights the numbers after a fixed 6-character prefix. For minute 12 and second 5, the
		// minutes span indices 6 to 8 and, after the one-character unit, the seconds span 9 to 10.
		String text = String.format("剩余配对时间%d分%d秒", minute, second);
		SpannableString ss = new SpannableString(text);
		int minuteLen = String.valueOf(minute).length();
		int secondLen = String.valueOf(second).length();
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#19C5AB")), 6,
				6 + minuteLen, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#19C5AB")),
				7 + minuteLen, 7 + minuteLen + secondLen,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
}
