/*
 * Holds the reply to a pull of official messages as an immutable Wire message: a userID, a
 * maxOfficialMsgID, a dataSize and a list of OfficialMsgInfo entries. Only userID is required, and
 * build() checks it before the private constructor runs. The list is copied into an unmodifiable
 * list on construction and copied back into a mutable list when a builder is made from a message,
 * so neither side can change the other's list.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class PullFromOfficialMsgRsp extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_MAXOFFICIALMSGID = Integer.valueOf(0);
  public static final Integer DEFAULT_DATASIZE = Integer.valueOf(0);
  /**
   * Shared empty default for callers reading an absent list.
   */
  public static final List<OfficialMsgInfo> DEFAULT_OFFICIALMSGINFOLIST = Collections.emptyList();

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer maxOfficialMsgID;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer dataSize;

  /**
   * Repeated field: each entry is encoded as its own tag-4 OfficialMsgInfo message, so the list
   * may hold zero or more.
   */
  @ProtoField(label=Message.Label.REPEATED, tag=4, messageType = OfficialMsgInfo.class)
  public final List<OfficialMsgInfo> officialMsgInfoList;

  public PullFromOfficialMsgRsp(ByteString userID, Integer maxOfficialMsgID, Integer dataSize, List<OfficialMsgInfo> officialMsgInfoList)
  {
    this.userID = userID;
    this.maxOfficialMsgID = maxOfficialMsgID;
    this.dataSize = dataSize;
    // immutableCopyOf takes a snapshot, so later changes to the caller's list do not reach the
    // message.
    this.officialMsgInfoList = immutableCopyOf(officialMsgInfoList);
  }

  private PullFromOfficialMsgRsp(Builder builder)
  {
    this(builder.userID, builder.maxOfficialMsgID, builder.dataSize, builder.officialMsgInfoList);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof PullFromOfficialMsgRsp))
      return false;
    PullFromOfficialMsgRsp o = (PullFromOfficialMsgRsp)other;
    return (equals(this.userID, o.userID)) && (equals(this.maxOfficialMsgID, o.maxOfficialMsgID)) && (equals(this.dataSize, o.dataSize)) && (equals(this.officialMsgInfoList, o.officialMsgInfoList));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.userID != null ? this.userID.hashCode() : 0;
      i = i * 37 + (this.maxOfficialMsgID != null ? this.maxOfficialMsgID.hashCode() : 0);
      i = i * 37 + (this.dataSize != null ? this.dataSize.hashCode() : 0);
      // A null list would hash as 1 rather than 0; an empty list also hashes to 1 under the List
      // contract.
      i = i * 37 + (this.officialMsgInfoList != null ? this.officialMsgInfoList.hashCode() : 1);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<PullFromOfficialMsgRsp>
  {
    public ByteString userID;
    public Integer maxOfficialMsgID;
    public Integer dataSize;
    public List<OfficialMsgInfo> officialMsgInfoList;

    public Builder()
    {
    }

    public Builder(PullFromOfficialMsgRsp message)
    {
      super(message);
      if (message == null)
        return;
      this.userID = message.userID;
      this.maxOfficialMsgID = message.maxOfficialMsgID;
      this.dataSize = message.dataSize;
      // copyOf gives the builder its own list to change without touching the message's
      // unmodifiable one.
      this.officialMsgInfoList = PullFromOfficialMsgRsp.copyOf(message.officialMsgInfoList);
    }

    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }

    public Builder maxOfficialMsgID(Integer maxOfficialMsgID)
    {
      this.maxOfficialMsgID = maxOfficialMsgID;
      return this;
    }

    public Builder dataSize(Integer dataSize)
    {
      this.dataSize = dataSize;
      return this;
    }

    public Builder officialMsgInfoList(List<OfficialMsgInfo> officialMsgInfoList)
    {
      // checkForNulls rejects a list that contains a null element, so a bad entry is caught when
      // it is set.
      this.officialMsgInfoList = checkForNulls(officialMsgInfoList);
      return this;
    }

    public PullFromOfficialMsgRsp build()
    {
      // Only userID is checked; maxOfficialMsgID, dataSize and the list may be left unset.
      checkRequiredFields();
      return new PullFromOfficialMsgRsp(this);
    }
  }
}
