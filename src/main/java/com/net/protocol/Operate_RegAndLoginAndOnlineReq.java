/*
 * Carries the fields of one combined register, login and go-online request as an immutable Wire
 * protobuf message: account type and account, two password byte fields, gender, a check code,
 * country, version, MAC address bytes and profile data such as constellation, birthday, nickname,
 * location and portrait URL. Three fields, accountType, account and gender, are labelled REQUIRED,
 * and Builder.build() runs checkRequiredFields before it constructs anything, while the public
 * constructor does no such check. Values flow from Builder setters into the fourteen-argument
 * constructor, then setBuilder; equals and hashCode walk all fourteen fields in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 注册、登录并上线的请求结构
 * 
 */
public final class Operate_RegAndLoginAndOnlineReq extends Message
{

	/**
	 * Neither constructor applies the DEFAULT_ constants, so an unset field stays null; for this
	 * REQUIRED field, a null left in the builder makes build() fail instead of falling back to 0.
	 */
	public static final Integer DEFAULT_ACCOUNTTYPE = Integer.valueOf(0);
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
	public final Integer accountType;

	/**
	 * REQUIRED like accountType, so build() fails while it is null; an empty ByteString passes
	 * that check because only null counts as missing.
	 */
	public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
	public final ByteString account;

	/**
	 * pwd and secondpwd are optional and stored exactly as passed, with no hashing or encoding in
	 * this class; both still take part in equals and hashCode.
	 */
	public static final ByteString DEFAULT_PWD = ByteString.EMPTY;
	@ProtoField(tag = 3, type = Datatype.BYTES)
	public final ByteString pwd;

	public static final ByteString DEFAULT_SECONDPWD = ByteString.EMPTY;
	@ProtoField(tag = 4, type = Datatype.BYTES)
	public final ByteString secondpwd;

	/**
	 * The third REQUIRED field; build() fails if gender is still null.
	 */
	public static final Integer DEFAULT_GENDER = Integer.valueOf(0);
	/**
	 * 性别
	 */
	@ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.UINT32)
	public final Integer gender;

	/**
	 * Optional UINT32 held in a signed Integer, so values above Integer.MAX_VALUE read as
	 * negative; country and constellation are stored the same way.
	 */
	public static final Integer DEFAULT_CHECKCODE = Integer.valueOf(0);
	@ProtoField(tag = 6, type = Datatype.UINT32)
	public final Integer checkCode;

	public static final Integer DEFAULT_COUNTRY = Integer.valueOf(0);
	/**
	 * 所在国家
	 */
	@ProtoField(tag = 7, type = Datatype.UINT32)
	public final Integer country;

	public static final ByteString DEFAULT_VERSION = ByteString.EMPTY;
	@ProtoField(tag = 8, type = Datatype.BYTES)
	public final ByteString version;

	/**
	 * Raw bytes with no format check here; any length, including empty, is accepted.
	 */
	public static final ByteString DEFAULT_MACADDRESS = ByteString.EMPTY;
	@ProtoField(tag = 9, type = Datatype.BYTES)
	public final ByteString macaddress;

	public static final Integer DEFAULT_CONSTELLATION = Integer.valueOf(0);
	/**
	 * 星座
	 */
	@ProtoField(tag = 10, type = Datatype.UINT32)
	public final Integer constellation;

	public static final ByteString DEFAULT_BIRTHDAY = ByteString.EMPTY;
	@ProtoField(tag = 11, type = Datatype.BYTES)
	public final ByteString birthday;

	public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
	@ProtoField(tag = 12, type = Datatype.BYTES)
	public final ByteString nickName;

	public static final ByteString DEFAULT_LOCATION = ByteString.EMPTY;
	@ProtoField(tag = 13, type = Datatype.BYTES)
	public final ByteString location;

	public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
	@ProtoField(tag = 14, type = Datatype.BYTES)
	public final ByteString portraitUrl;

	/**
	 * Skips the required-field check that Builder.build() performs, so a message made here can
	 * have a null accountType, account or gender.
	 */
	public Operate_RegAndLoginAndOnlineReq(
		Integer accountType,
		ByteString account,
		ByteString pwd,
		ByteString secondpwd,
		Integer gender,
		Integer checkCode,
		Integer country,
		ByteString version,
		ByteString macaddress,
		Integer constellation,
		ByteString birthday,
		ByteString nickName,
		ByteString location,
		ByteString portraitUrl)
	{
		super();
        this.accountType = accountType;
        this.account = account;
        this.pwd = pwd;
        this.secondpwd = secondpwd;
        this.gender = gender;
        this.checkCode = checkCode;
        this.country = country;
        this.version = version;
        this.macaddress = macaddress;
        this.constellation = constellation;
        this.birthday = birthday;
        this.nickName = nickName;
        this.location = location;
        this.portraitUrl = portraitUrl;
    }

	private Operate_RegAndLoginAndOnlineReq(final Builder builder)
	{
		// The argument order must match the public constructor's parameter order exactly;
		// neighbours such as pwd and secondpwd share a type, so a swapped pair would still
		// compile.
		this(builder.accountType, builder.account, builder.pwd, builder.secondpwd, builder.gender, builder.checkCode, builder.country, builder.version, builder.macaddress, builder.constellation, builder.birthday, builder.nickName, builder.location, builder.portraitUrl);
		// Runs after all fields are set so the base Message also receives what the builder holds
		// beyond these fourteen fields.
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj)
	{
		boolean res = true;
		if (obj == this)
			;// same instance
		else if (!(obj instanceof Operate_RegAndLoginAndOnlineReq))
			res = false;
		else{
    		final Operate_RegAndLoginAndOnlineReq o = (Operate_RegAndLoginAndOnlineReq) obj;
            // Compares the fields in tag order and stops at the first mismatch; Message's equals
            // helper treats two nulls as equal.
            if(!equals(this.accountType, o.accountType))
                res = false;
            else if(!equals(this.account, o.account))
                res = false;
            else if(!equals(this.pwd, o.pwd))
                res = false;
            else if(!equals(this.secondpwd, o.secondpwd))
                res = false;
            else if(!equals(this.gender, o.gender))
                res = false;
            else if(!equals(this.checkCode, o.checkCode))
                res = false;
            else if(!equals(this.country, o.country))
                res = false;
            else if(!equals(this.version, o.version))
                res = false;
            else if(!equals(this.macaddress, o.macaddress))
                res = false;
            else if(!equals(this.constellation, o.constellation))
                res = false;
            else if(!equals(this.birthday, o.birthday))
                res = false;
            else if(!equals(this.nickName, o.nickName))
                res = false;
            else if(!equals(this.location, o.location))
                res = false;
            else if(!equals(this.portraitUrl, o.portraitUrl))
                res = false;
        }
        return res;
    }
    
    public int hashCode()
    {
        int result;
        // Zero means nothing is cached yet, so a message whose fields hash to 0 is recomputed on
        // each call.
        if((result = hashCode) == 0)
        {
            result = 0;
            // Int arithmetic wraps silently over fourteen steps of * 37; because a null field adds
            // 0, a message with only portraitUrl set hashes to exactly portraitUrl.hashCode().
            result = result * 37 + (accountType == null ? 0 : accountType.hashCode());
            result = result * 37 + (account == null ? 0 : account.hashCode());
            result = result * 37 + (pwd == null ? 0 : pwd.hashCode());
            result = result * 37 + (secondpwd == null ? 0 : secondpwd.hashCode());
            result = result * 37 + (gender == null ? 0 : gender.hashCode());
            result = result * 37 + (checkCode == null ? 0 : checkCode.hashCode());
            result = result * 37 + (country == null ? 0 : country.hashCode());
            result = result * 37 + (version == null ? 0 : version.hashCode());
            result = result * 37 + (macaddress == null ? 0 : macaddress.hashCode());
            result = result * 37 + (constellation == null ? 0 : constellation.hashCode());
            result = result * 37 + (birthday == null ? 0 : birthday.hashCode());
            result = result * 37 + (nickName == null ? 0 : nickName.hashCode());
            result = result * 37 + (location == null ? 0 : location.hashCode());
            result = result * 37 + (portraitUrl == null ? 0 : portraitUrl.hashCode());
            hashCode = result;
        }
        return result;
    }

    /**
     * <p>Use accessor methods to construct new immutable <code>Operate_RegAndLoginAndOnlineReq</code> instances.
     * eg: new Operate_RegAndLoginAndOnlineReq.Builder().fieldName1(value).fieldName2(value).build();
     * 
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Operate_RegAndLoginAndOnlineReq>
    {
        /**
         * The fields are public, so callers may assign them directly instead of using the setters;
         * build() still checks the three required ones.
         */
        public Integer accountType;
        public ByteString account;
        public ByteString pwd;
        public ByteString secondpwd;
        public Integer gender;
        public Integer checkCode;
        public Integer country;
        public ByteString version;
        public ByteString macaddress;
        public Integer constellation;
        public ByteString birthday;
        public ByteString nickName;
        public ByteString location;
        public ByteString portraitUrl;

        public Builder()
        {
        }

        /**
         * Copies all fourteen fields so an existing request can be edited into a new one; a null
         * argument leaves every field null.
         */
        public Builder(final Operate_RegAndLoginAndOnlineReq mOperate_RegAndLoginAndOnlineReq)
        {
            super(mOperate_RegAndLoginAndOnlineReq);
            if(mOperate_RegAndLoginAndOnlineReq !=null){
                this.accountType = mOperate_RegAndLoginAndOnlineReq.accountType;
                this.account = mOperate_RegAndLoginAndOnlineReq.account;
                this.pwd = mOperate_RegAndLoginAndOnlineReq.pwd;
                this.secondpwd = mOperate_RegAndLoginAndOnlineReq.secondpwd;
                this.gender = mOperate_RegAndLoginAndOnlineReq.gender;
                this.checkCode = mOperate_RegAndLoginAndOnlineReq.checkCode;
                this.country = mOperate_RegAndLoginAndOnlineReq.country;
                this.version = mOperate_RegAndLoginAndOnlineReq.version;
                this.macaddress = mOperate_RegAndLoginAndOnlineReq.macaddress;
                this.constellation = mOperate_RegAndLoginAndOnlineReq.constellation;
                this.birthday = mOperate_RegAndLoginAndOnlineReq.birthday;
                this.nickName = mOperate_RegAndLoginAndOnlineReq.nickName;
                this.location = mOperate_RegAndLoginAndOnlineReq.location;
                this.portraitUrl = mOperate_RegAndLoginAndOnlineReq.portraitUrl;
            }
        }

        /**
         * Setters do no validation and return this for chaining; a null, including for a required
         * field, is only caught when build() runs.
         */
        public Builder accountType(final Integer accountType)
        {
            this.accountType = accountType;
            return this;
        }

        public Builder account(final ByteString account)
        {
            this.account = account;
            return this;
        }

        public Builder pwd(final ByteString pwd)
        {
            this.pwd = pwd;
            return this;
        }

        public Builder secondpwd(final ByteString secondpwd)
        {
            this.secondpwd = secondpwd;
            return this;
        }

        public Builder gender(final Integer gender)
        {
            this.gender = gender;
            return this;
        }

        public Builder checkCode(final Integer checkCode)
        {
            this.checkCode = checkCode;
            return this;
        }

        public Builder country(final Integer country)
        {
            this.country = country;
            return this;
        }

        public Builder version(final ByteString version)
        {
            this.version = version;
            return this;
        }

        public Builder macaddress(final ByteString macaddress)
        {
            this.macaddress = macaddress;
            return this;
        }

        public Builder constellation(final Integer constellation)
        {
            this.constellation = constellation;
            return this;
        }

        public Builder birthday(final ByteString birthday)
        {
            this.birthday = birthday;
            return this;
        }

        public Builder nickName(final ByteString nickName)
        {
            this.nickName = nickName;
            return this;
        }

        public Builder location(final ByteString location)
        {
            this.location = location;
            return this;
        }

        public Builder portraitUrl(final ByteString portraitUrl)
        {
            this.portraitUrl = portraitUrl;
            return this;
        }

        public Operate_RegAndLoginAndOnlineReq build()
        {
            // Runs before construction, so a builder missing accountType, account or gender fails
            // here and no message is created; the other eleven fields may stay null.
            checkRequiredFields();
            return new Operate_RegAndLoginAndOnlineReq(this);
        }
    }
}
