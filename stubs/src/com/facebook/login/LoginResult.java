// Stand-in for the Facebook SDK: a finished login.
package com.facebook.login;

public class LoginResult {
}
