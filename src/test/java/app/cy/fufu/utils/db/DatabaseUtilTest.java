package app.cy.fufu.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cy.fufu.db.base.ContactInfo;
import app.cy.fufu.db.base.ListLocalStorageBase;
import app.cy.fufu.db.message.LocalStorageDao;

/** Entities stored through their DAO come back field for field; updates touch only the named columns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseUtilTest {

    @Test
    public void contactsAndLocalStorageRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseUtil.Dao dao = DatabaseUtil.getInstance(app).getDao(ContactInfo.class);

        ContactInfo plain = contact("13800000001", "Ann", "", false);
        ContactInfo member = contact("13800000002", "Bob", "77", true);
        assertTrue(dao.insert(plain) != -1);
        assertTrue(dao.insert(member) != -1);
        assertEquals(-1, dao.insert(contact("13800000001", "Dup", "", false)));

        // the contacts screen's order: members first
        List rows = dao.query(null, "fufu desc,interested asc");
        assertEquals(2, rows.size());
        ContactInfo first = (ContactInfo) rows.get(0);
        assertEquals("13800000002", first.value);
        assertEquals("Bob", first.nick);
        assertEquals("77", first.fufu);
        assertEquals(1, first.source);
        assertTrue(first.interested);

        // update only "interested": the nick in the object is not written
        plain.interested = true;
        plain.nick = "Changed";
        assertEquals(1, dao.update(plain, DatabaseUtil.Dao.UpdateType.SELECTED, "interested"));
        ContactInfo stored = (ContactInfo) dao.query(null, "value = ?", new String[] {"13800000001"}, null).get(0);
        assertTrue(stored.interested);
        assertEquals("Ann", stored.nick);

        // server answer applied by phone number
        List answer = new ArrayList();
        ContactInfo fromServer = new ContactInfo();
        fromServer.value = "13800000001";
        fromServer.fufu = "55";
        fromServer.interested = false;
        answer.add(fromServer);
        assertEquals(1, dao.updateAll(answer, "value", DatabaseUtil.Dao.UpdateType.SELECTED, "fufu", "interested"));
        stored = (ContactInfo) dao.query(null, "value = ?", new String[] {"13800000001"}, null).get(0);
        assertEquals("55", stored.fufu);
        assertFalse(stored.interested);
        assertEquals("Ann", stored.nick);

        assertEquals(1, dao.delete("value = ?", new String[] {"13800000002"}));
        assertEquals(1, dao.query(null, null).size());

        // the list cache keeps one row per type
        LocalStorageDao storage = LocalStorageDao.getInstance(app);
        storage.saveReplacingType(storage("old", "demands", 1));
        storage.saveReplacingType(storage("new", "demands", 1));
        storage.saveReplacingType(storage("groups text", "groups", 3));
        List demands = storage.findByType("demands");
        assertEquals(1, demands.size());
        assertEquals("new", ((ListLocalStorageBase) demands.get(0)).getText());
        assertEquals(1, ((ListLocalStorageBase) demands.get(0)).primaryKeyId);
        assertEquals(1, storage.findByType("groups").size());
    }

    private static ContactInfo contact(String phone, String nick, String fufu, boolean interested) {
        ContactInfo info = new ContactInfo();
        info.value = phone;
        info.nick = nick;
        info.fufu = fufu;
        info.interested = interested;
        info.source = 1;
        return info;
    }

    private static ListLocalStorageBase storage(String text, String type, int key) {
        ListLocalStorageBase base = new ListLocalStorageBase();
        base.text = text;
        base.type = type;
        base.primaryKeyId = key;
        return base;
    }
}
