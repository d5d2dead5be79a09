/*
 * Robolectric tests of the player-list screen, starting from its default four players. Adding and
 * editing both go through a player info screen, whose save or delete result is handed back to the
 * grid. GameManager's static player list is the state the tests check. They cover the initial grid
 * and banner, appending, editing in place, deleting, distinct IDs after a delete and an add, the
 * count passed on to role setup, and taps on a row far down the list.
 */
package com.jalraro.masoi.SetupGame.Players;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.R;
import com.jalraro.masoi.SetupGame.Character.SetUpGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.jalraro.masoi.Flow.click;
import static com.jalraro.masoi.Flow.handBack;
import static com.jalraro.masoi.Flow.idle;
import static com.jalraro.masoi.Flow.open;
import static com.jalraro.masoi.Flow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerGridActivityTest {

    private PlayerGridActivity mGrid;

    @Before
    public void setUp() {
        // A fresh grid is built for each test.
        mGrid = Robolectric.buildActivity(PlayerGridActivity.class).setup().get();
        idle();
    }

    private List<Player> players() {
        // Reads GameManager directly so the assertions check the model, not only the adapter.
        return GameManager.getPlayerList();
    }

    /** Opens the player screen from {@code row} (-1: Add), sets the name and saves it. */
    private void save(int row, String name) {
        // -1 selects the Add button; any other value taps that row to edit it.
        if (row == -1) {
            click(mGrid, R.id.btn_AddPlayer);
        } else {
            tapRow(mGrid, R.id.rv_players, row);
        }
        PlayerInfoActivity info = open(mGrid, PlayerInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_PlayerName)).setText(name);
        click(info, R.id.btn_Save);
        handBack(mGrid, info);
    }

    private void delete(int row) {
        tapRow(mGrid, R.id.rv_players, row);
        PlayerInfoActivity info = open(mGrid, PlayerInfoActivity.class);
        click(info, R.id.btn_Delete);
        handBack(mGrid, info);
    }

    @Test
    public void showsFourPlayersWithAvatarsAndBanner() {
        RecyclerView grid = mGrid.findViewById(R.id.rv_players);
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = grid.getChildAt(i);
            // Default names are 1-based, so row i shows Player i + 1.
            assertEquals("Player " + (i + 1), ((TextView) row.findViewById(R.id.tv_Name)).getText().toString());
            ImageView avatar = row.findViewById(R.id.iv_Avatar);
            assertEquals(R.drawable.normal, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        }
        View banner = mGrid.findViewById(R.id.adView);
        assertTrue(banner instanceof AdView);
        // The banner must be on screen and laid out with a height, not merely present in the
        // layout.
        assertTrue(banner.isShown() && banner.getHeight() > 0);
    }

    @Test
    public void addOpensAnEmptyPlayerAndSaveAppendsIt() {
        click(mGrid, R.id.btn_AddPlayer);
        PlayerInfoActivity info = open(mGrid, PlayerInfoActivity.class);
        assertEquals(mGrid.getString(R.string.add_player), info.getTitle().toString());
        // A new player has nothing to delete, so the Delete button is not visible.
        assertNotEquals(View.VISIBLE, info.findViewById(R.id.btn_Delete).getVisibility());
        ((EditText) info.findViewById(R.id.et_PlayerName)).setText("Lan");
        click(info, R.id.btn_Save);
        handBack(mGrid, info);

        assertEquals(5, players().size());
        // The new player is appended after the four defaults, at index 4.
        assertEquals("Lan", players().get(4).getName());
        RecyclerView grid = mGrid.findViewById(R.id.rv_players);
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void tappingAPlayerEditsThatEntry() {
        tapRow(mGrid, R.id.rv_players, 1);
        PlayerInfoActivity info = open(mGrid, PlayerInfoActivity.class);
        assertEquals("Player 2", ((EditText) info.findViewById(R.id.et_PlayerName)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_Delete).getVisibility());
        ((EditText) info.findViewById(R.id.et_PlayerName)).setText("Minh");
        click(info, R.id.btn_Save);
        handBack(mGrid, info);

        assertEquals(4, players().size());
        assertEquals("Minh", players().get(1).getName());
        // Editing keeps the list size and the entry's ID of 1 and changes only the name.
        assertEquals(1, players().get(1).getID());
    }

    @Test
    public void deleteRemovesThatEntry() {
        delete(2);
        assertEquals(3, players().size());
        // Deleting index 2 (Player 3) shifts Player 4 down to index 2.
        assertEquals("Player 4", players().get(2).getName());
    }

    @Test
    public void everyListedPlayerPlaysAfterADeleteAndAnAdd() {
        delete(1);
        save(-1, "Lan");
        Set<Integer> ids = new HashSet<>();
        for (Player p : players()) {
            ids.add(p.getID());
        }
        // After one delete and one add, the four IDs must still be distinct, so the added player's
        // ID may not repeat a remaining one.
        assertEquals(4, ids.size());

        click(mGrid, R.id.btn_Next);
        SetUpGameActivity setup = open(mGrid, SetUpGameActivity.class);
        // Setup counts every listed player, here 4.
        assertEquals("4", ((TextView) setup.findViewById(R.id.tv_NumOfPlayer)).getText().toString());
    }

    @Test
    public void tappingAPlayerInAScrolledGridEditsThatPlayer() {
        for (int i = 5; i <= 15; i++) {
            // Adds Players 5 through 15, giving 15 entries, with the last at position 14.
            save(-1, "Player " + i);
        }
        RecyclerView grid = mGrid.findViewById(R.id.rv_players);
        grid.scrollToPosition(14);
        idle();
        tapRow(mGrid, R.id.rv_players, 14);
        Intent edit = shadowOf(mGrid).getNextStartedActivity();
        // The edit intent must carry the player at adapter position 14, Player 15, as its Player
        // extra, not the player at that child index among the rows on screen.
        assertEquals("Player 15", ((Player) edit.getSerializableExtra("Player")).getName());
    }
}
