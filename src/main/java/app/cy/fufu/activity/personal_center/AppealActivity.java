/*
 * Lets the user file an appeal against an order by entering a reason and attaching photos from the
 * camera or the album, then sends it to a remote service in two network steps. A submit click
 * sends the reason to a sensitive-word check (api 13). If that check passes, `submitAppeal` posts
 * the order id, type, encoded reason and compressed pictures (api 1). A successful post returns
 * the reason to the caller as the activity result. Picked photos are appended to the adapter's
 * list, and `refreshPics` rebuilds the thumbnail row from it. Tapping a thumbnail opens a reusable
 * preview dialog that can remove that picture.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.detail.RowConfig;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PhotoPickListener;
import app.cy.fufu.activity.publish.PhotoPickerDialog;
import app.cy.fufu.activity.publish.PicAdapter;
import app.cy.fufu.activity.publish.PicInfo;
import app.cy.fufu.activity.publish.PublishDialog;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.BitmapCompressor;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.SensitiveWordChecker;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.AppFiles;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppealActivity extends NetworkActivity implements View.OnClickListener, PhotoPickListener, ItemClickListener {
    /**
     * Reaching this count only dismisses the picker sheet in addPic; no code here stops further
     * pictures from being added or shown.
     */
    private final int maxPicCount = 4;
    /**
     * Request codes used by onActivityResult to tell an album pick from a camera capture.
     */
    private final int albumRequestCode = 2;
    private final int cameraRequestCode = 3;
    ImageView avatarView;
    TextView titleView;
    TextView submitView;
    View rowHolder;
    EditText reasonEdit;
    /**
     * Overwritten in bindData by the "orderId" intent extra, so this initial value is never sent
     * once the activity is created.
     */
    String orderId = "4";
    RelativeLayout relativeLayout;
    private ImageDisplayHelper picLoader;
    private LinearLayout picContainer;
    private ViewHolder rowHolder2;
    private int thumbSize;
    private PicAdapter picAdapter;
    private PhotoPickerDialog picSheet;
    /**
     * Target file the camera app writes into. Its path is saved in onSaveInstanceState and
     * restored in onCreate, so a capture result arriving after the activity is recreated still
     * finds the file.
     */
    private File photoFile;
    private final String storageDir = Environment.getExternalStorageDirectory() + "/app.cy.fufu/temp/";
    /**
     * Read from the "key_param_type" extra, defaulting to 1, and sent as the "type" form field.
     */
    private int appealType = 1;
    /**
     * Preview dialog, built lazily. It remembers the position of the picture it shows, which the
     * remove button uses.
     */
    private PublishDialog progressPicker;
    Context context;
    InputMethodManager inputMethodManager;


    /**
     * Builds the preview dialog only on first use and reuses it afterwards, so later calls just
     * change the stored position and image. Its back and remove buttons route to this activity's
     * onClick.
     */
    private void showPicPreview(int position, PicInfo picInfo) {
        if (progressPicker == null) {
            progressPicker = new PublishDialog(this, R.style.progress_dialog);
            progressPicker.setCancelable(true);
            progressPicker.setCanceledOnTouchOutside(true);

            View previewView = getLayoutInflater().inflate(R.layout.pic_preview, null);
            ViewHolder viewHolder = new ViewHolder(previewView);
            viewHolder.setOnClickListener(2131559361, this);
            viewHolder.setOnClickListener(R.id.back_btn, this);
            viewHolder.setOnClickListener(R.id.remove_btn, this);
            progressPicker.setHolder(viewHolder);
            progressPicker.setContentView(previewView);
        }
        // thumbSize is only set here, so it is valid only after the first preview; local files are
        // decoded to fit within a thumbSize square.
        if (picLoader == null) {
            thumbSize = getResources().getDimensionPixelSize(R.dimen.publish_pic_size);
            picLoader = new ImageDisplayHelper(this, R.mipmap.default_pic_bg);
        }

        progressPicker.setPosition(position);

        progressPicker.setData(picInfo);
        // Source 3 is loaded through the image helper from a URL. Camera (1) and album (2)
        // pictures are local paths decoded directly.
        if (picInfo.source == 3) {
            picLoader.display(StringUtil.getInstance().toRawUrl(picInfo.picUrl), progressPicker.getHolder().getImageView(R.id.main_img));
        } else {
            progressPicker.getHolder().getImageView(R.id.main_img).setImageBitmap(
                    BitmapCompressor.getInstance().decodeFile(picInfo.picUrl, thumbSize, thumbSize));
        }

        // Calling again while the dialog is visible only swaps its content.
        if (!progressPicker.isShowing()) {
            progressPicker.show();
        }


    }

    /**
     * Adds a local picture; source is 1 for camera and 2 for album. A missing or zero-length file
     * shows a toast and changes nothing, which also covers a camera capture that was cancelled
     * after the empty file was created.
     */
    private void addPic(String picUrl, int source) {
        File f = new File(picUrl);
        if (!f.exists() || f.length() == 0) {
            showToast(R.string.pic_not_found);
            return;
        }
        PicInfo picInfo = new PicInfo();
        picInfo.picUrl = picUrl;
        picInfo.source = source;
        // The adapter's own list is appended to when it exists; a new list is created only when
        // the adapter has none yet.
        List<PicInfo> pics = picAdapter.getItems();
        if (pics == null) {
            pics = new ArrayList<>();
        }
        pics.add(picInfo);

        refreshPics(pics);

        // Example: with the sheet open, adding the fourth picture gives size 4 ≥ 4, so the sheet
        // closes.
        if (pics.size() >= maxPicCount && picSheet != null && picSheet.isShowing()) {
            picSheet.dismiss();
        }
    }

    /**
     * Rebuilds the row from scratch: every child view is dropped, then one view per adapter
     * position is created with zero width and weight 1, so the items share the width equally. For
     * example, three items each get a third.
     */
    private void refreshPics(List<PicInfo> pics) {
        picAdapter.setItems(pics);
        picContainer.removeAllViews();
        int count = picAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = picAdapter.getView(i, null, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            picContainer.addView(view, params);
        }
    }

    /**
     * Posts the appeal as api 1. The raw reason text is passed as the request's extra value, which
     * comes back in onResult as `in` and is returned in the "appeal" extra.
     */
    private void submitAppeal(String picPath) {
        final String url = "http://api.example/service_v/v1/myAppeal";
        Map<String, String> data = new HashMap<>();
        data.put("orderId", orderId);
        data.put("type", appealType + "");
        String reason = rowHolder2.getText(R.id.reason_text);
        // An empty reason is sent as an empty string; otherwise it is Base64-encoded.
        data.put("reason", reason.length() == 0 ? "" : Base64.encode(reason));
        // This logs the map before "pics" is added, so the compressed picture list never appears
        // in the log.
        AppLogger.logInfo("url_post", data.toString() + "");
        data.put("pics", collectPicUrls());
        request(1, false, url, data, rowHolder2.getText(R.id.reason_text));
    }

    /**
     * Dispatches on the api number given to request: 1 is the appeal submission and 13 is the
     * sensitive-word check.
     */
    @Override
    public void onResult(int apiNumber, boolean isSuccessful, String content, Throwable error, boolean useCache, Serializable in) {
        super.onResult(apiNumber, isSuccessful, content, error, useCache, in);
        AppLogger.logInfo("Content", content + "");
        if (1 == apiNumber) {
            try {
                JSONObject object = new JSONObject(content);
                JSONObject meta = object.optJSONObject("_meta");
                // Only a `_meta.status` of exactly "SUCCESS" counts. A missing status reads as
                // "fail", and a missing `_meta` throws into the catch, which ends in the failure
                // toast.
                boolean status = "SUCCESS".equals(meta.optString("status", "fail"));
                if (status) {
                    showToast(R.string.appeal_success);
                    Intent intent = new Intent();
                    intent.putExtra("appeal", (String) in);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                    return;
                } else {
                    // When checkLogin returns false, the method returns without the failure toast;
                    // otherwise control falls through to it.
                    if (!StringUtil.getInstance().checkLogin(this, -1, object)) {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.appeal_fail);
        } else if (apiNumber == 13) {
            try {
                JSONObject object = new JSONObject(content);
                JSONObject records = object.optJSONObject("records");
                // A missing succflag reads as -1, which is handed to checkLogin like any other
                // non-zero status.
                int status = records.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin((BaseActivity) this, status, null)) {
                    return;
                }
                if (status == 0) {
                    int invokePoint = (Integer) in;

                    // Checker result 0 proceeds to the real submission and 1 stops silently; any
                    // other value, or a non-zero succflag, falls through to the failure toast.
                    int result = SensitiveWordChecker.getInstance().checkSensitiveResult(this, records, R.string.appeal_hint);
                    if (result == 0) {
                        submitAppeal(rowHolder2.getText(R.id.reason_text));
                        return;
                    } else if (result == 1) {
                        return;
                    }
                }
            } catch (Exception e) {
            }
            showToast(R.string.appeal_fail);

        }
    }

    @Override
    public void onItemClick(View parent, View view, PublishListAdapter adapter, int position) {
        if (position == 0 && adapter.getItem(0) == null) {
            releaseCrash();
        } else {
            ImageView mainImg = (ImageView) parent.findViewById(R.id.pic);
            showPicPreview(position, picAdapter.getPicAt(position));
        }
    }

    @Override
    public void onCameraPick() {
        takePhoto();
    }

    @Override
    public void onAlbumPick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, albumRequestCode);
    }


    /**
     * Creates the bottom-anchored picker sheet once with this activity as its listener, then only
     * re-shows it on later calls.
     */
    public void releaseCrash() {
        if (picSheet == null) {
            picSheet = new PhotoPickerDialog(this, R.style.share_dialog_theme);
            Window window = picSheet.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
            picSheet.setListener(this);
            picSheet.setCanceledOnTouchOutside(true);
            picSheet.show();
        } else {
            picSheet.show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == albumRequestCode) {

            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                // A file Uri already carries the path. Other Uris are resolved by querying the
                // content resolver and reading the MediaStore DATA column of the first row.
                if (uri.toString().startsWith("file")) {
                    addPic(uri.getPath(), 2);
                } else {

                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(projection[0]);
                            String imagePath = cursor.getString(columnIndex);
                            addPic(imagePath, 2);
                            AppLogger.logInfo("student", "imagePath=" + imagePath);
                        } else {
                            Toast.makeText(this, "No image fond", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed in finally so it is released even when reading the
                        // column throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                // photoFile was passed to the camera as EXTRA_OUTPUT, so the image is read back
                // from that path; addPic rejects it if nothing was written.
                addPic(photoFile.getPath(), 1);
            }
        }
    }

    /**
     * Ensures the temp directory exists and names the file by the current time in milliseconds. It
     * then hands the camera a content Uri for that file from AppFiles.
     */
    private void takePhoto() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(storageDir);
        if (!file.exists()) {
            AppLogger.logInfo("AppealActivity", "Create the path:" + storageDir);
            file.mkdirs();
        }
        photoFile = new File(file, System.currentTimeMillis() + ".jpg");
        try {
            // Failure to pre-create the file is ignored; the camera may still write to the Uri.
            photoFile.createNewFile();
        } catch (Exception e) {
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppFiles.contentUri(this, photoFile));
        startActivityForResult(intent, cameraRequestCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_in_common_title:
                finish();
                break;
            case R.id.relativeLay_task_edit:
                inputMethodManager.showSoftInput(reasonEdit, 0);
                break;
            case R.id.submit:
                // An empty reason shows the edit hint and sends nothing. Otherwise the
                // sensitive-word check runs first, and its success path triggers the submission.
                if (!TextUtils.isEmpty(rowHolder2.getText(R.id.reason_text))) {
                    checkSensitiveWords(0);
                } else {
                    Toast.makeText(context, R.string.edit_hint, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back_btn:
            case 2131559361:
                if (progressPicker != null && progressPicker.isShowing()) {
                    progressPicker.dismiss();
                }
                break;
            // Removes the picture at the dialog's remembered position, rebuilds the row, then
            // closes the preview.
            case R.id.remove_btn:
                if (progressPicker != null) {
                    picAdapter.removeAt(progressPicker.getPosition());
                    refreshPics(picAdapter.getItems());
                    if (progressPicker.isShowing()) {
                        progressPicker.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Sends the Base64-encoded reason as "txt" under api 13. invokePoint is carried as the
     * request's extra value, and onResult receives it back as `in`.
     */
    private void checkSensitiveWords(int invokePoint) {
        String reasonEditText = rowHolder2.getText(R.id.reason_text);
        String url = "http://api.example/service_v/v1/checkSensitiveWords";
        Map<String, String> data = new HashMap<>();
        data.put("txt", Base64.encode(reasonEditText));
        request(13, false, url, data, invokePoint);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    /**
     * photoFile is restored before anything else so a pending camera result can use it. initViews
     * must run before bindData and setListeners, which use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        context = this;
        View view = getLayoutInflater().inflate(R.layout.activity_appeal, null);
        rowHolder2 = new ViewHolder(view);
        setContentView(view);
        initViews();
        bindData();
        setListeners();
    }


    private void initViews() {
        picContainer = (LinearLayout) rowHolder2.findView(R.id.pic_container);
        // The adapter reports item taps to onItemClick through this activity.
        picAdapter = new PicAdapter(this);
        picAdapter.setItemListener(this);
        RowConfig config = new RowConfig();
        config.columns = 4;
        config.count = 0;
        avatarView = (ImageView) rowHolder2.findView(R.id.avatar_view);
        titleView = (TextView) rowHolder2.findView(R.id.title);
        submitView = (TextView) rowHolder2.findView(2131558497);
        reasonEdit = (EditText) rowHolder2.findView(R.id.reason_text);
        relativeLayout = (RelativeLayout) rowHolder2.findView(R.id.relativeLay_task_edit);
        rowHolder = rowHolder2.findView(R.id.submit);

    }


    /**
     * A missing order id shows a toast and calls onBackPressed, but the method still returns
     * normally, so onCreate goes on to setListeners.
     */
    private void bindData() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        avatarView.setImageResource(R.drawable.avatar);
        titleView.setText(R.string.complain_title);
        appealType = getIntent().getIntExtra("key_param_type", 1);
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null) {
            showToast(R.string.order_id_invalid);
            onBackPressed();
        }

    }

    /**
     * The first refreshPics call passes null, so the initial row is whatever the adapter builds
     * for no list. addPic later creates a list when getItems returns null.
     */
    private void setListeners() {
        setClickListener(findViewById(R.id.back_btn_in_common_title), this);
        rowHolder.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        reasonEdit.addTextChangedListener(textWatcher);
        refreshPics(null);
    }


    /**
     * Joins the compressFile result of each picture that has a path with "|"; for example, two
     * pictures give "a|b", and none gives an empty string. Null entries and null paths are skipped
     * without leaving an empty slot.
     */
    private String collectPicUrls() {
        List<PicInfo> pics = picAdapter.getItems();
        StringBuilder stringBuilder = new StringBuilder();
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                PicInfo pic = pics.get(i);
                if (pic == null || pic.picUrl == null) {
                    continue;
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("|");
                }
                stringBuilder.append(BitmapCompressor.getInstance().compressFile(pic.picUrl));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * All three callbacks are empty, so attaching this watcher to reasonEdit has no effect on
     * typing.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
