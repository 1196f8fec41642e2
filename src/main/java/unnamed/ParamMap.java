/*
 * Serializable wrapper around a string-to-string map that starts empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ParamMap implements Serializable {
    Map<String, String> params;

    public ParamMap() {
        this.params = new HashMap();
    }
}
