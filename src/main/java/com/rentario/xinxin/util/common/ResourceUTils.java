package com.rentario.xinxin.util.common;

import android.content.Context;

import com.rentario.xinxin.util.log.TMLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files that ship in the app's assets.
 */
public class ResourceUTils {
    private static final String TAG = "ResourceUTils";

    /**
     * The whole asset as UTF-8 text, e.g. loadJsonFromAsset(ctx, "json/city_map.json"); null when
     * it cannot be read.
     */
    public static String loadJsonFromAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            TMLog.e(TAG, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }
}
