/*
 * Compresses and inflates byte arrays with the jzlib deflate streams and renders bytes as
 * uppercase hex. Both stream methods print the elapsed time and return null on an IOException.
 */
package com.pritenix.netsdk;

import com.jcraft.jzlib.DeflaterOutputStream;
import com.jcraft.jzlib.InflaterInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class JzLibUtil {
	public static String bytesToHexString(byte[] bArray) {
		StringBuffer sb = new StringBuffer(bArray.length);
		String sTemp;
		for (int i = 0; i < bArray.length; i++) {
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			// Pads single-digit values, so byte 0x0A gives "a", which becomes "0A"; byte -1 masks
			// to 255 and gives "FF".
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}

	public static byte[] jzlib(byte[] object) {
		byte[] compressed = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DeflaterOutputStream dout = null;
		long time1 = System.currentTimeMillis();
		try {
			dout = new DeflaterOutputStream(out);
			dout.write(object);
			// Closing the deflater before toByteArray flushes the final compressed block; reading
			// earlier would give a truncated stream.
			dout.close();
			compressed = out.toByteArray();
			out.close();

			System.out.print("压缩时间：" + (System.currentTimeMillis() - time1) + "毫秒");

		} catch (IOException e) {
			e.printStackTrace();
		}
		return compressed;
	}

	public static byte[] unjzlib(byte[] object) {
		byte[] uncompressed = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream  in  = new ByteArrayInputStream(object);
		InflaterInputStream input  = null;
		long time1 = System.currentTimeMillis();

		try {
			input  = new InflaterInputStream(in);
			byte[] buffer = new byte[1024];
			int offset = -1;
			// Copies inflated data in chunks of up to 1024 bytes until read returns -1 at the end
			// of the stream.
			while((offset = input.read(buffer)) != -1) {
				out.write(buffer, 0, offset);
			}
			input.close();
			in.close();
			uncompressed = out.toByteArray();
			out.close();

			System.out.print("解压缩时间：" + (System.currentTimeMillis() - time1) + "毫秒\r\n\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return uncompressed;
	}
}
