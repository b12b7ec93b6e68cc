// Stand-in for the Facebook SDK: something that can be shared.
package com.facebook.share.model;

public abstract class ShareContent {
}
