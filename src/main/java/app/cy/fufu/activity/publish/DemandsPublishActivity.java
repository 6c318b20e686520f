package app.cy.fufu.activity.publish;

import app.cy.fufu.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Publish (or, with an orderId, edit) a demand: the shared PublishActivity form with publish type
 * 2. The form is the same as the service one, so it uses the same layout.
 */
public class DemandsPublishActivity extends PublishActivity {

	/**
	 * What the publish form is opened with (the "data" extra) and what an edit loads into it. An
	 * empty orderId means a new publish. Times are in milliseconds; posters are full image URLs.
	 */
	public static class PublishParam implements Serializable {
		public String orderId;
		public String title;
		public String classify;
		/** 1 at once, 2 by appointment (bespeak1). */
		public int timeType = 1;
		public int priceType;
		public int price;
		public double timeExpected;
		public String desc;
		public long bespeak1;
		public long selectedDate;
		public int[] selctedTime = null;
		public List<String> posters = new ArrayList<String>();
		public List<AddressInfo> addressService = new ArrayList<AddressInfo>();

		/**
		 * The picked day in milliseconds; set to now when none was picked yet.
		 */
		public long getSelectedDate() {
			if (selectedDate == 0) {
				selectedDate = new Date().getTime();
			}
			return selectedDate;
		}

		/**
		 * The picked hour and minute; 09:00 when none was picked yet.
		 */
		public int[] getSelctedTime() {
			if (selctedTime == null) {
				selctedTime = new int[] { 9, 0 };
			}
			return selctedTime;
		}

		/**
		 * The posters as remote pictures (source 3) for the picture row.
		 */
		public List<PicInfo> toPicList() {
			List<PicInfo> pics = new ArrayList<PicInfo>();
			for (String url : posters) {
				PicInfo pic = new PicInfo();
				pic.picUrl = url;
				pic.source = 3;
				pics.add(pic);
			}
			return pics;
		}
	}

	@Override
	public int releaseCrash() {
		setPageName("发布需求");
		return R.layout.activity_publish_servicetype;
	}

	/**
	 * 2 = demand (1 is a service).
	 */
	@Override
	public int getPublishType() {
		return 2;
	}
}
