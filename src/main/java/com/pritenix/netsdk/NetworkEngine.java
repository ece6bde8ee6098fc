/*
 * Singleton HTTP client that sends protobuf requests to a configured server and routes replies,
 * broadcasts, heartbeats and timeouts. init must run before getInstance returns non-null. Each
 * sendRequest is handed to TaskUtil.executeAsync, opens a fresh Netty connection, posts the body
 * with protocol headers, and registers a CRequest in sendingList under its Seq.
 * HttpClientInboundHandler decodes the reply and calls onReiceivedMessage, which completes the
 * pending request or fans a server notification out to BroadcastHandlers. HelloHandler, bound to
 * the looper, runs broadcasts, the ten-second request timeouts and the periodic heartbeat started
 * by startHello.
 */
package com.pritenix.netsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.net.handlers.BroadcastHandler;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.SendHeartBeatsReq;
import com.pritenix.netsdk.config.NetSDKConfig;
import com.pritenix.netsdk.msg.XinXinHeader;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.util.common.TaskUtil;
import com.rentario.xinxin.util.log.TMLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpRequestEncoder;
import io.netty.handler.codec.http.HttpResponseDecoder;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.timeout.ReadTimeoutHandler;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import okio.ByteString;

/**
 * 网络连接管理器.
 */
public class NetworkEngine {
	/**
	 * These are the what codes HelloHandler switches on.
	 */
	private static final int MSG_HELLO = 1;
	private static final int MSG_BROADCAST = 2;
	private static final int MSG_TIME_OUT = 3;
	private static final int CONNECT_TIME_OUT = 4;
	/**
	 * 270 * 1000 ms is 270 seconds, or four and a half minutes, between heartbeats.
	 */
	private static final int DEFAULT_HELLO_TIME_INTERVAL = 270 * 1000;

	private static String TAG = "NetworkEngine";
	private static NetworkEngine instance_ = null;

	/**
	 * Read once at class load; a missing PORT property makes parseInt throw and class
	 * initialization fail.
	 */
	private static final String IP = NetSDKConfig.getNetConfigProperties().getProperty("IP");
	private static final int PORT = Integer.parseInt(NetSDKConfig.getNetConfigProperties().getProperty("PORT"));

	private String ip;
	private int port;

	private boolean isNeedHello;
	private List<BroadcastHandler> mBroadcastHandlers = new ArrayList<BroadcastHandler>();
	private List<BroadcastHandler> mMatchedHandlers = new ArrayList<BroadcastHandler>();
	private EventLoopGroup mClientGroup = null;
	private Bootstrap mbootStrap = null;

	/**
	 * Pending requests keyed by Seq. Worker threads, the Netty event loop and the looper all touch
	 * it, so every access locks on the map itself.
	 */
	private HashMap<String, CRequest> sendingList = null;

	private NetworkEngine(Context context, Looper looper) {
		sendingList = new HashMap<String, CRequest>();
		mContext = context;
		mLooper = looper;
		gson = new Gson();
		// A null looper falls back to the main looper, so the handlers run on the UI thread.
		if (looper == null) {
			mLooper = Looper.getMainLooper();
		}

		mClientGroup = new NioEventLoopGroup();
		mbootStrap = new Bootstrap();
		mbootStrap.group(mClientGroup);
		mbootStrap.channel(NioSocketChannel.class);
		mbootStrap.option(ChannelOption.SO_KEEPALIVE, true);
		mbootStrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15 * 1000);
		mbootStrap.option(ChannelOption.SO_RCVBUF, 15 * 1024);
		mbootStrap.option(ChannelOption.SO_SNDBUF, 10 * 1024);
		mbootStrap.handler(new ChannelInitializer<SocketChannel>() {
			@Override
			public void initChannel(SocketChannel ch) throws Exception {
				// Each connection gets new pipeline objects. A channel with no data for 60 seconds
				// raises an exception, and exceptionCaught closes it, which also unblocks the
				// waiting sender.
				ch.pipeline().addLast(new ReadTimeoutHandler(60));
				ch.pipeline().addLast(new HttpResponseDecoder());
				ch.pipeline().addLast(new HttpRequestEncoder());
				ch.pipeline().addLast(new HttpClientInboundHandler());
			}
		});
		
		// Built once on the constructor's looper, so heartbeats, broadcast delivery and timeouts
		// all run on that thread.
		mHelloHandler = new HelloHandler(mLooper);
	}

	/**
	 * Synchronized so only one instance is built; later calls are ignored even with a different
	 * context or looper, and config applies the default IP and PORT.
	 */
	public synchronized static void init(Context context, Looper looper) {
		if (instance_ == null) {
			instance_ = new NetworkEngine(context, looper);
			instance_.config();
		}
	}

	/**
	 * Stops the heartbeat before destroy clears mHelloHandler, because stopHello still needs it.
	 */
	public synchronized static void unInit() {
		if (instance_ != null) {
			instance_.stopHello();
			instance_.destroy();
			instance_ = null;
		}
	}

	public void destroy() {
		mLooper = null;
		mHelloHandler = null;
		mContext = null;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (mClientGroup != null) {
			// Releases the Netty event loop threads; the instance is unusable after this.
			mClientGroup.shutdownGracefully();
			mClientGroup = null;
		}
		mbootStrap = null;
	}

	Context mContext;
	Looper mLooper;
	Gson gson;

	/***
	 * 开始或者继续 heart beats
	 */
	public void startHello() {
		isNeedHello = true;
		mLastHelloTimestamp = System.currentTimeMillis();
		// Clearing queued MSG_HELLO first keeps repeated calls from starting parallel heartbeat
		// chains; the first heartbeat goes out one interval later, not immediately.
		mHelloHandler.removeMessages(MSG_HELLO);
		mHelloHandler.sendEmptyMessageDelayed(MSG_HELLO, mHelloTimeInterval);
	}

	public void stopHello() {
		isNeedHello = false;
		mHelloHandler.removeMessages(MSG_HELLO);
	}

	/**
	 * Returns null before init and after unInit.
	 */
	public static NetworkEngine getInstance() {
		return instance_;
	}

	public void config() {
		config(IP, PORT);
	}

	/**
	 * Changes the address used by the short sendRequest overload; requests already running keep
	 * the values they captured.
	 */
	public void config(String h, int p) {
		ip = h;
		port = p;
	}
	
	/**
	 * A null result from jzlib makes sendRequest fall back to the uncompressed body.
	 */
	private byte[] CompressData(byte[] source) {
		byte[] res = com.server.util.JzLibUtil.jzlib(source);
		return res;
	}

	
	/**
	 * 发送服务器请求.
	 *
	 * @param commandID
	 *            主命令字
	 * @param subCmd
	 *            子命令字
	 * @param reqPBBody
	 *            PB协议的传输数据
	 * @param handler
	 *            收到服务器回应的处理协议，参考{@link MessageHandler}
	 */
	public void sendRequest(int commandID, short subCmd, final Request reqPBBody, final MessageHandler handler) {
		// Uses the configured host and port and a fixed path segment.
		sendRequest(ip, port, "nihaowoshiclient", commandID, subCmd, reqPBBody, handler);
	}
	
	public void sendRequest(final String ip, final int port, final String ad, 
			final int commandID, final short subCmd, final Request reqPBBody, final MessageHandler handler) {
		
		// Everything below blocks its worker thread from connect until the channel closes.
		TaskUtil.executeAsync(new Runnable() {
			@Override
			public void run() {
                URI uri;

                try {
                    StringBuffer sb = new StringBuffer();
                    sb.append("http://").append(ip).append(":").append(port).append("/").append(ad);
                    uri = new URI(sb.toString());

                } catch (URISyntaxException e) {
                    TMLog.e(TAG, e);
                    return;
                }

                byte isZipped = 0;
                ByteBuf wrappedBuf;
                // Bodies over 1024 bytes are deflated and flagged with IsZipped 1; a body of
                // exactly 1024 bytes is sent as is.
                if (reqPBBody.toByteArray().length > 1024) {
                    byte[] zippres = CompressData(reqPBBody.toByteArray());
                    if(zippres != null){
                        isZipped = 1;
                        wrappedBuf = Unpooled.wrappedBuffer(zippres);
                    } else {
                        wrappedBuf = Unpooled.wrappedBuffer(reqPBBody.toByteArray());
                    }
                } else {
                    wrappedBuf = Unpooled.wrappedBuffer(reqPBBody.toByteArray());
                }

                DefaultFullHttpRequest request = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.POST, uri.toASCIIString(), wrappedBuf);

                request.headers().set("Host", ip);
                request.headers().set("Content-Type", "text/plain");
                // Set from the buffer actually sent, so it reflects the compressed size when
                // compression applied.
                request.headers().set("Content-Length", request.content().readableBytes());

                // The Seq is hex milliseconds plus the command and sub-command; millis 255,
                // command 3 and subCmd 2 give "ff_3_2". The reply's Seq header is what maps it
                // back to this request.
                String seq = String.format("%x_%d_%d", System.currentTimeMillis(), commandID, subCmd);
                request.headers().set("Tag", 1);
                request.headers().set("CommandID", commandID);
                request.headers().set("SubCmd", subCmd);
                request.headers().set("Seq", seq);
                request.headers().set("IsZipped", isZipped);
                request.headers().set("EncryptLen", 0);
                request.headers().set("OriginalLen", 0);
                request.headers().set("RandomNum", 0L);
                request.headers().set("Extend", 0L);

                XinXinHeader header = new XinXinHeader(commandID, subCmd, seq, 0);
                XinXinMessage xinMsg = new XinXinMessage(header, reqPBBody);
                TMLog.d(TAG, "发送：" + xinMsg.toString());

                ChannelFuture f;
                try {
                    // On a failed connect the handler gets onTimeout and nothing is registered, so
                    // no timeout message is scheduled.
                    f = mbootStrap.connect(ip, port).sync();
                } catch (Exception e) {
                    if (handler != null) {
                        handler.onTimeout(xinMsg);
                    }
                    TMLog.e("连接异常", e);
                    return;  
                }

                // The request is registered after connecting but before writing, so the entry
                // exists by the time any reply can arrive.
                CRequest cReq = new CRequest();
                cReq.status = CRequest.STATUS_SENDING;
                cReq.handler = handler;
                cReq.msg = xinMsg;
                synchronized (sendingList) {
                    sendingList.put(seq, cReq);
                }

                // If no reply has marked the entry successful within 10 seconds, HelloHandler
                // reports a timeout and drops the entry.
                Message qMsg = mHelloHandler.obtainMessage(MSG_TIME_OUT, seq);
                mHelloHandler.sendMessageDelayed(qMsg, 10000);
                f.channel().write(request);
                f.channel().flush();

                try {
                    // Waits for the inbound handler, a read timeout or an error to close the
                    // channel.
                    f.channel().closeFuture().sync();
                } catch (Exception e) {
                	TMLog.e("请求异常", e);
                    if (handler != null) {
                        handler.onTimeout(xinMsg);
                    }
                    synchronized (sendingList) {
                        sendingList.remove(seq);
                    }
                } finally {
                    f.channel().close();
                }
				
			}
		});
	}

	/**
	 * Only mLooper changes; mHelloHandler stays bound to the looper given at construction.
	 */
	public void setLooper(Looper looper) {
		mLooper = looper;
		if (mLooper == null) {
			mLooper = Looper.getMainLooper();
		}
	}

	public synchronized void addBroadcastHandler(BroadcastHandler handler) {
		// contains uses equals, so a handler that is already present is not added twice.
		if (mBroadcastHandlers.contains(handler) == false) {
			Log.d(TAG, "mBroadcastHandlers.add(handler);");
			mBroadcastHandlers.add(handler);
		}
	}
	
    /**
     * Called from the Netty event loop thread. Server notifications are first queued to matching
     * broadcast handlers; then any reply is matched to a pending request by its Seq.
     */
    public void onReiceivedMessage(XinXinMessage msg) {
    	if (msg.getCmd() == Business.CMD_SERVERNOTIFY.getValue()) { // 广播
			broadcastTo(msg, getMatchedBroadcastHandler(msg.getCmd(), msg.getSubcmd()));
		}
    	
		synchronized (sendingList) {
			CRequest cReq = sendingList.get(msg.getHeader().seq);
			String seq = msg.getHeader().seq;

			// Only the first reply for a request still in STATUS_SENDING is delivered; the entry
			// is removed even when the handler's match rejects the request's command.
			if (cReq != null && cReq.status == CRequest.STATUS_SENDING) {
				cReq.status = CRequest.STATUS_SUCCESS;

				if (cReq.handler != null && cReq.msg != null && cReq.handler.match(cReq.msg.getCmd(), cReq.msg.getSubcmd())) {
					// onMessage runs on the Netty thread while sendingList is locked.
					cReq.handler.onMessage(msg);
				}
				sendingList.remove(seq);
			}
		}
	}
    
	public synchronized void removeBroadcastHandler(BroadcastHandler handler) {
		mBroadcastHandlers.remove(handler);
	}

	private void broadcastTo(XinXinMessage msg, List<BroadcastHandler> handlers) {
		// A null or empty list posts nothing.
		if (handlers == null || handlers.size() == 0) {
			return;
		}
		BroadcastData data = new BroadcastData();
		data.message = msg;
		data.handlers = handlers;
		// Posting through HelloHandler makes onBroadcast run on the looper thread rather than the
		// Netty thread.
		Message omsg = mHelloHandler.obtainMessage(MSG_BROADCAST, data);

		omsg.sendToTarget();
	}

	/**
	 * The handler list is copied under the lock and matched outside it, so add and remove calls
	 * cannot disturb the iteration. The method returns null, not an empty list, when nothing
	 * matches.
	 */
	private List<BroadcastHandler> getMatchedBroadcastHandler(int cmd, int subcmd) {
		List<BroadcastHandler> handlers = null;
		List<BroadcastHandler> all;
		synchronized (this) {
			if (mBroadcastHandlers.size() == 0) {
				Log.d(TAG, "mBroadcastHandlers.size() == 0");
				return null;
			}
			all = new ArrayList<BroadcastHandler>(mBroadcastHandlers);
		}
		for (BroadcastHandler handler : all) {
			if (handler.match(cmd, subcmd, 0)) {
				Log.d(TAG, "handler.match == true");
				if (handlers == null) {
					handlers = new ArrayList<BroadcastHandler>();
				}
				handlers.add(handler);
			}
		}
		return handlers;
	}

	protected boolean matchBroadcast(int cmd, int subcmd) {
		List<BroadcastHandler> handlers = getMatchedBroadcastHandler(cmd, subcmd);
		if (handlers == null) {
			return false;
		} else {
			// The matches accumulate in mMatchedHandlers across calls.
			mMatchedHandlers.addAll(handlers);
			return true;
		}
	}


	/**
	 * Carries a message and its handlers to the looper through Message.obj.
	 */
	private class BroadcastData {
		XinXinMessage message;

		List<BroadcastHandler> handlers;

		public void handleBroadcast() {
			for (BroadcastHandler handler : handlers) {
				handler.onBroadcast(message);
			}
		}
	}

	/***
	 * 处理心跳
	 */
	protected void doHello() {
		// The heartbeat goes out as CMD_LOGIN sub-command 3 with no handler, so its reply and
		// timeout are ignored. The next heartbeat is scheduled only in this branch, so after
		// stopHello the chain ends.
		if (isNeedHello) {
            SendHeartBeatsReq helloReq = new SendHeartBeatsReq.Builder()
                    .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
                    .type(1).build();
            Request request= new Request.Builder().setExtension(Protocol.heartsReq, helloReq).build();
            sendRequest(Business.CMD_LOGIN.getValue(), (short) 3, request, null);
			mHelloHandler.sendEmptyMessageDelayed(MSG_HELLO, mHelloTimeInterval);
		}
	}

	long mLastHelloTimestamp = 0;

	int mHelloTimeInterval = DEFAULT_HELLO_TIME_INTERVAL;

	@SuppressWarnings("HandlerLeak")
	private class HelloHandler extends Handler {
		public HelloHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_HELLO) {
				doHello();
			} else if (msg.what == MSG_BROADCAST) {
				BroadcastData data = (BroadcastData) msg.obj;
				data.handleBroadcast();
			} else if (msg.what == MSG_TIME_OUT) {
				String seq = (String) msg.obj;
				synchronized (sendingList) {
					CRequest cReq = sendingList.get(seq);
					// A reply that already completed the request has removed the entry, so get
					// returns null and no timeout is reported.
					if (cReq != null && cReq.status != CRequest.STATUS_SUCCESS) {
						if (cReq.handler != null) {
							cReq.handler.onTimeout(cReq.msg);
						}
						sendingList.remove(seq);
					}
				}
			}
		}
	}

	Handler mHelloHandler;
	private Timer timer;
	long mLastTimeoutProtocolTime = 0;
	int mTimeoutRequests = 0;

}
