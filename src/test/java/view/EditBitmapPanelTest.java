package view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import control.Communication;
import model.bitmap.Alphabet;
import org.junit.Test;
import testsupport.ConnectedWindow;
import testsupport.Gui;
import testsupport.StandIn;
import view.components.BitmapPanel;

public class EditBitmapPanelTest extends ConnectedWindow {

    private static void mouse(java.awt.Component c, int id, int x, int y) {
        // dispatchEvent runs the listeners on the calling thread before it returns; the event is a
        // single button-1 event at (x,y).
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Set pixels of the 90x16 display, row by row, as 0 and 1. */
    private static String pixels(char[] bitmap, int width, int height) {
        StringBuilder rows = new StringBuilder();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // '#' marks a set pixel and '.' a clear one, read with the same band layout as the
                // display buffer.
                rows.append((bitmap[x + (y / 8) * 90] >> (y % 8) & 1) == 1 ? '#' : '.');
            }
            rows.append('\n');
        }
        return rows.toString();
    }

    @Test(timeout = 60000)
    public void aTypedLetterIsDrawnAndUpdateSendsThePictureToTheUnit() throws Exception {
        EditBitmapPanel editor = new EditBitmapPanel(frame);
        frame.initEmbededPanel(new SetupPanel(frame, editor));
        BitmapPanel canvas = Gui.all(editor, BitmapPanel.class).get(0);
        // The canvas is not laid out in a shown window, so its size is set by hand: 630x112 is
        // seven times the 90x16 display in each direction.
        canvas.setSize(630, 112);
        canvas.clearBitmap();

        JLabel key = Gui.find(editor, JLabel.class, "A");
        // The click picks the letter; the move and release at (1,1) then put it on the canvas, and
        // one paint on an off-screen image runs the canvas's drawing code before the buffer is
        // read.
        mouse(key, MouseEvent.MOUSE_CLICKED, 1, 1);
        mouse(canvas, MouseEvent.MOUSE_MOVED, 1, 1);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, 1, 1);
        canvas.paint(new BufferedImage(630, 112, BufferedImage.TYPE_INT_RGB).getGraphics());

        char[] bitmap = frame.getGT5().getData().getBitmapArray();
        byte[] glyph = new Alphabet().getChar("A");
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < glyph.length; i++) {
            // The glyph is stored row by row, 7 pixels wide: a line break after every seventh byte
            // (i%7 == 6) matches the 7x8 block that pixels() reads.
            expected.append(glyph[i] != 0 ? '#' : '.').append(i % 7 == 6 ? "\n" : "");
        }
        assertEquals(expected.toString(), pixels(bitmap, 7, 8));

        // A copy, because the steps below clear the canvas and load the data again from the unit.
        char[] drawn = bitmap.clone();
        Gui.find(editor, JButton.class, "Update GT5").doClick();
        assertTrue(StandIn.waitFor("display bitmap stored", 5000));
        assertTrue(Gui.shown("Bitmap successfully updated", 5000));

        // the unit holds the picture: it comes back at the next connect
        canvas.clearBitmap();
        frame.disconnect();
        // The main page is rebuilt so the reconnect goes through its Connect button, as the
        // connected window was set up.
        frame.initEmbededPanel(new MainPanel(frame));
        Gui.find(frame.getMainPanel(), JButton.class, "Connect to GT5").doClick();
        assertTrue(Gui.waitUntil(() -> StandIn.connected(frame), 10000));
        assertArrayEquals(drawn, frame.getGT5().getData().getBitmapArray());
    }

    @Test(timeout = 60000)
    public void anUnansweredUpdateShowsOneErrorWhileItsRetriesGoOn() throws Exception {
        // Leaving the error dialog open lets the count at the end see it; other dialogs are still
        // answered.
        Gui.leaveOpen = "does not respond";
        EditBitmapPanel editor = new EditBitmapPanel(frame);
        frame.initEmbededPanel(new SetupPanel(frame, editor));
        StandIn.stop();
        Gui.find(editor, JButton.class, "Update GT5").doClick();
        // the send thread retries with the dialog open, then ends the connection
        assertTrue(Gui.waitUntil(() -> !Communication.isSerialPortOpen, 30000));
        // Runs an empty task on the event thread and waits for it, so dialogs queued before the
        // port closed are on screen before they are counted.
        SwingUtilities.invokeAndWait(() -> { });
        // Exactly one showing dialog may carry the message, though the send was retried.
        assertEquals(1, Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()
                && Gui.all(((JDialog) w).getContentPane(), JOptionPane.class).stream()
                        .anyMatch(pane -> String.valueOf(pane.getMessage()).contains("does not respond")))
                .count());
    }
}
