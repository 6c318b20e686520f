/*
 * Shows the contacts stored in the local ContactInfo table and lets the user act on each row. Rows
 * with no fufu id get an SMS invite, and rows with an id that is not yet interested get a follow
 * request. onCreateView runs initData, whose reload starts a ContactsLoader thread; the query
 * result comes back through ContactsHandler into updateContacts. On that first pass the adapter's
 * values text is uploaded, and the code 2 reply writes fufu and interested into the rows matched
 * by value before a second load without upload. Code 3 replies mark one contact as interested.
 */
package app.cy.fufu.fragment.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.dravonia.adapter.message.ContactAdapter;
import app.cy.fufu.db.base.ContactInfo;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ViewFinder;
import app.cy.fufu.utils.db.DatabaseUtil;
import app.cy.fufu.utils.db.DatabaseUtil.Dao.UpdateType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactsFragment extends BaseHttpFragment implements ItemClickListener {
    private Activity activity;
    private ContactAdapter adapter;
    /**
     * Set in initData and read from the loader thread, so it must exist before reload starts the
     * loader.
     */
    DatabaseUtil.Dao dao;
    View emptyView;
    private View fragmentView;
    /**
     * Package-visible so ContactsLoader can post its result; built without a looper argument, so
     * it uses the looper of the thread that constructs the fragment.
     */
    Handler handler = new ContactsHandler(this);
    private LayoutInflater inflater;
    private Button inviteButton;
    private final int inviteType = 2;
    ListView listView;
    private Bundle savedState;
    private final int type = 1;

    /**
     * Sends request code 3 with the contact as the extra payload, which the reply branch casts
     * back to update its interested flag.
     */
    private void focusContact(ContactInfo contactInfo) {
        Map hashMap = new HashMap();
        hashMap.put("hisUserId", "" + contactInfo.fufu);
        hashMap.put("type", "1");
        request(3, true, "https://api.example/service_v/v1/focusCancelFocus", hashMap, contactInfo);
    }

    /**
     * Opens an SMS composer addressed to number, with the invite text formatted with nick; the
     * message is not sent by this code.
     */
    private void sendInviteSms(String nick, String number) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", getResources().getString(R.string.invite_content, nick));
        startActivity(intent);
    }

    /**
     * Order matters: the loader thread queries dao, and updateContacts uses the adapter that
     * initViews creates, so both must be ready before reload.
     */
    private void initData() {
        this.dao = DatabaseUtil.getInstance(getActivity()).getDao(ContactInfo.class);
        initViews();
        bindListeners();
        reload();
    }

    /**
     * Nothing is sent when the adapter's values text is null or empty. The text is Base64-encoded
     * from getBytes(), which uses the platform default charset.
     */
    private void uploadAddressBook() {
        String valuesText = this.adapter.getValuesText();
        if (valuesText != null && valuesText.length() != 0) {
            Map hashMap = new HashMap();
            hashMap.put("addressBook", Base64.encode(this.adapter.getValuesText().getBytes()));
            // Request code 2 with an empty string payload; the reply is handled in
            // onRequestFailed.
            request(2, false, "https://api.example/service_v/v1/getUidFromAddressBook", hashMap, "");
        }
    }

    private void initViews() {
        this.emptyView = (View) ViewFinder.findView(this.fragmentView, R.id.social_empty);
        this.inviteButton = (Button) ViewFinder.findView(this.fragmentView, R.id.social_invite);
        this.listView = (ListView) ViewFinder.findView(this.fragmentView, R.id.social_list);
        this.adapter = new ContactAdapter(getActivity());
        this.adapter.setItemListener(this);
        this.adapter.setShowIcon(true);
        this.listView.setAdapter(this.adapter);
    }

    private void bindListeners() {
        // The invite button's listener only swaps visibility, hiding the empty view and showing
        // the list.
        this.inviteButton.setOnClickListener(new ContactsToggleListener(this));
    }

    public void reload() {
        loadContacts(true);
    }

    /**
     * Loads on a background thread. The result comes back through handler; refreshNet decides whether the
     * address book is uploaded afterwards.
     */
    private void loadContacts(boolean refreshNet) {
        new ContactsLoader(this, refreshNet).start();
    }

    /**
     * Runs on the handler's thread. refreshNet is true only for reload(). The reload after a sync passes
     * false, so upload and reload happen once per reload() rather than looping.
     */
    void updateContacts(List<ContactInfo> list, boolean refreshNet) {
        this.adapter.setItems(list);
        this.adapter.notifyDataSetChanged();
        if (refreshNet) {
            uploadAddressBook();
        }
    }

    /**
     * Branches on request code: 2 is the address-book reply and 3 the follow reply. A parse error,
     * including a missing records object, is caught and only printed.
     */
    @Override
    public void onRequestFailed(int requestId, boolean z, String content, Throwable th, boolean z2, Serializable serializable) {
        AppLogger.logInfo("Content", content);
        if (requestId == 2) {
            try {
                JSONObject jSONObject = new JSONObject(content).optJSONObject("records");
                int optInt = jSONObject.optInt("succflag", -1);
                // When checkLogin returns false for the succflag, nothing further happens.
                if (StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), optInt, (String) null)) {
                    if (optInt == 0) {
                        List arrayList = new ArrayList();
                        JSONArray optJSONArray = jSONObject.optJSONArray("addressBookUidList");
                        int i = 0;
                        // A missing array loops zero times, so an empty list is still written and
                        // the contacts are still reloaded.
                        while (optJSONArray != null && i < optJSONArray.length()) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            if (optJSONObject != null) {
                                ContactInfo contactInfo = new ContactInfo();
                                contactInfo.fufu = optJSONObject.optString("id", "");
                                contactInfo.value = optJSONObject.optString("name", "");
                                // Entries whose name is empty are skipped because value is the key
                                // used to match rows; an entry with "name":"" is dropped.
                                if (contactInfo.value.length() != 0) {
                                    contactInfo.interested = optJSONObject.optInt("isFocusedByMe", 0) == 1;
                                    AppLogger.logInfo("Content", "" + contactInfo.interested);
                                    arrayList.add(contactInfo);
                                }
                            }
                            i++;
                        }
                        // Rows are matched on value, and only the fufu and interested columns are
                        // written.
                        this.dao.updateAll(arrayList, "value", UpdateType.SELECTED, "fufu", "interested");
                        // Passing false reloads the list without a second upload.
                        loadContacts(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestId == 3) {
            try {
                if (new JSONObject(content).optJSONObject("records").optInt("succflag", -1) == 0) {
                    showToast(R.string.social_focus_success);
                    // The payload given to focusContact is cast back, marked interested and
                    // written to the database for that one column.
                    ContactInfo contactInfo = (ContactInfo) serializable;
                    contactInfo.interested = true;
                    this.dao.update(contactInfo, UpdateType.SELECTED, "interested");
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
        // The item is read before the view id check, so a click anywhere but the add action
        // returns with no effect.
        ContactInfo contactInfo = (ContactInfo) publishListAdapter.getItem(i);
        if (view2.getId() != R.id.item_add_friend_action) {
            return;
        }
        // Contacts with a null or empty fufu are invited by SMS to value, with nick in the text;
        // contacts already interested get nothing.
        if (contactInfo.fufu == null || contactInfo.fufu.length() == 0) {
            sendInviteSms(contactInfo.nick, contactInfo.value);
        } else if (!contactInfo.interested) {
            focusContact(contactInfo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = getActivity();
        this.savedState = bundle;
        this.inflater = layoutInflater;
        // Reuse the root view kept by the base fragment, inflating it only once
        this.fragmentView = detachRootView();
        if (this.fragmentView == null) {
            this.fragmentView = layoutInflater.inflate(R.layout.social_tab, viewGroup, false);
            setRootView(this.fragmentView);
        }
        // initData runs on every onCreateView, even when the root view was reused, so the views, a
        // new adapter and a reload are set up again each time.
        initData();
        return this.fragmentView;
    }
}
