package view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import control.Communication;
import model.GT5;
import model.transfer.MD5Checksum;
import org.junit.After;
import org.junit.Test;
import testsupport.Gui;
import testsupport.StandIn;
import view.components.Arrow;
import view.speechpack.PanelContent;

public class FirmwareUpdateTest {

    private WindowFrame frame;
    private FWUpdateIntro intro;
    private File firmware;

    /** Opens the intro with a firmware file and presses its start button. */
    private void start() throws Exception {
        Gui.answerDialogs();
        PanelContent.setLang("EN");
        Communication.setDefaultPort(StandIn.start());
        firmware = File.createTempFile("firmware", ".gt5upd");
        byte[] content = new byte[2500];
        // A fixed seed makes the file's content the same on every run.
        new Random(5).nextBytes(content);
        Files.write(firmware.toPath(), content);
        frame = new WindowFrame(new GT5());
        intro = new FWUpdateIntro(frame);
        frame.initEmbededPanel(intro);
        // the path as the file selector sets it once the MD5 check has passed
        Gui.all(intro, JTextField.class).get(0).setText(firmware.getPath());
        JButton start = Gui.find(intro, JButton.class, "Update");
        // The button is enabled by hand, as a passed MD5 check would enable it; the half-second
        // sleep gives the update time to start before the test goes on.
        start.setEnabled(true);
        start.doClick();
        Thread.sleep(500);
    }

    @After
    public void close() {
        if (frame != null) {
            frame.dispose();
        }
    }

    @Test(timeout = 60000)
    public void afterPowerOnTheUnitReceivesTheFile() throws Exception {
        start();
        StandIn.stop();
        StandIn.start();
        assertTrue(StandIn.waitFor("received " + firmware.getName().toLowerCase() + ", 3072 bytes", 1000));
        byte[] sent = Files.readAllBytes(firmware.toPath());
        byte[] received = Files.readAllBytes(new File(System.getenv("GT5_UNIT_DIR"), "firmware.bin").toPath());
        assertArrayEquals(sent, Arrays.copyOf(received, sent.length));
        // After the transfer the window returns to the main page on its own, and the port must be
        // closed.
        assertTrue(Gui.waitUntil(() -> frame.getMainPanel() instanceof MainPanel, 10000));
        assertFalse(Communication.isSerialPortOpen);
    }

    @Test(timeout = 30000)
    public void cancelBeforePowerOnReturnsToTheIntro() throws Exception {
        start();
        Gui.find(frame.getMainPanel(), JButton.class, "Cancel").doClick();
        assertTrue(frame.getMainPanel() instanceof FWUpdateIntro);
        // Cancel shows an intro again, but a new instance rather than the one start() built.
        assertTrue(frame.getMainPanel() != intro);
        assertTrue(Gui.waitUntil(() -> !Communication.isSerialPortOpen, 5000));
    }

    private static void release(Component arrow) {
        // A single button-1 release at (5,5) is the only event sent; it is what steps the wizard
        // in these tests.
        arrow.dispatchEvent(new MouseEvent(arrow, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    @Test(timeout = 30000)
    public void theWizardsLastStepStartsTheUpdateOnTheChosenPort() throws Exception {
        Gui.answerDialogs();
        PanelContent.setLang("EN");
        String port = StandIn.start();
        frame = new WindowFrame(new GT5());
        FWUpdateStart wizard = new FWUpdateStart(frame);
        frame.initEmbededPanel(wizard);
        Arrow back = (Arrow) wizard.getPfeilLeft();
        // The back arrow is the one getPfeilLeft returns; the forward arrow is the first other
        // Arrow in the wizard.
        Arrow forward = Gui.all(wizard, Arrow.class).stream().filter(a -> a != back).findFirst().get();
        assertTrue(Gui.waitUntil(forward::isVisible, 5000));
        Gui.all(wizard, JComboBox.class).get(0).setSelectedItem(port);
        Gui.all(wizard, JTextField.class).get(0).setText(File.createTempFile("firmware", ".gt5upd").getPath());
        // Three releases take the wizard from its first step to its last, where the forward arrow
        // is disabled and the update opens the chosen port.
        for (int step = 1; step < 4; step++) {
            release(forward);
        }
        assertFalse(forward.isEnabled());
        assertTrue(Gui.waitUntil(() -> Communication.isSerialPortOpen, 5000));
        // Going back from the last step must close the port at once, as the check follows without
        // waiting.
        release(back);
        assertFalse(Communication.isSerialPortOpen);
    }

    @Test
    public void theChecksumIsTheMd5AsAnMd5FileHoldsIt() throws Exception {
        File file = File.createTempFile("abc", ".gt5upd");
        Files.write(file.toPath(), "abc".getBytes());
        // The lower-case hex digest of "abc" is the well-known MD5 test vector.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Checksum.getMD5Checksum(file.getPath()));
    }
}
