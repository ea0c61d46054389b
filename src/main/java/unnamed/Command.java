/*
 * Base of script steps: load reads a command's operands from the script bytes, and execute runs
 * the command against the world.
 */
package unnamed;

/**
 * One step of a script. It calls ctx.next() to go on; a command that does not stops its script
 * there.
 */
public abstract class Command {
    public abstract void execute(World world, Script script, ExecutionContext ctx);

    public abstract void load(ByteReader stream);
}
