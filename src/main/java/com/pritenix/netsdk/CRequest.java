/*
 * Holds one in-flight request: the message sent, the handler awaiting its reply, and whether that
 * reply has arrived.
 */
package com.pritenix.netsdk;

import com.net.handlers.MessageHandler;
import com.pritenix.netsdk.msg.XinXinMessage;

public class CRequest {
	public static final int STATUS_SENDING = 1;
	public static final int STATUS_SUCCESS = 2;

	public int status;
	public XinXinMessage msg;
	public MessageHandler handler;
}
