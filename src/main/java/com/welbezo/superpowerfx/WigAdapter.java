package com.welbezo.superpowerfx;

import android.content.Context;

/**
 * Grid adapter for the wig thumbnails, laid out as PowerAdapter's. Positions must stay aligned
 * with wig_list in MasterActivity.
 */
public class WigAdapter extends PowerAdapter
{
    public WigAdapter(Context c)
    {
        super(c);
        thumbnails = new Integer[] {
            R.drawable.thumb_wig_1, R.drawable.thumb_wig_2,
            R.drawable.thumb_wig_3, R.drawable.thumb_wig_4,
            R.drawable.thumb_wig_5, R.drawable.thumb_wig_6,
            R.drawable.thumb_wig_7, R.drawable.thumb_wig_8,
            R.drawable.thumb_wig_9, R.drawable.thumb_wig_10,
            R.drawable.thumb_wig_11, R.drawable.thumb_wig_12,
            R.drawable.thumb_wig_13, R.drawable.thumb_wig_14,
            R.drawable.thumb_wig_15, R.drawable.thumb_wig_16,
            R.drawable.thumb_wig_17
        };
    }
}
