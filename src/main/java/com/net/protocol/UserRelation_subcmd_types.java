package com.net.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * getValue, not ordinal(), is the encoded number. SUBCMD_BlockUser has ordinal 2 but value 4.
 * Every value from 1 to 11 is taken.
 */
public enum UserRelation_subcmd_types
    implements ProtoEnum
{
    SUBCMD_FollowUser(1),
    SUBCMD_IsFollowed(2),
    SUBCMD_SendStartChatMsg(3),
    SUBCMD_BlockUser(4),
    SUBCMD_UnBlockUser(5),
    SUBCMD_GetFollowUser(6),
    SUBCMD_GetFollowedUser(7),
    SUBCMD_GetFollowingUser(8),
    SUBCMD_IsBatchFollowed(9),
    SUBCMD_GetBlockUser(10),
    SUBCMD_ReportUser(11);

    private final int value;

    private UserRelation_subcmd_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
