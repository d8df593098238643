package com.welbezo.superpowerfx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Start screen. Asks the gallery for a photo, copies it into the app's temp folder and opens
 * MasterActivity on the copy, so the app never writes over the user's own photo.
 */
public class LauncherActivity extends Activity implements View.OnClickListener {

	private static final int REQUEST_CODE_GALLERY = 1;
	ImageView gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);

		gallery = (ImageView) findViewById(R.id.gallery);
		gallery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_GALLERY || resultCode != RESULT_OK)
			return;

		File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/temp");
		dir.mkdirs();
		File copy = new File(dir, MasterActivity.TEMP_PHOTO_FILE_NAME1);
		try {
			MasterActivity.copyStream(getContentResolver().openInputStream(data.getData()), copy);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		Intent i = new Intent(getApplicationContext(), MasterActivity.class);
		i.putExtra("ImageUri", copy.getAbsolutePath());
		startActivity(i);
	}
}
