/*
 * Builds the tail setup page: a Swing panel whose spinners and combo boxes show values read
 * through mainFrame.getGT5().getData() under keys such as "Heck_Typ" and "Heck_Frequenz". When the
 * user changes those controls, the panel queues WriteData and SendLiveData actions on
 * mainFrame.getThread(). A servo-type preset combo and two spinners, update frequency and delay,
 * are kept in step both ways: picking a preset sets the spinners, and any change to either spinner
 * reselects the matching preset through initComboBox. The pulse-length choice decides which preset
 * list is offered and which type the frequency spinner's model is built for. A help mode disables
 * the inputs and turns the captions into links that open a modal InfoDialog for the topic mapped
 * to each label.
 */
package view.setuppanels;

import control.comactions.Action;
import control.comactions.SendLiveData;
import control.comactions.WriteData;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import model.DataTypes;
import model.ServoTypes;

import view.CenterPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.components.AdjustmentSpinner;
import view.components.GradientPanel;
import view.components.GradientPanel2;
import view.components.GradientPanel3;
import view.help.InfoDialog;
import view.speechpack.InfoDialogTypes;
import view.speechpack.PanelContent;

/**
 * Uses mainFrame, isHelpEnabled, changeHelpEnabled and setHelpDialog from CenterPanel; refresh
 * replaces the whole panel with a new instance instead of updating the widgets in place.
 */
public class TailSetupPanel extends CenterPanel {

// <editor-fold defaultstate="collapsed" desc=" Variables ">
   private HashMap<JLabel, InfoDialogTypes> labelList;

   /**
    * Caption above subTrimmmSpinner; entry 1 of the language table replaces its default text when
    * the table is complete.
    */
   private JLabel ch4Label;
   /**
    * Caption above highLimitSpinner.
    */
   private JLabel ch4Label1;
   /**
    * Caption above lowLimitSpinner.
    */
   private JLabel ch4Label2;
   private JSpinner highLimitSpinner;
   /**
    * Servo-type preset list. Index 0 is the "-" entry shown when no preset matches the spinners,
    * and indices 1 to 4 pair with fixed frequency and delay values in jComboBox1ActionPerformed
    * and initComboBox. Index 4 exists only in the five-entry model.
    */
   private JComboBox jComboBox1;
   private JLabel jLabel13;
   private JLabel jLabel19;
   private JLabel jLabel20;
   private JLabel jLabel22;
   private JLabel jLabel44;
   private JPanel jPanel1;
   private JPanel jPanel5;
   private JPanel labelPanel;
   private JSpinner lowLimitSpinner;
   /**
    * Pulse-length choice; its selected index plus one is the value stored under "Heck_Typ", so
    * index 1 corresponds to a stored 2.
    */
   private JComboBox pulseLengthSelect;
   private JPanel servoParameterPanel;
   /**
    * When selected, requests ZERO_DEGREES live data; when released, SENSORS_DISABLED.
    */
   private JToggleButton servoTestToggleButton;
   private JSpinner subTrimmmSpinner;
   private JSpinner tsDelaySpinner;
   /**
    * Together with tsDelaySpinner's value, decides which preset jComboBox1 shows.
    */
   private JSpinner updateFrequencySpinner;

// </editor-fold>

   public TailSetupPanel(WindowFrame mainFrame) {
      // The order matters: initComponents creates every widget the later calls use and builds the
      // spinner models before initAdjustmentComponents attaches their listeners. initComboBox
      // reads both spinner values, so it must also come after initComponents.
      super(mainFrame);
      initComponents();
      initAdjustmentComponents();
      initLanguage();
      initComboBox();
      initLabelList();
      // With a connection, SENSORS_DISABLED is queued to match the toggle button's unselected
      // start state. Without a connection but in simulation, the button is disabled, and
      // setHelpEnabled keeps it disabled. With neither, the button stays enabled, but its handler
      // queues nothing.
      if(mainFrame.getThread() != null) {
         Action action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);
         mainFrame.getThread().addAction(action);
      } else if(mainFrame.isSimulationActive())
         servoTestToggleButton.setEnabled(false);
   }

   /**
    * Maps each label that has a click listener to its help topic. All seven such labels have an
    * entry, so labelList.get in labelClicked finds a topic for any click it handles. The three
    * spinner captions share TAIL_Servo, and the update-frequency, delay and preset captions share
    * TAIL_ServoType.
    */
   private void initLabelList() {
      labelList = new HashMap<>();
      labelList.put(ch4Label, InfoDialogTypes.TAIL_Servo);
      labelList.put(ch4Label2, InfoDialogTypes.TAIL_Servo);
      labelList.put(ch4Label1, InfoDialogTypes.TAIL_Servo);
      labelList.put(jLabel20, InfoDialogTypes.SERVO_Pulse);
      labelList.put(jLabel44, InfoDialogTypes.TAIL_ServoType);
      labelList.put(jLabel19, InfoDialogTypes.TAIL_ServoType);
      labelList.put(jLabel22, InfoDialogTypes.TAIL_ServoType);
   }

   /**
    * Applies localized captions only when the table has exactly 14 entries; a null or differently
    * sized table leaves the English defaults set in initComponents. Entries 0 and 6 to 11 are not
    * read here. Must run after initComponents, which creates the labels.
    */
   private void initLanguage() {
      String[] lang = PanelContent.getTailrotorSetupPanelContent();
      if((lang != null) && (lang.length == 14)) {
         ch4Label.setText(lang[1]);
         servoTestToggleButton.setText(lang[2]);
         jLabel20.setText(lang[3]);
         jLabel19.setText(lang[4]);
         jLabel22.setText(lang[5]);
         jLabel13.setText(lang[12]);
         jLabel44.setText(lang[13]);
      }
   }

   /**
    * Creates and lays out all widgets. Each change or action listener is added only after its
    * widget has its starting model and value, so building the panel does not run the handlers
    * below. The one exception is jComboBox1, whose selection is set later by initComboBox.
    */
   @SuppressWarnings({"unchecked", "rawtypes"})
   private void initComponents() {

      jPanel1 = new GradientPanel();
      servoTestToggleButton = new JToggleButton();
      jPanel5 = new GradientPanel2();
      // Each AdjustmentSpinner is bound to mainFrame and the data key passed here; initModel is
      // called on each below before anything reads its value.
      subTrimmmSpinner = new AdjustmentSpinner(mainFrame, "Heck_Mitte");
      lowLimitSpinner = new AdjustmentSpinner(mainFrame, "Heck_Limit_A");
      ch4Label = new JLabel();
      highLimitSpinner = new AdjustmentSpinner(mainFrame, "Heck_Limit_B");
      ch4Label1 = new JLabel();
      ch4Label2 = new JLabel();
      servoParameterPanel = new GradientPanel3();
      updateFrequencySpinner = new AdjustmentSpinner(mainFrame, "Heck_Frequenz");
      pulseLengthSelect = new JComboBox();
      jLabel19 = new JLabel();
      jLabel20 = new JLabel();
      jLabel22 = new JLabel();
      tsDelaySpinner = new AdjustmentSpinner(mainFrame, "Heck_Delay");
      jComboBox1 = new JComboBox();
      jLabel44 = new JLabel();
      labelPanel = new JPanel();
      jLabel13 = new JLabel();

      setBackground(new java.awt.Color(255, 255, 255));
      setOpaque(false);
      setPreferredSize(new java.awt.Dimension(1008, 680));

      jPanel1.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 2, 2, 2, new java.awt.Color(102, 102, 102)));

      servoTestToggleButton.setFont(new java.awt.Font("Dialog", 1, 12));
      servoTestToggleButton.setText("Center servo");
      servoTestToggleButton.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            servoTestToggleButtonActionPerformed(evt);
         }
      });

      jPanel5.setBackground(new java.awt.Color(204, 204, 204));
      jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());

      subTrimmmSpinner.setFont(new java.awt.Font("sansserif", 0, 12));
      ((AdjustmentSpinner) subTrimmmSpinner).initModel();

      lowLimitSpinner.setFont(new java.awt.Font("sansserif", 0, 12));
      ((AdjustmentSpinner) lowLimitSpinner).initModel();

      ch4Label.setFont(new java.awt.Font("Dialog", 1, 12));
      ch4Label.setText("Sub trim");
      // Every caption with a click listener routes to labelClicked, which does nothing unless help
      // mode is on.
      ch4Label.addMouseListener(new java.awt.event.MouseAdapter() {

         public void mouseClicked(java.awt.event.MouseEvent evt) {
            labelClicked(evt);
         }
      });

      highLimitSpinner.setFont(new java.awt.Font("sansserif", 0, 12));
      ((AdjustmentSpinner) highLimitSpinner).initModel();

      ch4Label1.setFont(new java.awt.Font("Dialog", 1, 12));
      ch4Label1.setText("Limit B");
      ch4Label1.addMouseListener(new java.awt.event.MouseAdapter() {

         public void mouseClicked(java.awt.event.MouseEvent evt) {
            labelClicked(evt);
         }
      });

      ch4Label2.setFont(new java.awt.Font("Dialog", 1, 12));
      ch4Label2.setText("Limit A");
      ch4Label2.addMouseListener(new java.awt.event.MouseAdapter() {

         public void mouseClicked(java.awt.event.MouseEvent evt) {
            labelClicked(evt);
         }
      });

      // Three columns, each a caption centred above a 60-pixel spinner: limit A on the left, sub
      // trim in the middle, limit B on the right. Only the gap after the limit A column can
      // stretch; the other gaps are fixed.
      GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
      jPanel5.setLayout(jPanel5Layout);
      jPanel5Layout.setHorizontalGroup(
         jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
               .addGap(29, 29, 29)
               .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                  .addComponent(ch4Label2)
                  .addComponent(lowLimitSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 115, Short.MAX_VALUE)
               .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                  .addComponent(ch4Label)
                  .addComponent(subTrimmmSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
               .addGap(106, 106, 106)
               .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                  .addComponent(ch4Label1)
                  .addComponent(highLimitSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
               .addGap(30, 30, 30))
      );
      // Sub trim's caption and spinner form one column and the two limit captions and spinners
      // another. Trailing alignment makes the bottoms of the two columns line up.
      jPanel5Layout.setVerticalGroup(
         jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
               .addContainerGap()
               .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                  .addGroup(jPanel5Layout.createSequentialGroup()
                     .addComponent(ch4Label)
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                     .addComponent(subTrimmmSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                  .addGroup(jPanel5Layout.createSequentialGroup()
                     .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ch4Label2, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addComponent(ch4Label1))
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                     .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(lowLimitSpinner, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addComponent(highLimitSpinner, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))))
               .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      servoParameterPanel.setBackground(new java.awt.Color(204, 204, 204));
      servoParameterPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

      updateFrequencySpinner.setFont(new java.awt.Font("sansserif", 0, 12));
      ((AdjustmentSpinner) updateFrequencySpinner).setType(DataTypes.SERVO_Frequency);
      ((AdjustmentSpinner) updateFrequencySpinner).initModel();
      // A frequency change, whether typed, stepped or set by a preset, reselects the preset
      // through initComboBox.
      updateFrequencySpinner.addChangeListener(new javax.swing.event.ChangeListener() {

         public void stateChanged(javax.swing.event.ChangeEvent evt) {
            updateFrequencySpinnerStateChanged(evt);
         }
      });

      pulseLengthSelect.setFont(new java.awt.Font("Dialog", 0, 12));
      // Entry order matters: the index plus one is the stored Heck_Typ value, and index 1 is the
      // entry treated as NARROW when the selection changes.
      pulseLengthSelect.setModel(new DefaultComboBoxModel<>(new String[]{"1500 - Standard Servo", "760 - Futaba S9256/BLS251/MKS980", "970 - Logictec LTS2100/6100"}));
      int pulseLengthValue = mainFrame.getGT5().getData().getValue("Heck_Typ");
      // The stored value is one-based: a stored 1 selects index 0 and a stored 3 selects index 2.
      // setSelectedIndex throws IllegalArgumentException for an index below -1 or past the last
      // entry, so a stored value above 3 or below 0 fails here. A stored 0 gives -1, which clears
      // the selection.
      pulseLengthSelect.setSelectedIndex(pulseLengthValue - 1);
      pulseLengthSelect.setName("");
      pulseLengthSelect.setPreferredSize(new java.awt.Dimension(65, 25));
      // Added after the stored selection is restored, so building the panel does not write
      // Heck_Typ back to the device.
      pulseLengthSelect.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            pulseLengthSelectActionPerformed(evt);
         }
      });

      jLabel19.setFont(new java.awt.Font("Dialog", 1, 12));
      jLabel19.setText("Update frequency");
      jLabel19.addMouseListener(new java.awt.event.MouseAdapter() {

         public void mouseClicked(java.awt.event.MouseEvent evt) {
            labelClicked(evt);
         }
      });

      jLabel20.setFont(new java.awt.Font("Dialog", 1, 12));
      jLabel20.setText("Center pulse");
      jLabel20.addMouseListener(new java.awt.event.MouseAdapter() {

         public void mouseClicked(java.awt.event.MouseEvent evt) {
            labelClicked(evt);
         }
      });

      jLabel22.setFont(new java.awt.Font("Dialog", 1, 12));
      jLabel22.setText("Servo delay level");
      jLabel22.addMouseListener(new java.awt.event.MouseAdapter() {

         public void mouseClicked(java.awt.event.MouseEvent evt) {
            labelClicked(evt);
         }
      });

      tsDelaySpinner.setFont(new java.awt.Font("sansserif", 0, 12));
      ((AdjustmentSpinner) tsDelaySpinner).initModel();
      // Like the frequency spinner, any delay change reselects the preset.
      tsDelaySpinner.addChangeListener(new javax.swing.event.ChangeListener() {

         public void stateChanged(javax.swing.event.ChangeEvent evt) {
            tsDelaySpinnerStateChanged(evt);
         }
      });

      jComboBox1.setFont(new java.awt.Font("Dialog", 0, 12));
      jComboBox1.setMaximumRowCount(5);
      // The five-entry list, which includes the Ultra Performance preset, is offered only when the
      // stored Heck_Typ is 2. pulseLengthSelectActionPerformed treats the same case, index 1, as
      // NARROW.
      if(mainFrame.getGT5().getData().getValue("Heck_Typ") == 2) {
         jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"-", "Analog Servo", "Standard Digital Servo", "High Quality Digital Servo", "Ultra Performance Servo"}));
      } else {
         jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"-", "Analog servo", "Standard Digital Servo", "High Quality Digital Servo"}));
      }
      jComboBox1.setPreferredSize(new java.awt.Dimension(165, 25));
      jComboBox1.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            jComboBox1ActionPerformed(evt);
         }
      });

      jLabel44.setFont(new java.awt.Font("Dialog", 1, 12));
      jLabel44.setText("Servo type preset");
      jLabel44.addMouseListener(new java.awt.event.MouseAdapter() {

         public void mouseClicked(java.awt.event.MouseEvent evt) {
            labelClicked(evt);
         }
      });

      // Two horizontal blocks: the pulse and preset captions with their combos, left-aligned from
      // a 12-pixel inset, and the frequency and delay captions with their spinners, pushed toward
      // the right edge by a stretchable leading gap.
      GroupLayout servoParameterPanelLayout = new GroupLayout(servoParameterPanel);
      servoParameterPanel.setLayout(servoParameterPanelLayout);
      servoParameterPanelLayout.setHorizontalGroup(
         servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(servoParameterPanelLayout.createSequentialGroup()
               .addGap(12, 12, 12)
               .addGroup(servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(jLabel44, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                  .addComponent(pulseLengthSelect, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(jComboBox1, 0, 280, Short.MAX_VALUE))
               .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, servoParameterPanelLayout.createSequentialGroup()
               .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addGroup(servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(jLabel19)
                  .addComponent(jLabel22))
               .addGap(39, 39, 39)
               .addGroup(servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(tsDelaySpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                  .addComponent(updateFrequencySpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
               .addGap(53, 53, 53))
      );

      // The two spinners share one width here, and the matching call after the vertical group
      // gives them one height, whatever their own preferred sizes.
      servoParameterPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{tsDelaySpinner, updateFrequencySpinner});

      // Four rows from top to bottom: pulse, preset, frequency, delay, each with its caption and
      // control centred on one line. The gap between the preset and frequency rows can grow when
      // extra height is given.
      servoParameterPanelLayout.setVerticalGroup(
         servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(servoParameterPanelLayout.createSequentialGroup()
               .addGap(12, 12, 12)
               .addGroup(servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                  .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                  .addComponent(pulseLengthSelect, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addGap(28, 28, 28)
               .addGroup(servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                  .addComponent(jLabel44, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addGap(18, 21, Short.MAX_VALUE)
               .addGroup(servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                  .addComponent(jLabel19)
                  .addComponent(updateFrequencySpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               .addGroup(servoParameterPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                  .addComponent(jLabel22)
                  .addComponent(tsDelaySpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
               .addGap(18, 18, 18))
      );

      servoParameterPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{tsDelaySpinner, updateFrequencySpinner});

      // Stacks the limit block, the center-servo button and the parameter block. The non-resizable
      // parallel group makes the two blocks the same width, and the 232-pixel button is
      // right-aligned with a fixed offset.
      GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
      jPanel1.setLayout(jPanel1Layout);
      jPanel1Layout.setHorizontalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
               .addContainerGap(40, Short.MAX_VALUE)
               .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                     .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(servoParameterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                     .addGap(40, 40, 40))
                  .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                     .addComponent(servoTestToggleButton, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                     .addGap(154, 154, 154))))
      );
      jPanel1Layout.setVerticalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
               .addGap(30, 30, 30)
               .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addGap(18, 18, 18)
               .addComponent(servoTestToggleButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               .addGap(48, 48, 48)
               .addComponent(servoParameterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addContainerGap(30, Short.MAX_VALUE))
      );

      labelPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(102, 102, 102), 2));

      // Title caption; entry 12 of a complete language table replaces this default text.
      jLabel13.setFont(new java.awt.Font("Dialog", 1, 14));
      jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel13.setText("Tail rotor");

      GroupLayout labelPanelLayout = new GroupLayout(labelPanel);
      labelPanel.setLayout(labelPanelLayout);
      labelPanelLayout.setHorizontalGroup(
         labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
      );
      labelPanelLayout.setVerticalGroup(
         labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, labelPanelLayout.createSequentialGroup()
               .addGap(0, 0, 0)
               .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
      );

      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      // Flexible gaps on both sides, preferred 229 pixels and able to grow without limit, centre
      // the title and content panels, each at its preferred size.
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addGap(0, 229, Short.MAX_VALUE)
               .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addGap(0, 229, Short.MAX_VALUE))
      );
      // The title starts 85 pixels from the top with the content directly below it; the flexible
      // bottom gap absorbs any extra height.
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addGap(85, 85, 85)
               .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addGap(0, 135, Short.MAX_VALUE))
      );

   }

   /**
    * Queues the new choice as index plus one under Heck_Typ, then rebuilds the preset list and the
    * frequency spinner model for the chosen kind. Index 1 yields NARROW and the five-entry list;
    * indices 0 and 2 yield WIDE and the four-entry list.
    */
   private void pulseLengthSelectActionPerformed(ActionEvent evt) {
      JComboBox box = (JComboBox) evt.getSource();
      if(mainFrame.getThread() != null) {
         // Added to the thread's queue before any Heck_Frequenz write below, so the two actions
         // reach the thread in that order.
         Action action = new WriteData(mainFrame, "Heck_Typ", (short) (box.getSelectedIndex() + 1));
         mainFrame.getThread().addAction(action);
      }
      ServoTypes type = ServoTypes.WIDE;
      if(box.getSelectedIndex() == 1) {
         type = ServoTypes.NARROW;
         jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"-", "Analog servo", "Standard Digital Servo", "High Quality Digital Servo", "Ultra Performance Servo"}));
      } else {
         jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"-", "Analog servo", "Standard Digital Servo", "High Quality Digital Servo"}));
         // For WIDE, a stored Heck_Frequenz below 12 is raised to 12 both in the local data and on
         // the device; for example, a stored 8 becomes 12, and 12 or more is left alone. This
         // happens only with a connection, so without one the local value is not raised.
         if(mainFrame.getThread() != null) {
            if(mainFrame.getGT5().getData().getValue("Heck_Frequenz") < 12) {
               mainFrame.getGT5().getData().setCurrentValue("Heck_Frequenz", (short) 12);
               Action action = new WriteData(mainFrame, "Heck_Frequenz", (short) 12);
               mainFrame.getThread().addAction(action);
            }
         }
      }
      ((AdjustmentSpinner) updateFrequencySpinner).initModel(type);
      // A DefaultComboBoxModel built from an array starts at its first entry, "-", so the preset
      // must be reselected from the spinner values. This call comes after initModel(type), so it
      // reads the rebuilt frequency model.
      initComboBox();
   }

   /**
    * Selected maps to ZERO_DEGREES and released to SENSORS_DISABLED. With no thread, the click
    * changes only the button's state and nothing is sent.
    */
   private void servoTestToggleButtonActionPerformed(ActionEvent evt) {
      Action action;
      if(((JToggleButton) evt.getSource()).isSelected()) {
         action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
      } else {
         action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);
      }
      if((mainFrame.getThread() != null) && (action != null))
         mainFrame.getThread().addAction(action);
   }

   /**
    * Applies the chosen preset's frequency and delay: index 1 gives 65 and 2, index 2 gives 166
    * and 1, index 3 gives 333 and 1, and index 4 gives 571 and 1. Index 0, the "-" entry, changes
    * nothing.
    */
   private void jComboBox1ActionPerformed(ActionEvent evt) {
      JComboBox box = (JComboBox) evt.getSource();
      switch(box.getSelectedIndex()) {
         case 1:
            // Analog servo
            updateFrequencySpinner.setValue(65);
            // When a setValue changes a spinner, its change listener runs initComboBox. For
            // example, going from 166 and 1 to the analog preset, the frequency step sees 65 with
            // delay 1 and leaves the selection alone; this delay step then sees 65 with 2 and
            // selects index 1 again.
            tsDelaySpinner.setValue(2);
            break;
         case 2:
            // Standard digital servo
            updateFrequencySpinner.setValue(166);
            tsDelaySpinner.setValue(1);
            break;
         case 3:
            // High quality digital servo
            updateFrequencySpinner.setValue(333);
            tsDelaySpinner.setValue(1);
            break;
         case 4:
            // Ultra performance servo
            updateFrequencySpinner.setValue(571);
            tsDelaySpinner.setValue(1);
            break;
      }
   }

   /**
    * Keeps the preset display in step with the frequency spinner.
    */
   private void updateFrequencySpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
      initComboBox();
   }

   /**
    * The reverse of jComboBox1ActionPerformed: selects the preset whose frequency and delay both
    * match the spinners. A frequency outside the four preset values selects "-", and a preset
    * frequency with a different delay keeps the current selection. Selecting an entry fires
    * jComboBox1's action handler, which writes back the same two values just matched. The casts
    * unbox, so both spinner values must be Integer.
    */
   private void initComboBox() {
      switch((int) updateFrequencySpinner.getValue()) {
         case 65:
            if((int) tsDelaySpinner.getValue() == 2)
               jComboBox1.setSelectedIndex(1);
            break;
         case 166:
            if((int) tsDelaySpinner.getValue() == 1)
               jComboBox1.setSelectedIndex(2);
            break;
         case 333:
            if((int) tsDelaySpinner.getValue() == 1)
               jComboBox1.setSelectedIndex(3);
            break;
         case 571:
            if((int) tsDelaySpinner.getValue() == 1)
               jComboBox1.setSelectedIndex(4);
            break;
         default:
            jComboBox1.setSelectedIndex(0);
            break;
      }
   }

   /**
    * Keeps the preset display in step with the delay spinner.
    */
   private void tsDelaySpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
      initComboBox();
   }

   /**
    * Acts only in help mode. One click opens the topic for the clicked label and turns help mode
    * off on the main panel, so each further help request needs help mode switched on again.
    */
   private void labelClicked(MouseEvent evt) {
      final JLabel myLabel = (JLabel) evt.getSource();
      if(isHelpEnabled()) {
         // The dialog is modal, so setVisible blocks until it closes. Showing it later on the event
         // thread lets this handler go on at once, turning help mode off and restoring the cursor.
         SwingUtilities.invokeLater(new Runnable() {

            public void run() {
               // The label is captured as a final local because the Runnable runs later. The
               // dialog is registered through setHelpDialog before setVisible, which blocks while
               // the modal dialog is open.
               JDialog dialog = new InfoDialog(mainFrame, true, labelList.get(myLabel));
               dialog.setLocationRelativeTo(mainFrame);
               setHelpDialog(dialog);
               dialog.setVisible(true);
            }
         });
         mainFrame.getMainPanel().setHelpEnabled(false);
         mainFrame.setCursor(Cursor.getDefaultCursor());
      }
   }

   /**
    * Attaches each AdjustmentSpinner's own listener. The constructor calls this after
    * initComponents has built every spinner model with initModel.
    */
   private void initAdjustmentComponents() {
      ((AdjustmentSpinner) updateFrequencySpinner).initListener();
      ((AdjustmentSpinner) highLimitSpinner).initListener();
      ((AdjustmentSpinner) lowLimitSpinner).initListener();
      ((AdjustmentSpinner) subTrimmmSpinner).initListener();
      ((AdjustmentSpinner) tsDelaySpinner).initListener();
   }

   /**
    * While help is on, every clickable caption shows a hand cursor and every input is disabled, so
    * a click can only pick a help topic. The test button is re-enabled only outside simulation,
    * which keeps the constructor's simulation-time disabling in force.
    */
   @Override
   public void setHelpEnabled(boolean helpEnabled) {
      changeHelpEnabled(helpEnabled);
      Cursor myCursor = Cursor.getDefaultCursor();
      if(helpEnabled)
         myCursor = new Cursor(Cursor.HAND_CURSOR);
      ch4Label.setCursor(myCursor);
      ch4Label1.setCursor(myCursor);
      ch4Label2.setCursor(myCursor);
      jLabel20.setCursor(myCursor);
      jLabel19.setCursor(myCursor);
      jLabel22.setCursor(myCursor);
      jLabel44.setCursor(myCursor);

      jComboBox1.setEnabled(!helpEnabled);
      tsDelaySpinner.setEnabled(!helpEnabled);
      updateFrequencySpinner.setEnabled(!helpEnabled);
      lowLimitSpinner.setEnabled(!helpEnabled);
      highLimitSpinner.setEnabled(!helpEnabled);
      subTrimmmSpinner.setEnabled(!helpEnabled);
      pulseLengthSelect.setEnabled(!helpEnabled);
      if(!mainFrame.isSimulationActive())
         servoTestToggleButton.setEnabled(!helpEnabled);
   }

   /**
    * Rebuilds instead of updating. The new TailSetupPanel rereads Heck_Typ, rebuilds every spinner
    * model and resets the test button to unselected, and with a connection it queues
    * SENSORS_DISABLED again. It is wrapped in a new SetupPanel and embedded in the main frame.
    */
   @Override
   public void refresh() {
      mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new TailSetupPanel(mainFrame)));
   }
}
