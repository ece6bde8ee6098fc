/*
 * Shows the users the current user follows, and lets them follow or unfollow each one or open that
 * user's profile. processLogic asks for the followed list. A single MessageHandler gets the
 * replies to all three request kinds and picks a branch by cmd and subcmd on the UI thread. Each
 * tap first records the row's position, then sends a request; the reply is applied to the recorded
 * position. So a reply updates whichever row was tapped most recently. The profile screen opens
 * with request code 1, and its result comes back through onActivityResult.
 */
package com.rentario.xinxin.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;

import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.FollowUserReq;
import com.net.protocol.FollowUserRsp;
import com.net.protocol.GetFollowUserReq;
import com.net.protocol.GetFollowUserRsp;
import com.net.protocol.GetUserInfoReq;
import com.net.protocol.GetUserInfoRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.UserRelation_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.ActionUser;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.List;

import okio.ByteString;

/**
 * 用户关注界面
 */

public class UserAttentionActivity extends BaseActivity{
	
	@InjectView(R.id.listview)
	ListView listview;
	@InjectView(R.id.tv_list_null)
	TextView tv_list_null;
	/**
	 * Built once, from the first non-null list reply. The follow, profile and result paths read
	 * userList and the adapter, so that reply must arrive before any of them run.
	 */
	UserAttentionAdapter adapter;
	List<ActionUser> userList;
	/**
	 * Position of the row last tapped (avatar or follow button). The user-info reply and the
	 * detail-screen result are applied to this row.
	 */
	int lastClickIndex;
	/**
	 * Position of the row whose follow button was last tapped. The follow reply is applied to this row.
	 */
	int followClickIndex;
	    
	@Override
	protected void initHeadTitle() {

		setTitle("我的关注");
		setHeadLeftText(R.string.str_empty);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void loadViewLayout() {

		setContentView(R.layout.activity_mine_follow);
		// Must come after setContentView, so the injector finds listview and tv_list_null in the
		// inflated layout.
		ButterKnife.inject(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Request code 1 is the one used when opening OtherHomeActivity from a profile reply. The
		// "is_marked" extra (false if absent) becomes the follow flag of row lastClickIndex.
		if(requestCode == 1 && resultCode == RESULT_OK){
			boolean isAttentioned = data.getBooleanExtra("is_marked", false);
			userList.get(lastClickIndex).isChecked = isAttentioned;
			adapter.setData(userList);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void processLogic() {

		TMLog.e("tag", "请求关注的用户列表:"+CSession.getInst().getUuid());
			
		// Sends the current user's uuid as UTF-8 bytes; the reply arrives in msgHandler.
		GetFollowUserReq followReq = new GetFollowUserReq.Builder()
		.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
		.build();
		Request request = new Request.Builder()
										.setExtension(Protocol.getFollowUserReq, followReq)
										.build();
		sendRequest(Business.CMD_UserRelation.getValue(), (short)UserRelation_subcmd_types.SUBCMD_GetFollowUser.getValue(), request, msgHandler);
		
	}
	
	
	MessageHandler msgHandler = new MessageHandler() {
		
		@Override
		public void onTimeout(XinXinMessage msg) {

			MyToast.show(R.string.toast_network_error);
		}
		
		@Override
		public void onMessage(final XinXinMessage msg) {
			
			// Replies that arrive after the activity starts finishing are dropped. The rest is
			// posted to the UI thread because it touches views and the adapter.
			if(isFinishing()){
				return;
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					boolean isFollowed = true;
					Request req = msg.getData();
					// A nonzero errcode only shows the server's errmsg in a toast and changes no
					// rows.
					if(req.errcode==0){
						if(msg.getCmd() == Business.CMD_UserRelation.getValue() 
									&& msg.getSubcmd() == UserRelation_subcmd_types.SUBCMD_GetFollowUser.getValue())
						{
							GetFollowUserRsp rsp = req.getExtension(Protocol.getFollowUserRsp);
							List<ActionUser> list =  DataUtil.parseAttentionedUser(rsp.followerInfoList);
							if(list!=null){
								// Only the first non-null list creates and sets the adapter; later
								// list replies are ignored. A null list shows the empty-list text
								// instead.
								if(adapter==null){
									userList = list;
									adapter = new UserAttentionAdapter(MyApplication.getInst(), userList, listener);
									listview.setAdapter(adapter);
								}
							}else{
								//关注列表为空
								tv_list_null.setVisibility(View.VISIBLE);
							}
						}
						//关注/取消关注好友返回的消息
						else if(msg.getCmd() == Business.CMD_UserRelation.getValue() 
									&& msg.getSubcmd() == UserRelation_subcmd_types.SUBCMD_FollowUser.getValue()){
							FollowUserRsp rsp = req.getExtension(Protocol.followUserRsp);
							// followState 1 means the user is now followed; any other value is
							// treated as unfollowed.
							if(rsp.followState == 1){
								isFollowed = true;
							}else{
								isFollowed = false;
							}
							ActionUser user = userList.get(followClickIndex);
							user.isChecked = isFollowed;
							adapter.notifyDataSetChanged();
							MyToast.show(isFollowed?"关注成功":"取消关注成功");
						}
						else if(msg.getCmd() == Business.CMD_USERPROFILE.getValue() 
								&& msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue())
						{							
							GetUserInfoRsp rsp = req.getExtension(Protocol.getUserInfoRsp);
							UserDetail detail = DataUtil.parseUserInfo(rsp.userInfo);
							// Copies the row's current follow flag into the profile, so the detail
							// screen starts with it. Request code 1 routes that screen's result
							// back to onActivityResult.
							detail.isChecked = userList.get(lastClickIndex).isChecked;
							Intent intent=new Intent(UserAttentionActivity.this,OtherHomeActivity.class);
							intent.putExtra("user_detail", detail);
							startActivityForResult(intent,1);
							
						}
					}else{
						MyToast.show(req.errmsg.utf8());
					}
				}
			});
		}
		
		@Override
		public boolean match(int command, int subcmd) {
			
			// Accepts only the three replies this handler processes: the list and follow replies
			// under the user-relation command, and user info under the profile command.
			return (command == Business.CMD_UserRelation.getValue()
							&&(subcmd == UserRelation_subcmd_types.SUBCMD_GetFollowUser.getValue()
								|| subcmd == UserRelation_subcmd_types.SUBCMD_FollowUser.getValue()))
						|| (command == Business.CMD_USERPROFILE.getValue()&& subcmd == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue());
					
		}
	};
	
	UserAttentionAdapter.OnAttentionItemClick listener = new UserAttentionAdapter.OnAttentionItemClick() {
		
		@Override
		public void onHeadClick(ActionUser user) {
			// indexOf finds the row using the list's equality. The profile reply and the later
			// screen result both use this position.
			lastClickIndex = userList.indexOf(user);
			GetUserInfoReq userReq = new GetUserInfoReq.Builder()
				.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.destUserID(ByteString.encodeUtf8(user.id))
				.build();
			Request request = new Request.Builder()
									.setExtension(Protocol.getUserInfoReq, userReq)
									.build();
			sendRequest(Business.CMD_USERPROFILE.getValue(), (short)userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue(), request, msgHandler);
		}

		@Override
		public void onFollowClick(ActionUser user, CheckedTextView tv) {
			lastClickIndex = userList.indexOf(user);
			followClickIndex = lastClickIndex;
			
			//发送关注/取消关注命令
			FollowUserReq followReq = new FollowUserReq.Builder()
			.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
			.destUserID(ByteString.encodeUtf8(user.id))
			.followAction(user.isChecked?2:1)
			.build();
			Request req = new Request.Builder()
											.setExtension(Protocol.followUserReq, followReq)
											.build();
			sendRequest(Business.CMD_UserRelation.getValue(), (short)UserRelation_subcmd_types.SUBCMD_FollowUser.getValue(), req, msgHandler);
			
		}
	};
	

}
