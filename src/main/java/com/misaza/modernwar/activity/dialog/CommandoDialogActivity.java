/*
 * Shows commando stats from AppBase.commandoInfo: the attack and defence buffs, the commando
 * count, and a list backed by CommandLineAdapter. The list's row count comes from
 * IntDivision.divideRoundUp of the slot list size. The inflated content layout is placed into
 * DialogActivity's contentLayout, replacing what it held. onClose only clears isShowing.
 */
package com.misaza.modernwar.activity.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.resource.IntDivision;
import com.misaza.modernwar.view.adapter.CommandLineAdapter;

public class CommandoDialogActivity extends DialogActivity {
	
	public static boolean isShowing = false;
	
	TextView atkBuffText;
	TextView defBuffText;
	TextView commandosCountText;
	TextView helpText;
	ImageView questionImg;
	ListView commandListView;
	CommandLineAdapter commandAdapter;
	RelativeLayout commandoLayout;
	
	@Override
	protected final void onSuspend() {
		
	}

	@Override
	protected final void onResumeSetup() {
		
	}

	@Override
	public final void onClose() {
		// DialogActivity.finishIfAllowed calls finish right after this, so only the flag is reset
		// here.
		isShowing = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.commando_dialog_view);
		super.onCreate(savedInstanceState);
		atkBuffText = (TextView) findViewById(R.id.atk_buff_value);
		defBuffText = (TextView) findViewById(R.id.def_buff_value);
		commandosCountText = (TextView) findViewById(R.id.commandos_count);
		helpText = (TextView) findViewById(R.id.help_content);
		questionImg = (ImageView) findViewById(R.id.question_img);
		commandoLayout = (RelativeLayout) findViewById(R.id.content_rlayout);
		
		commandListView = (ListView) findViewById(R.id.command_line_listview);
		
		// AppBase.commandoInfo must be set before this dialog opens; these lines read it without a
		// null check.
		atkBuffText.setText(String.valueOf(AppBase.commandoInfo.atkBuff));
		defBuffText.setText(String.valueOf(AppBase.commandoInfo.defBuff));
		commandosCountText.setText(String.valueOf(AppBase.commandoInfo.commandoCount));
		
		// The adapter is created once with the row count; if one already exists, only its count is
		// updated.
		if (commandAdapter == null) {
			int emptyCount = IntDivision.divideRoundUp(AppBase.commandoInfo.commandoSlots.size());
			commandAdapter = new CommandLineAdapter(this, emptyCount);
			commandListView.setAdapter(commandAdapter);
		} else {
			commandAdapter.setCount(IntDivision.divideRoundUp(AppBase.commandoInfo.commandoSlots.size()));
		}
		
		// Moves commandoLayout into contentLayout only while it has no parent; if it is already
		// attached, the container is left as is.
		if (commandoLayout.getParent() == null) {
			contentLayout.removeAllViews();
			contentLayout.addView(commandoLayout);
		}
	}
}
