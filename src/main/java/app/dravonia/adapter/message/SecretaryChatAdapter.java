package app.dravonia.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.message.FufuSecretaryChatActivity;
import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.im.chatuidemo.DemoHelper;
import app.cy.fufu.im.chatuidemo.adapter.VoicePlayListener;
import app.cy.fufu.im.chatuidemo.utils.SmileUtils;
import app.cy.fufu.im.core.ImManager;
import app.dravonia.utils.StringUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.LatLng;

import java.io.File;
import java.util.List;
import java.util.Timer;

/**
 * Rows of a chat (one-to-one, group, chat room or the secretary's): one row per message of the
 * conversation with username, sent ones on the right and received ones on the left, showing text,
 * picture, voice, video, location or file with its send / receive progress and state.
 */
public class SecretaryChatAdapter extends BaseAdapter {

    private static final int TYPE_RECEIVED = 0;
    private static final int TYPE_SENT = 1;
    /** a time line is shown above a message more than this after the one before */
    private static final long TIME_GAP = 5 * 60 * 1000;

    Activity activity;
    Context context;
    Context host;
    String username;
    EMConversation conversation;
    EMMessage[] messages;
    private final LayoutInflater inflater;
    private final Handler handler = new ChatHandler(this);

    public SecretaryChatAdapter(Context context, String username, List<EMMessage> messages) {
        this.activity = (Activity) context;
        this.context = context;
        this.host = context;
        this.username = username;
        this.conversation = EMChatManager.getInstance().getConversation(username);
        this.messages = messages == null ? new EMMessage[0] : messages.toArray(new EMMessage[messages.size()]);
        this.inflater = LayoutInflater.from(context);
    }

    /** Re-reads the conversation's messages (on the UI thread). */
    public void refresh() {
        handler.removeMessages(0);
        handler.sendMessage(handler.obtainMessage(0));
    }

    /** Re-reads the messages and scrolls to the last one. */
    public void refreshSelectLast() {
        handler.sendMessage(handler.obtainMessage(0));
        handler.sendMessage(handler.obtainMessage(1));
    }

    /** Re-reads the messages and scrolls to position. */
    public void refreshSelection(int position) {
        handler.sendMessage(handler.obtainMessage(0));
        Message msg = handler.obtainMessage(2);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    public EMMessage getMessage(int position) {
        if (messages != null && position >= 0 && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        return message != null && message.direct == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(message.direct == EMMessage.Direct.SEND ? R.layout.row_sent_message
                    : R.layout.row_received_message, parent, false);
            holder = new MessageViewHolder();
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
            holder.readImage = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.progressText = (TextView) convertView.findViewById(R.id.percentage);
            holder.failImage = (ImageView) convertView.findViewById(R.id.msg_status);
            holder.tipText = (TextView) convertView.findViewById(R.id.tv_ack);
            holder.bubbleLayout = (LinearLayout) convertView.findViewById(R.id.bubble);
            holder.textContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.chatting_content_iv);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_reply);
            holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
            holder.sizeText = (TextView) convertView.findViewById(R.id.tv_file_size);
            holder.durationText = (TextView) convertView.findViewById(R.id.tv_length);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_file_name);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        bindTime(holder, position, message);
        bindSender(holder, message);
        resetContent(holder);
        holder.bubbleLayout.setOnClickListener(null);
        holder.bubbleLayout.setOnLongClickListener(null);
        switch (message.getType()) {
            case TXT:
                bindText(holder, message, position);
                break;
            case IMAGE:
                bindImage(holder, message, position);
                break;
            case VOICE:
                bindVoice(holder, message, position);
                break;
            case VIDEO:
                bindVideo(holder, message, position);
                break;
            case LOCATION:
                bindLocation(holder, message, position);
                break;
            case FILE:
                bindFile(holder, message);
                break;
            default:
                break;
        }
        if (message.direct == EMMessage.Direct.SEND) {
            bindSendState(holder, message, position);
        } else {
            bindReceiveState(holder, message);
        }
        return convertView;
    }

    private void bindTime(MessageViewHolder holder, int position, EMMessage message) {
        EMMessage previous = position == 0 ? null : getItem(position - 1);
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP) {
            holder.timeText.setText(DateUtils.formatDateTime(context, message.getMsgTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
    }

    /** Avatar and, for received group messages, the sender's name. */
    private void bindSender(MessageViewHolder holder, EMMessage message) {
        String url = null;
        if (message.direct == EMMessage.Direct.SEND) {
            url = Login.getInstance(context).getUserHeadPicture();
            holder.nameText.setVisibility(View.GONE);
        } else {
            ChatInfo info = DemoHelper.chatInfos.get(message.getFrom());
            if (info == null && message.getChatType() == EMMessage.ChatType.Chat) {
                info = DemoHelper.chatInfos.get(username);
            }
            url = info == null ? null : info.getImgHeadUrl();
            if (message.getChatType() != EMMessage.ChatType.Chat) {
                holder.nameText.setText(info != null && !TextUtils.isEmpty(info.getNickname()) ? info.getNickname()
                        : message.getFrom());
                holder.nameText.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setVisibility(View.GONE);
            }
            String userId = message.getStringAttribute("userId", info == null ? null : info.getId());
            if (!TextUtils.isEmpty(userId)) {
                holder.avatar.setOnClickListener(new SecretaryClickListener(this, userId));
            } else {
                holder.avatar.setOnClickListener(null);
            }
        }
        if (!TextUtils.isEmpty(url)) {
            String full = StringUtil.getInstance().toFullUrl(url);
            Bitmap cached = FufuSecretaryChatActivity.bitmapCache.get(full);
            if (cached != null) {
                holder.avatar.setImageBitmap(cached);
            } else {
                ImageLoader.getInstance().displayImage(full, holder.avatar, null, new ImageLoadListener(this));
            }
        } else {
            holder.avatar.setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }

    private static void resetContent(MessageViewHolder holder) {
        holder.textContent.setVisibility(View.GONE);
        holder.contentImage.setVisibility(View.GONE);
        holder.thumbImage.setVisibility(View.GONE);
        holder.replyText.setVisibility(View.GONE);
        holder.locationText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        holder.durationText.setVisibility(View.GONE);
        holder.detailText.setVisibility(View.GONE);
        holder.readImage.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.failImage.setVisibility(View.GONE);
        holder.tipText.setVisibility(View.GONE);
    }

    private void bindText(MessageViewHolder holder, EMMessage message, int position) {
        TextMessageBody body = (TextMessageBody) message.getBody();
        holder.textContent.setText(SmileUtils.getSmiledText(context, body.getMessage()), TextView.BufferType.SPANNABLE);
        holder.textContent.setVisibility(View.VISIBLE);
        holder.bubbleLayout.setOnLongClickListener(new TxtLongClickListener(this, position));
        DemoHelper helper = (DemoHelper) ImManager.getInstance();
        if (helper != null && helper.isChoiceMessage(message)) {
            holder.replyText.setText(helper.getChoiceTitle(message));
            holder.replyText.setVisibility(View.VISIBLE);
        }
    }

    private void bindImage(MessageViewHolder holder, EMMessage message, int position) {
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        String local = body.getLocalUrl();
        holder.contentImage.setVisibility(View.VISIBLE);
        Bitmap thumb = local == null ? null : decodeThumb(local);
        if (thumb != null) {
            holder.contentImage.setImageBitmap(thumb);
        } else if (!TextUtils.isEmpty(body.getThumbnailUrl())) {
            ImageLoader.getInstance().displayImage(body.getThumbnailUrl(), holder.contentImage);
        }
        holder.bubbleLayout.setOnClickListener(new ShowImageClickListener(this, local == null ? "" : local, message,
                body.getRemoteUrl()));
        holder.bubbleLayout.setOnLongClickListener(new ImageLongClickListener(this, position));
    }

    private void bindVoice(MessageViewHolder holder, EMMessage message, int position) {
        VoiceMessageBody body = (VoiceMessageBody) message.getBody();
        holder.durationText.setText(body.getLength() + "\"");
        holder.durationText.setVisibility(View.VISIBLE);
        holder.textContent.setText(VoicePlayListener.isPlaying && message.getMsgId().equals(VoicePlayListener.playMsgId)
                ? "\u25a0" : "\u25b6");
        holder.textContent.setVisibility(View.VISIBLE);
        holder.bubbleLayout.setOnClickListener(new VoicePlayListener(message, holder.readImage, this, activity));
        holder.bubbleLayout.setOnLongClickListener(new VoiceLongClickListener(this, position));
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            holder.readImage.setVisibility(View.VISIBLE);
        }
    }

    private void bindVideo(MessageViewHolder holder, EMMessage message, int position) {
        VideoMessageBody body = (VideoMessageBody) message.getBody();
        holder.thumbImage.setVisibility(View.VISIBLE);
        Bitmap thumb = body.getLocalThumb() == null ? null : decodeThumb(body.getLocalThumb());
        if (thumb != null) {
            holder.thumbImage.setImageBitmap(thumb);
        } else if (!TextUtils.isEmpty(body.getThumbnailUrl())) {
            ImageLoader.getInstance().displayImage(body.getThumbnailUrl(), holder.thumbImage);
        }
        if (body.getLength() > 0) {
            holder.durationText.setText(DateUtils.formatElapsedTime(body.getLength()));
            holder.durationText.setVisibility(View.VISIBLE);
        }
        holder.sizeText.setText(android.text.format.Formatter.formatFileSize(context, body.getVideoFileLength()));
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.bubbleLayout.setOnClickListener(new VideoClickListener(this, message));
        holder.bubbleLayout.setOnLongClickListener(new VideoLongClickListener(this, position));
    }

    private void bindLocation(MessageViewHolder holder, EMMessage message, int position) {
        LocationMessageBody body = (LocationMessageBody) message.getBody();
        holder.locationText.setText(body.getAddress());
        holder.locationText.setVisibility(View.VISIBLE);
        holder.bubbleLayout.setOnClickListener(new LocationClickListener(this,
                new LatLng(body.getLatitude(), body.getLongitude()), body.getAddress()));
        holder.bubbleLayout.setOnLongClickListener(new LocationLongClickListener(this, position));
    }

    private void bindFile(MessageViewHolder holder, EMMessage message) {
        NormalFileMessageBody body = (NormalFileMessageBody) message.getBody();
        holder.detailText.setText(body.getFileName());
        holder.detailText.setVisibility(View.VISIBLE);
        holder.sizeText.setText(android.text.format.Formatter.formatFileSize(context, body.getFileSize()));
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.bubbleLayout.setOnClickListener(new FileClickListener(this, body.getLocalUrl() == null ? ""
                : body.getLocalUrl(), body, message));
    }

    /** Progress, failure (tap to resend) and read / delivered state of a sent message. */
    private void bindSendState(MessageViewHolder holder, EMMessage message, int position) {
        holder.failImage.setOnClickListener(new AlertDialogClickListener(this, position, message));
        switch (message.status) {
            case SUCCESS:
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    if (message.isAcked) {
                        holder.tipText.setText(R.string.text_ack_msg);
                        holder.tipText.setVisibility(View.VISIBLE);
                    } else if (message.isDelivered) {
                        holder.tipText.setText(R.string.text_delivered_msg);
                        holder.tipText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case FAIL:
                holder.failImage.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                holder.progressBar.setVisibility(View.VISIBLE);
                watchSending(holder, message);
                break;
            default:
                // a new or resent message: send it now
                holder.progressBar.setVisibility(View.VISIBLE);
                EMChatManager.getInstance().sendMessage(message, new SendCallback(this, holder));
                break;
        }
    }

    private void watchSending(MessageViewHolder holder, EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                holder.progressText.setVisibility(View.VISIBLE);
                holder.progressText.setText(message.progress + "%");
                message.setMessageStatusCallback(new ImageSendCallback(this, holder));
                break;
            case VIDEO:
            case FILE: {
                Timer timer = new Timer();
                timer.schedule(new SendProgressTask(this, holder, message, timer), 0, 500);
                break;
            }
            case VOICE: {
                Timer timer = new Timer();
                timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
                break;
            }
            default:
                message.setMessageStatusCallback(new SendCallback2(this, message, holder));
                break;
        }
    }

    /** Fetches a received attachment that is not here yet, showing its progress. */
    private void bindReceiveState(MessageViewHolder holder, EMMessage message) {
        if (!(message.getBody() instanceof FileMessageBody) || message.status == EMMessage.Status.SUCCESS) {
            return;
        }
        FileMessageBody body = (FileMessageBody) message.getBody();
        if (body.getLocalUrl() != null && new File(body.getLocalUrl()).exists() && message.status != EMMessage.Status.INPROGRESS) {
            return;
        }
        holder.progressBar.setVisibility(View.VISIBLE);
        if (message.getType() == EMMessage.Type.IMAGE) {
            holder.progressText.setVisibility(View.VISIBLE);
            message.setMessageStatusCallback(new ProgressCallback(this, message, holder));
        } else {
            Timer timer = new Timer();
            timer.schedule(new ReceiveProgressTask(this, holder, message, timer), 0, 500);
        }
        if (message.status != EMMessage.Status.INPROGRESS) {
            message.status = EMMessage.Status.INPROGRESS;
            EMChatManager.getInstance().asyncFetchMessage(message);
        }
    }

    /** Shows the outcome of a send (from an SDK thread). */
    void updateSendStatus(EMMessage message, MessageViewHolder holder) {
        activity.runOnUiThread(new MessageStatusRunnable(this, message, holder));
    }

    /** A small copy of the picture at path, or null. */
    private static Bitmap decodeThumb(String path) {
        if (!new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > 240 || options.outHeight / sample > 240) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
