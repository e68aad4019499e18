package cn.synoto.sdk.common.client.service;

/**
 * The customer-service room's service (written for this project from its callers): the room's
 * state (0 waiting, 1 supported, 2 paused) and whether this side sends its media (none flows here).
 */
public class PCService extends BaseService {

    private boolean sendingEnabled = true;

    public void setState(int state) {
        if (connection() != null) {
            connection().setState(state);
        }
    }

    public void setSendingEnabled(boolean enabled) {
        sendingEnabled = enabled;
    }
}
