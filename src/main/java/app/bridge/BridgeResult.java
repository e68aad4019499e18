/*
 * Holds the outcome of one bridge call as two public final strings, with value equality over both,
 * so two results are equal when their type and body match.
 */
package app.bridge;

import java.util.Objects;

/**
 * Result of one bridge call: its type, such as `success` or `fail`, and the response body.
 */
public final class BridgeResult {
    public final String type;
    public final String res;

    public BridgeResult(String type, String res) {
        this.type = type;
        this.res = res;
    }

    @Override
    public String toString() {
        return "AndroidBridgeResult(type=" + this.type + ", res=" + this.res + ")";
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as type times 31 plus res, matching the two fields equals
        // compares; both fields must be non-null here, since each one's hashCode is called
        // directly.
        int result = this.type.hashCode();
        return (result * 31) + this.res.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BridgeResult)) {
            return false;
        }
        BridgeResult bridgeResult = (BridgeResult) other;
        if (!Objects.equals(this.type, bridgeResult.type)) {
            return false;
        }
        if (!Objects.equals(this.res, bridgeResult.res)) {
            return false;
        }
        return true;
    }
}
