package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;

import control.Communication;
import model.GT5;
import org.ini4j.Wini;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testsupport.Gui;
import testsupport.StandIn;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class SettingsPanelTest {

    private final File ini = new File("gt5.ini");
    private WindowFrame frame;

    @Before
    public void window() throws Exception {
        Gui.answerDialogs();
        PanelContent.setLang("EN");
        ini.delete();
        frame = new WindowFrame(new GT5());
    }

    @After
    public void close() {
        PanelContent.setLang("EN");
        frame.dispose();
        ini.delete();
    }

    private SettingsPanel open() {
        SettingsPanel page = new SettingsPanel(frame);
        frame.initEmbededPanel(new SetupPanel(frame, page));
        return page;
    }

    private String stored(String section, String key) throws Exception {
        // The ini is read again from disk with ini4j, so the value is what the page stored.
        return new Wini(ini).get(section, key);
    }

    @Test(timeout = 30000)
    public void theChosenPortAndLanguageAreUsedAndStored() throws Exception {
        String port = StandIn.start();
        SettingsPanel page = open();
        JComboBox<?> ports = Gui.all(page, JComboBox.class).get(0);
        // Clearing the default port first shows that the selection below is what sets it.
        Communication.setDefaultPort("");
        ports.setSelectedItem(port);
        assertEquals(port, Communication.getDefaultPort());
        assertEquals(port, stored("GT5_config", "defaultPort"));

        // Index 1 of the second combo box selects German.
        Gui.all(page, JComboBox.class).get(1).setSelectedIndex(1);
        assertEquals(Language.GERMAN, PanelContent.getLang());
        assertEquals("DE", stored("GT5_config", "lang"));
        // the pages built from now on speak German
        Gui.find(frame.getMainPanel(), JButton.class, "Erkennen");
        Gui.find(new MainPanel(frame), JButton.class, "GT5 Verbinden");
    }

    @Test(timeout = 30000)
    public void resetPutsTheTilesBack() throws Exception {
        ini.createNewFile();
        Wini wini = new Wini(ini);
        // The tile position 280,520 is stored under the update section; after Reset, X must read
        // 100.
        wini.put("update", "X", 280);
        wini.put("update", "Y", 520);
        wini.store();
        Gui.find(open(), JButton.class, "Reset").doClick();
        assertEquals("100", stored("update", "X"));
    }

    @Test(timeout = 60000)
    public void autodetectFindsThePortThatAppears() throws Exception {
        StandIn.remove();
        SettingsPanel page = open();
        JComboBox<?> ports = Gui.all(page, JComboBox.class).get(0);
        assertEquals(0, ports.getItemCount());
        // The "plug in" prompt stays open while detection runs.
        Gui.leaveOpen = "plug in";
        Thread detect = new Thread(() -> Gui.find(page, JButton.class, "Autodetect").doClick());
        detect.start();
        Thread.sleep(1500);
        String port = StandIn.start();
        // The message must name the new port; the detection thread is then given up to 5 seconds
        // to end before the choice is checked and its stored value read.
        assertTrue(Gui.shown("New port detected: " + port, 15000));
        detect.join(5000);
        assertEquals(port, ports.getSelectedItem());
        assertEquals(port, Communication.getDefaultPort());
        assertEquals(port, stored("GT5_config", "defaultPort"));
    }
}
