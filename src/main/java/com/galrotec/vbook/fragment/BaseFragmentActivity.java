package com.galrotec.vbook.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the fragment activities (loading overlay, sliding menu).
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
