/*
 * Reads an order id, an item string and a price in that order, then on execution prints them,
 * passes them to the payment manager singleton and advances.
 */
package unnamed;

public class PayCommand extends Command {

    public int orderId;
    public String payItem;
    public int	price;

    @Override
    public void execute(World world, Script script, ExecutionContext ctx) {
        System.out.println("baidu pay："+orderId+" "+payItem+" "+price);
        PaymentManager.getInstance().pay(orderId, payItem, price);

        ctx.next();
    }

    @Override
    public void load(ByteReader stream) {
        orderId=stream.readInt();
        payItem=stream.readString();
        price=stream.readInt();
    }


}
