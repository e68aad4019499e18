package cn.evvitra.ad.inland.support;

import android.graphics.RenderNode;

/**
 * Utility class to implement the API around {@link android.graphics.RenderNode}
 *
 */
public abstract class RenderNodeFactory {

    /**
     * Each call creates a new, separate render node under the given name.
     */
    public static RenderNode createRenderNode(String name) {
        return new RenderNode(name);
    }
}
