/*
 * Cell content for an empty commando position, with a capture button that opens the rivals view
 * and a buy button. Both buttons share one EmptyPosClickListener, which calls the static capture
 * or this view's buy.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.CommandoSlot;

public final class EmptyPosView extends RelativeLayout {
	/**
	 * The slot this view stands for; CommandoItemView sets it and CommandoTimerCallback changes it
	 * in place.
	 */
	CommandoSlot item;

	Button captureBtn;

	Button buyBtn;

	public EmptyPosView(Context context) {
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.commando_item_emptypos_view, this,
				true);

		captureBtn = (Button) findViewById(R.id.capture_btn);
		buyBtn = (Button) findViewById(R.id.buy_btn);

		EmptyPosClickListener posClickListener = new EmptyPosClickListener(
				this);
		captureBtn.setOnClickListener(posClickListener);
		buyBtn.setOnClickListener(posClickListener);
	}

	/**
	 * Static because it touches only the main activity. commandoDialog may still be null when the
	 * rivals view opens, so the refresh is guarded.
	 */
	public static void capture() {
		MainActivity.instance.showRivalsView();
		if (MainActivity.instance.commandoDialog != null) {
			MainActivity.instance.commandoDialog.refresh();
		}
	}

	public final void buy() {
		// With commando info and its profile loaded, opens the detail in the commando dialog,
		// which must exist here because it is not null-checked; otherwise the store view opens.
		if (AppBase.commandoInfo != null && AppBase.commandoInfo.profile != null) {
			MainActivity.instance.commandoDialog.showDetail(new CommandoTimerCallback(this));
		} else {
			MainActivity.instance.showStoreView();
		}
	}
}
