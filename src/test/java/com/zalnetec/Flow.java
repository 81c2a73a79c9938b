/*
 * Drives the real screens in order under Robolectric. It points Global's URLs at local files, taps
 * a launcher row, and builds the started list screen from the recorded intent; openItem does the
 * same for a list row. Each step idles the main looper, so posted work runs before any assertion.
 */
package com.zalnetec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Walks the app as a user does: launcher, a part, an item. Global is pointed at the audio host
 * stand-in's files, and the list's download runs at once.
 */
final class Flow {
	static String host(String path) {
		// Resolves the path against the working directory to a file: URI. host("") gives the
		// folder itself, so HOST_URL plus a relative link forms a full file URL.
		return new File("stubs/audio-host/files/" + path).toURI().toString();
	}

	static ListLessonActivity openPart(int part) {
		Global.HOST_URL = host("");
		Global.PAST1_XML_URL = host("ZalneTec/part1.xml");
		Global.PAST2_XML_URL = host("ZalneTec/part2.xml");
		Global.PAST3_XML_URL = host("ZalneTec/part3.xml");
		Global.PAST4_XML_URL = host("ZalneTec/part4.xml");
		Global.PAST5_XML_URL = host("ZalneTec/part5.xml");
		// Runs AsyncTask work on the calling thread, so the download finishes inside setup().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ListView) launcher.findViewById(R.id.listParts)).performItemClick(null, part - 1, part - 1);
		ListLessonActivity list = Robolectric.buildActivity(ListLessonActivity.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	static MP3PlayActivity openItem(int part, int position) {
		ListLessonActivity list = openPart(part);
		list.listMp3.performItemClick(null, position, position);
		MP3PlayActivity player = Robolectric.buildActivity(MP3PlayActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return player;
	}

	static String row(ListView listView, int position) {
		return ((TextView) listView.getAdapter().getView(position, null, listView)).getText().toString();
	}
}
