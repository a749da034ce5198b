/*
 * Collects dialog settings through chainable setters that only store values in fields, then builds
 * a fresh Dialog from a fixed layout when create() or show() runs. create() looks up the layout's
 * views into fields and calls init(), which applies each stored setting to those views in a fixed
 * order. The void apply methods such as setCheckBox() or setupButtons() therefore depend on
 * create() having run first. List content lives in mListItems as maps keyed by strings such as
 * "title", "icon", "summary", "text" and "checked", and the chosen ListType picks the adapter in
 * setupListView(). Item and button clicks are forwarded to the stored DialogInterface listeners
 * together with the current mDialog.
 */
package com.valdaza.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdaza.res.Id;
import com.valdaza.res.Layout;
import com.valdaza.dialogs.adapter.IconicListAdapter;
import com.valdaza.dialogs.adapter.MultiChoiceListAdapter;
import com.valdaza.dialogs.adapter.SingleChoiceListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds a dialog with a title, a message, a list or grid of items, a check box
 * and up to three buttons.
 * Ordering of the setter calls is not important.
 */
public class ListDialog {
	
	/**
	 * Used for setting items of a dialog.
	 * 
	 * List - a container that can be used to hold a list of ListItems.<br/>
	 * Grid - a container that can be used to hold a grid of ListItems.
	 * 
	 */
	public enum ListStyle {
		/**
		 * setDialogListStyle() shows the view matching the chosen constant and sets the other one
		 * to GONE.
		 */
		Grid, List
	}
	
	/**
	 * Used for setting type of items to a dialog.
	 * 
	 * Simple_List - Lists only text sequentially.<br/>
	 * Iconic_List - Lists an Icon and text sequentially.<br/>
	 * Detailed_Iconic_List - Lists an Icon and text in a structured format sequentially.<br/>
	 * Multi_Choice_List - Lists checkable items which can be toggled by the user, sequentially.<br/>
	 * Single_Choice_List - Lists items with an option to check any of the items but only to one at a time.
	 * 
	 */
	public enum ListType {
		/**
		 * setupListView() maps the three text and icon types to one shared adapter, gives each
		 * choice type its own adapter, and hides both the list and the grid for No_List.
		 */
		Detailed_Iconic_List, Iconic_List, Simple_List, Multi_Choice_List, Single_Choice_List, No_List
	}
	
	/**
	 * Used to build the Dialog and adapters, and to resolve string and drawable IDs at once in the
	 * int-taking setters, so those setters read resources when called, not at create().
	 */
	private Context mContext;
	/**
	 * Passed to the Dialog constructor in create().
	 */
	private int mDialogTheme;
	/**
	 * Null until create() runs, and replaced by a new Dialog on every create() or show(), so
	 * dismiss() and getDialog() only ever refer to the latest one.
	 */
	Dialog mDialog;
	private String dialogTitle;
	private String dialogMessage;
	private String positiveButtonText;
	private String neutralButtonText;
	private String negativeButtonText;
	/**
	 * A null text is what hides the check box in setCheckBox(); there is no separate visibility
	 * flag.
	 */
	private String checkBoxText;
	private boolean showProgress;
	/**
	 * Cancelable by default, while canceledOnTouchOutside starts false unless set.
	 */
	private boolean isCancelable = true;
	private boolean canceledOnTouchOutside;
	private boolean checked;
	private Drawable dialogIcon;
	private Drawable backgroundImage;
	/**
	 * -1 marks "not set", which leaves the buttons' layout backgrounds untouched.
	 */
	private int buttonBackground = -1;
	/**
	 * -1 marks "not set"; backgroundImage takes precedence over this ID when both are given.
	 */
	private int backgroundResource = -1;
	private DialogInterface.OnKeyListener onKeyListener;
	private DialogInterface.OnCancelListener onCancelListener;
	private CompoundButton.OnCheckedChangeListener checkChangeListener;
	private Typeface titleFont;
	private Typeface mainFont;
	/**
	 * Defaults give a vertical list, but with No_List nothing is shown until items or a type are
	 * set.
	 */
	private ListStyle mListStyle = ListStyle.List;
	private ListType mListType = ListType.No_List;
	private IconicListAdapter mIconicListAdapter;
	SingleChoiceListAdapter mSingleChoiceListAdapter;
	MultiChoiceListAdapter mMultiChoiceListAdapter;
	/**
	 * Raw list of HashMap<String,Object> entries handed to whichever adapter setupListView()
	 * builds; the choice click handlers write the "checked" flag into these same maps and then
	 * call notifyDataSetChanged().
	 */
	List mListItems;
	/**
	 * Used by the simple, iconic and single-choice types; the multi-choice type reports through
	 * mOnMultiChoiceClickListener instead.
	 */
	DialogInterface.OnClickListener mOnItemClickListener;
	DialogInterface.OnMultiChoiceClickListener mOnMultiChoiceClickListener;
	DialogInterface.OnClickListener positiveButtonClickListener;
	DialogInterface.OnClickListener neutralButtonClickListener;
	DialogInterface.OnClickListener negativeButtonClickListener;
	
	/**
	 * Views found in create(); they are null before that, which is why every void apply method
	 * below needs create() to have run.
	 */
	private ImageView titleIcon;
	private TextView titleText;
	private ProgressBar progressBar;
	private TextView messageText;
	private Button positiveButton;
	private Button neutralButton;
	private Button negativeButton;
	private CheckBox checkBox;
	private ListView listView;
	private GridView gridView;
	
	
	/**
	 * Constructor used to create a new ListDialog object.
	 * 
	 * @param context
	 *            The Context in which the Dialog will be displayed and in which the Themes and styles are located.
	 *            
	 * @category Dialogue
	 *                   
	 */
	public ListDialog(Context context) {
		// Delegates with DialogTheme.DEFAULT_THEME as the theme.
		this(context, DialogTheme.DEFAULT_THEME);
	}
	
	/**
	 * Constructor used to create a themed ListDialog object.
	 * 
	 * @param context
	 *            The Context in which the Dialog will be displayed and in which the Themes and styles are located.
	 * @param theme
	 *            The theme resource used for the Dialog.
	 *            
	 * @category Dialogue
	 *                   
	 */
	public ListDialog(Context context, int theme) {
		// Only stores the arguments; no views or Dialog exist until create().
		mContext = context;
		mDialogTheme = theme;
	}
	
	/**
	 * Order matters twice: setMainFont() runs before setTitleFont() so a separate title font
	 * overrides the main font on the title, and setDialogListStyle() runs before setupListView()
	 * so the No_List case can hide both views after the style has shown one.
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
		setDialogListStyle(mListStyle);
		setupListView();
		setCheckBox();
		setupButtons();
		setKeyListener();
		setCancelListener();
	}
	
	/**
	 * Create the dialog to show.
	 * 
	 * @return The dialog object created with this method.
	 * 
	 * @category Dialogue
	 *                    
	 */
	public Dialog create() {
		
		// Each call builds a new Dialog, so settings changed after one create() reach only the
		// next one.
		mDialog = new Dialog(mContext, mDialogTheme);
		// Android requires window features to be requested before setContentView(), so the
		// no-title request comes first; the layout supplies its own title row.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(Layout.list_dialog);
		mDialog.setCancelable(isCancelable);
		mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		
		// These lookups fill the view fields that init() and every apply method below write to.
		titleIcon = (ImageView) mDialog.findViewById(Id.dialog_icon);
		titleText = (TextView) mDialog.findViewById(Id.dialog_title);
		progressBar = (ProgressBar) mDialog.findViewById(Id.dialog_progress);
		messageText = (TextView) mDialog.findViewById(Id.dialog_message);
		positiveButton = (Button) mDialog.findViewById(Id.positive_button);
		neutralButton = (Button) mDialog.findViewById(Id.neutral_button);
		negativeButton = (Button) mDialog.findViewById(Id.negative_button);
		listView = (ListView) mDialog.findViewById(Id.dialog_list);
		gridView = (GridView) mDialog.findViewById(Id.dialog_grid);
		checkBox = (CheckBox) mDialog.findViewById(Id.dialog_checkbox);		
		
		init();
		
		return mDialog;
	}
	
	/**
	 * Does nothing before create(); afterwards dismisses only the Dialog from the most recent
	 * create().
	 */
	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
	}
	
	/**
	 * Returns the Dialog object that is being displayed on the screen.
	 * 
	 * @category Dialogue
	 *                        
	 */
	public Dialog getDialog() {
		// Returns null before create() or show() has run.
		return mDialog;
	}
	
	/**
	 * A Drawable from setDialogBackground(Drawable) wins over a resource ID; with neither, the
	 * theme's background stays. The background goes on the root of the view hierarchy holding the
	 * content, so it spans the whole dialog window.
	 */
	public void setBackgroundImage() {
		if (backgroundImage != null) {
			ViewGroup mMainLayout = (ViewGroup) mDialog.findViewById(android.R.id.content).getRootView();
			mMainLayout.setBackgroundDrawable(backgroundImage);
		} else if (backgroundResource != -1) {
			ViewGroup mMainLayout = (ViewGroup) mDialog.findViewById(android.R.id.content).getRootView();
			mMainLayout.setBackgroundResource(backgroundResource);
		}
	}
	
	/**
	 * Sets the background resource of the dialog buttons.
	 * 
	 * @param buttonBackground
	 *            The drawable ID used for the positive, neutral and negative buttons.
	 * @category Dialogue
	 * @category Drawable
	 *                   
	 */
	public ListDialog setButtonBackground(int buttonBackground) {
		// Only stores the ID; setButtonBackground() with no arguments applies it during create().
		this.buttonBackground = buttonBackground;
		return this;
	}
	
	/**
	 * The same resource goes on all three buttons, including any that setupButtons() later hides.
	 */
	public void setButtonBackground() {
		if (buttonBackground != -1) {
			positiveButton.setBackgroundResource(buttonBackground);
			neutralButton.setBackgroundResource(buttonBackground);
			negativeButton.setBackgroundResource(buttonBackground);
		}
	}
	
	/**
	 * A null listener leaves the new Dialog without a cancel listener.
	 */
	public void setCancelListener() {
		if (onCancelListener != null) {
			mDialog.setOnCancelListener(onCancelListener);
		}
	}
	
	/**
	 * Applied in create() through Dialog.setCancelable().
	 */
	public ListDialog setCancelable(boolean cancelable) {
		this.isCancelable = cancelable;
		return this;
	}
	
	public ListDialog setCanceledOnTouchOutside(boolean touchOutside) {
		this.canceledOnTouchOutside = touchOutside;
		return this;
	}
	
	/**
	 * The string is resolved immediately through mContext, so the ID must be valid at call time.
	 */
	public ListDialog setCheckBox(int resId, boolean checked, CompoundButton.OnCheckedChangeListener checkChangeListener) {
		return setCheckBox(mContext.getString(resId), checked, checkChangeListener);
	}
	
	public ListDialog setCheckBox(String text, boolean checked, CompoundButton.OnCheckedChangeListener checkChangeListener) {
		this.checkBoxText = text;
		this.checked = checked;
		this.checkChangeListener = checkChangeListener;
		return this;
	}
	
	/**
	 * setChecked() runs before the listener is attached, so restoring the stored state does not
	 * call checkChangeListener.
	 */
	public void setCheckBox() {
		if (checkBoxText == null) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setText(checkBoxText);
			checkBox.setChecked(checked);
			checkBox.setOnCheckedChangeListener(checkChangeListener);
		}
	}
	
	/**
	 * Sets the Background resource of the dialog through ID.
	 * 
	 * @param resId
	 *            Define the drawable ID to be used for the head, body and footer of the dialog.     
	 *      
	 * @category Drawable
	 * @category Dialogue
	 *                  
	 */
	public ListDialog setDialogBackground(int resId) {
		// Ignored whenever a Drawable background has also been set.
		this.backgroundResource = resId;
		return this;
	}
	
	/**
	 * Sets the background of the dialog through a Drawable object.
	 * 
	 * @param drawable
	 *            Define the Drawable object to be used for the head, body and footer of the dialog.     
	 *          
	 * @category Drawable
	 * @category Dialogue
	 *                   
	 */
	public ListDialog setDialogBackground(Drawable drawable) {
		// Takes precedence over any resource ID given to the other overload.
		this.backgroundImage = drawable;
		return this;
	}
	
	/**
	 * Both constants are handled, so one view is always visible and the other GONE after this
	 * call.
	 */
	public void setDialogListStyle(ListStyle style) {
		switch (style) {
		case List:
			listView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			break;
		case Grid:
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * A non-null message only sets the text; a null message hides the message view entirely.
	 */
	public void setDialogMessage(String message) {
		if (message != null) {
			messageText.setText(message);
		} else
			messageText.setVisibility(View.GONE);
	}
	
	/**
	 * The same typeface is used for the title and for the main text, so setTitleFont() has no
	 * visible extra effect.
	 */
	public ListDialog setFont(Typeface typeface) {
		titleFont = typeface;
		mainFont = typeface;
		return this;
	}
	
	/**
	 * Either argument may be null; a null font leaves the matching views on their layout typeface.
	 */
	public ListDialog setFonts(Typeface titleFont, Typeface mainFont) {
		this.titleFont = titleFont;
		this.mainFont = mainFont;
		return this;
	}
	
	public ListDialog setIcon(int resId) {
		// The drawable is loaded now, through the context's resources, not when the dialog is
		// created.
		return setIcon(mContext.getResources().getDrawable(resId));
	}
	
	public ListDialog setIcon(Drawable drawable) {
		this.dialogIcon = drawable;
		return this;
	}
	
	public void setKeyListener() {
		if (onKeyListener != null) {
			mDialog.setOnKeyListener(onKeyListener);
		}
	}
	
	/**
	 * Keeps the caller's list by reference and always marks the type Iconic_List, whatever keys
	 * the maps hold.
	 */
	public ListDialog setListItems(List listItems, OnClickListener listener) {
		mListType = ListType.Iconic_List;
		mOnItemClickListener = listener;
		mListItems = listItems;
		return this;
	}
	
	/**
	 * Each title becomes a map with only a "title" entry, so the shared adapter gets no icon for
	 * these rows.
	 */
	public ListDialog setListItems(String[] titles, OnClickListener listener) {
		mListType = ListType.Simple_List;
		mOnItemClickListener = listener;
		mListItems = new ArrayList();
		for (String title : titles) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", title);
			mListItems.add(item);
		}
		return this;
	}
	
	/**
	 * resIds is indexed by the positions in titles, so it needs at least titles.length entries;
	 * for example, 3 titles with 2 IDs throw ArrayIndexOutOfBoundsException at i = 2. Icons are
	 * stored as Integer IDs under "icon".
	 */
	public ListDialog setListItems(String[] titles, int[] resIds, OnClickListener listener) {
		mListType = ListType.Iconic_List;
		mOnItemClickListener = listener;
		mListItems = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			int icon = resIds[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", title);
			item.put("icon", icon);
			mListItems.add(item);
		}
		return this;
	}
	
	/**
	 * Same as the icon overload plus a "summary" entry, and summaries must also have at least
	 * titles.length entries.
	 */
	public ListDialog setListItems(String[] titles, int[] resIds, String[] summaries, OnClickListener listener) {
		mListType = ListType.Detailed_Iconic_List;
		mOnItemClickListener = listener;
		mListItems = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			int icon = resIds[i];
			String summary = summaries[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", title);
			item.put("icon", icon);
			item.put("summary", summary);
			mListItems.add(item);
		}
		return this;
	}
	
	/**
	 * Stores Drawable objects under the same "icon" key that the resource-ID overloads fill with
	 * Integer values.
	 */
	public ListDialog setListItems(String[] titles, Drawable[] drawableIcons, OnClickListener listener) {
		mListType = ListType.Iconic_List;
		mOnItemClickListener = listener;
		mListItems = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			Drawable icon = drawableIcons[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", title);
			item.put("icon", icon);
			mListItems.add(item);
		}
		return this;
	}
	
	/**
	 * Drawable counterpart of the detailed overload, with the same length requirement on both
	 * arrays.
	 */
	public ListDialog setListItems(String[] titles, Drawable[] drawableIcons, String[] summaries, OnClickListener listener) {
		mListType = ListType.Detailed_Iconic_List;
		mOnItemClickListener = listener;
		mListItems = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			Drawable icon = drawableIcons[i];
			String summary = summaries[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", title);
			item.put("icon", icon);
			item.put("summary", summary);
			mListItems.add(item);
		}
		return this;
	}

	public ListDialog setListStyle(ListStyle style) {
		mListStyle = style;
		return this;
	}
	
	/**
	 * Each item setter also overwrites mListType, so whichever of setListType() and the item
	 * setters is called last decides the type.
	 */
	public ListDialog setListType(ListType type) {
		mListType = type;
		return this;
	}
	
	/**
	 * Covers the title, message and three buttons; the check box and list rows keep their own
	 * typefaces.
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
	
	public ListDialog setMessage(int resId) {
		return setMessage(mContext.getString(resId));
	}
	
	public ListDialog setMessage(String message) {
		dialogMessage = message;
		return this;
	}
	
	/**
	 * Each map must hold a Boolean under "checked", because the click handler unboxes it; a
	 * missing value throws NullPointerException on the first click.
	 */
	public ListDialog setMultiChoiceItems(List listItems, OnMultiChoiceClickListener listener) {
		mListType = ListType.Multi_Choice_List;
		mOnMultiChoiceClickListener = listener;
		mListItems = listItems;
		return this;
	}
	
	/**
	 * Entries are keyed "text" and "checked", and listChecked needs at least listTexts.length
	 * values.
	 */
	public ListDialog setMultiChoiceItems(String[] listTexts, boolean[] listChecked, OnMultiChoiceClickListener listener) {
		mListType = ListType.Multi_Choice_List;
		mOnMultiChoiceClickListener = listener;
		mListItems = new ArrayList();
		for (int i = 0; i < listTexts.length; i++) {
			String text = listTexts[i];
			boolean checked = listChecked[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("text", text);
			item.put("checked", checked);
			mListItems.add(item);
		}
		return this;
	}
	
	public ListDialog setNegativeButton(int resId, OnClickListener listener) {
		return setNegativeButton(mContext.getString(resId), listener);
	}
	
	public ListDialog setNegativeButton(String text, OnClickListener listener) {
		this.negativeButtonText = text;
		this.negativeButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Writes straight to the view, so it only works after create() has found the button.
	 */
	public void setNegativeButtonText(String text) {
		negativeButton.setText(text);
	}
	
	public ListDialog setNeutralButton(int resId, OnClickListener listener) {
		return setNeutralButton(mContext.getString(resId), listener);
	}
	
	public ListDialog setNeutralButton(String text, OnClickListener listener) {
		this.neutralButtonText = text;
		this.neutralButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Writes straight to the view, so it only works after create() has found the button.
	 */
	public void setNeutralButtonText(String text) {
		neutralButton.setText(text);
	}
	
	public ListDialog setOnCancelListener(DialogInterface.OnCancelListener Listener) {
		this.onCancelListener = Listener;
		return this;
	}
	
	public ListDialog setOnKeyListener(DialogInterface.OnKeyListener Listener) {
		this.onKeyListener = Listener;
		return this;
	}
	
	public ListDialog setPositiveButton(int resId, OnClickListener listener) {
		return setPositiveButton(mContext.getString(resId), listener);
	}
	
	public ListDialog setPositiveButton(String text, OnClickListener listener) {
		this.positiveButtonText = text;
		this.positiveButtonClickListener = listener;
		return this;
	}
	
	/**
	 * Writes straight to the view, so it only works after create() has found the button.
	 */
	public void setPositiveButtonText(String text) {
		this.positiveButton.setText(text);
	}
	
	/**
	 * Rewrites "checked" in every caller-supplied map at call time, and each element must be a
	 * HashMap. A checkedId outside 0 to size-1, such as -1, leaves every entry unchecked.
	 */
	public ListDialog setSingleChoiceItems(List listItems, int checkedId, OnClickListener listener) {
		for (int i = 0; i < listItems.size(); i++) {
			HashMap<String, Object> item = (HashMap<String, Object>) listItems.get(i);
			if (i == checkedId)
				item.put("checked", true);
			else
				item.put("checked", false);
		}
		mListType = ListType.Single_Choice_List;
		mOnItemClickListener = listener;
		mListItems = listItems;
		return this;
	}
	
	/**
	 * For titles {"A","B","C"} and checkedId 1 the entries get checked false, true, false.
	 */
	public ListDialog setSingleChoiceItems(String[] titles, int checkedId, OnClickListener listener) {
		mListType = ListType.Single_Choice_List;
		mOnItemClickListener = listener;
		mListItems = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			boolean checked = (i == checkedId);
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("title", title);
			item.put("checked", checked);
			mListItems.add(item);
		}
		return this;
	}
	
	public ListDialog setTitle(int resId) {
		return setTitle(mContext.getString(resId));
	}
	
	public ListDialog setTitle(String title) {
		dialogTitle = title;
		return this;
	}
	
	/**
	 * Touches only the title; it runs after setMainFont() so it overrides the main font there.
	 */
	public void setTitleFont() {
		if (titleFont != null) {
			titleText.setTypeface(titleFont);
		}
	}
	
	/**
	 * With no icon the view is hidden rather than left empty.
	 */
	public void setTitleIcon(Drawable drawableIcon) {
		if (drawableIcon != null)
			titleIcon.setImageDrawable(drawableIcon);
		else
			titleIcon.setVisibility(View.GONE);
	}
	
	public void setTitleProgress(boolean showProgressBar) {
		if (showProgressBar) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}
	
	public void setTitleText(String title) {
		// A null title clears the title text.
		if (title != null)
			titleText.setText(title);
		else
			titleText.setText("");
	}
	
	/**
	 * Each button with non-null text is labelled, wired and counted, and one with null text is
	 * hidden. The count then decides which dividers and whether the whole bar are hidden.
	 */
	public void setupButtons() {
		
		int buttonCount = 0;
		
		if (positiveButtonText != null) {
			// Setting 1 matches incrementing from zero, because the positive button is checked
			// first.
			buttonCount = 1;
			setPositiveButtonText(positiveButtonText);
			// The click only forwards to the listener and never dismisses the dialog itself. With
			// no listener the button does nothing.
			positiveButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (positiveButtonClickListener != null)
						positiveButtonClickListener.onClick(mDialog, Dialog.BUTTON_POSITIVE);
				}
			});
		} else {
			positiveButton.setVisibility(View.GONE);
		}
		if (neutralButtonText != null) {
			buttonCount++;
			setNeutralButtonText(neutralButtonText);
			// Same forwarding as the positive button, with BUTTON_NEUTRAL as the which argument.
			neutralButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (neutralButtonClickListener != null)
						neutralButtonClickListener.onClick(mDialog, Dialog.BUTTON_NEUTRAL);
				}
			});
		} else {
			neutralButton.setVisibility(View.GONE);
		}
		if (negativeButtonText != null) {
			buttonCount++;
			setNegativeButtonText(negativeButtonText);
			// Same forwarding, with BUTTON_NEGATIVE as the which argument.
			negativeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (negativeButtonClickListener != null)
						negativeButtonClickListener.onClick(mDialog, Dialog.BUTTON_NEGATIVE);
				}
			});
		} else {
			negativeButton.setVisibility(View.GONE);
		}
		// Hide the button bar and the dividers that are not needed for the shown buttons
		if (buttonCount == 0) {
			mDialog.findViewById(Id.button_layout).setVisibility(View.GONE);
			mDialog.findViewById(Id.first_button_divider).setVisibility(View.GONE);
			mDialog.findViewById(Id.second_button_divider).setVisibility(View.GONE);
		} else if (buttonCount == 1) {
			mDialog.findViewById(Id.first_button_divider).setVisibility(View.GONE);
			mDialog.findViewById(Id.second_button_divider).setVisibility(View.GONE);
		} else if (buttonCount == 2) {
			// With two buttons only the second divider is hidden; with all three, no branch runs
			// and both dividers stay.
			mDialog.findViewById(Id.second_button_divider).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Each type attaches one adapter to both the list and the grid, so setDialogListStyle() only
	 * has to switch visibility. Every click handler reports the tapped position with mDialog.
	 */
	public void setupListView() {
		switch (mListType) {
		case Simple_List:
		case Iconic_List:
		case Detailed_Iconic_List:
			mIconicListAdapter = new IconicListAdapter(mContext);
			mIconicListAdapter.setListItems(mListItems);
			listView.setAdapter(mIconicListAdapter);
			listView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
					// A click needs a non-null mOnItemClickListener; index is the adapter
					// position, counting from 0.
					mOnItemClickListener.onClick(mDialog, index);
				}
			});
			gridView.setAdapter(mIconicListAdapter);
			gridView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
					mOnItemClickListener.onClick(mDialog, index);
				}
			});
			break;
		case Multi_Choice_List:
			mMultiChoiceListAdapter = new MultiChoiceListAdapter(mContext);
			mMultiChoiceListAdapter.setListItems(mListItems);
			listView.setAdapter(mMultiChoiceListAdapter);
			listView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
					// Toggles the stored flag before reporting it; for example, item 2 stored
					// false becomes true, the views refresh, and the listener receives (mDialog,
					// 2, true).
					HashMap<String, Object> item = (HashMap<String, Object>) mListItems.get(index);
					boolean checked = !(Boolean) item.get("checked");
					item.put("checked", checked);
					mMultiChoiceListAdapter.notifyDataSetChanged();
					mOnMultiChoiceClickListener.onClick(mDialog, index, checked);
				}
			});
			gridView.setAdapter(mMultiChoiceListAdapter);
			gridView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
					HashMap<String, Object> item = (HashMap<String, Object>) mListItems.get(index);
					boolean checked = !(Boolean) item.get("checked");
					item.put("checked", checked);
					mMultiChoiceListAdapter.notifyDataSetChanged();
					mOnMultiChoiceClickListener.onClick(mDialog, index, checked);
				}
			});
			break;
		case Single_Choice_List:
			mSingleChoiceListAdapter = new SingleChoiceListAdapter(mContext);
			mSingleChoiceListAdapter.setListItems(mListItems);
			listView.setAdapter(mSingleChoiceListAdapter);
			listView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Clears every other entry so exactly one stays checked; with 3 items, tapping
					// position 1 leaves false, true, false before the listener is called.
					for (int i = 0; i < mListItems.size(); i++) {
						HashMap<String, Object> item = (HashMap<String, Object>) mListItems.get(i);
						if (i == position)
							item.put("checked", true);
						else
							item.put("checked", false);
					}
					mSingleChoiceListAdapter.notifyDataSetChanged();
					mOnItemClickListener.onClick(mDialog, position);
				}
			});
			gridView.setAdapter(mSingleChoiceListAdapter);
			gridView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					for (int i = 0; i < mListItems.size(); i++) {
						HashMap<String, Object> item = (HashMap<String, Object>) mListItems.get(i);
						if (i == position)
							item.put("checked", true);
						else
							item.put("checked", false);
					}
					mSingleChoiceListAdapter.notifyDataSetChanged();
					mOnItemClickListener.onClick(mDialog, position);
				}
			});
			break;
		// Reached only for No_List; it hides both views even though setDialogListStyle() has just
		// shown one.
		default:
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Creates the dialog and displays it.
	 * 
	 * @category Dialogue
	 *                 
	 */
	public void show() {
		
		// Builds a new Dialog on every call, so calling show() twice yields two separate dialogs.
		create().show();
	}
	
	/**
	 * Define if a progress bar is shown in the title of the Dialogue.
	 * 
	 * @param showProgressBar
	 * 
	 * @category Dialogue
	 * 
	 */
	public ListDialog showProgressBar(boolean showProgressBar) {
		// Only stored; setTitleProgress() applies it to the progress view during create().
		this.showProgress = showProgressBar;
		return this;
	}
	
}
