/*
 * Pairs an answer's text with a mutable mark, which AnswerAdapter overwrites on a tap and shows
 * after the text.
 */
package com.zalnetec.entity;

/**
 * One answer row of the player. The mark is "" until the row is chosen.
 */
public class EntityAnswer {
	private String text;
	private String mark;

	public EntityAnswer(String text, String mark) {
		this.text = text;
		this.mark = mark;
	}

	public String getText() {
		return text;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}
}
