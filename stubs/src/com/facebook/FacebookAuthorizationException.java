// Stand-in for the Facebook SDK: a refused login.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
}
