/*
 * Builds the tail rotor servo setup screen and ties its controls to the device data reached
 * through the main frame's GT5 object and its communication thread. Five AdjustmentSpinner
 * instances are each created with the main frame and a named data key. The servo-type combo box,
 * the center-servo toggle and the speed calculator are handled by this class's event methods,
 * which queue WriteData or SendLiveData actions only when a thread exists. Construction runs
 * initComponents, then initAdjustmentComponents, then initLanguage, because listeners and texts
 * need the widgets to exist. Help mode changes cursors and disables inputs, and refresh replaces
 * the panel with a freshly built copy.
 */
package view.setuppanels;

import control.comactions.Action;
import control.comactions.SendLiveData;
import control.comactions.WriteData;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;

import model.DataTypes;
import model.ServoTypes;

import view.CenterPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.components.AdjustmentSpinner;
import view.components.GradientPanel;
import view.components.GradientPanel3;
import view.speechpack.PanelContent;

/**
 * This Class represents the Panel, where all tailrotor servo settings will be
 * done.
 */
public class ServoSetupPanel extends CenterPanel {

    /** Creates new form ServoSetupPanel */
    public ServoSetupPanel(WindowFrame mainFrame) {
        // initComponents reads this.mainFrame for every AdjustmentSpinner and for the initial
        // servo type, so it is only called after super(mainFrame).
        super(mainFrame);
        initComponents();
        // initAdjustmentComponents casts the spinner fields to AdjustmentSpinner and calls
        // initListener on them, so it must follow initComponents; before that the fields are still
        // null.
        initAdjustmentComponents();
        // Texts are applied last so that they overwrite the English defaults set in
        // initComponents.
        initLanguage();
        // With a communication thread, opening the panel queues SENSORS_DISABLED.
        // servoTestToggleButtonActionPerformed sends the same live-data type when the toggle is
        // released, which fits the toggle's initial unselected state.
        if (mainFrame.getThread() != null) {
            Action action = new SendLiveData(mainFrame,
                    DataTypes.SENSORS_DISABLED);
            mainFrame.getThread().addAction(action);
        } else if (mainFrame.isSimulationActive()) {
            this.servoTestToggleButton.setEnabled(false);
        }
    }

    /**
     * Initializes the Language by using the
     * {@link PanelContent#getTailrotorSetupPanelContent()}
     * method.
     */
    private void initLanguage() {
        // initialize language
        String[] lang = PanelContent.getTailrotorSetupPanelContent();
        // set language if accessed correctly, otherwise keep the default values
        if (lang != null && lang.length == 13) {
            // Entries 1 through 12 go to the widgets in this fixed order, so the language array
            // must keep that layout. A null array or any length other than 13 leaves every English
            // default from initComponents in place. ch4Label1, ch4Label2 and the two V unit labels
            // get no translated text.
            this.ch4Label.setText(lang[1]);
            this.servoTestToggleButton.setText(lang[2]);
            this.jLabel20.setText(lang[3]);
            this.jLabel19.setText(lang[4]);
            this.jLabel22.setText(lang[5]);
            this.jLabel40.setText(lang[6]);
            this.jLabel36.setText(lang[7]);
            this.jLabel30.setText(lang[8]);
            this.jLabel31.setText(lang[9]);
            this.jLabel33.setText(lang[10]);
            this.setSwashSpeedButton1.setText(lang[11]);
            this.jLabel13.setText(lang[12]);
        }
    }

    // GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every widget is created before any is configured or laid out, because each GroupLayout
        // definition below refers to several of them at once. Each AdjustmentSpinner gets the main
        // frame and the data key it works on.
        labelPanel = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jPanel1 = new GradientPanel();
        servoTestToggleButton = new javax.swing.JToggleButton();
        jPanel5 = new GradientPanel3();
        subTrimmmSpinner = new AdjustmentSpinner(this.mainFrame, "Heck_Mitte");
        lowLimitSpinner = new AdjustmentSpinner(this.mainFrame, "Heck_Limit_A");
        ch4Label = new javax.swing.JLabel();
        highLimitSpinner = new AdjustmentSpinner(this.mainFrame, "Heck_Limit_B");
        ch4Label1 = new javax.swing.JLabel();
        ch4Label2 = new javax.swing.JLabel();
        servoParameterPanel = new GradientPanel3();
        userFrequencySpinner = new AdjustmentSpinner(this.mainFrame, "Heck_Frequenz");
        pulseLengthSelect = new javax.swing.JComboBox<String>();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        tailDelaySpinner = new AdjustmentSpinner(this.mainFrame, "Heck_Delay");
        jLabel40 = new javax.swing.JLabel();
        jPanel9 = new javax.swing.JPanel();
        jLabel30 = new javax.swing.JLabel();
        swVoltageTextField1 = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        swAngleTextField1 = new javax.swing.JTextField();
        swSpeedTextField1 = new javax.swing.JTextField();
        setSwashSpeedButton1 = new javax.swing.JButton();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        swashInputTextField1 = new javax.swing.JTextField();

        // Because setOpaque(false) is set on this panel, Swing does not paint its background, so
        // the white color is not drawn here; the nested panels supply the visible surfaces.
        setBackground(new java.awt.Color(255, 255, 255));
        setOpaque(false);
        labelPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(102, 102, 102), 2));
        // Font style 1 is Font.BOLD and 0 is Font.PLAIN. The header title is bold 14 point and
        // centered in its box.
        jLabel13.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel13.setHorizontalAlignment(JLabel.CENTER);
        jLabel13.setText("Tail rotor");

        // The header box lets the title stretch from a preferred width of 166 and a preferred
        // height of 26, with no gap above it.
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
        jPanel1.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 2, 2, 2, new java.awt.Color(102, 102, 102)));
        servoTestToggleButton.setFont(new java.awt.Font("Dialog", 1, 12));
        servoTestToggleButton.setText("Center servo");
        // The tooltip is HTML, so lines break only at the br tags; the newline characters inside
        // the string do not create breaks.
        servoTestToggleButton.setToolTipText("<html>\nTo make trimming easier you can lock the stick<br>\ninput from the transmitter and servos will go to<br>\ncenter position.<br>\nPush this button again to unlock control.</html>");
        // The anonymous listener only forwards the event; the handler reads the toggle's selected
        // state from the event source.
        servoTestToggleButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                servoTestToggleButtonActionPerformed(evt);
            }
        });

        // jPanel5 and servoParameterPanel share the same gray background and etched border, so the
        // two setting blocks look alike.
        jPanel5.setBackground(new java.awt.Color(204, 204, 204));
        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The sub trim and the two limit spinners call initModel with no arguments.
        // userFrequencySpinner is different: pulseLengthSelectActionPerformed rebuilds its model
        // with a ServoTypes value whenever the servo type changes.
        subTrimmmSpinner.setFont(new java.awt.Font("sansserif", 0, 12));
        ((AdjustmentSpinner) this.subTrimmmSpinner).initModel();

        lowLimitSpinner.setFont(new java.awt.Font("sansserif", 0, 12));
        ((AdjustmentSpinner) this.lowLimitSpinner).initModel();

        ch4Label.setFont(new java.awt.Font("Dialog", 1, 12));
        ch4Label.setText("Sub trim");

        highLimitSpinner.setFont(new java.awt.Font("sansserif", 0, 12));
        ((AdjustmentSpinner) this.highLimitSpinner).initModel();

        ch4Label1.setFont(new java.awt.Font("Dialog", 1, 12));
        ch4Label1.setText("Limit B");

        ch4Label2.setFont(new java.awt.Font("Dialog", 1, 12));
        // Limit A captions lowLimitSpinner (key Heck_Limit_A) and Limit B captions
        // highLimitSpinner (key Heck_Limit_B), as the layout below pairs them.
        ch4Label2.setText("Limit A");

        // Horizontally, the Limit A column sits 20 pixels in, and a stretchable gap comes before
        // the sub trim column. A fixed 90-pixel gap separates sub trim from Limit B. Each spinner
        // is fixed at a width of 60.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(ch4Label2)
                .addComponent(lowLimitSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(ch4Label)
                .addComponent(subTrimmmSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addGap(90, 90, 90)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(ch4Label1)
                .addComponent(highLimitSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The sub trim column and the two limit columns are trailing-aligned, so the bottoms of
        // all three spinners line up even though the limit labels have their own row.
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
        // Only this spinner is given a DataTypes value before initModel.
        // pulseLengthSelectActionPerformed later calls initModel again with a ServoTypes value.
        userFrequencySpinner.setFont(new java.awt.Font("sansserif", 0, 12));
        ((AdjustmentSpinner) this.userFrequencySpinner)
                .setType(DataTypes.SERVO_Frequency);
        ((AdjustmentSpinner) this.userFrequencySpinner).initModel();

        pulseLengthSelect.setFont(new java.awt.Font("SansSerif", 0, 11));
        // The item order is a contract. The selected index plus one is the value written under
        // Heck_Typ, and index 1 is the only item treated as ServoTypes.NARROW. Reordering or
        // inserting items changes what is sent to the device.
        pulseLengthSelect.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{
                    "1520 - Standardservo",
                    "760 - Futaba S9256/BLS251/MKS980",
                    "970 - Logictec LTS2100/6100"}));
        // The stored Heck_Typ value is one-based and combo indexes are zero-based, so a stored 3
        // selects index 2. A stored 0 gives index -1, which clears the selection. A value above 3
        // makes setSelectedIndex throw IllegalArgumentException.
        int pulseLengthValue = mainFrame.getGT5().getData().getValue("Heck_Typ");
        pulseLengthSelect.setSelectedIndex(pulseLengthValue - 1);
        pulseLengthSelect.setName("");
        pulseLengthSelect.setPreferredSize(new java.awt.Dimension(65, 26));
        // The listener is added after the initial selection, so loading the stored value at
        // startup does not fire pulseLengthSelectActionPerformed or queue a write.
        pulseLengthSelect.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pulseLengthSelectActionPerformed(evt);
            }
        });

        jLabel19.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel19.setText("Tail servo frequency");
        jLabel20.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel20.setText("Tail servo type (center pulse)");
        jLabel22.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel22.setText("Tail servo speed (ms/45 deg)");
        // The speed calculator also writes to this spinner, after clamping its result to the
        // TS_Delay range.
        tailDelaySpinner.setFont(new java.awt.Font("sansserif", 0, 12));
        ((AdjustmentSpinner) this.tailDelaySpinner).initModel();

        jLabel40.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel40.setText("Speed calculator");
        // jPanel9 holds the speed calculator. It takes the data sheet time for an angle at a rated
        // voltage, plus the actual input voltage, and the set button turns them into a value for
        // tailDelaySpinner.
        jPanel9.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel9.setOpaque(false);
        jLabel30.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel30.setText("s   for");
        swVoltageTextField1.setFont(new java.awt.Font("SansSerif", 0, 10));
        swVoltageTextField1.setHorizontalAlignment(JTextField.RIGHT);
        // Each calculator field right-aligns its text inside a thin gray line, with one pixel of
        // inner padding on the right.
        swVoltageTextField1.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 1)));
        jLabel31.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel31.setText("deg     @");
        jLabel32.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel32.setText("V");
        swAngleTextField1.setFont(new java.awt.Font("SansSerif", 0, 10));
        swAngleTextField1.setHorizontalAlignment(JTextField.RIGHT);
        swAngleTextField1.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 1)));
        swSpeedTextField1.setFont(new java.awt.Font("SansSerif", 0, 10));
        swSpeedTextField1.setHorizontalAlignment(JTextField.RIGHT);
        swSpeedTextField1.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 1)));
        setSwashSpeedButton1.setFont(new java.awt.Font("Dialog", 0, 11));
        setSwashSpeedButton1.setText("set");
        // The calculation runs only when the set button is pressed; typing in the four fields by
        // itself changes nothing.
        setSwashSpeedButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setSwashSpeedButton1ActionPerformed(evt);
            }
        });

        jLabel33.setFont(new java.awt.Font("SansSerif", 0, 10));
        jLabel33.setHorizontalAlignment(JLabel.RIGHT);
        jLabel33.setText("Input Voltage: ");
        jLabel34.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel34.setText("V");
        jLabel36.setFont(new java.awt.Font("SansSerif", 0, 10));
        jLabel36.setText("Data sheet:");
        swashInputTextField1.setFont(new java.awt.Font("SansSerif", 0, 10));
        swashInputTextField1.setHorizontalAlignment(JTextField.RIGHT);
        swashInputTextField1.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 1)));
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        // The calculator reads as a sentence in two rows. The first row is the speed field, the
        // s-for label, the angle field, the deg-@ label, the rated voltage field and V. The second
        // row is the Input Voltage label, its field, V and the set button, aligned under the same
        // columns.
        jPanel9Layout.setHorizontalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jLabel36))
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(swSpeedTextField1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel30, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addComponent(jLabel33, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(swashInputTextField1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addComponent(swAngleTextField1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(GroupLayout.Alignment.LEADING, jPanel9Layout.createSequentialGroup()
                .addComponent(jLabel32)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(setSwashSpeedButton1, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(jLabel31, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(swVoltageTextField1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jLabel34)))))
                .addGap(17, 17, 17))
        );
        jPanel9Layout.setVerticalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel36)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel34)
                .addComponent(swVoltageTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel31)
                .addComponent(swAngleTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel30)
                .addComponent(swSpeedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(setSwashSpeedButton1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel32)
                .addComponent(jLabel33)
                .addComponent(swashInputTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The three caption labels form one column, with the type combo 18 pixels to their right
        // at a fixed width of 195. The frequency and delay spinners and the calculator form a
        // second group indented 75 pixels. Vertically, each caption shares a baseline row with its
        // control.
        GroupLayout servoParameterPanelLayout =
                new GroupLayout(servoParameterPanel);
        servoParameterPanel.setLayout(servoParameterPanelLayout);
        servoParameterPanelLayout.setHorizontalGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                servoParameterPanelLayout.createSequentialGroup().addContainerGap(
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(
                jLabel22).addComponent(jLabel19).addComponent(jLabel20)).addGap(18, 18, 18).addComponent(
                pulseLengthSelect, GroupLayout.PREFERRED_SIZE, 195,
                GroupLayout.PREFERRED_SIZE).addContainerGap()).addGroup(
                servoParameterPanelLayout.createSequentialGroup().addGap(75, 75, 75).addGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.TRAILING).addGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.CENTER).addComponent(
                userFrequencySpinner, GroupLayout.PREFERRED_SIZE, 60,
                GroupLayout.PREFERRED_SIZE).addComponent(
                tailDelaySpinner, GroupLayout.PREFERRED_SIZE, 60,
                GroupLayout.PREFERRED_SIZE)).addGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(jLabel40).addComponent(
                jPanel9, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE))).addContainerGap(
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // This call gives the frequency and delay spinners one shared width. A matching call after
        // the vertical group gives them one shared height, so a size change to either applies to
        // both.
        servoParameterPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{tailDelaySpinner, userFrequencySpinner});
        servoParameterPanelLayout.setVerticalGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                servoParameterPanelLayout.createSequentialGroup().addGap(15, 15, 15).addGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.BASELINE).addComponent(
                jLabel20, GroupLayout.PREFERRED_SIZE, 16,
                GroupLayout.PREFERRED_SIZE).addComponent(
                pulseLengthSelect, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.BASELINE).addComponent(
                jLabel19).addComponent(userFrequencySpinner, GroupLayout.PREFERRED_SIZE, 23,
                GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(
                servoParameterPanelLayout.createParallelGroup(
                GroupLayout.Alignment.BASELINE).addComponent(
                jLabel22).addComponent(tailDelaySpinner, GroupLayout.PREFERRED_SIZE, 23,
                GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addComponent(jLabel40).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(
                jPanel9, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addGap(15, 15, 15)));
        servoParameterPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{tailDelaySpinner, userFrequencySpinner});
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // jPanel1 stacks the limit block, the center-servo toggle and the parameter block. The
        // non-resizable parallel group (false) keeps both blocks at one shared width. The toggle
        // is fixed at 232 pixels, with 79 pixels to its right.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(64, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(servoParameterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(servoTestToggleButton, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                .addGap(79, 79, 79)))
                .addGap(36, 36, 36))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(servoTestToggleButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGap(48, 48, 48)
                .addComponent(servoParameterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(26, Short.MAX_VALUE))
        );
        // The outer layout centers the header and jPanel1 using gaps that can shrink to 0 and grow
        // without limit. The preferred gaps are 147 pixels on each side, 15 above and 52 below.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 147, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 147, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 15, Short.MAX_VALUE)
                .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 52, Short.MAX_VALUE))
        );
    }
    // </editor-fold>
    // GEN-END:initComponents

    /**
     * Evaluates the selected Servo and sends corresponding command to GT5.
     *
     * @param evt Incoming event from user action.
     */
    private void pulseLengthSelectActionPerformed(ActionEvent evt) {
        // Only the selected index is read from the box, and that index drives every branch below.
        JComboBox box = (JComboBox) evt.getSource();

        // write to GT5 using an action
        if (mainFrame.getThread() != null) {
            // The new type is written only when a communication thread exists, as the index plus
            // one; selecting the third item writes 3 under Heck_Typ. Without a thread, the choice
            // only affects the spinner model rebuilt below.
            Action action = new WriteData(mainFrame, "Heck_Typ",
                    (short) (box.getSelectedIndex() + 1));
            mainFrame.getThread().addAction(action);
        }
        // set appropriate type for initializing the frequency spinner
        ServoTypes type = ServoTypes.WIDE;
        // Index 1 is the only narrow choice; indexes 0 and 2 keep ServoTypes.WIDE and go on to the
        // frequency check.
        if (box.getSelectedIndex() == 1) {
            type = ServoTypes.NARROW;
        } // in case of a wide 'Servo Centerpulse Length', raise the frequency
        // value to at least 12
        else if (this.mainFrame.getThread() != null
                && (mainFrame.getGT5().getData().getValue("Heck_Frequenz") < 12)) {
            // For a wide type with a thread and a stored frequency below 12, the value is set to
            // 12 in the local data first and then written to the device; a stored 10 becomes 12 in
            // both places. The local copy is updated before initModel runs below. Without a thread
            // the stored frequency is left unchanged, even for a wide type.
            this.mainFrame.getGT5().getData().setCurrentValue("Heck_Frequenz", (short) 12);
            Action action = new WriteData(mainFrame, "Heck_Frequenz",
                    (short) 12);
            mainFrame.getThread().addAction(action);
        }
        // reinitialize spinner
        ((AdjustmentSpinner) this.userFrequencySpinner).initModel(type);
    }

    /**
     * Sends a command to GT5 for locking of steer inputs from RC device, so
     * the servos go to center position.
     *
     * @param evt Incoming event from user action.
     */
    private void servoTestToggleButtonActionPerformed(ActionEvent evt) {
        Action action;
        // The toggle's state after the click decides the request. Selected queues ZERO_DEGREES,
        // and deselected queues SENSORS_DISABLED, the same type the constructor sends when the
        // panel opens.
        if (((JToggleButton) evt.getSource()).isSelected()) {
            action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
        } else {
            action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);
        }
        // Without a communication thread the built action is dropped, so a click changes only the
        // button's own state.
        if (mainFrame.getThread() != null && action != null) {
            mainFrame.getThread().addAction(action);
        }
    }

    /**
     * Take the input data from the text fields and calculate the Tail Servo
     * speed (ms/45 deg)
     *
     * @param evt Incoming event from user action.
     */
    private void setSwashSpeedButton1ActionPerformed(ActionEvent evt) {
        // Any text that Double.parseDouble rejects, such as an empty field or a comma used as the
        // decimal separator, skips the calculation and shows the dialog. tailDelaySpinner then
        // keeps its previous value.
        try {
            // input data
            double speed = Double.parseDouble(swSpeedTextField1.getText());
            double angle = Double.parseDouble(swAngleTextField1.getText());
            double ratedVoltage = Double.parseDouble(swVoltageTextField1.getText());
            double inputVoltage = Double.parseDouble(swashInputTextField1.getText());
            // calculate speed
            double result = (speed * 45.0 * ratedVoltage) / angle / inputVoltage;
            // The formula scales the data sheet time to 45 degrees and to the actual input
            // voltage, then converts seconds to milliseconds. Example: 0.10 s for 60 deg at 6.0 V
            // with a 5.0 V input gives 0.10 * 45 * 6.0 / 60 / 5.0 = 0.09 s, and 0.09 * 1000 = 90.
            result *= 1000.0;
            // The bounds come from the TS_Delay entry, and the comparison uses the truncated int
            // value, so 90.7 is compared as 90. A zero angle or zero input voltage makes the
            // result infinite; its int cast is Integer.MAX_VALUE or MIN_VALUE, so it is clamped to
            // the max or the min. Negative inputs parse normally and pass through the same clamp.
            if ((int) result < this.mainFrame.getGT5().getData().getMinValue("TS_Delay")) {
                result = this.mainFrame.getGT5().getData().getMinValue("TS_Delay");
            } else if ((int) result > this.mainFrame.getGT5().getData().getMaxValue("TS_Delay")) {
                result = this.mainFrame.getGT5().getData().getMaxValue("TS_Delay");
            }
            // setValue receives the int cast, so any fraction is dropped: 90.7 becomes 90. A value
            // clamped to a bound is already whole.
            tailDelaySpinner.setValue((int) result);
        } catch (NumberFormatException nExp) {
            // Only a parse failure reaches this dialog. It is modal on the main frame, and the
            // fields keep the entered text so the user can correct it and press set again.
            JOptionPane
                    .showMessageDialog(
                    this.mainFrame,
                    "<html>Please enter non-negative Values<br>separated by '.' into the text fields!</html>",
                    "Error!", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    // GEN-BEGIN:variables
    // Variables declaration - do not modify
    /**
     * The Text field to enter the rated voltage of tail servo.
     */
    private javax.swing.JTextField swVoltageTextField1;
    /**
     * The current indicating label for tail rotor sub trim setting.
     */
    private javax.swing.JLabel ch4Label;
    /**
     * The current indicating label for tail rotor 1st limit setting.
     */
    private javax.swing.JLabel ch4Label1;
    /**
     * The current indicating label for tail rotor 2nd limit setting.
     */
    private javax.swing.JLabel ch4Label2;
    /**
     * The button for locking the RC input. This is not available if simulation
     * is active.
     */
    private javax.swing.JToggleButton servoTestToggleButton;
    /**
     * The spinner to adjust the tail rotor 2nd limit setting.
     */
    private javax.swing.JSpinner lowLimitSpinner;
    /**
     * The spinner to adjust the tail rotor 1st limit setting.
     */
    private javax.swing.JSpinner highLimitSpinner;
    /**
     * The spinner to adjust the tail rotor sub trim setting.
     */
    private javax.swing.JSpinner subTrimmmSpinner;
    /**
     * The spinner to adjust the tail rotor delay.
     */
    private javax.swing.JSpinner tailDelaySpinner;
    /**
     * The combo box to select the type of servo.
     */
    private javax.swing.JComboBox pulseLengthSelect;
    /**
     * The Container of select labels and spinners for tail rotor settings.
     */
    private javax.swing.JPanel jPanel5;
    /**
     * The spinner to adjust the tail rotor frequency.
     */
    private javax.swing.JSpinner userFrequencySpinner;
    /**
     * Header title in labelPanel; takes entry 12 of the language array.
     */
    private javax.swing.JLabel jLabel13;
    /**
     * Caption for userFrequencySpinner; takes entry 4.
     */
    private javax.swing.JLabel jLabel19;
    /**
     * Caption for pulseLengthSelect; takes entry 3.
     */
    private javax.swing.JLabel jLabel20;
    /**
     * Caption for tailDelaySpinner; takes entry 5.
     */
    private javax.swing.JLabel jLabel22;
    /**
     * Calculator label after the speed field; takes entry 8.
     */
    private javax.swing.JLabel jLabel30;
    /**
     * Calculator label after the angle field; takes entry 9.
     */
    private javax.swing.JLabel jLabel31;
    /**
     * Unit label after the input voltage field; it keeps its fixed text.
     */
    private javax.swing.JLabel jLabel32;
    /**
     * Label in front of the input voltage field; takes entry 10.
     */
    private javax.swing.JLabel jLabel33;
    /**
     * Unit label after the rated voltage field; it keeps its fixed text.
     */
    private javax.swing.JLabel jLabel34;
    /**
     * Heading above the first calculator row; takes entry 7.
     */
    private javax.swing.JLabel jLabel36;
    /**
     * Caption above jPanel9; takes entry 6.
     */
    private javax.swing.JLabel jLabel40;
    /**
     * Bordered gradient container holding the limit block, the center-servo toggle and the
     * parameter block.
     */
    private javax.swing.JPanel jPanel1;
    /**
     * Calculator box with the four text fields and the set button.
     */
    private javax.swing.JPanel jPanel9;
    /**
     * Header box with a gray line border around the title.
     */
    private javax.swing.JPanel labelPanel;
    /**
     * Gradient block holding the servo type, frequency, delay and calculator controls.
     */
    private javax.swing.JPanel servoParameterPanel;
    /**
     * Data sheet angle in degrees; it is a divisor in the speed formula.
     */
    private javax.swing.JTextField swAngleTextField1;
    /**
     * Data sheet time in seconds for that angle.
     */
    private javax.swing.JTextField swSpeedTextField1;
    /**
     * Runs setSwashSpeedButton1ActionPerformed; takes entry 11.
     */
    private javax.swing.JButton setSwashSpeedButton1;
    /**
     * Actual input voltage; it is a divisor in the speed formula.
     */
    private javax.swing.JTextField swashInputTextField1;
    // End of variables declaration // GEN-END:variables

    /**
     * Initializes the listener to spinners for {@link AdjustmentSpinner} usage.
     */
    private void initAdjustmentComponents() {
        ((AdjustmentSpinner) this.userFrequencySpinner).initListener();
        ((AdjustmentSpinner) this.highLimitSpinner).initListener();
        ((AdjustmentSpinner) this.lowLimitSpinner).initListener();
        ((AdjustmentSpinner) this.subTrimmmSpinner).initListener();
        ((AdjustmentSpinner) this.tailDelaySpinner).initListener();

    }

    /*
     * (non-Javadoc)
     *
     * @see view.CenterPanel#setHelpEnabled(boolean)
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled) {
        // changeHelpEnabled runs first. The rest of this override only changes cursors and enabled
        // states of this panel's widgets.
        changeHelpEnabled(helpEnabled);
        Cursor myCursor = Cursor.getDefaultCursor();
        // In help mode the six caption labels get a hand cursor, and leaving help mode restores
        // the default cursor.
        if (helpEnabled) {
            myCursor = new Cursor(Cursor.HAND_CURSOR);
        }
        ch4Label.setCursor(myCursor);
        ch4Label1.setCursor(myCursor);
        ch4Label2.setCursor(myCursor);
        jLabel20.setCursor(myCursor);
        jLabel19.setCursor(myCursor);
        jLabel22.setCursor(myCursor);

        // Each input field, spinner and the type combo is disabled while help mode is on and
        // re-enabled when it ends.
        swSpeedTextField1.setEnabled(!helpEnabled);
        swAngleTextField1.setEnabled(!helpEnabled);
        swVoltageTextField1.setEnabled(!helpEnabled);
        swashInputTextField1.setEnabled(!helpEnabled);
        tailDelaySpinner.setEnabled(!helpEnabled);
        userFrequencySpinner.setEnabled(!helpEnabled);
        lowLimitSpinner.setEnabled(!helpEnabled);
        highLimitSpinner.setEnabled(!helpEnabled);
        subTrimmmSpinner.setEnabled(!helpEnabled);
        pulseLengthSelect.setEnabled(!helpEnabled);
        // Under simulation the toggle is not touched here, so it keeps whatever enabled state the
        // constructor gave it.
        if (!this.mainFrame.isSimulationActive()) {
            servoTestToggleButton.setEnabled(!helpEnabled);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see view.CenterPanel#refresh()
     */
    @Override
    public void refresh() {
        // Refreshing builds a whole new ServoSetupPanel inside a new SetupPanel instead of
        // updating this one, so the constructor runs again. The stored servo type is read afresh,
        // the spinner models are built again, and with a thread SENSORS_DISABLED is queued again.
        mainFrame.initEmbededPanel(new SetupPanel(this.mainFrame, new ServoSetupPanel(this.mainFrame)));
    }
}
