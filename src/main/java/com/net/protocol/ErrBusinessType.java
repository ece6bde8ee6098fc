/*
 * Lists the error categories used when uploading an error, each mapped to a fixed protobuf number
 * from 1 to 4; getValue returns that number rather than the ordinal.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum ErrBusinessType implements ProtoEnum
{
    
    Xinxin_Exception(1),
    Huanxin_Login(2),
    Huanxin_SendMsg(3),
    Qiniu_UploadPic(4),;
    
    private final int value;
    
    private ErrBusinessType(int value)
    {
        this.value = value;
    }
    
    /** 
    	 @see ProtoEnum#getValue() 
    	*/
    @Override
    public int getValue()
    {
        return value;
    }
}
