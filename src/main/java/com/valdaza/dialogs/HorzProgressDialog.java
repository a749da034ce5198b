package com.valdaza.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdaza.res.ResourceIds;
import com.valdaza.res.ResourceLayouts;

/**
 * Builder for a dialog with a horizontal progress bar, percent and count texts, and up to three
 * buttons. Setters that return this only store values, which take effect on the next create(). The
 * void setters and update methods work on the views directly, so create() must have run first.
 */
public class HorzProgressDialog {

	private ProgressBar horzProgress;

	private TextView percentText, progressText, progressMessage;

	/**
	 * Holds the dialog from the latest create() and is null until then.
	 */
	Dialog mDialog;

	public HorzProgressDialog(Context context) {
		this(context, DialogTheme.DEFAULT_THEME);
	}

	public HorzProgressDialog(Context context, int dialogTheme) {
		mContext = context;
		mDialogTheme = dialogTheme;
	}

	private Context mContext;

	private TextView titleText;

	private Typeface titleFont, mainFont;

	private TextView messageText;

	private Button positiveButton, neutralButton, negativeButton;

	private String positiveButtonText;

	OnClickListener positiveButtonClickListener, neutralButtonClickListener,
			negativeButtonClickListener;

	private OnCancelListener onCancelListener;

	private OnKeyListener onKeyListener;

	private boolean canceledOnTouchOutside;

	private String negativeButtonText;

	private String neutralButtonText;

	private String dialogTitle;

	private String dialogMessage;

	private String progressMessageText;

	private int mDialogTheme;

	/**
	 * -1 here and in buttonBackground means no resource was set.
	 */
	private int backgroundResource = -1;

	private Drawable backgroundImage;

	private int buttonBackground = -1;

	private boolean isCancelable = true;

	private Drawable dialogIcon;

	private ImageView titleIcon;

	private ProgressBar progressBar;

	private boolean showProgress;

	private int max = 0;

	private int progress = 0;

	/**
	 * Pushes every stored setting onto the views found in create(), so it must run after those
	 * lookups.
	 */
	private void init() {
		setBackgroundImage();
		setButtonBackground();
		setMainFont();
		setTitleFont();
		setTitleIcon(dialogIcon);
		setTitleText(dialogTitle);
		setTitleProgress(showProgress);
		setDialogMessage(dialogMessage);
		setHorzProgress();
		setupButtons();
		setKeyListener();
		setCancelListener();
	}

	public Dialog create() {
		mDialog = new Dialog(mContext, mDialogTheme);
		// The window feature has to be requested before setContentView, because Android rejects it
		// once content has been added.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(ResourceLayouts.horz_progress_dialog);
		mDialog.setCancelable(isCancelable);
		mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		
		// Each view is looked up by id in horz_progress_dialog. The setters called from init() use
		// these references without null checks.
		titleIcon = (ImageView) mDialog.findViewById(ResourceIds.title_icon);
		titleText = (TextView) mDialog.findViewById(ResourceIds.title_text);
		progressBar = (ProgressBar) mDialog.findViewById(ResourceIds.title_progress);
		messageText = (TextView) mDialog.findViewById(ResourceIds.message_text);
		positiveButton = (Button) mDialog.findViewById(ResourceIds.positive_button);
		neutralButton = (Button) mDialog.findViewById(ResourceIds.neutral_button);
		negativeButton = (Button) mDialog.findViewById(ResourceIds.negative_button);
		horzProgress = (ProgressBar) mDialog.findViewById(ResourceIds.horz_progress);
		percentText = (TextView) mDialog.findViewById(ResourceIds.percent_text);
		progressText = (TextView) mDialog.findViewById(ResourceIds.progress_text);
		progressMessage = (TextView) mDialog.findViewById(ResourceIds.progress_message);

		init();

		return mDialog;
	}

	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	public Dialog getDialog() {
		return mDialog;
	}

	public void increment(int incrementBy) {
		// Only moves the bar and leaves the texts alone. ProgressBar clamps progress to 0..max, so
		// incrementing past max stops at max.
		horzProgress.incrementProgressBy(incrementBy);
	}

	public void incrementAndUpdate(int incrementBy) {
		increment(incrementBy);
		// Reads the value back from the bar so the texts show the clamped progress. With max 100,
		// progress 95 and an increment of 10, the texts show 100/100 and 100%.
		updateProgress(horzProgress.getProgress());
	}

	/**
	 * Increments dialog progress by the given value, updates progress text and
	 * sets the progress message text to the given message.
	 * 
	 * @param incrementBy
	 *            increment value
	 */
	public void incrementAndUpdate(int incrementBy, String message) {
		increment(incrementBy);
		updateProgress(horzProgress.getProgress(), message);
	}

	public void setBackgroundImage() {
		// A drawable wins over a resource id, and with neither set the theme background stays. The
		// background goes on the root view above the content frame.
		if (backgroundImage != null)
			((ViewGroup) mDialog.findViewById(android.R.id.content)
					.getRootView()).setBackgroundDrawable(backgroundImage);
		else if (backgroundResource != -1)
			((ViewGroup) mDialog.findViewById(android.R.id.content)
					.getRootView()).setBackgroundResource(backgroundResource);
	}

	public HorzProgressDialog setButtonBackground(int resId) {
		this.buttonBackground = resId;
		return this;
	}

	public void setButtonBackground() {
		// All three buttons share the one background resource.
		if (buttonBackground != -1) {
			positiveButton.setBackgroundResource(buttonBackground);
			neutralButton.setBackgroundResource(buttonBackground);
			negativeButton.setBackgroundResource(buttonBackground);
		}
	}

	public void setCancelListener() {
		if (onCancelListener != null)
			mDialog.setOnCancelListener(onCancelListener);
	}

	/**
	 * Sets whether or not the dialog can be canceled.
	 * 
	 * @param isCancelable
	 *            can or cannot cancel
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setCancelable(boolean isCancelable) {
		this.isCancelable = isCancelable;
		return this;
	}

	/**
	 * Sets whether the dialog should be cancelled when touched outside of the
	 * dialog window.
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setCanceledOnTouchOutside(
			boolean canceledOnTouchOutside) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		return this;
	}

	/**
	 * Sets the dialog background drawable resource
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setDialogBackground(int resId) {
		this.backgroundResource = resId;
		return this;
	}

	/**
	 * Sets the dialog background drawable
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setDialogBackground(Drawable drawable) {
		this.backgroundImage = drawable;
		return this;
	}

	/**
	 * A null message hides the message view entirely, while setTitleText keeps its view and shows
	 * it empty.
	 */
	public void setDialogMessage(String message) {
		if (message != null)
			messageText.setText(message);
		else
			messageText.setVisibility(View.GONE);
	}

	/**
	 * Sets the font to be used for the title and all other text
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setFont(Typeface titleFont) {
		// One typeface is used for both the title and the body.
		this.titleFont = titleFont;
		this.mainFont = titleFont;
		return this;
	}

	/**
	 * Sets the fonts for each individual item customized by the Dialog Builder
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setFonts(Typeface titleFont, Typeface mainFont) {
		this.titleFont = titleFont;
		this.mainFont = mainFont;
		return this;
	}

	/**
	 * Seeds the bar from the stored max and progress. The progress message view keeps its layout
	 * text when no message was stored.
	 */
	public void setHorzProgress() {
		horzProgress.setMax(max);
		horzProgress.setProgress(progress);
		updateProgress(max, progress);
		if (progressMessageText != null)
			progressMessage.setText(progressMessageText);
	}

	/**
	 * Sets the dialog icon
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setIcon(int resId) {
		this.dialogIcon = mContext.getResources().getDrawable(resId);
		return this;
	}

	/**
	 * Sets the dialog icon
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setIcon(Drawable drawable) {
		this.dialogIcon = drawable;
		return this;
	}

	public void setKeyListener() {
		if (onKeyListener != null)
			mDialog.setOnKeyListener(onKeyListener);
	}

	public void setMainFont() {
		// This also sets the title typeface. setTitleFont runs after it in init(), so a separate
		// titleFont overrides it on the title.
		if (mainFont != null) {
			titleText.setTypeface(mainFont);
			messageText.setTypeface(mainFont);
			positiveButton.setTypeface(mainFont);
			neutralButton.setTypeface(mainFont);
			negativeButton.setTypeface(mainFont);
			percentText.setTypeface(mainFont);
			progressText.setTypeface(mainFont);
			progressMessage.setTypeface(mainFont);
		}
	}

	public HorzProgressDialog setMax(int max) {
		this.max = max;
		return this;
	}

	/**
	 * Sets the dialog message text
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setMessage(int resId) {
		this.dialogMessage = mContext.getString(resId);
		return this;
	}

	/**
	 * Sets the dialog message text
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setMessage(String message) {
		this.dialogMessage = message;
		return this;
	}

	/**
	 * Sets the text and OnClickListener for the Negative Button
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setNegativeButton(int resId,
			OnClickListener listener) {
		negativeButtonText = mContext.getString(resId);
		negativeButtonClickListener = listener;
		return this;
	}

	/**
	 * Sets the text and OnClickListener for the Negative Button
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setNegativeButton(String text,
			OnClickListener listener) {
		negativeButtonText = text;
		negativeButtonClickListener = listener;
		return this;
	}

	public void setNegativeButtonText(String text) {
		negativeButton.setText(text);
	}

	/**
	 * Sets the text and OnClickListener for the Neutral Button
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setNeutralButton(int resId,
			OnClickListener listener) {
		neutralButtonText = mContext.getString(resId);
		neutralButtonClickListener = listener;
		return this;
	}

	/**
	 * Sets the text and OnClickListener for the Neutral Button
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setNeutralButton(String text,
			OnClickListener listener) {
		neutralButtonText = text;
		neutralButtonClickListener = listener;
		return this;
	}

	public void setNeutralButtonText(String text) {
		neutralButton.setText(text);
	}

	/**
	 * Sets the function called when dialog is canceled
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setOnCancelListener(OnCancelListener listener) {
		onCancelListener = listener;
		return this;
	}

	/**
	 * Sets the function called when a key is pressed in the dialog
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setOnKeyListener(OnKeyListener listener) {
		onKeyListener = listener;
		return this;
	}

	/**
	 * Sets the text and OnClickListener for the Positive Button
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setPositiveButton(int resId,
			OnClickListener listener) {
		positiveButtonText = mContext.getString(resId);
		positiveButtonClickListener = listener;
		return this;
	}

	/**
	 * Sets the text and OnClickListener for the Positive Button
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setPositiveButton(String text,
			OnClickListener listener) {
		positiveButtonText = text;
		positiveButtonClickListener = listener;
		return this;
	}

	public void setPositiveButtonText(String text) {
		positiveButton.setText(text);
	}

	/**
	 * Sets the default progress value
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setProgress(int progress) {
		this.progress = progress;
		return this;
	}

	/**
	 * Sets the default progress and max values
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setProgress(int max, int progress) {
		this.max = max;
		this.progress = progress;
		return this;
	}

	/**
	 * Sets the default progress, max, and progress message values
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setProgress(int max, int progress, int resId) {
		this.max = max;
		this.progress = progress;
		this.progressMessageText = mContext.getString(resId);
		return this;
	}

	/**
	 * Sets the default progress, max, and progress message values
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setProgress(int max, int progress, String message) {
		this.max = max;
		this.progress = progress;
		this.progressMessageText = message;
		return this;
	}

	public void setProgressBar(int max, int progressNum) {
		horzProgress.setMax(max);
		horzProgress.setProgress(progressNum);
		updateProgress(max, progressNum);
	}

	/**
	 * Sets the initial progress message
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setProgressMessage(int resId) {
		progressMessageText = mContext.getString(resId);
		return this;
	}

	/**
	 * Sets the initial progress message
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setProgressMessage(String message) {
		progressMessageText = message;
		return this;
	}

	public HorzProgressDialog setTitle(int resId) {
		this.dialogTitle = mContext.getString(resId);
		return this;
	}

	/**
	 * Sets the dialog title text
	 * 
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog setTitle(String title) {
		dialogTitle = title;
		return this;
	}

	public void setTitleFont() {
		if (titleFont != null)
			titleText.setTypeface(titleFont);
	}
	
	/**
	 * A null icon hides the icon view.
	 */
	public void setTitleIcon(Drawable icon) {
		if (icon != null)
			titleIcon.setImageDrawable(icon);
		else
			titleIcon.setVisibility(View.GONE);
	}

	public void setTitleProgress(boolean setProgress) {
		// This is the title-bar progress view, separate from horzProgress.
		this.progressBar.setVisibility(setProgress ? View.VISIBLE : View.GONE);
	}
	
	public void setTitleText(String title) {
		// A null title keeps the title view but shows it empty.
		if (title != null)
			titleText.setText(title);
		else
			titleText.setText("");
	}

	/**
	 * A button is shown only when text was set for it. The shown buttons are counted to decide
	 * which dividers to hide.
	 */
	public void setupButtons() {
		int numButtons = 0;

		if (positiveButtonText != null) {
			setPositiveButtonText(positiveButtonText);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A click goes to the stored listener with this dialog and the button
					// constant. With no listener the button does nothing.
					if (positiveButtonClickListener != null)
						positiveButtonClickListener.onClick(mDialog,
								DialogInterface.BUTTON_POSITIVE);
				}
			});
			numButtons += 1;
		} else {
			positiveButton.setVisibility(View.GONE);
		}

		if (neutralButtonText != null) {
			numButtons += 1;
			setNeutralButtonText(neutralButtonText);
			neutralButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (neutralButtonClickListener != null)
						neutralButtonClickListener.onClick(mDialog,
								DialogInterface.BUTTON_NEUTRAL);
				}
			});
		} else {
			neutralButton.setVisibility(View.GONE);
		}

		if (negativeButtonText != null) {
			numButtons += 1;
			setNegativeButtonText(negativeButtonText);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (negativeButtonClickListener != null)
						negativeButtonClickListener.onClick(mDialog,
								DialogInterface.BUTTON_NEGATIVE);
				}
			});
		} else {
			negativeButton.setVisibility(View.GONE);
		}

		// hide the button panel and the dividers not needed for the shown buttons
		if (numButtons == 0) {
			// With no buttons the whole panel goes.
			mDialog.findViewById(ResourceIds.button_panel).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.first_button_divider).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		} else if (numButtons == 1) {
			// One button needs no divider, two need only the first, and three keep both.
			mDialog.findViewById(ResourceIds.first_button_divider).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		} else if (numButtons == 2) {
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		}
	}

	public void show() {
		// Each call builds a new Dialog through create() and replaces mDialog, so dismiss()
		// reaches only the most recent one.
		create().show();
	}

	/**
	 * Set whether to show a progress bar in the title.
	 * 
	 * @param show
	 *            show progress or not
	 * @return builder for chaining methods
	 */
	public HorzProgressDialog showProgressBar(boolean show) {
		this.showProgress = show;
		return this;
	}

	public void updateProgress(int progressNum) {
		// Uses the max stored by setMax or setProgress, not one given to the bar later by
		// setProgressBar.
		updateProgress(max, progressNum);
	}

	/**
	 * Updates the progress and percent texts from the given values
	 */
	public void updateProgress(int max, int progressNum) {
		// The percent is floored, so 37 of 120 gives 30.83 and shows 30%, and 199 of 200 shows
		// 99%. With max 0, a progress of 0 gives NaN, which casts to 0. Any positive progress
		// gives Infinity, which casts to Integer.MAX_VALUE.
		int percentNum = (int) Math
				.floor(((double) progressNum / (double) max) * 100);
		progressText.setText(progressNum + "/" + max);
		percentText.setText(percentNum + "%");
	}

	/**
	 * Updates progress from the given progress values and updates the progress
	 * message with the given message.
	 * 
	 * @param max
	 *            maximum progress
	 * @param progressNum
	 *            current progress
	 * @param message
	 *            progress message
	 */
	public void updateProgress(int max, int progressNum, String message) {
		updateProgress(max, progressNum);
		progressMessage.setText(message);
	}

	/**
	 * Updates the progress against the set max and the progress message
	 */
	public void updateProgress(int progressNum, String progressMessage) {
		updateProgress(max, progressNum);
		// The parameter shadows the progressMessage field, so the view is reached through this.
		this.progressMessage.setText(progressMessage);
	}

	/**
	 * Updates the dialog's progress message text
	 */
	public void updateProgressMessage(String message) {
		progressMessage.setText(message);
	}

}
