/*
 * Edits the user's portrait, nickname, gender and age, filling the form from the fragment
 * arguments. onCreateView must run first, because it sets photoPath and cropOutputUri, which both
 * portrait routes use. The portrait path runs from a bottom dialog to the camera (request 2) or
 * the album (request 3). It then goes through onActivityResult into a UCrop crop written to the
 * cache dir. handleCropResult shows the crop and sets portraitCropped. Save needs a network and
 * builds a Bundle holding only the fields that differ from the arguments, then hands it to
 * listener.onUserInfoChanged.
 */
package cn.synoto.client.peer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.peer.activity.ContactListActivity;
import cn.synoto.client.peer.fragment.base.SettingsUserInfoFragmentBase;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.ImageCache;
import cn.synoto.sdk.common.client.util.ImageListenerFactory;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.widget.CircleImageView;
import cn.synoto.sdk.common.media.MediaFileScanner;
import cn.synoto.sdk.peer.client.api.PeerClient;

import com.adups.synoto.datareportor.DataReporter;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 完善用户信息界面
 * 	提供头像、昵称、性别、年龄的设定。
 * 	通过arguments传入的数据，来初始化此界面。
 */
public class SettingsUserInfoFragment extends SettingsUserInfoFragmentBase implements View.OnClickListener {
	private CircleImageView portraitView;	// 头像
	private EditText nicknameInput;		// 昵称
	private TextView genderText;		// 性别
	private EditText ageInput;			// 年龄
	/**
	 * Set as soon as the cropped file is read back without an exception. On save, it decides
	 * whether the cache-dir crop file is sent as the new portrait.
	 */
	private boolean portraitCropped; // 用户是否更改了头像

	// 记录最新的性别索引
	private int genderIndex = 0;
	// 裁剪出的头像的边范围
	private int cropSize = 100;
	// Activity requestCode识别变量
	private int lastRequestCode = 0;

	// 性别选项
	private String[] genderOptions;

    /* Uri of output to write to*/
	private Uri cropOutputUri;
	/**
	 * onCreateView sets this to photo.png in the external storage root. The camera writes there,
	 * the crop reads it, and scanPhotoFile passes it to the media scanner.
	 */
	private String photoPath; // 拍照时写出的文件路径
    private Toast nonSupportToast; // 显示暂不支持更改头像提示信息的toast


	// 重写TextView.OnEditorActionListener中的onEditorAction函数，隐藏虚拟键盘
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			// Only the Go action is consumed. Any other action returns false, so the editor
			// handles it as usual.
			if (actionId == EditorInfo.IME_ACTION_GO) {
				// 获取输入法管理器，来关闭虚拟键盘
				InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					// The keyboard is closed through the focused view's window token. With no
					// focused view nothing is hidden, but the action still counts as handled.
					View v = getActivity().getCurrentFocus();
					if (v != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(),0);
					}
				}
				return true;
			}
			return false;
		}
	};

	/**
	 * 创建一个Dialog
	 * @param view Dialog中的显示的view布局
	 * @param gravity Dialog的位置,譬如Gravity.CENTER和Gravity.BOTTOM
	 * @return 已显示的Dialog
	 */
	private Dialog createDialog(View view, int gravity) {
		// The dialog is already showing when this returns, so callers attach listeners to a
		// visible dialog.
		final Dialog dialog = new Dialog(getActivity(), R.style.RccAlertDialogTransparentTheme);
		dialog.setContentView(view);

		// 设置Dialog
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(gravity);
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		// Only the width is forced to match the screen; the height stays as the inflated layout
		// asks.
		layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(layoutParams);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	/**
	 * 设置头像裁剪的比例、尺寸和界面参数
	 */
	@SuppressWarnings("deprecation")
	private UCrop configureCrop(@NonNull UCrop uCrop){

		// 纵横比
		uCrop.withAspectRatio(1,1);
		// cropSize is 100, so with the 1:1 ratio above the result is at most 100x100 pixels.
		uCrop.withMaxResultSize(cropSize,cropSize);

		// Crop Image的参数
		UCrop.Options options = new UCrop.Options();
		options.setCompressionFormat(Bitmap.CompressFormat.PNG);	// 设置存储格式
		options.setCompressionQuality(90);		// 设置质量
		options.setHideBottomControls(true);	// 隐藏底部提示条
		options.setFreeStyleCropEnabled(false);	// 不可移动裁剪框
		options.setCircleDimmedLayer(true);		// 圆形裁剪框
		options.setShowCropFrame(false);		// 去除裁剪框
		options.setShowCropGrid(false);			// 去除裁剪框网格
		options.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.title_bg));	// 标题栏颜色
		options.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.title_bg)); // 系统状态栏颜色
		options.setToolbarWidgetColor(ContextCompat.getColor(getActivity(),android.R.color.white));	// 标题栏文字颜色
		options.setAllowedGestures(3, 3, 3);	// 允许的手势，可缩放系数和旋转系数随意控制

		// Returns the configured builder; startCrop calls start on it.
		return uCrop.withOptions(options);
	}

	/**
	 * 图片截取完成后，响应截取结果
	 * @param result 裁剪完成后返回的Intent
	 */
	private void handleCropResult(@NonNull Intent result) {
		// 扫描拍照存储的文件
		scanPhotoFile();
		// 得到截取的头像
		final Uri resultUri = UCrop.getOutput(result);
		// A null output URI means UCrop gave no file, so only the error toast is shown.
		if (resultUri != null) {
			Bitmap cropImg = null;
			try {
				// A missing or unreadable file makes this throw. The exception is only printed and
				// cropImg stays null, which leads to the error toast below.
				cropImg = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
				// This is reached only when getBitmap returned without throwing.
				portraitCropped =true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 把截取到的头像放在控件上
			if (cropImg == null)
				Toast.makeText(getActivity(), getString(R.string.crop_error), Toast.LENGTH_SHORT).show();
			else if (portraitView != null)
				portraitView.setImageBitmap(cropImg);
		} else {
			Toast.makeText(getActivity(), getString(R.string.crop_error), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 创建并启动Activity来进行头像截取
	 */
	private void startCrop(@NonNull Uri uri) {
		// The source is either the camera file or a gallery URI, but the output always goes to
		// cropOutputUri. The result comes back to this fragment's onActivityResult under
		// UCrop.REQUEST_CROP.
		configureCrop(UCrop.of(uri, cropOutputUri)).start(getActivity(), this, UCrop.REQUEST_CROP);
	}

	/**
	 * Preselects the radio button at genderIndex, so the layout's child order must match the
	 * gender string array. Picking an option closes the dialog, stores the child index as
	 * genderIndex and shows the matching label.
	 */
	private void showGenderDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_gender,null);
		final Dialog dialog = createDialog(view, Gravity.CENTER);

		// 获取性别选项的控件，并设置单选监听器
		final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		((RadioButton) radioGroup.getChildAt(genderIndex)).setChecked(true);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 关闭Dialog
				dialog.dismiss();
				int radioButoonId = radioGroup.getCheckedRadioButtonId();
				// 根据ID获取选中的控件
				View rb = radioGroup.findViewById(radioButoonId);
				// The index of the child, not its view ID, is what is saved and compared on save.
				genderIndex = radioGroup.indexOfChild(rb);
				genderText.setText(genderOptions[genderIndex]);
			}
		});
	}

	/**
	 * 当剪裁过程中发生错误，取得错误信息然后Toast出来
	 * @param result 裁剪失败后返回的Intent
	 */
	private void handleCropError(@NonNull Intent result) {
		// The camera file is scanned on failure as well, just as on success.
		scanPhotoFile();
		final Throwable cropError = UCrop.getError(result);
		// UCrop may supply no throwable; a generic crop error string is shown instead.
		if (cropError != null) {
			Toast.makeText(getActivity(), cropError.getMessage(), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(getActivity(), R.string.crop_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Every option dismisses the dialog first. Camera and album then log an event and launch their
	 * picker, while cancel does nothing more.
	 */
	private void showPhotoDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_photo,null);
		final Dialog dialog = createDialog(view, Gravity.BOTTOM);

		TextView txt_take_photo = (TextView) view.findViewById(R.id.txt_take_photo);
		TextView txt_album = (TextView) view.findViewById(R.id.txt_album);
		TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);

		// 监听器，用于响应用户在Dialog上点击的事件
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				int id = v.getId();
				if (id == R.id.txt_take_photo) {
					// 拍照
					DataReporter.reportEvent("动作_用户设置_头像_手机拍照");
					takePhoto();
				} else if (id == R.id.txt_album) {
					// 进相册
					DataReporter.reportEvent("动作_用户设置_头像_相册选择");
					pickFromAlbum();
				}
				// Just close the dialog when click cancel.
			}
		};

		txt_take_photo.setOnClickListener(listener);
		txt_album.setOnClickListener(listener);
		txt_cancel.setOnClickListener(listener);
	}

	/**
	 * Take photo and extract it to temp file.
	 */
	private void takePhoto() {
		// 获取系统相机相关业务的Action
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the full image to photoPath, and case 2 of onActivityResult crops that
		// same file.
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(photoPath)));
		startActivityForResult(getImageByCamera, 2);
	}

	/**
	 * 启动系统相册相关功能Activity
	 */
	private void pickFromAlbum() {
		// 获取图库相关业务的Action
		Intent getImage = new Intent(Intent.ACTION_PICK);
		getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 3 sends the chosen image URI to onActivityResult.
		startActivityForResult(getImage, 3);
	}

	/**
	 * Runs after every crop result or error, whichever source was used, so photoPath is scanned
	 * even when the album supplied the image.
	 */
	private void scanPhotoFile() {
        MediaFileScanner mediaFileScanner = new MediaFileScanner(getActivity());
        mediaFileScanner.scanFile(photoPath);
    }

	/**
	 * Uses the host's shared queue when the host is ContactListActivity. Any other host gets a new
	 * Volley queue on each call, which means one per loadPortrait.
	 */
	protected RequestQueue createRequestQueue() {
		if (getActivity() instanceof ContactListActivity) {
			return ((ContactListActivity) getActivity()).requestQueue;
		} else {
			return Volley.newRequestQueue(getActivity());
		}
	}

	/**
	 * A null url falls back to the "protrait" key of the arguments, spelled as it is stored, and
	 * returns silently when there are no arguments.
	 */
	protected void loadPortrait(String url) {
		if (url == null) {
			Bundle bundle = getArguments();
			if (bundle == null) {
				return;
			}
			url = bundle.getString("protrait");
		}

		int type = AppConfig.getImageType(url);
		// Type 1 is shown straight from a resource ID, and type 2 is used as given. Type 3 is
		// turned into a URL by PeerClient.toPortraitUrl, and any other type shows the default
		// portrait.
		switch (type) {
			case 1:
				int id = AppConfig.getImageResId(getActivity(), url);
				portraitView.setImageResource(id);
				return;
			case 2:
				break;
			case 3:
				url = PeerClient.toPortraitUrl(url);
				break;
			default:
				portraitView.setImageResource(R.drawable.rc_portrait_default);
				return;
		}

		int size = getResources().getDimensionPixelSize(R.dimen.protrait_small_size);
		// The default portrait drawable fills both image slots of the listener, so a failed load
		// looks the same as an image that has not loaded yet.
		ImageLoader.ImageListener listener = ImageListenerFactory.getImageListener(portraitView, R.drawable.rc_portrait_default,
				R.drawable.rc_portrait_default);
		ImageLoader loader = new ImageLoader(createRequestQueue(), ImageCache.getInstance());
		// The request is sized to the small portrait dimension in both directions.
		loader.get(url, listener, size, size, ImageView.ScaleType.FIT_XY);
	}

    /**
     * Camera and album results start a crop and record their request code in lastRequestCode. A
     * successful crop returns under UCrop.REQUEST_CROP. Cancelling the crop reopens the album only
     * when the album was the source; after the camera, cancel just ends the flow.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// 调用相机后的动作
				case 2:
					lastRequestCode = 2;
					// Crops the file the camera wrote to photoPath and does not read data.
					startCrop(Uri.fromFile(new File(photoPath)));
					break;

				// 选择照片后的动作
				case 3:
					lastRequestCode = 3;
					// A gallery result with no URI cannot be cropped, so it shows the crop error.
					if (data.getData() != null) {
						Uri sourceUri = data.getData();
						startCrop(sourceUri);
					} else {
						Toast.makeText(getActivity(), R.string.crop_error, Toast.LENGTH_SHORT).show();
					}
					break;

				// 截取头像之后的动作
				case UCrop.REQUEST_CROP:
					handleCropResult(data);
					break;
			}
		}
		else if (resultCode == UCrop.RESULT_ERROR) {
			// This branch matches RESULT_ERROR whatever the request code is.
			handleCropError(data);
		}
		else if (resultCode == Activity.RESULT_CANCELED && requestCode == UCrop.REQUEST_CROP){
			// 如果在截取头像的过程中用户手动取消截取，则重新走选择头像的流程
			if (lastRequestCode == 3) {
				pickFromAlbum();
			}
		}
	}

	/**
	 * Nickname and age are made focusable only when tapped, because onCreateView disabled focus.
	 * The first tap both enables editing and asks for the keyboard.
	 */
	@Override
	public void onClick(View v) {
		// 获取输入法管理，用于打开和关闭虚拟键盘
		InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		int id = v.getId();
		if (id == R.id.layout_portrait) {
			// 头像
			showPhotoDialog();
		} else if (id == R.id.et_nickname) {
			// 昵称
			v.setFocusableInTouchMode(true);
			imm.showSoftInput(v, 2);
		} else if (id == R.id.layout_gender) {
			// 性别
			showGenderDialog();
		} else if (id == R.id.et_age) {
			// 年龄
			v.setFocusableInTouchMode(true);
			imm.showSoftInput(v, 2);
		} else if (id == R.id.actionbar_btn_back) {
			// 返回
			if (imm.isActive()) {
				View view = getActivity().getCurrentFocus();
				if (view != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			// The keyboard is hidden before popping so it does not stay over the previous screen.
			getFragmentManager().popBackStack();
		} else if (id == R.id.btn_save) {
			// 保存
			if (!NetworkChecker.isNetworkAvailable(getActivity().getApplicationContext())) {
				Toast.makeText(getActivity().getApplicationContext(), getString(R.string.err_network_disable), Toast.LENGTH_SHORT).show();
				// Without a network, save stops here and nothing is reported or sent.
				return;
			}
			DataReporter.reportEvent("动作_用户设置_修改");
			/* 如果事件监听器不为空，则将修改过的数据封装后反馈给调用方*/
			if (listener != null) {
				// Only fields that differ from the arguments go into the new bundle. An unchanged
				// form still sends an empty bundle to the listener.
				Bundle oldBundle = getArguments();
				Bundle bundle = new Bundle();

				// 展示图像可以通过uri获取，传递保存路径过去就可以
				String nickname = nicknameInput.getText().toString().trim();
				if (portraitCropped)
					bundle.putString("protrait",Uri.fromFile(new File(getActivity().getCacheDir(),"cropImage.png")).toString());
				// The nickname counts only if it is non-blank after trimming, the arguments had a
				// nickname, and the trimmed text differs; the untrimmed text is what gets stored.
				// For example, old "Tom" and input " Tom " trim to equal values, so nothing is
				// sent.
				if (!nickname.equals("") && oldBundle != null && oldBundle.containsKey("nickname") &&
						!nickname.equals(oldBundle.getString("nickname")))
					bundle.putString("nickname", nicknameInput.getText().toString());
				// The gender is sent when the arguments hold a gender key and genderIndex differs
				// from it.
				if (oldBundle != null && oldBundle.containsKey("gender") && genderIndex != oldBundle.getInt("gender"))
						bundle.putInt("gender", genderIndex);
				// The raw text is compared with the old int turned into a string. Old 20 with text
				// "20" sends nothing, while "021" differs and sends 21.
				if (!ageInput.getText().toString().trim().equals("") && oldBundle != null && oldBundle.containsKey("age")
						&& !ageInput.getText().toString().equals(oldBundle.getInt("age")+""))
						bundle.putInt("age", Integer.valueOf(ageInput.getText().toString()));
				listener.onUserInfoChanged(bundle);
			}
		}
	}

	/**
	 * Arguments fill the form, then the portrait paths are set and every clickable view is routed
	 * to onClick.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings_user_info, null);

		TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
		actionbarTitle.setText(R.string.user_settings);
        
        nonSupportToast = Toast.makeText(getActivity(), R.string.nonsupport_portrait, Toast.LENGTH_LONG);

		ImageButton backButton = (ImageButton) view.findViewById(R.id.actionbar_btn_back);
		nicknameInput = (EditText) view.findViewById(R.id.et_nickname);
		genderText = (TextView) view.findViewById(R.id.txt_gender);
		ageInput = (EditText) view.findViewById(R.id.et_age);
		View portraitLayout = view.findViewById(R.id.layout_portrait);
		View genderLayout = view.findViewById(R.id.layout_gender);
		portraitView = (CircleImageView) view.findViewById(R.id.img_portrait);
		Button saveButton = (Button) view.findViewById(R.id.btn_save);

		genderOptions = getResources().getStringArray(R.array.gender);
		Bundle bundle = getArguments();
		String nickname;
		String portrait;
		int gender, age;

		/* 获取传递过来的信息，并显示 */
		if (bundle != null) {
			nickname = bundle.getString("nickname");
			portrait = bundle.getString("protrait");
			gender = bundle.getInt("gender", 2);
			// These defaults apply only when a key is missing: gender 2 and age 20.
			age = bundle.getInt("age", 20);

			/* 设置性别*/
			if (gender >= 0 && gender < genderOptions.length) {
				genderIndex = bundle.getInt("gender", 2);
				genderText.setText(genderOptions[genderIndex]);
            } else {
				bundle.putInt("gender", 2);
            }

			// Set age and Portrait of contact.
            ageInput.setText(age+"");
			// A null portrait makes loadPortrait reread the same key, so a missing key ends with
			// the default portrait or no change.
			loadPortrait(portrait);
			nicknameInput.setText(nickname);
			// Puts the cursor after the nickname; a null or empty nickname puts it at 0.
			nicknameInput.setSelection(TextUtils.isEmpty(nickname) ? 0 : nickname.length());
		}

		/* 禁止点击时就获得焦点，只能显示，不能编辑 */
		nicknameInput.setFocusable(false);
		// Both fields stay display-only until onClick makes them touch-focusable.
		ageInput.setFocusable(false);
		
		// This is the file that save later reports as the new portrait.
		cropOutputUri = Uri.fromFile(new File(getActivity().getCacheDir(),"cropImage.png"));
		photoPath = Environment.getExternalStorageDirectory()+ File.separator + "photo.png";

		/* 监听 返回 键 */
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		/* 监听 昵称 编辑框 */
		nicknameInput.setOnClickListener(this);
		/* 监听 头像 点击 事件 */
		portraitLayout.setOnClickListener(this);
		/* 监听 性别 点击 事件 */
		genderLayout.setOnClickListener(this);
		/* 监听 年龄编辑框 */
		ageInput.setOnClickListener(this);
		/** 监听 保存 按钮 */
		saveButton.setOnClickListener(this);
		/* 虚拟键盘 */
		ageInput.setOnEditorActionListener(editorActionListener);
		// Go on either keyboard only hides it; it does not save.
		nicknameInput.setOnEditorActionListener(editorActionListener);

		return view;
	}
	
}
