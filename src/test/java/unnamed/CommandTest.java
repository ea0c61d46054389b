/*
 * Tests script commands by encoding their operands with DataOutputStream, loading the commands one
 * after another from the same bytes into a Script, running it in an ExecutionContext, and checking
 * World's slots or the printed output. Every test takes World.getInstance(), and each test uses
 * its own indices (strings 10–11 and 30–40, numbers 12, 20–25 and 50–52). The pay and remote tests
 * check the lines the printing stubs write to System.out, captured by printed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Vector;
import org.junit.Test;

public class CommandTest {
    // Writes a Byte as one byte, a Short as two, an Integer as four and a String as readUTF reads it.
    static byte[] bytes(Object... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object value : values) {
            // A boxed literal keeps its static type, so a cast to byte or short picks the width,
            // and a bare int literal becomes an Integer written as four bytes.
            if (value instanceof Byte) {
                out.writeByte((Byte) value);
            } else if (value instanceof Short) {
                out.writeShort((Short) value);
            } else if (value instanceof Integer) {
                out.writeInt((Integer) value);
            } else {
                // Any other value must be a String or the cast throws; writeUTF puts a two-byte
                // length before the modified UTF-8 bytes.
                out.writeUTF((String) value);
            }
        }
        return bytes.toByteArray();
    }

    static Script script(byte[] data, Command... commands) {
        ByteReader stream = new ByteReader(data);
        Script script = new Script();
        // All commands read from one ByteReader in turn, so each must consume exactly its own
        // operands, or every later command reads shifted fields.
        for (Command command : commands) {
            command.load(stream);
            script.commands.addElement(command);
        }
        return script;
    }

    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush and an explicit UTF-8 charset let non-ASCII text such as the pay item be
        // compared as written.
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally so an exception in the action cannot leave later tests printing
            // into the buffer.
            System.setOut(out);
        }
        return captured.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void dateCommandStoresTodayAndTheScriptGoesOn() throws IOException {
        World world = World.getInstance();
        world.strings[10] = "a";
        world.strings[11] = "b";
        world.setNumber(12, 10);
        // DateCommand reads shorts 20–22 as the numbers for year, month and day;
        // StringAppendCommand then reads type 4 with world number 12, whose value 10 picks
        // strings[10], and the constant 11 picks strings[11], giving "a" + "b".
        Script script = script(bytes((short) 20, (short) 21, (short) 22, (byte) 4, 12, (byte) 0, 11), new DateCommand(), new StringAppendCommand());
        new ExecutionContext(world, script).run();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), (int) world.getNumber(20));
        // Calendar.MONTH counts from 0, so the stored month is expected one higher.
        assertEquals(today.get(Calendar.MONTH) + 1, (int) world.getNumber(21));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), (int) world.getNumber(22));
        assertEquals("ab", world.strings[10]);
    }

    @Test
    public void stringAppendFindsItsTargetByType() throws IOException {
        World world = World.getInstance();
        for (int i = 30; i < 37; i++) {
            world.strings[i] = "s" + i;
        }
        world.strings[40] = "+";
        Vector<Short> table = new Vector<Short>();
        table.add((short) 99);
        table.add((short) 30);
        world.tables.add(table);
        // Tables and globals are appended to lists that may already hold entries, so their indices
        // are read back from size() - 1.
        int tableIndex = world.tables.size() - 1;
        // Position 1 holds 31 only while lists[5] starts empty; no other test here adds to it.
        world.lists[5].add(7);
        world.lists[5].add(31);
        GlobalContext.current.variables().add(32);
        int globalIndex = GlobalContext.current.variables().size() - 1;
        world.setNumber(50, 34);
        world.setNumber(51, 40);
        world.setNumber(52, 35);
        // Each command: type, index, what the type reads, then the expression for v (kind, value):
        // a constant, world number 51 or local variable 1, each giving 40.
        Script script = script(bytes(
                (byte) 0, tableIndex, (byte) 0, 1, (byte) 0, 40,
                (byte) 1, 5, 1, (byte) 1, 51,
                (byte) 2, globalIndex, 0, (byte) 2, 1,
                (byte) 3, 0, 0, (byte) 0, 40,
                (byte) 4, 50, (byte) 0, 40,
                (byte) 9, 0, (byte) 0, 40,
                (byte) 4, 52, (byte) 0, 40),
                new StringAppendCommand(), new StringAppendCommand(), new StringAppendCommand(), new StringAppendCommand(),
                new StringAppendCommand(), new StringAppendCommand(), new StringAppendCommand());
        // Local 0 (33) supplies the type 3 command's target and local 1 (40) the type 2 command's
        // value; both are added after loading and before the run. Targets: table entry 1 gives 30,
        // lists[5] position 1 gives 31, the global 32, local 0 33, world number 50 gives 34, world
        // number 52 gives 35.
        script.runtime.locals().add(33);
        script.runtime.locals().add(40);
        printed(() -> new ExecutionContext(world, script).run());
        for (int i = 30; i < 36; i++) {
            assertEquals("s" + i + "+", world.strings[i]);
        }
        // The type 9 command appends to no string, yet the command after it still reaches
        // strings[35], so the stream stayed aligned past it.
        assertEquals("s36", world.strings[36]);
        assertEquals("+", world.strings[40]);
    }

    @Test
    public void appendStoresEachIdAtTheCountAndCountsUp() {
        ListBuilder list = new ListBuilder(1);
        list.count = 3;
        // count was set to 3 without writing ids, so slots 0–2 stay zero and 7 and 9 land at 3 and
        // 4; assertArrayEquals also compares lengths, so ids must be exactly five long.
        list.append((short) 7).append((short) 9);
        assertEquals(5, list.count);
        assertArrayEquals(new short[] {0, 0, 0, 7, 9}, list.ids);
    }

    @Test
    public void payCommandAsksForPaymentAndTheScriptGoesOn() throws IOException {
        World world = World.getInstance();
        // PayCommand reads an int order id, a string item and an int price; 131071 needs more than
        // 16 bits. DateCommand then reads shorts 23–25, and its stored year shows the unpaid order
        // did not stop the script.
        Script script = script(bytes(-2, "宝石", 131071, (short) 23, (short) 24, (short) 25), new PayCommand(), new DateCommand());
        String printed = printed(() -> new ExecutionContext(world, script).run());
        assertEquals(true, printed.contains("order -2 宝石 131071: unpaid"));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), (int) world.getNumber(23));
    }

    @Test
    public void remoteCommandIsReadInWireOrderAndHandedToTheClient() throws IOException {
        RemoteCommand message = new RemoteCommand();
        // The wire order is a byte, then key, value, category and target, then a short level; the
        // printed line shows Client getting them as target, category, key, value, level.
        message.readFrom(new Reader(bytes((byte) 1, "key", "value", "category", "target", (short) -7)));
        // A one-element array lets the lambda count calls; apply must run the callback exactly
        // once.
        int[] done = {0};
        String printed = printed(() -> message.apply(World.getInstance(), new Session(), () -> done[0]++));
        assertEquals("command target category key=value level -7", printed.trim());
        assertEquals(1, done[0]);
    }
}
