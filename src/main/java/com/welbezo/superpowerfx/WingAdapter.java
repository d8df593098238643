package com.welbezo.superpowerfx;

import android.content.Context;

/**
 * Grid adapter for the wing thumbnails, laid out as PowerAdapter's. Positions must stay aligned
 * with wings_list in MasterActivity.
 */
public class WingAdapter extends PowerAdapter
{
    public WingAdapter(Context c)
    {
        super(c);
        thumbnails = new Integer[] {
            R.drawable.thumb_wing_1_l, R.drawable.thumb_wing_1_r,
            R.drawable.thumb_wing_2_l, R.drawable.thumb_wing_2_r,
            R.drawable.thumb_wing_3_l, R.drawable.thumb_wing_3_r,
            R.drawable.thumb_wing_4_l, R.drawable.thumb_wing_4_r,
            R.drawable.thumb_wing_5_l, R.drawable.thumb_wing_5_r,
            R.drawable.thumb_wing_6_l, R.drawable.thumb_wing_6_r,
            R.drawable.thumb_wing_7_l, R.drawable.thumb_wing_7_r
        };
    }
}
