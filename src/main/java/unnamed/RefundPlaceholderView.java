/*
 * A BookItemView subtype that adds nothing beyond the superclass constructor.
 */
package unnamed;

import android.content.Context;

public final class RefundPlaceholderView extends BookItemView {

	public RefundPlaceholderView(Context context) {
		super(context);
	}

}
