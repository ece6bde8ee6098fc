/*
 * Part of the stand-in for the app server: who follows, blocks and visits whom, kept in the store.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

	/** One page of a list of links, newest first, and the cursor the client sends back for the next. */
	public static class Page {
		public final List<Link> links = new ArrayList<Link>();
		public String cursor;
	}

	/**
	 * The page of at most size links that come after the cursor (after = "" for the first page),
	 * among the newest limit links, newest first, ties by the listed user's id; the listed user is
	 * l.from when byFrom, else l.to. A link's cursor is "time_userId", so rows added or removed
	 * meanwhile do not shift the pages.
	 */
	public static Page page(List<Link> links, final boolean byFrom, String after, int size, int limit) {
		List<Link> sorted = new ArrayList<Link>(links);
		Collections.sort(sorted, new Comparator<Link>() {
			@Override
			public int compare(Link a, Link b) {
				int d = Long.compare(b.time, a.time);
				return d != 0 ? d : listed(a, byFrom).compareTo(listed(b, byFrom));
			}
		});
		sorted = sorted.subList(0, Math.min(limit, sorted.size()));
		long time = Long.MAX_VALUE;
		String id = "";
		if (after != null && after.length() > 0) {
			String[] c = after.split("_", 2);
			try {
				time = Long.parseLong(c[0]);
			} catch (NumberFormatException e) {
				throw Call.fail(1, "分页参数有误");
			}
			id = c.length > 1 ? c[1] : "";
		}
		Page page = new Page();
		page.cursor = after == null ? "" : after;
		for (Link l : sorted) {
			if (page.links.size() == size) {
				break;
			}
			if (l.time < time || (l.time == time && listed(l, byFrom).compareTo(id) > 0)) {
				page.links.add(l);
				page.cursor = l.time + "_" + listed(l, byFrom);
			}
		}
		return page;
	}

	private static String listed(Link l, boolean byFrom) {
		return byFrom ? l.from : l.to;
	}
}
