// Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: the error every load answers.
package com.facebook.ads;

public class AdError {
}
