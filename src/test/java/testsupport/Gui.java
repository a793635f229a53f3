package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import view.components.AdjustmentSpinner;

/**
 * Finds components in a panel, and answers the program's message and question dialogs with their
 * first button (OK or Yes), keeping their messages.
 */
public class Gui {

    public static final List<String> messages = new ArrayList<>();
    /** A dialog whose message holds this text is left open. */
    public static volatile String leaveOpen = "\0";
    private static Thread answering;
    private static final Set<JOptionPane> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    /** The first button or label of the type with the given text. */
    public static <T extends Component> T find(Container root, Class<T> type, String text) {
        T found = findOrNull(root, type, text);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " '" + text + "'");
        }
        return found;
    }

    public static <T extends Component> T findOrNull(Container root, Class<T> type, String text) {
        for (T c : all(root, type)) {
            String t = c instanceof AbstractButton ? ((AbstractButton) c).getText()
                    : c instanceof JLabel ? ((JLabel) c).getText() : null;
            if (text.equals(t)) {
                return c;
            }
        }
        return null;
    }

    /** The spinner of a register. */
    public static AdjustmentSpinner spinner(Container root, String command) {
        for (AdjustmentSpinner s : all(root, AdjustmentSpinner.class)) {
            if (command.equals(s.getCommand())) {
                return s;
            }
        }
        throw new AssertionError("no spinner for " + command);
    }

    public static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /** Answers every option pane from now on; forgets the messages shown so far. */
    public static synchronized void answerDialogs() {
        synchronized (messages) {
            messages.clear();
        }
        leaveOpen = "\0";
        if (answering != null) {
            return;
        }
        answering = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        for (JOptionPane pane : all(((JDialog) w).getContentPane(), JOptionPane.class)) {
                            if (String.valueOf(pane.getMessage()).contains(leaveOpen)) {
                                continue;
                            }
                            if (answered.add(pane)) {
                                synchronized (messages) {
                                    messages.add(String.valueOf(pane.getMessage()));
                                }
                            }
                            Object[] options = pane.getOptions();
                            // The dialog closes itself on the event thread once the pane has a
                            // value; as it clears the value when it first shows, this repeats
                            // while the dialog is open.
                            SwingUtilities.invokeLater(() -> pane.setValue(options != null ? options[0]
                                    : Integer.valueOf(JOptionPane.OK_OPTION)));
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        answering.setDaemon(true);
        answering.start();
    }

    /** Waits until a dialog's message has held the text. */
    public static boolean shown(String text, long millis) throws InterruptedException {
        return waitUntil(() -> {
            synchronized (messages) {
                return messages.stream().anyMatch(m -> m.contains(text));
            }
        }, millis);
    }

    public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }
}
