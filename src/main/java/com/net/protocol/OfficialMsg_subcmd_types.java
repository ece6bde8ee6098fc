package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum OfficialMsg_subcmd_types implements ProtoEnum {
    /**
     *  申请  小秘书 用户 ID
     */
    SUBCMD_GetSmallSecretary(1),
    /**
     * 向 小秘书 发送 消息
     */
    SUBCMD_SendToOfficialMsg(2),
    /**
     * 从 小秘书 拉取 消息
     */
    SUBCMD_PullFromOfficialMsg(3);

    /**
     * Wire number, 1 to 3. ordinal() runs one lower, so send getValue() instead.
     */
    private final int value;

    private OfficialMsg_subcmd_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
