/*
 * Plain data holder for an audio message; type defaults to "audio".
 */
package com.rentario.xinxin.chat;

public class MyVoiceBody {
    public String type = "audio";
    
    public String url;//下载路径
    
    public String secret;//认证密码
    
    public long length;//录音时长
    
    public String filename;
    
}
