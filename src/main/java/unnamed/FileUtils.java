package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The JSON page cache on disk and the gallery directory.
 */
public final class FileUtils {
    private static File jsonFile(String key) {
        return new File(CacheUtils.getSdcardPath() + File.separator + "json", StringUtils.MD5(key));
    }

    public static String readFile(String key) {
        File file = jsonFile(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeFile(String json, String key) {
        File file = jsonFile(key);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes("UTF-8"));
        } catch (Exception e) {
            Logger.e("FileUtils", e);
        }
    }

    public static String getSaveDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "vbook");
        dir.mkdirs();
        return dir.getPath();
    }
}
