/*
 * Edits a receiver address held in a ReceiverAddress, either passed in as the "entity" extra or
 * newly created. onApplyData copies the entity into the form. The city row opens a chooser under
 * request 1005, whose result is written back into the entity. The save listener calls the static
 * saveAddress, which copies the form back, checks the required fields and submits through a lazily
 * created AddressSaveTask, with SaveAddressCallback receiving the outcome.
 */
package com.galrotec.vbook.app.activity.addr;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.activity.CityChooserActivity;
import com.galrotec.vbook.activity.LoadingActivity;
import com.galrotec.vbook.utils.ViewInject;
import com.galrotec.vbook.widget.TitleBar;

import unnamed.AddressSaveTask;
import unnamed.CityClickListener;
import unnamed.DeviceUtils;
import unnamed.ReceiverAddress;
import unnamed.SaveAddressCallback;
import unnamed.SaveClickListener;
import unnamed.StringUtils;
import unnamed.TitleBarActionListener;

/**
 * 收货地址管理-添加收货地址
 **/
public class AddActivity extends LoadingActivity {
	@ViewInject
	private Button btnaction;
	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private EditText tvname;

	/**
	 * Static bridges let the listener and callback classes call this activity's private members.
	 */
	public static void showMessage(AddActivity addActivity, String charSequence) {
		addActivity.showToastMessage(charSequence);
	}

	public static void chooseCity(AddActivity addActivity) {
		addActivity.openCityChooser();
	}

	public static void saveAddress(AddActivity addActivity) {
		// Copies the three text fields into the entity before checking them. The city parts are
		// already in the entity from onQueryArguments or onActivityResult.
		addActivity.addressEntity.name = addActivity.tvname.getText()
				.toString();
		addActivity.addressEntity.tele = addActivity.tvtele.getText()
				.toString();
		addActivity.addressEntity.addr = addActivity.tvaddr.getText()
				.toString();
		// Fields are checked in the order name, telephone, city, address, and only the first gap
		// is reported. Its toast names the field; a text field gets focus and the keyboard, while
		// a missing city opens the chooser. For example, an empty name and an empty address report
		// only the name.
		if (StringUtils.isEmpty(addActivity.addressEntity.name)) {
			addActivity.showToastMessage(addActivity.getString(R.string.verifyinput_plsinput,
					addActivity.getString(R.string.addr_name)));
			addActivity.tvname.requestFocus();
			DeviceUtils.showSoftInput(addActivity, addActivity.tvname);
		} else if (StringUtils.isEmpty(addActivity.addressEntity.tele)) {
			addActivity.showToastMessage(addActivity.getString(R.string.verifyinput_plsinput,
					addActivity.getString(R.string.addr_tele)));
			addActivity.tvtele.requestFocus();
			DeviceUtils.showSoftInput(addActivity, addActivity.tvtele);
		} else if (addActivity.addressEntity.isEmptyCity()) {
			addActivity.showToastMessage(addActivity.getString(R.string.verifyinput_plsselect,
					addActivity.getString(R.string.addr_city)));
			addActivity.openCityChooser();
		} else if (StringUtils.isEmpty(addActivity.addressEntity.addr)) {
			addActivity.showToastMessage(addActivity.getString(R.string.verifyinput_plsinput,
					addActivity.getString(R.string.addr_addr)));
			addActivity.tvaddr.requestFocus();
			DeviceUtils.showSoftInput(addActivity, addActivity.tvaddr);
		} else {
			// The save task is created once and reused. The keyboard is hidden and the loading
			// state shown before the request starts.
			if (addActivity.addressSaver == null) {
				addActivity.addressSaver = new AddressSaveTask(addActivity);
			}
			DeviceUtils.hideSoftInput(addActivity);
			addActivity.gotoLoading();
			addActivity.addressSaver.saveAddress(addActivity.addressEntity,
					new SaveAddressCallback(addActivity));
		}
	}

	private AddressSaveTask addressSaver;
	private ReceiverAddress addressEntity;
	@ViewInject
	private TextView tvcity;
	@ViewInject
	private EditText tvtele;
	@ViewInject
	private EditText tvaddr;

	private void openCityChooser() {
		DeviceUtils.hideSoftInput(this);
		Intent intent = new Intent(this, CityChooserActivity.class);
		// Passes the current choice so the chooser can start from it. The county travels under the
		// key "country", matching what onActivityResult reads back.
		intent.putExtra("province", addressEntity.province);
		intent.putExtra("city", addressEntity.city);
		intent.putExtra("country", addressEntity.county);
		startActivityForResult(intent, 1005);
	}

	public static void showSaveFailure(AddActivity addActivity) {
		addActivity.showToastMessage(R.string.addr_save_fail);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1005:
				// A cancelled chooser or a null result leaves the previous city untouched.
				if (resultCode == RESULT_OK && data != null) {
					addressEntity.province = data.getStringExtra("province");
					addressEntity.city = data.getStringExtra("city");
					addressEntity.county = data.getStringExtra("country");
					tvcity.setText(addressEntity.getFullCity());
				}
				break;
		}
	}


	@Override
	protected void onApplyData() {
		super.onApplyData();
		tvname.setText(addressEntity.name);
		tvtele.setText(addressEntity.tele);
		tvcity.setText(addressEntity.getFullCity());
		tvaddr.setText(addressEntity.addr);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setOnLeftClickListener(new TitleBarActionListener(this));
		tvcity.setOnClickListener(new CityClickListener(this));
		btnaction.setOnClickListener(new SaveClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addr_add);
	}


	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// Without an "entity" extra a new ReceiverAddress is used, so saving creates a new address
		// rather than editing one.
		if (intent.hasExtra("entity")) {
			addressEntity = (ReceiverAddress) intent.getSerializableExtra("entity");
		} else {
			addressEntity = new ReceiverAddress();
		}
	}

}
