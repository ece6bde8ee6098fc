/*
 * Request data whose operateType starts at 0 and whose aidFilter starts as null.
 */
package com.rentario.xinxin.chat;

public class WishPushReq {
    
    public int operateType = 0;
    
    public String aidFilter;
    
}
