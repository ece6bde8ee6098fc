/*
 * Part of the stand-in for the app server: one request as the server sees it, and the reply it builds.
 */
package standin.server;

import com.net.protocol.Request;
import com.squareup.wire.Extension;

import okio.ByteString;

public class Call {
	public final int cmd;
	public final int subcmd;
	public final Request request;
	public final Store store;
	final Request.Builder reply = new Request.Builder();

	Call(int cmd, int subcmd, Request request, Store store) {
		this.cmd = cmd;
		this.subcmd = subcmd;
		this.request = request;
		this.store = store;
	}

	/** The request's extension; a request without it is refused. */
	public <T> T in(Extension<Request, T> extension) {
		T value = request.getExtension(extension);
		if (value == null) {
			throw fail(1, "请求缺少内容");
		}
		return value;
	}

	public <T> void out(Extension<Request, T> extension, T value) {
		reply.setExtension(extension, value);
	}

	/** Thrown by a handler: the reply carries the code and the message instead of an answer. */
	public static Failure fail(int code, String message) {
		return new Failure(code, message);
	}

	public static ByteString bytes(String s) {
		return ByteString.encodeUtf8(s == null ? "" : s);
	}

	public static String text(ByteString b) {
		return b == null ? "" : b.utf8();
	}

	public static class Failure extends RuntimeException {
		public final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** What the server does for one command and sub-command. */
	public interface Handler {
		void handle(Call call);
	}
}
