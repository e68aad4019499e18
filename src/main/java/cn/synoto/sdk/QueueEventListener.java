package cn.synoto.sdk;

/** The customer-service page's listener of the session's events (written for this project from its caller): 0 the connection is there to be set up. */
public interface QueueEventListener {
    void onEvent(int event);
}
