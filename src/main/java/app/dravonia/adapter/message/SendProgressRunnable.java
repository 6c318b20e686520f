/*
 * The UI-thread step that ImageSendCallback posts for each progress report. It writes the value
 * into the row's text as a percentage, for example 60 shows "60%".
 */
package app.dravonia.adapter.message;

class SendProgressRunnable implements Runnable {
    final ImageSendCallback callback;
    final int progress;

    SendProgressRunnable(ImageSendCallback imageSendCallback, int i) {
        this.callback = imageSendCallback;
        this.progress = i;
    }

    @Override
    public void run() {
        this.callback.holder.progressText.setText(String.valueOf(String.valueOf(this.progress)) + "%");
    }
}
