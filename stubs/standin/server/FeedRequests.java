/*
 * Part of the stand-in for the app server: the wish feeds (recommended, followed users', nearby with
 * the gender filter), a user's own and kept wishes, and what a user does to a wish (hug, report,
 * keep, delete, start a chat about it), plus the location upload that the nearby feed rests on. Every
 * answer comes from the store's users, wishes and relations.
 *
 * Paging. Lists run newest first (by wish id) and a client holds a window: the newest and the oldest
 * id it shows. operateType 1 gives the newest page, 2 the page just above the window's newest (to put
 * on top), 3 the page just below its oldest (to put underneath). GetWishMsg and GetFavoriteWish carry
 * the window as max/minWishMsgID both ways; the feeds carry it in aidFilter as "newest,oldest", which
 * the app hands back unchanged. The nearby feed runs nearest first instead: its aidFilter is the last
 * wish sent ("distance,id"), 3 continues after it and 1 or 2 start again from the nearest.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.protocol.Business;
import com.net.protocol.DeleteMyWishMsgReq;
import com.net.protocol.DeleteMyWishMsgRsp;
import com.net.protocol.FavoriteWishReq;
import com.net.protocol.FavoriteWishRsp;
import com.net.protocol.GetFavoriteWishReq;
import com.net.protocol.GetFavoriteWishRsp;
import com.net.protocol.GetWishMsgReq;
import com.net.protocol.GetWishMsgRsp;
import com.net.protocol.HugOnceMsgReq;
import com.net.protocol.HugOnceMsgRsp;
import com.net.protocol.Protocol;
import com.net.protocol.QueryFollowingUserWishReq;
import com.net.protocol.QueryFollowingUserWishRsp;
import com.net.protocol.QueryNearbyUserWishReq;
import com.net.protocol.QueryNearbyUserWishRsp;
import com.net.protocol.QueryRandomUserWishReq;
import com.net.protocol.QueryRandomUserWishRsp;
import com.net.protocol.ReportWishReq;
import com.net.protocol.ReportWishRsp;
import com.net.protocol.SendStartChatMsgReq;
import com.net.protocol.SendStartChatMsgRsp;
import com.net.protocol.UploadLocationReq;
import com.net.protocol.UploadLocationRsp;
import com.net.protocol.UserRelation_subcmd_types;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.rentario.xinxin.util.CommonUitl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.server.Call.bytes;
import static standin.server.Call.fail;
import static standin.server.Call.text;

public class FeedRequests {
	public static final int PAGE_SIZE = 10;

	/** The reasons given with reports, kept in the store (who reported is on the wish). */
	public static class Data {
		public List<Report> reports = new ArrayList<Report>();
	}

	public static class Report {
		public String from;
		public int wishId;
		public String reason;
		public long time;
	}

	/** One page of a newest-first list and the window the client shows once it has taken the page. */
	static class Page {
		final List<Wishes.Wish> wishes = new ArrayList<Wishes.Wish>();
		int max;
		int min;
	}

	/**
	 * The page of list (newest first) that operateType asks for, given the window [min, max] the
	 * client shows (0 = nothing shown yet).
	 */
	static Page page(List<Wishes.Wish> list, int operateType, int max, int min) {
		Page p = new Page();
		boolean shown = max > 0 && min > 0;
		if (operateType == 2 && shown) {
			// The wishes just above the window, so that nothing is skipped between pages.
			for (int i = list.size() - 1; i >= 0 && p.wishes.size() < PAGE_SIZE; i--) {
				if (list.get(i).id > max) {
					p.wishes.add(0, list.get(i));
				}
			}
		} else {
			for (Wishes.Wish w : list) {
				if (p.wishes.size() < PAGE_SIZE && !(operateType == 3 && shown && w.id >= min)) {
					p.wishes.add(w);
				}
			}
		}
		if (operateType == 1 || !shown) {
			max = 0;
			min = 0;
		}
		for (Wishes.Wish w : p.wishes) {
			max = Math.max(max, w.id);
			min = min == 0 ? w.id : Math.min(min, w.id);
		}
		p.max = max;
		p.min = min;
		return p;
	}

	static String aidFilter(Page p) {
		return p.max == 0 ? "" : p.max + "," + p.min;
	}

	/** {newest, oldest} from an aidFilter made by aidFilter(Page); {0, 0} for anything else. */
	static int[] window(String aidFilter) {
		String[] parts = aidFilter.split(",");
		try {
			return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
		} catch (RuntimeException e) {
			return new int[] { 0, 0 };
		}
	}

	/** Wishes the viewer may see: not deleted, not from a user either side has blocked; newest first. */
	static List<Wishes.Wish> visible(Store store, String viewer, Set<String> authors, boolean withOwn) {
		Relations relations = store.part(Relations.class);
		List<Wishes.Wish> all = store.part(Wishes.class).wishes;
		List<Wishes.Wish> found = new ArrayList<Wishes.Wish>();
		for (int i = all.size() - 1; i >= 0; i--) {
			Wishes.Wish w = all.get(i);
			if (w.deleted || (authors != null && !authors.contains(w.uid)) || (!withOwn && w.uid.equals(viewer))
					|| relations.isBlocked(viewer, w.uid) || relations.isBlocked(w.uid, viewer)) {
				continue;
			}
			found.add(w);
		}
		return found;
	}

	/** The wish a request names; a deleted or unknown one is refused. */
	static Wishes.Wish wish(Call call, int id) {
		Wishes.Wish w = call.store.part(Wishes.class).get(id);
		if (w == null) {
			throw fail(171, "该心声已被删除");
		}
		return w;
	}

	static double[] coordinates(String locationJson) {
		try {
			JsonObject o = JsonParser.parseString(locationJson).getAsJsonObject();
			return new double[] { o.get("longitude").getAsDouble(), o.get("latitude").getAsDouble() };
		} catch (RuntimeException e) {
			return new double[] { 0, 0 };
		}
	}

	/** As the app tells a known place from none: both coordinates above 1. */
	static boolean located(double longitude, double latitude) {
		return longitude > 1 && latitude > 1;
	}

	static String string(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	void register(StandInServer server) {
		final int wishCmd = Business.CMD_WishMsg.getValue();

		server.on(Business.CMD_USERPROFILE.getValue(), userprofile_subcmd_types.SUBCMD_UploadLocation.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				UploadLocationReq req = call.in(Protocol.uploadLocationReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				JsonObject o;
				try {
					o = JsonParser.parseString(text(req.location)).getAsJsonObject();
				} catch (RuntimeException e) {
					throw fail(1, "位置信息有误");
				}
				double[] at = coordinates(text(req.location));
				u.province = string(o, "province");
				u.city = string(o, "city");
				u.cityCode = string(o, "citycode");
				u.address = string(o, "address");
				u.longitude = at[0];
				u.latitude = at[1];
				call.out(Protocol.uploadLocationRsp, new UploadLocationRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_QueryRandomUserWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryRandomUserWishReq req = call.in(Protocol.queryRandomUserWishReq);
				String uid = Accounts.user(call, text(req.userID)).id;
				int[] window = window(text(req.aidFilter));
				Page p = page(visible(call.store, uid, null, true), req.operateType, window[0], window[1]);
				call.out(Protocol.queryRandomUserWishRsp, new QueryRandomUserWishRsp.Builder().userID(req.userID)
						.aidFilter(bytes(aidFilter(p))).dataSize(p.wishes.size()).wishInfo(Wishes.infos(p.wishes)).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_QueryFollowingUserWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryFollowingUserWishReq req = call.in(Protocol.queryFollowingUserWishReq);
				String uid = Accounts.user(call, text(req.userID)).id;
				Set<String> followed = new HashSet<String>();
				for (Relations.Link l : call.store.part(Relations.class).following(uid)) {
					followed.add(l.to);
				}
				int[] window = window(text(req.aidFilter));
				Page p = page(visible(call.store, uid, followed, false), req.operateType, window[0], window[1]);
				call.out(Protocol.queryFollowingUserWishRsp, new QueryFollowingUserWishRsp.Builder().userID(req.userID)
						.aidFilter(bytes(aidFilter(p))).dataSize(p.wishes.size()).wishInfo(Wishes.infos(p.wishes)).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_QueryNearbyUserWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryNearbyUserWishReq req = call.in(Protocol.queryNearbyUserWishReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				double[] here = coordinates(text(req.location));
				if (!located(here[0], here[1])) {
					here = new double[] { u.longitude, u.latitude };
				}
				if (!located(here[0], here[1])) {
					throw fail(1, "无法获取您的位置");
				}
				int gender = 0;
				try {
					gender = JsonParser.parseString(text(req.nearByFilter)).getAsJsonObject().get("gender").getAsInt();
				} catch (RuntimeException e) {
					gender = 0;
				}
				// Nearest first, the newer first at the same distance.
				final List<Wishes.Wish> near = new ArrayList<Wishes.Wish>();
				final List<Double> distances = new ArrayList<Double>();
				for (Wishes.Wish w : visible(call.store, u.id, null, false)) {
					if (located(w.longitude, w.latitude) && (gender == 0 || w.gender == gender)) {
						near.add(w);
					}
				}
				final double[] at = here;
				Collections.sort(near, new Comparator<Wishes.Wish>() {
					@Override
					public int compare(Wishes.Wish a, Wishes.Wish b) {
						int c = Double.compare(distance(a, at), distance(b, at));
						return c != 0 ? c : b.id - a.id;
					}
				});
				// The page goes on after the last wish sent (3), or starts from the nearest.
				int from = 0;
				if (req.operateType == 3) {
					String[] last = text(req.aidFilter).split(",");
					try {
						double d = Double.parseDouble(last[0]);
						int id = Integer.parseInt(last[1]);
						while (from < near.size() && (distance(near.get(from), at) < d
								|| (distance(near.get(from), at) == d && near.get(from).id >= id))) {
							from++;
						}
					} catch (RuntimeException e) {
						from = 0;
					}
				}
				List<Wishes.Wish> sent = near.subList(from, Math.min(near.size(), from + PAGE_SIZE));
				String filter = text(req.aidFilter);
				if (!sent.isEmpty()) {
					Wishes.Wish last = sent.get(sent.size() - 1);
					filter = distance(last, at) + "," + last.id;
				}
				call.out(Protocol.queryNearbyUserWishRsp, new QueryNearbyUserWishRsp.Builder().userID(req.userID)
						.aidFilter(bytes(filter)).dataSize(sent.size()).wishInfo(Wishes.infos(sent)).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_HugOnceMsg.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				HugOnceMsgReq req = call.in(Protocol.hugOnceMsgReq);
				String uid = Accounts.user(call, text(req.userID)).id;
				Wishes.Wish w = wish(call, req.wishMsgID);
				if (req.actionType == 1 && !w.huggers.contains(uid)) {
					w.huggers.add(uid);
				} else if (req.actionType == 2) {
					w.huggers.remove(uid);
				}
				call.out(Protocol.hugOnceMsgRsp, new HugOnceMsgRsp.Builder().userID(req.userID).wishMsgID(w.id)
						.hugState(w.huggers.contains(uid) ? 1 : 0).hugCount(w.huggers.size()).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_ReportWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				ReportWishReq req = call.in(Protocol.reportWishReq);
				String uid = Accounts.user(call, text(req.userID)).id;
				Wishes.Wish w = wish(call, req.wishMsgID);
				if (w.uid.equals(uid)) {
					throw fail(1, "不能举报自己的心声");
				}
				if (!w.reports.contains(uid)) {
					w.reports.add(uid);
				}
				Report r = new Report();
				r.from = uid;
				r.wishId = w.id;
				r.reason = text(req.reason);
				r.time = System.currentTimeMillis();
				call.store.part(Data.class).reports.add(r);
				call.out(Protocol.reportWishRsp, new ReportWishRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_FavoriteWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				FavoriteWishReq req = call.in(Protocol.favoriteWishReq);
				String uid = Accounts.user(call, text(req.userID)).id;
				Wishes.Wish w = null;
				// A kept wish that its owner has deleted since can still be removed.
				for (Wishes.Wish each : call.store.part(Wishes.class).wishes) {
					if (each.id == req.wishMsgID && (!each.deleted || req.actionType == 2)) {
						w = each;
					}
				}
				if (w == null) {
					throw fail(171, "该心声已被删除");
				}
				if (req.actionType == 1 && !w.favoredBy.contains(uid)) {
					w.favoredBy.add(uid);
				} else if (req.actionType == 2) {
					w.favoredBy.remove(uid);
				}
				call.out(Protocol.favoriteWishRsp, new FavoriteWishRsp.Builder().userID(req.userID)
						.favoriteState(w.favoredBy.contains(uid) ? 1 : 0).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_GetFavoriteWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetFavoriteWishReq req = call.in(Protocol.getFavoriteWishReq);
				Accounts.user(call, text(req.userID));
				String dest = Accounts.user(call, text(req.destUserID)).id;
				List<Wishes.Wish> kept = new ArrayList<Wishes.Wish>();
				for (Wishes.Wish w : visible(call.store, text(req.userID), null, true)) {
					if (w.favoredBy.contains(dest)) {
						kept.add(w);
					}
				}
				Page p = page(kept, req.operateType, req.maxWishMsgID, req.minWishMsgID);
				call.out(Protocol.getFavoriteWishRsp, new GetFavoriteWishRsp.Builder().userID(req.userID)
						.destUserID(req.destUserID).pageSize(PAGE_SIZE).dataSize(p.wishes.size()).maxWishMsgID(p.max)
						.minWishMsgID(p.min).wishInfoList(Wishes.infos(p.wishes)).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_GetWishMsg.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetWishMsgReq req = call.in(Protocol.getWishMsgReq);
				Accounts.user(call, text(req.userID));
				String dest = Accounts.user(call, text(req.destUserID)).id;
				Page p = page(call.store.part(Wishes.class).of(dest), req.operateType, req.maxWishMsgID, req.minWishMsgID);
				call.out(Protocol.getWishMsgRsp, new GetWishMsgRsp.Builder().userID(req.userID).destUserID(req.destUserID)
						.pageSize(PAGE_SIZE).dataSize(p.wishes.size()).maxWishMsgID(p.max).minWishMsgID(p.min)
						.wishInfoList(Wishes.infos(p.wishes)).build());
			}
		});

		server.on(wishCmd, WishMsg_subcmd_types.SUBCMD_DeleteMyWishMsg.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				DeleteMyWishMsgReq req = call.in(Protocol.deleteMyWishMsgReq);
				String uid = Accounts.user(call, text(req.userID)).id;
				Wishes.Wish w = wish(call, req.wishMsgID);
				if (!w.uid.equals(uid)) {
					throw fail(1, "只能删除自己的心声");
				}
				w.deleted = true;
				call.out(Protocol.deleteMyWishMsgRsp, new DeleteMyWishMsgRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(Business.CMD_UserRelation.getValue(), UserRelation_subcmd_types.SUBCMD_SendStartChatMsg.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendStartChatMsgReq req = call.in(Protocol.sendStartChatMsgReq);
				String uid = Accounts.user(call, text(req.userID)).id;
				Wishes.Wish w = wish(call, req.wishMsgID);
				if (w.uid.equals(uid)) {
					throw fail(1, "不能和自己聊天");
				}
				if (!w.chatters.contains(uid)) {
					w.chatters.add(uid);
				}
				call.out(Protocol.sendStartChatMsgRsp, new SendStartChatMsgRsp.Builder().userID(req.userID)
						.wishUserID(bytes(w.uid)).wishMsgID(w.id).build());
			}
		});
	}

	/** Metres from the given {longitude, latitude} to where the wish was sent, as the app reckons it. */
	static double distance(Wishes.Wish w, double[] at) {
		return CommonUitl.Distance(w.longitude, w.latitude, at[0], at[1]);
	}
}
