/*
 * Builds the Android entry screen, which is a vertical layout with a banner ad above the game view
 * and runs full screen. onCreate sets the window flags first, then loads the ad, then configures
 * the libGDX backend and obtains the game's view from initializeForView. Only after both children
 * are added does it install the layout as the content.
 */
package com.calrenix.andromberman;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.calrenix.bomber.AndrombermanGame;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class BomberandActivity extends AndroidApplication {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// Full Screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested before setContentView at the end, because Android
		// rejects window features requested after content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				
		// Create the Ad
		AdView ad = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();
		// The emulator is registered as a test device so that it receives test ads.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);  
		adRequest.addTestDevice("YOUR_TEST_DEVICE_ID"); 
		ad.loadAd(adRequest);
		layout.addView(ad);	
						
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		// The fill strategy lets the game surface take whatever space the layout gives it, with no
		// fixed aspect ratio.
		cfg.resolutionStrategy = new FillResolutionStrategy();
		
		View gameview = initializeForView(new AndrombermanGame(), cfg);
		// The game view is added after the ad, so the banner sits on top and the game fills the
		// space below.
		layout.addView(gameview);
	
		setContentView(layout);    	
    }
}
