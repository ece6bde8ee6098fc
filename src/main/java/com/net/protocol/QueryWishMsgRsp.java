/*
 * Holds a wish-message query response as a Wire protobuf message with final fields. It carries a
 * required user ID, unsigned counts, paired begin/end distance bounds for open, pull and push,
 * min/max message IDs and times, an operation type and a repeated list of WishInfo records.
 * Instances come either from the public constructor, which takes every field as given, or from
 * Builder, whose build() checks required fields before handing itself to the private constructor.
 * equals compares all fourteen fields, and hashCode folds the same fields into a value cached in
 * the inherited hashCode field, so both must change together when a field is added.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryWishMsgRsp extends Message {

  /**
   * Fields left unset stay null; these constants are the values a reader can fall back on, and
   * nothing in this class applies them automatically.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_DATASIZE = 0;
  public static final Integer DEFAULT_OPENBEGINDISTANCE = 0;
  public static final Integer DEFAULT_OPENENDDISTANCE = 0;
  public static final Integer DEFAULT_PULLBEGINDISTANCE = 0;
  public static final Integer DEFAULT_PULLENDDISTANCE = 0;
  public static final Integer DEFAULT_PUSHBEGINDISTANCE = 0;
  public static final Integer DEFAULT_PUSHENDDISTANCE = 0;
  public static final Integer DEFAULT_MAXWISHMSGID = 0;
  public static final Integer DEFAULT_MINWISHMSGID = 0;
  public static final Long DEFAULT_MAXWISHMSGTIME = 0L;
  public static final Long DEFAULT_MINWISHMSGTIME = 0L;
  public static final Integer DEFAULT_OPERATETYPE = 0;
  public static final List<WishInfo> DEFAULT_WISHINFOLIST = Collections.emptyList();

  /**
   * Tag 1 is the only REQUIRED field, so the checkRequiredFields call in build() rejects a builder
   * whose userID is still null.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
  public final ByteString userID;

  /**
   * UINT32 values sit in a signed Integer, so a wire value above 2147483647 reads back negative;
   * for example 4294967295 becomes -1.
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
  public final Integer dataSize;

  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer openBeginDistance;

  @ProtoField(tag = 4, type = Message.Datatype.UINT32)
  public final Integer openEndDistance;

  @ProtoField(tag = 5, type = Message.Datatype.UINT32)
  public final Integer pullBeginDistance;

  @ProtoField(tag = 6, type = Message.Datatype.UINT32)
  public final Integer pullEndDistance;

  @ProtoField(tag = 7, type = Message.Datatype.UINT32)
  public final Integer pushBeginDistance;

  @ProtoField(tag = 8, type = Message.Datatype.UINT32)
  public final Integer pushEndDistance;

  @ProtoField(tag = 9, type = Message.Datatype.UINT32)
  public final Integer maxWishMsgID;

  @ProtoField(tag = 10, type = Message.Datatype.UINT32)
  public final Integer minWishMsgID;

  /**
   * UINT64 is held in a signed Long, so values past Long.MAX_VALUE read back negative.
   */
  @ProtoField(tag = 11, type = Message.Datatype.UINT64)
  public final Long maxWishMsgTime;

  @ProtoField(tag = 12, type = Message.Datatype.UINT64)
  public final Long minWishMsgTime;

  @ProtoField(tag = 13, type = Message.Datatype.UINT32)
  public final Integer operateType;

  /**
   * Tags run 1 to 13 and then 15. The wire format keys each field by its tag number, so these
   * numbers must match the peer's schema and must not be renumbered.
   */
  @ProtoField(tag = 15, label = Message.Label.REPEATED, messageType = WishInfo.class)
  public final List<WishInfo> wishInfoList;

  /**
   * The public constructor performs no required-field check, so a null userID is accepted here;
   * only the Builder path enforces REQUIRED.
   */
  public QueryWishMsgRsp(ByteString userID, Integer dataSize, Integer openBeginDistance,
      Integer openEndDistance, Integer pullBeginDistance, Integer pullEndDistance,
      Integer pushBeginDistance, Integer pushEndDistance, Integer maxWishMsgID,
      Integer minWishMsgID, Long maxWishMsgTime, Long minWishMsgTime, Integer operateType,
      List<WishInfo> wishInfoList) {
    this.userID = userID;
    this.dataSize = dataSize;
    this.openBeginDistance = openBeginDistance;
    this.openEndDistance = openEndDistance;
    this.pullBeginDistance = pullBeginDistance;
    this.pullEndDistance = pullEndDistance;
    this.pushBeginDistance = pushBeginDistance;
    this.pushEndDistance = pushEndDistance;
    this.maxWishMsgID = maxWishMsgID;
    this.minWishMsgID = minWishMsgID;
    this.maxWishMsgTime = maxWishMsgTime;
    this.minWishMsgTime = minWishMsgTime;
    this.operateType = operateType;
    // Only the list goes through immutableCopyOf, while every other field is stored as passed.
    this.wishInfoList = immutableCopyOf(wishInfoList);
  }

  /**
   * Reached only from Builder.build(), after checkRequiredFields has passed.
   */
  private QueryWishMsgRsp(Builder builder) {
    this(builder.userID, builder.dataSize, builder.openBeginDistance, builder.openEndDistance,
        builder.pullBeginDistance, builder.pullEndDistance, builder.pushBeginDistance,
        builder.pushEndDistance, builder.maxWishMsgID, builder.minWishMsgID,
        builder.maxWishMsgTime, builder.minWishMsgTime, builder.operateType, builder.wishInfoList);
    // Called after every field is assigned, so the base Message class receives the builder with
    // the message already complete.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    boolean result = true;
    if (other == this) {
      return true;
    } else if (!(other instanceof QueryWishMsgRsp)) {
      result = false;
    } else {
      final QueryWishMsgRsp that = (QueryWishMsgRsp) other;
      // Compares field by field through the inherited two-argument equals helper and stops at the
      // first mismatch; it covers the same fields that hashCode folds.
      result =
          equals(userID, that.userID) && equals(dataSize, that.dataSize)
              && equals(openBeginDistance, that.openBeginDistance)
              && equals(openEndDistance, that.openEndDistance)
              && equals(pullBeginDistance, that.pullBeginDistance)
              && equals(pullEndDistance, that.pullEndDistance)
              && equals(pushBeginDistance, that.pushBeginDistance)
              && equals(pushEndDistance, that.pushEndDistance)
              && equals(maxWishMsgID, that.maxWishMsgID)
              && equals(minWishMsgID, that.minWishMsgID)
              && equals(maxWishMsgTime, that.maxWishMsgTime)
              && equals(minWishMsgTime, that.minWishMsgTime)
              && equals(operateType, that.operateType) && equals(wishInfoList, that.wishInfoList);
    }
    return result;
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed. Each step below is result * 37 + fieldHash in
    // int arithmetic, so overflow wraps around instead of failing.
    int result = hashCode;
    if (result == 0) {
      result = (userID != null ? userID.hashCode() : 0);
      result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
      result = result * 37 + (openBeginDistance != null ? openBeginDistance.hashCode() : 0);
      result = result * 37 + (openEndDistance != null ? openEndDistance.hashCode() : 0);
      result = result * 37 + (pullBeginDistance != null ? pullBeginDistance.hashCode() : 0);
      result = result * 37 + (pullEndDistance != null ? pullEndDistance.hashCode() : 0);
      result = result * 37 + (pushBeginDistance != null ? pushBeginDistance.hashCode() : 0);
      result = result * 37 + (pushEndDistance != null ? pushEndDistance.hashCode() : 0);
      result = result * 37 + (maxWishMsgID != null ? maxWishMsgID.hashCode() : 0);
      result = result * 37 + (minWishMsgID != null ? minWishMsgID.hashCode() : 0);
      result = result * 37 + (maxWishMsgTime != null ? maxWishMsgTime.hashCode() : 0);
      result = result * 37 + (minWishMsgTime != null ? minWishMsgTime.hashCode() : 0);
      result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
      // A null list contributes 1 rather than 0, unlike the scalar fields. Under the List contract
      // an empty list also hashes to 1, so the two cases hash alike.
      result = result * 37 + (wishInfoList != null ? wishInfoList.hashCode() : 1);
      // Stores the result in the inherited field so later calls skip the fold.
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable staging object: set values through the public fields or the fluent setters, then call
   * build().
   */
  public static final class Builder extends Message.Builder<QueryWishMsgRsp> {

    public ByteString userID;
    public Integer dataSize;
    public Integer openBeginDistance;
    public Integer openEndDistance;
    public Integer pullBeginDistance;
    public Integer pullEndDistance;
    public Integer pushBeginDistance;
    public Integer pushEndDistance;
    public Integer maxWishMsgID;
    public Integer minWishMsgID;
    public Long maxWishMsgTime;
    public Long minWishMsgTime;
    public Integer operateType;
    public List<WishInfo> wishInfoList;

    public Builder() {}

    /**
     * Seeds a builder from an existing message so a modified copy can be built; a null message
     * leaves every field null.
     */
    public Builder(QueryWishMsgRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.dataSize = message.dataSize;
      this.openBeginDistance = message.openBeginDistance;
      this.openEndDistance = message.openEndDistance;
      this.pullBeginDistance = message.pullBeginDistance;
      this.pullEndDistance = message.pullEndDistance;
      this.pushBeginDistance = message.pushBeginDistance;
      this.pushEndDistance = message.pushEndDistance;
      this.maxWishMsgID = message.maxWishMsgID;
      this.minWishMsgID = message.minWishMsgID;
      this.maxWishMsgTime = message.maxWishMsgTime;
      this.minWishMsgTime = message.minWishMsgTime;
      this.operateType = message.operateType;
      // Only the list passes through copyOf; the scalar fields are shared values.
      this.wishInfoList = copyOf(message.wishInfoList);
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder dataSize(Integer dataSize) {
      this.dataSize = dataSize;
      return this;
    }

    public Builder openBeginDistance(Integer openBeginDistance) {
      this.openBeginDistance = openBeginDistance;
      return this;
    }

    public Builder openEndDistance(Integer openEndDistance) {
      this.openEndDistance = openEndDistance;
      return this;
    }

    public Builder pullBeginDistance(Integer pullBeginDistance) {
      this.pullBeginDistance = pullBeginDistance;
      return this;
    }

    public Builder pullEndDistance(Integer pullEndDistance) {
      this.pullEndDistance = pullEndDistance;
      return this;
    }

    public Builder pushBeginDistance(Integer pushBeginDistance) {
      this.pushBeginDistance = pushBeginDistance;
      return this;
    }

    public Builder pushEndDistance(Integer pushEndDistance) {
      this.pushEndDistance = pushEndDistance;
      return this;
    }

    public Builder maxWishMsgID(Integer maxWishMsgID) {
      this.maxWishMsgID = maxWishMsgID;
      return this;
    }

    public Builder minWishMsgID(Integer minWishMsgID) {
      this.minWishMsgID = minWishMsgID;
      return this;
    }

    public Builder maxWishMsgTime(Long maxWishMsgTime) {
      this.maxWishMsgTime = maxWishMsgTime;
      return this;
    }

    public Builder minWishMsgTime(Long minWishMsgTime) {
      this.minWishMsgTime = minWishMsgTime;
      return this;
    }

    public Builder operateType(Integer operateType) {
      this.operateType = operateType;
      return this;
    }

    /**
     * Passes the list through checkForNulls before storing it; assigning builder.wishInfoList
     * directly skips that step.
     */
    public Builder wishInfoList(List<WishInfo> wishInfoList) {
      this.wishInfoList = checkForNulls(wishInfoList);
      return this;
    }

    @Override
    public QueryWishMsgRsp build() {
      // checkRequiredFields runs before construction, so a missing userID fails here rather than
      // producing a message.
      checkRequiredFields();
      return new QueryWishMsgRsp(this);
    }
  }
}
