/*
 * Handler that selects messages by command and sub-command, then receives each message or its
 * timeout.
 */
package com.net.handlers;

import com.pritenix.netsdk.msg.XinXinMessage;

public interface MessageHandler {
	boolean match(int cmd, int subCmd);

	void onMessage(XinXinMessage message);
	
	void onTimeout(XinXinMessage message);
}
