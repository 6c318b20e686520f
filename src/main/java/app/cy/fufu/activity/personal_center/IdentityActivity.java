/*
 * Collects a name, ID number, gender, a date from birthDayText, the user's own photo, both sides
 * of an ID card, an optional phone and an address, and posts them to the myIdentify endpoint. The
 * submit button calls verifyInput(1), which sends the name to the sensitive word check. A passing
 * reply, seen in onResult with index 13, calls verifyInput(2), which validates the whole form and
 * sends the address for the same check. A passing address, or an empty one, leads to submit, which
 * validates again and posts. Photos are chosen through PhotoPickerDialog, return in
 * onActivityResult and are kept as PNG bytes in the slot that picTarget selects.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.dialog.PhotoPickerDialog;
import app.cy.fufu.dialog.WheelDateDialog;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.BitmapCompressor;
import app.dravonia.utils.SensitiveWordChecker;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ValueUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IdentityActivity extends NetworkActivity implements View.OnClickListener {
    private String[] inputIds = new String[] { "et_name", "et_id_number", "et_phone", "et_address" };
    /**
     * Request keys for the name and ID number; submit reads entries 0 and 1.
     */
    private String[] paramKeys = new String[] { "name", "identify", "phone", "address" };
    /**
     * Each stream holds the PNG bytes of one chosen picture and stays null until a picture is set,
     * which is what the null checks in verifyInput and submit test.
     */
    private ByteArrayOutputStream faceStream = null;
    private ByteArrayOutputStream backStream = null;
    private ByteArrayOutputStream picStream = null;
    /**
     * One map is reused across submits; each call overwrites the same keys before posting.
     */
    Map formParams;
    ImageView avatarView;
    ImageView picView;
    ImageView faceView;
    ImageView backView;
    /** 0 own picture, 1 card face, 2 card back */
    private int picTarget = 0;
    private int[] genderIds = new int[] { R.id.rb_male, R.id.rb_female };
    /**
     * 1 for male, 0 for female; it is sent as "sex" and used in initViews to preselect the
     * matching button.
     */
    private int gender = 1;
    Context appContext;
    PhotoPickerDialog loadingDialog6;
    /**
     * The myIdentify post reports to this callback instead of onResult.
     */
    HttpCallback responseCallback = new IdentityRequestCallback(this);
    private TextView tipText;
    private ViewHolder viewHelper;
    private TextView submitButton;
    private TextView birthdayText;
    private WheelDateDialog datePickerDialog;
    private Date birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        View rootView = getLayoutInflater().inflate(R.layout.fragment_reg_detail, null);
        viewHelper = new ViewHolder(rootView);
        this.setContentView(rootView);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        avatarView = (ImageView) this.findViewById(R.id.title_left_img);
        tipText = (TextView) this.findViewById(R.id.title_center);
        submitButton = (TextView) this.findViewById(R.id.btn_submit);
        birthdayText = (TextView) this.findViewById(R.id.birthDayText);
        picView = (ImageView) this.findViewById(R.id.pictureView);
        faceView = (ImageView) this.findViewById(R.id.faceView);
        backView = (ImageView) this.findViewById(R.id.backView);
        viewHelper.setOnClickListener(R.id.rb_male, this);
        viewHelper.setOnClickListener(R.id.rb_female, this);
        // Clicking the matching button at start runs onClick, so the radio state and the gender
        // field agree from the beginning.
        viewHelper.performClick((gender == 1 ? R.id.rb_male : R.id.rb_female));
    }

    private void initData() {
        formParams = new HashMap();
        avatarView.setImageResource(R.drawable.nav_left);
        tipText.setText(R.string.identity_tips);
    }

    private void bindListeners() {
        setClickListener(this.findViewById(R.id.title_left_btn), this);
        birthdayText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        picView.setOnClickListener(this);
        faceView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        int viewId = v.getId();
        Class activityClass = null;
        switch (viewId) {
            case R.id.rb_male:
                this.gender = 1;
                viewHelper.selectOnly(R.id.rb_male, genderIds);
                return;
            case R.id.rb_female:
                this.gender = 0;
                viewHelper.selectOnly(R.id.rb_female, genderIds);
                return;
            case R.id.birthDayText:
                showDatePicker();
                return;
            case R.id.btn_submit:
                // Starting at step 1 means even a complete form first clears the server check on
                // the name.
                verifyInput(1);
                return;
            case R.id.title_left_btn:
                finish();
                return;
            case R.id.pictureView:
                this.picTarget = 0;
                // picTarget must be set before the picker opens, because setPicture reads it when
                // the image comes back to decide which slot to fill.
                releaseCrash();
                return;
            case R.id.faceView:
                this.picTarget = 1;
                releaseCrash();
                return;
            case R.id.backView:
                this.picTarget = 2;
                releaseCrash();
                return;
        }

        if (activityClass != null) {
            startActivity(new Intent(appContext, activityClass)
                    .putExtras(extras));
        }
    }

    /**
     * Step 1 sends the name to the sensitive word check, step 2 validates the whole
     * form and sends the address; an empty address goes straight to submitting.
     */
    private void verifyInput(int step) {
        String content = "";
        // The name is required at both steps; the other fields are checked only at step 2.
        if (viewHelper.getText(R.id.et_name).length() == 0) {
            showErrorDialog(-1, R.string.hint_invalid_name);
            return;
        } else if(step==2){
            if (viewHelper.getText(R.id.et_id_number).length() == 0) {
                showErrorDialog(-1, R.string.hint_invalid_identifyId);
                return;
            } else if (!isValidIdNumber()) {
                showErrorDialog(-1, R.string.hint_id_number);
                return;
            }
            String birth = birthdayText.getText().toString();
            if (TextUtils.isEmpty(birth)) {
                showErrorDialog(-1, R.string.hint_invalid_birthday);
                return;
            } else if(!isValidBirthday(birth)){
                showErrorDialog(-1, R.string.invalid_birthday);
                return;
            }
            if (picStream == null) {
                showErrorDialog(-1, R.string.hint_invalid_pic);
                return;
            }
            if (faceStream == null) {
                showErrorDialog(-1, R.string.hint_invalid_cardface);
                return;
            }
            if (backStream == null) {
                showErrorDialog(-1, R.string.hint_invalid_cardback);
                return;
            }
            // Phone is optional: an empty field skips the check, and a filled one must pass either
            // the mobile test or the landline test.
            if (viewHelper.getText(R.id.et_phone).length() > 0 && (!isValidMobile() && !isValidLandline())) {
                showErrorDialog(-1, R.string.invalid_phone);
                return;
            }
            content=viewHelper.getText(R.id.et_address);
            // With no address there is nothing to screen, so the second server check is skipped
            // and the form is submitted directly.
            if(content.length()==0){
                submit();
                return;
            }
        }else{
            content = viewHelper.getText(R.id.et_name);
        }
        Map params = new HashMap();
        params.put("txt", Base64.encode(content));
        // The step travels as request data so onResult knows whether the name or the address was
        // checked and which step comes next.
        request(13, false, "http://service.example/service_v/v1/checkSensitiveWords", params, step);
    }

    private void showDatePicker() {
        // The dialog is built once and reused; its window is set to full width and content height
        // before the first show.
        if (datePickerDialog == null) {
            datePickerDialog = new WheelDateDialog(this);
            datePickerDialog.setMessage(getString(R.string.dialog_titile_date));
            Window dialogWindow = datePickerDialog.getWindow();
            datePickerDialog.setMode(1);
            android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.FILL_PARENT; // 宽度设置为全屏
            p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为自适应
            dialogWindow.setAttributes(p);
            datePickerDialog.setCallback(new IdentityDateCallback(this));
        }
        // A click while the dialog is shown closes it; otherwise it opens on the date from
        // getBirthdayDate.
        if (datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        } else {
            datePickerDialog.show();
            datePickerDialog.setDate(getBirthdayDate());
        }
    }

    private boolean isValidIdNumber() {
        // Accepts 15 digits, 18 digits, or 17 digits followed by X or x; the length test first
        // rejects every other length, for example 16 digits.
        String regex = "(\\d{15}|\\d{18}|\\d{17}(\\d|X|x))";
        String id = viewHelper.getText(R.id.et_id_number);
        if (id.length() == 15 || id.length() == 18) {
            return id.matches(regex);
        }
        return false;
    }

    private void submit() {
        // Every failing check below hides the progress again; on success it is not hidden here and
        // stays shown while the post is under way.
        showProgress();
        String value = viewHelper.getText(R.id.et_name);
        if (value.length() == 0) {
            showErrorDialog(-1, R.string.hint_invalid_name);
            hideProgress();
            return;
        } else {
            // The name is Base64-encoded, like the address and pictures, while the ID number and
            // phone are sent as typed.
            formParams.put(paramKeys[0], Base64.encode(viewHelper.getText(R.id.et_name)));
        }
        if (viewHelper.getText(R.id.et_id_number).length() == 0) {
            showErrorDialog(-1, R.string.hint_invalid_identifyId);
            hideProgress();
            return;
        } else {
            formParams.put(paramKeys[1], viewHelper.getText(R.id.et_id_number));
        }
        formParams.put("sex", "" + gender);

        if (!isValidIdNumber()) {
            showErrorDialog(-1, R.string.hint_id_number);
            hideProgress();
            return;
        }
        String birth = birthdayText.getText().toString();
        if (TextUtils.isEmpty(birth)) {
            showErrorDialog(-1, R.string.hint_invalid_birthday);
            hideProgress();
            return;
        } else if(!isValidBirthday(birth)){
            showErrorDialog(-1, R.string.invalid_birthday);
            hideProgress();
            return;
        }
        // The birthDayText value is sent under "idEpired" in the same year-month-day form that was
        // validated above.
        formParams.put("idEpired", birth);
        if (picStream == null) {
            showErrorDialog(-1, R.string.hint_invalid_pic);
            hideProgress();
            return;
        } else {
            formParams.put("yourPic", Base64.encode(picStream.toByteArray()));
        }
        if (faceStream == null) {
            showErrorDialog(-1, R.string.hint_invalid_cardface);
            hideProgress();
            return;
        } else {
            formParams.put("idFace", Base64.encode(faceStream.toByteArray()));
        }
        if (backStream == null) {
            showErrorDialog(-1, R.string.hint_invalid_cardback);
            hideProgress();
            return;
        } else {
            formParams.put("idBack", Base64.encode(backStream.toByteArray()));
        }
        if (viewHelper.getText(R.id.et_phone).length() > 0 && (!isValidMobile() && !isValidLandline())) {
            showErrorDialog(-1, R.string.invalid_phone);
            hideProgress();
            return;
        } else {
            formParams.put("phone", viewHelper.getText(R.id.et_phone));
        }
        formParams.put("address", Base64.encode(viewHelper.getText(R.id.et_address)));
        // buildQuery joins all fields into one string, which is posted as the single "q"
        // parameter.
        String param = this.buildQuery(formParams, false);
        HttpClient2 client = new HttpClient2();
        client.post("http://service.example/service_v/v1/myIdentify", new RequestParams(appContext).put("q", param),
                responseCallback);
    }

    /** Accepts a "y-m-d" date that is today or later. */
    private boolean isValidBirthday(String birth) {
        // Compares the year, then the month, then the day against today. In the current year an
        // earlier month returns false and a later month returns true, and in the current month the
        // day must be today or later. Fewer than three dash-separated parts or a non-numeric part
        // returns false, and parts beyond the third are ignored.
        String[] data = birth.split("[-]");
        if (data == null || data.length < 3) {
            return false;
        }
        int[] birthValue = new int[3];
        try {
            for (int i = 0; i < birthValue.length; i++) {
                birthValue[i] = Integer.valueOf(data[i]);
            }
        }catch (Exception e){
            return false;
        }
        int[] today =new int[3];
        Calendar calendar =Calendar.getInstance();
        today[0]=calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to match the form that showBirthday writes.
        today[1]=calendar.get(Calendar.MONTH) + 1;
        today[2]=calendar.get(Calendar.DAY_OF_MONTH);
        if(birthValue[0]>today[0]){
            return true;
        }else if(birthValue[0]<today[0]){
            return false;
        }else if(birthValue[1]>today[1]){
            return true;
        }else if(birthValue[1]<today[1]){
            return false;
        }else if(birthValue[2]-today[2]<0){
            return false;
        }
        return true;
    }

    private boolean isValidMobile() {
        return StringUtil.getInstance().isMobile(viewHelper.getText(R.id.et_phone));
    }

    private boolean isValidLandline() {
        return StringUtil.getInstance().isPhone(viewHelper.getText(R.id.et_phone));
    }

    @Override
    public void onResult(int index, boolean cache, final String content, Throwable error, boolean isTest, final Serializable data) {
        // A false checkLogin returns quietly, and so does flag 1 from checkSensitiveResult. Other
        // flags, a failed request or unparsable content fall through to the failure toast.
        super.onResult(index, cache, content, error, isTest, data);
        AppLogger.logInfo("Content", "" + content);
        if (index == 13) {
            final JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.optJSONObject("records");
                int flag = result.optInt("succflag", -1);
                if (!StringUtil
                        .getInstance()
                        .checkLogin(this, flag, null))
                    return;
                if (flag == 0) {
                    int step = (Integer) data;
                    // Picks the message handed to checkSensitiveResult: the name wording for step
                    // 1, the address wording for step 2.
                    int sencondaryText = step == 1 ? R.string.invalid_name : R.string.hint_invalid_address;
                    flag = SensitiveWordChecker.getInstance().checkSensitiveResult(this, result, sencondaryText);
                    if (flag == 0) {
                        // A step below 2 means the name just passed, so the full form check
                        // follows; otherwise the address passed and the form is posted.
                        if (step < 2) {
                            verifyInput(step + 1);
                        } else {
                            submit();
                        }
                        return;
                    } else if (flag == 1) {
                        return;
                    }
                }
            } catch (Exception e) {
            }
            showToast(R.string.dialog_submit_failed);
        }
    }

    public void releaseCrash() {
        // The picker dialog is created once with its style and animation, then reused on later
        // taps.
        if (null == loadingDialog6) {
            loadingDialog6 = new PhotoPickerDialog(IdentityActivity.this, R.style.my_dialog_style);
            Window window = loadingDialog6.getWindow();
            window.setWindowAnimations(R.style.my_dialog_animiation);
            window.setAttributes(window.getAttributes());
            loadingDialog6.setCanceledOnTouchOutside(true);
            loadingDialog6.show();
        } else {
            loadingDialog6.show();
        }
    }

    /**
     * A date chosen in the picker wins. Without one, the field text is read as a whole number with
     * 0 as the fallback, and that many years are subtracted from now, so an empty field gives the
     * current date.
     */
    public Date getBirthdayDate() {
        if (birthday != null) {
            return birthday;
        }
        Calendar calendar = Calendar.getInstance();
        int age = ValueUtils.parseIntOr(String.valueOf(birthdayText.getText()), 0);
        String time = birthdayText.getText().toString();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - age);
        return calendar.getTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 100 takes its image from PhotoPickerDialog.photoUri and 200 from the
            // returned intent's data; any exception in either, including one from a null intent,
            // is caught and printed.
            case 100:
                try {
                    setPicture(PhotoPickerDialog.photoUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 200:
                try {
                    setPicture(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setPicture(Uri uri) {
        // If the stream cannot be opened, decodeUri returns null and the compress call throws;
        // onActivityResult catches that, and the slot keeps its earlier picture.
        Bitmap bitmap = decodeUri(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // picTarget 0, 1 and 2 fill picStream, faceStream and backStream; picking again for the
        // same slot replaces its earlier bytes.
        switch (picTarget) {
            case 0:
                picStream = out;
                picView.setImageBitmap(bitmap);
                break;
            case 1:
                faceStream = out;
                faceView.setImageBitmap(bitmap);
                break;
            case 2:
                backStream = out;
                backView.setImageBitmap(bitmap);
                break;
        }
    }

    /**
     * Keeps the picked date for getBirthdayDate and writes it as year-month-day without zero
     * padding, for example month 3 as "3", which is the form isValidBirthday splits on dashes.
     */
    void showBirthday(Date birth) {
        this.birthday = birth;
        StringBuilder birthDaySb = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birth);
        birthDaySb.append(String.valueOf(calendar.get(Calendar.YEAR))).append("-")
                .append(String.valueOf(calendar.get(Calendar.MONTH) + 1))
                .append("-").append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        birthdayText.setText(birthDaySb);
    }

    private Bitmap decodeUri(Uri uri) {
        Bitmap temp = null;
        try {
            // 读取Uri所对应的Stream
            InputStream is = getContentResolver().openInputStream(uri);
            temp = BitmapCompressor.getInstance().decodeStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return temp;
    }

}
