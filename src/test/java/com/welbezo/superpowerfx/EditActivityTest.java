/*
 * Tests the editor in Robolectric: most tests open it on the picture the main screen's Edit button
 * writes from MasterActivityTest's photo. They click a tool, a slider or a Done button, then check
 * pixels of the shown bitmap or of the file on disk. Every Done button is expected to restart
 * EditActivity on the same path, so the helpers return a freshly built editor and the next step
 * runs on that one.
 */
package com.welbezo.superpowerfx;

import static com.welbezo.superpowerfx.MasterActivityTest.LEFT;
import static com.welbezo.superpowerfx.MasterActivityTest.RIGHT;
import static com.welbezo.superpowerfx.MasterActivityTest.assertColor;
import static com.welbezo.superpowerfx.MasterActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

	// The editor as the main screen's Edit opens it.
	static EditActivity openEditor() throws Exception {
		// Goes through the launcher like a user, then builds the activity that Edit asked to
		// start; setup() runs it to resumed so its views exist.
		MasterActivity main = StartApp.start(photo());
		main.findViewById(R.id.edit).performClick();
		return Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	// Clicks a Done button: the editor must reopen itself on its file, which is returned.
	static EditActivity done(EditActivity editor, int button) {
		String file = editor.getIntent().getStringExtra("ImageUri");
		editor.findViewById(button).performClick();
		Intent reopened = shadowOf(editor).getNextStartedActivity();
		// Checking both the class and the path makes sure the result went into the same file and
		// was not handed to another screen.
		assertEquals(EditActivity.class.getName(), reopened.getComponent().getClassName());
		assertEquals(file, reopened.getStringExtra("ImageUri"));
		return Robolectric.buildActivity(EditActivity.class, reopened).setup().get();
	}

	// The picture in the editor's file, a little left of its centre: the photo's LEFT half.
	static int leftPixel(EditActivity editor) {
		Bitmap file = BitmapFactory.decodeFile(editor.getIntent().getStringExtra("ImageUri"));
		// After a flip this same spot holds RIGHT, which the flip test relies on.
		return file.getPixel(file.getWidth() / 2 - 40, file.getHeight() / 2);
	}

	static Bitmap shown(EditActivity editor) {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image)).getDrawable()).getBitmap();
	}

	static EditActivity slide(EditActivity editor, int tool, int seek, int progress, int done) {
		editor.findViewById(tool).performClick();
		((SeekBar) editor.findViewById(seek)).setProgress(progress);
		return done(editor, done);
	}

	@Test
	public void slidersBakeTheirFilterIntoTheFile() throws Exception {
		EditActivity editor = openEditor();
		int before = leftPixel(editor);

		editor = slide(editor, R.id.brightness, R.id.brightseek, 160, R.id.bdone);
		int after = leftPixel(editor);
		// Progress 160 is expected to add 60 to each channel, with a cap at 255: a LEFT pixel
		// (200, 80, 40) should become (255, 140, 100).
		assertColor(Color.rgb(Math.min(255, Color.red(before) + 60), Color.green(before) + 60, Color.blue(before) + 60), after, 3);

		before = after;
		editor = slide(editor, R.id.contrast, R.id.contrastseek, 300, R.id.condone);
		after = leftPixel(editor);
		// Progress 300 doubles each channel's distance from 128: a green of 140 should become 128
		// + 2 × 12 = 152. Red is not checked, because from 255 its expected value would pass 255.
		assertEquals(128 + 2f * (Color.green(before) - 128), Color.green(after), 2);
		assertEquals(128 + 2f * (Color.blue(before) - 128), Color.blue(after), 2);

		// Sliders move in fine steps: 15 above the middle is 1.1 times the contrast, and 100 below
		// it is half the saturation.
		before = after;
		editor = slide(editor, R.id.contrast, R.id.contrastseek, 165, R.id.condone);
		after = leftPixel(editor);
		assertEquals(128 + 1.1f * (Color.green(before) - 128), Color.green(after), 2);
		assertEquals(128 + 1.1f * (Color.blue(before) - 128), Color.blue(after), 2);

		before = after;
		editor = slide(editor, R.id.color, R.id.colorseek, 100, R.id.coldone);
		after = leftPixel(editor);
		float luma = 0.212671f * Color.red(before) + 0.71516f * Color.green(before) + 0.072169f * Color.blue(before);
		// Each channel moves halfway toward the weighted luma: with luma 150 and green 200, green
		// should land at 175.
		assertEquals((luma + Color.green(before)) / 2, Color.green(after), 2);
		assertEquals((luma + Color.blue(before)) / 2, Color.blue(after), 2);

		editor = slide(editor, R.id.color, R.id.colorseek, 0, R.id.coldone);
		int gray = leftPixel(editor);
		// Progress 0 removes all colour, so red and blue must equal green within 2.
		assertColor(Color.rgb(Color.green(gray), Color.green(gray), Color.green(gray)), gray, 2);

		editor = slide(editor, R.id.temp, R.id.tempseek, 255, R.id.temdone);
		int warm = leftPixel(editor);
		assertColor(Color.red(gray), Color.red(warm), 2);
		// Red must stay at the gray level, and the channels must fall off in the order red > green
		// > blue.
		assertTrue(Color.red(warm) > Color.green(warm) && Color.green(warm) > Color.blue(warm));
	}

	@Test
	public void rotateAndFlipTurnAndMirrorThePicture() throws Exception {
		EditActivity editor = openEditor();
		Bitmap before = shown(editor);
		editor.findViewById(R.id.rotate).performClick();
		editor.findViewById(R.id.rotate1).performClick();
		Bitmap turned = shown(editor);
		assertEquals(before.getHeight(), turned.getWidth());
		int h = before.getHeight();
		// Checks turned(x, y) = before(y, h − 1 − x), a quarter turn clockwise: with h = 200,
		// turned (40, 60) must match before (60, 159).
		for (int[] p : new int[][] { { 40, 60 }, { h / 2, 100 }, { h - 40, 250 } })
			assertColor(before.getPixel(p[1], h - 1 - p[0]), turned.getPixel(p[0], p[1]), 8);
		editor = done(editor, R.id.rdone);
		Bitmap file = BitmapFactory.decodeFile(editor.getIntent().getStringExtra("ImageUri"));
		// After the clockwise turn the photo's left half sits on top, so above the centre is LEFT
		// and below it is RIGHT.
		assertColor(LEFT, file.getPixel(file.getWidth() / 2, file.getHeight() / 2 - 40), 24);
		assertColor(RIGHT, file.getPixel(file.getWidth() / 2, file.getHeight() / 2 + 40), 24);

		editor = openEditor();
		before = shown(editor);
		editor.findViewById(R.id.flip).performClick();
		editor.findViewById(R.id.flip1).performClick();
		Bitmap mirrored = shown(editor);
		int w = before.getWidth();
		for (int[] p : new int[][] { { 30, 200 }, { w / 2 - 40, 300 }, { w - 60, 250 } })
			assertColor(before.getPixel(w - 1 - p[0], p[1]), mirrored.getPixel(p[0], p[1]), 8);
		editor = done(editor, R.id.fdone);
		assertColor(RIGHT, leftPixel(editor), 24);
	}

	@Test
	public void cropOneToOneReopensTheEditorOnASquare() throws Exception {
		// Mounts external storage itself, because this test builds the editor directly and not
		// through StartApp.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent open = new Intent().putExtra("ImageUri", photo().getPath());
		EditActivity editor = Robolectric.buildActivity(EditActivity.class, open).setup().get();
		editor.findViewById(R.id.crop).performClick();
		editor.findViewById(R.id.crop1).performClick();

		ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		CropImage crop = Robolectric.buildActivity(CropImage.class, request.intent).setup().get();
		// Hands the crop screen's own result code and intent back to the editor, as the system
		// does when an activity started for a result finishes.
		shadowOf(editor).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		Intent reopened = shadowOf(editor).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), reopened.getComponent().getClassName());
		Bitmap cropped = BitmapFactory.decodeFile(reopened.getStringExtra("ImageUri"));
		// A 1:1 crop of the 300x200 photo is expected to be 200 pixels square, the photo's shorter
		// side.
		assertEquals(200, cropped.getWidth());
		assertEquals(200, cropped.getHeight());
	}

	@Test
	public void saveGoesBackToTheMainScreen() throws Exception {
		EditActivity editor = openEditor();
		editor.findViewById(R.id.save).performClick();
		Intent main = shadowOf(editor).getNextStartedActivity();
		assertEquals(MasterActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(editor.getIntent().getStringExtra("ImageUri"), main.getStringExtra("ImageUri"));
		assertTrue(editor.isFinishing());
	}
}
