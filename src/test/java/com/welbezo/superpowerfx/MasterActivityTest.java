/*
 * Drives the launcher and main screen through StartApp and checks the results by pixels, toasts
 * and started intents. Shared helpers build a two-colour photo, compare colours per channel,
 * render views to bitmaps and simulate panel taps and multi-finger touches; EditActivityTest
 * reuses several of them.
 */
package com.welbezo.superpowerfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MasterActivityTest {

	/**
	 * The strong red and strong blue make either half easy to tell apart after filters or a
	 * rotation; green 80 is the same in both.
	 */
	static final int LEFT = Color.rgb(200, 80, 40), RIGHT = Color.rgb(40, 80, 200);

	// A 300x200 picture: its left half LEFT, its right half RIGHT.
	static File photo() throws IOException {
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(LEFT);
		Paint paint = new Paint();
		paint.setColor(RIGHT);
		// Paints only the right half, x from 150 to 300, over a bitmap already filled with LEFT.
		new Canvas(picture).drawRect(150, 0, 300, 200, paint);
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static void assertColor(int expected, int actual, int tolerance) {
		String both = Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual);
		// Alpha is ignored; each of red, green and blue may differ by at most tolerance, and the
		// failure message shows both colours in hex.
		assertTrue(both, Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
				&& Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
	}

	static Bitmap shot(View view) {
		// The view must already be laid out, since its width and height set the bitmap's size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static int centreColour(int drawable) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)
				.getPixel(60, 60);
	}

	// Opens the objects panel (its button goes by click parity), picks a category and taps the
	// thumbnail at position.
	static void addOverlay(MasterActivity main, int category, int position) {
		// Loops instead of clicking once, so a panel left open by an earlier call is not closed
		// again.
		while (main.findViewById(R.id.object_layout).getVisibility() != View.VISIBLE)
			main.findViewById(R.id.obj).performClick();
		main.findViewById(category).performClick();
		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		// Passes the adapter's own view for that position, as the grid does for a real tap.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	static void touch(View view, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Pointer ids run 0..n-1 in the order given; dispatchTouchEvent sends the event along the
		// normal path to the view's onTouchEvent.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void pickedPhotoOpensTheMainScreenOnACopy() throws Exception {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		launcher.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		assertEquals("image/*", pick.getType());
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(launcher).getNextStartedActivity());

		File photo = photo();
		MasterActivity main = StartApp.start(photo);
		File copy = new File(main.getIntent().getStringExtra("ImageUri"));
		assertEquals(new File(Environment.getExternalStorageDirectory(),
				main.getString(R.string.app_name) + "/temp/" + MasterActivity.TEMP_PHOTO_FILE_NAME1), copy);
		Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.image)).getDrawable()).getBitmap();
		// x = 10 and x = 290 lie well inside the left and right halves.
		assertEquals(LEFT, shown.getPixel(10, 100));
		assertEquals(RIGHT, shown.getPixel(290, 100));

		// The main screen also writes a temp file beside the copy; when that can't be opened it
		// still opens on the photo.
		File temp = new File(copy.getParentFile(), "TEMP_PHOTO_FILE_NAME1");
		// delete succeeding also shows that the first start wrote this file, and a directory of
		// the same name then makes it impossible to open for writing.
		assertTrue(temp.delete() && temp.mkdir());
		main = StartApp.start(photo);
		shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.image)).getDrawable()).getBitmap();
		assertEquals(LEFT, shown.getPixel(10, 100));
	}

	@Test
	public void objButtonOpensAndClosesThePanel() throws Exception {
		MasterActivity main = StartApp.start(photo());
		View panel = main.findViewById(R.id.object_layout);
		main.findViewById(R.id.obj).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		main.findViewById(R.id.obj).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void eachCategoryFillsTheGridAndItsThumbnailsAddOverlays() throws Exception {
		MasterActivity main = StartApp.start(photo());
		View sorter = main.findViewById(R.id.photoSorter);
		// Columns: category button, thumbnail count, drawable of the first thumbnail, drawable of
		// the last.
		int[][] categories = {
				{ R.id.aura, 30, R.drawable.aura_1, R.drawable.aura_30 },
				{ R.id.comic, 14, R.drawable.comics_1, R.drawable.comics_14 },
				{ R.id.wig, 17, R.drawable.wig_1, R.drawable.wig_17 },
				{ R.id.power, 24, R.drawable.power_1, R.drawable.power_24 },
				{ R.id.weapon, 23, R.drawable.weapon_1, R.drawable.weapon_23 },
				{ R.id.wing, 14, R.drawable.wing_1_l, R.drawable.wing_7_r } };
		int added = 0;
		for (int[] category : categories) {
			for (int end = 0; end < 2; end++) {
				// end 0 taps position 0 and end 1 taps the last position; for aura that is 0, then
				// 29.
				addOverlay(main, category[0], end * (category[1] - 1));
				assertEquals(category[1], ((GridView) main.findViewById(R.id.grid_view)).getAdapter().getCount());
				// Overlays pile up across categories, so the count ends at 12 after six categories
				// with two taps each.
				assertEquals(++added, main.mImages.size());
				// The newest overlay is drawn last and is placed at the sorter's centre, so it
				// covers that pixel.
				assertColor(centreColour(category[2 + end]),
						shot(sorter).getPixel(sorter.getWidth() / 2, sorter.getHeight() / 2), 2);
			}
		}
	}

	@Test
	public void overlayDragsWithOneFingerAndGrowsWithTwo() throws Exception {
		MasterActivity main = StartApp.start(photo());
		addOverlay(main, R.id.aura, 0);
		int aura = centreColour(R.drawable.aura_1);
		View sorter = main.findViewById(R.id.photoSorter);
		float x = sorter.getWidth() / 2, y = sorter.getHeight() / 2;

		touch(sorter, MotionEvent.ACTION_DOWN, x, y);
		touch(sorter, MotionEvent.ACTION_MOVE, x + 80, y);
		touch(sorter, MotionEvent.ACTION_UP, x + 80, y);
		// After the one-finger drag the centre is clear of the aura, 80 to the right shows it, and
		// 90 below that is still outside it.
		assertNotEquals(aura, shot(sorter).getPixel((int) x, (int) y));
		assertColor(aura, shot(sorter).getPixel((int) x + 80, (int) y), 2);
		assertNotEquals(aura, shot(sorter).getPixel((int) x + 80, (int) y + 90));

		// A POINTER_DOWN action with pointer index 1 packed into the action's index bits.
		int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// x + 60 is inside the moved overlay, 20 left of its centre, so this press selects it
		// again.
		touch(sorter, MotionEvent.ACTION_DOWN, x + 60, y);
		touch(sorter, second, x + 60, y, x + 100, y);
		// The midpoint stays at x + 80 while the gap between the fingers grows from 40 to 80, so
		// the overlay scales by 2 with no turn and now reaches y + 90.
		touch(sorter, MotionEvent.ACTION_MOVE, x + 40, y, x + 120, y);
		assertColor(aura, shot(sorter).getPixel((int) x + 80, (int) y + 90), 2);
	}

	@Test
	public void saveWritesNumberedPicturesWithTheOverlays() throws Exception {
		MasterActivity main = StartApp.start(photo());
		addOverlay(main, R.id.power, 0);
		main.findViewById(R.id.save).performClick();
		String root = Environment.getExternalStorageDirectory().toString();
		// The toast names the storage root, not the app folder the file goes into.
		assertEquals("Save to : " + root, ShadowToast.getTextOfLatestToast());
		File folder = new File(root, main.getString(R.string.app_name));
		Bitmap saved = BitmapFactory.decodeFile(new File(folder, "Super_Power1.png").getPath());
		View photo = main.findViewById(R.id.mainPhoto);
		// The centre of mainPhoto is where the overlay was placed, so the saved picture must show
		// power_1's colour there.
		assertColor(centreColour(R.drawable.power_1), saved.getPixel(photo.getWidth() / 2, photo.getHeight() / 2), 24);

		StartApp.start(photo()).findViewById(R.id.save).performClick();
		// A new main screen's save is expected to take the next number once Super_Power1.png
		// exists.
		assertTrue(new File(folder, "Super_Power2.png").isFile());
	}

	@Test
	public void shareNeedsASaveFirst() throws Exception {
		MasterActivity main = StartApp.start(photo());
		main.findViewById(R.id.share).performClick();
		assertEquals("Save Your Work First", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// A save whose copy fails says so and leaves nothing to share.
		File folder = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
		// A directory named like the first save's target makes that save fail.
		new File(folder, "Super_Power1.png").mkdirs();
		main.findViewById(R.id.save).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not saved"));
		main.findViewById(R.id.share).performClick();
		assertEquals("Save Your Work First", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// A further save is expected to succeed, and share then wraps an ACTION_SEND in a chooser.
		main.findViewById(R.id.save).performClick();
		main.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		assertTrue(new File(stream.getPath()).isFile());
	}

	@Test
	public void editGetsTheComposedPicture() throws Exception {
		MasterActivity main = StartApp.start(photo());
		addOverlay(main, R.id.wig, 0);
		main.findViewById(R.id.edit).performClick();
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		Bitmap composed = BitmapFactory.decodeFile(edit.getStringExtra("ImageUri"));
		// The wig must appear at the centre of the file Edit receives, so Edit must pass the
		// composed view and not the bare photo.
		assertColor(centreColour(R.drawable.wig_1), composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2), 24);
	}

	@Test
	public void filterGrayscaleSavesAGrayPicture() throws Exception {
		MasterActivity main = StartApp.start(photo());
		main.findViewById(R.id.filter).performClick();
		FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		filter.findViewById(R.id.grayscale).performClick();
		filter.findViewById(R.id.save).performClick();

		Intent back = shadowOf(filter).getNextStartedActivity();
		assertEquals(MasterActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(filter.isFinishing());
		Bitmap saved = BitmapFactory.decodeFile(back.getStringExtra("ImageUri"));
		int pixel = saved.getPixel(saved.getWidth() / 2 - 40, saved.getHeight() / 2);
		// Grayscale here means all three channels are equal within 1.
		assertColor(Color.rgb(Color.red(pixel), Color.red(pixel), Color.red(pixel)), pixel, 1);
		// Rules out a black or white capture: a LEFT pixel (200, 80, 40) at saturation 0 comes to
		// about 0.213 × 200 + 0.715 × 80 + 0.072 × 40 ≈ 103.
		assertTrue(Color.red(pixel) > 40 && Color.red(pixel) < 200);
	}
}
