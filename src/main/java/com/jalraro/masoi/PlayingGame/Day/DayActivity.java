/*
 * Runs the day phase of the game. On day 1 it shows the intro and offers only the start-night
 * button. On later days it shows the player grid when GameManager reports a night target, or a
 * no-deaths message, then a discussion text. After that it launches VotingActivity for a result. A
 * hanged Idiot is spared through GameManager.hangIdiot; any other hanged player is dimmed in the
 * grid and killed through the inherited kill, whose postKill hook starts the night. Every path to
 * the night ends in startNight, which updates GameManager, opens NightActivity and finishes this
 * activity.
 */
package com.jalraro.masoi.PlayingGame.Day;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalraro.masoi.Base.Common;
import com.jalraro.masoi.GameObject.AKillPlayerActivity;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.GameObject.PlayerGridItemViewHolder;
import com.jalraro.masoi.GameObject.PlayerListAdapter;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.PlayingGame.Night.NightActivity;
import com.jalraro.masoi.R;

import java.util.List;

public class DayActivity extends AKillPlayerActivity {
    /**
     * Extra key shared with VotingActivity, which stores the hanged player under it.
     */
    static String HANGED_PLAYER_EXTRA = "HangedPos";

    private List<Player> playingPlayerList;
    private RelativeLayout infoContainer;
    private Player returnHangedPlayer;
    /**
     * Read once when the activity is constructed, so this screen keeps the day number it started
     * with.
     */
    private int currentDay = GameManager.getCurrentDay();

    /**
     * Request code that lets onActivityResult pick out the voting result.
     */
    private int START_VOTE_CODE = 123;

    TextView tv_GameInfo;
    private Button btn_Main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the players cannot be loaded, an error dialog is shown and onCreate returns before
        // setContentView, so no views are bound.
        try {
            playingPlayerList = GameManager.getPlayingPlayers();
        } catch (Exception e) {
            Common.showErrorDialog(this);
            return;
        }

            setTitle(getResources().getString(R.string.day) + " " + String.valueOf(currentDay));
            setContentView(R.layout.activity_day);

            ImageView iv_BackGround = findViewById(R.id.iv_background);
            iv_BackGround.setImageResource(R.drawable.villange);

            infoContainer = findViewById(R.id.rl_DayContainer);
            btn_Main = findViewById(R.id.btn_Main);
            tv_GameInfo = findViewById(R.id.tv_GameInfo);

            // Day 1 skips the grid and voting and goes straight to the start-night button.
            if (currentDay == 1) {
                setTitle(getString(R.string.GameIntro));
                tv_GameInfo.setText(getResources().getText(R.string.day1_info));
                readyToStartNight();
            } else {
                // GameManager.hasTargetToNight chooses between showing the player grid and the
                // no-deaths message.
                if (GameManager.hasTargetToNight()) {
                    displayPlayingPlayersInfo();
                } else {
                    tv_GameInfo.setText(R.string.no_dead);
                }
                // On later days the main button first leads to the discussion text, and only from
                // there to voting.
                btn_Main.setOnClickListener(view -> {
                    loadVotingIntro();
                });
            }
    }

    /**
     * Replaces the container content with a plain text view. tv_GameInfo is rebound to that new
     * view, so the hang or no-hang message set in onActivityResult appears there.
     */
    private void loadVotingIntro() {
        infoContainer.removeAllViews();
        getLayoutInflater().inflate(R.layout.default_textview, infoContainer);

        Resources res = getResources();

        tv_GameInfo = findViewById(R.id.tv_TextView);
        tv_GameInfo.setText(res.getText(R.string.intro_discussion));

        btn_Main.setText(res.getText(R.string.start_voting));

        btn_Main.setOnClickListener(view -> {
            Intent intent = new Intent(this, VotingActivity.class);
            startActivityForResult(intent, START_VOTE_CODE);
        });
    }

    @Override
    public void onBackPressed() {
        Common.confirmExitGame(this);
    }

    /**
     * Inflates a three-column grid of the playing players into the container, replacing what was
     * shown.
     */
    private void displayPlayingPlayersInfo() {
        infoContainer.removeAllViews();
        getLayoutInflater().inflate(R.layout.activity_day_dead_info, infoContainer);

        RecyclerView recyclerView_allPlayer = findViewById(R.id.rv_DeadPlayers);
        recyclerView_allPlayer.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerView_allPlayer.setAdapter(new PlayerListAdapter(playingPlayerList) {
            @Override
            public void onBindViewHolder(@NonNull PlayerGridItemViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Player p = playingPlayerList.get(position);
                // Dim the avatar of a bitten or hanged player; a recycled holder starts undimmed
                holder.iv_Avatar.clearColorFilter();
                if(p.isBit() == true) {
                    holder.iv_Avatar.setColorFilter(0xBB444444);
                }
                else if(returnHangedPlayer != null) {
                    // The returned player may be a separate object. Matching by content and then
                    // storing the list's own entry means kill later receives the object held in
                    // playingPlayerList.
                    if(p.isEqual(returnHangedPlayer)) {
                        returnHangedPlayer = p;
                        holder.iv_Avatar.setColorFilter(0xBB444444);
                    }
                }
            }

            @Override
            public void onSelectViewCallBack(View view) {

            }
        });
    }

    /**
     * Sets the button label with the day number and points the button at the hang-then-night step.
     */
    private void readyToStartNight() {
        String btnText = getString(R.string.start_night) + " " + String.valueOf(currentDay);

        btn_Main.setText(btnText);

        btn_Main.setOnClickListener(view -> {
            removeHangedIfHasAndStartNight();
        });
    }

    /**
     * With a hanged player, kill runs and postKill later starts the night. Without one, the night
     * starts at once.
     */
    private void removeHangedIfHasAndStartNight() {
        if(returnHangedPlayer != null) {
            kill(returnHangedPlayer);
            returnHangedPlayer = null;
        }
        else {
            startNight();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK voting result carries the hanged player or null. Either way the button switches to
        // starting the night.
        if(resultCode == RESULT_OK) {
            if (requestCode == START_VOTE_CODE) {
                returnHangedPlayer = (Player) data.getSerializableExtra(HANGED_PLAYER_EXTRA);

                if (returnHangedPlayer != null) {
                    // An Idiot is not hanged: the reference is dropped so no kill happens, and
                    // GameManager records the event. VotingController reads that record and
                    // excludes the Idiot from later votes.
                    if (returnHangedPlayer.getRole() == Role.Idiot) {
                        returnHangedPlayer = null;
                        tv_GameInfo.setText(getString(R.string.hang_idiot));
                        GameManager.hangIdiot();
                    } else {
                        // Redraws the grid so the hanged player's avatar is dimmed through the
                        // match in onBindViewHolder.
                        displayPlayingPlayersInfo();
                    }
                }
                else {
                    tv_GameInfo.setText(getString(R.string.no_hang));
                }
                readyToStartNight();
            }
        }
        else if (requestCode == START_VOTE_CODE) {
            finish();
        }
    }

    @Override
    protected void postKill() {
        returnHangedPlayer = null;
        startNight();
    }

    private void startNight() {
        // Updates GameManager before the night screen opens; finish then removes this day screen
        // from the back stack.
        GameManager.updateTargetLastNight();
        Intent nightLobbyIntent = new Intent(this, NightActivity.class);
        startActivity(nightLobbyIntent);
        finish();
    }
}
