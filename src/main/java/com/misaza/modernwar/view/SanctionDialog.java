/*
 * Dialog for placing a sanction on a named target, showing the name and two descriptions built
 * from the sanction limit and rate settings. A click on the place button goes to
 * SanctionClickListener with this dialog. The constructor adds the dialog to the window itself, so
 * creating it shows it.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.ViewUtils;

public final class SanctionDialog extends BaseDialogView {
	public SanctionDialog(int type, String name, Context context,
			DialogCloseListener listener) {
		super(R.layout.add_sanction_view, context);
		this.listener = listener;
		sanctionType = type;
		sanctionName = name;

		sanctionNameText = (TextView) findViewById(R.id.sanction_name);
		amountInput = (EditText) findViewById(R.id.amount_count);
		placeSanctionBtn = (Button) findViewById(R.id.place_sanction_btn);

		sanctionDesc1Text = (TextView) findViewById(R.id.sanction_desc1);
		sanctionDesc2Text = (TextView) findViewById(R.id.sanction_desc2);

		sanctionNameText.setText(sanctionName);

		// The limit and rate are read from the settings once, at construction, and are not
		// refreshed while the dialog is open.
		sanctionDesc1Text.setText(getContext().getString(
				R.string.add_sanction_desc_1, AppBase.gameSettings.sanctionLimit));
		// The rate gets a percent sign appended, so a rate of 5 reaches the string as "5%".
		sanctionDesc2Text.setText(getContext().getString(
				R.string.add_sanction_desc_2, AppBase.gameSettings.sanctionRate+"%"));

		placeSanctionBtn.setOnClickListener(new SanctionClickListener(this));
		ViewUtils.addToWindow(this);
	}

	@Override
	public final void onClose() {
	}

	int sanctionType;

	String sanctionName;

	long amount;

	TextView sanctionNameText;

	EditText amountInput;

	Button placeSanctionBtn;

	TextView sanctionDesc1Text;

	TextView sanctionDesc2Text;
}
