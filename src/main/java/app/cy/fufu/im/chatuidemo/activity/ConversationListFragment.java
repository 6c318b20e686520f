package app.cy.fufu.im.chatuidemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.message.FufuSecretaryChatActivity;
import app.cy.fufu.activity.message.GrabDemandsActivity;
import app.cy.fufu.callback.SuccessCallback;
import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.im.chatuidemo.DemoHelper;
import app.cy.fufu.im.chatuidemo.utils.ChatUtils;
import app.cy.fufu.im.chatuidemo.utils.SmileUtils;
import app.cy.fufu.view.message.AddMenuPopup;
import app.dravonia.fragment.BaseFragment;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.ChatInfoLoader;
import app.dravonia.utils.StringUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The messages tab: the logged-in user's conversations, newest first, each with the peer's or
 * group's name and avatar (looked up through the backend), the last message, its time and the
 * unread count. A tap opens the chat.
 */
public class ConversationListFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /** the IM conversation NotificationDao files the secretary's pushes under; it opens in FufuSecretaryChatActivity */
    static final String SECRETARY = "secretary_account";

    private ListView listView;
    private TextView emptyView;
    private ConversationAdapter adapter;
    final List<EMConversation> conversations = new ArrayList<EMConversation>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_conversation_history, container, false);
        listView = (ListView) root.findViewById(R.id.list);
        emptyView = (TextView) root.findViewById(R.id.tv_conversation_empty);
        adapter = new ConversationAdapter(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        // the tab's own entries: "+" (group chat, add friends, invite friends), system messages, demands to grab
        root.findViewById(R.id.msg_tab_add).setOnClickListener(this);
        root.findViewById(R.id.msg_tab_system_messages).setOnClickListener(this);
        root.findViewById(R.id.msg_tab_grab_demands).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_tab_add:
                new AddMenuPopup(getActivity()).showAsDropDown(v);
                break;
            case R.id.msg_tab_system_messages:
                ActivityNavigator.getInstance(getActivity()).openSystemMessage();
                break;
            case R.id.msg_tab_grab_demands:
                startActivity(new Intent(getActivity(), GrabDemandsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** Re-reads the conversations (on the UI thread). */
    public void refresh() {
        conversations.clear();
        conversations.addAll(loadConversations());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The conversations that have messages, newest last message first. */
    static List<EMConversation> loadConversations() {
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (EMConversation c : EMChatManager.getInstance().getAllConversations().values()) {
            if (c.getMsgCount() > 0) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        return list;
    }

    /** Looks up the name and avatar of a conversation not known yet, then redraws the list. */
    void loadInfo(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        Context context = getActivity().getApplicationContext();
        ChatInfoLoader loader = new ChatInfoLoader(context, false);
        SuccessCallback callback = new InfoLoaded(this);
        if (conversation.isGroup()) {
            DemoHelper.chatInfos.put(conversation.getUserName(), new ChatInfo());
            loader.load(last, Login.getInstance(context).getImname(), Boolean.FALSE, callback);
        } else if (last.direct == EMMessage.Direct.RECEIVE) {
            DemoHelper.chatInfos.put(conversation.getUserName(), new ChatInfo());
            loader.load(last, callback);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMConversation conversation = conversations.get(position);
        String imName = conversation.getUserName();
        ChatInfo info = DemoHelper.chatInfos.get(imName);
        Intent intent = new Intent(getActivity(), SECRETARY.equals(imName) ? FufuSecretaryChatActivity.class : ChatActivity.class);
        if (conversation.isGroup()) {
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", info == null ? null : info.getId());
            intent.putExtra("imGroupId", imName);
            intent.putExtra("groupName", info == null ? imName : info.getNickname());
        } else {
            intent.putExtra("chatType", 1);
            intent.putExtra("imname", imName);
            intent.putExtra("userId", info == null ? null : info.getId());
            intent.putExtra("userName", SECRETARY.equals(imName) ? getString(R.string.fufu_secretary_chat_title) : info == null ? imName : info.getNickname());
        }
        startActivity(intent);
    }

    /** The rows. */
    static class ConversationAdapter extends BaseAdapter {
        final ConversationListFragment fragment;

        ConversationAdapter(ConversationListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return fragment.conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_history, parent, false);
            }
            Context context = parent.getContext();
            EMConversation conversation = getItem(position);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView message = (TextView) convertView.findViewById(R.id.message);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
            View failed = convertView.findViewById(R.id.msg_state);

            String imName = conversation.getUserName();
            ChatInfo info = DemoHelper.chatInfos.get(imName);
            if (info == null && !SECRETARY.equals(imName)) {
                fragment.loadInfo(conversation);
            }
            name.setText(SECRETARY.equals(imName) ? context.getString(R.string.fufu_secretary_chat_title) : info != null && !TextUtils.isEmpty(info.getNickname()) ? info.getNickname() : imName);
            if (info != null && !TextUtils.isEmpty(info.getImgHeadUrl())) {
                ImageLoader.getInstance().displayImage(StringUtil.getInstance().toFullUrl(info.getImgHeadUrl()), avatar);
            }
            int count = conversation.getUnreadMsgCount();
            if (count > 0) {
                unread.setText(count > 99 ? "99+" : String.valueOf(count));
                unread.setVisibility(View.VISIBLE);
            } else {
                unread.setVisibility(View.INVISIBLE);
            }
            EMMessage last = conversation.getLastMessage();
            message.setText(SmileUtils.getSmiledText(context, ChatUtils.getMessageSummary(last, context)),
                    TextView.BufferType.SPANNABLE);
            time.setText(DateUtils.getRelativeTimeSpanString(last.getMsgTime()));
            failed.setVisibility(last.direct == EMMessage.Direct.SEND && last.status == EMMessage.Status.FAIL
                    ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    /** A name was looked up: redraws the list on the UI thread. */
    static class InfoLoaded implements SuccessCallback, Runnable {
        final ConversationListFragment fragment;

        InfoLoaded(ConversationListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess() {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(this);
            }
        }

        @Override
        public void run() {
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
