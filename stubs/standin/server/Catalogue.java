/*
 * Part of the stand-in for the outside sites (the music site, the film site, the image search): what
 * they have to show, read from catalogue.json beside this file, a dozen invented songs, films and
 * pictures. Sites answers every page from it.
 */
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Catalogue {
	public static class Song {
		public String id;
		public String name;
		public String singer;
		public String singerId;
		public String album;
		public String albumId;
		/** Release day, yyyy-MM-dd: the newest list is ordered by it. */
		public String date;
		/** Null for a song without words. */
		public List<String> lyric;
		/** Newest first. */
		public List<SongComment> comments = new ArrayList<SongComment>();
	}

	public static class SongComment {
		public String nick;
		/** yyyy-MM-dd HH:mm, as the music site shows it. */
		public String time;
		public String text;
	}

	public static class Person {
		public String id;
		public String name;
	}

	public static class Film {
		public String id;
		public String title;
		public String original;
		public String year;
		public String date;
		public float rating;
		public List<String> genres = new ArrayList<String>();
		public List<String> countries = new ArrayList<String>();
		public String summary;
		public List<Person> directors = new ArrayList<Person>();
		public List<Person> casts = new ArrayList<Person>();
		/** How many stills the photos page shows. */
		public int photos;
		/** Newest first. */
		public List<FilmComment> comments = new ArrayList<FilmComment>();
	}

	public static class FilmComment {
		public String nick;
		/** yyyy-MM-dd, as the film site shows it. */
		public String date;
		public String text;
	}

	public static class Image {
		public String id;
		public String title;
		public List<String> tags = new ArrayList<String>();
		public int width;
		public int height;
	}

	public List<Song> songs = new ArrayList<Song>();
	public List<Film> films = new ArrayList<Film>();
	public List<Image> images = new ArrayList<Image>();

	private static Catalogue loaded;

	/** The catalogue file, catalogue.json beside this class (the build puts it on the class path). */
	public static synchronized Catalogue get() {
		if (loaded == null) {
			try {
				InputStream in = Catalogue.class.getResourceAsStream("catalogue.json");
				if (in == null) {
					throw new IOException("catalogue.json is not on the class path");
				}
				InputStreamReader reader = new InputStreamReader(in, "UTF-8");
				loaded = new Gson().fromJson(reader, Catalogue.class);
				reader.close();
			} catch (IOException e) {
				throw new IllegalStateException("cannot read the sites' catalogue", e);
			}
		}
		return loaded;
	}

	/** Whether any of the texts contains the key, ignoring case. */
	static boolean matches(String key, String... texts) {
		String k = key.trim().toLowerCase(Locale.ROOT);
		if (k.length() == 0) {
			return false;
		}
		for (String t : texts) {
			if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) {
				return true;
			}
		}
		return false;
	}

	private static String[] names(List<Person> people) {
		String[] names = new String[people.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = people.get(i).name;
		}
		return names;
	}

	public List<Song> findSongs(String key) {
		List<Song> found = new ArrayList<Song>();
		for (Song s : songs) {
			if (matches(key, s.name, s.singer, s.album)) {
				found.add(s);
			}
		}
		return found;
	}

	public List<Film> findFilms(String key) {
		List<Film> found = new ArrayList<Film>();
		for (Film f : films) {
			List<String> texts = new ArrayList<String>();
			Collections.addAll(texts, f.title, f.original);
			Collections.addAll(texts, names(f.directors));
			Collections.addAll(texts, names(f.casts));
			if (matches(key, texts.toArray(new String[texts.size()]))) {
				found.add(f);
			}
		}
		return found;
	}

	public List<Image> findImages(String key) {
		List<Image> found = new ArrayList<Image>();
		for (Image i : images) {
			List<String> texts = new ArrayList<String>(i.tags);
			texts.add(i.title);
			if (matches(key, texts.toArray(new String[texts.size()]))) {
				found.add(i);
			}
		}
		return found;
	}

	public Song song(String id) {
		for (Song s : songs) {
			if (s.id.equals(id)) {
				return s;
			}
		}
		return null;
	}

	public Film film(String id) {
		for (Film f : films) {
			if (f.id.equals(id)) {
				return f;
			}
		}
		return null;
	}

	public Image image(String id) {
		for (Image i : images) {
			if (i.id.equals(id)) {
				return i;
			}
		}
		return null;
	}

	/** The songs, newest release first. */
	public List<Song> newestSongs() {
		List<Song> list = new ArrayList<Song>(songs);
		Collections.sort(list, new Comparator<Song>() {
			@Override
			public int compare(Song a, Song b) {
				return b.date.compareTo(a.date);
			}
		});
		return list;
	}

	/** The films, newest release first. */
	public List<Film> newestFilms() {
		List<Film> list = new ArrayList<Film>(films);
		Collections.sort(list, new Comparator<Film>() {
			@Override
			public int compare(Film a, Film b) {
				return b.date.compareTo(a.date);
			}
		});
		return list;
	}

	/** The part of the list from start, at most count long. */
	static <T> List<T> slice(List<T> list, int start, int count) {
		int from = Math.max(0, Math.min(start, list.size()));
		int to = Math.max(from, Math.min(list.size(), from + Math.max(0, count)));
		return list.subList(from, to);
	}
}
