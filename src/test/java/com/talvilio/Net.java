package com.talvilio;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

/** The other device's side of the server: what it reads and writes in the database stand-in. */
class Net {
    static final String FRIEND = "rina@example.com";
    static final String FRIEND_NAME = "Rina";
    static final String FRIEND_ID = "uidRina";
    static final String FRIEND_DEVICE = "100rina50";

    static DatabaseReference ref(String path) {
        DatabaseReference r = FirebaseDatabase.getInstance().getReference();
        for (String s : path.split("/")) r = r.child(s);
        return r;
    }

    static String hex(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(Integer.toHexString(c));
        return b.toString();
    }

    static String day() {
        return "" + (int) (System.currentTimeMillis() / 86400000L);
    }

    static DatabaseReference duel(String game) {
        return ref("dataduel/" + day() + "/" + game);
    }

    /** The children of a path as they stand now. */
    static List<DataSnapshot> children(String path) {
        final List<DataSnapshot> seen = new ArrayList<>();
        ChildEventListener l = new ChildEventListener() {
            public void onChildAdded(DataSnapshot s, String p) { seen.add(s); }
            public void onChildChanged(DataSnapshot s, String p) { }
            public void onChildRemoved(DataSnapshot s) { }
            public void onChildMoved(DataSnapshot s, String p) { }
            public void onCancelled(DatabaseError e) { }
        };
        DatabaseReference r = ref(path);
        r.addChildEventListener(l);
        GameTest.idle();
        r.removeEventListener(l);
        return seen;
    }

    /** The duel messages of one kind, oldest first. */
    static List<datamain> messages(String game, String kind) {
        List<datamain> out = new ArrayList<>();
        for (DataSnapshot s : children("dataduel/" + day() + "/" + game)) {
            datamain m = s.getValue(datamain.class);
            if (m != null && m.data1.equals(kind)) out.add(m);
        }
        return out;
    }

    /** The friend invites the player with this e-mail, sent that many milliseconds ago; the key names the game. */
    static String invite(String email, String name, String id, long age) {
        DatabaseReference r = ref("invitationlist/" + hex(email)).push();
        r.setValue(new InitPlayers(FRIEND_DEVICE, name, id, "" + (System.currentTimeMillis() - age), FRIEND, "firebase",
                "undangan"));
        GameTest.idle();
        return r.getKey();
    }

    /** A duel message from the friend's device. */
    static void send(String game, String kind, String payload, String extra) {
        duel(game).push().setValue(new datamain(kind, "" + System.currentTimeMillis(), FRIEND_ID, payload,
                FRIEND_DEVICE, game, extra));
        GameTest.idle();
    }
}
