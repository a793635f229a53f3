/*
 * Builds the regulation setup screen: a swashplate column and a tail column of AdjustmentSpinner
 * controls, each beside a clickable label, plus a toggle that sends live-data commands through the
 * main frame's thread. The constructor runs its four init steps in a fixed order. Widgets must
 * exist before listeners, texts and the label map can use them, and each spinner's initModel runs
 * before its initListener. Help mode is shared with the main frame. While it is on, setHelpEnabled
 * disables the spinners and gives the labels a hand cursor, and one label click opens a modal
 * InfoDialog for that label's topic and then switches help off.
 */
package view.setuppanels;

import control.comactions.Action;
import control.comactions.SendLiveData;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import model.DataTypes;

import view.CenterPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.components.AdjustmentSpinner;
import view.components.GradientPanel;
import view.components.GradientPanel3;
import view.help.InfoDialog;
import view.speechpack.InfoDialogTypes;
import view.speechpack.PanelContent;

public class RegulationSetupPanel extends CenterPanel {
    /**
     * Maps each clickable label to the InfoDialogTypes topic its help dialog shows; filled by
     * initLabelList and read only inside labelMouseClicked.
     */
    private HashMap<JLabel, InfoDialogTypes> labelList;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel24;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JPanel labelPanel;
    private JSpinner swashServoSpeedSpinner;
    private JSpinner swashServoSpeedSpinner1;
    private JSpinner swashServoSpeedSpinner2;
    private JSpinner tailServoSpeedSpinner;
    private JSpinner tailServoSpeedSpinner1;
    private JSpinner tail_AS;
    private JSpinner tail_IGain;
    private JSpinner tail_SS;
    private JSpinner tail_pGain;
    /**
     * Selecting this button queues a DMA_CHECK live-data action and deselecting it queues
     * ZERO_DEGREES; see throwTestToggleButtonActionPerformed.
     */
    private JToggleButton throwTestToggleButton;
    private JSpinner userFrequencySpinner5;
    private JSpinner userFrequencySpinner6;

    /**
     * Builds the whole panel from the given frame; refresh calls this constructor again, so
     * everything below, including the queued action, runs on every refresh.
     */
    public RegulationSetupPanel(WindowFrame mainFrame) {
	super(mainFrame);
	// Must run first: every later init step reads fields that are only assigned here, and would
	// throw NullPointerException on the null fields otherwise.
	initComponents();
	// Attaches the spinner listeners only after initComponents has called initModel on every
	// spinner.
	initAdjustmentComponents();
	initLabelList();
	// Runs after initComponents so that localized texts overwrite the English defaults set there
	// rather than being overwritten by them.
	initLanguage();

	// With a live thread, a ZERO_DEGREES action is queued at once. With no thread but simulation
	// active, the test button is disabled. With neither, nothing happens and the button stays
	// enabled.
	if (mainFrame.getThread() != null) {
	    Action action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
	    mainFrame.getThread().addAction(action);
	} else if (mainFrame.isSimulationActive()) {
	    throwTestToggleButton.setEnabled(Boolean.FALSE);
	}
    }

    /**
     * Copies localized strings onto the labels by fixed index; on any other array shape the
     * English defaults from initComponents stay.
     */
    private void initLanguage() {
	String[] lang = PanelContent.getRegulationSetupPanelContent();

	// Accepts only a 14-entry array, so indexes up to 13 are in range; a null or shorter or longer
	// array leaves every label unchanged.
	if (lang != null && lang.length == 14) {
	    jLabel2.setText(lang[1]);

	    jLabel11.setText(lang[2]);
	    jLabel12.setText(lang[3]);
	    jLabel14.setText(lang[4]);
	    jLabel13.setText(lang[5]);
	    jLabel15.setText(lang[6]);

	    jLabel24.setText(lang[8]);
	    // Indexes 2 and 3 are read twice: the same strings label the first two rows of both the
	    // swashplate column (jLabel11, jLabel12) and the tail column (jLabel19, jLabel17).
	    jLabel19.setText(lang[2]);
	    jLabel17.setText(lang[3]);
	    jLabel20.setText(lang[9]);
	    jLabel16.setText(lang[10]);
	    jLabel6.setText(lang[11]);

	    jLabel21.setText(lang[12]);
	    jLabel22.setText(lang[13]);
	}
    }

    /**
     * Creates every widget, sets fonts, icons, default English texts and click listeners, then
     * builds four nested GroupLayouts: jPanel3 and jPanel4 inside jPanel1, and labelPanel and
     * jPanel1 inside this panel.
     */
    private void initComponents() {

	jPanel1 = new GradientPanel();
	jPanel3 = new GradientPanel3();
	jLabel11 = new JLabel();
	jLabel12 = new JLabel();
	// Each AdjustmentSpinner is built from mainFrame and a string key; its initModel call follows
	// its font setup below.
	tailServoSpeedSpinner = new AdjustmentSpinner(mainFrame, "P_TS");
	jLabel15 = new JLabel();
	swashServoSpeedSpinner2 = new AdjustmentSpinner(mainFrame, "Vor_Steuer");
	swashServoSpeedSpinner = new AdjustmentSpinner(mainFrame, "I_TS");
	jLabel14 = new JLabel();
	swashServoSpeedSpinner1 = new AdjustmentSpinner(mainFrame, "Int_Grenze");
	jSeparator1 = new JSeparator();
	jLabel13 = new JLabel();
	tailServoSpeedSpinner1 = new AdjustmentSpinner(mainFrame, "D_TS_Sens");
	jLabel2 = new JLabel();
	jPanel4 = new GradientPanel3();
	tail_pGain = new AdjustmentSpinner(mainFrame, "P_Heck");
	jLabel20 = new JLabel();
	tail_IGain = new AdjustmentSpinner(mainFrame, "I_Heck");
	jLabel17 = new JLabel();
	jLabel19 = new JLabel();
	tail_AS = new AdjustmentSpinner(mainFrame, "Heck_asy");
	jLabel16 = new JLabel();
	tail_SS = new AdjustmentSpinner(mainFrame, "Smooth_Stop");
	jSeparator3 = new JSeparator();
	jSeparator4 = new JSeparator();
	throwTestToggleButton = new JToggleButton();
	userFrequencySpinner5 = new AdjustmentSpinner(mainFrame, "Pitch_DMA");
	userFrequencySpinner6 = new AdjustmentSpinner(mainFrame, "Cycl_DMA");
	jLabel21 = new JLabel();
	jLabel22 = new JLabel();
	jLabel24 = new JLabel();
	labelPanel = new JPanel();
	jLabel6 = new JLabel();

	setToolTipText(null);
	setOpaque(false);
	// Fixes the preferred size of this panel at 1008 by 680 pixels; the outer layout's stretchable
	// gaps take up any difference.
	setPreferredSize(new java.awt.Dimension(1008, 680));

	jPanel1.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new java.awt.Color(102, 102, 102)));
	jPanel1.setToolTipText(null);

	jPanel3.setBorder(BorderFactory.createEtchedBorder());
	jPanel3.setToolTipText(null);

	jLabel11.setFont(new java.awt.Font("Dialog", 1, 12));
	// getResource returns null when the icon file is missing, and ImageIcon's URL constructor then
	// throws, so a missing image stops the panel from being built.
	jLabel11.setIcon(new ImageIcon(getClass().getResource("/Resources/P.gif"))); // NOI18N
	jLabel11.setText("Stability");
	// Only this label gets an explicit default cursor here; setHelpEnabled later sets the same
	// cursor on all eleven clickable labels.
	jLabel11.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	// Every clickable label routes to the same labelMouseClicked handler, which tells the labels
	// apart by event source through labelList.
	jLabel11.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	jLabel12.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel12.setIcon(new ImageIcon(getClass().getResource("/Resources/I.gif"))); // NOI18N
	jLabel12.setText("Consistency");
	jLabel12.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	tailServoSpeedSpinner.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)tailServoSpeedSpinner).initModel();

	jLabel15.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel15.setIcon(new ImageIcon(getClass().getResource("/Resources/F.gif"))); // NOI18N
	jLabel15.setText("Stick mix");
	jLabel15.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	swashServoSpeedSpinner2.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)swashServoSpeedSpinner2).initModel();

	swashServoSpeedSpinner.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)swashServoSpeedSpinner).initModel();

	jLabel14.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel14.setIcon(new ImageIcon(getClass().getResource("/Resources/L.gif"))); // NOI18N
	jLabel14.setText("Speed stability");
	jLabel14.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	swashServoSpeedSpinner1.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)swashServoSpeedSpinner1).initModel();

	jLabel13.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel13.setIcon(new ImageIcon(getClass().getResource("/Resources/D.gif"))); // NOI18N
	jLabel13.setText("Response");
	jLabel13.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	tailServoSpeedSpinner1.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)tailServoSpeedSpinner1).initModel();

	// Lays out the swashplate box: four label-and-spinner rows, a separator, then the jLabel13 row
	// placed in its own sequence below.
	GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
	jPanel3.setLayout(jPanel3Layout);
	// The gap between the label column and the spinner column is at least 50 px and can stretch to
	// Short.MAX_VALUE. The trailing zero-minimum gap also absorbs any extra width.
	jPanel3Layout.setHorizontalGroup(
		jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel3Layout.createSequentialGroup()
		.addContainerGap()
		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel3Layout.createSequentialGroup()
		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addComponent(jLabel11)
		.addComponent(jLabel12)
		.addComponent(jLabel14)
		.addComponent(jLabel15))
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 50, Short.MAX_VALUE)
		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(tailServoSpeedSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		.addComponent(swashServoSpeedSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		.addComponent(swashServoSpeedSpinner1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		.addComponent(swashServoSpeedSpinner2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
		.addGap(0, 0, Short.MAX_VALUE))
		.addComponent(jSeparator1)
		.addGroup(jPanel3Layout.createSequentialGroup()
		.addComponent(jLabel13)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		.addComponent(tailServoSpeedSpinner1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
		.addContainerGap())
	);

	// Linked components all take the width of the widest of them, so the five swashplate spinners
	// line up at one width even if one prefers more than 60 px.
	jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {swashServoSpeedSpinner, swashServoSpeedSpinner1, swashServoSpeedSpinner2, tailServoSpeedSpinner, tailServoSpeedSpinner1});

	// Rows are spaced by fixed 15 px and 20 px gaps. The jLabel13 row aligns on baseline while the
	// other rows center their label and spinner, and the jLabel15 label is pushed down by up to 3
	// px.
	jPanel3Layout.setVerticalGroup(
		jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel3Layout.createSequentialGroup()
		.addGap(15, 15, 15)
		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(tailServoSpeedSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
		.addComponent(jLabel11))
		.addGap(20, 20, 20)
		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(swashServoSpeedSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
		.addComponent(jLabel12))
		.addGap(20, 20, 20)
		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		.addComponent(jLabel13)
		.addComponent(tailServoSpeedSpinner1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addGap(11, 11, 11)
		.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel3Layout.createSequentialGroup()
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 3, GroupLayout.PREFERRED_SIZE)
		.addComponent(jLabel15))
		.addComponent(swashServoSpeedSpinner2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addGap(20, 20, 20)
		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(jLabel14)
		.addComponent(swashServoSpeedSpinner1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addGap(15, 15, 15))
	);

	// The same five spinners also share one height, the tallest preferred among them.
	jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {swashServoSpeedSpinner, swashServoSpeedSpinner1, swashServoSpeedSpinner2, tailServoSpeedSpinner, tailServoSpeedSpinner1});

	jLabel2.setFont(new java.awt.Font("Dialog", 1, 13));
	jLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/swashPlate.gif"))); // NOI18N
	jLabel2.setText("Swashplate setup");

	jPanel4.setBorder(BorderFactory.createEtchedBorder());
	jPanel4.setToolTipText(null);
	// The parent layout in jPanel1 asks for 327 px of height for jPanel4, and that explicit value
	// wins over the 236 px height set here.
	jPanel4.setPreferredSize(new java.awt.Dimension(255, 236));

	tail_pGain.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)tail_pGain).initModel();

	jLabel20.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel20.setIcon(new ImageIcon(getClass().getResource("/Resources/S.gif"))); // NOI18N
	jLabel20.setText("Smooth stop");
	jLabel20.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	tail_IGain.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)tail_IGain).initModel();

	jLabel17.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel17.setIcon(new ImageIcon(getClass().getResource("/Resources/I_tl.gif"))); // NOI18N
	jLabel17.setText("Consistency");
	jLabel17.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	jLabel19.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel19.setIcon(new ImageIcon(getClass().getResource("/Resources/P_tl.gif"))); // NOI18N
	jLabel19.setText("Stability");
	jLabel19.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	tail_AS.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)tail_AS).initModel();

	jLabel16.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel16.setIcon(new ImageIcon(getClass().getResource("/Resources/sym.gif"))); // NOI18N
	jLabel16.setText("Stop asymetry");
	jLabel16.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	tail_SS.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)tail_SS).initModel();

	// The action listener fires for both select and deselect, so each click queues one command
	// when a thread exists.
	throwTestToggleButton.setFont(new java.awt.Font("Dialog", 1, 12));
	throwTestToggleButton.setText("Test");
	throwTestToggleButton.addActionListener(new java.awt.event.ActionListener() {
	    @Override
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		throwTestToggleButtonActionPerformed(evt);
	    }
	});

	userFrequencySpinner5.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)userFrequencySpinner5).initModel();

	userFrequencySpinner6.setFont(new java.awt.Font("SansSerif", 0, 12));
	((AdjustmentSpinner)userFrequencySpinner6).initModel();

	jLabel21.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel21.setIcon(new ImageIcon(getClass().getResource("/Resources/TC-pitch.gif"))); // NOI18N
	jLabel21.setText("Torque Comp. (Pitch)");
	jLabel21.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	jLabel22.setFont(new java.awt.Font("Dialog", 1, 12));
	jLabel22.setIcon(new ImageIcon(getClass().getResource("/Resources/TC-cycl.gif"))); // NOI18N
	jLabel22.setText("Torque Comp. (Cyclic)");
	jLabel22.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		labelMouseClicked(evt);
	    }
	});

	// Lays out the tail box: six label-and-spinner rows split by two separators, with the test
	// button centered below by a fixed 73 px left gap.
	GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
	jPanel4.setLayout(jPanel4Layout);
	jPanel4Layout.setHorizontalGroup(
		jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel4Layout.createSequentialGroup()
		.addContainerGap()
		.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addComponent(jLabel19)
		.addComponent(jLabel17)
		.addComponent(jLabel20)
		.addComponent(jLabel16)
		.addComponent(jLabel21)
		.addComponent(jLabel22))
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
		.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(tail_pGain, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		.addComponent(tail_IGain, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		.addComponent(tail_SS, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		.addComponent(tail_AS, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		.addComponent(userFrequencySpinner5, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
		.addComponent(userFrequencySpinner6, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
		.addGap(10, 10, 10))
		.addGroup(jPanel4Layout.createSequentialGroup()
		.addGap(73, 73, 73)
		.addComponent(throwTestToggleButton, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
		.addContainerGap())
		.addGroup(jPanel4Layout.createSequentialGroup()
		.addGap(6, 6, 6)
		.addComponent(jSeparator4))
		.addGroup(jPanel4Layout.createSequentialGroup()
		.addGap(6, 6, 6)
		.addComponent(jSeparator3)
		.addContainerGap())
	);

	// Only the four tail spinners are size-linked; userFrequencySpinner5 and userFrequencySpinner6
	// keep the 60 by 23 size their group entries give them.
	jPanel4Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tail_AS, tail_IGain, tail_SS, tail_pGain});

	// Top to bottom: 15 px margin, two rows 20 px apart, separator, two rows, separator, two rows,
	// 18 px, the 23 px button, and a 15 px bottom margin.
	jPanel4Layout.setVerticalGroup(
		jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel4Layout.createSequentialGroup()
		.addGap(15, 15, 15)
		.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(jLabel19)
		.addComponent(tail_pGain, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addGap(20, 20, 20)
		.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(jLabel17)
		.addComponent(tail_IGain, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		.addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(jLabel20)
		.addComponent(tail_SS, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addGap(20, 20, 20)
		.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(jLabel16)
		.addComponent(tail_AS, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		.addComponent(jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(jLabel21)
		.addComponent(userFrequencySpinner5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addGap(20, 20, 20)
		.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
		.addComponent(jLabel22)
		.addComponent(userFrequencySpinner6, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		.addGap(18, 18, 18)
		.addComponent(throwTestToggleButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
		.addGap(15, 15, 15))
	);

	jPanel4Layout.linkSize(SwingConstants.VERTICAL, new Component[] {tail_AS, tail_IGain, tail_SS, tail_pGain});

	jLabel24.setFont(new java.awt.Font("Dialog", 1, 13));
	jLabel24.setIcon(new ImageIcon(getClass().getResource("/Resources/tail.gif"))); // NOI18N
	jLabel24.setText("Tail gyro setup");

	// Places the two boxes side by side, each under its header label, with 40 px on the left, at
	// least 90 px between them and 41 px on the right.
	GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	jPanel1.setLayout(jPanel1Layout);
	jPanel1Layout.setHorizontalGroup(
		jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup()
		.addGap(40, 40, 40)
		.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addComponent(jLabel2)
		.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 90, Short.MAX_VALUE)

		.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addComponent(jLabel24)
		.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		.addGap(41, 41, 41))
	);
	// Both columns start 30 px from the top. The tail box prefers 327 px and may grow, while the
	// swashplate box stays at its preferred height, so extra height goes to the tail column.
	jPanel1Layout.setVerticalGroup(
		jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup()
		.addGap(30, 30, 30)
		.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup()
		.addComponent(jLabel24)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE))
		.addGroup(jPanel1Layout.createSequentialGroup()
		.addComponent(jLabel2)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		.addGap(30, 30, 30))
	);

	labelPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(102, 102, 102),2));

	jLabel6.setFont(new java.awt.Font("Dialog", 1, 14));
	jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
	jLabel6.setText("Control");

	// The title label fills labelPanel, at least its own size and preferring 166 by 26 px, and
	// grows with the panel.
	GroupLayout labelPanelLayout = new GroupLayout(labelPanel);
	labelPanel.setLayout(labelPanelLayout);
	labelPanelLayout.setHorizontalGroup(
		labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
	);
	labelPanelLayout.setVerticalGroup(
		labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(GroupLayout.Alignment.TRAILING, labelPanelLayout.createSequentialGroup()
		.addGap(0, 0, 0)
		.addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
	);

	// Stacks the title panel over jPanel1. Both side gaps may shrink to zero or grow from a
	// preferred 161 px, which keeps the stack between them as the width changes.
	GroupLayout layout = new GroupLayout(this);
	this.setLayout(layout);
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
		.addGap(0, 161, Short.MAX_VALUE)
		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		.addGap(0, 161, Short.MAX_VALUE))
	);
	// A fixed 55 px top margin. The bottom gap prefers 174 px and absorbs height changes, so the
	// content stays anchored to the top.
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
		.addGap(55, 55, 55)
		.addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		.addGap(0, 174, Short.MAX_VALUE))
	);
    }

    /**
     * Acts only while help mode is on; otherwise a label click does nothing. The cast is valid
     * because only JLabel instances register this handler.
     */
    private void labelMouseClicked(MouseEvent evt) {
	final JLabel myLabel = (JLabel) evt.getSource();

	if (isHelpEnabled()) {
	    // The dialog is built on a later event-queue turn, so this handler returns and help mode
	    // is already off before the dialog exists.
	    SwingUtilities.invokeLater(new Runnable() {
		@Override
		public void run() {
		    // The dialog is modal and shown after this handler. labelList.get returns null for any
		    // label not in the map, but only the eleven mapped labels have click listeners.
		    JDialog dialog = new InfoDialog(mainFrame, true, labelList.get(myLabel));
		    dialog.setLocationRelativeTo(mainFrame);
		    // Registered before setVisible because a modal dialog blocks in setVisible until it is
		    // closed; registering afterwards would happen only once the dialog is gone.
		    setHelpDialog(dialog);
		    dialog.setVisible(true);
		}
	    });


	    // Help mode lasts for one click. It is switched off on the main panel before the dialog
	    // opens, not when it closes.
	    mainFrame.getMainPanel().setHelpEnabled(false);
	    // Resets the frame cursor right away, in step with help mode being switched off on the
	    // main panel.
	    mainFrame.setCursor(Cursor.getDefaultCursor());
	}
    }

    /**
     * Sends DMA_CHECK when the toggle becomes selected and ZERO_DEGREES when it is cleared.
     * Without a thread, the click changes only the button state and nothing is queued.
     */
    private void throwTestToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {

	Action action;

	if (((JToggleButton) evt.getSource()).isSelected()) {
	    action = new SendLiveData(mainFrame, DataTypes.DMA_CHECK);
	} else {
	    action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
	}

	// Queuing needs a live thread. Each branch above assigns an action, so the thread check alone
	// decides whether anything is sent.
	if (mainFrame.getThread() != null && action != null) {
	    mainFrame.getThread().addAction(action);
	}
    }

    /**
     * Calls initListener on all eleven spinners, the same set that setHelpEnabled enables and
     * disables.
     */
    private void initAdjustmentComponents() {
        ((AdjustmentSpinner)tailServoSpeedSpinner1).initListener();
        ((AdjustmentSpinner)swashServoSpeedSpinner1).initListener();
        ((AdjustmentSpinner)tailServoSpeedSpinner).initListener();
        ((AdjustmentSpinner)swashServoSpeedSpinner).initListener();
        ((AdjustmentSpinner)swashServoSpeedSpinner2).initListener();
        ((AdjustmentSpinner)userFrequencySpinner5).initListener();
        ((AdjustmentSpinner)userFrequencySpinner6).initListener();
        ((AdjustmentSpinner)tail_IGain).initListener();
        ((AdjustmentSpinner)tail_AS).initListener();
        ((AdjustmentSpinner)tail_pGain).initListener();
        ((AdjustmentSpinner)tail_SS).initListener();
    }

    /**
     * Rebuilds the screen from scratch, wrapping a new RegulationSetupPanel in a new SetupPanel
     * and handing it to the frame. Spinners therefore get fresh models, and with a live thread
     * another ZERO_DEGREES action is queued.
     */
    @Override
    public void refresh() {
	mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new RegulationSetupPanel(mainFrame)));
    }

    /**
     * Calls to setEnabled have no effect on this panel; the enabled state of its controls changes
     * only through the constructor and setHelpEnabled.
     */
    @Override
    public void setEnabled(boolean tf) {
    }


    /**
     * Maps the eleven labels that have click listeners; jLabel2, jLabel24 and jLabel6 are left out
     * and have no listener. A repeated put for the same label would replace its topic.
     */
    private void initLabelList() {
	this.labelList = new HashMap<JLabel, InfoDialogTypes>();

	labelList.put(jLabel11, InfoDialogTypes.P_Gain);
	labelList.put(jLabel12, InfoDialogTypes.I_Gain);
	labelList.put(jLabel14, InfoDialogTypes.I_Limit);
	labelList.put(jLabel13, InfoDialogTypes.D_Gain);
	labelList.put(jLabel15, InfoDialogTypes.Feed_Forward);

	labelList.put(jLabel19, InfoDialogTypes.Tail_P);
	labelList.put(jLabel17, InfoDialogTypes.Tail_I);
	labelList.put(jLabel20, InfoDialogTypes.Tail_SmoothStop);
	labelList.put(jLabel16, InfoDialogTypes.Tail_StopSym);

	// Both torque-compensation labels map to REVO_MIX, so clicking either opens the same help
	// topic.
	labelList.put(jLabel21, InfoDialogTypes.REVO_MIX);
	labelList.put(jLabel22, InfoDialogTypes.REVO_MIX);
    }

    /**
     * Turns help mode on or off for this panel. When on, the labels get a hand cursor, every
     * spinner is disabled, the two header labels are greyed, and the test button is disabled
     * unless simulation is active.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled) {
	// Delegates the help flag itself to the inherited changeHelpEnabled; the code below only
	// adjusts widgets to match.
	changeHelpEnabled(helpEnabled);

	Cursor myCursor = Cursor.getDefaultCursor();

	if (helpEnabled) {
	    myCursor = new Cursor(Cursor.HAND_CURSOR);
	}

	// In simulation the button is left as the constructor set it, so turning help off there never
	// re-enables a test button that simulation disabled.
	if (!mainFrame.isSimulationActive()) {
	    throwTestToggleButton.setEnabled(!helpEnabled);
	}

	jLabel11.setCursor(myCursor);
	jLabel12.setCursor(myCursor);
	jLabel14.setCursor(myCursor);
	jLabel13.setCursor(myCursor);
	jLabel15.setCursor(myCursor);
	jLabel19.setCursor(myCursor);
	jLabel17.setCursor(myCursor);
	jLabel20.setCursor(myCursor);
	jLabel16.setCursor(myCursor);
	jLabel21.setCursor(myCursor);
	jLabel22.setCursor(myCursor);

	// With every spinner disabled, the labels are the only controls on this panel that respond to
	// the mouse while help is on.
	tailServoSpeedSpinner.setEnabled(!helpEnabled);
	swashServoSpeedSpinner.setEnabled(!helpEnabled);
	swashServoSpeedSpinner1.setEnabled(!helpEnabled);
	swashServoSpeedSpinner2.setEnabled(!helpEnabled);
	tailServoSpeedSpinner1.setEnabled(!helpEnabled);
	userFrequencySpinner5.setEnabled(!helpEnabled);
	userFrequencySpinner6.setEnabled(!helpEnabled);
	tail_pGain.setEnabled(!helpEnabled);
	tail_AS.setEnabled(!helpEnabled);
	tail_IGain.setEnabled(!helpEnabled);
	tail_SS.setEnabled(!helpEnabled);

	// Greys the two column headers while help is on; they have no help topic, so they show as
	// inactive.
	jLabel2.setEnabled(!helpEnabled);
	jLabel24.setEnabled(!helpEnabled);
    }
}
