package cn.synoto.sdk.common.client.mvp;

/** A set of bit flags (written for this project from its caller, the update service's download policy). */
public class FlagSet {

    private int flags;

    public FlagSet(int initial) {
        flags = initial;
    }

    public void addFlags(int f) {
        flags |= f;
    }

    public void clearFlags(int f) {
        flags &= ~f;
    }

    public boolean hasFlag(int f) {
        return (flags & f) == f;
    }
}
