/*
 * Keeps the vote tally for one day. It builds the candidate list and a budget of votes from the
 * players, moves votes between the budget and candidates, and picks a single top-voted player.
 */
package com.jalraro.masoi.PlayingGame.Day;

import android.content.Context;

import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

class VotingController {
    /**
     * Votes still available. vote and deVote each move one unit between this and a candidate, so
     * the total stays fixed. Example: four eligible players, one of them captain, gives five.
     */
    private int mRemainVote;

    private Hashtable<Player, Integer> mVoteDict;
    private List<Player> mVotingPlayers;

    VotingController(List<Player> players, boolean isHangedIdiot) {
        mVoteDict = new Hashtable<>();
        mVotingPlayers = new ArrayList<>();

        for(Player p : players) {
            // Bitten players take no part. The Idiot is also excluded once isHangedIdiot is true.
            if(p.isBit() == false && !(p.getRole() == Role.Idiot && isHangedIdiot == true)) {
                mRemainVote++;
                mVoteDict.put(p, 0);

                mVotingPlayers.add(p);
                // The captain gets an extra vote
                if (p.isCaptain())
                    mRemainVote++;
            }
        }
    }

    /**
     * Ignored once no votes remain. The player must be in mVoteDict, or unboxing its null count
     * throws.
     */
    void vote(Player player) {
        if(mRemainVote > 0) {
            int value = mVoteDict.get(player);
            mVoteDict.put(player, ++value);

            mRemainVote--;
        }

    }

    /**
     * Never lowers a count below zero, so the budget cannot grow past its start.
     */
    void deVote(Player player) {
        int value = mVoteDict.get(player);
        if(value > 0) {
            mVoteDict.put(player, --value);
            mRemainVote++;
        }
    }

    String getRemainVoteInfo(Context context) {
        return context.getResources().getString(R.string.remain_vote) + mRemainVote;
    }

    int numOfVote(Player player) {
        return mVoteDict.get(player);
    }

    /**
     * Example: counts {A:3, B:1} return A; {A:2, B:2, C:1} tie at 2 and return null; all zeros
     * return null.
     */
    Player getHangedPlayer() {
        List<Player> maxVotedPlayers = new ArrayList<>();
        int max = Collections.max(Collections.list(mVoteDict.elements()));
        if(max == 0)
            return null;
        for(Player p : mVotingPlayers) {
            if(mVoteDict.get(p) == max)
                maxVotedPlayers.add(p);
        }
        if(maxVotedPlayers.size() > 1)
            return null;
        return maxVotedPlayers.get(0);
    }

    List<Player> getVotingList() {
        return mVotingPlayers;
    }
}
