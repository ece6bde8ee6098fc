/*
 * Protobuf enum of chat subcommands; its single constant carries wire value 1, which getValue
 * returns.
 */
package com.net.protocol.chat;

import com.squareup.wire.ProtoEnum;

public enum ChatMsg_Subcmd
    implements ProtoEnum
{
	SUBCMD_PUBLIC_CHATMSG(1);

    private final int value;

    private ChatMsg_Subcmd(int value) {
            this.value = value;
    }

    @Override
    public int getValue() {
            return value;
    }

}
