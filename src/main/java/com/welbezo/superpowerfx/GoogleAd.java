package com.welbezo.superpowerfx;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleAd {
	private InterstitialAd interstitial;
	AdRequest adRequest = new AdRequest.Builder().build();
	
	public GoogleAd(Context context)
	{		
	    interstitial = new InterstitialAd(context);
	    interstitial.setAdUnitId( context.getString( R.string.ad_unit_id ) );
	    // Requests an ad at construction so one can be ready before the first display.
	    interstitial.loadAd( adRequest );
	}
	
	public void loadInterstitial()
	{
	    interstitial.loadAd(adRequest);
	}
	
	public void displayInterstitial()
	{
	    interstitial.show();
	    // Requests the next ad right after showing.
	    loadInterstitial();
	}


}
