/*
 * Shows commando buffs, the commando count and a list of command lines built from
 * AppBase.commandoInfo. onShow fetches through CommandoDataCallback only when nothing is cached,
 * and that callback calls refresh once the data is stored. refresh either shows the error message
 * or fills the labels and swaps the content view into the base dialog's content area. The static
 * current item and MainActivity's references are cleared on close.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;
import com.misaza.modernwar.resource.IntDivision;
import com.misaza.modernwar.view.CommandoItemView;
import com.misaza.modernwar.view.DialogCloseListener;
import com.misaza.modernwar.view.PropsBuyView;
import com.misaza.modernwar.view.adapter.CommandLineAdapter;

public final class CommandoDialog extends BaseDialogView {
	/**
	 * Shared across instances and reset to null in onClose.
	 */
	public static CommandoItemView current;
	TextView atkBuffValue;
	TextView defBuffValue;
	TextView commandosCount;
	TextView helpContent;
	ImageView questionImage;
	RelativeLayout contentRoot;
	ListView commandLineList;
	CommandLineAdapter adapter;
	public PropsBuyView detailView;

	public CommandoDialog(Context context) {
		super(R.layout.commando_dialog_view, context);
		this.atkBuffValue = (TextView) this.findViewById(R.id.atk_buff_value);
		this.defBuffValue = (TextView) this.findViewById(R.id.def_buff_value);
		this.commandosCount = (TextView) this.findViewById(R.id.commandos_count);
		this.helpContent = (TextView) this.findViewById(R.id.help_content);
		this.questionImage = (ImageView) this.findViewById(R.id.question_img);
		this.contentRoot = (RelativeLayout) this.findViewById(R.id.content_rlayout);
		this.commandLineList = (ListView) this.findViewById(R.id.command_line_listview);
		String helpText = this.getResources().getString(R.string.commando_help);
		// Texts longer than 75 characters are cut to 72 plus "...". An 80-character help text
		// becomes 75 characters, and a text of exactly 75 is kept whole.
		if (helpText.length() > 75) {
			helpText = new StringBuilder(helpText.substring(0, 72)).append("...")
					.toString();
		}

		this.helpContent.setText(helpText);
		this.questionImage.setOnClickListener(new CommandoHelpListener(this));
	}

	public final void refresh() {
		if (AppBase.commandoInfo == null) {
			this.showMessage(R.string.common_server_error);
		} else {
			// These MapData fields hold commando values set by CommandoDataCallback.
			this.atkBuffValue.setText(String.valueOf(AppBase.commandoInfo.atkBuff));
			this.defBuffValue.setText(String.valueOf(AppBase.commandoInfo.defBuff));
			this.commandosCount.setText(String.valueOf(AppBase.commandoInfo.commandoCount));
			if (this.adapter == null) {
				// The adapter's row count comes from IntDivision.divideRoundUp applied to the slot
				// count. It is created once and afterwards only given a new count.
				this.adapter = new CommandLineAdapter(this.getContext(),
						IntDivision.divideRoundUp(AppBase.commandoInfo.commandoSlots.size()));
				this.commandLineList.setAdapter(this.adapter);
			} else {
				this.adapter.setCount(IntDivision
						.divideRoundUp(AppBase.commandoInfo.commandoSlots.size()));
			}

			// Attaches the content only when it is not already shown, replacing any spinner or
			// message.
			if (this.contentRoot.getParent() == null) {
				this.contentLayout.removeAllViews();
				this.contentLayout.addView(this.contentRoot);
			}
		}
	}

	/**
	 * Reuses a single PropsBuyView and fills it from commandoInfo.profile, so commandoInfo must be
	 * non-null when this is called.
	 */
	public final void showDetail(DialogCloseListener listener) {
		if (this.detailView == null) {
			this.detailView = new PropsBuyView(this.getContext());
		}

		this.detailView.setListener(listener);
		this.detailView.setItem(AppBase.commandoInfo.profile);
	}

	@Override
	public final void onShow() {
		// Only a null commandoInfo triggers a fetch. Cached data is shown without reloading.
		if (AppBase.commandoInfo == null) {
			this.showLoading();
			GameApi.getInstance().getCommandoData(
					new CommandoDataCallback(this, this.getContext()));
		} else {
			this.refresh();
		}
	}

	@Override
	public final void onClose() {
		// Clears every static and activity reference to this dialog, so the next opening builds a
		// new dialog. The cached commandoInfo is kept.
		MainActivity.instance.refreshStatus();
		MainActivity.instance.currentView = null;
		MainActivity.instance.commandoDialog = null;
		current = null;
	}
}
