package unnamed;

/**
 * Stand-in for the game's connection to its server, which can't be had here: it prints each
 * command it is given instead of handing it to the server.
 */
public class Client {
    private static final Client instance = new Client();

    public static Client getInstance() {
        return instance;
    }

    public void handleCommand(String target, String category, String key, String value, short level) {
        System.out.println("command " + target + " " + category + " " + key + "=" + value + " level " + level);
    }
}
