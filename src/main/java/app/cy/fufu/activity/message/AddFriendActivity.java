/*
 * Searches users by nickname and follows them from a result list, inside a two-tab pager screen.
 * releaseCrash finds the views and wires the listeners, and the search button then leads to
 * searchFriends, which sends request code 1 with the keyword. onResult parses that reply into
 * ContactInfo rows, drops entries with no id and the logged-in user, and hands the rows to
 * friendAdapter. Tapping a row's add control sends request code 2 with the ContactInfo as user
 * data, and the code-2 reply marks that same object as followed and redraws the list. createTabs
 * builds the two PagerTab entries once and caches them in pagerTabs.
 */
package app.cy.fufu.activity.message;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.dravonia.adapter.message.ContactAdapter;
import app.cy.fufu.data.message.PagerTab;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.db.base.ContactInfo;
import app.cy.fufu.fragment.personal_center.AnimationCallback;
import app.cy.fufu.fragment.social.ContactsFragment;
import app.cy.fufu.fragment.social.NearbyFriendsFragment;
import app.cy.fufu.view.TopNavView;
import app.cy.fufu.view.message.PagerTabIndicator;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.DeviceUtils;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ViewFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加好友Activity
 */
public class AddFriendActivity extends PagerTabActivity
                 implements View.OnClickListener, ItemClickListener {
	
	/**
	 * Parallel to tabFragmentClasses: createTabs pairs index i of both arrays into the i-th
	 * PagerTab, so both must keep the same length and order.
	 */
	private final int[]    tabTitleIds      = {R.string.friend_matching     ,
											   R.string.friend_nearby       };
	private final Class[] tabFragmentClasses = { ContactsFragment.class,
												 NearbyFriendsFragment.class};

	
    private List pagerTabs ;

	AddFriendActivity self = this;
	/**
	 * While false, setupViews returns null, so searchFriends shows the search hint toast and sends
	 * no request.
	 */
	boolean hasSearchKeyword = false;
    
    //Views
    private TopNavView topNavView;
    private View avatarPlaceholder;
    private View searchButton;
    private PagerTabIndicator pagerTabIndicator;
    private ViewPager viewPager2;
    private ListView friendListView;

	int screenWidth ;
    
    // adapter for friendListView
    private ContactAdapter friendAdapter;
    /**
     * Filled lazily by isCurrentUser from Login the first time it is non-null, then reused for
     * every later result row.
     */
    private String currentUserId;
	private InputMethodManager inputMethodManager;

    @Override
    public void releaseCrash(){
        // initViews must run before bindListeners, because the listeners attach to the view fields
        // that initViews fills.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        inputMethodManager = (InputMethodManager)(getHostActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        
        initViews();
        bindListeners();
        // Lets the keyboard's editor action on the keyword field be handled by
        // AddFriendEditorActionListener.
        EditText editText = (EditText) viewHolder.findView(R.id.friend_name_id);
        editText.setOnEditorActionListener(new AddFriendEditorActionListener(this));
    }
    
    @Override
    public ViewPager findViewPager() {
        return viewPager2;
    }
	
    @Override
    public PagerTabIndicator findTabIndicator() {
        return pagerTabIndicator;
    }
    
    
	AnimationCallback pageListener2 = new AddFriendAnimListener(this);
    
    
    

    /**
     * Does nothing when the host window's softInputMode is SOFT_INPUT_STATE_HIDDEN, or when no
     * view has focus, since then there is no window token to hide the keyboard from.
     */
    void     hideSoftInput() {
        if ((AddFriendActivity.this.getHostActivity().getWindow().getAttributes().softInputMode)
            != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (AddFriendActivity.this.getHostActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(
                        AddFriendActivity.this.getHostActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    

    @Override
    public int getLayoutId(){
        return R.layout.activity_add_friend;
    }
    
    ////////////////////////////////////////////////////////////////////////////////
    
    ///////////////////////////////////////////
    // List of friends to be added
    ///////////////////////////////////////////
    
    /**
     * Setup the friend list to be displayed.
     */
    private void initViews(){
        topNavView = (TopNavView)ViewFinder.findView(this, R.id.topnav_add_friends);
        avatarPlaceholder = (View)ViewFinder.findView(this, R.id.friends_search_avatar);
        searchButton = (View)ViewFinder.findView(this, 2131558473);
        pagerTabIndicator = (PagerTabIndicator)ViewFinder.findView(this, R.id.friends_search_tabindicator);
        viewPager2 = (ViewPager)ViewFinder.findView(this, R.id.viewpager_id);
        
        avatarPlaceholder.setVisibility(View.GONE);

		this.friendListView = (ListView)viewHolder.findView(R.id.listview );
		friendAdapter = new ContactAdapter(this);
		friendAdapter.setShowIcon(false);
        // Row and child-view taps come back to onItemClick through this activity.
        friendAdapter.setItemListener(this);
		this.friendListView.setAdapter(this.friendAdapter);
    }
    
    /**
     * Binds all click listeners.
     */
    private void bindListeners(){
        topNavView.getLeftView().setOnClickListener(new AddFriendBackListener(this));

		topNavView.getRightView().setOnClickListener(new AddFriendShowInquiryListener(this));
        searchButton.setOnClickListener(new AddFriendHideInquiryListener(this) );

        // The search button is routed through onClick's switch rather than a dedicated listener.
        viewHolder.setClickListener(R.id.friends_search_button, this);
           
    }
    
    ////////////////////////////////////////////////////////////////////////////////
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.friends_search_button:
                onSearchClicked();
                break;
            default:
                break;
        }
    }

	final void onSearchClicked() {
		searchFriends();
	}


	private void searchFriends(){
        // A null keyword means hasSearchKeyword is false; the user gets the hint and nothing is
        // sent.
        String name = this.setupViews();
        if(name==null) {
			showToast(R.string.friend_search_hint );
			return;
        }
		
        Map map = new HashMap<String, String>();
        map.put("keyword",""+name);
        // Request code 1 is matched in onResult to parse the search reply; the empty string is the
        // user data.
        request(1, false, "http://service.example/service_v/v1/searchFriendsByNick",
                map, "");
	}

    public String  setupViews(){
		return hasSearchKeyword ? viewHolder.getText(R.id.friend_name_id) : null;
    }


    @Override
    public void  onResult(int result_code, boolean cached, String contents,
			    Throwable error, boolean flag, Serializable user_data_){
        
        
        AppLogger.logInfo("Content", contents);
        // Code 1 is the search reply. The row list is replaced only when checkLogin accepts
        // succflag and succflag is 0; a missing succflag reads as -1.
        if(result_code==1) {
            try {
                JSONObject jsonObject = new JSONObject(contents);
                // If "records" is absent, jsonObject becomes null and the next optInt throws. The
                // catch below swallows that, leaving the list as it was.
                jsonObject = jsonObject.optJSONObject("records");

				int succFlag     = jsonObject.optInt("succflag", -1);
				
                if( StringUtil.getInstance().checkLogin(((BaseActivity) this),
					succFlag, null )   &&          succFlag == 0 ) {
                    ArrayList<ContactInfo> list = new ArrayList<ContactInfo>();
                    JSONArray items =  jsonObject.optJSONArray( "keywordFriendsList");

                    // A missing keywordFriendsList skips the loop, so the adapter receives an
                    // empty list and the results are cleared.
                    for( int i = 0; items != null && i < items.length(); ++i ) {
                        JSONObject json = items.optJSONObject(i);
                        if( json == null ) continue;
						
						ContactInfo info = new ContactInfo();
                        info.fufu = json.optString("id", "");
                        info.value = json.optString("name", "" );
                        info.icon = getCacheItem(  json.optString("imgUrl", "") );
						info.nick  =  json.optString("nickname", "");       
						// Entries whose id is missing or empty are dropped after their fields are
						// read. For example, {"id":"","name":"a"} never reaches the list.
						if( info.fufu.length() == 0 ) continue;
						
						// Only isFocusedByMe equal to 1 counts as followed. onItemClick uses this
						// flag to block a second follow request.
						info.interested = json.optInt("isFocusedByMe", 0 ) == 1;
						AppLogger.logInfo("Content", ""+info.interested);
						
                        // The logged-in user is left out of their own search results.
                        if( ! isCurrentUser(info.fufu) )
                            list.add(info);
                    }
                    friendAdapter.setItems(list);
                    friendAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if( result_code == 2 ) {
            try {
                JSONObject jsonObject = new JSONObject(contents);
                jsonObject = jsonObject.optJSONObject("records");

				int succFlag     = jsonObject.optInt("succflag", -1);

                if( StringUtil.getInstance().checkLogin(((BaseActivity) this),
					succFlag, null )        ) {
					// A reply that passes checkLogin with a non-zero succflag is reported as the
					// user already being followed.
					if(   succFlag == 0 ) {
						showToast(R.string.add_friend_succ); 
	
						ContactInfo fi = (ContactInfo)user_data_;
	                    fi.interested = true;
	                    friendAdapter.notifyDataSetChanged();
					} else 
						showToast(R.string.user_have_been_focused); 
	                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }//if result == 2
    }


	@Override
    public void onItemClick(View parent, View clickView, PublishListAdapter adapter, int position) {
        ContactInfo info = (ContactInfo) adapter.getItem(position);
        // When the tap hit the row itself (parent equals clickView), the user's home page opens.
        // Otherwise the child view's id decides the action.
        if (parent==clickView) {
            ActivityNavigator.getInstance((Context) this).openUserHomeHere(info.fufu);
        } else{
            switch (clickView.getId()) {
                case R.id.item_add_friend_action:
                case R.id.item_add_icon:
					// No request is sent for a row without an id or one already followed, which
					// prevents duplicate follow calls.
					if(info.fufu == null || info.fufu.length()==0 || info.interested ) 
						return ;
                    sendFocusRequest(info); 
                    break;
                default:
                    break;
            }//switch
        }//if
    }
    
	private void     sendFocusRequest(ContactInfo info) {
		Map map = new HashMap<String, String>();
		map.put("hisUserId", "" + info.fufu);
		map.put("type", "" + 1);
		// The ContactInfo travels as user data so the code-2 reply can mark that exact row.
		request(2,true, "http://service.example/service_v/v1/focusCancelFocus",
		    map, info);
	}

    public boolean isCurrentUser(String userId) {
		// With no Login instance or a null stored id, this returns false, so no row is filtered.
		// The "" + userId form turns a null userId into "null" before comparing.
		if( currentUserId == null && Login
                   .getInstance(this) != null ) {
            currentUserId = Login.getInstance(this).getUserId();
        } 
        
        return currentUserId != null && currentUserId.equals("" + userId);
    }
	
	@Override
	public List createTabs() {
        // The tabs are built on the first call only; later calls return the same cached list.
        if (pagerTabs == null) {
            pagerTabs = new ArrayList<PagerTab>();
            pagerTabs.add(new PagerTab(0, DeviceUtils.getStringResourceOr(
                    this, tabTitleIds[0], ""), tabFragmentClasses[0]));
            pagerTabs.add(new PagerTab(1, DeviceUtils.getStringResourceOr(
                    this, tabTitleIds[1], ""), tabFragmentClasses[1]));
        }
        return pagerTabs;
	}
}
