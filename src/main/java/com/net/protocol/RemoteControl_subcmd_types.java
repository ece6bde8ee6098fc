/*
 * Lists remote-control subcommand codes; the single constant maps to wire value 1 through
 * getValue.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum RemoteControl_subcmd_types implements ProtoEnum {
    SUBMCD_SendToClientMsg(1);

    private final int value;

    RemoteControl_subcmd_types(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
