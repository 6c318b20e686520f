/*
 * Lists stored notifications in two layouts. Type 10 items are join requests: while remarks is "0"
 * they show accept and refuse buttons, whose tags hold the item and whose taps go to the shared
 * NotificationClickListener, and "1" or "2" shows the outcome instead. Other types show a title, a
 * date and content text with the type title highlighted. The click listener calls postJoinResult
 * and edits items directly, so items must be a mutable list shared with that listener.
 */
package app.dravonia.adapter.message;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.adapter.LoginAwareAdapter;
import app.cy.fufu.db.base.NotificationBase;
import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class NotificationAdapter extends LoginAwareAdapter {
	private LayoutInflater inflater;
	Context context;
	/**
	 * This list is shared with NotificationClickListener, which removes entries from it and adds
	 * them back.
	 */
	List items;
	private int selectedPosition = 0;

	public NotificationAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createOrReuseView(position, convertView, parent);
	}

	private View createOrReuseView(int position, View convertView,
			ViewGroup parent) {
		View view;
		// A holder is created once per inflated row and kept in the view's tag for reuse.
		ChatHolder holder = null;
		if (convertView == null) {
			holder = new ChatHolder();
			view = inflater.inflate(R.layout.layout_notification_item, parent,
					false);
			holder.joinLayout = view.findViewById(R.id.item_join_request_layout);
			holder.infoLayout = view.findViewById(R.id.item_notification_info_layout);
			holder.actionLayout = view.findViewById(R.id.item_join_request_action);
			holder.contentText = (TextView) view.findViewById(R.id.item_notification_content);
			holder.joinTitleText = (TextView) view.findViewById(R.id.item_join_request_action_name);
			holder.titleText = (TextView) view.findViewById(R.id.item_notification_title);
			holder.dateText = (TextView) view.findViewById(R.id.item_notification_date);
			holder.joinHintText = (TextView) view.findViewById(R.id.item_join_request_action_hint);
			holder.acceptButton = (TextView) view.findViewById(R.id.item_join_request_action_accept);
			holder.refuseButton = (TextView) view.findViewById(R.id.item_join_request_action_refuse);
			holder.resultText = (TextView) view.findViewById(R.id.text);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ChatHolder) view.getTag();
		}

		//获取当前信息
		NotificationBase item = (NotificationBase) items.get(position);
		// The type is stored as a numeric string, and 10 selects the join-request layout.
		if (Integer.parseInt(item.getType()) == 10) {
			holder.joinLayout.setVisibility(View.VISIBLE);
			holder.infoLayout.setVisibility(View.GONE);
			String remarks = item.getRemarks();
			// "0" means no decision has been made yet, so the buttons stay active. The tags are
			// set again on every bind because recycled rows keep their old tags.
			if (remarks.equals("0")) {
				holder.acceptButton.setOnClickListener(clickListener);
				holder.refuseButton.setOnClickListener(clickListener);
				holder.refuseButton.setTag(item);
				holder.acceptButton.setTag(item);
				holder.actionLayout.setVisibility(View.VISIBLE);
				holder.resultText.setVisibility(View.GONE);
			} else {
				holder.actionLayout.setVisibility(View.GONE);
				holder.resultText.setVisibility(View.VISIBLE);
				// "1" shows success and "2" shows refused, matching the remarks
				// NotificationClickListener stores.
				if (remarks.equals("1")) {
					holder.resultText.setText(context.getString(R.string.label_success));
				} else if (remarks.equals("2")) {
					holder.resultText.setText(context.getString(R.string.label_refused));
				}
			}
			bindBody(holder.joinTitleText, holder.joinHintText, item);
			bindDate(holder.dateText, item);
		} else {
			holder.joinLayout.setVisibility(View.GONE);
			holder.infoLayout.setVisibility(View.VISIBLE);
            bindBody(holder.titleText, null, item);
            bindDate(holder.dateText, item);
            bindContent(holder.contentText, item);
		}
		return view;
	}

    /**
     * One listener serves every row. It tells items apart by the view's tag and the two buttons
     * apart by view id.
     */
    View.OnClickListener clickListener = new NotificationClickListener(this);

	/**
	 * Reads the title from the "body" object in the item's raw JSON. Any parse failure is printed
	 * and leaves the view's previous text in place.
	 */
	private void bindBody(TextView titleTextView, TextView hintTextView, NotificationBase item) {
		Integer.parseInt(item.getType());

		String allData = item.getAllData();
		try {
			JSONObject object = null;
			object = new JSONObject(allData).getJSONObject("body");
			object.getString("text");
			String title = object.getString("title");
			object.getString("nickname");
            titleTextView.setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares pushDate with today's date in yyyy-MM-dd form. A same-day item shows only its time,
	 * and any other shows the date, three spaces, then the time. pushDate must use that form for
	 * the match to work.
	 */
	private void bindDate(TextView dateTextView, NotificationBase item) {
		String pushDate = item.getPushDate();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = simpleDateFormat.format(new Date());
		if (pushDate.equals(currentDate)) {
			dateTextView.setText(item.getPushTime());
		} else {
			dateTextView.setText(pushDate + "   " + item.getPushTime());
		}
	}

	/**
	 * Types 5 and 6 get fixed hint strings. Other types show the content with the first occurrence
	 * of typeTitle in bold and black_171717.
	 */
	private void bindContent(TextView contentTextView, NotificationBase item) {
		String content = item.getContent();
		String typeTitle = item.getTypeTitle();
		int type = Integer.parseInt(item.getType());
		if (type == 5) {
			contentTextView.setText(context.getResources().getString(R.string.hint_notification_follower));
		} else if (type == 6) {
			contentTextView.setText(context.getResources().getString(R.string.hint_notification_comment));
		} else {
			int indexOf = content.indexOf(typeTitle);
			if (indexOf != -1) {
				SpannableString spannableString = new SpannableString(content);
				// Span ends are exclusive, so a typeTitle of length 4 found at index 7 is styled
				// over characters 7 to 10.
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexOf, indexOf + typeTitle.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_171717)),
						indexOf, indexOf + typeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				contentTextView.setText(spannableString);
			} else {
				contentTextView.setText(content);
			}
		}
	}

    /**
     * agreeOrRefuse is "1" or "2" as passed by the click listener, and the reply goes to
     * JoinResultCallback.
     */
    void postJoinResult(String groupId, String hisUserId, String agreeOrRefuse) {
        HttpCallback callback = new JoinResultCallback(this);
        HttpClient2 httpClient = new HttpClient2();
        RequestParams params = new RequestParams(context);
        params.put("groupId", groupId).put("hisUserId", hisUserId).put("agreeOrRefuse", agreeOrRefuse);
        httpClient.request(context, "http://service.example/service_v/v1/notifyForJoinGroupResult", params, callback);
    }

}
