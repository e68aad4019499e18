package cn.synoto.sdk;

/** One of the SDK's services (peer, customer service, LAN) as SynotoManager hands it out (written for this project from its callers). */
public class CareConnection {

    private boolean released;

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
