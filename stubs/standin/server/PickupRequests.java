/*
 * Part of the stand-in for the app server: the pairing deck. Other users' wishes being pushed are
 * handed to a user as cards (queryRcmdWish); the app reports each card it shows (uploadPullUser, a
 * track) and each card it answers (uploadChatUser). The author follows the tracks of the wish being
 * pushed (getCurrentWishPushStatic, queryWishPushTracks) and may end the push (finishPushingWish);
 * a viewer finds the wishes whose push has ended among those shown to them (queryHistoryWish).
 */
package standin.server;

import com.net.protocol.Business;
import com.net.protocol.FinishPushingWishReq;
import com.net.protocol.FinishPushingWishRsp;
import com.net.protocol.GetCurrentWishPushStaticReq;
import com.net.protocol.GetCurrentWishPushStaticRsp;
import com.net.protocol.Protocol;
import com.net.protocol.QueryHistoryWishReq;
import com.net.protocol.QueryHistoryWishRsp;
import com.net.protocol.QueryRcmdWishReq;
import com.net.protocol.QueryRcmdWishRsp;
import com.net.protocol.QueryWishPushTracksReq;
import com.net.protocol.QueryWishPushTracksRsp;
import com.net.protocol.RcmdWishInfo;
import com.net.protocol.UploadChatUserReq;
import com.net.protocol.UploadChatUserRsp;
import com.net.protocol.UploadPullUserReq;
import com.net.protocol.UploadPullUserRsp;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.WishTracksInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Call.bytes;
import static standin.server.Call.fail;
import static standin.server.Call.text;

public class PickupRequests {
	/** Cards handed out by one queryRcmdWish. */
	static final int CARDS_PER_PULL = 10;
	/** Items of one page of history or tracks. */
	static final int PAGE_SIZE = 20;
	/** The app reads this code as "the wish was deleted". */
	static final int WISH_DELETED = 171;
	/** WishTracksInfo.talkStatus: the card was shown / the viewer answered it. */
	static final int PULLED = 1;
	static final int CHATTED = 2;

	/** One viewer shown one wish, where and when; answered once the viewer chatted. */
	public static class Track {
		public int id;
		public int wishId;
		public String viewer;
		public long time;
		public String rcmdReason = "";
		public String city = "";
		public double longitude;
		public double latitude;
		public boolean chatted;
	}

	public static class Data {
		public int nextTrackId = 1;
		/** Oldest first. */
		public List<Track> tracks = new ArrayList<Track>();
		/** user -> wish ids handed out as cards since the user's last first pull. */
		public Map<String, List<Integer>> handedOut = new HashMap<String, List<Integer>>();

		public Track track(String viewer, int wishId) {
			for (Track t : tracks) {
				if (t.wishId == wishId && t.viewer.equals(viewer)) {
					return t;
				}
			}
			return null;
		}

		/** The wish's tracks, newest first. */
		public List<Track> of(int wishId) {
			List<Track> found = new ArrayList<Track>();
			for (int i = tracks.size() - 1; i >= 0; i--) {
				if (tracks.get(i).wishId == wishId) {
					found.add(tracks.get(i));
				}
			}
			return found;
		}

		public int chatCount(int wishId) {
			int n = 0;
			for (Track t : of(wishId)) {
				if (t.chatted) {
					n++;
				}
			}
			return n;
		}

		/** The track of the viewer and the wish, made when the wish is first shown to the viewer. */
		Track add(String viewer, int wishId, long now) {
			Track t = track(viewer, wishId);
			if (t == null) {
				t = new Track();
				t.id = nextTrackId++;
				t.viewer = viewer;
				t.wishId = wishId;
				t.time = now;
				tracks.add(t);
			}
			return t;
		}
	}

	/** Another user's wish that the viewer may be shown, else a refusal. */
	static Wishes.Wish others(Call call, String viewer, int wishId) {
		Wishes.Wish w = call.store.part(Wishes.class).get(wishId);
		if (w == null) {
			throw fail(WISH_DELETED, "该心声已被删除");
		}
		if (w.uid.equals(viewer)) {
			throw fail(1, "不能配对自己的心声");
		}
		return w;
	}

	/** The user's own wish; a deleted one is refused with the code the app reads as deleted. */
	static Wishes.Wish own(Call call, String uid, int wishId) {
		for (Wishes.Wish w : call.store.part(Wishes.class).wishes) {
			if (w.id == wishId) {
				if (!w.uid.equals(uid)) {
					throw fail(1, "这不是你的心声");
				}
				if (w.deleted) {
					throw fail(WISH_DELETED, "该心声已被删除");
				}
				return w;
			}
		}
		throw fail(WISH_DELETED, "该心声已被删除");
	}

	/** Whole years since a "yyyy-MM-dd" birthday, else -1. */
	static int age(String birthday, long now) {
		try {
			Date birth = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
			Calendar b = Calendar.getInstance();
			b.setTime(birth);
			Calendar n = Calendar.getInstance();
			n.setTimeInMillis(now);
			int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
			if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
				age--;
			}
			return age;
		} catch (ParseException e) {
			return -1;
		}
	}

	/** Why the viewer is shown the wish. */
	static String reason(boolean followed, Accounts.User viewer, Wishes.Wish w) {
		if (followed) {
			return "你关注的人";
		}
		if (viewer.city.length() > 0 && viewer.city.equals(w.city)) {
			return "同城";
		}
		return "新心声";
	}

	/** A card: the wish, with its author as they are now. */
	static RcmdWishInfo card(Store store, Accounts.User viewer, Wishes.Wish w, long now) {
		Accounts.User author = store.part(Accounts.Data.class).byId(w.uid);
		boolean followed = store.part(Relations.class).isFollowing(viewer.id, w.uid);
		int age = author == null ? -1 : age(author.birthday, now);
		return new RcmdWishInfo.Builder().ID(w.id).userID(bytes(w.uid)).sceneType(w.sceneType)
				.sceneDesc(bytes(w.sceneDesc)).sceneContent(bytes(w.sceneContent)).sceneAttach(bytes(w.sceneAttach))
				.sceneRelate(bytes(w.sceneRelate)).sendTime(w.sendTime).sceneID(w.sceneID).cityCode(bytes(w.cityCode))
				.city(bytes(w.city)).province(bytes(w.province)).address(bytes(w.address)).longitude(w.longitude)
				.latitude(w.latitude).gender(author == null ? w.gender : author.gender)
				.portraitUrl(bytes(author == null ? w.portraitUrl : author.portraitUrl))
				.nickname(bytes(author == null ? w.nickname : author.nickname)).age(age < 0 ? w.age : age)
				.isFollowed(followed ? 1 : 0).rcmdReason(bytes(reason(followed, viewer, w)))
				.pushEndTime(w.pushEndTime).version(w.version).build();
	}

	/**
	 * One page of a list sorted newest first, for the app's operateType 1 (first page), 2 (what is
	 * newer than the newest item the app holds) and 3 (what is older than the oldest it holds). The
	 * app keeps one aidFilter, "newest key,oldest key" of what it holds; keys are "time.id".
	 */
	static class Page<T> {
		final List<T> items = new ArrayList<T>();
		String aidFilter;

		interface Key<T> {
			long time(T item);

			int id(T item);
		}

		Page(List<T> sorted, Key<T> key, int operateType, String held) {
			String[] ends = held.split(",");
			long[] newest = ends.length == 2 ? parse(ends[0]) : null;
			long[] oldest = ends.length == 2 ? parse(ends[1]) : null;
			if (operateType == 2 && newest != null) {
				// The items just above the newest held one, so the prepended block joins it.
				List<T> newer = new ArrayList<T>();
				for (T item : sorted) {
					if (compare(key, item, newest) > 0) {
						newer.add(item);
					}
				}
				items.addAll(newer.subList(Math.max(0, newer.size() - PAGE_SIZE), newer.size()));
			} else if (operateType == 3 && oldest != null) {
				for (T item : sorted) {
					if (items.size() < PAGE_SIZE && compare(key, item, oldest) < 0) {
						items.add(item);
					}
				}
			} else {
				items.addAll(sorted.subList(0, Math.min(PAGE_SIZE, sorted.size())));
				newest = null;
				oldest = null;
			}
			if (!items.isEmpty()) {
				T first = items.get(0);
				T last = items.get(items.size() - 1);
				if (newest == null || compare(key, first, newest) > 0) {
					newest = new long[] { key.time(first), key.id(first) };
				}
				if (oldest == null || compare(key, last, oldest) < 0) {
					oldest = new long[] { key.time(last), key.id(last) };
				}
			}
			aidFilter = newest == null ? "" : newest[0] + "." + newest[1] + "," + oldest[0] + "." + oldest[1];
		}

		static long[] parse(String s) {
			String[] parts = s.split("\\.");
			try {
				return parts.length == 2 ? new long[] { Long.parseLong(parts[0]), Long.parseLong(parts[1]) } : null;
			} catch (NumberFormatException e) {
				return null;
			}
		}

		static <T> int compare(Key<T> key, T item, long[] k) {
			long t = key.time(item);
			if (t != k[0]) {
				return t < k[0] ? -1 : 1;
			}
			long id = key.id(item);
			return id == k[1] ? 0 : id < k[1] ? -1 : 1;
		}
	}

	static final Page.Key<Wishes.Wish> BY_PUSH_END = new Page.Key<Wishes.Wish>() {
		@Override
		public long time(Wishes.Wish w) {
			return w.pushEndTime;
		}

		@Override
		public int id(Wishes.Wish w) {
			return w.id;
		}
	};

	static final Page.Key<Track> BY_VIEW_TIME = new Page.Key<Track>() {
		@Override
		public long time(Track t) {
			return t.time;
		}

		@Override
		public int id(Track t) {
			return t.id;
		}
	};

	void register(StandInServer server) {
		final int wishMsg = Business.CMD_WishMsg.getValue();

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_QueryRcmdWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryRcmdWishReq req = call.in(Protocol.queryRcmdWishReq);
				Accounts.User viewer = Accounts.user(call, text(req.userID));
				Data data = call.store.part(Data.class);
				Relations relations = call.store.part(Relations.class);
				long now = System.currentTimeMillis();
				// A first pull starts a new deck: what was handed out but never shown may come again.
				List<Integer> handed = data.handedOut.get(viewer.id);
				if (handed == null || (req.pullType != null && req.pullType == 1)) {
					handed = new ArrayList<Integer>();
					data.handedOut.put(viewer.id, handed);
				}
				List<Integer> skip = new ArrayList<Integer>(handed);
				for (String id : text(req.aidFilter).split(",")) {
					try {
						skip.add(Integer.valueOf(id.trim()));
					} catch (NumberFormatException e) {
						// not a wish id
					}
				}
				List<Wishes.Wish> pushing = new ArrayList<Wishes.Wish>();
				for (Wishes.Wish w : call.store.part(Wishes.class).wishes) {
					if (w.isPushing(now) && !w.uid.equals(viewer.id) && !skip.contains(w.id)
							&& data.track(viewer.id, w.id) == null && !relations.isBlocked(viewer.id, w.uid)
							&& !relations.isBlocked(w.uid, viewer.id)) {
						pushing.add(w);
					}
				}
				// Newest push first.
				Collections.sort(pushing, new Comparator<Wishes.Wish>() {
					@Override
					public int compare(Wishes.Wish a, Wishes.Wish b) {
						return a.pushBeginTime != b.pushBeginTime ? (a.pushBeginTime > b.pushBeginTime ? -1 : 1) : b.id - a.id;
					}
				});
				List<RcmdWishInfo> cards = new ArrayList<RcmdWishInfo>();
				StringBuilder ids = new StringBuilder();
				for (Wishes.Wish w : pushing.subList(0, Math.min(CARDS_PER_PULL, pushing.size()))) {
					cards.add(card(call.store, viewer, w, now));
					handed.add(w.id);
					ids.append(ids.length() > 0 ? "," : "").append(w.id);
				}
				call.out(Protocol.queryRcmdWishRsp, new QueryRcmdWishRsp.Builder().userID(req.userID)
						.aidFilter(bytes(ids.toString())).rcmdWishInfo(cards).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_UploadPullUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				UploadPullUserReq req = call.in(Protocol.uploadPullUserReq);
				Accounts.User viewer = Accounts.user(call, text(req.userID));
				Wishes.Wish w = others(call, viewer.id, req.wishMsgID);
				Track t = call.store.part(Data.class).add(viewer.id, w.id, System.currentTimeMillis());
				t.rcmdReason = text(req.rcmdReason);
				t.city = text(req.city);
				t.longitude = req.longitude == null ? 0 : req.longitude;
				t.latitude = req.latitude == null ? 0 : req.latitude;
				call.out(Protocol.uploadPullUserRsp, new UploadPullUserRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_UploadChatUser.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				UploadChatUserReq req = call.in(Protocol.uploadChatUserReq);
				Accounts.User viewer = Accounts.user(call, text(req.userID));
				Wishes.Wish w = others(call, viewer.id, req.wishMsgID);
				call.store.part(Data.class).add(viewer.id, w.id, System.currentTimeMillis()).chatted = true;
				call.out(Protocol.uploadChatUserRsp, new UploadChatUserRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_GetCurrentWishPushStatic.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetCurrentWishPushStaticReq req = call.in(Protocol.getCurrentWishPushStaticReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				Wishes.Wish w = call.store.part(Wishes.class).pushing(u.id, System.currentTimeMillis());
				// With no wish being pushed, the counts and times are 0 (the app reads them either way).
				GetCurrentWishPushStaticRsp.Builder rsp = new GetCurrentWishPushStaticRsp.Builder().userID(req.userID)
						.hasPushingWish(w == null ? 0 : 1).wishID(0).readUserCount(0).chatUserCount(0).pushBeginTime(0L)
						.pushEndTime(0L);
				if (w != null) {
					Data data = call.store.part(Data.class);
					rsp.wishID(w.id).readUserCount(data.of(w.id).size()).chatUserCount(data.chatCount(w.id))
							.pushBeginTime(w.pushBeginTime).pushEndTime(w.pushEndTime).wishBasicInfo(Wishes.basic(w));
				}
				call.out(Protocol.getCurrentWishPushStaticRsp, rsp.build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_QueryHistoryWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryHistoryWishReq req = call.in(Protocol.queryHistoryWishReq);
				Accounts.User viewer = Accounts.user(call, text(req.userID));
				long now = System.currentTimeMillis();
				List<Wishes.Wish> ended = new ArrayList<Wishes.Wish>();
				for (Track t : call.store.part(Data.class).tracks) {
					Wishes.Wish w = t.viewer.equals(viewer.id) ? call.store.part(Wishes.class).get(t.wishId) : null;
					if (w != null && !w.isPushing(now)) {
						ended.add(w);
					}
				}
				// Latest ended first.
				Collections.sort(ended, new Comparator<Wishes.Wish>() {
					@Override
					public int compare(Wishes.Wish a, Wishes.Wish b) {
						return a.pushEndTime != b.pushEndTime ? (a.pushEndTime > b.pushEndTime ? -1 : 1) : b.id - a.id;
					}
				});
				Page<Wishes.Wish> page = new Page<Wishes.Wish>(ended, BY_PUSH_END,
						req.operateType == null ? 1 : req.operateType, text(req.aidFilter));
				call.out(Protocol.queryHistoryWishRsp, new QueryHistoryWishRsp.Builder().userID(req.userID)
						.aidFilter(bytes(page.aidFilter)).pageSize(PAGE_SIZE).dataSize(page.items.size())
						.wishInfo(Wishes.infos(page.items)).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_QueryWishPushTracks.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryWishPushTracksReq req = call.in(Protocol.queryWishPushTracksReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				Wishes.Wish w = own(call, u.id, req.wishID == null ? 0 : req.wishID);
				Data data = call.store.part(Data.class);
				Accounts.Data accounts = call.store.part(Accounts.Data.class);
				List<Track> all = data.of(w.id);
				Page<Track> page = new Page<Track>(all, BY_VIEW_TIME, req.operateType == null ? 1 : req.operateType,
						text(req.aidFilter));
				List<WishTracksInfo> infos = new ArrayList<WishTracksInfo>();
				for (Track t : page.items) {
					Accounts.User viewer = accounts.byId(t.viewer);
					infos.add(new WishTracksInfo.Builder().id(t.id).viewerUID(bytes(t.viewer)).viewTime(t.time)
							.nickname(bytes(viewer == null ? "" : viewer.nickname))
							.birthday(bytes(viewer == null ? "" : viewer.birthday))
							.gender(viewer == null ? 0 : viewer.gender)
							.portraitUrl(bytes(viewer == null ? "" : viewer.portraitUrl))
							.talkStatus(t.chatted ? CHATTED : PULLED).city(bytes(t.city)).longitude(t.longitude)
							.latitude(t.latitude).rcmdReason(bytes(t.rcmdReason)).build());
				}
				call.out(Protocol.queryWishPushTracksRsp, new QueryWishPushTracksRsp.Builder().userID(req.userID)
						.wishID(w.id).aidFilter(bytes(page.aidFilter)).pageSize(PAGE_SIZE).dataSize(infos.size())
						.wishTracksInfo(infos).readCount(all.size()).chatCount(data.chatCount(w.id))
						.pushBeginTime(w.pushBeginTime).pushEndTime(w.pushEndTime)
						.isPushing(w.isPushing(System.currentTimeMillis()) ? 1 : 0).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_FinishPushingWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				FinishPushingWishReq req = call.in(Protocol.finishPushingWishReq);
				Accounts.User u = Accounts.user(call, text(req.userID));
				long now = System.currentTimeMillis();
				Wishes.Wish w = call.store.part(Wishes.class).pushing(u.id, now);
				if (w == null) {
					throw fail(1, "没有正在配对的心声");
				}
				w.pushEndTime = now;
				call.out(Protocol.finishPushingWishRsp, new FinishPushingWishRsp.Builder().userID(req.userID).build());
			}
		});
	}
}
