/*
 * Plain data holder for an image message; type defaults to "img", and size holds width and height.
 */
package com.rentario.xinxin.chat;

public class MyImageBody {
    
    public String type = "img";
    
    public String url;
    
    public String secret;
    
    public static class ImageSize{
        public int width;
        public int height;
    }
    
    public ImageSize size;
    
    public String filename;
    
}
