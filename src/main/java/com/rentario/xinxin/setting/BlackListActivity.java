/*
 * Blacklist screen that loads the current user's blocked users page by page and lets the user
 * unblock one. processLogic sends the first fetch with pulling disabled. msgHandler then builds or
 * extends a BlackListAdapter on the UI thread and turns on pull-from-end paging while pages come
 * back full. Pulls change operateType on the shared MyReq and send the fetch again, and aidFilter
 * from each response goes into the next request. The adapter callback opens a blocked user's
 * profile or sends an unblock request, and removes the row once that succeeds.
 */
package com.rentario.xinxin.setting;

import static com.net.protocol.Business.CMD_UserRelation;
import static com.net.protocol.Protocol.getBlockUserReq;
import static com.net.protocol.Protocol.getBlockUserRsp;
import static com.net.protocol.Protocol.unBlockUserReq;
import static com.net.protocol.UserRelation_subcmd_types.SUBCMD_GetBlockUser;
import static com.net.protocol.UserRelation_subcmd_types.SUBCMD_UnBlockUser;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.GetBlockUserReq;
import com.net.protocol.GetBlockUserRsp;
import com.net.protocol.Request;
import com.net.protocol.UnBlockUserReq;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.ActionUser;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.heartsound.MyReq;
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.setting.BlackListAdapter.OnBlackOptionCallBack;
import com.rentario.xinxin.util.DataUtil;

import java.util.List;

import okio.ByteString;

public class BlackListActivity extends BaseActivity {
	@InjectView(R.id.listview)
	PullToRefreshListView ptrLv;
	@InjectView(R.id.tv_list_null)
	TextView tv_list_null;
	private BlackListAdapter adapter;
	/**
	 * Shared fetch state. processLogic sets operateType to 1. A header pull sends 1 only if the
	 * value was 0 and otherwise 2, and a pull from the end sends 3. aidFilter is copied from each
	 * successful response.
	 */
	private MyReq myReq;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.list_layout);
		ButterKnife.inject(this);
	}

	@Override
	protected void initHeadTitle() {
		setTitle("黑名单");
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void setListener() {
		ptrLv.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Header pulls fetch from the top. Any other pull, including a footer pull in BOTH
				// mode, loads the next page with operateType 3.
				Mode mode = ptrLv.getMode();
				if (mode == Mode.PULL_FROM_START) {
					if (myReq.operateType == 0) {
						myReq.operateType = 1;
					} else {
						myReq.operateType = 2;
					}
					requestData();
				} else if (mode == Mode.BOTH) {
					if (ptrLv.isHeaderShown()) {
						if (myReq.operateType == 0) {
							myReq.operateType = 1;
						} else {
							myReq.operateType = 2;
						}
						requestData();
					} else {
						myReq.operateType = 3;
						requestData();
					}
				} else {
					myReq.operateType = 3;
					requestData();
				}

			}

		});

	}

	// 请求黑名单数据
	private void requestData() {
		// userID and destUserID are both set to the session uuid.
		GetBlockUserReq blockReq = new GetBlockUserReq.Builder().operateType(myReq.operateType)
				.aidFilter(ByteString.encodeUtf8(myReq.aidFilter))
				.destUserID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.userID(ByteString.encodeUtf8(CSession.getInst().getUuid())).build();
		Request request = new Request.Builder().setExtension(getBlockUserReq, blockReq).build();
		sendRequest(CMD_UserRelation.getValue(), SUBCMD_GetBlockUser.getValue(), request, msgHandler);

	}

	@Override
	protected void processLogic() {
		// Pulling starts disabled, and msgHandler enables it only after a full first page.
		ptrLv.setMode(Mode.DISABLED);
		myReq = new MyReq();
		myReq.operateType = 1;
		requestData();
	}

	private MessageHandler msgHandler = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			// A fetch timeout only ends the refresh animation. Unblock requests have their own
			// handler.
			if (msg.getCmd() == CMD_UserRelation.getValue()
					&& msg.getSubcmd() == SUBCMD_GetBlockUser.getValue()) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ptrLv.onRefreshComplete();
					}
				});
			}
		}

		@Override
		public void onMessage(XinXinMessage msg) {
			final Request req = msg.getData();
			// The refresh animation ends for any fetch response, success or error, before the
			// result is inspected.
			if (msg.getCmd() == CMD_UserRelation.getValue()
					&& msg.getSubcmd() == SUBCMD_GetBlockUser.getValue()) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ptrLv.onRefreshComplete();
					}
				});
			}
			// errcode 0 means success. Any other value shows errmsg as a toast, plus the
			// empty-list text if nothing was loaded yet.
			if (req.errcode == 0) {
				final GetBlockUserRsp rsp = req.getExtension(getBlockUserRsp);
				// aidFilter is stored on the handler's thread before the UI update is posted, so
				// the next pull sends the new value.
				myReq.aidFilter = rsp.aidFilter.utf8();
				final List<ActionUser> list = DataUtil.parseBlockUser(rsp.blockUserInfo);
				if (list != null && list.size() > 0) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (adapter == null) {
								// For the first page, dataSize reaching pageSize (e.g. 20 of 20)
								// enables pull-from-end paging. A shorter page, e.g. 7 of 20,
								// leaves pulling disabled.
								if (rsp.dataSize >= rsp.pageSize) {
									ptrLv.setMode(Mode.PULL_FROM_END);
								}
								adapter = new BlackListAdapter(getApplicationContext(), list, callBack);
								ptrLv.getRefreshableView().setAdapter(adapter);
							} else {
								// Only operateType 1 replaces the rows. Any other type appends
								// them, and a page shorter than pageSize disables pulling.
								if (myReq.operateType == 1) {
									adapter.setData(list);
									adapter.notifyDataSetChanged();
								} else { // 上拉加载的时候
									if (rsp.dataSize < rsp.pageSize) {
										ptrLv.setMode(Mode.DISABLED);
									}
									adapter.addList(list);
									adapter.notifyDataSetChanged();
								}

							}
						}
					});
				} else {
					// An empty result shows the empty-list text only while no adapter exists, so
					// rows already shown stay on screen.
					if (adapter == null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tv_list_null.setVisibility(View.VISIBLE);
							}
						});
					}
					// When a fetch with operateType other than 1 returns nothing, pulling is
					// disabled. A type-1 fetch keeps the current mode.
					if (myReq.operateType != 1) { // 刷新时下面不要禁用
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								ptrLv.setMode(Mode.DISABLED);
							}
						});
					}
				}
			} else {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						MyToast.show(req.errmsg.utf8());
						if (adapter == null) {
							tv_list_null.setVisibility(View.VISIBLE);
						}
					}
				});
			}

		}

		@Override
		public boolean match(int command, int subcmd) {
			// Limits this handler to blacklist fetch responses.
			return command == CMD_UserRelation.getValue()
					&& subcmd == SUBCMD_GetBlockUser.getValue();
		}
	};

	private OnBlackOptionCallBack callBack = new OnBlackOptionCallBack() {

		@Override
		public void onHeadClick(ActionUser u) {
			// Copies the row's fields into a UserDetail, which is passed under the key user_detail
			// to the profile screen.
			UserDetail user = new UserDetail();
			user.birthday = u.birthday;
			user.id = u.id;
			user.nickName = u.nickname;
			user.headUrl = u.headimg;
			user.sex = u.gender;
			Intent intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
			intent.putExtra("user_detail", user);
			startActivity(intent);
		}

		@Override
		public void onCancel(final ActionUser u) {
			// userID is the session user and destUserID is the user being unblocked.
			UnBlockUserReq blockReq = new UnBlockUserReq.Builder()
					.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
					.destUserID(ByteString.encodeUtf8(u.id)).build();
			Request request = new Request.Builder().setExtension(unBlockUserReq, blockReq).build();
			sendRequest(CMD_UserRelation.getValue(), SUBCMD_UnBlockUser.getValue(), request,
					new MessageHandler() {

						// A timeout is ignored, leaving the row in place.
						@Override
						public void onTimeout(XinXinMessage msg) {

						}

						@Override
						public void onMessage(XinXinMessage msg) {
							Request req = msg.getData();
							// The row is removed only on errcode 0. Any other result leaves the
							// list unchanged and shows no message.
							if (req.errcode == 0) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										adapter.remove(u);
										adapter.notifyDataSetChanged();
										MyToast.show("移除黑名单成功");
									}
								});

							}

						}

						@Override
						public boolean match(int command, int subcmd) {
							return command == CMD_UserRelation.getValue()
									&& subcmd == SUBCMD_UnBlockUser.getValue();
						}
					});

		}
	};
}
