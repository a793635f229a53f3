/*
 * Builds the bitmap editing screen: a pixel canvas (BitmapPanel) created from the GT5 data's
 * bitmap array, two brush-color swatches, paint and erase tool labels, undo and redo labels, a
 * 65-key character keyboard, three template pickers, an invert button, and buttons that queue an
 * UpdateIconImage action or open a save/load screen. The constructor runs initComponents, then
 * initLanguage, then marks the paint tool as selected and, when a communication thread exists,
 * queues a SendLiveData action. Each listener wired in initComponents forwards to a private
 * handler, which calls into bitmapPanel1 and repaints. The field selectedLabel is the one piece of
 * state shared by the tool, letter and color handlers, and it decides which label is drawn
 * lowered.
 */
package view;

import control.comactions.Action;
import control.comactions.SendLiveData;
import control.comactions.UpdateIconImage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;

import model.DataTypes;
import model.bitmap.PredefArray;

import view.components.BitmapPanel;
import view.components.GradientPanel;
import view.components.GradientPanel3;
import view.help.InfoDialog;
import view.speechpack.InfoDialogTypes;
import view.speechpack.PanelContent;

/**
 * Swing panel shown inside the main window; it inherits mainFrame from CenterPanel and uses it for
 * the communication thread, the simulation flag, the GT5 data, repainting and swapping in other
 * panels. All listeners here run on the Swing event thread, so the handlers touch components and
 * selectedLabel without locking.
 */
public class EditBitmapPanel extends CenterPanel {

    /**
     * The currently selected tool or key: paintButton, eraseButton or one of the keyboard labels.
     * The constructor sets it to paintButton before any click can arrive. Each selection handler
     * raises the previous label and lowers the new one, so at most one of these labels shows a
     * lowered bevel at a time. The color handlers replace it only when it is the eraser.
     */
    private JLabel selectedLabel = null;
    /**
     * The editable canvas. It is constructed with the bitmap array from mainFrame's GT5 data and
     * with the undo and redo labels. Every drawing, template, invert and undo/redo handler in this
     * class works by calling methods on it and then repainting.
     */
    private BitmapPanel bitmapPanel1;
    /**
     * The black and cyan swatches are plain JLabels made clickable by mouse listeners rather than
     * buttons, so their selected look is kept by swapping bevel borders by hand in the two color
     * handlers.
     */
    private JLabel blackButton;
    private JLabel blueButton;
    /**
     * Tool label for the eraser; its click handler sets it as selectedLabel and calls chooseErase
     * on the canvas.
     */
    private JLabel eraseButton;
    /**
     * jButton1 inverts the bitmap, jButton2 queues an UpdateIconImage action, and jButton3 opens
     * the save/load panel; their captions can be replaced by initLanguage.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    /**
     * Grid that holds the 65 character keys; each key's click handler sends that key's text to the
     * canvas through paintLetter.
     */
    private JPanel keyboardPanel;
    private JPanel labelPanel;
    /**
     * Tool label for freehand painting; it starts lowered and is the initial selectedLabel.
     */
    private JLabel paintButton;
    /**
     * Undo and redo are JLabels driven by press and release handlers instead of JButtons. They
     * start disabled, and both are handed to the BitmapPanel constructor.
     */
    private JLabel redoButton;
    private JLabel undoButton;
    /**
     * The whiteButtonN fields are the keyboard keys; the numbers in their names do not follow the
     * key order. The grid order comes only from the sequence of keyboardPanel.add calls in
     * initComponents.
     */
    private JLabel whiteButton1;
    private JLabel whiteButton26;
    private JLabel whiteButton27;
    private JLabel whiteButton28;
    private JLabel whiteButton29;
    private JLabel whiteButton30;
    private JLabel whiteButton31;
    private JLabel whiteButton32;
    private JLabel whiteButton33;
    private JLabel whiteButton34;
    private JLabel whiteButton35;
    private JLabel whiteButton36;
    private JLabel whiteButton37;
    private JLabel whiteButton38;
    private JLabel whiteButton39;
    private JLabel whiteButton40;
    private JLabel whiteButton41;
    private JLabel whiteButton42;
    private JLabel whiteButton43;
    private JLabel whiteButton44;
    private JLabel whiteButton45;
    private JLabel whiteButton46;
    private JLabel whiteButton47;
    private JLabel whiteButton48;
    private JLabel whiteButton49;
    private JLabel whiteButton50;
    private JLabel whiteButton51;
    private JLabel whiteButton52;
    private JLabel whiteButton53;
    private JLabel whiteButton54;
    private JLabel whiteButton55;
    private JLabel whiteButton56;
    private JLabel whiteButton57;
    private JLabel whiteButton58;
    private JLabel whiteButton59;
    private JLabel whiteButton60;
    private JLabel whiteButton61;
    private JLabel whiteButton62;
    private JLabel whiteButton63;
    private JLabel whiteButton64;
    private JLabel whiteButton65;
    private JLabel whiteButton66;
    private JLabel whiteButton67;
    private JLabel whiteButton68;
    private JLabel whiteButton69;
    private JLabel whiteButton70;
    private JLabel whiteButton71;
    private JLabel whiteButton72;
    private JLabel whiteButton73;
    private JLabel whiteButton74;
    private JLabel whiteButton75;
    private JLabel whiteButton76;
    private JLabel whiteButton77;
    private JLabel whiteButton80;
    private JLabel whiteButton81;
    private JLabel whiteButton82;
    private JLabel whiteButton83;
    private JLabel whiteButton84;
    private JLabel whiteButton85;
    private JLabel whiteButton86;
    private JLabel whiteButton87;
    private JLabel whiteButton88;
    private JLabel whiteButton89;
    private JLabel whiteButton90;
    private JLabel whiteButton91;

    /** Creates new form EditBitmap */
    public EditBitmapPanel(WindowFrame frame) {
        // CenterPanel's constructor must run first because initComponents reads mainFrame, for
        // example to fetch the GT5 bitmap array.
        super(frame);
        
        // Components must exist before initLanguage overwrites their captions and before
        // selectedLabel can point at paintButton; swapping these two calls would hit null fields.
        this.initComponents();
        this.initLanguage();
        // Matches the LOWERED border that initComponents gives paintButton, so the first tool
        // click raises the paint label correctly.
        this.selectedLabel = this.paintButton;
        // ToolTipManager.sharedInstance is global to the application, so this turns off tooltips
        // for every Swing component, not only for this panel, and it stays off after the panel is
        // left.
        ToolTipManager.sharedInstance().setEnabled(false);

        // Three cases are possible. With a communication thread, a SendLiveData action is queued.
        // Without one but with the simulation active, the update button is disabled. With neither,
        // the button stays enabled, but its handler does nothing because it also requires a
        // thread.
        if (mainFrame.getThread() != null){
            // The action is added to the thread's queue and not run here, so the constructor
            // returns without waiting for it.
            Action action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
            mainFrame.getThread().addAction(action);
        }else if (mainFrame.isSimulationActive()) {
            // Without this the user could press Update GT5 during simulation and nothing would
            // happen, because jButton2ActionPerformed only acts when getThread() is non-null.
            this.jButton2.setEnabled(false);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds every component first and configures it afterwards; several configuration steps
        // depend on objects created here, such as undoButton and redoButton, which must exist
        // before bitmapPanel1 is built.
        jPanel4 = new GradientPanel();
        jPanel1 = new GradientPanel3();
        jLabel1 = new JLabel();
        blackButton = new JLabel();
        blueButton = new JLabel();
        jButton1 = new JButton();
        jSeparator1 = new JSeparator();
        jLabel6 = new JLabel();
        keyboardPanel = new JPanel();
        whiteButton52 = new JLabel();
        whiteButton50 = new JLabel();
        whiteButton51 = new JLabel();
        whiteButton26 = new JLabel();
        whiteButton27 = new JLabel();
        whiteButton28 = new JLabel();
        whiteButton29 = new JLabel();
        whiteButton30 = new JLabel();
        whiteButton31 = new JLabel();
        whiteButton32 = new JLabel();
        whiteButton33 = new JLabel();
        whiteButton34 = new JLabel();
        whiteButton35 = new JLabel();
        whiteButton36 = new JLabel();
        whiteButton37 = new JLabel();
        whiteButton38 = new JLabel();
        whiteButton39 = new JLabel();
        whiteButton40 = new JLabel();
        whiteButton41 = new JLabel();
        whiteButton42 = new JLabel();
        whiteButton43 = new JLabel();
        whiteButton44 = new JLabel();
        whiteButton45 = new JLabel();
        whiteButton46 = new JLabel();
        whiteButton47 = new JLabel();
        whiteButton48 = new JLabel();
        whiteButton1 = new JLabel();
        whiteButton49 = new JLabel();
        whiteButton53 = new JLabel();
        whiteButton54 = new JLabel();
        whiteButton55 = new JLabel();
        whiteButton56 = new JLabel();
        whiteButton57 = new JLabel();
        whiteButton58 = new JLabel();
        whiteButton59 = new JLabel();
        whiteButton60 = new JLabel();
        whiteButton61 = new JLabel();
        whiteButton62 = new JLabel();
        whiteButton63 = new JLabel();
        whiteButton64 = new JLabel();
        whiteButton65 = new JLabel();
        whiteButton66 = new JLabel();
        whiteButton67 = new JLabel();
        whiteButton68 = new JLabel();
        whiteButton69 = new JLabel();
        whiteButton70 = new JLabel();
        whiteButton71 = new JLabel();
        whiteButton72 = new JLabel();
        whiteButton73 = new JLabel();
        whiteButton74 = new JLabel();
        whiteButton75 = new JLabel();
        whiteButton76 = new JLabel();
        whiteButton77 = new JLabel();
        whiteButton80 = new JLabel();
        whiteButton81 = new JLabel();
        whiteButton82 = new JLabel();
        whiteButton83 = new JLabel();
        whiteButton84 = new JLabel();
        whiteButton85 = new JLabel();
        whiteButton86 = new JLabel();
        whiteButton87 = new JLabel();
        whiteButton88 = new JLabel();
        whiteButton89 = new JLabel();
        whiteButton91 = new JLabel();
        whiteButton90 = new JLabel();
        // The tool and history labels are created before the canvas because the BitmapPanel
        // constructor receives undoButton and redoButton; if these were created later, null would
        // be passed in their place.
        eraseButton = new JLabel();
        undoButton = new JLabel();
        redoButton = new JLabel();
        paintButton = new JLabel();
        jPanel2 = new GradientPanel3();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel3 = new JLabel();
        // Receives the live bitmap array from mainFrame's GT5 data, the value 7, and the undo and
        // redo labels. Because the array comes from the shared data object, whether edits write
        // into it depends on BitmapPanel.
        bitmapPanel1 = new BitmapPanel(mainFrame.getGT5().getData().getBitmapArray(), 7, this.undoButton, this.redoButton);
        jButton2 = new JButton();
        jButton3 = new JButton();
        labelPanel = new JPanel();
        jLabel7 = new JLabel();

        // Preferred size 1008×680 is what the outer GroupLayout centers its content within; the
        // flexible gaps at the end of initComponents absorb the difference.
        setBackground(new Color(255, 255, 255));
        setForeground(new Color(255, 255, 255));
        setToolTipText(null);
        setMinimumSize(new Dimension(0, 0));
        setOpaque(false);
        // Being non-opaque lets whatever lies behind this panel show through its blank margins.
        setPreferredSize(new Dimension(1008, 680));
        jPanel4.setBackground(new Color(255, 255, 255));
        // A 2-pixel matte frame surrounds the main content panel that holds the canvas, the tool
        // box and the template column.
        jPanel4.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));
        jPanel4.setToolTipText(null);
        jPanel4.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jPanel1.setBackground(new Color(204, 204, 204));
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        // This preferred size is not what is shown: jPanel4's layout later fixes jPanel1 at 430
        // pixels wide and 241 tall, overriding the 270×80 set here.
        jPanel1.setPreferredSize(new Dimension(270, 80));
        // Clicks on the tool box background reach jPanel1MouseClicked, whose body is empty.
        jPanel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jPanel1MouseClicked(evt);
            }
        });

        // Font style 1 is Font.BOLD and 0 is Font.PLAIN; the captions use bold 12-point Dialog,
        // and the keyboard keys use plain 12-point.
        jLabel1.setFont(new Font("Dialog", 1, 12));
        jLabel1.setText("Brush color");
        // White foreground on the black swatch keeps any text on it readable; no text is set here.
        blackButton.setBackground(new Color(0, 0, 0));
        blackButton.setForeground(new Color(255, 255, 255));
        blackButton.setHorizontalAlignment(SwingConstants.CENTER);
        blackButton.setToolTipText(null);
        // The black swatch starts with a LOWERED bevel whose highlight colors are black and whose
        // shadow colors are light gray and white. blueButtonMouseClicked restores exactly this
        // border, and blackButtonMouseClicked replaces it with a RAISED bevel using swapped
        // colors.
        blackButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.lightGray, Color.white));
        blackButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        blackButton.setOpaque(true);
        blackButton.setPreferredSize(new Dimension(20, 20));
        // Only mouseClicked is handled, so a press that is dragged off before release does not
        // select the color.
        blackButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                blackButtonMouseClicked(evt);
            }
        });

        // Cyan RGB (0, 255, 255); blueButtonMouseClicked passes the same RGB to the canvas, so the
        // swatch and the brush match.
        blueButton.setBackground(new Color(0, 255, 255));
        blueButton.setHorizontalAlignment(SwingConstants.CENTER);
        blueButton.setToolTipText(null);
        // The cyan swatch also starts LOWERED, which is the same pair of borders that a click on
        // it produces.
        blueButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        blueButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        blueButton.setOpaque(true);
        blueButton.setPreferredSize(new Dimension(20, 20));
        blueButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                blueButtonMouseClicked(evt);
            }
        });

        // The Invert button is narrowed to 60×20 here, but jPanel1's layout later gives it a fixed
        // width of 100.
        jButton1.setFont(new Font("Dialog", 1, 10));
        jButton1.setText("Invert");
        jButton1.setAlignmentY(0.0F);
        jButton1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setPreferredSize(new Dimension(60, 20));
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel6.setFont(new Font("Dialog", 1, 12));
        jLabel6.setText("Color scheme");
        keyboardPanel.setBackground(new Color(255, 255, 255));
        keyboardPanel.setOpaque(false);
        // Five rows of 13 with 5-pixel gaps. With both counts non-zero, GridLayout ignores the
        // column count and derives it from the rows: (65 + 5 − 1) / 5 = 13 columns for the 65
        // keys. A 66th key would give (66 + 4) / 5 = 14 columns, reshaping every row.
        keyboardPanel.setLayout(new GridLayout(5, 13, 5, 5));
        // Every key repeats the same nine-step setup: font, centering, text, no tooltip, raised
        // bevel, default cursor, name, opaque, 20×20, then a click listener. Only the text and
        // name differ.
        whiteButton52.setFont(new Font("Dialog", 0, 12));
        whiteButton52.setHorizontalAlignment(SwingConstants.CENTER);
        // The label text is what alphabetButtonClicked sends to paintLetter, so this is the
        // character the key paints.
        whiteButton52.setText("A");
        whiteButton52.setToolTipText(null);
        whiteButton52.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton52.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The component name is not read anywhere in this class; only getText reaches the canvas,
        // so names set on the keys do not affect what is painted.
        whiteButton52.setName("A");
        whiteButton52.setOpaque(true);
        whiteButton52.setPreferredSize(new Dimension(20, 20));
        // All 65 keys share alphabetButtonClicked, which finds the pressed key through
        // evt.getSource(), so one handler serves them all.
        whiteButton52.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        // The order of these add calls fixes the grid layout in row-major order: row one is A–M,
        // row two N–Z, row three a–m, row four n–z, and row five 0–9 followed by !, $ and ².
        keyboardPanel.add(whiteButton52);
        whiteButton50.setFont(new Font("Dialog", 0, 12));
        whiteButton50.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton50.setText("B");
        whiteButton50.setToolTipText(null);
        whiteButton50.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton50.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton50.setName("B");
        whiteButton50.setOpaque(true);
        whiteButton50.setPreferredSize(new Dimension(20, 20));
        whiteButton50.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton50);
        whiteButton51.setFont(new Font("Dialog", 0, 12));
        whiteButton51.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton51.setText("C");
        whiteButton51.setToolTipText(null);
        whiteButton51.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton51.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton51.setName("C");
        whiteButton51.setOpaque(true);
        whiteButton51.setPreferredSize(new Dimension(20, 20));
        whiteButton51.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton51);
        whiteButton26.setFont(new Font("Dialog", 0, 12));
        whiteButton26.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton26.setText("D");
        whiteButton26.setToolTipText(null);
        whiteButton26.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton26.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton26.setName("D");
        whiteButton26.setOpaque(true);
        whiteButton26.setPreferredSize(new Dimension(20, 20));
        whiteButton26.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton26);
        whiteButton27.setFont(new Font("Dialog", 0, 12));
        whiteButton27.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton27.setText("E");
        whiteButton27.setToolTipText(null);
        whiteButton27.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton27.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton27.setName("E");
        whiteButton27.setOpaque(true);
        whiteButton27.setPreferredSize(new Dimension(20, 20));
        whiteButton27.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton27);
        whiteButton28.setFont(new Font("Dialog", 0, 12));
        whiteButton28.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton28.setText("F");
        whiteButton28.setToolTipText(null);
        whiteButton28.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton28.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton28.setName("F");
        whiteButton28.setOpaque(true);
        whiteButton28.setPreferredSize(new Dimension(20, 20));
        whiteButton28.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton28);
        whiteButton29.setFont(new Font("Dialog", 0, 12));
        whiteButton29.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton29.setText("G");
        whiteButton29.setToolTipText(null);
        whiteButton29.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton29.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton29.setName("G");
        whiteButton29.setOpaque(true);
        whiteButton29.setPreferredSize(new Dimension(20, 20));
        whiteButton29.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton29);
        whiteButton30.setFont(new Font("Dialog", 0, 12));
        whiteButton30.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton30.setText("H");
        whiteButton30.setToolTipText(null);
        whiteButton30.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton30.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton30.setName("H");
        whiteButton30.setOpaque(true);
        whiteButton30.setPreferredSize(new Dimension(20, 20));
        whiteButton30.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton30);
        whiteButton31.setFont(new Font("Dialog", 0, 12));
        whiteButton31.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton31.setText("I");
        whiteButton31.setToolTipText(null);
        whiteButton31.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton31.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton31.setName("I");
        whiteButton31.setOpaque(true);
        whiteButton31.setPreferredSize(new Dimension(20, 20));
        whiteButton31.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton31);
        whiteButton32.setFont(new Font("Dialog", 0, 12));
        whiteButton32.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton32.setText("J");
        whiteButton32.setToolTipText(null);
        whiteButton32.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton32.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The name here is "A" rather than the key's own letter; as with the other keys, only the
        // text "J" is used when the key is clicked.
        whiteButton32.setName("A");
        whiteButton32.setOpaque(true);
        whiteButton32.setPreferredSize(new Dimension(20, 20));
        whiteButton32.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton32);
        whiteButton33.setFont(new Font("Dialog", 0, 12));
        whiteButton33.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton33.setText("K");
        whiteButton33.setToolTipText(null);
        whiteButton33.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton33.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton33.setName("A");
        whiteButton33.setOpaque(true);
        whiteButton33.setPreferredSize(new Dimension(20, 20));
        whiteButton33.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton33);
        whiteButton34.setFont(new Font("Dialog", 0, 12));
        whiteButton34.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton34.setText("L");
        whiteButton34.setToolTipText(null);
        whiteButton34.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton34.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton34.setName("A");
        whiteButton34.setOpaque(true);
        whiteButton34.setPreferredSize(new Dimension(20, 20));
        whiteButton34.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton34);
        whiteButton35.setFont(new Font("Dialog", 0, 12));
        whiteButton35.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton35.setText("M");
        whiteButton35.setToolTipText(null);
        whiteButton35.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton35.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton35.setName("A");
        whiteButton35.setOpaque(true);
        whiteButton35.setPreferredSize(new Dimension(20, 20));
        whiteButton35.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton35);
        whiteButton36.setFont(new Font("Dialog", 0, 12));
        whiteButton36.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton36.setText("N");
        whiteButton36.setToolTipText(null);
        whiteButton36.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton36.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton36.setName("A");
        whiteButton36.setOpaque(true);
        whiteButton36.setPreferredSize(new Dimension(20, 20));
        whiteButton36.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton36);
        whiteButton37.setFont(new Font("Dialog", 0, 12));
        whiteButton37.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton37.setText("O");
        whiteButton37.setToolTipText(null);
        whiteButton37.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton37.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton37.setName("A");
        whiteButton37.setOpaque(true);
        whiteButton37.setPreferredSize(new Dimension(20, 20));
        whiteButton37.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton37);
        whiteButton38.setFont(new Font("Dialog", 0, 12));
        whiteButton38.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton38.setText("P");
        whiteButton38.setToolTipText(null);
        whiteButton38.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton38.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton38.setName("A");
        whiteButton38.setOpaque(true);
        whiteButton38.setPreferredSize(new Dimension(20, 20));
        whiteButton38.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton38);
        whiteButton39.setFont(new Font("Dialog", 0, 12));
        whiteButton39.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton39.setText("Q");
        whiteButton39.setToolTipText(null);
        whiteButton39.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton39.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton39.setName("A");
        whiteButton39.setOpaque(true);
        whiteButton39.setPreferredSize(new Dimension(20, 20));
        whiteButton39.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton39);
        whiteButton40.setFont(new Font("Dialog", 0, 12));
        whiteButton40.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton40.setText("R");
        whiteButton40.setToolTipText(null);
        whiteButton40.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton40.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton40.setName("A");
        whiteButton40.setOpaque(true);
        whiteButton40.setPreferredSize(new Dimension(20, 20));
        whiteButton40.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton40);
        whiteButton41.setFont(new Font("Dialog", 0, 12));
        whiteButton41.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton41.setText("S");
        whiteButton41.setToolTipText(null);
        whiteButton41.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton41.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton41.setName("A");
        whiteButton41.setOpaque(true);
        whiteButton41.setPreferredSize(new Dimension(20, 20));
        whiteButton41.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton41);
        whiteButton42.setFont(new Font("Dialog", 0, 12));
        whiteButton42.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton42.setText("T");
        whiteButton42.setToolTipText(null);
        whiteButton42.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton42.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton42.setName("A");
        whiteButton42.setOpaque(true);
        whiteButton42.setPreferredSize(new Dimension(20, 20));
        whiteButton42.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton42);
        whiteButton43.setFont(new Font("Dialog", 0, 12));
        whiteButton43.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton43.setText("U");
        whiteButton43.setToolTipText(null);
        whiteButton43.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton43.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton43.setName("A");
        whiteButton43.setOpaque(true);
        whiteButton43.setPreferredSize(new Dimension(20, 20));
        whiteButton43.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton43);
        whiteButton44.setFont(new Font("Dialog", 0, 12));
        whiteButton44.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton44.setText("V");
        whiteButton44.setToolTipText(null);
        whiteButton44.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton44.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton44.setName("A");
        whiteButton44.setOpaque(true);
        whiteButton44.setPreferredSize(new Dimension(20, 20));
        whiteButton44.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton44);
        whiteButton45.setFont(new Font("Dialog", 0, 12));
        whiteButton45.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton45.setText("W");
        whiteButton45.setToolTipText(null);
        whiteButton45.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton45.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton45.setName("A");
        whiteButton45.setOpaque(true);
        whiteButton45.setPreferredSize(new Dimension(20, 20));
        whiteButton45.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton45);
        whiteButton46.setFont(new Font("Dialog", 0, 12));
        whiteButton46.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton46.setText("X");
        whiteButton46.setToolTipText(null);
        whiteButton46.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton46.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton46.setName("A");
        whiteButton46.setOpaque(true);
        whiteButton46.setPreferredSize(new Dimension(20, 20));
        whiteButton46.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton46);
        whiteButton47.setFont(new Font("Dialog", 0, 12));
        whiteButton47.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton47.setText("Y");
        whiteButton47.setToolTipText(null);
        whiteButton47.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton47.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton47.setName("A");
        whiteButton47.setOpaque(true);
        whiteButton47.setPreferredSize(new Dimension(20, 20));
        whiteButton47.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton47);
        whiteButton48.setFont(new Font("Dialog", 0, 12));
        whiteButton48.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton48.setText("Z");
        whiteButton48.setToolTipText(null);
        whiteButton48.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton48.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton48.setName("A");
        whiteButton48.setOpaque(true);
        whiteButton48.setPreferredSize(new Dimension(20, 20));
        whiteButton48.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton48);
        whiteButton1.setFont(new Font("Dialog", 0, 12));
        whiteButton1.setHorizontalAlignment(SwingConstants.CENTER);
        // Text "a" is set before any later setName(whiteButton1.getText()) call reads it. Because
        // of this ordering, those later calls receive "a" rather than null.
        whiteButton1.setText("a");
        whiteButton1.setToolTipText(null);
        whiteButton1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton1.setName("A");
        whiteButton1.setOpaque(true);
        whiteButton1.setPreferredSize(new Dimension(20, 20));
        whiteButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton1);
        whiteButton49.setFont(new Font("Dialog", 0, 12));
        whiteButton49.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton49.setText("b");
        whiteButton49.setToolTipText(null);
        whiteButton49.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton49.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Reads whiteButton1's text at this moment, so the name becomes "a". The same holds for
        // every later key and tool label that copies it.
        whiteButton49.setName(this.whiteButton1.getText());
        whiteButton49.setOpaque(true);
        whiteButton49.setPreferredSize(new Dimension(20, 20));
        whiteButton49.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton49);
        whiteButton53.setFont(new Font("Dialog", 0, 12));
        whiteButton53.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton53.setText("c");
        whiteButton53.setToolTipText(null);
        whiteButton53.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton53.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton53.setName(this.whiteButton1.getText());
        whiteButton53.setOpaque(true);
        whiteButton53.setPreferredSize(new Dimension(20, 20));
        whiteButton53.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton53);
        whiteButton54.setFont(new Font("Dialog", 0, 12));
        whiteButton54.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton54.setText("d");
        whiteButton54.setToolTipText(null);
        whiteButton54.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton54.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton54.setName(this.whiteButton1.getText());
        whiteButton54.setOpaque(true);
        whiteButton54.setPreferredSize(new Dimension(20, 20));
        whiteButton54.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton54);
        whiteButton55.setFont(new Font("Dialog", 0, 12));
        whiteButton55.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton55.setText("e");
        whiteButton55.setToolTipText(null);
        whiteButton55.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton55.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton55.setName(this.whiteButton1.getText());
        whiteButton55.setOpaque(true);
        whiteButton55.setPreferredSize(new Dimension(20, 20));
        whiteButton55.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton55);
        whiteButton56.setFont(new Font("Dialog", 0, 12));
        whiteButton56.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton56.setText("f");
        whiteButton56.setToolTipText(null);
        whiteButton56.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton56.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton56.setName(this.whiteButton1.getText());
        whiteButton56.setOpaque(true);
        whiteButton56.setPreferredSize(new Dimension(20, 20));
        whiteButton56.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton56);
        whiteButton57.setFont(new Font("Dialog", 0, 12));
        whiteButton57.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton57.setText("g");
        whiteButton57.setToolTipText(null);
        whiteButton57.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton57.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton57.setName(this.whiteButton1.getText());
        whiteButton57.setOpaque(true);
        whiteButton57.setPreferredSize(new Dimension(20, 20));
        whiteButton57.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton57);
        whiteButton58.setFont(new Font("Dialog", 0, 12));
        whiteButton58.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton58.setText("h");
        whiteButton58.setToolTipText(null);
        whiteButton58.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton58.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton58.setName(this.whiteButton1.getText());
        whiteButton58.setOpaque(true);
        whiteButton58.setPreferredSize(new Dimension(20, 20));
        whiteButton58.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton58);
        whiteButton59.setFont(new Font("Dialog", 0, 12));
        whiteButton59.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton59.setText("i");
        whiteButton59.setToolTipText(null);
        whiteButton59.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton59.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton59.setName(this.whiteButton1.getText());
        whiteButton59.setOpaque(true);
        whiteButton59.setPreferredSize(new Dimension(20, 20));
        whiteButton59.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton59);
        whiteButton60.setFont(new Font("Dialog", 0, 12));
        whiteButton60.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton60.setText("j");
        whiteButton60.setToolTipText(null);
        whiteButton60.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton60.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton60.setName(this.whiteButton1.getText());
        whiteButton60.setOpaque(true);
        whiteButton60.setPreferredSize(new Dimension(20, 20));
        whiteButton60.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton60);
        whiteButton61.setFont(new Font("Dialog", 0, 12));
        whiteButton61.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton61.setText("k");
        whiteButton61.setToolTipText(null);
        whiteButton61.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton61.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton61.setName(this.whiteButton1.getText());
        whiteButton61.setOpaque(true);
        whiteButton61.setPreferredSize(new Dimension(20, 20));
        whiteButton61.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton61);
        whiteButton62.setFont(new Font("Dialog", 0, 12));
        whiteButton62.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton62.setText("l");
        whiteButton62.setToolTipText(null);
        whiteButton62.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton62.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton62.setName(this.whiteButton1.getText());
        whiteButton62.setOpaque(true);
        whiteButton62.setPreferredSize(new Dimension(20, 20));
        whiteButton62.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton62);
        whiteButton63.setFont(new Font("Dialog", 0, 12));
        whiteButton63.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton63.setText("m");
        whiteButton63.setToolTipText(null);
        whiteButton63.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton63.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton63.setName(this.whiteButton1.getText());
        whiteButton63.setOpaque(true);
        whiteButton63.setPreferredSize(new Dimension(20, 20));
        whiteButton63.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton63);
        whiteButton64.setFont(new Font("Dialog", 0, 12));
        whiteButton64.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton64.setText("n");
        whiteButton64.setToolTipText(null);
        whiteButton64.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton64.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton64.setName(this.whiteButton1.getText());
        whiteButton64.setOpaque(true);
        whiteButton64.setPreferredSize(new Dimension(20, 20));
        whiteButton64.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton64);
        whiteButton65.setFont(new Font("Dialog", 0, 12));
        whiteButton65.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton65.setText("o");
        whiteButton65.setToolTipText(null);
        whiteButton65.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton65.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton65.setName(this.whiteButton1.getText());
        whiteButton65.setOpaque(true);
        whiteButton65.setPreferredSize(new Dimension(20, 20));
        whiteButton65.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton65);
        whiteButton66.setFont(new Font("Dialog", 0, 12));
        whiteButton66.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton66.setText("p");
        whiteButton66.setToolTipText(null);
        whiteButton66.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton66.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton66.setName(this.whiteButton1.getText());
        whiteButton66.setOpaque(true);
        whiteButton66.setPreferredSize(new Dimension(20, 20));
        whiteButton66.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton66);
        whiteButton67.setFont(new Font("Dialog", 0, 12));
        whiteButton67.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton67.setText("q");
        whiteButton67.setToolTipText(null);
        whiteButton67.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton67.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton67.setName(this.whiteButton1.getText());
        whiteButton67.setOpaque(true);
        whiteButton67.setPreferredSize(new Dimension(20, 20));
        whiteButton67.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton67);
        whiteButton68.setFont(new Font("Dialog", 0, 12));
        whiteButton68.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton68.setText("r");
        whiteButton68.setToolTipText(null);
        whiteButton68.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton68.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton68.setName(this.whiteButton1.getText());
        whiteButton68.setOpaque(true);
        whiteButton68.setPreferredSize(new Dimension(20, 20));
        whiteButton68.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton68);
        whiteButton69.setFont(new Font("Dialog", 0, 12));
        whiteButton69.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton69.setText("s");
        whiteButton69.setToolTipText(null);
        whiteButton69.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton69.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton69.setName(this.whiteButton1.getText());
        whiteButton69.setOpaque(true);
        whiteButton69.setPreferredSize(new Dimension(20, 20));
        whiteButton69.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton69);
        whiteButton70.setFont(new Font("Dialog", 0, 12));
        whiteButton70.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton70.setText("t");
        whiteButton70.setToolTipText(null);
        whiteButton70.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton70.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton70.setName(this.whiteButton1.getText());
        whiteButton70.setOpaque(true);
        whiteButton70.setPreferredSize(new Dimension(20, 20));
        whiteButton70.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton70);
        whiteButton71.setFont(new Font("Dialog", 0, 12));
        whiteButton71.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton71.setText("u");
        whiteButton71.setToolTipText(null);
        whiteButton71.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton71.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton71.setName(this.whiteButton1.getText());
        whiteButton71.setOpaque(true);
        whiteButton71.setPreferredSize(new Dimension(20, 20));
        whiteButton71.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton71);
        whiteButton72.setFont(new Font("Dialog", 0, 12));
        whiteButton72.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton72.setText("v");
        whiteButton72.setToolTipText(null);
        whiteButton72.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton72.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton72.setName(this.whiteButton1.getText());
        whiteButton72.setOpaque(true);
        whiteButton72.setPreferredSize(new Dimension(20, 20));
        whiteButton72.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton72);
        whiteButton73.setFont(new Font("Dialog", 0, 12));
        whiteButton73.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton73.setText("w");
        whiteButton73.setToolTipText(null);
        whiteButton73.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton73.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton73.setName(this.whiteButton1.getText());
        whiteButton73.setOpaque(true);
        whiteButton73.setPreferredSize(new Dimension(20, 20));
        whiteButton73.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton73);
        whiteButton74.setFont(new Font("Dialog", 0, 12));
        whiteButton74.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton74.setText("x");
        whiteButton74.setToolTipText(null);
        whiteButton74.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton74.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton74.setName(this.whiteButton1.getText());
        whiteButton74.setOpaque(true);
        whiteButton74.setPreferredSize(new Dimension(20, 20));
        whiteButton74.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton74);
        whiteButton75.setFont(new Font("Dialog", 0, 12));
        whiteButton75.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton75.setText("y");
        whiteButton75.setToolTipText(null);
        whiteButton75.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton75.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton75.setName(this.whiteButton1.getText());
        whiteButton75.setOpaque(true);
        whiteButton75.setPreferredSize(new Dimension(20, 20));
        whiteButton75.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton75);
        whiteButton76.setFont(new Font("Dialog", 0, 12));
        whiteButton76.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton76.setText("z");
        whiteButton76.setToolTipText(null);
        whiteButton76.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton76.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton76.setName(this.whiteButton1.getText());
        whiteButton76.setOpaque(true);
        whiteButton76.setPreferredSize(new Dimension(20, 20));
        whiteButton76.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton76);
        whiteButton77.setFont(new Font("Dialog", 0, 12));
        whiteButton77.setHorizontalAlignment(SwingConstants.CENTER);
        // The digit keys follow the lowercase block; whiteButton77 for "0" begins the fifth row.
        whiteButton77.setText("0");
        whiteButton77.setToolTipText(null);
        whiteButton77.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton77.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton77.setName(this.whiteButton1.getText());
        whiteButton77.setOpaque(true);
        whiteButton77.setPreferredSize(new Dimension(20, 20));
        whiteButton77.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton77);
        whiteButton80.setFont(new Font("Dialog", 0, 12));
        whiteButton80.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton80.setText("1");
        whiteButton80.setToolTipText(null);
        whiteButton80.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton80.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton80.setName(this.whiteButton1.getText());
        whiteButton80.setOpaque(true);
        whiteButton80.setPreferredSize(new Dimension(20, 20));
        whiteButton80.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton80);
        whiteButton81.setFont(new Font("Dialog", 0, 12));
        whiteButton81.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton81.setText("2");
        whiteButton81.setToolTipText(null);
        whiteButton81.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton81.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton81.setName(this.whiteButton1.getText());
        whiteButton81.setOpaque(true);
        whiteButton81.setPreferredSize(new Dimension(20, 20));
        whiteButton81.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton81);
        whiteButton82.setFont(new Font("Dialog", 0, 12));
        whiteButton82.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton82.setText("3");
        whiteButton82.setToolTipText(null);
        whiteButton82.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton82.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton82.setName(this.whiteButton1.getText());
        whiteButton82.setOpaque(true);
        whiteButton82.setPreferredSize(new Dimension(20, 20));
        whiteButton82.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton82);
        whiteButton83.setFont(new Font("Dialog", 0, 12));
        whiteButton83.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton83.setText("4");
        whiteButton83.setToolTipText(null);
        whiteButton83.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton83.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton83.setName(this.whiteButton1.getText());
        whiteButton83.setOpaque(true);
        whiteButton83.setPreferredSize(new Dimension(20, 20));
        whiteButton83.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton83);
        whiteButton84.setFont(new Font("Dialog", 0, 12));
        whiteButton84.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton84.setText("5");
        whiteButton84.setToolTipText(null);
        whiteButton84.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton84.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton84.setName(this.whiteButton1.getText());
        whiteButton84.setOpaque(true);
        whiteButton84.setPreferredSize(new Dimension(20, 20));
        whiteButton84.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton84);
        whiteButton85.setFont(new Font("Dialog", 0, 12));
        whiteButton85.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton85.setText("6");
        whiteButton85.setToolTipText(null);
        whiteButton85.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton85.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton85.setName(this.whiteButton1.getText());
        whiteButton85.setOpaque(true);
        whiteButton85.setPreferredSize(new Dimension(20, 20));
        whiteButton85.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton85);
        whiteButton86.setFont(new Font("Dialog", 0, 12));
        whiteButton86.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton86.setText("7");
        whiteButton86.setToolTipText(null);
        whiteButton86.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton86.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton86.setName(this.whiteButton1.getText());
        whiteButton86.setOpaque(true);
        whiteButton86.setPreferredSize(new Dimension(20, 20));
        whiteButton86.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton86);
        whiteButton87.setFont(new Font("Dialog", 0, 12));
        whiteButton87.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton87.setText("8");
        whiteButton87.setToolTipText(null);
        whiteButton87.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton87.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton87.setName(this.whiteButton1.getText());
        whiteButton87.setOpaque(true);
        whiteButton87.setPreferredSize(new Dimension(20, 20));
        whiteButton87.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton87);
        whiteButton88.setFont(new Font("Dialog", 0, 12));
        whiteButton88.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton88.setText("9");
        whiteButton88.setToolTipText(null);
        whiteButton88.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton88.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton88.setName(this.whiteButton1.getText());
        whiteButton88.setOpaque(true);
        whiteButton88.setPreferredSize(new Dimension(20, 20));
        whiteButton88.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton88);
        whiteButton89.setFont(new Font("Dialog", 0, 12));
        whiteButton89.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton89.setText("!");
        whiteButton89.setToolTipText(null);
        whiteButton89.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton89.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton89.setName(this.whiteButton1.getText());
        whiteButton89.setOpaque(true);
        whiteButton89.setPreferredSize(new Dimension(20, 20));
        whiteButton89.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton89);
        whiteButton91.setFont(new Font("Dialog", 0, 12));
        whiteButton91.setHorizontalAlignment(SwingConstants.CENTER);
        whiteButton91.setText("$");
        whiteButton91.setToolTipText(null);
        whiteButton91.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton91.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton91.setName(this.whiteButton1.getText());
        whiteButton91.setOpaque(true);
        whiteButton91.setPreferredSize(new Dimension(20, 20));
        whiteButton91.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton91);
        whiteButton90.setFont(new Font("Dialog", 0, 12));
        whiteButton90.setHorizontalAlignment(SwingConstants.CENTER);
        // The superscript-two character is sent to paintLetter just like the letters; whether the
        // canvas has a glyph for it is decided inside BitmapPanel.
        whiteButton90.setText("²");
        whiteButton90.setToolTipText(null);
        whiteButton90.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        whiteButton90.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        whiteButton90.setName(this.whiteButton1.getText());
        whiteButton90.setOpaque(true);
        whiteButton90.setPreferredSize(new Dimension(20, 20));
        whiteButton90.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                alphabetButtonClicked(evt);
            }
        });

        
        keyboardPanel.add(whiteButton90);
        // Unlike the keys, the tool labels show icons rather than text, so paintLetter is never
        // called for them; each has its own handler.
        eraseButton.setHorizontalAlignment(SwingConstants.CENTER);
        // getResource returns null when the image is not on the classpath, and new ImageIcon(null
        // URL) then throws, so a missing resource stops the panel from being built.
        eraseButton.setIcon(new ImageIcon(getClass().getResource("/Resources/radiergummi.gif")));
        eraseButton.setToolTipText(null);
        eraseButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        eraseButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        eraseButton.setName(this.whiteButton1.getText());
        eraseButton.setOpaque(true);
        eraseButton.setPreferredSize(new Dimension(20, 20));
        // Routed to eraseButtonalphabetButtonClicked, which shares the selection bookkeeping of
        // the keys but calls chooseErase instead of paintLetter.
        eraseButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
            	eraseButtonalphabetButtonClicked(evt);
            }
        });

        // No preferred size is set for undo and redo, so they take their size from the icon plus
        // the bevel.
        undoButton.setHorizontalAlignment(SwingConstants.CENTER);
        undoButton.setIcon(new ImageIcon(getClass().getResource("/Resources/undo.gif")));
        undoButton.setToolTipText(null);
        undoButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        undoButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Starts disabled; both press and release handlers check isEnabled, so the label does
        // nothing until its enabled state is changed elsewhere, such as by the BitmapPanel that
        // holds it.
        undoButton.setEnabled(false);
        undoButton.setName(this.whiteButton1.getText());
        undoButton.setOpaque(true);
        // Press and release are handled separately so the label shows a pressed bevel while the
        // button is held. Swing delivers mouseReleased to the component that got the press, so the
        // undo still runs if the pointer is released outside the label.
        undoButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                undoButtonMousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                undoButtonMouseReleased(evt);
            }
        });

        // Mirrors the undo label: disabled at start, handed to BitmapPanel, and driven by the
        // press/release pair.
        redoButton.setHorizontalAlignment(SwingConstants.CENTER);
        redoButton.setIcon(new ImageIcon(getClass().getResource("/Resources/redo.gif")));
        redoButton.setToolTipText(null);
        redoButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        redoButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        redoButton.setEnabled(false);
        redoButton.setName(this.whiteButton1.getText());
        redoButton.setOpaque(true);
        redoButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
            	redoButtonMousePressed(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
            	redoButtonMouseReleased(evt);
            }
        });

        // The paint tool starts lowered, consistent with the constructor making it selectedLabel.
        paintButton.setHorizontalAlignment(SwingConstants.CENTER);
        paintButton.setIcon(new ImageIcon(getClass().getResource("/Resources/Bleistift.gif")));
        paintButton.setToolTipText(null);
        paintButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        paintButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        paintButton.setName(this.whiteButton1.getText());
        paintButton.setOpaque(true);
        paintButton.setPreferredSize(new Dimension(20, 20));
        paintButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Selecting the paint tool calls paintCursor on the canvas, the same call the
                // color handlers make when they leave eraser mode.
                paintButtonalphabetButtonClicked(evt);
            }
        });

        // jPanel1 is the tool box. Its top row holds the color swatches, the paint and erase
        // tools, undo/redo and the invert column; below that come a separator and the keyboard.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the top row starts after a 33-pixel gap. The gap before the color-scheme
        // column may stretch from 35 pixels to Short.MAX_VALUE, which lets the row fill the
        // 430-pixel width. The keyboard is right-aligned with a fixed 53-pixel margin.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jSeparator1)
                        .addContainerGap())
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(33, 33, 33)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(jLabel1)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(blackButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(5, 5, 5)
                                .addComponent(blueButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(28, 28, 28)
                        .addComponent(paintButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(eraseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(30, 30, 30)
                        .addComponent(undoButton)
                        .addGap(5, 5, 5)
                        .addComponent(redoButton)
                        .addPreferredGap(ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(jLabel6)
                            .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGap(32, 32, 32))))
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(keyboardPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(53, 53, 53))
        );
        // Vertically, the two caption labels share a row centered on each other, the swatches,
        // tools and buttons share the next row, then a 10-pixel separator, the keyboard and a
        // 20-pixel bottom gap. The top gap is at least 22 pixels and grows to absorb extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(22, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jLabel6)
                    .addComponent(jLabel1))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(redoButton)
                    .addComponent(undoButton)
                    .addComponent(eraseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(blueButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(blackButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(paintButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(keyboardPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20)));

        // jPanel2 is the template column, with a caption and three stacked 135×24 preview labels.
        jPanel2.setBackground(new Color(204, 204, 204));
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        // Clicking this preview loads the THUNDER_TIGER predefined array into the canvas.
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/TT_preview.gif")));
        jLabel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jLabel2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jLabel2.setPreferredSize(new Dimension(135, 24));
        jLabel2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });

        jLabel4.setFont(new Font("Dialog", 1, 12));
        jLabel4.setText("Templates");
        // An opaque white label with no icon or text; clicking it clears the bitmap rather than
        // loading a template.
        jLabel5.setBackground(new Color(255, 255, 255));
        jLabel5.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jLabel5.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jLabel5.setOpaque(true);
        jLabel5.setPreferredSize(new Dimension(135, 24));
        jLabel5.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel5MouseClicked(evt);
            }
        });

        // Clicking this preview loads the RAPe720 predefined array.
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/Resources/RAPTOR_preview.gif")));
        jLabel3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jLabel3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jLabel3.setPreferredSize(new Dimension(135, 24));
        jLabel3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel3MouseClicked(evt);
            }
        });

        // All template labels are left-aligned in one column. Vertically the caption comes first,
        // then jLabel3, jLabel2 and jLabel5, with a bottom gap of at least 20 pixels that absorbs
        // any extra height.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(20, Short.MAX_VALUE))
        );

        // The black background and 2-pixel light gray line border frame the canvas; the drawing
        // itself is done by BitmapPanel.
        bitmapPanel1.setBackground(new Color(0, 0, 0));
        bitmapPanel1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204), 2));
        // 630×112 is the outer size. The 2-pixel border leaves 626×108 inside, which is exactly
        // the minimum-0, preferred 626×108 gap the canvas layout declares below.
        bitmapPanel1.setPreferredSize(new Dimension(630, 112));
        // Press paints immediately, release finishes a stroke or handles a right-click, and exit
        // repaints to clear the drawn cursor.
        bitmapPanel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                bitmapPanel1MousePressed(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                bitmapPanel1MouseExited(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                bitmapPanel1MouseReleased(evt);
            }
        });
        // Motion events update the cursor position; drags also paint, so a stroke is press, then
        // drags, then release.
        bitmapPanel1.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                bitmapPanel1MouseMoved(evt);
            }
            @Override
            public void mouseDragged(MouseEvent evt) {
                bitmapPanel1MouseDragged(evt);
            }
        });

        // The canvas holds no child components; its GroupLayout only declares a flexible empty
        // area of 626×108 preferred size.
        GroupLayout bitmapPanel1Layout = new GroupLayout(bitmapPanel1);
        bitmapPanel1.setLayout(bitmapPanel1Layout);
        bitmapPanel1Layout.setHorizontalGroup(
            bitmapPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 626, Short.MAX_VALUE)
        );
        bitmapPanel1Layout.setVerticalGroup(
            bitmapPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 108, Short.MAX_VALUE)
        );

        // The caption can be replaced by initLanguage, and the constructor may disable this button
        // during simulation.
        jButton2.setFont(new Font("Dialog", 1, 12));
        jButton2.setText("Update GT5");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Opens the save/load screen by handing a new panel to the main frame.
        jButton3.setFont(new Font("Dialog", 1, 12));
        jButton3.setText("Save/Load");
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // jPanel4 places the canvas on top and, below it, the tool box beside the template column
        // and the two action buttons.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Horizontal layout: 44 pixels, then the wider of (tool box 430 + 41 + the template/button
        // column + 1) or the 630-pixel canvas, then at least 51 pixels. The parallel group is not
        // resizable, so the canvas keeps its preferred width.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(44, 44, 44)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING, false)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)
                        .addGap(41, 41, 41)
                        .addGroup(jPanel4Layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton2)
                            .addComponent(jButton3))
                        .addGap(1, 1, 1))
                    .addComponent(bitmapPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(51, Short.MAX_VALUE))
        );

        // Links the two action buttons horizontally so both take the width of the wider caption;
        // this also holds after initLanguage changes the texts.
        jPanel4Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jButton2, jButton3});

        // Vertical layout: 27 pixels, the 112-pixel canvas, 38 pixels, then the taller of the
        // template column with its two buttons or the tool box fixed at 241, then at least 23
        // pixels.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(bitmapPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(38, 38, 38)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(25, 25, 25)
                        .addComponent(jButton2)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jButton3))
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
        );

        // The title box above the content panel holds one centered bold 14-point "Bitmap" label.
        // initLanguage does not change this label.
        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));
        jLabel7.setFont(new Font("Dialog", 1, 14));
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setText("Bitmap");
        GroupLayout labelPanelLayout = new GroupLayout(labelPanel);
        labelPanel.setLayout(labelPanelLayout);
        labelPanelLayout.setHorizontalGroup(
            labelPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
        );
        labelPanelLayout.setVerticalGroup(
            labelPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, labelPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
        );

        // The outer layout centers the title box and the content panel. The side gaps range from 0
        // to preferred 139 and 140 pixels and the top/bottom gaps from 0 to 81 and 118, all able
        // to grow, so the content stays centered when the window is resized.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 139, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 140, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 81, Short.MAX_VALUE)
                .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 118, Short.MAX_VALUE))
        );
    }

	/**
	 * Tracks the pointer over the canvas without a button held, so the cursor preview follows the
	 * mouse.
	 */
	private void bitmapPanel1MouseMoved(MouseEvent evt) {// GEN-FIRST:event_bitmapPanel1MouseMoved
        // Coordinates are in canvas space because the listener is attached to bitmapPanel1 itself.
        bitmapPanel1.drawCursor(evt.getX(), evt.getY());
        // Repaints the whole main frame, not only this panel as the other canvas handlers do.
        mainFrame.repaint();
}// GEN-LAST:event_bitmapPanel1MouseMoved

    /**
     * Selects black as the brush color. If the eraser was the active tool, it also switches back
     * to the paint tool, because choosing a color implies painting.
     */
    private void blackButtonMouseClicked(MouseEvent evt) {// GEN-FIRST:event_blackButtonMouseClicked
        // Black's selected look is a RAISED bevel with black highlights and white/light gray
        // shadows, the reverse of its starting LOWERED border. The selected state therefore
        // depends on both the bevel type and the swapped colors.
        this.blackButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.black, Color.black, Color.white, Color.lightGray));
        this.blueButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // Passes an explicit Color. Right-button releases on the canvas instead call the
        // no-argument changePaintColor, which does not touch these swatch borders.
        this.bitmapPanel1.changePaintColor(Color.BLACK);
        // The switch back to painting applies only when the eraser is selected. If a keyboard key
        // is selected, selectedLabel keeps that key and only the color changes.
        if (selectedLabel != null && selectedLabel == this.eraseButton) {
            selectedLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            selectedLabel = this.paintButton;
            selectedLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            // Same call that selecting the paint tool makes, so leaving the eraser here restores
            // the same canvas cursor state as clicking the paint label.
            bitmapPanel1.paintCursor();
        }
    }// GEN-LAST:event_blackButtonMouseClicked

    /**
     * Selects cyan as the brush color, restoring the swatch borders to their starting state, and
     * leaves eraser mode the same way the black handler does.
     */
    private void blueButtonMouseClicked(MouseEvent evt) {// GEN-FIRST:event_blueButtonMouseClicked
        this.blackButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.lightGray, Color.white));
        this.blueButton.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // Uses the same RGB (0, 255, 255) as the swatch background, so a change to one must be
        // made to both.
        this.bitmapPanel1.changePaintColor(new Color(0, 255, 255));

        // Identical to the black handler's branch: eraser → raise it, select paintButton, lower
        // it, call paintCursor.
        if (selectedLabel != null && selectedLabel == this.eraseButton) {
            selectedLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            selectedLabel = this.paintButton;
            selectedLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            bitmapPanel1.paintCursor();
        }
    }// GEN-LAST:event_blueButtonMouseClicked

/**
 * Each drag event moves the cursor first and then paints, so paintBlock, which takes no
 * coordinates, runs after the canvas has received the latest pointer position.
 */
private void bitmapPanel1MouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_bitmapPanel1MouseDragged
    this.bitmapPanel1.drawCursor(evt.getX(), evt.getY());
    // No update call here; during a stroke the canvas only paints blocks. The left-button release
    // handler is where update runs once per stroke.
    this.bitmapPanel1.paintBlock();
    this.repaint();
}//GEN-LAST:event_bitmapPanel1MouseDragged

/**
 * Loading a template replaces the canvas content with a predefined array obtained from the canvas
 * itself. update then runs before repaint, so the repaint shows the loaded data.
 */
private void jLabel3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel3MouseClicked
    this.bitmapPanel1.loadDefault(this.bitmapPanel1.getPredefArray(PredefArray.RAPe720));
    // Every content-replacing handler here (templates, clear, invert) follows the same three
    // steps: change, update, repaint.
    bitmapPanel1.update();
    this.repaint();
}//GEN-LAST:event_jLabel3MouseClicked

/**
 * Same sequence as the RAPe720 template, with the THUNDER_TIGER array.
 */
private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
    this.bitmapPanel1.loadDefault(this.bitmapPanel1.getPredefArray(PredefArray.THUNDER_TIGER));
    bitmapPanel1.update();
    this.repaint();
}//GEN-LAST:event_jLabel2MouseClicked

/**
 * Clears the canvas; the same update then repaint sequence follows.
 */
private void jLabel5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel5MouseClicked
    bitmapPanel1.clearBitmap();
    bitmapPanel1.update();
    this.repaint();
}//GEN-LAST:event_jLabel5MouseClicked

/**
 * Inverts the whole bitmap in place and then runs the same update and repaint steps as the
 * template handlers.
 */
private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    bitmapPanel1.invertBitmap();
    bitmapPanel1.update();
    this.repaint();
}//GEN-LAST:event_jButton1ActionPerformed

/**
 * Mouse exit leaves no pointer position to draw at, so only a repaint is needed.
 */
private void bitmapPanel1MouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_bitmapPanel1MouseExited
    this.repaint(); //delete cursor
}//GEN-LAST:event_bitmapPanel1MouseExited

/**
 * Queues an UpdateIconImage action on the main frame's communication thread. The action runs later
 * on that thread, not inside this click.
 */
private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    // With no thread this click does nothing and gives no feedback; the constructor disables the
    // button only in the simulation case.
    if (mainFrame.getThread() != null){
        Action action = new UpdateIconImage(mainFrame);
        mainFrame.getThread().addAction(action);
    }
}//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Shared by all 65 keyboard keys: marks the clicked key as the selected tool and asks the
     * canvas to paint that key's character.
     */
    private void alphabetButtonClicked(MouseEvent evt) {//GEN-FIRST:event_alphabetButtonClicked
        // The cast holds because this handler is registered only on JLabel keys.
        JLabel evtLabel = (JLabel) evt.getSource();
        // The new key is lowered before the old one is raised. Clicking the same key twice keeps
        // it lowered, because the raise step is skipped when the two are the same label.
        evtLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // The previous selection may be the paint tool, the eraser or another key; raising it
        // keeps just one lowered label.
        if (selectedLabel != null && selectedLabel != evtLabel) {
            selectedLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        }
        selectedLabel = evtLabel;
        // Sends the label's text, for example "J" for whiteButton32, even though that key's
        // component name is "A". A repeated click on the same key calls paintLetter again.
        this.bitmapPanel1.paintLetter(evtLabel.getText());
    }//GEN-LAST:event_alphabetButtonClicked

    private void jPanel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jPanel1MouseClicked
    }//GEN-LAST:event_jPanel1MouseClicked

	/**
	 * Ends a mouse gesture on the canvas; only left and right buttons are handled, so a
	 * middle-button release does nothing.
	 */
	private void bitmapPanel1MouseReleased(MouseEvent evt) {// GEN-FIRST:event_bitmapPanel1MouseReleased
        // A right-button release calls the no-argument changePaintColor and paints nothing; the
        // swatch borders are left unchanged.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            this.bitmapPanel1.changePaintColor();
        } else if (evt.getButton() == MouseEvent.BUTTON1) {
            // The left-button release paints once more at the current position and then calls
            // update, the only point in a stroke where update runs. A press-drag-release sequence
            // therefore ends in exactly one update.
            this.bitmapPanel1.paintBlock();
            this.bitmapPanel1.update();
            this.repaint();
        }
	}// GEN-LAST:event_bitmapPanel1MouseReleased

    /**
     * Paints as soon as any button is pressed, so a single click marks a block even without a
     * drag. A right-click also paints here before its release changes the color.
     */
    private void bitmapPanel1MousePressed(MouseEvent evt) {// GEN-FIRST:event_bitmapPanel1MousePressed
        this.bitmapPanel1.paintBlock();
        this.repaint();
    }// GEN-LAST:event_bitmapPanel1MousePressed

    /**
     * Selects the eraser using the same selection bookkeeping as the keyboard keys, then switches
     * the canvas to erase mode.
     */
    private void eraseButtonalphabetButtonClicked(MouseEvent evt) {//GEN-FIRST:event_eraseButtonalphabetButtonClicked
        JLabel evtLabel = (JLabel) evt.getSource();
        evtLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        if (selectedLabel != null && selectedLabel != evtLabel) {
            selectedLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        }
        selectedLabel = evtLabel;
        // After this, picking a color swatch or the paint tool moves the selection back to
        // painting; picking a keyboard key moves it to that key.
        bitmapPanel1.chooseErase();
    }//GEN-LAST:event_eraseButtonalphabetButtonClicked

/**
 * Each click builds a new SaveLoadBitmapPanel with the same main frame and hands it to
 * initEmbededPanel; what happens to this panel afterwards is decided by the main frame.
 */
private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
    mainFrame.initEmbededPanel(new SaveLoadBitmapPanel(mainFrame));
}//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Completes the undo gesture started in undoButtonMousePressed: when enabled, undoes on the
     * canvas, raises the bevel and repaints.
     */
    private void undoButtonMouseReleased(MouseEvent evt) {//GEN-FIRST:event_undoButtonMouseReleased
        JLabel button = (JLabel) evt.getSource();
        // A disabled label ignores the release as well as the press, so neither the bevel nor the
        // canvas changes.
        if (button.isEnabled()) {
            this.bitmapPanel1.undo();
            // Raises the bevel after undo returns; if the undo changes this label's enabled state,
            // the border is still reset to RAISED.
            button.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            this.repaint();
        }
    }//GEN-LAST:event_undoButtonMouseReleased

    /**
     * Same pattern as undo: an enabled release calls redo on the canvas, raises the bevel and
     * repaints.
     */
    private void redoButtonMouseReleased(MouseEvent evt) {//GEN-FIRST:event_redoButtonMouseReleased
        JLabel button = (JLabel) evt.getSource();
        if (button.isEnabled()) {
            this.bitmapPanel1.redo();
            button.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            this.repaint();
        }
    }//GEN-LAST:event_redoButtonMouseReleased

    /**
     * Only gives visual feedback; the redo itself waits for the release.
     */
    private void redoButtonMousePressed(MouseEvent evt) {//GEN-FIRST:event_redoButtonMousePressed
        JLabel button = (JLabel) evt.getSource();
        if (button.isEnabled()) {
            button.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        }
    }//GEN-LAST:event_redoButtonMousePressed

    /**
     * Lowers the undo bevel while the mouse is held; no change reaches the canvas until release.
     */
    private void undoButtonMousePressed(MouseEvent evt) {//GEN-FIRST:event_undoButtonMousePressed
        JLabel button = (JLabel) evt.getSource();
        if (button.isEnabled()) {
            button.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        }
    }//GEN-LAST:event_undoButtonMousePressed

    /**
     * Selects the freehand paint tool with the same lower-new, raise-old bookkeeping as the keys
     * and the eraser, then calls paintCursor on the canvas.
     */
    private void paintButtonalphabetButtonClicked(MouseEvent evt) {//GEN-FIRST:event_paintButtonalphabetButtonClicked
        JLabel evtLabel = (JLabel) evt.getSource();
        evtLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        if (selectedLabel != null && selectedLabel != evtLabel) {
            selectedLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        }
        selectedLabel = evtLabel;

        // Same call the color handlers make when they leave eraser mode, so both paths leave the
        // canvas in the same drawing state.
        this.bitmapPanel1.paintCursor();
    }//GEN-LAST:event_paintButtonalphabetButtonClicked

    @Override
    public void refresh() {
    }

    /**
     * Opens the bitmap help dialog later on the event thread when help is switched on. Switching
     * it off does nothing here and does not close an open dialog.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled) {
        if (helpEnabled) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    JDialog dialog = new InfoDialog(mainFrame, true, InfoDialogTypes.BITMAP);
                    dialog.setLocationRelativeTo(mainFrame);
                    setHelpDialog(dialog);
                    // setHelpDialog runs before setVisible, so the dialog reference is already
                    // recorded while the dialog is shown, even if setVisible does not return until
                    // it closes.
                    dialog.setVisible(true);
                }
            });
            // The cursor is reset before the dialog appears, not when it closes.
            mainFrame.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Replaces the default English captions with those from PanelContent. Only six components
     * change: the two tool box captions, the invert button, the template caption and the two
     * action buttons.
     */
    private void initLanguage() {

        // Indices 1 to 6 are mapped in order to jLabel1, jLabel6, jButton1, jLabel4, jButton2 and
        // jButton3. Index 0 is not read by this method.
        String[] lang = PanelContent.getBitmapPanelContent();

        // Anything other than a 7-element array, including null or a 6-element array, leaves all
        // captions at the defaults set in initComponents rather than applying a partial
        // translation.
        if (lang != null && lang.length == 7) {
            // jButton2 and jButton3 are width-linked in jPanel4's layout, so a longer translated
            // caption on either widens both.
            jLabel1.setText(lang[1]);
            jLabel6.setText(lang[2]);
            jButton1.setText(lang[3]);
            jLabel4.setText(lang[4]);
            jButton2.setText(lang[5]);
            jButton3.setText(lang[6]);
        }
    }
}
