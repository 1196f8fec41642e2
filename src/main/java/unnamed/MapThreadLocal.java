/*
 * Gives each thread a fresh empty HashMap on its first get, as a raw ThreadLocal.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * <p>
 *         ThreadLocal
 */
final class MapThreadLocal extends ThreadLocal {
	@Override protected final Object initialValue() {
		return new HashMap<String, SimpleDateFormat>();
	}
}
