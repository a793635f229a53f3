/*
 * Lets the user preview an image file and load it into the GT5 data object's bitmap array, or
 * export the current bitmap through a file chooser. The read-only path field is the shared state.
 * The choose-file handler fills it through FileSelector, then reads the image with ImageIO to show
 * a scaled preview and enable Load. The Load handler reads the same path into a Bitmap, stores its
 * data and, when mainFrame has a thread, queues an UpdateIconImage action. refresh rebuilds the
 * whole panel through the private constructor, which restores the path and calls load to recreate
 * the preview.
 */
package view;

import control.comactions.Action;
import control.comactions.UpdateIconImage;
import control.saveload.FileSelector;
import control.saveload.SaveType;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import model.Bitmap;

import view.components.BitmapPanel;
import view.components.GradientPanel;
import view.help.InfoDialog;
import view.speechpack.InfoDialogContent;
import view.speechpack.InfoDialogTypes;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Enables the user to load or save a bitmap from or to a file.
 * 
 */
public class SaveLoadBitmapPanel extends CenterPanel {

    /**
     * Built from the GT5 data's current bitmap array with a factor of 4; its preferred size of 360
     * by 64 is four times the 90 by 16 limit the preview uses.
     */
    private BitmapPanel bitmapPanel1;
    private JLabel imagePreviewLabel;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JButton loadButton1;
    /**
     * Holds the chosen source path and is read by load, both load handlers and refresh; an empty
     * string means no file is chosen, and every reader checks for it before building a File.
     */
    private JTextField loadFileLocationTextField1;
    private JButton selectLoadFileButton1;
    private JButton selectSaveFileButton1;

    /**
     * Creates new form SaveLoadBitmapPanel.
     * 
     * @param frame  the instance of the main window
     */
    public SaveLoadBitmapPanel(WindowFrame frame) {
        super(frame);
        initComponents();
        initLanguage();
        // ToolTipManager.sharedInstance is application-wide, so this turns tooltips off for every
        // component, not just this panel; the private constructor skips the call but inherits the
        // setting.
        ToolTipManager.sharedInstance().setEnabled(false);
    }

    /**
     * Creates new form SaveLoadBitmapPanel and loads the preview of the given file.
     * 
     * @param mainFrame  the instance of the main window
     * @param path       the path of the source file
     */
    private SaveLoadBitmapPanel(WindowFrame mainFrame, String path) {
        // Used only by refresh; the path is set after initComponents because load writes to the
        // preview label and Load button, which must already exist.
        super(mainFrame);
        initComponents();
        initLanguage();
        loadFileLocationTextField1.setText(path);
        // Rebuilds the preview for the restored path, so a refreshed panel shows the same image
        // and has Load enabled again if the file is still readable.
        load();
    }

    /**
     * Opens the image from file and copies and displays it with double size on
     * the preview label.
     */
    private void load() {
        // An empty path, for example right after a Load cleared the field, leaves the preview
        // empty and Load disabled.
        if (!loadFileLocationTextField1.getText().isEmpty()) {
            File file = new File(loadFileLocationTextField1.getText());
            if (file != null) {

                try {
                    // ImageIO.read returns null when no installed reader recognises the file; here
                    // that case is silently ignored, unlike in the choose-file handler.
                    BufferedImage image = ImageIO.read(file);
                    if (image != null) {
                        // If either side is too large, both sides are forced to 90 by 16, so
                        // aspect ratio is not kept: a 100 by 10 image becomes 90 by 16. A 45 by 8
                        // image is left as is.
                        if (image.getWidth() > 90 || image.getHeight() > 16) {
                            image = createResizedCopy(image, 90, 16, true);
                        }
                        // Doubling makes the largest preview 180 by 32, matching the label's
                        // preferred size; the 45 by 8 example ends up 90 by 16.
                        image = createResizedCopy(image, image.getWidth() * 2, image.getHeight() * 2, true);
                        ImageIcon icon = new ImageIcon(image);
                        imagePreviewLabel.setIcon(icon);
                        // Load becomes usable only once a file has produced a preview.
                        loadButton1.setEnabled(true);
                        repaint();
                    }
                } catch (IOException ex) {
                    InfoDialogContent.showIOError(mainFrame);
                }
            }
        }
    }

    /**
     * initializes the panels and components.
     */
    private void initComponents() {

        jPanel4 = new GradientPanel();
        loadFileLocationTextField1 = new JTextField();
        selectLoadFileButton1 = new JButton();
        loadButton1 = new JButton();
        bitmapPanel1 = new BitmapPanel(mainFrame.getGT5().getData().getBitmapArray(), 4);
        selectSaveFileButton1 = new JButton();
        jSeparator1 = new JSeparator();
        imagePreviewLabel = new JLabel();

        setBackground(new Color(255, 255, 255));
        setForeground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(0, 0));
        setPreferredSize(new Dimension(1008, 680));

        jPanel4.setBackground(new Color(230, 230, 230));
        jPanel4.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));

        // Not editable, so the only way to change the path is the chooser in
        // selectLoadFileButton1ActionPerformed or the restoring constructor.
        loadFileLocationTextField1.setEditable(false);
        loadFileLocationTextField1.setFont(new Font("SansSerif", 0, 12));

        selectLoadFileButton1.setFont(new Font("Dialog", 1, 12));
        selectLoadFileButton1.setText("Choose file");
        selectLoadFileButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        selectLoadFileButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                selectLoadFileButton1ActionPerformed(evt);
            }
        });

        loadButton1.setFont(new Font("Dialog", 1, 14));
        loadButton1.setText("Load");
        loadButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Starts disabled so Load cannot run on an empty path; the preview code enables it.
        loadButton1.setEnabled(false);
        loadButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                loadButton1ActionPerformed(evt);
            }
        });

        bitmapPanel1.setBackground(new Color(0, 0, 0));
        bitmapPanel1.setDoubleBuffered(false);
        bitmapPanel1.setPreferredSize(new Dimension(360, 64));

        GroupLayout bitmapPanel1Layout = new GroupLayout(bitmapPanel1);
        bitmapPanel1.setLayout(bitmapPanel1Layout);
        bitmapPanel1Layout.setHorizontalGroup(bitmapPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 360, Short.MAX_VALUE));
        bitmapPanel1Layout.setVerticalGroup(bitmapPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 64, Short.MAX_VALUE));

        selectSaveFileButton1.setFont(new Font("Dialog", 1, 14));
        selectSaveFileButton1.setText("Save");
        selectSaveFileButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        selectSaveFileButton1.setPreferredSize(new Dimension(130, 30));
        selectSaveFileButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                selectSaveFileButton1ActionPerformed(evt);
            }
        });

        // Sized for the doubled maximum preview of 180 by 32.
        imagePreviewLabel.setPreferredSize(new Dimension(180, 32));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        jPanel4Layout.createSequentialGroup().addGap(30, 30, 30).addComponent(jSeparator1).addGap(30, 30, 30))
                .addGroup(jPanel4Layout.createSequentialGroup().addGroup(
                        jPanel4Layout
                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(
                                        jPanel4Layout
                                                .createSequentialGroup()
                                                .addGap(52, 52, 52)
                                                .addGroup(
                                                        jPanel4Layout
                                                                .createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                .addComponent(bitmapPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(loadFileLocationTextField1, GroupLayout.PREFERRED_SIZE, 428,
                                                                        GroupLayout.PREFERRED_SIZE)).addGap(32, 32, 32)
                                                .addGroup(
                                                        jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                .addComponent(selectLoadFileButton1, GroupLayout.PREFERRED_SIZE, 100,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(selectSaveFileButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)))
                                .addGroup(
                                        jPanel4Layout
                                                .createSequentialGroup()
                                                .addGap(247, 247, 247)
                                                .addGroup(
                                                        jPanel4Layout
                                                                .createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                .addComponent(imagePreviewLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(loadButton1, GroupLayout.PREFERRED_SIZE, 130,
                                                                        GroupLayout.PREFERRED_SIZE)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Linking gives the three buttons the width of the widest, so the 100 and 130 given below
        // are evened out to one common width.
        jPanel4Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { loadButton1, selectLoadFileButton1, selectSaveFileButton1 });

        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                jPanel4Layout
                        .createSequentialGroup()
                        .addGroup(
                                jPanel4Layout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(
                                                jPanel4Layout.createSequentialGroup().addGap(92, 92, 92)
                                                        .addComponent(selectSaveFileButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(
                                                jPanel4Layout.createSequentialGroup().addGap(75, 75, 75)
                                                        .addComponent(bitmapPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(91, 91, 91).addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                        .addGroup(
                                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(loadFileLocationTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(selectLoadFileButton1)).addGap(35, 35, 35)
                        .addComponent(imagePreviewLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE)
                        .addComponent(loadButton1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addGap(30, 30, 30)));

        // Only Load and Save share a height; the choose-file button keeps its own.
        jPanel4Layout.linkSize(SwingConstants.VERTICAL, new Component[] { loadButton1, selectSaveFileButton1 });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Equal flexible gaps of up to 176 on each side keep jPanel4 centred horizontally at its
        // preferred size; the vertical group does the same with 117.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(0, 176, Short.MAX_VALUE)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 176, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(0, 117, Short.MAX_VALUE)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 117, Short.MAX_VALUE)));
    }

    /**
     * Opens the file chooser window and displays the file path.
     * 
     * @param evt  the event Object
     */
    private void selectLoadFileButton1ActionPerformed(ActionEvent evt) {
        try {
            // FileSelector gets the text field itself and is expected to write the chosen path
            // into it; this handler reads the field only after openFileChooserWindow returns.
            FileSelector selector = new FileSelector(mainFrame, loadFileLocationTextField1, SaveType.IMPORT_BITMAP);
            selector.openFileChooserWindow();
        } catch (IOException ex) {
            // Execution continues after this dialog, so whatever path the field still holds,
            // possibly an earlier one, is previewed again below.
            InfoDialogContent.showFileError(mainFrame);
        }

        // file stays null on an empty field, which skips the read and leaves the preview
        // untouched.
        File file = null;
        if (!loadFileLocationTextField1.getText().isEmpty()) {
            file = new File(loadFileLocationTextField1.getText());
        }
        if (file != null) {

            try {
                BufferedImage image = ImageIO.read(file);
                if (image != null) {
                    // Same shrink-then-double sizing as load, so both paths produce identical
                    // previews for the same file.
                    if (image.getWidth() > 90 || image.getHeight() > 16) {
                        image = createResizedCopy(image, 90, 16, true);
                    }
                    image = createResizedCopy(image, image.getWidth() * 2, image.getHeight() * 2, true);
                    ImageIcon icon = new ImageIcon(image);
                    imagePreviewLabel.setIcon(icon);
                    loadButton1.setEnabled(true);
                    repaint();
                } else {
                    // ImageIO.read returns null when no installed reader recognises the file, so
                    // this branch covers unsupported formats rather than I/O failures. The
                    // rejected path is cleared from the field, with the preview and Load.
                    JOptionPane.showMessageDialog(this, "<html>Could not open file. Graphic must be<br>.bmp image with 90x16 pixels!</html>",
                                                  "",
                                                  JOptionPane.ERROR_MESSAGE);
                    loadFileLocationTextField1.setText("");
                    imagePreviewLabel.setIcon(null);
                    loadButton1.setEnabled(false);
                }
            } catch (IOException ex) {
                // On a read error the path stays in the field and Load keeps its previous state.
                InfoDialogContent.showIOError(mainFrame);
            }

        }
    }

    /**
     * Creates a resized copy of the original image.
     * 
     * @param originalImage  the image to be resized
     * @param scaledWidth    the width of the copy
     * @param scaledHeight   the height of the copy
     * @param preserveAlpha  keeps the transparency
     * @return               the resized copy of the original image
     */
    private BufferedImage createResizedCopy(Image originalImage, int scaledWidth, int scaledHeight, boolean preserveAlpha) {
        // Every caller in this class passes true, so copies are always ARGB.
        int imageType = preserveAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
        BufferedImage scaledBI = new BufferedImage(scaledWidth, scaledHeight, imageType);
        Graphics2D g = scaledBI.createGraphics();
        if (preserveAlpha) {
            // Src replaces destination pixels, alpha included, instead of blending over them, so
            // transparent source pixels stay transparent in the copy.
            g.setComposite(AlphaComposite.Src);
        }
        // Passing the target width and height makes drawImage scale the whole source into the new
        // buffer; no observer is needed since the caller passes a fully decoded BufferedImage.
        g.drawImage(originalImage, 0, 0, scaledWidth, scaledHeight, null);
        // Releases the Graphics2D created above once drawing is finished.
        g.dispose();
        return scaledBI;
    }

    /**
     * Opens and displays and saves the bitmap in the GT5 Object or sends it to
     * the GT5.
     * 
     * @param evt  the event Object
     */
    private void loadButton1ActionPerformed(ActionEvent evt) {

        // Starts at 0, which equals JOptionPane.OK_OPTION and YES_OPTION, so when mainFrame has a
        // thread no question is asked and the load goes ahead.
        int option = 0;

        if (mainFrame.getThread() == null) {
            if (PanelContent.getLang() == Language.GERMAN) {
                // Yes returns 0 and proceeds; No returns 1 and closing the dialog returns
                // CLOSED_OPTION, and both skip the load entirely, leaving the path and Load button
                // as they are.
                option = JOptionPane.showOptionDialog(this,
                                                      "<html>Keine Verbindung zu einem GT5 hergestellt.<br><br>Wollen Sie fortfahren und das Bild in den<br>Speicher laden?</html>",
                                                      "Hinweis!",
                                                      JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, 1);
            } else {
                option = JOptionPane.showOptionDialog(
                                                      this,
                                                      "<html>No GT5 unit connected! Do you want to proceed<br>and load the bitmap to memory?</html>",
                                                      "Are you sure?",
                                                      JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, 1);
            }
        }

        /*Reads the BMP file into the bitmap data.*/
        if (option == JOptionPane.OK_OPTION) {
            // readBitmapImage reports success as a boolean; the bitmap data is used only when it
            // returns true.
            Bitmap bitmap = new Bitmap();
            if (bitmap.readBitmapImage(new File(loadFileLocationTextField1.getText()))) {
                if (PanelContent.getLang() == Language.GERMAN) {
                    JOptionPane.showMessageDialog(this, "Datei wurde ge\u00f6ffnet.", "", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(this, "File opened successfully.", "", JOptionPane.INFORMATION_MESSAGE);
                }
                // Replaces the array held by the GT5 data object, which is what the export and the
                // bitmap panel are built from.
                mainFrame.getGT5().getData().setBitmapArray(bitmap.getData());
                
                // The device update is queued only when a thread exists; without one the bitmap is
                // stored in memory only, as the confirmation dialog stated.
                if (mainFrame.getThread() != null) {
                    Action action = new UpdateIconImage(mainFrame);
                    mainFrame.getThread().addAction(action);
                }

                repaint();
            } else {
                if (PanelContent.getLang() == Language.GERMAN) {
                    JOptionPane.showMessageDialog(this, "Datei konnte nicht geladen werden.", "Fehler!", JOptionPane.ERROR_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(this, "Could not open file. Possible data loss!", "Error!", JOptionPane.ERROR_MESSAGE);
                }
            }
            // Runs after both success and failure, so each Load needs a new file choice; the
            // preview icon is left in place.
            loadFileLocationTextField1.setText("");
            loadButton1.setEnabled(false);
        }
    }

    /**
     * Opens the file chooser window and saves the data bitmap-image to the
     * destination file.
     * 
     * @param evt  the event Object
     */
    private void selectSaveFileButton1ActionPerformed(ActionEvent evt) {

        try {
            // The constructor itself runs the export, so the instance is not kept.
            new FileSelector(mainFrame, SaveType.EXPORT_BITMAP);
        } catch (FileNotFoundException ex) {
            InfoDialogContent.showIOError(mainFrame);
        } catch (IOException ex) {
            InfoDialogContent.showIOError(mainFrame);
        }
    }

    /**
     * Refreshes the panel by recreating it with the current source file.
     */
    @Override
    public void refresh() {
        // The replacement panel rereads the language texts and the GT5 bitmap array, and restores
        // the preview from the current path; after a completed Load the path is empty, so no
        // preview is restored.
        mainFrame.initEmbededPanel(new SaveLoadBitmapPanel(mainFrame, loadFileLocationTextField1.getText()));
    }

    /**
     * Updates the language content of the panel.
     */
    private void initLanguage() {

        // Expected order is save button, choose-file button, Load button; a null array or one of
        // another length leaves the English texts set in initComponents.
        String lang[] = PanelContent.getBitmapSaveLoadContent();
        if (lang != null && lang.length == 3) {
            selectSaveFileButton1.setText(lang[0]);
            selectLoadFileButton1.setText(lang[1]);
            loadButton1.setText(lang[2]);
        }
    }

    /**
     * Opens the InfoDialog when the help mode is enabled.
     */
    @Override
    public void setHelpEnabled(final boolean helpEnabled) {

        // A false argument does nothing here.
        if (helpEnabled) {
            // The InfoDialog is created modal, so setVisible blocks until it closes. Showing it
            // later on the event thread lets this method return and reset the cursor at once, not
            // after the dialog is dismissed.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {

                    JDialog dialog = new InfoDialog(mainFrame, true, InfoDialogTypes.BMP_SAVE_LOAD);
                    dialog.setLocationRelativeTo(mainFrame);
                    // The dialog is registered through setHelpDialog before setVisible, because
                    // setVisible on the modal dialog does not return until it closes.
                    setHelpDialog(dialog);
                    dialog.setVisible(true);
                }
            });


            // reset cursor
            mainFrame.setCursor(Cursor.getDefaultCursor());
        }
    }

}
