/*
 * Keeps the players still alive, keyed by id, taken from the full player list when a game is
 * reset. GameManager removes dead players and asks this class for lookups. The lady, witch and
 * couple-partner searches scan the remaining players and return null when none matches.
 */
package com.jalraro.masoi.GameObject;

import android.annotation.SuppressLint;

import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayingPlayerController {
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Player> mapPlayer = new HashMap<>();

    PlayingPlayerController(List<Player> players) {
        for (Player p : players) {
            mapPlayer.put(p.getID(), p);
        }
    }

    Player getPlayer(int ID) {
        return mapPlayer.get(ID);
    }

    List<Player> getPlayingPlayerList() {
        List<Player> players = new ArrayList<>(mapPlayer.values());
        // Sorted by id because HashMap iteration order is unspecified, so callers get a stable
        // order.
        Collections.sort(players, (o1, o2) -> o1.getID() - o2.getID());
        return players;
    }

    public int size() {
        return mapPlayer.size();
    }

    void remove(Player deadPlayer) {
        mapPlayer.remove(deadPlayer.getID());
    }

    /**
     * Returns the first living couple member other than the player with this id. Once that player
     * is removed, getPlayer gives null, so any remaining couple member matches.
     */
    Player getOtherPlayerInCouple(int ID) {
        Player myPlayer = getPlayer(ID);
        for (Player p : mapPlayer.values()) {
            if (p.isInCouple() && p != myPlayer) {
                return p;
            }
        }
        return null;
    }

    /**
     * When the Elder dies, every living player except Werewolf and Hunter is disabled.
     */
    void elderDead() {
        for (Player p : mapPlayer.values()) {
            Role role = p.getRole();
            if (role != Role.Werewolf && role != Role.Hunter)
                p.setDisable();
        }
    }

    Player getLady() {
        for (Player p : mapPlayer.values()) {
            if (p.getRole() == Role.MoonLady) {
                return p;
            }
        }
        return null;
    }

    Player getWitch() {
        for (Player p : mapPlayer.values()) {
            if (p.getRole() == Role.Witch) {
                return p;
            }
        }
        return null;
    }
}
