/*
 * An immutable pair of a part's title and lesson-XML URL, Serializable so that MainActivity can
 * pass it inside an Intent bundle.
 */
package com.zalnetec.entity;

import java.io.Serializable;

/**
 * A part of the launcher: its title and the URL of its lesson XML.
 */
public class EntityPartLesson implements Serializable {
	private String title;
	private String partUrl;

	public EntityPartLesson(String title, String partUrl) {
		this.title = title;
		this.partUrl = partUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getPartUrl() {
		return partUrl;
	}
}
