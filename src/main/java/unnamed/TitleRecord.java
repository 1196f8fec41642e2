/*
 * Exposes the title field of a loaded record through the inherited getString.
 */
package unnamed;

public class TitleRecord extends BaseLoader {

    public final String getTitle() {
        return getString("title");
    }
}
