/*
 * Protobuf enum for the Wire runtime naming three upload token kinds, each bound to its wire
 * number.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum TOKEN_TYPE implements ProtoEnum
{
	
	TOKEN_TYPE_UploadUserHead(1),
	TOKEN_TYPE_UploadFeedBackPic(2),
	TOKEN_TYPE_UploadCustomHead(3);
	
	private final int value;
	
	private TOKEN_TYPE(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
