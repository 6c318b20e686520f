/*
 * Shows a searchable buddy list for picking group members and hands the picks back through shared
 * static lists. onCreate finds the views, sets defaults and reads typeIndex, then shows the count
 * and starts the BuddyList request whose listener fills the adapter, and finally binds listeners.
 * selectedNames is rebuilt from the IM names in AppState.items on every open and cleared on back.
 * Tapping the count returns result 600, after first copying AppState.items into the group member
 * lists when typeIndex is 0.
 */
package app.cy.fufu.activity.message;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.dravonia.adapter.message.BuddyListAdapter;
import app.cy.fufu.callback.CompleteCallback;
import app.cy.fufu.data.message.BuddyList;
import app.cy.fufu.data.message.GroupDetails;
import app.cy.fufu.data.message.MessageCallback;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AppState;

import java.util.ArrayList;
import java.util.List;

public class BuddyListActivity extends BaseActivity implements View.OnClickListener {
    TextView titleView;
    ImageView avatarView;
    private View backButton;
    TextView countView;
    ListView buddyListView;
    EditText searchEditText;
    BuddyListAdapter buddyAdapter;
    /**
     * Static and shared across instances, so it outlives this screen; initApplication clears it
     * before refilling it from AppState.items.
     */
    public static List selectedNames= new ArrayList();
    
    List buddies=null;
    int typeIndex=0;
    
    TextWatcher searchWatcher = new BuddySearchWatcher(this);
    
    MessageCallback buddyListener = new BuddyListDataListener(this);

    CompleteCallback adapterListener =  new BuddyListRefreshListener(this);

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are found first, because initApplication and the later steps
        // all dereference them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddy_list);
        registerCrashHandler();
        initApplication();
        releaseCrash();
        bindListeners();
    }
    
    private void registerCrashHandler(){
        backButton = findViewById(R.id.buddy_list_back_button_id);
        avatarView = (ImageView)findViewById(R.id.buddy_list_title_avatar_id);
        titleView = (TextView)findViewById(R.id.title_id);
        countView = (TextView)findViewById(R.id.buddy_list_count_id);
        searchEditText = (EditText)findViewById(R.id.search_buttons_id);
        buddyListView = (ListView)findViewById(R.id.buddy_list_id);
    }
    
    
    private void initApplication(){
        avatarView.setImageResource(R.drawable.default_avatar);
        titleView.setText(R.string.buddy_list_title);
        countView.setTextColor(getResources().getColor(R.color.white));
        countView.setText(getString(R.string.buddy_list_count, "0"));
        buddies = new ArrayList();
        // The launching intent must carry extras; typeIndex defaults to 0 when the key is absent.
        typeIndex=this.getIntent().getExtras().getInt("typeIndex",0);
        // The adapter wraps the buddies list, which starts empty; the request listener fills it,
        // and the refresh listener receives the adapter's callbacks.
        buddyAdapter = new BuddyListAdapter(getApplicationContext(), buddies, adapterListener);
        buddyListView.setAdapter(buddyAdapter);
        selectedNames.clear();
        for (BuddyList bl : (List<BuddyList>) AppState.items){
        	selectedNames.add(bl.getImname());
        }
        
    }

    /**
     * With typeIndex 0 the count starts at 0; otherwise it shows the current size of
     * AppState.items, so 3 preselected buddies show 3. The buddy request then starts with 0 as its
     * last argument.
     */
    private void releaseCrash(){
        if(typeIndex==0){
            countView.setText(getString(R.string.buddy_list_count, String.valueOf(0)));
        }else{
            countView.setText(getString(R.string.buddy_list_count, String.valueOf(AppState.items.size())));
        }
        BuddyList.http(new RequestParams(this), buddyListener,0);
    }

    private void bindListeners(){
        backButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        searchEditText.addTextChangedListener(searchWatcher);
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.buddy_list_back_button_id:
                finish();
                break;
            case R.id.buddy_list_count_id:
                // Only typeIndex 0 turns each picked BuddyList into a GroupDetails and appends it
                // to both GroupDetailsActivity.members and AppState.pending. In every case the
                // screen then closes with result code 600.
                if(typeIndex==0){
					for (BuddyList bl : (List<BuddyList>) AppState.items) {
						GroupDetails detail = new GroupDetails();
						detail.setImUsername(bl.getImname());
						detail.setImgUrl(bl.getImgUrl());
						detail.setUserId(bl.getFriendUserId());
						detail.setNickname(bl.getNickname());
						GroupDetailsActivity.members.add(detail);
						AppState.pending.add(detail);
					}
                }
                setResult(600);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back clears the shared selectedNames before the default handling runs.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		BuddyListActivity.selectedNames.clear();	
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
