/*
 * Builds and runs the swash plate setup screen: spinners bound by key to stored settings, a servo
 * speed calculator, a swash type selector with a live drawing, and two buttons that switch the
 * device into live test modes. The constructor runs initComponents, which creates and lays out
 * every component and calls initModel on each AdjustmentSpinner. It then runs
 * initAdjustmentComponents, which calls initListener on each spinner, and initLanguage, which
 * swaps in translated texts. Settings and modes reach the device as Action objects queued on
 * mainFrame.getThread(), which this class checks for null before each use. Two flags are shared by
 * the handlers: lockEnabled keeps the single-servo throw and limit spinners disabled until the
 * lock label is clicked, and helpEnabled blocks lock and reverse clicks and disables the inputs.
 * The combo box, the phasing spinner and the renderer all work with the zero-based swash type, one
 * less than the stored SW_Typ.
 */
package view.setuppanels;

import control.comactions.Action;
import control.comactions.SendLiveData;
import control.comactions.WriteData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import model.DataTypes;

import view.CenterPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.components.AdjustmentSpinner;
import view.components.GradientPanel;
import view.components.GradientPanel3;
import view.components.ReverseButton;
import view.components.SwashPlateRenderer;
import view.speechpack.PanelContent;

/**
 * Extends CenterPanel, which supplies the mainFrame field used throughout and the
 * changeHelpEnabled method; the panel holds no copy of the settings itself but reads them from
 * mainFrame.getGT5().getData() while building, and refresh replaces the whole panel rather than
 * updating it.
 */
public class ServoSetupPanel1 extends CenterPanel {
    /**
     * True while the single-servo throw and limit spinners are locked, which matches the disabled
     * state they get in initComponents. jLabel43MouseClicked passes the current value to
     * enableThrowPanel and then flips it, and setHelpEnabled reads it to decide whether those
     * spinners may follow help mode or must stay disabled.
     */
    private boolean lockEnabled = true;

    /**
     * Written only by setHelpEnabled. While true, clicks on the lock label and on the three
     * reverse buttons are ignored, so lockEnabled cannot change during help mode and
     * setHelpEnabled takes the same lock branch when help mode is entered and when it is left.
     */
    private boolean helpEnabled = false;
    /**
     * Throw spinners for the single servos: this one is bound to S3_Weg, the next to S1_Weg and
     * eleThrowSpinner to S2_Weg. All three start disabled inside jPanel1 and are also handed to
     * the combined throw spinner userFrequencySpinner5 through addSpinners.
     */
    private JSpinner ailLThrowSpinner;
    private JSpinner ailRThrowSpinner;

    /**
     * Limit spinners for servos 1 to 3: each ChLowSpinner is bound to Sn_Limit_A and each
     * ChHighSpinner to Sn_Limit_B of the same servo n. Like the throw spinners they sit in
     * jPanel1, start disabled and are enabled only by opening the lock.
     */
    private JSpinner ch1HighSpinner1;
    private JLabel ch1Label2;
    private JLabel ch1Label3;
    private JSpinner ch1LowSpinner4;
    private JSpinner ch2HighSpinner1;
    private JLabel ch2Label2;
    private JLabel ch2Label3;
    private JSpinner ch2LowSpinner1;
    private JSpinner ch3HighSpinner1;
    private JLabel ch3Label2;
    private JLabel ch3Label3;
    private JSpinner ch3LowSpinner1;
    private JSpinner eleThrowSpinner;
    private JLabel jLabel13;
    private JLabel jLabel17;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLayeredPane jLayeredPane1;
    private JLayeredPane jLayeredPane2;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel9;
    private JSeparator jSeparator12;
    private JSeparator jSeparator3;
    /**
     * Center spinners drawn over the swash plate picture: jSpinner4 edits S1_Mitte on the right,
     * jSpinner5 edits S3_Mitte on the left and jSpinner6 edits S2_Mitte at the bottom, each next
     * to the reverse button of the same servo.
     */
    private JSpinner jSpinner4;
    private JSpinner jSpinner5;
    private JSpinner jSpinner6;
    private JPanel labelPanel;
    /**
     * Edits TS_Rotation. It is built with the zero-based swash type and the renderer, and
     * swashTypeSelectActionPerformed calls its setSwashType on every type change, so it stays in
     * step with the drawing.
     */
    private JSpinner phasingSpinner;
    private JSpinner pitchASpinner;
    private JSpinner pitchBSpinner;
    /**
     * Center test button; while selected the device is in ZERO_DEGREES live mode, and deselecting
     * it queues SENSORS_DISABLED.
     */
    private JToggleButton servoTestToggleButton;
    private JPanel servoThrowPanel1;
    private JButton setSwashSpeedButton1;
    private JLabel subTrimmLabel2;
    private JTextField swAngleTextField1;
    private JTextField swSpeedTextField1;
    private JTextField swVoltageTextField1;
    private JTextField swashInputTextField1;
    /**
     * Holds the swash type choices; its selected index is always SW_Typ minus one, so the entry
     * order must not change without changing the stored mapping.
     */
    private JComboBox swashTypeSelect;
    /**
     * Declared as JPanel but always assigned a SwashPlateRenderer in initComponents, which
     * swashTypeSelectActionPerformed relies on when it casts this field.
     */
    private JPanel swashplateGraphics;
    private JToggleButton throwTestToggleButton;
    private JSpinner tsDelaySpinner1;
    /**
     * userFrequencySpinner4 is bound to TS_Frequenz, userFrequencySpinner5 to S1_Weg as the
     * combined throw spinner over all three servos, and userFrequencySpinner6 to cyclic_max.
     */
    private JSpinner userFrequencySpinner4;
    private JSpinner userFrequencySpinner5;
    private JSpinner userFrequencySpinner6;

    public ServoSetupPanel1(final WindowFrame mainFrame) {
        super(mainFrame);
        // initComponents must run first, since both the listener pass and the language pass
        // dereference fields it assigns and would throw NullPointerException on unset ones.
        initComponents();
        // Listeners are attached only after every spinner has its model from initComponents, in a
        // separate pass over all nineteen spinners.
        initAdjustmentComponents();
        initLanguage();
        // With a connection thread, SENSORS_DISABLED is queued as the panel opens; it is the same
        // mode both test buttons send when deselected, which matches their unselected start state.
        if(mainFrame.getThread() != null) {
            Action action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);
            mainFrame.getThread().addAction(action);
        }else if(mainFrame.isSimulationActive()) {
            servoTestToggleButton.setEnabled(false);
            throwTestToggleButton.setEnabled(false);
        }
    }

    private void initLanguage(){
        String[] lang = PanelContent.getSwashSetupPanelContent();
        // Texts are applied only if the array has exactly 18 entries; a null array or one of any
        // other length leaves the English defaults set in initComponents. Entry 0 is not read
        // here, entries 1 to 17 go to the labels and buttons in the order below.
        if(lang != null && lang.length == 18) {
            servoTestToggleButton.setText(lang[1]);
            jLabel37.setText(lang[2]);
            throwTestToggleButton.setText(lang[3]);
            jLabel38.setText(lang[4]);
            jLabel39.setText(lang[5]);
            jLabel42.setText(lang[6]);
            jLabel29.setText(lang[7]);
            jLabel35.setText(lang[8]);
            jLabel40.setText(lang[9]);
            jLabel36.setText(lang[10]);
            jLabel30.setText(lang[11]);
            jLabel31.setText(lang[12]);
            jLabel33.setText(lang[13]);
            setSwashSpeedButton1.setText(lang[14]);
            subTrimmLabel2.setText(lang[15]);
            jLabel41.setText(lang[16]);
            jLabel13.setText(lang[17]);
        }
    }

    /**
     * Creates every component first and configures them afterwards, so the layouts built later can
     * refer to any field. Each AdjustmentSpinner gets its setting key at construction and
     * initModel here, while initListener comes later in initAdjustmentComponents. The nested
     * GroupLayouts build the tree: labelPanel on top of jPanel6, which holds jPanel11 with the
     * swash plate on the left and jPanel7 above servoThrowPanel1 on the right.
     */
    private void initComponents() {

        jPanel6 = new GradientPanel();
        jPanel7 = new GradientPanel3();
        // The only spinner constructed with a DataTypes argument; the others get mainFrame and a
        // key, and phasingSpinner also gets the swash type and the renderer.
        userFrequencySpinner4 = new AdjustmentSpinner(mainFrame, "TS_Frequenz", DataTypes.SERVO_Frequency);
        jLabel29 = new JLabel();
        tsDelaySpinner1 = new AdjustmentSpinner(mainFrame, "TS_Delay");
        jPanel9 = new JPanel();
        jLabel30 = new JLabel();
        swVoltageTextField1 = new JTextField();
        jLabel31 = new JLabel();
        jLabel32 = new JLabel();
        swAngleTextField1 = new JTextField();
        swSpeedTextField1 = new JTextField();
        setSwashSpeedButton1 = new JButton();
        jLabel33 = new JLabel();
        jLabel34 = new JLabel();
        jLabel36 = new JLabel();
        swashInputTextField1 = new JTextField();
        jLabel35 = new JLabel();
        jLabel40 = new JLabel();
        servoThrowPanel1 = new GradientPanel3();
        jLayeredPane2 = new JLayeredPane();
        jLabel43 = new JLabel();
        jPanel1 = new JPanel();
        eleThrowSpinner = new AdjustmentSpinner(mainFrame, "S2_Weg");
        jLabel41 = new JLabel();
        subTrimmLabel2 = new JLabel();
        ch3Label2 = new JLabel();
        ch2HighSpinner1 = new AdjustmentSpinner(mainFrame, "S2_Limit_B");
        ch1HighSpinner1 = new AdjustmentSpinner(mainFrame, "S1_Limit_B");
        ch2LowSpinner1 = new AdjustmentSpinner(mainFrame, "S2_Limit_A");
        ch2Label3 = new JLabel();
        ch2Label2 = new JLabel();
        ch3HighSpinner1 = new AdjustmentSpinner(mainFrame, "S3_Limit_B");
        ch1Label2 = new JLabel();
        jSeparator12 = new JSeparator();
        ch3Label3 = new JLabel();
        ch1Label3 = new JLabel();
        ailRThrowSpinner = new AdjustmentSpinner(mainFrame, "S1_Weg");
        ch3LowSpinner1 = new AdjustmentSpinner(mainFrame, "S3_Limit_A");
        ch1LowSpinner4 = new AdjustmentSpinner(mainFrame, "S1_Limit_A");
        ailLThrowSpinner = new AdjustmentSpinner(mainFrame, "S3_Weg");
        jPanel11 = new GradientPanel3();
        jLayeredPane1 = new JLayeredPane();
        // SW_Typ is stored one-based while the renderer, the phasing spinner and the combo box use
        // a zero-based index, so 1 is subtracted: a stored 3 is passed as 2. The renderer also
        // gets the current TS_Rotation value.
        swashplateGraphics = new SwashPlateRenderer(mainFrame.getGT5().getData().getValue("SW_Typ")-1, mainFrame.getGT5().getData().getValue("TS_Rotation"));
        jSpinner5 = new AdjustmentSpinner(mainFrame, "S3_Mitte");
        jSpinner6 = new AdjustmentSpinner(mainFrame, "S2_Mitte");
        // Each ReverseButton gets true when its stored direction is 0 and false for any other
        // value; jLabel27 handles S2_Dir, jLabel28 S1_Dir and jLabel17 S3_Dir.
        jLabel27 = new ReverseButton("S2_Dir", mainFrame.getGT5().getData().getValue("S2_Dir") == 0, mainFrame);
        jLabel28 = new ReverseButton("S1_Dir", mainFrame.getGT5().getData().getValue("S1_Dir") == 0, mainFrame);
        jLabel17 = new ReverseButton("S3_Dir", mainFrame.getGT5().getData().getValue("S3_Dir") == 0, mainFrame);
        swashTypeSelect = new JComboBox();
        jSpinner4 = new AdjustmentSpinner(mainFrame, "S1_Mitte");
        jPanel10 = new JPanel();
        // Receives the renderer created above, so swashplateGraphics must be constructed before
        // this line; it starts with the same zero-based swash type as the renderer.
        phasingSpinner = new AdjustmentSpinner(mainFrame, "TS_Rotation", mainFrame.getGT5().getData().getValue("SW_Typ")-1, swashplateGraphics);
        userFrequencySpinner5 = new AdjustmentSpinner(mainFrame, "S1_Weg");
        userFrequencySpinner6 = new AdjustmentSpinner(mainFrame, "cyclic_max");
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        jLabel39 = new JLabel();
        throwTestToggleButton = new JToggleButton();
        jSeparator3 = new JSeparator();
        jLabel42 = new JLabel();
        pitchASpinner = new AdjustmentSpinner(mainFrame, "Pit_Misch_A");
        pitchBSpinner = new AdjustmentSpinner(mainFrame, "Pit_Misch_B");
        servoTestToggleButton = new JToggleButton();
        labelPanel = new JPanel();
        jLabel13 = new JLabel();

        // A white background is set but the panel is not opaque, so Swing does not fill the
        // background and the parent shows through around the bordered sub-panels.
        setBackground(new Color(255, 255, 255));
        setOpaque(false);

        jPanel6.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));
        jPanel7.setBorder(BorderFactory.createEtchedBorder());
        // Font style 0 is Font.PLAIN and 1 is Font.BOLD in every Font created in this method.
        userFrequencySpinner4.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)userFrequencySpinner4).initModel();

        jLabel29.setFont(new Font("Dialog", 1, 12));
        jLabel29.setText("Servo frequency");

        tsDelaySpinner1.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)tsDelaySpinner1).initModel();

        // jPanel9 is the bordered box of the speed calculator; it is transparent so the gradient
        // of jPanel7 shows behind its fields.
        jPanel9.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel9.setOpaque(false);

        jLabel30.setFont(new Font("SansSerif", 0, 11));
        jLabel30.setText("s for");

        swVoltageTextField1.setFont(new Font("SansSerif", 0, 10));
        swVoltageTextField1.setHorizontalAlignment(SwingConstants.RIGHT);
        // Right-aligned text with a one-pixel empty inset on the right keeps the digits off the
        // grey line; the other three calculator fields use the same compound border.
        swVoltageTextField1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)), BorderFactory.createEmptyBorder(0, 0, 0, 1)));

        jLabel31.setFont(new Font("SansSerif", 0, 11));
        jLabel31.setText("deg @");

        jLabel32.setFont(new Font("SansSerif", 0, 11));
        jLabel32.setText("V");

        swAngleTextField1.setFont(new Font("SansSerif", 0, 10));
        swAngleTextField1.setHorizontalAlignment(SwingConstants.RIGHT);
        swAngleTextField1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)), BorderFactory.createEmptyBorder(0, 0, 0, 1)));

        swSpeedTextField1.setFont(new Font("SansSerif", 0, 10));
        swSpeedTextField1.setHorizontalAlignment(SwingConstants.RIGHT);
        swSpeedTextField1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)), BorderFactory.createEmptyBorder(0, 0, 0, 1)));

        setSwashSpeedButton1.setFont(new Font("Dialog", 0, 11));
        setSwashSpeedButton1.setText("set");
        // The button only forwards to setSwashSpeedButton1ActionPerformed, which reads all four
        // calculator fields each time it is pressed.
        setSwashSpeedButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setSwashSpeedButton1ActionPerformed(evt);
            }
        });

        jLabel33.setFont(new Font("SansSerif", 0, 10));
        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Input Voltage: ");

        jLabel34.setFont(new Font("SansSerif", 0, 11));
        jLabel34.setText("V");

        jLabel36.setFont(new Font("SansSerif", 0, 10));
        jLabel36.setText("Data sheet:");

        swashInputTextField1.setFont(new Font("SansSerif", 0, 10));
        swashInputTextField1.setHorizontalAlignment(SwingConstants.RIGHT);
        swashInputTextField1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)), BorderFactory.createEmptyBorder(0, 0, 0, 1)));

        // The speed calculator reads as one sentence over two rows: speed, "s for", angle, "deg
        // @", rated voltage, "V" on the first row, and "Input Voltage:", input voltage, "V" and
        // the set button on the second.
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        // The leading flexible container gap pushes the whole calculator to the right edge of
        // jPanel9 when the box is wider than its content.
        jPanel9Layout.setHorizontalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel36)
                                        .addGroup(jPanel9Layout.createSequentialGroup()
                                                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                                                                .addComponent(swSpeedTextField1, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(2, 2, 2)
                                                                .addComponent(jLabel30))
                                                        .addComponent(jLabel33, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(swashInputTextField1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(swAngleTextField1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                                                .addGap(2, 2, 2)
                                                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addGroup(jPanel9Layout.createSequentialGroup()
                                                                .addComponent(jLabel32)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(setSwashSpeedButton1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(jPanel9Layout.createSequentialGroup()
                                                                .addComponent(jLabel31)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(swVoltageTextField1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(2, 2, 2)
                                                                .addComponent(jLabel34)))))
                                .addContainerGap())
        );
        // Vertically the data sheet label sits above the two rows; the CENTER alignment keeps the
        // fields and their unit labels on one line in each row.
        jPanel9Layout.setVerticalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel9Layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel36)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(swVoltageTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel31)
                                        .addComponent(jLabel34)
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
        // linkSize gives every component of each group the height of the tallest one, so the
        // labels of a row line up with its text fields.
        jPanel9Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel30, jLabel31, jLabel34, swAngleTextField1, swSpeedTextField1, swVoltageTextField1});
        jPanel9Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel32, jLabel33, swashInputTextField1});

        jLabel35.setFont(new Font("Dialog", 1, 12));
        jLabel35.setText("Servo speed (ms/45deg)");

        jLabel40.setFont(new Font("SansSerif", 0, 11));
        jLabel40.setText("Speed calculator");

        // jPanel7 stacks the servo frequency row, the servo speed row, the calculator title and
        // the calculator box, all indented 20 pixels from the left.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel7Layout.createSequentialGroup()
                                .addGap(20, 20, 20)
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel7Layout.createSequentialGroup()
                                                .addGap(7, 7, 7)
                                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(jPanel7Layout.createSequentialGroup()
                                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(jLabel35, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
                                                        .addComponent(jLabel29, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(userFrequencySpinner4, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(tsDelaySpinner1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(20, Short.MAX_VALUE))
        );
        // Both spinners get the width of the wider one, so the frequency and delay fields line up
        // in one column.
        jPanel7Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tsDelaySpinner1, userFrequencySpinner4});

        // BASELINE alignment lines up each title with the text inside its spinner rather than with
        // the spinner's outer edge.
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel7Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel29)
                                        .addComponent(userFrequencySpinner4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel35)
                                        .addComponent(tsDelaySpinner1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel40)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The same linking in the vertical direction keeps both spinners at one height, 23 pixels
        // as requested above.
        jPanel7Layout.linkSize(SwingConstants.VERTICAL, new Component[] {tsDelaySpinner1, userFrequencySpinner4});

        // servoThrowPanel1 only wraps jLayeredPane2, which holds the throw and limit panel and the
        // lock label above it.
        servoThrowPanel1.setBackground(new Color(204, 204, 204));
        servoThrowPanel1.setBorder(BorderFactory.createEtchedBorder());
        jLabel43.setBackground(new Color(255, 255, 255));
        jLabel43.setFont(new Font("Dialog", 0, 12));
        // getResource returns null when no resource exists at that path, and the ImageIcon URL
        // constructor then fails, so both lock images must be on the class path under /Resources
        // for the panel to build.
        jLabel43.setIcon(new ImageIcon(getClass().getResource("/Resources/lock.gif")));
        jLabel43.setToolTipText(null);
        jLabel43.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jLabel43.setOpaque(true);
        jLabel43.setPreferredSize(new Dimension(15, 15));
        // Clicks go to jLabel43MouseClicked, which switches between this closed lock and the open
        // lock image.
        jLabel43.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel43MouseClicked(evt);
            }
        });
        // JLayeredPane has no layout manager, so setBounds alone places the lock; at x 250 with
        // width 15 it ends at 265, the right edge of jPanel1, and PALETTE_LAYER draws it above
        // jPanel1 on DEFAULT_LAYER.
        jLabel43.setBounds(250, 5, 15, 15);
        jLayeredPane2.add(jLabel43, JLayeredPane.PALETTE_LAYER);

        // Every throw and limit spinner and their labels start disabled here; enableThrowPanel
        // enables the children of jPanel1 once the lock is opened.
        jPanel1.setName("");
        jPanel1.setOpaque(false);
        eleThrowSpinner.setFont(new Font("SansSerif", 0, 12));
        eleThrowSpinner.setEnabled(false);
        ((AdjustmentSpinner)eleThrowSpinner).initModel();

        jLabel41.setFont(new Font("Dialog", 1, 12));
        jLabel41.setText("Servo limit");
        jLabel41.setEnabled(false);

        subTrimmLabel2.setFont(new Font("Dialog", 1, 12));
        subTrimmLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        subTrimmLabel2.setText("  Servo throw");
        subTrimmLabel2.setEnabled(false);

        // Upper row labels name the servo above each throw spinner and lower row labels name the
        // servo of each limit row: ail-l goes with S3, ele with S2 and ail-r with S1.
        ch3Label2.setFont(new Font("sansserif", 0, 12));
        ch3Label2.setText("ail-l");
        ch3Label2.setEnabled(false);

        ch2HighSpinner1.setFont(new Font("SansSerif", 0, 12));
        ch2HighSpinner1.setEnabled(false);
        ((AdjustmentSpinner)ch2HighSpinner1).initModel();

        ch1HighSpinner1.setFont(new Font("SansSerif", 0, 12));
        ch1HighSpinner1.setEnabled(false);
        ((AdjustmentSpinner)ch1HighSpinner1).initModel();

        ch2LowSpinner1.setFont(new Font("SansSerif", 0, 12));
        ch2LowSpinner1.setEnabled(false);
        ((AdjustmentSpinner)ch2LowSpinner1).initModel();

        ch2Label3.setFont(new Font("sansserif", 0, 12));
        ch2Label3.setText("ele");
        ch2Label3.setEnabled(false);

        ch2Label2.setFont(new Font("sansserif", 0, 12));
        ch2Label2.setText("ele");
        ch2Label2.setEnabled(false);

        ch3HighSpinner1.setFont(new Font("SansSerif", 0, 12));
        ch3HighSpinner1.setEnabled(false);
        ((AdjustmentSpinner)ch3HighSpinner1).initModel();

        ch1Label2.setFont(new Font("sansserif", 0, 12));
        ch1Label2.setText("ail-r");
        ch1Label2.setEnabled(false);

        jSeparator12.setForeground(new Color(0, 0, 0));
        jSeparator12.setEnabled(false);

        ch3Label3.setFont(new Font("sansserif", 0, 12));
        ch3Label3.setText("ail-l");
        ch3Label3.setEnabled(false);

        ch1Label3.setFont(new Font("sansserif", 0, 12));
        ch1Label3.setText("ail-r");
        ch1Label3.setEnabled(false);

        ailRThrowSpinner.setFont(new Font("SansSerif", 0, 12));
        ailRThrowSpinner.setEnabled(false);
        ((AdjustmentSpinner)ailRThrowSpinner).initModel();

        ch3LowSpinner1.setFont(new Font("SansSerif", 0, 12));
        ch3LowSpinner1.setEnabled(false);
        ((AdjustmentSpinner)ch3LowSpinner1).initModel();

        ch1LowSpinner4.setFont(new Font("SansSerif", 0, 12));
        ch1LowSpinner4.setEnabled(false);
        ((AdjustmentSpinner)ch1LowSpinner4).initModel();

        ailLThrowSpinner.setFont(new Font("SansSerif", 0, 12));
        ailLThrowSpinner.setEnabled(false);
        ((AdjustmentSpinner)ailLThrowSpinner).initModel();

        // jPanel1 shows the throw title, a row of servo names and one throw spinner per servo,
        // then a separator, the limit title and three rows of low limit, servo name and high
        // limit.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Left to right the throw spinners are S3, S2 and S1, while the limit rows run top to
        // bottom for servo 1, 2 and 3; the columns are shared, so the left column holds the S3
        // throw above all low limits.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                .addComponent(subTrimmLabel2, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(60, 60, 60))
                                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                                .addComponent(jLabel41, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(70, 70, 70))))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addComponent(jSeparator12)))
                                .addGap(10, 10, 10))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(22, 22, 22)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(ailLThrowSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(ch3Label3)
                                                        .addComponent(ch1LowSpinner4, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(ch2LowSpinner1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(ch3LowSpinner1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addGap(26, 26, 26)
                                                                .addComponent(eleThrowSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addGap(44, 44, 44)
                                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                        .addComponent(ch3Label2)
                                                                        .addComponent(ch2Label2)
                                                                        .addComponent(ch1Label2))))
                                                .addGap(26, 26, 26)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(ailRThrowSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(ch1Label3)
                                                        .addComponent(ch1HighSpinner1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(ch2HighSpinner1, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(ch3HighSpinner1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(131, 131, 131)
                                                .addComponent(ch2Label3)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The vertical order is the throw title, the name row, the throw row, the separator, the
        // limit title and the three limit rows, each row of spinners 22 pixels high.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addComponent(subTrimmLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ch1Label3)
                                        .addComponent(ch2Label3)
                                        .addComponent(ch3Label3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(ailRThrowSpinner, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(eleThrowSpinner, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ailLThrowSpinner, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                                .addGap(22, 22, 22)
                                .addComponent(jSeparator12, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                                .addGap(13, 13, 13)
                                .addComponent(jLabel41)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(ch1LowSpinner4, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ch1Label2)
                                        .addComponent(ch1HighSpinner1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(ch2LowSpinner1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ch2Label2)
                                        .addComponent(ch2HighSpinner1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(ch3LowSpinner1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ch3Label2)
                                        .addComponent(ch3HighSpinner1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                                .addGap(5, 5, 5))
        );
        // Absolute bounds are needed because jLayeredPane2 has no layout manager; a width of 265
        // fits inside the 268 pixels servoThrowPanel1Layout gives the layered pane.
        jPanel1.setBounds(0, 1, 265, 250);
        jLayeredPane2.add(jPanel1, JLayeredPane.DEFAULT_LAYER);

        GroupLayout servoThrowPanel1Layout = new GroupLayout(servoThrowPanel1);
        servoThrowPanel1.setLayout(servoThrowPanel1Layout);
        // The layered pane keeps its preferred width of 268 and the remaining width of
        // servoThrowPanel1 becomes an empty container gap on the right.
        servoThrowPanel1Layout.setHorizontalGroup(
                servoThrowPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(servoThrowPanel1Layout.createSequentialGroup()
                                .addComponent(jLayeredPane2, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the layered pane prefers 263 pixels and may grow with servoThrowPanel1.
        servoThrowPanel1Layout.setVerticalGroup(
                servoThrowPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLayeredPane2, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
        );

        jPanel11.setBorder(BorderFactory.createEtchedBorder());
        // An alpha of 80 out of 255 gives a translucent white; since the renderer is not opaque,
        // whether that color is painted depends on SwashPlateRenderer itself.
        swashplateGraphics.setBackground(new Color(255, 255, 255, 80));
        swashplateGraphics.setToolTipText(null);
        swashplateGraphics.setOpaque(false);
        swashplateGraphics.setPreferredSize(new Dimension(144, 144));
        // The renderer has no child components; the two 144-pixel gaps only give it a preferred
        // size of 144 by 144, and its real place comes from setBounds.
        GroupLayout swashplateGraphicsLayout = new GroupLayout(swashplateGraphics);
        swashplateGraphics.setLayout(swashplateGraphicsLayout);
        swashplateGraphicsLayout.setHorizontalGroup(
                swashplateGraphicsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 144, Short.MAX_VALUE)
        );
        swashplateGraphicsLayout.setVerticalGroup(
                swashplateGraphicsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 144, Short.MAX_VALUE)
        );
        // On DEFAULT_LAYER at x 110, y 50, so the center spinners and reverse buttons on
        // PALETTE_LAYER are drawn on top of the plate where they overlap it.
        swashplateGraphics.setBounds(110, 50, 144, 144);
        jLayeredPane1.add(swashplateGraphics, JLayeredPane.DEFAULT_LAYER);

        jSpinner5.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)jSpinner5).initModel();
        // The S3 center spinner sits left of the plate from x 60 to 120, with its reverse button
        // jLabel17 just left of it at x 35; the S1 spinner and jLabel28 mirror this on the right.
        jSpinner5.setBounds(60, 100, 60, 23);
        jLayeredPane1.add(jSpinner5, JLayeredPane.PALETTE_LAYER);

        jSpinner6.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)jSpinner6).initModel();
        jSpinner6.setBounds(140, 185, 60, 23);
        jLayeredPane1.add(jSpinner6, JLayeredPane.PALETTE_LAYER);

        jLabel27.setPreferredSize(new Dimension(15, 30));
        // All three reverse buttons share jLabel17MouseClicked, which acts on the event source, so
        // the handler name does not tie it to jLabel17 alone.
        jLabel27.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel17MouseClicked(evt);
            }
        });
        jLabel27.setBounds(210, 180, 15, 30);
        jLayeredPane1.add(jLabel27, JLayeredPane.PALETTE_LAYER);

        jLabel28.setPreferredSize(new Dimension(15, 30));
        jLabel28.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel17MouseClicked(evt);
            }
        });
        jLabel28.setBounds(315, 96, 15, 30);
        jLayeredPane1.add(jLabel28, JLayeredPane.PALETTE_LAYER);

        jLabel17.setPreferredSize(new Dimension(15, 30));
        jLabel17.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel17MouseClicked(evt);
            }
        });
        jLabel17.setBounds(35, 96, 15, 30);
        jLayeredPane1.add(jLabel17, JLayeredPane.PALETTE_LAYER);

        // The combo box font is plain Dialog 12 and its model follows.
        swashTypeSelect.setFont(new Font("Dialog", 0, 12));
        // Entry order must match SW_Typ - 1: entry 0 is stored as 1, entry 4 as 5. Reordering or
        // inserting entries changes which value is written.
        swashTypeSelect.setModel(new DefaultComboBoxModel(new String[] { "120 deg eCCPM - T-Rex, Logo, ...", "140 deg eCCPM - Raptor G5/720e, new Raptor e550", "90 deg mCCPM - Raptor 50/90", "90 deg eCCPM - Raptor e550/e620", "137 deg eCCPM - Raptor e720/Raptor G5" }));
        // The selection is set before the listener is added, so loading the stored type does not
        // write it back. If SW_Typ - 1 is outside -1..4, JComboBox throws IllegalArgumentException
        // here. A stored 0 gives -1, which leaves nothing selected.
        swashTypeSelect.setSelectedIndex(mainFrame.getGT5().getData().getValue("SW_Typ") - 1);
        swashTypeSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                swashTypeSelectActionPerformed(evt);
            }
        });
        // Placed across the top of jLayeredPane1, above the plate drawing that starts at y 50.
        swashTypeSelect.setBounds(25, 25, 315, 25);
        jLayeredPane1.add(swashTypeSelect, JLayeredPane.PALETTE_LAYER);

        jSpinner4.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)jSpinner4).initModel();
        jSpinner4.setBounds(245, 100, 60, 23);
        jLayeredPane1.add(jSpinner4, JLayeredPane.PALETTE_LAYER);

        jPanel10.setOpaque(false);
        phasingSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)phasingSpinner).initModel();

        ((AdjustmentSpinner)userFrequencySpinner5).setType(DataTypes.SIX_DEGREES);
        ((AdjustmentSpinner)userFrequencySpinner5).addSpinners(ailLThrowSpinner, ailRThrowSpinner, eleThrowSpinner);
        // The setType and addSpinners calls above run before initModel, so the combined throw
        // spinner already has its type and the three single throw spinners when its model is set
        // up; the other spinners only get initModel.
        userFrequencySpinner5.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)userFrequencySpinner5).initModel();

        // cyclic_max spinner; it shares the right-hand column of jPanel10 with the combined throw,
        // phasing and pitch B spinners.
        userFrequencySpinner6.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)userFrequencySpinner6).initModel();

        jLabel37.setFont(new Font("Dialog", 1, 12));
        jLabel37.setText("Servo throw (combinated)");

        jLabel38.setFont(new Font("Dialog", 1, 12));
        jLabel38.setText("Cyclic limit");

        jLabel39.setFont(new Font("Dialog", 1, 12));
        jLabel39.setText("Virtual rotation");

        // The Measure button sits in the same row as the combined throw spinner
        // userFrequencySpinner5, and its tooltip asks the user to adjust throw until full aileron
        // or elevator stick gives 8 degrees of cyclic pitch.
        throwTestToggleButton.setFont(new Font("Dialog", 1, 12));
        throwTestToggleButton.setText("Measure");
        throwTestToggleButton.setToolTipText("<html>\nActivate <b>Measure</b> and adjust servo throw so that<br>\n" +
                "you get 8 degrees of cyclic pitch when 100%" +
                " aileron or<br>\n" +
                "elevator stick input is applied.</html>");
        throwTestToggleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                throwTestToggleButtonActionPerformed(evt);
            }
        });

        jLabel42.setFont(new Font("SansSerif", 1, 12));
        jLabel42.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel42.setText("Collective pitch");

        // Pitch spinners for Pit_Misch_A and Pit_Misch_B; the layout puts the Collective pitch
        // label between them on one baseline.
        pitchASpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)pitchASpinner).initModel();

        pitchBSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner)pitchBSpinner).initModel();

        // Per its tooltip, the Center button locks stick input so the servos go to the adjusted
        // center positions, which makes the center spinners easier to trim.
        servoTestToggleButton.setFont(new Font("Dialog", 1, 12));
        servoTestToggleButton.setText("Center");
        servoTestToggleButton.setToolTipText("<html>\nTo make trimming easier push button to lock the stick<br>\ninput from the transmitter. Servos will go to adjusted<br>\n" +
                "center position.<br><br>\n" +
                "Push button again to unlock control.</html>");
        servoTestToggleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                servoTestToggleButtonActionPerformed(evt);
            }
        });

        // jPanel10 sits below the plate and stacks the Center button, the combined throw row with
        // Measure, the cyclic limit row, the virtual rotation row, a separator and the collective
        // pitch row.
        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        // The four value spinners share one CENTER-aligned column 25 pixels right of the left
        // column, so all value fields line up vertically.
        jPanel10Layout.setHorizontalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel10Layout.createSequentialGroup()
                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel10Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel37, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(throwTestToggleButton, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(jPanel10Layout.createSequentialGroup()
                                                                .addComponent(pitchASpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(30, 30, 30)
                                                                .addComponent(jLabel42, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)))
                                                .addGap(25, 25, 25)
                                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(pitchBSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(phasingSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(userFrequencySpinner6, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(userFrequencySpinner5, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(jPanel10Layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addComponent(jLabel38, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanel10Layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addComponent(jLabel39, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel10Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel10Layout.createSequentialGroup()
                                                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
                                                .addGap(60, 60, 60))
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel10Layout.createSequentialGroup()
                                                .addComponent(servoTestToggleButton, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                                .addGap(48, 48, 48))))
        );
        // Fixed gaps of 18 and 25 pixels separate the rows; only the Center button and the labels
        // keep their own height.
        jPanel10Layout.setVerticalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel10Layout.createSequentialGroup()
                                .addGap(15, 15, 15)
                                .addComponent(servoTestToggleButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(jLabel37)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(userFrequencySpinner5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(throwTestToggleButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(userFrequencySpinner6, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel38))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(jLabel39)
                                        .addComponent(phasingSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addGap(25, 25, 25)
                                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel42)
                                        .addComponent(pitchASpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(pitchBSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addGap(30, 30, 30))
        );
        // jPanel10 starts at y 200 while jSpinner6 reaches y 208 and jLabel27 y 210, so both
        // overlap its top edge; on PALETTE_LAYER they stay drawn above the transparent jPanel10.
        jPanel10.setBounds(25, 200, 325, 275);
        jLayeredPane1.add(jPanel10, JLayeredPane.DEFAULT_LAYER);

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        // jLayeredPane1 fills jPanel11 with a preferred size of 363 by 480 pixels and grows with
        // it.
        jPanel11Layout.setHorizontalGroup(
                jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
        );
        jPanel11Layout.setVerticalGroup(
                jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
        );

        // jPanel6 puts jPanel11 30 pixels from its left edge and the right column of jPanel7 over
        // servoThrowPanel1 25 pixels from its right edge, with a flexible gap of at least 28 in
        // between.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(servoThrowPanel1, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE))
                                .addGap(25, 25, 25))
        );
        // jPanel11 stretches to the full height of the right column, so the swash plate block and
        // the two stacked panels end at the same bottom line.
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                .addGap(15, 15, 15)
                                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(jPanel6Layout.createSequentialGroup()
                                                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(servoThrowPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGap(25, 25, 25))
        );

        // labelPanel is the bordered title bar above jPanel6; its label stretches over the full
        // width so the centered title stays in the middle.
        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));

        jLabel13.setFont(new Font("Dialog", 1, 14));
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setText("Swash plate");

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

        // The panel itself centers labelPanel and jPanel6 horizontally with gaps that prefer 24
        // pixels and may shrink to 0 or grow.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Both children keep their preferred width, so extra space goes only into the two outer
        // gaps.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(0, 24, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 24, Short.MAX_VALUE))
        );
        // Vertically the title sits on top, followed by a gap of at least 9 pixels, jPanel6 and a
        // bottom gap that prefers 39 pixels.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 39, Short.MAX_VALUE))
        );
    }

    /**
     * Takes the zero-based index of the chosen entry. The write is queued only with a connection
     * thread, but the phasing spinner and the renderer are updated either way, so the drawing
     * follows the choice even without one. Example: choosing the third entry gives index 2,
     * written as SW_Typ 3.
     */
    private void swashTypeSelectActionPerformed(ActionEvent evt) {
        int value = ((JComboBox) evt.getSource()).getSelectedIndex();
        if (mainFrame.getThread() != null) {
            // Converts back to the stored 1-based value, 1..5, as a short.
            final Action action = new WriteData(mainFrame, "SW_Typ", (short) (value + 1));
            mainFrame.getThread().addAction(action);
        }
        ((AdjustmentSpinner) phasingSpinner).setSwashType(value);
        ((SwashPlateRenderer) swashplateGraphics).setSwashType(value);
        // Repainting the whole frame redraws the renderer with its new swash type and the phasing
        // spinner beside it.
        mainFrame.repaint();
    }

    /**
     * Ignored in help mode. Otherwise it flips the enabled state of the clicked reverse button,
     * the state its stored direction was mapped to, and repaints, on the event thread.
     */
    private void jLabel17MouseClicked(MouseEvent evt) {
        // The cast holds because only the three ReverseButton instances register this handler.
        final ReverseButton label = (ReverseButton)evt.getSource();
        if (!helpEnabled) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // No Action is queued in this class; only the button's enabled state and the
                    // panel's painting change here.
                    label.setEnabled(!label.isEnabled());
                    repaint();
                }
            });
        }
    }

    /**
     * The two test buttons are independent: deselecting either one queues SENSORS_DISABLED,
     * whatever the other button shows. Without a thread the button still toggles, but nothing is
     * sent.
     */
    private void servoTestToggleButtonActionPerformed(ActionEvent evt) {
        Action action = null;
        // Selecting queues ZERO_DEGREES; the button's own selected state after the click decides
        // the mode.
        if(((JToggleButton) evt.getSource()).isSelected()) {
            action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
        } else {
            action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);
        }
        if(mainFrame.getThread() != null && action != null) {
            mainFrame.getThread().addAction(action);
        }
    }

    /**
     * Converts a data-sheet speed into the delay spinner's unit, ms per 45 degrees at the actual
     * input voltage. The result is clamped to the range of TS_Delay.
     */
    private void setSwashSpeedButton1ActionPerformed(ActionEvent evt) {
        try {
            // All four fields must parse as doubles with '.' as the decimal separator; any field
            // that does not throws NumberFormatException, which reaches the dialog below and
            // leaves the spinner unchanged.
            double speed = Double.parseDouble(swSpeedTextField1.getText());
            double angle = Double.parseDouble(swAngleTextField1.getText());
            double ratedVoltage = Double.parseDouble(swVoltageTextField1.getText());
            double inputVoltage = Double.parseDouble(swashInputTextField1.getText());
            // scale the data sheet speed to 45 degrees at the input voltage, in milliseconds
            double result = (speed * 45 * ratedVoltage / angle) / inputVoltage;
            // Worked example: 0.10 s per 60 deg at 6.0 V with a 7.4 V input gives 0.10 * 45 * 6.0
            // / 60 = 0.45, divided by 7.4 is 0.0608 s, times 1000 is 60.8 ms, applied as 60.
            result *= 1000;
            // The bound checks use the truncated value, so 60.8 is compared as 60. A positive
            // speed with a zero angle or zero input voltage throws nothing but gives an infinite
            // result, whose int cast is Integer.MAX_VALUE, so it ends at the maximum; zero over
            // zero gives NaN, which casts to 0.
            if ((int) result < mainFrame.getGT5().getData().getMinValue("TS_Delay"))
                result = mainFrame.getGT5().getData().getMinValue("TS_Delay");
            else if ((int) result > mainFrame.getGT5().getData().getMaxValue("TS_Delay"))
                result = mainFrame.getGT5().getData().getMaxValue("TS_Delay");
            // Only tsDelaySpinner1 changes; the text fields keep what was typed, so the
            // calculation can be repeated with other values.
            tsDelaySpinner1.setValue((int) result);


        } catch (NumberFormatException nExp) {
            // Only a NumberFormatException reaches this dialog; any values that parse are clamped
            // and applied.
            JOptionPane.showMessageDialog(mainFrame, "<html>Please enter non-negative Values<br>separated by '.' into the text fields!</html>", "Error!", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * When locked, a click lowers the border, shows the open lock, schedules the warning dialog
     * and enables the children of jPanel1; when unlocked it restores the raised closed lock and
     * disables them. Clicks are ignored in help mode.
     */
    private void jLabel43MouseClicked(MouseEvent evt) {
        if (!helpEnabled) {
            // lockEnabled false means the panel is open, so this branch closes it again.
            if (!lockEnabled) {
                jLabel43.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                jLabel43.setIcon(new ImageIcon(getClass().getResource("/Resources/lock.gif")));
            } else {
                jLabel43.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
                jLabel43.setIcon(new ImageIcon(getClass().getResource("/Resources/open_lock.gif")));
                // showMessageDialog is modal and blocks its calling thread. Calling it later on the
                // event thread lets this handler go on and enable the panel without waiting for
                // the dialog to close.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        JOptionPane.showMessageDialog(mainFrame, "<html>Options on this panel allow to adjust<br>servo throw and limits for each single<br>servo.<br><br>It is highly recommended to <u>not</u><br>change these settings as long as you do not<br>get advised to do so!</html>", "Single servo adjustment", JOptionPane.WARNING_MESSAGE);
                    }
                });
            }
            // enableThrowPanel receives the flag before it is flipped: true while locked opens the
            // panel, false while unlocked closes it.
            enableThrowPanel(lockEnabled);
            // Flipped last, so lockEnabled always matches the icon and the enabled state just
            // applied.
            lockEnabled = !lockEnabled;
        }
    }
    /**
     * Same pattern as the Center button with EIGHT_DEGREES: selecting queues the measure mode,
     * deselecting queues SENSORS_DISABLED, and without a thread nothing is sent.
     */
    private void throwTestToggleButtonActionPerformed(ActionEvent evt) {
        Action action = null;
        if(((JToggleButton) evt.getSource()).isSelected()) {
            action = new SendLiveData(mainFrame, DataTypes.EIGHT_DEGREES);
        } else {
            action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);
        }
        if(mainFrame.getThread() != null && action != null) {
            mainFrame.getThread().addAction(action);
        }
    }

    /**
     * Runs after initComponents, once every spinner has its model; each of the nineteen spinners
     * gets initListener here, none of them more than once.
     */
    private void initAdjustmentComponents(){
        ((AdjustmentSpinner)jSpinner4).initListener();
        ((AdjustmentSpinner)jSpinner5).initListener();
        ((AdjustmentSpinner)jSpinner6).initListener();
        ((AdjustmentSpinner)userFrequencySpinner4).initListener();
        ((AdjustmentSpinner)userFrequencySpinner5).initListener();
        ((AdjustmentSpinner)userFrequencySpinner6).initListener();
        ((AdjustmentSpinner)phasingSpinner).initListener();
        ((AdjustmentSpinner)pitchASpinner).initListener();
        ((AdjustmentSpinner)pitchBSpinner).initListener();
        ((AdjustmentSpinner)tsDelaySpinner1).initListener();
        ((AdjustmentSpinner)ch1LowSpinner4).initListener();
        ((AdjustmentSpinner)ailLThrowSpinner).initListener();
        ((AdjustmentSpinner)eleThrowSpinner).initListener();
        ((AdjustmentSpinner)ailRThrowSpinner).initListener();
        ((AdjustmentSpinner)ch2HighSpinner1).initListener();
        ((AdjustmentSpinner)ch2LowSpinner1).initListener();
        ((AdjustmentSpinner)ch3HighSpinner1).initListener();
        ((AdjustmentSpinner)ch3LowSpinner1).initListener();
        ((AdjustmentSpinner)ch1HighSpinner1).initListener();
    }

    /**
     * Acts on the direct children of jPanel1 only: the throw and limit spinners, their labels,
     * both titles and the separator.
     */
    public void enableThrowPanel(boolean enable) {
        for(Component temp : jPanel1.getComponents()) {
            temp.setEnabled(enable);
        }
        // jLabel43 lives in jLayeredPane2, not in jPanel1, and is set enabled on every call so the
        // lock stays clickable in both states.
        jLabel43.setEnabled(true);
    }

    /**
     * Switches help mode: labels and the renderer get a hand cursor, and the text fields, spinners
     * and combo box are disabled while help is on and enabled again when it is off.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled) {
        // CenterPanel's changeHelpEnabled runs before this class stores the flag.
        changeHelpEnabled(helpEnabled);
        this.helpEnabled = helpEnabled;
        Cursor myCursor = Cursor.getDefaultCursor();
        // A new hand cursor is used in help mode; otherwise every cursor set below returns to the
        // default.
        if(helpEnabled) {
            myCursor = new Cursor(Cursor.HAND_CURSOR);
        }
        jLabel37.setCursor(myCursor);
        jLabel38.setCursor(myCursor);
        jLabel39.setCursor(myCursor);
        jLabel42.setCursor(myCursor);
        jLabel35.setCursor(myCursor);
        jLabel29.setCursor(myCursor);
        swashplateGraphics.setCursor(myCursor);
        // The calculator text fields are disabled in help mode, while the set button keeps its
        // state.
        swSpeedTextField1.setEnabled(!helpEnabled);
        swAngleTextField1.setEnabled(!helpEnabled);
        swVoltageTextField1.setEnabled(!helpEnabled);
        swashInputTextField1.setEnabled(!helpEnabled);
        tsDelaySpinner1.setEnabled(!helpEnabled);
        userFrequencySpinner4.setEnabled(!helpEnabled);
        userFrequencySpinner5.setEnabled(!helpEnabled);
        userFrequencySpinner6.setEnabled(!helpEnabled);
        jSpinner4.setEnabled(!helpEnabled);
        jSpinner5.setEnabled(!helpEnabled);
        jSpinner6.setEnabled(!helpEnabled);
        phasingSpinner.setEnabled(!helpEnabled);
        pitchASpinner.setEnabled(!helpEnabled);
        pitchBSpinner.setEnabled(!helpEnabled);
        swashTypeSelect.setEnabled(!helpEnabled);
        // Skipped during simulation so the test buttons, disabled by the constructor there, are
        // not re-enabled when help mode ends.
        if(!mainFrame.isSimulationActive()) {
            servoTestToggleButton.setEnabled(!helpEnabled);
            throwTestToggleButton.setEnabled(!helpEnabled);
        }
        // When unlocked the throw and limit spinners follow help mode; when locked they stay
        // disabled and only the cursor of jPanel1 is set. Both states stay consistent because lock
        // clicks are ignored while help mode is on.
        if(!lockEnabled) {
            ailLThrowSpinner.setEnabled(!helpEnabled);
            ailRThrowSpinner.setEnabled(!helpEnabled);
            eleThrowSpinner.setEnabled(!helpEnabled);
            ch1LowSpinner4.setEnabled(!helpEnabled);
            ch2LowSpinner1.setEnabled(!helpEnabled);
            ch3LowSpinner1.setEnabled(!helpEnabled);
            ch1HighSpinner1.setEnabled(!helpEnabled);
            ch2HighSpinner1.setEnabled(!helpEnabled);
            ch3HighSpinner1.setEnabled(!helpEnabled);
            subTrimmLabel2.setCursor(myCursor);
            jLabel41.setCursor(myCursor);
        } else {
            // Children with no cursor of their own show their parent's cursor, so setting it on
            // jPanel1 covers the labels inside.
            jPanel1.setCursor(myCursor);
        }
    }

    /**
     * Replaces this panel with a new instance inside a new SetupPanel, so every value is read
     * again from the data model and the constructor runs again, queuing SENSORS_DISABLED when a
     * thread exists.
     */
    @Override
    public void refresh() {
        // The new panel starts locked with both test buttons deselected and helpEnabled false,
        // whatever state this instance had.
        mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new ServoSetupPanel1(mainFrame)));
    }
}
