/*
 * Takes an image, crops it and returns the path of the saved JPEG. The image comes in either as
 * the intent's data Uri or as a "path" string extra, is decoded into a compressed bitmap and is
 * shown in the clip layout. Tapping the submit row clips the bitmap on the UI thread and hands it
 * to an AsyncTask that writes the JPEG. On success the path goes back to the caller under
 * RESULT_KEY with RESULT_CODE and the activity finishes. A missing or undecodable image shows a
 * toast and finishes with no result.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.FileOutputStream;
import java.io.IOException;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.ClipImageLayout;
import top.evrilin.yzlibrary.utils.ImageUtils;
import top.evrilin.yzlibrary.utils.ULog;
import top.evrilin.yzlibrary.utils.Url2Path;

public class ImageClipActivity extends BaseActivity {

	/**
	 * Callers match both RESULT_CODE and REQUEST_CODE before reading this extra, as
	 * UpdateUserInfoActivity does.
	 */
	public static final String RESULT_KEY = "imageclip_key";
	public static final int RESULT_CODE = 2000;
	public static final int REQUEST_CODE = 2001;
	@BindView(R.id.id_clipImageLayout)
	ClipImageLayout mClipImageLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_clip_activity);
		ButterKnife.bind(this);
		Uri uri = getIntent().getData();
		String path = getIntent().getStringExtra("path");
		if (uri == null && path == null) {
			showToast("图片不存在");
			finish();
			return;
		}
		Bitmap bitmap = null;
		// A Uri takes priority: when present, its resolved path replaces any "path" extra.
		if (uri != null) {
			path = Url2Path.getPath(this, uri);
		}
		// A null path skips decoding, so bitmap stays null and the check below ends the activity.
		if (path != null) {
			bitmap = ImageUtils.picCompression(path);
		}
		if (bitmap == null) {
			showToast("图片不存在");
			finish();
			return;
		}
		mClipImageLayout.init(100, bitmap);
	}

	@OnClick({R.id.ll_sub})
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ll_sub:
				new saveImageTask().execute(mClipImageLayout.clip());
				break;
		}
	}

	class saveImageTask extends AsyncTask<Bitmap, Integer, String> {

		@Override
		protected String doInBackground(Bitmap... params) {
			// Only the first argument is used; a null clip leaves filePath as "", which
			// onPostExecute reports as a failure.
			Bitmap bitmap = params[0];
			String filePath = "";
			if (bitmap != null) {//将bitmap 保存成hd
				filePath = saveJpeg(bitmap);
			}
			return filePath;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// "" is the single failure signal, whether from a null bitmap or from saveJpeg; the
			// activity stays open so the user can tap again.
			if (result.equals("")) {
				showToast("保存图片失败!");
			} else {
				Intent intent = new Intent();
				intent.putExtra(RESULT_KEY, result);
				setResult(RESULT_CODE, intent);
				finish();
			}
		}
	}

	/**
	 * Writes the bitmap at JPEG quality 100 to "<image dir>/_photo_<millis>.jpg" and returns that
	 * path. It returns "" on OutOfMemoryError or IOException. An error while closing is only
	 * logged, and the path is still returned.
	 */
	public String saveJpeg(Bitmap bm) {
		String savePath = "";
		FileOutputStream outStream = null;
		try {
			savePath = MyApplication.getImgFilePath() + "/_photo_" + System.currentTimeMillis() + ".jpg";
			outStream = new FileOutputStream(savePath);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				if (outStream != null) {
					outStream.close();
				}
			} catch (Exception e1) {
				ULog.e(e1.toString());
			}
		}
		System.gc();
		return savePath;
	}

}
