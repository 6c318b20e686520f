package app.cy.fufu.utils.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.cy.fufu.db.base.ContactInfo;
import app.cy.fufu.utils.db.DatabaseUtil;

/**
 * Copies the phone's address book into the contacts table (t_contact) that the contacts screen
 * reads: one row per phone number, keyed by the number.
 */
public class ContactReader {

	/** ContactInfo.source of a contact read from the address book */
	private static final int SOURCE_ADDRESS_BOOK = 1;

	private static ContactReader instance;

	private final Context context;

	private ContactReader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ContactReader getInstance(Context context) {
		if (instance == null) {
			instance = new ContactReader(context);
		}
		return instance;
	}

	/**
	 * Reads every phone number with its display name. A number already stored gets the current name;
	 * its server fields (fufu, interested) are kept. New numbers are inserted.
	 */
	public void syncContacts() {
		DatabaseUtil.Dao dao = DatabaseUtil.getInstance(context).getDao(ContactInfo.class);
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor;
		try {
			cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		} catch (SecurityException e) {
			// READ_CONTACTS not granted
			return;
		}
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String number = cursor.getString(1);
				if (number == null) {
					continue;
				}
				number = number.replaceAll("[\\s-]", "");
				if (number.length() == 0) {
					continue;
				}
				ContactInfo contact = new ContactInfo();
				contact.value = number;
				contact.nick = cursor.getString(0);
				contact.source = SOURCE_ADDRESS_BOOK;
				if (dao.update(contact, DatabaseUtil.Dao.UpdateType.SELECTED, "nick", "source") == 0) {
					dao.insert(contact);
				}
			}
		} finally {
			cursor.close();
		}
	}
}
