package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad is ever filled. An ad that a listener hears about. */
public interface Ad {
    void destroy();
}
