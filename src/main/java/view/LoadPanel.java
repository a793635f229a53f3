/*
 * Builds the screen for loading a saved setup file. The user picks a file, a LoadProcess reads it
 * and fills the path field, the HTML comment pane and four info labels, and the load button hands
 * the chosen sections back to that LoadProcess. The chosen sections are kept as a bit mask in
 * loadOptions, which five section checkboxes and a "Load all" checkbox edit; their handlers keep
 * the mask and the boxes in step. The load button starts disabled and is enabled only after
 * LoadProcess.process returns true, and a load that goes ahead clears the path and comment and
 * disables it again. refresh rebuilds the panel through the private constructor, which reprocesses
 * the same path with freshly set texts.
 */
package view;

import control.saveload.FileSelector;
import control.saveload.LoadProcess;
import control.saveload.SaveType;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import view.components.GradientPanel;
import view.components.GradientPanel3;
import view.help.InfoDialog;
import view.speechpack.InfoDialogContent;
import view.speechpack.InfoDialogTypes;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * mainFrame and setHelpDialog come from CenterPanel. The field load stays null until a file has
 * been chosen. loadOptions holds one bit per section at the positions in the byte constants:
 * receiver 0, servos 1, sensors 2, curves 3 and control loop 5. Its starting value 0x3f sets bits
 * 0 to 5, so it also sets bit 4, which has no constant or checkbox.
 */
public class LoadPanel extends CenterPanel {
    
    //process file
    private LoadProcess load;
    
    //selected load options
    private byte loadOptions = 0x3f;
    
    //receiver
    private final byte RECEIVER = 0x0;
    //servos
    private final byte SERVOS = 0x1;
    //sensors
    private final byte SENSORS = 0x2;
    //stick curves
    private final byte CURVES = 0x3;
    //control loop
    private final byte CONTROL_LOOP = 0x5;
    
    /**Creates a Load Panel object.
     * @param mainFrame the main frame of the application.
     */
    public LoadPanel(WindowFrame mainFrame){
        // The call to super has to come first, so that mainFrame is set before any handler or the
        // help code reads it.
        super(mainFrame);
        initComponents();
        initLanguage();
        // This switches tooltips off through the shared ToolTipManager, so the change reaches
        // every component in the application, not just this panel. The private constructor leaves
        // this setting alone.
        ToolTipManager.sharedInstance().setEnabled(false);
    }
    
    /**Creates a Load Panel object.
     * @param mainFrame the main frame of the application.
     * @param fileLocation the location of the selected file.
     */
    private LoadPanel(WindowFrame mainFrame, String fileLocation){
        // refresh is the only caller of this constructor. It carries the current path into a
        // rebuilt panel, whose checkboxes and loadOptions start again at all selected.
        super(mainFrame);
        initComponents();
        initLanguage();
        // The path has to be in the field before load() runs, because load() reads the file name
        // from this field.
        loadFileLocationTextField.setText(fileLocation);
        // Reprocessing fills the comment pane and labels again, now with the texts that
        // initLanguage has just set.
        load();
     }
    
    /**Loads the selected file in memory.
     */
    private void load(){
        // With an empty path nothing is processed, so the load button keeps the disabled state
        // that initComponents gave it.
        if(!loadFileLocationTextField.getText().isEmpty()){
            // Each call makes a new LoadProcess and hands it the path field, the comment pane and
            // the four info labels, which are the widgets it is given to fill.
            load = new LoadProcess(mainFrame, loadFileLocationTextField, 
                                   loadCommentPane, jLabel4, jLabel5, 
                                   jLabel8, jLabel7);

            // When process returns false, the button stays disabled, so loadButtonActionPerformed
            // cannot reach this LoadProcess.
            if(load.process()){
                loadButton.setEnabled(true);
                repaint();
            }
        }
    }
    
    /**This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any of them is configured, because the GroupLayout
        // code further down refers to all of them.
        jPanel3 = new GradientPanel();
        loadButton = new JButton();
        selectLoadFileButton = new JButton();
        loadFileLocationTextField = new JTextField();
        loadCommentPane = new JEditorPane();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jPanel1 = new GradientPanel3();
        jCheckBox4 = new JCheckBox();
        jCheckBox1 = new JCheckBox();
        jCheckBox5 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jCheckBox3 = new JCheckBox();
        jCheckBox7 = new JCheckBox();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        labelPanel = new JPanel();
        jLabel6 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setForeground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(0, 0));
        setOpaque(false);
        // At 1008 by 680, this preferred size leaves room for the centred column of title and main
        // panel, with elastic gaps around it.
        setPreferredSize(new Dimension(1008, 680));

        jPanel3.setBackground(new Color(230, 230, 230));
        jPanel3.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));
        jPanel3.setPreferredSize(new Dimension(673, 442));

        // The style argument 1 is Font.BOLD and 0 is Font.PLAIN, in this call and in the others
        // like it.
        loadButton.setFont(new Font("Dialog", 1, 14));
        loadButton.setText("LOAD");
        loadButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The button starts disabled, and only a process() call that returns true enables it, in
        // load() or in the file-choice handler.
        loadButton.setEnabled(false);
        loadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        selectLoadFileButton.setFont(new Font("Dialog", 1, 12));
        selectLoadFileButton.setText("Choose file");
        selectLoadFileButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        selectLoadFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectLoadFileButtonActionPerformed(evt);
            }
        });

        // The user cannot type a path here. The text comes only from FileSelector or from the
        // private constructor.
        loadFileLocationTextField.setEditable(false);
        loadFileLocationTextField.setFont(new Font("SansSerif", 0, 12));

        loadCommentPane.setEditable(false);
        loadCommentPane.setBackground(new Color(235, 235, 235));
        loadCommentPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)), BorderFactory.createEmptyBorder(3, 10, 3, 10)));
        // Because the content type is HTML, any text given to this pane is read as HTML markup.
        loadCommentPane.setContentType("text/html");
        loadCommentPane.setFont(new Font("SansSerif", 0, 12));
        loadCommentPane.setText("");
        loadCommentPane.setOpaque(false);

        jLabel4.setFont(new Font("SansSerif", 1, 16));

        jLabel5.setFont(new Font("SansSerif", 1, 13));
        jLabel5.setVerticalAlignment(SwingConstants.TOP);
        jLabel5.setBorder(BorderFactory.createEmptyBorder(1, 20, 1, 1));

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        jCheckBox4.setFont(new Font("Dialog", Font.PLAIN, 12));
        // All six boxes start selected, which matches the starting loadOptions value of 0x3f.
        jCheckBox4.setSelected(true);
        jCheckBox4.setText("Load all");
        jCheckBox4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox4ActionPerformed(evt);
            }
        });

        jCheckBox1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Receiver");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        jCheckBox5.setFont(new Font("Dialog", Font.PLAIN, 12));
        jCheckBox5.setSelected(true);
        jCheckBox5.setText("Stick curves");
        jCheckBox5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox5ActionPerformed(evt);
            }
        });

        jCheckBox2.setFont(new Font("Dialog", Font.PLAIN, 12));
        jCheckBox2.setSelected(true);
        jCheckBox2.setText("Servos");
        jCheckBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });

        jCheckBox3.setFont(new Font("Dialog", Font.PLAIN, 12));
        jCheckBox3.setSelected(true);
        jCheckBox3.setText("Sensors");
        jCheckBox3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox3ActionPerformed(evt);
            }
        });

        jCheckBox7.setFont(new Font("Dialog", Font.PLAIN, 12));
        jCheckBox7.setSelected(true);
        jCheckBox7.setText("Control loop");
        jCheckBox7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox7ActionPerformed(evt);
            }
        });

        // The horizontal groups put jCheckBox4 on its own at the top. Below it, jCheckBox1,
        // jCheckBox2 and jCheckBox7 form a left column and jCheckBox5 and jCheckBox3 a right
        // column.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGap(37)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCheckBox7, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
                                .addComponent(jCheckBox2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCheckBox1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jCheckBox3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCheckBox5, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGap(17)
                            .addComponent(jCheckBox4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        // Going down, the rows come out as Receiver beside Stick curves, then Servos and Sensors
        // on a shared baseline, then Control loop alone.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jCheckBox4)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jCheckBox1)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jCheckBox2)
                                .addComponent(jCheckBox3)))
                        .addComponent(jCheckBox5))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jCheckBox7)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel7.setFont(new Font("SansSerif", 0, 13));
        jLabel7.setVerticalAlignment(SwingConstants.TOP);
        jLabel7.setBorder(BorderFactory.createEmptyBorder(1, 20, 1, 1));

        jLabel8.setFont(new Font("SansSerif", 0, 13));
        jLabel8.setVerticalAlignment(SwingConstants.TOP);
        jLabel8.setBorder(BorderFactory.createEmptyBorder(1, 20, 1, 1));

        // Horizontally, the main panel holds the path field with its button, the four info labels
        // beside the checkbox panel, the comment pane, and the load button offset 266 from the
        // left.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGap(266)
                            .addComponent(loadButton, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(loadCommentPane, GroupLayout.PREFERRED_SIZE, 593, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGap(39)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addGroup(jPanel3Layout.createSequentialGroup()
                                        .addComponent(loadFileLocationTextField, GroupLayout.PREFERRED_SIZE, 467, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18)
                                        .addComponent(selectLoadFileButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel3Layout.createSequentialGroup()
                                        .addGap(26)
                                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                                            .addComponent(jLabel7, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                                            .addComponent(jLabel5, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(jLabel4, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))))
                    .addGap(38))
        );
        // Vertically, the path row comes first, then the labels stacked at fixed heights of 30,
        // 24, 18 and 18 beside the checkbox panel, then the comment pane at 161 high, then the
        // load button.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGap(30)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(loadFileLocationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(selectLoadFileButton))
                    .addGap(18)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)))
                    .addGap(18)
                    .addComponent(loadCommentPane, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(loadButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));

        jLabel6.setFont(new Font("Dialog", 1, 14));
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText("Load GT5 setup");

        GroupLayout labelPanelLayout = new GroupLayout(labelPanel);
        labelPanel.setLayout(labelPanelLayout);
        labelPanelLayout.setHorizontalGroup(
            labelPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
        );
        labelPanelLayout.setVerticalGroup(
            labelPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, labelPanelLayout.createSequentialGroup()
                    .addGap(0)
                    .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The elastic gaps of 168 and 167 on either side centre the title strip and the main panel
        // across the width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 168, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 167, Short.MAX_VALUE))
        );
        // The gaps of 84 above and 118 below can stretch, so any extra height is spread around the
        // fixed-size column.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 84, Short.MAX_VALUE)
                    .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 118, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each section box handler sets or clears its own bit. It also keeps "Load all" ticked exactly
     * when its own box and the other four are ticked.
     */
    private void jCheckBox7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox7ActionPerformed
        if(((JCheckBox)evt.getSource()).isSelected()){
            // 0x1 << 5 is 0x20. The compound assignment narrows the int result back into the byte
            // field without a cast.
            loadOptions |= 0x1 << CONTROL_LOOP;
            // "Load all" is re-ticked only when the four other section boxes are already ticked,
            // since this box has just become selected.
            if(jCheckBox2.isSelected() && jCheckBox3.isSelected() && 
                    jCheckBox5.isSelected() && jCheckBox1.isSelected())
                jCheckBox4.setSelected(true);
        }else{
            // Unticking any single section always unticks "Load all".
            jCheckBox4.setSelected(false);
            // Worked example: starting from 0x3f, clearing bit 5 gives 0x3f & ~0x20 = 0x1f.
            loadOptions &= ~(0x1 << CONTROL_LOOP);
        }
    }//GEN-LAST:event_jCheckBox7ActionPerformed

    private void jCheckBox3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox3ActionPerformed
        if(((JCheckBox)evt.getSource()).isSelected()){
            // SENSORS is 2, so the bit set here is 0x04.
            loadOptions |= 0x1 << SENSORS;
            if(jCheckBox2.isSelected() && jCheckBox1.isSelected() && 
                    jCheckBox5.isSelected() && jCheckBox7.isSelected())
                jCheckBox4.setSelected(true);
        }else{
            jCheckBox4.setSelected(false);
            // Worked example: 0x3f & ~0x04 = 0x3b.
            loadOptions &= ~(0x1 << SENSORS);
        }
    }//GEN-LAST:event_jCheckBox3ActionPerformed

    private void jCheckBox2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox2ActionPerformed
        if(((JCheckBox)evt.getSource()).isSelected()){
            // SERVOS is 1, so the bit set here is 0x02.
            loadOptions |= 0x1 << SERVOS;
            if(jCheckBox1.isSelected() && jCheckBox3.isSelected() && 
                    jCheckBox5.isSelected() && jCheckBox7.isSelected())
                jCheckBox4.setSelected(true);
        }else{
            jCheckBox4.setSelected(false);
            // Worked example: 0x3f & ~0x02 = 0x3d.
            loadOptions &= ~(0x1 << SERVOS);
        }
    }//GEN-LAST:event_jCheckBox2ActionPerformed

    private void jCheckBox5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox5ActionPerformed
        if(((JCheckBox)evt.getSource()).isSelected()){
            // CURVES is 3, so the bit set here is 0x08.
            loadOptions |= 0x1 << CURVES;
            if(jCheckBox2.isSelected() && jCheckBox3.isSelected() && 
                    jCheckBox1.isSelected() && jCheckBox7.isSelected())
                jCheckBox4.setSelected(true);
        }else{
            jCheckBox4.setSelected(false);
            // Worked example: 0x3f & ~0x08 = 0x37.
            loadOptions &= ~(0x1 << CURVES);
        }
    }//GEN-LAST:event_jCheckBox5ActionPerformed

    private void jCheckBox1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        if(((JCheckBox)evt.getSource()).isSelected()){
            // RECEIVER is 0, so the bit set here is 0x01.
            loadOptions |= 0x1 << RECEIVER;
            if(jCheckBox2.isSelected() && jCheckBox3.isSelected() &&
                    jCheckBox5.isSelected() && jCheckBox7.isSelected())
                jCheckBox4.setSelected(true);
        }else{
            jCheckBox4.setSelected(false);
            // Worked example: 0x3f & ~0x01 = 0x3e.
            loadOptions &= ~(0x1 << RECEIVER);
        }
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    /**
     * "Load all" overwrites the whole mask instead of editing single bits.
     */
    private void jCheckBox4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox4ActionPerformed
        boolean selected = ((JCheckBox)evt.getSource()).isSelected();
        // setSelected does not fire an ActionEvent, so the handlers of the five section boxes do
        // not run here. That is why the mask is set directly below.
        jCheckBox1.setSelected(selected);
        jCheckBox2.setSelected(selected);
        jCheckBox3.setSelected(selected);
        jCheckBox5.setSelected(selected);
        jCheckBox7.setSelected(selected);
        // Bit 4 (0x10) is set only here and by the field's starting value. Clearing everything and
        // then ticking all five sections one by one ends at 0x2F.
        if(selected)
            loadOptions = 0x3F;
        else
            loadOptions = 0x0;
    }//GEN-LAST:event_jCheckBox4ActionPerformed

     /**
      * This opens a file chooser. When it reports a selection, the handler processes the chosen
      * file with a new LoadProcess.
      */
     private void selectLoadFileButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectLoadFileButtonActionPerformed
        // check stays false when the chooser throws, so no processing follows an IOException.
        boolean check = false;
        try {
            FileSelector selector = new FileSelector(mainFrame,
                                                     loadFileLocationTextField,
                                                     SaveType.LOADCOMMAND);
            // FileSelector is given the path field and SaveType.LOADCOMMAND. Only its boolean
            // result decides whether the file is processed.
            check = selector.openFileChooserWindow();
        } catch (IOException ex) {
            // After the error dialog, load and the button keep whatever state the last successful
            // choice left them in.
            InfoDialogContent.showIOError(mainFrame);
        }
        if(check){
            // The earlier LoadProcess is replaced even if the new file then fails to process.
            load = new LoadProcess(mainFrame, loadFileLocationTextField, 
                                   loadCommentPane, jLabel4, jLabel5, 
                                   jLabel8, jLabel7);
            // A file that fails to process leaves the load button disabled, even after a good one.
            loadButton.setEnabled(false);
            if(load.process()){
                loadButton.setEnabled(true);
                repaint();
            }
        }
     }//GEN-LAST:event_selectLoadFileButtonActionPerformed

     /**
      * Loading goes ahead only when the user answers yes, or when no question is asked. It also
      * needs a processed file and at least one section bit.
      */
     private void loadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadButtonActionPerformed
        // 0 is the value of JOptionPane.YES_OPTION, so when mainFrame returns a thread, no dialog
        // is shown and the load proceeds.
        int option = 0;
        
        // A null thread is the case the dialog text describes as no unit connected. The user is
        // asked before loading into memory only.
        if(mainFrame.getThread() == null){
            // Only German gets its own text. Every other language falls through to the English
            // dialog.
            if(PanelContent.getLang() == Language.GERMAN){
                //Message in german language
                option = JOptionPane.showOptionDialog(this, 
                        "<html>Keine Verbindung zu einem GT5 hergestellt.<br><br>" +
                        "Wollen Sie fortfahren und den Inhalt der Datei<br>" +
                        "in den Speicher laden?</html>", "Hinweis!", 
                        JOptionPane.YES_NO_OPTION, 
                        JOptionPane.QUESTION_MESSAGE, 
                        null, 
                        null, 
                        JOptionPane.NO_OPTION);
            }else{
                
                //Message in english language
                option = JOptionPane.showOptionDialog(this, 
                        "<html>No GT5 unit connected! Do you want to proceed<br>" +
                        "and load the file content to memory?</html>", 
                        "Are you sure?", 
                        JOptionPane.YES_NO_OPTION, 
                        JOptionPane.QUESTION_MESSAGE, 
                        null, 
                        null, 
                        JOptionPane.NO_OPTION);
            }
        }
             
        // The dialog's default button is No. Closing the dialog returns JOptionPane.CLOSED_OPTION
        // (-1), which, like No (1), skips the load. An all-zero mask also skips it, without any
        // message.
        if(option == JOptionPane.YES_OPTION && load != null && loadOptions != 0){
            // The result of loadFile only decides whether the success message appears. A false
            // result shows nothing from this method.
            if(load.loadFile(loadOptions)){
                if(PanelContent.getLang() == Language.GERMAN)
                    JOptionPane.showMessageDialog(this, "Daten wurde geladen.", "", 
                                              JOptionPane.INFORMATION_MESSAGE);
                else
                    JOptionPane.showMessageDialog(this, "File opened successfully.", "", 
                                              JOptionPane.INFORMATION_MESSAGE);
            }
            // The path and the comment are cleared whatever loadFile returned. The four info
            // labels and the field load keep their values.
            loadFileLocationTextField.setText("");
            loadCommentPane.setText("");
            // With the button disabled, the user must choose a file again before another load.
            loadButton.setEnabled(false);
        }                                           
     }//GEN-LAST:event_loadButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JCheckBox jCheckBox3;
    private JCheckBox jCheckBox4;
    private JCheckBox jCheckBox5;
    private JCheckBox jCheckBox7;
    /**
     * LoadProcess receives the four info labels in the order jLabel4, jLabel5, jLabel8, jLabel7.
     * initLanguage never sets their text.
     */
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * jLabel6 is the title shown in the bordered strip above the main panel.
     */
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel labelPanel;
    private JButton loadButton;
    private JEditorPane loadCommentPane;
    private JTextField loadFileLocationTextField;
    private JButton selectLoadFileButton;
    // End of variables declaration//GEN-END:variables

    @Override
    public void refresh() {
        // The panel is swapped for a new instance that carries only the current path. Checkbox
        // choices and loadOptions go back to all selected.
        mainFrame.initEmbededPanel(new LoadPanel(mainFrame, 
                                                 loadFileLocationTextField.getText()));
    }
    
    /**
     * Shows the help dialog later on the event thread. The dialog is modal, so setVisible blocks
     * there until it is closed, while this method returns at once and resets the frame cursor.
     * With helpEnabled false nothing happens.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled){
        if(helpEnabled){
            //Display the help information for loading a file.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // The dialog is built inside the queued Runnable, so it is created on the
                    // event thread.
                    JDialog dialog = new InfoDialog(mainFrame, 
                                                    true, 
                                                    InfoDialogTypes.LOAD);
                    // The dialog is centred over the main frame before it is shown.
                    dialog.setLocationRelativeTo(mainFrame);
                    // The dialog is passed to CenterPanel before setVisible, because setVisible on
                    // a modal dialog does not return until the dialog closes.
                    setHelpDialog(dialog);
                    dialog.setVisible(true);
                }
            });
            mainFrame.setCursor(Cursor.getDefaultCursor());
        }
    }
    
    /**
     * initLanguage replaces the hard-coded English captions from initComponents with those from
     * PanelContent.
     */
    private void initLanguage(){
        String[] lang = PanelContent.getLoadPanelContent();
        // Only an array of exactly ten entries is used. Any other length, or null, keeps the
        // default captions. Index 0 is not read here.
        if(lang != null && lang.length == 10){
            
            selectLoadFileButton.setText(lang[1]);
            jCheckBox4.setText(lang[2]);
            jCheckBox1.setText(lang[3]);
            jCheckBox2.setText(lang[4]);
            // The order here is not the order the boxes were created in. lang[5] goes to Control
            // loop (jCheckBox7) and lang[6] to Stick curves (jCheckBox5).
            jCheckBox7.setText(lang[5]);
            jCheckBox5.setText(lang[6]);
            jCheckBox3.setText(lang[7]);
            loadButton.setText(lang[8]);
            // lang[9] becomes the title text above the main panel.
            jLabel6.setText(lang[9]);
            
        }
    }
}
