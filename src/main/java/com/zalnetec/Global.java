/*
 * Holds app-wide settings as mutable static fields: the audio host prefix, one lesson XML URL per
 * part, the ad unit ids, a store link, and the number of the chosen part.
 */
package com.zalnetec;

public class Global {
	/**
	 * Each item's mp3 link is appended to this prefix to build the audio URL.
	 */
	public static String HOST_URL				="http://audio-host.example/files/";
	/**
	 * Starts at 0. The activities branch on the values 1 to 5 only.
	 */
	public static int SELECTTED_PART;
	public static String PAST1_XML_URL		="http://audio-host.example/files/ZalneTec/part1.xml";
	public static String PAST2_XML_URL		="http://audio-host.example/files/ZalneTec/part2.xml";
	public static String PAST3_XML_URL		="http://audio-host.example/files/ZalneTec/part3.xml";
	public static String PAST4_XML_URL		="http://audio-host.example/files/ZalneTec/part4.xml";
	public static String PAST5_XML_URL		="http://audio-host.example/files/ZalneTec/part5.xml";
	public static String ADMOD_FULLSCREEN = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	public static String JLPT_TEST_URL="https://play.google.com/store/apps/details?id=com.bsoft.jlpttest";
}
