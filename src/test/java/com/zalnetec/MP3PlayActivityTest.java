/*
 * Exercises the player screen with Robolectric's ShadowMediaPlayer in place of real audio. It
 * covers the tab labels, titles, answer rows and page shown for an item, answer marking, the
 * play/pause icon, next/back wrapping, and release of the player on leaving. Every MediaPlayer
 * created is recorded in order, so players.get(0) is the first one the screen built and size
 * counts them.
 */
package com.zalnetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MP3PlayActivityTest {
	// Each MediaPlayer the app creates, with a minute of audio behind every url, as a device streams it.
	final ArrayList<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void setUp() {
		// Without MediaInfo for a source, ShadowMediaPlayer rejects setDataSource. Giving 60000 ms
		// of duration and no preparation delay lets prepare and start succeed at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
		// JUnit makes a new test instance for each test, so players starts empty every time.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private static int icon(MP3PlayActivity player) {
		// Gives the drawable resource the button's current image came from, either btn_play or
		// btn_pause.
		return shadowOf(player.imgBtnPlay.getDrawable()).getCreatedFromResId();
	}

	private static ListView answers(MP3PlayActivity player) {
		return (ListView) player.findViewById(R.id.lvAnswer);
	}

	@Test
	public void playerShowsTheItemItsAnswersAndItsText() {
		MP3PlayActivity player = Flow.openItem(1, 1);
		TabHost tabs = (TabHost) player.findViewById(android.R.id.tabhost);
		// The tabs are looked up by their tags, t1 and t2.
		assertEquals("1-Audio", shadowOf(shadowOf(tabs).getSpecByTag("t1")).getIndicatorLabel());
		assertEquals("2-Text Content", shadowOf(shadowOf(tabs).getSpecByTag("t2")).getIndicatorLabel());
		assertEquals("Part 1 - Question 2", player.txtTitle1.getText().toString());
		assertEquals("Part 1 - Question 2", player.txtTitle2.getText().toString());
		// Part 1's second item has four rows. Each row ends with three spaces and an empty mark,
		// hence trim().
		assertEquals(4, answers(player).getAdapter().getCount());
		assertEquals("At seven", Flow.row(answers(player), 3).trim());
		String page = shadowOf(player.webViewContent).getLastLoadDataWithBaseURL().data;
		// The item's text reaches the page inside <p> with its own tags escaped. An empty field
		// still yields <p></p>, and the answer line ends with the number.
		assertTrue(page, page.contains("<p>W: What time does the &lt;b&gt;film&lt;/b&gt; start? <br> M: At seven.</p>"));
		assertTrue(page, page.contains("<p></p>"));
		assertTrue(page, page.contains("Answer: 4</p>"));

		player = Flow.openItem(4, 0);
		// Part 4 has no answer texts, yet three rows appear, and row 2 reads "3".
		assertEquals(3, answers(player).getAdapter().getCount());
		assertEquals("3", Flow.row(answers(player), 2).trim());
	}

	@Test
	public void tappingAnAnswerMarksItRightOrWrong() {
		ListView answers = answers(Flow.openItem(1, 0));
		// The item's answer is 2. Tapping row 0 then row 1 marks the first Wrong and the second
		// Right, while the untouched third keeps an empty mark.
		answers.getAdapter().getView(0, null, answers).performClick();
		answers.getAdapter().getView(1, null, answers).performClick();
		assertEquals("Go straight   Wrong", Flow.row(answers, 0));
		assertEquals("Turn left   Right", Flow.row(answers, 1));
		assertEquals("Turn right   ", Flow.row(answers, 2));
	}

	@Test
	public void playPausesAndResumes() {
		MP3PlayActivity player = Flow.openItem(2, 0);
		assertEquals(R.drawable.btn_play, icon(player));
		player.imgBtnPlay.performClick();
		assertEquals(R.drawable.btn_pause, icon(player));
		// HOST_URL plus the item's relative link is the source that gets streamed.
		assertEquals(DataSource.toDataSource(Global.HOST_URL + "ZalneTec/audio/part2-1.mp3"), players.get(0).getDataSource());
		player.imgBtnPlay.performClick();
		assertEquals(R.drawable.btn_play, icon(player));
		player.imgBtnPlay.performClick();
		assertEquals(R.drawable.btn_pause, icon(player));
		// Pause and resume reuse the same MediaPlayer; only the first tap creates one.
		assertEquals(1, players.size());
	}

	@Test
	public void audioThatFailsToLoadLeavesThePlayIcon() {
		// addException makes setDataSource throw for this source, so the start fails and the icon
		// stays on play.
		ShadowMediaPlayer.addException(DataSource.toDataSource(Flow.host("ZalneTec/audio/part3-1.mp3")),
				new IOException("not found"));
		MP3PlayActivity player = Flow.openItem(3, 0);
		player.imgBtnPlay.performClick();
		assertEquals(R.drawable.btn_play, icon(player));
	}

	@Test
	public void nextAndBackWrapRoundAndPlayTheNewItem() {
		// The test starts on the last of part 1's three items. Next wraps to index 0, and Back
		// from there wraps to index 2. Each move swaps the title, answers, page and audio, and
		// starts playback.
		MP3PlayActivity player = Flow.openItem(1, 2);
		player.imgBtnNext.performClick();
		assertEquals("Part 1 - Question 1", player.txtTitle1.getText().toString());
		assertEquals("Part 1 - Question 1", player.txtTitle2.getText().toString());
		assertEquals("Go straight", Flow.row(answers(player), 0).trim());
		assertTrue(shadowOf(player.webViewContent).getLastLoadDataWithBaseURL().data.contains("Turn left at the bank"));
		assertEquals(DataSource.toDataSource(Global.HOST_URL + "ZalneTec/audio/part1-1.mp3"), players.get(0).getDataSource());
		assertEquals(R.drawable.btn_pause, icon(player));

		player.imgBtnBack.performClick();
		assertEquals("Part 1 - Question 3", player.txtTitle1.getText().toString());
		assertEquals(DataSource.toDataSource(Global.HOST_URL + "ZalneTec/audio/part1-3.mp3"), players.get(1).getDataSource());
		// Back switched the source, so the first player, for Question 1, has been released.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void leavingReleasesThePlayer() {
		MP3PlayActivity player = Flow.openItem(5, 0);
		player.onBackPressed();
		// Back with nothing playing still finishes the screen.
		assertTrue(player.isFinishing());

		player = Flow.openItem(5, 1);
		player.imgBtnPlay.performClick();
		player.onBackPressed();
		// Back releases the playing player, leaving isPlayMp3 false.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertFalse(player.objBusinessMp3.isPlayMp3());

		// Rotating the screen destroys this player screen.
		player = Flow.openItem(5, 1);
		player.imgBtnPlay.performClick();
		// recreate destroys this instance, and its player, the second one created in this test,
		// must be released.
		player.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
	}
}
