/*
 * Selectable tag bean mapped by fastjson; the annotations bind the JSON keys id, name and
 * selectflag to its fields.
 */
package app.cy.fufu.data.message;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ItemTag implements Serializable {
	
	@JSONField(name = "id")
	private String id;
	@JSONField(name = "name")
	private String name;
	@JSONField(name = "selectflag")
	private String status;// 用来判断该item是否已经被选中
	
	public ItemTag() {
		
	}
	
	public ItemTag(String id, String name, String status) {
		this.id = id;
		this.name = name;
		this.status = status;
	}
	
	public String getId() {
		return id;
	}

	/**
	 * getText and setText read and write the name field, which fastjson maps to the JSON key name.
	 */
	public String getText() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setText(String text) {
		this.name = text;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
