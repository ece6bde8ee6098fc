/*
 * Part of the stand-in for the app server: the settings screens' requests. The client's version is
 * checked against the release the stand-in holds (a part of the store: the latest version, where to
 * get it and the oldest version still allowed, which a person trying the app edits in the store
 * file), feedback is kept, and the blacklist is paged and lifted from Relations.
 */
package standin.server;

import com.net.protocol.BlockUserInfo;
import com.net.protocol.Business;
import com.net.protocol.CheckClientVersionReq;
import com.net.protocol.CheckClientVersionRsp;
import com.net.protocol.GetBlockUserReq;
import com.net.protocol.GetBlockUserRsp;
import com.net.protocol.Protocol;
import com.net.protocol.SendFeedbackMsgReq;
import com.net.protocol.SendFeedbackMsgRsp;
import com.net.protocol.UnBlockUserReq;
import com.net.protocol.UnBlockUserRsp;
import com.net.protocol.UserRelation_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Call.bytes;
import static standin.server.Call.fail;
import static standin.server.Call.text;

public class SettingRequests {
	/** Rows of one blacklist page. */
	public static final int PAGE_SIZE = 20;

	/** updateType as SettingActivity reads it. */
	public static final int UP_TO_DATE = 0;
	public static final int OPTIONAL_UPDATE = 101;
	public static final int FORCED_UPDATE = 102;

	public static class Feedback {
		public String userId;
		public String content;
		public String imageAttachment;
		public long time;
	}

	public static class Data {
		/** The release offered to clients; the app's own version (its manifest's versionName) at first. */
		public String latestVersion = "1.0";
		public String latestVersionUrl = "http://www.xinxin.example/download/xinxin.apk";
		/** Clients older than this must update. */
		public String oldestAllowedVersion = "1.0";
		public List<Feedback> feedbacks = new ArrayList<Feedback>();
	}

	/** Compares dotted versions part by part as numbers ("1.10" after "1.9"); missing parts count 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.trim().split("\\.");
		String[] y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		if (i >= parts.length) {
			return 0;
		}
		try {
			return Integer.parseInt(parts[i].replaceAll("\\D.*$", ""));
		} catch (NumberFormatException e) {
			throw fail(1, "版本号有误");
		}
	}

	static int updateType(Data data, String clientVersion) {
		if (compareVersions(clientVersion, data.oldestAllowedVersion) < 0) {
			return FORCED_UPDATE;
		}
		return compareVersions(clientVersion, data.latestVersion) < 0 ? OPTIONAL_UPDATE : UP_TO_DATE;
	}

	void register(StandInServer server) {
		final int profile = Business.CMD_USERPROFILE.getValue();
		final int relation = Business.CMD_UserRelation.getValue();

		server.on(profile, userprofile_subcmd_types.SUBCMD_CheckClientVersion.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				CheckClientVersionReq req = call.in(Protocol.checkClientVersionReq);
				Data data = call.store.part(Data.class);
				String version = text(req.clientVersion);
				if (version.trim().length() == 0) {
					throw fail(1, "版本号有误");
				}
				call.out(Protocol.checkClientVersionRsp, new CheckClientVersionRsp.Builder().userID(req.userID)
						.clientLatestVersion(bytes(data.latestVersion)).clientLatestVersionUrl(bytes(data.latestVersionUrl))
						.updateType(updateType(data, version)).build());
			}
		});

		server.on(profile, userprofile_subcmd_types.SUBCMD_SendFeedbackMsg.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendFeedbackMsgReq req = call.in(Protocol.sendFeedbackMsgReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				String content = text(req.msgContent);
				// The app sends any text that is not empty, spaces only included; there is nothing to read.
				if (content.trim().length() == 0) {
					throw fail(2, "亲，请输入反馈内容");
				}
				Feedback f = new Feedback();
				f.userId = u.id;
				f.content = content;
				f.imageAttachment = text(req.imageAttachment);
				f.time = System.currentTimeMillis();
				call.store.part(Data.class).feedbacks.add(f);
				call.out(Protocol.sendFeedbackMsgRsp, new SendFeedbackMsgRsp.Builder().userID(req.userID).build());
			}
		});

		// The users the requester has blocked, newest first: operateType 3 gives the page after the
		// aidFilter cursor, any other type the first page.
		server.on(relation, UserRelation_subcmd_types.SUBCMD_GetBlockUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetBlockUserReq req = call.in(Protocol.getBlockUserReq);
				Accounts.User me = Accounts.user(call, text(req.userID));
				Accounts.Data accounts = call.store.part(Accounts.Data.class);
				String after = req.operateType != null && req.operateType == 3 ? text(req.aidFilter) : "";
				Relations.Page blocked = Relations.page(call.store.part(Relations.class).blocked(me.id), false, after,
						PAGE_SIZE, Integer.MAX_VALUE);
				List<BlockUserInfo> page = new ArrayList<BlockUserInfo>();
				for (Relations.Link l : blocked.links) {
					Accounts.User u = accounts.byId(l.to);
					page.add(new BlockUserInfo.Builder().userID(bytes(u.id)).nickname(bytes(u.nickname)).gender(u.gender)
							.portraitUrl(bytes(u.portraitUrl)).birthday(bytes(u.birthday)).blockTime(l.time).build());
				}
				call.out(Protocol.getBlockUserRsp, new GetBlockUserRsp.Builder().userID(req.userID).destUserID(req.destUserID)
						.aidFilter(bytes(blocked.cursor)).pageSize(PAGE_SIZE).dataSize(page.size()).blockUserInfo(page).build());
			}
		});

		server.on(relation, UserRelation_subcmd_types.SUBCMD_UnBlockUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				UnBlockUserReq req = call.in(Protocol.unBlockUserReq);
				Accounts.User me = Accounts.user(call, text(req.userID));
				Accounts.User dest = Accounts.user(call, text(req.destUserID));
				call.store.part(Relations.class).block(me.id, dest.id, false);
				call.out(Protocol.unBlockUserRsp, new UnBlockUserRsp.Builder().userID(req.userID).destUserID(req.destUserID).build());
			}
		});
	}
}
