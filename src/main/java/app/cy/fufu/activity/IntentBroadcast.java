/*
 * Intent filter that keeps a reference to the BaseActivity owning it. BaseActivity creates it with
 * no actions, adds its broadcast actions in onResume and registers its receiver with it; the dump
 * and XML methods only pass through to IntentFilter.
 */
package app.cy.fufu.activity;

import android.content.IntentFilter;
import android.util.Printer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class IntentBroadcast extends IntentFilter {

	final BaseActivity activity;

	public IntentBroadcast(BaseActivity activity) {
		
		// IntentFilter's no-argument constructor runs implicitly, so the filter starts with no
		// actions.
		this.activity = activity;
	}
	
	@Override
	public void dump(Printer du, String prefix) {

		super.dump(du, prefix);
	}

	@Override
	public void readFromXml(XmlPullParser xml) throws IOException,
			XmlPullParserException {

		super.readFromXml(xml);
	}

	@Override
	public void writeToXml(XmlSerializer serializer) throws IOException {

		super.writeToXml(serializer);
	}
	
	
}
