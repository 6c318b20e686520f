/*
 * Eagerly created singleton that turns share codes into actions. create maps 1 to a WeChat chat
 * share, 2 to a WeChat timeline share and 3 to Weibo, and returns null for any other code.
 * createAll builds all three and attaches one listener to each.
 */
package app.cy.fufu.share;

import app.cy.fufu.activity.BaseActivity;

import java.util.ArrayList;

public class ShareFactory {
	
	private static ShareFactory instance = new ShareFactory();
	
	public static ShareFactory getInstance(){
		return instance;
	}

	public ShareAction create(BaseActivity activity, int type) {

		AbstractShareAction shareAction = null;

		switch (type) {
		case 1:
			shareAction = new WeChatShare(activity, false);
			break;
		case 2:
			shareAction = new WeChatShare(activity, true);
			break;
		case 3:
			shareAction = new WeiboShare(activity);
			break;
		}
		return shareAction;
	}

	public ArrayList createAll(BaseActivity activity, boolean supportFlag, ShareListener listener) {
		ArrayList actions = new ArrayList();

		// With supportFlag false the list comes back empty; otherwise it holds Weibo, WeChat
		// timeline and WeChat chat in that order.
		if (supportFlag) {
			ShareAction weiboShare = create(activity, 3);
			weiboShare.setListener(listener);
			actions.add(weiboShare);

			ShareAction wechatTimeLineAction = create(activity, 2);
			wechatTimeLineAction.setListener(listener);
			actions.add(wechatTimeLineAction);

			ShareAction wechatAction = create(activity, 1);
			wechatAction.setListener(listener);
			actions.add(wechatAction);
		}

		return actions;
	}

}
