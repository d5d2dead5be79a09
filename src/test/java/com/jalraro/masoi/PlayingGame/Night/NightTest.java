/*
 * Tests the night turns. After btn_Main on NightActivity, the night starts one
 * PlayingPlayerInNightActivity per turn, in player order. Each turn opens with a hidden avatar;
 * btn_Main reveals the role; a row may then be tapped as the target, and btn_Main confirms. The
 * turn's result handed back starts the next turn, and after the last one the night starts
 * DayActivity. firstNight and nightAfter reach the night from a dealt game or from a day. A
 * Thief's turn starts a second turn screen from itself, so its result reaches the night through
 * callOnActivityResult with TURN.
 */
package com.jalraro.masoi.PlayingGame.Night;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.MainActivity;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.PlayingGame.Day.DayActivity;
import com.jalraro.masoi.PlayingGame.DeadPlayerActivity;
import com.jalraro.masoi.PlayingGame.Day.VotingActivity;
import com.jalraro.masoi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.jalraro.masoi.Flow.answer;
import static com.jalraro.masoi.Flow.click;
import static com.jalraro.masoi.Flow.deal;
import static com.jalraro.masoi.Flow.handBack;
import static com.jalraro.masoi.Flow.idle;
import static com.jalraro.masoi.Flow.open;
import static com.jalraro.masoi.Flow.tapRow;
import static com.jalraro.masoi.Models.Role.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NightTest {

    /** NightActivity's request code for a turn, for turns whose intent changed on the way. */
    private static final int TURN = 1;

    /**
     * Passed to startNewDay in firstNight, so day 1 is started from this activity.
     */
    private Activity mHost;

    @Before
    public void setUp() {
        mHost = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private NightActivity firstNight() {
        GameManager.startNewDay(mHost);
        // On day 1 one btn_Main click starts the night; there is no vote.
        DayActivity day = open(mHost, DayActivity.class);
        click(day, R.id.btn_Main);
        return open(day, NightActivity.class);
    }

    /** From {@code day}: discussion, a vote with no votes, then the night. */
    private NightActivity nightAfter(DayActivity day) {
        // The first click shows the discussion and the second starts the vote, confirmed with no
        // votes; the next click then starts the night.
        click(day, R.id.btn_Main);
        click(day, R.id.btn_Main);
        VotingActivity vote = open(day, VotingActivity.class);
        click(vote, R.id.btn_Main);
        handBack(day, vote);
        click(day, R.id.btn_Main);
        return open(day, NightActivity.class);
    }

    private PlayingPlayerInNightActivity nextTurn(NightActivity night) {
        // Opens the turn the night started last and reveals the role.
        PlayingPlayerInNightActivity turn = open(night, PlayingPlayerInNightActivity.class);
        click(turn, R.id.btn_Main);
        return turn;
    }

    /** Confirms the turn and hands it back to the night. */
    private void endTurn(NightActivity night, PlayingPlayerInNightActivity turn) {
        click(turn, R.id.btn_Main);
        handBack(night, turn);
    }

    /** Each turn in order: reveal, tap the row given (-1: none), confirm. */
    private void playTurns(NightActivity night, int... rows) {
        // Each value in rows uses one turn, so the count must match the turns this night.
        click(night, R.id.btn_Main);
        for (int row : rows) {
            PlayingPlayerInNightActivity turn = nextTurn(night);
            if (row >= 0) {
                tapRow(turn, R.id.rv_SelectTarget, row);
            }
            click(turn, R.id.btn_Main);
            // The Seer's confirm shows a dialog that must be answered before the turn ends; other
            // turns show none.
            AlertDialog seen = ShadowAlertDialog.getLatestAlertDialog();
            if (seen != null && seen.isShowing()) {
                answer(AlertDialog.BUTTON_POSITIVE);
            }
            handBack(night, turn);
        }
    }

    private static int picture(Activity activity, int id) {
        // Reads the resource id the ImageView's drawable was made from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int rowPicture(Activity activity, int row) {
        RecyclerView grid = activity.findViewById(R.id.rv_SelectTarget);
        ImageView avatar = grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_Avatar);
        return shadowOf(avatar.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachPlayerInTurnSeesTheirRoleAndActs() {
        // Werewolves 0 and 1, Seer 2, Savior 3, Villager 4; here the target rows match the player
        // indices.
        List<Player> p = deal(Werewolf, Werewolf, Seer, Savior, Villager);
        NightActivity night = firstNight();
        assertEquals(mHost.getString(R.string.night) + " 1", night.getTitle().toString());
        click(night, R.id.btn_Main);

        PlayingPlayerInNightActivity turn = open(night, PlayingPlayerInNightActivity.class);
        assertEquals("Player 1", ((TextView) turn.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals(R.drawable.normal, picture(turn, R.id.iv_Avatar));
        click(turn, R.id.btn_Main);
        assertEquals(R.drawable.char_wolf, picture(turn, R.id.iv_Avatar));
        // A Werewolf sees the other Werewolf's row with the wolf picture, and others' rows as
        // normal.
        assertEquals(R.drawable.char_wolf, rowPicture(turn, 1));
        assertEquals(R.drawable.normal, rowPicture(turn, 2));
        tapRow(turn, R.id.rv_SelectTarget, 4);
        endTurn(night, turn);
        assertEquals(4, p.get(0).getTargetID());

        turn = nextTurn(night);
        endTurn(night, turn);

        turn = nextTurn(night);
        // The Seer checks row 1, a Werewolf, and the dialog's icon shows the wolf picture.
        tapRow(turn, R.id.rv_SelectTarget, 1);
        click(turn, R.id.btn_Main);
        AlertDialog seen = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(R.drawable.char_wolf, shadowOf(seen).getIconId());
        answer(AlertDialog.BUTTON_POSITIVE);
        handBack(night, turn);

        turn = nextTurn(night);
        tapRow(turn, R.id.rv_SelectTarget, 2);
        endTurn(night, turn);
        assertEquals(2, p.get(3).getTargetID());

        turn = nextTurn(night);
        // A Villager has no target grid, only role text.
        assertNull(turn.findViewById(R.id.rv_SelectTarget));
        assertEquals(mHost.getString(R.string.Villager),
                ((TextView) turn.findViewById(R.id.tv_role_info)).getText().toString());
        endTurn(night, turn);

        open(night, DayActivity.class);
        assertTrue(p.get(4).isBit());
    }

    @Test
    public void dawnShowsTheBittenDimmedOrThatNobodyDied() {
        List<Player> p = deal(Werewolf, Savior, Villager, Villager, Villager);
        NightActivity night = firstNight();
        // The Werewolf bites index 2, and the Savior guards index 0.
        playTurns(night, 2, 0, -1, -1, -1);
        DayActivity day = open(night, DayActivity.class);
        RecyclerView grid = day.findViewById(R.id.rv_DeadPlayers);
        // At dawn the bitten index 2 is dimmed on the day's grid, while index 3 is not.
        assertNotNull(((ImageView) grid.getChildAt(2).findViewById(R.id.iv_Avatar)).getColorFilter());
        assertNull(((ImageView) grid.getChildAt(3).findViewById(R.id.iv_Avatar)).getColorFilter());

        night = nightAfter(day);
        // Four turns this night; the death from the night before is announced by the night after
        // the turns, and then day 3 shows no_dead.
        playTurns(night, 2, 1, -1, -1);
        DeadPlayerActivity dead = open(night, DeadPlayerActivity.class);
        click(dead, R.id.btn_Confirm);
        handBack(night, dead);
        day = open(night, DayActivity.class);
        assertEquals(mHost.getString(R.string.day) + " 3", day.getTitle().toString());
        assertEquals(mHost.getString(R.string.no_dead),
                ((TextView) day.findViewById(R.id.tv_GameInfo)).getText().toString());
        assertFalse(p.get(3).isBit());
    }

    @Test
    public void cupidPairsTwoLoversOnceAndEachLoverSeesThePartner() {
        List<Player> p = deal(Cupid, Werewolf, Villager, Villager, Villager);
        NightActivity night = firstNight();
        // The Cupid (index 0) must pick two lovers: btn_Main stays disabled after one pick and is
        // enabled after the second.
        click(night, R.id.btn_Main);
        PlayingPlayerInNightActivity turn = nextTurn(night);
        tapRow(turn, R.id.rv_SelectTarget, 2);
        assertFalse(turn.findViewById(R.id.btn_Main).isEnabled());
        tapRow(turn, R.id.rv_SelectTarget, 3);
        assertTrue(turn.findViewById(R.id.btn_Main).isEnabled());
        endTurn(night, turn);
        for (int i = 1; i < 5; i++) {
            endTurn(night, nextTurn(night));
        }
        assertTrue(p.get(2).isInCouple() && p.get(3).isInCouple());
        assertFalse(p.get(4).isInCouple());

        night = nightAfter(open(night, DayActivity.class));
        click(night, R.id.btn_Main);
        // On night 2 the Cupid's turn shows only the role text; he pairs nobody again.
        turn = nextTurn(night);
        assertEquals(mHost.getString(R.string.Cupid),
                ((TextView) turn.findViewById(R.id.tv_role_info)).getText().toString());
        endTurn(night, turn);
        endTurn(night, nextTurn(night));
        turn = nextTurn(night);
        // Lover index 2 sees the partner, "Player 4".
        assertEquals("Player 4", ((TextView) turn.findViewById(R.id.tv_PartnerName)).getText().toString());
    }

    @Test
    public void witchHealsLastNightsVictimOnceAndSaviorChangesTarget() {
        // Werewolf 0, Witch 1, Savior 2; night 1 bites index 3, and the Savior guards index 0.
        List<Player> p = deal(Werewolf, Witch, Savior, Villager, Villager);
        NightActivity night = firstNight();
        playTurns(night, 3, -1, 0, -1, -1);
        assertTrue(p.get(3).isBit());

        night = nightAfter(open(night, DayActivity.class));
        click(night, R.id.btn_Main);
        endTurn(night, nextTurn(night));
        PlayingPlayerInNightActivity turn = nextTurn(night);
        // On night 2 the Witch taps row 3, last night's victim, healing the player and spending
        // the heal potion.
        tapRow(turn, R.id.rv_SelectTarget, 3);
        endTurn(night, turn);
        assertFalse(p.get(3).isBit());
        assertFalse(GameManager.isNotUsedHealPotion());

        turn = nextTurn(night);
        RecyclerView targets = turn.findViewById(R.id.rv_SelectTarget);
        // The Savior's list leaves out index 0, last night's pick: 5 - 1 = 4 rows, starting with
        // "Player 2".
        assertEquals(4, targets.getAdapter().getItemCount());
        assertEquals("Player 2", ((TextView) targets.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_Name)).getText().toString());
    }

    @Test
    public void disabledSaviorAndSeerLoseTheirLastPicksAndAHealedHostsLadyWakes() {
        List<Player> p = deal(Werewolf, Savior, Seer, Villager, Villager);
        NightActivity night = firstNight();
        // Night 1: the Savior guards index 3, and the Seer checks index 0.
        playTurns(night, -1, 3, 0, -1, -1);
        night = nightAfter(open(night, DayActivity.class));
        // Both are disabled before night 2: the Savior's turn picks nothing, and the Seer's turn
        // ends at its first confirm.
        p.get(1).setDisable();
        p.get(2).setDisable();
        click(night, R.id.btn_Main);
        PlayingPlayerInNightActivity turn = nextTurn(night);
        tapRow(turn, R.id.rv_SelectTarget, 3);
        endTurn(night, turn);
        endTurn(night, nextTurn(night));
        turn = nextTurn(night);
        click(turn, R.id.btn_Main);
        assertTrue(turn.isFinishing());
        handBack(night, turn);
        endTurn(night, nextTurn(night));
        endTurn(night, nextTurn(night));
        open(night, DayActivity.class);
        // With the Savior disabled, the wolves' bite on index 3 lands.
        assertTrue(p.get(3).isBit());

        p = deal(Werewolf, Witch, MoonLady, Villager, Villager);
        night = firstNight();
        // The Werewolf and the MoonLady (index 2) both pick index 3, so the Lady is bitten with
        // her host.
        playTurns(night, 3, -1, 3, -1, -1);
        assertTrue(p.get(2).isBit());
        night = nightAfter(open(night, DayActivity.class));
        playTurns(night, -1, 2, -1);
        night = nightAfter(open(night, DayActivity.class));
        click(night, R.id.btn_Main);
        endTurn(night, nextTurn(night));
        endTurn(night, nextTurn(night));
        // On night 3 the MoonLady, "Player 3", still gets her turn after the Werewolf and the
        // Witch.
        assertEquals("Player 3", ((TextView) nextTurn(night).findViewById(R.id.tv_Name)).getText().toString());
    }

    @Test
    public void thiefMustTakeASpareWerewolfAndPlaysIt() {
        List<Player> p = deal(Thief, Werewolf, Villager, Villager);
        // Two spare cards are added for the Thief to choose from, so his grid shows 2 rows.
        GameManager.getLst_CardToAssignToPlayer().add(Seer);
        GameManager.getLst_CardToAssignToPlayer().add(Werewolf);
        NightActivity night = firstNight();
        click(night, R.id.btn_Main);
        PlayingPlayerInNightActivity turn = nextTurn(night);
        assertEquals(2, ((RecyclerView) turn.findViewById(R.id.rv_SelectTarget)).getAdapter().getItemCount());
        assertFalse(turn.findViewById(R.id.btn_Main).isEnabled());
        // btn_Main stays disabled until a card is picked; after the confirm the Thief plays his
        // new role in a second turn screen.
        tapRow(turn, R.id.rv_SelectTarget, 0);
        assertTrue(turn.findViewById(R.id.btn_Main).isEnabled());
        click(turn, R.id.btn_Main);

        PlayingPlayerInNightActivity asWolf = open(turn, PlayingPlayerInNightActivity.class);
        assertEquals(R.drawable.char_wolf, picture(asWolf, R.id.iv_Avatar));
        // As a Werewolf, the Thief targets row 2, and the night then records both the role and the
        // target.
        tapRow(asWolf, R.id.rv_SelectTarget, 2);
        click(asWolf, R.id.btn_Main);
        handBack(turn, asWolf);
        shadowOf(night).callOnActivityResult(TURN, shadowOf(turn).getResultCode(), shadowOf(turn).getResultIntent());
        assertEquals(Werewolf, p.get(0).getRole());
        assertEquals(2, p.get(0).getTargetID());
    }

    @Test
    public void thiefWithNoSpareWerewolfCanUnpickACardAndTakeTheOther() {
        List<Player> p = deal(Thief, Werewolf, Villager, Villager);
        GameManager.getLst_CardToAssignToPlayer().add(Seer);
        GameManager.getLst_CardToAssignToPlayer().add(Villager);
        NightActivity night = firstNight();
        click(night, R.id.btn_Main);
        PlayingPlayerInNightActivity turn = nextTurn(night);
        tapRow(turn, R.id.rv_SelectTarget, 0);
        assertTrue(turn.findViewById(R.id.btn_Main).isEnabled());
        // Tapping the picked row again unpicks it and disables btn_Main; row 1 then gives the
        // Villager card.
        tapRow(turn, R.id.rv_SelectTarget, 0);
        assertFalse(turn.findViewById(R.id.btn_Main).isEnabled());
        tapRow(turn, R.id.rv_SelectTarget, 1);
        click(turn, R.id.btn_Main);

        PlayingPlayerInNightActivity asVillager = open(turn, PlayingPlayerInNightActivity.class);
        assertEquals("Villager", ((TextView) asVillager.findViewById(R.id.tv_RoleName)).getText().toString());
        click(asVillager, R.id.btn_Main);
        handBack(turn, asVillager);
        shadowOf(night).callOnActivityResult(TURN, shadowOf(turn).getResultCode(), shadowOf(turn).getResultIntent());
        assertEquals(Villager, p.get(0).getRole());
    }

    @Test
    public void backLeavesTheNightOnlyWhenConfirmed() {
        deal(Werewolf, Villager, Villager);
        NightActivity night = firstNight();
        click(night, R.id.btn_Main);
        PlayingPlayerInNightActivity turn = nextTurn(night);
        // Back shows confirm_exit_game; No keeps the turn, and its normal confirm leaves the night
        // running.
        turn.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mHost.getString(R.string.confirm_exit_game), shadowOf(ask).getMessage().toString());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(turn.isFinishing());
        click(turn, R.id.btn_Main);
        shadowOf(night).callOnActivityResult(TURN, shadowOf(turn).getResultCode(), shadowOf(turn).getResultIntent());
        assertFalse(night.isFinishing());

        turn = nextTurn(night);
        // Yes finishes the turn, and its result makes the night finish without starting another
        // screen.
        turn.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(turn.isFinishing());
        shadowOf(night).callOnActivityResult(TURN, shadowOf(turn).getResultCode(), shadowOf(turn).getResultIntent());
        assertTrue(night.isFinishing());
        assertNull(shadowOf(night).getNextStartedActivity());
    }

    @Test
    public void dayOrNightWithNoGameShowsTheErrorDialog() throws Exception {
        // As a new process leaves GameManager: no players, day 0, and the witch's target reads 0.
        for (String name : Arrays.asList("playingPlayerController", "currentDay", "witchTargetID")) {
            // The fields are static, so they are set with a null receiver.
            Field field = GameManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("playingPlayerController") ? null : (Object) 0);
        }
        for (Class<? extends Activity> screen : Arrays.asList(DayActivity.class, NightActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Idling lets any posted work run before the latest dialog is read.
            idle();
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(mHost.getString(R.string.error_game_lost), shadowOf(error).getMessage().toString());
            // The dialog's only button is neutral OK, which finishes the screen.
            answer(AlertDialog.BUTTON_NEUTRAL);
            assertTrue(activity.isFinishing());
        }
    }
}
