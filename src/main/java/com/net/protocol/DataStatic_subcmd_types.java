/*
 * Lists subcommand codes for protobuf enum encoding; SUBCMD_ErrUpload is the only constant, and
 * getValue returns its number, 1.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum DataStatic_subcmd_types implements ProtoEnum {

    SUBCMD_ErrUpload(1);

    private final int value;

    private DataStatic_subcmd_types(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
