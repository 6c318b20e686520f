/*
 * Checkable tag bean holding an integer id, a title, a checked flag, and three int fields:
 * leftDrawableResId, rightDrawableResId and backgroundResId.
 */
package app.cy.fufu.data.message;

import java.io.Serializable;

public class TagObj implements Serializable {
	private int id;
	private String title;
	private boolean checked;
	private int leftDrawableResId;
	private int rightDrawableResId;
	private int backgroundResId;
	
	/**
	 * Leaves every field at its default: ids are 0, title is null and checked is false.
	 */
	public TagObj() {}

	/**
	 * Sets only id and title; the three resource-id fields stay 0 until their setters run.
	 */
	public TagObj(int id, String title) {
		this.id = id;
		this.title = title;
		this.checked = false;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public int getId() {
		return id;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}

	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
