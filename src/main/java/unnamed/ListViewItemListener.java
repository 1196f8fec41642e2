/*
 * Contact listener for a ListView that asks the list view to send an SMS to the selected contact.
 * Null selections are ignored.
 */
package unnamed;

import com.galrotec.vbook.app.view.telebook.ListView;

public final class ListViewItemListener implements com.galrotec.vbook.app.view.telebook.ListView.ContactListener
{

	final ListView listView;

	public ListViewItemListener(ListView view)
	{
		listView = view;
	}

	@Override
	public final void onContactSelected(Contact contact)
	{
		if (contact != null)
		{
			listView.sendSms(contact);
		}
	}
}
