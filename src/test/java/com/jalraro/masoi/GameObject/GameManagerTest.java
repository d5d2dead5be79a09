/*
 * Checks GameManager's night resolution and win check directly, without the night turn screens.
 * Each test deals a game, sets targets on the dealt players, and calls dawn. It then reads back
 * bites, potion flags and the winning party. dawn turns the screen that startNewDay chose into
 * null or a Party. State such as used potions and bites carries over from one dawn to the next
 * within a deal.
 */
package com.jalraro.masoi.GameObject;

import android.app.Activity;
import android.content.Intent;

import com.jalraro.masoi.MainActivity;
import com.jalraro.masoi.Models.Party;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.PlayingGame.Day.DayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.jalraro.masoi.Flow.deal;
import static com.jalraro.masoi.Models.Role.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the night's end and the win check rest on, through GameManager.startNewDay.
 */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

    private Activity mHost;

    @Before
    public void setUp() {
        mHost = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Ends the night; returns the party that has won, or null when Day follows. */
    private Party dawn() {
        // startNewDay starts either DayActivity or a screen carrying WON_PARTY_EXTRA; taking the
        // intent off the queue lets the next dawn read its own.
        GameManager.startNewDay(mHost);
        Intent next = shadowOf(mHost).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(DayActivity.class.getName())) {
            return null;
        }
        return (Party) next.getSerializableExtra(GameManager.WON_PARTY_EXTRA);
    }

    @Test
    public void wolvesBiteUnlessSaviorElderHalfBloodOrAbsentLadyStopThem() {
        // Werewolf 0, Savior 1, Elder 2, HalfBlood 3, MoonLady 4, Villagers 5 to 7; the wolf and
        // the Savior both pick index 5, so nobody is bitten and nothing is carried to the night.
        List<Player> p = deal(Werewolf, Savior, Elder, HalfBlood, MoonLady, Villager, Villager, Villager);
        p.get(0).setTargetID(5);
        p.get(1).setTargetID(5);
        assertNull(dawn());
        assertFalse(p.get(5).isBit());
        assertFalse(GameManager.hasTargetToNight());

        // The Elder survives the first bite; the same bite on the next dawn lands.
        p.get(0).setTargetID(2);
        assertNull(dawn());
        assertFalse(p.get(2).isBit());
        p.get(0).setTargetID(2);
        dawn();
        assertTrue(p.get(2).isBit());

        // With the Savior removed, nothing protects index 5 any more.
        GameManager.removePlayer(p.get(1));
        p.get(0).setTargetID(5);
        dawn();
        assertTrue(p.get(5).isBit());

        // The HalfBlood (index 1) bitten by the wolves becomes a Werewolf instead of being bitten.
        p = deal(Werewolf, HalfBlood, MoonLady, Villager, Villager, Villager, Villager);
        p.get(0).setTargetID(1);
        dawn();
        assertFalse(p.get(1).isBit());
        assertEquals(Werewolf, p.get(1).getRole());

        // The MoonLady (index 2) stays with index 0 while the wolves bite index 3, who is bitten.
        p.get(0).setTargetID(3);
        p.get(2).setTargetID(0);
        dawn();
        assertTrue(p.get(3).isBit());

        // The wolves bite the MoonLady while she stays with index 4, so she escapes.
        p.get(0).setTargetID(2);
        p.get(2).setTargetID(4);
        dawn();
        assertFalse(p.get(2).isBit());

        // The MoonLady stays with the wolves' victim: both are bitten, and a target is carried to
        // the night.
        p.get(0).setTargetID(5);
        p.get(2).setTargetID(5);
        dawn();
        assertTrue(p.get(5).isBit());
        assertTrue(p.get(2).isBit());
        assertTrue(GameManager.hasTargetToNight());
    }

    @Test
    public void witchKillsOnceAndHealsTheWolvesVictim() {
        // The Witch (index 1) uses her kill potion on index 2; on the next dawn her pick of index
        // 3 has no effect, since the potion is spent.
        List<Player> p = deal(Werewolf, Witch, Villager, Villager, Villager, Villager);
        p.get(1).setTargetID(2);
        dawn();
        assertTrue(p.get(2).isBit());
        assertTrue(GameManager.isUsedKillPotion());

        p.get(1).setTargetID(3);
        p.get(0).setTargetID(4);
        dawn();
        assertFalse(p.get(3).isBit());

        // Records index 4, the wolves' victim, as last night's target, which the heal then clears,
        // spending the heal potion.
        GameManager.updateTargetLastNight();
        assertEquals(4, GameManager.getWolfTargetLastNightID());
        GameManager.healWolfTargetLastNight();
        assertFalse(p.get(4).isBit());
        assertFalse(GameManager.isNotUsedHealPotion());
        assertNull(GameManager.getWolfTargetLastNight());
    }

    @Test
    public void eachPartyWinsOnItsOwnCondition() {
        // One Werewolf against three others: no winner. Two Werewolves against two: wolves. No
        // Werewolf: villagers.
        deal(Werewolf, Villager, Villager, Villager);
        assertNull(dawn());

        deal(Werewolf, Werewolf, Seer, Villager);
        assertEquals(Party.Wolf, dawn());

        deal(Villager, Seer, Witch);
        assertEquals(Party.Villager, dawn());

        List<Player> p = deal(Werewolf, Cupid, Villager);
        // The Cupid pairs index 0 (Werewolf) with index 2; no win while the Cupid lives, and the
        // couple wins once he is removed.
        p.get(1).setTargetID(0);
        p.get(1).setTarget2ID(2);
        assertNull(dawn());
        GameManager.removePlayer(p.get(1));
        assertEquals(Party.Couple, dawn());
    }

    @Test
    public void nothingIsResolvedWhileTheThiefIsHeld() {
        // With a Thief dealt, the test expects no bite and no winner, though two Werewolves face
        // one player.
        List<Player> p = deal(Thief, Werewolf, Werewolf);
        p.get(1).setTargetID(0);
        assertNull(dawn());
        assertFalse(p.get(0).isBit());
    }
}
