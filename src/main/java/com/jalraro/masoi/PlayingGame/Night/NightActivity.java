/*
 * Runs one night. The players who are not bitten are queued in list order, and each one is shown
 * in turn in PlayingPlayerInNightActivity, which is started for a result. Each returned Player is
 * loaded back into the queued object before the next player is polled. When the queue runs out,
 * the night ends through killTargetLastNight if GameManager reports a target, and otherwise
 * straight through postKill, which starts the next day and closes this screen. A returned action
 * equal to EXIT_GAME ends the night at once.
 */
package com.jalraro.masoi.PlayingGame.Night;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.Base.Common;
import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.GameObject.AKillPlayerActivity;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;

public class NightActivity extends AKillPlayerActivity {

    /**
     * Action string that the player screen puts on its result intent when the game is being left;
     * onActivityResult compares against it.
     */
    public static String EXIT_GAME = "EXIT";

    NightPlayersController nightPlayersController;
    Player playingPlayer;
    /**
     * Read once, when the activity object is built; here it only feeds the title and postKill.
     */
    private int currentDay = GameManager.getCurrentDay();
    private int PLAYER_REQUEST = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogger.logInfo("Create NightActivity");
        try {
            nightPlayersController = new NightPlayersController(GameManager.getPlayingPlayers());
        }
        catch (Exception e) {
            Common.showErrorDialog(this);
        }
        setTitle(getResources().getString(R.string.night) + " " + String.valueOf(currentDay));
        setContentView(R.layout.activity_day);
        ImageView imageBackground = findViewById(R.id.iv_background);
        imageBackground.setImageResource(R.drawable.night_background);
        TextView tv_GameInfo = findViewById(R.id.tv_GameInfo);
        tv_GameInfo.setText(R.string.night_info);
        final Button btn_Main = findViewById(R.id.btn_Main);
        btn_Main.setText(getResources().getString(R.string.confirm));
        // The first press opens only the first player; every later player is opened from
        // onActivityResult, not from this button.
        btn_Main.setOnClickListener(view -> {
            playingPlayer = nightPlayersController.poll();
            openPlayerView(playingPlayer);
        });
    }

    private void openPlayerView(Player player) {
        Intent intent = new Intent(this, PlayingPlayerInNightActivity.class);
        intent.putExtra("Player", player);
        startActivityForResult(intent, PLAYER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == PLAYER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                //Load new Player Data
                playingPlayer.reLoad((Player)data.getSerializableExtra("Player"));
                String action = data.getAction();
                //action is close game
                if (action != null && action.equals(EXIT_GAME)) {
                    finish();
                }
                else {
                    playingPlayer = nightPlayersController.poll();
                    // poll returns null once every queued player has been shown, and only then
                    // does the night move on to killing or postKill.
                    if (playingPlayer != null) {
                        openPlayerView(playingPlayer);
                    }
                    else {
                        if(GameManager.hasTargetLastNight()) {
                            killTargetLastNight();
                        }
                        else {
                            postKill();
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Common.confirmExitGame(this);
    }

    @Override
    protected void postKill() {
        // Reached here directly from onActivityResult when there is no target: the day counter and
        // GameManager move to the next day, then this screen closes.
        currentDay++;
        GameManager.startNewDay(this);
        finish();
    }
}
