/*
 * Defines an immutable Wire protobuf request carrying a user ID, an operation type, an optional
 * aidFilter and a scene ID. The nested Builder collects the values and build() checks the REQUIRED
 * fields. The private constructor then copies the values and attaches the builder's remaining
 * state through setBuilder.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryMusicRelatedWishReq extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_OPERATETYPE = 0;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  public static final Integer DEFAULT_SCENEID = 0;


  /**
   * 用户的ID
   */
  @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 1)
  public final ByteString userID;

  /**
   * UINT32 on the wire but a signed Integer here, so values above 2147483647 must be passed as the
   * negative int with the same bits.
   */
  @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
  public final Integer operateType;

  /**
   * The only optional field; build() passes with it null.
   */
  @ProtoField(type = Datatype.BYTES, tag = 3)
  public final ByteString aidFilter;

  /**
   * 歌曲场景ID
   */
  @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 4)
  public final Integer sceneID;

  public QueryMusicRelatedWishReq(ByteString userID, Integer operateType, ByteString aidFilter, Integer sceneID) {
    super();
    this.userID = userID;
    this.operateType = operateType;
    this.aidFilter = aidFilter;
    this.sceneID = sceneID;
  }

  private QueryMusicRelatedWishReq(QueryMusicRelatedWishReq.Builder builder) {
    this(builder.userID, builder.operateType, builder.aidFilter, builder.sceneID);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QueryMusicRelatedWishReq)) return false;
    QueryMusicRelatedWishReq o2 = (QueryMusicRelatedWishReq) o;
    // All four fields are compared in tag order with the inherited two-argument helper.
    return equals(userID, o2.userID)
    		&& equals(operateType, o2.operateType)
            && equals(aidFilter, o2.aidFilter)
            && equals(sceneID, o2.sceneID);
    
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked example: with only operateType set to 2, the steps give 0, then 0*37+2 = 2, then
      // 74, then 2738, which is cached.
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
      result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<QueryMusicRelatedWishReq> {

    public ByteString userID;
    public Integer operateType;
    public ByteString aidFilter;
    public Integer sceneID;

    public Builder() {
    }

    public Builder(QueryMusicRelatedWishReq message) {
      super(message);
      // A null message yields an empty builder instead of a NullPointerException on the copies
      // below.
      if (message == null) return;
      this.userID = message.userID;
      this.operateType = message.operateType;
      this.aidFilter = message.aidFilter;
      this.sceneID = message.sceneID;
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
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

    public Builder sceneID(Integer sceneID) {
      this.sceneID = sceneID;
      return this;
    }

    @Override
    public QueryMusicRelatedWishReq build() {
      // Three of the four fields are REQUIRED: userID, operateType and sceneID must be set before
      // build().
      checkRequiredFields();
      return new QueryMusicRelatedWishReq(this);
    }
  }
  
}
