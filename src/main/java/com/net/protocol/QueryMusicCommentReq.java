/*
 * Defines an immutable Wire protobuf request carrying a user ID, an operation type, an optional
 * aidFilter, song, singer and album names, a music ID and a scene ID. Callers fill the nested
 * Builder through its chained setters and call build(), which checks every REQUIRED field before
 * the private constructor copies the values across. The public constructor can also be called
 * directly, and then nothing is checked. Equality and the cached hash cover all eight fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryMusicCommentReq extends Message {

	/**
	 * These defaults are declared but neither constructor applies them, so a field left unset
	 * stays null on the message.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final Integer DEFAULT_OPERATETYPE = 0;
	public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
	public static final ByteString DEFAULT_SONGNAME = ByteString.EMPTY;
	public static final ByteString DEFAULT_SINGERNAME = ByteString.EMPTY;
	public static final ByteString DEFAULT_ALBUMNAME = ByteString.EMPTY;
	public static final ByteString DEFAULT_MUSICID = ByteString.EMPTY;

	public static final Integer DEFAULT_SCENEID = 0;

	/**
	 * Seven of the eight fields are REQUIRED; only aidFilter at tag 3 may be left unset when
	 * building.
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 1)
	public final ByteString userID;

	/**
	 * UINT32 values are held in a signed Integer, so a wire value above 2147483647 reads back
	 * negative, for example 4294967295 as -1.
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
	public final Integer operateType;

	@ProtoField(type = Datatype.BYTES, tag = 3)
	public final ByteString aidFilter;

	@ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 4)
	public final ByteString songName;

	@ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 5)
	public final ByteString singerName;

	@ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 6)
	public final ByteString albumName;

	@ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 7)
	public final ByteString musicID;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 8)
	public final Integer sceneID;

	public QueryMusicCommentReq(ByteString userID, Integer operateType,
			ByteString aidFilter, ByteString songName, ByteString singerName,
			ByteString albumName, ByteString musicID, Integer sceneID) {
		super();
		this.userID = userID;
		this.operateType = operateType;
		this.aidFilter = aidFilter;
		this.songName = songName;
		this.singerName = singerName;
		this.albumName = albumName;
		this.musicID = musicID;
		this.sceneID = sceneID;
	}

	/**
	 * Called only from build(): it delegates to the public constructor for the field values, then
	 * setBuilder hands the builder's remaining state to the message.
	 */
	private QueryMusicCommentReq(QueryMusicCommentReq.Builder builder) {
		this(builder.userID, builder.operateType, builder.aidFilter,
				builder.songName, builder.singerName, builder.albumName,
				builder.musicID, builder.sceneID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof QueryMusicCommentReq))
			return false;
		QueryMusicCommentReq o2 = (QueryMusicCommentReq) o;
		// Compares the fields in tag order with the inherited two-argument equals helper and stops
		// at the first mismatch.
		return equals(userID, o2.userID)
				&& equals(operateType, o2.operateType)
				&& equals(aidFilter, o2.aidFilter)
				&& equals(songName, o2.songName)
				&& equals(singerName, o2.singerName)
				&& equals(albumName, o2.albumName)
				&& equals(musicID, o2.musicID) && equals(sceneID, o2.sceneID);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed; if
		// all eight fields are null the result is 0, so it is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			// Each step multiplies the running value by 37 and adds the next field's hash, or 0
			// for a null field, so field order affects the result.
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37
					+ (operateType != null ? operateType.hashCode() : 0);
			result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
			result = result * 37 + (songName != null ? songName.hashCode() : 0);
			result = result * 37
					+ (singerName != null ? singerName.hashCode() : 0);
			result = result * 37 + (albumName != null ? albumName.hashCode() : 0);
			result = result * 37 + (musicID != null ? musicID.hashCode() : 0);
			result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<QueryMusicCommentReq> {

		public ByteString userID;
		public Integer operateType;
		public ByteString aidFilter;
		public ByteString songName;
		public ByteString singerName;
		public ByteString albumName;
		public ByteString musicID;
		public Integer sceneID;

		public Builder() {
		}

		public Builder(QueryMusicCommentReq message) {
			super(message);
			// A null message leaves an empty builder; the guard keeps the field copies below from
			// dereferencing null.
			if (message == null)
				return;
			this.userID = message.userID;
			this.operateType = message.operateType;
			this.aidFilter = message.aidFilter;
			this.songName = message.songName;
			this.singerName = message.singerName;
			this.albumName = message.albumName;
			this.musicID = message.musicID;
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

		public Builder songName(ByteString songName) {
			this.songName = songName;
			return this;
		}

		public Builder singerName(ByteString singerName) {
			this.singerName = singerName;
			return this;
		}

		public Builder albumName(ByteString albumName) {
			this.albumName = albumName;
			return this;
		}

		public Builder musicID(ByteString musicID) {
			this.musicID = musicID;
			return this;
		}

		public Builder sceneID(Integer sceneID) {
			this.sceneID = sceneID;
			return this;
		}

		@Override
		public QueryMusicCommentReq build() {
			// checkRequiredFields rejects the build if any REQUIRED field is still null, so the
			// setters may be called in any order, but all seven required ones must be set first.
			checkRequiredFields();
			return new QueryMusicCommentReq(this);
		}
	}

}
