/*
 * Holds the reply to a combined register, login and online operation as an immutable Wire protocol
 * message with nine optional fields, tags 1 to 9. A Builder collects values field by field. Its
 * build() passes them to the private constructor, which delegates to the public one and then
 * copies the builder's unknown fields. equals and hashCode compare and hash all nine fields in tag
 * order, and the hash is cached after it is first computed.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Operate_RegAndLoginAndOnlineRsp extends Message
{
  /**
   * Fallback values for fields that arrive unset; the fields themselves stay null when absent, so
   * readers must substitute these.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_ACCOUNTTYPE = Integer.valueOf(0);
  public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
  public static final ByteString DEFAULT_HUANXINPWD = ByteString.EMPTY;
  public static final ByteString DEFAULT_TICKET = ByteString.EMPTY;
  public static final Long DEFAULT_TICKETLIFETIME = Long.valueOf(0L);
  public static final ByteString DEFAULT_ENCRYKEY = ByteString.EMPTY;
  public static final Long DEFAULT_SERVERTIME = Long.valueOf(0L);

  /**
   * Wire reads the tag and wire type from each annotation; with no label given every field is
   * optional, so none is checked at build time.
   */
  @ProtoField(tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer accountType;

  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString account;

  @ProtoField(tag=4, type=Message.Datatype.BYTES)
  public final ByteString huanxinPwd;

  @ProtoField(tag=5, type=Message.Datatype.BYTES)
  public final ByteString ticket;

  @ProtoField(tag=6, type=Message.Datatype.UINT64)
  public final Long ticketLifeTime;

  @ProtoField(tag=7, type=Message.Datatype.BYTES)
  public final ByteString encrykey;

  @ProtoField(tag=8, type=Message.Datatype.UINT64)
  public final Long serverTime;

  /**
   * No datatype is given, so the field is encoded as the nested UserInfo message.
   */
  @ProtoField(tag=9)
  public final UserInfo userInfo;

  /**
   * Stores the references as given with no checks; any argument may be null.
   */
  public Operate_RegAndLoginAndOnlineRsp(ByteString userID, Integer accountType, ByteString account, ByteString huanxinPwd, ByteString ticket, Long ticketLifeTime, ByteString encrykey, Long serverTime, UserInfo userInfo)
  {
    this.userID = userID;
    this.accountType = accountType;
    this.account = account;
    this.huanxinPwd = huanxinPwd;
    this.ticket = ticket;
    this.ticketLifeTime = ticketLifeTime;
    this.encrykey = encrykey;
    this.serverTime = serverTime;
    this.userInfo = userInfo;
  }

  private Operate_RegAndLoginAndOnlineRsp(Builder builder)
  {
    this(builder.userID, builder.accountType, builder.account, builder.huanxinPwd, builder.ticket, builder.ticketLifeTime, builder.encrykey, builder.serverTime, builder.userInfo);
    // Runs after the field copy so the message also carries the unknown fields the builder held.
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof Operate_RegAndLoginAndOnlineRsp))
      return false;
    Operate_RegAndLoginAndOnlineRsp o = (Operate_RegAndLoginAndOnlineRsp)other;
    // Each comparison goes through the null-safe equals helper, so two null fields count as equal.
    return (equals(this.userID, o.userID)) && (equals(this.accountType, o.accountType)) && (equals(this.account, o.account)) && (equals(this.huanxinPwd, o.huanxinPwd)) && (equals(this.ticket, o.ticket)) && (equals(this.ticketLifeTime, o.ticketLifeTime)) && (equals(this.encrykey, o.encrykey)) && (equals(this.serverTime, o.serverTime)) && (equals(this.userInfo, o.userInfo));
  }

  public int hashCode()
  {
    // A cached value of 0 means not yet computed; a message whose hash really is 0 recomputes on
    // every call, which gives the same result since every field is final.
    int i = this.hashCode;
    if (i == 0)
    {
      // Example with only accountType 3 set: 0, then 0*37+3=3, then seven more multiplications by
      // 37, with int overflow wrapping silently.
      i = this.userID != null ? this.userID.hashCode() : 0;
      i = i * 37 + (this.accountType != null ? this.accountType.hashCode() : 0);
      i = i * 37 + (this.account != null ? this.account.hashCode() : 0);
      i = i * 37 + (this.huanxinPwd != null ? this.huanxinPwd.hashCode() : 0);
      i = i * 37 + (this.ticket != null ? this.ticket.hashCode() : 0);
      i = i * 37 + (this.ticketLifeTime != null ? this.ticketLifeTime.hashCode() : 0);
      i = i * 37 + (this.encrykey != null ? this.encrykey.hashCode() : 0);
      i = i * 37 + (this.serverTime != null ? this.serverTime.hashCode() : 0);
      i = i * 37 + (this.userInfo != null ? this.userInfo.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<Operate_RegAndLoginAndOnlineRsp>
  {
    public ByteString userID;
    public Integer accountType;
    public ByteString account;
    public ByteString huanxinPwd;
    public ByteString ticket;
    public Long ticketLifeTime;
    public ByteString encrykey;
    public Long serverTime;
    public UserInfo userInfo;

    public Builder()
    {
    }

    public Builder(Operate_RegAndLoginAndOnlineRsp message)
    {
      // A null message gives an empty builder; otherwise the super call brings over unknown fields
      // before the known ones are copied.
      super(message);
      if (message == null)
        return;
      this.userID = message.userID;
      this.accountType = message.accountType;
      this.account = message.account;
      this.huanxinPwd = message.huanxinPwd;
      this.ticket = message.ticket;
      this.ticketLifeTime = message.ticketLifeTime;
      this.encrykey = message.encrykey;
      this.serverTime = message.serverTime;
      this.userInfo = message.userInfo;
    }

    /**
     * Each setter returns the builder so calls can be chained; calling one twice keeps the last
     * value.
     */
    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }

    public Builder accountType(Integer accountType)
    {
      this.accountType = accountType;
      return this;
    }

    public Builder account(ByteString account)
    {
      this.account = account;
      return this;
    }

    public Builder huanxinPwd(ByteString huanxinPwd)
    {
      this.huanxinPwd = huanxinPwd;
      return this;
    }

    public Builder ticket(ByteString ticket)
    {
      this.ticket = ticket;
      return this;
    }

    public Builder ticketLifeTime(Long ticketLifeTime)
    {
      this.ticketLifeTime = ticketLifeTime;
      return this;
    }

    public Builder encrykey(ByteString encrykey)
    {
      this.encrykey = encrykey;
      return this;
    }

    public Builder serverTime(Long serverTime)
    {
      this.serverTime = serverTime;
      return this;
    }

    public Builder userInfo(UserInfo userInfo)
    {
      this.userInfo = userInfo;
      return this;
    }

    /**
     * No field is required, so build never rejects an incomplete builder.
     */
    public Operate_RegAndLoginAndOnlineRsp build()
    {
      return new Operate_RegAndLoginAndOnlineRsp(this);
    }
  }
}
