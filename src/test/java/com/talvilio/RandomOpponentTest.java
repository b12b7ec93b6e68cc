/*
 * Tests random-opponent matchmaking in MultiPlayer and the game against the computer in
 * MainActivity1, driving the app from the menu and checking both the shared playersconn list and
 * the intents the lobby starts. lobby() signs in and opens the multiplayer screen, while
 * computerGame builds the computer-game intent directly. The matchmaking tests follow four paths:
 * an entry already waiting is claimed; finishing the lobby stops the search; removal of the
 * lobby's own entry starts a duel (jenispermainan 2); and an empty list past the wait starts a
 * computer game (jenispermainan 3) that is played through to its result.
 */
package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;

public class RandomOpponentTest extends GameTest {
    static final String ME = "ana@example.com";

    /**
     * The view with id 1 inside rlLay on the menu is clicked, and the intent it fires is started
     * as MultiPlayer, so that click must be the one that opens the lobby.
     */
    private MultiPlayer lobby() {
        FirebaseAuth.getInstance().signIn(ME, "Ana");
        menu().findViewById(R.id.rlLay).findViewById(1).performClick();
        return start(MultiPlayer.class, nextStarted());
    }

    /** The game against the computer, opened with the extras the lobby gives it. */
    private MainActivity1 computerGame(String game) {
        FirebaseAuth.getInstance().signIn(ME, "Ana");
        // mIdPlayer reads the current user's uid, so the sign-in above has to come first;
        // getCurrentUser() returns null when nobody is signed in.
        Intent computer = new Intent(RuntimeEnvironment.getApplication(), MainActivity1.class)
                .putExtra("jenispermainan", 3).putExtra("mUsername", "Ana").putExtra("mEmailPlayer", ME)
                .putExtra("mIdPlayer", FirebaseAuth.getInstance().getCurrentUser().getUid())
                .putExtra("idgame", game).putExtra("idPlayer2", "kompor").putExtra("acak", 0);
        return start(MainActivity1.class, computer);
    }

    @Test
    public void aPlayerAlreadyWaitingIsClaimed() {
        // One waiting entry is seeded before the lobby opens, so the search finds it instead of
        // adding its own, and its push key becomes the game id expected in the duel intent.
        Net.ref("playersconn").push().setValue(new InitPlayers(Net.FRIEND_DEVICE, Net.FRIEND_NAME, Net.FRIEND_ID,
                "" + System.currentTimeMillis(), Net.FRIEND, "firebase", ""));
        String game = Net.children("playersconn").get(0).getKey();
        lobby().findViewById(R.id.acak).performClick();
        idle();
        // Claiming removes the waiting entry and sends exactly one handshake on that game.
        assertTrue(Net.children("playersconn").isEmpty());
        assertEquals(1, Net.messages(game, "handshake").size());
        Intent duel = nextStarted();
        assertEquals(2, duel.getIntExtra("jenispermainan", 0));
        assertEquals(game, duel.getStringExtra("idgame"));
        assertEquals(Net.FRIEND_ID, duel.getStringExtra("idPlayer2"));
    }

    @Test
    public void leavingTheLobbyStopsTheSearch() {
        MultiPlayer lobby = lobby();
        lobby.findViewById(R.id.acak).performClick();
        // The lobby is finished and the queue drained before the friend's entry appears; a search
        // still listening would claim and remove it, leaving 0 entries instead of 1.
        lobby.finish();
        idle();
        Net.ref("playersconn").push().setValue(new InitPlayers(Net.FRIEND_DEVICE, Net.FRIEND_NAME, Net.FRIEND_ID,
                "" + System.currentTimeMillis(), Net.FRIEND, "firebase", ""));
        idle();
        assertEquals(1, Net.children("playersconn").size());
    }

    @Test
    public void aSecondComputerGameHasOneRobotAndARecreatedOneCloses() {
        computerGame("g1");
        MainActivity1 second = computerGame("g2");
        // robotik is read as a static field, so two open computer games must still share one
        // entry; recreating the second activity must finish it rather than rebuild the game.
        assertEquals(1, ((List<?>) field(MainActivity1.class, "robotik")).size());
        assertTrue(controller(second).recreate().get().isFinishing());
    }

    @Test
    public void aWaitingPlayerClaimedByAnotherDealsTheDuel() throws Exception {
        lobby().findViewById(R.id.acak).performClick();
        // With nobody waiting, the lobby adds its own entry; the test polls for it with a limit of
        // 10.
        waitFor(() -> !Net.children("playersconn").isEmpty(), 10);
        List<DataSnapshot> waiting = Net.children("playersconn");
        assertEquals(1, waiting.size());
        String game = waiting.get(0).getKey();
        // Removing that entry from outside stands in for another player claiming it, and the duel
        // intent then carries an empty idPlayer2.
        waiting.get(0).getRef().removeValue();
        idle();
        Intent duel = nextStarted();
        assertEquals(2, duel.getIntExtra("jenispermainan", 0));
        assertEquals(game, duel.getStringExtra("idgame"));
        assertEquals("", duel.getStringExtra("idPlayer2"));
        Board b = new Board(start(MainActivity1.class, duel));
        // Once the opponent's handshake arrives, the game answers with one setup message and shows
        // the opponent's name in tvPlay2.
        Net.send(game, "handshake", Net.FRIEND_NAME, "");
        assertEquals(1, Net.messages(game, "setup").size());
        assertEquals("RINA", text(field(b.game, "tvPlay2")));
    }

    @Test
    public void nobodyForTwentySecondsStartsTheGameAgainstTheComputerWhichPlaysItsTurns() throws Exception {
        lobby().findViewById(R.id.acak).performClick();
        // At 17 seconds the entry is still waiting, and the computer game must start within the
        // next 10, so the switch falls between those two points.
        waitSeconds(17);
        assertEquals(1, Net.children("playersconn").size());
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActivity1.class.getName());
        }, 10);
        Intent computer = nextStarted();
        assertEquals(3, computer.getIntExtra("jenispermainan", 0));
        assertEquals("kompor", computer.getStringExtra("idPlayer2"));
        assertTrue(Net.children("playersconn").isEmpty());
        String game = computer.getStringExtra("idgame");

        Board b = new Board(start(MainActivity1.class, computer));
        // The computer game's board is built with 70 nilaiF entries, and tvPlay2 shows a robot
        // name other than the player's.
        assertEquals(70, b.list("nilaiF").size());
        assertEquals("ANA", text(field(b.game, "tvPlay1")));
        String robot = text(field(b.game, "tvPlay2"));
        assertTrue(robot.length() > 0 && !robot.equals("ANA"));
        // The loop treats giliran 0 as the player's turn and fills an empty slot; otherwise it
        // waits a second for the computer. It stops when totalisi reaches 0 or after three
        // minutes.
        long end = System.currentTimeMillis() + 180000;
        while ((int) field(b.game, "totalisi") > 0 && System.currentTimeMillis() < end) {
            if ((int) field(b.game, "giliran") == 0 && b.emptySlot() >= 0) b.fill(b.emptySlot());
            else waitSeconds(1);
        }
        idle();
        int robotMoves = 0;
        // Counting onfillp messages whose data3 is kompor shows the computer placed at least one
        // number, and its nilaipemain entry at index 1 must be positive.
        for (datamain m : Net.messages(game, "onfillp")) if (m.data3.equals("kompor")) robotMoves++;
        assertTrue(robotMoves > 0);
        assertTrue(b.<Integer>list("nilaipemain").get(1) > 0);
        // rlLayout8 lists the result lines: the player's upper-cased name padded with spaces
        // first, then the robot's name.
        List<String> result = Start.texts(field(b.game, "rlLayout8"));
        assertTrue(result.get(0).startsWith("ANA   "));
        assertTrue(result.get(1).contains(robot));
    }
}
