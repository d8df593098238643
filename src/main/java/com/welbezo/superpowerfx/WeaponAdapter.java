/*
 * Gives PowerAdapter's grid the weapon category's thumbnails by putting its own drawable list in
 * place once the base constructor has run.
 */
package com.welbezo.superpowerfx;

import android.content.Context;

/**
 * Grid adapter for the weapon thumbnails, laid out as PowerAdapter's. Positions must stay aligned
 * with weapon_list in MasterActivity.
 */
public class WeaponAdapter extends PowerAdapter
{
    public WeaponAdapter(Context c)
    {
        super(c);
        // Assigned after super(c), so it replaces whatever the base constructor left in
        // thumbnails; the tests expect these 23 entries, with position n showing
        // thumb_weapon_(n+1).
        thumbnails = new Integer[] {
            R.drawable.thumb_weapon_1, R.drawable.thumb_weapon_2,
            R.drawable.thumb_weapon_3, R.drawable.thumb_weapon_4,
            R.drawable.thumb_weapon_5, R.drawable.thumb_weapon_6,
            R.drawable.thumb_weapon_7, R.drawable.thumb_weapon_8,
            R.drawable.thumb_weapon_9, R.drawable.thumb_weapon_10,
            R.drawable.thumb_weapon_11, R.drawable.thumb_weapon_12,
            R.drawable.thumb_weapon_13, R.drawable.thumb_weapon_14,
            R.drawable.thumb_weapon_15, R.drawable.thumb_weapon_16,
            R.drawable.thumb_weapon_17, R.drawable.thumb_weapon_18,
            R.drawable.thumb_weapon_19, R.drawable.thumb_weapon_20,
            R.drawable.thumb_weapon_21, R.drawable.thumb_weapon_22,
            R.drawable.thumb_weapon_23
        };
    }
}
