package app.cy.fufu.activity.message;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.callback.SuccessCallback;
import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.im.chatuidemo.DemoHelper;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.cy.fufu.im.chatuidemo.adapter.ExpressionAdapter;
import app.cy.fufu.im.chatuidemo.adapter.VoicePlayListener;
import app.cy.fufu.im.chatuidemo.utils.SmileUtils;
import app.cy.fufu.im.core.ImManager;
import app.dravonia.adapter.message.SecretaryChatAdapter;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.ChatInfoLoader;
import app.dravonia.view.widget.DoReportLayout;
import app.dravonia.utils.AppFiles;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat screen: one-to-one (chatType 1; extras imname, userId, userName), group (2; groupId,
 * imGroupId, groupName) and chat room (3; groupId), the FuFu secretary being the one-to-one chat
 * with the service account. Sends text, expressions, pictures, voice, video, files and
 * locations, pages in older messages, and from its menu blocks the user or the group's messages,
 * clears the history, opens the peer's home page or reports the peer.
 */
public class FufuSecretaryChatActivity extends BaseActivity implements EMEventListener, View.OnClickListener {

    static final int REQUEST_CODE_CONTEXT_MENU = 3;
    static final int REQUEST_CODE_LOCATION = 4;
    static final int REQUEST_CODE_CAMERA = 18;
    static final int REQUEST_CODE_LOCAL_PICTURE = 19;
    static final int REQUEST_CODE_VIDEO = 23;
    static final int REQUEST_CODE_FILE = 24;
    /** ContextMenu's answers */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;

    /** the IM name (user, group or room id) of the open chat */
    public static String toChatUsername;
    /** the same IM name, as the menu actions use it */
    public static String secretaryUserId;
    /** whether the open chat's peer is on the blacklist */
    public static boolean isBlacklisted;
    /** whether the open group's messages are blocked (stored in the login's preferences) */
    public static boolean isGroupBlocked;
    /** whether the chat screen is in the background */
    public static boolean isPaused;
    public static Context appContext;
    /** the open chat screen */
    public static FufuSecretaryChatActivity context;
    /** avatars loaded for the rows, by full URL */
    public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    public int chatType;
    /** the peer's user id (one-to-one) or the group's id, for the home page and report actions */
    public String selectedUsers;
    public String chatTitle;
    public Login login;
    public EMConversation conversation;
    /** the conversation's live message list */
    public List<EMMessage> messages;
    public EMGroup group;
    public SecretaryChatAdapter adapter;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean isLoading = false;
    public boolean haveMoreData = true;

    public View inputLayout;
    public EditText messageEdit;
    public View voiceInputView;
    public View morePanel;
    public View emojiContainer;
    public View buttonContainer;
    public ImageView emojiNormalButton;
    public ImageView emojiCheckedButton;
    public View recordingContainer;
    public TextView recordingHint;
    public View setModeVoiceButton;
    public View setModeKeyboardButton;
    public View moreButton;
    public View sendButton;
    public ImageView avatarView;
    public TextView titleText;
    public Drawable[] drawables;

    public VoiceRecorder voiceRecorder;
    public PowerManager.WakeLock wakeLock;
    /** shows the blacklist state on the title's avatar (what = index into drawables) */
    public Handler handler = new BlacklistStateHandler(this);
    /** switches isPaused and refreshes */
    public Handler stateHandler = new SecretaryChatHandler2(this);
    public ProgressDialog progressDialog;
    /** the report panel, kept between reports */
    public DoReportLayout dialogToken;
    public File cameraFile;

    private GroupEventListener groupListener;
    private ChatRoomChangeListener roomListener;
    private PopupWindow menuWindow;
    private final SuccessCallback infoCallback = new ChatInfoRefresh(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        context = this;
        appContext = getApplicationContext();
        login = Login.getInstance(this);
        readExtras();
        initViews();
        setUpConversation();
    }

    private void readExtras() {
        Intent intent = getIntent();
        chatType = intent.getIntExtra("chatType", 1);
        if (chatType == 1) {
            toChatUsername = intent.getStringExtra("imname");
            selectedUsers = intent.getStringExtra("userId");
            chatTitle = intent.getStringExtra("userName");
        } else if (chatType == 2) {
            toChatUsername = intent.getStringExtra("imGroupId");
            selectedUsers = intent.getStringExtra("groupId");
            chatTitle = intent.getStringExtra("groupName");
        } else {
            toChatUsername = intent.getStringExtra("groupId");
            selectedUsers = toChatUsername;
            chatTitle = intent.getStringExtra("groupName");
        }
        secretaryUserId = toChatUsername;
        if (selectedUsers == null) {
            selectedUsers = "";
        }
        ChatInfo info = toChatUsername == null ? null : DemoHelper.chatInfos.get(toChatUsername);
        if (TextUtils.isEmpty(chatTitle)) {
            chatTitle = info != null && !TextUtils.isEmpty(info.getNickname()) ? info.getNickname() : toChatUsername;
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        avatarView = (ImageView) findViewById(R.id.right);
        listView = (ListView) findViewById(R.id.list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        recordingContainer = findViewById(R.id.recording_container);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        inputLayout = findViewById(R.id.edittext_layout);
        messageEdit = (EditText) findViewById(R.id.et_sendmessage);
        voiceInputView = findViewById(R.id.btn_press_to_speak);
        setModeVoiceButton = findViewById(R.id.btn_set_mode_voice);
        setModeKeyboardButton = findViewById(R.id.btn_set_mode_keyboard);
        emojiNormalButton = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emojiCheckedButton = (ImageView) findViewById(R.id.iv_emoticons_checked);
        moreButton = findViewById(R.id.btn_more);
        sendButton = findViewById(R.id.btn_send);
        morePanel = findViewById(R.id.more);
        emojiContainer = findViewById(R.id.ll_face_container);
        buttonContainer = findViewById(R.id.ll_btn_container);

        titleText.setText(chatTitle);
        drawables = new Drawable[] { getResources().getDrawable(R.drawable.chat_title_user),
                getResources().getDrawable(R.drawable.chat_title_user_blacklisted) };

        findViewById(R.id.v_back).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        setModeVoiceButton.setOnClickListener(this);
        setModeKeyboardButton.setOnClickListener(this);
        emojiNormalButton.setOnClickListener(this);
        emojiCheckedButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        findViewById(R.id.btn_take_picture).setOnClickListener(this);
        findViewById(R.id.btn_picture).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_file).setOnClickListener(this);

        messageEdit.setOnClickListener(new ChatInputClickListener(this));
        messageEdit.setOnFocusChangeListener(new ChatFocusChangeListener(this));
        messageEdit.addTextChangedListener(new SendButtonSwitcher(this));
        voiceInputView.setOnTouchListener(new VoiceRecordTouchListener(this));
        listView.setOnTouchListener(new ChatTouchListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ChatRefreshListener(this));

        List<String> names = new ArrayList<String>(Arrays.asList(SmileUtils.NAMES));
        names.add(ExpressionAdapter.DELETE);
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, names);
        GridView grid = (GridView) findViewById(R.id.gridview);
        grid.setAdapter(expressionAdapter);
        grid.setOnItemClickListener(new ExpressionClickListener(this, expressionAdapter));

        voiceRecorder = new VoiceRecorder(new Handler());
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "fufu:voice");
        progressDialog = new ProgressDialog(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void setUpConversation() {
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        messages = conversation.getAllMessages();
        if (chatType == 1) {
            isBlacklisted = EMContactManager.getInstance().getBlackListUsernames().contains(toChatUsername);
            ChatActivity.isShielded = isBlacklisted;
            handler.sendEmptyMessage(isBlacklisted ? 1 : 0);
        } else if (chatType == 2) {
            group = EMGroupManager.getInstance().getGroup(toChatUsername);
            isGroupBlocked = "true".equals(login.getValueFromSp("FufuSecretaryChatActivity" + toChatUsername));
            groupListener = new GroupEventListener();
            groupListener.activity = this;
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
        } else {
            roomListener = new ChatRoomChangeListener(this);
            EMChatManager.getInstance().addChatRoomChangeListener(roomListener);
        }
        adapter = new SecretaryChatAdapter(this, toChatUsername, messages);
        listView.setAdapter(adapter);
        adapter.refreshSelectLast();
        loadChatInfos(messages);
    }

    /** Looks up, through the backend, the names and avatars of senders not known yet. */
    void loadChatInfos(List<EMMessage> list) {
        for (EMMessage message : new ArrayList<EMMessage>(list)) {
            if (message.direct != EMMessage.Direct.RECEIVE) {
                continue;
            }
            ChatInfoLoader loader = new ChatInfoLoader(getApplicationContext(), false);
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                if (!DemoHelper.chatInfos.containsKey(message.getTo())) {
                    loader.load(message, login.getImname(), Boolean.FALSE, infoCallback);
                }
            } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                if (!DemoHelper.chatInfos.containsKey(message.getFrom())) {
                    loader.load(message, infoCallback);
                }
            }
        }
    }

    public ListView getMessageListView() {
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ImManager.getInstance() instanceof DemoHelper) {
            ((DemoHelper) ImManager.getInstance()).addActivity(this);
        }
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck });
        stateHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onPause() {
        EMChatManager.getInstance().unregisterEventListener(this);
        if (ImManager.getInstance() instanceof DemoHelper) {
            ((DemoHelper) ImManager.getInstance()).removeActivity(this);
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (VoicePlayListener.isPlaying && VoicePlayListener.currentPlayListener != null) {
            VoicePlayListener.currentPlayListener.stopPlayVoice();
        }
        voiceRecorder.discardRecording();
        recordingContainer.setVisibility(View.INVISIBLE);
        stateHandler.sendEmptyMessage(1);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (groupListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        }
        if (roomListener != null) {
            EMChatManager.getInstance().removeChatRoomChangeListener(roomListener);
            EMChatManager.getInstance().leaveChatRoom(toChatUsername);
        }
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    /** After a pause / resume: the list is re-read while the screen is shown. */
    void refreshState() {
        if (!isPaused && adapter != null) {
            conversation.markAllMessagesAsRead();
            adapter.refresh();
        }
    }

    /** SDK events, on the main thread. */
    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: {
                EMMessage message = (EMMessage) event.getData();
                if (toChatUsername != null && toChatUsername.equals(conversationIdOf(message))) {
                    adapter.refreshSelectLast();
                    loadChatInfos(Arrays.asList(message));
                } else if (ImManager.getInstance() != null && ImManager.getInstance().getNotifier() != null) {
                    ImManager.getInstance().getNotifier().onNewMsg(message);
                }
                break;
            }
            case EventOfflineMessage:
            case EventDeliveryAck:
            case EventReadAck:
                adapter.refresh();
                break;
            default:
                break;
        }
    }

    private static String conversationIdOf(EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_back) {
            finish();
        } else if (id == R.id.right) {
            showMenu(v);
        } else if (id == R.id.btn_send) {
            sendText(messageEdit.getText().toString());
        } else if (id == R.id.btn_set_mode_voice) {
            hideKeyboard();
            inputLayout.setVisibility(View.GONE);
            morePanel.setVisibility(View.GONE);
            setModeVoiceButton.setVisibility(View.GONE);
            setModeKeyboardButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            voiceInputView.setVisibility(View.VISIBLE);
            emojiNormalButton.setVisibility(View.VISIBLE);
            emojiCheckedButton.setVisibility(View.INVISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            emojiContainer.setVisibility(View.GONE);
        } else if (id == R.id.btn_set_mode_keyboard) {
            inputLayout.setVisibility(View.VISIBLE);
            morePanel.setVisibility(View.GONE);
            setModeKeyboardButton.setVisibility(View.GONE);
            setModeVoiceButton.setVisibility(View.VISIBLE);
            voiceInputView.setVisibility(View.GONE);
            messageEdit.requestFocus();
            boolean empty = TextUtils.isEmpty(messageEdit.getText());
            moreButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        } else if (id == R.id.iv_emoticons_normal) {
            hideKeyboard();
            morePanel.setVisibility(View.VISIBLE);
            emojiNormalButton.setVisibility(View.INVISIBLE);
            emojiCheckedButton.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
            emojiContainer.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_emoticons_checked) {
            emojiNormalButton.setVisibility(View.VISIBLE);
            emojiCheckedButton.setVisibility(View.INVISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            emojiContainer.setVisibility(View.GONE);
            morePanel.setVisibility(View.GONE);
        } else if (id == R.id.btn_more) {
            hideKeyboard();
            if (morePanel.getVisibility() == View.GONE) {
                morePanel.setVisibility(View.VISIBLE);
                buttonContainer.setVisibility(View.VISIBLE);
                emojiContainer.setVisibility(View.GONE);
            } else if (emojiContainer.getVisibility() == View.VISIBLE) {
                emojiContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.VISIBLE);
                emojiNormalButton.setVisibility(View.VISIBLE);
                emojiCheckedButton.setVisibility(View.INVISIBLE);
            } else {
                morePanel.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_take_picture) {
            selectPicFromCamera();
        } else if (id == R.id.btn_picture) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_CODE_LOCAL_PICTURE);
        } else if (id == R.id.btn_location) {
            startActivityForResult(new Intent(this, GaodeMapActivity.class).putExtra("typeId", 1), REQUEST_CODE_LOCATION);
        } else if (id == R.id.btn_video) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_CODE_VIDEO);
        } else if (id == R.id.btn_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_FILE);
        }
    }

    /**
     * The title menu: for a one-to-one chat the peer's home page, clear history, blacklist and
     * report; for a group its details, clear history and block messages.
     */
    void showMenu(View anchor) {
        View content;
        SecretaryMenuListener listener = new SecretaryMenuListener(this);
        if (chatType == 2) {
            content = LayoutInflater.from(this).inflate(R.layout.pop_menu_message_group_chat_more, null);
            TextView member = (TextView) content.findViewById(R.id.tv_pop_menu_message_chat_group_more_member);
            TextView empty = (TextView) content.findViewById(R.id.tv_pop_menu_message_chat_group_more_empty_message);
            TextView shield = (TextView) content.findViewById(R.id.tv_pop_menu_message_chat_group_more_shield_message);
            shield.setText(isGroupBlocked ? R.string.cancel_shield : R.string.shield);
            member.setOnClickListener(new MenuItemClick(this, listener, -1));
            empty.setOnClickListener(new MenuItemClick(this, listener, 2));
            shield.setOnClickListener(new MenuItemClick(this, listener, 1));
        } else {
            content = LayoutInflater.from(this).inflate(R.layout.pop_menu_message_chat_more, null);
            TextView defriend = (TextView) content.findViewById(R.id.tv_menu_message_chat_more_defriend);
            defriend.setText(isBlacklisted ? R.string.Is_unblock : R.string.Is_moved_into_blacklist);
            content.findViewById(R.id.llt_pop_menu_message_chat_more_homepage)
                    .setOnClickListener(new MenuItemClick(this, listener, 3));
            content.findViewById(R.id.llt_pop_menu_message_chat_more_empty_message)
                    .setOnClickListener(new MenuItemClick(this, listener, 2));
            content.findViewById(R.id.llt_pop_menu_message_chat_more_defriend)
                    .setOnClickListener(new MenuItemClick(this, listener, 5));
            content.findViewById(R.id.llt_pop_menu_message_chat_more_report)
                    .setOnClickListener(new MenuItemClick(this, listener, 4));
        }
        menuWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setBackgroundDrawable(new ColorDrawable());
        menuWindow.setOutsideTouchable(true);
        menuWindow.showAsDropDown(anchor);
    }

    /** A menu item was chosen: closes the menu and runs it (-1: the group's details). */
    void onMenuItem(SecretaryMenuListener listener, int index) {
        if (menuWindow != null) {
            menuWindow.dismiss();
        }
        if (index == -1) {
            ActivityNavigator.getInstance(this).openGroupDetails(selectedUsers, toChatUsername);
        } else {
            listener.onIndex(index);
        }
    }

    /** After the history was cleared elsewhere: shows the conversation as it is now. */
    void reloadMessages() {
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        messages = conversation.getAllMessages();
        adapter = new SecretaryChatAdapter(this, toChatUsername, messages);
        listView.setAdapter(adapter);
        adapter.refreshSelectLast();
    }

    /** A row's avatar was tapped: opens that user's home page. */
    public void handleContactClick(String userId) {
        ActivityNavigator.openUserHome(this, userId);
    }

    // ---- sending ----

    /** Makes the message for this chat (its chat type and recipient) and sends it. */
    void sendMessage(EMMessage message) {
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setTo(toChatUsername);
        EMChatManager.getInstance().sendMessage(message, null);
        adapter.refreshSelectLast();
        setResult(RESULT_OK);
    }

    /** Sends the text (nothing when empty) and empties the input. */
    public void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        sendMessage(message);
        messageEdit.setText("");
    }

    /** Sends a recorded voice message of length seconds. */
    public void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        message.addBody(new VoiceMessageBody(new File(filePath), Integer.parseInt(length)));
        sendMessage(message);
    }

    public void sendPicture(String filePath) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.addBody(new ImageMessageBody(new File(filePath)));
        sendMessage(message);
    }

    public void sendVideo(String filePath, String thumbPath, int length) {
        File video = new File(filePath);
        if (!video.exists()) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
        message.addBody(new VideoMessageBody(video, thumbPath, length, video.length()));
        sendMessage(message);
    }

    public void sendLocation(double latitude, double longitude, String address) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
        message.addBody(new LocationMessageBody(address, latitude, longitude));
        sendMessage(message);
    }

    public void sendFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        if (file.length() > 10 * 1024 * 1024) {
            Toast.makeText(this, R.string.The_file_is_not_greater_than_10_m, Toast.LENGTH_SHORT).show();
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.FILE);
        message.addBody(new NormalFileMessageBody(file));
        sendMessage(message);
    }

    /** Sends the message at position again (after its resend was confirmed). */
    void resendMessage(int position) {
        EMMessage message = adapter.getMessage(position);
        if (message == null) {
            return;
        }
        message.status = EMMessage.Status.CREATE;
        adapter.refreshSelection(position);
    }

    void selectPicFromCamera() {
        File dir = getExternalFilesDir("pictures");
        if (dir == null) {
            Toast.makeText(this, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        dir.mkdirs();
        cameraFile = new File(dir, login.getImname() + System.currentTimeMillis() + ".jpg");
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                AppFiles.contentUri(this, cameraFile)), REQUEST_CODE_CAMERA);
    }

    /** The file path behind a picked content / file URI, or null. */
    String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTEXT_MENU && data != null) {
            EMMessage message = adapter.getMessage(data.getIntExtra("position", -1));
            if (message == null) {
                return;
            }
            if (resultCode == RESULT_CODE_COPY && message.getBody() instanceof TextMessageBody) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextMessageBody) message.getBody()).getMessage()));
            } else if (resultCode == RESULT_CODE_DELETE) {
                conversation.removeMessage(message.getMsgId());
                adapter.refreshSelection(Math.max(0, data.getIntExtra("position", 0) - 1));
            }
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 14:
                // the resend confirmations of AlertDialogClickListener
                if (data != null) {
                    resendMessage(data.getIntExtra("position", -1));
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (cameraFile != null && cameraFile.exists()) {
                    sendPicture(cameraFile.getAbsolutePath());
                }
                break;
            case REQUEST_CODE_LOCAL_PICTURE: {
                String path = data == null ? null : pathOf(data.getData());
                if (path != null) {
                    sendPicture(path);
                }
                break;
            }
            case REQUEST_CODE_VIDEO: {
                String path = data == null ? null : pathOf(data.getData());
                if (path != null) {
                    sendVideo(path, null, 0);
                }
                break;
            }
            case REQUEST_CODE_FILE: {
                String path = data == null ? null : pathOf(data.getData());
                if (path != null) {
                    sendFile(path);
                }
                break;
            }
            case REQUEST_CODE_LOCATION: {
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String address = data.getStringExtra("address");
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(this, R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                } else {
                    sendLocation(latitude, longitude, address);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (morePanel.getVisibility() == View.VISIBLE) {
            morePanel.setVisibility(View.GONE);
            emojiNormalButton.setVisibility(View.VISIBLE);
            emojiCheckedButton.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The blacklist state changed (what 1: the peer is on it now, 0: not): shows it on the title
     * and ends the loading indicator of the menu action.
     */
    static class BlacklistStateHandler extends SecretaryChatHandler {

        BlacklistStateHandler(FufuSecretaryChatActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            isBlacklisted = message.what == 1;
            ChatActivity.isShielded = isBlacklisted;
            activity.dismissLoading();
        }
    }

    /** Shows the send button instead of "more" while there is text to send. */
    static class SendButtonSwitcher implements TextWatcher {
        final FufuSecretaryChatActivity activity;

        SendButtonSwitcher(FufuSecretaryChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean empty = TextUtils.isEmpty(s);
            activity.moreButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            activity.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** A title-menu item. */
    static class MenuItemClick implements View.OnClickListener {
        final FufuSecretaryChatActivity activity;
        final SecretaryMenuListener listener;
        final int index;

        MenuItemClick(FufuSecretaryChatActivity activity, SecretaryMenuListener listener, int index) {
            this.activity = activity;
            this.listener = listener;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            activity.onMenuItem(listener, index);
        }
    }

    /** Names and avatars were looked up: the rows are drawn again. */
    static class ChatInfoRefresh implements SuccessCallback {
        final FufuSecretaryChatActivity activity;

        ChatInfoRefresh(FufuSecretaryChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            activity.runOnUiThread(new ChatAdapterRefreshRunnable(activity));
        }
    }
}
