/*
 * Protobuf enum of text flags; each constant fixes its wire value, 0, 1 or 2, and getValue returns
 * it.
 */
package com.net.protocol.chat;

import com.squareup.wire.ProtoEnum;

public enum ETextFlag
        implements ProtoEnum
    {
    	tfNone(0),

    	/**
    	 * 解析URL
    	 */
    	tfParseLink(1),

    	/**
    	 * 解析Face
    	 */
    	tfParseFace(2);

    private final int value;

    private ETextFlag(int value) {
            this.value = value;
    }

    @Override
    public int getValue() {
            return value;
    }

}
