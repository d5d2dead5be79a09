package com.jalraro.masoi.GameObject;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.PlayingGame.DeadPlayerActivity;
import com.jalraro.masoi.SetupGame.Character.SelectCaptainActivity;

/**
 * Base activity for announcing night deaths one at a time through DeadPlayerActivity. When a death
 * triggers others (captain hand-over, hunter shot, lover, lady's target), those are handled first,
 * and postKill runs once at the end.
 */
public abstract class AKillPlayerActivity extends AppCompatActivity {

    public static String DEAD_PLAYER_EXTRA = "DP";


    private int SHOW_DEAD_PLAYER_REQUEST_CODE = 800;

    /**
     * Set when both the witch's and the wolves' targets die. The first dead-player result then
     * clears it instead of calling postKill, so postKill runs after the second.
     */
    private boolean isKill2Player = false;

    protected abstract void postKill();

    protected void killTargetLastNight() {
        Player witchTarget = GameManager.getWitchTargetLastNight();
        Player wolfTarget = GameManager.getWolfTargetLastNight();
        if (wolfTarget != null) {
            // When the wolves hit the witch and her heal potion is unused, the heal is spent
            // automatically. Only the witch's own target can then die.
            if (wolfTarget == GameManager.getWitch() && GameManager.isNotUsedHealPotion()) {
                GameManager.healWolfTargetLastNight();
                if (witchTarget != null) {
                    kill(witchTarget);
                } else {
                    postKill();
                }
            } else {
                if (witchTarget != null) {
                    isKill2Player = true;
                    kill(witchTarget);
                }
                kill(wolfTarget);
            }
        } else {
            if (witchTarget != null) {
                kill(witchTarget);
            }
        }
    }

    public void kill(Player p) {
        MyLogger.logInfo("kill - " + p.getName());
        showDeadPlayer(p);
        // Removed from play after the screen is launched. The screen gets the Player through the
        // extra, not through GameManager.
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
            // DeadPlayerActivity must return the dead player under DEAD_PLAYER_EXTRA, because data
            // and the extra are used without a null check.
            Player deadPlayer = (Player) data.getSerializableExtra(DEAD_PLAYER_EXTRA);
            Role role = deadPlayer.getRole();
            // Any follow-up death or captain change defers postKill to the chained results.
            // Otherwise postKill runs here.
            if (deadPlayer.isCaptain() || (deadPlayer.isInCouple() && GameManager.getOtherPlayerInCouple(deadPlayer.getID()) != null)
                    || role == Role.Hunter || GameManager.isLadyTarget(deadPlayer)) {
                if (deadPlayer.isCaptain()) {
                    Intent intent = new Intent(this, SelectCaptainActivity.class);
                    intent.setAction(ACTION_REMOVE_CAPTAIN);
                    // Request code 150 marks the captain selection; its result runs postKill.
                    startActivityForResult(intent, 150);
                }
                // A dead hunter who is also in a couple takes only the hunter's shot here, because
                // the lover branch is an else.
                if (deadPlayer.getRole() == Role.Hunter) {
                    Player hunterTarget = GameManager.getHunterTarget();
                    if (hunterTarget != null) {
                        kill(hunterTarget);
                    }
                    // Cleared so the same shot is not fired on a later death.
                    GameManager.resetHunterTarget();
                } else if (deadPlayer.isInCouple()) {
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
            } else {
                if (deadPlayer.getRole() == Role.Elder) {
                    // Disables the powers of every living player except werewolves and the Hunter.
                    GameManager.elderDead();
                }
                if (isKill2Player) {
                    isKill2Player = false;
                } else {
                    postKill();
                }
            }
        } else if (requestCode == 150) {
            postKill();
        }
    }
}
