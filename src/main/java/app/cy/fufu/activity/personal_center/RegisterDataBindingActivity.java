/*
 * Collects a newly registering user's profile (avatar, nickname, gender, birthday, skill and
 * description) on the second registration step and uploads it together with three values passed in
 * from the previous screen. onCreate wires the views, reads those intent extras and routes every
 * tap through onClick to the photo dialog, date picker, gender toggles or submit. Picked or
 * captured photos return through onActivityResult, go to the system crop activity and come back as
 * a bitmap that applyAvatar compresses into avatarBytes. submit needs avatarBytes and a passing
 * checkInput before it sends the encoded map, with the reply handled by registerCallback.
 * checkToken, loginToIm and addSpecialContacts are not called from within this class.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.dialog.PhotoPickerDialog;
import app.cy.fufu.dialog.WheelDateDialog;
import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.im.core.ImManager;
import app.cy.fufu.im.chatuidemo.DemoHelper;
import app.cy.fufu.im.chatuidemo.db.ContactDao;
import app.cy.fufu.im.chatuidemo.domain.User;
import app.dravonia.utils.Base64Util;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PrefsHelper;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.TokenManager;
import app.dravonia.utils.ValueUtils;
import app.dravonia.utils.AppFiles;

import com.easemob.chat.EMChatManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterDataBindingActivity extends NetworkActivity implements View.OnClickListener, InputTextListener  {

	String nickname;
	String skill;
	String description;

	String birthday;
	PhotoPickerDialog photoDialog;
	/**
	 * Stays null until a cropped bitmap has been applied; submit refuses to send while it is null.
	 */
	ByteArrayOutputStream avatarBytes = null;
	/**
	 * Pixel size handed to the crop activity as both outputX and outputY, giving a square avatar.
	 */
	int outputSize = 0;
	View headerView;
	private WheelDateDialog datePicker;
	
	EditText nicknameInput;
	EditText skillInput;
	EditText descriptionInput;
	TextView stepText;
	TextView submitButton;
	
	PrefsHelper activityStore;
	PrefsHelper tokenStore;
	Login loginInfo;
	
	/**
	 * Static, so the choice is shared by all instances and survives recreating the activity; 1 is
	 * man, 0 is woman, and it is sent as "sex".
	 */
	private static int gender = 1;
	
	/**
	 * These three are read from the extras under RegisterActivity's verifyCodeKey, passwordKey and
	 * usernameKey, and submit sends them back under the same keys.
	 */
	String mobile;
	String location;
	String channel;

    View manOption;
    View womanOption;
    TextView manLabel;
    TextView womanLabel;
    ImageView manIcon;
    ImageView womanIcon;
    TextView birthdayText;
    ImageView avatarView;
    ImageView photoIcon;
    ImageView bannerImage;

	Context context;

	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context backs the preferences, the Login instance, request params and
		// the gender label styles.
		context = getApplicationContext();
		
		setContentView(R.layout.activity_personal_center_datafill);

		initViews();
		initData();
		bindListeners();
	}
	 
	 private void initViews() {
		headerView = findViewById(R.id.header);
		manOption = findViewById(R.id.man_option);
		womanOption = findViewById(R.id.woman_option);
		
		nicknameInput = (EditText)findViewById(R.id.nickname);
		// Routes each text change to onInputChanged, so the nickname and skill are checked while
		// typing.
		TextWatcherBinder.bind(nicknameInput, this);
		
		skillInput = (EditText)findViewById(R.id.skill);
		TextWatcherBinder.bind(skillInput, this);
		
		descriptionInput = (EditText)findViewById(R.id.description);
		stepText = (TextView)findViewById(R.id.step_text);
		birthdayText = (TextView)findViewById(R.id.birthday_text);
		submitButton = (TextView)findViewById(R.id.submit_button);
		manLabel = (TextView)findViewById(R.id.man_label);
		womanLabel = (TextView)findViewById(R.id.woman_label);
		manIcon = (ImageView)findViewById(R.id.man_icon);
		womanIcon = (ImageView)findViewById(R.id.woman_icon);
		avatarView = (ImageView)findViewById(R.id.img);
		photoIcon = (ImageView)findViewById(R.id.photo_icon);
		bannerImage = (ImageView)findViewById(R.id.bannerImage);
	 }
	 
	 private void initData() {
		 String text = getString(R.string.step_text, "2");
		 stepText.setText(text);
		 activityStore = PrefsHelper.create(context, "RegisterDataBindingActivity");
		 tokenStore = PrefsHelper.create(getApplicationContext(), "GetToken");
		 loginInfo = Login.getInstance(context);
		 	
		 outputSize = getResources().getDimensionPixelSize(R.dimen.size_user_img_corp);
		 manOption.setTag("man");
		 womanOption.setTag("woman");
		 
		 Intent intent = getIntent();
		 // getExtras returns null when the launching intent carried no extras, so this screen must
		 // be started with them.
		 Bundle data = intent.getExtras();
		 mobile = data.getString(RegisterActivity.verifyCodeKey);
		 location = data.getString(RegisterActivity.passwordKey);
		 channel = data.getString(RegisterActivity.usernameKey);
	 }
	 
	//未拿到token，尝试从后台获取
    final void checkToken() {
    	// Asks TokenManager for a token only when none is stored under "Token" in the "GetToken"
    	// preferences.
    	if(TextUtils.isEmpty(tokenStore.getString("Token")))
    	   TokenManager.getInstance(this.getApplicationContext()).getToken();
    }
    
	 private void bindListeners() {
		submitButton.setOnClickListener(this);
		setClickListener(findViewById(R.id.back), this);
		manOption.setOnClickListener(this);
		womanOption.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		nicknameInput.setOnFocusChangeListener(nicknameFocusListener);
	 }
	 
	 View.OnFocusChangeListener nicknameFocusListener = new PhoneFocusListener(this);
	 
	 /**
	  * Type 1 uses the nickname check; any other type uses the sign check. Codes are -1 too long,
	  * 0 empty, 2 illegal characters and 1 valid, and any other code returns false. For -1 and 2
	  * with a field, the last character is dropped and the cursor moved to the end. Because
	  * setText fires the bound watcher again, the field is rechecked and trimmed one character at
	  * a time until it passes or becomes empty. Example: "abc!" with "!" rejected becomes "abc".
	  */
	 private boolean validateField(int type, EditText editText, String input) {  
	        switch (type==1?StringUtil.getInstance().checkNickname(this, input):StringUtil.getInstance().checkSign(this, input)) {
	       	case -1:
	       		showToast(type==1?R.string.login_and_registration_nick_exceed_length:R.string.sign_should_not_exceed_120_length);
	       		if(editText!= null && input.length() > 0) {
	       			editText.setText(input.subSequence(0, input.length()-1));
	       			editText.setSelection(editText.getText().length());
				}
	       		break;
	       	case 0:
	       		showToast(type==1?R.string.login_and_registration_nick_null:R.string.sign_should_not_null);
	       		break;
	       	case 2:
	       		showToast(type==1?R.string.login_and_registration_illegality_nick:R.string.login_and_registration_illegality_punctuation);
	       		if(editText!= null && input.length() > 0) {
	       			editText.setText(input.subSequence(0, input.length()-1));
	       			editText.setSelection(editText.getText().length());
				}
	       		break;
	       	case 1:
	       		return true;
	        }
	        return false;
	    }
	 
	 @Override
	 public void onInputChanged(final EditText type,Editable text) {
		 switch (type.getId()) {
		case R.id.nickname:
			validateField(1, type, text.toString().trim());
			break;
		case R.id.skill:
			validateField(0, type, text.toString().trim());
			break;
		}
		 
	 }

	/**
	 * The first failing check decides the code: 0 ok, 1 nickname empty, 2 no birthday chosen, 3
	 * skill empty, 4 description empty, 5 a content check failed. With a null field, validateField
	 * only shows its toast and edits nothing.
	 */
	private int checkInput() {
       nickname = nicknameInput.getText().toString().trim();
       skill = skillInput.getText().toString().trim();
       description = descriptionInput.getText().toString().trim();

       if(TextUtils.isEmpty(nickname))
          return 1;

       if(!(validateField(1, null, nickname)))
    	   return 5;
       
       if(TextUtils.isEmpty(birthday))
          return 2;
      
       if(TextUtils.isEmpty(skill))
          return 3;
       
       if(!(validateField(0, null, skill)))
    	   return 5;
       
       if(TextUtils.isEmpty(description))
          return 4;

       return 0;
    }

    private void submit() {

       // The avatar is checked before any field, so a missing photo is reported first.
       if(avatarBytes == null) {
          showErrorDialog(R.string.prompt, R.string.uploadportrait);
          return;
       }

       switch(checkInput()) {
	       case 0:
	          break;
	       case 1:
	          showErrorDialog(R.string.prompt, R.string.please_input_nickname);
	          return;
	       case 2:
	          showErrorDialog(R.string.prompt, R.string.personal_center_personaldata_birthday_text);
	          return;
	       case 3:
	          showErrorDialog(R.string.prompt, R.string.please_select_teching);
	          return;
	       case 4:
	          showErrorDialog(R.string.prompt, R.string.please_input_description);
	          return;
	       // Code 5 lands here; validateField has already shown its toast, so no dialog is added.
	       default:
	          return;
       }

       showLoading();

       Map<String, Object> params = new HashMap<String, Object>();
       // Text fields are Base64-encoded; the description is encoded from its bytes in the platform
       // default charset.
       params.put("nickname", Base64Util.encode(nickname));
       // calculateAge gives -1 when the birthday cannot be parsed.
       params.put("age", "" + calculateAge(birthday));
       params.put("skill", Base64Util.encode(skill));
       params.put("sex", String.valueOf(gender));
       params.put("descript", Base64Util.encodeBytes(description.getBytes()));
       params.put(RegisterActivity.usernameKey, channel);
       params.put(RegisterActivity.verifyCodeKey, mobile);
       // Only the MD5 digest of the value stored in location is sent, under passwordKey.
       params.put(RegisterActivity.passwordKey, Md5Util.md5(location));
       params.put("image", Base64Util.encodeBytes(avatarBytes.toByteArray()));
       HttpClient2 client = new HttpClient2(60000);
       RequestParams requestParam = new RequestParams(context);
       // The whole map is serialized by buildQuery into the single "q" parameter.
       client.upload("http://api.example/service_v/v1/register", requestParam.add("q", buildQuery(params, false)), registerCallback);
    }

	/**
	 * avatarBytes first holds an 80 quality JPEG. While it is over 1000 KB by integer division,
	 * that is at least 1001 × 1024 bytes, it is rebuilt at quality 100, 90, 80 and so on down to
	 * 10, and the loop then stops even if still large.
	 */
	private void applyAvatar(Bitmap bitmap) {
		// 注册资料填写头像压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		avatarBytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, avatarBytes);

		int options = 100;
		while (avatarBytes.toByteArray().length/1024 > 1000 && options > 0) { //  循环判断如果压缩后图片是否大于1000kb,大于继续压缩
			avatarBytes.reset();//  重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, avatarBytes);//  这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;//  每次都减少10
		}

		// The preview shows the uncompressed bitmap, not the bytes that are uploaded.
		avatarView.setImageBitmap(bitmap);

	 }

    final void loginToIm() {
    	// Uses the IM name and password held by the Login instance; ImLoginCallback2 receives the
    	// outcome.
    	EMChatManager.getInstance().login(loginInfo.getImname(), loginInfo.getImpwd(), new ImLoginCallback2(this));
    }
    
    HttpCallback registerCallback = new RegisterSubmitCallback(this);
    
	 LoginListener loginListener = new LogoutCallback(this);

	 /**
	  * The dialog is built once, full width and wrapped in height, and later taps toggle it. Each
	  * time it opens it is preset from getDefaultBirthDate.
	  */
	 private void showDatePicker() {
		if(datePicker == null) {
			datePicker = new WheelDateDialog(this);
			Window window = datePicker.getWindow();
			datePicker.setMode(-1);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);

			datePicker.setCallback(new DatePickListener(this));
		}
		if(datePicker.isShowing()) {
			datePicker.dismiss();
		} else {
		    datePicker.show();
			datePicker.setDate(getDefaultBirthDate());
		}
	 }
	 
	/**
	 * Reads the birthday label as a whole number of years and moves the current date back that
	 * far, with 0 passed to parseIntOr as the fallback; for example "25" gives today's date 25
	 * years back.
	 */
	private Date getDefaultBirthDate() {
		 Calendar calendar = Calendar.getInstance();
		 int years = ValueUtils.parseIntOr(String.valueOf(birthdayText.getText()), 0);
		 calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)-years);
		 Date date = calendar.getTime();
		 return  date;
	 }

	 /**
	  * Any tag other than "woman" selects man, updating both icons, both label styles and gender.
	  */
	 private void selectSex(String tag) {
		 if(tag.equals("woman")) {
			 womanIcon.setImageResource(R.drawable.active_woman);
			 womanLabel.setTextAppearance(context, R.style.AuthText_gender_selected);
			 manIcon.setImageResource(R.drawable.man);
			 manLabel.setTextAppearance(context, R.style.AuthText_gender);
			 gender = 0;
		 } else {
			 womanIcon.setImageResource(R.drawable.woman);
			 womanLabel.setTextAppearance(context, R.style.AuthText_gender);
			 manIcon.setImageResource(R.drawable.active_man);
			 manLabel.setTextAppearance(context, R.style.AuthText_gender_selected);
			 gender = 1;
		 }
	 }

	 /**
	  * 根据生日计算年龄
	  * @param birthday 生日，格式：yyyy-MM-dd
	  * @return 计算年龄
	  */
	 private int calculateAge(String birthday) {
		 // Stays -1 if parsing throws, since the exception is swallowed.
		 int age = -1;
		 try {
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			 Date date = sdf.parse(birthday);
			 Calendar calendar = Calendar.getInstance();
			 calendar.setTime(date);
			 int year = calendar.get(Calendar.YEAR);
			 int day = calendar.get(Calendar.DAY_OF_MONTH);
			 int month = calendar.get(Calendar.MONTH);

			 Calendar nowdate = Calendar.getInstance();
			 int nowYear = nowdate.get(Calendar.YEAR);
			 int nowMonth = nowdate.get(Calendar.MONTH);
			 int nowDay = nowdate.get(Calendar.DAY_OF_MONTH);
			 // Year difference, reduced by one when this year's birthday is still ahead. Example:
			 // birth month index 7 on day 15 and today month index 7 on day 14 gives the
			 // difference minus 1. Calendar.MONTH is zero-based on both sides, so the comparison
			 // holds.
			 age = nowYear-year;
			 if(month>nowMonth)
				 age--;
			 else if(month == nowMonth && day > nowDay)
				 age--;
		 } catch (Exception e) {

		 }
		 return age;
	 }

	void setBirthday(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Months are zero-based in Calendar, hence +1; parts are not zero-padded, so day 5 of
		// March gives Y-3-5, which the "yyyy-MM-dd" parser in calculateAge still reads.
		birthday = year + "-"+(calendar.get(Calendar.MONTH) +1)+ "-"+ day;
		birthdayText.setText(birthday);
	}

	 /**
	  * Three pseudo-contacts keyed by username are stored in memory on the helper and saved
	  * through ContactDao. The cast requires ImManager.getInstance to return a DemoHelper, or it
	  * throws ClassCastException.
	  */
	 final void addSpecialContacts() {
		 // 添加"申请与通知"
	 	Map<String, User> userlist = new HashMap<String, User>();
		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		 String strChat = getResources().getString(R.string.Application_and_notify);
		 newFriends.setNick(strChat);

		 userlist.put("item_new_friends", newFriends);
		 // 添加"Groups"
		 User groupUser = new User();
		 String strGroup = getResources().getString(R.string.group_chat);
		 groupUser.setUsername("item_groups");
		 groupUser.setNick(strGroup);
		 groupUser.setHeader("");
		 userlist.put("item_groups", groupUser);

		 // 添加"机器人"
		 User robotUser = new User();
		 String strRobot = getResources().getString(R.string.robot_chat);
		 robotUser.setUsername("item_robots");
		 robotUser.setNick(strRobot);
		 robotUser.setHeader("");
		 userlist.put("item_robots", robotUser);

		 // 存入内存
		 ((DemoHelper)ImManager.getInstance()).setUsers(userlist);
		 // 存入db
		 ContactDao dao = new ContactDao(this);
		 List<User> users = new ArrayList<User>(userlist.values());
		 dao.saveContactList(users);
	 }

    /**
     * Request code 300 brings the result back to onActivityResult. With return-data set, the
     * cropped bitmap arrives in the "data" extra instead of a file.
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", "1");
        intent.putExtra("aspectY", "1");
        intent.putExtra("outputX", outputSize);
        intent.putExtra("outputY", outputSize);
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 300);
    }

    /**
     * Resolves a content URI to a filesystem path through the MediaStore DATA column of the first
     * row of the query.
     */
    protected String getRealPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

	/**
	 * Delegates to checkAccount; VerifyCodeCallback handles the existence check reply.
	 */
	public void checkUserExists(RequestParams params) {
		checkAccount(params);
	}

	public void checkAccount(RequestParams params) {
		VerifyCodeCallback callback = new VerifyCodeCallback(this);
		new HttpClient2().request("http://api.example/service_v/v1/isExist", params, callback);
	}

	/**
	 * Built once with bottom gravity and dismissable by touching outside; later calls only show it
	 * again.
	 */
	public void showPhotoDialog() {
		if(photoDialog == null) {
			photoDialog = new PhotoPickerDialog(this, R.style.PhotoDialogStyle);
			Window window = photoDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			window.setAttributes(params);
			photoDialog.setCanceledOnTouchOutside(true);
			photoDialog.show();
		} else {
			photoDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		Class<?> target = null;

		switch (v.getId()) {
		case R.id.img:
			showPhotoDialog();
			break;
		case R.id.submit_button:
			submit();
			break;
		case R.id.man_option:
			selectSex(manOption.getTag().toString());
			break;
		case R.id.woman_option:
			selectSex(womanOption.getTag().toString());
			break;
		case R.id.birthday_text:
			showDatePicker();
			break;
		case R.id.back:
			finish();
			break;
		}

		if (target != null)
			startActivity(new Intent(this, target));
    }
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	    switch (requestCode) {
	       case 100:
	    	   try {
	    		   // Code 100 is a camera shot; its file at PhotoPickerDialog.photoUri is turned
	    		   // into a content URI through AppFiles so the crop activity can read it.
	    		   startCrop(AppFiles.contentUri(this, new File(PhotoPickerDialog.photoUri.getPath())));
	    	   } catch (Exception e) {
	    		   e.printStackTrace();
	    	   }
	    	   break;
	       case 200:
	    	   try {
	    		   Uri data = intent.getData();
	    		   // Code 200 is a gallery pick; a URI whose scheme does not contain "file" is
	    		   // resolved to a real path and rebuilt as a file URI.
	    		   if(data.getScheme().indexOf("file") == -1){
						data = Uri.parse("file://" + getRealPathFromUri(data));
	    		   }
	    		   startCrop(data);
	    	   } catch (Exception e) {
	    		   e.printStackTrace();
	    	   }
	    	   break;
	       case 300:
	    	   try {
	    		   Bundle extras = intent.getExtras();
	    		   // Code 300 is the crop result; a missing bitmap leaves the current avatar
	    		   // unchanged.
	    		   Bitmap bitmap = extras.get("data")==null?null:(Bitmap) extras.get("data");
	    		   if(bitmap != null) {
	    			   this.applyAvatar(bitmap);
	    		   }
	    	   } catch (Exception e) {
	    		   e.printStackTrace();
	    	   }
	    	   break;
	    }
	 }

}
