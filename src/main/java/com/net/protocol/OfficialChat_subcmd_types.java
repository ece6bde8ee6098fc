package com.net.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Reordering the constants leaves the sent numbers unchanged; changing a number changes what is
 * sent.
 */
public enum OfficialChat_subcmd_types implements ProtoEnum {
    /**
     * 获取 我的 官群
     */
    SUBCMD_GetMyOfficialGroup(1),
    /**
     * 获取 所有的 官群
     */
    SUBCMD_GetAllOfficialGroup(2),
    /**
     * 进入 官群 仅仅是 只读模式
     */
    SUBCMD_EnterOfficialGroupOnlyRead(3),
    /**
     * 退出 官群 只读模式
     */
    SUBCMD_ExitOfficialGroupOnlyRead(4),
    /**
     * 加入 官群
     */
    SUBCMD_JoinOfficialGroup(5),
    /**
     * 离开 官群
     */
    SUBCMD_ExitOfficialGroup(6),
    /**
     * 设置 官群 消息 通知方式
     */
    SUBCMD_SetOfficialMsgNotifyWay(7),
    /**
     *  上报 被踢掉
     */
    SUBCMD_ReportKickedOff(8);

    /**
     * Wire number for the subcommand, 1 to 8 here. It is not ordinal(), which runs 0 to 7.
     */
    private final int value;

    private OfficialChat_subcmd_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
