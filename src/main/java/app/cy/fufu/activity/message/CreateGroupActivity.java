/*
 * Collects a group's avatar, name, title and either its members (private, groupType 1) or a
 * service category (public, groupType 0), then posts them as request 5. onCreate sets the layout,
 * finds the views, applies the groupType intent extra and binds clicks. onClick switches the type
 * or opens the category picker (request 0), the buddy picker (600) or the photo dialog.
 * onActivityResult sends camera (100) or gallery (200) results into a crop (300), whose bitmap
 * becomes the avatar, and shows members read from the shared AppState.items list, which the back
 * key clears. The submitting flag blocks a second submit until a check fails or the reply arrives.
 */
package app.cy.fufu.activity.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishTypeSelectorActivity;
import app.cy.fufu.activity.publish.ServiceTypeInfo;
import app.cy.fufu.data.message.BuddyList;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.dialog.PhotoPickerDialog;
import app.cy.fufu.display.DisplayOptions;
import app.cy.fufu.display.DisplayOptionsBuilder;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.display.IndexedPlaceholder;
import app.cy.fufu.view.TopNavView;
import app.cy.fufu.view.ptr.FilletImageView;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppState;
import app.dravonia.utils.Base64;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ViewFinder;
import app.dravonia.utils.AppFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreateGroupActivity extends NetworkActivity implements View.OnClickListener {
    private final int maxSize = 5;
    private final String tempDirectory = Environment.getExternalStorageDirectory() + "/app.cy.fufu/temp/";

    private int fileLimit = 0;
    // 防止重复提交
    private boolean submitting = false;

    /**
     * Holds the last JPEG compression of the chosen avatar and is replaced on every
     * setAvatarBitmap call.
     */
    ByteArrayOutputStream baos = null;

    private TopNavView topNavView;
    private TextView privateTypeView; // 私密群
    private TextView publicTypeView; // 公开群
    private View typeSelectorView;

    private LinearLayout privateMembersPanel;
    private LinearLayout publicTypePanel;
    private LinearLayout memberContainer;

    private View bottomPanel;

    private ImageView avatarView;
    private EditText groupNameInput;
    private EditText groupTitleInput;
    private TextView typeNameView;
    private View createButton;
    
    /**
     * Used for member thumbnails: the same placeholder is shown while loading, for an empty URI
     * and on failure. Images are cached in memory but not on disk.
     */
    DisplayOptions imageOptions = new DisplayOptionsBuilder().showImageOnLoading(2130903407)
            .showImageForEmptyUri(2130903407).showImageOnFail(2130903407).cacheInMemory(true).cacheOnDisk(false)
            .displayer(new IndexedPlaceholder(20)).build();
    private ServiceTypeInfo selectedServiceType;
    private PhotoPickerDialog imageDialog;
    /**
     * 1 means private and 0 means public. The value is sent as isPrivate and decides whether
     * members or a category are submitted.
     */
    private int groupType = 1;
    /**
     * Set only once a cropped bitmap arrives; submitGroup refuses to send without it.
     */
    private boolean hasImage = false;
	/**
	 * Read from a dimension in initViews and used as both the width and height of the crop output.
	 */
	private int outputSize = 0 ;

	private void setAvatarBitmap(Bitmap photo) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, stream);
		baos = new ByteArrayOutputStream();
		int options = 100;

		photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, baos);

		// Integer division means the loop starts only at 1001 KB. For example, 1,025,023 bytes /
		// 1024 = 1000, so it stops, but 1,025,024 bytes gives 1001 and recompresses at the current
		// options quality.
		while ((baos.toByteArray().length / 1024) > 1000) { // 循环判断如果压缩后图片是否大于1000kb,大于继续压缩
			baos.reset();
			photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, options,
					baos);
			options -= 100;
		}
		avatarView.setImageBitmap(photo);
		hasImage = true;
	}
    
    /**
     * Starts the system crop action. return-data is true, so the cropped bitmap comes back in the
     * "data" extra that request 300 reads. The output is square at outputSize pixels.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("outputX", outputSize);
        intent.putExtra("outputY", outputSize);
        intent.putExtra("scale", true);
        // 是否支持缩放
        intent.putExtra("scaleUpIfNeeded", true);

        intent.putExtra("return-data", true);
        
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 300);
    }

    private void initViews() {
        outputSize = getResources().getDimensionPixelSize(R.dimen.submit_feedback_attached_photo_size);
        topNavView = (TopNavView) ViewFinder.findView(this, R.id.create_group_topnavview_id);
        privateTypeView = (TextView) ViewFinder.findView(this, R.id.create_group_private_id);
        privateTypeView.setTag("GROUP_PRIVATE");

        publicTypeView = (TextView) ViewFinder.findView(this, R.id.create_group_public_id);
        publicTypeView.setTag("GROUP_PUBLIC");

        avatarView = (ImageView) ViewFinder.findView(this, R.id.create_group_avatar_id);
        // This id is the same as publicTypePanel's below, so the panel shown for public groups is
        // also the view that opens the category picker.
        typeSelectorView = (View) ViewFinder.findView(this, R.id.menu_select_id);

        typeNameView = (TextView) ViewFinder.findView(this, R.id.create_group_type_name_id);
        groupNameInput = (EditText) ViewFinder.findView(this, R.id.create_group_name_id);
        groupTitleInput = (EditText) ViewFinder.findView(this, R.id.group_title_id);
        memberContainer = (LinearLayout) ViewFinder.findView(this, R.id.group_members_container_id);
        privateMembersPanel = (LinearLayout) ViewFinder.findView(this, R.id.create_group_members_panel_id);
        publicTypePanel = (LinearLayout) ViewFinder.findView(this, R.id.menu_select_id);
        createButton = (View) ViewFinder.findView(this, R.id.create_group_confirm_id);
        bottomPanel =   (View) ViewFinder.findView(this, R.id.bottomlayout_id);
    }

    private void initGroupType() {
        // A missing groupType extra defaults to private, and any value other than 0 is treated as
        // private. The matching tab is selected and only its panel is shown.
        groupType = getIntent().getExtras().getInt("groupType", 1);
        if( groupType == 0) {
            publicTypeView.performLongClick();
            publicTypeView.setSelected(true);

            privateMembersPanel.setVisibility(View.GONE);
            publicTypePanel.setVisibility(View.VISIBLE);
        } else {
            privateTypeView.performLongClick();
            privateTypeView.setSelected(true);

            privateMembersPanel.setVisibility(View.VISIBLE);
            publicTypePanel.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        topNavView.getLeftView().setOnClickListener(new CreateGroupCloseListener(this));
        privateTypeView.setOnClickListener(this);
        publicTypeView.setOnClickListener(this);
        memberContainer.setOnClickListener(this);
        privateMembersPanel.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        typeSelectorView.setOnClickListener(this);
        createButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_group_private_id:
                groupType = 1;
                v.setSelected(true);
                publicTypeView.setSelected(false);
                privateMembersPanel.setVisibility(View.VISIBLE);
                publicTypePanel.setVisibility(View.GONE);
                break;
            case R.id.create_group_public_id:
                groupType = 0;
                privateTypeView.setSelected(false);
                v.setSelected(true);
                privateMembersPanel.setVisibility(View.GONE);
                publicTypePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.create_group_confirm_id:
                // Set before validation and cleared by every failed check in submitGroup and in
                // onResult, so repeated taps send only one request.
                if (submitting) return ;
                submitting = true;
                submitGroup();
                break;
            case R.id.menu_select_id: {
                // Request 0 opens the category picker in type 3. Any current choice is passed
                // along as "data".
                Intent intent = new Intent(this, PublishTypeSelectorActivity.class);
                intent.putExtra("type", 3);
                if (selectedServiceType != null) {
                    intent.putExtra("data", selectedServiceType);
                }
                startActivityForResult(intent, 0);
            }
                break;
            case R.id.create_group_avatar_id:
                // Tapping the avatar opens the photo picker dialog.
                releaseCrash();
                break;
            case R.id.group_members_container_id:
                // The picked members come back through AppState.items, handled under request 600.
                ActivityNavigator.getInstance((Context) this).openBuddyListForResult(this, 600, 1);
                break;
            default:
                break;
        }
    }

    /**
     * With no stored position, this shows an error dialog and returns null, and submitGroup then
     * aborts.
     */
    private String getCity() {
        Postion city = loadPostion();
        if (city == null) {
            showErrorDialog(-1, R.string.posiion_empty_error);
			return null;
        }
        return city.getCity();
    }

    /**
     * Encodes whatever bitmap the avatar view is showing. submitGroup calls it only after hasImage
     * confirms that a cropped photo was set.
     */
    private String getAvatarBase64() {
        Bitmap bitmap = ((BitmapDrawable) avatarView.getDrawable()).getBitmap();
        return Base64.encode(bitmap);
    }
    
    /**
     * Checks run in order: avatar, name, category (public only), then title. Each failure shows
     * its own toast and clears submitting so the user can retry.
     */
    private void submitGroup() {
        if(!hasImage){
            showToast(R.string.create_group_lost_photo_poput );
            submitting = false;
            return;
        }
        
        String groupName = groupNameInput.getText().toString().trim();
        if (groupName.length() == 0) {
            showToast(R.string.create_group_lost_name_popup);
            submitting = false;
            return;
        }
        
        if (groupType == 0 && selectedServiceType == null) {
            showToast(R.string.create_group_lost_category_popup);
            submitting = false;
            return;
        }
        
        String groupTitle = groupTitleInput.getText().toString().trim();
        if (groupTitle.length() == 0) {
            showToast(R.string.create_group_lost_title_popup);
            submitting = false;
            return;
        }
        
        showProgress();
        
        Map map = new HashMap<String, String>();
        map.put("groupName", groupName);
        map.put("groupTitle", "" + groupTitle);
        String city = getCity();
        // getCity has already shown its error dialog, so this only hides the progress and
        // re-enables submit.
        if (city == null) {
            hideProgress();
            submitting = false;
            return;
        }
        map.put("city", "" + city);
        map.put("groupImgData", "" + getAvatarBase64());
        map.put("isPrivate", "" + groupType);
        
    	// Private groups send member ids joined by commas. For example, members 7 and 9 give
    	// "7,9", and an empty list gives "".
    	if(groupType==1) {
			String string = "";
			if( !AppState.items.isEmpty() ) {
	    		for(BuddyList buddyList : (List<BuddyList>) AppState.items){
	    			if(!TextUtils.isEmpty(string)){
	    				string = string + "," + buddyList.getFriendUserId();
	    			}else{
	    				string = buddyList.getFriendUserId();
	    			}
	    		}
			}
    		
        	map.put("members", string);
    	} else
            map.put("groupType", "" + selectedServiceType.ser_id);
         
        // Request 5 is handled in onResult. groupType is passed as user data.
        doRequest(5,false, "http://service.example/service_v/v1/createGroup",
                map, true, false, groupType);
     }
    
    /**
     * Queries the MediaStore DATA column for the URI and returns the first row's value as a file
     * path.
     */
    protected String getRealPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch(requestCode){
            // Camera result: the file behind PhotoPickerDialog.photoUri is turned into a content
            // URI and cropped. Errors are only logged.
            case 100:{
                try{
                    Uri imageUri = AppFiles.contentUri(this, new File(PhotoPickerDialog.photoUri.getPath()));
                    cropImage(imageUri);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }case 200:{
                try{
                    Uri uri = intent.getData();
                    if(uri.getScheme().indexOf("file")==-1){
                        String str = getRealPathFromUri(uri);
                        uri = Uri.parse("file://" + str);
                    }
                    cropImage(uri);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }case 0:{
                // The category is updated only on RESULT_OK with a returned intent, so a cancelled
                // picker keeps the previous choice.
                if (Activity.RESULT_OK == resultCode && intent != null) {
                    selectedServiceType = (ServiceTypeInfo) intent.getSerializableExtra("data");
                    if (selectedServiceType != null) {
                        typeNameView.setText(selectedServiceType.ser_name);
                    }
                }
                break;
            }case 300:
            try {
                // The crop was asked to return its data, so the bitmap arrives in the "data"
                // extra. A null bitmap leaves the avatar unchanged.
                Bitmap bitmap = (Bitmap)intent.getExtras().get("data");
                if(bitmap!=null){
                    setAvatarBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
            case 600: {
            	// An empty selection leaves the previous thumbnails in place. Otherwise the bottom
            	// panel is hidden and the container is rebuilt with one square thumbnail per
            	// member, whose right padding spaces the images apart.
            	if (!AppState.items.isEmpty()){
					bottomPanel.setVisibility(View.GONE);
	            	int size = getResources().getDimensionPixelOffset(R.dimen.create_group_table_avatar_size);
	            	int rightMargin = getResources().getDimensionPixelOffset(R.dimen.create_group_table_avatar_margin);
	            	
	            	memberContainer.removeAllViews();
	                for (BuddyList buddyList : (List<BuddyList>) AppState.items) {
	                	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
	                    FilletImageView imageView = new FilletImageView(this);
	                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	                    imageView.setLayoutParams(lp);
	                    imageView.setPadding(0, 0, rightMargin, 0);
	                    memberContainer.addView(imageView);
						String url = "http://service.example/" + buddyList.getImgUrl();
						ImageLoader.getInstance().displayImage(url,
								imageView, imageOptions);
	                }
            	}//if
            }//
            break;
        }
    }
    
    /**
     * Creates the bottom-aligned photo dialog once, cancelable by touching outside it, and reuses
     * it on later calls.
     */
    public void releaseCrash(){
        if(imageDialog==null){
            imageDialog = new PhotoPickerDialog(this, R.style.photoPickerDialog);
            Window window = imageDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(layoutParams);
            imageDialog.setCanceledOnTouchOutside(true);
            imageDialog.show();
        }else{
            imageDialog.show();
        }
    }

    @Override
    public void onResult(int action, boolean cached, String result,
			    Throwable error, boolean noNet, Serializable user_data_) {
        AppLogger.logInfo("Content", result);
        // A _meta.status of "SUCCESS" shows a toast, returns RESULT_OK and closes the screen. If
        // checkLogin returns false, the method returns before the failure toast. Parse errors and
        // other statuses fall through to the failure toast and clear submitting.
        if (action == 5) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject meta = jsonObject.optJSONObject("_meta");
                String status = meta.getString("status");

                if ( status.equals("SUCCESS")   ) {
                    showToast(R.string.create_group_succ_popup);
                    setResult(RESULT_OK);
                    onBackPressed();
                    this.submitting = false;
					return ;
                } else if( !StringUtil.getInstance().checkLogin(this, -1,
                    jsonObject ) ) 
					return ;
               
			} catch (Exception e) {
                   e.printStackTrace();
            }
            showToast(R.string.create_group_fail_popup );
			this.submitting = false;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        // initViews must run first, because initGroupType and bindListeners use the view fields it
        // fills.
        initViews();
        initGroupType();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Clears the shared member list on back, so the picked members do not stay in
    	// AppState.items after leaving this screen.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		AppState.items.clear();	
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
