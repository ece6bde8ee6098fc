/*
 * Shows the recent visitors of the user passed in the "user_detail" extra as a paged
 * pull-to-refresh list. processLogic reads that user and, after a short delay, makes the first
 * request. requestData builds every request from myReq's operateType and aidFilter, and msgHandler
 * applies each response on the UI thread. A response replaces the rows (type 1), prepends them
 * (type 2) or appends them (type 3), and keeps the server's aidFilter for the next request.
 * Pulling from the end is enabled only while a page comes back full, and tapping a row opens that
 * visitor's home page.
 */
package com.rentario.xinxin.mine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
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
import com.net.protocol.Business;
import com.net.protocol.GetRecentComeVisitorReq;
import com.net.protocol.GetRecentComeVisitorRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.ActionUser;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.heartsound.MyReq;
import com.rentario.xinxin.util.DataUtil;

import java.util.List;

import okio.ByteString;

public class RecentVisitorActivity extends BaseActivity {
	
	/**
	 * Footer row carrying the under-100 notice; tv_tip is its text view.
	 */
	View footer;
	
	@InjectView(R.id.listview)
	PullToRefreshListView ptrLv;
	@InjectView(R.id.tv_list_null)
	TextView tv_list_null;
	TextView tv_tip;
	
	
	private UserDetail userDetail;
	private ActionUserAdapter adapter;
	
	private MyReq myReq;
	
	private boolean isLoadFinish=false;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_user_list);
		ButterKnife.inject(this);
		// The footer is inflated without a parent and added with isSelectable false, so it shows
		// after the last visitor but takes no clicks.
		footer = View.inflate(getApplicationContext(), R.layout.text_list_item, null);
		tv_tip = (TextView) footer.findViewById(R.id.tv_text);
		tv_tip.setText(R.string.recent_visitor_less_100);
		ptrLv.getRefreshableView().addFooterView(footer, null, false);
	}

	@Override
	protected void setListener() {
		ptrLv.setMode(Mode.DISABLED);//刚进来的时候不允许刷新，而且是不允许下拉刷新
		ptrLv.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Type 3 marks a next-page load, whose rows the handler appends to the adapter.
				myReq.operateType=3;
				requestData();
			}
		});
		ptrLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions run one ahead of the adapter, so position 0 is ignored and
				// position n maps to adapter item n-1.
				if(position>=1){
					ActionUser actionUser = (ActionUser) adapter.getItem(position - 1);
					// The visitor is copied into a UserDetail so it can be passed under the same
					// "user_detail" key that processLogic reads here.
					UserDetail user=new UserDetail();
					user.id=actionUser.id;
					user.nickName=actionUser.nickname;
					user.headUrl=actionUser.headimg;
					user.sex=actionUser.gender;
					user.location=new MyLocation();
					user.location.city=actionUser.city;
					user.location.latitude=actionUser.latitude;
					user.location.longitude=actionUser.longitude;
					Intent intent=new Intent(context,OtherHomeActivity.class);
					intent.putExtra("user_detail", user);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * The signed-in user asks for userDetail's visitors. myReq exists only if processLogic found
	 * a "user_detail" extra.
	 */
	private void requestData(){
		// The caller sets myReq.operateType first; aidFilter is whatever the last successful
		// response returned, so each request carries back the filter from the previous one.
		GetRecentComeVisitorReq req=new GetRecentComeVisitorReq.Builder().userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.aidFilter(ByteString.encodeUtf8(myReq.aidFilter))
				.operateType(myReq.operateType).destUserID(ByteString.encodeUtf8(userDetail.id)).build();
		Request request=new Request.Builder().setExtension(Protocol.getRecentComeVisitorReq, req).build();
		sendRequest(Business.CMD_USERPROFILE.getValue(),
				userprofile_subcmd_types.SUBCMD_GetRecentComeVisitor.getValue(), request, msgHandler);
	}
	
	/**
	 * match accepts only the get-recent-visitor subcommand; both callbacks skip all work once the
	 * activity is finishing and post their view updates to the UI thread.
	 */
	private MessageHandler msgHandler = new MessageHandler() {
		@Override
		public void onTimeout(XinXinMessage msg) {
			if (!isFinishing()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A timeout only ends the pull animation; the rows and the paging mode
						// stay as they were.
						ptrLv.onRefreshComplete();
					}
				});
			}
		}

		@Override
		public void onMessage(final XinXinMessage msg) {
			if (!isFinishing()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ptrLv.onRefreshComplete();
						Request req = msg.getData();
						if (req.errcode == 0) {
							GetRecentComeVisitorRsp rsp = req
									.getExtension(Protocol.getRecentComeVisitorRsp);
							
							// Saved before the list is checked, so even an empty page updates the
							// filter that the next request sends.
							myReq.aidFilter=rsp.aidFilter.utf8();
							
							List<ActionUser> actionUserList = DataUtil.parseMyVisitor(rsp.visitorUserInfo);
							if(actionUserList!=null&&actionUserList.size()>0){
								// The first non-empty page creates the adapter whatever
								// operateType is; a page with dataSize below pageSize is the last
								// one, e.g. pageSize 20 and dataSize 12 leaves pulling disabled,
								// while 20 of 20 enables pulling from the end.
								if(adapter==null){
									adapter = new ActionUserAdapter(getApplicationContext(), actionUserList, 10004,
											userDetail.id.equals(CSession.getInst().getUuid()), callBack);
									ptrLv.getRefreshableView().setAdapter(adapter);
									
									if (rsp.dataSize < rsp.pageSize) {// 加载完成
										isLoadFinish = true;
									} else {
										isLoadFinish = false;
										ptrLv.setMode(Mode.PULL_FROM_END);
									}
								}else{
									// Later pages: type 1 replaces all rows, type 2 prepends them
									// without touching the pull mode, and type 3 appends them and
									// disables pulling after a short page.
									if(myReq.operateType==1){
										adapter.setData(actionUserList);
										if (rsp.dataSize < rsp.pageSize) {// 加载完成
											isLoadFinish = true;
											ptrLv.setMode(Mode.DISABLED);
										}else{
											ptrLv.setMode(Mode.PULL_FROM_END);
										}
									}else if(myReq.operateType==2){
										adapter.addFirst(actionUserList);
									}else if(myReq.operateType==3){
										adapter.addList(actionUserList);
										if (rsp.dataSize < rsp.pageSize) {// 加载完成
											isLoadFinish = true;
											ptrLv.setMode(Mode.DISABLED);
										}
									}
								}
								adapter.notifyDataSetChanged();// 刷新
							}else{
								// An empty page after rows are shown only ends paging when it
								// answers an append; with no rows at all the empty-list text is
								// shown.
								if(adapter!=null&&adapter.getCount()>0){
									//最后一页，没有数据
									if(myReq.operateType==3){
										isLoadFinish = true;
										ptrLv.setMode(Mode.DISABLED);
									}
								}else{
									tv_list_null.setVisibility(View.VISIBLE);
								}
							}
						}else{
							// On a server error the empty-list text appears only if no rows are
							// shown, and the tipmsg toast is shown either way.
							if(adapter==null||adapter.getCount()<=0){
								tv_list_null.setVisibility(View.VISIBLE);
							}
							MyToast.show(req.tipmsg.utf8());
						}
					}
				});
			}
		}

		@Override
		public boolean match(int command, int subcmd) {
			return command == Business.CMD_USERPROFILE.getValue()
					&& subcmd == userprofile_subcmd_types.SUBCMD_GetRecentComeVisitor
							.getValue();
		}
	};
	
	private ActionUserAdapter.ActionUserCallBack callBack=new ActionUserAdapter.ActionUserCallBack() {
		@Override
		public void onHeadClick(ActionUser actionUser) {
			
		}
	};
	
	@Override
	protected void processLogic() {
		// Without the extra nothing is requested and myReq stays null, so requestData must not
		// run; only a response enables the pull mode.
		userDetail = (UserDetail) getIntent().getSerializableExtra(
				"user_detail");
		if(userDetail!=null){
			// The title count comes from the passed-in visitorCount, not from the rows loaded.
			setTitle(String.format("访客：%d人", userDetail.visitorCount));
            myReq=new MyReq();
            //延迟200毫秒加载数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Type 1 is the initial load, which creates or replaces the rows.
                    myReq.operateType=1;
                    requestData();
                }
            }, 200);
		}
	}

	@Override
	protected void initHeadTitle() {
		setHeadLeftText(R.string.str_empty);
	}

}
