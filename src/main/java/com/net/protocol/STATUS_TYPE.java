/*
 * Lists three user status codes whose protocol numbers, 1 to 3, are returned by getValue for
 * Wire's encoding.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * 用户状态类型
 */
public enum STATUS_TYPE implements ProtoEnum {

    /**
     * 上线
     */
    STATUS_TYPE_ONLINE(1),

    /**
     * 禁止骚扰
     */
    STATUS_TYPE_NOBOTHER(2),

    /**
     * 联系我
     */
    STATUS_TYPE_CONTACTME(3);

    private final int value;

    private STATUS_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
