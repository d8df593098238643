/*
 * Hands an AbsListView its comic thumbnails. getCount fixes how many positions the view asks for,
 * and getItem and getView index the thumbnails array with those positions, so valid positions run
 * from 0 to 13. The only other state is mContext, which the constructor sets and getView reads for
 * resources and display metrics.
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

 /**
  * Grid adapter over a fixed array of 14 comic thumbnails; a position maps straight to an
  * array index.
  */
 public class ComicAdapter extends BaseAdapter implements ListAdapter {
    private Context mContext;

    public ComicAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return thumbnails.length;
    }

    public Object getItem(int position) {
        // Returns the boxed drawable resource id, not a Drawable; a position outside 0 to 13
        // throws ArrayIndexOutOfBoundsException.
        return thumbnails[position];
    }

    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart; only the position identifies
        // one.
        return 0;
    }

        // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new view.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(thumbnails[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displaymetrics.widthPixels;
        int screen_height = displaymetrics.heightPixels;
       
        // Each cell is a fifth of the screen width and an eighth of its height, by integer
        // division; on a 1080 by 1920 screen that is 216 by 240 pixels.
        imageView.setLayoutParams(new AbsListView.LayoutParams(screen_width / 5, screen_height / 8 ));   
       
        return imageView;
    }
    
    
 // references to our images
    private Integer[] thumbnails = {
                 R.drawable.thumb_comics_1,R.drawable.thumb_comics_2,
                 R.drawable.thumb_comics_3,R.drawable.thumb_comics_4,
                 R.drawable.thumb_comics_5,R.drawable.thumb_comics_6,
                 R.drawable.thumb_comics_7,R.drawable.thumb_comics_8,
                 R.drawable.thumb_comics_9,R.drawable.thumb_comics_10,
                 R.drawable.thumb_comics_11,R.drawable.thumb_comics_12,
                 R.drawable.thumb_comics_13,R.drawable.thumb_comics_14
    };

}
