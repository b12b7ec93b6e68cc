/*
 * Plays a two-player duel on the game screen, with the friend's device simulated through Net
 * messages under dataduel. invitingSide opens the lobby, sends an invitation, posts the friend's
 * answer, starts the duel screen and sends the friend's "handshake". move compares "giliran" with
 * "giliranmu" to decide who acts. Either the local Board taps, or friendFills sends "onplay" and
 * "onfillp". The field game holds the duel key used by every helper and assertion.
 */
package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DuelGameTest extends GameTest {
    static final String ME = "ana@example.com";

    /**
     * The duel key, set by invitingSide or Net.invite; Net.send and Net.messages address dataduel
     * entries with it.
     */
    private String game;

    /** Ana invites Rina from the lobby and Rina's device answers: Ana's duel screen. */
    private Board invitingSide() {
        FirebaseAuth.getInstance().signIn(ME, "Ana");
        // Child 1 of rlLay is the tile whose queued intent starts MultiPlayer.
        menu().findViewById(R.id.rlLay).findViewById(1).performClick();
        MultiPlayer lobby = start(MultiPlayer.class, nextStarted());
        ((EditText) lobby.findViewById(R.id.inpemail)).setText(Net.FRIEND);
        lobby.findViewById(R.id.blogin).performClick();
        idle();
        // The game key is the push key of the invitation the lobby wrote to the friend's list. The
        // friend's answer pushed next carries that same key as its last field.
        game = Net.children("invitationlist/" + Net.hex(Net.FRIEND)).get(0).getKey();
        Net.ref("invitationlist/" + Net.hex(ME)).push().setValue(new InitPlayers(Net.FRIEND_DEVICE, Net.FRIEND_NAME,
                Net.FRIEND_ID, "" + System.currentTimeMillis(), Net.FRIEND, "firebase", game));
        idle();
        MainActivity1 duel = start(MainActivity1.class, nextStarted());
        // The handshake is posted only once the duel screen is running.
        Net.send(game, "handshake", Net.FRIEND_NAME, "");
        return new Board(duel);
    }

    private static int turn(Board b) {
        return field(b.game, "giliran");
    }

    private static List<Integer> scores(Board b) {
        return b.list("nilaipemain");
    }

    /** Rina's device picks a slot and its number. */
    private void friendFills(Board b, int s) {
        // A tap on a cell may first select the crossing slot. So, like Board.select, up to two
        // "onplay" messages are sent for the slot's first cell.
        for (int tap = 0; tap < 2 && b.selected() != s; tap++) Net.send(game, "onplay", "" + b.cell(s, 0), "");
        assertEquals(s, b.selected());
        // The payload is the index of the enabled tile showing the slot's answer.
        Net.send(game, "onfillp", "" + b.tileFor(b.answer(s)), "");
    }

    /** Whoever's turn it is fills an empty slot with its answer. */
    private void move(Board b) {
        int s = b.emptySlot();
        // giliranmu is the local player's index. When it equals giliran the local board fills;
        // otherwise the friend's messages do.
        if (turn(b) == (int) field(b.game, "giliranmu")) b.fill(s);
        else friendFills(b, s);
    }

    @Test
    public void theInvitingSideDealsTheBoardAndTurnsAlternateWithScores() {
        Board b = invitingSide();
        // The inviting side deals: one setup message, 70 nilaiF entries, the local name in
        // tvPlay1, timer "20" and giliranmu 0.
        assertEquals(1, Net.messages(game, "setup").size());
        assertEquals(70, b.list("nilaiF").size());
        assertEquals("ANA", text(field(b.game, "tvPlay1")));
        assertEquals("RINA", text(field(b.game, "tvPlay2")));
        assertEquals("20", text(field(b.game, "DisplayTimer")));
        assertEquals(0, (int) field(b.game, "giliranmu"));

        // Two moves, one per side whoever starts: each raises the mover's score in nilaipemain and
        // passes the turn.
        for (int moves = 0; moves < 2; moves++) {
            int before = turn(b);
            int score = scores(b).get(before);
            move(b);
            assertTrue(scores(b).get(before) > score);
            assertNotEquals(before, turn(b));
        }
        assertTrue(Net.messages(game, "onplay").size() >= 1);
        assertTrue(Net.messages(game, "onfillp").size() >= 1);

        int s = b.emptySlot();
        int before = turn(b);
        // "onfill" packs "tile,slot" into one payload. It fills the slot but, unlike onfillp,
        // leaves the turn where it was.
        Net.send(game, "onfill", b.tileFor(b.answer(s)) + "," + s, "");
        assertTrue(b.filled(s));
        assertEquals(before, turn(b));
    }

    @Test
    public void theInvitedSideBuildsTheSameBoardFromTheSetup() throws Exception {
        Board dealer = invitingSide();
        datamain setup = Net.messages(game, "setup").get(0);
        // Copies taken now keep the dealer's lists after stopAll tears down its screens and resets
        // the database.
        List<Integer> cells = new ArrayList<>(dealer.<Integer>list("nilaiF"));
        List<String> numbers = new ArrayList<>(dealer.<String>list("strdigit"));
        stopAll();

        FirebaseAuth.getInstance().signIn(ME, "Ana");
        menu();
        game = Net.invite(ME, Net.FRIEND_NAME, Net.FRIEND_ID, 0);
        interact1.pros.performClick();
        idle();
        Intent invited = nextStarted();
        assertEquals(Net.FRIEND_ID, invited.getStringExtra("idPlayer2"));
        Board b = new Board(start(MainActivity1.class, invited));
        // Replaying the dealer's data4 and data7 to the fresh invited screen must rebuild
        // identical nilaiF and strdigit lists. It must also give giliranmu 1 and swap the player
        // names.
        Net.send(game, "setup", setup.data4, setup.data7);
        assertEquals(cells, b.list("nilaiF"));
        assertEquals(numbers, b.list("strdigit"));
        assertEquals(1, (int) field(b.game, "giliranmu"));
        // data7 of the setup decides whose turn opens the duel.
        assertEquals(Integer.parseInt(setup.data7), turn(b));
        assertEquals("RINA", text(field(b.game, "tvPlay1")));
        assertEquals("ANA", text(field(b.game, "tvPlay2")));
        // Only setup was sent by the friend here, so these onfill messages come from the invited
        // screen itself.
        assertTrue(Net.messages(game, "onfill").size() >= 1);
    }

    @Test
    public void silentTurnsPassTheTurnOrEndTheGameWhenTheOpponentIsGone() throws Exception {
        Board b = invitingSide();
        // Puts the turn on the local player, index 0, before the silent waits.
        if (turn(b) == 1) move(b);
        assertEquals(0, turn(b));
        // After 30 seconds without a local move, the turn passes to 1 and one "giliran" message is
        // written. Later one "ping" follows, and with no answer ntf07 appears and the duel's
        // dataduel node is empty.
        waitFor(() -> turn(b) == 1, 30);
        assertEquals(1, Net.messages(game, "giliran").size());
        waitFor(() -> !Net.messages(game, "ping").isEmpty(), 30);
        assertEquals(1, Net.messages(game, "ping").size());
        waitFor(() -> notice() != null, 10);
        assertEquals(string(R.string.ntf07), notice());
        assertTrue(Net.children("dataduel/" + Net.day() + "/" + game).isEmpty());
    }

    @Test
    public void theLastNumberEndsTheDuelAndARematchDealsANewBoard() throws Exception {
        Board b = invitingSide();
        while ((int) field(b.game, "totalisi") > 0) move(b);
        idle();
        // rlLayout8 holds two result texts: the local name, score and an EXP line, then the
        // friend's score and name.
        List<String> result = Start.texts(field(b.game, "rlLayout8"));
        assertEquals(2, result.size());
        assertTrue(result.get(0).startsWith("ANA   " + scores(b).get(0) + "\nEXP   "));
        assertTrue(result.get(1).startsWith(scores(b).get(1) + "   RINA\n"));
        waitSeconds(1.5);
        assertEquals(2, b.list("selesai").size());

        List<Integer> first = new ArrayList<>(b.<Integer>list("nilaiF"));
        // A rematch request shows ntf18. Accepting through notif.pros deals a second setup, resets
        // the local score to 0 and produces a different 70-cell nilaiF.
        Net.send(game, "rematch", "", "");
        assertEquals(string(R.string.ntf18), notice());
        notif.pros.performClick();
        idle();
        assertEquals(2, Net.messages(game, "setup").size());
        assertEquals(0, (int) scores(b).get(0));
        assertEquals(70, b.list("nilaiF").size());
        assertNotEquals(first, b.list("nilaiF"));
    }
}
