/*
 * Handler that selects broadcasts by module, command and sub-command, then receives them.
 */
package com.net.handlers;

import com.pritenix.netsdk.msg.XinXinMessage;

public interface BroadcastHandler {
	boolean match(int module, int cmd, int subCmd);
    void onBroadcast(XinXinMessage message);
}
