/*
 * Defines an immutable Wire protobuf response holding a user ID, an optional aidFilter, optional
 * pageSize and dataSize counts, and a repeated list of MusicCommentInfo entries. The nested
 * Builder gathers the fields, and build() checks userID, the one REQUIRED field, before the
 * private constructor stores the values, passing the list through immutableCopyOf. equals and the
 * cached hashCode cover all five fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryMusicCommentRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
	public static final Integer DEFAULT_PAGESIZE = 0;
	public static final Integer DEFAULT_DATASIZE = 0;
	public static final List<MusicCommentInfo> DEFAULT_MUSICCOMMENTINFO = Collections
			.emptyList();

	@ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 1)
	public final ByteString userID;

	@ProtoField(type = Datatype.BYTES, tag = 2)
	public final ByteString aidFilter;

	@ProtoField(type = Datatype.UINT32, tag = 3)
	public final Integer pageSize;

	@ProtoField(type = Datatype.UINT32, tag = 4)
	public final Integer dataSize;

	/**
	 * Repeated field at tag 5; each element is encoded as a nested MusicCommentInfo message.
	 */
	@ProtoField(label = Label.REPEATED, tag = 5, messageType = MusicCommentInfo.class)
	public final List<MusicCommentInfo> musicCommentInfo;

	public QueryMusicCommentRsp(ByteString userID, ByteString aidFilter,
			Integer pageSize, Integer dataSize,
			List<MusicCommentInfo> musicCommentInfo) {
		super();
		this.userID = userID;
		this.aidFilter = aidFilter;
		this.pageSize = pageSize;
		this.dataSize = dataSize;
		// Only the list goes through immutableCopyOf; the other fields keep the references passed
		// in.
		this.musicCommentInfo = immutableCopyOf(musicCommentInfo);
	}

	private QueryMusicCommentRsp(QueryMusicCommentRsp.Builder builder) {
		this(builder.userID, builder.aidFilter, builder.pageSize,
				builder.dataSize, builder.musicCommentInfo);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof QueryMusicCommentRsp))
			return false;
		QueryMusicCommentRsp o2 = (QueryMusicCommentRsp) o;
		return equals(userID, o2.userID) && equals(aidFilter, o2.aidFilter)
				&& equals(pageSize, o2.pageSize)
				&& equals(dataSize, o2.dataSize)
				&& equals(musicCommentInfo, o2.musicCommentInfo);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
			result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
			result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
			// A null list contributes 1 rather than 0, so with every field null the result is 0*37
			// + 1 = 1, which is non-zero and therefore stays cached.
			result = result * 37
					+ (musicCommentInfo != null ? musicCommentInfo.hashCode()
							: 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<QueryMusicCommentRsp> {

		public ByteString userID;
		public ByteString aidFilter;
		public Integer pageSize;
		public Integer dataSize;
		public List<MusicCommentInfo> musicCommentInfo;

		public Builder() {
		}

		public Builder(QueryMusicCommentRsp message) {
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.aidFilter = message.aidFilter;
			this.pageSize = message.pageSize;
			this.dataSize = message.dataSize;
			// Only the list passes through copyOf; the byte and integer fields are assigned as
			// they are.
			this.musicCommentInfo = copyOf(message.musicCommentInfo);
		}

		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		public Builder aidFilter(ByteString aidFilter) {
			this.aidFilter = aidFilter;
			return this;
		}

		public Builder pageSize(Integer pageSize) {
			this.pageSize = pageSize;
			return this;
		}

		public Builder dataSize(Integer dataSize) {
			this.dataSize = dataSize;
			return this;
		}

		public Builder musicCommentInfo(List<MusicCommentInfo> musicCommentInfo) {
			// checkForNulls checks the list for null elements before the builder stores it.
			this.musicCommentInfo = checkForNulls(musicCommentInfo);
			return this;
		}

		@Override
		public QueryMusicCommentRsp build() {
			// Only userID is REQUIRED here, so a response with no comments, counts or filter still
			// builds.
			checkRequiredFields();
			return new QueryMusicCommentRsp(this);
		}
	}

}
