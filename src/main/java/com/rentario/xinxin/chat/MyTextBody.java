/*
 * Plain data holder for a text message; type defaults to "txt".
 */
package com.rentario.xinxin.chat;

public class MyTextBody {
    
    public String type = "txt";
    
    public String msg;
    
}
