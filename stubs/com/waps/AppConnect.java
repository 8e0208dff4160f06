// Plain stand-in for the WAPS offer wall: no offers, no points earned; spent points are taken off.
package com.waps;

import android.content.Context;

public class AppConnect {
	private static AppConnect instance;
	private int points;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void showOffers(Context context) {
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("points", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		points -= amount;
		notifier.getUpdatePoints("points", points);
	}

	@Override
	public void finalize() {
		if (instance == this) {
			instance = null;
		}
	}
}
