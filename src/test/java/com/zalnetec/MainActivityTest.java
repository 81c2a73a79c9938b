/*
 * Checks the launcher. A row tap stores the 1-based part and starts the list screen with that
 * part's title and URL. Back shows the JLPT Test dialog: its negative button only finishes, and
 * its positive one opens the JLPT Test URL and then finishes.
 */
package com.zalnetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.zalnetec.entity.EntityPartLesson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void choosingAPartSetsItAndOpensItsList() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ListView) activity.findViewById(R.id.listParts)).performItemClick(null, 3, 3);

		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListLessonActivity.class.getName(), it.getComponent().getClassName());
		EntityPartLesson part = (EntityPartLesson) it.getBundleExtra("SelectedPartLesson")
				.getSerializable("SelectedPartLesson");
		assertEquals("Part 4", part.getTitle());
		assertEquals(Global.PAST4_XML_URL, part.getPartUrl());
		assertEquals(4, Global.SELECTTED_PART);
	}

	@Test
	public void backOffersJlptTest() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("JLPT Test", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles so the dialog's click handling runs before the activity's state is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The negative button starts nothing.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// A fresh launcher is needed, since the first one is finishing.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals(Global.JLPT_TEST_URL, it.getDataString());
		assertTrue(activity.isFinishing());
	}
}
