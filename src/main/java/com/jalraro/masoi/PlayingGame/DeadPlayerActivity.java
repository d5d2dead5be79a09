/*
 * Shows the player passed under AKillPlayerActivity.DEAD_PLAYER_EXTRA with avatar and name. The
 * confirm button hands that same player back as an RESULT_OK result under the same key and closes
 * the screen.
 */
package com.jalraro.masoi.PlayingGame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.GameObject.AKillPlayerActivity;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;

public class DeadPlayerActivity extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setTitle(getResources().getString(R.string.title_activity_dead_player));
      setContentView(R.layout.activity_dead_player);

      ImageView mIV_Avatar = findViewById(R.id.iv_Avatar);
      TextView mTV_Name = findViewById(R.id.tv_PlayerName);
      Button mBTN_Ok = findViewById(R.id.btn_Confirm);

      // The extra must be present; a missing player makes getName throw just below.
      Player deadPlayer = (Player) getIntent().getSerializableExtra(AKillPlayerActivity.DEAD_PLAYER_EXTRA);

      MyLogger.logInfo("DeadPlayerActivity - " + deadPlayer.getName());

      mIV_Avatar.setImageResource(deadPlayer.getImageAvatarID());
      mTV_Name.setText(deadPlayer.getName());

      mBTN_Ok.setOnClickListener(view -> {
         // Only this button gives RESULT_OK; leaving by the back key returns no player.
         setResult(RESULT_OK, new Intent().putExtra(AKillPlayerActivity.DEAD_PLAYER_EXTRA, deadPlayer));
         finish();
      });
   }
}
