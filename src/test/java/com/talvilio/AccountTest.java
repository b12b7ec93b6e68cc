/*
 * Drives the menu through account-related flows: signing in and out, rejecting an account without
 * an email, the sign-in gate before the lobby and chat tiles, the help links, the chat list and
 * the back-key exit. signIn plays the part of the sign-in screen and feeds its result back to the
 * menu, so each flow runs through the menu's own onActivityResult.
 */
package com.talvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.firebase.ui.auth.SignInScreen;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class AccountTest extends GameTest {

    /** The sign-in screen the menu opened, filled in and sent back as Android would. */
    private void signIn(MainActivity menu, String email, String name) {
        // Lets the click finish so the sign-in request has been started before it is read back.
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(SignInScreen.ACTION, asked.intent.getAction());
        // The menu is paused while the sign-in screen is in front and resumed only after the
        // result is delivered, matching the real order of callbacks.
        controller(menu).pause();
        SignInScreen screen = start(SignInScreen.class, asked.intent);
        screen.email.setText(email);
        screen.name.setText(name);
        screen.signIn.performClick();
        idle();
        // Returns the sign-in screen's own result code and intent under the request code the menu
        // used.
        shadowOf(menu).callOnActivityResult(asked.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller(menu).resume();
        idle();
    }

    @Test
    public void signingInAndOut() {
        MainActivity menu = menu();
        menu.findViewById(R.id.blogin).performClick();
        signIn(menu, "ana@example.com", "Ana");
        assertEquals("SIGN OUT", text(menu.findViewById(R.id.blogin)));
        assertEquals("Ana", field(menu, "mUsername"));
        assertEquals("ana@example.com", field(menu, "mEmailPlayer"));
        // The player id must equal the uid of the account now signed in.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), field(menu, "mIdPlayer"));

        menu.findViewById(R.id.blogin).performClick();
        idle();
        assertEquals("SIGN IN", text(menu.findViewById(R.id.blogin)));
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(MainActivity.GUEST, field(menu, "mUsername"));
        // After sign-out, an invitation to the old email must leave interact1.rlL1 null.
        controller(menu).pause().resume();
        Net.invite("ana@example.com", Net.FRIEND_NAME, Net.FRIEND_ID, 0);
        assertEquals(null, interact1.rlL1);
    }

    @Test
    public void anAccountWithoutAnEmailIsSignedOutWithNotice60() {
        MainActivity menu = menu();
        menu.findViewById(R.id.blogin).performClick();
        signIn(menu, "", "Nomail");
        // An account with an empty email is signed out again and the menu shows notice ntf45.
        assertEquals(string(R.string.ntf45), notice());
        assertEquals("SIGN IN", text(menu.findViewById(R.id.blogin)));
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void theDuelTileSignsInFirstThenOpensTheLobbyWithThePlayer() {
        MainActivity menu = menu();
        menu.findViewById(R.id.rlLay).findViewById(1).performClick();
        // While signed out, the view with id 1 first asks for sign-in and only then opens
        // MultiPlayer with the player's name, email and id as extras.
        signIn(menu, "budi@example.com", "Budi");
        Intent lobby = nextStarted();
        assertEquals(MultiPlayer.class.getName(), lobby.getComponent().getClassName());
        assertEquals("Budi", lobby.getStringExtra("mUsername"));
        assertEquals("budi@example.com", lobby.getStringExtra("mEmailPlayer"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), lobby.getStringExtra("mIdPlayer"));

        // Once signed in, the same click opens the lobby directly and also passes mProvider
        // "firebase".
        menu.findViewById(R.id.rlLay).findViewById(1).performClick();
        lobby = nextStarted();
        assertEquals("Budi", lobby.getStringExtra("mUsername"));
        assertEquals("firebase", lobby.getStringExtra("mProvider"));
    }

    @Test
    public void helpOpensEachOfItsFiveAddresses() {
        MainActivity menu = menu();
        menu.findViewById(R.id.rlLay).findViewById(2).performClick();
        PageHelp help = start(PageHelp.class, nextStarted());
        String[] opened = new String[5];
        int[] images = {R.id.video1, R.id.video2, R.id.sosmed1, R.id.sosmed2, R.id.sosmed3};
        // Each of the five images must start an ACTION_VIEW intent; the data strings are compared
        // in click order.
        for (int i = 0; i < 5; i++) {
            help.findViewById(images[i]).performClick();
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            opened[i] = view.getDataString();
        }
        assertEquals(Arrays.asList(string(R.string.data_8), "https://www.youtube.com/watch?v=sampleVideo",
                "https://www.facebook.com/sample.apps", "https://twitter.com/sample_apps",
                "https://www.instagram.com/sample_apps"), Arrays.asList(opened));
    }

    @Test
    public void theChatShowsTheMessagesAndSendsUnderThePlayersName() {
        // Written before the chat opens, so it reaches the list as an existing child when the
        // listener is attached.
        FirebaseDatabase.getInstance().getReference().child("messages").push().setValue(new FriendlyMessage("halo", "Citra"));
        MainActivity menu = menu();
        menu.findViewById(R.id.rlLay).findViewById(3).performClick();
        signIn(menu, "dewi@example.com", "Dewi");
        MainChat chat = start(MainChat.class, nextStarted());
        ListView list = chat.findViewById(R.id.messageListView);
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("apa kabar");
        chat.findViewById(R.id.sendButton).performClick();
        idle();
        // Two rows: the written message first, then the sent one, which arrives only through the
        // listener.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Citra", text(first.findViewById(R.id.nameTextView)));
        assertEquals("halo", text(first.findViewById(R.id.messageTextView)));
        View mine = list.getAdapter().getView(1, null, list);
        assertEquals("Dewi", text(mine.findViewById(R.id.nameTextView)));
        assertEquals("apa kabar", text(mine.findViewById(R.id.messageTextView)));
    }

    @Test
    public void messageNamesFollowTheAdaptersRules() {
        // Opened without sign-in, only to test how the adapter renders names.
        MainChat chat = start(MainChat.class, new Intent());
        ListView list = chat.findViewById(R.id.messageListView);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        adapter.add(new FriendlyMessage("a", "alex SAMPLE"));
        adapter.add(new FriendlyMessage("b", ""));
        // The adapter replaces a name with this casing by a fixed label and shows an empty name as
        // "Guess".
        assertEquals("Sample Apps", text(adapter.getView(0, null, list).findViewById(R.id.nameTextView)));
        assertEquals("Guess", text(adapter.getView(1, null, list).findViewById(R.id.nameTextView)));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity menu = menu();
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        menu.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertEquals(string(R.string.ntf20), notice());
        // btl dismisses the exit notice without leaving.
        notif.btl.performClick();
        assertEquals(null, notice());

        menu.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into an exception so the test JVM keeps running; every other
        // permission check is allowed, including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            notif.pros.performClick();
            throw new AssertionError("OK did not leave");
        } catch (SecurityException exit) {
            // OK must exit with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(menu.isFinishing());
        // Before exiting, the menu finishes and starts the home screen.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }
}
