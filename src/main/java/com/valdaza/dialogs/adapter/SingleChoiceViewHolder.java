/*
 * Sets one radio button row from a map: a Boolean sets the button's checked state, and the title
 * and summary each accept a String or a string resource id; any other value hides that view.
 */
package com.valdaza.dialogs.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;

public class SingleChoiceViewHolder {
	
	final SingleChoiceListAdapter adapter;
	
	RadioButton mRadioButton;
	
	TextView mText;
	
	TextView mSummary;
	
	public SingleChoiceViewHolder(SingleChoiceListAdapter listAdapter) {
		adapter = listAdapter;
	}
	
	@SuppressWarnings("rawtypes")
	final void setItem(HashMap item) {
		// The flag sets only this row's button; nothing here unchecks the other rows.
		Object checked = item.get(SingleChoiceListAdapter.KEY_CHECKED);
		Object title = item.get(SingleChoiceListAdapter.KEY_TEXT);
		Object summary = item.get(SingleChoiceListAdapter.KEY_SUMMARY);
		if (checked instanceof Boolean) {
			mRadioButton.setChecked((Boolean) checked);
			mRadioButton.setVisibility(View.VISIBLE);
		} else {
			mRadioButton.setVisibility(View.GONE);
		}
		if (title instanceof String) {
			mText.setText((String) title);
			mText.setVisibility(View.VISIBLE);
		} else if (title instanceof Integer) {
			// Unboxing picks setText(int), so an Integer title is read as a string resource id.
			mText.setText((Integer) title);
			mText.setVisibility(View.VISIBLE);
		} else {
			mText.setVisibility(View.GONE);
		}
		if (summary instanceof String) {
			mSummary.setText((String) summary);
			mSummary.setVisibility(View.VISIBLE);
		} else if (summary instanceof Integer) {
			mSummary.setText((Integer) summary);
			mSummary.setVisibility(View.VISIBLE);
		} else {
			mSummary.setVisibility(View.GONE);
		}
	}
}
