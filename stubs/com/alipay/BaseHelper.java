// Plain stand-in for Alipay's dialog helper.
package com.alipay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public final class BaseHelper {
	public static void a(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static ProgressDialog a(Context context, String message) {
		return ProgressDialog.show(context, null, message, true);
	}
}
