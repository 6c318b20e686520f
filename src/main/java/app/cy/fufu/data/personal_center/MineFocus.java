/*
 * Data holder for the user's followed list, bound by fastjson: succflag fills status,
 * myFocusNumber fills the count and myFocusList fills an untyped list.
 */
package app.cy.fufu.data.personal_center;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 我的关注
 */
public class MineFocus implements Serializable {

	@JSONField(name = "succflag")
	private int    status;

	@JSONField(name = "myFocusNumber")
	private int    focusCount;

	/**
	 * The list is raw, so its element types depend on how fastjson decodes the array.
	 */
	@JSONField(name = "myFocusList")
	private List   focusUserList;

	
	public int getFocusCount() {
		return focusCount;
	}

	public List getFocusUserList() {
		return focusUserList;
	}

	public int getStatus() {
		return status;
	}

	public void setFocusCount(int focusCount) {
		this.focusCount = focusCount;
	}

	public void setFocusUserList(List focusUserList) {
		this.focusUserList = focusUserList;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	

}
