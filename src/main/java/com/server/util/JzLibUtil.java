/*
 * Byte-array helpers: uppercase hex rendering, plus deflate compression and decompression using
 * JZlib streams over in-memory buffers. jzlib and unjzlib are inverses of each other. Each prints
 * its elapsed milliseconds to stdout and returns null if it catches an IOException.
 */
package com.server.util;

import com.jcraft.jzlib.DeflaterOutputStream;
import com.jcraft.jzlib.InflaterInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class JzLibUtil {
	public static final int ZIP_THRESHOLD = 1024; 
	/**
	 * Masks each byte with 0xFF so negative bytes don't sign-extend, and pads single digits with a
	 * leading 0: byte -1 becomes FF, and byte 10 becomes a, which is padded and uppercased to 0A.
	 */
	public static String bytesToHexString(byte[] bArray) {  
	    StringBuffer sb = new StringBuffer(bArray.length);  
	    String sTemp;  
	    for (int i = 0; i < bArray.length; i++) {  
	        sTemp = Integer.toHexString(0xFF & bArray[i]);  
	        if (sTemp.length() < 2)  
	            sb.append(0);  
	        sb.append(sTemp.toUpperCase());  
	    }  
	    return sb.toString();  
	}  
	 
	//压缩之后的数据
	public static byte[] jzlib(byte[] object) {  
	    ByteArrayOutputStream out = null;  
	    byte buf[] = null;  
	    out = new ByteArrayOutputStream();  
	    long time1 = System.currentTimeMillis();  
	    try {  
	    	DeflaterOutputStream dout = new DeflaterOutputStream(out);
	         
	        dout.write(object);  
	        // Closing dout finishes the deflate stream; calling toByteArray before this would
	        // return incomplete data.
	        dout.close();
	        buf = out.toByteArray(); 
	        out.close();  
	        System.out.print("压缩时间：" + (System.currentTimeMillis() - time1) + "毫秒");  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    } 
	    return buf;  
	} 
	public static byte[] unjzlib(byte[] object) {  
	        ByteArrayOutputStream out = null;  
	        ByteArrayInputStream in = null;   
	        byte[] decompressData = null;  
	        out = new ByteArrayOutputStream();  
	        in = new ByteArrayInputStream(object);  
	        InflaterInputStream input = null;  
	        long time1 = System.currentTimeMillis();  
	        try {  
	            input = new InflaterInputStream(in);  
	            // Reads in chunks of 1024 bytes until read returns -1, so output of any length is
	            // collected in out.
	            byte[] buffer = new byte[1024];  
	            while (true) {  
	                int offset = input.read(buffer);  
	                if (offset == -1)  
	                    break;  
	                out.write(buffer, 0, offset);  
	            }   
	            input.close();  
	            in.close();  
	            decompressData = out.toByteArray();  
	            out.close();  
	            System.out.print("解压缩时间：" + (System.currentTimeMillis() - time1) + "毫秒\r\n\r\n");  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        }
	        // Null when an IOException was caught during inflation.
	        return decompressData;  
	}

}
