package com.welbezo.superpowerfx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here: mvn -q test -Dtest=StartApp -Dphoto=PICTURE.
 * It does the host's part: mounts external storage, clicks the launcher's button, answers the
 * gallery's pick with the picture, starts the MasterActivity the launcher asked for and writes a
 * PNG of the main screen into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void run() throws Exception {
		View screen = start(new File(System.getProperty("photo"))).getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File png = new File("target/main-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen: " + png);
	}

	static MasterActivity start(File photo) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		launcher.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(launcher).getNextStartedActivity();
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		return Robolectric.buildActivity(MasterActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
	}
}
