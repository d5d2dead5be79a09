/*
 * Builds the vote screen from GameManager's playing players through a VotingController, showing
 * each candidate with up/down buttons and a counter of votes left. Taps change the controller's
 * counts and redraw the grid. The main button returns the controller's chosen player as an
 * RESULT_OK result.
 */
package com.jalraro.masoi.PlayingGame.Day;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalraro.masoi.Base.Common;
import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;

import java.util.List;

/**
 * Collects the day's vote and returns the hanged player, or null, to DayActivity under
 * HANGED_PLAYER_EXTRA.
 */
public class VotingActivity extends AppCompatActivity {
    private Button btn_Main;
    TextView tv_RemainVote;

    /**
     * Set when there is at most one candidate; binding then attaches no vote listeners.
     */
    private boolean isOnePlayer;

    RelativeLayout relativeLayout;
    private VotingController mVotingController;

    private void initLayout() {
        btn_Main = findViewById(R.id.btn_Main);

        ImageView iv_BackGround = findViewById(R.id.iv_background);
        iv_BackGround.setImageResource(R.drawable.villange);

        relativeLayout = findViewById(R.id.rl_DayContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_day);

        initLayout();

        loadVotingView();
    }

    private void loadVotingView() {
        MyLogger.logInfo("loadVotingView");
        relativeLayout.removeAllViews();
        getLayoutInflater().inflate(R.layout.activity_voting, relativeLayout);

        List<Player> players = GameManager.getPlayingPlayers();

        // The controller filters out bitten players, and also the Idiot once GameManager reports
        // the Idiot was already hanged.
        mVotingController = new VotingController(players, GameManager.isHangedIdiot());

        RecyclerView rv_Voting = findViewById(R.id.rv_Voting);
        tv_RemainVote = findViewById(R.id.tv_RemainVote);

        // With several candidates the grid has two columns and shows the remaining-vote counter.
        // Otherwise there is one column and a fixed message; no votes can then be cast, so
        // getHangedPlayer finds all counts at zero and returns null.
        if(mVotingController.getVotingList().size() > 1) {
            tv_RemainVote.setText(mVotingController.getRemainVoteInfo(this));

            rv_Voting.setLayoutManager(new GridLayoutManager(this, 2));
        }
        else {
            isOnePlayer = true;
            tv_RemainVote.setText(getString(R.string.onlyone_vote));

            rv_Voting.setLayoutManager(new GridLayoutManager(this, 1));
        }

        rv_Voting.setAdapter(new MyVotingAdapter(mVotingController.getVotingList()));

        btn_Main = findViewById(R.id.btn_Main);

        // The result may be null (no one hanged). DayActivity reads it under HANGED_PLAYER_EXTRA.
        btn_Main.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra(DayActivity.HANGED_PLAYER_EXTRA, mVotingController.getHangedPlayer());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        Common.confirmExitGame(this);
    }

    /**
     * Inner adapter that works against the outer activity's controller and isOnePlayer flag.
     */
    class MyVotingAdapter extends VotingAdapter {

        MyVotingAdapter(List<Player> players) {
            super(players);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                            Player player = players.get(position);

            holder.tv_Name.setText(player.getName());
            holder.iv_Avatar.setImageResource(player.getImageAvatarID());

            if(!isOnePlayer) {

                // Each tap changes the controller's counts, which do their own limit checks, then
                // refreshes every row and the counter.
                holder.btn_up.setOnClickListener(view -> {
                    mVotingController.vote(player);
                    updateValue();
                });

                holder.btn_down.setOnClickListener(view -> {
                    mVotingController.deVote(player);
                    updateValue();
                });

            }

            // The badge is set both ways so a recycled holder does not keep a previous captain's
            // badge.
            if(player.isCaptain()) {
                holder.iv_Captain.setVisibility(View.VISIBLE);
            }
            else {
                holder.iv_Captain.setVisibility(View.GONE);
            }

            holder.tv_NumOfVote.setText(String.valueOf(mVotingController.numOfVote(player)));
        }

        /**
         * notifyDataSetChanged rebinds all rows so every count shown matches the controller.
         */
        void updateValue() {
            notifyDataSetChanged();
            tv_RemainVote.setText(mVotingController.getRemainVoteInfo(VotingActivity.this));
        }
    }
}
