/*
 * Shows the chat and sends to it. onCreate reads the signed-in user's display name once and binds
 * the list to an empty adapter. A send button writes each non-blank message under messages/ with
 * push(). A child listener on messages/ is the only thing that fills the adapter, so a message
 * sent from this screen appears in the list only when the listener reports it back. onDestroy
 * detaches that same listener.
 */
package com.talvilio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * Chat screen: every message under messages/ in a list, and a field and button that send one
 * under the signed-in player's name.
 */
public class MainChat extends AppCompatActivity {
    private MessageAdapter mMessageAdapter;
    private EditText mMessageEditText;
    private DatabaseReference mMessagesDatabaseReference;
    private ChildEventListener mChildEventListener;
    /**
     * Stays "" when nobody is signed in or the account has no display name; messages are still
     * sent under that empty name.
     */
    private String mUsername = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Read only here, so a sign-in or name change after the screen opens does not change the
        // sender name.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && user.getDisplayName() != null) {
            mUsername = user.getDisplayName();
        }
        // This one reference is used to write messages, to attach the listener and to remove it,
        // so all three act on the same node.
        mMessagesDatabaseReference = FirebaseDatabase.getInstance().getReference().child("messages");

        ListView messageListView = (ListView) findViewById(R.id.messageListView);
        // Starts empty; onChildAdded is the only place that adds to it.
        mMessageAdapter = new MessageAdapter(this, R.layout.item_message, new ArrayList<FriendlyMessage>());
        messageListView.setAdapter(mMessageAdapter);

        mMessageEditText = (EditText) findViewById(R.id.messageEditText);
        Button sendButton = (Button) findViewById(R.id.sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mMessageEditText.getText().toString();
                // Blank or whitespace-only input is ignored and left in the field. Other text is
                // sent untrimmed, so "  hi " is stored with its spaces.
                if (!text.trim().isEmpty()) {
                    // push() creates a new, unique child key for each message, so two sends never
                    // overwrite each other; the field is cleared only after the write is issued.
                    mMessagesDatabaseReference.push().setValue(new FriendlyMessage(text, mUsername));
                    mMessageEditText.setText("");
                }
            }
        });

        mChildEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // The database client maps the node's fields into a FriendlyMessage through its
                // no-argument constructor; a node with no value gives null and is skipped.
                FriendlyMessage message = dataSnapshot.getValue(FriendlyMessage.class);
                if (message != null) {
                    mMessageAdapter.add(message);
                }
            }

            // Edits, removals, moves and cancellation are ignored, so the list keeps each message
            // as it was first received.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Attaching also replays every existing child through onChildAdded, which is how earlier
        // messages fill the list when the screen opens.
        mMessagesDatabaseReference.addChildEventListener(mChildEventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the exact listener object added in onCreate; otherwise it would keep adding
        // messages to the adapter of a destroyed screen.
        mMessagesDatabaseReference.removeEventListener(mChildEventListener);
    }
}
