/*
 * Shows one player's night turn: the name and avatar first, then, after the reveal press, the role
 * card and a panel for that role. Werewolves and enabled role holders pick a target from a grid
 * built by TargetObjectsController, the Cupid picks two, and the Thief picks a new role card.
 * Confirm writes mPlayer into the launching intent and returns it as RESULT_OK. The Seer first
 * sees a wolf or villager icon for the target, and the Witch's heal is applied to GameManager
 * here. A Thief who picked a card makes this screen start a copy of itself in reload mode, so the
 * new role's turn is played, and the copy's result is passed straight back to the caller.
 */
package com.jalraro.masoi.PlayingGame.Night;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.Base.AllCharacterDict;
import com.jalraro.masoi.Base.Common;
import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.Base.MyRecycler;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class PlayingPlayerInNightActivity extends AppCompatActivity {
    /**
     * Kept as a field so the Seer's confirm can lock the panel with disableClick.
     */
    MyRecycler.ASelectPosAdapter adapter;
    private LayoutInflater inflater;
    private Player mPlayer;
    private ImageView iv_Avatar;
    private ViewGroup contentLayout;
    private Button btn_Main;
    /**
     * True once the Thief has picked a new card; confirm then restarts this screen in reload mode
     * instead of returning.
     */
    private boolean isReloading;
    String IsReloadExtra = "IsReload";
    /**
     * Request code for the reload copy; onActivityResult acts on this code only.
     */
    int REQUEST_RELOAD = 121;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_player);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // The Player arrives serialized, so mPlayer is this screen's own copy and reaches the game
        // only through the result intent.
        mPlayer = (Player)intent.getSerializableExtra("Player");
        try {
            loadPlayerInfo();
        }
        catch (Exception e) {
            Common.showErrorDialog(this, intent);
        }
        contentLayout = findViewById(R.id.rl_PlayerViewContainer);
        //if is reloading, check whether chosen a new role for thief
        btn_Main = findViewById(R.id.btn_Main);
        isReloading = intent.getBooleanExtra(IsReloadExtra, false);
        // A reload copy skips the reveal step and shows the role view at once. Resetting the flag
        // keeps its confirm from starting yet another reload unless its own Thief view sets the
        // flag again.
        if (!isReloading) {
            btn_Main.setText(R.string.reveal);
            btn_Main.setOnClickListener(view -> loadRoleView());
        }
        else {
            isReloading = false;
            loadRoleView();
        }
    }

    private void loadPlayerInfo() {
        iv_Avatar = findViewById(R.id.iv_Avatar);
        iv_Avatar.setImageResource(mPlayer.getImageAvatarID());

        TextView tvPlayer = findViewById(R.id.tv_Name);
        tvPlayer.setText(mPlayer.getName());
    }

    /**
     * Replaces the info block with the couple layout, then calls loadPlayerInfo again because the
     * old avatar and name views were removed with it. The partner is looked up in GameManager by
     * this player's ID.
     */
    private void loadCoupleView() {
        ViewGroup rl_PlayerInfo = findViewById(R.id.rl_PlayerInfo);
        rl_PlayerInfo.removeAllViews();
        inflater.inflate(R.layout.activity_playing_player_couple_view, rl_PlayerInfo);

        loadPlayerInfo();

        Player partnerInCouple = GameManager.getOtherPlayerInCouple(mPlayer.getID());
        ImageView iv_PartnerAvatar = findViewById(R.id.iv_PartnerAvatar);
        iv_PartnerAvatar.setImageResource(partnerInCouple.getImageAvatarID());

        TextView tv_PartnerName = findViewById(R.id.tv_PartnerName);
        tv_PartnerName.setText(partnerInCouple.getName());
    }

    /**
     * Turns the reveal screen into the role screen and installs the confirm listener; it is called
     * from the reveal button or directly in reload mode.
     */
    private void loadRoleView() {
        //load infoLayout if player in couple
        if (mPlayer.isInCouple()) {
            loadCoupleView();
        }
        btn_Main.setText(R.string.confirm);
        iv_Avatar.setImageResource(AllCharacterDict.getInstance().get(mPlayer.getRole()).getImageID());
        contentLayout.removeAllViews();
        Role role = mPlayer.getRole();
        switch (role) {
            case Thief:
                selectNewRoleForThief(mPlayer, GameManager.getLst_CardToAssignToPlayer());
                break;
            case Savior:
            case Cupid:
            case MoonLady:
            case Seer:
            case Witch:
            case Hunter:
                // A disabled Savior, Cupid, MoonLady, Seer, Witch or Hunter gets only the
                // description. An enabled one falls through into the Werewolf case and picks a
                // target. Both paths reset the target to -1, so a choice left on the Player is not
                // sent back unless it is picked again.
                if (mPlayer.isDisable()) {
                    mPlayer.setTargetID(-1);
                    loadDefaultView(role);
                    break;
                }
            case Werewolf:
                mPlayer.setTargetID(-1);
                loadSelectTargetLayout(role);
                break;
            // Every other role only reads its description and has nothing to pick.
            default:
                loadDefaultView(role);
                break;
        }
        btn_Main.setOnClickListener(new ClickConfirmListener());
    }

    private void loadDefaultView(Role role) {
        inflater.inflate(R.layout.activity_playing_player_no_target, contentLayout);
        TextView tv_roleInfo = findViewById(R.id.tv_role_info);
        tv_roleInfo.setText(AllCharacterDict.getInstance().get(role).getDescription());
        TextView tv_RoleName = findViewById(R.id.tv_RoleName);
        tv_RoleName.setText(role.name());
    }

    private void loadSelectTargetLayout(Role role) {
        inflater.inflate(R.layout.activity_playing_player_select_target, contentLayout);
        RecyclerView rv_SelectTarget = findViewById(R.id.rv_SelectTarget);
        rv_SelectTarget.setItemAnimator(new DefaultItemAnimator());
        rv_SelectTarget.setLayoutManager(new GridLayoutManager(this, 3));
        TargetObjectsController targetObjectsController = new TargetObjectsController(GameManager.getPlayingPlayers(), mPlayer.getRole());
        List<Player> lst_Target = targetObjectsController.getTargetList();
        MyLogger.logInfo("loadSelectTargetLayout for player: " + mPlayer.getName());
        // Non-Cupid roles hold one target: the tapped player's ID, or -1 when the adapter reports
        // no selection. Taps are ignored once the adapter has been locked.
        if (role != Role.Cupid) {
            adapter = new SelectTargetPlayerInNightAdapter(lst_Target, role) {
                @Override
                public void onSelectPosCallBack(int selectedPos) {
                    if (isDisableClick()) {
                        return;
                    }
                    if (selectedPos != -1) {
                        mPlayer.setTargetID(lst_Target.get(selectedPos).getID());
                    }
                    else {
                        mPlayer.setTargetID(-1);
                    }
                }
            };
        }
        else {
            // A disabled Cupid gets an inactive grid and can confirm at once; an enabled Cupid
            // starts with confirm off until two players are chosen.
            btn_Main.setEnabled(mPlayer.isDisable());
            adapter = new SelectTargetForCupidAdapter(lst_Target, !mPlayer.isDisable()) {
                @Override
                public void onSelectPosCallBack(int selectedPos) {
                    selectTarget(selectedPos);
                    // selectTarget shifts the adapter's two highlighted positions, and the IDs get
                    // the same shift: the old TargetID moves to Target2ID and the new pick becomes
                    // TargetID. For example, taps on positions 2 and then 5 first give TargetID =
                    // player 2 and Target2ID = -1, so confirm is off. They then give TargetID =
                    // player 5 and Target2ID = player 2, so confirm is on.
                    mPlayer.setTarget2ID(mPlayer.getTargetID());
                    mPlayer.setTargetID(selectedPos != -1 ? lst_Target.get(selectedPos).getID() : selectedPos);
                    if (mPlayer.getTargetID() != -1 &&
                            mPlayer.getTarget2ID() != -1) {
                        btn_Main.setEnabled(true);
                    }
                    else {
                        btn_Main.setEnabled(false);
                    }
                }
            };
        }
        rv_SelectTarget.setAdapter(adapter);
    }

    /**
     * The Thief chooses from the card list GameManager supplies. Confirm stays off until a card is
     * picked, and its label reads as a reload.
     */
    private void selectNewRoleForThief(final Player player, final List<Role> lst_card) {
        btn_Main.setEnabled(false);
        btn_Main.setText(R.string.reload_thief);
        inflater.inflate(R.layout.activity_playing_player_select_target, contentLayout);
        RecyclerView rvSelectTarget = findViewById(R.id.rv_SelectTarget);
        rvSelectTarget.setLayoutManager(new GridLayoutManager(this, 3));
        final boolean hasWolf = lst_card.contains(Role.Werewolf);
        adapter = new SelectTargetRoleAdapter(lst_card, hasWolf) {
            @Override
            public void onSelectPosCallBack(int selectedPos) {
                // selectedPos -1 means the selection was cleared: no card is taken until he picks one.
                if (selectedPos == -1) {
                    btn_Main.setEnabled(false);
                    return;
                }
                // The role changes on this screen's copy at once, and isReloading makes the next
                // confirm restart the screen for the new role.
                player.setRole(lst_card.get(selectedPos));
                isReloading = true;
                btn_Main.setEnabled(true);
            }
        };
        rvSelectTarget.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        // A copy of the launch intent carries the EXIT action, which NightActivity checks to end
        // the night.
        Intent intent = new Intent(getIntent());
        intent.setAction(NightActivity.EXIT_GAME);
        Common.confirmExitGame(this, intent);
    }

    private class ClickConfirmListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final Intent intent = getIntent();
            // getIntent() is reused as the result, so the returned "Player" extra replaces the one
            // this screen was started with.
            intent.putExtra("Player", mPlayer);
            if (isReloading) {
                intent.putExtra(IsReloadExtra, true);
                // The copy receives the Player with its new role and IsReload set, while this
                // screen waits in onActivityResult.
                startActivityForResult(intent, REQUEST_RELOAD);
            }
            else {
                if (mPlayer.getRole() == Role.Seer && mPlayer.getTargetID() != -1) {
                    // Locks target taps so the Seer cannot change the checked player while the
                    // answer shows; the screen closes only from the dialog's confirm button.
                    if(adapter != null) {
                        adapter.disableClick();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(PlayingPlayerInNightActivity.this)
                            .setTitle(getString(R.string.player_role))
                            .setPositiveButton(getString(R.string.confirm), (dialogInterface, i) -> closePlayerActivity(intent));
                    // Only a Werewolf gives the wolf icon; every other role shows as a villager.
                    Role targetRole = GameManager.getRole(mPlayer.getTargetID());
                    if (targetRole == Role.Werewolf) {
                        builder.setIcon(R.drawable.char_wolf).show();
                    }
                    else {
                        builder.setIcon(R.drawable.char_villager).show();
                    }
                }
                else if (mPlayer.getRole() == Role.Witch
                        && mPlayer.getTargetID() != -1
                        && mPlayer.getTargetID() == GameManager.getWolfTargetLastNightID()) {
                    // Picking last night's wolf target as the Witch means healing. GameManager
                    // applies the heal, and the target is cleared so the returned Player carries
                    // no target.
                    GameManager.healWolfTargetLastNight();
                    mPlayer.setTargetID(-1);
                    closePlayerActivity(intent);
                }
                else {
                    closePlayerActivity(intent);
                }
            }
        }
    }

    private void closePlayerActivity(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Only a RESULT_OK from the reload copy is handled. Its Player, holding the new role's
     * choices, is forwarded to this screen's caller, so NightActivity receives one result for the
     * player.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == REQUEST_RELOAD) {
                Player playerReload = (Player)intent.getSerializableExtra("Player");
                //Close activity and send reloaded player to data
                Intent i = getIntent();
                i.putExtra("Player", playerReload);
                closePlayerActivity(i);
            }
        }
    }
}
