/*
 * Screen that lists system notifications. onCreate sets the layout, finds the top bar and list,
 * gets the Login instance and starts LoadSystemMessagesTask. It then attaches the close listener
 * and the item-click listener. The task is created once as a field, and an AsyncTask can run only
 * once, so it is executed only from onCreate.
 */
package app.cy.fufu.activity.message;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.dravonia.adapter.message.NotificationAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.dravonia.utils.ViewFinder;
import app.cy.fufu.view.TopNavView;

import java.util.List;

public class SystemMessageActivity extends BaseActivity {

	private TopNavView topNavView;
	ListView listView;
	NotificationAdapter adapter;
	Login login;
	AsyncTask loadTask = new LoadSystemMessagesTask(this);
	Context context;
	List messageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this.getApplicationContext();
		this.setContentView(2130968682);

		// The views must be found first, because the later steps attach listeners to them.
		registerCrashHandler();
		initApplication();
		releaseCrash();
	}

	private void registerCrashHandler() {
		topNavView = (TopNavView)ViewFinder.findView(this, R.id.top_nav_view);
		listView = (ListView)ViewFinder.findView(this, R.id.system_message_list);
	}

	private void initApplication() {
		login = Login.getInstance(context);
		loadTask.execute(new String[0]);
	}

	private void releaseCrash() {
		topNavView.getLeftView().setOnClickListener(new SystemMessageCloseListener(this));
		listView.setOnItemClickListener(new NotificationItemClickListener(this));
	}
}
