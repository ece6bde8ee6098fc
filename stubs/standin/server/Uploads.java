/*
 * Part of the stand-in for the app server: the picture store that ImageUploadManager uploads to (a
 * multipart form with token, key and file at POST /upload, the token from getUploadPicToken) and
 * the picture hosts that the app builds addresses on, which serve each stored picture back at
 * /site/<host>/<key>, and at <key>/<width>x, the thumbnail address the app builds.
 */
package standin.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Uploads {
	static final String[] PICTURE_HOSTS = { "pics.example", "images.example", "img.example", "head.cdn.example", "feedback.cdn.example" };

	private final StandInServer server;
	private final File dir;
	private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();

	/** Pictures are kept in dir when it is given, else in memory. */
	Uploads(StandInServer server, File dir) {
		this.server = server;
		this.dir = dir;
	}

	void register() {
		server.context("/upload", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				upload(exchange);
			}
		});
		HttpHandler serve = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String key = path.substring(path.indexOf('/', "/site/".length()) + 1);
				key = key.replaceAll("/\\d+x$", "");
				byte[] picture = get(key);
				Headers headers = new Headers();
				if (picture == null) {
					StandInServer.send(exchange, 404, headers, new byte[0]);
				} else {
					headers.set("Content-Type", key.endsWith(".png") ? "image/png" : "image/jpeg");
					StandInServer.send(exchange, 200, headers, picture);
				}
			}
		};
		for (String host : PICTURE_HOSTS) {
			server.site(host, serve);
		}
	}

	synchronized byte[] get(String key) throws IOException {
		if (dir != null) {
			File f = new File(dir, key);
			return f.isFile() && f.getParentFile().equals(dir) ? Files.readAllBytes(f.toPath()) : null;
		}
		return pictures.get(key);
	}

	private synchronized void put(String key, byte[] picture) throws IOException {
		if (dir != null) {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, key));
			out.write(picture);
			out.close();
		} else {
			pictures.put(key, picture);
		}
	}

	private void upload(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] body = StandInServer.readAll(exchange.getRequestBody());
		Map<String, byte[]> form = type == null || !type.contains("boundary=") ? new HashMap<String, byte[]>()
				: multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
		String token = form.containsKey("token") ? new String(form.get("token"), "UTF-8") : "";
		String key = form.containsKey("key") ? new String(form.get("key"), "UTF-8") : "";
		Long expiry;
		synchronized (server.store()) {
			expiry = server.store().part(Accounts.Data.class).uploadTokens.get(token);
		}
		int status;
		String reply;
		if (expiry == null || expiry < System.currentTimeMillis()) {
			status = 401;
			reply = "{\"error\":\"bad token\"}";
		} else if (!key.matches("[A-Za-z0-9._-]+") || !form.containsKey("file")) {
			status = 400;
			reply = "{\"error\":\"bad key or file\"}";
		} else {
			put(key, form.get("file"));
			status = 200;
			reply = "{\"key\":\"" + key + "\"}";
			StandInServer.log("stored picture " + key);
		}
		Headers headers = new Headers();
		headers.set("Content-Type", "application/json");
		StandInServer.send(exchange, status, headers, reply.getBytes("UTF-8"));
	}

	/** The parts of a multipart/form-data body, by field name. */
	static Map<String, byte[]> multipart(byte[] body, String boundary) throws IOException {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headStart = start + delimiter.length + 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), headStart);
			int next = indexOf(body, delimiter, headStart);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(body, headStart, headEnd - headStart, "UTF-8");
			int nameAt = head.indexOf("name=\"");
			if (nameAt >= 0) {
				String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
				int from = headEnd + 4;
				int to = next - 2;
				byte[] value = new byte[Math.max(0, to - from)];
				System.arraycopy(body, from, value, 0, value.length);
				parts.put(name, value);
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
