/*
 * Checks the lesson-list screen against the local part XML files. It covers the title and rows
 * shown, the two failure alerts, the rate button, the banner, and the intent a row sends to the
 * player. Most tests enter through Flow.openPart, which sets Global's URLs and the synchronous
 * AsyncTask executor.
 */
package com.zalnetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.zalnetec.entity.EntityMyMp3;
import com.zalnetec.entity.EntityPartLesson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ListLessonActivityTest {
	@Test
	public void listShowsThePartAndItsItems() {
		ListLessonActivity list = Flow.openPart(1);
		assertEquals("Part 1", list.txtListTitle.getText().toString());
		// The progress dialog must be gone once the synchronous load has delivered its result.
		assertFalse(list.pgrDialog.isShowing());
		// part1.xml holds three items, and rows show titles, so row 2 reads Question 3.
		assertEquals(3, list.listMp3.getAdapter().getCount());
		assertEquals("Part 1 - Question 1", Flow.row(list.listMp3, 0));
		assertEquals("Part 1 - Question 3", Flow.row(list.listMp3, 2));

		// Part 4 has no answer texts, and its items load all the same.
		list = Flow.openPart(4);
		assertEquals(2, list.listMp3.getAdapter().getCount());
		assertEquals("Part 4 - Question 2", Flow.row(list.listMp3, 1));
	}

	@Test
	public void aFailedLoadShowsTheAlertWhoseButtonFinishes() {
		// A download that fails, here a missing file, dismisses the progress and shows the alert.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Bundle bundle = new Bundle();
		// No part6.xml file exists, so the load fails.
		bundle.putSerializable("SelectedPartLesson", new EntityPartLesson("Part 3", Flow.host("ZalneTec/part6.xml")));
		ListLessonActivity failed = Robolectric.buildActivity(ListLessonActivity.class,
				new Intent().putExtra("SelectedPartLesson", bundle)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(failed.pgrDialog.isShowing());
		// The alert is recognised by its icon alone.
		assertEquals(R.drawable.no_internet_icon, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());

		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen shows the alert without loading anything, so the list
		// never receives an adapter.
		shadowOf(manager).setActiveNetworkInfo(null);
		ListLessonActivity list = Flow.openPart(2);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(R.drawable.no_internet_icon, shadowOf(alert).getIconId());
		assertEquals(null, list.listMp3.getAdapter());
		// The positive button closes the screen; idling lets the click's work finish before
		// isFinishing is read.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.isFinishing());
	}

	@Test
	public void rateOpensTheStorePage() {
		ListLessonActivity list = Flow.openPart(1);
		list.findViewById(R.id.rate_app).performClick();
		Intent it = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		// The exact store URL is expected, with com.zalnetec as the id.
		assertEquals("https://play.google.com/store/apps/details?id=com.zalnetec", it.getDataString());
	}

	@Test
	public void aLoadedBannerJoinsBothScreens() {
		ListLessonActivity list = Flow.openPart(1);
		// Index 0 must be an AdView once the posted load callback has run during Flow's idle; the
		// player screen is checked the same way.
		assertTrue(((LinearLayout) list.findViewById(R.id.admodLayout)).getChildAt(0) instanceof AdView);
		MP3PlayActivity player = Flow.openItem(1, 0);
		assertTrue(((LinearLayout) player.findViewById(R.id.admodLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void aRowOpensThePlayerWithItsItemAndTheList() {
		ListLessonActivity list = Flow.openPart(5);
		list.listMp3.performItemClick(null, 1, 1);
		Intent it = shadowOf(list).getNextStartedActivity();
		assertEquals(MP3PlayActivity.class.getName(), it.getComponent().getClassName());
		// The item travels inside a bundle under "SelectedMp3", while the whole list is a direct
		// serializable extra "ListMp3". Part 5 has two items, and row 1 is Question 2.
		EntityMyMp3 item = (EntityMyMp3) it.getBundleExtra("SelectedMp3").getSerializable("SelectedMp3");
		assertEquals("Part 5 - Question 2", item.getTitle());
		assertEquals(2, ((ArrayList<?>) it.getSerializableExtra("ListMp3")).size());
	}
}
