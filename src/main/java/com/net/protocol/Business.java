/*
 * Lists the main command codes of the protocol. Each constant keeps its numeric code, which
 * getValue returns so Wire writes and reads the enum by number rather than by position.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * 主命令字
 */
public enum Business implements ProtoEnum {
    /**
     * 注册相关
     */
    CMD_REGISTER(0x01),
    /**
     * 登录相关
     */
    CMD_LOGIN(0x0002),
    /**
     * 个人资料相关
     */
    CMD_USERPROFILE(0x0003),
    CMD_SENDBROADMSG(0x0004),
    /**
     * 会话消息
     */
    CMD_SENDSESSIONMSG(0x0005),
    /**
     * 系统消息
     */
    CMD_OfficialMsg(0x0006),
    /**
     * 远程控制
     */
    CMD_RemoteControl(0x0007),
    /**
     * 心愿消息
     */
    CMD_WishMsg(0x0008),
    /**
     * 好友相关
     */
    CMD_UserRelation(0x0009),
    /**
     * 注册登录
     */
    CMD_RegLogin(0x000A),
    /**
     * 官方群信息
     */
    CMD_OfficialGroupChat(0x000B),
    CMD_BalanceSvr(0x000C),
    CMD_DataStatic(0x000D),
    /**
     * 服务器主动通知客户端
     */
    CMD_SERVERNOTIFY(0xFF);

    private final int value;

    Business(int value) {
        this.value = value;
    }

    /**
     * The codes are not contiguous: they run from 0x01 to 0x0D and then jump to 0xFF, so ordinal()
     * does not match the code.
     */
    @Override
    public int getValue() {
        return value;
    }
}
