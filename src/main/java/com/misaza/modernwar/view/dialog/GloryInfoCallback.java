/*
 * Handles the reply to GloryDialog.onShow's request by storing its "gloryInfoVO" object into the
 * shared holder and only then redrawing the dialog, since refreshView reads only that holder.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ContextRequestDelegate;
import com.misaza.modernwar.app.GameDataParser;

final class GloryInfoCallback extends ContextRequestDelegate
{
	final GloryDialog dialog;
	
	GloryInfoCallback(GloryDialog dialog, Context context)
	{
		super(context, 9);
		this.dialog = dialog;
	}
	
	
	@Override
	public final void onSuccess()
	{
		GameDataParser.applyGloryHolder(this.body.optJSONObject("gloryInfoVO"));
		this.dialog.refreshView();
	}
}
