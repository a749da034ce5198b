package com.valdaza.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdaza.resources.Layouts;
import com.valdaza.resources.ViewIds;

/**
 * This dialog allows for buttons, an icon, and a progress bar to be always
 * displayed in the title.
 */
public class ProgressBarDialog {
	
	private Context								mContext;
	private int									mDialogTheme;
	Dialog										mDialog;
	private Drawable							backgroundImage;
	private Typeface							mainFont;
	private Typeface							titleFont;
	private int									backgroundResource	= -1;
	private int									buttonBackground	= -1;
	private String								dialogMessage;
	private String								dialogTitle;
	private Drawable							dialogIcon;
	private String								neutralButtonText;
	private String								positiveButtonText;
	private String								negativeButtonText;
	DialogInterface.OnClickListener				neutralButtonClickListener;
	DialogInterface.OnClickListener				positiveButtonClickListener;
	DialogInterface.OnClickListener				negativeButtonClickListener;
	private DialogInterface.OnKeyListener		onKeyListener;
	private boolean								isCancelable		= true;
	private boolean								canceledOnTouchOutside;
	private boolean								showProgress;
	private DialogInterface.OnCancelListener	onCancelListener;
	
	private ImageView							titleIcon;
	private TextView							titleText;
	private ProgressBar							progressBar;
	private TextView							messageText;
	private Button								neutralButton;
	private Button								positiveButton;
	private Button								negativeButton;
	
	/**
	 * @param context The context you want to call the dialog in
	 */
	public ProgressBarDialog(Context context) {
		// Uses DialogTheme.DEFAULT_THEME when no theme is given.
		this(context, DialogTheme.DEFAULT_THEME);
	}
	
	/**
	 * @param context The context you want to call the dialog in
	 * @param theme The dialog theme. See {@link DialogTheme}
	 */
	public ProgressBarDialog(Context context, int theme) {
		mContext = context;
		mDialogTheme = theme;
	}
	
	/**
	 * Order matters here: setMainFont also sets the title, and setTitleFont runs after it so a
	 * separate title font wins. Every step reads fields stored by the builder setters, so it must
	 * run only after create() has looked up the views.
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
		setupButtons();
		setKeyListener();
		setCancelListener();
	}
	
	/**
	 * Create the dialog
	 * 
	 * @return A <code>Dialog</code> object that is <b>not</b> shown
	 */
	public Dialog create() {
		// Each call builds a new Dialog and replaces mDialog, so show() called twice leaves only
		// the latest dialog reachable through getDialog() and dismiss(). Builder values are read
		// only here; changing them after create() does not affect the dialog already built.
		mDialog = new Dialog(mContext, mDialogTheme);
		// The feature request must come before setContentView, because Android rejects window
		// feature requests once content has been added.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(Layouts.progress_bar_dialog);
		mDialog.setCancelable(isCancelable);
		mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		// The view fields stay null until this point, so the void setters that touch views
		// (setTitleText, setDialogMessage, setupButtons and the like) throw if called before
		// create().
		titleIcon = (ImageView) mDialog.findViewById(ViewIds.title_icon);
		titleText = (TextView) mDialog.findViewById(ViewIds.title_text);
		progressBar = (ProgressBar) mDialog.findViewById(ViewIds.title_progress);
		messageText = (TextView) mDialog.findViewById(ViewIds.message);
		positiveButton = (Button) mDialog.findViewById(ViewIds.positive_button);
		neutralButton = (Button) mDialog.findViewById(ViewIds.neutral_button);
		negativeButton = (Button) mDialog.findViewById(ViewIds.negative_button);
		init();
		return mDialog;
	}
	
	public void dismiss() {
		// This is safe to call before create(); it does nothing while no dialog exists.
		if (mDialog != null) mDialog.dismiss();
	}
	
	/**
	 * @return The created dialog
	 */
	public Dialog getDialog() {
		return mDialog;
	}
	
	/**
	 * A Drawable set through setDialogBackground takes precedence over a resource id, and -1 means
	 * no resource was given. The background goes on the window's root view, not only on the
	 * content layout.
	 */
	public void setBackgroundImage() {
		if (backgroundImage != null) {
			ViewGroup mRoot = (ViewGroup) mDialog.findViewById(android.R.id.content).getRootView();
			mRoot.setBackgroundDrawable(backgroundImage);
		} else if (backgroundResource != -1) {
			ViewGroup mRoot = (ViewGroup) mDialog.findViewById(android.R.id.content).getRootView();
			mRoot.setBackgroundResource(backgroundResource);
		}
	}
	
	/**
	 * Set the background image for the buttons
	 * 
	 * @param imageResId
	 *            The image's resource id
	 */
	public ProgressBarDialog setButtonBackground(int imageResId) {
		buttonBackground = imageResId;
		return this;
	}
	
	/**
	 * -1 means no button background was chosen, and the layout's own background is kept. The same
	 * resource is applied to all three buttons, even hidden ones.
	 */
	public void setButtonBackground() {
		if (buttonBackground != -1) {
			positiveButton.setBackgroundResource(buttonBackground);
			neutralButton.setBackgroundResource(buttonBackground);
			negativeButton.setBackgroundResource(buttonBackground);
		}
	}
	
	/**
	 * The listener is attached only when one was given, leaving any default cancel handling of the
	 * Dialog untouched.
	 */
	public void setCancelListener() {
		if (onCancelListener != null) {
			mDialog.setOnCancelListener(onCancelListener);
		}
	}
	
	/**
	 * Sets whether the dialog is cancelable or not. Default is <code>true</code>
	 * .
	 * 
	 * @param isCancelable
	 *            Whether the dialog should be cancelable or not
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setCancelable(boolean isCancelable) {
		this.isCancelable = isCancelable;
		return this;
	}
	
	/**
	 * Sets whether the dialog is cancelable on touch outside the dialog.
	 * Default is false
	 * 
	 * @param canceledOnTouchOutside
	 *            Whether the dialog should be canceled when touched outside the
	 *            window
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		return this;
	}
	
	/**
	 * Set the background image of the dialog
	 * 
	 * @param imageResId
	 *            The image's <code>int</code> resource id
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setDialogBackground(int imageResId) {
		backgroundResource = imageResId;
		return this;
	}
	
	/**
	 * Sets the background image of the dialog
	 * 
	 * @param image
	 *            The image's <code>Drawable</code>
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setDialogBackground(Drawable image) {
		backgroundImage = image;
		return this;
	}
	
	/**
	 * Set the dialog message
	 * 
	 * @param dialogMessage
	 *            The message
	 */
	public void setDialogMessage(String dialogMessage) {
		// A null message hides the message view. A later non-null call sets the text but does not
		// make the view visible again.
		if (dialogMessage != null) {
			messageText.setText(dialogMessage);
		} else {
			messageText.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Sets the font for the title and for everything else
	 * 
	 * @param mainFont
	 *            The font of the dialog
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setFont(Typeface mainFont) {
		this.titleFont = mainFont;
		this.mainFont = mainFont;
		return this;
	}
	
	/**
	 * Sets the title font and the main font, or font for everything but the title
	 * 
	 * @param titleFont
	 * @param mainFont
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setFonts(Typeface titleFont, Typeface mainFont) {
		this.titleFont = titleFont;
		this.mainFont = mainFont;
		return this;
	}
	
	/**
	 * Sets the icon of the dialog
	 * 
	 * @param iconResId
	 *            The icon's resource id
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setIcon(int iconResId) {
		// The drawable is resolved from the context right away, so an unknown resource id fails
		// here rather than at create().
		Resources res = mContext.getResources();
		Drawable icon = res.getDrawable(iconResId);
		dialogIcon = icon;
		return this;
	}
	
	/**
	 * Sets the icon of the dialog
	 * 
	 * @param icon
	 *            The icon's <code>Drawable</code>
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setIcon(Drawable icon) {
		dialogIcon = icon;
		return this;
	}
	
	public void setKeyListener() {
		if (onKeyListener != null) {
			mDialog.setOnKeyListener(onKeyListener);
		}
	}
	
	/**
	 * The title gets this font too, and setTitleFont replaces it afterwards only when a title font
	 * is set.
	 */
	public void setMainFont() {
		if (mainFont != null) {
			titleText.setTypeface(mainFont);
			messageText.setTypeface(mainFont);
			positiveButton.setTypeface(mainFont);
			neutralButton.setTypeface(mainFont);
			negativeButton.setTypeface(mainFont);
		}
	}
	
	/**
	 * Sets the main message
	 * 
	 * @param messageResId
	 *            The string resource id
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setMessage(int messageResId) {
		// The string is resolved at call time, so later locale changes do not affect text already
		// stored.
		dialogMessage = mContext.getString(messageResId);
		return this;
	}
	
	/**
	 * Sets the main message
	 * 
	 * @param message
	 *            The message
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setMessage(String message) {
		dialogMessage = message;
		return this;
	}
	
	/**
	 * Set the negative button text and onClickListener
	 * 
	 * @param negativeButtonResId
	 *            The button string resource id
	 * @param listener
	 *            The button onClickListener
	 * @return The {@link ProgressBarDialog} object
	 * @see DialogInterface.OnClickListener
	 */
	public ProgressBarDialog setNegativeButton(int negativeButtonResId, DialogInterface.OnClickListener listener) {
		negativeButtonText = mContext.getString(negativeButtonResId);
		negativeButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Set the negative button text and onClickListener
	 * 
	 * @param negativeButton
	 *            The button text
	 * @param listener
	 *            The button onClickListener
	 * @return The {@link ProgressBarDialog} object
	 * @see DialogInterface.OnClickListener
	 */
	public ProgressBarDialog setNegativeButton(String negativeButton, DialogInterface.OnClickListener listener) {
		negativeButtonText = negativeButton;
		negativeButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Sets the dialog's negative button text
	 * 
	 * @param negativeButtonTextView
	 *            The button text
	 */
	public void setNegativeButtonText(String negativeButtonTextView) {
		negativeButton.setText(negativeButtonTextView);
	}
	
	/**
	 * Set the neutral button text and onClickListener
	 * 
	 * @param neutralButtonResId
	 *            The button string resource text
	 * @param listener
	 *            The button onClickListener
	 * @return The {@link ProgressBarDialog} object
	 * @see DialogInterface.OnClickListener
	 */
	public ProgressBarDialog setNeutralButton(int neutralButtonResId, DialogInterface.OnClickListener listener) {
		neutralButtonText = mContext.getString(neutralButtonResId);
		neutralButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Set the neutral button text and onClickListener
	 * 
	 * @param neutralButton
	 *            The button text
	 * @param listener
	 *            The button onClickListener
	 * @return The {@link ProgressBarDialog} object
	 * @see DialogInterface.OnClickListener
	 */
	public ProgressBarDialog setNeutralButton(String neutralButton, DialogInterface.OnClickListener listener) {
		neutralButtonText = neutralButton;
		neutralButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Sets the dialog's neutral button text
	 * 
	 * @param neutralButtonTextView
	 *            The button text
	 */
	public void setNeutralButtonText(String neutralButtonTextView) {
		neutralButton.setText(neutralButtonTextView);
	}
	
	/**
	 * @param listener
	 *            The <code>DialogInterface.OnCancelListener</code>
	 * @return The {@link ProgressBarDialog} object
	 * @see DialogInterface.OnCancelListener
	 */
	public ProgressBarDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
		onCancelListener = listener;
		return this;
	}
	
	/**
	 * @param listener
	 *            The <code>DialogInterface.OnKeyListener</code>
	 * @return The {@link ProgressBarDialog} object
	 * @see DialogInterface.OnKeyListener
	 */
	public ProgressBarDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
		onKeyListener = listener;
		return this;
	}
	
	/**
	 * Set the positive button text and onClickListener
	 * 
	 * @param positiveButtonResId
	 *            The button string resource text
	 * @param listener
	 *            The button onClickListener
	 * @return The {@link ProgressBarDialog} object
	 * @see DialogInterface.OnClickListener
	 */
	public ProgressBarDialog setPositiveButton(int positiveButtonResId, DialogInterface.OnClickListener listener) {
		positiveButtonText = mContext.getString(positiveButtonResId);
		positiveButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Set the positive button text and onClickListener
	 * 
	 * @param positiveButton
	 *            The button text
	 * @param listener
	 *            The button onClickListener
	 * @return The {@link ProgressBarDialog} object
	 * @see DialogInterface.OnClickListener
	 */
	public ProgressBarDialog setPositiveButton(String positiveButton, DialogInterface.OnClickListener listener) {
		positiveButtonText = positiveButton;
		positiveButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Sets the dialog's positive button text
	 * 
	 * @param positiveButtonTextView
	 *            The button text
	 */
	public void setPositiveButtonText(String positiveButtonTextView) {
		positiveButton.setText(positiveButtonTextView);
	}
	
	/**
	 * Sets the dialog's title
	 * 
	 * @param titleResId
	 *            The string resource id of the dialog title
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setTitle(int titleResId) {
		dialogTitle = mContext.getString(titleResId);
		return this;
	}
	
	/**
	 * Set the dialog's title
	 * 
	 * @param title
	 *            The title
	 * @return The {@link ProgressBarDialog} object
	 */
	public ProgressBarDialog setTitle(String title) {
		dialogTitle = title;
		return this;
	}
	
	/**
	 * Sets the font for the title
	 */
	public void setTitleFont() {
		if (titleFont != null) {
			titleText.setTypeface(titleFont);
		}
	}
	
	/**
	 * Set the dialog's icon
	 * 
	 * @param icon
	 *            The icon's <code>Drawable</code>
	 */
	public void setTitleIcon(Drawable icon) {
		// A null icon hides the ImageView. A later non-null call does not make it visible again.
		if (icon != null) {
			titleIcon.setImageDrawable(icon);
		} else {
			titleIcon.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sets whether to show the progress bar or not
	 * 
	 * @param showProgress
	 *            <code>true</code> if you want to show it
	 */
	public void setTitleProgress(boolean showProgress) {
		// This acts on the created view immediately. showProgressBar only stores the choice for
		// the next create().
		progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Unlike the icon and the message, a null title does not hide the title view. It is cleared to
	 * an empty string, so the icon and the progress bar keep their places.
	 */
	public void setTitleText(String titleText) {
		if (titleText != null) {
			this.titleText.setText(titleText);
		} else {
			this.titleText.setText("");
		}
	}
	
	/**
	 * A button is shown only when its text is non-null. Its listener is then called directly with
	 * the dialog and the matching BUTTON_ constant. Nothing here dismisses the dialog on click, so
	 * the listener must do that if it is wanted.
	 */
	public void setupButtons() {
		int count = 0;
		if (positiveButtonText != null) {
			count++;
			setPositiveButtonText(positiveButtonText);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (positiveButtonClickListener != null)
						positiveButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
		} else {
			positiveButton.setVisibility(View.GONE);
		}
		
		if (neutralButtonText != null) {
			count++;
			setNeutralButtonText(neutralButtonText);
			neutralButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (neutralButtonClickListener != null)
						neutralButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
				}
			});
		} else {
			neutralButton.setVisibility(View.GONE);
		}
		
		if (negativeButtonText != null) {
			count++;
			setNegativeButtonText(negativeButtonText);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (negativeButtonClickListener != null)
						negativeButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
		} else {
			negativeButton.setVisibility(View.GONE);
		}
		
		// Hide the button panel and the dividers that are not needed for the shown buttons
		if (count == 0) {
			mDialog.findViewById(ViewIds.button_panel).setVisibility(View.GONE);
			mDialog.findViewById(ViewIds.button_divider_first).setVisibility(View.GONE);
			mDialog.findViewById(ViewIds.button_divider_second).setVisibility(View.GONE);
		} else if (count == 1) {
			mDialog.findViewById(ViewIds.button_divider_first).setVisibility(View.GONE);
			mDialog.findViewById(ViewIds.button_divider_second).setVisibility(View.GONE);
		} else if (count == 2) {
			mDialog.findViewById(ViewIds.button_divider_second).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Display the dialog
	 */
	public void show() {
		// Builds a new dialog on every call, applying the current builder values, and shows it at
		// once.
		create().show();
	}
	
	/**
	 * Sets whether to show the progress bar or not
	 * 
	 * @param showProgress
	 *            <code>true</code> if you want to show it
	 */
	public ProgressBarDialog showProgressBar(boolean showProgress) {
		this.showProgress = showProgress;
		return this;
	}
}
