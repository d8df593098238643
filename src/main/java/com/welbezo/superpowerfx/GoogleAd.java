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
	    // An ad still loading is left to finish; a shown one is followed by the next request.
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	        loadInterstitial();
	    }
	}


}
