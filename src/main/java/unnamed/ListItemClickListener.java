/*
 * Passes a click on a list item to that item's contact listener, with the item cast to Contact.
 * Nothing happens when the item has no listener.
 */
package unnamed;

import android.view.View;

import com.galrotec.vbook.app.view.telebook.ListItem;

public final class ListItemClickListener implements View.OnClickListener
{

	final ListItem listItem;

	public ListItemClickListener(ListItem item)
	{
		listItem = item;
	}

	@Override
	public final void onClick(View view)
	{
		if (ListItem.getListener(listItem) != null)
		{
			ListItem.getListener(listItem).onContactSelected((Contact) ListItem.getItem(listItem));
		}
	}
}
