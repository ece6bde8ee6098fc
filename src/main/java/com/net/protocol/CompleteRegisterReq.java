/*
 * Holds the client-to-server request that completes a registration. Account type, account and
 * gender are marked required, and the other eleven fields are optional. Callers fill a Builder
 * through chained setters and call build, which runs the base class's required-field check and
 * then hands the builder to the private constructor. The public constructor stores its arguments
 * directly, with no check. Fields are final; equals and hashCode cover every declared field, and
 * the hash is cached in the inherited hashCode field once it comes out nonzero.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * C -> S
 * <p/>
 * 完善注册信息
 */
public final class CompleteRegisterReq extends Message {

    /**
     * Per-field defaults for readers of the message. The shown code never reads them, so a field
     * the caller leaves unset stays null in the message rather than taking 0 or an empty
     * ByteString.
     */
    public static final Integer DEFAULT_ACCOUNTTYPE = 0;
    public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
    public static final ByteString DEFAULT_PWD = ByteString.EMPTY;
    public static final ByteString DEFAULT_SECONDPWD = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = 0;
    public static final Integer DEFAULT_CHECKCODE = 0;
    public static final Integer DEFAULT_COUNTRY = 0;
    public static final ByteString DEFAULT_VERSION = ByteString.EMPTY;
    public static final ByteString DEFAULT_MACADDRESS = ByteString.EMPTY;
    public static final Integer DEFAULT_CONSTELLATION = 0;
    public static final ByteString DEFAULT_BIRTHDAY = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_LOCATION = ByteString.EMPTY;
    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;

    /**
     * 帐号类型
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer accountType;

    /**
     * 帐号信息
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 2)
    public final ByteString account;

    /**
     * 密码
     */
    @ProtoField(label = Label.OPTIONAL, type = Datatype.BYTES, tag = 3)
    public final ByteString pwd;

    /**
     * 第二密码
     */
    @ProtoField(label = Label.OPTIONAL, type = Datatype.BYTES, tag = 4)
    public final ByteString secondpwd;

    /**
     * 性别
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 5)
    public final Integer gender;

    /**
     * 校验码
     */
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer checkCode;

    /**
     * 国家代码
     */
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer country;

    /**
     * 版本号
     */
    @ProtoField(tag = 8, type = Datatype.BYTES)
    public final ByteString version;

    /**
     * MAC地址
     */
    @ProtoField(tag = 9, type = Datatype.BYTES)
    public final ByteString macaddress;

    /**
     * 星座
     */
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer constellation;

    /**
     * 生日
     */
    @ProtoField(tag = 11, type = Datatype.BYTES)
    public final ByteString birthday;

    /**
     * 昵称
     */
    @ProtoField(tag = 12, type = Datatype.BYTES)
    public final ByteString nickName;

    /**
     * 地点
     */
    @ProtoField(tag = 13, type = Datatype.BYTES)
    public final ByteString location;

    /**
     * 头像URL
     */
    @ProtoField(tag = 14, type = Datatype.BYTES)
    public final ByteString portraitUrl;

    /**
     * Stores the fourteen values as given, in tag order 1 to 14. Unlike build, it does not check
     * that accountType, account and gender are present, so a message made here can hold null in a
     * required field.
     */
    public CompleteRegisterReq(final Integer accountType, final ByteString account, final ByteString pwd, final ByteString secondpwd, final Integer gender,
                               final Integer checkCode, final Integer country, final ByteString version, final ByteString macaddress, final Integer constellation,
                               final ByteString birthday, final ByteString nickName, final ByteString location, final ByteString portraitUrl) {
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

    /**
     * Only build reaches this constructor, and only after the required-field check has passed.
     */
    private CompleteRegisterReq(final Builder builder) {
        this(builder.accountType, builder.account, builder.pwd, builder.secondpwd, builder.gender, builder.checkCode, builder.country, builder.version, builder.macaddress,
                builder.constellation, builder.birthday, builder.nickName, builder.location, builder.portraitUrl);
        // Runs after the fields are set and gives the base Message whatever the base builder holds
        // beyond the fourteen declared fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        // The same instance is equal without comparing any field.
        if(obj==this) {
            return true;
        }
        // This also rejects null, since instanceof is false for null, and it rejects any other
        // message type.
        if(!(obj instanceof CompleteRegisterReq)) {
            return false;
        }
        CompleteRegisterReq o = (CompleteRegisterReq) obj;
        // Compares each field with the null-safe equals helper inherited from Message, so two
        // messages that both leave a field null still match. Only the declared fields take part,
        // and the chain stops at the first mismatch.
        return (equals(accountType, o.accountType)) &&
                (equals(account, o.account)) &&
                (equals(pwd, o.pwd)) &&
                (equals(secondpwd, o.secondpwd)) &&
                (equals(gender, o.gender)) &&
                (equals(checkCode, o.checkCode)) &&
                (equals(country, o.country)) &&
                (equals(version, o.version)) &&
                (equals(macaddress, o.macaddress)) &&
                (equals(constellation, o.constellation)) &&
                (equals(birthday, o.birthday)) &&
                (equals(nickName, o.nickName)) &&
                (equals(location, o.location)) &&
                (equals(portraitUrl, o.portraitUrl));
    }

    @Override
    public int hashCode() {
        // Reads the cached value; 0 means the hash has not been computed yet.
        int result = hashCode;
        // A hash that computes to exactly 0 is never cached, so it is recomputed on every call,
        // with the same result each time.
        if(result==0) {
            // Folds the fields in tag order as result*37 + field hash, counting a null field as 0,
            // with int overflow wrapping. For example, accountType 1 with everything else null
            // gives 1, then 37 after account, then 1369 after pwd, and so on. Changing the order
            // changes every hash value.
            result = accountType!=null? accountType.hashCode():0;
            result = result*37 + (account!=null? account.hashCode():0);
            result = result*37 + (pwd!=null? pwd.hashCode():0);
            result = result*37 + (secondpwd!=null? secondpwd.hashCode():0);
            result = result*37 + (gender!=null? gender.hashCode():0);
            result = result*37 + (checkCode!=null? checkCode.hashCode():0);
            result = result*37 + (country!=null? country.hashCode():0);
            result = result*37 + (version!=null? version.hashCode():0);
            result = result*37 + (macaddress!=null? macaddress.hashCode():0);
            result = result*37 + (constellation!=null? constellation.hashCode():0);
            result = result*37 + (birthday!=null? birthday.hashCode():0);
            result = result*37 + (nickName!=null? nickName.hashCode():0);
            result = result*37 + (location!=null? location.hashCode():0);
            result = result*37 + (portraitUrl!=null? portraitUrl.hashCode():0);
            // Stores the result in the inherited cache so later calls skip the fold.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for the fourteen fields. Every field starts null and can be set directly
     * or through the setters, which return this for chaining.
     */
    public static final class Builder extends Message.Builder<CompleteRegisterReq> {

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

        public Builder() {

        }

        /**
         * Copies every field from an existing message so a caller can change some of them and
         * build a new message. The source message is not changed.
         */
        public Builder(final CompleteRegisterReq message) {
            super(message);
            // With a null message no field is copied, which leaves the builder as empty as one
            // made with the no-argument constructor.
            if(message==null)
                return;
            accountType = message.accountType;
            account = message.account;
            pwd = message.pwd;
            secondpwd = message.secondpwd;
            gender = message.gender;
            checkCode = message.checkCode;
            country = message.country;
            version = message.version;
            macaddress = message.macaddress;
            constellation = message.constellation;
            birthday = message.birthday;
            nickName = message.nickName;
            location = message.location;
            portraitUrl = message.portraitUrl;
        }

        /**
         * Each setter only assigns. Null is accepted here, and a null required field is caught
         * only when build runs.
         */
        public Builder accountType(final Integer accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder account(final ByteString account) {
            this.account = account;
            return this;
        }

        public Builder pwd(final ByteString pwd) {
            this.pwd = pwd;
            return this;
        }

        public Builder secondpwd(final ByteString secondpwd) {
            this.secondpwd = secondpwd;
            return this;
        }

        public Builder gender(final Integer gender) {
            this.gender = gender;
            return this;
        }

        public Builder checkCode(final Integer checkCode) {
            this.checkCode = checkCode;
            return this;
        }

        public Builder country(final Integer country) {
            this.country = country;
            return this;
        }

        public Builder version(final ByteString version) {
            this.version = version;
            return this;
        }

        public Builder macaddress(final ByteString macaddress) {
            this.macaddress = macaddress;
            return this;
        }

        public Builder constellation(final Integer constellation) {
            this.constellation = constellation;
            return this;
        }

        public Builder birthday(final ByteString birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder nickName(final ByteString nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder location(final ByteString location) {
            this.location = location;
            return this;
        }

        public Builder portraitUrl(final ByteString portraitUrl) {
            this.portraitUrl = portraitUrl;
            return this;
        }

        @Override
        public CompleteRegisterReq build() {
            // Fails before construction if accountType, account or gender is still null, so a
            // built message never lacks a required field. Optional fields may stay null.
            checkRequiredFields();
            // Each call builds a new message from the builder's current values, so the builder can
            // be changed and built again.
            return new CompleteRegisterReq(this);
        }
    }
}
