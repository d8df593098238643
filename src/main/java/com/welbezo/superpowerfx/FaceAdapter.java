/*
 * Supplies an AbsListView with image cells for the aura thumbnails. getCount returns the array
 * length, which bounds the positions later passed to getItem and getView, and both index the
 * thumbnails array directly. getView builds a fresh, center-cropped ImageView on each call and
 * sizes it from the current display metrics, which it reads through the context stored by the
 * constructor.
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

public class FaceAdapter  extends BaseAdapter implements ListAdapter {
    private Context mContext;

    public FaceAdapter(Context c) {
        mContext = c;
    }


    public int getCount() {
        return thumbnails.length;
    }


    public Object getItem(int position) {
        // Returns the boxed drawable resource id; a position past 29 throws
        // ArrayIndexOutOfBoundsException.
        return thumbnails[position];
    }


    public long getItemId(int position) {
        // All items share id 0, so only the position tells them apart.
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never used, so scrolling creates a new view for each cell shown.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(thumbnails[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
        DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displaymetrics.widthPixels;
        int screen_height = displaymetrics.heightPixels;
       
        // Sizes come from integer division of the screen size; a 720 by 1280 screen gives cells of
        // 144 by 160 pixels.
        imageView.setLayoutParams(new AbsListView.LayoutParams(screen_width / 5, screen_height / 8 ));   
      
        return imageView;
    }
        
    /**
     * Thirty resource ids in display order; adding or removing one changes getCount and the valid
     * positions with no other edit.
     */
    private Integer[] thumbnails = {
                R.drawable.thumb_aura_1,R.drawable.thumb_aura_2,
                R.drawable.thumb_aura_3,R.drawable.thumb_aura_4,
                R.drawable.thumb_aura_5,R.drawable.thumb_aura_6,
                R.drawable.thumb_aura_7,R.drawable.thumb_aura_8,
                R.drawable.thumb_aura_9,R.drawable.thumb_aura_10,
                R.drawable.thumb_aura_11,R.drawable.thumb_aura_12,
                R.drawable.thumb_aura_13,R.drawable.thumb_aura_14,
                R.drawable.thumb_aura_15,R.drawable.thumb_aura_16,
                R.drawable.thumb_aura_17,R.drawable.thumb_aura_18,
                R.drawable.thumb_aura_19,R.drawable.thumb_aura_20,
                
           		R.drawable.thumb_aura_21,R.drawable.thumb_aura_22,
                R.drawable.thumb_aura_23,R.drawable.thumb_aura_24,
                R.drawable.thumb_aura_25,R.drawable.thumb_aura_26,
                R.drawable.thumb_aura_27,R.drawable.thumb_aura_28,
                R.drawable.thumb_aura_29,R.drawable.thumb_aura_30
    };
}
