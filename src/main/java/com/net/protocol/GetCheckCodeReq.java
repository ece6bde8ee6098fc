/*
 * Immutable request message holding one required unsigned 64-bit phonenum. Callers either pass the
 * value to the public constructor or fill the nested Builder, whose build() refuses to produce a
 * message while phonenum is null; equality and hashing depend on phonenum alone.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetCheckCodeReq extends Message {
	/**
	 * No constructor applies this 0, so an unset phonenum stays null.
	 */
	public static final Long DEFAULT_PHONENUM = 0L;

	@ProtoField(tag = 1, type = UINT64, label = REQUIRED)
	public final Long phonenum;

	public GetCheckCodeReq(Long phonenum) {
		this.phonenum = phonenum;
	}

	private GetCheckCodeReq(Builder builder) {
		this(builder.phonenum);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof GetCheckCodeReq)) return false;
		GetCheckCodeReq other = (GetCheckCodeReq) o;
		return equals(phonenum, other.phonenum);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero in the inherited cache field means not yet computed, so a null phonenum, which
		// hashes to 0, is recomputed on each call; a phonenum of 5 hashes to 5.
		return result != 0 ? result : (hashCode = (phonenum != null ? phonenum.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<GetCheckCodeReq> {
		public Long phonenum;

		public Builder() {
		}

		public Builder(GetCheckCodeReq message) {
			super(message);
			if (message == null) return;
			this.phonenum = message.phonenum;
		}

		public Builder phonenum(Long phonenum) {
			this.phonenum = phonenum;
			return this;
		}

		@Override
		public GetCheckCodeReq build() {
			// Throws when phonenum was never set, while the public constructor skips this check
			// and accepts null.
			checkRequiredFields();
			return new GetCheckCodeReq(this);
		}
	}
}
