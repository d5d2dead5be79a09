/*
 * Robolectric tests of the role-setup screen, reached from a fresh player grid with its default
 * four players by pressing Next. Helpers find a role's grid cell by scrolling to the role's
 * ordinal, then press its plus, minus or picture button. The tests then read the totals on screen
 * and GameManager's static role counts. Play is checked three ways: refused with a dialog, dealing
 * the chosen roles and opening day one, or routing through captain selection first and then
 * opening the day screen.
 */
package com.jalraro.masoi.SetupGame.Character;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.PlayingGame.Day.DayActivity;
import com.jalraro.masoi.R;
import com.jalraro.masoi.SetupGame.Players.PlayerGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalraro.masoi.Flow.click;
import static com.jalraro.masoi.Flow.handBack;
import static com.jalraro.masoi.Flow.idle;
import static com.jalraro.masoi.Flow.open;
import static com.jalraro.masoi.Flow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetUpGameActivityTest {

    /**
     * Screen under test, opened again in each setUp from a newly built player grid.
     */
    private SetUpGameActivity mSetup;

    @Before
    public void setUp() {
        PlayerGridActivity grid = Robolectric.buildActivity(PlayerGridActivity.class).setup().get();
        click(grid, R.id.btn_Next);
        mSetup = open(grid, SetUpGameActivity.class);
    }

    /** The cell of {@code role}, scrolled into view. */
    private RecyclerView.ViewHolder cell(Role role) {
        RecyclerView grid = mSetup.findViewById(R.id.grid_Character);
        // Adapter positions follow Role ordinals, which the first test backs by matching the item
        // count to Role.values().length; the scroll comes first because
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        grid.scrollToPosition(role.ordinal());
        idle();
        return grid.findViewHolderForAdapterPosition(role.ordinal());
    }

    private void tap(Role role, int button, int times) {
        for (int i = 0; i < times; i++) {
            // The cell is looked up again on every pass, so each press goes to the holder bound to
            // that role at that moment.
            cell(role).itemView.findViewById(button).performClick();
            idle();
        }
    }

    private String shown(int id) {
        return ((TextView) mSetup.findViewById(id)).getText().toString();
    }

    @Test
    public void countsPlayersCharactersAndCardsPerRole() {
        RecyclerView grid = mSetup.findViewById(R.id.grid_Character);
        assertEquals(Role.values().length, grid.getAdapter().getItemCount());
        // Starting totals are four players, no characters and four cards, one card per player.
        assertEquals("4", shown(R.id.tv_NumOfPlayer));
        assertEquals("0", shown(R.id.tv_NumOfCharacter));
        assertEquals("4", shown(R.id.tv_NumOfCards));

        tap(Role.Werewolf, R.id.btn_inCharacter, 2);
        tap(Role.Villager, R.id.btn_inCharacter, 2);
        tap(Role.Seer, R.id.btn_inCharacter, 2);
        assertEquals("2", ((TextView) cell(Role.Werewolf).itemView.findViewById(R.id.tv_NumOfCharacter)).getText().toString());
        // Two taps on Seer still show 1, so Seer is capped at one, and the total is 2 Werewolf + 2
        // Villager + 1 Seer = 5.
        assertEquals("1", ((TextView) cell(Role.Seer).itemView.findViewById(R.id.tv_NumOfCharacter)).getText().toString());
        assertEquals("5", shown(R.id.tv_NumOfCharacter));

        tap(Role.Thief, R.id.btn_inCharacter, 1);
        // With a Thief the cards go from 4 to 6; once the Thief is removed below, they fall back
        // to 4.
        assertEquals("6", shown(R.id.tv_NumOfCharacter));
        assertEquals("6", shown(R.id.tv_NumOfCards));

        tap(Role.Captain, R.id.btn_inCharacter, 2);
        // Captain is capped at one in GameManager and is not added to the character total, which
        // stays at 6.
        assertEquals(1, GameManager.getRoleOnGameQuantity(Role.Captain));
        assertEquals("6", shown(R.id.tv_NumOfCharacter));

        tap(Role.Thief, R.id.btn_deCharacter, 2);
        tap(Role.Captain, R.id.btn_deCharacter, 1);
        tap(Role.Elder, R.id.btn_deCharacter, 1);
        // Two presses on a one-count Thief and one press on an unused Elder leave no negative
        // counts, so characters return to 2 + 2 + 1 = 5 and cards to 4.
        assertEquals(0, GameManager.getRoleOnGameQuantity(Role.Captain));
        assertEquals("5", shown(R.id.tv_NumOfCharacter));
        assertEquals("4", shown(R.id.tv_NumOfCards));
    }

    @Test
    public void tappingARolePictureShowsItsDescription() {
        cell(Role.MoonLady).itemView.findViewById(R.id.iv_Avatar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title is the enum constant's name, and its message is the string resource of
        // the same name.
        assertEquals("MoonLady", shadowOf(dialog).getTitle().toString());
        assertEquals(mSetup.getString(R.string.MoonLady), shadowOf(dialog).getMessage().toString());
    }

    /**
     * A refusal must show the given message, start no activity and leave every playing player
     * without a role, so nothing is dealt before the checks pass.
     */
    private void assertPlayRefused(int message) {
        click(mSetup, R.id.btn_Play);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(mSetup.getString(message), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(mSetup).getNextStartedActivity());
        for (Player p : GameManager.getPlayingPlayers()) {
            assertNull(p.getRole());
        }
    }

    @Test
    public void playRefusesASetupWithoutWolfOrWithCardsUnmatched() {
        tap(Role.Villager, R.id.btn_inCharacter, 4);
        // Four Villagers match the four cards but include no wolf; adding one Werewolf then gives
        // five characters against four cards, which is the second refusal.
        assertPlayRefused(R.string.ex_need_wolf);
        tap(Role.Werewolf, R.id.btn_inCharacter, 1);
        assertPlayRefused(R.string.invalid_num_of_character);
    }

    @Test
    public void playDealsTheChosenRolesAndOpensDayOne() {
        tap(Role.Werewolf, R.id.btn_inCharacter, 1);
        tap(Role.Villager, R.id.btn_inCharacter, 2);
        tap(Role.Witch, R.id.btn_inCharacter, 1);
        // 1 Werewolf + 2 Villagers + 1 Witch = 4 characters, which matches four players when there
        // is no Captain.
        click(mSetup, R.id.btn_Play);

        DayActivity day = open(mSetup, DayActivity.class);
        assertEquals(1, GameManager.getCurrentDay());
        assertEquals(mSetup.getString(R.string.GameIntro), day.getTitle().toString());
        List<Role> dealt = new ArrayList<>();
        for (Player p : GameManager.getPlayingPlayers()) {
            dealt.add(p.getRole());
        }
        // Sorting in enum order makes the check ignore which player received which role.
        dealt.sort(null);
        assertEquals(Arrays.asList(Role.Villager, Role.Villager, Role.Werewolf, Role.Witch), dealt);
        // The setup screen finishes itself once day one opens.
        assertTrue(mSetup.isFinishing());
    }

    @Test
    public void playWithCaptainAsksForTheCaptainFirst() {
        // Captain is not counted, so 1 + 3 = 4 characters still match the cards; its presence
        // sends Play to captain selection before the day screen.
        tap(Role.Captain, R.id.btn_inCharacter, 1);
        tap(Role.Werewolf, R.id.btn_inCharacter, 1);
        tap(Role.Villager, R.id.btn_inCharacter, 3);
        click(mSetup, R.id.btn_Play);

        SelectCaptainActivity select = open(mSetup, SelectCaptainActivity.class);
        // Next stays disabled until a player is picked; row 2 is then chosen and the result is
        // handed back to the setup screen.
        assertFalse(select.findViewById(R.id.btn_Next).isEnabled());
        tapRow(select, R.id.rv_players, 2);
        assertTrue(select.findViewById(R.id.btn_Next).isEnabled());
        click(select, R.id.btn_Next);
        handBack(mSetup, select);

        open(mSetup, DayActivity.class);
        // Only the picked player at index 2 is captain; index 0 is checked as a sample
        // non-captain.
        assertTrue(GameManager.getPlayingPlayers().get(2).isCaptain());
        assertFalse(GameManager.getPlayingPlayers().get(0).isCaptain());
    }
}
