/*
 * This is the setup screen where the user sets how many of each role the game will have and then
 * starts the game. On creation it resets the game config and cards in GameManager. It shows the
 * player, character and card counts and fills a two-column grid with every Role value. The adapter
 * callbacks refresh the two totals or show a role's description. Play validates the setup and
 * assigns roles. It then opens SelectCaptainActivity when a Captain is in play, or starts the
 * first day directly. Either way the screen ends with RESULT_OK through startNewDayAndFinish.
 */
package com.jalraro.masoi.SetupGame.Character;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.jalraro.masoi.Base.AllCharacterDict;
import com.jalraro.masoi.Base.GameException;
import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.R;

import java.util.Arrays;
import java.util.List;

public class SetUpGameActivity extends AppCompatActivity {

    Button btn_Play;

    GridCharacterAdapter adapter;

    /**
     * The adapter calls onEditCharacterNumber after each count change and onClickAvatar when an
     * avatar is tapped.
     */
    interface AdapterCallBack {
        void onEditCharacterNumber();

        void onClickAvatar(Role role);
    }

    TextView
            tv_NumOfPlayers,
            tv_NumOfCharacters,
            tv_NumOfCards;

    /**
     * onActivityResult matches this request code to recognise the result of the captain screen.
     */
    int SELECT_CAPTAIN_CODE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Role info must be loaded before the grid binds, because binding reads each role's image
        // from AllCharacterDict.
        AllCharacterDict.initInfo(this);
        // Each entry to this screen resets the config and cards before any count is shown.
        GameManager.resetGameConfig();
        GameManager.initCards();

        setContentView(R.layout.activity_set_up_game);

        int numOfPlayers = GameManager.getPlayingPlayers().size();
        tv_NumOfPlayers = findViewById(R.id.tv_NumOfPlayer);
        tv_NumOfPlayers.setText(String.valueOf(numOfPlayers));

        tv_NumOfCharacters = findViewById(R.id.tv_NumOfCharacter);
        tv_NumOfCharacters.setText(String.valueOf(GameManager.getTotalCharacter()));

        tv_NumOfCards = findViewById(R.id.tv_NumOfCards);
        tv_NumOfCards.setText(String.valueOf(GameManager.getNumOfCardToPlay()));

        RecyclerView recyclerView = findViewById(R.id.grid_Character);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Every Role value gets a cell, in declaration order. Arrays.asList gives a fixed-size
        // list, which the adapter only reads.
        List<Role> lst = Arrays.asList(Role.values());

        adapter = new GridCharacterAdapter(lst) {
            @Override
            public void onEditCharacterNumber() {
                tv_NumOfCharacters.setText(String.valueOf(GameManager.getTotalCharacter()));
                tv_NumOfCards.setText(String.valueOf(GameManager.getNumOfCardToPlay()));
            }

            @Override
            public void onClickAvatar(Role role) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SetUpGameActivity.this);
                alertDialog.setTitle(role.name());
                alertDialog.setMessage(AllCharacterDict.getRoleDes(role));
                alertDialog.setCancelable(true);
                alertDialog.setNeutralButton("Ok", (dialog, which) -> {
                });

                alertDialog.show();
            }
        };
        recyclerView.setAdapter(adapter);

        btn_Play = findViewById(R.id.btn_Play);
        btn_Play.setOnClickListener(view -> {
            MyLogger.logInfo("Start Game");
            try {
                // If the setup is rejected, a GameException is thrown. Its message goes to the
                // dialog below, and the steps after this call are skipped.
                GameManager.validateGameInfo(this);
                GameManager.assignRoleToPlayers();

                // The captain is chosen only after roles are assigned, and only when the setup
                // holds at least one Captain.
                if (GameManager.getRolesOnGame().getRoleQuantity(Role.Captain) > 0) {
                    selectCaptain();
                } else {
                    startNewDayAndFinish();
                }
            } catch (GameException e) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SetUpGameActivity.this);
                alertDialog.setTitle("Ops....");
                alertDialog.setMessage(e.getMessage());
                alertDialog.setCancelable(true);
                alertDialog.setNeutralButton("Ok", (dialog, which) -> {
                });

                alertDialog.show();
            }
        });
    }

    /**
     * The result is set before finish so that the caller receives RESULT_OK.
     */
    private void startNewDayAndFinish() {
        setResult(RESULT_OK);
        GameManager.startNewDay(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed captain choice moves on. A cancelled one leaves this screen open.
        if (requestCode == SELECT_CAPTAIN_CODE && resultCode == RESULT_OK) {
            startNewDayAndFinish();
        }
    }

    public void selectCaptain() {
        MyLogger.logInfo("selectCaptain");
        startActivityForResult(new Intent(this, SelectCaptainActivity.class), SELECT_CAPTAIN_CODE);
    }
}
