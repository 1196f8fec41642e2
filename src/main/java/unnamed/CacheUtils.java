package unnamed;

import android.content.Context;

import com.galrotec.vbook.Application;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Paths of the app's storage and file-system helpers for its caches.
 */
public final class CacheUtils {
    public static String getSdcardPath() {
        Context context = Application.getInstance();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    public static String getRootPath() {
        return getSdcardPath();
    }

    public static String getCachePath() {
        return getSdcardPath() + File.separator + "cache";
    }

    public static long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static void deleteFolder(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static long getFileLength(String path) {
        return getFileSize(path);
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static void makeDirs(String path) {
        new File(path).mkdirs();
    }

    public static boolean writeBytes(byte[] data, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
