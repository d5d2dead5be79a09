/*
 * Edits one player's name and avatar, or builds a new player, and returns the result to the
 * caller. An Index extra of -1, or no Index extra, means add mode, where Delete is hidden. A
 * Player extra, when present, fills the form. Save returns the index and the updated Player.
 * Delete returns only the index, with the DELETE action.
 */
package com.jalraro.masoi.SetupGame.Players;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PlayerInfoActivity extends AppCompatActivity {

    private ImageView iv_Avatar;
    private EditText et_PlayerName;
    private Player player;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_info);
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        iv_Avatar = findViewById(R.id.iv_Avatar);
        et_PlayerName = findViewById(R.id.et_PlayerName);
        Button btn_Save = findViewById(R.id.btn_Save);
        Button btn_Delete = findViewById(R.id.btn_Delete);

        Intent intent = getIntent();
        // A launch without an Index extra reads as -1, which marks add mode.
        int index = intent.getIntExtra("Index", -1);

        if (index == -1) {
            // INVISIBLE rather than GONE, so the button still takes its space in the layout.
            btn_Delete.setVisibility(View.INVISIBLE);
        }

        player = ((Player) intent.getSerializableExtra("Player"));
        if (player != null) {
            et_PlayerName.setText(player.getName());
            //Focus to edit text
            final String name = player.getName();
            // The old name is cleared when the field gains focus, but only while it still equals
            // that name. Text the user has already changed is left alone.
            et_PlayerName.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && et_PlayerName.getText().toString().equals(name)) {
                    //empty
                    et_PlayerName.setText("");
                }
            });
        } else {
            setTitle(R.string.add_player);
            // A new player starts with an empty name, and its avatar is whatever getImageAvatarID
            // gives for this new object.
            player = new Player("");
        }
        iv_Avatar.setImageResource(player.getImageAvatarID());
        // The avatar ID is stored as the view's tag, and Save reads it from there rather than from
        // player.
        iv_Avatar.setTag(player.getImageAvatarID());

        btn_Delete.setOnClickListener(view -> {
            Intent result = new Intent();
            result.putExtra("Index", index);
            result.setAction("DELETE");

            setResult(Activity.RESULT_OK, result);
            finish();
        });

        btn_Save.setOnClickListener((v) -> {

            player.setName(et_PlayerName.getText().toString());
            // The cast unboxes the Integer tag set in onCreate.
            player.setImageAvatarID((int) iv_Avatar.getTag());

            Intent result = new Intent();
            // The index goes back unchanged, so it is -1 in add mode, where the caller does not
            // use it.
            result.putExtra("Index", index);
            result.putExtra("Player", player);

            setResult(Activity.RESULT_OK, result);
            finish();
        });
    }
}
