/*
 * Resource helpers: look up a drawable id by name in this app's package, and read a whole asset
 * file into a string in a given charset.
 */
package com.garmerel.file;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceUtil {

    /**
     * 按名字取drawable的id, 没有时返回0
     */
    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name, and 0 is never a valid resource
        // id.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static String readAssetFile(Context context, String fileName, String charset) {
        try (InputStream is = context.getAssets().open(fileName)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies 4096-byte chunks until read returns -1 at end of stream, so an asset of any
            // length is gathered.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Decoding happens once at the end, so a multibyte character split across two chunks
            // is not broken.
            return bos.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
