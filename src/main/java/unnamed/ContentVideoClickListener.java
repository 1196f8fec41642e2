/*
 * Click handler for a video cell: it opens the video's url through BrowserUtils and ignores the
 * click when StringUtils reports the url as empty.
 */
package unnamed;

import android.view.View;

final class ContentVideoClickListener implements View.OnClickListener {

	final ContentVideoGridItem outer;

	ContentVideoClickListener(ContentVideoGridItem outer) {

		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {

		final String url = this.outer.data.url;
		if (false == StringUtils.isEmpty(url)) {
			BrowserUtils.openUrl(url);
		}
	}

}
