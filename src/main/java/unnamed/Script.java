/*
 * A script is its command list together with the runtime that holds its local variables.
 */
package unnamed;

import java.util.Vector;

public class Script {
    public Vector<Command> commands = new Vector<Command>();
    public ScriptRuntime runtime = new ScriptRuntime();
}
