/*
 * Drives the classes end to end from main. It writes script bytes with DataOutputStream and runs
 * them on the shared World, then reads and applies a message, renders text into an image saved as
 * a PNG, and finally collides a box with an edge and prints the contact points. DataOutputStream
 * writes big-endian values and writeUTF prefixes a two-byte length, which is the layout ByteReader
 * reads.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Plays the part of the game that uses these classes: runs a script, applies a server message,
 * draws text into the PNG named by the first argument and collides an edge with a box.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        World world = World.getInstance();
        world.strings[1] = "Hello, ";
        world.strings[2] = "world";
        // Number slot 3 holds 1, so the append targets strings[1], the string printed afterwards.
        world.setNumber(3, 1);

        // A script: today's date into number slots 0 to 2, strings[2] appended to the string that
        // number slot 3 names, then a payment.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(2);
        out.writeByte(4);
        out.writeInt(3);
        out.writeByte(0);
        out.writeInt(2);
        out.writeInt(1001);
        out.writeUTF("gold");
        out.writeInt(600);
        // All three commands load from this one reader in turn, so the bytes above must be written
        // in the order the loop below loads the commands.
        ByteReader stream = new ByteReader(bytes.toByteArray());
        Script script = new Script();
        for (Command command : new Command[] {new DateCommand(), new StringAppendCommand(), new PayCommand()}) {
            command.load(stream);
            script.commands.addElement(command);
        }
        // A command that does not call next() ends the run early, and the commands after it, the
        // payment included, do not execute.
        new ExecutionContext(world, script).run();
        // World numbers are floats, so each one is cast to int for printing.
        System.out.println("date slots: " + (int) world.getNumber(0) + " " + (int) world.getNumber(1) + " " + (int) world.getNumber(2));
        System.out.println("appended: " + world.strings[1]);

        ListBuilder list = new ListBuilder(1);
        list.append((short) 7).append((short) 9);
        System.out.println("list: " + list.ids[0] + " " + list.ids[1] + ", count " + list.count);

        // A message from the server, in wire order: mode, key, value, category, target, level.
        bytes.reset();
        out.writeByte(0);
        out.writeUTF("volume");
        out.writeUTF("80");
        out.writeUTF("settings");
        out.writeUTF("player");
        out.writeShort(3);
        RemoteCommand message = new RemoteCommand();
        message.readFrom(new Reader(bytes.toByteArray()));
        message.apply(world, new Session(), () -> System.out.println("message applied"));

        BufferedImage image = new BufferedImage(240, 150, BufferedImage.TYPE_INT_RGB);
        Canvas canvas = new Canvas(image);
        BitmapFont.getFont(1).drawText(canvas, 10, 10, "Text in a built-in font, wrapped to the width of its box.", 0, 10, 10, 220, 100, 0, 0);
        BitmapFont font = BitmapFont.loadFont("font");
        font.ensureLoaded();
        font.drawText(canvas, 10, 120, "Bitmap <red>font</red> text", 0);
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException here, after everything
        // above has already run.
        ImageIO.write(image, "png", new File(args[0]));
        System.out.println("text drawn to " + args[0]);

        // A box of half-width 0.5 resting 0.01 above an edge along the x axis.
        EdgeShape edge = new EdgeShape();
        edge.vertex1.set(-2, 0);
        edge.vertex2.set(2, 0);
        PolygonShape box = new PolygonShape();
        box.setAsBox(0.5f, 0.5f);
        Transform boxTransform = new Transform();
        boxTransform.position.set(0, 0.51f);
        Manifold contact = new Manifold();
        // The edge gets a fresh identity Transform, so its vertices are used as given; only
        // boxTransform moves the box.
        new PolygonContactSolver().solveContact(contact, edge, new Transform(), box, boxTransform);
        System.out.print("contact points: " + contact.pointCount);
        for (int i = 0; i < contact.pointCount; i++) {
            System.out.print(" (" + contact.points[i].localPoint.x + ", " + contact.points[i].localPoint.y + ")");
        }
        System.out.println();
    }
}
