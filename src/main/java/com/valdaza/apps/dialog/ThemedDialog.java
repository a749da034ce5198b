package com.valdaza.apps.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jrummyapps.dialog.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A dialog whose UI is easily customizable.
 */
public class ThemedDialog extends Dialog {
    /**
     * This value is read when a Builder is constructed, so changing it affects only builders
     * created afterwards.
     */
    public static int defaultTheme = R.style.Theme_Dialog_JB;
    public static final int themeDialog = R.style.Theme_Dialog;
    public static final int themeDialogLight = R.style.Theme_Dialog_Light;
    public static final int themeDialogIcs = R.style.Theme_Dialog_ICS;
    public static final int themeDialogLightIcs = R.style.Theme_Dialog_Light_ICS;
    public static final int themeDialogJb = R.style.Theme_Dialog_JB;
    /**
     * Items are ordered by title, ignoring case, and both titles must be non-null.
     */
    public static final Comparator<ListItem> itemNameComparator = new Comparator<ListItem>() {
        @Override
        public int compare(ListItem item, ListItem another) {
            return item.title.compareToIgnoreCase(another.title);
        }
    };
    /**
     * This is a ready-made button listener that only closes the dialog, since button clicks here
     * never dismiss on their own.
     */
    public static final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    private boolean buttonsHidden;
    private View buttonDivider;
    private View negativeButtonDivider;
    private View positiveButtonDivider;
    private View titleDivider;
    private CheckBox checkBox;
    private CheckBox titleCheckBox;
    private DialogListAdapter listAdapter;
    private EditText editText;
    private GridView gridView;
    private LinearLayout buttonsLayout;
    private LinearLayout indeterminateLayout;
    private ListView listView;
    private Builder params;
    private ProgressBar horizontalProgress;
    private ProgressBar indeterminateProgress;
    private ProgressBar titleProgress;
    private RelativeLayout contentLayout;
    private RelativeLayout horizontalLayout;
    private RelativeLayout titleLayout;
    private ScrollView messageScroll;
    private TextView horizontalProgressCount;
    private TextView horizontalProgressMessage;
    private TextView indeterminateMessage;
    private TextView horizontalProgressPercent;
    private TextView messageText;
    private Button neutralButton;
    private Button negativeButton;
    private Button positiveButton;
    private TextView subtitleText;
    private TextView titleText;
    private ImageView titleIcon;
    private WebView webView;

    /**
     * Construct ThemedDialog.
     * @param builder Dialog builder parameters to use
     */
    public ThemedDialog(Builder builder) {
        super(builder.context, builder.theme);
        // This must come before setContentView in applyParams, because Android refuses window
        // features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        applyParams(builder);
    }

    /**
     * Every TextView subclass, including buttons, edit texts and check boxes, takes the typeface
     * in the first branch. Other views are skipped.
     */
    private void applyTypeface(Typeface typeface, View... views) {
        for (View v : views) {
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(typeface);
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(typeface);
            } else if (v instanceof EditText) {
                ((EditText) v).setTypeface(typeface);
            } else if (v instanceof CheckBox) {
                ((CheckBox) v).setTypeface(typeface);
            }
        }
    }

    /**
     * Bind dialog member variables to XML views.
     */
    private void bindViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.layout_dialog_title);
        titleText = (TextView) findViewById(R.id.title_text);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
        titleIcon = (ImageView) findViewById(R.id.title_icon);
        titleProgress = (ProgressBar) findViewById(R.id.title_progress);
        titleCheckBox = (CheckBox) findViewById(R.id.title_checkbox);
        titleDivider = findViewById(R.id.title_divider);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_dialog_view);
        messageScroll = (ScrollView) findViewById(R.id.scroll_dialog_message);
        messageText = (TextView) findViewById(R.id.dialog_message);

        indeterminateLayout = (LinearLayout) findViewById(R.id.layout_indeterminate_progress);
        indeterminateProgress = (ProgressBar) findViewById(R.id.dialog_progress_indeterminate);
        indeterminateMessage = (TextView) findViewById(R.id.progress_indeterminate_message);
        horizontalLayout = (RelativeLayout) findViewById(R.id.layout_horizontal_progress);
        horizontalProgress = (ProgressBar) findViewById(R.id.horizontal_progress_bar);
        horizontalProgressPercent = (TextView) findViewById(R.id.horizontal_progress_percent);
        horizontalProgressMessage = (TextView) findViewById(R.id.horizontal_progress_message);
        horizontalProgressCount = (TextView) findViewById(R.id.horizontal_progress_count);
        webView = (WebView) findViewById(R.id.dialog_webview);
        listView = (ListView) findViewById(R.id.dialog_listview);
        gridView = (GridView) findViewById(R.id.dialog_gridview);
        editText = (EditText) findViewById(R.id.dialog_edittext);
        checkBox = (CheckBox) findViewById(R.id.dialog_checkbox);

        buttonDivider = findViewById(R.id.dialog_button_divider);
        buttonsLayout = (LinearLayout) findViewById(R.id.dialog_buttons);
        negativeButton = (Button) findViewById(R.id.negative_dialog_button);
        neutralButton = (Button) findViewById(R.id.neutral_dialog_button);
        positiveButton = (Button) findViewById(R.id.positive_dialog_button);
        negativeButtonDivider = findViewById(R.id.negative_button_divider);
        positiveButtonDivider = findViewById(R.id.positive_button_divider);
    }

    /**
     * Apply any set background drawable or resource to the dialog.
     */
    private void applyBackground() {
        // When both a drawable and a resource are set, the resource is applied last and wins. A
        // value of -1 marks no resource.
        if (params.backgroundDrawable != null) {
            setRootBackground(params.backgroundDrawable);
        }
        if (params.backgroundResource != -1) {
            setRootBackgroundResource(params.backgroundResource);
        }
    }

    /**
     * Apply dialog listeners if any are set.
     */
    private void applyListeners() {
        if (params.keyListener != null) {
            setOnKeyListener(params.keyListener);
        }
        if (params.cancelListener != null) {
            setOnCancelListener(params.cancelListener);
        }
        // setOnShowListener exists only from API 8.
        if (params.showListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            setOnShowListener(params.showListener);
        }
        if (params.dismissListener != null) {
            setOnDismissListener(params.dismissListener);
        }
    }

    /**
     * Hide the subtitle and center the title text vertically.
     */
    public void showTitle() {
        subtitleText.setVisibility(View.GONE);

        // The title is centered vertically between the icon and the title progress.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.title_icon);
        params.addRule(RelativeLayout.LEFT_OF, R.id.title_progress);
        // This converts 6 dp to pixels: a densityDpi of 320 gives 6 * 2 = 12 px.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        params.leftMargin = (int) (6 * (metrics.densityDpi / 160f));
        titleText.setLayoutParams(params);
    }

    /**
     * Hide the dialog title layout.
     */
    public void hideTitle() {
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * Apply text and listener for negative dialog button and make it visible.
     * @param text Text to set on the button
     * @param listener On click listener for the button
     */
    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        // Visibility is set first so that updateButtonDividers counts this button.
        setNegativeButtonVisibility(View.VISIBLE);
        negativeButton.setText(text);
        // A click never dismisses the dialog; the listener must do that itself, for example with
        // dismissListener. With a null listener the button does nothing.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ThemedDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
    }

    /**
     * Hide or show the negative dialog button.
     * @param visibility The visibility value of the button
     */
    public void setNegativeButtonVisibility(int visibility) {
        negativeButton.setVisibility(visibility);
        updateButtonDividers();
    }

    /**
     * Apply text and listener for neutral dialog button and make it visible.
     * @param text Text to set on the button
     * @param listener On click listener for the button
     */
    public void setNeutralButton(String text, final DialogInterface.OnClickListener listener) {
        setNeutralButtonVisibility(View.VISIBLE);
        neutralButton.setText(text);
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ThemedDialog.this, DialogInterface.BUTTON_NEUTRAL);
                }
            }
        });
    }

    /**
     * Hide or show the neutral dialog button.
     * @param visibility The visibility value of the button
     */
    public void setNeutralButtonVisibility(int visibility) {
        neutralButton.setVisibility(visibility);
        updateButtonDividers();
    }

    /**
     * Apply text and listener check box in the lower dialog area and make it visible.
     * @param text Text to set on the check box
     * @param checked Whether check box should start checked or not
     * @param listener Checked change listener for the check box
     */
    public void setCheckBox(String text, boolean checked,
            CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setText(text);
        checkBox.setChecked(checked);
        // A null listener keeps any earlier listener. setChecked runs before the new listener is
        // installed, so only an earlier listener would see this change.
        if (listener != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
        setCheckBoxVisibility(View.VISIBLE);
    }

    /**
     * Hide or show the dialog check box.
     * @param visibility The visibility value of the checkbox
     */
    public void setCheckBoxVisibility(int visibility) {
        checkBox.setVisibility(visibility);
    }

    public void setHorizontalProgressVisibility(int visibility) {
        horizontalLayout.setVisibility(visibility);
    }

    /**
     * Apply text and listener for positive dialog button and make it visible.
     * @param text Text to set on the button
     * @param listener On click listener for the button
     */
    public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        setPositiveButtonVisibility(View.VISIBLE);
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ThemedDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    /**
     * Hide or show the positive dialog button.
     * @param visibility The visibility value of the button
     */
    public void setPositiveButtonVisibility(int visibility) {
        positiveButton.setVisibility(visibility);
        updateButtonDividers();
    }

    public void setRootBackgroundResource(int resid) {
        // The top view above the content covers the whole dialog window. The content view must
        // already be set, as it is from applyParams on.
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setBackgroundResource(resid);
    }

    /**
     * Apply max and progress for horizontal progress.
     * @param max The max progress
     * @param progress The current progress
     */
    public void setHorizontalProgress(int max, int progress) {
        horizontalProgress.setMax(max);
        horizontalProgress.setProgress(progress);
    }

    /**
     * Update progress percentage text display only (no progress bar change) using the max
     * progress set in the builder.
     * @param progress The current progress
     */
    public void updateProgressValue(int progress) {
        // The text follows the builder's horizontalMax even when setHorizontalProgress has given
        // the bar a different max.
        updateProgressText(params.horizontalMax, progress);
    }

    /**
     * Update the text display of the progress bar percentage.
     * @param max The max progress
     * @param progress The current progress
     */
    public void updateProgressText(int max, int progress) {
        // The percentage is floored: progress 7 of max 9 gives 77.77, shown as "77%" and "7/9".
        // With max 0 the division gives Infinity, or NaN for 0/0, and these become
        // Integer.MAX_VALUE and 0.
        double v = progress / (double) max * 100;
        int percent = (int) Math.floor(v);

        horizontalProgressCount.setText(progress + "/" + max);
        horizontalProgressPercent.setText(percent + "%");
    }

    /**
     * Apply message for horizontal progress.
     * @param message The message to be shown in addition to the progress.
     */
    public void setHorizontalProgressMessage(String message) {
        horizontalProgressMessage.setText(message);
        // Messages of 35 characters or more are selected so they can scroll. The selection is not
        // cleared when a shorter message follows. The message must not be null, because length()
        // is read.
        if (message.length() >= 35) {
            horizontalProgressMessage.setSelected(true);
        }
    }

    /**
     * Increment the horizontal progress bar by one step.
     */
    public void stepProgress() {
        incrementProgressBy(1);
    }

    /**
     * Increment the horizontal progress bar by one step and set message.
     * @param message The message to be shown in addition to the progress.
     */
    public void stepProgressWithMessage(String message) {
        incrementProgressWithMessage(1, message);
    }

    /**
     * Increment the progress bar by diff and update the progress text.
     * @param diff The amount of progress to increment.
     */
    public void incrementProgressBy(int diff) {
        // ProgressBar keeps progress within 0..max, so the text shows the value read back. For
        // example, 10 of 10 stays 10 after another step.
        horizontalProgress.incrementProgressBy(diff);
        updateProgressValue(horizontalProgress.getProgress());
    }

    /**
     * Increment the progress bar by diff and set message.
     * @param diff The amount of progress to increment.
     * @param message The message to be shown in addition to the progress.
     */
    public void incrementProgressWithMessage(int diff, String message) {
        horizontalProgress.incrementProgressBy(diff);
        updateProgressValue(horizontalProgress.getProgress());
        setHorizontalProgressMessage(message);

    }

    /**
     * Update the progress count and percentage text and the progress message. The progress bar
     * itself does not change.
     * @param max The max progress
     * @param diff The current progress
     * @param message The message to be shown in addition to the progress
     */
    public void updateProgress(int max, int diff, String message) {
        updateProgressText(max, diff);
        setHorizontalProgressMessage(message);

    }

    /**
     * Set enabled state for the button. This operates on specific buttons
     * represented by int parameters.
     * @param whichButton The button to enabled or disable. e.g.
     * {@link DialogInterface#BUTTON_POSITIVE}
     * @param enabled Whether to enable the button or not.
     */
    public void setButtonEnabled(int whichButton, boolean enabled) {
        // Values other than the three DialogInterface button constants are ignored.
        if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            negativeButton.setEnabled(enabled);
        } else if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            neutralButton.setEnabled(enabled);
        } else if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            positiveButton.setEnabled(enabled);
        }
    }

    @SuppressWarnings("deprecation")
    public void setRootBackground(Drawable background) {
        View rootView = findViewById(android.R.id.content).getRootView();
        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.setBackground(background);
        } else {
            rootView.setBackgroundDrawable(background);
        }
    }

    /**
     * Set the title text. Long titles are selected so that they can scroll.
     * @param text Text for the title
     */
    @Override
    public void setTitle(CharSequence text) {
        titleText.setText(text);
        // Titles of 25 characters or more are selected, and the selection is not cleared when a
        // shorter title follows.
        if (text != null && text.length() >= 25) {
            titleText.setSelected(true);
        }
    }

    /**
     * Set the title text from resource.
     * @param resource String resource for the title
     */
    @Override
    public void setTitle(int resource) {
        setTitle(getContext().getString(resource));
    }

    /**
     * Replace the contents of the title layout with a custom view.
     * @param view View to show instead of a standard title
     */
    public void setCustomTitle(View view) {
        // The standard title views are detached, but their fields still point to them, so setTitle
        // and similar calls afterwards change nothing on screen.
        titleLayout.removeAllViews();
        titleLayout.addView(view);
    }

    public void setTitleIcon(Drawable icon) {
        titleIcon.setImageDrawable(icon);
    }

    public void setTitleProgressVisible(boolean shouldShow) {
        titleProgress.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Replace the contents of the content layout with a custom view, wrapped in a vertical
     * linear layout.
     * @param view Custom view to show in the dialog
     */
    public void setCustomView(View view) {
        // This also removes the message, progress, web, list and grid views, and their fields keep
        // pointing at the detached views.
        contentLayout.removeAllViews();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(view);
        contentLayout.addView(layout);
    }

    /**
     * Remove all views from the title layout.
     */
    public void clearCustomTitle() {
        titleLayout.removeAllViews();
    }

    /**
     * Show the message scroll view and apply the text to the message view.
     * @param text The text to apply to the message view
     * @param isHtml Whether to apply the text as HTML or plain text
     */
    public void setMessageText(String text, boolean isHtml) {
        setMessageScrollVisibility(View.VISIBLE);
        if (isHtml) {
            messageText.setText(Html.fromHtml(text));
        } else {
            messageText.setText(text);
        }
    }

    /**
     * Show the message scroll view and apply plain text to the message view.
     * @param text The text to set on the view
     */
    public void setMessage(String text) {
        setMessageText(text, false);
    }

    /**
     * Hide or show the message scroll view.
     * @param visibility The visibility value of the scroll view
     */
    public void setMessageScrollVisibility(int visibility) {
        messageScroll.setVisibility(visibility);
    }

    /**
     * Apply subtitle text to the subtitle view under the title and make it visible.
     * @param text Text to set on the view
     */
    public void setSubtitle(String text) {
        subtitleText.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.title_icon);
        params.addRule(RelativeLayout.LEFT_OF, R.id.title_progress);

        // These are 12 dp left and 8 dp top margins; at densityDpi 240 they are 18 px and 12 px.
        // The title is aligned to the top instead of centered as in showTitle.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        params.leftMargin = (int) (12 * (metrics.densityDpi / 160f));
        params.topMargin = (int) (8 * (metrics.densityDpi / 160f));
        titleText.setLayoutParams(params);

        subtitleText.setText(text);
        // The threshold here is 45 characters. The text must not be null, because length() is
        // read.
        if (text.length() >= 45) {
            subtitleText.setSelected(true);
        }
    }

    /**
     * Load a URL or HTML content in the web view.
     * @param url URL to load, or HTML data if it neither starts with "http" nor ends with "html"
     * @param useDialogLinks Whether links that don't start with "http" should be loaded inside the
     *        web view
     */
    public void setWebContent(String url, boolean useDialogLinks) {
        // Without this, the web view keeps whatever client it already had.
        if (useDialogLinks) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView wView, String url) {
                    boolean handled = false;
                    // Returning true after loadUrl keeps non-http links in this web view.
                    // Returning false for http links lets the web view load them itself, because a
                    // client is installed.
                    if (!url.startsWith("http")) {
                        wView.loadUrl(url);
                        handled = true;
                    }
                    return handled;
                }
            });
        }
        // "http" also matches https. A string ending in "html", such as an asset or file path,
        // loads as a URL; anything else is loaded as inline HTML markup.
        if (url.startsWith("http") || url.endsWith("html")) {
            webView.loadUrl(url);
        } else {
            webView.loadData(url, "text/html", null);
        }
    }

    /**
     * Hide or show the web view.
     * @param visibility The visibility value of the web view
     */
    public void setWebViewVisibility(int visibility) {
        webView.setVisibility(visibility);
    }

    public void setWebViewBackgroundColor(int color) {
        webView.setBackgroundColor(color);
    }

    /**
     * Get a list of items in the dialog. Either the list viewable or grid viewable.
     * @return A list of items displayed in the grid view or list view, or null if there is none
     */
    public List<ListItem> getListItems() {
        // This is null until applyContent has created an adapter, which it skips when the builder
        // has no list items or has a custom view.
        return listAdapter == null ? null : listAdapter.getItems();
    }

    /**
     * Set a click listener for dialog list items.
     * @param listener OnItemClickListener to set for the dialog list
     */
    public void setListItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Set a click listener for dialog grid items.
     * @param listener OnItemClickListener to set for the dialog grid
     */
    public void setGridItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    /**
     * Set the adapter to be used for the list.
     * @param adapter Adapter used to supply items in the list
     */
    public void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * Set the adapter to be used for the grid.
     * @param adapter Adapter used to supply items in the grid
     */
    public void setGridAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    /**
     * Hide or show the grid view.
     * @param visibility The visibility value of the grid view
     */
    public void setGridVisibility(int visibility) {
        gridView.setVisibility(visibility);
    }

    /**
     * Hide or show the list view.
     * @param visibility The visibility value of the list view
     */
    public void setListVisibility(int visibility) {
        listView.setVisibility(visibility);
    }

    /**
     * Get the edit text input.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Show the edit text with the text, hint and watcher set in the builder, or hide it if
     * neither text nor hint is set.
     */
    private void applyInput() {
        // The edit text is hidden only when both text and hint are null, so setting just a hint
        // shows an empty field.
        if (params.inputText == null && params.inputHint == null) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
            editText.setText(params.inputText);
            editText.setHint(params.inputHint);
            if (params.inputWatcher != null) {
                // Watchers are added, not replaced, so another applyParams call attaches the same
                // watcher again.
                editText.addTextChangedListener(params.inputWatcher);
            }
        }
    }

    private void applyCheckBox() {
        if (params.checkBoxText != null) {
            setCheckBoxVisibility(View.VISIBLE);
            setCheckBox(params.checkBoxText, params.checkBoxChecked, params.checkBoxListener);
        } else {
            setCheckBoxVisibility(View.GONE);
        }
    }

    /**
     * Set indeterminate viewable visibility in the content layout.
     * @param visibility The visibility value of the indeterminate viewable
     */
    public void setIndeterminateVisibility(int visibility) {
        indeterminateLayout.setVisibility(visibility);
    }

    /**
     * Apply the layout parameters set in the dialog builder to this dialog.
     * @param params Builder instance with saved dialog data
     */
    public void applyParams(Builder params) {
        // The dialog keeps this builder itself, not a copy. Later changes to the builder are seen
        // by methods that read params, such as updateProgressValue and the item click listener.
        this.params = params;

        // The layout must be inflated before bindViews, since findViewById returns null until
        // content is set. Calling applyParams again inflates a fresh layout and rebinds every
        // field.
        setContentView(R.layout.dialog_main);
        bindViews();

        setCancelable(params.cancelable);
        setCanceledOnTouchOutside(params.canceledOnTouchOutside);

        applyListeners();
        applyTypefaces();
        applyBackground();
        applyTitle();
        applyContent();
        applyInput();
        applyCheckBox();
        applyButtons();
    }

    /**
     * Apply the custom title, or the icon, subtitle, title, title progress and title check box
     * set in the dialog builder. The title layout is hidden if neither title nor icon is set.
     */
    private void applyTitle() {
        // A custom title replaces every standard title view, so the icon, subtitle and title check
        // box settings are not applied.
        if (params.customTitle != null) {
            setCustomTitle(params.customTitle);
        } else if (params.title == null && params.iconDrawable == null) {
            clearCustomTitle();
            hideTitle();
        } else {
            if (params.iconDrawable != null) {
                setTitleIcon(params.iconDrawable);
                // -1 means no tint, so opaque white, which is also -1 as an ARGB int, cannot be
                // used as a tint. setColorFilter(int) is likewise limited to API 8.
                if (params.iconTint != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    titleIcon.setColorFilter(params.iconTint);
                }
            } else {
                titleIcon.setVisibility(View.GONE);
            }
            if (params.subtitle != null) {
                setSubtitle(params.subtitle);
            } else if (subtitleText.getVisibility() == View.VISIBLE) {
                showTitle();
            }
            setTitle(params.title);
            setTitleProgressVisible(params.titleProgressVisible);
            // A null titleChecked hides the check box. setChecked runs before the new listener is
            // set, so the listener is not called for the initial state.
            if (params.titleChecked != null) {
                titleCheckBox.setVisibility(View.VISIBLE);
                titleCheckBox.setChecked(params.titleChecked);
                titleCheckBox.setOnCheckedChangeListener(params.titleCheckedListener);
            } else {
                titleCheckBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Apply the custom view, or the message, progress, web and list content set in the dialog
     * builder.
     */
    private void applyContent() {
        // A custom view takes the whole content area, and all other content settings are skipped.
        if (params.customView != null) {
            setCustomView(params.customView);
        } else {
            if (params.message != null) {
                setMessageText(params.message, params.messageIsHtml);
            } else {
                setMessageScrollVisibility(View.GONE);
            }
            if (params.indeterminateEnabled) {
                setIndeterminateVisibility(View.VISIBLE);
                indeterminateMessage.setText(params.indeterminateText);
            } else {
                setIndeterminateVisibility(View.GONE);
            }
            if (params.horizontalEnabled) {
                // Any non-null value selects indeterminate mode, even false. The builder's
                // setHorizontalProgress resets it to null.
                if (params.indeterminate != null) { // indeterminate horizontal mode
                    setHorizontalProgressVisibility(View.VISIBLE);
                    horizontalProgress.setIndeterminate(true);
                    horizontalProgressPercent.setVisibility(View.GONE);
                    horizontalProgressCount.setVisibility(View.GONE);
                    horizontalProgressMessage.setText(params.horizontalProgressMessage);
                } else { // normal horizontal mode
                    setHorizontalProgressVisibility(View.VISIBLE);
                    horizontalProgressPercent.setVisibility(View.VISIBLE);
                    horizontalProgressCount.setVisibility(View.VISIBLE);
                    horizontalProgress.setIndeterminate(false);

                    // The bar values are set first, then the count, percentage and message text
                    // from the same numbers.
                    setHorizontalProgress(params.horizontalMax, params.horizontalProgressValue);
                    updateProgress(params.horizontalMax, params.horizontalProgressValue,
                            params.horizontalProgressMessage);
                }
            } else {
                setHorizontalProgressVisibility(View.GONE);
            }
            if (params.webContent != null) {
                setWebViewVisibility(View.VISIBLE);
                setWebContent(params.webContent, params.webOverrideUrls);
                // Only -1 skips this call. The builder constructor does not set this field, so
                // unless changed it stays 0, a fully transparent color, and is applied.
                if (params.webViewBackgroundColor != -1) {
                    setWebViewBackgroundColor(params.webViewBackgroundColor);
                }
            } else {
                setWebViewVisibility(View.GONE);
            }
            // With no items, the list and grid keep the visibility given in the layout, and
            // getListItems stays null.
            if (params.listItems != null) {
                listAdapter = (new DialogListAdapter(params));
                listAdapter.textColor = params.listTextColor;
                listAdapter.iconColor = params.listIconColor;

                gridView.setFastScrollEnabled(params.fastScroll);
                listView.setFastScrollEnabled(params.fastScroll);

                // Every mode except GRID uses the list view, including LIST, SINGLE_CHOICE,
                // MULTI_CHOICE and the unset value 0.
                if (params.listMode != Builder.GRID) {
                    setGridVisibility(View.GONE);
                    setListVisibility(View.VISIBLE);
                    setListAdapter(listAdapter);
                    setListItemClickListener(itemClickListener);
                } else {
                    setListVisibility(View.GONE);
                    setGridVisibility(View.VISIBLE);
                    setGridAdapter(listAdapter);
                    setGridItemClickListener(itemClickListener);
                }
            }
        }
    }

    /**
     * Field initializers run right after the Dialog super constructor returns and before the
     * constructor body. This listener therefore already exists when applyParams installs it on the
     * list or grid.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                long id) {
            // In single choice mode every item is unchecked first and then only the clicked one is
            // checked, so at most one item is checked afterwards.
            if (params.listMode == Builder.SINGLE_CHOICE) {
                Iterator<ListItem> itr = getListItems().iterator();
                while (itr.hasNext()) {
                    ListItem item = itr.next();
                    item.checked = false;
                }
                ListItem item = listAdapter.getListItem(pos);
                item.checked = true;
                listAdapter.notifyDataSetChanged();
                if (params.listClickListener != null) {
                    params.listClickListener.onClick(ThemedDialog.this, pos);
                }
            } else {
                ListItem item = listAdapter.getListItem(pos);
                // Items built without a checked state (null), such as icon list entries, are not
                // toggled, but their click still reaches the listener below.
                if (item.checked != null) {
                    item.checked = !item.checked;
                    listAdapter.notifyDataSetChanged();
                }
                // Multi choice reports the new checked state. LIST mode and any other mode report
                // only the position.
                if (params.listMode == Builder.MULTI_CHOICE) {
                    if (params.multiChoiceListener != null) {
                        params.multiChoiceListener.onClick(ThemedDialog.this, pos, item.checked);
                    }
                } else {
                    if (params.listClickListener != null) {
                        params.listClickListener.onClick(ThemedDialog.this, pos);
                    }
                }
            }
        };
    };

    /**
     * Apply the typefaces set in the dialog builder to the dialog. Text in the list or grid
     * viewable are not affected.
     */
    private void applyTypefaces() {
        if (params.titleTypeface != null) {
            applyTypeface(params.titleTypeface, titleText, subtitleText);
        }
        if (params.messageTypeface != null) {
            applyTypeface(params.messageTypeface, messageText, indeterminateMessage,
                    horizontalProgressPercent, horizontalProgressMessage, horizontalProgressCount,
                    editText, checkBox, negativeButton, neutralButton, positiveButton);
        }
    }

    /**
     * Apply the buttons set in the dialog builder to the dialog. Buttons without text are hidden.
     */
    private void applyButtons() {
        // The enabled state is set independently of visibility, so a hidden button keeps it if it
        // is shown later.
        setButtonEnabled(DialogInterface.BUTTON_NEGATIVE, params.negativeEnabled);
        setButtonEnabled(DialogInterface.BUTTON_NEUTRAL, params.neutralEnabled);
        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, params.positiveEnabled);
        // A button without text is hidden.
        if (params.negativeText != null) {
            setNegativeButton(params.negativeText, params.negativeListener);
        } else {
            setNegativeButtonVisibility(View.GONE);
        }
        if (params.neutralText != null) {
            setNeutralButton(params.neutralText, params.neutralListener);
        } else {
            setNeutralButtonVisibility(View.GONE);
        }
        if (params.positiveText != null) {
            setPositiveButton(params.positiveText, params.positiveListener);
        } else {
            setPositiveButtonVisibility(View.GONE);
        }
    }

    /**
     * Update the dialog button dividers based on the number of visible buttons present on the
     * current layout.
     */
    private void updateButtonDividers() {
        // Only VISIBLE buttons are counted; INVISIBLE and GONE are treated alike.
        Button buttons[] = {
                negativeButton, neutralButton, positiveButton
        };
        int visible = 0;
        for (Button b : buttons) {
            if (b.getVisibility() == View.VISIBLE) {
                visible++;
            }
        }

        // The buttons row is shown as soon as one button is visible, but it is never hidden here,
        // even when the count drops to 0.
        if (visible > 0 && buttonsLayout.getVisibility() != View.VISIBLE) {
            buttonsLayout.setVisibility(View.VISIBLE);
        }
        // When buttonsHidden is set, all three dividers stay hidden whatever the count.
        if (buttonsHidden) {
            buttonDivider.setVisibility(View.GONE);
            negativeButtonDivider.setVisibility(View.GONE);
            positiveButtonDivider.setVisibility(View.GONE);
        } else {
            // The dividers follow the button count: one visible button shows only the top divider,
            // two add the negative divider, and three add both side dividers.
            switch (visible) {
                case 0:
                    buttonDivider.setVisibility(View.GONE);
                    negativeButtonDivider.setVisibility(View.GONE);
                    positiveButtonDivider.setVisibility(View.GONE);
                    break;
                case 1:
                    buttonDivider.setVisibility(View.VISIBLE);
                    negativeButtonDivider.setVisibility(View.GONE);
                    positiveButtonDivider.setVisibility(View.GONE);
                    break;
                case 2:
                    buttonDivider.setVisibility(View.VISIBLE);
                    negativeButtonDivider.setVisibility(View.VISIBLE);
                    positiveButtonDivider.setVisibility(View.GONE);
                    break;
                case 3:
                    buttonDivider.setVisibility(View.VISIBLE);
                    negativeButtonDivider.setVisibility(View.VISIBLE);
                    positiveButtonDivider.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Dialog builder class. This class is used to construct dialog builder objects so that they may
     * be modified before being applied/created into a class.
     */
    public static class Builder {
        public static final int LIST = 1, GRID = 2, SINGLE_CHOICE = 3, MULTI_CHOICE = 4;
        protected String checkBoxText, horizontalProgressMessage, indeterminateText,
                inputHint, inputText, subtitle, title, message, negativeText,
                neutralText, positiveText, webContent;
        protected Typeface titleTypeface, messageTypeface;
        protected TextWatcher inputWatcher;
        protected boolean checkBoxChecked, messageIsHtml,
                negativeEnabled, neutralEnabled, positiveEnabled, webOverrideUrls;
        protected CompoundButton.OnCheckedChangeListener checkBoxListener, titleCheckedListener;
        protected Context context;
        protected DialogInterface.OnCancelListener cancelListener;
        protected DialogInterface.OnDismissListener dismissListener;
        protected DialogInterface.OnKeyListener keyListener;
        protected DialogInterface.OnShowListener showListener;
        protected DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        protected DialogInterface.OnClickListener positiveListener, negativeListener,
                neutralListener, listClickListener;
        protected Drawable iconDrawable, backgroundDrawable;
        protected Boolean indeterminate, titleChecked;
        protected boolean fastScroll, indeterminateEnabled, horizontalEnabled, titleProgressVisible,
                cancelable, canceledOnTouchOutside;
        protected List<ListItem> listItems;
        protected View customView, customTitle;
        protected int backgroundResource = -1, horizontalMax, horizontalProgressValue,
                layoutType, listMode, listTextColor, listIconColor, dividerColor, iconTint,
                webViewBackgroundColor;
        protected int theme;

        /**
         * Construct a new dialog builder to use for creating a ThemedDialog. The theme defined
         * by {@link ThemedDialog#defaultTheme} will be used.
         * @param context Context to use for theme and resources.
         */
        public Builder(Context context) {
            this(context, defaultTheme);
        }

        /**
         * Construct a new dialog builder to use for creating a ThemedDialog. A custom theme will be
         * used.
         * @param context Context to use for theme and resources.
         * @param theme Theme to use.
         */
        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            // Light themes get layoutType 1 and all other themes get 2.
            if (theme == themeDialogLight || theme == themeDialogLightIcs) {
                layoutType = 1;
            } else {
                layoutType = 2;
            }
            // By default the dialog is cancelable, is not canceled on an outside touch, and has
            // all buttons enabled. A value of -1 marks colors, the background resource and the
            // tint as unset.
            cancelable = true;
            canceledOnTouchOutside = false;
            listTextColor = -1;
            listIconColor = -1;
            dividerColor = -1;
            negativeEnabled = true;
            neutralEnabled = true;
            positiveEnabled = true;
            backgroundResource = -1;
            iconTint = -1;
        }

        public Builder setIcon(Drawable drawable) {
            iconDrawable = drawable;
            return this;
        }

        public Builder setIcon(int id) {
            iconDrawable = context.getResources().getDrawable(id);
            return this;
        }

        /**
         * Apply a horizontal progress bar viewable to be shown in the dialog layout.
         * @param max Max progress value
         * @param progress Current progress
         * @param message Additional message
         */
        public Builder setHorizontalProgress(int max, int progress, String message) {
            // This clears indeterminate so that applyContent shows the determinate bar with count
            // and percentage.
            indeterminate = null;
            horizontalEnabled = true;
            horizontalMax = max;
            horizontalProgressValue = progress;
            horizontalProgressMessage = message;
            return this;
        }

        /**
         * Apply an indeterminate progress bar viewable to be shown in the dialog layout.
         * @param resource String resource of text to be shown to the right of the progress bar
         */
        public Builder setIndeterminateMessage(int resource) {
            // Setting a message also turns on the indeterminate layout.
            setIndeterminate(true);
            indeterminateText = context.getString(resource);
            return this;
        }

        /**
         * Apply an indeterminate progress bar viewable to be shown in the dialog layout.
         * @param title Text to be shown to the right of the progress bar
         */
        public Builder setIndeterminateMessage(String title) {
            setIndeterminate(true);
            indeterminateText = title;
            return this;
        }

        /**
         * Apply text and on click listener for negative dialog button.
         * @param resource String resource of text to set on the button
         * @param listener On click listener for the button
         */
        public Builder setNegativeButton(int resource, DialogInterface.OnClickListener listener) {
            negativeText = context.getString(resource);
            negativeListener = listener;
            return this;
        }

        /**
         * Apply text and on click listener for negative dialog button.
         * @param text Text to set on the button
         * @param listener On click listener for the button
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Apply text and on click listener for neutral dialog button.
         * @param resource String resource of text to set on the button
         * @param listener On click listener for the button
         */
        public Builder setNeutralButton(int resource, DialogInterface.OnClickListener listener) {
            neutralText = context.getString(resource);
            neutralListener = listener;
            return this;
        }

        /**
         * Apply text and on click listener for neutral dialog button.
         * @param text Text to set on the button
         * @param listener On click listener for the button
         */
        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        /**
         * Apply text and listener check box in the lower dialog area.
         * @param resource String resource of text to set on the check box
         * @param checked Whether check box should start checked or not
         * @param listener Checked change listener for the check box
         */
        public Builder setCheckBox(int resource, boolean checked,
                CompoundButton.OnCheckedChangeListener listener) {
            checkBoxText = context.getString(resource);
            checkBoxChecked = checked;
            checkBoxListener = listener;
            return this;
        }

        /**
         * Apply text and on click listener for positive dialog button.
         * @param resource String resource of text to set on the button
         * @param listener On click listener for the button
         */
        public Builder setPositiveButton(int resource, DialogInterface.OnClickListener listener) {
            positiveText = context.getString(resource);
            positiveListener = listener;
            return this;
        }

        /**
         * Apply text and on click listener for positive dialog button.
         * @param text Text to set on the button
         * @param listener On click listener for the button
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Set the dialog title string.
         * @param title Text to use as the title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the dialog title string.
         * @param resource String resource of text to use as the title
         */
        public Builder setTitle(int resource) {
            title = context.getResources().getString(resource);
            return this;
        }

        /**
         * Apply text and listener check box in the lower dialog area.
         * @param text Text to set on the check box
         * @param checked Whether check box should start checked or not
         * @param listener Checked change listener for the check box
         */
        public Builder setCheckBox(String text, boolean checked,
                CompoundButton.OnCheckedChangeListener listener) {
            checkBoxText = text;
            checkBoxChecked = checked;
            checkBoxListener = listener;
            return this;
        }

        /**
         * Show or hide the progress bar in the title.
         * @param visible Whether the title progress bar is visible
         */
        public Builder setProgressVisible(boolean visible) {
            titleProgressVisible = visible;
            return this;
        }

        /**
         * Set whether this dialog is cancelable by back key.
         * @param cancelable Whether back key can cancel this dialog
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set whether this dialog is canceled when touching outside.
         * @param canceledOnTouchOutside Whether this dialog is canceled when touching outside the
         *        dialog.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Set the message string for the viewable in the content layout.
         * @param message Message to show in the content view
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the message string for the viewable in the content layout.
         * @param resource String resource of message for the viewable
         */
        public Builder setMessage(int resource) {
            this.message = context.getString(resource);
            return this;
        }

        /**
         * Apply a text.
         * @param text Text to be shown in the edit text
         * @param textWatcher TextWatcher used to watch any changes in the edittext
         */
        public Builder setInput(String text, TextWatcher textWatcher) {
            inputText = text;
            inputWatcher = textWatcher;
            return this;
        }

        /**
         * Apply a text and a hint to the edit text.
         * @param text Text to be shown in the edit text
         * @param hint Hint to be shown in the edit text
         * @param textWatcher TextWatcher used to watch any changes in the edittext
         */
        public Builder setInputWithHint(String text, String hint, TextWatcher textWatcher) {
            inputText = text;
            inputHint = hint;
            inputWatcher = textWatcher;
            return this;
        }

        /**
         * Apply a multi choice list in the dialog.
         * @param items Text for each list item
         * @param checked Checked state of each list item
         * @param multiChoiceListener Listener for checked state changes of list items
         */
        public Builder setMultiChoiceItems(String[] items, boolean[] checked,
                DialogInterface.OnMultiChoiceClickListener multiChoiceListener) {
            listMode = MULTI_CHOICE;
            this.multiChoiceListener = multiChoiceListener;
            listItems = new ArrayList<ListItem>();
            // The loop runs over checked, so items must have at least as many entries; extra items
            // are dropped.
            for (int i = 0; i < checked.length; i++) {
                listItems.add(new ListItem(items[i], checked[i]));
            }
            return this;
        }

        /**
         * Apply a single choice list in the dialog.
         * @param items Text for each list item
         * @param selected Index of which item should be checked by default
         * @param listener On click listener for list items
         */
        public Builder setSingleChoiceItems(String[] items, int selected,
                DialogInterface.OnClickListener listener) {
            listMode = SINGLE_CHOICE;
            this.listClickListener = listener;
            listItems = new ArrayList<ListItem>();
            for (int i = 0; i < items.length; i++) {
                // Only the item at selected starts checked. An out-of-range value such as -1
                // leaves all items unchecked.
                listItems.add(new ListItem(items[i], i == selected));
            }
            return this;
        }

        /**
         * Apply a list with a drawable to the left of each item.
         * @param drawables Drawable to set to the left of each item
         * @param items Text for each list item
         * @param listener On click listener for list items
         */
        public Builder setItemsWithIcons(Drawable[] drawables, String[] items,
                DialogInterface.OnClickListener listener) {
            listMode = LIST;
            this.listClickListener = listener;
            listItems = new ArrayList<ListItem>();
            // The loop runs over drawables, so items must be at least as long. These items have a
            // null checked state, so clicks never toggle them.
            for (int i = 0; i < drawables.length; i++) {
                listItems.add(new ListItem(drawables[i], items[i]));
            }
            return this;
        }

        /**
         * Apply a list of items.
         * @param items Items of the list
         * @param listener On click listener for list items
         */
        public Builder setItems(List<ListItem> items,
                DialogInterface.OnClickListener listener) {
            listMode = LIST;
            this.listClickListener = listener;
            // The list is kept as given, not copied.
            listItems = items;
            return this;
        }

        /**
         * Set whether an indeterminate viewable is shown in the content layout.
         * @param value Whether this dialog should use indeterminate layout viewable or not
         */
        public Builder setIndeterminate(boolean value) {
            indeterminateEnabled = value;
            return this;
        }

        /**
         * Set the custom content view for the dialog.
         * @param view View used as custom content
         */
        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        /**
         * Set the key listener for the dialog.
         * @param listener Key listener to set
         */
        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            keyListener = listener;
            return this;
        }

        /**
         * Set the dialog cancel listener.
         * @param listener Listener to set
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Create a ThemedDialog using the values set in this builder. However, it will not be shown
         * until explicitly shown using the show() methods.
         * @return Dialog of this class
         */
        public ThemedDialog create() {
            // Each call builds a new dialog from the current values, and that dialog keeps a
            // reference to this builder.
            return new ThemedDialog(this);
        }

        /**
         * Create a new ThemedDialog instance shown on the screen.
         * @return Dialog of this class
         */
        public ThemedDialog show() {
            ThemedDialog dialog = new ThemedDialog(this);
            dialog.show();
            return dialog;
        }
    }

    /**
     * An entry/item that can be used in lists and grids in dialogs.
     */
    public static class ListItem {
        public Drawable icon;
        public String subtitle;
        public Typeface subtitleTypeface;
        public String title;
        public Typeface titleTypeface;
        /**
         * Null means the item has no checked state, so clicks on it do not toggle it.
         */
        public Boolean checked;
        public Object tag;
        /**
         * -1 means unset for these colors.
         */
        public int titleColor = -1, subtitleColor = -1;
        public int backgroundColor = -1, selectedColor = -1;
        public boolean enabled = true;

        /**
         * Construct an empty ThemedDialog ListItem.
         */
        public ListItem() {
        }

        /**
         * Construct a ListItem containing a drawable and text name.
         * @param icon Drawable for this entry
         * @param title Entry name to use
         */
        public ListItem(Drawable icon, String title) {
            // The subtitle and checked state stay null.
            this(icon, title, null, null);
        }

        /**
         * Construct a ListItem containing a text name and a checked value.
         * @param title Entry name to use
         * @param checked Whether this entry is currently checked or not
         */
        public ListItem(String title, Boolean checked) {
            this(null, title, null, checked);
        }

        /**
         * Construct a ListItem containing a drawable, text name, subtitle and a checked value.
         * @param icon Drawable for this entry
         * @param title Entry name to use
         * @param subtitle Subtitle for this entry
         * @param checked Whether this entry is currently checked or not
         */
        public ListItem(Drawable icon, String title, String subtitle, Boolean checked) {
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
            this.checked = checked;
        }
    }
}
