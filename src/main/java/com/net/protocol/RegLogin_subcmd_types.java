/*
 * Lists the registration and login subcommand numbers 1 to 6 as a Wire enum; getValue returns each
 * constant's number as written on the wire.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum RegLogin_subcmd_types implements ProtoEnum {
    SUBCMD_GetRegisterCheckCode(1),
    SUBCMD_GetModifyPasswdCheckCode(2),
    SUBCMD_GetChangePhonenumCheckCode(3),
    SUBCMD_GetForgetPasswdCheckCode(4),
    SUBCMD_CheckIOSWishApiVersion(5),
    SUBCMD_CheckAndroidWishApiVersion(6);

    private final int value;

    private RegLogin_subcmd_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
