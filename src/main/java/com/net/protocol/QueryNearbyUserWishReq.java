/*
 * Defines an immutable Wire protobuf request carrying a user ID, an operation type, a location, a
 * nearByFilter and an aidFilter. All five fields are REQUIRED, so the nested Builder's build()
 * fails unless every one has been set, while the public constructor accepts any values unchecked.
 * The private constructor copies the builder's fields and then attaches its remaining state
 * through setBuilder. equals and the cached hashCode cover all five fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryNearbyUserWishReq extends Message {

  /**
   * The constructors do not use these defaults; because every field is REQUIRED, a message
   * produced by build() has no null fields.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_OPERATETYPE = 0;
  public static final ByteString DEFAULT_LOCATION =  ByteString.EMPTY;
  public static final ByteString DEFAULT_NEARBYFILTER = ByteString.EMPTY;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;


  /**
   * 用户的ID
   */
  @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 1)
  public final ByteString userID;

  @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
  public final Integer operateType;

  /**
   * 用户的位置信息
   */
  @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 3)
  public final ByteString location;

  @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 4)
  public final ByteString nearByFilter;

  /**
   * Unlike the other query requests, aidFilter is REQUIRED here.
   */
  @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 5)
  public final ByteString aidFilter;

  public QueryNearbyUserWishReq(ByteString userID, Integer operateType, ByteString location, ByteString nearByFilter, ByteString aidFilter) {
    super();
    this.userID = userID;
    this.operateType = operateType;
    this.location = location;
    this.nearByFilter = nearByFilter;
    this.aidFilter = aidFilter;
  }

  private QueryNearbyUserWishReq(QueryNearbyUserWishReq.Builder builder) {
    this(builder.userID, builder.operateType, builder.location, builder.nearByFilter, builder.aidFilter);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QueryNearbyUserWishReq)) return false;
    QueryNearbyUserWishReq o2 = (QueryNearbyUserWishReq) o;
    // Compares all five fields in tag order and returns false at the first difference.
    return equals(userID, o2.userID)
        && equals(operateType, o2.operateType)
        && equals(location, o2.location)
        && equals(nearByFilter, o2.nearByFilter)
        && equals(aidFilter, o2.aidFilter);
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed, so a message whose combined result is 0 recomputes it
    // on every call.
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      result = result * 37 + (nearByFilter != null ? nearByFilter.hashCode() : 0);
      result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<QueryNearbyUserWishReq> {

    public ByteString userID;
    public Integer operateType;
    public ByteString location;
    public ByteString nearByFilter;
    public ByteString aidFilter;

    public Builder() {
    }

    public Builder(QueryNearbyUserWishReq message) {
      super(message);
      // Copying from null would throw, so a null message leaves every field unset.
      if (message == null) return;
      this.userID = message.userID;
      this.operateType = message.operateType;
      this.location = message.location;
      this.nearByFilter = message.nearByFilter;
      this.aidFilter = message.aidFilter;
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder operateType(Integer operateType) {
      this.operateType = operateType;
      return this;
    }

    public Builder location(ByteString location) {
      this.location = location;
      return this;
    }

    public Builder nearByFilter(ByteString nearByFilter) {
      this.nearByFilter = nearByFilter;
      return this;
    }

    public Builder aidFilter(ByteString aidFilter) {
      this.aidFilter = aidFilter;
      return this;
    }

    @Override
    public QueryNearbyUserWishReq build() {
      // All five fields must be non-null here; for example, a builder with only userID and
      // operateType set is rejected.
      checkRequiredFields();
      return new QueryNearbyUserWishReq(this);
    }
  }
}
