/*
 * Lets a user write a comment on an order with three slider scores and attached pictures, then
 * send it either normally or anonymously. Sending takes two network steps: a submit button first
 * sends the Base64 text to a sensitive-word check (request 13), and only a passing result leads
 * submitComment to post the order id, scores, text and compressed pictures (request 10). Pictures
 * come from the camera or the album through a bottom picker dialog; each is stored as a PicInfo in
 * picAdapter, and refreshPicList rebuilds the thumbnail row from that list. onCreate builds
 * viewFinder before registerCrashHandler and initApplication run, because both read views through
 * it.
 */
package app.cy.fufu.fragment.personal_center;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.cy.fufu.R;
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
import app.dravonia.utils.Base64;
import app.dravonia.utils.BitmapCompressor;
import app.dravonia.utils.AppLogger;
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

@SuppressWarnings("serial")
public class CommentActivity extends NetworkActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PhotoPickListener, ItemClickListener
{
	private final String TAG = "CommentActivity";

	/**
	 * Once the picture list reaches this size, addPicture closes the picker popup if it is
	 * showing.
	 */
	private final int maxPics = 4;
	private final int pickRequestCode = 2;
	private final int captureRequestCode = 3;
	/**
	 * File the camera writes into; it is set in takePhoto and kept across activity recreation
	 * through the saved instance state so the capture result can still find it.
	 */
	private File photoFile;
	
	private ViewHolder viewFinder;

	private PhotoPickerDialog pickerPopup;
	private PublishDialog picDialog;
	
	private PicAdapter picAdapter;
	private LinearLayout picContainer;
	/**
	 * Default length, replaced from the comment_max_length resource in registerCrashHandler.
	 */
	private int maxTextLength = 200;

	/**
	 * Comes from the "data" intent extra; id is sent as orderId and type 2 selects the
	 * consume-comment endpoint.
	 */
	private CommentParamsInfo commentParams;
	
	private ImageDisplayHelper picLoader;
	private int thumbSize;
	
	private final int submitRequestCode = 10;
	
	private final String tempDirPath = Environment.getExternalStorageDirectory()+"/app.cy.fufu/temp/";

	/**
	 * fromDetail and fromPay decide how onBackPressed leaves the screen.
	 */
	private boolean fromDetail = false;
	private boolean fromPay = false;
	
	/**
	 * Reads the intent extras and sets up the picture adapter before the superclass call; it
	 * relies on viewFinder already existing, and ends by drawing the picture row with no items
	 * set.
	 */
	@Override
	public void registerCrashHandler()
	{
		maxTextLength = this.getResources().getInteger(R.integer.comment_max_length);
		fromDetail = this.getIntent().getBooleanExtra("fromDetail", false);
		fromPay = this.getIntent().getBooleanExtra("fromPay", false);
		
		commentParams = (CommentParamsInfo) this.getIntent().getSerializableExtra("data");

		picContainer = (LinearLayout) viewFinder.findView(R.id.picroot);
		picAdapter = new PicAdapter(this);
		picAdapter.setItemListener(this);
		
		RowConfig config = new RowConfig();
		config.columns = 4;
		config.count = 0;
		
		super.registerCrashHandler();
		
		refreshPicList(null);
	}

	/**
	 * Wires the back, submit and slider listeners, then shows the initial word count for the
	 * editor text.
	 */
	@Override
	public void initApplication()
	{
		super.initApplication();
		viewFinder.setOnClickListener(R.id.topback, this);
		viewFinder.setImageResource(R.id.icon, R.drawable.ic_photo);
		viewFinder.setTextRes(R.id.face, R.string.comment_add_pic);
		
		viewFinder.setOnSeekBarChangeListener(R.id.seekMatch, this);
		viewFinder.setOnSeekBarChangeListener(R.id.seekSpeed, this);
		viewFinder.setOnSeekBarChangeListener(R.id.seekFriendly, this);
		viewFinder.setOnClickListener(R.id.submit, this);
		viewFinder.setOnClickListener(R.id.submitAnonymous, this);
		
		EditText editor = (EditText) viewFinder.findView(R.id.edittext);
		editor.addTextChangedListener(new CommentTextWatcher(this));
		
		updateWordCount();
	}
	
	/**
	 * Builds the preview dialog and the image loader on first use and reuses them afterwards; the
	 * stored position is what btnDel later removes.
	 */
	private void showPicDialog(int position, PicInfo picInfo)
	{
		if (picDialog==null)
		{
			picDialog = new PublishDialog(this, R.style.normalDialog);
			picDialog.setCancelable(true);
			picDialog.setCanceledOnTouchOutside(true);
			
			View view = getLayoutInflater().inflate(R.layout.post_broadcast_picture, null);
			ViewHolder holder = new ViewHolder(view);
			holder.setOnClickListener(R.id.btnDone, this);
			holder.setOnClickListener(R.id.btnCancel, this);
			holder.setOnClickListener(R.id.btnDel, this);
			picDialog.setHolder(holder);
			
			picDialog.setContentView(view);
		}
		
		if (picLoader==null)
		{
			thumbSize = this.getResources().getDimensionPixelSize(R.dimen.publish_dialog_size);
			picLoader = new ImageDisplayHelper(this, R.mipmap.bg_activity_list_empty);
		}
		picDialog.setPosition(position);
		
		picDialog.setData(picInfo);
		
		// Source 3 is treated as a remote address and loaded via toRawUrl; other sources, such as
		// 1 for camera and 2 for album set in addPicture, are local paths decoded at thumbSize.
		if (picInfo.source==3)
		{
			String url = StringUtil.getInstance().toRawUrl(picInfo.picUrl);
			picLoader.display(url, picDialog.getHolder().getImageView(R.id.picture));
		}
		else
		{
			picDialog.getHolder().getImageView(R.id.picture).setImageBitmap(BitmapCompressor.getInstance().decodeFile(picInfo.picUrl, thumbSize, thumbSize));
		}
		
		if (!picDialog.isShowing())
		{
			picDialog.show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// An album result with a file URI gives its path directly; any other URI is resolved by
		// reading the MediaStore DATA column from the first cursor row.
		if (requestCode==pickRequestCode)
		{
			if (resultCode==RESULT_OK&&data!=null)
			{
				Uri mImageUri = data.getData();
				
				// Get image
				String mImagePath = null;
				
				if (mImageUri.toString().startsWith("file"))
				{
					mImagePath = mImageUri.getPath();
					addPicture(mImagePath, 2);
				}
				else
				{
					String[] filePathColumn =
					{ MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(mImageUri, null, null, null, null);
					if (cursor!=null&&cursor.moveToFirst())
					{
						try
						{
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							mImagePath = cursor.getString(columnIndex);
							
							addPicture(mImagePath, 2);
							AppLogger.logInfo("student", "imagePath=" + mImagePath);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						finally
						{
							// The cursor is closed whether or not reading the column succeeded.
							cursor.close();
						}
					}
					else
					{
						Toast.makeText(this, "No image fond", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		else if (requestCode==captureRequestCode)
		{
			if (resultCode==RESULT_OK)
			{
				// The camera was told to write into photoFile through EXTRA_OUTPUT, so the
				// returned intent is not needed.
				addPicture(photoFile.getPath(), 1);
			}
		}
	}
	
	/**
	 * Rejects paths that do not exist or are empty with a toast; otherwise appends to the
	 * adapter's list, starting a new one when it is null, and rebuilds the row.
	 */
	private void addPicture(String picUrl, int source)
	{
		File f = new File(picUrl);
		if (!f.exists()||f.length()==0)
		{
			showToast(R.string.file_not_found);
			return;
		}
		
		PicInfo info = new PicInfo();
		info.picUrl = picUrl;
		info.source = source;

		List<PicInfo> pics = picAdapter.getItems();
		if (pics==null)
		{
			pics = new ArrayList<PicInfo>();
		}
		pics.add(info);
		refreshPicList(pics);
		
		// For example, adding the fourth picture makes the size 4, which meets maxPics, so an open
		// picker is dismissed.
		if (pics.size()>=maxPics && pickerPopup!=null && pickerPopup.isShowing())
		{
			pickerPopup.dismiss();
		}
	}
	
	/**
	 * Every thumbnail gets width 0 and weight 1, so all of them share the row width equally; with
	 * four pictures each takes a quarter.
	 */
	private void refreshPicList(List<PicInfo> pics)
	{
		picAdapter.setItems(pics);
		picContainer.removeAllViews();
		int count = picAdapter.getCount();
		for (int c = 0; c<count; ++c)
		{
			View view = picAdapter.getView(c, null, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			
			picContainer.addView(view, params);
		}
	}

	@Override
	public void onCameraPick()
	{
		takePhoto();
	}
	
	@Override
	public void onAlbumPick()
	{
		Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(picture, pickRequestCode);
	}

	@Override
	public void onItemClick(View view, View v, PublishListAdapter adapter, int position)
	{
		// A null item at position 0 acts as the add slot and opens the picker; any other item
		// opens its preview.
		if (0==position&&adapter.getItem(position)==null)
		{
			releaseCrash();
		}
		else
		{
			ImageView iv = (ImageView) view.findViewById(R.id.item_pic);

			showPicDialog(position, picAdapter.getPicAt(position));
		}
	}
	
	/**
	 * submitObj is 1 for anonymous and 0 for normal; it travels as request data so the check
	 * result can pass it on to submitComment.
	 */
	private void checkSensitiveWords(int submitObj)
	{
		String desc = viewFinder.getText(R.id.edittext);
		if (desc.length() == 0)
		{
			showToast(R.string.empty_content_tip);
			return;
		}

		String url = "https://service.example/service_v/v1/checkSensitiveWords";
		Map<String, String> param = new HashMap<String, String>();

		if (desc.length()==0)
		{
			showToast(R.string.empty_content_tip);
			return;
		}
		
		param.put("txt", Base64.encode(desc));

		request(13, false, url, param, submitObj);
	}
	
	/**
	 * Score values are read from the text views that onProgressChanged fills, not from the sliders
	 * themselves.
	 */
	private void submitComment(int anonym)
	{
		String desc = viewFinder.getText(R.id.edittext);
		if (desc.length() == 0)
		{
			showToast(R.string.empty_content_tip);
			return;
		}

		String url = "https://service.example/service_v/v1/serviceComment";
		
		if (commentParams.type==2)
		{
			url = "https://service.example/service_v/v1/consumeComment";
		}
		
		String picParams = this.buildPicsParam();

		Map<String, String> param = new HashMap<String, String>();
		param.put("orderId", commentParams.id);
		param.put("anonym", anonym+"");
		param.put("credit", viewFinder.getText(R.id.match_score));
		param.put("attitude", viewFinder.getText(R.id.friendly_score));
		param.put("speed", viewFinder.getText(R.id.speed_score));
		param.put("content", Base64.encode(desc));
		param.put("pics", picParams);
		
		AppLogger.logInfo("ContentUrl", url);
		AppLogger.logInfo("Content", param.toString());
		
		request(submitRequestCode, false, url, param, anonym);
	}

	/**
	 * The url argument holds the response body and is parsed as JSON.
	 */
	@Override
	public void onResult(int requestCode, boolean success, String url, Throwable error, boolean networkResponse, Serializable data)
	{
		AppLogger.logInfo("Content", url);
		switch (requestCode)
		{
			case 10:
				try
				{
					JSONObject obj = new JSONObject(url);
					// Success needs _meta.status to equal "SUCCESS"; a missing status defaults to
					// "fail", and any other result or parse error falls through to the failure
					// toast.
					JSONObject status = obj.optJSONObject("_meta");
					if ("SUCCESS".equals(status.optString("status", "fail")))
					{
						showToast(R.string.comment_success);
						setResult(RESULT_OK);
						onBackPressed();
						return;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				showToast(R.string.comment_failed);
				break;
			case 13:
				try
				{
					JSONObject obj = new JSONObject(url);
					JSONObject records = obj.optJSONObject("records");
					int code = records.optInt("succflag", -1);
					// When checkLogin returns false the method leaves without the failure toast.
					if (!StringUtil.getInstance().checkLogin(this, code, null))
					{
						return;
					}

					if (code==0)
					{
						int anonym = (Integer) data;
						// A result of 0 goes on to the real submission, 1 ends silently, and any
						// other value reaches the failure toast.
						code = SensitiveWordChecker.getInstance().checkSensitiveResult(this, records, R.string.sensitive_submit_tip);
						if (code==0)
						{
							submitComment(anonym);
							return;
						}
						else if (code==1)
						{
							return;
						}
					}
				}
				catch (Exception e)
				{
				}
				showToast(R.string.comment_failed);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// When reached from payment, back gets 4 if also from detail, otherwise 3.
		if (fromPay)
		{
			back(fromDetail?4:3);
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.topback:
				onBackPressed();
				break;
	
			case R.id.submitAnonymous:
				checkSensitiveWords(1);
				break;
	
			case R.id.submit:
				checkSensitiveWords(0);
				break;

			case R.id.btnDone:
			case R.id.btnCancel:
				if (picDialog!=null&&picDialog.isShowing())
				{
					picDialog.dismiss();
				}
				break;

			// Removes the item at the position recorded when the preview was opened, then rebuilds
			// the row from the remaining list.
			case R.id.btnDel:
				if (picDialog!=null)
				{
					picAdapter.removeAt(picDialog.getPosition());
					refreshPicList(picAdapter.getItems());

					if (picDialog.isShowing())
					{
						picDialog.dismiss();
					}
				}
				break;

			default:
				break;
		}
	}
	
	/**
	 * Only the path is saved; onCreate rebuilds the File from it.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (photoFile!=null)
		{
			outState.putString("photoFile", photoFile.getPath());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState!=null&&savedInstanceState.getString("photoFile")!=null)
		{
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
		
		View view = getLayoutInflater().inflate(R.layout.activity_comment, null);
		viewFinder = new ViewHolder(view);

		setContentView(view);
		
		// Must follow creating viewFinder and setContentView, since both methods look views up
		// through viewFinder.
		registerCrashHandler();
		initApplication();
	}
	
	/**
	 * Shows the bottom picker; the dialog is created once, anchored to the bottom with this
	 * activity as its listener, and shown again on later calls.
	 */
	public void releaseCrash()
	{
		if (pickerPopup==null)
		{
			pickerPopup = new PhotoPickerDialog(this, R.style.bottomDialog);

			Window window = pickerPopup.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			window.setAttributes(wl);

			pickerPopup.setListener(this);
			pickerPopup.setCanceledOnTouchOutside(true);
			pickerPopup.show();
		}
		else
		{
			pickerPopup.show();
		}
	}

	/**
	 * Creates the temp directory when missing and a file named by the current time in
	 * milliseconds, then hands the camera a content URI for it from AppFiles.contentUri.
	 */
	private void takePhoto()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(tempDirPath);
		if (!file.exists())
		{
			AppLogger.logInfo(TAG, "Create the path:" + tempDirPath);
			file.mkdirs();
		}

		photoFile = new File(file, System.currentTimeMillis()+".jpg");
		try
		{
			photoFile.createNewFile();
		}
		catch (Exception e)
		{
		}
		Uri uri = AppFiles.contentUri(this, photoFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, captureRequestCode);
	}

	/**
	 * Only user drags update the labels; the progress is scaled by 0.1 and printed with one
	 * decimal, so progress 47 shows "4.7".
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser)
		{
			int text = 0;
			switch (seekBar.getId())
			{
				case R.id.seekMatch:
					text = R.id.match_score;
					break;
				case R.id.seekSpeed:
					text = R.id.speed_score;
					break;
				case R.id.seekFriendly:
					text = R.id.friendly_score;
					break;
			}
			if (text!=0)
			{
				viewFinder.setText(text, String.format("%.1f", progress*0.1));
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	/**
	 * Request data for this screen, passed in as a Serializable intent extra.
	 */
	public static class CommentParamsInfo implements Serializable
	{
		public String id;
		public int type;
	}

	/**
	 * Fills the tips text with the current editor length and the maximum, both given to the
	 * max_edit_length_tips format string.
	 */
	final void updateWordCount()
	{
		int length = viewFinder.getText(R.id.edittext).length();
		
		viewFinder.setText(R.id.txt_tips, getString(R.string.max_edit_length_tips, length, maxTextLength));
	}
	
	/**
	 * Compresses each picture through BitmapCompressor and joins the results with "|", skipping
	 * null entries; three pictures give "a|b|c", and no pictures give an empty string.
	 */
	private String buildPicsParam()
	{
		List<PicInfo> pics = picAdapter.getItems();
		StringBuilder result = new StringBuilder();
		
		if (pics!=null)
		{
			for (int c = 0; c<pics.size(); ++c)
			{
				PicInfo pic = pics.get(c);
				if (pic==null||pic.picUrl==null)
				{
					continue;
				}
				
				if (result.length()>0)
				{
					result.append("|");
				}
				
				String allData = BitmapCompressor.getInstance().compressFile(pic.picUrl);
				result.append(allData);
			}
		}
		return result.toString();
	}
}
