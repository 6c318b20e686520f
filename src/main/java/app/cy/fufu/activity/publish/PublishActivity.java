/*
 * Drives the form for publishing a new service or demand listing, or editing an existing one.
 * onCreate inflates the layout, registerCrashHandler wires views, adapters and defaults, and
 * loadInitialData shows the stored location; in edit mode it also requests the existing order so
 * onResult can copy it into publishParam and call fillFormFromParam. Type, photos, addresses and
 * reservation time come from dialogs and child activities, whose results arrive through
 * onActivityResult, onGeocoded and the picker callbacks. Pressing share runs two sensitive-word
 * checks in a chain (title, then description) under request code 13. Only when both pass does
 * submitPublish validate the form and send the request, whose reply onResult handles under
 * publishRequestCode. getPublishType picks the service (1) or demand (2) path throughout, and the
 * submitting flag blocks repeated share taps while a submission is running.
 */
package app.cy.fufu.activity.publish;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.cy.fufu.activity.publish.DemandsPublishActivity.PublishParam;
import app.cy.fufu.R;
import app.cy.fufu.activity.detail.SimpleListView;
import app.cy.fufu.activity.personal_center.InputTextListener;
import app.cy.fufu.dialog.TimeRangeDialog;
import app.cy.fufu.dialog.WheelDateDialog;
import app.cy.fufu.dialog.WheelPickerDialog;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AnimationCallback;
import app.dravonia.utils.AnimationListenerAdapter;
import app.dravonia.utils.ArraySettingUtil;
import app.dravonia.utils.Base64;
import app.dravonia.utils.BitmapCompressor;
import app.dravonia.utils.DialogButton;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.GeocodeCallback;
import app.dravonia.utils.GeocodeSearcher;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.SensitiveWordChecker;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ToastUtil;
import app.dravonia.utils.AppFiles;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class PublishActivity extends NetworkActivity implements OnClickListener, InputTextListener, PhotoPickListener, ItemClickListener, GeocodeCallback {
    /**
     * Folder on external storage that holds camera captures; prepareImageFile creates it when it
     * is missing.
     */
    private final String tempDir = Environment.getExternalStorageDirectory() + "/app.cy.fufu/temp/";
    protected final int serviceTypeCode = 1;
    public AddressAdapter addressAdapter;
    protected ViewHolder viewHelper;
    /**
     * Form state taken from the "data" intent extra, or created later by the date and time
     * pickers. A non-empty orderId means edit mode, and onResult fills it from the server reply
     * before fillFormFromParam copies it into the views.
     */
    PublishParam publishParam;
    private final String logTag = "PublishActivity";
    /**
     * Request codes for the gallery and camera results and the type selector, which
     * onActivityResult routes by value; publishRequestCode tags the publish network call and is
     * also checked in onSelect.
     */
    private final int galleryRequestCode = 2;
    private final int cameraRequestCode = 3;
    private final int typeSelectRequestCode = 4;
    private final int publishRequestCode = 10;
    /**
     * Category chosen in PublishTypeSelectorActivity or prefilled from publishParam; submitPublish
     * refuses to send while it is null.
     */
    private ServiceTypeInfo serviceType;
    private PhotoPickerDialog picMenuDialog;
    private PublishDialog picDialog;
    private PublishDialog addressDialog;
    private LinearLayout picContainer;
    private PicAdapter picAdapter;
    /**
     * Camera capture target. The path is kept separately so that onActivityResult can rebuild the
     * File if tempImageFile is null when the result comes back.
     */
    private File tempImageFile;
    private String tempImagePath;
    private ImageDisplayHelper imageLoader;
    /**
     * Square pixel bound for decoding local images in the preview dialog; set once, together with
     * imageLoader, on the first preview.
     */
    private int imageSize;
    protected SimpleListView addressList;
    private PublishMoreInfo moreInfo;
    /**
     * Set at the start of submitPublish and cleared on each validation failure and on the publish
     * reply; while it is set, share taps are ignored.
     */
    private boolean submitting = false;
    /**
     * Copied from the date and time fields by validateBespeakTime, only when timeType is 2.
     */
    private String bespeakDate = null;
    private String bespeakTime = null;
    private GeocodeSearcher locationHelper;
    private String placeholderText = null;
    private List keyValueList;
    /**
     * Time mode: 1 is direct, 2 is a demand reservation, 4 is a service reservation (sent as "2"),
     * and 3 makes submitPublish send the expiry selected in loadingDialog10.
     */
    private int timeType = 1;
    /**
     * 0 for a fixed price and 1 for a negotiable one; submitPublish sends it as price_type. Kept
     * in step with the radio buttons by onClick and fillFormFromParam.
     */
    private int priceType = 0;
    protected WheelDateDialog datePickerDialog;
    protected TimeRangeDialog timePickerDialog;
    /**
     * Its selected KeyValueInfo key is sent as "expiry" when timeType is 3; onBackPressed also
     * dismisses it.
     */
    protected WheelPickerDialog loadingDialog10;

    /**
     * Copies every field of publishParam into the views and into the picture and address lists,
     * and does nothing when publishParam is null. onResult calls it once the edit detail has been
     * parsed.
     */
    private void fillFormFromParam() {
        if (publishParam != null) {
            viewHelper.setText(R.id.et_title, publishParam.title);
            if (publishParam.classify != null) {
                serviceType = new ServiceTypeInfo();
                serviceType.ser_id = publishParam.classify;
                // The label is looked up in Config.configMap by the classify id; an id missing
                // from the map shows an empty label rather than a null one.
                serviceType.ser_name = (String) Config.configMap.get(publishParam.classify);
                viewHelper.setText(R.id.tv_type_value, serviceType.ser_name == null ? "" : serviceType.ser_name);
            }

            // A timeType of 1 checks direct and any other value checks reserve; likewise a
            // priceType of 1 checks negotiable and anything else checks fixed.
            viewHelper.check(publishParam.timeType == 1 ? R.id.rb_type_direct : R.id.rb_type_reserve);
            viewHelper.check(publishParam.priceType == 1 ? R.id.rb_price_negotiable : R.id.rb_price_fixed);
            AppLogger.logInfo("Content", "param.timeExpected=" + publishParam.timeExpected);

            // A zero or negative expected time leaves the field as it is. Otherwise it shows one
            // decimal with US formatting, so 2.5 shows as "2.5" and 3 as "3.0".
            if (publishParam.timeExpected > 0) {
                viewHelper.setText(R.id.et_time_expected, String.format(Locale.US, "%.1f", publishParam.timeExpected));
            }

            // The fields are copied as well as the radio state, because submitPublish reads
            // priceType and timeType rather than the buttons.
            priceType = publishParam.priceType;

            if (publishParam.price > 0) {
                viewHelper.setText(R.id.et_price, StringUtil.getInstance().formatPrice(publishParam.price));
            }

            timeType = publishParam.timeType;
            viewHelper.setText(R.id.et_service_desc, publishParam.desc);
            // The pictures from toPicList replace the adapter items and the thumbnail row is
            // rebuilt.
            refreshPicList(publishParam.toPicList());

            // Only a reservation (timeType 2) shows bespeak1, which holds milliseconds, split into
            // the date field and the time field.
            if (publishParam.timeType == 2) {
                String[] dateTime = splitDateTime(publishParam.bespeak1);
                viewHelper.setText(R.id.et_date, dateTime[0]);
                viewHelper.setText(R.id.et_time, dateTime[1]);
            }

            // location address
            if (publishParam.addressService != null && publishParam.addressService.size() > 0) {
                // The first address counts as the publisher's own location only if its location
                // flag is set; its tag on current_location is what submitPublish and the address
                // dialog read back.
                AddressInfo addr = publishParam.addressService.get(0);

                if (addr.location) {
                    viewHelper.setText(R.id.current_location, addr.address);
                    viewHelper.getView(R.id.current_location).setTag(R.id.current_location, addr);
                }

                // more customer address
                if (getPublishType() == 2 && publishParam.addressService.size() > 1) {
                    addressAdapter.addItem(publishParam.addressService.get(1));
                    addressList.refresh();
                    viewHelper.setVisibility(R.id.tv_add_address, View.GONE);

                }
            }
        }
    }

    /**
     * Reads the last position stored under "geo" and wraps it in an AddressInfo flagged as the
     * publisher's location. The wrapper is stored as the tag of current_location, where the
     * address dialog and submitPublish find it; with no stored position it only shows a toast.
     */
    final void loadLocation() {
        Postion location = PropertyStore.getInstance(this).getObject("geo", Postion.class);

        if (location == null) {
            showToast(R.string.location_fail);
        } else {
            AddressInfo addr = new AddressInfo();
            addr.city = location.getCity();
            addr.location = true;
            addr.lng = location.getLng();
            addr.lat = location.getLat();
            addr.address = location.getAddress();
            viewHelper.setText(R.id.current_location, "" + location.getAddress());
            viewHelper.getView(R.id.current_location).setTag(R.id.current_location, addr);
        }
    }

    /**
     * Shakes the tip layout; the listener forwards animation events to the AnimationListener held
     * in callback.
     */
    private void playShakeAnimation() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake.setAnimationListener(new AnimationListenerAdapter(callback));
        viewHelper.getView(R.id.layout_app_tip).startAnimation(shake);
    }

    /**
     * Created when the activity is constructed, so playShakeAnimation can always attach it.
     */
    private AnimationCallback callback = new AnimationListener(this);

    /**
     * With a chosen type, shows its name, checks the fixed-price radio and fills the price with
     * the type's recommendPrice; with no type the form is left unchanged.
     */
    private void refreshServiceType() {
        if (serviceType == null) {
            // do nothing
        } else {
            viewHelper.setText(R.id.tv_type_value, serviceType.ser_name);
            viewHelper.check(R.id.rb_price_fixed);
            viewHelper.setText(R.id.et_price, StringUtil.getInstance().formatPrice(serviceType.recommendPrice));
        }
    }

    /**
     * prepareImageFile(null) first creates a new, empty, timestamped file so the camera has a
     * content Uri to write into. The cameraRequestCode branch of onActivityResult then adds that
     * file as a source 1 picture.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        prepareImageFile(null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppFiles.contentUri(this, tempImageFile));
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Builds the preview dialog once and reuses it. Each call stores the position and PicInfo so
     * the delete button removes the right item. A picture with source 3 is loaded from its raw
     * remote URL; any other is decoded from its local path, scaled to fit imageSize by imageSize.
     */
    private void showPicDialog(int position, PicInfo picInfo) {
        if (picDialog == null) {
            picDialog = new PublishDialog(this, R.style.Theme_Dialog_NoTitle);
            picDialog.setCancelable(true);
            picDialog.setCanceledOnTouchOutside(true);
            // This local viewHelper belongs to the dialog layout and shadows the activity's field
            // inside this block.
            View dialogLayout = getLayoutInflater().inflate(R.layout.layout_image_dialog, null);
            ViewHolder viewHelper = new ViewHolder(dialogLayout);
            viewHelper.setOnClickListener(R.id.iv_close_picdialog, this);
            viewHelper.setOnClickListener(R.id.iv_close_picdialog_right, this);
            viewHelper.setOnClickListener(R.id.tv_pic_delete, this);
            picDialog.setHolder(viewHelper);
            picDialog.setContentView(dialogLayout);
        }

        if (imageLoader == null) {
            imageSize = getResources().getDimensionPixelSize(R.dimen.popup_image_size);
            imageLoader = new ImageDisplayHelper(this, R.drawable.ic_launcher);
        }

        picDialog.setPosition(position);
        picDialog.setData(picInfo);

        if (picInfo.source == 3) {
            imageLoader.display(StringUtil.getInstance().toRawUrl(picInfo.picUrl), picDialog.getHolder().getImageView(R.id.dialog_image));
        } else {
            picDialog.getHolder().getImageView(R.id.dialog_image).setImageBitmap(BitmapCompressor.getInstance().decodeFile(picInfo.picUrl, imageSize, imageSize));
        }

        if (!picDialog.isShowing()) {
            picDialog.show();
        }
    }

    /**
     * A null AddressInfo is ignored. The position tells onGeocoded what to do after confirmation:
     * -1 means a new list entry, -2 is used for the current location, and any other value is a
     * list index. The dialog is built once and refilled on each call, with null fields shown as
     * empty text.
     */
    private void showAddressDialog(AddressInfo mAddrInfo, int addressPosition) {
        if (mAddrInfo != null) {
            if (addressDialog == null) {
                addressDialog = new PublishDialog(this, R.style.Theme_Dialog_NoTitle);
                addressDialog.setCancelable(true);
                addressDialog.setCanceledOnTouchOutside(true);
                View addressLayout = getLayoutInflater().inflate(R.layout.layout_publish_address, null);
                ViewHolder viewHelper = new ViewHolder(addressLayout);
                viewHelper.setOnClickListener(R.id.tv_address_confirm, this);
                viewHelper.setOnClickListener(R.id.iv_address_close, this);
                viewHelper.setOnClickListener(R.id.iv_address_close_right, this);
                addressDialog.setHolder(viewHelper);
                addressDialog.setContentView(addressLayout);
            }

            addressDialog.setData(mAddrInfo);
            addressDialog.setPosition(addressPosition);
            addressDialog.getHolder().setText(R.id.et_publish_address, mAddrInfo.address == null ? "" : mAddrInfo.address);
            addressDialog.getHolder().setText(R.id.et_publish_city, mAddrInfo.city == null ? "" : mAddrInfo.city);

            if (!addressDialog.isShowing()) {
                addressDialog.show();
            }
        }
    }

    /**
     * Missing or zero-length files are rejected with a toast. Otherwise a PicInfo with the given
     * source (1 for camera, 2 for gallery) is appended to the adapter items, or to a new list if
     * there are none, and the row is rebuilt. Once the list holds four or more, an open picker
     * menu closes, so adding the fourth picture dismisses it.
     */
    private void addPicture(String path, int source) {
        File imageFile = new File(path);

        if (imageFile.exists() && imageFile.length() != 0) {
            PicInfo tpicInfo = new PicInfo();
            tpicInfo.picUrl = path;
            tpicInfo.source = source;

            List list = picAdapter.getItems();

            if (list == null) {
                list = new ArrayList();
            }

            list.add(tpicInfo);
            refreshPicList(list);

            if (list.size() >= 4 && picMenuDialog != null && picMenuDialog.isShowing()) {
                picMenuDialog.dismiss();
            }
        } else {
            showToast(R.string.pic_not_exist);
        }
    }

    /**
     * Stores the chosen day in milliseconds and shows it as yyyy-MM-dd. publishParam must already
     * exist; toggleDatePicker creates it before it opens the dialog.
     */
    void showSelectedDate(Date calendar) {
        publishParam.selectedDate = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(calendar);
        viewHelper.setText(R.id.et_date, dateStr);
    }

    /**
     * Formats the same instant twice with one formatter, first as yyyy-MM-dd and then, after
     * applyPattern, as HH:mm. Both use the default locale and time zone, so it returns {date,
     * time}.
     */
    public static String[] splitDateTime(long mills) {
        String[] dateTime = new String[]{null, null};
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTime[0] = dateFormat.format(new Date(mills));
        dateFormat.applyPattern("HH:mm");
        dateTime[1] = dateFormat.format(new Date(mills));
        return dateTime;
    }

    /**
     * Used in edit mode. It builds two parallel strings joined with '|': index 0 holds the picture
     * payloads and index 1 the source flags. A remote picture (source 3) contributes its Base64
     * file name and flag "0"; a local one contributes the compressor output and flag "1". For
     * example, a remote picture then a local one gives "A|B" and "0|1". An array shorter than two
     * is replaced.
     */
    private String[] encodePicUrls(String urls[]) {
        if (urls == null || urls.length < 2) {
            urls = new String[2];
        }

        // Items that are null or have no URL are skipped, so they add neither a payload nor a
        // flag.
        List list = picAdapter.getItems();
        String picStr = "";
        String sources = "";

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PicInfo picInfo = (PicInfo) list.get(i);

                if (picInfo != null && picInfo.picUrl != null) {
                    if (picStr.length() > 0) {
                        picStr += "|";
                        sources += "|";
                    }

                    if (picInfo.source == 3) {
                        sources += "0";
                        String fileName = picInfo.getFileName();
                        picStr += fileName == null ? "" : Base64.encode(fileName);
                    } else {
                        sources += "1";
                        picStr += BitmapCompressor.getInstance().compressFile(picInfo.picUrl);
                    }
                }
            }
        }

        urls[0] = picStr;
        urls[1] = sources;
        return urls;
    }

    /**
     * Makes sure the temp folder exists. With a null path it creates a new file named after the
     * current millisecond time with a .jpg extension and records that path. With a path it points
     * tempImageFile back at it, which the camera result uses to restore a lost File. A failing
     * createNewFile is ignored.
     */
    private void prepareImageFile(String path) {
        File tempDir2 = new File(tempDir);

        if (!tempDir2.exists()) {
            AppLogger.logInfo(logTag, "Create the path:" + tempDir);
            tempDir2.mkdirs();
        }

        if (path == null) {
            tempImageFile = new File(tempDir2, System.currentTimeMillis() + ".jpg");
            tempImagePath = tempImageFile.getPath();
        } else {
            tempImageFile = new File(path);
        }

        try {
            tempImageFile.createNewFile();
        } catch (Exception e) {
        }
    }

    /**
     * caskId 1 checks the title and any other value checks the description. An empty field shows a
     * toast and clears submitting without any request. Otherwise the Base64 text is sent under
     * request code 13, with caskId as the extras, so onResult knows which step of the chain to
     * continue.
     */
    private void checkSensitiveWords(int caskId) {
        String content = "";
        if (caskId == 1) {
            content += viewHelper.getEditText(R.id.et_title).getText();

            if (content.length() == 0) {
                showToast(R.string.input_publish_title);
                submitting = false;
                return;
            }
        } else {
            content += viewHelper.getEditText(R.id.et_service_desc).getText();

            if (content.length() == 0) {
                showToast(R.string.input_publish_desc);
                submitting = false;
                return;
            }
        }

        Map params = new HashMap();
        params.put("txt", Base64.encode(content));
        request(13, false, "http://api.example/service_v/v1/checkSensitiveWords", params, caskId);
    }

    private void loadKeyValues() {
        // Parses the valid-period array resource into KeyValueInfo entries.
        keyValueList = ArraySettingUtil.loadSettings(this, R.array.order_valid_period_values, KeyValueInfo.class);
    }

    /**
     * Edit mode is defined only by a non-empty orderId in publishParam; it decides the reply
     * parsing, the picture encoding and the URL.
     */
    private boolean isEditMode() {
        return publishParam != null && !TextUtils.isEmpty(publishParam.orderId);
    }

    /**
     * Creates publishParam first because showSelectedDate and getSelectedDate use it. The dialog
     * is built once at full width, in mode 1, with a DateChangeListener callback. Each call
     * toggles it, and setDate runs after show so the wheel starts at the stored selection.
     */
    private void toggleDatePicker() {
        if (publishParam == null) {
            publishParam = new PublishParam();
        }

        if (datePickerDialog == null) {
            datePickerDialog = new WheelDateDialog(this);
            Window window = datePickerDialog.getWindow();
            datePickerDialog.setMessage(getString(R.string.reservation_date));
            datePickerDialog.setMode(1);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

            datePickerDialog.setCallback(new DateChangeListener(this));
        }

        if (datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        } else {
            datePickerDialog.show();
            datePickerDialog.setDate(new Date(publishParam.getSelectedDate()));
        }
    }

    /**
     * Works like toggleDatePicker with a TimeRangeDialog. Its items are loaded once before the
     * callback is attached, and on each show the selection is restored from the two ints returned
     * by getSelctedTime.
     */
    private void toggleTimePicker() {
        if (publishParam == null) {
            publishParam = new PublishParam();
        }

        if (timePickerDialog == null) {
            timePickerDialog = new TimeRangeDialog(this);
            timePickerDialog.setTitleText(getString(R.string.reservation_time));
            timePickerDialog.setMode(1);
            Window window = timePickerDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            timePickerDialog.loadItems();
            timePickerDialog.setCallback(new TimeSelectListener(this));
        }

        if (timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();
        } else {
            timePickerDialog.show();
            int[] time = publishParam.getSelctedTime();
            timePickerDialog.setSelection(time[0], time[1]);
        }
    }

    /**
     * Checks only when timeType is 2, testing the date before the time, and stops at the first
     * empty field with its own toast. On success it copies both texts into bespeakDate and
     * bespeakTime; any other time type always passes.
     */
    private boolean validateBespeakTime() {
        if (timeType == 2) {
            String hour = viewHelper.getText(R.id.et_time);
            String day = viewHelper.getText(R.id.et_date);

            if (day.length() == 0) {
                ToastUtil.getInstance().showToast(PublishActivity.this, getString(R.string.bespeak_day_empty));
                return false;
            } else if (hour.length() == 0) {
                ToastUtil.getInstance().showToast(PublishActivity.this, getString(R.string.bespeak_time_empty));
                return false;
            }

            bespeakTime = hour;
            bespeakDate = day;
        }

        return true;
    }

    /**
     * Turns an empty field into null, so callers can test for missing input with a null check.
     */
    public String getInputText(int resId) {
        String content = viewHelper.getText(resId);
        return content.length() == 0 ? null : content;
    }

    /**
     * The publishRequestCode dialog finishes the activity for any close reason other than 1. Code
     * 99 is the clear-address confirmation from onItemClick, whose button 1 (confirm) empties the
     * address list. Every other code goes to the superclass.
     */
    @Override
    public void onSelect(int requestCode, int closeReason, View srcView) {
        if (requestCode == publishRequestCode) {
            if (closeReason != 1) {
                finish();
            }
        } else if (99 == requestCode) {
            if (closeReason == 1) {
                refreshAddressList(new ArrayList());
            }
        } else {
            super.onSelect(requestCode, closeReason, srcView);
        }
    }

    /**
     * Used for new listings. Every picture is run through the compressor whatever its source and
     * joined with '|', without the source flags that encodePicUrls adds.
     */
    private String joinPicUrls() {
        String picUrls = "";

        List list = picAdapter.getItems();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PicInfo picInfo = (PicInfo) list.get(i);

                if (picInfo != null && picInfo.picUrl != null) {
                    if (picUrls.length() > 0) {
                        picUrls += "|";
                    }

                    picUrls += BitmapCompressor.getInstance().compressFile(picInfo.picUrl);
                }
            }
        }

        return picUrls;
    }

    /**
     * Requests the existing order by orderId: code 12 with the demand URL for demands, or code 11
     * with the service URL otherwise. onResult parses the reply.
     */
    private void loadEditDetail() {
        Map params = new HashMap();
        params.put("orderId", "" + publishParam.orderId);

        if (getPublishType() == 2) {
            request(12, true, "http://api.example/service_v/v1/getOneConsumeDetailForEdit", params, "");
        } else {
            request(11, true, "http://api.example/service_v/v1/getOneServiceDetailForEdit", params, "");
        }
    }

    /**
     * The requestUrl argument is parsed as the JSON reply. Each branch is chosen by request code,
     * and a parse failure or an unexpected flag falls through to that branch's failure handling.
     */
    @Override
    public void onResult(int requestCode, boolean fromNetwork, String requestUrl, Throwable e, boolean pageChecked, Serializable extras) {
        AppLogger.logInfo("Content", requestUrl);

        // For a new listing, success is _meta.status equal to "SUCCESS"; a failure first passes
        // through checkLogin with the whole reply. In edit mode, success is records.succflag equal
        // to 0 instead. A false checkLogin returns at once. Success shows a toast and finishes the
        // activity. Anything else, including exceptions, shows the failure toast and clears
        // submitting.
        if (requestCode == publishRequestCode) {
            try {
                JSONObject metas = new JSONObject(requestUrl);
                JSONObject statusObject = metas.optJSONObject("_meta");
                boolean flag = "SUCCESS".equals(statusObject.optString("status", ""));

                if (isEditMode()) {
                    JSONObject resultObj = metas.optJSONObject("records");
                    int succFlag = resultObj.optInt("succflag", -1);

                    if (!StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                        return;
                    }

                    if (succFlag == 0) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else if (!flag && !StringUtil.getInstance().checkLogin(this, -1, metas)) {
                    return;
                }

                if (flag) {
                    JSONObject records = metas.optJSONObject("records");
                    records.optString("orderId", null);

                    if (isEditMode()) {
                        showToast(getPublishType() == 1 ? R.string.edit_service_success : R.string.publish_demand_success);
                    } else {
                        logEvent(getPublishType() == 1 ? "successfullyPublishService" : "successfullyPublishDemand");

                        showToast(getPublishType() == 1 ? R.string.publish_service_success : R.string.publish_demand_success);
                    }

                    submitting = false;
                    finish();
                    return;
                }
            } catch (Exception t) {
                t.printStackTrace();
            }

            if (isEditMode()) {
                showToast(getPublishType() == 1 ? R.string.edit_service_fail : R.string.publish_demand_fail);
            } else {
                showToast(getPublishType() == 1 ? R.string.publish_service_fail : R.string.publish_demand_fail);
            }

            submitting = false;
        } else if (requestCode == 11) {
            try {
                JSONObject metas = new JSONObject(requestUrl);
                JSONObject statusObject = metas.optJSONObject("records");
                int succFlag = statusObject.optInt("succflag", -1);

                if (!StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                    return;
                }

                if (succFlag == 0) {
                    publishParam.title = StringUtil.getInstance().getStringOr(statusObject.optString("title"), "");
                    publishParam.classify = StringUtil.getInstance().getStringOr(statusObject.optString("typeId"), null);
                    publishParam.timeType = statusObject.optInt("instanceOrnot", 1);
                    publishParam.priceType = statusObject.optInt("aprice", 0);
                    publishParam.price = statusObject.optInt("price", 0);

                    if (publishParam.priceType == 1) {
                        publishParam.price = statusObject.optInt("buyout", 0);
                    }

                    publishParam.timeExpected = statusObject.optDouble("cycle", 0);
                    publishParam.desc = StringUtil.getInstance().getStringOr(statusObject.optString("descript"), "");
                    String url = StringUtil.getInstance().getStringOr(statusObject.optString("imgUrl"), null);

                    if (url != null) {
                        // The bracket regex matches a literal pipe, so "a|b" splits into two
                        // entries, each passed through getCacheString before it is added to
                        // posters.
                        String[] urls = url.split("[|]");

                        for (int i = 0; i < urls.length; i++) {
                            publishParam.posters.add(getCacheString(urls[i]));
                        }
                    }

                    url = StringUtil.getInstance().getStringOr(statusObject.optString("address"), null);

                    if (url != null) {
                        AddressInfo addr = new AddressInfo();
                        addr.address = url;
                        addr.location = true;
                        addr.city = StringUtil.getInstance().getStringOr(statusObject.optString("city"), "");
                        addr.lng = statusObject.optDouble("lng", 0);
                        addr.lat = statusObject.optDouble("lat", 0);
                        publishParam.addressService.add(addr);
                    }

                    fillFormFromParam();
                    return;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            showToast(getPublishType() == 1 ? R.string.edit_service_load_fail : R.string.edit_demand_load_fail);
            onBackPressed();
        } else if (12 == requestCode) {
            try {
                JSONObject metas = new JSONObject(requestUrl);
                JSONObject statusObject = metas.optJSONObject("records");
                int succFlag = statusObject.optInt("succflag", -1);

                if (!StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                    return;
                }

                if (succFlag == 0) {
                    publishParam.title = StringUtil.getInstance().getStringOr(statusObject.optString("title"), "");
                    publishParam.classify = StringUtil.getInstance().getStringOr(statusObject.optString("skilltype"), null);
                    publishParam.timeType = statusObject.optInt("instanceOrnot", 1);
                    publishParam.priceType = statusObject.optInt("priceType", 0);
                    publishParam.price = statusObject.optInt("price", 0);
                    // convert seconds to mills
                    publishParam.bespeak1 = statusObject.optLong("bespeak1", 0) * 1000;

                    if (publishParam.priceType == 1) {
                        publishParam.price = statusObject.optInt("buyout", 0);
                    }

                    AppLogger.logInfo("Content", "content=" + publishParam.priceType + "#" + publishParam.price);
                    publishParam.timeExpected = statusObject.optDouble("cycle", 0);
                    publishParam.desc = StringUtil.getInstance().getStringOr(statusObject.optString("content"), "");
                    String url = StringUtil.getInstance().getStringOr(statusObject.optString("img"), null);

                    if (url != null) {
                        String[] urls = url.split("[|]");

                        for (int i = 0; i < urls.length; i++) {
                            publishParam.posters.add(getCacheString(urls[i]));
                        }
                    }

                    url = StringUtil.getInstance().getStringOr(statusObject.optString("address"), null);

                    if (url != null) {
                        AddressInfo addr = new AddressInfo();
                        addr.city = StringUtil.getInstance().getStringOr(statusObject.optString("city"), "");
                        addr.address = url;
                        addr.location = true;
                        addr.lng = statusObject.optDouble("lng", 0);
                        addr.lat = statusObject.optDouble("lat", 0);
                        publishParam.addressService.add(addr);
                    }

                    url = StringUtil.getInstance().getStringOr(statusObject.optString("address1"), null);

                    if (url != null) {
                        AddressInfo addr = new AddressInfo();
                        addr.address = url;
                        addr.location = false;
                        addr.city = StringUtil.getInstance().getStringOr(statusObject.optString("city1"), "");
                        addr.lng = statusObject.optDouble("lng1", 0);
                        addr.lat = statusObject.optDouble("lat1", 0);
                        publishParam.addressService.add(addr);
                    }

                    fillFormFromParam();
                    return;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            showToast(getPublishType() == 1 ? R.string.edit_service_load_fail : R.string.edit_demand_load_fail);
            onBackPressed();
        } else if (requestCode == 13) {
            try {
                JSONObject metas = new JSONObject(requestUrl);
                JSONObject statusObject = metas.optJSONObject("records");
                int succFlag = statusObject.optInt("succflag", -1);

                if (!StringUtil.getInstance().checkLogin(this, succFlag, null)) {
                    return;
                }

                if (succFlag == 0) {
                    int caseId = (Integer) extras;
                    int result = SensitiveWordChecker.getInstance().checkSensitiveResult(this, statusObject, caseId == 1 ? R.string.title_sensitive_words : R.string.desc_sensitive_words);

                    if (result == 0) {
                        if (caseId == 1) {
                            checkSensitiveWords(2);
                        } else {
                            submitPublish();
                        }

                        return;
                    } else if (result == 1) {
                        return;
                    }
                }
            } catch (Exception e1) {
            }

            if (isEditMode()) {
                showToast(getPublishType() == 1 ? R.string.edit_service_fail : R.string.publish_demand_fail);
            } else {
                showToast(getPublishType() == 1 ? R.string.publish_service_fail : R.string.publish_demand_fail);
            }
        }
    }

    /**
     * Shared by the picture and address adapters. Position 0 with a null item is the add-picture
     * slot and opens the picker menu. An address click opens the edit dialog at that index. The
     * selected_sign view asks for confirmation under code 99, which onSelect handles. Any other
     * click previews a picture.
     */
    @Override
    public void onItemClick(View holderView, View clickView, PublishListAdapter adapter, int position) {
        if (position == 0 && adapter.getItem(0) == null) {
            showPicMenu();
        } else if (R.id.address == clickView.getId()) {
            showAddressDialog((AddressInfo) addressAdapter.getItem(position), position);
        } else if (R.id.selected_sign == clickView.getId()) {
            showDialogWithResources(99, R.string.dialog_title, R.string.clear_label_comformation, true, new DialogButton[]{new DialogButton(1, getString(R.string.confirm)), new DialogButton(2, getString(R.string.cancel))});
        } else {
            showPicDialog(position, picAdapter.getPicAt(position));
        }
    }

    /**
     * Handles clicks for the main form and for the views inside the picture and address dialogs,
     * dispatching on the view id.
     */
    @Override
    public void onClick(View v) {
        if (R.id.iv_back == v.getId()) {
            onBackPressed();
        } else if (R.id.btn_setting == v.getId()) {
            openSettings(1);
        } else if (R.id.tv_type_add == v.getId()) {
            Intent intent = new Intent(this, PublishTypeSelectorActivity.class);

            if (serviceType != null) {
                intent.putExtra("data", serviceType);
            }

            intent.putExtra("type", getPublishType());
            startActivityForResult(intent, typeSelectRequestCode);
        } else if (R.id.rb_type_reserve == v.getId()) {
            viewHelper.setChecked(R.id.rb_type_reserve, true);
            viewHelper.setChecked(R.id.rb_type_direct, false);
            // A service reservation is stored as 4 and sent as "2". For demands it becomes 2,
            // which turns on bespeak validation, and hideTimeFields shows the date and time rows.
            timeType = 4;

            if (getPublishType() == 2) {
                timeType = 2;
                hideTimeFields();
            }
        } else if (R.id.et_date == v.getId()) {
            toggleDatePicker();
        } else if (R.id.et_time == v.getId()) {
            toggleTimePicker();
        } else if (R.id.rb_type_direct == v.getId()) {
            viewHelper.setChecked(R.id.rb_type_reserve, false);
            viewHelper.setChecked(R.id.rb_type_direct, true);
            timeType = 1;
            viewHelper.setVisibility(R.id.layout_date, View.GONE);
            viewHelper.setVisibility(R.id.layout_time, View.GONE);
        } else if (R.id.rb_price_fixed == v.getId()) {
            viewHelper.setChecked(R.id.rb_price_negotiable, false);
            viewHelper.setChecked(R.id.rb_price_fixed, true);
            priceType = 0;
            viewHelper.setTextRes(R.id.text_price_alert, R.string.set_price_alert);
        } else if (R.id.rb_price_negotiable == v.getId()) {
            viewHelper.setChecked(R.id.rb_price_fixed, false);
            viewHelper.setChecked(R.id.rb_price_negotiable, true);
            priceType = 1;
            viewHelper.setTextRes(R.id.text_price_alert, R.string.measure_price_alert);
        } else if (v.getId() == R.id.tv_app_tip) {
            playShakeAnimation();
        } else if (v.getId() == R.id.button_share) {
            // Ignored while a submission is running. The chain starts with the title check and
            // ends in submitPublish from onResult.
            if (!submitting) {
                checkSensitiveWords(1);
            }
        } else if (v.getId() == R.id.tv_demand_tip) {
            // Opens the address dialog for a new list entry (-1), with the city prefilled from
            // loadPostion; nothing opens when no position is available.
            AddressInfo mAddrInfo = new AddressInfo();
            mAddrInfo.location = false;
            Postion location = loadPostion();

            if (location != null) {
                mAddrInfo.city = location.getCity();
                showAddressDialog(mAddrInfo, -1);
            }
        } else if (v.getId() == R.id.iv_close_picdialog || v.getId() == R.id.iv_close_picdialog_right) {
            if (picDialog != null && picDialog.isShowing()) {
                picDialog.dismiss();
            }
        } else if (v.getId() == R.id.tv_pic_delete) {
            if (picDialog != null) {
                // Removes the item at the position the preview dialog was opened with, then
                // rebuilds the row.
                picAdapter.removeAt(picDialog.getPosition());
                refreshPicList(picAdapter.getItems());

                if (picDialog.isShowing()) {
                    picDialog.dismiss();
                }
            }
        } else if (v.getId() == R.id.tv_address_confirm) {
            // Geocodes the typed address and city; onGeocoded receives the dialog's AddressInfo
            // back as its tag.
            requestGeocode(addressDialog.getHolder().getText(R.id.et_publish_address), addressDialog.getHolder().getText(R.id.et_publish_city), addressDialog.getData());
        } else if (v.getId() == R.id.iv_address_close || v.getId() == R.id.iv_address_close_right) {
            if (addressDialog != null && addressDialog.isShowing()) {
                addressDialog.dismiss();
            }
        } else if (v.getId() == R.id.current_location) {
            // Position -2 marks the current location. If loadLocation stored no tag,
            // showAddressDialog gets null and shows nothing.
            showAddressDialog((AddressInfo) viewHelper.getView(R.id.current_location).getTag(R.id.current_location), -2);
        }
    }

    /**
     * A gallery pick with a file Uri uses the path directly. Any other Uri is queried for the
     * MediaStore DATA column, and a failed query shows "No image fond". Both add the picture with
     * source 2. The camera branch adds the temp file with source 1. The type selector and the
     * settings screen (code 1) return Serializable "data" extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == galleryRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                String uriPath = selectedImage.toString();

                if (uriPath.startsWith("file")) {
                    addPicture(selectedImage.getPath(), 2);
                } else {
                    Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String imagePath = cursor.getString(columnIndex);
                            addPicture(imagePath, 2);
                            AppLogger.logInfo("student", "imagePath=" + imagePath + "#file.exists=" + new File(imagePath).exists() + "#size=" + new File(imagePath).length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            cursor.close();
                        }
                    } else {
                        Toast.makeText(this, "No image fond", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                // Restores the capture File from its saved path when the field is null on return;
                // clearing the path afterwards means each capture is used once.
                if (tempImageFile == null && tempImagePath != null) {
                    prepareImageFile(tempImagePath);
                }

                tempImagePath = null;

                // check file
                if (tempImageFile != null) {
                    addPicture(tempImageFile.getPath(), 1);
                } else {
                    showToast(R.string.image_access_failed);
                }
            }
        } else if (typeSelectRequestCode == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                serviceType = (ServiceTypeInfo) data.getSerializableExtra("data");
                refreshServiceType();
            }
        } else if (1 == requestCode) {
            // result from the publish settings
            if (resultCode == RESULT_OK && data != null) {
                moreInfo = (PublishMoreInfo) data.getSerializableExtra("data");
            }
        }
    }

    /**
     * Closes the topmost open picker in a fixed order: time, then date, then loadingDialog10. Only
     * when none is showing does it ask whether to leave, with wording chosen by publish type.
     */
    @Override
    public void onBackPressed() {
        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();
        } else if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        } else if (loadingDialog10 != null && loadingDialog10.isShowing()) {
            loadingDialog10.dismiss();
        } else {
            DialogButton gotIt = new DialogButton(1, getString(R.string.ignore_tip));
            DialogButton later = new DialogButton(2, getString(R.string.continue_tip));
            showDialogWithRes(R.string.dialog_title, getPublishType() == 1 ? R.string.exit_publish_tip : R.string.exit_demand_tip, true, new DialogButton[]{gotIt, later});
        }
    }

    /**
     * An empty address shows a toast and stops. Otherwise the geocoder is created on first use,
     * and the typed city is written into the AddressInfo before the search, so the entry
     * onGeocoded stores keeps that city.
     */
    public void requestGeocode(String address, String city, Serializable serializable) {
        if (TextUtils.isEmpty(address)) {
            showToast(R.string.hint_address_incorrect);
        } else if (TextUtils.isEmpty(address)) {
            showToast(R.string.hint_city_incorrect);
        } else {
            if (locationHelper == null) {
                locationHelper = new GeocodeSearcher(this);
            }

            if (serializable instanceof AddressInfo) {
                ((AddressInfo) serializable).city = city;
            }

            locationHelper.geocodeAddress(address, city, this, serializable);
        }
    }

    /**
     * Creates the adapter on first use, which registerCrashHandler triggers with a null list, then
     * rebuilds every thumbnail view from scratch. Each view gets width 0 and weight 1, so three
     * pictures each take a third of the row. picContainer must already be set.
     */
    public void refreshPicList(List list) {
        if (picAdapter == null) {
            picAdapter = new PicAdapter(this);
            picAdapter.setItemListener(this);
        }

        picAdapter.setItems(list);
        picContainer.removeAllViews();
        int count = picAdapter.getCount();

        for (int i = 0; i < count; i++) {
            View view = picAdapter.getView(i, null, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            picContainer.addView(view, layoutParams);
        }
    }

    /**
     * The add-address button shows only when the new list is null or empty.
     */
    protected void refreshAddressList(List list) {
        addressAdapter.setItems(list);
        addressList.refresh();

        if (list != null && list.size() > 0) {
            viewHelper.setVisibility(R.id.tv_add_address, View.GONE);
        } else {
            viewHelper.setVisibility(R.id.tv_add_address, View.VISIBLE);
        }
    }

    /**
     * On success, the tag's coordinates and address are overwritten with the geocoded values. A
     * location entry updates the current_location text and tag. Any other entry replaces the list
     * item at the dialog's position, unless that position is -1 or not below the item count, in
     * which case it is appended and the add button is hidden. On failure the address field shows
     * the invalid-address text and the dialog stays open.
     */
    @Override
    public void onGeocoded(boolean success, String address, double lat, double lng, Serializable tag) {
        if (success) {
            AddressInfo addrInfo = (AddressInfo) tag;

            if (addrInfo.location) {
                addrInfo.lat = lat;
                addrInfo.address = address;
                addrInfo.lng = lng;
                viewHelper.setText(R.id.current_location, address);
                viewHelper.getView(R.id.current_location).setTag(R.id.current_location, addrInfo);
            } else {
                // Edit address item
                if (addressDialog.getPosition() != -1 && addressDialog.getPosition() < addressAdapter.getCount()) {
                    addrInfo.lat = lat;
                    addrInfo.address = address;
                    addrInfo.lng = lng;
                    addressAdapter.setItem(addressDialog.getPosition(), addrInfo);
                    addressList.refresh();
                } else {
                    addrInfo.lat = lat;
                    addrInfo.address = address;
                    addrInfo.lng = lng;
                    addressAdapter.addItem(addrInfo);
                    addressList.refresh();
                    viewHelper.setVisibility(R.id.tv_add_address, View.GONE);
                }
            }

            if (addressDialog.isShowing()) {
                addressDialog.dismiss();
            }
        } else {
            addressDialog.getHolder().setTextRes(R.id.et_publish_address, R.string.invalid_address);
        }
    }

    /**
     * Returns 0 here, so the notice-bar step in registerCrashHandler is skipped unless a positive
     * value comes back.
     */
    protected int getExtraHeight() {
        return 0;
    }

    /**
     * PhotoPickerDialog callback for the camera option; the capture comes back under
     * cameraRequestCode.
     */
    @Override
    public void onCameraPick() {
        takePhoto();
    }

    /**
     * PhotoPickerDialog callback for the album option; it opens the system image picker and the
     * result comes back under galleryRequestCode.
     */
    @Override
    public void onAlbumPick() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, galleryRequestCode);
    }

    /**
     * The requestCode argument is not used. The screen always starts with code 1, the code
     * onActivityResult reads as the settings result.
     */
    protected void openSettings(int requestCode) {
        Intent intent = new Intent(this, PublishSettingActivity.class);
        intent.putExtra("KEY_SOURCE", getPublishType());
        startActivityForResult(intent, 1);
    }

    /**
     * Returns 1, the service path; a value of 2 switches every branch to demand behaviour.
     */
    public int getPublishType() {
        return 1;
    }

    /**
     * Runs from onCreate after viewHelper is set and before loadInitialData, so every view,
     * adapter and listener exists before any data arrives. It reads publishParam from the intent,
     * attaches the address list adapter, registers the click and input listeners, and sets the
     * hints for the publish type.
     */
    @Override
    public void registerCrashHandler() {
        publishParam = (PublishParam) getIntent().getSerializableExtra("data");
        addressList = (SimpleListView) viewHelper.getView(R.id.addr_list);
        addressAdapter = new AddressAdapter(this);
        addressAdapter.setItemListener(this);
        addressList.setAdapter(addressAdapter);
        picContainer = (LinearLayout) viewHelper.getView(R.id.layout_image);
        viewHelper.setOnClickListener(R.id.iv_back, this);
        viewHelper.setOnClickListener(R.id.btn_setting, this);
        viewHelper.setOnClickListener(R.id.tv_type_add, this);
        viewHelper.setOnClickListener(R.id.rb_type_reserve, this);
        viewHelper.setOnClickListener(R.id.rb_type_direct, this);
        viewHelper.setOnClickListener(R.id.tv_app_tip, this);
        viewHelper.setOnClickListener(R.id.button_share, this);
        viewHelper.setOnClickListener(R.id.rb_price_fixed, this);
        viewHelper.setOnClickListener(R.id.rb_price_negotiable, this);
        viewHelper.setOnClickListener(R.id.et_date, this);
        viewHelper.setOnClickListener(R.id.et_time, this);
        viewHelper.setOnClickListener(R.id.current_location, this);

        viewHelper.setInputListener(R.id.et_price, (InputTextListener) this);
        viewHelper.setInputListener(R.id.et_service_desc, (InputTextListener) this);

        // These defaults match the initial priceType of 0 (fixed) and timeType of 1 (direct).
        viewHelper.setChecked(R.id.rb_price_fixed, true);
        viewHelper.setChecked(R.id.rb_price_negotiable, false);
        viewHelper.setChecked(R.id.rb_type_reserve, false);
        viewHelper.setChecked(R.id.rb_type_direct, true);

        if (getPublishType() == 1) {
            viewHelper.setHintRes(R.id.et_title, R.string.service_title_hint);
            viewHelper.setTextRes(R.id.tv_type_value, R.string.hint_select_type);
            viewHelper.setTextRes(R.id.tv_desc_hint, R.string.publish_service_desc_hint);
            viewHelper.setVisibility(R.id.tv_add_address, View.GONE);
        } else if (getPublishType() == 2) {
            viewHelper.setHintRes(R.id.et_title, R.string.demand_title_hint);
            viewHelper.setTextRes(R.id.tv_type_value, R.string.hint_select_demand_type);
            viewHelper.setTextRes(R.id.tv_desc_hint, R.string.publish_demand_desc_hint);
            // The demand tip, which opens the new-address dialog, is clickable only for demands.
            viewHelper.setOnClickListener(R.id.tv_demand_tip, (OnClickListener) this);
            viewHelper.setVisibility(R.id.tv_add_address, View.VISIBLE);
        }

        int height = getExtraHeight();

        if (height > 0) {
            viewHelper.setTextRes(R.id.layout_notice_bar, height);
        }

        refreshServiceType();

        viewHelper.setBackgroundRes(R.id.layout_publish_input, R.drawable.selector_input_bg);
        View inputLayout = viewHelper.getView(R.id.layout_publish_input);
        // Replaces only the left padding with space_10 and keeps the other three sides.
        inputLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.space_10), inputLayout.getPaddingTop(), inputLayout.getPaddingRight(), inputLayout.getPaddingBottom());

        viewHelper.setBackgroundRes(R.id.layout_publish_address, R.drawable.add_address_selector);
        // Builds picAdapter, which addPicture, encodePicUrls, joinPicUrls and submitPublish all
        // use without a null check.
        refreshPicList(null);

        loadKeyValues();
    }

    /**
     * onCreate inflates the layout whose resource id this returns.
     */
    public int releaseCrash() {
        return 0;
    }

    /**
     * Built once on the first call, anchored to the bottom of the window and dismissable by an
     * outside tap; later calls only show it again.
     */
    public void showPicMenu() {
        if (picMenuDialog == null) {
            picMenuDialog = new PhotoPickerDialog(this, R.style.AppTheme_Dialog);
            Window window = picMenuDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(attributes);
            picMenuDialog.setListener(this);
            picMenuDialog.setCanceledOnTouchOutside(true);
            picMenuDialog.show();
        } else {
            picMenuDialog.show();
        }
    }

    /**
     * Shows the date and time rows for any type other than service, and does nothing for services.
     */
    public void hideTimeFields() {
        if (getPublishType() != 1) {
            viewHelper.setVisibility(R.id.layout_date, View.VISIBLE);
            viewHelper.setVisibility(R.id.layout_time, View.VISIBLE);
        }
    }

    /**
     * Validates in a fixed order, stopping at the first failure with a toast and clearing
     * submitting. The checks are title; reservation time for demands; type; price present; period
     * numeric and above zero; description; at least one real picture; then stored location, price
     * of at least one cent and period of at most 720. It then builds the parameters and sends them
     * under publishRequestCode.
     */
    protected void submitPublish() {
        submitting = true;
        String title = "";

        // check user input title
        title += viewHelper.getEditText(R.id.et_title).getText();

        if (title.length() == 0) {
            // alert
            showToast(R.string.input_publish_title);
            submitting = false;
            return;
        }

        if (getPublishType() == 2) {
            if (!validateBespeakTime()) {
                submitting = false;
                return;
            }
        }

        // check service type
        if (serviceType == null) {
            showToast(getPublishType() == 2 ? R.string.input_demand_type : R.string.input_service_type);
            submitting = false;
            return;
        }

        // check price
        String price = getInputText(R.id.et_price);
        String period = null;
        double valuePrice = 0;
        double valuePeriod = 0;

        try {
            // A non-numeric price leaves valuePrice at 0, which the cent check further down
            // rejects.
            valuePrice = Double.valueOf(price);
        } catch (Exception e) {
        }

        if (price == null) {
            showToast(R.string.input_publish_price);
            submitting = false;
            return;
        }

        // check service period
        period = viewHelper.getText(R.id.et_time_expected);

        if (period == null) {
            showToast(R.string.input_service_period);
            submitting = false;
            return;
        } else {
            try {
                // An empty period field fails to parse here and shows the invalid-period toast.
                valuePeriod = Double.valueOf(period);
            } catch (Exception e) {
                showToast(R.string.valid_service_peroid_error);
                submitting = false;
                return;
            }

            if (valuePeriod <= 0) {
                showToast(R.string.limit_service_peroid_error);
                submitting = false;
                return;
            }
        }

        // check publish desc
        String desc = "";
        desc += viewHelper.getEditText(R.id.et_service_desc).getText();

        if (desc.length() == 0) {
            // alert
            showToast(R.string.input_publish_desc);
            submitting = false;
            return;
        }

        if (picAdapter.getRealCount() == 0) {
            showToast(R.string.input_publish_image);
            submitting = false;
            return;
        }

        // Without a stored position it stops without a toast of its own.
        Postion location = loadPostion();

        if (location == null) {
            submitting = false;
            return;
        }

        // collect params
        Map params = new HashMap();
        params.put("title", Base64.encode(title.getBytes()));
        params.put("service_type", serviceType == null ? "" : "" + serviceType.ser_id);
        // The stored 4 of a service reservation is sent as "2"; other values are sent as they are.
        params.put("service_time_type", timeType == 4 ? "2" : timeType + "");

        AppLogger.logInfo("Content", "serviceType" + params.get("service_type") + "#time type=" + timeType + "#service_time_type=" + params.get("service_time_type"));
        // Converts to whole cents, with a small epsilon so floating-point error cannot drop a
        // cent: 19.99 * 100 is 1998.9999999999998 in double and would truncate to 1998, while
        // (19.99 + 0.0001) * 100 truncates to 1999.
        int priceFen = (int) ((valuePrice + 0.0001) * 100);

        // Both modes send the same cent value in per_price and buyout; only price_type differs.
        if (price != null && priceFen >= 1) {
            if (priceType == 1) {
                params.put("buyout", priceFen + "");
                params.put("per_price", priceFen + "");
                params.put("price_type", "1");
            } else {
                params.put("per_price", priceFen + "");
                params.put("buyout", priceFen + "");
                params.put("price_type", "0");
            }
        } else {
            showToast(R.string.input_real_price);
            submitting = false;
            return;
        }

        // 30 * 24 is 720, so a period of 720 is accepted and 720.5 is rejected.
        if (valuePeriod > 30 * 24) {
            showToast(R.string.limit_service_peroid_error_30day);
            submitting = false;
            return;
        }

        if (picAdapter.getCount() == 0) {
            showToast(R.string.input_at_least_onepic);
            return;
        }

        showProgress();
        params.put("cycle", String.format(Locale.US, "%.1f", valuePeriod));
        params.put("desc", Base64.encode(viewHelper.getText(R.id.et_service_desc).getBytes()));
        // A tagged address from the location dialog overrides the stored position's coordinates
        // and city. Without a tag, the label text is sent as the address.
        AddressInfo current_address = (AddressInfo) viewHelper.getView(R.id.current_location).getTag(R.id.current_location);
        String myAddressStr = viewHelper.getText(R.id.current_location);
        // user manual address
        if (current_address != null) {
            myAddressStr = current_address.address;
            location.setLng(current_address.lng);
            location.setLat(current_address.lat);
            location.setCity(current_address.city);
        }

        if (getPublishType() == 1) {
            params.put("address", myAddressStr);
            params.put("mylng", "" + location.getLng());
            params.put("mylat", "" + location.getLat());
            params.put("city", location.getCity());
            AppLogger.logInfo("Content", "lat=" + location.getLat() + "#lng=" + location.getLng());
        } else {
            params.put("address", myAddressStr);
            params.put("mylng", "" + location.getLng());
            params.put("mylat", "" + location.getLat());
            params.put("city", location.getCity());

            // For demands, the first list entry is sent as the second address under the keys
            // ending in 1.
            if (addressAdapter.getCount() > 0) {
                AddressInfo serviceInfo = (AddressInfo) addressAdapter.getItem(0);
                params.put("address1", serviceInfo.address + "");
                params.put("mylng1", serviceInfo.lng + "");
                params.put("mylat1", serviceInfo.lat + "");
                params.put("city1", serviceInfo.city + "");
            }

            // Picks the reservation time by which pickers were opened. With neither, the prefilled
            // bespeak1 is sent in seconds. With both, the date's seconds plus hour * 3600 +
            // minutes * 60 are sent, so 9 and 30 add 34200. With only one, the two text fields are
            // parsed as "yyyy-MM-dd HH:mm", and a parse failure leaves both bespeak keys out.
            if (timeType == 2) {
                if (timePickerDialog == null && datePickerDialog == null) {
                    params.put("bespeak1", (publishParam.bespeak1 / 1000 + ""));
                    params.put("bespeak2", (publishParam.bespeak1 / 1000 + ""));
                } else if (timePickerDialog != null && datePickerDialog != null) {
                    Object[] timeStr = timePickerDialog.getSelection();
                    KeyValueInfo startTime = (KeyValueInfo) timeStr[0];
                    KeyValueInfo beginTime = (KeyValueInfo) timeStr[1];

                    int hour = Integer.valueOf(startTime.getKey());
                    int minutes = Integer.valueOf(beginTime.getKey());

                    long length = (datePickerDialog.getDate().getTime() / 1000) + hour * 60 * 60 + minutes * 60;
                    AppLogger.logInfo("Content", "length:" + length + "#date:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(datePickerDialog.getDate()) + "#hour:" + hour + "#min:" + minutes);
                    params.put("bespeak1", "" + length);
                    params.put("bespeak2", "" + length);
                } else {
                    String time = viewHelper.getText(R.id.et_time);
                    time = viewHelper.getText(R.id.et_date) + " " + time;
                    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    try {
                        Date date = formatDate.parse(time);
                        long length = date.getTime() / 1000;
                        params.put("bespeak1", "" + length);
                        params.put("bespeak2", "" + length);
                    } catch (Exception e) {
                    }
                }
            } else if (timeType == 3) {
                params.put("expiry", ((KeyValueInfo) loadingDialog10.getSelectedItem()).getKey());
            }
        }

        AppLogger.logInfo("Content", params.toString());

        // add image urls
        if (isEditMode()) {
            String poasters[] = encodePicUrls(null);
            params.put("pics", poasters[0] == null ? "" : poasters[0]);
            params.put("flags", poasters[1] == null ? "" : poasters[1]);
            params.put("orderId", "" + publishParam.orderId);
        } else {
            String imageCache = joinPicUrls();
            params.put("pics", imageCache);
        }

        String requestUrl;

        // send request
        if (getPublishType() == 1) {
            requestUrl = "http://api.example/service_v/v1/publishService";

            if (isEditMode()) {
                requestUrl = "http://api.example/service_v/v1/editService";
            }
        } else {
            requestUrl = "http://api.example/service_v/v1/publishConsume";

            if (isEditMode()) {
                requestUrl = "http://api.example/service_v/v1/cpyConsume";
            }
        }

        if (!isEditMode()) {
            logEvent(getPublishType() == 1 ? "doPublishService" : "doPublishDemands");
        }

        doRequest(publishRequestCode, false, requestUrl, params, true, false, "publish service", new int[]{120000});
    }

    /**
     * The location is filled first, then the edit detail is requested only when publishParam has
     * an orderId.
     */
    protected void loadInitialData() {
        loadLocation();

        if (isEditMode()) {
            loadEditDetail();
        }
    }

    /**
     * Only the description has a case, updating the character-count hint with the current length;
     * changes to the price field have no effect here.
     */
    @Override
    public void onInputChanged(EditText editView, Editable mText) {
        switch (editView.getId()) {
            case R.id.et_service_desc:
                viewHelper.setText(R.id.tv_noti, getString(R.string.number_character_limit, "" + mText.length()));
                break;
        }
    }

    /**
     * Final, so the order is fixed: inflate the layout, create viewHelper, set the content view,
     * then registerCrashHandler and loadInitialData, which both need viewHelper.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(releaseCrash(), null);
        this.viewHelper = new ViewHolder(contentView);
        setContentView(contentView);
        registerCrashHandler();
        loadInitialData();
    }
}
