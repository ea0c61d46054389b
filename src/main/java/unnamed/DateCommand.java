/*
 * Writes the current local year, month and day into three world number slots read by load, prints
 * them and advances the context.
 */
package unnamed;

import java.util.Calendar;

public class DateCommand extends Command {
    public short yearSlot;
    public short monthSlot;
    public short daySlot;

    @Override
    public void execute(World world, Script script, ExecutionContext ctx) {
        Calendar calendar = Calendar.getInstance();
        // MONTH counts from zero, so March gives 2 and is stored as 3.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Each value goes to the slot index that load read, so if two indexes are equal the later
        // write wins, with day overwriting month or year.
        world.setNumber(this.yearSlot, year);
        world.setNumber(this.monthSlot, month);
        world.setNumber(this.daySlot, day);
        System.out.println(year + " " + month + " " + day);
        ctx.next();
    }

    @Override
    public void load(ByteReader stream) {
        // The stream gives the year slot, then the month slot, then the day slot.
        this.yearSlot = stream.readShort();
        this.monthSlot = stream.readShort();
        this.daySlot = stream.readShort();
    }
}
