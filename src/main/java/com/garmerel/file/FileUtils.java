/*
 * Small file helpers: a recursive delete, and a close that prints an IOException instead of
 * throwing it.
 */
package com.garmerel.file;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        // listFiles returns null for plain files, so only directories recurse. Children are
        // deleted first because a non-empty directory cannot be deleted, and failed deletes are
        // ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 关闭流, 未打开(null)时什么也不做
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
