package testsupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import control.Communication;
import model.GT5;
import view.MainPanel;
import view.WindowFrame;
import view.speechpack.PanelContent;

/**
 * Runs the unit's stand-in, stubs/gt5-unit.sh, for the tests and keeps what it prints.
 */
public class StandIn {

    private static final String SCRIPT = System.getProperty("gt5.standin");
    private static Process process;
    private static final List<String> lines = new ArrayList<>();

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(StandIn::remove));
    }

    /** Powers the unit on, unless it runs, and returns the program's end of the port. */
    public static synchronized String start() throws Exception {
        if (process == null || !process.isAlive()) {
            process = new ProcessBuilder(SCRIPT).redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = out.readLine()) != null;) {
                        System.out.println("[unit] " + line);
                        synchronized (lines) {
                            lines.add(line);
                        }
                    }
                } catch (Exception ex) {
                }
            });
            reader.setDaemon(true);
            reader.start();
        }
        if (!waitFor("running", 20000)) {
            throw new IllegalStateException("stand-in did not start: " + lines);
        }
        return port();
    }

    public static String port() {
        return new File(System.getenv("GT5_UNIT_DIR"), "port").getPath();
    }

    /** A main window connected to the stand-in through the main page's Connect button. */
    public static WindowFrame connectedWindow(boolean overview) throws Exception {
        PanelContent.setLang("EN");
        Communication.setDefaultPort(start());
        WindowFrame frame = new WindowFrame(new GT5(), overview);
        frame.initEmbededPanel(new MainPanel(frame));
        Gui.find(frame.getMainPanel(), JButton.class, "Connect to GT5").doClick();
        if (!Gui.waitUntil(() -> connected(frame), 15000)) {
            throw new IllegalStateException("not connected");
        }
        return frame;
    }

    /** Connected, and the main page shows it. */
    public static boolean connected(WindowFrame frame) {
        return frame.isIsConnected() && Gui.findOrNull(frame.getMainPanel(), JButton.class, "Disconnect") != null;
    }

    /** Powers the unit off; the port stays. */
    public static synchronized void stop() throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
            process = null;
        }
        synchronized (lines) {
            lines.clear();
        }
    }

    /** Powers the unit off and removes the port. */
    public static synchronized void remove() {
        try {
            stop();
            new ProcessBuilder(SCRIPT, "stop").start().waitFor();
        } catch (Exception ex) {
        }
    }

    /** Waits until the stand-in has printed a line holding the text. */
    public static boolean waitFor(String text, long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            synchronized (lines) {
                for (String line : lines) {
                    if (line.contains(text)) {
                        return true;
                    }
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
