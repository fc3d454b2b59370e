/*
 * Keeps the released state in a volatile field, so a write on one thread is visible to reads on
 * another.
 */
package app.pool;

/**
 * Records whether a pooled object is currently released back to its pool. FactoryPools marks an
 * object recycled when it is released and live again when it is acquired.
 */
public class StateVerifier {
    private volatile boolean isReleased;

    public void setRecycled(boolean isRecycled) {
        this.isReleased = isRecycled;
    }
}
