/*
 * Works out who died last night and chains each follow-up death through result screens before
 * handing control back. killTargetLastNight reads the wolf and witch targets from GameManager. It
 * spends the heal potion when the wolves chose the witch herself, then calls kill for each victim.
 * kill counts one pending screen, opens the dead-player screen and drops the player from the
 * living list. onActivityResult may open captain selection and kill the hunter's target, the
 * couple partner or the visiting lady, each adding to the count, and postKill runs when the count
 * falls to zero.
 */
package com.jalraro.masoi.GameObject;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.PlayingGame.DeadPlayerActivity;
import com.jalraro.masoi.SetupGame.Character.SelectCaptainActivity;

public abstract class AKillPlayerActivity extends AppCompatActivity {

    /**
     * Key under which the dead Player goes to DeadPlayerActivity and is read back from its result
     * intent.
     */
    public static String DEAD_PLAYER_EXTRA = "DP";


    /**
     * Tells dead-player results apart from captain-selection results, which use 150.
     */
    private int SHOW_DEAD_PLAYER_REQUEST_CODE = 800;

    /**
     * Dead-player and captain screens started and not yet answered. postKill runs when the last
     * one is answered.
     */
    private int mScreensToAnswer = 0;

    /**
     * Runs once every started screen is answered, or directly when last night left no one to kill.
     */
    protected abstract void postKill();

    /**
     * Order matters: each kill raises mScreensToAnswer before its screen opens, so postKill cannot
     * fire until all victims of the night are answered.
     */
    protected void killTargetLastNight() {
        Player witchTarget = GameManager.getWitchTargetLastNight();
        Player wolfTarget = GameManager.getWolfTargetLastNight();
        if (wolfTarget != null) {
            // The heal applies only when the wolves' victim is the witch and the heal potion is
            // unused; she survives, and only her own kill-potion target, if any, dies.
            if (wolfTarget == GameManager.getWitch() && GameManager.isNotUsedHealPotion()) {
                GameManager.healWolfTargetLastNight();
                if (witchTarget != null) {
                    kill(witchTarget);
                } else {
                    postKill();
                }
            } else {
                if (witchTarget != null) {
                    kill(witchTarget);
                }
                // Both victims die; two screens are pending, so postKill waits for both answers.
                kill(wolfTarget);
            }
        } else {
            if (witchTarget != null) {
                kill(witchTarget);
            } else {
                // Last night's targets have already died by day.
                postKill();
            }
        }
    }

    public void kill(Player p) {
        MyLogger.logInfo("kill - " + p.getName());
        // Counted before the screen starts so that a result for an earlier screen cannot bring the
        // count to zero while this one is still open.
        mScreensToAnswer++;
        showDeadPlayer(p);
        // After removal, lookups such as the couple-partner search no longer find this player.
        GameManager.removePlayer(p);
    }

    //Show dead player with callback

    private void showDeadPlayer(Player player) {
        Intent intent = new Intent(this, DeadPlayerActivity.class);
        intent.putExtra(DEAD_PLAYER_EXTRA, player);
        startActivityForResult(intent, SHOW_DEAD_PLAYER_REQUEST_CODE);
    }

    public static String ACTION_REMOVE_CAPTAIN = "REMOVE_CAPTAIN";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOW_DEAD_PLAYER_REQUEST_CODE) {
            // Relies on DeadPlayerActivity returning the player under DEAD_PLAYER_EXTRA in its
            // result intent.
            Player deadPlayer = (Player) data.getSerializableExtra(DEAD_PLAYER_EXTRA);
            Role role = deadPlayer.getRole();
            // Every follow-up death and the captain change are started here; postKill waits for
            // all of them.
            if (deadPlayer.isCaptain()) {
                Intent intent = new Intent(this, SelectCaptainActivity.class);
                intent.setAction(ACTION_REMOVE_CAPTAIN);
                // Request code 150 marks the captain selection.
                mScreensToAnswer++;
                startActivityForResult(intent, 150);
            }
            if (role == Role.Hunter) {
                Player hunterTarget = GameManager.getHunterTarget();
                if (hunterTarget != null) {
                    kill(hunterTarget);
                }
                // Cleared so that a later Hunter death cannot reuse this pick.
                GameManager.resetHunterTarget();
            }
            if (deadPlayer.isInCouple()) {
                Player otherPlayer = GameManager.getOtherPlayerInCouple(deadPlayer.getID());

                if (otherPlayer != null) {
                    kill(otherPlayer);
                }
            }
            if (GameManager.isLadyTarget(deadPlayer)) {
                Player lady = GameManager.getLady();
                if (lady != null) {
                    kill(lady);
                }
            }
            if (role == Role.Elder) {
                GameManager.elderDead();
            }
        }
        // Follow-up kills above raise the count before this decrement. Example: a death with a
        // couple partner gives 1, then 2 after kill(partner), then 1 here; the partner's result
        // brings it to 0 and postKill runs.
        if ((requestCode == SHOW_DEAD_PLAYER_REQUEST_CODE || requestCode == 150)
                && --mScreensToAnswer == 0) {
            postKill();
        }
    }
}
