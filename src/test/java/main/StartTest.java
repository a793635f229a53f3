/*
 * Checks the program's entry point two ways: with the help option it prints usage text and opens
 * no frame, and with "-horni" it opens the main window, whose tiles and buttons follow the
 * language set in a gt5.ini in the working directory. The window is found by polling the AWT frame
 * list for up to ten seconds. The second test writes the ini file first, then restores the ini,
 * the language and the look and feel, so later tests in the same JVM start as before.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.Test;
import testsupport.Gui;
import view.MainPanel;
import view.WindowFrame;

public class StartTest {

    /**
     * Waits for a showing WindowFrame and returns the first one in Frame.getFrames; if the wait
     * timed out, the loop finds none and the test fails with "no window".
     */
    private static WindowFrame shown() throws InterruptedException {
        Gui.waitUntil(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof WindowFrame && f.isShowing()), 10000);
        for (Frame f : Frame.getFrames()) {
            if (f instanceof WindowFrame && f.isShowing()) {
                return (WindowFrame) f;
            }
        }
        throw new AssertionError("no window");
    }

    @Test(timeout = 20000)
    public void usageIsPrintedWithoutAWindow() {
        // Counting frames before the call lets the last assertion prove the help option created no
        // new frame, whatever frames earlier tests left behind.
        int frames = Frame.getFrames().length;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured in memory; the finally block puts the real System.out back even if
        // main throws.
        System.setOut(new PrintStream(printed));
        try {
            Start.main(new String[] {"-?"});
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Usage: java -jar GT5Tools.jar [-options]"));
        assertTrue(printed.toString().contains("-horni"));
        assertEquals(frames, Frame.getFrames().length);
    }

    @Test(timeout = 20000)
    public void theMainWindowOpensWithItsTilesInTheLanguageOfGt5Ini() throws Exception {
        File ini = new File("gt5.ini");
        // Written before main runs, so the program starts with German as its language.
        Files.write(ini.toPath(), "[GT5_config]\nlang = DE\n".getBytes());
        // Start installs its look and feel for the whole JVM; the other tests keep theirs
        LookAndFeel before = UIManager.getLookAndFeel();
        try {
            Start.main(new String[] {"-horni"});
            WindowFrame frame = shown();
            assertTrue(frame.getMainPanel() instanceof MainPanel);
            // Only labels with a name count as tiles, and the main panel must hold exactly 11.
            long tiles = Gui.all(frame.getMainPanel(), JLabel.class).stream().filter(l -> l.getName() != null).count();
            assertEquals(11, tiles);
            Gui.find(frame.getContentPane(), JButton.class, "Hauptmenü");
            Gui.find(frame.getContentPane(), JButton.class, "Overview");
            Gui.find(frame.getMainPanel(), JButton.class, "GT5 Verbinden");
            frame.dispose();
        } finally {
            ini.delete();
            // The language is set through a static setter, so it is put back to English for the
            // tests that follow.
            view.speechpack.PanelContent.setLang("EN");
            UIManager.setLookAndFeel(before);
        }
    }
}
