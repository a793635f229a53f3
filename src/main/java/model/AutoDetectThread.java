/*
 * Polls for a newly attached port once per second on a background thread until
 * Communication.updatePorts returns true or stop() is called. On success it closes the waiting
 * dialog, tells the user which port the combo box now selects, and stores that port as defaultPort
 * in the GT5_config section of gt5.ini. The thread field doubles as the run flag: start() creates
 * a thread only while it is null, and stop() clears it to end the loop.
 */
package model;

import control.Communication;

import java.io.File;
import java.io.IOException;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.ini4j.Wini;

import view.WindowFrame;
import view.speechpack.InfoDialogContent;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class AutoDetectThread implements Runnable {

    /**
     * Volatile so that the loop sees a stop() made on another thread.
     */
    private volatile Thread thread = null;
    private JDialog thisDialog;
    private JComboBox comPortSelectBox;
    private WindowFrame mainFrame;

    public AutoDetectThread(JDialog dialog, JComboBox box, WindowFrame frame) {
        thisDialog = dialog;
        comPortSelectBox = box;
        mainFrame = frame;
    }

    @Override
    public void run() {
        // The condition checks for stop before asking updatePorts to check the ports against the
        // box and dialog; an interrupt only cuts the current sleep short.
        while (thread != null && !Communication.updatePorts(comPortSelectBox, thisDialog)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                //just sleep and do nothing
            }
        }
        // After stop() nothing is shown or saved, even if the last check succeeded.
        if (thread != null) {
            thisDialog.dispose();
            if (PanelContent.getLang() == Language.GERMAN) {
                JOptionPane.showMessageDialog(mainFrame, "Neuer Anschluss erkannt: " + comPortSelectBox.getSelectedItem(), "", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(mainFrame, "New port detected: " + comPortSelectBox.getSelectedItem(), "", JOptionPane.INFORMATION_MESSAGE);
            }
            try {
                // The port is saved as defaultPort, which Start reads at the next launch. A missing
                // file is created first.
                File iniFile = new File("gt5.ini");
                iniFile.createNewFile();
                Wini ini = new Wini(iniFile);
                ini.put("GT5_config", "defaultPort", comPortSelectBox.getSelectedItem());
                ini.store();
            } catch (IOException ex) {
                InfoDialogContent.showIOError(mainFrame);
            }
        }
    }

    /**
     * Synchronized with stop(); a second call while a thread is running is ignored.
     */
    public synchronized void start() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Does not interrupt the thread, which ends after its current updatePorts call or sleep, so
     * within about one second plus the check time.
     */
    public synchronized void stop() {
        thread = null;
    }
}
