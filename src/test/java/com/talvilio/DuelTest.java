/*
 * Covers the lobby and invitation flow, with the other device simulated by Net writes to
 * invitationlist and playersconn. It tests sending an invitation by e-mail, answering it, timing
 * out, random matching, and receiving invitations on the menu, in the lobby or during a solo game.
 * It also tests the lobby's share row. Invitations sit under the hex form of the invitee's
 * address, and the friend's answer reuses the game key in dummy1. Accepting goes through
 * interact1's buttons, which write a handshake to dataduel and an acknowledgement to the inviter's
 * list before the duel opens.
 */
package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class DuelTest extends GameTest {
    static final String ME = "ana@example.com";
    static final String ME_NAME = "Ana";

    private MainActivity signedInMenu() {
        FirebaseAuth.getInstance().signIn(ME, ME_NAME);
        return menu();
    }

    private MultiPlayer lobby() {
        // Tile 1 of rlLay queues the lobby intent, which start then launches as MultiPlayer.
        signedInMenu().findViewById(R.id.rlLay).findViewById(1).performClick();
        return start(MultiPlayer.class, nextStarted());
    }

    private static void inviteByEmail(MultiPlayer lobby, String email) {
        ((EditText) lobby.findViewById(R.id.inpemail)).setText(email);
        lobby.findViewById(R.id.blogin).performClick();
        idle();
    }

    @Test
    public void aMalformedAddressIsRefused() {
        MultiPlayer lobby = lobby();
        // An address with no "@" gets notice ntf05, and nothing is written under its hex key.
        inviteByEmail(lobby, "rina.example.com");
        assertEquals(string(R.string.ntf05), notice());
        assertTrue(Net.children("invitationlist/" + Net.hex("rina.example.com")).isEmpty());
    }

    @Test
    public void anInvitationAnsweredByTheFriendOpensTheDuelAsTheInvitingSide() {
        MultiPlayer lobby = lobby();
        inviteByEmail(lobby, Net.FRIEND);
        List<DataSnapshot> sent = Net.children("invitationlist/" + Net.hex(Net.FRIEND));
        assertEquals(1, sent.size());
        InitPlayers invitation = sent.get(0).getValue(InitPlayers.class);
        assertEquals("undangan", invitation.getDummy1());
        assertEquals(ME_NAME, invitation.getName());
        assertEquals(ME, invitation.getSurat());
        // progressDialog is static in MultiPlayer, so it is read through the class; it must stay
        // up while the answer is awaited.
        assertTrue(((ProgressDialog) field(MultiPlayer.class, "progressDialog")).isShowing());

        String game = sent.get(0).getKey();
        // The answer goes to the player's own list with the invitation's key as its last field,
        // which the lobby matches to open the duel.
        Net.ref("invitationlist/" + Net.hex(ME)).push().setValue(new InitPlayers(Net.FRIEND_DEVICE, Net.FRIEND_NAME,
                Net.FRIEND_ID, "" + System.currentTimeMillis(), Net.FRIEND, "firebase", game));
        idle();
        Intent duel = nextStarted();
        assertEquals(MainActivity1.class.getName(), duel.getComponent().getClassName());
        // The inviting side opens MainActivity1 in mode 2, with the shared key as idgame and an
        // empty idPlayer2.
        assertEquals(2, duel.getIntExtra("jenispermainan", 0));
        assertEquals(game, duel.getStringExtra("idgame"));
        assertEquals("", duel.getStringExtra("idPlayer2"));
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void afterAnAnsweredInvitationARandomSearchStillClaimsAWaitingPlayer() {
        inviteByEmail(lobby(), Net.FRIEND);
        String game = Net.children("invitationlist/" + Net.hex(Net.FRIEND)).get(0).getKey();
        Net.ref("invitationlist/" + Net.hex(ME)).push().setValue(new InitPlayers(Net.FRIEND_DEVICE, Net.FRIEND_NAME,
                Net.FRIEND_ID, "" + System.currentTimeMillis(), Net.FRIEND, "firebase", game));
        idle();
        assertEquals(game, nextStarted().getStringExtra("idgame"));
        // A waiting entry in playersconn. A fresh lobby's acak button must claim it despite the
        // earlier answered invitation, emptying playersconn and passing its id as idPlayer2.
        Net.ref("playersconn").push().setValue(new InitPlayers("100tono50", "Tono", "uidTono",
                "" + System.currentTimeMillis(), "tono@example.com", "firebase", ""));
        lobby().findViewById(R.id.acak).performClick();
        idle();
        assertTrue(Net.children("playersconn").isEmpty());
        assertEquals("uidTono", nextStarted().getStringExtra("idPlayer2"));
    }

    @Test
    public void anUnansweredInvitationTimesOutAfterTwentySeconds() throws Exception {
        MultiPlayer lobby = lobby();
        inviteByEmail(lobby, Net.FRIEND);
        // No notice at 17 seconds, yet one within the next 8. This places the timeout between 17
        // and 25 seconds, around twenty.
        waitSeconds(17);
        assertEquals(null, notice());
        waitFor(() -> notice() != null, 8);
        assertEquals(string(R.string.ntf02), notice());
        assertFalse(((ProgressDialog) field(MultiPlayer.class, "progressDialog")).isShowing());
    }

    /** Accepting the shown invitation: the handshake and the acknowledgement, then the duel. */
    private void acceptsAndJoins(String game) {
        // pros accepts. Afterwards dataduel must hold exactly one handshake with the player's name
        // in data4. The newest entry under the friend's list, index size minus one, must carry the
        // game key in dummy1.
        interact1.pros.performClick();
        idle();
        List<datamain> handshakes = Net.messages(game, "handshake");
        assertEquals(1, handshakes.size());
        assertEquals(ME_NAME, handshakes.get(0).data4);
        List<DataSnapshot> acks = Net.children("invitationlist/" + Net.hex(Net.FRIEND));
        assertEquals(game, acks.get(acks.size() - 1).getValue(InitPlayers.class).getDummy1());
    }

    private static String inviter() {
        return interact1.textv.getText().toString();
    }

    @Test
    public void anInvitationOnTheMenuIsShownAndAcceptedAsTheInvitedSide() {
        signedInMenu();
        String game = Net.invite(ME, Net.FRIEND_NAME, Net.FRIEND_ID, 0);
        assertTrue(inviter().contains(Net.FRIEND_NAME));
        acceptsAndJoins(game);
        Intent duel = nextStarted();
        assertEquals(MainActivity1.class.getName(), duel.getComponent().getClassName());
        assertEquals(2, duel.getIntExtra("jenispermainan", 0));
        assertEquals(Net.FRIEND_ID, duel.getStringExtra("idPlayer2"));
        assertEquals(Net.FRIEND_NAME, duel.getStringExtra("nmPlayer2"));
        // The invited side receives the friend's id and name and penantang "0", whereas the
        // inviting side's idPlayer2 is empty.
        assertEquals("0", duel.getStringExtra("penantang"));
    }

    @Test
    public void decliningShowsTheNextInvitationAndStaleOnesAreDropped() {
        signedInMenu();
        // An invitation aged 16000 ms shows no panel, so rlL1 stays null, yet its entry remains in
        // the list.
        Net.invite(ME, "Tono", "uidTono", 16000);
        assertEquals(null, interact1.rlL1);
        assertTrue(Net.children("invitationlist/" + Net.hex(ME)).size() == 1);
        Net.invite(ME, Net.FRIEND_NAME, Net.FRIEND_ID, 0);
        Net.invite(ME, "Wati", "uidWati", 0);
        assertTrue(inviter().contains(Net.FRIEND_NAME));
        // btl declines: the next queued invitation replaces the text, and declining the last one
        // detaches the panel from its parent.
        interact1.btl.performClick();
        assertTrue(inviter().contains("Wati"));
        interact1.btl.performClick();
        assertEquals(null, interact1.rlL1.getParent());
    }

    @Test
    public void anInvitationInTheLobbyIsAcceptedAsTheInvitedSide() {
        MultiPlayer lobby = lobby();
        String game = Net.invite(ME, Net.FRIEND_NAME, Net.FRIEND_ID, 0);
        assertTrue(inviter().contains(Net.FRIEND_NAME));
        acceptsAndJoins(game);
        Intent duel = nextStarted();
        assertEquals(2, duel.getIntExtra("jenispermainan", 0));
        assertEquals(game, duel.getStringExtra("idgame"));
        assertEquals(Net.FRIEND_ID, duel.getStringExtra("idPlayer2"));
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void anInvitationDuringASoloGameTurnsItIntoTheDuel() {
        // Tile 0 opens a solo game. Accepting there switches the same screen to mode 2, with
        // mainLev 14 and the static idgame set to the key, and starts no new screen.
        signedInMenu().findViewById(R.id.rlLay).findViewById(0).performClick();
        MainActivity1 game = start(MainActivity1.class, nextStarted());
        String id = Net.invite(ME, Net.FRIEND_NAME, Net.FRIEND_ID, 0);
        assertTrue(inviter().contains(Net.FRIEND_NAME));
        acceptsAndJoins(id);
        assertEquals(2, (int) field(game, "jenispermainan"));
        assertEquals(14, (int) field(game, "mainLev"));
        assertEquals(id, field(MainActivity1.class, "idgame"));
    }

    @Test
    public void theShareRowSendsTheStoreLinkToAnAppThatTakesText() {
        // Exactly one activity takes ACTION_SEND text/plain, so the lobby's bMenu holds one icon.
        // Clicking it starts that component with the store link as EXTRA_TEXT.
        ComponentName app = new ComponentName("com.example.messenger", "com.example.messenger.Send");
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        try {
            text.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, text);
        lobby();
        List<? extends View> icons = MultiPlayer.bMenu;
        assertEquals(1, icons.size());
        icons.get(0).performClick();
        Intent shared = nextStarted();
        assertEquals(app, shared.getComponent());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talvilio", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
