/*
 * Shows a help screen whose five image views each open a web page through a view intent, so the
 * system picks the app that handles the address. The first video address comes from a string
 * resource, and the other four are written inline. No state is kept between clicks.
 */
package com.talvilio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class PageHelp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);


        // Each lookup expects its id in activity_help; a missing view returns null, and the
        // setOnClickListener call below then throws.
        ImageView video1  = (ImageView) findViewById(R.id.video1);
        ImageView video2  = (ImageView) findViewById(R.id.video2);
        ImageView sosmed1  = (ImageView) findViewById(R.id.sosmed1);
        ImageView sosmed2 = (ImageView) findViewById(R.id.sosmed2);
        ImageView sosmed3  = (ImageView) findViewById(R.id.sosmed3);


        video1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // the view intent for the parsed address.
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(getString(R.string.data_8))));
            }
        });

        video2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Changing this target means editing the literal here, unlike video1, whose
                // address is changed by editing the data_8 resource.
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://www.youtube.com/watch?v=sampleVideo")));
            }
        });

        sosmed1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://www.facebook.com/sample.apps")));
            }
        });

        sosmed2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://twitter.com/sample_apps")));
            }
        });

        sosmed3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://www.instagram.com/sample_apps")));
            }
        });
    }


}
