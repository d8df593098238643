/*
 * Runs the main editing screen: it loads the photo whose path arrives in the launching intent's
 * "ImageUri" extra, shows it under a PhotoSortrView, and lets the user add sticker images from six
 * categories through a grid. Each category button swaps the grid adapter and installs an item
 * listener that decodes the drawable at the same position in the matching array, so each adapter's
 * order must match its array. Edit and filter first render the composed layout into imageFile and
 * pass that path on; save copies imageFile to a counter-numbered file. Share is allowed only after
 * a successful save, which issaved tracks, and interstitial ads run after each sticker add and
 * each grid change.
 */
package com.welbezo.superpowerfx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welbezo.superpowerfx.controller.ImageEntity;
import com.welbezo.superpowerfx.controller.MultiTouchEntity;
import com.welbezo.superpowerfx.multitouch.photosorter.PhotoSortrView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MasterActivity extends Activity implements View.OnClickListener {




	public static final String TEMP_PHOTO_FILE_NAME1 = "super_power_1.jpg";
	/**
	 * Sticker entities shown by photoSorter; addImage appends one and reloads the whole list into
	 * the view, so stickers pile up for the activity's lifetime.
	 */
	public ArrayList<MultiTouchEntity> mImages = new ArrayList<MultiTouchEntity>();

	private Display display;
	private Point size;
	private int Dwidth, Dheight;

	ImageView obj, edit, filter, save, share, aura, comic, wig, power,weapon,
			image;
	private ImageView wing;
	GridView gv;
	LinearLayout main_btn, objects_lyt, object_layout,editgal, btn_lyt;
	RelativeLayout main_photo;
	private AdView adView;
	private LinearLayout adlayout;
	private Intent intent;
	GoogleAd gad;
	Bitmap src;
	
	String path;

	private PhotoSortrView photoSorter;
	/**
	 * Last sticker decoded by a grid click, handed straight to addImage.
	 */
	private Bitmap bitmap = null;
	/**
	 * Stream on the temp copy, opened in createAppDir and closed there once the loaded photo has
	 * been written.
	 */
	private FileOutputStream fos;
	private String PHOTO_FILE_NAME = "Super_Power";

	/**
	 * On mounted storage this ends up as the incoming photo's own path, and saveViewtoImage and
	 * saveImage overwrite that file with the rendered layout; edit, filter and share all use this
	 * path.
	 */
	private File imageSaveFile,imageFile;
	private Bitmap bit;
	/**
	 * True only after saveImage succeeds; obj, edit, filter and every category button reset it,
	 * and share refuses to send while it is false.
	 */
	boolean issaved;

	Animation sliderightAnim, slideleftAnim;

	/**
	 * Indexed by grid position while the aura category is active, so its order and length must
	 * match the thumbnails of the adapter set by adapterset(6).
	 */
	private Integer[] aura_list = { R.drawable.aura_1, R.drawable.aura_2,
			R.drawable.aura_3, R.drawable.aura_4, R.drawable.aura_5,
			R.drawable.aura_6, R.drawable.aura_7, R.drawable.aura_8,
			R.drawable.aura_9, R.drawable.aura_10, R.drawable.aura_11,
			R.drawable.aura_12, R.drawable.aura_13, R.drawable.aura_14,
			R.drawable.aura_15, R.drawable.aura_16, R.drawable.aura_17,
			R.drawable.aura_18, R.drawable.aura_19, R.drawable.aura_20,
			R.drawable.aura_21, R.drawable.aura_22, R.drawable.aura_23,
			R.drawable.aura_24, R.drawable.aura_25, R.drawable.aura_26,
			R.drawable.aura_27, R.drawable.aura_28, R.drawable.aura_29,
			R.drawable.aura_30 };

	private Integer[] comic_list = { R.drawable.comics_1, R.drawable.comics_2,
			R.drawable.comics_3, R.drawable.comics_4, R.drawable.comics_5,
			R.drawable.comics_6, R.drawable.comics_7, R.drawable.comics_8,
			R.drawable.comics_9, R.drawable.comics_10, R.drawable.comics_11,
			R.drawable.comics_12, R.drawable.comics_13, R.drawable.comics_14 };

	private Integer[] wig_list = { R.drawable.wig_1, R.drawable.wig_2,
			R.drawable.wig_3, R.drawable.wig_4, R.drawable.wig_5,
			R.drawable.wig_6, R.drawable.wig_7, R.drawable.wig_8,
			R.drawable.wig_9, R.drawable.wig_10, R.drawable.wig_11,
			R.drawable.wig_12, R.drawable.wig_13, R.drawable.wig_14,
			R.drawable.wig_15, R.drawable.wig_16, R.drawable.wig_17 };

	private Integer[] power_list = { R.drawable.power_1, R.drawable.power_2,
			R.drawable.power_3, R.drawable.power_4, R.drawable.power_5,
			R.drawable.power_6, R.drawable.power_7, R.drawable.power_8,
			R.drawable.power_9, R.drawable.power_10, R.drawable.power_11,
			R.drawable.power_12, R.drawable.power_13, R.drawable.power_14,
			R.drawable.power_15, R.drawable.power_16, R.drawable.power_17,
			R.drawable.power_18, R.drawable.power_19, R.drawable.power_20,
			R.drawable.power_21, R.drawable.power_22, R.drawable.power_23,
			R.drawable.power_24 };

	/**
	 * Left and right halves alternate, so an even grid position gives a left wing and the next odd
	 * one its matching right wing; WingAdapter must show 14 thumbnails in the same order.
	 */
	private Integer[] wings_list = { R.drawable.wing_1_l, R.drawable.wing_1_r,
			R.drawable.wing_2_l, R.drawable.wing_2_r, R.drawable.wing_3_l,
			R.drawable.wing_3_r, R.drawable.wing_4_l, R.drawable.wing_4_r,
			R.drawable.wing_5_l, R.drawable.wing_5_r, R.drawable.wing_6_l,
			R.drawable.wing_6_r, R.drawable.wing_7_l, R.drawable.wing_7_r, };
	
	private Integer[] weapon_list = { R.drawable.weapon_1,
			R.drawable.weapon_2, R.drawable.weapon_3, R.drawable.weapon_4,
			R.drawable.weapon_5, R.drawable.weapon_6, R.drawable.weapon_7,
			R.drawable.weapon_8, R.drawable.weapon_9, R.drawable.weapon_10,
			R.drawable.weapon_11, R.drawable.weapon_12, R.drawable.weapon_13,
			R.drawable.weapon_14, R.drawable.weapon_15, R.drawable.weapon_16,
			R.drawable.weapon_17, R.drawable.weapon_18, R.drawable.weapon_19,
			R.drawable.weapon_20, R.drawable.weapon_21, R.drawable.weapon_22,
			R.drawable.weapon_23 };


	/**
	 * Starts at 1 so the first obj click is odd and opens the object panel; each click increments
	 * it, alternating open and close.
	 */
	private int objClickCount = 1;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		issaved = false;

		// Preloaded here so an ad is ready for the first sticker add or grid change.
		gad = new GoogleAd(getApplicationContext());
		gad.loadInterstitial();

		// Setting the banner ad

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adlayout = (LinearLayout) findViewById(R.id.banAd);
		adlayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Defining width and height of buttons relative to screen resolution.
		int btn_wid = width * 96 / 800;
		// Sizes scale against an 800-pixel reference with truncating integer division: on a
		// 1080x1920 screen main buttons get 1080*96/800 = 129 px by 1920*80/800 = 192 px, and
		// category buttons 1080*90/800 = 121 px wide.
		int btn_hei = height * 80 / 800;

		int s_wid = width * 90 / 800;
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(btn_wid,
				btn_hei);
		// Weight 1 on every button in a row shares any leftover space evenly among them.
		lp.weight = 1;
		
		LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(s_wid,
				btn_hei);
		slp.weight = 1;
		
		// for objects layout
		LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(width,
				btn_hei);
		
		RelativeLayout.LayoutParams sblp = new RelativeLayout.LayoutParams(width,
				btn_hei);
		// Keeps the main button bar full width, one button tall and directly above the banner ad
		// container.
		sblp.addRule(RelativeLayout.ABOVE, R.id.banAd);

		objects_lyt = (LinearLayout) findViewById(R.id.objects);
		objects_lyt.setLayoutParams(blp);
		
		main_btn = (LinearLayout) findViewById(R.id.main_btn);
		main_btn.setLayoutParams(sblp);

		obj = (ImageView) findViewById(R.id.obj);
		edit = (ImageView) findViewById(R.id.edit);
		filter = (ImageView) findViewById(R.id.filter);
		save = (ImageView) findViewById(R.id.save);
		share = (ImageView) findViewById(R.id.share);
		// Setting the width and height of main buttons.
		obj.setLayoutParams(lp);
		edit.setLayoutParams(lp);
		filter.setLayoutParams(lp);
		save.setLayoutParams(lp);
		share.setLayoutParams(lp);
		
		aura = (ImageView) findViewById(R.id.aura);
		comic = (ImageView) findViewById(R.id.comic);
		wig = (ImageView) findViewById(R.id.wig);
		power = (ImageView) findViewById(R.id.power);
		weapon = (ImageView) findViewById(R.id.weapon);
		wing = (ImageView) findViewById(R.id.wing);
		
		aura.setLayoutParams(slp);
		comic.setLayoutParams(slp);
		wig.setLayoutParams(slp);
		power.setLayoutParams(slp);
		weapon.setLayoutParams(slp);
		wing.setLayoutParams(slp);

		// Must be found before createAppDir runs below, since that method puts the loaded photo
		// into this view.
		image = (ImageView) findViewById(R.id.image);


		object_layout = (LinearLayout) findViewById(R.id.object_layout);
		

		main_photo = (RelativeLayout) findViewById(R.id.mainPhoto);

		gv = (GridView) findViewById(R.id.grid_view);

		photoSorter = (PhotoSortrView) findViewById(R.id.photoSorter);
		photoSorter.setVisibility(View.VISIBLE);
		
		editgal = (LinearLayout) findViewById(R.id.editgal);

		// All buttons share one listener; onClick tells them apart by comparing the view against
		// these fields.
		obj.setOnClickListener(this);
		edit.setOnClickListener(this);
		filter.setOnClickListener(this);
		save.setOnClickListener(this);
		share.setOnClickListener(this);
		aura.setOnClickListener(this);
		comic.setOnClickListener(this);
		wig.setOnClickListener(this);
		wing.setOnClickListener(this);
		power.setOnClickListener(this);
		weapon.setOnClickListener(this);
		image.setOnClickListener(this);
		


		@SuppressWarnings("unused")
		GestureDetector detector = new GestureDetector(this,
				new GestureListener());
		
		// Creating directory on sdcard where photo will be saved.
		createAppDir();
		
		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();

		size = new Point();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// getSize exists from API 13 on, so older devices fall back to the deprecated getWidth.
		if (currentapiVersion > android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			display.getSize(size);
			Dwidth = size.x;
			Dheight = size.y;
		} else {
			Dwidth = display.getWidth();
			display.getHeight();
		}
		
		@SuppressWarnings("unused")
		GestureDetector detect = new GestureDetector(this,
				new GestureListener());

	}

	// Method for generating image file.
	public Bitmap createSingleImageFromMultipleImages(Bitmap firstImage,
			Bitmap secondImage) {

		// The result takes firstImage's size and config; secondImage is drawn over it at the
		// origin, so any part beyond firstImage's bounds is clipped.
		Bitmap result = Bitmap.createBitmap(firstImage.getWidth(),
				firstImage.getHeight(), firstImage.getConfig());
		result.compress(Bitmap.CompressFormat.JPEG, 40, fos);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(firstImage, 0f, 0f, null);
		canvas.drawBitmap(secondImage, 0f, 0f, null);
		return result;
	}

	/**
	 * Creates <external storage>/<app_name>/temp, then on mounted storage loads the photo named by
	 * the intent's "ImageUri" extra, writes a JPEG copy at quality 50 into the temp folder and
	 * shows the photo in image; the launching intent must carry that extra.
	 */
	private void createAppDir() {
		
		String root = Environment.getExternalStorageDirectory().toString();
		File sdCardDirectory = new File(root + "/" + getString(R.string.app_name)
				+ "/temp");
		// mkdirs also creates the app folder; its false result when the folders already exist is
		// ignored.
		sdCardDirectory.mkdirs();

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {

			imageFile = new File(root + "/" + getString(R.string.app_name)
					+ "/temp/", "TEMP_PHOTO_FILE_NAME1");
			fos = null; 
					
			// If the temp file cannot be opened the trace is logged and fos stays null, so the
			// copy below is skipped but the photo is still shown.
			try { 
				fos = new FileOutputStream(imageFile);
			} catch (FileNotFoundException e) { 
				
				e.printStackTrace();
			}

			
			// imageFile is reassigned from the temp copy to the incoming photo, so later renders
			// write to that path.
			imageFile=new File(getIntent().getExtras().getString("ImageUri"));
			bit = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			if (fos != null) {
				bit.compress(Bitmap.CompressFormat.JPEG, 50, fos);
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
				image.setImageBitmap(bit);
			
		} else {

			// Without mounted storage no photo is loaded and imageFile points into internal
			// storage.
			imageFile = new File(getFilesDir(), "TEMP_PHOTO_FILE_NAME1");
		}

	}

	/**
	 * Renders main_photo, the photo with its stickers, through the drawing cache into imageFile as
	 * JPEG quality 50, so the next activity reads the current composition.
	 */
	protected void saveViewtoImage() {
		
		int wt = main_photo.getMeasuredWidth();
		int ht = main_photo.getMeasuredHeight();
		// Lays the view out at its measured size from the origin so the cache bitmap matches what
		// is on screen.
		main_photo.layout(0, 0, wt, ht);
		
		main_photo.setDrawingCacheEnabled(true);
		Bitmap bitmapImage = main_photo.getDrawingCache();
		// Write failures are only logged; callers still pass imageFile's path on.
		try {

			FileOutputStream out = new FileOutputStream(imageFile);
			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// For adding PNG objects on main image.
	private void addImage(Bitmap bitmap) {

		// The whole list is reloaded into photoSorter after each add, then invalidate forces a
		// redraw with the new sticker.
		mImages.add(new ImageEntity(bitmap));
		photoSorter.loadImages(this, mImages);
		photoSorter.invalidate();
		
		// Reset button of obj. button.

		obj.setBackgroundResource(R.drawable.btn_obj);

		// Displaying ads.

		gad.loadInterstitial();
		// Loading before displaying requests a fresh ad for the next call as well.
		gad.displayInterstitial();

	}

	// For sharing the photo with other users.
	public void shareImage() {
		// Sends imageFile, the rendered JPEG, through a system chooser rather than the numbered
		// copy saveImage makes.
		if (Uri.fromFile(imageFile) != null) {
			Uri myUri = Uri.fromFile(imageFile);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, myUri);
			startActivity(Intent.createChooser(intent, "Share image using"));
		}
	}

	// Adapter for grid view on main screen.
	public void adapterset(int adapterType) {

		// Type codes: 1 comic, 2 weapon, 3 wig, 4 wing, 5 power, 6 face, which the aura button
		// uses; any other value keeps the current adapter but still shows the ad.
		if (adapterType == 1)
			gv.setAdapter(new ComicAdapter(getApplicationContext()));
		else if (adapterType == 2)
			gv.setAdapter(new WeaponAdapter(getApplicationContext()));
		else if (adapterType == 3)
			gv.setAdapter(new WigAdapter(getApplicationContext()));
		else if (adapterType == 4)
			gv.setAdapter(new WingAdapter(getApplicationContext()));
		else if (adapterType == 5)
			gv.setAdapter(new PowerAdapter(getApplicationContext()));
		else if (adapterType == 6)
			gv.setAdapter(new FaceAdapter(getApplicationContext()));


		gad.loadInterstitial();
		gad.displayInterstitial();
	}

	@Override
	public void onClick(View v) {
		
		// If obj. button is clicked.
		if (v == obj) {
			// Adding stickers changes the picture, so a previous save no longer allows sharing.
			issaved = false;
			
			obj.setBackgroundResource(R.drawable.btn_obj_hover);


			// Odd counts open the panel and leave the hover background; even counts restore the
			// plain background and hide it, so clicks 1, 2, 3 give open, close, open.
			if (objClickCount % 2 == 1) {
				if (object_layout.getVisibility() == View.GONE)
					object_layout.setVisibility(View.VISIBLE);			
			}

			if (objClickCount % 2 == 0) {

				obj.setBackgroundResource(R.drawable.btn_obj);
				if (object_layout.getVisibility() == View.VISIBLE)

					object_layout.setVisibility(View.GONE);
			}

			objClickCount++;
		}
		
		
		// If edit option is selected.
		if (v == edit) {
			issaved = false;
			obj.setBackgroundResource(R.drawable.btn_obj);
			// Rendering first makes EditActivity receive the current composition in imageFile.
			saveViewtoImage();
			Intent i = new Intent(getApplicationContext(), EditActivity.class);
			i.putExtra("ImageUri", imageFile.getAbsolutePath());
			startActivity(i);

		}
		
		// If filter option is selected.
		if (v == filter) {
			issaved = false;
			obj.setBackgroundResource(R.drawable.btn_obj);
			object_layout.setVisibility(View.GONE);			
			// Same render-then-pass order as edit, here for FilterActivity.
			saveViewtoImage();
			intent = new Intent(MasterActivity.this, FilterActivity.class);
			intent.putExtra("ImageUri", imageFile.getAbsolutePath());
			startActivity(intent);
			
		}
		
		// If save option is selected.
		if (v == save) {
			
			obj.setBackgroundResource(R.drawable.btn_obj);
			// Stores the save result, so a failed copy still blocks share.
			issaved = saveImage();
			object_layout.setVisibility(View.GONE);			

		}
		
		// If share option is selected.
		if (v == share) {
			
			obj.setBackgroundResource(R.drawable.btn_obj);
			
			if(issaved)
				shareImage();
			else
				Toast.makeText(getApplicationContext(), "Save Your Work First", Toast.LENGTH_SHORT).show();
			object_layout.setVisibility(View.GONE);			

		}
		
		// If aura option is selected.
		if (v == aura) {
			issaved = false;
			// Aura shows the adapter for type 6 while item clicks index aura_list, so both must
			// list the same 30 items in order.
			adapterset(6);
		
			// The listener is replaced on each category pick, so a grid click always maps into the
			// list of the last category chosen.
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							aura_list[position]);
					

					addImage(bitmap);
					object_layout.setVisibility(View.GONE);							
				}
			});
		}
		
		
		// If powers option is selected.
		if (v == power) {
			issaved = false;
			
			adapterset(5);
		
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							power_list[position]);
					addImage(bitmap);
					object_layout.setVisibility(View.GONE);						
				}
			});
		}
		
		// If wings option is selected.
		if (v == wing) {
			issaved = false;
			
			adapterset(4);
		
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Each click adds one wing half; a full pair needs two clicks on adjacent
					// positions.
					bitmap = BitmapFactory.decodeResource(getResources(),
							wings_list[position]);
					addImage(bitmap);
					object_layout.setVisibility(View.GONE);					
				}
			});
		}
		
		// If wig option is selected.
		if (v == wig) {
			issaved = false;
			adapterset(3);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							wig_list[position]);
					addImage(bitmap);
					object_layout.setVisibility(View.GONE);	
				}
			});
		}

		// If weapons option is selected.
		if (v == weapon) {
			issaved = false;
			
			adapterset(2);
		
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					bitmap = BitmapFactory.decodeResource(getResources(),										
							weapon_list[position]);

					addImage(bitmap);
					object_layout.setVisibility(View.GONE);					
				}
			});
		}
		
		// If comics option is selected.
		if (v == comic) {
			issaved = false;
			
			adapterset(1);
		
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							comic_list[position]);
					addImage(bitmap);	
					object_layout.setVisibility(View.GONE);					
				}
			});
		}
		
	}

	/**
	 * Captures the composed view and copies it to a numbered file in the app's public folder, then
	 * asks the media scanner to index it. Returns false, after saying so, when the copy fails.
	 */
	protected boolean saveImage() {
		
		// Saving image as multiple image file where each image displays the 
		// number of photo edited.
		
		int wt = main_photo.getMeasuredWidth();
		int ht = main_photo.getMeasuredHeight();
		main_photo.layout(0, 0, wt, ht);
		
		main_photo.setDrawingCacheEnabled(true);
		Bitmap bitmapImage = main_photo.getDrawingCache();
		try {

			FileOutputStream out = new FileOutputStream(imageFile);
			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The counter lives in the default preferences under "count", starting at 0 and
		// incremented before use, so the first save writes Super_Power1.png; commit writes it
		// synchronously, and every call increments it even when the copy below fails.
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int counter = sharedPreferences.getInt("count", 0);
		// save the value of count for the next run of the application
		// save it in the SharedPreferences
		SharedPreferences.Editor editor = sharedPreferences.edit();
		counter++;
		editor.putInt("count", counter);
		editor.commit();	

		String root = Environment.getExternalStorageDirectory().toString();
		File sdCardDirectory = new File(root + "/" + getString(R.string.app_name));
		sdCardDirectory.mkdir();

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {

			// For example counter 3 gives <external storage>/<app_name>/Super_Power3.png.
			imageSaveFile = new File(root + "/" + getString(R.string.app_name)
					+ "/" + PHOTO_FILE_NAME + counter + ".png");
			try {
				// Opening and closing a stream creates the file empty, or truncates one that
				// exists, before the copy.
				new FileOutputStream(imageSaveFile).close();
			} catch (IOException e) {

				e.printStackTrace();
			}
		} else {

			// Without mounted storage the name has no counter, so each save replaces the previous
			// one.
			imageSaveFile = new File(getFilesDir(), PHOTO_FILE_NAME);
		}

		try {
			copyFile(imageFile, imageSaveFile);
		} catch (IOException e) {
			e.printStackTrace();
			main_photo.setDrawingCacheEnabled(false);
			Toast.makeText(this, "Not saved : " + e.getMessage(), Toast.LENGTH_SHORT).show();
			return false;
		}

		main_photo.setDrawingCacheEnabled(false);

		// The message shows the storage root, not the file's full path.
		Toast.makeText(this, "Save to : " + root, Toast.LENGTH_SHORT).show();

		try {

			// Asks the media scanner to index the new file so gallery apps list it; the callback
			// does nothing and any exception is only logged without changing the true result.
			MediaScannerConnection.scanFile(getApplicationContext(),
					new String[] { imageSaveFile.getAbsolutePath() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						@Override
						public void onScanCompleted(String path, Uri uri) {
						}
					});

		} catch (Exception e) {
			Log.i("inCathc Block", "Hello welcome in catch blocke");
			System.out.println("error is==" + e);
		}

		return true;
	}
	
	// Copy file from one picture to other.
	public void copyFile(File src, File dst) throws IOException {
		// The input stream opened here is closed by copyStream.
		copyStream(new FileInputStream(src), dst);
	}

	/**
	 * Copies in 1024-byte chunks until read reports end of stream; the finally block closes both
	 * streams even when a write fails, and if dst cannot be opened out stays null and only the
	 * input is closed.
	 */
	static void copyStream(InputStream in, File dst) throws IOException {
		OutputStream out = null;
		try {
			out = new FileOutputStream(dst);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
			if (out != null)
				out.close();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	

	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Reports every double tap as handled without taking any other action.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}
	}
}
