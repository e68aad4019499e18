/*
 * Interface for running a Block, a callback yielding an Object, and returning an Object.
 */
package cn.evvitra.ad.inland.support;

public interface Runner {
    Object run(Block block);

    interface Block {
        Object execute();
    }
}
