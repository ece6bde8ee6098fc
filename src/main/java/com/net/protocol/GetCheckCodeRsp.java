/*
 * Immutable response message carrying an optional unsigned 64-bit phonenum, built directly or
 * through the nested Builder; equality and the cached hash depend on phonenum alone.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;

public final class GetCheckCodeRsp extends Message {
	public static final Long DEFAULT_PHONENUM = 0L;

	@ProtoField(tag = 1, type = UINT64)
	public final Long phonenum;

	public GetCheckCodeRsp(Long phonenum) {
		this.phonenum = phonenum;
	}

	private GetCheckCodeRsp(Builder builder) {
		this(builder.phonenum);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof GetCheckCodeRsp)) return false;
		GetCheckCodeRsp other = (GetCheckCodeRsp) o;
		return equals(phonenum, other.phonenum);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		return result != 0 ? result : (hashCode = (phonenum != null ? phonenum.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<GetCheckCodeRsp> {
		public Long phonenum;

		public Builder() {
		}

		public Builder(GetCheckCodeRsp message) {
			super(message);
			// A null source leaves the builder empty instead of failing.
			if (message == null) return;
			this.phonenum = message.phonenum;
		}

		public Builder phonenum(Long phonenum) {
			this.phonenum = phonenum;
			return this;
		}

		@Override
		public GetCheckCodeRsp build() {
			// No required-field check here: phonenum is optional, so an untouched builder yields a
			// message whose phonenum is null.
			return new GetCheckCodeRsp(this);
		}
	}
}
