package app.dravonia.adapter.message;

/**
 * Removes the bar and percentage from layout once sending succeeds.
 */
class HideProgressRunnable implements Runnable {
    final ImageSendCallback callback;

    HideProgressRunnable(ImageSendCallback imageSendCallback) {
        this.callback = imageSendCallback;
    }

    @Override
    public void run() {
        this.callback.holder.progressBar.setVisibility(8);
        this.callback.holder.progressText.setVisibility(8);
    }
}
