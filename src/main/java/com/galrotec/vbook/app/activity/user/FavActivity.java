/*
 * Shows the favourites screen from activity_fav, with a title bar whose left button is handled by
 * FavFinishListener and an injected list view; onApplyData does nothing beyond calling the base
 * class.
 */
package com.galrotec.vbook.app.activity.user;

import android.os.Bundle;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.BaseActivity;
import com.galrotec.vbook.app.view.fav.ListView;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.FavFinishListener;

public class FavActivity extends BaseActivity
{
    @ViewInject
    private TitleBar titlebar;
    
    @ViewInject
    private ListView lstdata;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
    }
    
    /**
     * Overrides the base hook without adding any data loading of its own.
     */
    @Override
    protected void onApplyData()
    {
        super.onApplyData();
        
    }
    
    
    
    
    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        titlebar.setOnLeftClickListener(new FavFinishListener(this));
    }
}
