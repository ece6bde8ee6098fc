/*
 * Part of the stand-in for the app server: the chat screens' requests. The chat list asks whom of its
 * partners the user follows (from Relations), and a message sent to one of the server's own users is
 * reported to the server, which keeps the report.
 */
package standin.server;

import com.google.gson.Gson;
import com.net.protocol.Business;
import com.net.protocol.IsBatchFollowedReq;
import com.net.protocol.IsBatchFollowedRsp;
import com.net.protocol.Protocol;
import com.net.protocol.SendHXChatMsgToSvrReq;
import com.net.protocol.SendHXChatMsgToSvrRsp;
import com.net.protocol.UserRelation_subcmd_types;
import com.net.protocol.WishMsg_subcmd_types;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Call.bytes;
import static standin.server.Call.fail;
import static standin.server.Call.text;

public class ChatRequests {

	/** A chat message as the sender's app reported it (SendHXChatMsgToSvr). */
	public static class Report {
		public String sourceUserId;
		public String destUserId;
		public int msgType;
		public String contentJson;
		public String extendJson;
		public long time;
	}

	public static class Data {
		public List<Report> reports = new ArrayList<Report>();
	}

	void register(StandInServer server) {
		// destUserIDs is a comma list; the answer maps each id to 1 (followed) or 0, users the
		// server does not know (the app's own system contacts) included.
		server.on(Business.CMD_UserRelation.getValue(), UserRelation_subcmd_types.SUBCMD_IsBatchFollowed.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				IsBatchFollowedReq req = call.in(Protocol.isBatchFollowedReq);
				Accounts.User me = Accounts.user(call, text(req.userID));
				Relations relations = call.store.part(Relations.class);
				Map<String, Integer> followed = new LinkedHashMap<String, Integer>();
				for (String id : text(req.destUserIDs).split(",", -1)) {
					if (id.trim().length() == 0) {
						throw fail(1, "用户列表有误");
					}
					followed.put(id.trim(), relations.isFollowing(me.id, id.trim()) ? 1 : 0);
				}
				call.out(Protocol.isBatchFollowedRsp, new IsBatchFollowedRsp.Builder().userID(req.userID)
						.followmMap(bytes(new Gson().toJson(followed))).build());
			}
		});

		server.on(Business.CMD_OfficialGroupChat.getValue(), WishMsg_subcmd_types.SUBCMD_SendHXChatMsgToSvr.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendHXChatMsgToSvrReq req = call.in(Protocol.sendHXChatMsgToSvrReq);
				Accounts.User me = Accounts.user(call, text(req.sourceUserID));
				if (text(req.destUserID).length() == 0) {
					throw fail(1, "缺少接收者");
				}
				Report r = new Report();
				r.sourceUserId = me.id;
				r.destUserId = text(req.destUserID);
				r.msgType = req.huanxinMsgType == null ? 0 : req.huanxinMsgType;
				r.contentJson = text(req.msgContentGson);
				r.extendJson = text(req.hxExtendData);
				r.time = System.currentTimeMillis();
				call.store.part(Data.class).reports.add(r);
				call.out(Protocol.sendHXChatMsgToSvrRsp, new SendHXChatMsgToSvrRsp.Builder().sourceUserID(req.sourceUserID).build());
			}
		});
	}
}
