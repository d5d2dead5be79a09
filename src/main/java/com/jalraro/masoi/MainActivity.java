/*
 * Start screen that inflates activity_main, initializes the mobile ads SDK, and makes the start
 * button open PlayerGridActivity, logging that through MyLogger.
 */
package com.jalraro.masoi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.SetupGame.Players.PlayerGridActivity;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    Button btn_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This runs on every onCreate, including recreation after a configuration change.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Layout activity_main must hold a Button with id btn_Start, or this assignment or the
        // listener call fails.
        btn_start = findViewById(R.id.btn_Start);
        // startActivity only queues the launch, so the log entry is written before the new screen
        // appears.
        btn_start.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, PlayerGridActivity.class));
            MyLogger.logInfo("Start PlayerGridActivity");
        });

    }


}
