/*
 * Steps through a script's command list and passes itself to each command, so every command
 * decides whether execution goes on.
 */
package unnamed;

/**
 * Runs a script's commands in order on a world. A command that does not call next() stops the
 * script there.
 */
public class ExecutionContext {
    public World world;
    public Script script;
    public int current;

    public ExecutionContext(World world, Script script) {
        this.world = world;
        this.script = script;
    }

    public void run() {
        // Starting at 0 on every call means run replays the script from its first command.
        current = 0;
        while (current < script.commands.size()) {
            int running = current;
            script.commands.elementAt(running).execute(world, script, this);
            // Only a changed current shows that the command called next(), or moved current
            // elsewhere, in which case the loop continues from there. An unchanged current would
            // run the same command forever, so run returns instead.
            if (current == running) {
                return;
            }
        }
    }

    // Goes on with the command after the current one.
    public void next() {
        current++;
    }
}
