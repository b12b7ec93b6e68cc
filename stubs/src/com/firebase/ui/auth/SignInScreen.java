// Stand-in for FirebaseUI's sign-in screen: an e-mail field, a name field and a button that
// signs that account in and returns RESULT_OK.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class SignInScreen extends Activity {
    /** The manifest gives this screen an intent filter for this action. */
    public static final String ACTION = "com.firebase.ui.auth.SIGN_IN";
    public EditText email;
    public EditText name;
    public Button signIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        email = new EditText(this);
        email.setHint("E-mail");
        name = new EditText(this);
        name.setHint("Name");
        signIn = new Button(this);
        signIn.setText("Sign in");
        column.addView(email);
        column.addView(name);
        column.addView(signIn);
        setContentView(column);
        signIn.setOnClickListener(v -> {
            FirebaseAuth.getInstance().signIn(email.getText().toString(), name.getText().toString());
            setResult(RESULT_OK);
            finish();
        });
    }
}
