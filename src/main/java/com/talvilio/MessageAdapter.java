/*
 * Binds each chat message in the list to a row inflated from item_message, showing the message
 * text and a display name chosen from the sender's name.
 */
package com.talvilio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<FriendlyMessage> {

    public MessageAdapter(Context context, int resource, List<FriendlyMessage> objects) {
        super(context, resource, objects);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The adapter's context must be an Activity, because its inflater is taken by a cast;
            // a row is inflated only when no recycled view is passed in.
            LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_message, parent, false);
        }

        TextView messageTextView = (TextView) convertView.findViewById(R.id.messageTextView);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);

        FriendlyMessage message = getItem(position);

        messageTextView.setVisibility(View.VISIBLE);
        messageTextView.setText(message.getText());

        // Names are compared after upper-casing, so the one fixed name matches in any case and
        // shows Sample Apps, an empty name shows Guess, and getName must not return null.
        if(message.getName().toString().toUpperCase().equals("ALEX SAMPLE"))
        {
            nameTextView.setText("Sample Apps");
        }
        else if(message.getName().toString().toUpperCase().equals(""))
        {
            nameTextView.setText("Guess");
        }
        else {
            nameTextView.setText(message.getName());
        }
        return convertView;
    }
}
