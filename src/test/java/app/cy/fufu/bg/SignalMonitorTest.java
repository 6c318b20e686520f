package app.cy.fufu.bg;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.lanremex.CellStateMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J49: the phone's signal and cell reach the monitor through its state listener, and its poll re-reads the cell. */
@RunWith(RobolectricTestRunner.class)
public class SignalMonitorTest {

    @Test
    public void listenerAndPollKeepSignalAndCell() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);

        CellStateMonitor monitor = new CellStateMonitor(app, 0);
        monitor.start();
        try {
            // signal: a GSM level of -89 dBm (ASU 12) comes back as 2 * 12 - 113
            phone.setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-89, 0, Integer.MAX_VALUE),
                    new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr()));
            assertEquals(-89, monitor.getSignalDbm());

            // cell: the listener takes a new serving cell
            phone.setCellLocation(cell(7, 1001));
            assertEquals(1001, monitor.getCellId());

            // during a call the listener leaves the cell alone; the next poll (every 5 s) reads it
            phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            phone.setCellLocation(cell(7, 1002));
            assertEquals(1001, monitor.getCellId());
            for (int i = 0; i < 70 && monitor.getCellId() != 1002; i++) {
                Thread.sleep(100);
            }
            assertEquals(1002, monitor.getCellId());
        } finally {
            monitor.stop();
        }
    }

    private static GsmCellLocation cell(int lac, int cid) {
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(lac, cid);
        return location;
    }
}
