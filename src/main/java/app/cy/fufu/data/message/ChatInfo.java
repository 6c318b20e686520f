/*
 * Bundles what one chat row needs: the peer's identity and profile strings, the Easemob
 * conversation and message, a group flag, a SuccessCallback, and the ImageView and TextView that
 * show the row. It only stores values; the one conversion is in setImgHeadUrl, which keeps the
 * StringUtil.toFullUrl form of the given address.
 */
package app.cy.fufu.data.message;

import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.callback.SuccessCallback;
import app.dravonia.utils.StringUtil;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.io.Serializable;

public class ChatInfo implements Serializable {
	
	/**
	 * These fields are package-private, so other classes in this package can read them directly
	 * without the getters.
	 */
	String imUserName;
	String id;
	String nickname;
	String imgHeadUrl;
	String sex;
	String age;
	EMConversation conversation;
	EMMessage message;
	/**
	 * Boxed Boolean: null means the state was never set, which is distinct from false.
	 */
	Boolean groupState;
	SuccessCallback listener; 
	
	/**
	 * The views are public and are also exposed through getters and setters, so either path
	 * changes the same reference.
	 */
	public ImageView imageView;
	public TextView textView;
	
	public String getAge() {
		return age;
	}

	public EMConversation getConversation() {
		return conversation;
	}

	public Boolean getGroupState() {
		return groupState;
	}

	public String getId() {
		return id;
	}

	public String getImUserName() {
		return imUserName;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public String getImgHeadUrl() {
		return imgHeadUrl;
	}

	public SuccessCallback getListener() {
		return listener;
	}

	public EMMessage getMessage() {
		return message;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setConversation(EMConversation conversation) {
		this.conversation = conversation;
	}

	public void setGroupState(Boolean groupState) {
		this.groupState = groupState;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public void setImgHeadUrl(String imgHeadUrl) {
		this.imgHeadUrl = StringUtil.getInstance().toFullUrl(imgHeadUrl);
	}

	public void setListener(SuccessCallback listener) {
		this.listener = listener;
	}

	public void setMessage(EMMessage message) {
		this.message = message;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

}
