package ixrelin.postermaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ixrelin.adslib.BannerRecAd;
import ixrelin.adslib.BannerUnity;

/**
 * Shown after a save: the activity_final layout with its two banners.
 */
public class FinalActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        new BannerRecAd(this);
        new BannerUnity(this);
    }
}
