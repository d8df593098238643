/*
 * Shows the picture at the "ImageUri" path, tints it with the chosen colour preset, and on Save
 * writes the tinted layout back over that same file before handing the path to MasterActivity.
 * onCreate sets up the views and file that onClick and saveViewtoImage use, and the screen is left
 * only after a save that wrote the file.
 */
package com.welbezo.superpowerfx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Filter screen. A preset sets a colour filter on the preview, replacing any earlier one; Save
 * bakes the shown view into the "ImageUri" file and goes back to MasterActivity with it.
 */
public class FilterActivity extends Activity implements View.OnClickListener {

	ImageView image, grayscale, sepia, negative, save;
	RelativeLayout imgLyt;
	private File imageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter);

		image = (ImageView) findViewById(R.id.image);
		imgLyt = (RelativeLayout) findViewById(R.id.imgLyt);
		grayscale = (ImageView) findViewById(R.id.grayscale);
		grayscale.setOnClickListener(this);
		sepia = (ImageView) findViewById(R.id.sepia);
		sepia.setOnClickListener(this);
		negative = (ImageView) findViewById(R.id.negative);
		negative.setOnClickListener(this);
		save = (ImageView) findViewById(R.id.save);
		save.setOnClickListener(this);

		// The extra is a plain file path, as LauncherActivity puts it, not a content URI; Save
		// later overwrites this same file.
		imageFile = new File(getIntent().getExtras().getString("ImageUri"));
		image.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
	}

	@Override
	public void onClick(View v) {
		// Starts as the identity matrix on every click, which is why one preset never builds on
		// the one before.
		ColorMatrix matrix = new ColorMatrix();
		if (v == grayscale) {
			matrix.setSaturation(0);
			image.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
		if (v == sepia) {
			// Gray first, then a warm tint: red kept, green and blue lowered.
			matrix.setSaturation(0);
			ColorMatrix tint = new ColorMatrix();
			// postConcat applies the scale after the gray step, so a gray level of 100 becomes
			// (100, 85, 65) with alpha unchanged.
			tint.setScale(1f, 0.85f, 0.65f, 1f);
			matrix.postConcat(tint);
			image.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
		if (v == negative) {
			// Each colour channel becomes 255 minus itself and alpha is kept: (200, 80, 40) turns
			// into (55, 175, 215).
			matrix.set(new float[] {
					-1, 0, 0, 0, 255,
					0, -1, 0, 0, 255,
					0, 0, -1, 0, 255,
					0, 0, 0, 1, 0 });
			image.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
		if (v == save) {
			// A failed write returns here, so the screen stays open and the toast from
			// saveViewtoImage reports it.
			if (!saveViewtoImage())
				return;
			Intent i = new Intent(getApplicationContext(), MasterActivity.class);
			i.putExtra("ImageUri", imageFile.getAbsolutePath());
			startActivity(i);
			finish();
		}
	}

	// Renders imgLyt as shown, with the preset's filter, into imageFile as EditActivity does.
	protected boolean saveViewtoImage() {
		// Switching the cache off and on again drops any bitmap cached before the current filter,
		// so the capture shows the current one.
		imgLyt.setDrawingCacheEnabled(false);
		imgLyt.setDrawingCacheEnabled(true);
		imgLyt.layout(0, 0, imgLyt.getMeasuredWidth(), imgLyt.getMeasuredHeight());
		try {
			FileOutputStream out = new FileOutputStream(imageFile);
			// PNG is lossless, so the quality argument 100 has no effect.
			imgLyt.getDrawingCache(true).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Not saved : " + e.getMessage(), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
