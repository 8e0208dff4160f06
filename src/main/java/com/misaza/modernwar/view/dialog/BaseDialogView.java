/*
 * Base for full-screen game dialogs that inflate a layout into this frame and share its close
 * button, title, gold and cash labels, free-gold button, and one content area. That area shows one
 * view at a time: a tip message, a loading spinner, or the subclass's own view. show() attaches
 * the dialog and then calls onShow; in MainActivity this happens after a slide-in animation and a
 * 400 ms delay. close() detaches the dialog and calls onClose. Subclasses fill the content area
 * from onShow or from their request callbacks, and use refresh to redraw.
 */
package com.misaza.modernwar.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.FormatUtils;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ViewUtils;
import com.dalrovel.common.view.ProcessingView;
import com.dalrovel.common.view.TipDialogView;

/**
 * Every layout view found here is optional except the title, which setTitle uses without a null
 * check.
 */
public abstract class BaseDialogView extends FrameLayout {
	static String TAG = "DialogView";
	private ProcessingView loadingView;
	private TipDialogView messageView;
	/**
	 * When false, the back key leaves the dialog open and only logs; the close button does not
	 * check this flag.
	 */
	public boolean canClose;
	public FrameLayout contentLayout;
	public TextView title;
	/**
	 * Created once per dialog and posted by show(); it adds the dialog to the window and then
	 * calls onShow.
	 */
	private Runnable showRunnable;
	public ImageView closeButton;
	ImageView freeGoldButton;
	AnimationDrawable freeGoldAnimation;
	TextView goldCount;
	TextView cashCount;

	public BaseDialogView(int layoutId, Context context) {
		super(context);
		this.canClose = true;
		this.showRunnable = new ShowDialogRunnable(this);
		((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(layoutId, this, true);
		this.closeButton = (ImageView) this.findViewById(R.id.close_img);
		CloseClickListener closeListener = new CloseClickListener(this);
		this.contentLayout = (FrameLayout) this
				.findViewById(R.id.content_flayout);
		this.goldCount = (TextView) this.findViewById(R.id.gold_count);
		this.cashCount = (TextView) this.findViewById(R.id.cash_count);
		this.title = (TextView) this.findViewById(R.id.title);
		// Layouts without a close image get no close handling beyond the back key.
		if (this.closeButton != null) {
			this.closeButton.setOnClickListener(closeListener);
		}

		this.freeGoldButton = (ImageView) this.findViewById(R.id.free_gold);
		if (this.freeGoldButton != null) {
			if (AppBase.gameSettings.freeGoldEnabled) {
				this.freeGoldButton.setVisibility(View.VISIBLE);
				// The button's background must be an AnimationDrawable, or this cast throws.
				this.freeGoldAnimation = (AnimationDrawable) this.freeGoldButton
						.getBackground();
				// The animation is started from a posted runnable rather than here, so it starts
				// later on the view's message queue instead of while the constructor is still
				// running.
				this.freeGoldButton
						.post(new FreeGoldAnimRunnable(this));
				this.freeGoldButton
						.setOnClickListener(new FreeGoldClickListener(this));
			} else {
				// INVISIBLE keeps the button's space in the layout, so the header layout does not
				// shift when free gold is off.
				this.freeGoldButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	public final void setTitle(int resId) {
		this.title.setText(resId);
	}

	public final void setTitle(String text) {
		this.title.setText(text);
	}

	public abstract void onShow();

	/**
	 * Reuses one TipDialogView per dialog. When that view is already in the content area only its
	 * text changes; otherwise the current content is cleared and the message replaces it. A layout
	 * without a content area shows nothing.
	 */
	public final void showMessage(int resId) {
		if (this.contentLayout != null) {
			if (this.messageView == null) {
				this.messageView = new TipDialogView(this.getContext(), resId);
			} else {
				this.messageView.setMessage(resId);
			}

			if (this.messageView.getParent() == null) {
				this.contentLayout.removeAllViews();
				this.contentLayout.addView(this.messageView);
			}
		}
	}

	public final void showMessage(String message) {
		if (this.contentLayout != null) {
			if (this.messageView == null) {
				this.messageView = new TipDialogView(this.getContext(), message);
			} else {
				this.messageView.setMessage(message);
			}

			if (this.messageView.getParent() == null) {
				this.contentLayout.removeAllViews();
				this.contentLayout.addView(this.messageView);
			}
		}
	}

	public abstract void onClose();

	/**
	 * Same reuse rule as showMessage: one spinner per dialog, swapped into the content area only
	 * if it is not already attached.
	 */
	public final void showLoading() {
		if (this.contentLayout != null) {
			if (this.loadingView == null) {
				this.loadingView = new ProcessingView(this.getContext());
			}

			if (this.loadingView.getParent() == null) {
				this.contentLayout.removeAllViews();
				this.contentLayout.addView(this.loadingView);
			}
		}
	}

	/**
	 * Focus is taken so the back key reaches onKeyDown. In MainActivity the slide animation runs
	 * first, and ShowDialogRunnable attaches the dialog and calls onShow 400 ms later. If
	 * MainActivity.instance is null, that runnable is not posted. Any other context attaches the
	 * dialog and calls onShow immediately.
	 */
	public final void show() {
		this.requestFocus();
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		if ((this.getContext() instanceof MainActivity)) {
			// slide in first, attach and load after the animation
			this.startAnimation(AnimationUtils.loadAnimation(this.getContext(),
					R.anim.slide_right));
			if (MainActivity.instance != null) {
				MainActivity.instance.handler.postDelayed(
						this.showRunnable, 400);
			}
		} else {
			ViewUtils.addToWindow(this);
			this.onShow();
		}

		com.flurry.android.f.a();
	}

	/**
	 * The view is removed before onClose runs, so subclasses clear their MainActivity references
	 * after the dialog has left the screen.
	 */
	public final void close() {
		ViewUtils.removeFromParent(this);
		this.onClose();
		System.gc();
	}

	public void refresh() {
		refreshCurrency();
	}

	/**
	 * Gold is shown as a plain number and cash goes through FormatUtils.formatCount. Either label
	 * is skipped when the layout lacks it.
	 */
	public final void refreshCurrency() {
		if (this.goldCount != null) {
			this.goldCount.setText(String
					.valueOf(AppBase.profile.gold));
		}

		if (this.cashCount != null) {
			this.cashCount.setText(FormatUtils
					.formatCount(AppBase.profile.cash));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// The back key closes the dialog only while canClose is true, and other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.canClose) {
				this.close();
			} else {
				Logger.log(TAG, "cannt goback. canClose=" + this.canClose);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * Returning true consumes every touch, so taps on empty parts of the dialog do not reach the
	 * views underneath it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
