/*
 * Starts the desktop application: reads command-line flags, sets up the Swing look, loads the
 * language and default port from gt5.ini, and then builds the window on the event dispatch thread.
 * The flag "-?" prints usage and nothing else runs, while "-horni" is passed on to the WindowFrame
 * constructor. Settings from the ini file go into the static state of PanelContent and
 * Communication before any window exists, so they are in place when the panels are built.
 */
package main;

import control.Communication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import model.GT5;

import org.ini4j.Wini;

import view.MainPanel;
import view.WindowFrame;
import view.speechpack.InfoDialogContent;
import view.speechpack.PanelContent;

public class Start {

    public static void main(String args[]) {
        // Copied into a list so that flags can be found with contains() wherever they appear.
        List<String> argsList = new LinkedList<String>();
        if (args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                argsList.add(args[i]);
            }
        }

        if (argsList.contains("-?")) {
            printHelp();
        } else {
            // These Nimbus palette keys are set before the look and feel is installed so that
            // Nimbus derives its colors from them; the focus color has alpha 0 and is fully
            // transparent.
            UIManager.put("nimbusBlueGrey", Color.LIGHT_GRAY);
            UIManager.put("nimbusOrange", Color.GREEN);
            UIManager.put("nimbusFocus", new Color(0, 0, 0, 0));
            UIManager.put("nimbusBase", Color.GRAY);

            // If Nimbus cannot be loaded, every failure is ignored and the default look and feel
            // stays in effect.
            try {
                UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
            } catch (ClassNotFoundException ex) {
            } catch (InstantiationException ex) {
            } catch (IllegalAccessException ex) {
            } catch (UnsupportedLookAndFeelException ex) {
            }

            ToolTipManager.sharedInstance().setEnabled(false);

            // Defaults used when gt5.ini is missing or has no GT5_config section.
            String lang = "EN";
            String port = "";

            File iniFile = new File("gt5.ini");
            if (iniFile.exists()) {
                try {
                    // A read error shows the IO error dialog and keeps the defaults.
                    Wini ini = new Wini(iniFile);
                    if (ini.containsKey("GT5_config")) {
                        lang = ini.get("GT5_config", "lang", String.class);
                    }
                    if (ini.containsKey("GT5_config")) {
                        port = ini.get("GT5_config", "defaultPort", String.class);
                    }
                } catch (IOException ex) {
                    InfoDialogContent.showIOError(null);
                }
            }

            if (lang != null) {
                PanelContent.setLang(lang);
            }

            // A missing or empty port falls back to Communication.setDefault(); otherwise the
            // stored port becomes the default.
            if (port != null && !port.isEmpty()) {
                Communication.setDefaultPort(port);
            } else {
                Communication.setDefault();
            }

            // Swing components are created on the event dispatch thread; the anonymous Runnable
            // may capture argsList because that variable is never reassigned.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    try {
                        GT5 myGT5 = new GT5();
                        WindowFrame mainFrame = new WindowFrame(myGT5, argsList.contains("-horni"));
                        mainFrame.setTitle("Thunder Tiger GT5 Tools");
                        mainFrame.initEmbededPanel(new MainPanel(mainFrame));
                        mainFrame.setVisible(true);
                        mainFrame.getContentPane().setBackground(Color.WHITE);
                        //seize the size of your screen
                        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

                        //center the window
                        mainFrame.setLocation(((int) screenSize.getWidth() / 2) - 512, 0);

                        //decide the size of your frame
                        Dimension frameSize = new Dimension(1030, 768);

                        //set frame to small screens
                        if (screenSize.height < 768) {
                            // The frame is 1030 by 768 unless the screen is smaller, so a 1366 by
                            // 700 screen gives 1030 by 700. The x position is half the screen
                            // width minus 512, so a 1920-wide screen puts the left edge at 448.
                            frameSize.height = screenSize.height;
                        }

                        // Width is clipped only below 1024, so an 800-wide screen gives an
                        // 800-wide frame.
                        if (screenSize.width < 1024) {
                            frameSize.width = screenSize.width;
                        }
                        // The size is set after setVisible, so the window is shown first and then
                        // resized.
                        mainFrame.setSize(frameSize);
                    } catch (IOException e) {
                        InfoDialogContent.showIOError(null);
                    }
                }
            });
        }
    }

    /**
     * Lists only -horni; -? is the flag that triggers this output.
     */
    private static void printHelp() {
        System.out.println("\n"
                + "Usage: java -jar GT5Tools.jar [-options]\n"
                + "\n"
                + "where options include:\n"
                + "         -horni      enable overview option\n");
    }
}
