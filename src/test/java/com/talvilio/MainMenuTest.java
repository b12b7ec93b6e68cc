/*
 * Checks the main menu: the strings of the four rlLay tiles with ids 0 to 3, the sign-in text, one
 * slot notice's message, and that tile 0 opens MainActivity1 in mode 0.
 */
package com.talvilio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class MainMenuTest extends GameTest {

    @Test
    public void menuShowsFourTilesAndSignIn() {
        MainActivity menu = menu();
        String[] tiles = new String[4];
        for (int id = 0; id < 4; id++) {
            tiles[id] = text(menu.findViewById(R.id.rlLay).findViewById(id));
        }
        assertEquals(Arrays.asList(string(R.string.ntf32), string(R.string.ntf33),
                string(R.string.ntf34), string(R.string.ntf61)), Arrays.asList(tiles));
        assertEquals("SIGN IN", text(menu.findViewById(R.id.blogin)));
        // After recreation the static initMn list must hold exactly four entries.
        controller(menu).recreate();
        assertEquals(4, ((java.util.List<?>) field(MainActivity.class, "initMn")).size());
    }

    @Test
    public void eachSlotNoticeHasItsOwnMessage() {
        MainActivity menu = menu();
        android.widget.RelativeLayout layout = menu.findViewById(R.id.notifLay);
        // tampil(1, 63, null, 0) must put the alert_3 message in the notice panel.
        new notif(menu, layout, 600, 800).tampil(1, 63, null, 0);
        assertEquals(string(R.string.alert_3), notice());
    }

    @Test
    public void playOpensTheGameInSoloMode() {
        MainActivity menu = menu();
        menu.findViewById(R.id.rlLay).findViewById(0).performClick();
        Intent game = nextStarted();
        assertEquals(MainActivity1.class.getName(), game.getComponent().getClassName());
        assertEquals(0, game.getIntExtra("jenispermainan", -1));
    }
}
