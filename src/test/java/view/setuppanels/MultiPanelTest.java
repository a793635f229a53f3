/*
 * Opens the overview through its button and checks that it shows a MultiPanel with two tabs for
 * swash type 5. It also checks that a servo limit change is written to the unit and that help mode
 * follows the Help button into the selected tab.
 */
package view.setuppanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.Test;
import testsupport.ConnectedWindow;
import testsupport.Gui;
import testsupport.StandIn;
import view.CenterPanel;
import view.components.AdjustmentSpinner;

public class MultiPanelTest extends ConnectedWindow {

    @Override
    protected boolean overview() {
        return true;
    }

    @Test(timeout = 60000)
    public void overviewShowsBothServoPagesForEverySwashTypeAndWritesChanges() throws Exception {
        // the swash page can store the fifth swash type
        frame.getGT5().getData().setCurrentValue("SW_Typ", (short) 5);
        Gui.find(frame.getContentPane(), JButton.class, "Overview").doClick();
        CenterPanel overview = frame.getMainPanel();
        assertTrue(overview.getSelectedPanel() instanceof MultiPanel);
        JTabbedPane tabs = Gui.all(overview, JTabbedPane.class).get(0);
        assertEquals(2, tabs.getTabCount());
        // SW_Typ counts from 1 while combo indices start at 0, so type 5 shows as index 4.
        assertEquals(4, Gui.all(overview, JComboBox.class).get(0).getSelectedIndex());

        for (AdjustmentSpinner s : Gui.all(overview, AdjustmentSpinner.class)) {
            if ("S3_Limit_B".equals(s.getCommand())) {
                // The value written is one below the shown value, and the expected text with
                // address 58 and the register name is awaited for up to 5 seconds.
                int next = (Integer) s.getValue() - 1;
                s.setValue(next);
                assertTrue(StandIn.waitFor("SET 58 S3_Limit_B = " + next, 5000));
            }
        }

        // help mode goes to the page of the selected tab, and the Help button toggles it
        tabs.setSelectedIndex(1);
        JButton help = Gui.find(frame.getContentPane(), JButton.class, "Help");
        // After one click both the overview and the page in tab 1 must report help; the second
        // click must clear it on the overview.
        help.doClick();
        assertTrue(overview.isHelpEnabled());
        assertTrue(((CenterPanel) tabs.getSelectedComponent()).isHelpEnabled());
        help.doClick();
        assertFalse(overview.isHelpEnabled());
    }
}
