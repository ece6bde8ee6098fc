/*
 * Part of the stand-in for the app server: the wishes users publish, with who hugged, kept and reported
 * each one, who started a chat about it, and the window in which it is pushed to others, kept in the store.
 */
package standin.server;

import com.net.protocol.WishBasicInfo;
import com.net.protocol.WishInfo;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Call.bytes;

public class Wishes {
	/** How long a new wish is pushed to others. */
	public static final long PUSH_TIME_MS = 30 * 60 * 1000L;

	/** sceneType: 0 text, 1 text and pictures, 2 music, 3 film. */
	public static class Wish {
		public int id;
		public String uid;
		public int sceneType;
		public String sceneDesc = "";
		public String sceneContent = "";
		public String sceneAttach = "";
		public String sceneRelate = "";
		public long sendTime;
		/** The song or film the wish is about (music and film wishes), else 0. */
		public int sceneID;
		public String cityCode = "";
		public String city = "";
		public String province = "";
		public String address = "";
		public double longitude;
		public double latitude;
		public int gender;
		public String portraitUrl = "";
		public String nickname = "";
		public int age;
		public int version;
		public boolean deleted;
		public long pushBeginTime;
		public long pushEndTime;
		public List<String> huggers = new ArrayList<String>();
		public List<String> favoredBy = new ArrayList<String>();
		public List<String> reports = new ArrayList<String>();
		/** Users who started a chat with the poster about this wish. */
		public List<String> chatters = new ArrayList<String>();

		public boolean isPushing(long now) {
			return !deleted && now < pushEndTime;
		}
	}

	public int nextId = 1;
	/** Oldest first. */
	public List<Wish> wishes = new ArrayList<Wish>();

	public Wish add(Wish w) {
		w.id = nextId++;
		wishes.add(w);
		return w;
	}

	/** The wish is pushed from now on for PUSH_TIME_MS; a user pushes one wish at a time. */
	public void startPush(Wish w, long now) {
		for (Wish other : wishes) {
			if (other.uid.equals(w.uid) && other.isPushing(now)) {
				other.pushEndTime = now;
			}
		}
		w.pushBeginTime = now;
		w.pushEndTime = now + PUSH_TIME_MS;
	}

	/** The user's wish being pushed now, else null. */
	public Wish pushing(String uid, long now) {
		for (Wish w : wishes) {
			if (w.uid.equals(uid) && w.isPushing(now)) {
				return w;
			}
		}
		return null;
	}

	/** A wish that exists and is not deleted, else null. */
	public Wish get(int id) {
		for (Wish w : wishes) {
			if (w.id == id && !w.deleted) {
				return w;
			}
		}
		return null;
	}

	/** The user's wishes, newest first. */
	public List<Wish> of(String uid) {
		List<Wish> found = new ArrayList<Wish>();
		for (int i = wishes.size() - 1; i >= 0; i--) {
			Wish w = wishes.get(i);
			if (!w.deleted && w.uid.equals(uid)) {
				found.add(w);
			}
		}
		return found;
	}

	public static WishInfo info(Wish w) {
		return new WishInfo.Builder().ID(w.id).userID(bytes(w.uid)).sceneType(w.sceneType)
				.sceneDesc(bytes(w.sceneDesc)).sceneContent(bytes(w.sceneContent)).sceneAttach(bytes(w.sceneAttach))
				.sceneRelate(bytes(w.sceneRelate)).sendTime(w.sendTime).sceneID(w.sceneID).cityCode(bytes(w.cityCode))
				.city(bytes(w.city)).province(bytes(w.province)).address(bytes(w.address)).longitude(w.longitude)
				.latitude(w.latitude).gender(w.gender).portraitUrl(bytes(w.portraitUrl)).nickname(bytes(w.nickname))
				.age(w.age).version(w.version).build();
	}

	public static List<WishInfo> infos(List<Wish> list) {
		List<WishInfo> infos = new ArrayList<WishInfo>();
		for (Wish w : list) {
			infos.add(info(w));
		}
		return infos;
	}

	public static WishBasicInfo basic(Wish w) {
		return new WishBasicInfo.Builder().wishID(w.id).userID(bytes(w.uid)).sceneType(w.sceneType)
				.sceneDesc(bytes(w.sceneDesc)).sceneContent(bytes(w.sceneContent)).sceneAttach(bytes(w.sceneAttach))
				.sceneRelate(bytes(w.sceneRelate)).sendTime(w.sendTime).sceneID(w.sceneID).cityCode(bytes(w.cityCode))
				.city(bytes(w.city)).province(bytes(w.province)).address(bytes(w.address)).longitude(w.longitude)
				.latitude(w.latitude).version(w.version).build();
	}
}
