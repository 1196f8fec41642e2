package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.galrotec.vbook.Application;

/**
 * Opens a link in the phone's browser or viewer.
 */
public final class BrowserUtils {
    public static void open(String path) {
        openUrl(path);
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the application context, not an activity, starts it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no app can view the link.
        Application.getInstance().startActivity(intent);
    }
}
