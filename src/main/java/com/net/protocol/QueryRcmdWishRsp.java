/*
 * Immutable Wire protobuf response carrying a REQUIRED user ID, an optional filter byte string and
 * a repeated list of RcmdWishInfo records. build() checks the required field, and the private
 * constructor stores the values, passes the list through immutableCopyOf and then hands the
 * builder to setBuilder. equals and the cached hashCode cover all three fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryRcmdWishRsp extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  public static final List<RcmdWishInfo> DEFAULT_RCMDWISHINFO = Collections.emptyList();
  
  @ProtoField(tag=1, type=Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString userID;
  
  @ProtoField(tag=2, type=Datatype.BYTES)
  public final ByteString aidFilter;
  
  @ProtoField(tag=3, label=Message.Label.REPEATED, messageType = RcmdWishInfo.class)
  public final List<RcmdWishInfo> rcmdWishInfo;
  
  public QueryRcmdWishRsp(ByteString userID, ByteString aidFilter, List<RcmdWishInfo> rcmdWishInfo)
  {
    this.userID = userID;
    this.aidFilter = aidFilter;
    this.rcmdWishInfo = immutableCopyOf(rcmdWishInfo);
  }
  
  private QueryRcmdWishRsp(Builder builder)
  {
    this(builder.userID, builder.aidFilter, builder.rcmdWishInfo);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this) {
      if (!(other instanceof QueryRcmdWishRsp)) {
        bool = false;
      } else {
        if (!equals(this.userID, ((QueryRcmdWishRsp)other).userID) || !equals(this.aidFilter, ((QueryRcmdWishRsp)other).aidFilter) || !equals(this.rcmdWishInfo, ((QueryRcmdWishRsp)other).rcmdWishInfo)) {
          bool = false;
        }
      }
    }
    return bool;
  }
  
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      if (this.userID != null) {
        i = this.userID.hashCode();
      } else {
        i = 0;
      }
      // Example: userID and aidFilter null with an empty list gives (0*37+0)*37+1 = 1. A null list
      // also contributes 1, so both cases hash alike. The result is cached unless it is 0.
      i = (i * 37 + (aidFilter != null ? aidFilter.hashCode() : 0)) * 37 + (rcmdWishInfo != null ? rcmdWishInfo.hashCode() : 1);
      this.hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<QueryRcmdWishRsp>
  {
    public ByteString userID;
    public ByteString aidFilter;
    public List<RcmdWishInfo> rcmdWishInfo;
    
    public Builder() {}
    
    public Builder(QueryRcmdWishRsp message)
    {
      super(message);
      // A null message leaves every builder field null, the same as the no-argument constructor.
      if (message != null)
      {
        this.userID = message.userID;
        this.aidFilter = message.aidFilter;
        this.rcmdWishInfo = QueryRcmdWishRsp.copyOf(message.rcmdWishInfo);
      }
    }
    
    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }
    
    public Builder aidFilter(ByteString aidFilter)
    {
      this.aidFilter = aidFilter;
      return this;
    }
    
    public Builder rcmdWishInfo(List<RcmdWishInfo> rcmdWishInfo)
    {
      // checkForNulls refuses a list holding null elements at set time.
      this.rcmdWishInfo = checkForNulls(rcmdWishInfo);
      return this;
    }
    
    public QueryRcmdWishRsp build()
    {
      // Only userID is REQUIRED here, so aidFilter and rcmdWishInfo may be left unset.
      checkRequiredFields();
      return new QueryRcmdWishRsp(this);
    }
  }
}
