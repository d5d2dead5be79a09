/*
 * Builds a first-in, first-out queue of the given players, skipping bitten ones and keeping list
 * order; poll hands them out one at a time and returns null when empty.
 */
package com.jalraro.masoi.PlayingGame.Night;

import com.jalraro.masoi.Models.Player;

import java.util.LinkedList;
import java.util.List;

class NightPlayersController {
    private LinkedList<Player> queuePlayers = new LinkedList<>();

    NightPlayersController(List<Player> playingPlayers) {
        for (Player player : playingPlayers) {
            if(!player.isBit())
                queuePlayers.add(player);
        }
    }

    Player poll() {
        return queuePlayers.poll();
    }

}
