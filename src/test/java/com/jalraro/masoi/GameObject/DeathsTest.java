/*
 * Tests how deaths are announced and chained on the night and day screens. Each test deals a game
 * with Flow.deal and sets targets, lovers or a captain on the dealt players. It then ends the
 * night through GameManager.startNewDay, calls kill or killTargetLastNight, and walks every
 * DeadPlayerActivity that screen starts with confirmDeath. The order of the returned names checks
 * the order in which follow-up deaths are shown. The last screen opened checks where the flow goes
 * next: another dead player, captain reselection, the day, the night or the winner screen.
 * GameManager's static state carries a game between screens, so each test deals before it acts.
 */
package com.jalraro.masoi.GameObject;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.MainActivity;
import com.jalraro.masoi.Models.Party;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.PlayingGame.Day.DayActivity;
import com.jalraro.masoi.PlayingGame.DeadPlayerActivity;
import com.jalraro.masoi.PlayingGame.Night.NightActivity;
import com.jalraro.masoi.PlayingGame.WinnerActivity;
import com.jalraro.masoi.R;
import com.jalraro.masoi.SetupGame.Character.SelectCaptainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.jalraro.masoi.Flow.click;
import static com.jalraro.masoi.Flow.deal;
import static com.jalraro.masoi.Flow.handBack;
import static com.jalraro.masoi.Flow.open;
import static com.jalraro.masoi.Flow.tapRow;
import static com.jalraro.masoi.Models.Role.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Deaths as AKillPlayerActivity announces them, on the night screen that ends the night.
 */
@RunWith(RobolectricTestRunner.class)
public class DeathsTest {

    /**
     * Handed to GameManager.startNewDay, so the screen that call starts can be read back from this
     * activity's shadow.
     */
    private Activity mHost;

    @Before
    public void setUp() {
        // Built anew for each test, so started intents queued by an earlier test are never read
        // here.
        mHost = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Ends the night with the targets set on the dealt players; the next night begins. */
    private NightActivity nextNight() {
        // startNewDay starts the dawn screen from mHost; the intent is taken off the queue on the
        // next line so that a later open on mHost does not find it first.
        GameManager.startNewDay(mHost);
        shadowOf(mHost).getNextStartedActivity();
        // Copies this night's targets into the last-night fields, which the new NightActivity's
        // killTargetLastNight then acts on.
        GameManager.updateTargetLastNight();
        return Robolectric.buildActivity(NightActivity.class).setup().get();
    }

    /** Ends the night with the targets set on the dealt players, at the day that follows. */
    private DayActivity nextDay() {
        // Unlike nextNight, the started DayActivity is kept and built from its intent, so the dead
        // are shown on the day screen.
        GameManager.startNewDay(mHost);
        return open(mHost, DayActivity.class);
    }

    /** Confirms the next dead player that {@code screen} shows, and returns the name. */
    private String confirmDeath(Activity screen) {
        // open fails unless the last activity the screen started is a DeadPlayerActivity, so each
        // call also checks that another death was pending.
        DeadPlayerActivity dead = open(screen, DeadPlayerActivity.class);
        String name = ((TextView) dead.findViewById(R.id.tv_PlayerName)).getText().toString();
        click(dead, R.id.btn_Confirm);
        // Handing the result back is what lets the screen start the next follow-up death, the
        // captain reselection or the next phase.
        handBack(screen, dead);
        return name;
    }

    @Test
    public void witchAndWolvesVictimsAreShownOneByOneThenTheDay() {
        // Index 0 is the Werewolf targeting index 2 ("Player 3", since names count from 1), and
        // index 1 is the Witch targeting index 3, so two victims are expected: the wolves' first,
        // then the Witch's.
        List<Player> p = deal(Werewolf, Witch, Villager, Villager, Villager, Villager);
        p.get(0).setTargetID(2);
        p.get(1).setTargetID(3);
        NightActivity night = nextNight();
        night.killTargetLastNight();
        assertEquals("Player 3", confirmDeath(night));
        // peek leaves the intent queued, so confirmDeath can still open it; this checks that the
        // second death was started before the day.
        assertEquals(DeadPlayerActivity.class.getName(),
                shadowOf(night).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("Player 4", confirmDeath(night));
        open(night, DayActivity.class);
        // Six dealt, two dead: 6 - 2 = 4 still playing.
        assertEquals(4, GameManager.getPlayingPlayers().size());
    }

    @Test
    public void aDeathTakesTheLoverTheHuntersTargetAndTheLadysGuestAlong() {
        // Werewolves at indices 0 and 7, Hunter at 1 targeting 5, MoonLady at 2 targeting 6, and
        // lovers at 3 and 4.
        List<Player> p = deal(Werewolf, Hunter, MoonLady, Villager, Villager, Villager, Villager, Werewolf);
        p.get(3).setInCouple();
        p.get(4).setInCouple();
        p.get(1).setTargetID(5);
        p.get(2).setTargetID(6);
        NightActivity night = nextNight();

        // Killing index 6, the MoonLady's target, also shows Player 3, the MoonLady herself.
        night.kill(p.get(6));
        assertEquals("Player 7", confirmDeath(night));
        assertEquals("Player 3", confirmDeath(night));
        // Killing lover index 3 brings lover index 4, "Player 5", right after.
        night.kill(p.get(3));
        assertEquals("Player 4", confirmDeath(night));
        assertEquals("Player 5", confirmDeath(night));
        // Killing the Hunter (index 1) takes his target, index 5 ("Player 6"); eight minus six
        // dead leaves the two Werewolves, so the next started screen carries Party.Wolf.
        night.kill(p.get(1));
        assertEquals("Player 2", confirmDeath(night));
        assertEquals("Player 6", confirmDeath(night));
        assertEquals(2, GameManager.getPlayingPlayers().size());
        assertEquals(Party.Wolf, shadowOf(night).getNextStartedActivity().getSerializableExtra("WON_PARTY"));
    }

    @Test
    public void aDeadCaptainIsSucceededAndADeadElderTakesThePowers() {
        List<Player> p = deal(Werewolf, Elder, Seer, Villager, Villager, Villager);
        // The captain is index 3, so that player's death leads to SelectCaptainActivity with the
        // reselect title.
        GameManager.updateCaptain(3);
        NightActivity night = nextNight();
        night.kill(p.get(3));
        confirmDeath(night);
        SelectCaptainActivity select = open(night, SelectCaptainActivity.class);
        assertEquals(mHost.getString(R.string.title_activity_reselect_captain), select.getTitle().toString());
        // With index 3 gone, the rows hold indices 0, 1, 2, 4 and 5, so row 3 is index 4, who
        // becomes captain.
        tapRow(select, R.id.rv_players, 3);
        click(select, R.id.btn_Next);
        handBack(night, select);
        assertTrue(p.get(4).isCaptain());
        open(night, DayActivity.class);

        // Second night: killing the Elder (index 1) disables the Seer but not the Werewolf.
        night = nextNight();
        night.kill(p.get(1));
        confirmDeath(night);
        assertTrue(p.get(2).isDisable());
        assertFalse(p.get(0).isDisable());
    }

    @Test
    public void aHangedElderCaptainLoverGivesOneNightThatLastNightsVictimDiesAt() {
        // The Elder (index 1) is captain and lover of index 2, and the Werewolf targets index 3
        // for the night that follows this day.
        List<Player> p = deal(Werewolf, Elder, Villager, Villager, Seer, Villager);
        p.get(1).setInCouple();
        p.get(2).setInCouple();
        GameManager.updateCaptain(1);
        p.get(0).setTargetID(3);
        DayActivity day = nextDay();
        day.kill(p.get(1));
        assertEquals("Player 2", confirmDeath(day));
        assertEquals("Player 3", confirmDeath(day));
        SelectCaptainActivity select = open(day, SelectCaptainActivity.class);
        // The remaining rows are indices 0, 3, 4 and 5; row 0 makes the Werewolf captain.
        tapRow(select, R.id.rv_players, 0);
        click(select, R.id.btn_Next);
        handBack(day, select);
        NightActivity night = open(day, NightActivity.class);
        // open already took the NightActivity intent; nothing else was started after the hanging's
        // follow-ups.
        assertNull(shadowOf(day).getNextStartedActivity());
        assertTrue(p.get(4).isDisable());

        // The wolves' target from before the hanging, "Player 4", dies at this night's start.
        night.killTargetLastNight();
        assertEquals("Player 4", confirmDeath(night));
        open(night, DayActivity.class);
    }

    @Test
    public void hangingsThatLeaveNoFollowUpOrTwoStillLeadToTheNight() {
        // Three games in turn: a hanged lover takes the partner; a hanged Hunter with no target
        // takes nobody; a hanged Hunter lover takes the partner and then his target. Each one ends
        // at the night.
        List<Player> p = deal(Werewolf, Villager, Villager, Villager, Villager, Villager);
        p.get(1).setInCouple();
        p.get(2).setInCouple();
        p.get(0).setTargetID(2);
        DayActivity day = nextDay();
        day.kill(p.get(1));
        // The first name is "Player 2", the hanged lover; it is not checked here.
        confirmDeath(day);
        assertEquals("Player 3", confirmDeath(day));
        NightActivity night = open(day, NightActivity.class);
        night.killTargetLastNight();
        open(night, DayActivity.class);

        p = deal(Werewolf, Hunter, Villager, Villager, Villager, Villager);
        day = nextDay();
        day.kill(p.get(1));
        confirmDeath(day);
        open(day, NightActivity.class);

        p = deal(Werewolf, Hunter, Villager, Villager, Villager, Villager);
        p.get(1).setInCouple();
        p.get(2).setInCouple();
        // The Hunter (index 1) targets index 3, so three deaths follow in the order hanged, lover,
        // Hunter's target.
        p.get(1).setTargetID(3);
        day = nextDay();
        day.kill(p.get(1));
        confirmDeath(day);
        assertEquals("Player 3", confirmDeath(day));
        assertEquals("Player 4", confirmDeath(day));
        open(day, NightActivity.class);
    }

    @Test
    public void winnerShowsTheWinningPartyUntilFinished() {
        // With one Werewolf against one Villager, startNewDay goes straight to WinnerActivity with
        // the wolves as winners.
        deal(Werewolf, Villager);
        GameManager.startNewDay(mHost);
        WinnerActivity winner = open(mHost, WinnerActivity.class);
        ImageView picture = winner.findViewById(R.id.iv_WonParty);
        assertEquals(R.drawable.char_wolf, shadowOf(picture.getDrawable()).getCreatedFromResId());
        click(winner, R.id.btn_Confirm);
        assertTrue(winner.isFinishing());

        // Indexed by Party.ordinal(), so the array follows the declaration order of Party: Wolf,
        // Villager, then the couple's two hearts.
        int[] pictures = {R.drawable.char_wolf, R.drawable.char_villager, R.drawable.icon_two_hearts};
        for (Party party : Party.values()) {
            winner = Robolectric.buildActivity(WinnerActivity.class, new android.content.Intent()
                    .putExtra(GameManager.WON_PARTY_EXTRA, party)).setup().get();
            picture = winner.findViewById(R.id.iv_WonParty);
            assertEquals(pictures[party.ordinal()], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}
