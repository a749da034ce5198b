/*
 * Builds ThemedDialogs on a Robolectric activity and checks their views by the ids in IdResources:
 * title, icon, message and buttons, a multi-choice list, a text input and a horizontal progress
 * bar. Each test chains the Builder's setters and shows the dialog. It then reads the views or
 * drives them with clicks, checking what reaches the listeners and what the dialog keeps as its
 * own state.
 */
package com.valdaza.apps.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jrummyapps.resources.AppResources.IdResources;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThemedDialogTest {

	private Activity activity;

	@Before
	public void setUp() {
		// setup takes the activity through create, start and resume, so the dialogs have a live
		// window to show in.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private String text(ThemedDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTitleIconMessageAndButtonsAndCallsTheClickedOne() {
		final List<Integer> clicks = new ArrayList<Integer>();
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clicks.add(which);
			}
		};
		ThemedDialog dialog = new ThemedDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Delete")
				.setMessage("Delete a.txt?")
				.setPositiveButton("Yes", listener)
				.setNegativeButton("No", listener)
				.show();

		assertTrue(dialog.isShowing());
		assertEquals("Delete", text(dialog, IdResources.title_text));
		assertEquals("Delete a.txt?", text(dialog, IdResources.dialog_message));
		ImageView icon = (ImageView) dialog.findViewById(IdResources.title_icon);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertNotNull(icon.getDrawable());
		Button positive = (Button) dialog.findViewById(IdResources.positive_dialog_button);
		assertEquals("Yes", positive.getText().toString());
		assertEquals("No", text(dialog, IdResources.negative_dialog_button));
		// No neutral button was set, so its view is hidden rather than removed.
		assertEquals(View.GONE, dialog.findViewById(IdResources.neutral_dialog_button).getVisibility());

		positive.performClick();
		dialog.findViewById(IdResources.negative_dialog_button).performClick();
		assertEquals(2, clicks.size());
		// The listener gets the platform's BUTTON_POSITIVE and BUTTON_NEGATIVE codes, in click
		// order.
		assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
		assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(1));
	}

	@Test
	public void multiChoiceListReportsTheTickedItems() {
		final List<String> reports = new ArrayList<String>();
		ThemedDialog dialog = new ThemedDialog.Builder(activity)
				.setTitle("Explore archives")
				.setMultiChoiceItems(new String[] { "zip", "tar", "rar" }, new boolean[] { true, false, false },
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which, boolean isChecked) {
								reports.add(which + "=" + isChecked);
							}
						})
				.show();
		ListView list = (ListView) dialog.findViewById(IdResources.dialog_listview);
		// Measuring and laying out the list gives it a size before its rows are fetched and
		// clicked.
		list.measure(0, 0);
		list.layout(0, 0, 400, 1000);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("tar", ((TextView) row.findViewById(IdResources.label)).getText().toString());
		CheckBox box = (CheckBox) row.findViewById(IdResources.checkbox);
		assertEquals(View.VISIBLE, box.getVisibility());
		// "tar" starts unticked, as the initial array gives.
		assertFalse(box.isChecked());

		// Clicking row 1 ticks "tar" and clicking row 0 unticks "zip", which started ticked; each
		// click reports the new state.
		list.performItemClick(row, 1, 1);
		list.performItemClick(row, 0, 0);
		assertEquals("[1=true, 0=false]", reports.toString());
		assertTrue(dialog.getListItems().get(1).checked);
		assertFalse(dialog.getListItems().get(0).checked);
		// A newly made row shows the tick, so the adapter reads the state kept in getListItems.
		assertTrue(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(IdResources.checkbox)).isChecked());
	}

	@Test
	public void inputDialogReturnsTheTypedText() {
		ThemedDialog dialog = new ThemedDialog.Builder(activity)
				.setTitle("Rename")
				.setInput("old.txt", null)
				.setPositiveButton("OK", null)
				.show();
		// The field starts with the text given to setInput and accepts new text.
		assertEquals("old.txt", dialog.getEditText().getText().toString());
		dialog.getEditText().setText("new.txt");
		assertEquals("new.txt", dialog.getEditText().getText().toString());
		assertEquals(View.VISIBLE, dialog.getEditText().getVisibility());
	}

	@Test
	public void horizontalProgressShowsTheStepsAndMessage() {
		ThemedDialog dialog = new ThemedDialog.Builder(activity)
				.setTitle("Copying")
				.setHorizontalProgress(4, 0, "start")
				.show();
		assertEquals("0/4", text(dialog, IdResources.horizontal_progress_count));
		dialog.stepProgressWithMessage("a.txt");
		dialog.stepProgressWithMessage("b.txt");
		// stepProgress advances without a message, so the last message stays "b.txt".
		dialog.stepProgress();
		// Runs what was posted to the main looper, so the progress views are updated before they
		// are read.
		ShadowLooper.idleMainLooper();
		assertEquals("3/4", text(dialog, IdResources.horizontal_progress_count));
		// Three of four steps: 3 * 100 / 4 = 75.
		assertEquals("75%", text(dialog, IdResources.horizontal_progress_percent));
		assertEquals("b.txt", text(dialog, IdResources.horizontal_progress_message));
		// The indeterminate spinner stays hidden when horizontal progress is chosen.
		assertEquals(View.GONE, dialog.findViewById(IdResources.layout_indeterminate_progress).getVisibility());
	}
}
