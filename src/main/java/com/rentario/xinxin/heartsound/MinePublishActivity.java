/*
 * Shows a paged list of wish messages for one user, either the wishes they marked or those they
 * published, chosen by the "cmd" intent extra. processLogic sends the first page request, and
 * dataHandler receives the replies for all four wish subcommands and moves to the UI thread. It
 * updates the id window in wishReq and appends rows through processDataLogic. Swiping a row to
 * delete sends an unmark or delete request, and its reply removes the row at deleteIndex. Tapping
 * a row opens WishActivity for a result, and on return the row may be dropped.
 */
package com.rentario.xinxin.heartsound;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;
import cn.pritenix.view.pullrefreshview.PullToRefreshBase;
import cn.pritenix.view.pullrefreshview.PullToRefreshListView;

import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.DeleteMyWishMsgReq;
import com.net.protocol.FavoriteWishReq;
import com.net.protocol.GetFavoriteWishReq;
import com.net.protocol.GetFavoriteWishRsp;
import com.net.protocol.GetWishMsgReq;
import com.net.protocol.GetWishMsgRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.WishInfo;
import com.net.protocol.WishMsg_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;

import java.util.List;

import okio.ByteString;

public class MinePublishActivity extends BaseActivity {
	/**
	 * Mode values read from the "cmd" extra and forwarded to WishActivity; they choose which
	 * requests and titles are used.
	 */
	public static int CMD_USER_MARKED = 101;
	public static int CMD_USER_PUBLISH = 102;
	private MinePublishAdapter adapter;
	/**
	 * Row opened in WishActivity, checked again in onActivityResult to decide whether to drop it.
	 */
	private int lastClickIndex;
	/**
	 * Row whose delete request is in flight; a later swipe-delete overwrites it before the earlier
	 * reply arrives.
	 */
	private int deleteIndex;

	/**
	 * Shared with the adapter; it stays null until the first non-empty page arrives.
	 */
	private List<WishMsg> msgList;
	/**
	 * Holds the minWishMsgID and maxWishMsgID window sent with each page request; each list reply
	 * replaces both bounds.
	 */
	private UserWishReq wishReq = null;
	@InjectView(R.id.listview)
	PullToRefreshListView ptrLv;
	@InjectView(R.id.tv_list_null)
	TextView tv_list_null;


	private String userId;
	private String nickname;

	private MessageHandler dataHandler = new MessageHandler() {

		@Override
		public void onTimeout(final XinXinMessage msg) {
			// Skips UI work once the activity is finishing, since the reply can arrive after the
			// screen closes.
			if (!MinePublishActivity.this.isFinishing()) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						progressDialog.dismiss();
						if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_FavoriteWish
								.getValue()) {
							progressDialog.dismiss();
							MyToast.show(R.string.toast_network_error);
						} else if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_GetFavoriteWish
								.getValue()
								|| msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_GetWishMsg
										.getValue()) {
							// Stops both refresh indicators so a later scroll can trigger another
							// page load.
							ptrLv.onPullDownRefreshComplete();
							ptrLv.onPullUpRefreshComplete();
						}
					}
				});

			}

		}

		@Override
		public boolean match(int command, int subcmd) {
			// Claims only CMD_WishMsg replies carrying one of the four wish subcommands this
			// screen sends.
			return command == Business.CMD_WishMsg.getValue()
					&& (subcmd == WishMsg_subcmd_types.SUBCMD_GetFavoriteWish
							.getValue()
							|| subcmd == WishMsg_subcmd_types.SUBCMD_FavoriteWish
									.getValue()
							|| subcmd == WishMsg_subcmd_types.SUBCMD_GetWishMsg
									.getValue() || subcmd == WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg
								.getValue());
		}

		@Override
		public void onMessage(final XinXinMessage msg) {
			if (!MinePublishActivity.this.isFinishing()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Request req = msg.getData();
						// An errcode of 0 means success; any other value goes to the error branch,
						// which shows the server's errmsg.
						if (req.errcode.intValue() == 0) {
							if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_GetFavoriteWish
									.getValue()) {
								GetFavoriteWishRsp rsp = req
										.getExtension(Protocol.getFavoriteWishRsp);
								// Each returned wish is marked in WishOptionCenter, and the whole
								// center is saved under hugMarkedId so the marks persist.
								if (rsp.wishInfoList != null
										&& rsp.wishInfoList.size() > 0) {
									for (WishInfo wish : rsp.wishInfoList) {
										WishOptionCenter.getInst().mark(wish.ID);
									}
									SharePrefUtil.saveObj(
											SharePrefUtil.hugMarkedId(),
											WishOptionCenter.getInst());
								}
								// The next page continues from the window the reply gives.
								wishReq.maxWishMsgID = rsp.maxWishMsgID;
								wishReq.minWishMsgID = rsp.minWishMsgID;
								processDataLogic(rsp.wishInfoList, rsp.pageSize);
							} else if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_GetWishMsg
									.getValue()) {
								GetWishMsgRsp rsp = req
										.getExtension(Protocol.getWishMsgRsp);
								wishReq.maxWishMsgID = rsp.maxWishMsgID;
								wishReq.minWishMsgID = rsp.minWishMsgID;
								processDataLogic(rsp.wishInfoList, rsp.pageSize);
							} else if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_FavoriteWish
									.getValue()) {
								// This reply answers the actionType 2 request from onDelete; the
								// row's id is unmarked before the row is removed, because removal
								// shifts later rows down by one.
								progressDialog.dismiss();
								MyToast.show("删除成功");
								WishOptionCenter.getInst().unMark(
										msgList.get(deleteIndex).id);
								msgList.remove(deleteIndex);
								adapter.setData(msgList);
								adapter.notifyDataSetChanged();
								// The empty-list text appears when the last row is removed.
								if (msgList.size() == 0) {
									tv_list_null.setVisibility(View.VISIBLE);
								}
								SharePrefUtil.saveObj(
										SharePrefUtil.hugMarkedId(),
										WishOptionCenter.getInst());
							} else if (msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg
									.getValue()) {
								progressDialog.dismiss();
								MyToast.show("删除成功");
								msgList.remove(deleteIndex);
								adapter.setData(msgList);
								adapter.notifyDataSetChanged();
								if (msgList.size() == 0) {
									tv_list_null.setVisibility(View.VISIBLE);
								}
							}
						} else {
							// On failure, both indicators and the dialog are cleared so the screen
							// does not stay stuck loading.
							ptrLv.onPullDownRefreshComplete();
							ptrLv.onPullUpRefreshComplete();
							progressDialog.dismiss();
							MyToast.show(req.errmsg.utf8());
						}
					}

					// A page shorter than pageSize ends paging: with pageSize 20, a reply of 12
					// items turns loading off, and one of 20 keeps it on. The first non-empty page
					// creates the adapter around the list, and later pages append to msgList.
					private void processDataLogic(List<WishInfo> wishs,
							int pageSize) {
						List<WishMsg> list = DataUtil.parseWishMsgList(wishs);
						ptrLv.onPullDownRefreshComplete();
						ptrLv.onPullUpRefreshComplete();
						if (list != null && list.size() > 0) {
							if (list.size() < pageSize) {
								ptrLv.setHasMoreData(false);
							} else {
								ptrLv.setHasMoreData(true);
							}
							if (adapter == null) {
								msgList = list;
								adapter = new MinePublishAdapter(context,
										msgList, menuClick);
								ptrLv.getRefreshableView().setAdapter(adapter);
							} else {
								msgList.addAll(list);
								adapter.setData(msgList);
								adapter.notifyDataSetChanged();
							}
						} else {
							// The empty-list text shows only when no page has ever filled the
							// list; an empty later page just stops further loading.
							progressDialog.dismiss();
							ptrLv.setHasMoreData(false);
							if (adapter == null) {
								tv_list_null.setVisibility(View.VISIBLE);
							}
						}

					}
				});
			}
		}
	};

	/**
	 * Handles the swipe menu's delete action; the row stays until the server reply confirms it.
	 */
	private MinePublishAdapter.OnSwipeMenuClick menuClick = new MinePublishAdapter.OnSwipeMenuClick() {

		@Override
		public void onDelete(int index) {
			progressDialog.show();
			// Recorded before sending because the reply handler removes the row at this index.
			deleteIndex = index;
			WishMsg msg = msgList.get(index);
			if (cmd == CMD_USER_MARKED) {
				// In marked mode the wish's mark is removed with actionType 2, naming the wish
				// owner and the message id.
				FavoriteWishReq fReq = new FavoriteWishReq.Builder()
						.actionType(2)
						.userID(ByteString.encodeUtf8(CSession.getInst()
								.getUuid()))
						.wishUserID(ByteString.encodeUtf8(msg.uid))
						.wishMsgID(msg.id).build();
				Request req = new Request.Builder().setExtension(
						Protocol.favoriteWishReq, fReq).build();
				sendRequest(Business.CMD_WishMsg.getValue(),
						(short) WishMsg_subcmd_types.SUBCMD_FavoriteWish.getValue(),
						req, dataHandler);
			} else if (cmd == CMD_USER_PUBLISH) {
				// In published mode the current user's own wish message is deleted.
				DeleteMyWishMsgReq deleteReq = new DeleteMyWishMsgReq.Builder()
						.userID(
								ByteString.encodeUtf8(CSession.getInst()
										.getUuid())).wishMsgID(msg.id).build();
				Request request = new Request.Builder().setExtension(
						Protocol.deleteMyWishMsgReq, deleteReq).build();
				sendRequest(Business.CMD_WishMsg.getValue(),
						(short) WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue(),
						request, dataHandler);
			}
		}
	};

	/**
	 * Set from the intent in processLogic and again on each resume; onDelete, the refresh listener
	 * and onActivityResult branch on it.
	 */
	private int cmd;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from the item click that opened WishActivity.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// A wish deleted in WishActivity leaves either list.
			boolean deleted = data != null && data.getBooleanExtra("KEY_IS_DEL", false);
			// In marked mode a row also leaves when WishActivity removed its mark; in published
			// mode only a deletion removes it.
			if (cmd == CMD_USER_MARKED || deleted) {
				// Guards against lastClickIndex pointing past the end after rows were removed
				// meanwhile.
				if (lastClickIndex <= msgList.size() - 1) {
					WishMsg wish = msgList.get(lastClickIndex);
					if (wish != null
							&& (deleted || !WishOptionCenter.getInst().isMarked(wish.id))) {
						msgList.remove(lastClickIndex);
						adapter.setData(msgList);
						adapter.notifyDataSetChanged();
						if (msgList.size() == 0) {
							tv_list_null.setVisibility(View.VISIBLE);
						}
					}

				}
			} else {
				adapter.notifyDatasetChanged();
			}
		}
	}

	@Override
	protected void initHeadTitle() {
		// The title depends on whether the list belongs to the session user or to someone else,
		// whose nickname is then shown.
		if (CSession.getInst().getUuid().equals(userId)) {
			setTitle(cmd == CMD_USER_MARKED ? "我的收藏" : "我的心声");
		} else {
			String s = (cmd == CMD_USER_MARKED ? "收藏的" : "的心声");
			setTitle(nickname + s);
		}
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_mine_favorite_wish);
		// Fills ptrLv and tv_list_null, so it must follow setContentView and precede any use of
		// those fields.
		ButterKnife.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads cmd on every resume; the default here is CMD_USER_MARKED.
		cmd = getIntent().getIntExtra("cmd", CMD_USER_MARKED);
	}

	private void setupRefreshView() {
		// Only loading on scroll is enabled; hasMoreData stays false until a reply sets it.
		ptrLv.setPullRefreshEnabled(false);
		ptrLv.setPullLoadEnabled(false);
		ptrLv.setScrollLoadEnabled(true);
		ptrLv.setHasMoreData(false);
		ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			    // Next page uses operateType 3, the list's user as target, and wishReq's id bounds.
			    String uid = CSession.getInst().getUuid();
			    if (cmd == CMD_USER_PUBLISH) {
			        GetWishMsgReq uwishReq = new GetWishMsgReq.Builder().userID(ByteString.encodeUtf8(uid))
			                .destUserID(ByteString.encodeUtf8(userId)).maxWishMsgID(wishReq.maxWishMsgID)
			                .minWishMsgID(wishReq.minWishMsgID).operateType(3).build();
			        sendRequest(Business.CMD_WishMsg.getValue(), (short) WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue(),
			                new Request.Builder().setExtension(Protocol.getWishMsgReq, uwishReq).build(), dataHandler);
			        return;
			    }
			    GetFavoriteWishReq.Builder favoriteWishMsgBuilder = new GetFavoriteWishReq.Builder();
			    favoriteWishMsgBuilder.userID(ByteString.encodeUtf8(uid)).destUserID(ByteString.encodeUtf8(userId)).operateType(3)
			    .maxWishMsgID(wishReq.maxWishMsgID).minWishMsgID(wishReq.minWishMsgID);
				Request.Builder reqBuilder = new Request.Builder();
				reqBuilder.setExtension(Protocol.getFavoriteWishReq,
						favoriteWishMsgBuilder.build());
				sendRequest(Business.CMD_WishMsg.getValue(),
						(short) WishMsg_subcmd_types.SUBCMD_GetFavoriteWish.getValue(),
						reqBuilder.build(), dataHandler);
			}
		});
		// Any touch on the list closes open swipe menus, and returning false still lets the list
		// handle the touch.
		ptrLv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (adapter != null)
					adapter.closeAllItems();
				return false;
			}
		});

		ptrLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The click position is used directly as the msgList index and is kept for
				// onActivityResult.
				lastClickIndex = i;
				
				WishMsg wish = msgList.get(i);
				Intent intent = new Intent(MinePublishActivity.this, WishActivity.class);
				intent.putExtra("key_wish", wish);
				intent.putExtra("cmd", cmd);
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void processLogic() {
		userId = getIntent().getStringExtra("key_user_id");
		nickname = getIntent().getStringExtra("nick_name");
		wishReq = new UserWishReq();
		// The default mode here is CMD_USER_PUBLISH.
		cmd = getIntent().getIntExtra("cmd", CMD_USER_PUBLISH);
		if (cmd == CMD_USER_MARKED) {
			GetFavoriteWishReq.Builder favoriteWishMsgBuilder = new GetFavoriteWishReq.Builder();
			favoriteWishMsgBuilder.userID(ByteString.encodeUtf8(CSession
					.getInst().getUuid()))
					.destUserID(ByteString.encodeUtf8(userId))
					.operateType(2)
					.maxWishMsgID(wishReq.maxWishMsgID)
					.operateType(1)
					.minWishMsgID(wishReq.minWishMsgID);
			Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.setExtension(Protocol.getFavoriteWishReq,
					favoriteWishMsgBuilder.build());
			sendRequest(Business.CMD_WishMsg.getValue(),
					(short) WishMsg_subcmd_types.SUBCMD_GetFavoriteWish.getValue(),
					reqBuilder.build(), dataHandler);
		} else {
			GetWishMsgReq uwishReq = new GetWishMsgReq.Builder()
					.userID(
							ByteString.encodeUtf8(CSession.getInst().getUuid()))
					.destUserID(ByteString.encodeUtf8(userId))
					.maxWishMsgID(wishReq.maxWishMsgID)
					.minWishMsgID(wishReq.minWishMsgID).operateType(1).build();
			Request req = new Request.Builder().setExtension(
					Protocol.getWishMsgReq, uwishReq).build();
			sendRequest(Business.CMD_WishMsg.getValue(),
					(short) WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue(), req,
					dataHandler);
		}
		// Listeners are attached after the first request is sent, and they read wishReq, which
		// already exists at this point.
		setupRefreshView();
	}
}
