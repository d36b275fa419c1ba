/*
 * Static helpers for reading, copying and deleting local files and for making folders.
 * IOExceptions are printed and turned into a null result, a partial-file cleanup or no action, and
 * are not rethrown.
 */
package com.calnelia.dcw.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件的读、复制、删除和建目录
 */
public class FileUtils {

    /**
     * 删除文件，成功或文件本不存在时返回true
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns true when the file was absent or was deleted. Returns false only when it exists
        // and delete fails, e.g. for a non-empty directory.
        return !file.exists() || file.delete();
    }

    /**
     * 读出文件的全部字节，失败返回null
     */
    public static byte[] readInputStream(String path) {
        // Reads the whole file into memory through an 8 KB buffer. A missing file raises
        // FileNotFoundException, which is an IOException, so the result is null.
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 目录不存在时创建（含上级目录）
     */
    public static void createDirFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so callers cannot tell whether creation failed.
            dir.mkdirs();
        }
    }

    /**
     * 复制文件，源文件不存在时不做任何事
     */
    public static void copyFile(String oldPath, String newPath) {
        File source = new File(oldPath);
        if (!source.exists()) {
            return;
        }
        // An existing file at newPath is overwritten; its parent folder must already exist.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // try-with-resources has already closed both streams before this block runs, so the
            // partly written target can be deleted.
            File target = new File(newPath);
            if (target.isFile()) {
                target.delete();
            }
        }
    }
}
