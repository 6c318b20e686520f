/*
 * The UI-thread step that writes a progress value received by ProgressCallback into the row's
 * text; for example, 37 becomes "37%".
 */
package app.dravonia.adapter.message;

class ProgressTextUpdater implements Runnable {
    final ProgressCallback callback;
    final int progress;

    ProgressTextUpdater(ProgressCallback progressCallback, int i) {
        this.callback = progressCallback;
        this.progress = i;
    }

    @Override
    public void run() {
        this.callback.holder.progressText.setText(String.valueOf(this.progress) + "%");
    }
}
