/*
 * Undecorated dialog showing a message in the current language above an animated progress bar with
 * no value, inside a grey-framed, padded panel.
 */
package view.morepanels;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Popup without buttons shown while the unit is connected and read. The caller disposes it.
 */
public class ProgressPopUp extends JDialog {

    public ProgressPopUp(Frame parent, boolean modal) {
        super(parent, modal);
        setUndecorated(true);
        // With no title bar and the close request ignored, the user cannot close it; it stays
        // until code hides or disposes it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        JLabel text = new JLabel();
        if (PanelContent.getLang() == Language.GERMAN) {
            text.setText("Verbinde mit dem GT5, Daten werden gelesen ...");
        } else {
            text.setText("Connecting to the GT5, reading data ...");
        }
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);

        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY, 2),
                BorderFactory.createEmptyBorder(15, 20, 15, 20)));
        panel.add(text, BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        getContentPane().add(panel);
        // pack sizes the dialog to the text, the bar, the 2-pixel frame and the 15 by 20 pixel
        // padding.
        pack();
    }
}
