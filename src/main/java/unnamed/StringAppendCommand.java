/*
 * Appends one world string, picked by an evaluated expression, onto another string whose slot is
 * found in one of five ways chosen by opType: a table element at an evaluated index, a list entry,
 * a global variable, a script local, or a world number. load reads opType, then globalIndex, then
 * an operand that depends on opType, then the source expression. execute relies on constantValue
 * having the type that load gave it.
 */
package unnamed;

public class StringAppendCommand extends Command {

    // selects where the index of the target string comes from
    public byte opType = 0;
    public int globalIndex;
    public Object constantValue;
    public Expression expression;

    @Override
    public void execute(final World world, final Script script, final ExecutionContext ctx) {

        // The source index is evaluated first and cast to short, so values outside the short range
        // wrap.
        short v = (short) expression.evaluate(script.runtime);

        switch (opType) {
            case 0: {
                // Case 0 needs the IntExpression that load built; its value selects the element of
                // table globalIndex.
                int idx = ((IntExpression) constantValue).evaluate(script.runtime);
                short slot = (Short) World.getInstance().tables.get(globalIndex).elementAt(idx);
                World.getInstance().strings[slot] += World.getInstance().strings[v];
                break;
            }
            case 1: {
                // The Integer read in load is the key for the lookup in list globalIndex.
                int slot = World.getInstance().lists[globalIndex].get((Integer) constantValue);
                World.getInstance().strings[slot] += World.getInstance().strings[v];
                System.out.println("GlobalValue:" + slot);
                break;
            }
            case 2: {
                int slot = GlobalContext.current.variables().get(globalIndex);
                World.getInstance().strings[slot] += World.getInstance().strings[v];
                break;
            }
            case 3: {
                int slot = script.runtime.locals().get(globalIndex);
                World.getInstance().strings[slot] += World.getInstance().strings[v];
                break;
            }
            case 4: {
                // Case 4 reads no operand in load; the target slot is world number globalIndex
                // truncated to int.
                int slot = (int) World.getInstance().getNumber(globalIndex);
                World.getInstance().strings[slot] += World.getInstance().strings[v];
                break;
            }
            // An unknown opType appends nothing but still advances the context.
            default:
                break;
        }
        ctx.next();
    }

    @Override
    public void load(final ByteReader stream) {
        opType = stream.readByte();
        globalIndex = stream.readInt();
        switch (opType) {
            case 0:
                constantValue = new IntExpression();
                ((IntExpression) constantValue).load(stream);
                break;
            case 1:
                constantValue = new Integer(stream.readInt());
                break;
            case 2:
                constantValue = new Integer(stream.readInt());
                break;
            case 3:
                constantValue = new Integer(stream.readInt());
                break;
            // Case 4 and unknown types read no operand, so the expression comes straight after
            // globalIndex.
            default:
                break;
        }
        expression = new Expression();
        expression.load(stream);
    }
}
