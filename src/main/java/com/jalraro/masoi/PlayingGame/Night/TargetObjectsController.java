/*
 * Builds the list of players a night role may target, from the playing players. The public
 * constructor keeps everyone who is not bitten. The role constructor gives the Witch last night's
 * wolf target while her heal potion is unused, plus every unbitten player while her kill potion is
 * unused. Every other role gets the unbitten players, and the Savior also loses the player whose
 * ID GameManager reports as the Savior's target.
 */
package com.jalraro.masoi.PlayingGame.Night;

import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;

import java.util.ArrayList;
import java.util.List;

public class TargetObjectsController
{
    private List<Player> mTargetList = new ArrayList<>();
    /**
     * Keeps the players that are not bitten.
     * @param listTarget : List player playing
     */
    public TargetObjectsController(List<Player> listTarget){
        MyLogger.logInfo("TargetObjectsController - listTarget: ");
        for (Player player : listTarget){
            if (!player.isBit()) {
                mTargetList.add(player);
            }
            MyLogger.logInfo(player.getName());
        }
    }

    /**
     *  filter listTarget based on role.
     * @param listTarget : List player playing
     * @param role: role of player is choosing. For filtering right List
     */
    TargetObjectsController(List<Player> listTarget, Role role) {
        MyLogger.logInfo("TargetObjectsController - Role: " + role.toString() + " -listTarget: ");
        if (role == Role.Witch) {
            for (Player player : listTarget) {
                // The wolf target is kept even if bitten. For example, with heal unused and kill
                // used, the list holds only the wolf target; with both potions used, it is empty.
                if (GameManager.isNotUsedHealPotion() && player.getID() == GameManager.getWolfTargetLastNightID()) {
                    mTargetList.add(player);
                    MyLogger.logInfo(player.getName() + "-" + player.isBit());
                }
                else if (!GameManager.isUsedKillPotion() && !player.isBit()) {
                    mTargetList.add(player);
                    MyLogger.logInfo(player.getName());
                }
            }
        }
        else {
            for (Player player : listTarget) {
                if (!player.isBit()) {
                    // The Savior's recorded target is skipped, so that player cannot be picked
                    // here.
                    if (role == Role.Savior && player.getID() == GameManager.getSaviorTargetID()) {
                        continue;
                    }
                    mTargetList.add(player);
                    MyLogger.logInfo(player.getName());
                }
            }
        }
    }

    /**
     * Returns the backing list itself, so callers see and share the same object.
     */
    public List<Player> getTargetList() {
        return mTargetList;
    }
}
