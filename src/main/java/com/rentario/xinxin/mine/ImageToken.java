/*
 * Holds an image token; isExpried is true once more than tokenLifeTime seconds have passed since
 * tokenTime, in epoch milliseconds.
 */
package com.rentario.xinxin.mine;

public class ImageToken {
    public String token;
    public long tokenTime;
    public long tokenLifeTime;
    
    public boolean isExpried() {
        return System.currentTimeMillis() > tokenTime + tokenLifeTime * 1000;
    }
}
