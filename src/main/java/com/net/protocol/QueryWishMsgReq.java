/*
 * Holds a Wire protobuf request in which all thirteen fields are marked required. The fields are
 * user and location bytes, three begin/end distance pairs, a max/min pair of message IDs, a
 * max/min pair of times and an operation type. Callers normally fill a Builder through its chained
 * setters and call build, which checks the required fields and then passes the builder to the
 * private constructor. The public constructor stores its arguments without that check. equals
 * compares all thirteen fields, and hashCode folds them in the same order with a multiplier of 37,
 * caching the result in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryWishMsgReq extends Message {

	/**
	 * Neither constructor substitutes these defaults for null, so an unset field stays null in a
	 * directly constructed message, and a builder left with a null field is rejected when build
	 * checks required fields.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_LOCATION = ByteString.EMPTY;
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

	/**
	 * Every field here carries Label.REQUIRED, so all thirteen take part in the required-field
	 * check; the tag numbers are the wire identifiers and must stay in step with the peer's
	 * schema.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
	public final ByteString userID;

	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
	public final ByteString location;

	/**
	 * Each uint32 field is carried in a signed Integer, so a value above Integer.MAX_VALUE appears
	 * negative on the Java side.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
	public final Integer openBeginDistance;

	@ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
	public final Integer openEndDistance;

	/**
	 * Each begin/end distance pair is held as two independent values; nothing in this class checks
	 * that begin is at most end, so that ordering is left to the caller.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.UINT32)
	public final Integer pullBeginDistance;

	@ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.UINT32)
	public final Integer pullEndDistance;

	@ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.UINT32)
	public final Integer pushBeginDistance;

	@ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.UINT32)
	public final Integer pushEndDistance;

	/**
	 * As with the distances, the max and min IDs are separate fields and no ordering between them
	 * is enforced here.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.UINT32)
	public final Integer maxWishMsgID;

	@ProtoField(label = Message.Label.REQUIRED, tag = 10, type = Message.Datatype.UINT32)
	public final Integer minWishMsgID;

	/**
	 * The uint64 times are carried in a signed Long, so a value above Long.MAX_VALUE appears
	 * negative.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 11, type = Message.Datatype.UINT64)
	public final Long maxWishMsgTime;

	@ProtoField(label = Message.Label.REQUIRED, tag = 12, type = Message.Datatype.UINT64)
	public final Long minWishMsgTime;

	@ProtoField(label = Message.Label.REQUIRED, tag = 13, type = Message.Datatype.UINT32)
	public final Integer operateType;

	/**
	 * Arguments are positional, and many neighbouring parameters share the type Integer, so
	 * swapping two of them still compiles and silently misassigns fields; the Builder's named
	 * setters avoid that risk.
	 */
	public QueryWishMsgReq(ByteString userID, ByteString location,
			Integer openBeginDistance, Integer openEndDistance,
			Integer pullBeginDistance, Integer pullEndDistance,
			Integer pushBeginDistance, Integer pushEndDistance,
			Integer maxWishMsgID, Integer minWishMsgID, Long maxWishMsgTime,
			Long minWishMsgTime, Integer operateType) {
		this.userID = userID;
		this.location = location;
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
	}

    /**
     * Builder values are passed in exactly the public constructor's parameter order. Adding a
     * field means updating this call, the Builder fields, the copy constructor, equals and
     * hashCode together.
     */
    private QueryWishMsgReq(Builder builder) {
        this(builder.userID, builder.location, builder.openBeginDistance, builder.openEndDistance, 
        		builder.pullBeginDistance, builder.pullEndDistance, builder.pushBeginDistance, builder.pushEndDistance, 
        		builder.maxWishMsgID, builder.minWishMsgID, builder.maxWishMsgTime, builder.minWishMsgTime, builder.operateType);
        setBuilder(builder);
    }

	public static final class Builder extends Message.Builder<QueryWishMsgReq> {

        public ByteString userID;
        public ByteString location;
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

        public Builder() {
        }

        /**
         * A null message gives an empty builder; copying references is enough for the other fields
         * because ByteString, Integer and Long values are immutable.
         */
        public Builder(QueryWishMsgReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.location = message.location;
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
        }

        /**
         * Each setter stores its value as given, with no range check, and returns the builder so
         * calls can chain; passing null clears the field, which build then rejects.
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder location(ByteString location) {
            this.location = location;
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

        @Override
        public QueryWishMsgReq build() {
            // The check runs before construction, so an incomplete request never reaches the
            // private constructor.
            checkRequiredFields();
            return new QueryWishMsgReq(this);
        }
    }

	@Override
	public boolean equals(Object other) {
		if (other == this) {
            return true;
        }
        if (!(other instanceof QueryWishMsgReq)) {
            return false;
        }
        QueryWishMsgReq o = (QueryWishMsgReq) other;
        // Fields are compared in declaration order and the chain stops at the first mismatch.
        return equals(userID, o.userID)
        		&& equals(location, o.location)
        		&& equals(openBeginDistance, o.openBeginDistance)
        		&& equals(openEndDistance, o.openEndDistance)
        		&& equals(pullBeginDistance, o.pullBeginDistance)
        		&& equals(pullEndDistance, o.pullEndDistance)
        		&& equals(pushBeginDistance, o.pushBeginDistance)
        		&& equals(pushEndDistance, o.pushEndDistance)
        		&& equals(maxWishMsgID, o.maxWishMsgID) 
        		&& equals(minWishMsgID, o.minWishMsgID)
        		&& equals(maxWishMsgTime, o.maxWishMsgTime)
        		&& equals(minWishMsgTime, o.minWishMsgTime)
        		&& equals(operateType, o.operateType);
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed; a request whose fields all hash to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = (userID != null) ? userID.hashCode() : 0;
            result = result * 37 + ((location != null) ? location.hashCode() : 0);
            result = result * 37 + ((openBeginDistance != null) ? openBeginDistance.hashCode() : 0);
            result = result * 37 + ((openEndDistance != null) ? openEndDistance.hashCode() : 0);
            result = result * 37 + ((pullBeginDistance != null) ? pullBeginDistance.hashCode() : 0);
            result = result * 37 + ((pullEndDistance != null) ? pullEndDistance.hashCode() : 0);
            result = result * 37 + ((pushBeginDistance != null) ? pushBeginDistance.hashCode() : 0);
            result = result * 37 + ((pushEndDistance != null) ? pushEndDistance.hashCode() : 0);
            result = result * 37 + ((maxWishMsgID != null) ? maxWishMsgID.hashCode() : 0);
            result = result * 37 + ((minWishMsgID != null) ? minWishMsgID.hashCode() : 0);
            result = result * 37 + ((maxWishMsgTime != null) ? maxWishMsgTime.hashCode() : 0);
            result = result * 37 + ((minWishMsgTime != null) ? minWishMsgTime.hashCode() : 0);
            // Unlike the response class, every null field adds 0 here. For example, with only
            // minWishMsgTime 2 and operateType 5 set, result stays 0 until the twelfth field gives
            // 2, then 2*37+5 = 79. With more fields set, the int products wrap on overflow, which
            // still gives a consistent hash.
            result = result * 37 + ((operateType != null) ? operateType.hashCode() : 0);

            hashCode = result;
        }
        return result;
    }

}
