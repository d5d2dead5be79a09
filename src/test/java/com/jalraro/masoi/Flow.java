package com.jalraro.masoi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalraro.masoi.Base.AllCharacterDict;
import com.jalraro.masoi.GameObject.GameManager;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: drives the screens one at a time, as the program hands them on.
 */
public final class Flow {

    /** Builds the screen that {@code from} started last, after checking its class. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the result that {@code child} set back to {@code parent}, which started it. */
    public static void handBack(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses {@code button}, an AlertDialog.BUTTON_ constant, on the dialog shown last. */
    public static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the row at {@code position} of a laid-out grid. */
    public static void tapRow(Activity activity, int gridId, int position) {
        RecyclerView grid = activity.findViewById(gridId);
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        idle();
    }

    /**
     * A dealt game whose players, Player 1 onwards, hold {@code roles} in order, with the role
     * counts that the setup screen would make; the game state is GameManager's own.
     */
    public static List<Player> deal(Role... roles) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        AllCharacterDict.initInfo(host);
        GameManager.initGame(host);
        List<Player> players = GameManager.getPlayerList();
        while (players.size() > roles.length) {
            players.remove(players.size() - 1);
        }
        while (players.size() < roles.length) {
            players.add(new Player("Player " + (players.size() + 1), players.size()));
        }
        GameManager.resetGameConfig();
        GameManager.initCards();
        for (Role role : roles) {
            GameManager.addRoleOnGame(role);
        }
        GameManager.assignRoleToPlayers();
        for (int i = 0; i < roles.length; i++) {
            players.get(i).setRole(roles[i]);
        }
        return GameManager.getPlayingPlayers();
    }
}
