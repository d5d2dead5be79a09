/*
 * Shows the winning side's image, taken from GameManager.WON_PARTY_EXTRA, with an ad banner loaded
 * from Google Mobile Ads; the button closes the screen.
 */
package com.jalraro.masoi.PlayingGame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Party;
import com.jalraro.masoi.R;

public class WinnerActivity extends Activity {

    private com.google.android.gms.ads.AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);

        mAdView = findViewById(R.id.adView);
        // A default AdRequest, built with no extra options.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ImageView mIV_Winner = findViewById(R.id.iv_WonParty);

        Party winner = (Party) getIntent().getSerializableExtra(GameManager.WON_PARTY_EXTRA);

        // Each Party value has its own drawable. A missing extra makes the switch on null throw.
        switch (winner) {
            case Wolf:
                mIV_Winner.setImageResource(R.drawable.char_wolf);
                break;
            case Couple:
                mIV_Winner.setImageResource(R.drawable.icon_two_hearts);
                break;
            case Villager:
                mIV_Winner.setImageResource(R.drawable.char_villager);
                break;
        }

        Button mBTN_Finish = findViewById(R.id.btn_Confirm);

        mBTN_Finish.setOnClickListener(view -> {
            finish();
        });
    }
}
