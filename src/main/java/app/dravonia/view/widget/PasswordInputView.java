/*
 * Shows a six-digit numeric keypad and writes each pressed digit into a fixed six-slot array, with
 * one dot shown per filled slot. Clicks arrive at onClick, which sends digit keys to appendDigit,
 * the delete key to deleteDigit and the done key to clearAndHide; the return key and any other
 * click go to the outside click listener if one is set, or else clear and hide. After each change
 * the PasswordListener receives the previous and current arrays, and it receives a completion call
 * when the sixth slot fills. showOnActivity adds the view to the activity's window on the UI
 * thread.
 */
package app.dravonia.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ArraySettingUtil;

public class PasswordInputView extends RelativeLayout implements View.OnClickListener {

    private int requestId;

    /**
     * Slots fill from index 0, and an empty string marks an unfilled slot whose dot updateDots
     * hides.
     */
    private String digits[] = new String[] { "", "", "", "", "", "" };
    /**
     * Holds the entry as it was before the latest change so listeners get old and new side by
     * side; it is copied from digits after each notification.
     */
    private String savedDigits[] = new String[] { "", "", "", "", "", "" };
    /**
     * Index of the last filled slot: -1 means nothing is entered and 5 means all six are full.
     */
    private int digitCount = -1;
    private ViewHolder viewBinder;
    // bit 0x1 hides the top margin, bit 0x10 turns off completion once all digits are entered
    private int modeFlags = 0;
    private boolean completeOnFull = true;
    private PasswordListener passwordListener;
    /**
     * Receives the return key and unhandled clicks in place of the default clear-and-hide.
     */
    private OnClickListener clickListener;

    public PasswordInputView(Context context) {
        super(context);
        init(context, null);
    }

    public static void showOnActivity(Activity activity, PasswordInputView keyboardView) {
        activity.runOnUiThread(new ShowWindowTask(activity, keyboardView));
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.keyboard_layout, this);
        this.viewBinder = new ViewHolder(rootView);
        // The flags are read here with their defaults, and setModeFlags applies them again when
        // called later.
        boolean md = (modeFlags & 0x1) == 1;
        this.viewBinder.setVisibility(R.id.keyboard_margin_top, md ? RelativeLayout.GONE : RelativeLayout.VISIBLE);
        completeOnFull = (modeFlags & 0x10) == 0;

        int controllIds[] = new int[] { R.id.keyboard_return, R.id.keyboard_number_1, R.id.keyboard_number_2, R.id.keyboard_number_3,
                R.id.keyboard_number_4, R.id.keyboard_number_5, R.id.keyboard_number_6, R.id.keyboard_number_7, R.id.keyboard_number_8,
                R.id.keyboard_number_9, R.id.keyboard_number_0, R.id.keyboard_done, R.id.keyboard_number_del };
        for (int id : controllIds) {
            this.viewBinder.setOnClickListener(id, this);
        }
        // Inflating into this view returns this view, so the call reaches the superclass and
        // background clicks fall to the default branch of onClick.
        rootView.setOnClickListener(this);
        // All slots start empty, so every dot starts hidden.
        updateDots();
    }

    /**
     * Fills the slot after the last filled one; for example, with digitCount 2 the digit goes to
     * index 3 and digitCount becomes 3.
     */
    private void appendDigit(String digit) {
        if (digitCount < (digits.length - 1)) {
            digitCount++;
            digits[digitCount] = digit;
            updateDots();
            if (passwordListener != null) {
                // savedDigits still holds the prior entry at this point; the copy must follow this
                // call or the listener would see identical arrays.
                passwordListener.onPasswordChanged(requestId, savedDigits, digits);
            }
            ArraySettingUtil.copy(digits, savedDigits);
            // digitCount 5 means the sixth slot was just filled.
            if (completeOnFull && digitCount == digits.length - 1) {
                if (passwordListener != null) {
                    passwordListener.onPasswordComplete(requestId, digits);
                }
            }
        } else {
            // When all slots are already full, each further digit press adds nothing and repeats
            // the completion call, even when completeOnFull is false.
            if (passwordListener != null) {
                passwordListener.onPasswordComplete(requestId, digits);
            }
        }
    }

    /**
     * New arrays are allocated, so arrays already passed to a listener keep their contents. The
     * dots are not refreshed here; show calls updateDots afterwards.
     */
    private void reset() {
        digits = new String[] { "", "", "", "", "", "" };
        savedDigits = new String[] { "", "", "", "", "", "" };
        digitCount = -1;
    }

    private void updateDots() {

        int dotIds[] = new int[] { R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5, R.id.digit_6 };

        for (int i = 0; i < dotIds.length; i++) {
            this.viewBinder.setVisibility(dotIds[i], TextUtils.isEmpty(digits[i]) ? RelativeLayout.GONE : RelativeLayout.VISIBLE);
        }
    }

    private void deleteDigit() {
        // Does nothing when no digit is entered.
        if (digitCount > -1) {
            digits[digitCount] = "";
            digitCount--;
            updateDots();
            if (passwordListener != null) {
                passwordListener.onPasswordChanged(requestId, savedDigits, digits);
            }
            ArraySettingUtil.copy(digits, savedDigits);
        }
    }

    public boolean isShowing() {
        return this.getVisibility() == RelativeLayout.VISIBLE;
    }

    public void clearAndHide() {
        this.reset();
        if (passwordListener != null) {
            // Both arrays are empty after the reset, so the listener sees an empty previous and an
            // empty current entry.
            passwordListener.onPasswordChanged(requestId, savedDigits, digits);
        }
        this.setVisibility(RelativeLayout.GONE);
    }

    public void hide() {
        this.setVisibility(RelativeLayout.GONE);
    }

    public void show() {
        this.reset();
        this.updateDots();
        this.setVisibility(RelativeLayout.VISIBLE);
    }

    public int getRequestId() {
        return requestId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.keyboard_return:
            if (clickListener != null) {
                clickListener.onClick(v);
            } else {
                clearAndHide();
            }
            break;
        case R.id.keyboard_number_1:
            appendDigit("1");
            break;
        case R.id.keyboard_number_2:
            appendDigit("2");
            break;
        case R.id.keyboard_number_3:
            appendDigit("3");
            break;
        case R.id.keyboard_number_4:
            appendDigit("4");
            break;
        case R.id.keyboard_number_5:
            appendDigit("5");
            break;
        case R.id.keyboard_number_6:
            appendDigit("6");
            break;
        case R.id.keyboard_number_7:
            appendDigit("7");
            break;
        case R.id.keyboard_number_8:
            appendDigit("8");
            break;
        case R.id.keyboard_number_9:
            appendDigit("9");
            break;
        // Done discards the entry; a completed entry is reported only from appendDigit.
        case R.id.keyboard_done:
            clearAndHide();
            break;
        case R.id.keyboard_number_0:
            appendDigit("0");
            break;
        case R.id.keyboard_number_del:
            deleteDigit();
            break;

        // Also reached by clicks on the background, since the root view is routed here.
        default:
            if (clickListener != null) {
                clickListener.onClick(v);
            } else {
                clearAndHide();
            }
            break;
        }
    }

    /**
     * Example: flags 0x11 hide the top margin, since 0x11 & 0x1 is 1, and turn off completion at
     * six digits, since 0x11 & 0x10 is non-zero.
     */
    public void setModeFlags(int modeFlags) {
        this.modeFlags = modeFlags;
        this.viewBinder.setVisibility(R.id.keyboard_margin_top, (modeFlags & 0x1) == 1 ? RelativeLayout.GONE : RelativeLayout.VISIBLE);
        completeOnFull = (modeFlags & 0x10) == 0;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Outside listeners are stored and not attached, so the key routing set up in init stays
        // in place; only this view itself is passed on to the superclass.
        if (l != this) {
            this.clickListener = l;
        } else {
            super.setOnClickListener(l);
        }
    }

    public void setOnPasswordChangedListener(PasswordListener listener) {
        this.passwordListener = listener;
    }

    /**
     * Passed back unchanged in every listener call, so a caller can tell which request an entry
     * belongs to.
     */
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

}
