/*
 * Checks saving and loading of setups: SaveProcess writes the data of one window, and LoadProcess
 * reads it into a fresh window while filling the model, date and comment components held as
 * fields. It also covers loading single parts through GT5.setData with a bit mask, refusing a file
 * that is not a setup or holds an out-of-range value, a RAM write that fails when one block gets
 * no answer, and the load page's file chooser and language. Each test starts from a new
 * English-language window made in window().
 */
package control.saveload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import control.Communication;
import control.SendThread;
import control.comactions.WriteRAM;
import model.Data;
import model.GT5;
import org.junit.Before;
import org.junit.Test;
import testsupport.Gui;
import testsupport.StandIn;
import view.LoadPanel;
import view.SavePanel;
import view.WindowFrame;
import view.speechpack.PanelContent;

public class SaveLoadTest {

    private WindowFrame frame;
    /**
     * LoadProcess writes the loaded model, date and comment into these three components, and the
     * assertions read them back afterwards.
     */
    private JLabel model = new JLabel();
    private JLabel date = new JLabel();
    private JEditorPane comment = new JEditorPane();

    @Before
    public void window() throws Exception {
        Gui.answerDialogs();
        PanelContent.setLang("EN");
        frame = new WindowFrame(new GT5());
    }

    private LoadProcess loader(File file) {
        // The two trailing labels are filled but never checked.
        return new LoadProcess(frame, new JTextField(file.getPath()), comment, model, date, new JLabel(), new JLabel());
    }

    @Test(timeout = 20000)
    public void aSavedSetupLoadsBackWithEveryPart() throws Exception {
        Data data = frame.getGT5().getData();
        int n = 0;
        // n counts the names, so each parameter gets its own numbers; the third name (n = 2) gets
        // min -2, max 102, default 1 (integer division) and current 2.
        for (Iterator<String> names = data.getMapIterator(); names.hasNext(); n++) {
            String name = names.next();
            data.setMinValue(name, (short) -n);
            data.setMaxValue(name, (short) (100 + n));
            data.setDefaultValue(name, (short) (n / 2));
            data.setCurrentValue(name, (short) n);
        }
        // the date as the Save page fills it in
        String today = Gui.all(new SavePanel(frame), JTextField.class).get(2).getText();
        File file = File.createTempFile("setup", ".gt5");
        SaveProcess save = new SaveProcess(frame, file.getPath(), "Raptor", today);
        save.setComment("first flight\nsecond line");
        assertTrue(save.process());

        // A fresh window ensures every loaded value comes from the file, not from the data that
        // was saved.
        frame = new WindowFrame(new GT5());
        // 0x3F sets bits 0 to 5, the part bits that the partial-load test uses one at a time.
        assertTrue(loader(file).loadFile((byte) 0x3F));
        Data loaded = frame.getGT5().getData();
        n = 0;
        for (Iterator<String> names = loaded.getMapIterator(); names.hasNext(); n++) {
            String name = names.next();
            assertEquals(name, n, loaded.getValue(name));
            assertEquals(name, -n, loaded.getMinValue(name));
            assertEquals(name, 100 + n, loaded.getMaxValue(name));
            assertEquals(name, n / 2, loaded.getDefaultValue(name));
        }
        assertEquals("Raptor", model.getText());
        assertEquals(today, date.getText());
        assertTrue(comment.getText().contains("second line"));

        // in German the date reads day-month-year
        PanelContent.setLang("DE");
        assertTrue(loader(file).process());
        String[] mdy = today.split("/");
        // The English date splits on "/" as month, day, year; in German it comes back as
        // day-month-year joined by dashes.
        assertEquals(mdy[1] + "-" + mdy[0] + "-" + mdy[2], date.getText());
        // Switching back keeps the English texts for the tests that follow.
        PanelContent.setLang("EN");
    }

    @Test(timeout = 20000)
    public void aPartLoadChangesOnlyThatPart() {
        // Every value in the file data is 7, while the window's own data still reads 0, so any
        // change shows which part was taken.
        Data file = new Data();
        for (Iterator<String> names = file.getMapIterator(); names.hasNext();) {
            file.setCurrentValue(names.next(), (short) 7);
        }
        GT5 unit = frame.getGT5();
        // Bit 1 brings in S1_Weg and SW_Typ but leaves P_TS and RC_typ at 0.
        unit.setData(file, (byte) (1 << 1));
        assertEquals(7, unit.getData().getValue("S1_Weg"));
        assertEquals(7, unit.getData().getValue("SW_Typ"));
        assertEquals(0, unit.getData().getValue("P_TS"));
        assertEquals(0, unit.getData().getValue("RC_typ"));
        // Bit 0 takes RC__PIT but not Pit_Misch_B, and the values taken through bit 1 remain.
        unit.setData(file, (byte) (1 << 0));
        assertEquals(7, unit.getData().getValue("RC__PIT"));
        assertEquals(0, unit.getData().getValue("Pit_Misch_B"));
        unit.setData(file, (byte) (1 << 5));
        assertEquals(7, unit.getData().getValue("Heck_asy"));
    }

    @Test(timeout = 20000)
    public void aFileThatIsNoSetupIsRefused() throws Exception {
        File file = File.createTempFile("other", ".gt5");
        // An HTML page is not a setup, so process() returns false and the error message is shown.
        Files.write(file.toPath(), "<html><body>no setup</body></html>".getBytes());
        assertFalse(loader(file).process());
        assertTrue(Gui.shown("This is not a valid GT5", 5000));
    }

    @Test(timeout = 20000)
    public void aValueOutsideTheUnitsRangeIsRefused() throws Exception {
        Data file = new Data();
        // Fresh data matches the unit's, while a cyclic_max of 1 fails, and the message names the
        // parameter's number and value.
        assertTrue(frame.getGT5().getData().compareAndValidateData(frame, file));
        file.setCurrentValue("cyclic_max", (short) 1);
        assertFalse(frame.getGT5().getData().compareAndValidateData(frame, file));
        assertTrue(Gui.shown("Parameter 86 = 1", 5000));
    }

    @Test(timeout = 60000)
    public void aBlockTheUnitDoesNotTakeFailsTheLoad() throws Exception {
        assertTrue(Communication.openPort(StandIn.start()));
        int[] blocks = new int[1];
        // Each request is counted, and the reply to the second is dropped.
        SendThread lossy = new SendThread(frame) {
            @Override
            public Byte[] sendCommandAndReceive(byte[] send) {
                Byte[] reply = super.sendCommandAndReceive(send);
                // the unit's answer to the second block is lost
                return ++blocks[0] == 2 ? new Byte[0] : reply;
            }
        };
        try {
            assertFalse(new WriteRAM(frame, frame.getGT5().getData()).start(lossy));
        } finally {
            Communication.closePort();
        }
        // A count of exactly 2 shows that WriteRAM stops at the block that failed and sends
        // nothing more.
        assertEquals(2, blocks[0]);
    }

    /** Presses the page's file button and picks the file in its chooser. */
    private void choose(LoadPanel page, File file) throws Exception {
        // The click runs on its own thread because it does not return while the chooser is open;
        // the thread is joined once the selection is approved.
        Thread press = new Thread(() -> Gui.find(page, JButton.class, "Choose file").doClick());
        press.start();
        JFileChooser[] chooser = new JFileChooser[1];
        // Open windows are polled for up to 10 s until a showing dialog holds a JFileChooser.
        assertTrue(Gui.waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !Gui.all((JDialog) w, JFileChooser.class).isEmpty()) {
                    chooser[0] = Gui.all((JDialog) w, JFileChooser.class).get(0);
                }
            }
            return chooser[0] != null;
        }, 10000));
        // The file is selected and approved on the Swing event thread, waiting until both are
        // done.
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
        });
        press.join(10000);
    }

    @Test(timeout = 30000)
    public void theLoadPageOffersOnlyAFileThatReadsAndKeepsItsLanguage() throws Exception {
        File setup = File.createTempFile("setup", ".gt5");
        // A real setup and an HTML file give the LOAD button one case to enable and one to
        // disable.
        assertTrue(new SaveProcess(frame, setup.getPath(), "Raptor", "01/02/2026").process());
        File other = File.createTempFile("other", ".gt5");
        Files.write(other.toPath(), "<html><body>no setup</body></html>".getBytes());
        LoadPanel page = new LoadPanel(frame);
        frame.initEmbededPanel(page);
        JButton load = Gui.find(page, JButton.class, "LOAD");
        choose(page, setup);
        assertTrue(load.isEnabled());
        choose(page, other);
        assertFalse(load.isEnabled());

        // A new page refreshed under German must show "LADEN" in the main panel, and English is
        // restored afterwards.
        PanelContent.setLang("DE");
        new LoadPanel(frame).refresh();
        Gui.find(frame.getMainPanel(), JButton.class, "LADEN");
        PanelContent.setLang("EN");
    }
}
