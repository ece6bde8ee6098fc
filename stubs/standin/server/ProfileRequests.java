/*
 * Part of the stand-in for the app server: a user's profile (hometown, nickname, signature, the
 * picture album whose first picture is the head), the recent visitors that getUserInfo records, and
 * what one user does about another (follow, unfollow, report, block) with the following and fans
 * lists, answered from Accounts and Relations.
 *
 * Paging of the user lists: the newest 100, newest first; operateType 3 gives the page after the aidFilter cursor
 * (the last row sent, "time_userId"), any other type the first page; dataSize below pageSize ends it.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.net.protocol.BlockUserReq;
import com.net.protocol.BlockUserRsp;
import com.net.protocol.Business;
import com.net.protocol.FollowUserInfo;
import com.net.protocol.FollowUserReq;
import com.net.protocol.FollowUserRsp;
import com.net.protocol.GetFollowedUserReq;
import com.net.protocol.GetFollowedUserRsp;
import com.net.protocol.GetFollowingUserReq;
import com.net.protocol.GetFollowingUserRsp;
import com.net.protocol.GetRecentComeVisitorReq;
import com.net.protocol.GetRecentComeVisitorRsp;
import com.net.protocol.IsFollowedReq;
import com.net.protocol.IsFollowedRsp;
import com.net.protocol.Protocol;
import com.net.protocol.ReportUserReq;
import com.net.protocol.ReportUserRsp;
import com.net.protocol.UpdateHometownReq;
import com.net.protocol.UpdateHometownRsp;
import com.net.protocol.UpdateNicknameReq;
import com.net.protocol.UpdateNicknameRsp;
import com.net.protocol.UpdatePortraitWallReq;
import com.net.protocol.UpdatePortraitWallRsp;
import com.net.protocol.UpdateSignatureReq;
import com.net.protocol.UpdateSignatureRsp;
import com.net.protocol.UserProfileInfo;
import com.net.protocol.UserRelation_subcmd_types;
import com.net.protocol.VisitorUserInfo;
import com.net.protocol.WishBasicInfo;
import com.net.protocol.userprofile_subcmd_types;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import static standin.server.Call.bytes;
import static standin.server.Call.fail;
import static standin.server.Call.text;

public class ProfileRequests {
	/** Rows of one page of the following, fans and visitors lists. */
	public static final int PAGE_SIZE = 20;
	/** Those lists show only the newest 100 (the screens say "只显示最近100位"). */
	public static final int LIST_LIMIT = 100;
	/** The album holds at most this many pictures (the app's grid shows 8 cells). */
	public static final int MAX_PICTURES = 8;

	public static class Report {
		public String from;
		public String to;
		public String reason;
		public long time;
	}

	/** Reports on users, kept in the store. */
	public static class Data {
		public List<Report> reports = new ArrayList<Report>();
	}

	static UserProfileInfo profile(Accounts.User u) {
		return new UserProfileInfo.Builder().nickname(bytes(u.nickname)).gender(u.gender)
				.portraitUrl(bytes(u.portraitUrl)).birthday(bytes(u.birthday)).currCityCode(bytes(u.cityCode))
				.currCity(bytes(u.city)).longitude(u.longitude).latitude(u.latitude)
				.latestOnlineTime(u.latestOnlineTime).build();
	}

	/** The user's newest wish, shown under the name in the lists, else null. */
	static WishBasicInfo latestWish(Store store, Accounts.User u) {
		List<Wishes.Wish> wishes = store.part(Wishes.class).of(u.id);
		return wishes.isEmpty() ? null : Wishes.basic(wishes.get(0));
	}

	/** The album as sent: a JSON list of picture addresses, the head first. */
	static List<String> album(String json) {
		List<String> wall;
		try {
			wall = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
		} catch (JsonSyntaxException e) {
			throw fail(1, "相册格式有误");
		}
		if (wall == null || wall.isEmpty()) {
			throw fail(2, "请保留一张头像哦~");
		}
		if (wall.size() > MAX_PICTURES) {
			throw fail(3, "最多只能有" + MAX_PICTURES + "张照片");
		}
		for (String url : wall) {
			if (url == null || url.trim().length() == 0) {
				throw fail(1, "相册格式有误");
			}
		}
		return wall;
	}

	/** Follow rows of a list page: whom dest follows (following) or who follows dest. */
	static List<FollowUserInfo> followRows(Call call, String dest, Relations.Page page, boolean followers) {
		Accounts.Data accounts = call.store.part(Accounts.Data.class);
		Relations relations = call.store.part(Relations.class);
		List<FollowUserInfo> rows = new ArrayList<FollowUserInfo>();
		for (Relations.Link l : page.links) {
			Accounts.User u = accounts.byId(followers ? l.from : l.to);
			if (u == null) {
				continue;
			}
			boolean each = followers ? relations.isFollowing(dest, u.id) : relations.isFollowing(u.id, dest);
			rows.add(new FollowUserInfo.Builder().userID(bytes(u.id)).actionTime(l.time).isEachFollowd(each ? 1 : 0)
					.userProfileInfo(profile(u)).latestWishBasicInfo(latestWish(call.store, u)).build());
		}
		return rows;
	}

	static String after(Integer operateType, ByteString aidFilter) {
		return operateType != null && operateType == 3 ? text(aidFilter) : "";
	}

	void register(StandInServer server) {
		final int profile = Business.CMD_USERPROFILE.getValue();
		final int relation = Business.CMD_UserRelation.getValue();

		server.on(profile, userprofile_subcmd_types.SUBCMD_UpdateHometown.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				UpdateHometownReq req = call.in(Protocol.updateHometownReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				String province = text(req.province).trim();
				String city = text(req.city).trim();
				if (province.length() == 0 || city.length() == 0) {
					throw fail(1, "请选择地区");
				}
				u.province = province;
				u.city = city;
				call.out(Protocol.updateHometownRsp, new UpdateHometownRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(profile, userprofile_subcmd_types.SUBCMD_UpdateNickname.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				UpdateNicknameReq req = call.in(Protocol.updateNicknameReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				String nickname = text(req.nickname).trim();
				if (nickname.length() == 0) {
					throw fail(1, "昵称不能为空");
				}
				u.nickname = nickname;
				call.out(Protocol.updateNicknameRsp, new UpdateNicknameRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(profile, userprofile_subcmd_types.SUBCMD_UpdateSignature.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				UpdateSignatureReq req = call.in(Protocol.updateSignatureReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				u.signature = text(req.signature).trim();
				call.out(Protocol.updateSignatureRsp, new UpdateSignatureRsp.Builder().userID(req.userID).build());
			}
		});

		// The whole album is replaced; its first picture is the head, so a head other than the
		// first picture is refused.
		server.on(profile, userprofile_subcmd_types.SUBCMD_UpdatePortraitWall.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				UpdatePortraitWallReq req = call.in(Protocol.updatePortraitWallReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				List<String> wall = album(text(req.portraitWall));
				String head = text(req.portraitUrl);
				if (head.length() > 0 && !head.equals(wall.get(0))) {
					throw fail(4, "头像须是相册的第一张照片");
				}
				u.portraitWall = new ArrayList<String>(wall);
				u.portraitUrl = wall.get(0);
				call.out(Protocol.updatePortraitWallRsp, new UpdatePortraitWallRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(profile, userprofile_subcmd_types.SUBCMD_GetRecentComeVisitor.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetRecentComeVisitorReq req = call.in(Protocol.getRecentComeVisitorReq);
				Accounts.user(call, text(req.userID));
				Accounts.User dest = Accounts.user(call, text(req.destUserID));
				Relations.Page page = Relations.page(call.store.part(Relations.class).visitors(dest.id), true,
						after(req.operateType, req.aidFilter), PAGE_SIZE, LIST_LIMIT);
				Accounts.Data accounts = call.store.part(Accounts.Data.class);
				List<VisitorUserInfo> rows = new ArrayList<VisitorUserInfo>();
				for (Relations.Link l : page.links) {
					Accounts.User u = accounts.byId(l.from);
					if (u != null) {
						rows.add(new VisitorUserInfo.Builder().userID(bytes(u.id)).actionTime(l.time)
								.userProfileInfo(profile(u)).latestWishBasicInfo(latestWish(call.store, u)).build());
					}
				}
				call.out(Protocol.getRecentComeVisitorRsp, new GetRecentComeVisitorRsp.Builder().userID(req.userID)
						.destUserID(req.destUserID).aidFilter(bytes(page.cursor)).pageSize(PAGE_SIZE)
						.dataSize(page.links.size()).visitorUserInfo(rows).build());
			}
		});

		server.on(relation, UserRelation_subcmd_types.SUBCMD_IsFollowed.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				IsFollowedReq req = call.in(Protocol.isFollowedReq);
				Accounts.User a = Accounts.user(call, text(req.AUserID));
				Accounts.User b = Accounts.user(call, text(req.BUserID));
				boolean followed = call.store.part(Relations.class).isFollowing(a.id, b.id);
				call.out(Protocol.isFollowedRsp, new IsFollowedRsp.Builder().userID(req.userID).AUserID(req.AUserID)
						.BUserID(req.BUserID).isFollowed(followed ? 1 : 0).build());
			}
		});

		// followAction 1 follows, 2 unfollows; followState 1 is the state afterwards: followed.
		server.on(relation, UserRelation_subcmd_types.SUBCMD_FollowUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				FollowUserReq req = call.in(Protocol.followUserReq);
				Accounts.User me = Accounts.user(call, text(req.userID));
				Accounts.User dest = Accounts.user(call, text(req.destUserID));
				Relations relations = call.store.part(Relations.class);
				int action = req.followAction == null ? 0 : req.followAction;
				if (action != 1 && action != 2) {
					throw fail(1, "请求有误");
				}
				if (me.id.equals(dest.id)) {
					throw fail(2, "不能关注自己哦~");
				}
				if (action == 1 && (relations.isBlocked(dest.id, me.id) || relations.isBlocked(me.id, dest.id))) {
					throw fail(3, "你们之间有拉黑关系，无法关注");
				}
				relations.follow(me.id, dest.id, action == 1);
				call.out(Protocol.followUserRsp, new FollowUserRsp.Builder().userID(req.userID).destUserID(req.destUserID)
						.followState(relations.isFollowing(me.id, dest.id) ? 1 : 0).build());
			}
		});

		server.on(relation, UserRelation_subcmd_types.SUBCMD_ReportUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				ReportUserReq req = call.in(Protocol.reportUserReq);
				Accounts.User me = Accounts.user(call, text(req.userID));
				Accounts.User dest = Accounts.user(call, text(req.dstUserID));
				String reason = text(req.reason).trim();
				if (me.id.equals(dest.id)) {
					throw fail(2, "不能举报自己哦~");
				}
				if (reason.length() == 0) {
					throw fail(1, "请选择举报理由");
				}
				Report r = new Report();
				r.from = me.id;
				r.to = dest.id;
				r.reason = reason;
				r.time = System.currentTimeMillis();
				call.store.part(Data.class).reports.add(r);
				call.out(Protocol.reportUserRsp, new ReportUserRsp.Builder().userID(req.userID).build());
			}
		});

		// Blocking someone ends the follows between the two.
		server.on(relation, UserRelation_subcmd_types.SUBCMD_BlockUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				BlockUserReq req = call.in(Protocol.blockUserReq);
				Accounts.User me = Accounts.user(call, text(req.userID));
				Accounts.User dest = Accounts.user(call, text(req.destUserID));
				if (me.id.equals(dest.id)) {
					throw fail(2, "不能拉黑自己哦~");
				}
				Relations relations = call.store.part(Relations.class);
				relations.block(me.id, dest.id, true);
				relations.follow(me.id, dest.id, false);
				relations.follow(dest.id, me.id, false);
				call.out(Protocol.blockUserRsp, new BlockUserRsp.Builder().userID(req.userID).destUserID(req.destUserID).build());
			}
		});

		server.on(relation, UserRelation_subcmd_types.SUBCMD_GetFollowingUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetFollowingUserReq req = call.in(Protocol.getFollowingUserReq);
				Accounts.user(call, text(req.userID));
				Accounts.User dest = Accounts.user(call, text(req.destUserID));
				Relations.Page page = Relations.page(call.store.part(Relations.class).following(dest.id), false,
						after(req.operateType, req.aidFilter), PAGE_SIZE, LIST_LIMIT);
				call.out(Protocol.getFollowingUserRsp, new GetFollowingUserRsp.Builder().userID(req.userID)
						.destUserID(req.destUserID).aidFilter(bytes(page.cursor)).pageSize(PAGE_SIZE)
						.dataSize(page.links.size()).followUserInfo(followRows(call, dest.id, page, false)).build());
			}
		});

		server.on(relation, UserRelation_subcmd_types.SUBCMD_GetFollowedUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetFollowedUserReq req = call.in(Protocol.getFollowedUserReq);
				Accounts.user(call, text(req.userID));
				Accounts.User dest = Accounts.user(call, text(req.destUserID));
				Relations.Page page = Relations.page(call.store.part(Relations.class).followers(dest.id), true,
						after(req.operateType, req.aidFilter), PAGE_SIZE, LIST_LIMIT);
				call.out(Protocol.getFollowedUserRsp, new GetFollowedUserRsp.Builder().userID(req.userID)
						.destUserID(req.destUserID).aidFilter(bytes(page.cursor)).pageSize(PAGE_SIZE)
						.dataSize(page.links.size()).followUserInfo(followRows(call, dest.id, page, true)).build());
			}
		});
	}
}
