/*
 * Sub-command codes for user-profile requests; each constant is bound to a fixed integer that
 * getValue reports to Wire for encoding. The numbers are not contiguous (4, 9, 10, 15, 17, 18 and
 * 20 are absent), so ordinal() cannot stand in for getValue.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum userprofile_subcmd_types implements ProtoEnum {
    /**
     * 获取用户信息
     */
    SUBCMD_GetUserInfo(1),

    /**
     * 更新家乡地址
     */
    SUBCMD_UpdateHometown(2),

    /**
     * 上传定位地址经纬度
     */
    SUBCMD_UploadLocation(3),

    /**
     * 请求获取图片上传Token
     */
    SUBCMD_GetUploadPicToken(5),

    /**
     * 上传头像
     */
    SUBCMD_UploadUserHeadUrl(6),

    /**
     * 更新用户昵称
     */
    SUBCMD_UpdateNickname(7),

    /**
     * 更新个性签名
     */
    SUBCMD_UpdateSignature(8),

    /**
     * 发送反馈信息
     */
    SUBCMD_SendFeedbackMsg(11),

    /**
     * 修改手机号
     */
    SUBCMD_UpdatePhonenum(12),

    /**
     * 检测客户端版本
     */
    SUBCMD_CheckClientVersion(13),

    /**
     * 请求获取随机头像
     */
    SUBCMD_GetRandomPortrait(14),

    /**
     * 修改密码
     */
    SUBCMD_ChangePasswd(16),

    /**
     * 获取最近来访客的数据
     */
    SUBCMD_GetRecentComeVisitor(19),

    /**
     * 相册墙
     */
    SUBCMD_UpdatePortraitWall(21);

    /**
     * The encoded value; changing it changes what is sent for that constant.
     */
    private final int value;

    private userprofile_subcmd_types(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
