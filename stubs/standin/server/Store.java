/*
 * Stand-in for the app server's database (the server is not in this repository): each part of the
 * state is a plain object kept in memory and, when the store has a file, written to it as JSON after
 * every request that changes it, so a person trying the app keeps the accounts and wishes between runs.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private final File file;
	private final Map<String, Object> parts = new LinkedHashMap<String, Object>();
	private JsonObject loaded = new JsonObject();

	/** A store that lives in memory only. */
	public Store() {
		this(null);
	}

	/** A store read from and written to the given file (created on the first change). */
	public Store(File file) {
		this.file = file;
		if (file != null && file.isFile()) {
			try {
				Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
				loaded = JsonParser.parseReader(in).getAsJsonObject();
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + file, e);
			}
		}
	}

	/** The part of the state of the given type, made empty (no-arg constructor) or read from the file. */
	@SuppressWarnings("unchecked")
	public synchronized <T> T part(Class<T> type) {
		Object part = parts.get(type.getName());
		if (part == null) {
			JsonElement json = loaded.get(type.getName());
			try {
				part = json != null ? GSON.fromJson(json, type) : type.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			parts.put(type.getName(), part);
		}
		return (T) part;
	}

	public synchronized void save() {
		if (file == null) {
			return;
		}
		JsonObject all = loaded.deepCopy();
		for (Map.Entry<String, Object> e : parts.entrySet()) {
			all.add(e.getKey(), GSON.toJsonTree(e.getValue()));
		}
		try {
			File dir = file.getAbsoluteFile().getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			GSON.toJson(all, out);
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + file, e);
		}
	}
}
