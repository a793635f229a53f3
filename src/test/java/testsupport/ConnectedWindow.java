package testsupport;

import org.junit.After;
import org.junit.Before;
import view.WindowFrame;

/**
 * Each test gets a main window connected to the unit's stand-in, and answers to its dialogs.
 */
public abstract class ConnectedWindow {

    protected WindowFrame frame;

    /** Whether the window has the Overview button. */
    protected boolean overview() {
        return false;
    }

    @Before
    public void connect() throws Exception {
        Gui.answerDialogs();
        frame = StandIn.connectedWindow(overview());
    }

    @After
    public void close() {
        frame.disconnect();
        frame.dispose();
    }
}
