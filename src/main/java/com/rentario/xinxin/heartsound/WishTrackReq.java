/*
 * Plain request holder with an operateType number and aidFilter string.
 */
package com.rentario.xinxin.heartsound;

public class WishTrackReq
{
    
    public int operateType;
    
    public String aidFilter;

}
