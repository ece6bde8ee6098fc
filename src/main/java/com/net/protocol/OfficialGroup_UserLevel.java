/*
 * Ranks official group members as guest, admin or owner, with wire numbers 1 to 3 that getValue()
 * returns for encoding.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * 官群 成员类型
 */
public enum OfficialGroup_UserLevel implements ProtoEnum {
    OfficialUserLevel_Guest(1),
    OfficialUserLevel_Admin(2),
    OfficialUserLevel_Owner(3);

    private final int value;

    private OfficialGroup_UserLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
