/*
 * Shows the player list as a three-column grid and starts the setup flow. Players are added,
 * edited or deleted through PlayerInfoActivity, and Next opens SetUpGameActivity. onActivityResult
 * tells these screens apart by request code. It applies each change to the list
 * GameManager.getPlayerList returned, then has the adapter redraw. For an edit, the tapped index
 * is passed in and read back out so the right entry changes.
 */
package com.jalraro.masoi.SetupGame.Players;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.GameObject.PlayerListAdapter;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;
import com.jalraro.masoi.SetupGame.Character.SetUpGameActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class PlayerGridActivity extends AppCompatActivity {

    private AdView mAdView;

    private PlayerListAdapter adapter;

    private List<Player> lst_Player;
    private RecyclerView rv_PlayersGrid;

    /**
     * Each code tags one kind of launched screen, so that onActivityResult knows how to treat the
     * returned data.
     */
    private final int
            RQ_ADD_PLAYER = 100,
            RQ_EDIT_PLAYER = 101,
            RQ_START_GAME = 102;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every creation, including the self-restart after setup finishes.
        GameManager.initGame(this);
        lst_Player = GameManager.getPlayerList();

        setContentView(R.layout.activity_player_grid);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rv_PlayersGrid = findViewById(R.id.rv_players);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        rv_PlayersGrid.setLayoutManager(gridLayoutManager);
        rv_PlayersGrid.setItemAnimator(new DefaultItemAnimator());
        adapter = new PlayerListAdapter(lst_Player) {
            @Override
            public void onSelectViewCallBack(View v) {
                // The tapped row's adapter position is the list index for both the extras and
                // the result.
                int position = rv_PlayersGrid.getChildAdapterPosition(v);
                Intent intent = new Intent(PlayerGridActivity.this, PlayerInfoActivity.class);
                intent.putExtra("Index", position);
                // The editor sends back its edited Player, which replaces this entry only when the
                // result is applied.
                intent.putExtra("Player", lst_Player.get(position));

                startActivityForResult(intent, RQ_EDIT_PLAYER);
            }
        };
        rv_PlayersGrid.setAdapter(adapter);

        Button btn_AddPlayer = findViewById(R.id.btn_AddPlayer);
        Button btn_Next = findViewById(R.id.btn_Next);

        btn_AddPlayer.setOnClickListener((v) ->
                startActivityForResult(new Intent(PlayerGridActivity.this, PlayerInfoActivity.class), RQ_ADD_PLAYER)
        );

        btn_Next.setOnClickListener((v) -> {
            startActivityForResult(
                    new Intent(PlayerGridActivity.this, SetUpGameActivity.class), RQ_START_GAME);
            MyLogger.logInfo("Start SetUpGameActivity");
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // After setup returns OK, the screen relaunches itself with its own intent and closes,
            // so onCreate runs again.
            if (requestCode == RQ_START_GAME) {
                startActivity(getIntent());
                finish();
            } else {
                // Add and edit results carry the Player. A delete result carries none, so p is
                // null on that path and is not used.
                Player p = ((Player) data.getSerializableExtra("Player"));

                switch (requestCode) {
                    case RQ_ADD_PLAYER:
                        // The ID is one more than the highest in the list, so that no two players
                        // share one after a delete.
                        int maxID = -1;
                        for (Player player : lst_Player) {
                            maxID = Math.max(maxID, player.getID());
                        }
                        // For example, IDs 0, 1 and 3 give the new player 4, and an empty list
                        // gives 0.
                        p.setID(maxID + 1);
                        lst_Player.add(p);
                        break;
                    case RQ_EDIT_PLAYER:
                        // This is the list position sent from onSelectViewCallBack, which
                        // PlayerInfoActivity returns unchanged.
                        int index = data.getIntExtra("Index", -1);
                        String action = data.getAction();
                        // PlayerInfoActivity sets the DELETE action only on its delete result. Any
                        // other edit result replaces the entry at index.
                        if (action != null && action.equals("DELETE")) {
                            lst_Player.remove(index);
                        } else {
                            lst_Player.set(index, p);
                        }
                        break;
                }
            }

            // This runs for every OK result, so the grid reflects any add, edit or delete.
            adapter.notifyDataSetChanged();
        }

    }
}
