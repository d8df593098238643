/*
 * Stand-in for the outside crop library's CropImage screen, which no registry here serves. It
 * takes "image-path", "aspectX" and "aspectY", crops the largest centred rectangle of that aspect
 * (for 0:0, the free aspect, a centred rectangle four fifths of each side), writes it back to
 * image-path and finishes with RESULT_OK and "image-path"; a picture it can't read gives
 * RESULT_CANCELED. There is no crop frame to drag.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		String path = getIntent().getStringExtra("image-path");
		int aspectX = getIntent().getIntExtra("aspectX", 0);
		int aspectY = getIntent().getIntExtra("aspectY", 0);
		Bitmap src = path == null ? null : BitmapFactory.decodeFile(path);
		if (src != null) {
			int w = src.getWidth(), h = src.getHeight();
			if (aspectX > 0 && aspectY > 0) {
				if (w * aspectY > h * aspectX)
					w = h * aspectX / aspectY;
				else
					h = w * aspectY / aspectX;
			} else {
				w = w * 4 / 5;
				h = h * 4 / 5;
			}
			Bitmap cropped = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
			try (FileOutputStream out = new FileOutputStream(path)) {
				cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
				setResult(RESULT_OK, new Intent().putExtra("image-path", path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
