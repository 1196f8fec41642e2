/*
 * Click listener that makes its LoadingLayout load its data again through onApplyLoadingData.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.widget.loading.LoadingLayout;

public final class ReloadClickListener implements View.OnClickListener {
	final LoadingLayout layout;

	public ReloadClickListener(LoadingLayout loadingLayout) {
		this.layout = loadingLayout;
	}

	@Override
	public final void onClick(View view) {
		this.layout.onApplyLoadingData();
	}
}
