/*
 * Lets the user view and edit a profile: nickname, sex, age, marital status, classify, hobby,
 * education, signature and avatar. On creation it binds the views and requests myInfo, which
 * returns as response type 1 and is parsed into UserInfo to fill the form. checkSensitiveWords
 * walks fields 1 to 5 one server request at a time, each answered in onResult as type 13. Only
 * after field 5 passes does submitProfile post modifyMyInfo as type 2, and success closes the
 * screen. A new avatar comes from a picker dialog, goes through the system crop action, and lands
 * in avatarBase64 and hasNewAvatar, which submitProfile reads.
 */
package app.cy.fufu.activity.personal_center.space;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.InputTextListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PhotoPickerDialog;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.dialog.WheelDateDialog;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.RandomPicker;
import app.dravonia.utils.SensitiveWordChecker;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ValueUtils;
import app.dravonia.utils.AppFiles;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives network replies through onResult and live text changes through onInputChanged; the
 * request types 1, 2 and 13 tell the replies apart.
 */
public class ModifyInformationActivity extends NetworkActivity
  implements InputTextListener
{
  private MaxLengthTextWatcher countWatcher;
  /**
   * Base64 of the cropped bitmap, set by handleCropResult and sent as pic when hasNewAvatar is
   * true.
   */
  private String avatarBase64;
  /**
   * Camera output file, saved in onSaveInstanceState and restored in onCreate so a result with
   * request code 100 can still build its content URI after the activity is recreated.
   */
  File photoFile;
  private PhotoPickerDialog loadingDialog9;
  private View avatarRow;
  private ImageView avatarView;
  private TextView nickView;
  private TextView userIdView;
  private TextView ageView;
  private EditText classifyEdit;
  private EditText hobbyEdit;
  private EditText educationEdit;
  private EditText signatureEdit;
  private TextView countView;
  private View rootView;
  private WheelDateDialog birthdayDialog;
  private UserInfo userInfo;
  ViewHolder viewFinder;
  private ImageDisplayHelper imageLoader;
  private final int typeFirst = 1;
  private final int typeSecond = 2;
  String tempDirPath = Environment.getExternalStorageDirectory() + "/app.cy.fufu/temp/";
  /**
   * Chooses in submitProfile between sending the new bitmap (flag 0) and echoing the existing
   * imgUrl (flag 1).
   */
  private boolean hasNewAvatar = false;
  /**
   * Default only; releaseCrash replaces it with an integer resource before bindListeners hands it
   * to MaxLengthTextWatcher.
   */
  private int maxSignatureLength = 20;
  /**
   * Index 0 stands for sex 1 in both fillUserInfo and submitProfile; any other sex uses index 1.
   */
  int[] sexButtonIds = { 2131558905, 2131558906 };
  /**
   * Button order maps to marital codes 0, 2, 1, and fillUserInfo and submitProfile both use that
   * mapping.
   */
  int[] maritalButtonIds = { 2131558915, 2131558916, 2131558917 };
  private View.OnClickListener sexClickListener = new FirstOptionClickListener(this);

  private View.OnClickListener maritalClickListener = new SecondOptionClickListener(this);

  // Checks one field on the server; the result handler moves on to the next field and submits after the last one
  void checkSensitiveWords(int type)
  {
    // Fields 3 and 4 get no local check, so empty hobby or education text is still sent to the
    // server.
    String text = "";
    if (type == 1) {
      text = this.viewFinder.getText(2131558896);
      if (!validateInput(1, null, text)) {
        return;
      }
    }
    else if (type == 2) {
      text = this.viewFinder.getText(2131558921);
      if (!validateInput(0, null, text)) {
        return;
      }
    }
    else if (type == 3) {
      text = this.viewFinder.getText(2131558925);
    }
    else if (type == 4) {
      text = this.viewFinder.getText(2131558929);
    }
    else if (type == 5) {
      text = this.viewFinder.getText(2131558932);
      // Unlike hobby and education, an empty signature stops the chain with a toast before any
      // request is made.
      if (text.length() == 0) {
        showToast(2131167051);
        return;
      }

    }

    Map map = new HashMap<String, String>();
    map.put("txt", Base64.encode(text));
    // The type rides along as the request's extra, so onResult knows which field answered and
    // which to check next; a type outside 1 to 5 sends the empty initial text.
    request(13, false, "http://api.backend.example/service_v/v1/checkSensitiveWords", map, Integer.valueOf(type));
  }

  private void handleCropResult(Intent data)
  {
    try
    {
      // The crop intent sets return-data, so the cropped image arrives as a Bitmap parcelable
      // under data rather than as a file.
      Bitmap bitmap = (Bitmap)data.getExtras().getParcelable("data");
      if (bitmap == null) {
        showToast(2131167174);
        return;
      }
      AppLogger.logInfo("Content", "image#width=" + bitmap.getWidth() + "#height=" + bitmap.getHeight());
      this.avatarBase64 = Base64.encode(bitmap);
      this.avatarView.setImageBitmap(bitmap);
      this.hasNewAvatar = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    catch (Error error)
    {
      error.printStackTrace();
    }
    finally
    {
      // Runs on every path, including a null bitmap, so the picker dialog closes once a crop
      // result is handled.
      this.loadingDialog9.dismiss();
    }
  }

  private void startCrop(Uri uri)
  {
    try {
      // Requests a square 320 by 320 crop; the read grant lets the cropping app open content URIs
      // such as the one built for photoFile, and the result comes back under request code 300.
      Intent intent = new Intent("com.android.camera.action.CROP");
      intent.setDataAndType(uri, "image/*");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra("crop", "true");
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      intent.putExtra("outputX", 320);
      intent.putExtra("outputY", 320);
      intent.putExtra("scale", true);
      intent.putExtra("scaleUpIfNeeded", true);
      intent.putExtra("return-data", true);
      startActivityForResult(intent, 300);
    }
    catch (Exception e)
    {
      // If no app handles the crop action, startActivityForResult throws
      // ActivityNotFoundException, which is only printed here.
      e.printStackTrace();
    }
  }

  void showAge(Date birthdayDate)
  {
    Calendar birthdayCal = Calendar.getInstance();
    birthdayCal.setTime(birthdayDate);
    // Calendar fields 1, 5 and 2 are YEAR, DAY_OF_MONTH and MONTH.
    int birthdayYear = birthdayCal.get(1);
    int birthdayDay = birthdayCal.get(5);
    int birthdayMonth = birthdayCal.get(2);

    Calendar todayCal = Calendar.getInstance();
    int todayYear = todayCal.get(1);
    int todayMonth = todayCal.get(2);
    int todayDay = todayCal.get(5);
    int age = todayYear - birthdayYear;

    // Subtracts a year while this year's birthday is still ahead: a year difference of 24, equal
    // months, and a birth day of 15 against today's 10 gives 23.
    if ((birthdayMonth > todayMonth) || ((birthdayMonth == todayMonth) && (birthdayDay > todayDay))) {
      age--;
    }

    this.ageView.setText(age + "");
  }

  private boolean validateInput(int type, EditText editText, String inputText)
  {
    // Type 1 is measured with getTextLength and any other type with getTextLength2, both on
    // trimmed text; only the code 1 passes.
    switch (type == 1 ? StringUtil.getInstance().getTextLength(this, inputText.trim()) : StringUtil.getInstance().getTextLength2(this, inputText.trim())) {
    case 1:
      return true;
    case 0:
      // Codes 0, 2 and -1 each show a toast that differs by type, and every one of them ends in
      // returning false.
      showToast(type == 1 ? 2131167047 : 2131167053);

      break;
    case 2:
      AppLogger.logInfo("Content", "handlerNickProfession#type=" + type + "#text#");
      showToast(type == 1 ? 2131167050 : 2131167056);

      // For codes 2 and -1, when an EditText is given and the text is non-empty, the last
      // character is dropped, the rest is trimmed and the cursor moves to the end; callers passing
      // null get only the toast.
      if ((editText != null) && (inputText.length() > 0)) {
        editText.setText(inputText.subSequence(0, inputText.length() - 1).toString().trim());
        editText.setSelection(editText.getText().length());
      }
      break;
    case -1:
      showToast(type == 1 ? 2131167048 : 2131167054);

      if ((editText != null) && (inputText.length() > 0)) {
        editText.setText(inputText.subSequence(0, inputText.length() - 1).toString().trim());
        editText.setSelection(editText.getText().length());
      }
    }
    return false;
  }

  private void releaseCrash()
  {
    // Must run before bindListeners, which reads avatarRow, ageView, signatureEdit, countView and
    // maxSignatureLength as set here.
    this.maxSignatureLength = getResources().getInteger(2131623949);
    this.imageLoader = new ImageDisplayHelper(this, 2130903243);
    this.viewFinder.setImageResource(2131558656, 2130837618);
    this.viewFinder.setImageResource(2131558660, 2130903337);
    this.viewFinder.setTextRes(2131558657, 2131166816);
    int defaultIcons[] = new int[] { 2130903065, 2130903066 };
    // Shows one of two default icons, picked at random, until fillUserInfo loads the real avatar.
    this.viewFinder.setImageResource(2131558891, defaultIcons[RandomPicker.randomIndex(2)]);
    this.avatarRow = this.viewFinder.findView(2131558890);
    this.avatarView = ((ImageView)this.viewFinder.findView(2131558891));
    this.nickView = ((TextView)this.viewFinder.findView(2131558896));
    this.userIdView = ((TextView)this.viewFinder.findView(2131558900));
    this.ageView = ((TextView)this.viewFinder.findView(2131558910));
    this.classifyEdit = ((EditText)this.viewFinder.findView(2131558921));
    this.hobbyEdit = ((EditText)this.viewFinder.findView(2131558925));
    this.educationEdit = ((EditText)this.viewFinder.findView(2131558929));
    this.signatureEdit = ((EditText)this.viewFinder.findView(2131558932));
    this.countView = ((TextView)this.viewFinder.findView(2131558933));
    // Edits to nickname and classify are reported to onInputChanged for live validation.
    this.viewFinder.bindTextChange(2131558896, this);
    this.viewFinder.bindTextChange(2131558921, this);
  }

  private void bindListeners() {
    for (int i = 0; i < this.sexButtonIds.length; i++) {
      this.viewFinder.setOnClickListener(this.sexButtonIds[i], this.sexClickListener);
    }

    for (int i = 0; i < this.maritalButtonIds.length; i++) {
      this.viewFinder.setOnClickListener(this.maritalButtonIds[i], this.maritalClickListener);
    }
    this.viewFinder.setOnClickListener(2131558983, new CloseClickListener(this));

    this.viewFinder.setOnClickListener(2131558660, new ModeClickListener(this));

    this.avatarRow.setOnClickListener(new FirstActionClickListener(this));

    this.ageView.setOnClickListener(new SecondActionClickListener(this));

    // The watcher is built once; removing it before adding it keeps a repeated call from
    // registering it twice.
    if (this.countWatcher == null) {
      this.countWatcher = new MaxLengthTextWatcher(this, this.signatureEdit, this.maxSignatureLength, this.countView);
    }

    this.signatureEdit.removeTextChangedListener(this.countWatcher);
    this.signatureEdit.addTextChangedListener(this.countWatcher);
  }

  private void loadUserInfo()
  {
    // The reply arrives in onResult as type 1.
    request(1, true, "http://api.backend.example/service_v/v1/myInfo", new HashMap(), null, new int[0]);
  }

  private void submitProfile() {
    Map map = new HashMap();

    String nickName = this.viewFinder.getText(2131558896);
    // Re-checks nickname and, further down, classify with validateInput on the text as it stands
    // now; a failure leaves without sending anything.
    if (validateInput(1, null, nickName))
    {
      map.put("nickName", Base64.encode(nickName) + "");
      map.put("sex", (this.viewFinder.isSelected(2131558905) ? "1" : "0") + "");
      map.put("age", this.viewFinder.getText(2131558910));

      // Inverse of the mapping in fillUserInfo: first button 0, second button 2, otherwise 1.
      String maritalValue = this.viewFinder.isSelected(2131558915) ? "0" : this.viewFinder.isSelected(2131558916) ? "2" : "1";

      map.put("marital", maritalValue + "");

      String classify = this.viewFinder.getText(2131558921);
      if (!validateInput(0, null, classify)) {
        return;
      }

      map.put("classify", Base64.encode(classify));

      String hobby = this.viewFinder.getText(2131558925);
      // Empty hobby and education are sent as empty strings instead of being encoded.
      map.put("hobby", hobby.length() == 0 ? "" : Base64.encode(hobby));

      String education = this.viewFinder.getText(2131558929);
      map.put("education", education.length() == 0 ? "" : Base64.encode(education));

      String show = this.viewFinder.getText(2131558932);
      if (show.length() == 0) {
        showToast(2131167051);
        return;
      }

      map.put("show", Base64.encode(show));

      // An avatar is required: either the loaded profile has an imgUrl or a crop has set
      // hasNewAvatar, and otherwise only a toast is shown. Flag 0 marks pic as the new bitmap's
      // Base64, and flag 1 marks it as the Base64 of the existing imgUrl.
      if ((!TextUtils.isEmpty(this.userInfo.imgUrl)) || (this.hasNewAvatar)) {
        showProgress();

        if (this.hasNewAvatar) {
          map.put("pic", getAvatarData());
          map.put("flag", "0");
        } else {
          map.put("pic", Base64.encode(this.userInfo.imgUrl + ""));
          map.put("flag", "1");
        }

        // The reply arrives in onResult as type 2.
        doRequest(2, false, "http://api.backend.example/service_v/v1/modifyMyInfo", map, true, false, null, new int[0]);
      } else {
        showToast(2131167046);
      }
    }
  }

  private String getAvatarData()
  {
    return this.avatarBase64;
  }

  private void fillUserInfo()
  {
    if (this.userInfo != null) {
      // The placeholder drawable is picked from four by the user's sex while the avatar loads from
      // the cached URL.
      this.imageLoader.displayWithPlaceholder(getCacheItem(this.userInfo.imgUrl), this.avatarView,
          PublishListAdapter.pickByCondition(this.userInfo.sex, 2130903063, 2130903064, 2130903079, 2130903080));

      this.nickView.setText(this.userInfo.nickName + "");
      this.userIdView.setText(this.userInfo.userId);
      // Sex 1 selects the first button; every other value, including 0, selects the second.
      this.viewFinder.selectOnly(this.sexButtonIds[(this.userInfo.sex == 1 ? 0 : 1)], this.sexButtonIds);
      this.ageView.setText(this.userInfo.age + "");

      // An unknown marital code falls back to the first button, the same as 0.
      int maritalId = 2131558915;
      switch (this.userInfo.marital) {
      case 1:
        maritalId = 2131558917;
        break;
      case 0:
        maritalId = 2131558915;
        break;
      case 2:
        maritalId = 2131558916;
      }

      this.viewFinder.selectOnly(maritalId, this.maritalButtonIds);
      // Appending an empty string turns a null field into the text null instead of throwing.
      this.viewFinder.setText(2131558921, this.userInfo.classify + "");
      this.viewFinder.setText(2131558925, this.userInfo.hobby + "");
      this.viewFinder.setText(2131558929, this.userInfo.education + "");
      this.viewFinder.setText(2131558932, this.userInfo.show + "");
    }
  }

  final void showAvatarDialog() {
    // Built once and reused; ImagePickerListener receives the picker's choices.
    if (this.loadingDialog9 == null) {
      this.loadingDialog9 = new PhotoPickerDialog(this, 2131230800);
      this.loadingDialog9.setListener(new ImagePickerListener(this));
    }

    this.loadingDialog9.show();
  }

  final void showBirthdayPicker() {
    if (this.birthdayDialog == null) {
      this.birthdayDialog = new WheelDateDialog(this);
      Window window = this.birthdayDialog.getWindow();
      this.birthdayDialog.setMode(-1);
      WindowManager.LayoutParams windowWidget = window.getAttributes();
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and wraps
      // its height.
      windowWidget.width = -1;
      windowWidget.height = -2;
      window.setAttributes(windowWidget);
      this.birthdayDialog.setCallback(new DateRangeListener(this));
    }

    // Acts as a toggle, so a call while the dialog is showing closes it; setDate runs after show,
    // with a date derived from the age on screen.
    if (this.birthdayDialog.isShowing()) {
      this.birthdayDialog.dismiss();
    } else {
      this.birthdayDialog.show();
      this.birthdayDialog.setDate(getBirthdayDate());
    }
  }

  private Date getBirthdayDate()
  {
    Calendar cal = Calendar.getInstance();
    // Takes today and goes back by the shown age in years, keeping today's month and day; an age
    // of 30 gives the current date thirty years back, and text that fails to parse uses the
    // fallback 0, which gives today.
    int age = ValueUtils.parseIntOr(String.valueOf(this.ageView.getText()), 0);
    cal.set(1, cal.get(1) - age);
    return cal.getTime();
  }

  @Override
  public void onResult(int responseType, boolean isBackground, String data, Throwable throwable, boolean hasCache, Serializable extra)
  {
    AppLogger.logInfo("Content", data + "");
    JSONObject result;
    if (responseType == 1)
      try {
        result = new JSONObject(data);
        JSONObject meta = result.optJSONObject("_meta");
        // A missing _meta leaves meta null; the resulting NullPointerException is caught, and
        // control ends at the failure toast.
        if ("SUCCESS".equals(meta.optString("status", "fail"))) {
          JSONObject object = result.optJSONObject("records");
          this.userInfo = new UserInfo();
          this.userInfo.name = StringUtil.getInstance().getStringOr(object.optString("name", ""), "");
          this.userInfo.classify = StringUtil.getInstance().getStringOr(object.optString("classify", ""), "");
          this.userInfo.score = object.optDouble("score", 0.0D);
          // Negative scores are clamped to 0.
          this.userInfo.score = (this.userInfo.score < 0.0D ? 0.0D : this.userInfo.score);
          this.userInfo.userId = StringUtil.getInstance().getStringOr(object.optString("userId"), "");
          this.userInfo.show = StringUtil.getInstance().getStringOr(object.optString("show"), "");
          this.userInfo.fans = object.optInt("fans", 0);
          this.userInfo.age = object.optInt("age", 0);
          this.userInfo.sex = object.optInt("sex", 0);
          this.userInfo.concerns = object.optInt("concerns", 0);
          this.userInfo.grade = object.optDouble("grade", 0.0D);
          this.userInfo.city = StringUtil.getInstance().getStringOr(object.optString("city"), "");
          this.userInfo.hobby = StringUtil.getInstance().getStringOr(object.optString("hobby"), "");
          this.userInfo.education = StringUtil.getInstance().getStringOr(object.optString("education"), "");
          this.userInfo.money = object.optDouble("money", 0.0D);
          this.userInfo.income = object.optDouble("income", 0.0D);
          this.userInfo.nickName = StringUtil.getInstance().getStringOr(object.optString("nickname", ""), "");
          // imgUrl falls back to null rather than an empty string, and submitProfile's
          // TextUtils.isEmpty treats both as having no avatar.
          this.userInfo.imgUrl = StringUtil.getInstance().getStringOr(object.optString("imgUrl"), null);
          // The reply gives seconds, and multiplying by 1000 stores milliseconds.
          this.userInfo.birthday = (object.optLong("birthday", 0L) * 1000L);
          this.userInfo.marital = object.optInt("marital", 0);
          fillUserInfo();
          return;
        }
        // When the status is not SUCCESS, a false checkLogin ends quietly; otherwise control falls
        // through to the failure toast.
        if (!StringUtil.getInstance().checkLogin(this, -1, result)) {
          return;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    else if (2 == responseType)
      try {
        result = new JSONObject(data);
        JSONObject meta = result.optJSONObject("_meta");
        if ("SUCCESS".equals(meta.optString("status", "fail"))) {
          showToast(2131167057);
          // Success closes the screen through onBackPressed; any other status or a parse error
          // falls through to the failure toast.
          onBackPressed();
          return;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    else if (responseType == 13)
      try {
        result = new JSONObject(data);
        JSONObject records = result.optJSONObject("records");
        // succflag defaults to -1 when absent; a missing records object throws, the exception is
        // swallowed, and control ends at the failure toast.
        int succflag = records.optInt("succflag", -1);

        if (!StringUtil.getInstance().checkLogin((BaseActivity) this, succflag, null))
          return;
        if (succflag == 0) {
          int tipId = 0;
          // The field type carried in extra picks the tip message passed to checkSensitiveResult.
          switch (((Integer)extra).intValue()) {
          case 1:
            tipId = 2131167049;

            break;
          case 2:
            tipId = 2131167055;

            break;
          case 5:
            tipId = 2131167052;

            break;
          case 3:
            tipId = 2131167045;

            break;
          case 4:
            tipId = 2131167042;
          }

          // On 0, types 1 to 4 move on to checking the next field and type 5 goes on to
          // submitProfile. On 1, it returns without a toast. Any other value, or a nonzero
          // succflag, reaches the failure toast.
          int checkResult = SensitiveWordChecker.getInstance().checkSensitiveResult(this, records, tipId);

          if (checkResult == 0) {
            if (((Integer)extra).intValue() < 5) {
              checkSensitiveWords(((Integer)extra).intValue() + 1);
              return;
            }

            submitProfile();
            return; }
          if (checkResult == 1) {
            return;
          }
        }
      }
      catch (Exception e)
      {
      }
    else
      return;
    // Reached by each handled reply that neither succeeded nor returned early.
    showToast(2131167008);
  }

  @Override
  public void onInputChanged(EditText view, Editable content)
  {
    // Only classify (checked as type 0) and nickname (type 1) are handled, and the view is passed
    // so failing text can be shortened in place.
    switch (view.getId()) {
    case 2131558921:
      String classify = content.toString().trim();
      validateInput(0, view, classify);

      break;
    case 2131558896:
      String nickName = content.toString().trim();
      validateInput(1, view, nickName);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Code 200 carries the picked image's URI in data; code 100 has none, so the crop uses a
    // content URI built from photoFile; code 300 is the crop's own result.
    switch (requestCode) {
    case 200:
      if (RESULT_OK == resultCode) {
        startCrop(data.getData());
      }
      break;
    case 100:
      if (RESULT_OK == resultCode) {
        startCrop(AppFiles.contentUri(this, this.photoFile));
      }
      break;
    case 300:
      if (RESULT_OK == resultCode)
        handleCropResult(data);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (this.photoFile != null) {
      outState.putString("photoFile", this.photoFile.getPath());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
      this.photoFile = new File(savedInstanceState.getString("photoFile"));
    }
    // viewFinder wraps the inflated root and serves every later lookup, so it must exist before
    // releaseCrash and bindListeners run.
    this.rootView = getLayoutInflater().inflate(2130968632, null);
    this.viewFinder = new ViewHolder(this.rootView);
    setContentView(this.rootView);

    releaseCrash();
    bindListeners();

    // Loading starts last, after the views and listeners exist, because its reply fills them
    // through fillUserInfo.
    loadUserInfo();
  }
}
