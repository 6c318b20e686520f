/*
 * Press-and-hold voice recording for the chat screen. A press stops any playing voice message,
 * holds a wake lock and starts recording. Dragging above the button shows a cancel hint. Releasing
 * above the button discards the audio, and releasing over it stops the recording and sends it. Any
 * other action, such as a cancel, hides the overlay, releases the lock and discards the recording.
 */
package app.cy.fufu.activity.message;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.cy.fufu.im.chatuidemo.adapter.VoicePlayListener;
import app.cy.fufu.im.chatuidemo.utils.ChatUtils;

class VoiceRecordTouchListener implements View.OnTouchListener {
	final FufuSecretaryChatActivity activity;

	VoiceRecordTouchListener(FufuSecretaryChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// With no external storage nothing starts and false is returned, so this listener gets
			// none of the gesture's later move or up events.
			if (!ChatUtils.isSdcardAvailable()) {
				String st = activity.getResources().getString(2131165299);
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
				return false;
			}
			try {
				v.setPressed(true);
				// The wake lock is held while recording. The up, cancel and failure paths release it only
				// if it is still held.
				activity.wakeLock.acquire();
				// stop the voice message that is playing
				if (VoicePlayListener.isPlaying) {
					VoicePlayListener.currentPlayListener.stopPlayVoice();
				}
				activity.recordingContainer.setVisibility(View.VISIBLE);
				activity.recordingHint.setText(activity.getString(2131166183));
				activity.recordingHint.setBackgroundColor(0);
				// True is returned only after recording starts, which keeps the gesture's later
				// events coming to this listener.
				activity.voiceRecorder.startRecording(null, FufuSecretaryChatActivity.toChatUsername, activity.getApplicationContext());
				handled = true;
			} catch (Exception e) {
				// A failure undoes the press: the lock is released if held, any partial recording
				// is discarded, the overlay is hidden and an error toast is shown.
				e.printStackTrace();
				v.setPressed(false);
				if (activity.wakeLock.isHeld()) {
					activity.wakeLock.release();
				}
				if (activity.voiceRecorder != null) {
					activity.voiceRecorder.discardRecording();
				}
				activity.recordingContainer.setVisibility(View.INVISIBLE);
				Toast.makeText(activity,  2131166378, Toast.LENGTH_SHORT).show();
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			// A negative y means the finger is above the top edge of the button, which is the
			// cancel zone; moving back below it restores the normal hint.
			if (event.getY() < 0) {
				activity.recordingHint.setText(activity.getString(2131166398));
				activity.recordingHint.setBackgroundResource(2130837697);
			} else {
				activity.recordingHint.setText(activity.getString(2131166183));
				activity.recordingHint.setBackgroundColor(0);
			}
			handled = true;
			break;
		}
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld())
				activity.wakeLock.release();
			if (event.getY() < 0) {
				// discard the recorded audio.
				activity.voiceRecorder.discardRecording();

			} else {
				// stop recording and send voice file
				String st2 = activity.getResources().getString(2131165314);
				String st3 = activity.getResources().getString(2131165288);
				String st4 = activity.getResources().getString(2131166446);
				try {
					// A positive length is sent as a voice message. -1011 shows one toast and any
					// other non-positive value shows another, and neither is sent.
					int length = activity.voiceRecorder.stopRecoding();
					if (length > 0) {
						activity.sendVoice(activity.voiceRecorder.getVoiceFilePath(), activity.voiceRecorder.getVoiceFileName(FufuSecretaryChatActivity.toChatUsername),
								Integer.toString(length), false);
					} else if (length == -1011) {
						Toast.makeText(activity.getApplicationContext(), st3, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity.getApplicationContext(), st2,
								0).show();
					}

				}  catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, st4, Toast.LENGTH_SHORT).show();
				}
			}
			handled = true;
			break;

		// Handles ACTION_CANCEL and every other action; handled stays false.
		default:
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld())
				activity.wakeLock.release();
			if (activity.voiceRecorder != null) {
				activity.voiceRecorder.discardRecording();
			}
			break;
		}
		return handled;
	}
}
