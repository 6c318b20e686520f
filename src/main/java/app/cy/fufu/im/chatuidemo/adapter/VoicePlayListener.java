package app.cy.fufu.im.chatuidemo.adapter;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import app.cy.fufu.R;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;

import java.io.File;

/**
 * Plays a voice message when its row is clicked; a click on the one playing stops it. Only one
 * plays at a time (currentPlayListener). Hearing a received one-to-one voice sends its read ack.
 */
public class VoicePlayListener implements View.OnClickListener {

    public static boolean isPlaying = false;
    public static VoicePlayListener currentPlayListener = null;
    /** id of the message playing */
    public static String playMsgId;

    private final EMMessage message;
    private final VoiceMessageBody voiceBody;
    private final ImageView readImage;
    private final BaseAdapter adapter;
    private final Activity activity;
    private MediaPlayer mediaPlayer;

    public VoicePlayListener(EMMessage message, ImageView readImage, BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.voiceBody = (VoiceMessageBody) message.getBody();
        this.readImage = readImage;
        this.adapter = adapter;
        this.activity = activity;
    }

    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = null;
        currentPlayListener = null;
        adapter.notifyDataSetChanged();
    }

    public void playVoice(String filePath) {
        if (!new File(filePath).exists()) {
            return;
        }
        playMsgId = message.getMsgId();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            if (message.direct == EMMessage.Direct.RECEIVE) {
                if (!message.isAcked && message.getChatType() == EMMessage.ChatType.Chat) {
                    message.isAcked = true;
                    try {
                        EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (Exception e) {
                        message.isAcked = false;
                    }
                }
                if (readImage != null) {
                    readImage.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            EMLog.d("VoicePlayListener", "cannot play " + filePath + ": " + e);
            isPlaying = false;
            currentPlayListener = null;
            playMsgId = null;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            boolean same = playMsgId != null && playMsgId.equals(message.getMsgId());
            if (currentPlayListener != null) {
                currentPlayListener.stopPlayVoice();
            }
            if (same) {
                return;
            }
        }
        String path = voiceBody.getLocalUrl();
        if (path != null && new File(path).exists()) {
            playVoice(path);
        } else if (message.direct == EMMessage.Direct.RECEIVE && message.status == EMMessage.Status.INPROGRESS) {
            Toast.makeText(activity, activity.getString(R.string.Is_download_voice_click_later), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.File_does_not_exist), Toast.LENGTH_SHORT).show();
        }
    }
}
