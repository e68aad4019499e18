/*
 * Action that, when run, fetches the owner's resource through ResourceOwner.getResource and
 * releases it.
 */
package cn.evvitra.ad.inland.support;

public final class CleanupRunnable implements Action {
    public final ResourceOwner owner;

    public CleanupRunnable(ResourceOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ResourceOwner.getResource(this.owner).release();
    }
}
