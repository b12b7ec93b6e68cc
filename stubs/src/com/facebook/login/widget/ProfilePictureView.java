// Stand-in for the Facebook SDK's profile picture view (the app only declares one).
package com.facebook.login.widget;

public class ProfilePictureView {
}
