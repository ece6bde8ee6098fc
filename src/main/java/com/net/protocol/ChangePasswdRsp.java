/*
 * Represents the empty reply to a password reset as a Wire message with no fields. Any two
 * instances are equal and all share hash code 0, which keeps equals and hashCode consistent, and
 * build() has nothing to check.
 */
package com.net.protocol;

import com.squareup.wire.Message;

/**
 * 重设密码回复
 */
public final class ChangePasswdRsp extends Message {

    public ChangePasswdRsp() {
    }

    private ChangePasswdRsp(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChangePasswdRsp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ChangePasswdRsp> {

        public Builder() {
        }

        public Builder(ChangePasswdRsp message) {
            super(message);
        }

        @Override
        public ChangePasswdRsp build() {
            return new ChangePasswdRsp(this);
        }
    }
}
