package com.valdaza.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdaza.resources.ResourceIds;
import com.valdaza.resources.ResourceLayouts;

/**
 * This class is used to create a custom dialog builder.
 * It allows for custom fonts and a custom background.
 * You may set a custom view in which it will be displayed below the dialog message text.
 * Three buttons may be added for Positive, Negative, and Neutral response.
 * 
 * Each button calls its {@link DialogInterface.OnClickListener} when clicked.
 */
public class SimpleDialog {

	/**
	 * The {@link Dialog} context that this is associated with
	 */
	private Context mContext;
	/**
	 * The {@link Dialog} that this is associated with
	 */
	Dialog mDialog;
	/**
	 * The {@link Dialog}'s theme
	 */
	private int mDialogTheme;
	
	/**
	 * The {@link Dialog}'s {@link Drawable} icon
	 */
	private Drawable dialogIcon;
	/**
	 * The {@link Dialog}'s {@link Drawable} background
	 */
	private Drawable backgroundImage;
	/**
	 * The {@link Dialog}'s background resource integer
	 */
	private int backgroundResource = -1;
	/**
	 * If clicking outside of the {@link Dialog} cancels it
	 */
	private boolean canceledOnTouchOutside;
	/**
	 * If the {@link Dialog} should show the {@link ProgressBar}
	 */
	private boolean showProgress;
	/**
	 * If the {@link Dialog} can be canceled
	 */
	private boolean isCancelable = true;
	
	/**
	 * The {@link Dialog} positive button text
	 */
	private String positiveButtonText;
	/**
	 * The {@link Dialog} neutral button text
	 */
	private String neutralButtonText;
	/**
	 * The {@link Dialog} negative button text
	 */
	private String negativeButtonText;
	/**
	 * The {@link Dialog} checkbox text
	 */
	private String checkBoxText;
	/**
	 * The initial state of the checkbox
	 */
	private boolean checked;
	
	/**
	 * The {@link Dialog} message text
	 */
	private String dialogMessage;
	/**
	 * The {@link Dialog} title text
	 */
	private String dialogTitle;
	/**
	 * The {@link Dialog} {@link EditText} text
	 */
	private String editTextText;
	/**
	 * The {@link Dialog} {@link EditText} hint text
	 */
	private String editTextHint = "";
	
	/**
	 * The {@link Dialog} buttons background 
	 */
	private int buttonBackground = -1;
	
	/**
	 * The custom base {@link View} to be displayed on the {@link Dialog}
	 */
	private View baseContent;
	
	/**
	 * The {@link TextWatcher} to be attached to the {@link EditText} if available
	 */
	private TextWatcher mTextWatcher;
	
	/**
	 * The {@link OnDismissListener} to be attached to the {@link Dialog}, also can be null
	 */
	private OnDismissListener onDismissListener;
	/**
	 * The {@link OnCancelListener} to be attached to the {@link Dialog}, also can be null
	 */
	private OnCancelListener onCancelListener;
	/**
	 * The {@link OnKeyListener} to be attached to the {@link Dialog}, also can be null
	 */
	private OnKeyListener onKeyListener;
	/**
	 * The {@link OnClickListener} for the Positive Button
	 */
	OnClickListener positiveButtonClickListener;
	/**
	 * The {@link OnClickListener} for the Neutral Button
	 */
	OnClickListener neutralButtonClickListener;
	/**
	 * The {@link OnClickListener} for the Negative Button
	 */
	OnClickListener negativeButtonClickListener;
	/**
	 * The {@link OnCheckedChangeListener} for the checkbox
	 */
	private OnCheckedChangeListener checkChangeListener;

	/**
	 * The base font
	 */
	private Typeface mainFont;
	/**
	 * The {@link Dialog}'s title text {@link Typeface}
	 */
	private Typeface titleFont;
	
	/**
	 * The main {@link TextView}
	 */
	private TextView messageText;
	/**
	 * The {@link Dialog}'s title {@link TextView}
	 */
	private TextView titleText;
	/**
	 * The {@link Dialog}'s title {@link ImageView}
	 */
	private ImageView titleIcon;
	/**
	 * The {@link Dialog}'s {@link EditText} field
	 */
	private EditText editText;
	/**
	 * The {@link Dialog}'s checkbox
	 */
	private CheckBox checkBox;
	
	/**
	 * The {@link Dialog}'s buttons
	 */
	private Button positiveButton, neutralButton, negativeButton;
	
	/**
	 * The {@link Dialog}'s {@link ProgressBar}
	 */
	private ProgressBar progressBar;
	
	/**
	 * Create a new instance of SimpleDialog with the specified context.
	 * It is expected that you will call create() or show() later on to generate the dialog.
	 * 
	 * @param context <b>(Context)</b> to create the dialog
	 */
	public SimpleDialog(Context context) {
		// DialogTheme.DEFAULT_THEME is passed straight to the Dialog constructor in create().
		this(context, DialogTheme.DEFAULT_THEME);
	}

	/**
	 * Create a new instance of SimpleDialog with the specified context and theme.
	 * It is expected that you will call create() or show() later on to generate the dialog.
	 * 
	 * @param context <b>(Context)</b> to create the dialog
	 * @param dialogTheme <b>(int)</b> to create the dialog
	 */
	public SimpleDialog(Context context, int dialogTheme) {
		mContext = context;
		mDialogTheme = dialogTheme;
	}
	
	/**
	 * Initiate all custom fields and apply them to their assigned views
	 */
	private void init() {
		setBackgroundImage();
		setButtonBackground();
		// The main font is applied before the title font so that a separate title font set with
		// setFonts overrides the main font on the title only.
		setMainFont();
		setTitleFont();
		setTitleIcon(dialogIcon);
		setTitleText(dialogTitle);
		setTitleProgress(showProgress);
		setDialogMessage(dialogMessage);
		setDialogEditText();
		setCheckBox();
		setBaseContent();
		// The button panel must be set up after the button backgrounds and fonts are applied,
		// because all of these work on the same three Button views.
		setupButtons();
		setKeyListener();
		setCancelListener();
		setOnDismissListener();
	}
	
	/**
	 * @return <b>(Dialog)</b> after all customs have been applied
	 */
	public Dialog create() {
		// Each call builds a new Dialog and replaces mDialog, so create() or show() twice leaves
		// the first dialog unreachable through getDialog() and dismiss().
		mDialog = new Dialog(mContext, mDialogTheme);
		// Android requires window features to be requested before content is set, so this must
		// stay above setContentView.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(ResourceLayouts.simple_dialog);
		mDialog.setCancelable(isCancelable);
		mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		
		// These lookups must come after setContentView and before init(), because nearly every
		// apply method in init() uses these fields without a null check.
		titleIcon = (ImageView) mDialog.findViewById(ResourceIds.title_icon);
		titleText = (TextView) mDialog.findViewById(ResourceIds.title_text);
		progressBar = (ProgressBar) mDialog.findViewById(ResourceIds.title_progress);
		messageText = (TextView) mDialog.findViewById(ResourceIds.message_text);
		positiveButton = (Button) mDialog.findViewById(ResourceIds.positive_button);
		neutralButton = (Button) mDialog.findViewById(ResourceIds.neutral_button);
		negativeButton = (Button) mDialog.findViewById(ResourceIds.negative_button);
		checkBox = (CheckBox) mDialog.findViewById(ResourceIds.dialog_checkbox);
		
		init();
		
		return mDialog;
	}

	/**
	 * Dismiss this Dialog
	 */
	public void dismiss() {
		// Before the first create() there is no dialog, and this does nothing.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	/**
	 * @return <b>(Dialog)</b> {@link SimpleDialog}'s {@link Dialog}
	 */
	public Dialog getDialog() {
		return mDialog;
	}

	/**
	 * Set the custom {@link Drawable} for the {@link Dialog}'s background
	 */
	public void setBackgroundImage() {
		// A Drawable set with setDialogBackground(Drawable) wins over a resource id. -1 means no
		// resource was given, and the window keeps its theme background.
		if (backgroundImage != null) {
			((ViewGroup) mDialog.findViewById(android.R.id.content).getRootView())
					.setBackgroundDrawable(backgroundImage);
		} else if (backgroundResource != -1) {
			((ViewGroup) mDialog.findViewById(android.R.id.content).getRootView())
					.setBackgroundResource(backgroundResource);
		}
	}
	
	/**
	 * @param baseContent <b>(View)</b> to be set
	 * @return <b>(SimpleDialog)</b> with this {@link View} set
	 */
	public SimpleDialog setBaseContent(View baseContent) {
		this.baseContent = baseContent;
		return this;
	}

	/**
	 * Set a custom {@link View} for the {@link Dialog} between the message text and the buttons
	 */
	public void setBaseContent() {
		if (baseContent != null) {
			LinearLayout baseContentHolder = (LinearLayout) mDialog.findViewById(ResourceIds.base_content);
			// This clears whatever the layout placed in the holder, so the custom view is the only
			// child shown there.
			baseContentHolder.removeAllViews();
			// A View can have only one parent, and addView throws IllegalStateException otherwise.
			// So the same baseContent cannot go into a second dialog from this builder while the
			// first still holds it.
			baseContentHolder.addView(baseContent);
		}
	}
	
	/**
	 * @param buttonBackground <b>(int)</b> backgroundResource
	 * @return <b>(SimpleDialog)</b> with the button backgroundResource set
	 */
	public SimpleDialog setButtonBackground(int buttonBackground) {
		this.buttonBackground = buttonBackground;
		return this;
	}

	/**
	 * Set the {@link Dialog} buttons backgrounds, if applicable
	 */
	public void setButtonBackground() {
		// -1 means unset. When it is set, one resource id goes to all three buttons, hidden ones
		// included.
		if (buttonBackground != -1) {
			positiveButton.setBackgroundResource(buttonBackground);
			neutralButton.setBackgroundResource(buttonBackground);
			negativeButton.setBackgroundResource(buttonBackground);
		}
	}
	
	/**
	 * Add a {@link OnCancelListener} if one was set using
	 * {@link #setOnCancelListener(OnCancelListener)}
	 */
	public void setCancelListener() {
		// A null listener leaves the dialog's own listener unset rather than clearing it.
		if (onCancelListener != null) {
			mDialog.setOnCancelListener(onCancelListener);
		}
	}
	
	/**
	 * Set cancelable
	 * 
	 * @param isCancelable <b>(boolean)</b> if can be canceled
	 * @return <b>(SimpleDialog)</b> with cancelable setting applied
	 */
	public SimpleDialog setCancelable(boolean isCancelable) {
		// Read only in create(), so a change after create() affects only the next dialog built.
		this.isCancelable = isCancelable;
		return this;
	}
	
	/**
	 * Set canceledOnTouchOutside
	 * 
	 * @param canceledOnTouchOutside <b>(boolean)</b> if can be canceled
	 * @return <b>(SimpleDialog)</b> with canceledOnTouchOutside setting applied
	 */
	public SimpleDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		// Read only in create(), and defaults to false, so touching outside does not cancel unless
		// this is set.
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		return this;
	}
	
	/**
	 * Set the text, checked state, and check listener for the checkbox
	 * 
	 * @param resId <b>(int)</b> string resource
	 * @param checked <b>(boolean)</b> initial true or false
	 * @param checkChangeListener {@link OnCheckedChangeListener}
	 * @return <b>(SimpleDialog)</b> with the checkbox set
	 */
	public SimpleDialog setCheckBox(int resId, boolean checked,
			OnCheckedChangeListener checkChangeListener) {
		// The string is resolved at call time. A later call to either overload replaces the text,
		// state and listener together.
		checkBoxText = mContext.getString(resId);
		this.checked = checked;
		this.checkChangeListener = checkChangeListener;
		return this;
	}
	
	/**
	 * Set the text, checked state, and check listener for the checkbox
	 * 
	 * @param text <b>(String)</b> to set
	 * @param checked <b>(boolean)</b> initial true or false
	 * @param checkChangeListener {@link OnCheckedChangeListener}
	 * @return <b>(SimpleDialog)</b> with the checkbox set
	 */
	public SimpleDialog setCheckBox(String text, boolean checked,
			OnCheckedChangeListener checkChangeListener) {
		checkBoxText = text;
		this.checked = checked;
		this.checkChangeListener = checkChangeListener;
		return this;
	}
	
	/**
	 * Set the initial state of the CheckBox if available
	 */
	public void setCheckBox() {
		// A null text hides the checkbox. The checked state and listener are applied only when
		// text was set.
		if (checkBoxText == null) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setText(checkBoxText);
			checkBox.setChecked(checked);
			// The listener is attached after setChecked, so setting the initial state does not
			// fire it.
			checkBox.setOnCheckedChangeListener(checkChangeListener);
		}
	}
	
	/**
	 * Set the {@link Drawable} resource for the {@link Dialog}'s background
	 * 
	 * @param resId <b>(int)</b> to set
	 * @return <b>(SimpleDialog)</b> with the background resource set
	 */
	public SimpleDialog setDialogBackground(int resId) {
		backgroundResource = resId;
		return this;
	}
	
	/**
	 * Set the {@link Drawable} for the {@link Dialog}'s background
	 * 
	 * @param background <b>(Drawable)</b> to set
	 * @return <b>(SimpleDialog)</b> with the background set
	 */
	public SimpleDialog setDialogBackground(Drawable background) {
		backgroundImage = background;
		return this;
	}

	/**
	 * Set the visibility, attach a TextWatcher, and set a hint, if available,
	 * to the EditText if an {@link EditText} was set
	 */
	public void setDialogEditText() {
		// The EditText is looked up here rather than in create(), and it is shown only when text
		// was given, even an empty string.
		editText = (EditText) mDialog.findViewById(ResourceIds.dialog_edit_text);
		if (editTextText != null) {
			editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			// Allows the field to wrap across several lines.
			editText.setSingleLine(false);
			editText.setVisibility(View.VISIBLE);
			editText.setText(editTextText);
			// The hint defaults to "" and is skipped only if null was passed through the
			// three-argument setEditText.
			if (editTextHint != null) {
				editText.setHint(editTextHint);
			}
			if (mTextWatcher != null) {
				// Each create() inflates a fresh layout, so the watcher is added once per dialog
				// view.
				editText.addTextChangedListener(mTextWatcher);
			}
		} else {
			editText.setVisibility(View.GONE);
		}
	}

	/**
	 * Set the {@link TextView} visibility and text if available
	 * 
	 * @param message <b>(String)</b> to set
	 */
	public void setDialogMessage(String message) {
		// A null message hides the message view. A non-null message only sets the text and leaves
		// visibility as the layout has it.
		if (message != null) {
			messageText.setText(message);
		} else {
			messageText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Set an EditText
	 * 
	 * @param text <b>(String)</b> to display in the editText
	 * @return <b>(SimpleDialog)</b> with EditText set
	 */
	public SimpleDialog setEditText(String text) {
		editTextText = text;
		return this;
	}
	
	/**
	 * Set an EditText
	 * 
	 * @param text <b>(String)</b> to display in the editText
	 * @param watcher the {@link TextWatcher}
	 * @return <b>(SimpleDialog)</b> with EditText set
	 */
	public SimpleDialog setEditText(String text, TextWatcher watcher) {
		editTextText = text;
		mTextWatcher = watcher;
		return this;
	}
	
	/**
	 * Set an EditText
	 * 
	 * @param text <b>(String)</b> to display in the editText
	 * @param hint <b>(String)</b> to be used as hint if text is not null else can be null
	 * @param watcher the {@link TextWatcher} if text is not null else can be null
	 * @return <b>(SimpleDialog)</b> with EditText set
	 */
	public SimpleDialog setEditText(String text, String hint, TextWatcher watcher) {
		editTextText = text;
		editTextHint = hint;
		mTextWatcher = watcher;
		return this;
	}
	
	/**
	 * Set a custom font for the entire dialog
	 * 
	 * @param font <b>(Typeface)</b> to set
	 * @return <b>(SimpleDialog)</b> with the font set
	 */
	public SimpleDialog setFont(Typeface font) {
		// One typeface for both fields. setMainFont then applies it to the title as well as the
		// message and buttons.
		titleFont = font;
		mainFont = font;
		return this;
	}

	/**
	 * Set font(s) for the dialog
	 * 
	 * @param titleFont <b>(Typeface)</b> to set for the title
	 * @param mainFont <b>(Typeface)</b> to set for the rest
	 * @return <b>(SimpleDialog)</b> with the fonts set
	 */
	public SimpleDialog setFonts(Typeface titleFont, Typeface mainFont) {
		this.titleFont = titleFont;
		this.mainFont = mainFont;
		return this;
	}

	/**
	 * Set the {@link Dialog}'s title {@link Drawable} resource
	 * 
	 * @param resId <b>(int)</b> to set
	 * @return <b>(SimpleDialog)</b> with the icon set
	 */
	public SimpleDialog setIcon(int resId) {
		// The resource is resolved now with mContext, not when the dialog is built.
		dialogIcon = mContext.getResources().getDrawable(resId);
		return this;
	}
	
	/**
	 * Set the {@link Dialog}'s title icon
	 * 
	 * @param icon <b>(Drawable)</b> to set
	 * @return <b>(SimpleDialog)</b> with the icon set
	 */
	public SimpleDialog setIcon(Drawable icon) {
		dialogIcon = icon;
		return this;
	}

	/**
	 * Add an {@link OnKeyListener} if one was set using
	 * {@link #setOnKeyListener(OnKeyListener)}
	 */
	public void setKeyListener() {
		if (onKeyListener != null) {
			mDialog.setOnKeyListener(onKeyListener);
		}
	}

	/**
	 * Apply custom main font if available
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
	 * Set the {@link Dialog}'s message
	 * 
	 * @param resId <b>(int)</b> to set
	 * @return <b>(SimpleDialog)</b> with the message set
	 */
	public SimpleDialog setMessage(int resId) {
		dialogMessage = mContext.getString(resId);
		return this;
	}
	
	/**
	 * Set the {@link Dialog}'s message
	 * 
	 * @param message <b>(String)</b> to set
	 * @return <b>(SimpleDialog)</b> with the message set
	 */
	public SimpleDialog setMessage(String message) {
		dialogMessage = message;
		return this;
	}
	
	/**
	 * Sets the negative button listener
	 * 
	 * @param stringResId <b>(int)</b> string resource
	 * @param negativeButtonClickListener {@link OnClickListener}
	 * @return <b>(SimpleDialog)</b> with the negative button set
	 */
	public SimpleDialog setNegativeButton(int stringResId,
			OnClickListener negativeButtonClickListener) {
		negativeButtonText = mContext.getString(stringResId);
		this.negativeButtonClickListener = negativeButtonClickListener;
		return this;
	}
	
	/**
	 * Sets the negative button listener
	 * 
	 * @param text <b>(String)</b> to display on button
	 * @param negativeButtonClickListener {@link OnClickListener}
	 * @return <b>(SimpleDialog)</b> with the negative button set
	 */
	public SimpleDialog setNegativeButton(String text,
			OnClickListener negativeButtonClickListener) {
		negativeButtonText = text;
		this.negativeButtonClickListener = negativeButtonClickListener;
		return this;
	}
	
	/**
	 * Set the {@link Dialog}'s negative button text
	 * 
	 * @param stringId <b>(String)</b> to set
	 */
	public void setNegativeButtonText(String stringId) {
		// This writes straight to the view, so it works only after create(). Before that
		// negativeButton is null.
		negativeButton.setText(stringId);
	}

	/**
	 * Sets the neutral button listener
	 * 
	 * @param stringResId <b>(int)</b> string resource
	 * @param neutralButtonClickListener {@link OnClickListener}
	 * @return <b>(SimpleDialog)</b> with the neutral button set
	 */
	public SimpleDialog setNeutralButton(int stringResId,
			OnClickListener neutralButtonClickListener) {
		neutralButtonText = mContext.getString(stringResId);
		this.neutralButtonClickListener = neutralButtonClickListener;
		return this;
	}
	
	/**
	 * Sets the neutral button listener
	 * 
	 * @param text <b>(String)</b> to display on button
	 * @param neutralButtonClickListener {@link OnClickListener}
	 * @return <b>(SimpleDialog)</b> with the neutral button set
	 */
	public SimpleDialog setNeutralButton(String text,
			OnClickListener neutralButtonClickListener) {
		neutralButtonText = text;
		this.neutralButtonClickListener = neutralButtonClickListener;
		return this;
	}
	
	/**
	 * Set the {@link Dialog}'s neutral button text
	 * 
	 * @param text <b>(String)</b> to set
	 */
	public void setNeutralButtonText(String text) {
		// Works only after create(), because neutralButton is assigned there.
		neutralButton.setText(text);
	}
	
	/**
	 * Sets the OnCancelListener to be called when the dialog is canceled.
	 * 
	 * This is differentiated from onDismiss(). Every canceled dialog is also dismissed,
	 * but not every dismissed dialog is canceled.
	 * 
	 * @param onCancelListener the {@link OnCancelListener} to attach
	 * @return <b>(SimpleDialog)</b> with the OnCancelListener set
	 */
	public SimpleDialog setOnCancelListener(OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
		return this;
	}
	
	/**
	 * Sets the OnDismissListener to be called when the dialog is dismissed.
	 * 
	 * @param onDismissListener the {@link OnDismissListener} to attach
	 * @return <b>(SimpleDialog)</b> with the OnDismissListener set
	 */
	public SimpleDialog setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
		return this;
	}
	
	/**
	 * Add an {@link OnDismissListener} if one was set using
	 * {@link #setOnDismissListener(OnDismissListener)}
	 */
	public void setOnDismissListener() {
		if (onDismissListener != null) {
			mDialog.setOnDismissListener(onDismissListener);
		}
	}
	
	/**
	 * Sets the OnKeyListener to be called when the dialog detects a Key event.
	 * 
	 * @param onKeyListener the {@link OnKeyListener} to attach
	 * @return <b>(SimpleDialog)</b> with the OnKeyListener set
	 */
	public SimpleDialog setOnKeyListener(OnKeyListener onKeyListener) {
		this.onKeyListener = onKeyListener;
		return this;
	}

	/**
	 * Sets the positive button listener
	 * 
	 * @param stringResId <b>(int)</b> string resource
	 * @param positiveButtonClickListener {@link OnClickListener}
	 * @return <b>(SimpleDialog)</b> with the positive button set
	 */
	public SimpleDialog setPositiveButton(int stringResId,
			OnClickListener positiveButtonClickListener) {
		positiveButtonText = mContext.getString(stringResId);
		this.positiveButtonClickListener = positiveButtonClickListener;
		return this;
	}
	
	/**
	 * Sets the positive button listener
	 * 
	 * @param text <b>(String)</b> to display on button
	 * @param positiveButtonClickListener {@link OnClickListener}
	 * @return <b>(SimpleDialog)</b> with the positive button set
	 */
	public SimpleDialog setPositiveButton(String text,
			OnClickListener positiveButtonClickListener) {
		positiveButtonText = text;
		this.positiveButtonClickListener = positiveButtonClickListener;
		return this;
	}

	/**
	 * Set the {@link Dialog}'s positive button text
	 * 
	 * @param stringId <b>(String)</b> to set
	 */
	public void setPositiveButtonText(String stringId) {
		// Works only after create(), because positiveButton is assigned there.
		positiveButton.setText(stringId);
	}
	
	/**
	 * Set the {@link Dialog}'s title text
	 * 
	 * @param resId <b>(int)</b> to set
	 * @return <b>(SimpleDialog)</b> with the title set
	 */
	public SimpleDialog setTitle(int resId) {
		dialogTitle = mContext.getString(resId);
		return this;
	}
	
	/**
	 * Set the {@link Dialog}'s title text
	 * 
	 * @param title <b>(String)</b> to set
	 */
	public SimpleDialog setTitle(String title) {
		dialogTitle = title;
		return this;
	}

	/**
	 * Apply custom title font if available
	 */
	public void setTitleFont() {
		if (titleFont != null) {
			titleText.setTypeface(titleFont);
		}
	}

	/**
	 * Set the {@link Dialog}'s title icon, or hide it if there is none
	 * 
	 * @param icon <b>(Drawable)</b> to set
	 */
	public void setTitleIcon(Drawable icon) {
		// A null icon hides the image view. A non-null icon is set without changing its
		// visibility.
		if (icon != null) {
			titleIcon.setImageDrawable(icon);
		} else {
			titleIcon.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Set if the {@link Dialog} contains a {@link ProgressBar}
	 * 
	 * @param progress <b>(boolean)</b> true to show progress else hide the {@link ProgressBar}
	 */
	public void setTitleProgress(boolean progress) {
		// Unlike the icon and message, this sets visibility both ways, so the layout's default
		// state does not matter.
		progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Set the {@link Dialog}'s title {@link TextView} text
	 * 
	 * @param title <b>(String)</b> to set
	 */
	public void setTitleText(String title) {
		if (title != null) {
			titleText.setText(title);
		} else {
			titleText.setText("");
		}
	}

	/**
	 * Set the text and listeners of the buttons that have text, hide the
	 * others, and hide the button panel views that the number of visible
	 * buttons does not need.
	 */
	public void setupButtons() {
		// Counts the buttons that have text. A button counts even if its listener is null.
		int visibleButtons = 0;
		if (positiveButtonText != null) {
			visibleButtons++;
			setPositiveButtonText(positiveButtonText);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click is only forwarded with mDialog and BUTTON_POSITIVE. Nothing here
					// dismisses the dialog, so the listener must close it if it should.
					if (positiveButtonClickListener != null)
						positiveButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
		} else {
			positiveButton.setVisibility(View.GONE);
		}
		if (neutralButtonText != null) {
			visibleButtons++;
			setNeutralButtonText(neutralButtonText);
			neutralButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Forwarded with BUTTON_NEUTRAL. As with the other buttons, the dialog stays
					// open unless the listener dismisses it.
					if (neutralButtonClickListener != null)
						neutralButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
				}
			});
		} else {
			neutralButton.setVisibility(View.GONE);
		}
		if (negativeButtonText != null) {
			visibleButtons++;
			setNegativeButtonText(negativeButtonText);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Forwarded with BUTTON_NEGATIVE. The dialog stays open unless the listener
					// dismisses it.
					if (negativeButtonClickListener != null)
						negativeButtonClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
		} else {
			negativeButton.setVisibility(View.GONE);
		}
		// The dividers sit between visible buttons. With 3 visible both stay, with 2 only the
		// first stays, and with 1 neither stays. With 0 the whole panel is hidden as well.
		if (visibleButtons == 0) {
			mDialog.findViewById(ResourceIds.button_panel).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.first_button_divider).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		} else if (visibleButtons == 1) {
			mDialog.findViewById(ResourceIds.first_button_divider).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		} else if (visibleButtons == 2) {
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Apply custom settings and then show the {@link Dialog}
	 */
	public void show() {
		// Builds a new dialog every call, so each show() applies the current settings to fresh
		// views.
		create().show();
	}
	
	/**
	 * Show the {@link ProgressBar} when the dialog is created
	 * 
	 * @param progress <b>(boolean)</b> true to show the ProgressBar else false
	 * @return <b>(SimpleDialog)</b> with the ProgressBar set
	 */
	public SimpleDialog showProgressBar(boolean progress) {
		showProgress = progress;
		return this;
	}

}
