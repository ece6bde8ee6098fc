/*
 * Reads one HTTP reply on a client channel and turns it into a XinXinMessage for NetworkEngine.
 * The HttpResponse part supplies protocol values through custom headers, which are kept in fields.
 * The HttpContent parts are gathered by the reader until the declared length is reached. The body
 * is then inflated if flagged, parsed as a protobuf Request with Wire, and handed to
 * NetworkEngine.onReiceivedMessage before the channel is closed.
 */
package com.pritenix.netsdk;

import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.server.util.ByteBufToBytes;
import com.squareup.wire.Wire;
import com.pritenix.netsdk.msg.XinXinHeader;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.util.log.TMLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.HttpContent;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpResponse;

public class HttpClientInboundHandler extends ChannelInboundHandlerAdapter {
    /**
     * These hold header values from the latest HttpResponse until its body completes; because of
     * this per-reply state, each channel gets its own handler instance.
     */
    private byte tag = 0;
    private int commandID = 0;
    private short subCmd = 0;
    private String seq;
    private byte isZipped = 0;
    private short encryptLen = 0;
    private Long extend = 0l;
    private ByteBufToBytes reader;

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof HttpResponse) {
            HttpResponse response = (HttpResponse) msg;

            // A missing or non-numeric header makes valueOf throw; Netty routes that to
            // exceptionCaught, which closes the channel.
            tag = Byte.valueOf(response.headers().get("Tag"));
            commandID = Integer.valueOf(response.headers().get("CommandID"));
            subCmd = Short.valueOf(response.headers().get("SubCmd"));
            seq = response.headers().get("Seq");
            isZipped = Byte.valueOf(response.headers().get("IsZipped"));
            encryptLen = Short.valueOf(response.headers().get("EncryptLen"));
            extend = Long.valueOf(response.headers().get("Extend"));

            // When BusinessID is 120, a body-less message with command 78 and this reply's Seq is
            // delivered before the body is read. Because it shares the Seq, it can complete the
            // pending request before the parsed body arrives.
            if (response.headers().contains("BusinessID") && Integer.valueOf(response.headers().get("BusinessID")) == 120) {
                XinXinHeader header = new XinXinHeader(78, (short) 0, seq, 0);
                XinXinMessage xinMsg = new XinXinMessage(header, null);

                NetworkEngine.getInstance().onReiceivedMessage(xinMsg);
            }

            // The reader is sized from Content-Length, and the content branch below relies on it
            // having been created here.
            if (HttpHeaders.isContentLengthSet(response)) {
                reader = new ByteBufToBytes((int)HttpHeaders.getContentLength(response));
            }
        }

        if (msg instanceof HttpContent) {            
            HttpContent httpContent = (HttpContent) msg;
            ByteBuf content = httpContent.content();

            // The buffer is released right after being handed to the reader, so the reader has to
            // take its bytes during this call.
            reader.reading(content);
            content.release();

            if (reader.isEnd()) {
                byte[] reqData = reader.readFull();
                byte[] myData = reqData;
                // Only IsZipped equal to 1 triggers inflation; any other value parses the raw
                // bytes.
                if (isZipped == 1)
                    myData = com.server.util.JzLibUtil.unjzlib(reqData);

                Request data = new Wire(Protocol.class).parseFrom(myData, Request.class);
                XinXinHeader header = new XinXinHeader(commandID, subCmd, seq, 0);
                XinXinMessage xinMsg = new XinXinMessage(header, data);

                TMLog.d(TAG, "Server said response:" + xinMsg);

                NetworkEngine.getInstance().onReiceivedMessage(xinMsg);

                // Closing after one complete reply ends the connection, which releases
                // NetworkEngine.sendRequest, blocked on closeFuture.
                ctx.close();
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        TMLog.e("Exception caught: ", cause);
        ctx.close();
    }

    private static String TAG = "tag";
}
