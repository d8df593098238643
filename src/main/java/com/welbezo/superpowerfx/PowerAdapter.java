/*
 * Supplies 24 power thumbnails to the main screen's grid: position i shows thumbnails[i], and
 * MasterActivity decodes power_list[i] when that cell is clicked, so both arrays must keep the
 * same order and length. Each cell is a new ImageView sized to a fifth of the screen width by an
 * eighth of its height.
 */
package com.welbezo.superpowerfx;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

// Grid adapter for power PNG objects that would be shown in grid view in main activity.
 
public class PowerAdapter extends BaseAdapter implements ListAdapter 
{
    private Context mContext;
 
    public PowerAdapter(Context c) 
    {
        mContext = c;
    }
 
    public int getCount() {
        // The grid asks for exactly this many cells, so positions passed to getItem and getView
        // stay within the array.
        return thumbnails.length ;
    }
 
    public Object getItem(int position) {
        return thumbnails[position]; 
    }
 
    public long getItemId(int position) {
        // Every item reports id 0; MasterActivity's click listener uses the position instead.
        return 0;
    }
 
    
    protected Integer[] thumbnails = { 
			R.drawable.thumb_power_1, R.drawable.thumb_power_2,
            R.drawable.thumb_power_3, R.drawable.thumb_power_4,
            R.drawable.thumb_power_5, R.drawable.thumb_power_6,
            R.drawable.thumb_power_7, R.drawable.thumb_power_8,
            R.drawable.thumb_power_9, R.drawable.thumb_power_10,
            R.drawable.thumb_power_11, R.drawable.thumb_power_12,
            R.drawable.thumb_power_13, R.drawable.thumb_power_14,
            R.drawable.thumb_power_15, R.drawable.thumb_power_16,
            R.drawable.thumb_power_17, R.drawable.thumb_power_18, 
            R.drawable.thumb_power_19, R.drawable.thumb_power_20,
            R.drawable.thumb_power_21, R.drawable.thumb_power_22,
            R.drawable.thumb_power_23, R.drawable.thumb_power_24 
    };
    
    
    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // convertView is ignored and a new view is built on each call; on a 1080x1920 screen each
        // cell is 216x240 px, center-cropped.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(thumbnails[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		imageView.setLayoutParams(new AbsListView.LayoutParams(width / 5, height/ 8));
         
        return imageView;
    }
 
}
