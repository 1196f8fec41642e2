/*
 * On click, starts DownloadActivity from the context given at construction, with the book placed
 * under the "entity" extra. ResourceUtils uses it as the action of its resource-not-ready dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrotec.vbook.app.activity.book.DownloadActivity;

final class DownloadClickListener implements View.OnClickListener
{
	private final Context context;
	private final Book resource;

	DownloadClickListener(Context aty, Book res)
	{
		context = aty;
		resource = res;
	}

	@Override
	public final void onClick(View view)
	{
		Intent downloadIntent = new Intent(context, DownloadActivity.class);
		downloadIntent.putExtra("entity", resource);
		context.startActivity(downloadIntent);
	}
}
