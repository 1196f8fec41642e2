package com.galrotec.vbook.widget.loading;

import android.content.Context;
import android.widget.ProgressBar;

import unnamed.EmptyController;

/**
 * A progress spinner shown while an image loads.
 */
public class LoadingBar extends ProgressBar implements EmptyController {

    public LoadingBar(Context context) {
        super(context);
    }

    @Override
    public void showEmpty() {
        // GONE also frees the bar's layout space.
        setVisibility(GONE);
    }

    @Override
    public void resetProgress() {
        // Puts progress back to zero for the next load.
        setProgress(0);
    }
}
