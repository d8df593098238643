/*
 * Shows one picture for editing and lets the user pick one tool at a time from a row of buttons.
 * Each choice becomes a color filter on the image view, a rotated or flipped bitmap, or a call to
 * an external crop screen. onCreate sizes the views from the screen size and loads the picture
 * named by the "ImageUri" extra through createAppDir; onClick then switches panels and attaches
 * slider listeners. Edits exist only on screen until a done or save button captures the image area
 * into imageFile with saveViewtoImage. Done and crop results then restart this activity on that
 * file, while save hands the file to MasterActivity.
 */
package com.welbezo.superpowerfx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every clickable view registers this activity as its listener, so all tool behaviour runs through
 * onClick, which tells the views apart by reference comparison.
 */
public class EditActivity extends Activity implements View.OnClickListener{

	LinearLayout contrast_layout,rotate_layout,brightness_layout,crop_layout,temp_layout,flip_layout,color_layout;
	private LinearLayout adlayout;
	ImageView contrast,rotate,crop,brightness,color,temperature,flip;
	ImageView crop1,crop2,cropa4,customcrop;
	ImageView done,save,coldone,condone,bdone,fdone,rdone,temdone;
	ImageView image;
	ImageView rotate1,rotate2,flip1,flip2;
	RelativeLayout imgLyt;
	SeekBar seektemperature,seekbrightness,seekcontrast,seekcolor,seekblur;
	/**
	 * Angles used by rotate1 and rotate2, kept apart and starting at 0; each press rotates the
	 * unchanged `bitmap` by its own running total, so turning one way never offsets the other.
	 */
	private float degree,degree1;
	/**
	 * Mutable copy decoded from imageFile; flips replace it, while rotations and the sliders leave
	 * it as it is and change only what the image view shows.
	 */
	Bitmap bitmap;
	/**
	 * Selectors for flip(); any other value makes flip return null.
	 */
	public static final int FLIP_VERTICAL = 1;
    public static final int FLIP_HORIZONTAL = 2;
    String path;
    /**
     * After createAppDir runs, this is the path the editor opened; saveViewtoImage writes over it
     * and every restart and crop passes it on.
     */
    private File imageFile;
    /**
     * Only result code handled in onActivityResult; other request codes are ignored.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 1;
    private LinearLayout editgal;
    private AdView adView;
	GoogleAd gad;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);
		
		// The interstitial is requested here so it has time to load before a save or done press
		// tries to show it.
		gad = new GoogleAd(getApplicationContext());
		gad.loadInterstitial();
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adlayout = (LinearLayout)findViewById(R.id.bAd);
		adlayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Sizes scale from a 480x800 reference screen with integer division, which truncates; on
		// 1080x1920, t_hei is 192, btn_wid 202, done_wid 90, done_hei 96 and marginleft 22.
		int t_hei = (80*height)/800;
		int btn_wid = (90*width)/480;
		int done_wid = (40*width)/480;
		int done_hei = (40*height)/800;
		int marginleft = (10*width)/480;
		editgal = (LinearLayout)findViewById(R.id.editgal);
		// The tool bar spans the full screen width at the scaled bar height.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,t_hei);
		editgal.setLayoutParams(lp);
		LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(btn_wid,t_hei);
		RelativeLayout.LayoutParams croplp = new RelativeLayout.LayoutParams(width,t_hei);
		// This single params object is shared by all seven tool panels, so each one sits above
		// scrollView1 at full width, and changing it changes all of them.
		croplp.addRule(RelativeLayout.ABOVE, R.id.scrollView1);
		LinearLayout.LayoutParams secondlp = new LinearLayout.LayoutParams(btn_wid,t_hei);
		// Shared by every done button, so they all get the same size and left margin.
		LinearLayout.LayoutParams donelp = new LinearLayout.LayoutParams(done_wid,done_hei);
		donelp.setMargins(marginleft, 0, 0, 0);
		

		save = (ImageView) findViewById(R.id.save);
		save.setOnClickListener(this);
		
		done = (ImageView) findViewById(R.id.cdone);
		done.setOnClickListener(this);
		 done.setLayoutParams(donelp);
	
		bdone = (ImageView) findViewById(R.id.bdone);
		bdone.setOnClickListener(this);
		 bdone.setLayoutParams(donelp);
	
		coldone = (ImageView) findViewById(R.id.coldone);
		coldone.setOnClickListener(this);
		 coldone.setLayoutParams(donelp);
	
		condone = (ImageView) findViewById(R.id.condone);
		condone.setOnClickListener(this);
		 condone.setLayoutParams(donelp);
	
		fdone = (ImageView) findViewById(R.id.fdone);
		fdone.setOnClickListener(this);
		 fdone.setLayoutParams(donelp);
	
		rdone = (ImageView) findViewById(R.id.rdone);
		rdone.setOnClickListener(this);
		 rdone.setLayoutParams(donelp);
	
		temdone = (ImageView) findViewById(R.id.temdone);
		temdone.setOnClickListener(this);
		 temdone.setLayoutParams(donelp);
	
		image = (ImageView) findViewById(R.id.image);
		
		imgLyt = (RelativeLayout) findViewById(R.id.imgLyt);

		
		
		crop = (ImageView) findViewById(R.id.crop);
		crop.setOnClickListener(this);
		customcrop = (ImageView) findViewById(R.id.customcrop);
		customcrop.setOnClickListener(this);
		customcrop.setLayoutParams(secondlp);
		cropa4 = (ImageView) findViewById(R.id.a4);
		cropa4.setOnClickListener(this);
		cropa4.setLayoutParams(secondlp);
		crop1 = (ImageView) findViewById(R.id.crop1);
		crop1.setOnClickListener(this);
		crop1.setLayoutParams(secondlp);
		crop2 = (ImageView) findViewById(R.id.crop2);
		crop2.setOnClickListener(this);
		crop2.setLayoutParams(secondlp);
		
		
		brightness = (ImageView) findViewById(R.id.brightness);
		brightness.setOnClickListener(this);
		contrast = (ImageView) findViewById(R.id.contrast);
		contrast.setOnClickListener(this);
		color = (ImageView) findViewById(R.id.color);
		color.setOnClickListener(this);
		temperature = (ImageView) findViewById(R.id.temp);
		temperature.setOnClickListener(this);
		rotate = (ImageView) findViewById(R.id.rotate);
		rotate.setOnClickListener(this);
		rotate1 = (ImageView) findViewById(R.id.rotate1);
		rotate1.setOnClickListener(this);
		rotate1.setLayoutParams(secondlp);
		rotate2 = (ImageView) findViewById(R.id.rotate2);
		rotate2.setOnClickListener(this);
		rotate2.setLayoutParams(secondlp);
		flip = (ImageView) findViewById(R.id.flip);
		flip.setOnClickListener(this);
		flip1 = (ImageView) findViewById(R.id.flip1);
		flip1.setOnClickListener(this);
		flip1.setLayoutParams(secondlp);
		flip2 = (ImageView) findViewById(R.id.flip2);
		flip2.setOnClickListener(this);
		flip2.setLayoutParams(secondlp);
		
		
		crop.setLayoutParams(btnlp);
		brightness.setLayoutParams(btnlp);
		contrast.setLayoutParams(btnlp);
		color.setLayoutParams(btnlp);
		temperature.setLayoutParams(btnlp);
		rotate.setLayoutParams(btnlp);
		flip.setLayoutParams(btnlp);
		save.setLayoutParams(btnlp);
		
		seekbrightness = (SeekBar)findViewById(R.id.brightseek);
		seekcolor = (SeekBar)findViewById(R.id.colorseek);
		seekcontrast = (SeekBar)findViewById(R.id.contrastseek);
		seektemperature = (SeekBar)findViewById(R.id.tempseek);
		
		crop_layout = (LinearLayout)findViewById(R.id.crop_layout);
		crop_layout.setLayoutParams(croplp);
		temp_layout = (LinearLayout)findViewById(R.id.temp_layout);
		temp_layout.setLayoutParams(croplp);
		rotate_layout = (LinearLayout)findViewById(R.id.rotate_layout);
		rotate_layout.setLayoutParams(croplp);
		brightness_layout = (LinearLayout)findViewById(R.id.brightness_layout);
		brightness_layout.setLayoutParams(croplp);
		contrast_layout = (LinearLayout)findViewById(R.id.contrast_layout);
		contrast_layout.setLayoutParams(croplp);
		flip_layout = (LinearLayout)findViewById(R.id.flip_layout);
		flip_layout.setLayoutParams(croplp);
		color_layout = (LinearLayout)findViewById(R.id.color_layout);
		color_layout.setLayoutParams(croplp);
		
		
		// This has to run after `image` is looked up, because it puts the decoded bitmap straight
		// into that view.
		createAppDir();
	}
	private void createAppDir() {

		// The temp folder is built under external storage, named from the app_name string; mkdirs
		// does nothing when the folder already exists.
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/"+getString(R.string.app_name)+"/temp");    

		myDir.mkdirs();

		String state = Environment.getExternalStorageState();
		// The picture is only loaded when external storage is mounted; otherwise `bitmap` stays
		// null and the image view keeps whatever the layout gives it.
		if( Environment.MEDIA_MOUNTED.equals(state) ) {
			// create an empty temp file in the app directory
			imageFile = new File((root + "/"+getString(R.string.app_name)+"/temp/"),"TEMP_PHOTO_FILE_NAME1");

			try {
				// Opening and closing a stream leaves an empty file, or empties an existing one;
				// the next line then points imageFile at the caller's file instead.
				new FileOutputStream(imageFile).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The activity has to be started with an "ImageUri" string extra holding a file path;
			// this is the file every later save writes over.
			imageFile = new File(getIntent().getExtras().getString("ImageUri"));

		    BitmapFactory.Options opt=new BitmapFactory.Options();
		    // Mutable so the decoded bitmap can be drawn on or changed in place instead of only
		    // copied.
		    opt.inMutable=true;
			bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opt);
		    image.setImageBitmap(bitmap);

		}else{
			// Without mounted storage imageFile falls back to the app's private files directory,
			// and no picture is decoded.
			imageFile = new File(getFilesDir(),"TEMP_PHOTO_FILE_NAME1");
		}
	}
	@Override
	public void onClick(View v) {

		if (v == save) {
			// Turning the cache off first throws away any earlier capture, so saveViewtoImage
			// draws the current state again.
			imgLyt.setDrawingCacheEnabled(false);
			if (!saveViewtoImage())
				return;
			// The saved file's path goes to MasterActivity under the same extra name this screen
			// reads.
			Intent i = new Intent(getApplicationContext(),MasterActivity.class);
			i.putExtra("ImageUri", imageFile.getAbsolutePath());
			startActivity(i);
			// The interstitial is shown after the next activity starts, and this one finishes
			// right after, so back does not return to it.
			gad.loadInterstitial();
			gad.displayInterstitial();
			finish();
		}
		// Any panel's done button bakes the on-screen result into imageFile, then restarts this
		// screen on that file; the new instance starts with no filter, both rotation totals at 0
		// and the saved pixels as its source.
		if (v == done || v == bdone || v==coldone || v == condone || v== fdone || v == rdone || v==temdone) {
			imgLyt.setDrawingCacheEnabled(false);
			if (!saveViewtoImage())
				return;
			contrast_layout.setVisibility(View.GONE);
			rotate_layout.setVisibility(View.GONE);
			brightness_layout.setVisibility(View.GONE);
			crop_layout.setVisibility(View.GONE);
			temp_layout.setVisibility(View.GONE);
			flip_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			Intent i = new Intent(getApplicationContext(),EditActivity.class);
			i.putExtra("ImageUri", imageFile.getAbsolutePath());
			startActivity(i);
			gad.loadInterstitial();
			gad.displayInterstitial();
			finish();
		}

		// Each tool button swaps its own icon to the hover drawable, resets the other six and
		// shows only its own panel.
		if (v == contrast) {
			contrast.setBackgroundResource(R.drawable.btn_contrast_hover);
			rotate.setBackgroundResource(R.drawable.btn_rotate);
			brightness.setBackgroundResource(R.drawable.btn_brightness);
			crop.setBackgroundResource(R.drawable.btn_crop);
			temperature.setBackgroundResource(R.drawable.btn_temperature);
			flip.setBackgroundResource(R.drawable.btn_flip);
			color.setBackgroundResource(R.drawable.btn_color);
			
			contrast_layout.setVisibility(View.VISIBLE);
			rotate_layout.setVisibility(View.GONE);
		    brightness_layout.setVisibility(View.GONE);
			crop_layout.setVisibility(View.GONE);
			temp_layout.setVisibility(View.GONE);
			flip_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			
			// Range 0 to 300 with 150 as the no-change point; progress is reset before the
			// listener is attached, and the filter from an earlier slider stays until this one
			// moves.
			seekcontrast.setMax(300);
			seekcontrast.setProgress(150);
            seekcontrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                private float o;
				private float s;

				@Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //SeekBar Stop..
                    Toast.makeText(getApplicationContext(), ""+seekBar.getProgress(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                        boolean fromUser) {
                    // pro runs from -1 to 1, so s runs from 0 to 2, and o keeps channel value 128
                    // fixed; at 225, s is 1.5 and o is -64, so 128 stays 128, 200 becomes 236
                    // before clamping, and at 0 every channel becomes flat 128 grey.
                    float pro = (progress-150)/150f;
                    s = 1 + pro;
                    o = 128 * (1 - s);
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.set(new float[] { 
                            s, 0, 0, 0, o,
                            0, s, 0, 0, o,
                            0, 0, s, 0, o,
                            0, 0, 0, 1, 0 });

                    // Each move replaces the view's single color filter, so only the last slider
                    // used affects the picture at any time.
                    image.setColorFilter(new ColorMatrixColorFilter(matrix));
                    
                }
            });
		}
		if (v == brightness) {
			contrast.setBackgroundResource(R.drawable.btn_contrast);
			rotate.setBackgroundResource(R.drawable.btn_rotate);
			brightness.setBackgroundResource(R.drawable.btn_brightness_hover);
			crop.setBackgroundResource(R.drawable.btn_crop);
			temperature.setBackgroundResource(R.drawable.btn_temperature);
			flip.setBackgroundResource(R.drawable.btn_flip);
			color.setBackgroundResource(R.drawable.btn_color);
			
			contrast_layout.setVisibility(View.GONE);
			rotate_layout.setVisibility(View.GONE);
		    brightness_layout.setVisibility(View.VISIBLE);
			crop_layout.setVisibility(View.GONE);
			temp_layout.setVisibility(View.GONE);
			flip_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			
			// Range 0 to 200 with 100 as the no-change point, which gives an offset from -100 to
			// +100.
			seekbrightness.setMax(200);
			seekbrightness.setProgress(100);
			seekbrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                 private int value;

                  @Override
                  public void onStopTrackingTouch(SeekBar seekBar) {
                  }

                   @Override
                      public void onStartTrackingTouch(SeekBar seekBar) {
                           }

                     @Override
                     public void onProgressChanged(SeekBar seekBar, int progress,
                    	 boolean fromUser) {
                      ColorMatrix matrix = new ColorMatrix();
                      // The offset is added to red, green and blue in the 0 to 255 channel range;
                      // at 150 each channel gains 50, and results past the range clamp.
                      value = progress - 100;
                      matrix.set(new float[] { 
                       1, 0, 0, 0, value,
                       0, 1, 0, 0, value,
                       0, 0, 1, 0, value,
                       0, 0, 0, 1, 0 });

                       image.setColorFilter(new ColorMatrixColorFilter(matrix));
                       }
                      });
		}
		if (v == color) {
			contrast.setBackgroundResource(R.drawable.btn_contrast);
			rotate.setBackgroundResource(R.drawable.btn_rotate);
			brightness.setBackgroundResource(R.drawable.btn_brightness);
			crop.setBackgroundResource(R.drawable.btn_crop);
			temperature.setBackgroundResource(R.drawable.btn_temperature);
			flip.setBackgroundResource(R.drawable.btn_flip);
			color.setBackgroundResource(R.drawable.btn_color_hover);
			
			contrast_layout.setVisibility(View.GONE);
			rotate_layout.setVisibility(View.GONE);
		    brightness_layout.setVisibility(View.GONE);
			crop_layout.setVisibility(View.GONE);
			temp_layout.setVisibility(View.GONE);
			flip_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.VISIBLE);
			
			// Range 0 to 400 with 200 as the no-change point, mapped to a saturation factor from 0
			// to 2.
			seekcolor.setMax(400);
			seekcolor.setProgress(200);
			seekcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                 private float lumaR;
				private float lumaG;
				private float lumaB;
				private float va;
				private float i;
				private float r;
				private float b;
				private float g;

				@Override
                  public void onStopTrackingTouch(SeekBar seekBar) {
                  }

                   @Override
                      public void onStartTrackingTouch(SeekBar seekBar) {
                           }

                     @Override
                     public void onProgressChanged(SeekBar seekBar, int progress,
                    	 boolean fromUser) {

                       ColorMatrix matrix = new ColorMatrix();
        
                      //  Linear Saturation component
                      lumaR = 0.212671f;
                      lumaG = 0.71516f;
                      lumaB = 0.072169f;
                      // At 200, va is 1 and the matrix is the identity; at 0, va is 0 and every
                      // channel becomes the same weighted luminance; at 100, va is 0.5 and r is
                      // about 0.106.
                      va = ((progress-200)/200f)+1.0f;
                      i = (1.0f - va);
                      r = (i * lumaR);
                      g = (i * lumaG);
                      b = (i * lumaB);

                      // Each row adds va to its own channel's weight; because the three luma
                      // weights sum to 1.0, every row sums to 1, so grey pixels keep their value
                      // at any setting.
                      matrix.set(new float[] {
                                r+va,g,b,0,0, r,g+va,b,0,0, r,g,b+va,0,0,
                                0, 0, 0, 1, 0 });

                       image.setColorFilter(new ColorMatrixColorFilter(matrix));
                       
                       }
                      });
		}if (v == crop) {
			// Crop only opens the ratio panel; the ratio buttons below launch the crop screen.
			contrast.setBackgroundResource(R.drawable.btn_contrast);
			rotate.setBackgroundResource(R.drawable.btn_rotate);
			brightness.setBackgroundResource(R.drawable.btn_brightness);
			crop.setBackgroundResource(R.drawable.btn_crop_hover);
			temperature.setBackgroundResource(R.drawable.btn_temperature);
			flip.setBackgroundResource(R.drawable.btn_flip);
			color.setBackgroundResource(R.drawable.btn_color);
			
			contrast_layout.setVisibility(View.GONE);
			rotate_layout.setVisibility(View.GONE);
		    brightness_layout.setVisibility(View.GONE);
			crop_layout.setVisibility(View.VISIBLE);
			temp_layout.setVisibility(View.GONE);
			flip_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
		}
		if (v == customcrop) {
			// Passing 0 for both aspect values asks the crop screen for a free-form selection; the
			// other buttons fix ratios 2:3, 1:1 and 3:2.
			startCropImage(0,0);//customCrop		
		}
		if (v == cropa4) {
			startCropImage(2,3);
		}
		if (v == crop1) {
			startCropImage(1,1);
		}
		if (v == crop2) {
			startCropImage(3,2);
		}

		if (v == temperature) {
			contrast.setBackgroundResource(R.drawable.btn_contrast);
			rotate.setBackgroundResource(R.drawable.btn_rotate);
			brightness.setBackgroundResource(R.drawable.btn_brightness);
			crop.setBackgroundResource(R.drawable.btn_crop);
			temperature.setBackgroundResource(R.drawable.btn_temperature_hover);
			flip.setBackgroundResource(R.drawable.btn_flip);
			color.setBackgroundResource(R.drawable.btn_color);
			
			contrast_layout.setVisibility(View.GONE);
			rotate_layout.setVisibility(View.GONE);
		    brightness_layout.setVisibility(View.GONE);
			crop_layout.setVisibility(View.GONE);
			temp_layout.setVisibility(View.VISIBLE);
			flip_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			
			// Range 0 to 255 with 127 as the starting point; the two halves scale red, green and
			// blue by different divisors.
			seektemperature.setMax(255);
			seektemperature.setProgress(127);
			seektemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                 

                  @Override
                  public void onStopTrackingTouch(SeekBar seekBar) {
                  }

                   @Override
                      public void onStartTrackingTouch(SeekBar seekBar) {
                           }

                     @Override
                     public void onProgressChanged(SeekBar seekBar, int progress,
                    	 boolean fromUser) {

                       ColorMatrix matrix = new ColorMatrix();
       		
                      // From 127 upward red, green and blue are scaled by progress over 255,
                      // 291.76 and 311.7; at 255 that gives about 1.0, 0.874 and 0.818, and at 127
                      // about 0.498, 0.435 and 0.407.
                      if (progress >= 127) {

                          matrix.set(new float[] {
                              progress/255f, 0, 0, 0, 0,
                              0, progress/291.76f, 0, 0, 0,
                              0, 0, progress/311.7f, 0, 0,
                              0, 0, 0, 1, 0 });

                                image.setColorFilter(new ColorMatrixColorFilter(matrix));
                       }
                       // Below 127 the factor falls as progress rises; at 0 red, green and blue
                       // get about 0.836, 0.830 and 1.0, and at 126 about 0.423, 0.420 and 0.506.
                       if (progress < 127) {

                          matrix.set(new float[] { 
                          (255-progress)/305.01f,0,0,0,0,
                          0,(255-progress)/307.14f,0,0,0,
                          0,0,(255-progress)/255f,0,0,
                          0,0,0,1,0});
                               image.setColorFilter(new ColorMatrixColorFilter(matrix));
                       }

                       }
                      });
		}
		if (v == rotate) {
			contrast.setBackgroundResource(R.drawable.btn_contrast);
			rotate.setBackgroundResource(R.drawable.btn_rotate_hover);
			brightness.setBackgroundResource(R.drawable.btn_brightness);
			crop.setBackgroundResource(R.drawable.btn_crop);
			temperature.setBackgroundResource(R.drawable.btn_temperature);
			flip.setBackgroundResource(R.drawable.btn_flip);
			color.setBackgroundResource(R.drawable.btn_color);
			
			contrast_layout.setVisibility(View.GONE);
			rotate_layout.setVisibility(View.VISIBLE);
		    brightness_layout.setVisibility(View.GONE);
			crop_layout.setVisibility(View.GONE);
			temp_layout.setVisibility(View.GONE);
			flip_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
		}
		// Rotation builds a new bitmap only for display, so a press always starts from the
		// unrotated `bitmap`; 90, then 180, then 270 turns after three presses.
		if (v == rotate1) {
			degree += 90;
			Bitmap b = rotate(bitmap, degree);
			image.setImageBitmap(b);
		}
		// Counterclockwise turns use their own total, which starts at 0 on each new instance of
		// this screen.
		if (v == rotate2) {
			degree1 -= 90;
			Bitmap b = rotate(bitmap, degree1);
			image.setImageBitmap(b);
		}
		if (v == flip) {
			contrast.setBackgroundResource(R.drawable.btn_contrast);
			rotate.setBackgroundResource(R.drawable.btn_rotate);
			brightness.setBackgroundResource(R.drawable.btn_brightness);
			crop.setBackgroundResource(R.drawable.btn_crop);
			temperature.setBackgroundResource(R.drawable.btn_temperature);
			flip.setBackgroundResource(R.drawable.btn_flip_hover);
			color.setBackgroundResource(R.drawable.btn_color);
			
			contrast_layout.setVisibility(View.GONE);
			rotate_layout.setVisibility(View.GONE);
		    brightness_layout.setVisibility(View.GONE);
			crop_layout.setVisibility(View.GONE);
			temp_layout.setVisibility(View.GONE);
			flip_layout.setVisibility(View.VISIBLE);
			color_layout.setVisibility(View.GONE);
		}
		// Unlike rotation, a flip replaces `bitmap`, so later rotations and flips build on the
		// flipped pixels.
		if (v == flip1) {
			bitmap = flip(bitmap, FLIP_HORIZONTAL);
			image.setImageBitmap(bitmap);
		}
		if (v == flip2) {
			bitmap = flip(bitmap, FLIP_VERTICAL);
			image.setImageBitmap(bitmap);
		}

	}
	/**
	 * Builds a mirrored copy with a scale matrix: -1 on x mirrors left to right for
	 * FLIP_HORIZONTAL, and -1 on y mirrors top to bottom for FLIP_VERTICAL; src must not be null.
	 */
	public static Bitmap flip(Bitmap src, int type) {

		Matrix matrix = new Matrix();

		if (type == FLIP_VERTICAL) {

			matrix.preScale(1.0f, -1.0f);

		} else if (type == FLIP_HORIZONTAL) {

			matrix.preScale(-1.0f, 1.0f);

		} else {

			return null;

		}
		// createBitmap applies the matrix to the whole source and shifts the result back to the
		// origin; the final true turns on filtering.
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),matrix, true);
	}


	/**
	 * Returns a new bitmap rotated clockwise by degree; the result's size is the bounding box of
	 * the rotated image, so at 90 a 400x300 source becomes 300x400.
	 */
	public static Bitmap rotate(Bitmap src, float degree) {

		Matrix matrix = new Matrix();

		matrix.postRotate(degree);

		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

	}



	/**
	 * imageFile's path goes to the crop screen as its input, and onActivityResult later reopens
	 * the editor on that same path; the aspect values fix the selection ratio.
	 */
	private void startCropImage(int x,int y) {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", imageFile.getAbsolutePath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", x);
		intent.putExtra("aspectY", y);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK is handled, so a cancelled crop leaves this screen and its edits as they
		// were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CROP_IMAGE:

				String path = data.getStringExtra("image-path");
				if (path == null) {

					return;
				}


				// The crop screen was given imageFile's path, so this reopens the editor on that
				// file in place of this one. A result without an "image-path" extra does not reopen it.
				Intent editIntent=new Intent(getBaseContext(),EditActivity.class);
				editIntent.putExtra("ImageUri", imageFile.getAbsolutePath());
				startActivity(editIntent);
				finish();
				// The superclass call is reached only on a successful crop result with a path,
				// after finish has been called.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Renders imgLyt as it is shown on screen, so the color filter currently set on the image view
	 * is baked into the PNG. This is the only step that makes a slider result permanent, because
	 * the filters never touch `bitmap` itself. Callers disable the drawing cache first so this
	 * capture is made fresh and does not reuse an older one. Returns false, after saying so, when
	 * imageFile can't be written, and callers then stay on this screen.
	 */
	protected boolean saveViewtoImage () {

		// Enabling the cache here lets getDrawingCache below build a bitmap of the layout.
		imgLyt.setDrawingCacheEnabled(true);

		int wt = imgLyt.getMeasuredWidth();

		int ht = imgLyt.getMeasuredHeight();


		// Laying the view out at the origin with its measured size makes the capture cover exactly
		// the image area.
		imgLyt.layout(0, 0, wt, ht);

		// The capture includes the rotated or flipped bitmap as shown and the current color
		// filter, so rotation is baked in as well.
		Bitmap bitmapImage = imgLyt.getDrawingCache(true);


		try {

			FileOutputStream out = new FileOutputStream(imageFile.getAbsoluteFile());

			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();

		} catch (IOException e) {

			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Not saved : " + e.getMessage(), Toast.LENGTH_SHORT).show();
			return false;

		}
		return true;
	}

	/**
	 * Leaving this way writes nothing, so slider filters and display-only rotations that were not
	 * confirmed with done or save are lost.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
