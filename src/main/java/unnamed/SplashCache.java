package unnamed;

import com.galrotec.vbook.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the login session and the splash banner on disk between starts.
 */
public final class SplashCache {
    private static File file(String name) {
        return new File(Application.getInstance().getFilesDir(), name + ".ser");
    }

    /**
     * A missing file or any read or deserialize error gives null, so callers fall back to a fresh
     * object.
     */
    private static Object read(String name) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(name)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized LoginManager load() {
        Object session = read("session");
        return session instanceof LoginManager ? (LoginManager) session : new LoginManager();
    }

    public static synchronized Banner getBanner() {
        Object banner = read("splash");
        return banner instanceof Banner ? (Banner) banner : new Banner();
    }

    public static synchronized void save(Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(file(value instanceof LoginManager ? "session" : "splash")))) {
            out.writeObject(value);
        } catch (Exception e) {
            Logger.e("SplashCache", e);
        }
    }
}
