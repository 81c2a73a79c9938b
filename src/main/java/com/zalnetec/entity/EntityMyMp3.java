/*
 * Carries one lesson item between screens; being Serializable lets it, and lists of it, travel in
 * Intent extras. The seven-argument constructor sets every field except listAnswer, which is
 * attached later through its setter.
 */
package com.zalnetec.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of a part's lesson XML, with the answer texts of its part (null for part 4).
 */
public class EntityMyMp3 implements Serializable {
	private String id;
	private String mp3link;
	private String title;
	/**
	 * AnswerAdapter compares this, trimmed, with a row's 1-based position, so "2" makes the second
	 * row right.
	 */
	private String answer;
	private String content;
	private String explain;
	private String anscontent;
	private ArrayList<String> listAnswer;

	/**
	 * Leaves every field null.
	 */
	public EntityMyMp3() {
	}

	public EntityMyMp3(String id, String mp3link, String title, String answer, String content,
			String explain, String anscontent) {
		this.id = id;
		this.mp3link = mp3link;
		this.title = title;
		this.answer = answer;
		this.content = content;
		this.explain = explain;
		this.anscontent = anscontent;
	}

	public String getID() {
		return id;
	}

	public String getMp3Link() {
		return mp3link;
	}

	public String getTitle() {
		return title;
	}

	public String getAnswer() {
		return answer;
	}

	public String getContent() {
		return content;
	}

	public String getExplain() {
		return explain;
	}

	public String getAnsContent() {
		return anscontent;
	}

	public ArrayList<String> getListAnswer() {
		return listAnswer;
	}

	public void setListAnswer(ArrayList<String> listAnswer) {
		this.listAnswer = listAnswer;
	}
}
