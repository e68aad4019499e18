package cn.synoto.sdk.common.client.connection.session.callback;

/** The customer-service page as the session tells it (written for this project from its caller). */
public interface ClientEvent {
    /** The agent answered: the peer connection is up. */
    void onAgentConnected();
}
