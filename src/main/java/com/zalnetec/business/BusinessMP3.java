/*
 * Keeps one MediaPlayer for the player screen. playMp3 toggles it, playNextBackMp3 swaps the
 * source, and killMediaplayer releases it. A null field means nothing is loaded, so the next
 * toggle starts fresh.
 */
package com.zalnetec.business;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zalnetec.entity.EntityMyMp3;

/**
 * Streams an item's audio with one MediaPlayer. A url that fails to load leaves it not playing.
 */
public class BusinessMP3 {
	/**
	 * Null before the first start, and again after a release or a failed load.
	 */
	MediaPlayer mediaPlayer;

	//The url of each call says what to play, so neither argument is kept.
	public BusinessMP3(Context context, EntityMyMp3 objMp3) {
	}

	//Starts the url the first time, then pauses when playing and resumes when paused.
	public void playMp3(String url) {
		if (mediaPlayer == null) {
			start(url);
		} else if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		} else {
			mediaPlayer.start();
		}
	}

	public boolean isPlayMp3() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	//Drops the current audio and plays the new url.
	public void playNextBackMp3(String url) {
		killMediaplayer();
		start(url);
	}

	public void killMediaplayer() {
		if (mediaPlayer != null) {
			// A released player cannot be reused, which is why start always builds a new one.
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void start(String url) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(url);
			// prepare is synchronous, so start returns only once playback has begun or failed.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			// Any failure releases and nulls the player. isPlayMp3 is then false, and the next
			// playMp3 tries the url again from scratch.
			killMediaplayer();
		}
	}
}
