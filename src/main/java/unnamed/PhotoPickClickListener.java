/*
 * Starts the photo chooser with cropping to 500 by 500, and the picked image returns to the
 * activity's onActivityResult with request code 1001.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.activity.PhotoChooserActivity;
import com.galrotec.vbook.app.activity.user.UserInfoActivity;

public final class PhotoPickClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    public PhotoPickClickListener(UserInfoActivity useractivity) {
        super();
        activity = useractivity;
    }

    @Override
	public final void onClick(View view) {
        Intent intent = new Intent(activity, PhotoChooserActivity.class);
        intent.putExtra("crop", true);
        intent.putExtra("cropwidth", 500);
        intent.putExtra("cropheight", 500);
        activity.startActivityForResult(intent, 1001);
    }
}
