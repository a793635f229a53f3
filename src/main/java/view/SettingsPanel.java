/*
 * Builds the settings page: a port box with an autodetect button, and an options box with the
 * language choice and a button that resets the main page's tile positions, all under a title box.
 * The constructor fills the port box from Communication, preselects its default port and the
 * current language, and only then attaches the listeners. A port choice goes to Communication and
 * to the window for storage. A language choice is written to the ini file in the working
 * directory, made current in PanelContent and the window, and the page is rebuilt so its texts
 * change. Each of the four handlers calls iniFile before anything that writes, and write failures
 * are reported through InfoDialogContent.
 */
package view;

import control.Communication;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import model.AutoDetectThread;

import org.ini4j.Wini;

import view.components.GradientPanel;
import view.components.GradientPanel3;
import view.help.InfoDialog;
import view.speechpack.InfoDialogContent;
import view.speechpack.InfoDialogTypes;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Software settings: the port of the GT5 interface and its autodetection, the language and the
 * tile positions of the main page. Port and language are stored in gt5.ini.
 */
public class SettingsPanel extends CenterPanel {

    private JComboBox portBox;
    private JComboBox languageBox;
    private JButton autodetectButton;
    private JButton resetButton;
    private JLabel titleLabel;
    private JLabel portLabel;
    private JLabel languageLabel;
    private JLabel positionsLabel;
    private JPanel optionsPanel;

    public SettingsPanel(WindowFrame mainFrame) {
        // initComponents creates the boxes and labels that initLanguage and the box setup below
        // use, so it must come first.
        super(mainFrame);
        initComponents();
        initLanguage();
        // refreshPort fills the port box; the default port is then selected, and if it is not
        // among the items the box, being non-editable, keeps its current selection.
        Communication.refreshPort(portBox);
        portBox.setSelectedItem(Communication.getDefaultPort());
        // Index 1 is Deutsch and 0 English, matching the array order in initComponents and the
        // mapping in languageBoxActionPerformed.
        languageBox.setSelectedIndex(PanelContent.getLang() == Language.GERMAN ? 1 : 0);
        // The listeners come last, so filling the boxes is not taken for a choice.
        portBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                portBoxActionPerformed(evt);
            }
        });
        languageBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                languageBoxActionPerformed(evt);
            }
        });
    }

    private void initComponents() {
        JPanel labelPanel = new JPanel();
        JPanel mainPanel = new GradientPanel();
        JPanel portPanel = new GradientPanel3();
        // optionsPanel is a field because initLanguage gives it a titled border; portPanel needs
        // no text and stays local.
        optionsPanel = new GradientPanel3();
        titleLabel = new JLabel();
        portLabel = new JLabel();
        languageLabel = new JLabel();
        positionsLabel = new JLabel();
        portBox = new JComboBox();
        // The constructor and languageBoxActionPerformed rely on the order of these two names
        // through the indices 0 and 1; adding a language means changing all three places.
        languageBox = new JComboBox(new String[] { "English", "Deutsch" });
        autodetectButton = new JButton();
        resetButton = new JButton();

        setOpaque(false);
        setPreferredSize(new Dimension(1008, 680));

        titleLabel.setFont(new Font("Dialog", 1, 14));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));
        labelPanel.setPreferredSize(new Dimension(200, 30));
        labelPanel.add(titleLabel);

        mainPanel.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));
        portPanel.setBorder(BorderFactory.createEtchedBorder());

        // Style 1 is Font.BOLD, 0 is Font.PLAIN.
        for (JLabel label : new JLabel[] { portLabel, languageLabel, positionsLabel }) {
            label.setFont(new Font("Dialog", 1, 12));
        }
        for (JButton button : new JButton[] { autodetectButton, resetButton }) {
            button.setFont(new Font("Dialog", 1, 12));
            button.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        portBox.setFont(new Font("Dialog", 0, 12));
        languageBox.setFont(new Font("Dialog", 0, 12));
        autodetectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autodetectButtonActionPerformed(evt);
            }
        });
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetButtonActionPerformed(evt);
            }
        });

        GroupLayout portLayout = new GroupLayout(portPanel);
        portPanel.setLayout(portLayout);
        portLayout.setAutoCreateGaps(true);
        portLayout.setAutoCreateContainerGaps(true);
        // Port label on its own row, then the 300-pixel port box and the 125-pixel autodetect
        // button side by side, aligned on their baselines.
        portLayout.setHorizontalGroup(portLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(portLabel)
                .addGroup(portLayout.createSequentialGroup()
                        .addComponent(portBox, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                        .addComponent(autodetectButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)));
        portLayout.setVerticalGroup(portLayout.createSequentialGroup()
                .addComponent(portLabel)
                .addGroup(portLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(portBox, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(autodetectButton)));

        GroupLayout optionsLayout = new GroupLayout(optionsPanel);
        optionsPanel.setLayout(optionsLayout);
        optionsLayout.setAutoCreateGaps(true);
        optionsLayout.setAutoCreateContainerGaps(true);
        // Two columns: labels on the left, the 125-pixel language box and the reset button on the
        // right, each row baseline-aligned.
        optionsLayout.setHorizontalGroup(optionsLayout.createSequentialGroup()
                .addGroup(optionsLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(languageLabel)
                        .addComponent(positionsLabel))
                .addGroup(optionsLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(languageBox, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                        .addComponent(resetButton)));
        optionsLayout.setVerticalGroup(optionsLayout.createSequentialGroup()
                .addGroup(optionsLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(languageLabel)
                        .addComponent(languageBox, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGroup(optionsLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(positionsLabel)
                        .addComponent(resetButton)));

        GroupLayout mainLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainLayout);
        mainLayout.setAutoCreateGaps(true);
        mainLayout.setAutoCreateContainerGaps(true);
        // DEFAULT_SIZE with a maximum of Short.MAX_VALUE lets both inner panels stretch to the
        // wider one's width, so their borders line up.
        mainLayout.setHorizontalGroup(mainLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(portPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        mainLayout.setVerticalGroup(mainLayout.createSequentialGroup()
                .addComponent(portPanel)
                .addComponent(optionsPanel));

        // The title sits above the panel, both centred in the page.
        setLayout(new GridBagLayout());
        // One column, one row per add; zero weights keep the boxes at preferred size, WEST puts
        // the title box at the column's left edge, and the insets add 3 pixels above and below
        // each.
        GridBagConstraints column = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 0, 0);
        add(labelPanel, column);
        add(mainPanel, column);
    }

    /**
     * Both languages have the seven texts: title, port, autodetect, language, options, icon
     * positions and reset.
     */
    private void initLanguage() {
        String[] lang = PanelContent.getSettingsPanelContent();
        // The array must hold at least seven entries; index 4 becomes the title of the options
        // border rather than the text of a label.
        titleLabel.setText(lang[0]);
        portLabel.setText(lang[1]);
        autodetectButton.setText(lang[2]);
        languageLabel.setText(lang[3]);
        optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), lang[4]));
        positionsLabel.setText(lang[5]);
        resetButton.setText(lang[6]);
    }

    /**
     * gt5.ini in the working directory, created when missing, since ini4j cannot open a missing
     * file.
     */
    private File iniFile() throws IOException {
        // A relative name, so the file is looked up in the process's working directory.
        File ini = new File("gt5.ini");
        if (!ini.exists()) {
            // createNewFile makes an empty file; its false result when the file appeared in the
            // meantime is ignored, and an IOException goes to the caller.
            ini.createNewFile();
        }
        return ini;
    }

    /**
     * Connect and the firmware update use the chosen port. The null selection that removeAllItems
     * fires when the list is rebuilt is not a choice.
     */
    private void portBoxActionPerformed(ActionEvent evt) {
        Object port = portBox.getSelectedItem();
        if (port != null) {
            // The default port changes at once; if ensuring the ini file fails, the error dialog
            // appears and savePort is still called afterwards.
            Communication.setDefaultPort(port.toString());
            try {
                iniFile();
            } catch (IOException ex) {
                InfoDialogContent.showFileError(mainFrame);
            }
            mainFrame.savePort(port.toString());
        }
    }

    /**
     * Asks for the interface to be plugged in. The detector runs while the dialog shows; it selects
     * and stores a new port and closes the dialog. Closing the dialog stops it.
     */
    private void autodetectButtonActionPerformed(ActionEvent evt) {
        try {
            // Returning on failure means no dialog is shown and no detector starts when the ini
            // file cannot be created.
            iniFile();
        } catch (IOException ex) {
            InfoDialogContent.showFileError(mainFrame);
            return;
        }
        JOptionPane pane;
        JDialog dialog;
        // Text, button and title follow the language; the single option button closes the dialog,
        // which is how Cancel ends the detection.
        if (PanelContent.getLang() == Language.GERMAN) {
            pane = new JOptionPane("<html>Bitte stecken Sie jetzt das GT5 Interface ein.</html>",
                    JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new String[] { "Abbrechen" });
            dialog = pane.createDialog(mainFrame, "Anschluss erkennen");
        } else {
            pane = new JOptionPane("<html>Please plug in the GT5 interface now.</html>",
                    JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new String[] { "Cancel" });
            dialog = pane.createDialog(mainFrame, "Autodetect");
        }
        AutoDetectThread detector = new AutoDetectThread(dialog, portBox, mainFrame);
        // Started before setVisible, because the dialog from createDialog is modal and blocks this
        // handler on the event thread until it closes.
        detector.start();
        dialog.setVisible(true);
        detector.stop();
    }

    /**
     * Stores the language as EN or DE; the pages built from now on use it.
     */
    private void languageBoxActionPerformed(ActionEvent evt) {
        // Index 1 maps to DE; anything else, including -1 when nothing is selected, maps to EN.
        String lang = languageBox.getSelectedIndex() == 1 ? "DE" : "EN";
        try {
            // Wini reads the existing file, so its other keys are kept; put sets lang in the
            // config section and store writes the whole file back.
            Wini ini = new Wini(iniFile());
            ini.put("GT5_config", "lang", lang);
            ini.store();
        } catch (IOException ex) {
            InfoDialogContent.showFileError(mainFrame);
        }
        // The language changes for this session even when the write failed; only the ini file
        // keeps the old value then.
        PanelContent.setLang(lang);
        mainFrame.initLanguage();
        // A fresh settings page is built so that its texts, preselected language and port come
        // from the new state.
        mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new SettingsPanel(mainFrame)));
    }

    /**
     * A main page built with reset writes the default tile positions to gt5.ini.
     */
    private void resetButtonActionPerformed(ActionEvent evt) {
        try {
            iniFile();
            // The MainPanel is built only for what its constructor does with the true flag; it is
            // neither kept nor shown here.
            new MainPanel(mainFrame, true);
        } catch (IOException ex) {
            InfoDialogContent.showFileError(mainFrame);
        }
    }

    /**
     * Shows the help dialog later on the event thread, as the dialog is modal.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled) {
        // Only a true argument does anything; false leaves any open help dialog as it is.
        if (helpEnabled) {
            // invokeLater returns at once, so this method does not wait for the modal dialog, and
            // the cursor reset below runs before the dialog appears.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    JDialog dialog = new InfoDialog(mainFrame, true, InfoDialogTypes.SETTINGS);
                    dialog.setLocationRelativeTo(mainFrame);
                    // Registered before setVisible, which blocks the runnable until the modal
                    // dialog closes.
                    setHelpDialog(dialog);
                    dialog.setVisible(true);
                }
            });
            mainFrame.setCursor(Cursor.getDefaultCursor());
        }
    }
}
