/*
 * Shows the users near the stored position and lets the user follow them. loadNearbyFriends sends
 * request code 1 on every resume and on every position change passed to onPositionChanged. A
 * succflag 0 reply is parsed with fastjson into NearbyFriends objects, which are kept in the
 * adapter's static list; NearbyItemClickListener reads that list to open a user's home page.
 * Follow requests use code 2 and carry the tapped ContactInfo, which is marked interested when the
 * reply succeeds.
 */
package app.cy.fufu.fragment.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.dravonia.adapter.message.NearbyFriendsAdapter;
import app.cy.fufu.data.message.NearbyFriends;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.db.base.ContactInfo;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ViewFinder;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NearbyFriendsFragment extends BaseHttpFragment implements ItemClickListener {
    /**
     * Package-visible so NearbyItemClickListener can use it as the context.
     */
    Activity activity;
    private NearbyFriendsAdapter adapter;
    private View fragmentView;
    /**
     * Created only when the layout is inflated, together with the root view.
     */
    private ViewHolder helper;
    private LayoutInflater inflater;
    AdapterView.OnItemClickListener itemClickListener = new NearbyItemClickListener(this);
    private ListView listView;
    private Bundle savedState;

    /**
     * Request code 2 with the contact as payload, which the reply branch casts back.
     */
    private void focusContact(ContactInfo contactInfo) {
        Map hashMap = new HashMap();
        hashMap.put("hisUserId", "" + contactInfo.fufu);
        hashMap.put("type", "1");
        request(2, true, "https://api.example/service_v/v1/focusCancelFocus", hashMap, contactInfo);
    }

    /**
     * The list is stored in the adapter's static friendsList field, which NearbyItemClickListener also
     * reads by position. A null or empty list shows the empty view (0 is VISIBLE, 8 is GONE).
     */
    private void updateNearby(List<NearbyFriends> list) {
        NearbyFriendsAdapter.friendsList = list;
        this.adapter.notifyDataSetChanged();
        if (NearbyFriendsAdapter.friendsList == null || NearbyFriendsAdapter.friendsList.size() <= 0) {
            this.helper.setVisibility(R.id.social_nearby_empty, 0);
            return;
        }
        this.helper.setVisibility(R.id.social_nearby_empty, 8);
    }

    private void initViews() {
        initList();
        bindListeners();
    }

    private void initList() {
        this.listView = (ListView) ViewFinder.findView(this.fragmentView, R.id.social_nearby_list);
        this.adapter = new NearbyFriendsAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
    }

    private void bindListeners() {
        this.listView.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * prepareRequest() runs before the request is sent with code 1, from the stored position (the
     * default one while none is stored).
     */
    public void loadNearbyFriends() {
        Map hashMap = new HashMap();
        prepareRequest();
        // Reads the position from shared storage, falling back to the default position.
        Postion postion = Postion.fromShared(getActivity(), Postion.getDefault(null));
        hashMap.put("mylng", postion.getLng() + "");
        hashMap.put("mylat", postion.getLat() + "");
        request(1, true, "https://api.example/service_v/v1/friendsNearby", hashMap, "");
    }

    @Override
    public void onRequestFailed(int requestId, boolean z, String content, Throwable th, boolean z2, Serializable serializable) {
        AppLogger.logInfo("Content", content);
        if (requestId == 1) {
            try {
                JSONObject jSONObject = new JSONObject(content).optJSONObject("records");
                int optInt = jSONObject.optInt("succflag", -1);
                if (StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), optInt, null)) {
                    if (optInt == 0) {
                        // getString throws when nearbyFriendsList is absent, and the catch below
                        // prints the error and leaves the list unchanged.
                        updateNearby(JSON.parseArray(jSONObject.getString("nearbyFriendsList"), NearbyFriends.class));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestId == 2) {
            try {
                if (new JSONObject(content).optJSONObject("records").optInt("succflag", -1) == 0) {
                    showToast(R.string.social_focus_success);
                    ((ContactInfo) serializable).interested = true;
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                showToast(R.string.social_focus_fail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(View view, View view2, PublishListAdapter publishListAdapter, int i) {
        ContactInfo contactInfo = (ContactInfo) publishListAdapter.getItem(i);
        // A tap on the row itself opens the user's home page; a tap on the add action follows the
        // user only if fufu is non-empty and the user is not yet interested.
        if (view2 == view) {
            ActivityNavigator.getInstance((Context) getActivity()).openUserHomeHere(contactInfo.fufu);
        } else if (view2.getId() == R.id.item_add_friend_action && contactInfo.fufu != null && contactInfo.fufu.length() != 0 && !contactInfo.interested) {
            focusContact(contactInfo);
        }
    }

    @Override
    public void onPositionChanged(Postion postion) {
        // The base class handles the new position first, then the list is requested for it.
        super.onPositionChanged(postion);
        loadNearbyFriends();
    }

    @Override
    protected boolean needsLocationUpdates() {
        // Returns true for this fragment; on each position change, onPositionChanged requests the
        // list again.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = getActivity();
        this.savedState = bundle;
        this.inflater = layoutInflater;
        this.fragmentView = detachRootView();
        if (this.fragmentView == null) {
            this.fragmentView = layoutInflater.inflate(R.layout.nearby_message_tab, viewGroup, false);
            setRootView(this.fragmentView);
            this.helper = new ViewHolder(this.fragmentView);
        }
        // initViews runs on every onCreateView, so a new adapter is attached even when the root
        // view was reused.
        initViews();
        return this.fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The nearby list is requested again on each resume.
        loadNearbyFriends();
    }
}
