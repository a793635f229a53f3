/*
 * Tests help mode on the setup pages. The Help button or F1 turns it on; clicking a label then
 * shows that topic's text in a dialog and turns help mode off; each Escape steps back one level:
 * close the dialog, leave help mode, then leave the page. A second test checks that switching help
 * on and off leaves disabled what the hardware version or receiver type keeps off. A third checks
 * that each requested topic's text, in English and in German, is an HTML block whose every line
 * ends in a break.
 */
package view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import model.GT5;
import org.junit.Test;
import testsupport.Gui;
import view.setuppanels.BasicPanel;
import view.setuppanels.RXSetupPanel;
import view.setuppanels.RegulationSetupPanel;
import view.speechpack.InfoDialogContent;
import view.speechpack.InfoDialogTypes;
import view.speechpack.PanelContent;

public class HelpTest {

    /** Hands a key to the window's own F1 and Esc handler, as the focus manager does. */
    private void key(WindowFrame frame, int code) throws Exception {
        // The window's key handler is a private nested class reached by reflection; its first
        // declared constructor is given the frame for both of its parameters.
        Constructor<?> make = Class.forName("view.WindowFrame$MyDispatcher").getDeclaredConstructors()[0];
        make.setAccessible(true);
        KeyEventDispatcher dispatcher = (KeyEventDispatcher) make.newInstance(frame, frame);
        // Calling the dispatcher directly passes the key to the window without needing it to hold
        // keyboard focus.
        dispatcher.dispatchKeyEvent(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    @Test(timeout = 30000)
    public void helpOnAPageOpensTheLabelsTextAndEscapeStepsBack() throws Exception {
        PanelContent.setLang("EN");
        WindowFrame frame = new WindowFrame(new GT5());
        frame.initEmbededPanel(new SetupPanel(frame, new RegulationSetupPanel(frame)));
        CenterPanel page = frame.getMainPanel();

        Gui.find(frame.getContentPane(), JButton.class, "Help").doClick();
        // The Help button puts the current page into help mode.
        assertTrue(page.isHelpEnabled());
        JLabel smoothStop = Gui.find(page, JLabel.class, "Smooth stop");
        // In help mode a click on a label asks for its topic: help mode ends at once, while the
        // dialog appears later, hence the wait.
        smoothStop.dispatchEvent(new MouseEvent(smoothStop, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertFalse(page.isHelpEnabled());
        assertTrue(Gui.waitUntil(() -> page.getHelpDialog() != null && page.getHelpDialog().isShowing(), 5000));
        String text = Gui.all(page.getHelpDialog().getContentPane(), JTextPane.class).get(0).getText();
        assertTrue(text, text.contains("Smooth stop") && text.contains("pirouette"));

        // Escape first closes the dialog; after F1 turns help on again, the next Escape only
        // leaves help mode, and the one after that leaves the page for the main panel.
        key(frame, KeyEvent.VK_ESCAPE);
        assertNull(page.getHelpDialog());
        key(frame, KeyEvent.VK_F1);
        assertTrue(page.isHelpEnabled());
        key(frame, KeyEvent.VK_ESCAPE);
        assertFalse(page.isHelpEnabled());
        key(frame, KeyEvent.VK_ESCAPE);
        assertTrue(frame.getMainPanel() instanceof MainPanel);
        frame.dispose();
    }

    @Test(timeout = 30000)
    public void leavingHelpKeepsOffWhatThePageKeepsOff() throws Exception {
        PanelContent.setLang("EN");
        WindowFrame frame = new WindowFrame(new GT5());
        // hardware 2 has no gyro tolerance to set
        frame.getGT5().getVersion().setHWVersion((byte) 2, (byte) 0);
        BasicPanel basic = new BasicPanel(frame);
        // Turning help on and off must restore each control's own enabled state rather than enable
        // everything.
        basic.setHelpEnabled(true);
        basic.setHelpEnabled(false);
        assertFalse(Gui.spinner(basic, "Sens_Deadb").isEnabled());
        // a standard receiver streams no channels and has no fail-safe positions to take
        RXSetupPanel rx = new RXSetupPanel(frame);
        rx.setHelpEnabled(true);
        rx.setHelpEnabled(false);
        // The Throttle label and the Set positions button must both stay disabled after help mode
        // ends.
        assertFalse(Gui.find(rx, JLabel.class, "Throttle").isEnabled());
        assertFalse(Gui.find(rx, JButton.class, "Set positions").isEnabled());
        frame.dispose();
    }

    @Test
    public void everyRequestedTopicHasItsTextInBothLanguages() {
        for (String lang : new String[] {"EN", "DE"}) {
            PanelContent.setLang(lang);
            for (InfoDialogTypes type : InfoDialogTypes.values()) {
                if (type == InfoDialogTypes.AOF_Gain || type == InfoDialogTypes.Tail_D) {
                    continue; // no page asks for these
                }
                String text = InfoDialogContent.getContent(type);
                // Each text must start with a bold tag and end with a break, a newline and the
                // closing html tag.
                assertTrue(type + " " + lang, text.startsWith("<html><b>") && text.endsWith("<br>\n</html>"));
                // Each line must end in <br> except the closing </html>, so a missing break
                // anywhere fails with the topic and the line.
                for (String line : text.split("\n")) {
                    assertTrue(type + ": " + line, line.endsWith("<br>") || line.equals("</html>"));
                }
            }
        }
        // The loop ends on German, so English is set back for later tests.
        PanelContent.setLang("EN");
    }
}
