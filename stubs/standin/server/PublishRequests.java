/*
 * Part of the stand-in for the app server: publishing wishes (text and pictures, the older picture
 * wish, music, film), each pushed to others from then on; and the scenes that music and film wishes
 * share (one per song of the music site, one per film of the film site) with their comments and the
 * wishes about them, kept in the store. Also puts the outside sites (Sites) on the server.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.protocol.AddMovieCommentReq;
import com.net.protocol.AddMovieCommentRsp;
import com.net.protocol.AddMusicCommentReq;
import com.net.protocol.AddMusicCommentRsp;
import com.net.protocol.Business;
import com.net.protocol.DelMovieCommentReq;
import com.net.protocol.DelMovieCommentRsp;
import com.net.protocol.DelMusicCommentReq;
import com.net.protocol.DelMusicCommentRsp;
import com.net.protocol.MovieCommentInfo;
import com.net.protocol.MusicCommentInfo;
import com.net.protocol.Protocol;
import com.net.protocol.QueryMovieCommentReq;
import com.net.protocol.QueryMovieCommentRsp;
import com.net.protocol.QueryMovieRelatedWishReq;
import com.net.protocol.QueryMovieRelatedWishRsp;
import com.net.protocol.QueryMusicCommentReq;
import com.net.protocol.QueryMusicCommentRsp;
import com.net.protocol.QueryMusicRelatedWishReq;
import com.net.protocol.QueryMusicRelatedWishRsp;
import com.net.protocol.SendMovieWishReq;
import com.net.protocol.SendMovieWishRsp;
import com.net.protocol.SendMusicWishReq;
import com.net.protocol.SendMusicWishRsp;
import com.net.protocol.SendPicWishReq;
import com.net.protocol.SendPicWishRsp;
import com.net.protocol.SendTextPicWishReq;
import com.net.protocol.SendTextPicWishRsp;
import com.net.protocol.UserProfileInfo;
import com.net.protocol.WishMsg_subcmd_types;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import static standin.server.Call.bytes;
import static standin.server.Call.fail;
import static standin.server.Call.text;

public class PublishRequests {
	/** Comments and related wishes given in one reply. */
	static final int PAGE_SIZE = 20;
	static final String MUSIC = "music";
	static final String MOVIE = "movie";

	/** A song of the music site or a film of the film site, shared by the wishes about it. */
	public static class Scene {
		public int id;
		/** MUSIC or MOVIE. */
		public String kind;
		/** The site's id: xiamiMusicID or doubanMovieID. */
		public String siteId;
		public String title = "";
		/** Oldest first. */
		public List<Comment> comments = new ArrayList<Comment>();
	}

	public static class Comment {
		public long id;
		public String uid;
		public String text;
		public long time;
	}

	/** The part of the store: scenes and comments. */
	public static class Scenes {
		public int nextSceneId = 1;
		public long nextCommentId = 1;
		public List<Scene> scenes = new ArrayList<Scene>();

		public Scene byId(int id) {
			for (Scene s : scenes) {
				if (s.id == id) {
					return s;
				}
			}
			return null;
		}

		public Scene bySite(String kind, String siteId) {
			for (Scene s : scenes) {
				if (s.kind.equals(kind) && s.siteId.equals(siteId)) {
					return s;
				}
			}
			return null;
		}

		/**
		 * The scene a request names: by sceneID when it gives one, else by the site's id, made on
		 * first use when create is set; null when there is none.
		 */
		public Scene find(String kind, int sceneID, String siteId, String title, boolean create) {
			Scene s = sceneID != 0 ? byId(sceneID) : null;
			if (s == null && siteId.length() > 0) {
				s = bySite(kind, siteId);
				if (s == null && create) {
					s = new Scene();
					s.id = nextSceneId++;
					s.kind = kind;
					s.siteId = siteId;
					s.title = title;
					scenes.add(s);
				}
			}
			return s != null && s.kind.equals(kind) ? s : null;
		}
	}

	void register(StandInServer server) {
		new Sites(Catalogue.get()).register(server);
		final int wishMsg = Business.CMD_WishMsg.getValue();

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_SendTextPicWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendTextPicWishReq req = call.in(Protocol.sendTextPicWishReq);
				Wishes.Wish w = wish(call, req.userID, req.sceneDesc, req.location);
				w.sceneType = text(req.sceneContent).length() > 0 ? 1 : 0;
				w.sceneContent = text(req.sceneContent);
				person(w, req.gender, req.portraitUrl, req.nickname, req.age, req.version);
				publish(call, w);
				call.out(Protocol.sendTextPicWishRsp, new SendTextPicWishRsp.Builder().userID(req.userID).wishID(w.id)
						.sceneID(w.sceneID).totalPushTime(Wishes.PUSH_TIME_MS).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_SendPicWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendPicWishReq req = call.in(Protocol.sendPicWishReq);
				Wishes.Wish w = wish(call, req.userID, req.sceneDesc, req.location);
				w.sceneType = text(req.sceneContent).length() > 0 ? 1 : 0;
				w.sceneContent = text(req.sceneContent);
				person(w, req.gender, req.portraitUrl, req.nickname, req.age, 0);
				publish(call, w);
				call.out(Protocol.sendPicWishRsp, new SendPicWishRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_SendMusicWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendMusicWishReq req = call.in(Protocol.sendMusicWishReq);
				Wishes.Wish w = wish(call, req.userID, req.sceneDesc, req.location);
				w.sceneType = 2;
				JsonObject music = object(text(req.sceneMusic));
				String siteId = field(object(text(req.sceneRelate)), "xiamiMusicID", field(music, "musicID", ""));
				about(call, w, MUSIC, siteId, field(music, "songName", ""), req.sceneMusic, req.sceneAttach, req.sceneRelate);
				person(w, req.gender, req.portraitUrl, req.nickname, req.age, req.version);
				publish(call, w);
				call.out(Protocol.sendMusicWishRsp, new SendMusicWishRsp.Builder().userID(req.userID).wishID(w.id)
						.sceneID(w.sceneID).totalPushTime(Wishes.PUSH_TIME_MS).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_SendMovieWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendMovieWishReq req = call.in(Protocol.sendMovieWishReq);
				Wishes.Wish w = wish(call, req.userID, req.sceneDesc, req.location);
				w.sceneType = 3;
				JsonObject movie = object(text(req.sceneMovie));
				String siteId = field(object(text(req.sceneRelate)), "doubanMovieID", field(movie, "id", ""));
				about(call, w, MOVIE, siteId, field(movie, "title", ""), req.sceneMovie, req.sceneAttach, req.sceneRelate);
				person(w, req.gender, req.portraitUrl, req.nickname, req.age, req.version);
				publish(call, w);
				call.out(Protocol.sendMovieWishRsp, new SendMovieWishRsp.Builder().userID(req.userID).wishID(w.id)
						.sceneID(w.sceneID).totalPushTime(Wishes.PUSH_TIME_MS).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_QueryMusicComment.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryMusicCommentReq req = call.in(Protocol.queryMusicCommentReq);
				Page<Comment> page = comments(call, MUSIC, req.userID, req.sceneID, req.musicID, req.operateType, req.aidFilter);
				List<MusicCommentInfo> infos = new ArrayList<MusicCommentInfo>();
				for (Comment c : page.items) {
					infos.add(new MusicCommentInfo.Builder().commentID(c.id).userID(bytes(c.uid)).datetime(c.time)
							.comment(bytes(c.text)).userProfileInfo(profile(call, c.uid)).build());
				}
				call.out(Protocol.queryMusicCommentRsp, new QueryMusicCommentRsp.Builder().userID(req.userID)
						.aidFilter(bytes(page.aidFilter)).pageSize(PAGE_SIZE).dataSize(infos.size()).musicCommentInfo(infos).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_AddMusicComment.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				AddMusicCommentReq req = call.in(Protocol.addMusicCommentReq);
				Scene s = call.store.part(Scenes.class).find(MUSIC, number(req.sceneID), text(req.musicID), text(req.songName), true);
				Comment c = addComment(call, s, req.userID, req.comment);
				call.out(Protocol.addMusicCommentRsp, new AddMusicCommentRsp.Builder().userID(req.userID).sceneID(s.id)
						.commentID(c.id).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_DelMusicComment.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				DelMusicCommentReq req = call.in(Protocol.delMusicCommentReq);
				deleteComment(call, MUSIC, req.userID, req.sceneID, req.commentID);
				call.out(Protocol.delMusicCommentRsp, new DelMusicCommentRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_QueryMovieComment.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryMovieCommentReq req = call.in(Protocol.queryMovieCommentReq);
				Page<Comment> page = comments(call, MOVIE, req.userID, req.sceneID, req.doubanID, req.operateType, req.aidFilter);
				List<MovieCommentInfo> infos = new ArrayList<MovieCommentInfo>();
				for (Comment c : page.items) {
					infos.add(new MovieCommentInfo.Builder().commentID(c.id).userID(bytes(c.uid)).datetime(c.time)
							.comment(bytes(c.text)).userProfileInfo(profile(call, c.uid)).build());
				}
				call.out(Protocol.queryMovieCommentRsp, new QueryMovieCommentRsp.Builder().userID(req.userID)
						.aidFilter(bytes(page.aidFilter)).pageSize(PAGE_SIZE).dataSize(infos.size()).movieCommentInfo(infos).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_AddMovieComment.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				AddMovieCommentReq req = call.in(Protocol.addMovieCommentReq);
				Scene s = call.store.part(Scenes.class).find(MOVIE, number(req.sceneID), text(req.doubanID), text(req.title), true);
				Comment c = addComment(call, s, req.userID, req.comment);
				call.out(Protocol.addMovieCommentRsp, new AddMovieCommentRsp.Builder().userID(req.userID).sceneID(s.id)
						.commentID(c.id).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_DelMovieComment.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				DelMovieCommentReq req = call.in(Protocol.delMovieCommentReq);
				deleteComment(call, MOVIE, req.userID, req.sceneID, req.commentID);
				call.out(Protocol.delMovieCommentRsp, new DelMovieCommentRsp.Builder().userID(req.userID).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_QueryMusicRelatedWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryMusicRelatedWishReq req = call.in(Protocol.queryMusicRelatedWishReq);
				Page<Wishes.Wish> page = related(call, req.userID, req.sceneID, req.operateType, req.aidFilter);
				call.out(Protocol.queryMusicRelatedWishRsp, new QueryMusicRelatedWishRsp.Builder().userID(req.userID)
						.aidFilter(bytes(page.aidFilter)).pageSize(PAGE_SIZE).dataSize(PAGE_SIZE)
						.wishInfo(Wishes.infos(page.items)).build());
			}
		});

		server.on(wishMsg, WishMsg_subcmd_types.SUBCMD_QueryMovieRelatedWish.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				QueryMovieRelatedWishReq req = call.in(Protocol.queryMovieRelatedWishReq);
				Page<Wishes.Wish> page = related(call, req.userID, req.sceneID, req.operateType, req.aidFilter);
				call.out(Protocol.queryMovieRelatedWishRsp, new QueryMovieRelatedWishRsp.Builder().userID(req.userID)
						.aidFilter(bytes(page.aidFilter)).pageSize(PAGE_SIZE).dataSize(PAGE_SIZE)
						.wishInfo(Wishes.infos(page.items)).build());
			}
		});
	}

	// ---------------------------------------------------------------- wishes

	/** A new wish of a known user with its text and the place it was sent from (MyLocation JSON). */
	static Wishes.Wish wish(Call call, ByteString userID, ByteString sceneDesc, ByteString location) {
		Accounts.user(call, text(userID));
		String desc = text(sceneDesc).trim();
		if (desc.length() == 0) {
			throw fail(20, "心声内容不能为空");
		}
		Wishes.Wish w = new Wishes.Wish();
		w.uid = text(userID);
		w.sceneDesc = desc;
		w.sendTime = System.currentTimeMillis();
		JsonObject place = object(text(location));
		w.province = field(place, "province", "");
		w.city = field(place, "city", "");
		w.cityCode = field(place, "citycode", "");
		w.address = field(place, "address", "");
		w.latitude = place.has("latitude") ? place.get("latitude").getAsDouble() : 0;
		w.longitude = place.has("longitude") ? place.get("longitude").getAsDouble() : 0;
		return w;
	}

	/** Who the wish shows as sent by, as the request gives it. */
	static void person(Wishes.Wish w, Integer gender, ByteString portraitUrl, ByteString nickname, Integer age, Integer version) {
		w.gender = number(gender);
		w.portraitUrl = text(portraitUrl);
		w.nickname = text(nickname);
		w.age = number(age);
		w.version = number(version);
	}

	/** A music or film wish: what it is about as sent, and the scene of that song or film. */
	static void about(Call call, Wishes.Wish w, String kind, String siteId, String title, ByteString content,
			ByteString attach, ByteString relate) {
		if (siteId.length() == 0) {
			throw fail(21, MUSIC.equals(kind) ? "缺少歌曲信息" : "缺少电影信息");
		}
		w.sceneContent = text(content);
		w.sceneAttach = text(attach);
		w.sceneRelate = text(relate);
		w.sceneID = call.store.part(Scenes.class).find(kind, 0, siteId, title, true).id;
	}

	/** Stored, and pushed to others from now on (the user's earlier push ends). */
	static void publish(Call call, Wishes.Wish w) {
		Wishes wishes = call.store.part(Wishes.class);
		wishes.add(w);
		wishes.startPush(w, w.sendTime);
	}

	private static Page<Wishes.Wish> related(Call call, ByteString userID, Integer sceneID, Integer operateType, ByteString aidFilter) {
		Accounts.user(call, text(userID));
		List<Wishes.Wish> about = new ArrayList<Wishes.Wish>();
		int scene = number(sceneID);
		Wishes wishes = call.store.part(Wishes.class);
		for (int i = wishes.wishes.size() - 1; scene != 0 && i >= 0; i--) {
			Wishes.Wish w = wishes.wishes.get(i);
			if (!w.deleted && w.sceneID == scene) {
				about.add(w);
			}
		}
		return Page.of(about, new Page.Id<Wishes.Wish>() {
			@Override
			public long of(Wishes.Wish w) {
				return w.id;
			}
		}, number(operateType), text(aidFilter));
	}

	// ---------------------------------------------------------------- comments

	/** A page of the comments on the scene that the request names (by sceneID, else by the site's id). */
	private static Page<Comment> comments(Call call, String kind, ByteString userID, Integer sceneID, ByteString siteId,
			Integer operateType, ByteString aidFilter) {
		Accounts.user(call, text(userID));
		Scene s = call.store.part(Scenes.class).find(kind, number(sceneID), text(siteId), "", false);
		List<Comment> newestFirst = new ArrayList<Comment>();
		for (int i = s == null ? -1 : s.comments.size() - 1; i >= 0; i--) {
			newestFirst.add(s.comments.get(i));
		}
		return Page.of(newestFirst, new Page.Id<Comment>() {
			@Override
			public long of(Comment c) {
				return c.id;
			}
		}, number(operateType), text(aidFilter));
	}

	private static Comment addComment(Call call, Scene s, ByteString userID, ByteString text) {
		Accounts.user(call, text(userID));
		if (s == null) {
			throw fail(22, "评论的对象不存在");
		}
		String t = text(text).trim();
		if (t.length() == 0) {
			throw fail(23, "请输入评论内容");
		}
		Scenes scenes = call.store.part(Scenes.class);
		Comment c = new Comment();
		c.id = scenes.nextCommentId++;
		c.uid = text(userID);
		c.text = t;
		c.time = System.currentTimeMillis();
		s.comments.add(c);
		return c;
	}

	/** Only the comment's author deletes it. */
	private static void deleteComment(Call call, String kind, ByteString userID, Integer sceneID, Long commentID) {
		Accounts.user(call, text(userID));
		Scene s = call.store.part(Scenes.class).find(kind, number(sceneID), "", "", false);
		Comment found = null;
		for (Comment c : s == null ? new ArrayList<Comment>() : s.comments) {
			if (commentID != null && c.id == commentID) {
				found = c;
			}
		}
		if (found == null) {
			throw fail(24, "评论不存在");
		}
		if (!found.uid.equals(text(userID))) {
			throw fail(25, "只能删除自己的评论");
		}
		s.comments.remove(found);
	}

	/** The commenter as the comment lists show them. */
	private static UserProfileInfo profile(Call call, String uid) {
		Accounts.User u = call.store.part(Accounts.Data.class).byId(uid);
		if (u == null) {
			return new UserProfileInfo.Builder().nickname(bytes("")).portraitUrl(bytes("")).build();
		}
		return new UserProfileInfo.Builder().nickname(bytes(u.nickname)).gender(u.gender).portraitUrl(bytes(u.portraitUrl))
				.birthday(bytes(u.birthday)).currCityCode(bytes(u.cityCode)).currCity(bytes(u.city)).longitude(u.longitude)
				.latitude(u.latitude).latestOnlineTime(u.latestOnlineTime).build();
	}

	// ---------------------------------------------------------------- helpers

	static int number(Integer n) {
		return n == null ? 0 : n;
	}

	/** The JSON object in the text, or an empty one when the text holds none. */
	static JsonObject object(String json) {
		try {
			JsonElement e = JsonParser.parseString(json);
			return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		} catch (RuntimeException e) {
			return new JsonObject();
		}
	}

	static String field(JsonObject o, String name, String otherwise) {
		JsonElement e = o.get(name);
		return e != null && e.isJsonPrimitive() && e.getAsString().length() > 0 ? e.getAsString() : otherwise;
	}

	/**
	 * One page of a newest-first list, for operateType 1 (the newest), 2 (newer than what the client
	 * holds) or 3 (older than that). aidFilter names what the client holds, "<newest id>,<oldest id>",
	 * as the last reply gave it; each reply gives it anew.
	 */
	static class Page<T> {
		interface Id<T> {
			long of(T item);
		}

		final List<T> items = new ArrayList<T>();
		String aidFilter = "";

		static <T> Page<T> of(List<T> newestFirst, Id<T> id, int operateType, String aidFilter) {
			long[] held = held(aidFilter);
			if (held == null) {
				operateType = 1;
			}
			Page<T> page = new Page<T>();
			for (T item : newestFirst) {
				long i = id.of(item);
				boolean wanted = operateType == 2 ? i > held[0] : operateType != 3 || i < held[1];
				if (wanted && page.items.size() < PAGE_SIZE) {
					page.items.add(item);
				}
			}
			long newest = operateType == 3 ? held[0] : page.items.isEmpty() ? (held == null ? -1 : held[0]) : id.of(page.items.get(0));
			long oldest = operateType == 2 ? held[1]
					: page.items.isEmpty() ? (held == null ? -1 : held[1]) : id.of(page.items.get(page.items.size() - 1));
			page.aidFilter = newest < 0 ? "" : newest + "," + oldest;
			return page;
		}

		private static long[] held(String aidFilter) {
			String[] parts = aidFilter.split(",");
			try {
				return parts.length == 2 ? new long[] { Long.parseLong(parts[0].trim()), Long.parseLong(parts[1].trim()) } : null;
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}
}
