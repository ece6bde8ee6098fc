/*
 * Gives the two official-message notify modes, remind (1) and not remind (2); getValue() returns
 * that number for the wire.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum OfficialMsg_NotifyType implements ProtoEnum {
    /**
     *  需要 提醒
     */
    MsgNotifyType_Remind(1),
    /**
     *  不需要 提醒
     */
    MsgNotifyType_NotRemind(2);

    private final int value;

    private OfficialMsg_NotifyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
