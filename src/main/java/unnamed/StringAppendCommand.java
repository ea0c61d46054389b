package unnamed;

/**
 * Appends strings[v] to a target string slot whose index is looked up according to opType.
 */
public class StringAppendCommand extends Command {

    // selects where the index of the target string comes from
    public byte opType = 0;
    public int globalIndex;
    public Object constantValue;
    public Expression expression;

    @Override
    public void execute(final World duck, final Script script, final ExecutionContext ctx) {

        // Evaluated as a short; the result indexes World.strings.
        short v = (short) expression.evaluate(script.runtime);

        switch (opType) {
            case 0: {
                // The table entry must be a Short, or the cast fails.
                int idx = ((IntExpression) constantValue).evaluate(script.runtime);
                short k = (Short) World.getInstance().tables.get(globalIndex).elementAt(idx);
                String y = World.getInstance().strings[k];
                World.getInstance().strings[k] = y + World.getInstance().strings[v];
                break;
            }
            case 1: {
                int r = World.getInstance().lists[globalIndex].get((Integer) constantValue);
                String y = World.getInstance().strings[r];
                World.getInstance().strings[r] = y + World.getInstance().strings[v];
                System.out.println("GlobalValue:" + r);
                break;
            }
            case 2: {
                int s = GlobalContext.current.variables().get(globalIndex);
                String y = World.getInstance().strings[s];
                World.getInstance().strings[s] = y + World.getInstance().strings[v];
                break;
            }
            case 3: {
                int j = script.runtime.locals().get(globalIndex);
                String y = World.getInstance().strings[j];
                World.getInstance().strings[j] = y + World.getInstance().strings[v];
                break;
            }
            case 4: {
                int l = (int) World.getInstance().getNumber(globalIndex);
                String y = World.getInstance().strings[l];
                World.getInstance().strings[l] = y + World.getInstance().strings[v];
                break;
            }
            default:
                break;
        }
        // Runs for every opType, including unknown ones that change nothing.
        ctx.next();
    }

    @Override
    public void load(final ByteReader stream) {
        opType = stream.readByte();
        globalIndex = stream.readInt();
        // Types 1–3 each consume one int so the stream stays aligned for the expression that
        // always follows. Other types read nothing here and leave constantValue null.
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
            default:
                break;
        }
        expression = new Expression();
        expression.load(stream);
    }
}
