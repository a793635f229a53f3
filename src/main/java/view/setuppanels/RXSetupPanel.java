/*
 * Builds the receiver setup page: radio buttons pick the receiver type, a drag area assigns seven
 * functions to twelve input channels, spinners hold expo, rate and failsafe time, and buttons
 * start satellite bind and failsafe capture. User actions become Action objects queued on the main
 * frame's thread, mostly WriteData for stored values and SendLiveData for commands. For receiver
 * types other than 0 and 1, a GetChannelData action streams live values into the twelve bars. The
 * three mouse handlers share the drag fields, and pendingType links the type handler to help-mode
 * toggling. A type change or refresh stops streaming, and refresh replaces the page with a new
 * instance.
 */
package view.setuppanels;

import control.comactions.Action;
import control.comactions.GetChannelData;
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
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.DataTypes;

import view.CenterPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.components.AdjustmentSpinner;
import view.components.BarBorder;
import view.components.GradientPanel;
import view.components.GradientPanel2;
import view.components.GradientPanel3;
import view.help.InfoDialog;
import view.speechpack.InfoDialogTypes;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * The mainFrame field used throughout comes from CenterPanel. It is already set when
 * initComponents runs, since the spinners are built with it.
 */
public class RXSetupPanel extends CenterPanel{

    /**
     * Offset from the dragged label's top-left corner to the press point, set on a press over an
     * enabled label. The drag handler subtracts it so the label keeps its grip point under the
     * cursor. Until such a press, it holds the raw press point.
     */
    private int mouseOffsetX = 0;
    private int mouseOffsetY = 0;
    /**
     * Press point in pane coordinates. On release, start minus offset gives back the label's
     * corner from before the drag. For example, a press at x 110 on a label at x 100 gives offset
     * 10, and 110 - 10 restores x 100.
     */
    private int mouseStartX = 0;
    private int mouseStartY = 0;
    /**
     * Last label found under a press, even a disabled one. Only startDrag tells whether it is
     * actually being moved.
     */
    private JLabel draggedLabel;
    /**
     * True only between a press on an enabled label and the next release. The drag and release
     * handlers do nothing while it is false.
     */
    private boolean startDrag = false;
    /**
     * The twelve bars ordered by channel number. initBarArray names each bar with its index, and
     * that name is the value written when a function label is dropped on it.
     */
    private JProgressBar[] barArray;
    /**
     * Keys 0 to 6 equal the names of the seven draggable labels. Each maps to the data key that
     * stores the channel assigned to that function.
     */
    private HashMap<Integer, String> functions;
    /**
     * Display names for functions 0 to 6, plus entry 7, which replaces the swash gain name
     * whenever the swash gain checkbox is cleared or its fixed flag is set.
     */
    private HashMap<Integer, String> functionName;
    /**
     * Maps a stored RC_typ value to its button. Values 0 and 1 both map to the standard button, so
     * loops from 1 to size - 1 visit each button once.
     */
    private HashMap<Short, JRadioButton> rxTypes;
    /**
     * Maps a gain checkbox name to the label that the checkbox renames or enables.
     */
    private HashMap<String, JLabel> checkBoxEnables;
    /**
     * Maps each clickable heading label to the help topic that labelMouseClicked opens for it.
     */
    private HashMap<JLabel, InfoDialogTypes> labelList;
    /**
     * The type button of a change sent to the unit; this page is rebuilt once it is done.
     */
    private JRadioButton pendingType;

    /** Creates new form RXSetupPanel */
    public RXSetupPanel(WindowFrame mainFrame) {
        // The superclass must be set up first, because initComponents builds spinners from
        // mainFrame.
        super(mainFrame);
        // The order matters. Components must exist before initMaps enables buttons, and
        // initBarArray reads the functions and functionName maps that initMaps fills.
        initComponents();
        initMaps();
        initBarArray();
        initAdjustmentComponents();
        // This runs after initBarArray, so a 28-entry text array overwrites the function label
        // texts that initBarArray set.
        initLanguage();
        // Checkboxes start checked in initComponents, and this clears them from the stored fixed
        // flags. Changing selection in code fires no ActionEvent, so nothing is written back to
        // the unit.
        initGains();
        initLabelList();
        
        // This puts a global UIManager default, which reaches every component that reads the key
        // afterwards, not only this page.
        UIManager.put("nimbusOrange", new Color(0,255,255));

        // Actions are queued only when a communication thread exists. Without one, the page just
        // shows the stored values.
        if(mainFrame.getThread() != null){
            Action action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
            mainFrame.getThread().addAction(action);
        }
        // Types 0 and 1 get no live channel data, so the drag labels, gain checkboxes and bars are
        // disabled. Any other type starts streaming into the bars.
        if(mainFrame.getGT5().getData().getValue("RC_typ") == 0 || mainFrame.getGT5().getData().getValue("RC_typ") == 1){
            setLifeBarsEnabled(false);
        }else{
            startLifeThread();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        rxButtonGroup = new ButtonGroup();
        failsafeGroup = new ButtonGroup();
        jPanel2 = new GradientPanel();
        jPanel1 = new GradientPanel3();
        jLabel19 = new JLabel();
        jLayeredPane2 = new JLayeredPane();
        tailGyroLabel = new JLabel();
        jProgressBar1 = new JProgressBar();
        jProgressBar2 = new JProgressBar();
        jProgressBar3 = new JProgressBar();
        jProgressBar4 = new JProgressBar();
        jProgressBar5 = new JProgressBar();
        jProgressBar6 = new JProgressBar();
        jProgressBar7 = new JProgressBar();
        jProgressBar8 = new JProgressBar();
        jProgressBar9 = new JProgressBar();
        jProgressBar10 = new JProgressBar();
        jProgressBar11 = new JProgressBar();
        jProgressBar12 = new JProgressBar();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        swGainLabel = new JLabel();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jPanel3 = new GradientPanel3();
        jLabel20 = new JLabel();
        standardRXButton = new JRadioButton();
        dsm2Button = new JRadioButton();
        dsmxButton = new JRadioButton();
        sbusButton = new JRadioButton();
        hottButton = new JRadioButton();
        srxlButton = new JRadioButton();
        sppmButton = new JRadioButton();
        jPanel5 = new GradientPanel2();
        fsButton = new JRadioButton();
        holdButton = new JRadioButton();
        fsPositionButton = new JButton();
        // Each AdjustmentSpinner is bound to one data key. FAIL_time is also the value that the
        // hold and failsafe buttons set and read back.
        failSafeTime = new AdjustmentSpinner(mainFrame, "FAIL_time");
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        cyclicControlPanel = new GradientPanel3();
        swashExpoSpinner = new AdjustmentSpinner(mainFrame, "TS_Expo");
        aileronRateSpinner = new AdjustmentSpinner(mainFrame, "Roll_Misch");
        elevatorRateSpinner = new AdjustmentSpinner(mainFrame, "Nick_Misch");
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        expoLabel1 = new JLabel();
        jSeparator2 = new JSeparator();
        tailExpoSpinner = new AdjustmentSpinner(mainFrame, "Heck_Expo");
        expoLabel = new JLabel();
        expoLabel2 = new JLabel();
        tailRotRateSpinner = new AdjustmentSpinner(mainFrame, "Heck_Misch");
        jPanel4 = new GradientPanel2();
        jLabel1 = new JLabel();
        bindButton = new JButton();
        labelPanel = new JPanel();
        jLabel7 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setToolTipText(null);
        setFont(new Font("SansSerif", 0, 12));
        setOpaque(false);
        setPreferredSize(new Dimension(1008, 680));

        jPanel2.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setToolTipText(null);

        jLabel19.setFont(new Font("Dialog", 1, 13));
        jLabel19.setIcon(new ImageIcon(getClass().getResource("/Resources/tx2.gif")));
        jLabel19.setText("Function assignment");
        // Heading labels react only in help mode; see labelMouseClicked.
        jLabel19.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        // Press, drag and release on the pane drive the function drag. All three handlers read
        // event coordinates as pane coordinates and position children with setBounds.
        jLayeredPane2.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLayeredPane2MousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                jLayeredPane2MouseReleased(evt);
            }
        });
        jLayeredPane2.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                jLayeredPane2MouseDragged(evt);
            }
        });

        tailGyroLabel.setBackground(new Color(255, 255, 255));
        tailGyroLabel.setFont(new Font("Dialog", 1, 11));
        tailGyroLabel.setHorizontalAlignment(SwingConstants.CENTER);
        tailGyroLabel.setText("Tail gyro");
        tailGyroLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        tailGyroLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The name is the functions-map key: 6 selects the RC_G_TL channel key. The drop handler
        // parses it with Integer.parseInt, so it must stay numeric.
        tailGyroLabel.setName("6");
        tailGyroLabel.setOpaque(true);
        tailGyroLabel.setBounds(235, 340, 75, 22);
        // Labels go in PALETTE_LAYER, above the bars in DEFAULT_LAYER. A dragged label therefore
        // paints over the bars, and getComponentAt finds it before the bar beneath.
        jLayeredPane2.add(tailGyroLabel, JLayeredPane.PALETTE_LAYER);

        jProgressBar1.setFont(new Font("Dialog", 1, 11));
        // Each bar spans -513 to 513, so a centred channel value of 0 fills the bar halfway.
        jProgressBar1.setMaximum(513);
        jProgressBar1.setMinimum(-513);
        jProgressBar1.setBorder(new BarBorder());
        // Bars form two columns 35 px apart. initBarArray gives this one channel index 0, and the
        // release handler hit-tests these bounds.
        jProgressBar1.setBounds(40, 0, 146, 22);
        jLayeredPane2.add(jProgressBar1, JLayeredPane.DEFAULT_LAYER);

        jProgressBar2.setFont(new Font("Dialog", 1, 11));
        jProgressBar2.setMaximum(513);
        jProgressBar2.setMinimum(-513);
        jProgressBar2.setBorder(new BarBorder());
        jProgressBar2.setBounds(40, 35, 146, 22);
        jLayeredPane2.add(jProgressBar2, JLayeredPane.DEFAULT_LAYER);

        jProgressBar3.setFont(new Font("Dialog", 1, 11));
        jProgressBar3.setMaximum(513);
        jProgressBar3.setMinimum(-513);
        jProgressBar3.setBorder(new BarBorder());
        jProgressBar3.setBounds(40, 70, 146, 22);
        jLayeredPane2.add(jProgressBar3, JLayeredPane.DEFAULT_LAYER);

        jProgressBar4.setFont(new Font("Dialog", 1, 11));
        jProgressBar4.setMaximum(513);
        jProgressBar4.setMinimum(-513);
        jProgressBar4.setBorder(new BarBorder());
        jProgressBar4.setBounds(40, 105, 146, 22);
        jLayeredPane2.add(jProgressBar4, JLayeredPane.DEFAULT_LAYER);

        jProgressBar5.setFont(new Font("Dialog", 1, 11));
        jProgressBar5.setMaximum(513);
        jProgressBar5.setMinimum(-513);
        jProgressBar5.setBorder(new BarBorder());
        jProgressBar5.setBounds(225, 35, 146, 22);
        jLayeredPane2.add(jProgressBar5, JLayeredPane.DEFAULT_LAYER);

        jProgressBar6.setFont(new Font("Dialog", 1, 11));
        jProgressBar6.setMaximum(513);
        jProgressBar6.setMinimum(-513);
        jProgressBar6.setBorder(new BarBorder());
        jProgressBar6.setBounds(225, 105, 146, 22);
        jLayeredPane2.add(jProgressBar6, JLayeredPane.DEFAULT_LAYER);

        jProgressBar7.setFont(new Font("Dialog", 1, 11));
        jProgressBar7.setMaximum(513);
        jProgressBar7.setMinimum(-513);
        jProgressBar7.setBorder(new BarBorder());
        jProgressBar7.setBounds(225, 70, 146, 22);
        jLayeredPane2.add(jProgressBar7, JLayeredPane.DEFAULT_LAYER);

        jProgressBar8.setFont(new Font("Dialog", 1, 11));
        jProgressBar8.setMaximum(513);
        jProgressBar8.setMinimum(-513);
        jProgressBar8.setBorder(new BarBorder());
        jProgressBar8.setBounds(225, 0, 146, 22);
        jLayeredPane2.add(jProgressBar8, JLayeredPane.DEFAULT_LAYER);

        jProgressBar9.setFont(new Font("Dialog", 1, 11));
        jProgressBar9.setMaximum(513);
        jProgressBar9.setMinimum(-513);
        jProgressBar9.setBorder(new BarBorder());
        jProgressBar9.setBounds(40, 175, 146, 22);
        jLayeredPane2.add(jProgressBar9, JLayeredPane.DEFAULT_LAYER);

        jProgressBar10.setFont(new Font("Dialog", 1, 11));
        jProgressBar10.setMaximum(513);
        jProgressBar10.setMinimum(-513);
        jProgressBar10.setBorder(new BarBorder());
        jProgressBar10.setBounds(40, 140, 146, 22);
        jLayeredPane2.add(jProgressBar10, JLayeredPane.DEFAULT_LAYER);

        jProgressBar11.setFont(new Font("Dialog", 1, 11));
        jProgressBar11.setMaximum(513);
        jProgressBar11.setMinimum(-513);
        jProgressBar11.setBorder(new BarBorder());
        jProgressBar11.setBounds(225, 175, 146, 22);
        jLayeredPane2.add(jProgressBar11, JLayeredPane.DEFAULT_LAYER);

        jProgressBar12.setFont(new Font("Dialog", 1, 11));
        jProgressBar12.setMaximum(513);
        jProgressBar12.setMinimum(-513);
        jProgressBar12.setBorder(new BarBorder());
        jProgressBar12.setBounds(225, 140, 146, 22);
        jLayeredPane2.add(jProgressBar12, JLayeredPane.DEFAULT_LAYER);

        jLabel8.setBackground(new Color(255, 255, 255));
        jLabel8.setFont(new Font("Dialog", 1, 11));
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("Pitch");
        jLabel8.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel8.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Name 0 keys RC__PIT in the functions map. Each draggable label's name picks the data key
        // written on drop.
        jLabel8.setName("0");
        jLabel8.setOpaque(true);
        jLabel8.setBounds(100, 235, 75, 22);
        jLayeredPane2.add(jLabel8, JLayeredPane.PALETTE_LAYER);

        jLabel9.setBackground(new Color(255, 255, 255));
        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText("Aileron");
        jLabel9.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel9.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jLabel9.setName("1");
        jLabel9.setOpaque(true);
        jLabel9.setBounds(100, 270, 75, 22);
        jLayeredPane2.add(jLabel9, JLayeredPane.PALETTE_LAYER);

        jLabel10.setBackground(new Color(255, 255, 255));
        jLabel10.setFont(new Font("Dialog", 1, 11));
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setText("Elevator");
        jLabel10.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel10.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jLabel10.setName("2");
        jLabel10.setOpaque(true);
        jLabel10.setBounds(100, 305, 75, 22);
        jLayeredPane2.add(jLabel10, JLayeredPane.PALETTE_LAYER);

        jLabel11.setBackground(new Color(255, 255, 255));
        jLabel11.setFont(new Font("Dialog", 1, 11));
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setText("Rudder");
        jLabel11.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel11.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jLabel11.setName("3");
        jLabel11.setOpaque(true);
        jLabel11.setBounds(100, 340, 75, 22);
        jLayeredPane2.add(jLabel11, JLayeredPane.PALETTE_LAYER);

        jLabel12.setBackground(new Color(255, 255, 255));
        jLabel12.setFont(new Font("Dialog", 1, 11));
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("Throttle");
        jLabel12.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jLabel12.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jLabel12.setName("4");
        jLabel12.setOpaque(true);
        jLabel12.setBounds(235, 235, 75, 22);
        jLayeredPane2.add(jLabel12, JLayeredPane.PALETTE_LAYER);

        swGainLabel.setBackground(new Color(255, 255, 255));
        swGainLabel.setFont(new Font("Dialog", 1, 11));
        swGainLabel.setHorizontalAlignment(SwingConstants.CENTER);
        swGainLabel.setText("Swash gain");
        swGainLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        swGainLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Name 5 keys RC_G_SW. The text of this label switches between the swash gain name and
        // entry 7 of functionName.
        swGainLabel.setName("5");
        swGainLabel.setOpaque(true);
        swGainLabel.setBounds(235, 305, 75, 22);
        jLayeredPane2.add(swGainLabel, JLayeredPane.PALETTE_LAYER);

        // Checked by default. initGains clears it when SWGain_fixed is 1, and a checked box means
        // a fixed flag of 0.
        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Gain");
        // The name is used two ways: as the data key that holds the gain channel, and as the key
        // into checkBoxEnables.
        jCheckBox1.setName("RC_G_SW");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        // Placed on the same row as swGainLabel (y 305), next to the label it controls.
        jCheckBox1.setBounds(325, 305, 60, 22);
        jLayeredPane2.add(jCheckBox1, JLayeredPane.DEFAULT_LAYER);

        jCheckBox2.setSelected(true);
        jCheckBox2.setText("Gain");
        jCheckBox2.setName("RC_G_TL");
        // Both checkboxes share one handler, which branches on the checkbox name.
        jCheckBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jCheckBox2.setBounds(325, 340, 60, 22);
        jLayeredPane2.add(jCheckBox2, JLayeredPane.DEFAULT_LAYER);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLayeredPane2, GroupLayout.PREFERRED_SIZE, 407, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 6, Short.MAX_VALUE))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(110, 110, 110))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel19)
                .addGap(18, 18, 18)
                .addComponent(jLayeredPane2, GroupLayout.PREFERRED_SIZE, 386, GroupLayout.PREFERRED_SIZE))
        );

        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        jLabel20.setFont(new Font("Dialog", 1, 13));
        jLabel20.setIcon(new ImageIcon(getClass().getResource("/Resources/receiver.gif")));
        jLabel20.setText("Receiver type (Single line)");
        jLabel20.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        // The standard button is created disabled and never enabled by this class, so only code
        // selects it. Its name 1 is the RC_typ value it stands for.
        rxButtonGroup.add(standardRXButton);
        standardRXButton.setFont(new Font("Dialog", 0, 10));
        standardRXButton.setText("n. A. / Standard wiring");
        standardRXButton.setToolTipText(null);
        standardRXButton.setEnabled(false);
        standardRXButton.setName("1");
        // This is only a starting selection. initMaps then selects the button that matches the
        // stored RC_typ.
        standardRXButton.setSelected(true);
        // Every type button uses one handler, which parses the button's name into the RC_typ value
        // to store.
        standardRXButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rXButtonActionPerformed(evt);
            }
        });

        rxButtonGroup.add(dsm2Button);
        dsm2Button.setFont(new Font("Dialog", 0, 10));
        dsm2Button.setText("Spektrum DSM2 satellite");
        dsm2Button.setToolTipText(null);
        // Names 2 and 3, the two DSM buttons, are the only types for which initMaps and
        // setHelpEnabled enable the bind button.
        dsm2Button.setName("2");
        dsm2Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rXButtonActionPerformed(evt);
            }
        });

        rxButtonGroup.add(dsmxButton);
        dsmxButton.setFont(new Font("Dialog", 0, 10));
        dsmxButton.setText("Spektrum DSMX satellite");
        dsmxButton.setToolTipText(null);
        dsmxButton.setName("3");
        dsmxButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rXButtonActionPerformed(evt);
            }
        });

        rxButtonGroup.add(sbusButton);
        sbusButton.setFont(new Font("Dialog", 0, 10));
        sbusButton.setText("Futaba S-Bus");
        sbusButton.setToolTipText(null);
        sbusButton.setName("4");
        sbusButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rXButtonActionPerformed(evt);
            }
        });

        rxButtonGroup.add(hottButton);
        hottButton.setFont(new Font("Dialog", 0, 10));
        hottButton.setText("Graupner HOTT (SUMD)");
        hottButton.setToolTipText(null);
        hottButton.setName("5");
        hottButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rXButtonActionPerformed(evt);
            }
        });

        rxButtonGroup.add(srxlButton);
        srxlButton.setFont(new Font("Dialog", 0, 10));
        srxlButton.setText("BEASTX SRXL");
        srxlButton.setToolTipText(null);
        srxlButton.setName("6");
        srxlButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rXButtonActionPerformed(evt);
            }
        });

        rxButtonGroup.add(sppmButton);
        sppmButton.setFont(new Font("Dialog", 0, 10));
        sppmButton.setText("PPM serial signal");
        sppmButton.setToolTipText(null);
        sppmButton.setName("7");
        sppmButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rXButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel20)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sppmButton, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                    .addComponent(srxlButton, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dsm2Button, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                    .addComponent(standardRXButton, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dsmxButton, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sbusButton, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hottButton, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
                .addGap(28, 28, 28))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(standardRXButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dsm2Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dsmxButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sbusButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hottButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(srxlButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sppmButton)
                .addContainerGap(27, Short.MAX_VALUE))
        );

        jPanel5.setBorder(BorderFactory.createEtchedBorder());

        // The group keeps failsafe and hold exclusive. The spinner's change listener keeps them in
        // step with the failsafe time.
        failsafeGroup.add(fsButton);
        fsButton.setFont(new Font("Dialog", 0, 10));
        fsButton.setText("Failsafe");
        fsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fsButtonActionPerformed(evt);
            }
        });

        failsafeGroup.add(holdButton);
        holdButton.setFont(new Font("Dialog", 0, 10));
        holdButton.setText("Hold");
        holdButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                holdButtonActionPerformed(evt);
            }
        });

        fsPositionButton.setFont(new Font("Dialog", 1, 12));
        fsPositionButton.setText("Set positions");
        // Stays disabled until initMaps sees a stored type other than 0.
        fsPositionButton.setEnabled(false);
        fsPositionButton.setPreferredSize(new Dimension(150, 28));
        fsPositionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fsPositionButtonActionPerformed(evt);
            }
        });

        failSafeTime.setFont(new Font("sansserif", 0, 10));
        ((AdjustmentSpinner)failSafeTime).initModel();
        // A positive time selects Failsafe and zero selects Hold. The same rule is applied on
        // every later change.
        if((Integer)failSafeTime.getValue() > 0){
            fsButton.setSelected(true);
        }else{
            holdButton.setSelected(true);
        }
        // The listener is added after the initial selection. The selection above is made directly
        // and does not rely on the listener.
        failSafeTime.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                failSafeTimeStateChanged(evt);
            }
        });

        jLabel2.setFont(new Font("Dialog", 1, 13));
        jLabel2.setText("Failsafe");
        jLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        jLabel3.setFont(new Font("Dialog", 0, 12));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        // This label has no click handler. Only setHelpEnabled changes its enabled state.
        jLabel3.setText("Response time");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(failSafeTime, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(fsPositionButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel2))
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addGap(74, 74, 74)
                                .addComponent(holdButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fsButton)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addGap(25, 25, 25))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel2)
                .addGap(1, 1, 1)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3)
                    .addComponent(failSafeTime, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fsPositionButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fsButton)
                    .addComponent(holdButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        cyclicControlPanel.setBorder(BorderFactory.createEtchedBorder());
        cyclicControlPanel.setDoubleBuffered(false);
        cyclicControlPanel.setFocusable(false);
        cyclicControlPanel.setPreferredSize(new Dimension(515, 211));

        swashExpoSpinner.setFont(new Font("sansserif", 0, 10));
        ((AdjustmentSpinner)swashExpoSpinner).initModel();

        aileronRateSpinner.setFont(new Font("sansserif", 0, 10));
        ((AdjustmentSpinner)aileronRateSpinner).initModel();

        elevatorRateSpinner.setFont(new Font("sansserif", 0, 10));
        ((AdjustmentSpinner)elevatorRateSpinner).initModel();

        jLabel17.setFont(new Font("Dialog", 1, 12));
        jLabel17.setIcon(new ImageIcon(getClass().getResource("/Resources/stick.gif")));
        jLabel17.setText("Aileron rate");
        jLabel17.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        jLabel18.setFont(new Font("Dialog", 1, 12));
        jLabel18.setIcon(new ImageIcon(getClass().getResource("/Resources/stick.gif")));
        jLabel18.setText("Elevator rate");
        jLabel18.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        expoLabel1.setFont(new Font("Dialog", 1, 12));
        expoLabel1.setIcon(new ImageIcon(getClass().getResource("/Resources/expo.gif")));
        expoLabel1.setText("Cyclic expo");
        expoLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        tailExpoSpinner.setFont(new Font("sansserif", 0, 10));
        ((AdjustmentSpinner)tailExpoSpinner).initModel();

        expoLabel.setFont(new Font("Dialog", 1, 12));
        expoLabel.setIcon(new ImageIcon(getClass().getResource("/Resources/expo.gif")));
        expoLabel.setText("Rudder expo");
        expoLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        expoLabel2.setFont(new Font("Dialog", 1, 12));
        expoLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/stick.gif")));
        expoLabel2.setText("Rudder rate");
        expoLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        tailRotRateSpinner.setFont(new Font("sansserif", 0, 10));
        ((AdjustmentSpinner)tailRotRateSpinner).initModel();

        GroupLayout cyclicControlPanelLayout = new GroupLayout(cyclicControlPanel);
        cyclicControlPanel.setLayout(cyclicControlPanelLayout);
        cyclicControlPanelLayout.setHorizontalGroup(
            cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(cyclicControlPanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(expoLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(expoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(expoLabel2, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE))
                .addGap(7, 7, 7)
                .addGroup(cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(swashExpoSpinner, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                    .addComponent(elevatorRateSpinner, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                    .addComponent(aileronRateSpinner, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tailExpoSpinner, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tailRotRateSpinner, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(cyclicControlPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSeparator2)
                .addContainerGap())
        );
        cyclicControlPanelLayout.setVerticalGroup(
            cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, cyclicControlPanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(expoLabel1)
                    .addComponent(swashExpoSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel18)
                    .addComponent(elevatorRateSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel17)
                    .addComponent(aileronRateSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(expoLabel)
                    .addComponent(tailExpoSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(cyclicControlPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(tailRotRateSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(expoLabel2))
                .addContainerGap(21, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setFont(new Font("Dialog", 1, 12));
        jLabel1.setText("Spektrum satellite");
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelMouseClicked(evt);
            }
        });

        bindButton.setFont(new Font("Dialog", 1, 12));
        bindButton.setText("Bind");
        // Stays disabled until initMaps sees type 2 or 3.
        bindButton.setEnabled(false);
        bindButton.setPreferredSize(new Dimension(100, 28));
        bindButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bindButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bindButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(14, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap(20, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(bindButton, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(20, 20, 20))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cyclicControlPanel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(20, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, Short.MAX_VALUE)
                        .addComponent(cyclicControlPanel, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(31, 31, 31))
        );

        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));

        jLabel7.setFont(new Font("Dialog", 1, 14));
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setText("Input");

        GroupLayout labelPanelLayout = new GroupLayout(labelPanel);
        labelPanel.setLayout(labelPanelLayout);
        labelPanelLayout.setHorizontalGroup(
            labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
        );
        labelPanelLayout.setVerticalGroup(
            labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, labelPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
        );

        // The page stacks the titled label panel above the bordered main panel. The main panel's
        // left column holds type, bind and rate panels; its right column holds function assignment
        // and failsafe.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(143, 143, 143)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(134, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Moves the label so the grip point follows the cursor. For example, with offset (10,5),
     * dragging to (200,100) places the label at (190,95).
     */
    private void jLayeredPane2MouseDragged(MouseEvent evt){
        int x = evt.getX() - mouseOffsetX;
        int y = evt.getY() - mouseOffsetY;
        if(startDrag){
            draggedLabel.setBounds(x, y, draggedLabel.getWidth(), draggedLabel.getHeight());
        }
    }

    /**
     * Dropping requires the release point to lie inside a bar. Either way, the label snaps back
     * afterwards, and only the bar text records the assignment.
     */
    private void jLayeredPane2MouseReleased(MouseEvent evt){
        int x = evt.getX();
        int y = evt.getY();
        if(startDrag){
            // Bars and checkboxes share DEFAULT_LAYER. The instanceof test skips the checkboxes,
            // and the half-open bounds test means a point on a shared edge matches only one bar.
            for (Component temp : jLayeredPane2.getComponentsInLayer(JLayeredPane.DEFAULT_LAYER)) {
                if(temp instanceof JProgressBar &&
                        x >= temp.getX() &&
                        x < temp.getX()+temp.getWidth() &&
                        y >= temp.getY() &&
                        y < temp.getY()+temp.getHeight() ){

                    // Clears any bar that already shows this function, so a function is shown on
                    // at most one bar. getString falls back to a percentage text when no string is
                    // set, so equals never runs on null.
                    for (JProgressBar tempBar : barArray) {
                        if(tempBar.getString().equals(draggedLabel.getText())){
                            tempBar.setString("");
                        }
                    }
                    ((JProgressBar)temp).setString(draggedLabel.getText());
                    ((JProgressBar)temp).setStringPainted(true);
                    // The data key comes from the label's name and the value from the bar's index
                    // name. Dropping label 1 (RC__AIL) on jProgressBar5, index 7, writes RC__AIL =
                    // 7.
                    if (mainFrame.getThread() != null) {
                        Action action = new WriteData(mainFrame, functions.get(Integer.parseInt(draggedLabel.getName())), Short.parseShort(temp.getName()));
                        mainFrame.getThread().addAction(action);
                    }
                    // Stops at the first bar hit, so at most one write is queued per drop.
                    break;
                }
            }
            // Resetting the flag first keeps a later release without a press from reusing this
            // label.
            startDrag = false;
            draggedLabel.setBounds(mouseStartX-mouseOffsetX, mouseStartY-mouseOffsetY, draggedLabel.getWidth(), draggedLabel.getHeight());
        }
    }

    /**
     * The press point is stored twice: as the start point for snapping back, and as a temporary
     * offset that is converted below.
     */
    private void jLayeredPane2MousePressed(MouseEvent evt){
        mouseOffsetX = evt.getX();
        mouseOffsetY = evt.getY();
        mouseStartX = evt.getX();
        mouseStartY = evt.getY();
        // getComponentAt returns the pane itself when no child is hit, and a bar when no label
        // covers the point. The instanceof test keeps only labels.
        if(jLayeredPane2.getComponentAt(mouseOffsetX, mouseOffsetY) instanceof JLabel ){
            draggedLabel = (JLabel)jLayeredPane2.getComponentAt(mouseOffsetX, mouseOffsetY);
            // Disabled labels cannot be dragged. This covers types 0 and 1, help mode, and a
            // cleared tail gain checkbox.
            if(draggedLabel.isEnabled()){
                // The press lies inside the label, so this equals press minus label origin. The
                // sign cannot flip.
                mouseOffsetX = Math.abs(draggedLabel.getX()-mouseOffsetX);
                mouseOffsetY = Math.abs(draggedLabel.getY()-mouseOffsetY);
                startDrag = true;
            }
        }
    }

    /**
     * Changing type needs a confirmation. If the user declines, the group falls back to the stored
     * type; if they accept, the type is stored and a change command is queued.
     */
    private void rXButtonActionPerformed(ActionEvent evt){
        int option;
        if(PanelContent.getLang() == Language.GERMAN){
            option = JOptionPane.showConfirmDialog(mainFrame,
                    "<html>Bitte stellen Sie sicher, dass der Motor nicht ungewollt<br>anlaufen kann. Ausserdem wird empfohlen die Servos<br>abzustecken.<br><br>Wollen Sie fortfahren?</html>"
                    , "Empf\u00e4ngertyp wechseln", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        }else{
            option = JOptionPane.showConfirmDialog(mainFrame,
                    "<html>Please make sure the motor cannot start by accient.<br>Also it is recommended to disconnect the servos.<br><br>Do you want to proceed?</html>"
                    , "Changing receiver type", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        }
        // Any answer other than Yes, including closing the dialog, reselects the button for the
        // stored RC_typ. No data is changed.
        if(option != JOptionPane.YES_OPTION){
            JRadioButton selectedButton = rxTypes.get(mainFrame.getGT5().getData().getValue("RC_typ"));
            selectedButton.setSelected(true);
        }else{
            final JRadioButton button = (JRadioButton)evt.getSource();
            // This calls the overridden setEnabled, whose argument has the inverse meaning: true
            // disables the failsafe, spinner, label, checkbox and bar controls while the change
            // runs.
            setEnabled(true);
            // The value is stored locally before any thread check. Without a thread, only the
            // local value and the disabled controls change.
            mainFrame.getGT5().getData().setCurrentValue("RC_typ", Short.parseShort(button.getName()));
            if(mainFrame.getThread() != null){
                // Remembered so that leaving help mode keeps the other type buttons and the
                // controls disabled.
                pendingType = button;
                // Live streaming stops before the change command is queued.
                mainFrame.getThread().setStreamingLiveData(false);
                // Iterates keys 1 to 7, so every type button except the chosen one is disabled.
                // Key 0 is skipped because it shares the standard button with key 1.
                for (short i = 1; i < rxTypes.size(); i++) {
                    JRadioButton temp = rxTypes.get(i);
                    if(!temp.equals(button)){
                        temp.setEnabled(false);
                    }
                }
                // The command is sent with the new RC_typ already stored, and nothing in this
                // class re-enables the buttons afterwards.
                Action action = new SendLiveData(mainFrame, DataTypes.CHANGE_RC);
                mainFrame.getThread().addAction(action);
                // Animates dots after the chosen button's text as a wait indicator. It runs 255
                // steps of 250 ms, about 64 seconds, and ends on its own.
                Thread waitInfo = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        String text = button.getText();
                        String newText = "";
                        for (int i = 0; i < 255; i++) {
                            // Every fifth step starts over from one dot. Step 0 shows one dot,
                            // step 4 shows five, and step 5 shows one again.
                            if(i%5 == 0){
                                newText = text+".";
                            }
                            // A final copy is needed for the event-thread Runnable, since newText
                            // keeps changing in this loop.
                            final String dots = newText;
                            // the button is changed on the event thread
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    button.setText(dots);
                                }
                            });
                            newText += ".";
                            try {
                                // An interrupt only cuts the current pause short. The loop still
                                // runs all 255 steps.
                                Thread.sleep(250);
                            } catch (InterruptedException ex) {
                            }
                        }
                    }
                });
                waitInfo.start();
            }
        }
    }

    /**
     * Shared by both gain checkboxes. It updates the linked label and the bar on the checkbox's
     * channel, then writes the fixed flag.
     */
    private void jCheckBox1ActionPerformed(ActionEvent evt){
        JCheckBox box = (JCheckBox)evt.getSource();
        if(box.isEnabled()){
            JLabel label = checkBoxEnables.get(box.getName());
            // Reads the channel currently assigned to this gain function, using the checkbox name
            // as the data key. A negative value skips the bar and label update.
            int channel = mainFrame.getGT5().getData().getValue(box.getName());
            if (channel > -1 && channel-1 < barArray.length) {
                // For swash gain the box only renames the label and bar text: checked shows the
                // swash gain name, unchecked shows entry 7.
                if(box.getName().equals("RC_G_SW")){
                    if(box.isSelected()){
                        barArray[channel].setString(functionName.get(5));
                        label.setText(functionName.get(5));
                    }else{
                        barArray[channel].setString(functionName.get(7));
                        label.setText(functionName.get(7));
                    }
                }else{
                    // For tail gain the box enables the label and shows or hides the bar text. An
                    // unchecked box therefore also prevents dragging that label.
                    label.setEnabled(box.isSelected());
                    barArray[channel].setStringPainted(box.isSelected());
                }

            }
            if (mainFrame.getThread() != null) {
                // The flag is the inverse of the checkbox: checked writes 0 and unchecked writes
                // 1, which is the same rule initGains reads back.
                short value = 1;
                if(box.isSelected()){
                    value = 0;
                }
                if(box.getName().equals("RC_G_SW")){
                    Action action = new WriteData(mainFrame, "SWGain_fixed", value);
                    mainFrame.getThread().addAction(action);
                }
                else if(box.getName().equals("RC_G_TL")){
                    Action action = new WriteData(mainFrame, "TLGain_fixed", value);
                    mainFrame.getThread().addAction(action);
                }
            }
        }
    }

    /**
     * Asks for confirmation, then queues the Spektrum bind command.
     */
    private void bindButtonActionPerformed(ActionEvent evt){
        Action action = null;
        int option;
        if(PanelContent.getLang() == Language.GERMAN){
            option = JOptionPane.showOptionDialog(mainFrame,
                    "<html>Wenn Sie <b>OK</b> klicken, wird der Bindevorgang <br>eingeleitet und die Satelliten beginnen schnell zu<br>blinken. Halten Sie sich an die durch Ihren Sender<br>vorgegebene Prozedur.<br><br>Bitte stellen Sie sicher, dass der Motor nicht ungewollt<br>anlaufen kann. Ausserdem wird empfohlen die Servos<br>abzustecken.<br><br>Wollen Sie fortfahren?</html>"
                    , "Satellit binden", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, new String[]{"OK","Abbrechen"}, "Abbrechen");
        }else{
            option = JOptionPane.showOptionDialog(mainFrame,
                    "<html>If you press <b>OK</b> the bind procedure will be<br>initiated. The satellites' LEDs will start to flash<br>rapidly. Follow the instructions of the transmitter<br>to complete bind procedure.<br><br>Please make sure the motor cannot start by accient.<br>Also it is recommended to disconnect the servos.<br><br>Do you want to proceed?</html>"
                    , "Binding satellite", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, new String[]{"OK","Cancel"}, "Cancel");
        }
        // showOptionDialog returns the index of the chosen option. OK is index 0, equal to
        // OK_OPTION. Cancel gives 1 and closing gives -1, and neither creates an action.
        if(option == JOptionPane.OK_OPTION){
            action = new SendLiveData(mainFrame, DataTypes.BIND_SPEKTRUM);
        }
        if(mainFrame.getThread() != null && action != null){
            // Live streaming is stopped before the bind command is queued.
            mainFrame.getThread().setStreamingLiveData(false);
            mainFrame.getThread().addAction(action);
            // The button stays disabled after a bind. Only setHelpEnabled enables it again, for
            // types 2 and 3.
            bindButton.setEnabled(false);
        }
    }

    private void holdButtonActionPerformed(ActionEvent evt){
        // Zero failsafe time means Hold. The change listener then keeps the Hold button selected.
        failSafeTime.setValue(0);
    }

    private void fsButtonActionPerformed(ActionEvent evt){
        // Any positive time means Failsafe; 5 is the value set when the button is chosen. The
        // change listener reselects the same button, which has no further effect.
        failSafeTime.setValue(5);
    }

    /**
     * Keeps the two radio buttons matching the spinner when it is edited directly. For example,
     * stepping from 1 to 0 switches to Hold.
     */
    private void failSafeTimeStateChanged(ChangeEvent evt){
        if((Integer)failSafeTime.getValue() > 0){
            fsButton.setSelected(true);
        }else{
            holdButton.setSelected(true);
        }
    }

    /**
     * Asks for confirmation, then queues the failsafe position capture. The same index rules apply
     * as for the bind dialog.
     */
    private void fsPositionButtonActionPerformed(ActionEvent evt){
        Action action = null;
        int option;
        if(PanelContent.getLang() == Language.GERMAN){
            option = JOptionPane.showOptionDialog(mainFrame,
                    "<html>Wenn Sie <b>OK</b> klicken, werden die aktuellen<br>Positionen der Steuerkn\u00fcppel als <b>Failsafe Position</b><br>\u00fcbernommen.<br><br>Wir empfehlen alle Steuerkn\u00fcppel in Neutralstellung zu<br>bringen. Der Gaskanal sollte unbedingt auf \"Motor aus\" oder<br>\"Standgas\" (bei Modellen mit Verbrennungsmotor) stehen.<br></html>"
                    , "Failsafe Positionen", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, new String[]{"OK","Abbrechen"}, "Abbrechen");
        }else{
            option = JOptionPane.showOptionDialog(mainFrame,
                    "<html>If you press <b>OK</b> the current stick positions<br>will determine <b>Failsafe positions</b>.<br><br>We recommend to bring all sticks to neutral position.<br>The throttle channel must be set to \"motor off\" or<br>\"idle\" (models with nitro engines) position.</html>"
                    , "Failsafe positions", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, new String[]{"OK","Cancel"}, "Cancel");
        }
        if(option == JOptionPane.OK_OPTION){
            action = new SendLiveData(mainFrame, DataTypes.FAILSAFE);
        }
        // Unlike bind, this does not stop live data streaming before queuing.
        if(mainFrame.getThread() != null && action != null){
            mainFrame.getThread().addAction(action);
        }
    }

    /**
     * Acts only in help mode. The modal InfoDialog is shown later on the event thread, so this
     * handler returns at once and turns help mode off and resets the cursor without waiting for
     * the dialog to close.
     */
    private void labelMouseClicked(MouseEvent evt){
        // The cast holds because this handler is attached only to JLabel instances.
        final JLabel myLabel = (JLabel)evt.getSource();
        if(isHelpEnabled()){
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Each of the nine labels wired to this handler has an entry in labelList, so
                    // a topic is always found.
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
     * Builds the channel-ordered bar array and, when live data applies, shows each function's name
     * on its assigned channel's bar.
     */
    private void initBarArray(){
        // Index order runs down the left column, then down the right. Indices 0 to 5 are at x 40,
        // y 0 to 175, and indices 6 to 11 are at x 225, y 0 to 175.
        barArray = new JProgressBar[12];
        barArray[0] = jProgressBar1;
        barArray[1] = jProgressBar2;
        barArray[2] = jProgressBar3;
        barArray[3] = jProgressBar4;
        barArray[4] = jProgressBar10;
        barArray[5] = jProgressBar9;
        barArray[6] = jProgressBar8;
        barArray[7] = jProgressBar5;
        barArray[8] = jProgressBar7;
        barArray[9] = jProgressBar6;
        barArray[10] = jProgressBar12;
        barArray[11] = jProgressBar11;
        // Each bar's name becomes its index. The drop handler parses this name as the channel
        // value to write.
        for (int i = 0; i < barArray.length; i++) {
            barArray[i].setName(""+i);
        }
        // Function names are drawn only with a thread and a type above 1, matching the types that
        // stream live data.
        if(mainFrame.getThread() != null && mainFrame.getGT5().getData().getValue("RC_typ") > 1){
            for (int i = 0; i < functions.size(); i++) {
                    // For each function 0 to 6, the stored channel picks the bar. For example,
                    // RC__AIL = 7 labels jProgressBar5 with the aileron name.
                    int channel = mainFrame.getGT5().getData().getValue(functions.get(i));
                    if (channel > -1 && channel-1 < barArray.length) {
                        barArray[channel].setString(functionName.get(i));

                        // Swash gain always shows its text but switches to entry 7 when fixed.
                        // Tail gain shows its text only while TLGain_fixed is 0, and the others
                        // always show.
                        switch(i){
                            case 5:
                                if(mainFrame.getGT5().getData().getValue("SWGain_fixed") == 0){
                                    barArray[channel].setString(functionName.get(5));
                                }else{
                                    barArray[channel].setString(functionName.get(7));
                                }
                                barArray[channel].setStringPainted(true);
                                break;

                            case 6:
                                barArray[channel].setStringPainted(mainFrame.getGT5().getData().getValue("TLGain_fixed")==0);
                                break;
                            default:
                                barArray[channel].setStringPainted(true);
                        }
                    }
            }
            
        }
        // Names the draggable labels from functionName. initLanguage may overwrite these
        // afterwards.
        jLabel8.setText(functionName.get(0));
        jLabel9.setText(functionName.get(1));
        jLabel10.setText(functionName.get(2));
        jLabel11.setText(functionName.get(3));
        jLabel12.setText(functionName.get(4));
        // The swash gain label follows the same fixed-flag choice as its bar.
        if(mainFrame.getGT5().getData().getValue("SWGain_fixed") == 0){
            swGainLabel.setText(functionName.get(5));
        }else{
            swGainLabel.setText(functionName.get(7));
        }

        tailGyroLabel.setText(functionName.get(6));
    }

    /**
     * Starts live channel streaming into barArray for types other than 0 and 1. It has no effect
     * without a thread.
     */
    private void startLifeThread(){
        Action action = null;
        if(mainFrame.getThread() != null){
            if(mainFrame.getGT5().getData().getValue("RC_typ") != 0 && mainFrame.getGT5().getData().getValue("RC_typ") != 1){
                action = new GetChannelData(mainFrame, barArray);
                // Streaming is switched on before the GetChannelData action is queued.
                mainFrame.getThread().setStreamingLiveData(true);
                mainFrame.getThread().addAction(action);
            }
        }
    }

    /**
     * Fills the four lookup maps, then selects the stored receiver type and enables bind and
     * failsafe positions as that type allows.
     */
    private void initMaps(){
        functions = new HashMap<Integer, String>();
        functions.put(0, "RC__PIT");
        functions.put(1, "RC__AIL");
        functions.put(2, "RC__ELV");
        functions.put(3, "RC_TAIL");
        functions.put(4, "RC_THRT");
        functions.put(5, "RC_G_SW");
        functions.put(6, "RC_G_TL");

        functionName = new HashMap<Integer, String>();
        String[] lang = PanelContent.getRXSetupPanelContent();
        // Localised names are used only when the text array reaches index 27. Otherwise the
        // English defaults below are used.
        if(lang != null && lang.length > 27){
            functionName.put(0, lang[15]);
            functionName.put(1, lang[16]);
            functionName.put(2, lang[17]);
            functionName.put(3, lang[18]);
            functionName.put(4, lang[19]);
            functionName.put(5, lang[20]);
            functionName.put(6, lang[21]);
            functionName.put(7, lang[27]);
        }else{
            functionName.put(0, "Pitch");
            functionName.put(1, "Aileron");
            functionName.put(2, "Elevator");
            functionName.put(3, "Rudder");
            functionName.put(4, "Throttle");
            functionName.put(5, "Swash gain");
            functionName.put(6, "Tail gyro");
            functionName.put(7, "Aux channel");
        }

        // Keys are Short so they match the stored RC_typ values and the short loop counters used
        // elsewhere.
        rxTypes = new HashMap<Short, JRadioButton>();
        rxTypes.put((short) 0, standardRXButton);
        rxTypes.put((short) 1, standardRXButton);
        rxTypes.put((short) 2, dsm2Button);
        rxTypes.put((short) 3, dsmxButton);
        rxTypes.put((short) 4, sbusButton);
        rxTypes.put((short) 5, hottButton);
        rxTypes.put((short) 6, srxlButton);
        rxTypes.put((short) 7, sppmButton);

        // Selects the button for the stored type, whatever its value, replacing the default
        // selection.
        JRadioButton selectedButton = rxTypes.get(mainFrame.getGT5().getData().getValue("RC_typ"));
        selectedButton.setSelected(true);
        // Bind is offered only for types 2 and 3.
        if(mainFrame.getGT5().getData().getValue("RC_typ") == 2 || mainFrame.getGT5().getData().getValue("RC_typ") == 3){
            bindButton.setEnabled(true);
        }
        // Failsafe positions are offered for every type except 0.
        if(mainFrame.getGT5().getData().getValue("RC_typ") != 0){
            fsPositionButton.setEnabled(true);
        }
        checkBoxEnables = new HashMap<String, JLabel>();
        checkBoxEnables.put("RC_G_SW", swGainLabel);
        checkBoxEnables.put("RC_G_TL", tailGyroLabel);
    }

    /**
     * Listeners are attached last, after every spinner's model and the failsafe selection are set
     * up.
     */
    private void initAdjustmentComponents(){
        ((AdjustmentSpinner)swashExpoSpinner).initListener();
        ((AdjustmentSpinner)tailExpoSpinner).initListener();
        ((AdjustmentSpinner)elevatorRateSpinner).initListener();
        ((AdjustmentSpinner)aileronRateSpinner).initListener();
        ((AdjustmentSpinner)tailRotRateSpinner).initListener();
        ((AdjustmentSpinner)failSafeTime).initListener();
    }

    /**
     * Rebuilds the page. Streaming stops first; then a new instance reads the data again, queues
     * the zero command, and restarts streaming for types other than 0 and 1.
     */
    @Override
    public void refresh(){
        if(mainFrame.getThread() != null && mainFrame.getThread().isStreamingLiveData()){
            mainFrame.getThread().setStreamingLiveData(false);
        }
        // The new instance starts with pendingType null, so its type buttons follow only the help
        // mode and stored type.
        mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new RXSetupPanel(mainFrame)));
    }

    /**
     * Applies localised texts only when the array has exactly 28 entries. Index 0 is not used
     * here, and index 27 is used only by initMaps.
     */
    private void initLanguage(){
        String[] lang = PanelContent.getRXSetupPanelContent();
        if(lang != null && lang.length == 28 ){
            expoLabel1.setText(lang[1]);
            jLabel18.setText(lang[2]);
            jLabel17.setText(lang[3]);
            expoLabel.setText(lang[4]);
            expoLabel2.setText(lang[5]);
            jLabel20.setText(lang[6]);
            standardRXButton.setText(lang[7]);
            dsm2Button.setText(lang[8]);
            dsmxButton.setText(lang[9]);
            sbusButton.setText(lang[10]);
            hottButton.setText(lang[11]);
            srxlButton.setText(lang[12]);
            sppmButton.setText(lang[13]);
            jLabel19.setText(lang[14]);
            jLabel8.setText(lang[15]);
            jLabel9.setText(lang[16]);
            jLabel10.setText(lang[17]);
            jLabel11.setText(lang[18]);
            jLabel12.setText(lang[19]);
            swGainLabel.setText(lang[20]);
            tailGyroLabel.setText(lang[21]);
            jLabel7.setText(lang[22]);
            jLabel1.setText(lang[23]);
            bindButton.setText(lang[24]);
            jLabel3.setText(lang[25]);
            fsPositionButton.setText(lang[26]);
        }
    }

    /**
     * A fixed flag of 1 clears the matching checkbox. A fixed tail gain also disables its label,
     * so it cannot be dragged.
     */
    private void initGains(){
        if(mainFrame.getGT5().getData().getValue("SWGain_fixed") == 1){
            jCheckBox1.setSelected(false);
        }
        if(mainFrame.getGT5().getData().getValue("TLGain_fixed") == 1){
            jCheckBox2.setSelected(false);
            tailGyroLabel.setEnabled(false);
        }
    }

    /**
     * Overrides Component.setEnabled with the inverse meaning: true disables the listed controls
     * and false enables them. It never calls the superclass, so the panel's own enabled state is
     * unchanged.
     */
    @Override
    public void setEnabled(boolean helpEnabled){
        // Type buttons, heading labels and jLabel3 are left alone, which lets the type handler
        // disable only the type buttons it chooses.
        fsButton.setEnabled(!helpEnabled);
        holdButton.setEnabled(!helpEnabled);
        failSafeTime.setEnabled(!helpEnabled);
        fsPositionButton.setEnabled(!helpEnabled);
        bindButton.setEnabled(!helpEnabled);
        swashExpoSpinner.setEnabled(!helpEnabled);
        elevatorRateSpinner.setEnabled(!helpEnabled);
        aileronRateSpinner.setEnabled(!helpEnabled);
        tailExpoSpinner.setEnabled(!helpEnabled);
        tailRotRateSpinner.setEnabled(!helpEnabled);
        jLabel10.setEnabled(!helpEnabled);
        jLabel11.setEnabled(!helpEnabled);
        jLabel12.setEnabled(!helpEnabled);
        jLabel8.setEnabled(!helpEnabled);
        jLabel9.setEnabled(!helpEnabled);
        jCheckBox1.setEnabled(!helpEnabled);
        jCheckBox2.setEnabled(!helpEnabled);
        swGainLabel.setEnabled(!helpEnabled);
        tailGyroLabel.setEnabled(!helpEnabled);
        jProgressBar1.setEnabled(!helpEnabled);
        jProgressBar2.setEnabled(!helpEnabled);
        jProgressBar3.setEnabled(!helpEnabled);
        jProgressBar4.setEnabled(!helpEnabled);
        jProgressBar5.setEnabled(!helpEnabled);
        jProgressBar6.setEnabled(!helpEnabled);
        jProgressBar7.setEnabled(!helpEnabled);
        jProgressBar8.setEnabled(!helpEnabled);
        jProgressBar9.setEnabled(!helpEnabled);
        jProgressBar10.setEnabled(!helpEnabled);
        jProgressBar11.setEnabled(!helpEnabled);
        jProgressBar12.setEnabled(!helpEnabled);
    }

    /**
     * In help mode, the hand cursor marks the labels that open help, and the editable controls are
     * disabled; leaving help mode enables them again, but for those the receiver type or a
     * pending type change disables. Bind is enabled only for types 2 and 3, failsafe positions for
     * all but type 0, and each gain label only while its fixed flag is 0, so a fixed tail gain
     * label stays disabled. The standard receiver button is never enabled here.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled){
        // Lets the superclass update its help state before this class adjusts cursors and enabled
        // states.
        changeHelpEnabled(helpEnabled);
        // The hand cursor goes only on the nine heading labels that open help.
        Cursor myCursor = Cursor.getDefaultCursor();
        if(helpEnabled){
            myCursor = new Cursor(Cursor.HAND_CURSOR);
        }
        expoLabel.setCursor(myCursor);
        jLabel17.setCursor(myCursor);
        jLabel18.setCursor(myCursor);
        jLabel20.setCursor(myCursor);
        jLabel19.setCursor(myCursor);
        expoLabel1.setCursor(myCursor);
        expoLabel2.setCursor(myCursor);
        jLabel1.setCursor(myCursor);
        jLabel2.setCursor(myCursor);
        fsButton.setEnabled(!helpEnabled);
        holdButton.setEnabled(!helpEnabled);
        failSafeTime.setEnabled(!helpEnabled);
        // Type 0 keeps this disabled even when help mode is left.
        fsPositionButton.setEnabled(!helpEnabled && mainFrame.getGT5().getData().getValue("RC_typ") != 0);
        if(mainFrame.getGT5().getData().getValue("RC_typ") == 2 || mainFrame.getGT5().getData().getValue("RC_typ") == 3){
            bindButton.setEnabled(!helpEnabled);
        }
        // Each gain label is re-enabled only while its fixed flag is 0, matching initGains.
        if(mainFrame.getGT5().getData().getValue("SWGain_fixed") == 0){
            swGainLabel.setEnabled(!helpEnabled);
        }
        if(mainFrame.getGT5().getData().getValue("TLGain_fixed") == 0){
            tailGyroLabel.setEnabled(!helpEnabled);
        }
        swashExpoSpinner.setEnabled(!helpEnabled);
        elevatorRateSpinner.setEnabled(!helpEnabled);
        aileronRateSpinner.setEnabled(!helpEnabled);
        tailExpoSpinner.setEnabled(!helpEnabled);
        tailRotRateSpinner.setEnabled(!helpEnabled);
        jLabel10.setEnabled(!helpEnabled);
        jLabel11.setEnabled(!helpEnabled);
        jLabel12.setEnabled(!helpEnabled);
        jLabel8.setEnabled(!helpEnabled);
        jLabel9.setEnabled(!helpEnabled);
        jLabel3.setEnabled(!helpEnabled);
        jCheckBox1.setEnabled(!helpEnabled);
        jCheckBox2.setEnabled(!helpEnabled);
        // Only types 2 to 7 are toggled here; the standard button keeps its disabled state.
        dsm2Button.setEnabled(!helpEnabled);
        dsmxButton.setEnabled(!helpEnabled);
        hottButton.setEnabled(!helpEnabled);
        sbusButton.setEnabled(!helpEnabled);
        srxlButton.setEnabled(!helpEnabled);
        sppmButton.setEnabled(!helpEnabled);
        jProgressBar1.setEnabled(!helpEnabled);
        jProgressBar2.setEnabled(!helpEnabled);
        jProgressBar3.setEnabled(!helpEnabled);
        jProgressBar4.setEnabled(!helpEnabled);
        jProgressBar5.setEnabled(!helpEnabled);
        jProgressBar6.setEnabled(!helpEnabled);
        jProgressBar7.setEnabled(!helpEnabled);
        jProgressBar8.setEnabled(!helpEnabled);
        jProgressBar9.setEnabled(!helpEnabled);
        jProgressBar10.setEnabled(!helpEnabled);
        jProgressBar11.setEnabled(!helpEnabled);
        jProgressBar12.setEnabled(!helpEnabled);
        // What types 0 and 1 or a pending type change keep disabled stays so.
        if(mainFrame.getGT5().getData().getValue("RC_typ") == 0 || mainFrame.getGT5().getData().getValue("RC_typ") == 1){
            setLifeBarsEnabled(false);
        }
        // Leaving help mode during a pending change disables the controls again via
        // setEnabled(true) and disables every type button except the pending one.
        if(!helpEnabled && pendingType != null){
            setEnabled(true);
            for (short i = 1; i < rxTypes.size(); i++) {
                if(!rxTypes.get(i).equals(pendingType)){
                    rxTypes.get(i).setEnabled(false);
                }
            }
        }
    }
    
    /**
     * Enables or disables all live-data controls together: the seven drag labels, both gain
     * checkboxes and the twelve bars.
     */
    private void setLifeBarsEnabled(boolean b){
        tailGyroLabel.setEnabled(b);
        jLabel8.setEnabled(b);
        jLabel9.setEnabled(b);
        jLabel10.setEnabled(b);
        jLabel11.setEnabled(b);
        jLabel12.setEnabled(b);
        swGainLabel.setEnabled(b);
        jCheckBox1.setEnabled(b);
        jCheckBox2.setEnabled(b);
        for (JProgressBar temp : barArray) {
            temp.setEnabled(b);
        }
    }

    /**
     * Nine distinct labels get topics, and the five rate and expo labels all share one stick
     * control topic.
     */
    private void initLabelList(){
        labelList = new HashMap<JLabel, InfoDialogTypes>();
        labelList.put(jLabel20, InfoDialogTypes.RX_Setup);
        labelList.put(jLabel1, InfoDialogTypes.BIND);
        labelList.put(expoLabel, InfoDialogTypes.STICK_CONTROL);
        labelList.put(expoLabel1, InfoDialogTypes.STICK_CONTROL);
        labelList.put(jLabel18, InfoDialogTypes.STICK_CONTROL);
        labelList.put(jLabel17, InfoDialogTypes.STICK_CONTROL);
        labelList.put(expoLabel, InfoDialogTypes.STICK_CONTROL);
        labelList.put(expoLabel2, InfoDialogTypes.STICK_CONTROL);
        labelList.put(jLabel2, InfoDialogTypes.FAIL_SAFE);
        labelList.put(jLabel19, InfoDialogTypes.FUNCTIONS);
    }

    // Variables declaration//GEN-BEGIN:variables
    private ButtonGroup failsafeGroup;
    /**
     * Spinners are declared as JSpinner but built as AdjustmentSpinner, which is why their init
     * methods need casts.
     */
    private JSpinner aileronRateSpinner;
    private JRadioButton dsm2Button;
    private JRadioButton dsmxButton;
    private JSpinner elevatorRateSpinner;
    private JLabel expoLabel;
    private JLabel expoLabel1;
    private JLabel expoLabel2;
    /**
     * Holds FAIL_time. Positive values select Failsafe, and zero selects Hold.
     */
    private JSpinner failSafeTime;
    private JRadioButton fsButton;
    private JButton fsPositionButton;
    private JRadioButton hottButton;
    /**
     * Checkbox 1 controls the swash gain flag and checkbox 2 the tail gain flag.
     */
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Holds the drag labels above the bars and the two gain checkboxes, all placed by absolute
     * bounds.
     */
    private JLayeredPane jLayeredPane2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    /**
     * Bar fields are numbered by creation order, not channel; barArray gives the channel order.
     */
    private JProgressBar jProgressBar1;
    private JProgressBar jProgressBar10;
    private JProgressBar jProgressBar11;
    private JProgressBar jProgressBar12;
    private JProgressBar jProgressBar2;
    private JProgressBar jProgressBar3;
    private JProgressBar jProgressBar4;
    private JProgressBar jProgressBar5;
    private JProgressBar jProgressBar6;
    private JProgressBar jProgressBar7;
    private JProgressBar jProgressBar8;
    private JProgressBar jProgressBar9;
    private JSeparator jSeparator2;
    private JPanel labelPanel;
    private JPanel cyclicControlPanel;
    private ButtonGroup rxButtonGroup;
    private JRadioButton sbusButton;
    private JRadioButton sppmButton;
    private JRadioButton srxlButton;
    /**
     * The only type button that is never enabled by this class.
     */
    private JRadioButton standardRXButton;
    private JLabel swGainLabel;
    private JSpinner swashExpoSpinner;
    private JSpinner tailExpoSpinner;
    private JLabel tailGyroLabel;
    private JSpinner tailRotRateSpinner;
    private JRadioButton holdButton;
    /**
     * Enabled only for types 2 and 3, and disabled again after each bind.
     */
    private JButton bindButton;
    // End of variables declaration//GEN-END:variables
}
