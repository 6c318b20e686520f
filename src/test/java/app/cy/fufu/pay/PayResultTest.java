package app.cy.fufu.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Serializable;

import app.cy.fufu.pay.alipay.AliPayTask;

/** An Alipay attempt with no real payment behind it must reach the app's callback as cancelled, never as paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayResultTest {

    private final int[] reported = {-1, -1, -1};

    @Test
    public void alipayAttemptIsReportedCancelledNotPaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliPayTask task = new AliPayTask();
        task.setCallback(new PayCallback() {
            @Override
            public void onPayResult(int payAction, int payType, int payStatus, Serializable extra) {
                reported[0] = payAction;
                reported[1] = payType;
                reported[2] = payStatus;
            }

            @Override
            public void onPayFinished(int payAction, int payType, boolean b, Serializable extra) {
            }
        });

        // PayThread calls the SDK off the main thread; PayResultHandler reports on the main looper.
        task.startPay(activity, "partner=\"p\"&out_trade_no=\"42\"", 2, "order");
        for (int i = 0; i < 500 && reported[2] == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, reported[0]);
        assertEquals(1, reported[1]);   // Alipay
        assertEquals(4, reported[2]);   // 6001: cancelled (1 would be paid)
    }
}
