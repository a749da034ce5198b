/*
 * Sets one check box row from a map: a Boolean checks or clears the box, a String fills the text,
 * and a String or Integer fills the summary; any other value hides that view.
 */
package com.valdaza.dialogs.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;

public class MultiChoiceViewHolder {
	
	final MultiChoiceListAdapter adapter;
	
	CheckBox mCheckBox;
	
	TextView mText;
	
	TextView mSummary;
	
	public MultiChoiceViewHolder(MultiChoiceListAdapter listAdapter) {
		adapter = listAdapter;
	}
	
	@SuppressWarnings("rawtypes")
	final void setItem(HashMap item) {
		Object checked = item.get(MultiChoiceListAdapter.KEY_CHECKED);
		Object text = item.get(MultiChoiceListAdapter.KEY_TEXT);
		Object summary = item.get(MultiChoiceListAdapter.KEY_SUMMARY);
		if (checked instanceof Boolean) {
			mCheckBox.setChecked((Boolean) checked);
			mCheckBox.setVisibility(View.VISIBLE);
		} else {
			mCheckBox.setVisibility(View.GONE);
		}
		// Only a String is accepted for the text; an Integer text is hidden, unlike an Integer
		// summary.
		if (text instanceof String) {
			mText.setText((String) text);
			mText.setVisibility(View.VISIBLE);
		} else {
			mText.setVisibility(View.GONE);
		}
		if (summary instanceof String) {
			mSummary.setText((String) summary);
			mSummary.setVisibility(View.VISIBLE);
		} else if (summary instanceof Integer) {
			// Unboxing selects TextView.setText(int), so the Integer is read as a string resource
			// id rather than shown as a number.
			mSummary.setText((Integer) summary);
			mSummary.setVisibility(View.VISIBLE);
		} else {
			mSummary.setVisibility(View.GONE);
		}
	}
}
