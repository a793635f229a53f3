/*
 * Builds the save page: a read-only path field filled through the file chooser, model name and
 * date fields, a wrapping comment box and a save button, all in a bordered box under a title box.
 * The save button starts disabled and is enabled once the chooser reports a choice. Pressing it
 * hands the path, model, date and comment to SaveProcess and confirms success in the current
 * language. The date field is prefilled with today's date in a pattern chosen by the language, and
 * the labels are replaced from PanelContent when its array has the expected length. The help
 * dialog is created on request and registered through setHelpDialog.
 */
package view;

import control.saveload.FileSelector;
import control.saveload.SaveProcess;
import control.saveload.SaveType;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import view.components.GradientPanel;
import view.help.InfoDialog;
import view.speechpack.InfoDialogContent;
import view.speechpack.InfoDialogTypes;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Panel for saving the current setup with a model name, a date and a comment to a .gt5 file,
 * which LoadPanel reads back.
 */
public class SavePanel extends CenterPanel {

    private JTextField saveFileLocationTextField;
    private JButton selectSaveFileButton;
    private JLabel modelLabel;
    private JTextField modelTextField;
    private JLabel dateLabel;
    private JTextField dateTextField;
    private JLabel commentLabel;
    private JTextArea commentTextArea;
    private JButton saveButton;
    private JLabel titleLabel;

    public SavePanel(WindowFrame mainFrame) {
        // initComponents must run first: initLanguage and the date prefill below write to the
        // fields it creates, and those fields are null until then.
        super(mainFrame);
        initComponents();
        initLanguage();
        // The date is written in the form LoadProcess reads back for each language.
        if (PanelContent.getLang() == Language.GERMAN) {
            // Day-month-year with dashes here, month/day/year with slashes for any other language;
            // the field stays editable, so the user may still type a date in another form.
            dateTextField.setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        } else {
            dateTextField.setText(new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        }
    }

    private void initComponents() {
        JPanel labelPanel = new JPanel();
        JPanel mainPanel = new GradientPanel();
        saveFileLocationTextField = new JTextField();
        selectSaveFileButton = new JButton("Choose file");
        modelLabel = new JLabel("Model name");
        modelTextField = new JTextField();
        dateLabel = new JLabel("Date");
        dateTextField = new JTextField();
        commentLabel = new JLabel("Comment:");
        commentTextArea = new JTextArea();
        JScrollPane commentScrollPane = new JScrollPane(commentTextArea);
        saveButton = new JButton("SAVE");
        titleLabel = new JLabel("Save GT5 setup");

        setOpaque(false);
        // Same 1008 by 680 size as the settings page and SetupPanel, so each page fills the centre
        // of the window alike.
        setPreferredSize(new Dimension(1008, 680));

        // Style 1 is Font.BOLD and 0 is Font.PLAIN throughout this class.
        titleLabel.setFont(new Font("Dialog", 1, 14));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));
        labelPanel.setPreferredSize(new Dimension(200, 30));
        labelPanel.add(titleLabel);

        mainPanel.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));

        // The path is set only by the file chooser.
        saveFileLocationTextField.setEditable(false);
        saveFileLocationTextField.setFont(new Font("SansSerif", 0, 12));
        selectSaveFileButton.setFont(new Font("Dialog", 1, 12));
        selectSaveFileButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        selectSaveFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectSaveFileButtonActionPerformed(evt);
            }
        });
        // The three labels share one bold 13-point font.
        for (JLabel label : new JLabel[] { modelLabel, dateLabel, commentLabel }) {
            label.setFont(new Font("SansSerif", 1, 13));
        }
        commentTextArea.setFont(new Font("SansSerif", 0, 12));
        // Word wrap breaks long comments at word boundaries, so the scroll pane never has to
        // scroll sideways.
        commentTextArea.setLineWrap(true);
        commentTextArea.setWrapStyleWord(true);
        saveButton.setFont(new Font("Dialog", 1, 14));
        saveButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Enabled once a file has been chosen.
        saveButton.setEnabled(false);
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        GroupLayout mainLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainLayout);
        mainLayout.setAutoCreateGaps(true);
        mainLayout.setAutoCreateContainerGaps(true);
        // Rows are centred on one column; the path row is 467 plus 125 pixels plus an automatic
        // gap, close to the 593-pixel comment box, and the model and date labels and fields each
        // share a leading-aligned column.
        mainLayout.setHorizontalGroup(mainLayout.createParallelGroup(Alignment.CENTER)
                .addGroup(mainLayout.createSequentialGroup()
                        .addComponent(saveFileLocationTextField, GroupLayout.PREFERRED_SIZE, 467, GroupLayout.PREFERRED_SIZE)
                        .addComponent(selectSaveFileButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                .addGroup(mainLayout.createSequentialGroup()
                        .addGroup(mainLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(modelLabel)
                                .addComponent(dateLabel))
                        .addGroup(mainLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(modelTextField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                                .addComponent(dateTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addGroup(mainLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(commentLabel)
                        .addComponent(commentScrollPane, GroupLayout.PREFERRED_SIZE, 593, GroupLayout.PREFERRED_SIZE))
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE));
        // Top to bottom: path row, an 18-pixel gap, the model and date rows aligned on their text
        // baselines, a gap, the comment label and a 161-pixel-high box, a gap, then the 30-pixel
        // save button.
        mainLayout.setVerticalGroup(mainLayout.createSequentialGroup()
                .addGroup(mainLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(saveFileLocationTextField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(selectSaveFileButton))
                .addGap(18)
                .addGroup(mainLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(modelLabel)
                        .addComponent(modelTextField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGroup(mainLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(dateLabel)
                        .addComponent(dateTextField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(18)
                .addComponent(commentLabel)
                .addComponent(commentScrollPane, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                .addGap(18)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE));

        // The title sits above the panel, both centred in the page.
        setLayout(new GridBagLayout());
        // gridx 0 with gridy RELATIVE puts each added component in the next row of one column;
        // zero weights keep both at preferred size, WEST puts the 200-pixel title box at the
        // column's left edge, and the insets add 3 pixels above and below each.
        GridBagConstraints column = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 0, 0);
        add(labelPanel, column);
        add(mainPanel, column);
    }

    /**
     * The texts are replaced only when exactly 7 entries come back; otherwise the English texts
     * from initComponents stay. Entry 0 is not used here.
     */
    private void initLanguage() {
        String[] lang = PanelContent.getSavePanelContent();
        if (lang != null && lang.length == 7) {
            selectSaveFileButton.setText(lang[1]);
            modelLabel.setText(lang[2]);
            dateLabel.setText(lang[3]);
            commentLabel.setText(lang[4]);
            saveButton.setText(lang[5]);
            titleLabel.setText(lang[6]);
        }
    }

    private void selectSaveFileButtonActionPerformed(ActionEvent evt) {
        try {
            // The selector receives the path field and SAVECOMMAND; the path it fills in is what
            // saveButtonActionPerformed later reads from that field.
            FileSelector selector = new FileSelector(mainFrame, saveFileLocationTextField, SaveType.SAVECOMMAND);
            if (selector.openFileChooserWindow()) {
                // The button is only ever enabled here; a later call returning false leaves it
                // enabled with whatever path the field holds.
                saveButton.setEnabled(true);
            }
        } catch (IOException ex) {
            // On failure the button keeps its state.
            InfoDialogContent.showIOError(mainFrame);
        }
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        // All three values go in as typed; nothing here checks for an empty model name or a date
        // in the expected form, so an empty field becomes an empty string.
        SaveProcess save = new SaveProcess(mainFrame, saveFileLocationTextField.getText(), modelTextField.getText(),
                dateTextField.getText());
        // The comment is handed over through its own setter before process runs.
        save.setComment(commentTextArea.getText());
        // process shows its own error dialog when the file cannot be written.
        if (save.process()) {
            // Same language check as the date prefill; a false result from process shows nothing
            // further here.
            if (PanelContent.getLang() == Language.GERMAN) {
                JOptionPane.showMessageDialog(this, "Daten wurden gesichert.", "", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, "File saved successfully.", "", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Shows the help dialog later on the event thread, as the dialog is modal.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled) {
        // Only a true argument does anything; false neither closes nor clears a help dialog.
        if (helpEnabled) {
            // invokeLater returns at once, so this method does not block while the modal dialog is
            // open, and the cursor reset below runs before the dialog appears.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    JDialog dialog = new InfoDialog(mainFrame, true, InfoDialogTypes.SAVE);
                    dialog.setLocationRelativeTo(mainFrame);
                    // The dialog is registered before setVisible, because on a modal dialog that
                    // call blocks the runnable until the dialog closes.
                    setHelpDialog(dialog);
                    dialog.setVisible(true);
                }
            });
            mainFrame.setCursor(Cursor.getDefaultCursor());
        }
    }
}
