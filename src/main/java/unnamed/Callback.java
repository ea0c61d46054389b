/*
 * A single-method hook that a message's apply calls once it has taken effect.
 */
package unnamed;

/**
 * Told when a message has been applied.
 */
public interface Callback {
    void done();
}
