/*
 * Enumerates three message kinds as protobuf enum constants whose wire numbers, 1 to 3, getValue
 * returns.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum HXMsg_Type implements ProtoEnum {
    HXMsgType_Txt(1),
    HXMsgType_Pic(2),
    HXMsgType_Sound(3);

    private final int value;

    private HXMsg_Type(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
