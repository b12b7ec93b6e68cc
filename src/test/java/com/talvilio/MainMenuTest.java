package com.talvilio;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void menuShowsFourTilesAndSignIn() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] tiles = new String[4];
        for (int id = 0; id < 4; id++) {
            tiles[id] = ((TextView) menu.findViewById(R.id.rlLay).findViewById(id)).getText().toString();
        }
        assertEquals(Arrays.asList(menu.getString(R.string.ntf32), menu.getString(R.string.ntf33),
                menu.getString(R.string.ntf34), menu.getString(R.string.ntf61)), Arrays.asList(tiles));
        assertEquals("SIGN IN", ((TextView) menu.findViewById(R.id.blogin)).getText().toString());
    }
}
