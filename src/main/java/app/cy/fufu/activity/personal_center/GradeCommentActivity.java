/*
 * Shows a user's overall rating and the comments left about them, for a profile passed in as a
 * serialized Params extra under "data". onCreate inflates the layout, then registerCrashHandler
 * reads Params, wires the comment list and filter buttons and fills the profile header, and
 * initApplication asks for the first page of comments. Every network call goes through request
 * with an id (1 comment list, 2 praise, 3 thumb-down) and a tag object. onResult dispatches on
 * that id and uses the tag to decide whether to replace the list or which comment to update.
 * Praise and thumb-down results change the comment objects in place and refresh the list instead
 * of reloading it.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.detail.ServiceCommentAdapter;
import app.cy.fufu.activity.detail.ServiceDetailCommentInfo;
import app.cy.fufu.activity.detail.ServiceSelectionState;
import app.cy.fufu.activity.detail.SimpleListView;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.anim.BounceAnimator;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradeCommentActivity extends NetworkActivity implements
		OnClickListener, ItemClickListener {
	/**
	 * Profile data for the header, sent in the starting Intent and Serializable so it can travel
	 * as an extra. registerTime is a count of seconds as text, grade picks a star image counting
	 * from 1, and gender chooses the portrait placeholder.
	 */
	public static class Params implements Serializable {

		public String userId;
		public String icon;
		public String nick;
		public String skill;
		public String registerTime;
		public int gender,grade;
	}
	/**
	 * Wraps the inflated root view, and all view lookups and updates go through it, so it must be
	 * assigned before registerCrashHandler runs.
	 */
	private ViewHolder helper;
	private Params params;
	/**
	 * Tracks which sort filter is selected; its first to fifth flags decide the isLow2High value
	 * sent when a filter is tapped.
	 */
	private ServiceSelectionState filterState;
	private SimpleListView commentList;
	private ServiceCommentAdapter adapter;
	private ImageDisplayHelper imageHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = getLayoutInflater().inflate(R.layout.activity_user_grade_comment, null);
		helper = new ViewHolder(rootView);
		setContentView(rootView);
		// registerCrashHandler is overridden below to do the real setup, so it has to come after
		// helper is assigned and before initApplication, which reads params.
		registerCrashHandler();
		initApplication();
	}
	/**
	 * Fills the score panel. score goes to a one-decimal label and the read-only rating bar, and
	 * each sub-score goes to a one-decimal label and to a progress bar at ten times its value,
	 * truncated, so 4.37 becomes 43. String.format uses the default locale, so the decimal
	 * separator may be a comma.
	 */
	private void showScores(double score, int total, double value, double value2,
            double value3) {
            helper.setText(R.id.total_score_text, String.format("%.1f", score));
            helper.setText(R.id.total_number_text, getString(R.string.total_grade_empirical, total +
                             ""));
            helper.setRating(R.id.average_rating_bar, (float) score);
            helper.setProgress(R.id.attitude_level_bar, (int) (value * 10D));
            helper.setProgress(R.id.honesty_level_bar, (int) (value2 * 10D));
            helper.setProgress(R.id.professional_level_bar, (int) (value3 * 10D));
            helper.setText(R.id.attitude_score_text, String.format("%.1f", value));
            helper.setText(R.id.honesty_score_text, String.format("%.1f", value2));
            helper.setText(R.id.professional_score_text, String.format("%.1f", value3));
        }
	/**
	 * Requests comments about params.userId, with sortType set to orderKind and isLow2High set to
	 * 1 or 0. index is not sent to the server; it travels as the request's tag and comes back as
	 * obj in onResult, where 0 means the result replaces the list.
	 */
	private void loadComments(int index, int orderKind, boolean positive) {
		Map<String, String> c = new HashMap<String, String>();
		c.put("hisUserId", "" + params.userId);
		c.put("sortType", "" + orderKind);
		c.put("isLow2High", (positive ? 1 : 0) + "");
		request(1,
				true, "http://server.example/service_v/v1/commentsGetTotal", c,
				index);
	}
	/**
	 * The bounce animation starts at once, before the server answers. The comment is passed as the
	 * tag so that onResult can raise its praise count on success.
	 */
	private void praise(ImageView view, ServiceDetailCommentInfo info) {
		BounceAnimator.startBounce(view,
				new GradeCommentAnimatorListener(this, view, info));
		Map<String, String> c = new HashMap<String, String>();
		c.put("orderId", info.orderId);
		c.put("commentId", info.id + "");
		request(2,
				true, "http://server.example/service_v/v1/commentPraise", c, info);
	}
	/**
	 * Has the same form as praise but no animation; the comment object comes back in onResult so
	 * its thumb-down count can be raised.
	 */
	private void thumbDown(ServiceDetailCommentInfo info) {
		Map<String, String> c = new HashMap<String, String>();
		c.put("orderId", info.orderId);
		c.put("commentId", info.id + "");
		request(3,
				true, "http://server.example/service_v/v1/thumbDown", c,
				info);
	}
	/**
	 * Fills the header from params, with the placeholder portrait chosen from gender through
	 * pickByCondition.
	 */
	private void showUserInfo() {
            imageHelper.displayWithPlaceholder("" + params.icon,
                                                      helper.getImageView(R.id.user_portrait_image),
                                                      PublishListAdapter.pickByCondition(params.gender,
                                                                                             R.drawable.info_man_small,
                                                                                             R.drawable.info_girl_small,
                                                                                             R.drawable.info_man_small_vip,
                                                                                             R.drawable.info_girl_small_vip));
            helper.setText(R.id.nickname_text, "" + params.nick);
            helper.setText(R.id.skill_text, getString(R.string.comment_user_skills, "" + params.skill));
            int[] stars = new int[] { R.drawable.star1, R.drawable.star2, R.drawable.star3,
                                          R.drawable.star4, R.drawable.star5 };
            // grade counts from 1, so grade 3 shows star3; a grade of zero or below falls back to
            // the first image.
            helper.setImageResource(R.id.user_level_image, stars[params.grade > 0 ? params.grade - 1
                                                                                      : 0]);
            helper.setText(R.id.register_time_text, getString(R.string.comment_user_register_time,
                                                                  formatRegisterTime()));
        }
	/**
	 * Turns the seconds in registerTime into a yyyy.MM.dd date in the device's time zone; for
	 * example "1500000000" becomes 1500000000000 milliseconds before formatting.
	 */
	private String formatRegisterTime() {
            long time;
            try {
                // registerTime is given in seconds
                time = Long.valueOf(params.registerTime) * 1000L;
            }
            catch (Exception exc) {
                // A null or non-numeric value gives 0, so the epoch date is shown instead of an
                // error.
                time = 0L;
            }
            SimpleDateFormat c = new SimpleDateFormat("yyyy.MM.dd");
            return c.format(new Date(time));
        }
	/**
	 * Handles all three request kinds. The tag obj is an Integer page index for id 1 and the
	 * target comment for ids 2 and 3. Parse errors, including a missing records or _meta object,
	 * end in the catch blocks.
	 */
	@Override
	public void onResult(int requestId, boolean success, String responseString,
			Throwable excudeThrowable, boolean index, java.io.Serializable obj) {
		AppLogger.logInfo("Content", responseString);
		if (requestId == 1) {
			int i = (Integer) obj;
			try {
				JSONObject content = new JSONObject(responseString);
				JSONObject jo = content.optJSONObject("records");
				int succ = jo.optInt("succflag", -1);
				// checkLogin decides from succflag whether to go on; when it returns false,
				// nothing on screen changes.
				if (!StringUtil.getInstance().checkLogin((BaseActivity) this, succ, null)) {
					return;
				}
				List<ServiceDetailCommentInfo> list = new ArrayList<ServiceDetailCommentInfo>();
				// Only a succflag of 0 fills the list and the scores. Any other flag that passes
				// the login check leaves the list empty, which clears the adapter on a first-page
				// load.
				if (succ == 0) {
					JSONArray jsonArray = jo
							.optJSONArray("serviceCommentList");
					// Comments from serviceCommentList and consumeCommentList go into the same
					// list, service comments first. A missing array simply skips its loop.
					for (int j = 0; jsonArray != null && j < jsonArray.length(); j++) {
						JSONObject object = jsonArray.optJSONObject(j);
						ServiceDetailCommentInfo bean = new ServiceDetailCommentInfo();
						bean.serviceType = (object.optString("orderType"));
						bean.mark = (object.optDouble("score", 0));
						bean.anonym = (object.optInt("anonym", 0));
						bean.icon = (getCacheItem(object.optString(
								"img", "")));
						bean.date = (object.optString("commentTime"));
						bean.commentUserId = (StringUtil.getInstance()
								.getStringOr(object.optString("commentUserId"), null));
						bean.orderId = (StringUtil.getInstance()
								.getStringOr(object.optString("orderId"), null));
						bean.serviceOrConsume = (object
								.optInt("serviceOrConsume", 0));
						bean.comment = (object.optString("commentContent",
								""));
						bean.countPraise = (object.optInt("praiseNum", 0));
						bean.countUnPraise = (object.optInt("trampleNum", 0));
						bean.id = (object.optString("id", ""));
						bean.commentId = (object
								.optString("commentId", ""));
						bean.nick = (object.optString("name", ""));
						String pic = StringUtil.getInstance().getStringOr(object.optString("pics"),	null);
						AppLogger.logInfo("Content", "position=" + j + "#pic="
								+ pic);
						bean.commentPics.clear();
						// several pictures are joined with '|'
						if (pic != null) {
							if (pic.contains("|")) {
								// split takes a regex, so the bar is wrapped in a character class;
								// a bare | would split between every character. For example
								// "a.jpg|b.jpg" adds two pictures.
								String[] pics = pic.split("[|]");
								for (int k = 0; k < pics.length; k++) {
									bean.addPic(pics[k]);
								}
							} else
								bean.addPic(pic);
						}
						bean.gender = object.optInt("sex", 1);
						// A missing flag reads as -1, so only an explicit 1 marks the comment as
						// already praised or trampled. onItemClick relies on these flags to block
						// repeat votes.
						bean.praised = object.optInt("thumbUp", -1) == 1;
						bean.unpraised = object.optInt("thumbDown", -1) == 1;
						list.add(bean);
					}
					// Mirrors the loop above, field for field, for the comments in
					// consumeCommentList.
					JSONArray jsonArray2 = jo
							.optJSONArray("consumeCommentList");
					for (int j = 0; jsonArray2 != null && j < jsonArray2.length(); j++) {
						JSONObject object = jsonArray2.optJSONObject(j);
						ServiceDetailCommentInfo bean = new ServiceDetailCommentInfo();
						bean.serviceType = (object.optString("orderType"));
						bean.anonym = (object.optInt("anonym", 0));
						bean.mark = (object.optDouble("score", 0));
						bean.icon = (getCacheItem(object.optString(
								"img", "")));
						bean.date = (object.optString("commentTime"));
						bean.comment = (object.optString("commentContent",
								""));
						bean.countPraise = (object.optInt("praiseNum", 0));
						bean.countUnPraise = (object.optInt("trampleNum", 0));
						bean.commentUserId = (StringUtil.getInstance()
								.getStringOr(object.optString("commentUserId"), null));
						bean.orderId = (StringUtil.getInstance()
								.getStringOr(object.optString("orderId"), null));
						bean.serviceOrConsume = (object
								.optInt("serviceOrConsume", 0));
						bean.id = (object.optString("id", ""));
						bean.commentId = (object
								.optString("commentId", ""));
						bean.nick = (object.optString("name", ""));
						bean.gender = object.optInt("sex", 1);
						String pic = StringUtil.getInstance().getStringOr(object.optString("pics"), null);
						AppLogger.logInfo("Content", "position=" + j + "#pic="
								+ pic);
						bean.commentPics.clear();
						if (pic != null) {
							if (pic.contains("|")) {
								String[] pics = pic.split("[|]");
								for (int k = 0; k < pics.length; k++) {
									bean.addPic(pics[k]);
								}
							} else
								bean.addPic(pic);
						}
						bean.praised = object.optInt("thumbUp", -1) == 1;
						bean.unpraised = object.optInt("thumbDown", -1) == 1;
						list.add(bean);
					}
					// A negative overall score is shown as 0. The sub-scores are passed on as
					// received, with 0 when a key is absent.
					double score = jo.optDouble("score", 0);
					if (score < 0)
						score = 0;
					showScores(score,
							jo.optInt("commentNumber", 0),
							jo.optDouble("frankness", 0),
							jo.optDouble("attitude", 0),
							jo.optDouble("speed", 0));
				}
				// Index 0 or an empty adapter replaces the items; any later page is appended.
				if (i != 0 && adapter.getCount() != 0)
					adapter.addAllItems(list);
				else
					adapter.setItems(list);
				commentList.refresh();
				// The list is hidden whenever it has nothing to show.
				if (adapter.getCount() > 0)
					commentList.setVisibility(View.VISIBLE);
				else
					commentList.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestId == 2) {
			try {
				JSONObject jo = new JSONObject(responseString);
				// Success is judged only by _meta.status, compared without regard to case. The
				// count is then raised locally instead of reloading the comments.
				if ("SUCCESS".equalsIgnoreCase(jo.optJSONObject("_meta")
						.optString("status"))) {
					showToast(R.string.detail_comment_praise_ok);
					ServiceDetailCommentInfo info = (ServiceDetailCommentInfo) obj;
					info.countPraise++;
					info.praised = true;
					commentList.refresh();
					return;
				} else if (!StringUtil.getInstance().checkLogin(this, -1, jo))
					return;
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(R.string.detail_comment_praise_failed);
		} else if (requestId == 3) {
			try {
				JSONObject jo = new JSONObject(responseString);
				if ("SUCCESS".equalsIgnoreCase(jo.optJSONObject("_meta")
						.optString("status"))) {
					showToast(R.string.detail_comment_unpraise_ok);
					ServiceDetailCommentInfo info = (ServiceDetailCommentInfo) obj;
					info.unpraised = true;
					info.countUnPraise++;
					commentList.refresh();
					return;
				} else if (!StringUtil.getInstance().checkLogin(this, -1, jo))
					return;
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(R.string.detail_comment_unpraise_failed);
		}
	}
	/**
	 * Receives clicks inside a comment row. For picture clicks the comment is read from the
	 * clicked view's tag, and index is passed to the picture viewer unchanged. In the other
	 * branches index selects the item from the adapter.
	 */
	@Override
	public void onItemClick(View view, View v, PublishListAdapter adapter, int index) {
		if (v.getId() == R.id.service_detail_comment_pics_layout || v.getId() == R.id.pic) {
			ActivityNavigator.openPictureViewer(this, (ArrayList) ((ServiceDetailCommentInfo) v.getTag()).toBannerList(this), false, index);
		} else {
			ServiceDetailCommentInfo bean = (ServiceDetailCommentInfo) adapter
					.getItem(index);
			if (v.getId() == R.id.service_comment_unpraise) {
				// Votes are sent only when the comment is not already marked, so a repeat tap does
				// nothing.
				if (!bean.unpraised) {
					thumbDown(bean);
				}
			} else if (v.getId() == R.id.service_comment_praise) {
				if (!bean.praised) {
					this.praise((ImageView) v, bean);
				}
			} else if (R.id.user_icon == v.getId()) {
				// Anonymous comments, where anonym is 1, do not open the author's profile.
				if (bean.anonym != 1) {
					ActivityNavigator.openUserHome(this, bean.commentUserId);
				}
			}
		}
	}
	/**
	 * Does the activity's setup rather than crash handling. Without a Params extra it shows an
	 * error toast and finishes. Otherwise it builds the list, adapter, header and filter
	 * listeners, then shows the profile header.
	 */
	@Override
	public void registerCrashHandler() {
		params = (Params) getIntent().getSerializableExtra(
				"data");
		if (params == null) {
			showToast(R.string.pay_check_pay_error_note);
			finish();
		} else {
			// Makes the rating bar display-only.
			helper.setEnabled(R.id.average_rating_bar,
					false);
			filterState = new ServiceSelectionState();
			imageHelper = new ImageDisplayHelper(this, R.drawable.ic_custom_default_user);
			commentList = (SimpleListView) helper
					.findView(R.id.comment_list_view);
			adapter = new ServiceCommentAdapter(this);
			adapter.setItemListener(this);
			commentList.setAdapter(adapter);

			helper.setOnClickListener(R.id.back_button, this);
			helper.setTextRes(R.id.header_title_text,
					R.string.grade_comment_page_title);
			helper.setImageResource(
					R.id.header_action_right_img, R.drawable.normal_setting_icon);
			helper.setOnClickListener(
					R.id.grade_comment_service_attitude_needed, this);
			helper
					.setOnClickListener(
							R.id.grade_comment_honesty_needed, this);
			helper
					.setOnClickListener(
							R.id.grade_comment_services_needed, this);
			helper.setOnClickListener(R.id.grade_comment_novice, this);
			helper.setOnClickListener(R.id.grade_comment_latest_service,
					this);
			// Option 0 is the starting selection, matching the sortType 0 used by the first load
			// in initApplication.
			filterState.setOption(helper, 0, false);
			super.registerCrashHandler();
			// Must come after imageHelper is created above, because showUserInfo uses it for the
			// portrait.
			showUserInfo();
		}
	}
	/**
	 * finish does not stop onCreate, so this still runs when Params was missing; the null check
	 * keeps it from loading comments in that case.
	 */
	@Override
	public void initApplication() {
		super.initApplication();
		if (params != null)
			loadComments(0, 0, false);
	}
	@Override
	public void onClick(View v) {
		// each filter toggles its own option and reloads the list from the start
		switch (v.getId()) {
		case R.id.back_button:
			onBackPressed();
			break;
		// Each case sends its own sortType code, from 1 to 5, with index 0 so that onResult
		// replaces the list instead of appending to it.
		case R.id.grade_comment_service_attitude_needed:
			filterState
					.setOption(helper, 1, !filterState.first);
			loadComments(0, 1, !filterState.first);
			break;
		case R.id.grade_comment_latest_service:
			filterState
					.setOption(helper, 2, !filterState.second);
			loadComments(0, 2, !filterState.second);
			break;
		case R.id.grade_comment_novice:
			filterState
					.setOption(helper, 3, !filterState.third);
			loadComments(0, 3, !filterState.third);
			break;
		case R.id.grade_comment_services_needed:
			filterState
					.setOption(helper, 4, !filterState.fourth);
			loadComments(0, 4, !filterState.fourth);
			break;
		case R.id.grade_comment_honesty_needed:
			filterState
					.setOption(helper, 5, !filterState.fifth);
			loadComments(0, 5, !filterState.fifth);
			break;
		}
	}
}
