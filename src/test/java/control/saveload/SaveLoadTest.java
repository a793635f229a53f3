package control.saveload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;

import model.Data;
import model.GT5;
import org.junit.Before;
import org.junit.Test;
import testsupport.Gui;
import view.SavePanel;
import view.WindowFrame;
import view.speechpack.PanelContent;

public class SaveLoadTest {

    private WindowFrame frame;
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
        return new LoadProcess(frame, new JTextField(file.getPath()), comment, model, date, new JLabel(), new JLabel());
    }

    @Test(timeout = 20000)
    public void aSavedSetupLoadsBackWithEveryPart() throws Exception {
        Data data = frame.getGT5().getData();
        int n = 0;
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

        frame = new WindowFrame(new GT5());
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
        assertEquals(mdy[1] + "-" + mdy[0] + "-" + mdy[2], date.getText());
        PanelContent.setLang("EN");
    }

    @Test(timeout = 20000)
    public void aPartLoadChangesOnlyThatPart() {
        Data file = new Data();
        for (Iterator<String> names = file.getMapIterator(); names.hasNext();) {
            file.setCurrentValue(names.next(), (short) 7);
        }
        GT5 unit = frame.getGT5();
        unit.setData(file, (byte) (1 << 1));
        assertEquals(7, unit.getData().getValue("S1_Weg"));
        assertEquals(7, unit.getData().getValue("SW_Typ"));
        assertEquals(0, unit.getData().getValue("P_TS"));
        assertEquals(0, unit.getData().getValue("RC_typ"));
        unit.setData(file, (byte) (1 << 0));
        assertEquals(7, unit.getData().getValue("RC__PIT"));
        assertEquals(0, unit.getData().getValue("Pit_Misch_B"));
        unit.setData(file, (byte) (1 << 5));
        assertEquals(7, unit.getData().getValue("Heck_asy"));
    }

    @Test(timeout = 20000)
    public void aFileThatIsNoSetupIsRefused() throws Exception {
        File file = File.createTempFile("other", ".gt5");
        Files.write(file.toPath(), "<html><body>no setup</body></html>".getBytes());
        assertFalse(loader(file).process());
        assertTrue(Gui.shown("This is not a valid GT5", 5000));
    }
}
