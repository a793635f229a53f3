/*
 * Drives the setup pages inside a connected window, each embedded in a SetupPanel. The tests
 * change Data or a widget, then poll StandIn.waitFor with a time limit for the matching write, so
 * setting must come before waiting. They cover register spinners, sensor direction switches, a
 * receiver type change that rebuilds the page, dragging a function onto a channel bar, fail-safe
 * capture, factory reset, the painted mechanical swash and the servo presets.
 */
package view.setuppanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;

import model.Data;
import org.junit.Test;
import testsupport.ConnectedWindow;
import testsupport.Gui;
import testsupport.StandIn;
import view.CenterPanel;
import view.SetupPanel;
import view.components.AdjustmentSpinner;
import view.components.ReverseButton;
import view.components.SwashPlateRenderer;

public class SetupPagesTest extends ConnectedWindow {

    /**
     * Embeds the page and validates the frame so components have their bounds before they are
     * searched, clicked or dragged; the page is returned so calls can be chained.
     */
    private CenterPanel open(CenterPanel page) {
        frame.initEmbededPanel(new SetupPanel(frame, page));
        frame.validate();
        return page;
    }

    /** Steps a register's spinner by one and waits for the unit to store the new value. */
    private void step(CenterPanel page, String command, int address) throws Exception {
        AdjustmentSpinner spinner = Gui.spinner(page, command);
        int value = (Integer) spinner.getValue();
        // The spinner must start at the value held in Data, so a page that shows stale values
        // fails here before anything is written.
        assertEquals(command, frame.getGT5().getData().getValue(command), value);
        // A value at its maximum steps down instead: with a maximum of 20, 20 becomes 19 while 19
        // becomes 20.
        int next = value < frame.getGT5().getData().getMaxValue(command) ? value + 1 : value - 1;
        spinner.setValue(next);
        assertTrue(command, StandIn.waitFor("SET " + address + " " + command + " = " + next, 5000));
    }

    /**
     * Sends a single MOUSE_CLICKED with the first button at (1, 1) straight to the component, with
     * no press or release before it.
     */
    private static void click(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    @Test(timeout = 60000)
    public void everyPageShowsTheUnitsValuesAndWritesChanges() throws Exception {
        step(open(new BasicPanel(frame)), "STK_Deadb", 18);
        step(open(new RegulationSetupPanel(frame)), "Heck_asy", 28);
        step(open(new RegulationSetupPanel(frame)), "Cycl_DMA", 42);
        step(open(new TailSetupPanel(frame)), "Heck_Limit_B", 52);
        step(open(new SwashSetupPanel(frame)), "Pit_Misch_B", 64);
        step(open(new SwashSetupPanel(frame)), "S2_Weg", 49);
        step(open(new RXSetupPanel(frame)), "FAIL_time", 83);

        // each sensor direction switch flips its register
        Data data = frame.getGT5().getData();
        // Each of these registers holds 0 or 1, so 1 - before is the flipped value.
        String[] sensors = {"Nick_Sens", "Roll_Sens", "Heck_Sens", "Achs_Dreh"};
        int[] before = new int[sensors.length];
        for (int i = 0; i < sensors.length; i++) {
            before[i] = data.getValue(sensors[i]);
        }
        for (ReverseButton button : Gui.all(open(new SensorSetupPanel(frame)), ReverseButton.class)) {
            click(button);
        }
        for (int i = 0; i < sensors.length; i++) {
            assertTrue(sensors[i], StandIn.waitFor(" " + sensors[i] + " = " + (1 - before[i]), 5000));
        }
    }

    @Test(timeout = 60000)
    public void receiverTypeChangeRebuildsThePageWithLiveChannelsAndDroppedFunctions() throws Exception {
        CenterPanel rx = open(new RXSetupPanel(frame));
        // Picks a type other than the current one: a unit on 3 moves to Futaba S-Bus and expects
        // 4, and any other moves to the DSMX satellite and expects 3.
        String type = frame.getGT5().getData().getValue("RC_typ") == 3 ? "Futaba S-Bus" : "Spektrum DSMX satellite";
        Gui.find(rx, JRadioButton.class, type).doClick();
        // while the change is pending, help on and off leaves the other types off
        rx.setHelpEnabled(true);
        rx.setHelpEnabled(false);
        assertFalse(Gui.find(rx, JRadioButton.class, "Spektrum DSM2 satellite").isEnabled());
        // The change is complete once the main panel shows a page other than rx, which may take up
        // to 20 seconds.
        assertTrue(Gui.waitUntil(() -> frame.getMainPanel().getSelectedPanel() != rx, 20000));
        CenterPanel rebuilt = frame.getMainPanel().getSelectedPanel();
        frame.validate();
        assertTrue(Gui.find(rebuilt, JRadioButton.class, type).isSelected());
        assertTrue(StandIn.waitFor("SET 67 RC_typ = " + (type.startsWith("Spektrum") ? 3 : 4), 1000));

        JProgressBar bar = Gui.all(rebuilt, JProgressBar.class).get(0);
        int first = bar.getValue();
        // The first bar must change within 5 seconds, which needs live channel data arriving from
        // the unit.
        assertTrue("channel bars move", Gui.waitUntil(() -> bar.getValue() != first, 5000));

        // drag the throttle label onto a bar: its channel is the bar's index
        JLabel throttle = Gui.find(rebuilt, JLabel.class, "Throttle");
        JProgressBar target = Gui.all(rebuilt, JProgressBar.class).get(7);
        Component pane = throttle.getParent();
        // Press and release go to the label's parent, 5 px inside the label and the bar, using
        // bounds from the validated page.
        pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, throttle.getX() + 5,
                throttle.getY() + 5, 1, false, MouseEvent.BUTTON1));
        pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_RELEASED, 0, 0, target.getX() + 5,
                target.getY() + 5, 1, false, MouseEvent.BUTTON1));
        // The bar's name is the channel number written to RC_THRT at address 74, and the bar then
        // shows the function's label.
        assertTrue(StandIn.waitFor("SET 74 RC_THRT = " + target.getName(), 5000));
        assertEquals("Throttle", target.getString());
    }

    @Test(timeout = 60000)
    public void failsafePositionsAndFactoryResetReachTheUnit() throws Exception {
        // fail-safe positions are offered for a serial receiver type
        frame.getGT5().getData().setCurrentValue("RC_typ", (short) 2);
        CenterPanel rx = open(new RXSetupPanel(frame));
        Gui.find(rx, JButton.class, "Set positions").doClick();
        assertTrue(StandIn.waitFor("FAIL_pitch", 5000));
        assertTrue(Gui.shown("Failsafe positions saved", 5000));

        CenterPanel basic = open(new BasicPanel(frame));
        short exitDefault = frame.getGT5().getData().getDefaultValue("exit_TIME");
        // Moving exit_TIME 3 above its default, for example from 10 to 13, gives the reset a value
        // to undo.
        Gui.spinner(basic, "exit_TIME").setValue(exitDefault + 3);
        assertTrue(StandIn.waitFor("exit_TIME = " + (exitDefault + 3), 5000));
        Gui.find(basic, JButton.class, "RESET").doClick();
        assertTrue(StandIn.waitFor("reset to factory defaults", 5000));
        // the unit is read anew, and the main page comes back
        assertTrue(Gui.waitUntil(() -> frame.getMainPanel() != null && !(frame.getMainPanel() instanceof SetupPanel), 10000));
        // Data holding the default again shows that the reset reached the unit and that the values
        // were loaded anew.
        assertTrue(Gui.waitUntil(() -> frame.getGT5().getData().getValue("exit_TIME") == exitDefault, 5000));
    }

    @Test
    public void theMechanicalSwashHasItsRightServoAtTheRight() {
        SwashPlateRenderer plate = new SwashPlateRenderer(2, 0);
        plate.setSize(200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        plate.paintComponent(image.getGraphics());
        // the circle of 80 px has its balls 52 px from the centre, each with a rod towards it
        assertEquals(0, image.getRGB(152, 100) & 0xFFFFFF);
        assertEquals(0, image.getRGB(146, 100) & 0xFFFFFF);
        assertTrue((image.getRGB(100, 100) & 0xFFFFFF) != 0);
    }

    /**
     * Finds the preset box by its second item rather than by position, and fails the test when the
     * page has none.
     */
    private JComboBox<?> presets(CenterPanel page) {
        for (JComboBox<?> box : Gui.all(page, JComboBox.class)) {
            if ("Analog servo".equals(box.getItemAt(1))) {
                return box;
            }
        }
        throw new AssertionError("no presets");
    }

    @Test(timeout = 60000)
    public void swashAndTailPresetsShowAfterTheyAreChosen() throws Exception {
        Data data = frame.getGT5().getData();
        // a unit at 333 Hz with delay 2 opens as "ultra performance" and keeps its frequency
        data.setCurrentValue("TS_Frequenz", (short) 12);
        data.setCurrentValue("TS_Delay", (short) 2);
        CenterPanel swash = open(new SwashSetupPanel(frame));
        // A stored 12 with delay 2 selects preset 4, and the frequency spinner shows 333 rather
        // than the raw 12.
        assertEquals(4, presets(swash).getSelectedIndex());
        assertEquals(333, Gui.spinner(swash, "TS_Frequenz").getValue());
        // Each choice from 4 down to 1 must stay shown; the writes awaited below are searched only
        // after all four choices have been made.
        for (int preset = 4; preset >= 1; preset--) {
            presets(swash).setSelectedIndex(preset);
            assertEquals(preset, presets(swash).getSelectedIndex());
        }
        assertTrue(StandIn.waitFor("SET 60 TS_Frequenz = 61", 5000));
        assertTrue(StandIn.waitFor("SET 29 TS_Delay = 3", 5000));

        CenterPanel tail = open(new TailSetupPanel(frame));
        // The tail box is stepped through its presets from 3 down to 1 before the tail frequency
        // and delay writes are awaited.
        for (int preset = 3; preset >= 1; preset--) {
            presets(tail).setSelectedIndex(preset);
            assertEquals(preset, presets(tail).getSelectedIndex());
        }
        assertTrue(StandIn.waitFor("SET 68 Heck_Frequenz = 61", 5000));
        assertTrue(StandIn.waitFor("SET 27 Heck_Delay = 2", 5000));
    }
}
