/*
 * Part of the stand-in for the app server: who follows, blocks and visits whom, kept in the store.
 */
package standin.server;

import java.util.ArrayList;
import java.util.List;

public class Relations {
	public static class Link {
		public String from;
		public String to;
		public long time;

		Link(String from, String to, long time) {
			this.from = from;
			this.to = to;
			this.time = time;
		}
	}

	public List<Link> follows = new ArrayList<Link>();
	public List<Link> blocks = new ArrayList<Link>();
	/** Newest last; one entry per visitor and host, moved to the end on each visit. */
	public List<Link> visits = new ArrayList<Link>();

	private static Link find(List<Link> links, String from, String to) {
		for (Link l : links) {
			if (l.from.equals(from) && l.to.equals(to)) {
				return l;
			}
		}
		return null;
	}

	private static List<Link> select(List<Link> links, String from, String to) {
		List<Link> found = new ArrayList<Link>();
		for (Link l : links) {
			if ((from == null || l.from.equals(from)) && (to == null || l.to.equals(to))) {
				found.add(l);
			}
		}
		return found;
	}

	public boolean isFollowing(String from, String to) {
		return find(follows, from, to) != null;
	}

	public void follow(String from, String to, boolean on) {
		Link l = find(follows, from, to);
		if (on && l == null) {
			follows.add(new Link(from, to, System.currentTimeMillis()));
		} else if (!on && l != null) {
			follows.remove(l);
		}
	}

	public List<Link> following(String id) {
		return select(follows, id, null);
	}

	public List<Link> followers(String id) {
		return select(follows, null, id);
	}

	public boolean isBlocked(String from, String to) {
		return find(blocks, from, to) != null;
	}

	public void block(String from, String to, boolean on) {
		Link l = find(blocks, from, to);
		if (on && l == null) {
			blocks.add(new Link(from, to, System.currentTimeMillis()));
		} else if (!on && l != null) {
			blocks.remove(l);
		}
	}

	public List<Link> blocked(String id) {
		return select(blocks, id, null);
	}

	public void visit(String visitor, String host) {
		Link l = find(visits, visitor, host);
		if (l != null) {
			visits.remove(l);
		}
		visits.add(new Link(visitor, host, System.currentTimeMillis()));
	}

	public List<Link> visitors(String id) {
		return select(visits, null, id);
	}
}
