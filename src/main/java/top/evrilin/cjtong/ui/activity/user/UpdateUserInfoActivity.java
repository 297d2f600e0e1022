/*
 * Screen for editing the current user's avatar and nickname. For the avatar, a tap on the header
 * offers camera (request 0, output to filepath) or gallery (request 1). Either way the image goes
 * to ImageClipActivity, and the returned path is uploaded as multipart. The server returns a
 * picture URL, which is stored on the current user and sent to update with type 1. The done button
 * sends the trimmed nickname through update with type 2, which shows a progress dialog and
 * finishes on success. Every update ends by posting ResultEvent(101).
 */
package top.evrilin.cjtong.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.UserInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.utils.ViewStyleUtil;
import top.evrilin.yzlibrary.utils.ImageUtils;
import top.evrilin.yzlibrary.utils.StringUtils;
import top.evrilin.yzlibrary.utils.ULog;
import top.evrilin.yzlibrary.view.ClearEditTextView;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

public class UpdateUserInfoActivity extends BaseActivity {
	@BindView(R.id.iv_header)
	CircleImageView ivHeader;
	@BindView(R.id.et_nick)
	ClearEditTextView etNick;
	@BindView(R.id.tv_done)
	TextView tvDone;
	@BindView(R.id.v_nick)
	View vNick;

	/**
	 * Fixed once in onCreate as the camera's output file. It is deleted after a successful upload.
	 */
	private String filepath;//头像路径
	private ProgressDialogCI dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_user_info_activity);
		ButterKnife.bind(this);
		dialog = new ProgressDialogCI(this, getString(R.string.deal_ing));
		// The timestamp gives each activity instance a distinct camera file.
		filepath = MyApplication.getImgFilePath() + System.currentTimeMillis() + ".jpg";

		etNick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
			}
		});
		//绑定按钮点击时间,实时根据内容变化ui
		ViewStyleUtil.editTextBindButton(tvDone, etNick);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the camera or crop screens reloads the header
		// and also resets the nickname field to the stored value.
		initData();
	}

	private void initData() {
		// When this check returns false, the views are left unfilled.
		if (!MyApplication.checkIsLogin(this, 2, false)) {
			return;
		}

		// The stored picture is a path relative to the API base URL, so the two are joined before
		// loading.
		Glide.with(this).load(ApiHelper.getInstance().getBaseURL() + MyApplication.app.getCurUser().getPics()).dontAnimate().placeholder(R.drawable.pic_none_bg).into(ivHeader);
		etNick.setText(MyApplication.app.getCurUser().getNick());
	}

	@OnClick({R.id.iv_header, R.id.tv_done})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_header:
				showHeaderPop();
				break;
			case R.id.tv_done:
				// A blank nickname is ignored silently. The current picture path is sent along so
				// the update keeps the avatar.
				String nick = etNick.getText().toString().trim();
				if (!StringUtils.isEmpty(nick)) {
					UserInfo upInfo = new UserInfo();
					upInfo.setPics(MyApplication.app.getCurUser().getPics());
					upInfo.setNick(nick);
					update(upInfo, 2);
				}
				break;

		}
	}

	private void showHeaderPop() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("更换头像")
				.setItems(R.array.camera_gallery, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 of camera_gallery starts the camera; any other index opens the
						// gallery picker.
						if (which == 0) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							Uri imageUri = Uri.fromFile(new File(filepath));
							intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							startActivityForResult(intent, 0);
						} else {
							Intent intent = new Intent();
							intent.setType("image/*");
							intent.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intent, 1);
						}
					}
				});
		builder.create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must match. ImageClipActivity only sets RESULT_CODE together with a non-null
		// intent, so data can be read here.
		if (resultCode == ImageClipActivity.RESULT_CODE && requestCode == ImageClipActivity.REQUEST_CODE) {
			String path = data.getStringExtra(ImageClipActivity.RESULT_KEY);
			if (path != null && !path.equals("")) {
				showToast(getString(R.string.update_pic));
				upload(path);
			}

		}
		// The camera returns no data when EXTRA_OUTPUT is set, so this branch runs before the null
		// check and crops the file at filepath once a photo was taken.
		if (requestCode == 0 && resultCode == RESULT_OK) {//拍照
			goImageClipActivity(filepath);
		}
		// A cancelled gallery pick arrives with null data and stops here.
		if (data == null) {
			return;
		}
		if (requestCode == 1 && data != null) {//相册
			// The gallery Uri is forwarded as intent data, which ImageClipActivity resolves to a
			// path.
			Uri uri = data.getData();
			goImageClipActivity(uri);
		}
	}

	private void goImageClipActivity(Uri uri) {
		Intent intent = new Intent(this, ImageClipActivity.class);
		intent.setData(uri);
		startActivityForResult(intent, ImageClipActivity.REQUEST_CODE);
	}

	/**
	 * The path overload supplies the "path" extra that ImageClipActivity reads when there is no
	 * data Uri.
	 */
	private void goImageClipActivity(String path) {
		Intent intent = new Intent(this, ImageClipActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, ImageClipActivity.REQUEST_CODE);
	}

	/**
	 * 上传头像
	 */
	private void upload(final String path) {
		showToast(getString(R.string.update_pic));
		final File file = new File(path);

		// A local preview is shown at once, before the server responds.
		ivHeader.setImageBitmap(ImageUtils.getBitmap(file));
		// A missing file sends no request, and only the preview changes.
		if (file.exists()) {
			OkGo.<String>post(ApiHelper.getInstance().getCommonUserPicURL())
					.tag(this)
					.isMultipart(true)
					.params("file", file)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							// Quotes are stripped from the body, so "\"a/b.jpg\"" becomes a/b.jpg.
							String picUrl = response.body().replace("\"", "");

							// A blank URL changes nothing and leaves both local files in place.
							if (!TextUtils.isEmpty(picUrl.trim())) {
								MyApplication.app.getCurUser().setPics(picUrl);
								Glide.with(UpdateUserInfoActivity.this).load(ApiHelper.getInstance().getBaseURL() + MyApplication.app.getCurUser().getPics()).dontAnimate().placeholder(R.drawable.pic_none_bg).into(ivHeader);
								showToast(getString(R.string.update_pic_suc));
								// Both the cropped file and the camera file are removed; the
								// camera file exists only if a photo was taken.
								new File(path).delete();
								new File(filepath).delete();
								//保存昵称和头像
								UserInfo upInfo = new UserInfo();
								upInfo.setPics(picUrl);
								upInfo.setNick(MyApplication.app.getCurUser().getNick());
								// Type 1 runs without the progress dialog and does not finish the
								// screen.
								update(upInfo, 1);
							}
						}
					});
		}
	}

	/**
	 * Posts the profile with usernum, sex and birth copied unchanged from the current user. Only
	 * type 2 shows the dialog and closes the screen when the update is saved.
	 */
	private void update(final UserInfo upInfo, final int type) {
		if (type == 2) {
			dialog.show();
		}
		OkGo.<String>post(ApiHelper.getInstance().getCommonUserUpdateInfoURL())
				.tag(this)
				.params("usernum", MyApplication.app.getCurUser().getUsernum())
				.params("pics", upInfo.getPics())
				.params("nick", upInfo.getNick())
				.params("sex", MyApplication.app.getCurUser().getSex() + "")
				.params("birth", MyApplication.app.getCurUser().getBirth())
				.execute(new StringCallback() {
					         // Set in onSuccess and read in onFinish, which OkGo calls after
					         // onSuccess or onError.
					         boolean saved;

					         @Override
					         public void onError(Response<String> response) {
						         super.onError(response);
						         ULog.e("getUserUpdateInfo,error=" + response);
					         }

					         @Override
					         public void onSuccess(Response<String> response) {
						         try {
							         boolean canUse = UIHelper.dealRtn(UpdateUserInfoActivity.this, response, true);
							         if (canUse) {
								         // The nickname is taken from the edit field when the
								         // response arrives, not from upInfo.
								         MyApplication.app.getCurUser().setNick(etNick.getText().toString().trim());
								         saved = true;
							         }
						         } catch (Exception e) {
						         }
					         }

					         @Override
					         public void onFinish() {
						         super.onFinish();
						         if (dialog.isShowing()) {
							         dialog.dismiss();
						         }
						         if (type == 2 && saved) {
							         showToast(getString(R.string.update_data_suc));
							         finish();
						         }
						         // Posted after errors as well as successes.
						         EventBus.getDefault().post(new ResultEvent(101));
					         }
				         }

				);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Requests were tagged with this activity, so cancelling the tag stops callbacks that
		// would touch its views.
		OkGo.getInstance().cancelTag(this);
	}

}
