/*
 * Lists the groups fetched with groupType 0 and opens a group chat when a row is tapped.
 * onCreateView reuses or inflates the layout, then binds the list, the adapter and the create
 * button. onResume sends request code 1 on every resume, including on return from
 * CreateGroupActivity. The reply becomes UserGroupInfo items: succflag 0 fills the adapter and
 * shows the list, succflag 7 shows the empty layout, and any other value changes nothing. The
 * create button opens CreateGroupActivity through JoinedGroupClickListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.dravonia.adapter.message.GroupInfoAdapter;
import app.dravonia.adapter.message.UserGroupInfo;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ViewFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JoinedGroupsFragment extends BaseHttpFragment implements AdapterView.OnItemClickListener {
    /**
     * Package-visible so JoinedGroupClickListener can build its intent from it; set in
     * onCreateView.
     */
    Activity activity;
    private GroupInfoAdapter adapter;
    private TextView createButton;
    /**
     * Built with the fragment, but it reads activity only when clicked, after onCreateView has set
     * it.
     */
    View.OnClickListener createClickListener = new JoinedGroupClickListener(this);
    private RelativeLayout emptyLayout;
    private View fragmentView;
    private ListView listView;
    private final int selectedType = 1;
    private final int type = 1;

    private void initViews() {
        bindViews();
        bindListeners();
    }

    /**
     * The adapter is created from activity, so onCreateView must assign activity before initViews.
     */
    private void bindViews() {
        this.listView = (ListView) ViewFinder.findView(this.fragmentView, 2131559399);
        this.createButton = (TextView) ViewFinder.findView(this.fragmentView, R.id.titlebar_create_group);
        this.emptyLayout = (RelativeLayout) ViewFinder.findView(this.fragmentView, R.id.message_empety);
        this.listView.setOnItemClickListener(this);
        this.adapter = new GroupInfoAdapter(this.activity);
    }

    /**
     * Must follow bindViews, which finds the button and creates the adapter.
     */
    private void bindListeners() {
        this.listView.setAdapter(this.adapter);
        this.createButton.setOnClickListener(this.createClickListener);
    }

    public void loadGroups() {
        Map hashMap = new HashMap();
        // groupType "0" selects this tab's groups; the created-groups tab sends "1" to the same
        // request.
        hashMap.put("groupType", "0");
        request(1, true, "https://api.example/service_v/v1/myGroupsInfo", hashMap, "");
    }

    @Override
    public void onRequestFailed(int requestId, boolean z, String content, Throwable th, boolean z2, Serializable serializable) {
        AppLogger.logInfo("Content", content);
        try {
            if (requestId == 1) {
                List arrayList = new ArrayList();
                JSONObject optJSONObject = new JSONObject(content).optJSONObject("records");
                int optInt = optJSONObject.optInt("succflag", -1);
                // When checkLogin returns false for the succflag, the views are left untouched.
                if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), optInt, null)) {
                    return;
                }
                // With succflag 0 the adapter items are replaced even when the array is missing,
                // which shows an empty list; succflag 7 switches to the empty layout.
                if (optInt == 0) {
                    JSONArray optJSONArray = optJSONObject.optJSONArray("groupsInfoList");
                    int i = 0;
                    while (optJSONArray != null && i < optJSONArray.length()) {
                        JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                        if (optJSONObject2 != null) {
                            UserGroupInfo userGroupInfo = new UserGroupInfo();
                            userGroupInfo.groupId = optJSONObject2.optString("groupId", "");
                            userGroupInfo.groupName = optJSONObject2.optString("groupName", "");
                            userGroupInfo.groupTypeName = optJSONObject2.optString("groupTypeName", "");
                            userGroupInfo.title = optJSONObject2.optString("title", "");
                            userGroupInfo.groupAdministratorName = optJSONObject2.optString("groupAdministratorName", "");
                            userGroupInfo.imGroupId = optJSONObject2.optString("imGroupId", "");
                            userGroupInfo.city = optJSONObject2.optString("city", "");
                            // The image value is passed through getConfigValue before it is
                            // stored.
                            userGroupInfo.img = getConfigValue(optJSONObject2.optString("img", ""));
                            arrayList.add(userGroupInfo);
                        }
                        i++;
                    }
                    this.adapter.setItems(arrayList);
                    this.adapter.notifyDataSetChanged();
                    this.emptyLayout.setVisibility(View.GONE);
                    this.listView.setVisibility(View.VISIBLE);
                } else if (optInt == 7) {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                    this.listView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = getActivity();
        this.fragmentView = detachRootView();
        if (this.fragmentView == null) {
            this.fragmentView = layoutInflater.inflate(R.layout.message_join_group, viewGroup, false);
            setRootView(this.fragmentView);
        }
        // initViews runs on every onCreateView, creating a new adapter even when the root view was
        // reused.
        initViews();
        return this.fragmentView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The clicked position is used directly for the adapter lookup, e.g. position 3
        // reads item 3.
        UserGroupInfo userGroupInfo = (UserGroupInfo) this.adapter.getItem(i);
        ActivityNavigator.getInstance((Context) this.activity).openGroupChat(userGroupInfo.groupId, userGroupInfo.imGroupId, userGroupInfo.groupName);
    }

    @Override
    public void onResume() {
        // Groups are requested again on each resume.
        super.onResume();
        loadGroups();
    }
}
