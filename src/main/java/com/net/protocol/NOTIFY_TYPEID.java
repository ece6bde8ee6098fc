/*
 * Lists three notification kinds, broadcast, one-to-one session and reply to my broadcast, each
 * with the wire number getValue() returns.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum NOTIFY_TYPEID implements ProtoEnum {
    /**
     * 广播消息 通知 类型
     */
    NOTIFY_TYPEID_BroadMsg(1),
    NOTIFY_TYPEID_1V1SessionMsg(2),
    NOTIFY_TYPEID_ReplyToMyBroadMsg(3);

    private final int value;

    private NOTIFY_TYPEID(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
