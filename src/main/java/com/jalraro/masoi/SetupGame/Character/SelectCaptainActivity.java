/*
 * Lets the user pick one of the players in play as captain from a three-column grid, then reports
 * back to the caller. The adapter's selection callback keeps the chosen player's ID in capID and
 * enables Next. Next then writes that ID to GameManager and finishes with RESULT_OK, handing back
 * the launching intent. Launching with AKillPlayerActivity.ACTION_REMOVE_CAPTAIN reuses the same
 * screen for reselection and only changes the title.
 */
package com.jalraro.masoi.SetupGame.Character;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.GameObject.AKillPlayerActivity;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.GameObject.SelectTargetPlayerAdapter;
import com.jalraro.masoi.PlayingGame.Night.TargetObjectsController;
import com.jalraro.masoi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SelectCaptainActivity extends AppCompatActivity {

    private AdView mAdView;

    /**
     * -1 means no choice yet, and Next does nothing while it holds that value.
     */
    private int capID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MyLogger.logInfo("SelectCaptainActivity");
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        if (action != null && action.equals(AKillPlayerActivity.ACTION_REMOVE_CAPTAIN)) {
            setTitle(R.string.title_activity_reselect_captain);
        }


        // The choices are the players in play when the screen is created.
        TargetObjectsController controller = new TargetObjectsController(GameManager.getPlayingPlayers());
        setContentView(R.layout.activity_player_grid);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        RecyclerView rv_PlayersGrid;
        rv_PlayersGrid = findViewById(R.id.rv_players);
        rv_PlayersGrid.setLayoutManager(new GridLayoutManager(this, 3));

        Button btn_Next = findViewById(R.id.btn_Next);
        // Next stays disabled until a cell is selected, so capID is set before any commit.
        btn_Next.setEnabled(false);
        btn_Next.setOnClickListener(v -> {
            if (capID != -1) {
                GameManager.updateCaptain(capID);

                setResult(RESULT_OK, getIntent());
                finish();
            }
        });

        rv_PlayersGrid.setAdapter(new SelectTargetPlayerAdapter(controller.getTargetList()) {
            @Override
            public void onSelectPosCallBack(int pos) {
                // pos is -1 when the selection is cleared. Next is then disabled again, while
                // capID keeps the last chosen ID.
                if (pos != -1) {
                    capID = lst_target.get(pos).getID();
                    btn_Next.setEnabled(true);
                } else {
                    btn_Next.setEnabled(false);
                }
            }
        });

        // The layout is shared with the player list screen, where this add button is used.
        findViewById(R.id.btn_AddPlayer).setVisibility(View.GONE);
    }
}
