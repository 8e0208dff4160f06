/*
 * Opens a tip window describing the glory holder. The text is built from the holder's name, its
 * nation's name and people strings, and the glory rate as a percentage.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.resource.ResourceIds;
import com.misaza.modernwar.view.SimpleTipView;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ClickHandler;

final class ShowGloryDescClick extends ClickHandler
{
	final GloryDialog dialog;
	
	ShowGloryDescClick(GloryDialog dialog)
	{
		this.dialog = dialog;
	}
	
	
	@Override
	public final void click(View view)
	{
		// glory rate in hundredths of a percent
		int scaledRate = (int)(10000.0F * (float)AppBase.gameSettings.gloryRate);
		String nationName = this.dialog.getResources().getString(ResourceIds.getNationName(Integer.valueOf(AppBase.gloryHolder.nation)));
		String nationPeople = this.dialog.getResources().getString(ResourceIds.getNationPeople(Integer.valueOf(AppBase.gloryHolder.nation)));
		// The rate reads "100%" for a rate of 1 or more. Otherwise scaledRate is split into whole
		// percent and a two-digit remainder, so 1250 gives "12.50%", 1205 gives "12.05%" and 500
		// gives "5%". The int cast truncates finer fractions. The holder name fills both the first
		// and last placeholders.
		String descText = this.dialog.getResources().getString(R.string.glory_desc_info, new Object[]{AppBase.gloryHolder.name, nationName, 
				nationPeople, (float)AppBase.gameSettings.gloryRate >= 1.0F ? "100%" : (scaledRate % 100 > 0 ? new StringBuilder(String.valueOf(scaledRate / 100)).append(".").append(scaledRate % 100 < 10 ? "0" : "").append(scaledRate % 100).append("%").toString() : new StringBuilder(String.valueOf(scaledRate / 100)).append("%").toString()), AppBase.gloryHolder.name});
		ViewUtils.addToWindow(new SimpleTipView(descText, this.dialog.getContext()));
	}
}
