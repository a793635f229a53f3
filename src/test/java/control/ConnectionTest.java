/*
 * Exercises the connection to a GT5 unit end to end, with StandIn answering on a port in the
 * unit's place and Gui finding components, polling conditions and watching for dialog text. The
 * tests cover a full connect, a write from the setup page, a disconnect and reconnect, a unit that
 * stops answering, a block that is retried after an empty reply, the receiver's framing of a long
 * reply, a failed write and a missing port. Communication keeps the port as static state, so each
 * test closes whatever port it opened.
 */
package control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JLabel;

import control.comactions.InitData;
import model.GT5;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testsupport.Gui;
import testsupport.StandIn;
import view.MainPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.components.AdjustmentSpinner;
import view.setuppanels.BasicPanel;
import view.speechpack.PanelContent;

public class ConnectionTest {

    /**
     * Only the tests that build a window set this; close() disconnects and then disposes it, so a
     * failing test does not leave its port open for the next one.
     */
    private WindowFrame frame;

    @Before
    public void answer() {
        Gui.answerDialogs();
    }

    @After
    public void close() {
        if (frame != null) {
            frame.disconnect();
            frame.dispose();
        }
    }

    @Test(timeout = 60000)
    public void connectReadsTheUnitAndTheBasicPageWritesBack() throws Exception {
        frame = StandIn.connectedWindow(false);
        assertEquals("Thunder Tiger GT5 Tools - Connected", frame.getTitle());
        // Gui.find matches the label's exact text, HTML markup and double space included.
        Gui.find(frame.getMainPanel(), JLabel.class, "<html><b>Software Version: </b>1.23</html>");
        Gui.find(frame.getMainPanel(), JLabel.class, "<html><b>Hardware Version:  </b>1.05</html>");
        // registers of all four blocks arrive, each at its own address
        assertEquals(100, frame.getGT5().getData().getMaxValue("S1_Mitte"));
        assertEquals(-513, frame.getGT5().getData().getMinValue("FAIL_pitch"));
        assertEquals(150, frame.getGT5().getData().getMaxValue("cyclic_max"));

        // Embedding the setup page builds its spinners from the data just read, which the next
        // assertion checks.
        frame.initEmbededPanel(new SetupPanel(frame, new BasicPanel(frame)));
        AdjustmentSpinner exitTime = Gui.spinner(frame.getMainPanel(), "exit_TIME");
        int value = (Integer) exitTime.getValue();
        assertEquals(frame.getGT5().getData().getValue("exit_TIME"), value);
        exitTime.setValue(value + 1);
        assertTrue(StandIn.waitFor("SET 66 exit_TIME = " + (value + 1), 5000));

        frame.initEmbededPanel(new MainPanel(frame));
        Gui.find(frame.getMainPanel(), JButton.class, "Disconnect").doClick();
        assertFalse(frame.isIsConnected());
        assertFalse(Communication.isSerialPortOpen);
        // Zeroing the local copy means the value checked after reconnecting can only come from
        // reading the unit again.
        frame.getGT5().getData().setCurrentValue("exit_TIME", (short) 0);
        Gui.find(frame.getMainPanel(), JButton.class, "Connect to GT5").doClick();
        assertTrue(Gui.waitUntil(() -> StandIn.connected(frame), 10000));
        assertEquals(value + 1, frame.getGT5().getData().getValue("exit_TIME"));
    }

    @Test(timeout = 60000)
    public void aUnitThatStopsAnsweringEndsTheConnection() throws Exception {
        frame = StandIn.connectedWindow(false);
        // the main page's request after connecting is answered before the unit goes off; a
        // request the unit leaves unanswered ends the connection too, but without this message
        Thread.sleep(1500);
        // The pause above lets the post-connect request be answered first, so the failure comes
        // from the unit going silent here.
        StandIn.stop();
        assertTrue(Gui.shown("Communication with GT5 unit failed", 20000));
        assertFalse(frame.isIsConnected());
        assertFalse(Communication.isSerialPortOpen);
        StandIn.start();
    }

    @Test(timeout = 60000)
    public void aBlockThatArrivesEmptyIsAskedForAgain() throws Exception {
        assertTrue(Communication.openPort(StandIn.start()));
        frame = new WindowFrame(new GT5());
        // A one-element array gives the anonymous subclass a counter it can change.
        int[] asked = new int[1];
        // Only requests with 'G' at byte 1 and 25 at byte 5 are counted, and the first of them
        // gets an empty reply.
        SendThread lossy = new SendThread(frame) {
            @Override
            public Byte[] sendCommandAndReceive(byte[] send) {
                Byte[] reply = super.sendCommandAndReceive(send);
                // the first reply to the block from 25 is lost
                return send[1] == 'G' && send[5] == 25 && asked[0]++ == 0 ? new Byte[0] : reply;
            }
        };
        try {
            assertTrue(new InitData(frame).start(lossy));
        } finally {
            Communication.closePort();
        }
        // First matching request: counter 0, reply dropped, counter 1; the retry sees 1 and passes
        // the reply, leaving 2.
        assertEquals(2, asked[0]);
        // A maximum of 100 for P_TS shows that the retried block was stored.
        assertEquals(100, frame.getGT5().getData().getMaxValue("P_TS"));
        assertTrue(frame.isIsConnected());
    }

    @Test
    public void aReplyOf36BytesKeepsItsLength() {
        // frame[i] = 35 + i gives bytes 36 to 72 after the leading '$', and frame[1] holds 36, the
        // same value as '$'.
        byte[] frame = new byte[38];
        frame[0] = '$';
        for (int i = 1; i < frame.length; i++) {
            frame[i] = (byte) (35 + i);
        }
        Receiver receiver = new Receiver();
        Byte[] reply = receiver.processArray(frame);
        assertTrue(receiver.isFinished());
        // The reply is everything after the leading '$': 37 bytes, ending with frame[37] = 35 + 37
        // = 72.
        assertEquals(37, reply.length);
        assertEquals(Byte.valueOf((byte) 72), reply[36]);
    }

    @Test(timeout = 30000)
    public void aWriteThatFailsIsReported() throws Exception {
        assertTrue(Communication.openPort(StandIn.start()));
        // the interface is pulled out
        StandIn.remove();
        try {
            // once the line is gone, which takes its moment
            assertTrue(Gui.waitUntil(() -> !Communication.sendMessagetoPort(new Transmitter().getPingCommand()), 5000));
        } finally {
            Communication.closePort();
        }
    }

    @Test(timeout = 20000)
    public void connectWithoutThePortShowsTheError() throws Exception {
        // English texts are needed to find the button and the error message.
        PanelContent.setLang("EN");
        // The suffix names a port that does not exist, so opening it fails when Connect is
        // pressed.
        Communication.setDefaultPort(StandIn.port() + "-missing");
        frame = new WindowFrame(new GT5());
        frame.initEmbededPanel(new MainPanel(frame));
        Gui.find(frame.getMainPanel(), JButton.class, "Connect to GT5").doClick();
        assertTrue(Gui.shown("Could not open Port", 10000));
        assertFalse(frame.isIsConnected());
    }
}
