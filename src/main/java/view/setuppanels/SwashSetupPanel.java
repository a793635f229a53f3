/*
 * Builds a Swing screen for editing swashplate settings held in mainFrame.getGT5().getData(),
 * using AdjustmentSpinner fields bound to data keys, a swash type selector that feeds a
 * SwashPlateRenderer, three ReverseButton direction toggles and a servo preset combo. The
 * constructor builds the widgets, attaches spinner listeners, applies translated texts, maps help
 * labels to dialog types and derives the preset from the stored frequency and delay. Device
 * traffic goes out as Action objects queued on mainFrame.getThread(), and only while that thread
 * exists. initComboBox and jComboBox1ActionPerformed keep the preset combo and the two servo
 * spinners in step, and setHelpEnabled switches the screen into a mode where header labels open
 * InfoDialog help.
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
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.DataTypes;

import view.CenterPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.components.AdjustmentSpinner;
import view.components.GradientPanel;
import view.components.GradientPanel3;
import view.components.ReverseButton;
import view.components.SwashPlateRenderer;
import view.help.InfoDialog;
import view.speechpack.InfoDialogTypes;
import view.speechpack.PanelContent;

/**
 * Extends CenterPanel, which supplies the mainFrame field and the help calls changeHelpEnabled,
 * isHelpEnabled and setHelpDialog used below. This class overrides setHelpEnabled and refresh.
 */
public class SwashSetupPanel extends CenterPanel
{
    /**
     * Set by setHelpEnabled and read by jLabel17MouseClicked, which ignores direction clicks while
     * it is true. It starts false, so a freshly built panel accepts direction clicks.
     */
    private boolean helpEnabled = false;
    /**
     * Maps each header label wired to labelClicked to the InfoDialogTypes entry its help dialog
     * shows. It is filled once in the constructor by initLabelList, after initComponents has
     * created the label objects used as keys.
     */
    private HashMap<JLabel, InfoDialogTypes> labelList;

    /**
     * Throw spinner for data key S3_Weg, placed under the ail-l caption. It is also linked into
     * userFrequencySpinner5 through addSpinners.
     */
    private JSpinner ailLThrowSpinner;
    /**
     * Throw spinner for S1_Weg under the ail-r caption. userFrequencySpinner5 is built on the same
     * key and is handed this spinner as well.
     */
    private JSpinner ailRThrowSpinner;
    private JLabel ch1Label3;
    private JLabel ch2Label3;
    private JLabel ch3Label3;
    private JLabel ch3Label4;
    private JLabel ch3Label5;
    /**
     * Throw spinner for S2_Weg under the ele caption. It is the third spinner linked into
     * userFrequencySpinner5.
     */
    private JSpinner eleThrowSpinner;
    /**
     * Servo type preset selector. Index 0 is the dash entry for values that match no preset;
     * indexes 1 to 4 are the presets that jComboBox1ActionPerformed applies and initComboBox
     * recognises.
     */
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel35;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel42;
    private JLabel jLabel44;
    private JLabel jLabel45;
    private JLayeredPane jLayeredPane1;
    private JLayeredPane jLayeredPane2;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JSeparator jSeparator1;
    private JSeparator jSeparator12;
    /**
     * Center value spinners placed around the swashplate drawing: jSpinner4 holds S1_Mitte on the
     * ail-r side, jSpinner5 holds S3_Mitte on the ail-l side and jSpinner6 holds S2_Mitte on the
     * ele side.
     */
    private JSpinner jSpinner4;
    private JSpinner jSpinner5;
    private JSpinner jSpinner6;
    private JPanel labelPanel;
    /**
     * Spinner for TS_Rotation beside the Virtual rotation label. It receives the renderer and the
     * zero-based swash type at construction, and swashTypeSelectActionPerformed later updates its
     * type.
     */
    private JSpinner phasingSpinner;
    private JSpinner pitchASpinner;
    private JSpinner pitchBSpinner;
    /**
     * Center test toggle. Selecting it sends ZERO_DEGREES live data and releasing it sends
     * SENSORS_DISABLED. The constructor disables it when there is no thread and simulation is
     * active.
     */
    private JToggleButton servoTestToggleButton;
    private JPanel servoThrowPanel1;
    private JLabel subTrimmLabel2;
    /**
     * Swash type selector. Its zero-based index equals the stored SW_Typ minus one.
     */
    private JComboBox swashTypeSelect;
    /**
     * Declared as JPanel but always built as a SwashPlateRenderer. The casts in
     * swashTypeSelectActionPerformed and setHelpEnabled depend on that.
     */
    private JPanel swashplateGraphics;
    /**
     * Measure test toggle. Selecting it sends EIGHT_DEGREES live data and releasing it sends
     * SENSORS_DISABLED.
     */
    private JToggleButton throwTestToggleButton;
    /**
     * tsDelaySpinner (TS_Delay) and updateFrequencySpinner (TS_Frequenz) are the two values that
     * define a servo preset. Both of their change listeners call initComboBox.
     */
    private JSpinner tsDelaySpinner;
    private JSpinner updateFrequencySpinner;
    /**
     * userFrequencySpinner5 is built on S1_Weg and linked to the three throw spinners.
     * userFrequencySpinner6 is built on cyclic_max and sits beside the Cyclic limit label.
     */
    private JSpinner userFrequencySpinner5;
    private JSpinner userFrequencySpinner6;

    /**
     * The init calls must keep this order. initComponents creates every field the later steps use,
     * and initAdjustmentComponents attaches spinner listeners once each model exists. initLanguage
     * overwrites the default English texts, initLabelList needs the label objects as keys, and
     * initComboBox reads the finished spinners.
     */
    public SwashSetupPanel(WindowFrame mainFrame)
    {
        super(mainFrame);

        // Builds, lays out and fills every component from stored data before anything else touches
        // them.
        initComponents();
        initAdjustmentComponents();
        initLanguage();
        initLabelList();
        // When the stored frequency and delay match a preset, the matching index is selected. That
        // selection fires jComboBox1's action listener, which sets the spinners to the values they
        // already hold. An unknown frequency selects the dash entry, whose branch does nothing.
        initComboBox();

        // With a live thread, the panel opens by queueing SENSORS_DISABLED, the same command both
        // test toggles send when they are released.
        if (mainFrame.getThread() != null)
        {
            // SendLiveData is built with the frame and a DataTypes mode and is handed to the
            // thread's action queue rather than run here.
            Action action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);
            mainFrame.getThread().addAction(action);
        }
        else
            if (mainFrame.isSimulationActive())
            {
                servoTestToggleButton.setEnabled(false);
                throwTestToggleButton.setEnabled(false);
            }
    }

    /**
     * Replaces the default English texts set in initComponents with entries from PanelContent. An
     * array that is null or not exactly twenty long leaves every default in place, so a partial
     * translation is never mixed in.
     */
    private void initLanguage()
    {
        String[] lang = PanelContent.getSwashSetupPanelContent();

        if (lang == null || lang.length != 20)
            return;

        // Swash geometry
        jLabel45.setText(lang[19]);
        // The indexes do not follow screen order. Entry 19 titles the geometry block, while
        // entries 1 to 6 go to the toggles and labels inside it.
        servoTestToggleButton.setText(lang[1]);
        jLabel37.setText(lang[2]);
        throwTestToggleButton.setText(lang[3]);
        jLabel38.setText(lang[4]);
        jLabel39.setText(lang[5]);
        jLabel42.setText(lang[6]);

        // Servo Setup
        jLabel29.setText(lang[7]);
        // jLabel29 and jLabel35 head the frequency and delay rows of the preset block.
        jLabel35.setText(lang[8]);
        // subTrimmLabel2 carries the Servo throws heading, taken from entry 15.
        subTrimmLabel2.setText(lang[15]);

        // Swash plate
        jLabel13.setText(lang[17]);

        // Servo Type Preset
        jLabel44.setText(lang[18]);
    }

    // GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Creates every component first, then configures and lays them out. Each AdjustmentSpinner
        // receives its data key here, and initModel is called on each one later in this method.
        jPanel6 = new GradientPanel();
        jPanel7 = new GradientPanel3();
        // Only this spinner also receives DataTypes.SERVO_Frequency. The other spinners pass a key
        // alone or, for phasingSpinner, a swash type and the renderer.
        updateFrequencySpinner = new AdjustmentSpinner(mainFrame, "TS_Frequenz", DataTypes.SERVO_Frequency);
        jLabel29 = new JLabel();
        tsDelaySpinner = new AdjustmentSpinner(mainFrame, "TS_Delay");
        jLabel35 = new JLabel();
        jLabel44 = new JLabel();
        jComboBox1 = new JComboBox<>();
        servoThrowPanel1 = new GradientPanel3();
        jLayeredPane2 = new JLayeredPane();
        jPanel1 = new GradientPanel3();
        eleThrowSpinner = new AdjustmentSpinner(mainFrame, "S2_Weg");
        subTrimmLabel2 = new JLabel();
        ch2Label3 = new JLabel();
        jSeparator12 = new JSeparator();
        ch3Label3 = new JLabel();
        ch1Label3 = new JLabel();
        ailRThrowSpinner = new AdjustmentSpinner(mainFrame, "S1_Weg");
        ailLThrowSpinner = new AdjustmentSpinner(mainFrame, "S3_Weg");
        pitchASpinner = new AdjustmentSpinner(mainFrame, "Pit_Misch_A");
        jLabel42 = new JLabel();
        pitchBSpinner = new AdjustmentSpinner(mainFrame, "Pit_Misch_B");
        ch3Label4 = new JLabel();
        ch3Label5 = new JLabel();
        jPanel11 = new GradientPanel3();
        jLayeredPane1 = new JLayeredPane();
        // The renderer starts from the stored SW_Typ minus one, the same zero-based index
        // swashTypeSelect uses, together with the stored TS_Rotation. For example, SW_Typ 1 gives
        // type 0, the first selector entry.
        swashplateGraphics = new SwashPlateRenderer(mainFrame.getGT5().getData().getValue("SW_Typ") - 1, mainFrame.getGT5().getData()
                .getValue("TS_Rotation"));
        jSpinner5 = new AdjustmentSpinner(mainFrame, "S3_Mitte");
        jSpinner6 = new AdjustmentSpinner(mainFrame, "S2_Mitte");
        // Each ReverseButton receives its direction key and a flag that is true when the stored
        // value is 0. S2 pairs with the ele caption, S1 with ail-r and S3 with ail-l, matching the
        // throw and center spinners.
        jLabel27 = new ReverseButton("S2_Dir", mainFrame.getGT5().getData().getValue("S2_Dir") == 0, mainFrame);
        jLabel28 = new ReverseButton("S1_Dir", mainFrame.getGT5().getData().getValue("S1_Dir") == 0, mainFrame);
        jLabel17 = new ReverseButton("S3_Dir", mainFrame.getGT5().getData().getValue("S3_Dir") == 0, mainFrame);
        swashTypeSelect = new JComboBox<>();
        jSpinner4 = new AdjustmentSpinner(mainFrame, "S1_Mitte");
        jPanel10 = new JPanel();
        // phasingSpinner is handed the renderer and the same zero-based swash type, so it has to
        // be constructed after swashplateGraphics.
        phasingSpinner = new AdjustmentSpinner(mainFrame, "TS_Rotation", mainFrame.getGT5().getData().getValue("SW_Typ") - 1, swashplateGraphics);
        // userFrequencySpinner5 shares S1_Weg with ailRThrowSpinner. It is configured further
        // before its own initModel call.
        userFrequencySpinner5 = new AdjustmentSpinner(mainFrame, "S1_Weg");
        // userFrequencySpinner6 edits cyclic_max and is shown on the Cyclic limit row.
        userFrequencySpinner6 = new AdjustmentSpinner(mainFrame, "cyclic_max");
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        jLabel39 = new JLabel();
        throwTestToggleButton = new JToggleButton();
        servoTestToggleButton = new JToggleButton();
        jSeparator1 = new JSeparator();
        jLabel45 = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        labelPanel = new JPanel();
        jLabel13 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setOpaque(false);
        // Fixed preferred size of 1008 by 680. The root layout at the end of this method adds 142
        // pixels on the left and at least 138 on the right.
        setPreferredSize(new Dimension(1008, 680));
        // A two pixel grey matte border frames the main card that holds all three blocks.
        jPanel6.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));

        jPanel7.setBorder(BorderFactory.createEtchedBorder());
        updateFrequencySpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) updateFrequencySpinner).initModel();
        // The listener is attached after initModel, so setting up the model does not run
        // initComboBox. From here on, every frequency change re-derives the preset.
        updateFrequencySpinner.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                updateFrequencySpinnerStateChanged(evt);
            }
        });

        jLabel29.setFont(new Font("Dialog", 1, 12));
        jLabel29.setText("Update frequency");
        // Header labels call labelClicked, which acts only in help mode. Every label listed in
        // initLabelList is wired the same way.
        jLabel29.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });

        tsDelaySpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) tsDelaySpinner).initModel();
        // Same reason as for the frequency spinner: the listener comes after initModel, and each
        // later delay change re-derives the preset.
        tsDelaySpinner.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                tsDelaySpinnerStateChanged(evt);
            }
        });

        jLabel35.setFont(new Font("Dialog", 1, 12));
        jLabel35.setText("Servo delay level");
        jLabel35.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });

        jLabel44.setFont(new Font("Dialog", 1, 12));
        jLabel44.setText("Servo type preset");
        jLabel44.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });

        jComboBox1.setFont(new Font("Dialog", 0, 12));
        // The entry order must match the switch cases in jComboBox1ActionPerformed and
        // initComboBox: index 1 analog, 2 standard digital, 3 high quality, 4 ultra performance.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]
        { "-", "Analog servo", "Standard Digital Servo", "High Quality Digital Servo", "Ultra Performance Servo" }));
        jComboBox1.setPreferredSize(new Dimension(165, 25));
        jComboBox1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jComboBox1ActionPerformed(evt);
            }
        });

        // Preset block: the type combo spans the top, and the frequency and delay labels with
        // their spinners sit in two rows below it.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        jPanel7Layout
                                .createSequentialGroup()
                                .addGroup(
                                        jPanel7Layout
                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                        jPanel7Layout.createSequentialGroup().addContainerGap()
                                                                .addComponent(jComboBox1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGroup(
                                                        jPanel7Layout
                                                                .createSequentialGroup()
                                                                .addGroup(
                                                                        jPanel7Layout
                                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(
                                                                                        jPanel7Layout.createSequentialGroup().addGap(20, 20, 20)
                                                                                                .addGroup(
                                                                                                        jPanel7Layout
                                                                                                                .createParallelGroup(
                                                                                                                        GroupLayout.Alignment.LEADING,
                                                                                                                        false)
                                                                                                                .addComponent(jLabel35, GroupLayout.DEFAULT_SIZE, 153,
                                                                                                                        Short.MAX_VALUE)
                                                                                                                .addComponent(jLabel29, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                                                                        Short.MAX_VALUE))
                                                                                                .addPreferredGap(
                                                                                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                .addGroup(
                                                                                                        jPanel7Layout
                                                                                                                .createParallelGroup(
                                                                                                                        GroupLayout.Alignment.CENTER)
                                                                                                                .addComponent(updateFrequencySpinner,
                                                                                                                        GroupLayout.PREFERRED_SIZE, 60,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                .addComponent(tsDelaySpinner,
                                                                                                                        GroupLayout.PREFERRED_SIZE, 60,
                                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                .addGroup(
                                                                        jPanel7Layout.createSequentialGroup().addGap(12, 12, 12)
                                                                                .addComponent(jLabel44, GroupLayout.PREFERRED_SIZE, 153,
                                                                                        GroupLayout.PREFERRED_SIZE))).addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap()));
        // Gives the two spinners one shared width.
        jPanel7Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]
        { tsDelaySpinner, updateFrequencySpinner });

        jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        jPanel7Layout
                                .createSequentialGroup()
                                .addGap(12, 12, 12)
                                .addComponent(jLabel44, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                                .addGap(8, 8, 8)
                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
                                .addGroup(
                                        jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jLabel29)
                                                .addComponent(updateFrequencySpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)

                                .addGroup(
                                        jPanel7Layout
                                                .createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(jLabel35)
                                                .addComponent(tsDelaySpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(23, 23,
                                        23)));
        // Gives the two spinners one shared height as well.
        jPanel7Layout.linkSize(SwingConstants.VERTICAL, new Component[]
        { tsDelaySpinner, updateFrequencySpinner });

        // Throws block, which holds the servo throw row and the collective pitch A and B spinners
        // inside jLayeredPane2.
        servoThrowPanel1.setBackground(new Color(204, 204, 204));
        servoThrowPanel1.setBorder(BorderFactory.createEtchedBorder());
        servoThrowPanel1.setOpaque(false);
        jPanel1.setName("");
        jPanel1.setOpaque(false);
        // The three throw spinners get models here but receive their listeners later, in
        // initAdjustmentComponents.
        eleThrowSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) eleThrowSpinner).initModel();

        subTrimmLabel2.setFont(new Font("Dialog", 1, 12));
        subTrimmLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        subTrimmLabel2.setText("Servo throws");
        subTrimmLabel2.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });

        ch2Label3.setFont(new Font("Dialog", 0, 12));
        ch2Label3.setText("ele");

        jSeparator12.setForeground(new Color(0, 0, 0));

        ch3Label3.setFont(new Font("Dialog", 0, 12));
        ch3Label3.setText("ail-l");

        ch1Label3.setFont(new Font("Dialog", 0, 12));
        ch1Label3.setText("ail-r");
        ailRThrowSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) ailRThrowSpinner).initModel();

        ailLThrowSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) ailLThrowSpinner).initModel();

        pitchASpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) pitchASpinner).initModel();

        // The Collective pitch heading is clickable for help and maps to
        // InfoDialogTypes.COLLECTIVE.
        jLabel42.setFont(new Font("SansSerif", 1, 12));
        jLabel42.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel42.setText("Collective pitch");
        jLabel42.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });

        pitchBSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) pitchBSpinner).initModel();

        // Captions A and B sit above pitchASpinner (Pit_Misch_A) and pitchBSpinner (Pit_Misch_B).
        ch3Label4.setFont(new Font("Dialog", 0, 12));
        ch3Label4.setHorizontalAlignment(SwingConstants.CENTER);
        ch3Label4.setText("A");

        ch3Label5.setFont(new Font("Dialog", 0, 12));
        ch3Label5.setHorizontalAlignment(SwingConstants.CENTER);
        ch3Label5.setText("B");

        // Throws block layout: captions ail-l, ele and ail-r stand above their spinners in that
        // left-to-right order, then come a separator, the collective pitch heading and spinners A
        // and B.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout
                .setHorizontalGroup(jPanel1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                jPanel1Layout
                                        .createSequentialGroup()
                                        .addGap(52, 52, 52)
                                        .addGroup(
                                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(ch3Label4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(pitchASpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(
                                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(pitchBSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(ch3Label5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                        .addGap(38, 38, 38))
                        .addGroup(
                                jPanel1Layout
                                        .createSequentialGroup()
                                        .addGap(12, 12, 12)

                                        .addGroup(
                                                jPanel1Layout
                                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(
                                                                jPanel1Layout.createSequentialGroup().addGap(107, 107, 107).addComponent(ch2Label3)
                                                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                        .addGroup(
                                                                jPanel1Layout
                                                                        .createSequentialGroup()
                                                                        .addGroup(
                                                                                jPanel1Layout
                                                                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(jLabel42, GroupLayout.PREFERRED_SIZE, 114,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(subTrimmLabel2, GroupLayout.PREFERRED_SIZE,
                                                                                                99, GroupLayout.PREFERRED_SIZE))
                                                                        .addGap(0, 0, Short.MAX_VALUE))
                                                        .addGroup(
                                                                GroupLayout.Alignment.TRAILING,
                                                                jPanel1Layout
                                                                        .createSequentialGroup()
                                                                        .addGroup(
                                                                                jPanel1Layout
                                                                                        .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                        .addGroup(
                                                                                                jPanel1Layout
                                                                                                        .createSequentialGroup()
                                                                                                        .addGroup(
                                                                                                                jPanel1Layout
                                                                                                                        .createParallelGroup(
                                                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                                        .addGroup(
                                                                                                                                jPanel1Layout
                                                                                                                                        .createSequentialGroup()
                                                                                                                                        .addGap(20,
                                                                                                                                                20, 20)
                                                                                                                                        .addComponent(
                                                                                                                                                ch3Label3))
                                                                                                                        .addComponent(
                                                                                                                                ailLThrowSpinner,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                60,
                                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                                        .addGap(29, 29, 29)
                                                                                                        .addComponent(eleThrowSpinner,
                                                                                                                GroupLayout.PREFERRED_SIZE, 60,
                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                        .addGroup(
                                                                                                                jPanel1Layout
                                                                                                                        .createParallelGroup(
                                                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                                        .addGroup(
                                                                                                                                jPanel1Layout
                                                                                                                                        .createSequentialGroup()
                                                                                                                                        .addGap(45,
                                                                                                                                                45, 45)
                                                                                                                                        .addComponent(
                                                                                                                                                ch1Label3))
                                                                                                                        .addGroup(
                                                                                                                                GroupLayout.Alignment.TRAILING,
                                                                                                                                jPanel1Layout
                                                                                                                                        .createSequentialGroup()
                                                                                                                                        .addPreferredGap(
                                                                                                                                                LayoutStyle.ComponentPlacement.RELATED,
                                                                                                                                                30,
                                                                                                                                                Short.MAX_VALUE)
                                                                                                                                        .addComponent(
                                                                                                                                                ailRThrowSpinner,
                                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                                60,
                                                                                                                                                GroupLayout.PREFERRED_SIZE))))
                                                                                        .addComponent(jSeparator12))
                                                                        .addGap(10, 10, 10)))));
        jPanel1Layout
                .setVerticalGroup(jPanel1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                jPanel1Layout
                                        .createSequentialGroup()
                                        .addGap(12, 12, 12)
                                        .addComponent(subTrimmLabel2)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ch1Label3)
                                                        .addComponent(ch2Label3).addComponent(ch3Label3))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                                        .addGroup(
                                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(ailRThrowSpinner, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(ailLThrowSpinner, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(eleThrowSpinner, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                                        .addGap(22, 22, 22)
                                        .addComponent(jSeparator12, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
                                        .addGap(20, 20, 20)
                                        .addComponent(jLabel42)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(
                                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ch3Label4)
                                                        .addComponent(ch3Label5)).addGap(9, 9, 9)

                                        .addGroup(
                                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(pitchASpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(pitchBSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))));
        // jLayeredPane2 has no layout manager of its own, so jPanel1 is placed by explicit bounds,
        // and the outer layout below reserves a fixed 268 by 222 for the pane.
        jPanel1.setBounds(0, 1, 261, 220);
        jLayeredPane2.add(jPanel1, JLayeredPane.DEFAULT_LAYER);

        // The layered pane gets a fixed size here, because its preferred size would not reflect
        // the bounds of its child.
        GroupLayout servoThrowPanel1Layout = new GroupLayout(servoThrowPanel1);
        servoThrowPanel1.setLayout(servoThrowPanel1Layout);
        servoThrowPanel1Layout.setHorizontalGroup(servoThrowPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        servoThrowPanel1Layout.createSequentialGroup()
                                .addComponent(jLayeredPane2, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        servoThrowPanel1Layout.setVerticalGroup(servoThrowPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLayeredPane2,
                GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE));
        jPanel11.setBorder(BorderFactory.createEtchedBorder());
        // Alpha 80 of 255 makes the background a faint white; it is combined with opaque off.
        swashplateGraphics.setBackground(new Color(255, 255, 255, 80));
        swashplateGraphics.setToolTipText(null);
        swashplateGraphics.setOpaque(false);
        swashplateGraphics.setPreferredSize(new Dimension(144, 144));

        // The renderer has no children. Its group layout only reserves 144 by 144, matching its
        // preferred size and its bounds.
        GroupLayout swashplateGraphicsLayout = new GroupLayout(swashplateGraphics);
        swashplateGraphics.setLayout(swashplateGraphicsLayout);
        swashplateGraphicsLayout.setHorizontalGroup(swashplateGraphicsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 144,
                Short.MAX_VALUE));
        swashplateGraphicsLayout.setVerticalGroup(swashplateGraphicsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 144,
                Short.MAX_VALUE));

        // Absolute placement in jLayeredPane1. The drawing covers x 110 to 254 and y 50 to 194 in
        // DEFAULT_LAYER. The center spinners in PALETTE_LAYER overlap its edges, for example
        // jSpinner5 at x 60 to 120 and jSpinner6 at y 190 to 213, and paint above it.
        swashplateGraphics.setBounds(110, 50, 144, 144);
        jLayeredPane1.add(swashplateGraphics, JLayeredPane.DEFAULT_LAYER);
        jSpinner5.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) jSpinner5).initModel();
        jSpinner5.setBounds(60, 100, 60, 23);
        // PALETTE_LAYER sits above DEFAULT_LAYER, so the spinner stays visible and clickable where
        // it overlaps the drawing.
        jLayeredPane1.add(jSpinner5, JLayeredPane.PALETTE_LAYER);

        jSpinner6.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) jSpinner6).initModel();
        jSpinner6.setBounds(140, 190, 60, 23);
        jLayeredPane1.add(jSpinner6, JLayeredPane.PALETTE_LAYER);

        jLabel27.setToolTipText("Reverse direction");
        jLabel27.setPreferredSize(new Dimension(15, 30));
        // All three direction buttons share jLabel17MouseClicked, which acts on whichever button
        // sent the event.
        jLabel27.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jLabel17MouseClicked(evt);
            }
        });
        // Sits just right of jSpinner6 (x 140 to 200), beside the ele center value.
        jLabel27.setBounds(210, 186, 15, 30);
        jLayeredPane1.add(jLabel27, JLayeredPane.PALETTE_LAYER);

        jLabel28.setToolTipText("Reverse direction");
        jLabel28.setPreferredSize(new Dimension(15, 30));
        jLabel28.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jLabel17MouseClicked(evt);
            }
        });
        // Sits right of jSpinner4 (x 250 to 310), on the ail-r side.
        jLabel28.setBounds(320, 96, 15, 30);
        jLayeredPane1.add(jLabel28, JLayeredPane.PALETTE_LAYER);

        jLabel17.setToolTipText("Reverse direction");
        jLabel17.setPreferredSize(new Dimension(15, 30));
        jLabel17.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jLabel17MouseClicked(evt);
            }
        });
        // Sits left of jSpinner5 (x 60 to 120), on the ail-l side.
        jLabel17.setBounds(40, 96, 15, 30);
        jLayeredPane1.add(jLabel17, JLayeredPane.PALETTE_LAYER);

        swashTypeSelect.setFont(new Font("Dialog", 0, 12));
        // Five entries. Each index plus one is the SW_Typ value written by
        // swashTypeSelectActionPerformed, so reordering the entries changes what is stored.
        swashTypeSelect.setModel(new DefaultComboBoxModel<>(new String[]
        { "120 deg eCCPM - T-Rex, Logo, Goblin, ...", "135 (140) deg eCCPM - Raptor e550S", "mCCPM - Raptor 30/50/60/90",
                "90 deg eCCPM - Raptor e550/e620", "137 deg eCCPM - Raptor e720/Raptor G5" }));
        // Preselects from stored data before the listener is added, so opening the panel does not
        // write SW_Typ back. JComboBox rejects indexes below -1 or past the last entry with
        // IllegalArgumentException, so stored values outside 0 to 5 fail here, and 0 leaves
        // nothing selected.
        swashTypeSelect.setSelectedIndex(mainFrame.getGT5().getData().getValue("SW_Typ") - 1);
        swashTypeSelect.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                swashTypeSelectActionPerformed(evt);
            }
        });
        // The selector spans the top of the geometry block, above the drawing, which starts at y
        // 50.
        swashTypeSelect.setBounds(12, 35, 340, 25);
        jLayeredPane1.add(swashTypeSelect, JLayeredPane.PALETTE_LAYER);

        jSpinner4.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) jSpinner4).initModel();
        jSpinner4.setBounds(250, 100, 60, 23);
        jLayeredPane1.add(jSpinner4, JLayeredPane.PALETTE_LAYER);

        // jPanel10 is see-through, so the gradient of jPanel11 shows behind the lower geometry
        // rows.
        jPanel10.setOpaque(false);
        phasingSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) phasingSpinner).initModel();
        ((AdjustmentSpinner) userFrequencySpinner5).setType(DataTypes.SIX_DEGREES);
        ((AdjustmentSpinner) userFrequencySpinner5).addSpinners(ailLThrowSpinner, ailRThrowSpinner, eleThrowSpinner);

        // Just above, userFrequencySpinner5 was given type SIX_DEGREES and the three throw
        // spinners, both before its initModel. Those throw spinners already received their models
        // earlier in this method.
        userFrequencySpinner5.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) userFrequencySpinner5).initModel();

        userFrequencySpinner6.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) userFrequencySpinner6).initModel();

        jLabel37.setFont(new Font("Dialog", 1, 12));
        // Labels the row of userFrequencySpinner5 and maps to InfoDialogTypes.EIGHT_DEG for help.
        jLabel37.setText("Servo throw (combinated)");
        jLabel37.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });

        jLabel38.setFont(new Font("Dialog", 1, 12));
        jLabel38.setText("Cyclic limit");
        jLabel38.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });

        jLabel39.setFont(new Font("Dialog", 1, 12));
        jLabel39.setText("Virtual rotation");
        jLabel39.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });

        throwTestToggleButton.setFont(new Font("Dialog", 1, 12));
        throwTestToggleButton.setText("Measure");
        // The Measure toggle routes to throwTestToggleButtonActionPerformed, which reads its
        // selected state on each click.
        throwTestToggleButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                throwTestToggleButtonActionPerformed(evt);
            }
        });

        servoTestToggleButton.setFont(new Font("Dialog", 1, 12));
        servoTestToggleButton.setText("Center");
        // The Center toggle routes to servoTestToggleButtonActionPerformed in the same way.
        servoTestToggleButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                servoTestToggleButtonActionPerformed(evt);
            }
        });

        jSeparator1.setForeground(new Color(0, 0, 0));

        // Lower geometry block: the Center toggle at top right, then the combined throw row with
        // the Measure toggle on its left, the cyclic limit row, a separator and the virtual
        // rotation row with phasingSpinner.
        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        jPanel10Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(servoTestToggleButton, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE).addGap(17, 17, 17))
                .addGroup(
                        jPanel10Layout
                                .createSequentialGroup()

                                .addGroup(
                                        jPanel10Layout
                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                        jPanel10Layout
                                                                .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 299,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                                .addGroup(
                                                                        jPanel10Layout
                                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(
                                                                                        jPanel10Layout
                                                                                                .createSequentialGroup()
                                                                                                .addContainerGap()
                                                                                                .addComponent(jLabel37, GroupLayout.PREFERRED_SIZE,
                                                                                                        160, GroupLayout.PREFERRED_SIZE)
                                                                                                .addGap(79, 79, 79)
                                                                                                .addGroup(
                                                                                                        jPanel10Layout
                                                                                                                .createParallelGroup(
                                                                                                                        GroupLayout.Alignment.CENTER)
                                                                                                                .addComponent(userFrequencySpinner6,
                                                                                                                        GroupLayout.PREFERRED_SIZE, 60,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                .addComponent(userFrequencySpinner5,
                                                                                                                        GroupLayout.PREFERRED_SIZE, 60,
                                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                                .addGroup(
                                                                                        jPanel10Layout
                                                                                                .createSequentialGroup()
                                                                                                .addGap(10, 10, 10)
                                                                                                .addGroup(
                                                                                                        jPanel10Layout
                                                                                                                .createParallelGroup(
                                                                                                                        GroupLayout.Alignment.LEADING)
                                                                                                                .addComponent(jLabel39,
                                                                                                                        GroupLayout.PREFERRED_SIZE, 160,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                .addComponent(jLabel38,
                                                                                                                        GroupLayout.PREFERRED_SIZE, 160,
                                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                                .addGroup(
                                                                                        GroupLayout.Alignment.TRAILING,
                                                                                        jPanel10Layout.createSequentialGroup().addContainerGap()
                                                                                                .addComponent(phasingSpinner,
                                                                                                        GroupLayout.PREFERRED_SIZE, 60,
                                                                                                        GroupLayout.PREFERRED_SIZE))))
                                                .addComponent(throwTestToggleButton, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(16, Short.MAX_VALUE)));
        jPanel10Layout.setVerticalGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        jPanel10Layout
                                .createSequentialGroup()
                                .addContainerGap()
                                .addComponent(servoTestToggleButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel37)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

                                .addGroup(
                                        jPanel10Layout
                                                .createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(userFrequencySpinner5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(throwTestToggleButton, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 23,
                                                        GroupLayout.PREFERRED_SIZE)).addGap(20, 20, 20)

                                .addGroup(
                                        jPanel10Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(userFrequencySpinner6, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel38)).addGap(18, 18, 18).addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10,
                                GroupLayout.PREFERRED_SIZE).addGap(8, 8, 8)
                                .addGroup(
                                        jPanel10Layout
                                                .createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(jLabel39)
                                                .addComponent(phasingSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(81, 81,
                                        81)));
        // Placed in DEFAULT_LAYER starting at y 220, below the drawing's bottom edge at 194 and
        // below jSpinner6, which ends at 213.
        jPanel10.setBounds(30, 220, 325, 210);
        jLayeredPane1.add(jPanel10, JLayeredPane.DEFAULT_LAYER);

        jLabel45.setFont(new Font("Dialog", 1, 12));
        jLabel45.setText("Swash geometry");
        jLabel45.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                labelClicked(evt);
            }
        });
        // Heading of the geometry block at the top left of the layered pane, clickable for the
        // SWASH_TYPE help.
        jLabel45.setBounds(10, 10, 230, 16);
        jLayeredPane1.add(jLabel45, JLayeredPane.DEFAULT_LAYER);

        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("ele");
        // Position captions for the drawing: ele stands left of jSpinner6, while ail-r and ail-l
        // stand above jSpinner4 and jSpinner5 at y 83.
        jLabel1.setBounds(108, 193, 30, 14);
        jLayeredPane1.add(jLabel1, JLayeredPane.DEFAULT_LAYER);

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("ail-r");
        jLabel2.setBounds(265, 83, 34, 14);
        jLayeredPane1.add(jLabel2, JLayeredPane.DEFAULT_LAYER);

        jLabel3.setFont(new Font("Dialog", 0, 12));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("ail-l");
        jLabel3.setBounds(75, 83, 30, 16);
        jLayeredPane1.add(jLabel3, JLayeredPane.DEFAULT_LAYER);

        // Outer frame for jLayeredPane1, which needs a fixed height of 443 because the pane has no
        // layout of its own.
        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLayeredPane1,
                GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE));
        jPanel11Layout.setVerticalGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                jPanel11Layout.createSequentialGroup().addComponent(jLayeredPane1, GroupLayout.PREFERRED_SIZE, 443, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)));

        // Main card: the geometry block on the left, and the preset block stacked above the throws
        // block on the right, with 30 pixel side margins and 28 at top and bottom.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout
                .setHorizontalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        jPanel6Layout
                                .createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                                .addGroup(
                                        jPanel6Layout
                                                .createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(servoThrowPanel1, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE)).addGap(30, 30, 30)));
        jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                jPanel6Layout
                        .createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addGroup(
                                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)
                                        .addGroup(
                                                jPanel6Layout.createSequentialGroup()
                                                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                                                        .addComponent(servoThrowPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))).addGap(28, 28, 28)));
        // Title strip that holds the Swash plate heading, drawn above the main card.
        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));

        jLabel13.setFont(new Font("Dialog", 1, 14));
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setText("Swash plate");

        GroupLayout labelPanelLayout = new GroupLayout(labelPanel);
        labelPanel.setLayout(labelPanelLayout);
        labelPanelLayout.setHorizontalGroup(labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel13,
                GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE));
        labelPanelLayout.setVerticalGroup(labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                labelPanelLayout.createSequentialGroup().addGap(0, 0, 0)
                        .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)));
        // Root layout: the title strip above the main card, both with a 142 pixel left gap, 57
        // above and at least 89 below.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(142, 142, 142)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(138, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(57, 57, 57)
                        .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(89, Short.MAX_VALUE)));
    }// GEN-END:initComponents

    /**
     * Stores the chosen swash type and redraws. For example, index 3 is written as SW_Typ 4 when a
     * thread exists, while phasingSpinner and the renderer take the zero-based 3 directly, so the
     * drawing changes even without a thread.
     */
    private void swashTypeSelectActionPerformed(ActionEvent evt)
    {
        int value = ((JComboBox) evt.getSource()).getSelectedIndex();

        if (mainFrame.getThread() != null)
        {
            // Cast to short for WriteData. The five indexes give the values 1 to 5.
            Action action = new WriteData(mainFrame, "SW_Typ", (short) (value + 1));
            mainFrame.getThread().addAction(action);
        }

        ((AdjustmentSpinner) phasingSpinner).setSwashType(value);
        ((SwashPlateRenderer) swashplateGraphics).setSwashType(value);
        // Repaints the whole frame, not just this panel, after both dependents have taken the new
        // type.
        mainFrame.repaint();
    }

    /**
     * Flips a direction button unless help mode is on. In help mode the click is ignored, and
     * since these buttons are not in labelList no dialog opens either.
     */
    private void jLabel17MouseClicked(MouseEvent evt)
    { // GEN-FIRST:event_jLabel17MouseClicked
        // The source is always one of the three ReverseButtons, since only they register this
        // handler.
        final ReverseButton label = (ReverseButton) evt.getSource();
        if (!helpEnabled)
        {
            // Flips the button's enabled flag and repaints the panel on the event thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    label.setEnabled(!label.isEnabled());
                    repaint();
                }
            });
        }
    }

    // GEN-LAST:event_jLabel17MouseClicked

    private void servoTestToggleButtonActionPerformed(ActionEvent evt)
    { // GEN-FIRST:event_servoTestToggleButtonActionPerformed
        // Selecting requests ZERO_DEGREES live data and releasing requests SENSORS_DISABLED.
        // Without a thread nothing is queued, and the button only changes its own look.
        Action action;

        if (((JToggleButton) evt.getSource()).isSelected())
            action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
        else
            action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);

        if ((mainFrame.getThread() != null) && (action != null))
            mainFrame.getThread().addAction(action);
    }

    // GEN-LAST:event_servoTestToggleButtonActionPerformed

    private void throwTestToggleButtonActionPerformed(ActionEvent evt)
    { // GEN-FIRST:event_throwTestToggleButtonActionPerformed
        // Same pattern with EIGHT_DEGREES. The two toggles are independent, so releasing either
        // one sends SENSORS_DISABLED even while the other is still selected.
        Action action;

        if (((JToggleButton) evt.getSource()).isSelected())
            action = new SendLiveData(mainFrame, DataTypes.EIGHT_DEGREES);
        else
            action = new SendLiveData(mainFrame, DataTypes.SENSORS_DISABLED);

        if ((mainFrame.getThread() != null) && (action != null))
            mainFrame.getThread().addAction(action);
    }

    // GEN-LAST:event_throwTestToggleButtonActionPerformed

    private void jComboBox1ActionPerformed(ActionEvent evt)
    { // GEN-FIRST:event_jComboBox1ActionPerformed
        // Applies the chosen preset to both spinners, frequency first and delay second, and each
        // change runs initComboBox. Going from analog (65, 3) to high quality first sets 200 while
        // the delay is still 3, which initComboBox leaves alone; then delay 2 makes it select
        // index 3, the entry already chosen.
        JComboBox box = (JComboBox) evt.getSource();

        switch (box.getSelectedIndex())
        {
        case 1:// analog
            // Analog preset: 65 and delay 3, the pair initComboBox maps back to index 1.
            updateFrequencySpinner.setValue(65);
            tsDelaySpinner.setValue(3);
            break;
        case 2:// Digital
            // Standard digital preset: 121 and delay 3, mapped back to index 2.
            updateFrequencySpinner.setValue(121);
            tsDelaySpinner.setValue(3);
            break;
        case 3:// high Quality
            // High quality preset: 200 and delay 2, mapped back to index 3.
            updateFrequencySpinner.setValue(200);
            tsDelaySpinner.setValue(2);
            break;
        case 4:// ultra Performance
            // Ultra performance preset: 333 and delay 2, mapped back to index 4.
            updateFrequencySpinner.setValue(333);
            tsDelaySpinner.setValue(2);
            break;
        // Index 0, the dash entry, leaves the spinners unchanged.
        default:

            break;
        }
    }// GEN-LAST:event_jComboBox1ActionPerformed

    /**
     * Re-derives the preset from the new frequency, so a manual edit shows as the matching entry
     * or as the dash.
     */
    private void updateFrequencySpinnerStateChanged(ChangeEvent evt)
    { // GEN-FIRST:event_updateFrequencySpinnerStateChanged
        initComboBox();
    }

    // GEN-LAST:event_updateFrequencySpinnerStateChanged

    private void tsDelaySpinnerStateChanged(ChangeEvent evt)
    { // GEN-FIRST:event_tsDelaySpinnerStateChanged
        // Re-derives the preset from the new delay. This is what completes a preset whose
        // frequency was set first.
        initComboBox();
    }// GEN-LAST:event_tsDelaySpinnerStateChanged

    /**
     * Acts only in help mode; in normal mode a label click does nothing. The dialog opens after
     * help mode is switched off through the main panel and the cursor is reset.
     */
    private void labelClicked(MouseEvent evt)
    {
        // Only header labels are wired to this handler, and each has an entry in labelList, so the
        // lookup in the dialog finds a dialog type.
        final JLabel myLabel = (JLabel) evt.getSource();

        // Reads the help state through isHelpEnabled(), whereas jLabel17MouseClicked reads the
        // helpEnabled field set in setHelpEnabled.
        if (isHelpEnabled())
        {
            // The dialog is built later on the event thread, so the two statements after this
            // block run before it exists.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // The dialog type comes from labelList. Three labels share SWASH_SERVO_type
                    // and therefore open the same help.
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
     * Attaches listeners to each of the thirteen AdjustmentSpinner fields. It is called after
     * initComponents, so every spinner has already been through initModel.
     */
    private void initAdjustmentComponents()
    {
        ((AdjustmentSpinner) jSpinner4).initListener();
        ((AdjustmentSpinner) jSpinner5).initListener();
        ((AdjustmentSpinner) jSpinner6).initListener();
        ((AdjustmentSpinner) updateFrequencySpinner).initListener();
        ((AdjustmentSpinner) userFrequencySpinner5).initListener();
        ((AdjustmentSpinner) userFrequencySpinner6).initListener();
        ((AdjustmentSpinner) phasingSpinner).initListener();
        ((AdjustmentSpinner) pitchASpinner).initListener();
        ((AdjustmentSpinner) pitchBSpinner).initListener();
        ((AdjustmentSpinner) tsDelaySpinner).initListener();
        ((AdjustmentSpinner) ailLThrowSpinner).initListener();
        ((AdjustmentSpinner) eleThrowSpinner).initListener();
        ((AdjustmentSpinner) ailRThrowSpinner).initListener();
    }

    /**
     * Switches help mode on or off. The inherited changeHelpEnabled runs first, then the local
     * flag is set, then the cursors and enabled states below change.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled)
    {
        changeHelpEnabled(helpEnabled);
        this.helpEnabled = helpEnabled;

        // A hand cursor marks the clickable help labels, and the default cursor is restored when
        // help mode ends.
        Cursor myCursor = Cursor.getDefaultCursor();

        if (helpEnabled)
            myCursor = new Cursor(Cursor.HAND_CURSOR);

        // Servo Setup
        jLabel29.setCursor(myCursor);
        jLabel35.setCursor(myCursor);

        // Swash Plate
        jLabel37.setCursor(myCursor);
        jLabel38.setCursor(myCursor);
        jLabel39.setCursor(myCursor);
        jLabel42.setCursor(myCursor);
        jLabel44.setCursor(myCursor);

        // swash geometrie
        jLabel45.setCursor(myCursor);

        // *****disable components********
        // servo setup
        tsDelaySpinner.setEnabled(!helpEnabled);
        // Inputs are disabled while help is on, so a click meant for help cannot change a stored
        // value.
        updateFrequencySpinner.setEnabled(!helpEnabled);

        // swash plate
        userFrequencySpinner5.setEnabled(!helpEnabled);
        userFrequencySpinner6.setEnabled(!helpEnabled);

        // swash geometrie
        jSpinner4.setEnabled(!helpEnabled);
        jSpinner5.setEnabled(!helpEnabled);
        jSpinner6.setEnabled(!helpEnabled);
        phasingSpinner.setEnabled(!helpEnabled);
        pitchASpinner.setEnabled(!helpEnabled);
        pitchBSpinner.setEnabled(!helpEnabled);
        // Both combos are locked too, so neither SW_Typ nor the preset can change in help mode.
        swashTypeSelect.setEnabled(!helpEnabled);
        jComboBox1.setEnabled(!helpEnabled);

        // While simulation is active the test toggles are left as they are, so the disabled state
        // set by the constructor is not undone when help mode ends.
        if (!mainFrame.isSimulationActive())
        {
            // swash plate
            servoTestToggleButton.setEnabled(!helpEnabled);
            throwTestToggleButton.setEnabled(!helpEnabled);
        }

        // Servo throws
        ailLThrowSpinner.setEnabled(!helpEnabled);
        ailRThrowSpinner.setEnabled(!helpEnabled);
        eleThrowSpinner.setEnabled(!helpEnabled);
        // Caption labels are greyed out, while header labels only change cursor, because they stay
        // clickable for help.
        ch3Label3.setEnabled(!helpEnabled);
        ch1Label3.setEnabled(!helpEnabled);
        ch2Label3.setEnabled(!helpEnabled);
        ch3Label4.setEnabled(!helpEnabled);
        ch3Label5.setEnabled(!helpEnabled);
        // subTrimmLabel2 is a header with a labelList entry, so it gets the cursor rather than a
        // disabled look.
        subTrimmLabel2.setCursor(myCursor);

        ((ReverseButton) jLabel17).setDisabled(helpEnabled);
        ((ReverseButton) jLabel27).setDisabled(helpEnabled);
        ((ReverseButton) jLabel28).setDisabled(helpEnabled);

        ((SwashPlateRenderer) swashplateGraphics).setDisabled(helpEnabled);

        // The direction buttons and the renderer above go through setDisabled rather than
        // setEnabled, because a direction button's enabled flag is what jLabel17MouseClicked
        // flips.
        repaint();
    }

    /**
     * Rebuilds the screen instead of updating the widgets. A new SwashSetupPanel wrapped in a new
     * SetupPanel rereads every stored value and, with a thread, queues SENSORS_DISABLED again.
     */
    @Override
    public void refresh()
    {
        mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new SwashSetupPanel(mainFrame)));
    }

    /**
     * Maps the current frequency and delay back to a preset index. A known frequency with the
     * wrong delay leaves the selection as it was, and only an unknown frequency selects the dash.
     * For example, 121 with delay 3 selects index 2, 121 with delay 2 changes nothing, and 100
     * selects index 0.
     */
    private void initComboBox()
    {
        // Unboxes the spinner values as Integer, so both spinner models must hold Integer values
        // or the cast throws.
        switch ((Integer) updateFrequencySpinner.getValue())
        {
        case 65: // analog
            // Selecting an index fires jComboBox1's action listener, which writes the same pair
            // back into the spinners.
            if ((Integer) tsDelaySpinner.getValue() == 3)
                jComboBox1.setSelectedIndex(1);
            break;

        case 121: // Digital
            if ((Integer) tsDelaySpinner.getValue() == 3)
                jComboBox1.setSelectedIndex(2);
            break;

        case 200: // high Quality
            if ((Integer) tsDelaySpinner.getValue() == 2)
                jComboBox1.setSelectedIndex(3);
            break;

        case 333: // ultra Per.
            if ((Integer) tsDelaySpinner.getValue() == 2)
                jComboBox1.setSelectedIndex(4);
            break;

        default:
            // Any frequency outside the four presets selects the dash entry, whatever the delay
            // is.
            jComboBox1.setSelectedIndex(0);
            break;
        }
    }

    /**
     * The keys are the label objects themselves, so this must run after initComponents has created
     * them.
     */
    private void initLabelList()
    {
        labelList = new HashMap<JLabel, InfoDialogTypes>();
        labelList.put(jLabel37, InfoDialogTypes.EIGHT_DEG);
        labelList.put(jLabel45, InfoDialogTypes.SWASH_TYPE);
        labelList.put(jLabel38, InfoDialogTypes.CYCLIC_Limit);
        labelList.put(jLabel39, InfoDialogTypes.ROTATION);
        // The three servo setup labels share one dialog type.
        labelList.put(jLabel29, InfoDialogTypes.SWASH_SERVO_type);
        labelList.put(jLabel44, InfoDialogTypes.SWASH_SERVO_type);
        labelList.put(jLabel35, InfoDialogTypes.SWASH_SERVO_type);
        labelList.put(subTrimmLabel2, InfoDialogTypes.SERVO_THROW);
        labelList.put(jLabel42, InfoDialogTypes.COLLECTIVE);
    }
}
