package unnamed;

/**
 * The connection a message came in on.
 */
public class Session {
}
