/*
 * Stand-in for the app's server, which is not in this repository: an HTTP server on this machine that
 * speaks the app's protocol (POST /nihaowoshiclient, headers Tag, CommandID, SubCmd, Seq, IsZipped, ...,
 * a Wire Request body with one extension, deflated above 1024 bytes) with the project's own
 * com.net.protocol classes, and answers each request from its Store. It also takes uploads (POST
 * /upload) and serves the outside sites that netsdk.properties points here (GET /site/<host>/...).
 */
package standin.server;

import com.easemob.chat.ChatServer;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.pritenix.netsdk.config.NetSDKConfig;
import com.rentario.xinxin.api.AppConstant;
import com.server.util.JzLibUtil;
import com.squareup.wire.Wire;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
	private final Store store;
	private final Map<Integer, Call.Handler> handlers = new HashMap<Integer, Call.Handler>();
	private final Map<String, HttpHandler> sites = new HashMap<String, HttpHandler>();
	private final Map<String, HttpHandler> contexts = new HashMap<String, HttpHandler>();
	private HttpServer http;

	/** A server whose state lives in memory only. */
	public StandInServer() {
		this(new Store(), null);
	}

	/** A server whose state and uploaded pictures are kept in the given store file and folder. */
	public StandInServer(Store store, File pictures) {
		this.store = store;
		new Uploads(this, pictures).register();
		new Accounts().register(this);
		new ProfileRequests().register(this);
		new PublishRequests().register(this);
		new SettingRequests().register(this);
		new ChatRequests().register(this);
		new PickupRequests().register(this);
		new FeedRequests().register(this);
		for (Accounts.User u : store.part(Accounts.Data.class).users.values()) {
			ChatServer.createAccount(Accounts.chatName(u), u.hxpwd);
		}
		// the official chat (Discover's 官方聊天) is a chat account of the server's own
		ChatServer.createAccount(AppConstant.offical_chat_uid, Accounts.randomText(12));
	}

	public Store store() {
		return store;
	}

	public void on(int cmd, int subcmd, Call.Handler handler) {
		handlers.put((cmd << 16) | subcmd, handler);
	}

	/** Another path of the server, e.g. the picture upload. */
	public void context(String path, HttpHandler handler) {
		contexts.put(path, handler);
	}

	/** Pages of an outside host that the setting points here: GET /site/<host>/... */
	public void site(String host, HttpHandler handler) {
		sites.put(host, handler);
	}

	/** Listens on 127.0.0.1 at the port that netsdk.properties gives the app. */
	public StandInServer start() throws IOException {
		int port = Integer.parseInt(NetSDKConfig.getNetConfigProperties().getProperty("PORT"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/nihaowoshiclient", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				protocol(exchange);
			}
		});
		http.createContext("/site/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath().substring("/site/".length());
				int slash = path.indexOf('/');
				HttpHandler site = sites.get(slash < 0 ? path : path.substring(0, slash));
				if (site == null) {
					send(exchange, 404, new Headers(), new byte[0]);
				} else {
					site.handle(exchange);
				}
			}
		});
		for (Map.Entry<String, HttpHandler> c : contexts.entrySet()) {
			http.createContext(c.getKey(), c.getValue());
		}
		http.start();
		log("listening on 127.0.0.1:" + port);
		return this;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	private void protocol(HttpExchange exchange) throws IOException {
		Headers in = exchange.getRequestHeaders();
		int cmd = Integer.parseInt(in.getFirst("CommandID"));
		int subcmd = Integer.parseInt(in.getFirst("SubCmd"));
		byte[] body = readAll(exchange.getRequestBody());
		if ("1".equals(in.getFirst("IsZipped"))) {
			body = JzLibUtil.unjzlib(body);
		}
		Request request = new Wire(Protocol.class).parseFrom(body, Request.class);
		byte[] reply = answer(cmd, subcmd, request).toByteArray();
		boolean zipped = reply.length > JzLibUtil.ZIP_THRESHOLD;
		if (zipped) {
			reply = JzLibUtil.jzlib(reply);
		}
		Headers out = exchange.getResponseHeaders();
		out.set("Tag", "1");
		out.set("CommandID", String.valueOf(cmd));
		out.set("SubCmd", String.valueOf(subcmd));
		out.set("Seq", in.getFirst("Seq"));
		out.set("IsZipped", zipped ? "1" : "0");
		out.set("EncryptLen", "0");
		out.set("OriginalLen", "0");
		out.set("RandomNum", "0");
		out.set("Extend", "0");
		send(exchange, 200, out, reply);
	}

	/** The reply to one request: errcode 0 and the handler's extension, or the handler's failure. */
	public Request answer(int cmd, int subcmd, Request request) {
		Call call = new Call(cmd, subcmd, request, store);
		Call.Handler handler = handlers.get((cmd << 16) | subcmd);
		try {
			if (handler == null) {
				log("no handler for command " + cmd + "/" + subcmd);
				throw Call.fail(1, "服务器不支持该请求");
			}
			synchronized (store) {
				handler.handle(call);
				store.save();
			}
			call.reply.errcode(0);
		} catch (Call.Failure f) {
			call.reply.errcode(f.code).errmsg(Call.bytes(f.getMessage())).tipmsg(Call.bytes(f.getMessage()));
		}
		return call.reply.build();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	static void send(HttpExchange exchange, int status, Headers headers, byte[] body) throws IOException {
		exchange.getResponseHeaders().putAll(headers);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static void log(String line) {
		System.out.println("[stand-in server] " + line);
	}

	/**
	 * Runs the stand-in on its own: `StandInServer [store.json]` serves until stopped;
	 * `StandInServer store.json --add-account PHONE PASSWORD NICKNAME` puts a first account in the store.
	 */
	public static void main(String[] args) throws IOException {
		File file = new File(args.length > 0 ? args[0] : "standin-store.json");
		StandInServer server = new StandInServer(new Store(file), new File(file.getPath() + ".pictures"));
		if (args.length >= 5 && "--add-account".equals(args[1])) {
			String id = server.store.part(Accounts.Data.class).add(Long.parseLong(args[2]), args[3], args[4]).id;
			server.store.save();
			log("account " + args[2] + " is user " + id);
			return;
		}
		server.start();
	}
}
