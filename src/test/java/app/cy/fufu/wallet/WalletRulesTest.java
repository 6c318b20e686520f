package app.cy.fufu.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.cy.fufu.HostSteps;
import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.BillInfo;
import app.cy.fufu.activity.personal_center.BillListActivity;
import app.cy.fufu.activity.personal_center.PayManagerActivity;
import app.cy.fufu.activity.personal_center.PayPasswordUpdateActivity;
import app.cy.fufu.activity.personal_center.account.PwdInfo;
import app.dravonia.utils.AppState;
import app.dravonia.utils.DesCryptoHelper;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the security and wallet jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {
    private static final String PHONE = "13800138005";
    private WalletSteps steps;

    @Before
    public void setUp() throws Exception {
        steps = new WalletSteps();
        steps.logInAs(PHONE);
    }

    @After
    public void tearDown() {
        steps.stop();
    }

    private static String desDecrypt(String key, String b64) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.US_ASCII))));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    /** DES key: every second char of the stored login-password MD5 from index 2; with none stored, of the session id from 0. */
    @Test
    public void desKeyComesFromTheSavedPasswordElseTheSession() throws Exception {
        String md5 = Md5Util.md5(WalletSteps.PASSWORD);
        String key = "" + md5.charAt(2) + md5.charAt(4) + md5.charAt(6) + md5.charAt(8) + md5.charAt(10) + md5.charAt(12)
                + md5.charAt(14) + md5.charAt(16);
        assertEquals("amount:1234", desDecrypt(key, DesCryptoHelper.encrypt(steps.app, "amount:1234")));

        PropertyStore.getInstance(steps.app).putObject("app.cy.fufu.activity.personal_center.account.PwdInfo", new PwdInfo());
        AppState.sessionId = "s1e2s3s4i5o6n7";
        assertEquals("amount:1234", desDecrypt("session0", DesCryptoHelper.encrypt(steps.app, "amount:1234")));
    }

    /** Wrong current pay passwords count toward the lock; once locked, change and find-back are refused. */
    @Test
    public void wrongPayPasswordsLockTheAccount() throws Exception {
        steps.post("setAccountPwd", true, "pwd", Md5Util.md5("246810"));
        Activity update = HostSteps.start(new Intent(steps.app, PayPasswordUpdateActivity.class));
        for (int left = 2; left >= 0; left--) {
            PayPasswordJobTest.enterPin(update, R.id.current_password_text, "111111");
            PayPasswordJobTest.enterPin(update, R.id.new_password_text, "975310");
            PayPasswordJobTest.enterPin(update, R.id.confirm_password_text, "975310");
            WalletSteps.click(update, R.id.modify_payment_password);
            assertEquals(steps.string(R.string.ecard_pd_error, "" + left), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(update.findViewById(R.id.modify_payment_password).isClickable());

        Activity manager = HostSteps.start(new Intent(steps.app, PayManagerActivity.class));
        HostSteps.settle();
        shadowOf(manager).getNextStartedActivity();
        WalletSteps.click(manager, R.id.update_pwd);
        assertEquals(steps.string(R.string.account_is_locked), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(manager).getNextStartedActivity());
    }

    /** Bills of all kinds are merged newest first; spending (consume, withdraw) shows negative. */
    @Test
    public void billsAreMergedNewestFirstWithSpendingNegative() throws Exception {
        BillListActivity bills = (BillListActivity) HostSteps.start(new Intent(steps.app, BillListActivity.class));
        HostSteps.settle();
        bills.onResult(1, true, "{\"_meta\":{\"status\":\"SUCCESS\"},\"records\":{\"succflag\":0,"
                + "\"serviceBillList\":[{\"timeStamp\":1700000000,\"img\":\"\",\"money\":3000,\"title\":\"a\"}],"
                + "\"consumeBillList\":[{\"timeStamp\":1700300000,\"img\":\"\",\"money\":800,\"title\":\"b\"}],"
                + "\"rechargeList\":[{\"time\":1699000000,\"totalFee\":5000}],"
                + "\"withdrawList\":[{\"time\":1700200000,\"totalFee\":1500}]}}", null, false, "");
        ListView list = (ListView) bills.findViewById(R.id.list);
        int[] money = new int[4];
        for (int i = 0; i < 4; i++) money[i] = ((BillInfo) list.getAdapter().getItem(i)).money;
        assertEquals(-800, money[0]);
        assertEquals(-1500, money[1]);
        assertEquals(3000, money[2]);
        assertEquals(5000, money[3]);
        assertEquals(1700300000L * 1000, ((BillInfo) list.getAdapter().getItem(0)).timeStamp);
    }
}
