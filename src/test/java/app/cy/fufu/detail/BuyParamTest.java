package app.cy.fufu.detail;

import app.cy.fufu.activity.detail.buy.DoBuyActivity;
import app.cy.fufu.activity.personal_center.orders.ServiceOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** J19 (modify): the order's appointment shows as "yyyy-MM-dd HH:mm" and is sent back as the same instant. */
@RunWith(RobolectricTestRunner.class)
public class BuyParamTest {
    @Test
    public void modifyKeepsAppointmentTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2027, Calendar.MARCH, 4, 15, 45);
        ServiceOrderInfo order = new ServiceOrderInfo();
        order.appointTime = c.getTimeInMillis();
        order.orderId = "77";

        DoBuyActivity.Param p = DoBuyActivity.Param.newInstance(order, 1);
        assertEquals("2027-03-04 15:45", p.getTimeStr());
        assertEquals(order.appointTime, p.getTimeLong(p.getTimeStr()));
        assertEquals(1, p.action);
    }
}
