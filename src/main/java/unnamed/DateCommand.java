package unnamed;

import java.util.Calendar;

public class DateCommand extends Command {
    public short yearSlot;
    public short monthSlot;
    public short daySlot;

    @Override
    public void execute(World world, Script script, ExecutionContext ctx) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from zero, so
        // March gives 2 and is stored as 3.
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        world.setNumber((int) this.yearSlot, (float) year);
        world.setNumber((int) this.monthSlot, (float) month);
        world.setNumber((int) this.daySlot, (float) day);
        System.out.println(year + " " + month + " " + day);
        ctx.next();
    }

    @Override
    public void load(ByteReader stream) {
        this.yearSlot = stream.readShort();
        this.monthSlot = stream.readShort();
        this.daySlot = stream.readShort();
    }
}
