/*
 * Abstract tab strip whose subclasses name their tab views through getTabIds. onBindListener finds
 * each view and attaches a click listener that carries its index. selectTab then walks the tabs,
 * calling onTabSelected for the chosen index and onTabDeselected for every other tab that exists.
 * The listener field holds the TabSelectListener that a host such as ClickedTabView registers.
 */
package com.galrotec.vbook.widget.clickedtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrotec.vbook.widget.layoutview.MRelativeLayout;

import unnamed.TabClickListener;
import unnamed.TabSelectListener;

public abstract class ClickedTabBar extends MRelativeLayout<Integer>
{
    protected View[] tabViews;
    protected int    selectedIndex;
    public TabSelectListener listener = null;
    
    public ClickedTabBar(Context context)
    {
        super(context);
        
    }
    
    public ClickedTabBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
    }
    
    public final void selectTab(int index)
    {
        selectedIndex = index;
        // Before onBindListener has found any views, or when getTabIds is empty, tabViews is null
        // and only the index is stored; an index outside the array deselects every tab.
        if (tabViews != null )
        {
            for (int i = 0; i < tabViews.length; i++)
            {
                if (tabViews[i] != null)
                {
                    if (i == index)
                    {
                        onTabSelected(i, tabViews[i]);
                    }
                    else
                    {
                        onTabDeselected(i, tabViews[i]);
                    }
                }
            }
        }
    }
    
    public final void setOnTabSelectedListener(TabSelectListener listener)
    {
        this.listener = listener;
    }
    
    protected abstract void onTabSelected(int index, View tabView);
    
    protected abstract void onTabDeselected(int index, View tabView);
    
    protected abstract int[] getTabIds();
    
    @Override
    protected final void onApplyData()
    {
    }
    
    @Override
    protected final void onBindListener()
    {
        int[] ids = getTabIds();
        // getTabIds must not return null; an id whose view is not found keeps a null slot, so
        // array positions still match the ids and the click indices.
        if (ids.length > 0)
        {
            tabViews = new View[ids.length];
            for (int i = 0; i < ids.length; i++)
            {
                View view = findViewById(ids[i]);
                tabViews[i] = view;
                if (view != null)
                {
                    view.setOnClickListener(new TabClickListener(this, i));
                }
            }
        }
    }
}
