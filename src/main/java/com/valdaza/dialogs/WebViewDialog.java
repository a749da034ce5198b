/*
 * Builds and configures an Android dialog that shows a title bar, a web page or raw HTML, and up
 * to three buttons. Chained setters first store settings in fields. create() then builds a new
 * Dialog from a fixed layout, finds its views and runs init(), which pushes each stored setting
 * onto those views. The void setters work on the views directly, so they only work after create()
 * has run. Each click listener is read from its field when the click happens, so a listener
 * swapped after create() still takes effect.
 */
package com.valdaza.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdaza.resources.ResourceIds;
import com.valdaza.resources.ResourceLayouts;

public class WebViewDialog {

	/**
	 * When both backgrounds are set, this drawable takes precedence over backgroundResource.
	 */
	private Drawable backgroundImage;
	private Drawable dialogIcon;
	/**
	 * Package-visible because the anonymous click handlers in setupButtons read it. It is looked
	 * up again on every click, not captured once.
	 */
	DialogInterface.OnClickListener negativeButtonClickListener;
	private String negativeButtonText;
	DialogInterface.OnClickListener neutralButtonClickListener;
	private String neutralButtonText;
	DialogInterface.OnClickListener positiveButtonClickListener;
	private String positiveButtonText;

	private ProgressBar progressBar;
	/**
	 * Passed to WebView.setBackgroundColor only when a url is set. The constructor sets it to 0,
	 * which is a fully transparent ARGB colour.
	 */
	private int webViewBackgroundColor;
	private boolean showProgress;
	private String dialogTitle;

	private String url;
	private boolean overrideLoading;
	private WebView webView;

	private Typeface mainFont;
	private Typeface titleFont;
	private int mDialogTheme;
	private boolean canceledOnTouchOutside;
	/**
	 * Defaults to true, while canceledOnTouchOutside defaults to false, and both reach the Dialog
	 * only inside create().
	 */
	private boolean isCancelable = true;
	private DialogInterface.OnCancelListener onCancelListener;
	private DialogInterface.OnKeyListener onKeyListener;

	private Button positiveButton;
	private Button neutralButton;
	private Button negativeButton;

	private ImageView titleIcon;
	private TextView titleText;

	/**
	 * Null until create() runs. Every create() call, and so every show(), replaces it with a new
	 * Dialog.
	 */
	Dialog mDialog;

	/**
	 * -1 means no resource was given. Any other value is used as a resource id.
	 */
	private int backgroundResource = -1;
	private int buttonBackground = -1;

	private Context mContext;

	public WebViewDialog(Context context) {
		this(context, DialogTheme.DEFAULT_THEME);
	}

	public WebViewDialog(Context context, int dialogTheme) {
		webViewBackgroundColor = 0;
		mContext = context;
		mDialogTheme = dialogTheme;
	}

	/**
	 * The order matters: setMainFont runs before setTitleFont, so the title ends up with
	 * titleFont. For example, setFonts(a, b) gives the title a and the buttons b. Every step needs
	 * the views that create() has just looked up.
	 */
	private void init() {
		setBackgroundImage();
		setButtonBackground();
		setMainFont();
		setTitleFont();
		setTitleIcon(dialogIcon);
		setTitleText(dialogTitle);
		setTitleProgress(showProgress);
		setWebView(url, overrideLoading);
		setupButtons();
		setKeyListener();
		setCancelListener();
	}

	public Dialog create() {
		// The window feature must be requested before setContentView, as Android requires.
		// Otherwise the platform title would appear above the layout's own title bar.
		mDialog = new Dialog(mContext, mDialogTheme);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(ResourceLayouts.web_view_dialog);
		mDialog.setCancelable(isCancelable);
		mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

		// The views must be found before init(), because each helper it calls dereferences these
		// fields.
		titleIcon = (ImageView) mDialog.findViewById(ResourceIds.dialog_icon);
		titleText = (TextView) mDialog.findViewById(ResourceIds.dialog_title);
		progressBar = (ProgressBar) mDialog.findViewById(ResourceIds.dialog_progress);
		webView = (WebView) mDialog.findViewById(ResourceIds.dialog_web_view);
		positiveButton = (Button) mDialog.findViewById(ResourceIds.positive_button);
		neutralButton = (Button) mDialog.findViewById(ResourceIds.neutral_button);
		negativeButton = (Button) mDialog.findViewById(ResourceIds.negative_button);
		init();
		return mDialog;
	}

	/**
	 * Safe to call before create(), in which case it does nothing.
	 */
	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	public Dialog getDialog() {
		return mDialog;
	}

	public WebViewDialog setBackgroundColor(int aColor) {
		webViewBackgroundColor = aColor;
		return this;
	}

	public void setBackgroundImage() {
		if (backgroundImage != null) {
			// The background goes on the root of the window's view hierarchy, so it covers the
			// whole dialog and not just the content area.
			ViewGroup aRootView = (ViewGroup) mDialog.findViewById(android.R.id.content).getRootView();
			aRootView.setBackgroundDrawable(backgroundImage);
		} else if (backgroundResource != -1) {
			ViewGroup aRootView = (ViewGroup) mDialog.findViewById(android.R.id.content).getRootView();
			aRootView.setBackgroundResource(backgroundResource);
		}
	}

	public WebViewDialog setButtonBackground(int background) {
		buttonBackground = background;
		return this;
	}

	/**
	 * Needs create() to have run first, because it uses the button views. Buttons that are hidden
	 * still get the background.
	 */
	public void setButtonBackground() {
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

	public WebViewDialog setCancelable(boolean cancelable) {
		isCancelable = cancelable;
		return this;
	}

	public WebViewDialog setCanceledOnTouchOutside(boolean cancel) {
		canceledOnTouchOutside = cancel;
		return this;
	}

	public WebViewDialog setDialogBackground(int background) {
		backgroundResource = background;
		return this;
	}

	public WebViewDialog setDialogBackground(Drawable background) {
		backgroundImage = background;
		return this;
	}

	public WebViewDialog setFont(Typeface typeface) {
		titleFont = typeface;
		mainFont = typeface;
		return this;
	}

	public WebViewDialog setFonts(Typeface title, Typeface main) {
		titleFont = title;
		mainFont = main;
		return this;
	}

	public WebViewDialog setIcon(int icon) {
		// Resolves the drawable right away through the context, unlike setTitle's string id, which
		// is also resolved right away but only stored as text.
		dialogIcon = mContext.getResources().getDrawable(icon);
		return this;
	}

	public WebViewDialog setIcon(Drawable icon) {
		dialogIcon = icon;
		return this;
	}

	public void setKeyListener() {
		if (onKeyListener != null)
			mDialog.setOnKeyListener(onKeyListener);
	}

	public void setMainFont() {
		if (mainFont != null) {
			// The title gets mainFont here too, so it keeps mainFont when titleFont is null.
			titleText.setTypeface(mainFont);
			positiveButton.setTypeface(mainFont);
			neutralButton.setTypeface(mainFont);
			negativeButton.setTypeface(mainFont);
		}
	}

	public WebViewDialog setNegativeButton(int aTextId,
			DialogInterface.OnClickListener aButtonClickListener) {
		negativeButtonText = mContext.getString(aTextId);
		negativeButtonClickListener = aButtonClickListener;
		return this;
	}

	public WebViewDialog setNegativeButton(String text,
			DialogInterface.OnClickListener aButtonClickListener) {
		negativeButtonText = text;
		negativeButtonClickListener = aButtonClickListener;
		return this;
	}

	/**
	 * Changes the view directly and needs create() to have run. The stored text used by
	 * setupButtons is left as it was.
	 */
	public void setNegativeButtonText(String text) {
		negativeButton.setText(text);
	}

	public WebViewDialog setNeutralButton(int aTextId,
			DialogInterface.OnClickListener aButtonClickListener) {
		neutralButtonText = mContext.getString(aTextId);
		neutralButtonClickListener = aButtonClickListener;
		return this;
	}

	public WebViewDialog setNeutralButton(String text,
			DialogInterface.OnClickListener aButtonClickListener) {
		neutralButtonText = text;
		neutralButtonClickListener = aButtonClickListener;
		return this;
	}

	public void setNeutralButtonText(String text) {
		neutralButton.setText(text);
	}

	public WebViewDialog setOnCancelListener(
			DialogInterface.OnCancelListener listener) {
		onCancelListener = listener;
		return this;
	}

	public WebViewDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
		onKeyListener = listener;
		return this;
	}

	public WebViewDialog setOverrideLoading(boolean override) {
		overrideLoading = override;
		return this;
	}

	public WebViewDialog setPositiveButton(int aTextId,
			DialogInterface.OnClickListener aButtonClickListener) {
		positiveButtonText = mContext.getString(aTextId);
		positiveButtonClickListener = aButtonClickListener;
		return this;
	}

	public WebViewDialog setPositiveButton(String text,
			DialogInterface.OnClickListener aButtonClickListener) {
		positiveButtonText = text;
		positiveButtonClickListener = aButtonClickListener;
		return this;
	}

	public void setPositiveButtonText(String text) {
		positiveButton.setText(text);
	}

	public WebViewDialog setTitle(int title) {
		dialogTitle = mContext.getString(title);
		return this;
	}

	public WebViewDialog setTitle(String title) {
		dialogTitle = title;
		return this;
	}

	public void setTitleFont() {
		if (titleFont != null) {
			titleText.setTypeface(titleFont);
		}
	}

	public void setTitleIcon(Drawable icon) {
		// A null icon hides the image view. This method never makes the view visible again.
		if (icon != null) {
			titleIcon.setImageDrawable(icon);
		} else {
			titleIcon.setVisibility(View.GONE);
		}
	}

	public void setTitleProgress(boolean show) {
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setTitleText(String text) {
		if (text != null) {
			titleText.setText(text);
		} else {
			// A null title clears the text instead of leaving whatever the layout put there.
			titleText.setText("");
		}
	}

	public WebViewDialog setUrl(String url) {
		this.url = url;
		return this;
	}

	public void setWebView(String url, boolean override) {
		// A null url hides the WebView completely and skips the background colour.
		if (url != null) {
			webView.setVisibility(View.VISIBLE);
			// With override on, links that do not start with "http" are loaded into this same view
			// and reported as handled. Links starting with "http", including "https", return
			// false, so the WebView loads them itself.
			if (override)
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						if (!url.startsWith("http")) {
							view.loadUrl(url);
							return true;
						}
						return false;
					}
				});
			// anything that does not look like a link is treated as raw HTML
			if ((url.startsWith("http")) || (url.endsWith("html")))
				webView.loadUrl(url);
			else
				webView.loadData(url, "text/html", null);
			// Applied after loading begins, and only when a url is present.
			webView.setBackgroundColor(webViewBackgroundColor);
		} else {
			webView.setVisibility(View.GONE);
		}
	}

	/**
	 * A button is shown only if its text was set. A text without a click listener gives a button
	 * that does nothing.
	 */
	public void setupButtons() {
		// Counts the visible buttons so the dividers can be trimmed afterwards. Dividers are
		// hidden from the second one backwards.
		int numButtons = 0;
		if (positiveButtonText != null) {
			numButtons++;
			setPositiveButtonText(positiveButtonText);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is not dismissed here. It stays open unless the listener closes
					// it, and a null listener makes the click do nothing.
					if (positiveButtonClickListener != null)
						positiveButtonClickListener.onClick(mDialog,
								DialogInterface.BUTTON_POSITIVE);
				}
			});
		} else {
			positiveButton.setVisibility(View.GONE);
		}
		if (neutralButtonText != null) {
			numButtons++;
			setNeutralButtonText(neutralButtonText);
			neutralButton.setOnClickListener(new View.OnClickListener() {
				@Override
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
			numButtons++;
			setNegativeButtonText(negativeButtonText);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (negativeButtonClickListener != null)
						negativeButtonClickListener.onClick(mDialog,
								DialogInterface.BUTTON_NEGATIVE);
				}
			});
		} else {
			negativeButton.setVisibility(View.GONE);
		}
		// hide the button bar and the dividers that are not needed
		if (numButtons == 0) {
			mDialog.findViewById(ResourceIds.button_bar).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.first_button_divider).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		} else if (numButtons == 1) {
			mDialog.findViewById(ResourceIds.first_button_divider).setVisibility(View.GONE);
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		} else if (numButtons == 2) {
			mDialog.findViewById(ResourceIds.second_button_divider).setVisibility(View.GONE);
		}
	}

	public void show() {
		// Builds a fresh Dialog on every call, so settings changed since the last show are
		// applied.
		create().show();
	}

	public WebViewDialog showProgressBar(boolean show) {
		showProgress = show;
		return this;
	}
}
