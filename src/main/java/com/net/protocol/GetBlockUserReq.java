/*
 * Defines a request with four required fields: two user ids, an unsigned 32-bit operateType and an
 * aidFilter byte string. The builder collects them, build() verifies that all four are set, and
 * the private constructor copies them and attaches any unknown fields the builder carries.
 * Equality and hashing walk the four fields in declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBlockUserReq extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
  /**
   * UINT32 is held in a Java Integer, so wire values above 2147483647 read back as negative
   * numbers.
   */
  public static final Integer DEFAULT_OPERATETYPE = 0;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
  public final ByteString destUserID;

  @ProtoField(label = REQUIRED, tag = 3, type = UINT32)
  public final Integer operateType;

  /**
   * Although aidFilter is required here, the matching response marks it optional.
   */
  @ProtoField(label = REQUIRED, tag = 4, type = BYTES)
  public final ByteString aidFilter;

  public GetBlockUserReq(ByteString userID, ByteString destUserID, Integer operateType, ByteString aidFilter) {
    this.userID = userID;
    this.destUserID = destUserID;
    this.operateType = operateType;
    this.aidFilter = aidFilter;
  }

  private GetBlockUserReq(Builder builder) {
    this(builder.userID, builder.destUserID, builder.operateType, builder.aidFilter);
    // setBuilder copies unknown fields recorded on the builder, so they survive being decoded and
    // re-encoded.
    setBuilder(builder);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBlockUserReq)) return false;
    GetBlockUserReq o2 = (GetBlockUserReq) o;
    return equals(userID, o2.userID)
        && equals(destUserID, o2.destUserID)
        && equals(operateType, o2.operateType)
        && equals(aidFilter, o2.aidFilter);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // A 37-multiplier fold, so field order matters. For example, userID hash 1 with every other
    // field null gives ((1*37+0)*37+0)*37+0 = 50653, and swapping the two ids gives a different
    // value.
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
      result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
      result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBlockUserReq> {

    public ByteString userID;
    public ByteString destUserID;
    public Integer operateType;

    public ByteString aidFilter;

    public Builder() {
    }

    public Builder(GetBlockUserReq message) {
      // super(message) carries over unknown fields; a null message leaves the builder empty.
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.destUserID = message.destUserID;
      this.operateType = message.operateType;
      this.aidFilter = message.aidFilter;
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder destUserID(ByteString destUserID) {
      this.destUserID = destUserID;
      return this;
    }

    public Builder operateType(Integer operateType) {
      this.operateType = operateType;
      return this;
    }

    public Builder aidFilter(ByteString aidFilter) {
      this.aidFilter = aidFilter;
      return this;
    }

    @Override public GetBlockUserReq build() {
      // checkRequiredFields throws IllegalStateException if any of the four fields is null. Zero
      // or empty bytes count as set.
      checkRequiredFields();
      return new GetBlockUserReq(this);
    }
  }
}
