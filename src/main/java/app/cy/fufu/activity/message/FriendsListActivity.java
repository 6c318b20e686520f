/*
 * Runs the friends screen: a pager with two tabs (a contacts fragment and a nearby-friends
 * fragment) plus a search mode that slides a search bar over the title bar and shows server search
 * results in a separate list. Search requests and follow requests go through the inherited request
 * method and come back through onResult, where requestCode 1 is a nickname search and 2 is a
 * follow. The searchMode flag is shared state: getSearchKeyword only returns text while it is
 * true, so searching only works after the open-search button has been pressed. The result list's
 * rows call back into onItemClick, either to open a user's home page or to follow them.
 */
package app.cy.fufu.activity.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.dravonia.adapter.message.ContactAdapter;
import app.cy.fufu.db.base.ContactInfo;
import app.cy.fufu.fragment.personal_center.AnimationCallback;
import app.cy.fufu.fragment.personal_center.TranslationAnimator;
import app.cy.fufu.fragment.social.ContactsFragment;
import app.cy.fufu.fragment.social.NearbyFriendsFragment;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendsListActivity extends BasePagerActivity implements View.OnClickListener, ItemClickListener {

    boolean searchMode = false;
    int currentTab = 0;
    private ViewPager viewPager;
    private ListView listView;
    private ContactAdapter friendsAdapter;
    private List fragments;
    private int[] tabIds = new int[] {2131558773, 2131558774};
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    AnimationCallback animationListener = new FriendsListAnimListener(this);
    private int screenWidth;

    /**
     * Sends a follow request (type "1") for the contact, passing the contact itself as the tag so
     * onResult can mark that exact object as followed once the server agrees.
     */
    private void focusUser(ContactInfo contact) {
        HashMap params = new HashMap();
        params.put("hisUserId", "" + contact.fufu);
        params.put("type", "1");
        request(2, true, "http://api.example/service_v/v1/focusCancelFocus", params, contact);
    }

    /**
     * Replaces the adapter's rows with the search results, then shows the empty-result view only
     * when the list is null or empty; 8 is View.GONE and 0 is View.VISIBLE.
     */
    private void showSearchResults(List<ContactInfo> contacts) {
        this.friendsAdapter.setItems(contacts);
        this.friendsAdapter.notifyDataSetChanged();
        if ((contacts != null) && (contacts.size() > 0)) {
            this.viewHolder.setVisibility(2131558612, 8);
            return;
        }
        this.viewHolder.setVisibility(2131558612, 0);
    }

    final void performSearch() {
        searchFriends();
    }

    /**
     * A null keyword means search mode is off, so a toast is shown and no request is sent; an
     * empty string is still sent as a search.
     */
    void searchFriends() {
        String keyword = getSearchKeyword();
        if (keyword == null) {
            showToast(2131167000);
            return;
        }
        HashMap params = new HashMap();
        params.put("keyword", "" + keyword);
        request(1, false, "http://api.example/service_v/v1/searchFriendsByNick", params, "");
    }

    private void initViews() {
        this.viewPager = ((ViewPager) this.viewHolder.findView(2131558475));
        this.listView = ((ListView) this.viewHolder.findView(2131558476));
        this.friendsAdapter = new ContactAdapter(this);
        this.friendsAdapter.setShowIcon(false);
        this.friendsAdapter.setItemListener(this);
        this.listView.setAdapter(this.friendsAdapter);
    }

    /**
     * Highlights the tab id at index and unselects the other entry of tabIds, so index must be 0
     * or 1.
     */
    public void selectTab(int index) {
        this.viewHolder.selectOnly(this.tabIds[index], this.tabIds);
    }

    @Override
    public void onResult(int requestCode, boolean success, String response, Throwable error, boolean fromCache, Serializable tag) {
        AppLogger.logInfo("Content", response);
        // Search response: results are shown only when checkLogin passes and succflag is 0; parse
        // errors are printed and leave the previous list on screen.
        if (requestCode == 1) {
            try {
                JSONObject root = new JSONObject(response);
                JSONObject records = root.optJSONObject("records");
                int succflag = records.optInt("succflag", -1);
                if ((StringUtil.getInstance().checkLogin(this, succflag, null)) && (succflag == 0)) {
                    List contacts = new ArrayList();
                    JSONArray friends = records.optJSONArray("keywordFriendsList");
                    int i = 0;
                    // A missing keywordFriendsList array yields an empty list, which
                    // showSearchResults turns into the empty-result view.
                    while ((friends != null) && (i < friends.length())) {
                        JSONObject friend = friends.optJSONObject(i);
                        if (friend != null) {
                            ContactInfo contact = new ContactInfo();
                            contact.fufu = friend.optString("id", "");
                            contact.value = friend.optString("name", "");
                            contact.icon = getCacheItem(friend.optString("imgUrl", ""));
                            contact.nick = friend.optString("nickname", "");
                            // Entries without a user id are skipped
                            if (contact.fufu.length() != 0) {
                                // isFocusedByMe of 1 marks the contact as already followed, which
                                // later stops onItemClick from sending another follow request.
                                contact.interested = (friend.optInt("isFocusedByMe", 0) == 1);
                                AppLogger.logInfo("Content", "" + contact.interested);
                                contacts.add(contact);
                            }
                        }
                        i += 1;
                    }
                    showSearchResults(contacts);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Follow response: on success the contact passed as the tag is flagged and the list
            // redrawn so its row reflects the new state; any other succflag only shows a failure
            // toast.
            if (requestCode == 2) {
                try {
                    JSONObject records = new JSONObject(response).optJSONObject("records");
                    int succflag = records.optInt("succflag", -1);
                    if (!StringUtil.getInstance().checkLogin(this, succflag, null)) {
                        return;
                    }
                    if (succflag == 0) {
                        showToast(2131167028);
                        ((ContactInfo) tag).interested = true;
                        this.friendsAdapter.notifyDataSetChanged();
                        return;
                    }
                    showToast(2131167027);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    @Override
    public void onItemClick(View itemView, View clickedView, PublishListAdapter adapter, int position) {

        // A tap on the row itself (clickedView equals itemView) opens that user's home page; a tap
        // on a child view is routed by the child's id.
        ContactInfo contact = (ContactInfo) adapter.getItem(position);
        if (itemView == clickedView) {
            ActivityNavigator.getInstance(this).openUserHomeHere(contact.fufu);
            return;
        }

        switch (clickedView.getId()) {
            default:
                return;
            case 2131559542:
                // The follow button does nothing when the contact has an empty id or is already
                // followed; only a non-empty id that is not yet followed sends focusUser.
                if (contact.fufu != null) {
                    if (contact.fufu.length() == 0) {
                        return;
                    }
                    if (!contact.interested) {
                        focusUser(contact);
                        return;
                    }

                }
                break;
        }

    }

    @Override
    public void registerCrashHandler() {
        // Screen width is kept for the search-bar slide animations, which move views by exactly
        // one screen width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The fragment list, view pager and adapter are all set up before
        // super.registerCrashHandler, so createTabItems and findViewPager return filled values by
        // the time the superclass runs.
        this.fragments = new ArrayList();
        this.fragments.add(new ContactsFragment());
        this.fragments.add(new NearbyFriendsFragment());
        this.viewHolder.setImageResource(2131558656, 2130837618);
        this.viewHolder.setImageResource(2131558660, 2130903376);
        this.viewHolder.setOnClickListener(2131558983, this);
        this.viewHolder.setOnClickListener(2131558986, this);
        this.viewHolder.setTextRes(2131558657, 2131166805);
        this.viewHolder.setOnClickListener(2131558773, this);
        this.viewHolder.setOnClickListener(2131558774, this);
        this.viewHolder.setOnClickListener(2131558849, this);
        this.viewHolder.setOnClickListener(2131559296, this);
        final EditText searchEditText = (EditText) this.viewHolder.findView(2131558848);
        searchEditText.setHint(2131165619);
        searchEditText.setOnEditorActionListener(new FriendsSearchActionListener(this));
        initViews();
        selectTab(this.currentTab);
        super.registerCrashHandler();
    }

    @Override
    protected ViewPager.OnPageChangeListener releaseCrash() {
        return this.pageChangeListener;
    }

    @Override
    public List createTabItems() {
        return this.fragments;
    }

    @Override
    public ViewPager findViewPager() {
        return this.viewPager;
    }

    @Override
    public int getLayoutId() {
        return 2130968610;
    }

    /**
     * Returns the text of the search field only while search mode is on, otherwise null, which
     * searchFriends treats as "no search".
     */
    public String getSearchKeyword() {
        if (this.searchMode) {
            return this.viewHolder.getText(2131558848);
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case 2131558773:
                // The pager only moves when the tapped tab differs from currentTab, which avoids
                // resetting a page that is already shown.
                if (this.currentTab != 0) {
                    this.viewPager.setCurrentItem(0);
                }
                return;
            case 2131558774:
                if (this.currentTab != 1) {
                    this.viewPager.setCurrentItem(1);
                }
                return;
            case 2131558849:
                performSearch();
                return;
            case 2131558983:
                onBackPressed();
                return;
            case 2131558986:
                // Slide the search bar in and show the result list
                this.searchMode = true;
                TranslationAnimator.animateTranslation(this.viewHolder.findView(2131559513), 0, -screenWidth, 0, 0, 500, this.animationListener, "llt_to_inquiry");
                TranslationAnimator.animateTranslation(this.viewHolder.findView(2131559295), screenWidth, 0, 0, 0, 500, this.animationListener, "llt_inquiry");
                this.viewHolder.setVisibility(2131558476, 0);
                return;
            // This id has no statements of its own and falls out of the switch into the
            // close-search code below; every other unhandled id returns through default.
            case 2131559296:

        }

        // Slide the search bar out and hide the results
        this.searchMode = false;
        TranslationAnimator.animateTranslation(this.viewHolder.findView(2131559295), 0, screenWidth, 0, 0, 500, this.animationListener, "llt_inquiry");
        TranslationAnimator.animateTranslation(this.viewHolder.findView(2131559513), -screenWidth, 0, 0, 0, 500, this.animationListener, "llt_to_inquiry");
        this.viewHolder.setVisibility(2131558476, 8);
        this.viewHolder.setVisibility(2131558612, 8);
    }
}
