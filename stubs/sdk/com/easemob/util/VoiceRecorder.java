// Stand-in for the Easemob IM SDK: com.easemob.util.VoiceRecorder, records a voice message with
// the device microphone (AMR) into a file under the app's external files folder, named after the
// recipient and the time.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {

    /** stopRecoding's answer when nothing was recorded because the recorder failed */
    public static final int FILE_INVALID = -1011;

    private final Handler handler;
    private MediaRecorder recorder;
    private boolean recording = false;
    private long startTime;
    private String voiceFilePath;
    private String voiceFileName;
    private File file;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts recording a voice message to toChatUsername; returns the file's path. appKey is not
     * used by this stand-in.
     */
    public String startRecording(String appKey, String toChatUsername, Context context) {
        discardRecording();
        File dir = context.getExternalFilesDir("voice");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "voice");
        }
        dir.mkdirs();
        voiceFileName = getVoiceFileName(toChatUsername);
        file = new File(dir, voiceFileName);
        voiceFilePath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        recorder.setOutputFile(voiceFilePath);
        try {
            recorder.prepare();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            throw new IllegalStateException("cannot record: " + e.getMessage(), e);
        }
        recorder.start();
        recording = true;
        startTime = System.currentTimeMillis();
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
        return voiceFilePath;
    }

    /** Stops and deletes what was being recorded. */
    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded yet
            }
            recorder.release();
            recorder = null;
        }
        if (file != null && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        recording = false;
    }

    /**
     * Stops recording; returns the length in seconds (0 when shorter than a second, and the file
     * is deleted), or FILE_INVALID when there was nothing recorded.
     */
    public int stopRecoding() {
        if (recorder == null) {
            return FILE_INVALID;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            if (file != null) {
                file.delete();
            }
            return FILE_INVALID;
        }
        recorder.release();
        recorder = null;
        if (file == null || !file.exists() || !file.isFile() || file.length() == 0) {
            return FILE_INVALID;
        }
        int seconds = (int) (System.currentTimeMillis() - startTime) / 1000;
        if (seconds == 0) {
            file.delete();
        }
        return seconds;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    /** e.g. "alice20261214215300.amr" */
    public String getVoiceFileName(String toChatUsername) {
        return toChatUsername + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".amr";
    }
}
