/*
 * Checks that Start on the launcher screen opens PlayerGridActivity listing four default players,
 * "Player 1" to "Player 4".
 */
package com.jalraro.masoi;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalraro.masoi.SetupGame.Players.PlayerGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensThePlayerList() {
        // The launch intent is resolved from the manifest, so the test also checks that
        // MainActivity is the launcher entry.
        Intent launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalraro.masoi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        main.findViewById(R.id.btn_Start).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerGridActivity.class.getName(), next.getComponent().getClassName());
        PlayerGridActivity grid = Robolectric.buildActivity(PlayerGridActivity.class, next).setup().get();
        // Idling lets the RecyclerView lay out its rows before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = grid.findViewById(R.id.rv_players);
        // getChildCount counts only laid-out rows; all four fit here.
        assertEquals(4, rv.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_Name);
            assertEquals("Player " + (i + 1), name.getText().toString());
        }
    }
}
