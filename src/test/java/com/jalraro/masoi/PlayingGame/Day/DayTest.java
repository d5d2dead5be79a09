/*
 * Tests the day: the discussion, voting through VotingActivity and VotingController, hanging, the
 * Idiot, and leaving with back. secondDay reaches day 2, since day 1 goes straight to the night.
 * On the day screen, btn_Main steps through the phases: discussion, vote, then announcing the
 * hanged player, then the night. VotingActivity returns the hanged player in HANGED_PLAYER_EXTRA,
 * which the day acts on once handBack delivers it.
 */
package com.jalraro.masoi.PlayingGame.Day;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.MainActivity;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.PlayingGame.DeadPlayerActivity;
import com.jalraro.masoi.PlayingGame.Night.NightActivity;
import com.jalraro.masoi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.jalraro.masoi.Flow.answer;
import static com.jalraro.masoi.Flow.click;
import static com.jalraro.masoi.Flow.deal;
import static com.jalraro.masoi.Flow.handBack;
import static com.jalraro.masoi.Flow.idle;
import static com.jalraro.masoi.Flow.open;
import static com.jalraro.masoi.Models.Role.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DayTest {

    private Activity mHost;

    @Before
    public void setUp() {
        mHost = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Day 2 of the dealt game, at its discussion. */
    private DayActivity secondDay() {
        // The first startNewDay starts day 1, whose intent is discarded; the second starts day 2,
        // which is opened.
        GameManager.startNewDay(mHost);
        shadowOf(mHost).getNextStartedActivity();
        GameManager.startNewDay(mHost);
        DayActivity day = open(mHost, DayActivity.class);
        // This click moves day 2 to its discussion text.
        click(day, R.id.btn_Main);
        return day;
    }

    private VotingActivity startVote(DayActivity day) {
        // The second click of btn_Main starts VotingActivity.
        click(day, R.id.btn_Main);
        return open(day, VotingActivity.class);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps + ({@code up}) or - on the vote row at {@code row}. */
    private void vote(VotingActivity voting, int row, boolean up) {
        RecyclerView rows = voting.findViewById(R.id.rv_Voting);
        rows.findViewHolderForAdapterPosition(row).itemView
                .findViewById(up ? R.id.btn_inCharacter : R.id.btn_deCharacter).performClick();
        idle();
    }

    private Player confirmVote(DayActivity day, VotingActivity voting) {
        click(voting, R.id.btn_Main);
        // The result is read before handBack, which delivers it to the day.
        Player hanged = (Player) shadowOf(voting).getResultIntent().getSerializableExtra(DayActivity.HANGED_PLAYER_EXTRA);
        handBack(day, voting);
        return hanged;
    }

    @Test
    public void voteHangsTheMostVotedPlayerBeforeTheNight() {
        List<Player> p = deal(Werewolf, Villager, Villager, Villager);
        // Index 1 is captain and counts twice: 4 players + 1 = 5 votes.
        GameManager.updateCaptain(1);
        DayActivity day = secondDay();
        assertEquals(mHost.getString(R.string.intro_discussion), text(day, R.id.tv_TextView));
        VotingActivity voting = startVote(day);
        assertEquals(mHost.getString(R.string.remain_vote) + 5, text(voting, R.id.tv_RemainVote));
        // Two + on row 2, then + and - on row 0: 5 - 2 = 3 votes remain, and "Player 3" is hanged
        // with two.
        vote(voting, 2, true);
        vote(voting, 2, true);
        vote(voting, 0, true);
        vote(voting, 0, false);
        assertEquals(mHost.getString(R.string.remain_vote) + 3, text(voting, R.id.tv_RemainVote));
        assertEquals("Player 3", confirmVote(day, voting).getName());

        RecyclerView grid = day.findViewById(R.id.rv_DeadPlayers);
        // The hanged player's avatar in the day's grid gets a colour filter.
        assertNotNull(((ImageView) grid.getChildAt(2).findViewById(R.id.iv_Avatar)).getColorFilter());
        assertEquals(mHost.getString(R.string.start_night) + " 2", text(day, R.id.btn_Main));
        click(day, R.id.btn_Main);
        DeadPlayerActivity dead = open(day, DeadPlayerActivity.class);
        assertEquals("Player 3", text(dead, R.id.tv_PlayerName));
        click(dead, R.id.btn_Confirm);
        handBack(day, dead);
        open(day, NightActivity.class);
        // Four dealt, one hanged: 3 still playing.
        assertEquals(3, GameManager.getPlayingPlayers().size());
        assertFalse(GameManager.getPlayingPlayers().contains(p.get(2)));
    }

    @Test
    public void captainVotesTwiceATieHangsNobodyAndOnlyEligiblePlayersCount() {
        List<Player> p = deal(Werewolf, Villager, Idiot, Villager);
        p.get(0).setCaptain();
        // The bitten index 3 is left off the vote list, so it has 3 rows; the captain's extra vote
        // makes 3 + 1 = 4 votes.
        p.get(3).setBit(true);
        VotingController votes = new VotingController(p, false);
        assertEquals(3, votes.getVotingList().size());
        assertEquals(mHost.getString(R.string.remain_vote) + 4, votes.getRemainVoteInfo(mHost));
        assertNull(votes.getHangedPlayer());
        // The test expects a - at zero votes to do nothing. Two votes for index 1 leave 2, so the
        // third vote for index 2 is refused, and 2 against 2 is a tie that hangs nobody.
        votes.deVote(p.get(1));
        votes.vote(p.get(1));
        votes.vote(p.get(1));
        votes.vote(p.get(2));
        votes.vote(p.get(2));
        votes.vote(p.get(2));
        assertEquals(2, votes.numOfVote(p.get(2)));
        assertNull(votes.getHangedPlayer());
        // Taking one vote back gives 2 against 1, so index 2 is hanged.
        votes.deVote(p.get(1));
        assertSame(p.get(2), votes.getHangedPlayer());

        // With the second argument true, one more player is left off: 3 rows become 2.
        assertEquals(2, new VotingController(p, true).getVotingList().size());
    }

    @Test
    public void hangedIdiotSurvivesAndLeavesTheVote() {
        deal(Idiot, Werewolf, Villager, Villager);
        DayActivity day = secondDay();
        VotingActivity voting = startVote(day);
        // The Idiot is row 0; hanging shows hang_idiot, and all four still play at night.
        vote(voting, 0, true);
        confirmVote(day, voting);
        assertEquals(mHost.getString(R.string.hang_idiot), text(day, R.id.tv_TextView));
        assertTrue(GameManager.isHangedIdiot());
        click(day, R.id.btn_Main);
        open(day, NightActivity.class);
        assertEquals(4, GameManager.getPlayingPlayers().size());
    }

    @Test
    public void aSingleEligiblePlayerCannotBeVotedOn() {
        List<Player> p = deal(Werewolf, Villager, Villager);
        // With both Villagers bitten, the Werewolf is the only one who may be voted on, so a vote
        // hangs nobody.
        p.get(1).setBit(true);
        p.get(2).setBit(true);
        DayActivity day = secondDay();
        VotingActivity voting = startVote(day);
        assertEquals(mHost.getString(R.string.onlyone_vote), text(voting, R.id.tv_RemainVote));
        vote(voting, 0, true);
        assertNull(confirmVote(day, voting));
        assertEquals(mHost.getString(R.string.no_hang), text(day, R.id.tv_TextView));
    }

    @Test
    public void backDuringTheDayOrTheVoteLeavesTheGameOnceConfirmed() {
        deal(Werewolf, Villager, Villager, Villager);
        DayActivity day = secondDay();
        VotingActivity voting = startVote(day);
        // No keeps the vote open; Yes closes it, and its result handed back closes the day as
        // well.
        voting.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(voting.isFinishing());
        voting.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        handBack(day, voting);
        assertTrue(day.isFinishing());

        day = secondDay();
        // Back on the day itself, once confirmed, finishes it without starting another screen.
        day.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(day.isFinishing());
        assertNull(shadowOf(day).getNextStartedActivity());
    }
}
