/*
 * Builds the start screen of a Swing desktop tool: a layered pane holding a background picture, a
 * connect button, a simulation toggle, an information box, and eleven image tiles that each open a
 * setup or utility panel inside the frame. The information box shows either a logo or version
 * numbers. The frame holds the shared state: the connection flag, the simulation flag and the send
 * thread. changeButtonState turns that state into which box shows, which button text appears and
 * whether the nine configurable tiles are enabled. Pressing a tile starts the drag bookkeeping. On
 * release, a tile either opens its panel after a short border flash on a worker thread, or, if
 * more than five drag events arrived, ends a drag, snaps the tile to a grid and stores its place
 * in gt5.ini. Tile places are read from gt5.ini on construction, or the reset constructor writes
 * the default layout into it.
 */
package view;

import control.Communication;
import control.SendThread;
import control.comactions.Action;
import control.comactions.InitData;
import control.comactions.SendLiveData;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;

import model.DataTypes;

import org.ini4j.Wini;

import view.components.GradientPanel;
import view.help.MainPanel1;
import view.morepanels.ProgressPopUp;
import view.setuppanels.BasicPanel;
import view.setuppanels.RXSetupPanel;
import view.setuppanels.RegulationSetupPanel;
import view.setuppanels.SensorSetupPanel;
import view.setuppanels.SwashSetupPanel;
import view.setuppanels.TailSetupPanel;
import view.speechpack.InfoDialogContent;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * All connection and simulation state lives in the frame reached through the inherited mainFrame;
 * this panel itself keeps only the drag bookkeeping below and the snap flag.
 */
public class MainPanel extends CenterPanel {

    /**
     * Becomes true once a press has produced more than five drag events; the release handlers read
     * it to tell a drag from a click, and they clear it.
     */
    private boolean labelMove = false;
    /**
     * Parent coordinates of the pressed tile at press time; the drag formula offsets from them,
     * and alignLabel moves a tile back here (or moves a displaced tile here) when a target cell is
     * refused or taken.
     */
    private int labelX = 0;
    private int labelY = 0;
    /**
     * Pointer position inside the tile, first taken at press and taken again on the sixth drag
     * event, so the tile does not jump when it starts to move.
     */
    private int mouseX = 0;
    private int mouseY = 0;
    /**
     * Screen position of the tile at press. Event coordinates are relative to the tile, which
     * itself moves, so the drag compares screen coordinates against this fixed origin instead.
     */
    private int labelXonScreen = 0;
    private int labelYonScreen = 0;
    /**
     * Number of drag events since the last press; dragLabelAction ignores the first five so that a
     * slightly shaky click still counts as a click.
     */
    private int dragStart = 0;
    /**
     * When true, saveLabelPosition snaps the tile to the grid first; alignLabel clears it briefly
     * while saving a displaced tile, so that tile is stored exactly where it was put.
     */
    private boolean amRasterAusrichten = true; 
    
    /**
     * Order matters: initComponents creates every field the later calls touch. Version text is
     * filled only when connected, because initLabels reads the unit's version through the frame.
     * Saved tile places from gt5.ini then replace the defaults. When the frame already has a send
     * thread, a SendLiveData action with ZERO_DEGREES is queued on it.
     */
    public MainPanel(WindowFrame frame) {
        super(frame);
        initComponents();
        // ToolTipManager.sharedInstance is application-wide, so this switches tooltips off
        // everywhere, not only on this panel.
        ToolTipManager.sharedInstance().setEnabled(false);
        setToolTipText(null);   
        initBackground();
        initButtonBitmaps();
        changeButtonState();
        if (mainFrame.isIsConnected()) {
            initLabels();
        }
        initLabelPositions();
        if (mainFrame.getThread() != null) {
            Action action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
            mainFrame.getThread().addAction(action);
        }
    }

    /**
     * Same steps as the first constructor except for the tile places. With reset true, the default
     * places from initComponents are written to gt5.ini and nothing is read. With reset false,
     * neither happens and the defaults stay on screen.
     */
    public MainPanel(WindowFrame frame, boolean reset) {
        super(frame);
        initComponents();
        ToolTipManager.sharedInstance().setEnabled(false);
        setToolTipText(null);   
        initBackground();
        initButtonBitmaps();
        changeButtonState();
        if (mainFrame.isIsConnected()) {
            initLabels();
        }
        if (reset) {
            resetLabelPositions();
        }
        if (mainFrame.getThread() != null) {
            Action action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
            mainFrame.getThread().addAction(action);
        }
    }
    
    /**
     * Shows the given version strings at once; when the frame is connected, initLabels runs
     * afterwards and overwrites them with the values read from the unit.
     */
    public MainPanel(WindowFrame frame, String softwareVersion, String hardwareVersion) {
        super(frame);
        initComponents();
        jLabel1.setText(softwareVersion);
        jLabel2.setText(hardwareVersion);
        jLabel1.setVisible(true);
        jLabel2.setVisible(true);
        ToolTipManager.sharedInstance().setEnabled(false);
        setToolTipText(null);   
        initBackground();
        initButtonBitmaps();
        changeButtonState();
        if (mainFrame.isIsConnected()) {
            initLabels();
        }
        initLabelPositions();
        if (mainFrame.getThread() != null) {
            Action action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
            mainFrame.getThread().addAction(action);
        }
    }
    /**
     * Reads the bitmap from a Resources folder below the working directory, not from the class
     * path like the other images. An IOException is swallowed, so the background label then simply
     * stays empty.
     */
    private void initBackground() {
        try {
            File backgroundFile = new File(System.getProperty("user.dir") + File.separator + "Resources" + File.separator + "backgrd_gfx.bmp");
            BufferedImage myImage = ImageIO.read(backgroundFile);
            backgroundImage.setIcon(new ImageIcon(myImage));
        } catch (IOException ex) {
        }
    }
    
    /**
     * Builds the whole component tree with absolute bounds on jLayeredPane2. Layer order decides
     * what covers what: background on DEFAULT_LAYER, tiles on PALETTE_LAYER, the two information
     * boxes on MODAL_LAYER and the two buttons on POPUP_LAYER. That ordering keeps the buttons on
     * top of, and clickable over, the boxes. The tile names set here double as section names in
     * gt5.ini.
     */
    @SuppressWarnings("unchecked") 
    private void initComponents() {

        jLayeredPane2 = new JLayeredPane();
        connectButton = new JButton();
        simButton = new JToggleButton();
        connectPane = new JLayeredPane();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jPanel1 = new GradientPanel();
        gt5ToolsPane = new JLayeredPane();
        jPanel2 = new GradientPanel();
        jLayeredPane1 = new JLayeredPane();
        jLabel16 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        backgroundImage = new JLabel();
        jLabel17 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setForeground(new Color(255, 255, 255));
        setToolTipText("");
        setPreferredSize(new Dimension(1008, 680));

        // The handler this forwards to has an empty body, so dragging on the bare pane has no
        // effect.
        jLayeredPane2.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                jLayeredPane2MouseDragged(evt);
            }
       });

        // Font style 1 is Font.BOLD; the version labels further down use 0, Font.PLAIN.
        connectButton.setFont(new Font("Dialog", 1, 12));
        connectButton.setText("Connect to GT5");
        connectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                connectButtonActionPerformed(evt);
            }
        });
        // Absolute bounds take effect because a JLayeredPane has no layout manager by default.
        connectButton.setBounds(560, 420, 180, 40);
        jLayeredPane2.add(connectButton, JLayeredPane.POPUP_LAYER);

        simButton.setFont(new Font("Dialog", 1, 12));
        simButton.setText("Simulation mode");
        simButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                simButtonActionPerformed(evt);
            }
        });
        simButton.setBounds(305, 420, 180, 40);
        jLayeredPane2.add(simButton, JLayeredPane.POPUP_LAYER);

        connectPane.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 2));

        jLabel2.setFont(new Font("Dialog", 0, 14));
        // Starts hidden; a constructor that receives version strings, or initLabels, replaces this
        // text and makes the label visible.
        jLabel2.setText("<html><b>Hardware Version:</b> 1.0</html>");
        jLabel2.setVisible(false);
        jLabel2.setBounds(270, 180, 210, 17);
        connectPane.add(jLabel2, JLayeredPane.PALETTE_LAYER);

        jLabel1.setFont(new Font("Dialog", 0, 14));
        jLabel1.setText("<html><b>Software Version:</b> 1.0.1</html>");
        jLabel1.setVisible(false);
        jLabel1.setBounds(270, 200, 210, 17);
        connectPane.add(jLabel1, JLayeredPane.PALETTE_LAYER);

        jLabel3.setBackground(new Color(204, 204, 204));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        // Icons come from the class path, so these images must be packaged with the classes,
        // unlike the background bitmap.
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/Resources/usb.gif")));
        jLabel3.setToolTipText(null);
        jLabel3.setVerticalAlignment(SwingConstants.BOTTOM);   
        jLabel3.setBounds(30, 30, 208, 195);
        connectPane.add(jLabel3, JLayeredPane.PALETTE_LAYER);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102))));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 472, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 292, Short.MAX_VALUE)
        );

        // Child bounds are relative to connectPane, so the white panel fills the whole 480×300
        // box.
        jPanel1.setBounds(0, 0, 480, 300);
        connectPane.add(jPanel1, JLayeredPane.DEFAULT_LAYER);

        // connectPane and gt5ToolsPane get identical bounds on the same layer. changeButtonState
        // shows the version box when connected and the logo box when the frame is neither
        // connected nor simulating.
        connectPane.setBounds(280, 190, 480, 300);
        jLayeredPane2.add(connectPane, JLayeredPane.MODAL_LAYER);

        gt5ToolsPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102))));

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102))));

        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel16.setIcon(new ImageIcon(getClass().getResource("/Resources/Tools_Logo.gif")));
        jLabel16.setBounds(160, 80, 172, 106);
        jLayeredPane1.add(jLabel16, JLayeredPane.DEFAULT_LAYER);

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/Resources/GT5_logo.gif")));
        jLabel4.setBounds(0, 20, 241, 96);
        jLayeredPane1.add(jLabel4, JLayeredPane.DEFAULT_LAYER);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Centres the logo pane horizontally: a 61 px gap, 353 px of content, and at least 58 px
        // to the edge, adding up to the 472 px inner width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(61, 61, 61)
                .addComponent(jLayeredPane1, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(58, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jLayeredPane1, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(45, Short.MAX_VALUE))
        );

        jPanel2.setBounds(0, 0, 480, 300);
        gt5ToolsPane.add(jPanel2, JLayeredPane.DEFAULT_LAYER);

        gt5ToolsPane.setBounds(280, 190, 480, 300);
        jLayeredPane2.add(gt5ToolsPane, JLayeredPane.MODAL_LAYER);

        jLabel5 .setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        // This name is the gt5.ini section under which the tile's place is stored; a renamed tile
        // no longer finds its saved place.
        jLabel5.setName("control");
        // Every tile gets the same highlight, press and drag listeners; only the release handler
        // differs, and it decides which panel opens.
        jLabel5.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                // The qualified call reaches the panel's private mouseExited; an unqualified call
                // would resolve to this adapter's own mouseExited and recurse.
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                 jLabel5MouseReleased(evt);
            }
        });
        jLabel5.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                 dragLabelAction(evt);
            }
        });
        // Default places lie on the grid that alignLabel snaps to: columns 100, 280, 450, 620 and
        // 800, and rows 20, 190, 350 and 520.
        jLabel5.setBounds(450, 20, 140, 140);
        jLayeredPane2.add(jLabel5, JLayeredPane.PALETTE_LAYER);
        
        jLabel6.setBackground(new Color(0, 0, 0));
        jLabel6.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel6.setName("load");
        jLabel6.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel6MouseReleased(evt);
            }
        });
        jLabel6.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel6.setBounds(100, 20, 140, 140);
        jLayeredPane2.add(jLabel6, JLayeredPane.PALETTE_LAYER);
        
        jLabel7.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel7.setName("save");
        jLabel7.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel7MouseReleased(evt);
            }
        });
        jLabel7.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel7.setBounds(100, 190, 140, 140);
        jLayeredPane2.add(jLabel7, JLayeredPane.PALETTE_LAYER);

        jLabel8.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel8.setName("options");
        jLabel8.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel8MouseReleased(evt);
            }
        });
        jLabel8.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel8.setBounds(100, 350, 140, 140);
        jLayeredPane2.add(jLabel8, JLayeredPane.PALETTE_LAYER);

        jLabel9.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel9.setName("update");
        // The listeners are the same as on the other tiles, only declared in a different order,
        // which makes no difference to behaviour.
        jLabel9.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel9MouseReleased(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
        });
        jLabel9.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });

        // The update tile sits in the bottom-left cell and, like the options tile, is not switched
        // by enableButtons.
        jLabel9.setBounds(100, 520, 140, 140);
        jLayeredPane2.add(jLabel9, JLayeredPane.PALETTE_LAYER);
        
        jLabel11.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel11.setName("basic");
        jLabel11.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel11MouseReleased(evt);
            }
        });
        jLabel11.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel11.setBounds(620, 520, 140, 140);
        jLayeredPane2.add(jLabel11, JLayeredPane.PALETTE_LAYER);
        
        jLabel12.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel12.setName("swash");
        jLabel12.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel12MouseReleased(evt);
            }
        });
        jLabel12.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel12.setBounds(620, 20, 140, 140);
        jLayeredPane2.add(jLabel12, JLayeredPane.PALETTE_LAYER);
        
        jLabel13.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel13.setName("tail");
        jLabel13.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel13MouseReleased(evt);
            }
        });
        jLabel13.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel13.setBounds(800, 20, 140, 140);
        jLayeredPane2.add(jLabel13, JLayeredPane.PALETTE_LAYER);
        
        jLabel14.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel14.setName("sensors");
        jLabel14.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel14MouseReleased(evt);
            }
        });
        jLabel14.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel14.setBounds(800, 190, 140, 140);
        jLayeredPane2.add(jLabel14, JLayeredPane.PALETTE_LAYER);
        
        jLabel15.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel15.setName("bitmap");
        jLabel15.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel15MouseReleased(evt);
            }
        });
        jLabel15.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel15.setBounds(800, 350, 140, 140);
        jLayeredPane2.add(jLabel15, JLayeredPane.PALETTE_LAYER);

        backgroundImage.setVerticalAlignment(SwingConstants.TOP);
        // Sized well beyond the 1008×680 preferred size so the picture can still fill the pane
        // when the window grows.
        backgroundImage.setBounds(0, 0, 1920, 1080);
        jLayeredPane2.add(backgroundImage, JLayeredPane.DEFAULT_LAYER);
        
        jLabel17.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel17.setName("rxsetup");
        jLabel17.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                mouseOverHighlight(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                MainPanel.this.mouseExited(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                dragLabelstart(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) {
                jLabel17MouseReleased(evt);
            }
        });
        
        jLabel17.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                dragLabelAction(evt);
            }
        });
        jLabel17.setBounds(800, 520, 140, 140);
 
        jLayeredPane2.add(jLabel17, JLayeredPane.PALETTE_LAYER);
        
        // The panel's own layout only lets jLayeredPane2 fill the whole panel, preferring 1008×680
        // and growing without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane2, GroupLayout.DEFAULT_SIZE, 1008, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane2, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE)
        );

        this.getAccessibleContext().setAccessibleName("");
    }                       

    /**
     * Connects or disconnects depending on the frame's connection flag; the connect path may ask
     * for confirmation, shows a progress dialog and hands the start-up work to a new SendThread.
     */
    private void connectButtonActionPerformed(ActionEvent evt) {                                              
        if (!mainFrame.isIsConnected()) {
            // With simulation on, connecting replaces the offline settings, so the user must
            // confirm first; any answer other than Yes, including closing the dialog, cancels.
            boolean proceed = !mainFrame.isSimulationActive();
            if (!proceed) {
                int i;
                if (PanelContent.getLang() == Language.GERMAN) {
                    i = JOptionPane.showConfirmDialog(mainFrame, "<html>Der <b>Offline Modus</b> ist aktiv.<br><br>Eine Verbindung zum GT5 wird sämtliche Einstellungen<br>die im <b>Offline Modus</b> gemacht wurden löschen!<br>Falls diese Einstellungen noch benötigt werden, so<br>müssen Sie diese in eine Datei gespeichert werden.<br><br>Wollen Sie dennoch fortfahren?</html>", "Hinweis!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                } else {
                    i = JOptionPane.showConfirmDialog(mainFrame, "<html><b>Simulation mode</b> is active.<br><br>Connecting to the unit will overwrite all adjustments<br>you made while in <b>Simulation mode</b>! If you want to keep<br>these adjustments, you have to save these first.<br><br>Do you want to proceed anyway?</html>", "Warning!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                }
                proceed = i==JOptionPane.YES_OPTION;
            }
            // Created even when the user cancels, so every branch below disposes it.
            final JDialog progress = new ProgressPopUp(mainFrame, true);
            if (proceed) {
                progress.setLocation(mainFrame.getX() + mainFrame.getWidth() / 2 - progress.getWidth() / 2, mainFrame.getY() + mainFrame.getHeight() / 2 - progress.getHeight() / 2);
                // setVisible on a modal dialog blocks until the dialog is hidden, so it is called
                // on a separate thread to let this handler go on and open the port.
                Thread progressThread = new Thread(new Runnable() {
                    public void run () {
                        progress.setVisible(true);
                    }
                    
                });
                progressThread.start();
            } 
            // openPort runs only when proceed is true, because && short-circuits. On success the
            // port is remembered, the new SendThread is registered with the frame before it
            // starts, and InitData receives the progress dialog.
            if (proceed && Communication.openPort(Communication.getDefaultPort())) {
                mainFrame.savePort(Communication.getDefaultPort());
                SendThread initThread = new SendThread(mainFrame);
                mainFrame.addThread(initThread);
                Action action = new InitData(mainFrame, progress);
                initThread.addAction(action);
                initThread.start();
                mainFrame.setSimulationActive(false);
                simButton.setSelected(false);
                // The tiles stay disabled here; a later changeButtonState call with the frame
                // connected enables them again.
                enableButtons(false);
            } else if (proceed) {
                Thread sorryThread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                        }
                        progress.setModal(false);
                        progress.setVisible(false);
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ex) {
                        }
                        progress.dispose();
                        if (PanelContent.getLang() == Language.GERMAN) {
                            if (Communication.getSelectedPortName().isEmpty()) {
                                JOptionPane.showMessageDialog(mainFrame, "<html>Anschluss konnte nicht geöffnet werden.<br>Bitte wählen Sie einen gültigen Anschluss<br>im <b>Optionen</b> Menü.</html>", "Fehler!", JOptionPane.ERROR_MESSAGE);
                            } else {
                                JOptionPane.showMessageDialog(mainFrame, "<html>Anschluss konnte nicht geöffnet werden.<br><br>Stellen Sie sicher, dass keine anderen Programme<br>auf Anschluss: <b>" + Communication.getSelectedPortName() + "</b> zugreifen.</html>", "Fehler!", JOptionPane.ERROR_MESSAGE);
                            }
                        } else {
                            if (Communication.getSelectedPortName().isEmpty()) {
                                JOptionPane.showMessageDialog(mainFrame, "<html>Could not open port. Please select<br>a valid port in <b>Options</b> menu.<br></html>", "Error!", JOptionPane.ERROR_MESSAGE);
                            } else {
                                JOptionPane.showMessageDialog(mainFrame, "<html>Could not open Port. Please make<br>sure other applications do not use<br>port <b>"+ Communication.getSelectedPortName() + "</b>.</html>", "Error!", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                });
                
                sorryThread.start();
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }
                progress.setModal(false);
                progress.setVisible(false);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                }
                progress.dispose();
            }
        } else {
            // Already connected: the frame drops the connection, then changeButtonState redraws
            // the buttons and boxes for the new state.
            mainFrame.disconnect();
            changeButtonState();
        }
    }                                             

    /**
     * A release counts as a click only if no drag passed the threshold and the tile is enabled. In
     * that case a worker thread flashes the border and asks the frame to embed a SetupPanel
     * wrapping a LoadPanel. After a real drag, the flag is cleared and the tile's place is snapped
     * and saved. A disabled tile that was not dragged is ignored.
     */
    private void jLabel6MouseReleased(MouseEvent evt) {                                      
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    // buttonFlash sleeps for about 550 ms, which is why it runs on this worker
                    // thread and not on the event thread.
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new LoadPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                     

    /**
     * Same click-or-drag rule as jLabel6MouseReleased; a click opens the SavePanel inside a
     * SetupPanel.
     */
    private void jLabel7MouseReleased(MouseEvent evt) {                                      
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new SavePanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                     

    /**
     * Same click-or-drag rule; a click opens the SettingsPanel. This tile is left out of
     * enableButtons, so it works in every connection state.
     */
    private void jLabel8MouseReleased(MouseEvent evt) {                                      
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new SettingsPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                     

    /**
     * Same click-or-drag rule. A click first disconnects through the frame, then embeds the
     * firmware-update intro directly, without a SetupPanel. Only after that is the help button
     * disabled. This tile is also left out of enableButtons.
     */
    private void jLabel9MouseReleased(MouseEvent evt) {                                      
         final JLabel label = (JLabel) evt.getSource();
         if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    buttonFlash(label);
                    mainFrame.disconnect();
                    mainFrame.initEmbededPanel(new FWUpdateIntro(mainFrame));
                    mainFrame.disableHelpButton();
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                     

    /**
     * Same click-or-drag rule; a click opens the BasicPanel inside a SetupPanel.
     */
    private void jLabel11MouseReleased(MouseEvent evt) {                                       
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new BasicPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                      

    /**
     * Same click-or-drag rule; a click opens the SwashSetupPanel inside a SetupPanel.
     */
    private void jLabel12MouseReleased(MouseEvent evt) {                                       
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new SwashSetupPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                      

    /**
     * Same click-or-drag rule; a click opens the TailSetupPanel inside a SetupPanel.
     */
    private void jLabel13MouseReleased(MouseEvent evt) {                                       
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                 public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new TailSetupPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                      

    /**
     * Same click-or-drag rule; a click opens the SensorSetupPanel inside a SetupPanel.
     */
    private void jLabel14MouseReleased(MouseEvent evt) {                                       
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                 public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new SensorSetupPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                      

    /**
     * Same click-or-drag rule; a click opens the EditBitmapPanel inside a SetupPanel.
     */
    private void jLabel15MouseReleased(MouseEvent evt) {                                       
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new EditBitmapPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                      

    /**
     * Same click-or-drag rule; a click opens the RegulationSetupPanel inside a SetupPanel.
     */
    private void jLabel5MouseReleased(MouseEvent evt) {                                       
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new RegulationSetupPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                      

    /**
     * Flips the frame's simulation flag and enables the nine configurable tiles only while it is
     * on. The toggle button keeps its own selected state through Swing. The title takes
     * simButton's current text, which initButtonBitmaps sets to the German label when that
     * language is active.
     */
    private void simButtonActionPerformed(ActionEvent evt) {                                          
        mainFrame.setSimulationActive(!mainFrame.isSimulationActive());
        enableButtons(mainFrame.isSimulationActive());
        if (mainFrame.isSimulationActive()) {
            mainFrame.setTitle("Thunder Tiger GT5 Tools - " + simButton.getText());
        } else {
            mainFrame.setTitle("Thunder Tiger GT5 Tools");
        }
    }                                         

    /**
     * Only enabled tiles turn blue, so a disabled tile keeps its black border under the pointer.
     */
    private void mouseOverHighlight(MouseEvent evt) { 
        JLabel label = (JLabel) evt.getSource();
        if (label.isEnabled()) {
            label.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
        }
    }

    /**
     * Restores the black border; like the highlight, this touches enabled tiles only.
     */
    private void mouseExited(MouseEvent evt) { 
        JLabel label = (JLabel) evt.getSource();
        if (label.isEnabled()) {
            label.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        }
    }

    /**
     * Records everything the drag needs at press time: the tile's parent position, the pointer
     * position inside the tile and the tile's screen position. It also resets the event counter,
     * so each press starts a fresh threshold.
     */
    private void dragLabelstart(MouseEvent evt) {
        dragStart = 0; 
        labelX = ((JLabel) evt.getSource()).getX();
        labelY = ((JLabel) evt.getSource()).getY();
        mouseX = evt.getX();
        mouseY = evt.getY();
        labelXonScreen = (int)((JLabel) evt.getSource()).getLocationOnScreen().getX();
        labelYonScreen = (int)((JLabel) evt.getSource()).getLocationOnScreen().getY();
    }

    private void jLayeredPane2MouseDragged(MouseEvent evt) {                                           
        
    } 

    /**
     * Moves the tile so it follows the pointer. Example: tile at (100, 20) in the pane and at
     * screen (400, 300); on the sixth event the pointer is at (30, 40) inside it. When a later
     * event reports screen x 450, the new x is 100 + 450 − 400 − 30 = 120. That means the pointer,
     * 50 px further right on screen, moved the tile 20 px to the right of its start.
     */
    private void dragLabelAction(MouseEvent evt) {
        dragStart++;
        // The first five drag events are ignored; only the sixth and later ones move the tile and
        // mark the gesture as a drag.
        if (dragStart > 5) {
            // On the sixth event the offset is taken again while the tile has not moved yet, so
            // the first computed place equals labelX, labelY and the tile does not jump.
            if (!labelMove) {
                mouseX = evt.getX();
                mouseY = evt.getY();
                labelMove = true;
            }
            ((JLabel) evt.getSource()).setLocation(labelX + evt.getXOnScreen() - labelXonScreen - mouseX, labelY-labelYonScreen + evt.getYOnScreen() - mouseY);
        }
    }
   
    private void jLabel17MouseReleased(MouseEvent evt) {                                       
        final JLabel label = (JLabel) evt.getSource();
        if(!labelMove && label.isEnabled()) {
            Thread blinky = new Thread(new Runnable() {
                public void run() {
                    buttonFlash(label);
                    mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new RXSetupPanel(mainFrame)));
                }
                
            });
            blinky.start();
        } else if (labelMove) {
            labelMove = false;
            saveLabelPosition(label);
        }
    }                                      

    /**
     * Flashes black, blue, black, blue with pauses of 100, 100, 100 and 250 ms, about 550 ms in
     * all, and always ends blue. An interrupt cuts the sequence short and leaves whatever border
     * was last set. Because it sleeps, callers run it on a worker thread.
     */
    private void buttonFlash (JLabel label) {
        try {
            label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
            Thread.sleep(100);
            label.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));
            Thread.sleep(100);
            label.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
            Thread.sleep(100);
            label.setBorder(BorderFactory.createLineBorder(Color.BLUE, 2));                    
            Thread.sleep(250);
        } catch (InterruptedException ex) {
        }
    }
                  
    /**
     * Overrides without calling super, so the panel's own enabled state never changes. Passing
     * true only sets the shared tooltip delays to 5 s before dismiss and 1.5 s before showing.
     * Those delays matter only once tooltips are switched on again, since the constructors switch
     * them off.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            ToolTipManager.sharedInstance().setDismissDelay(5000);
            ToolTipManager.sharedInstance().setInitialDelay(1500);
        }
    }
    
    /**
     * The help dialog is modal, so it is shown later on the event thread and this call returns at
     * once. The cursor goes back to the default right after.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled) {
        if (helpEnabled) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    JDialog dialog = new MainPanel1(mainFrame, true);
                    // Registered before setVisible, because the modal call blocks until the dialog
                    // closes.
                    setHelpDialog(dialog);
                    dialog.setLocationRelativeTo(mainFrame);
                    dialog.setVisible(true);
                }
            });
            mainFrame.setCursor(Cursor.getDefaultCursor());
        }
    }
    /**
     * Maps the frame's two flags onto the screen, and connection wins over simulation. Connected:
     * version box shown, logo box and simulation toggle hidden, button reads Disconnect, tiles
     * enabled. Simulating: version box hidden, toggle marked selected, tiles enabled. Neither:
     * logo box and toggle shown, button reads Connect, tiles disabled.
     */
    @Override
    public void changeButtonState() {
        if (mainFrame.isIsConnected()) {
            connectPane.setVisible(true);
            gt5ToolsPane.setVisible(false);
            simButton.setVisible(false);
            if (PanelContent.getLang() == Language.GERMAN) {
                connectButton.setText("Trennen");
            } else {
                connectButton.setText("Disconnect");
            }
            enableButtons(true);

        } else if (mainFrame.isSimulationActive()) {
            connectPane.setVisible(false);
            simButton.setSelected(true);
            enableButtons(mainFrame.isSimulationActive());
        } else {
            connectPane.setVisible(false);
            gt5ToolsPane.setVisible(true);
            simButton.setVisible(true);
            if (PanelContent.getLang() == Language.GERMAN) {
                connectButton.setText("GT5 Verbinden");
            } else {
                connectButton.setText("Connect to GT5");
            }
            enableButtons(false);
        }

    }

    /**
     * Switches nine tiles; the options tile (jLabel8) and the update tile (jLabel9) are not
     * included and keep their current state.
     */
    private void enableButtons(boolean en) {
        jLabel5.setEnabled(en);
        jLabel6.setEnabled(en);
        jLabel7.setEnabled(en);
        jLabel17.setEnabled(en);
        jLabel11.setEnabled(en);
        jLabel12.setEnabled(en);
        jLabel13.setEnabled(en);
        jLabel14.setEnabled(en);
        jLabel15.setEnabled(en);
    }

    /**
     * Formats each version as major, a dot, then the tens and units digits of the minor part. For
     * example, HW_high 1 and HW_low 23 give (23 − 3) / 10 = 2 followed by 3, so "1.23". A low part
     * of 5 gives "1.05". It reads the unit through getGT5, so the constructors call it only when
     * connected.
     */
    private void initLabels() {
        jLabel2.setText("<html><b>Hardware Version:  </b>" + mainFrame.getGT5().getVersion().getHW_high() + "." + (mainFrame.getGT5().getVersion().getHW_low() - mainFrame.getGT5().getVersion().getHW_low() % 10) / 10 + "" + mainFrame.getGT5().getVersion().getHW_low() % 10 + "</html>");
        jLabel1.setText("<html><b>Software Version: </b>" + mainFrame.getGT5().getVersion().getAppMajor() + "." + (mainFrame.getGT5().getVersion().getAppMinor() - mainFrame.getGT5().getVersion().getAppMinor() % 10) / 10 + "" + mainFrame.getGT5().getVersion().getAppMinor() % 10 + "</html>");
        jLabel1.setVisible(true);
        jLabel2.setVisible(true);
    }
    
    /**
     * Picks the tile icons by language; the German branch also sets both button texts, while
     * English keeps the texts from initComponents. The update and bitmap tiles use the same icon
     * in both languages.
     */
    private void initButtonBitmaps () {
        if (PanelContent.getLang() == Language.GERMAN) { 
            jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/laden.png")));
            jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/speichern.png")));
            jLabel8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/optionen.png")));
            jLabel17.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/eingang.png")));
            jLabel12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/ts.png")));
            jLabel13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/heckrotor.png")));
            jLabel14.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/sensoren.png")));
            jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/regelkreis.png")));
            jLabel11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/basis.png")));
            simButton.setText("Offline Modus");
            connectButton.setText("GT5 Verbinden");
        } else {
            jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/load.png")));
            jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/save.png")));
            jLabel8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/options.png")));
            jLabel17.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/input.png")));
            jLabel12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/swash.png")));
            jLabel13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/tail.png")));
            jLabel14.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/sensors.png")));
            jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/control.png")));
            jLabel11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/basic.png")));
        }
        jLabel9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/update.png")));
        jLabel15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resources/buttons/bitmap.png")));
    }
    
    /**
     * gt5.ini is resolved against the working directory. Each tile whose name exists as a section
     * takes its X and Y from it, and tiles without a section keep their defaults. If the file is
     * absent, nothing changes. A read failure shows the IO error dialog.
     */
    private void initLabelPositions() {
        File iniFile = new File("gt5.ini");
        JLabel[] labelList = {jLabel5, jLabel6, jLabel7, jLabel8, jLabel9, jLabel11, jLabel12, jLabel13, jLabel14, jLabel15, jLabel17};
        if (iniFile.exists()) {
            try {
                Wini ini = new Wini(iniFile);
                for (JLabel temp : labelList) {
                    if (ini.containsKey(temp.getName())) {
                        temp.setLocation(ini.get(temp.getName(), "X", Integer.class),ini.get(temp.getName(), "Y", Integer.class));
                    }
                }
            } catch (IOException ex) {
                InfoDialogContent.showIOError(mainFrame);
            }
        }
    }
    
    /**
     * Snaps the tile to the grid first unless the flag is off, then writes its X and Y under its
     * name. File.canWrite is false for a file that does not exist, so places are stored only once
     * gt5.ini exists and is writable.
     */
    private void saveLabelPosition(JLabel label) {
            if (amRasterAusrichten) {
                alignLabel(label);
            }
            try {
                File iniFile = new File("gt5.ini");
                if (iniFile.canWrite()) {
                    Wini ini = new Wini(iniFile);
                    ini.put(label.getName(), "X", label.getX());
                    ini.put(label.getName(), "Y", label.getY());
                    ini.store();
                }
            } catch (IOException ex) {
                InfoDialogContent.showFileError(mainFrame);
            }
    }
    
    /**
     * Writes the current place of all eleven tiles into gt5.ini. It is called from the reset
     * constructor before anything has moved, so it stores the defaults from initComponents. A
     * failure shows the IO error dialog.
     */
    private void resetLabelPositions() {
        JLabel[] labelList = {jLabel5, jLabel6, jLabel7, jLabel8, jLabel9, jLabel11, jLabel12, jLabel13, jLabel14, jLabel15, jLabel17};
        try {
            File iniFile = new File("gt5.ini");
            Wini ini = new Wini(iniFile);
            for (JLabel temp : labelList) {
                ini.put(temp.getName(), "X", temp.getX());
                ini.put(temp.getName(), "Y", temp.getY());
            }
            ini.store();
        } catch (IOException ex) {
            InfoDialogContent.showIOError(mainFrame);
        }
        
    }

    /**
     * Snaps a dropped tile to the grid by comparing distances to the candidate columns and rows in
     * a small decision tree. If the target cell lies behind the information box, the tile returns
     * to its drag start. Otherwise, a tile already in the target cell is swapped back to that
     * start.
     */
    private void alignLabel(JLabel label) {
        int x;
        // Column choice, for example x 500: 400 from 100 exceeds 300 from 800, then 120 from 620
        // does not exceed 300, then 120 exceeds 50 from 450, so the column is 450. For x 200, 100
        // from 100 exceeds 80 from 280, and 250 from 450 exceeds 80, so the column is 280.
        int distXleft = Math.abs(100 - label.getX());
        int distXright = Math.abs(800 - label.getX());
        if (distXleft > distXright) {
            distXleft = Math.abs(620 - label.getX());
            if (distXleft > distXright) {
                x = 800; //rechtsRechts
            } else {
                distXright = Math.abs(450 - label.getX());
                if (distXleft > distXright) {
                    x = 450; //rechtsMitte
                } else {
                    x = 620; //rechtsLinks
                }
            }
        } else {
            distXright = Math.abs(280 - label.getX());
            if (distXleft> distXright) {
                distXleft = Math.abs(450 - label.getX());
                if (distXleft > distXright) {
                    x = 280; //linksRechts
                } else {
                    x = 450; //linksMitte
                }
            } else {
                x = 100; //LinksLinks
            }
        }
        
        int y;
        // Row choice, for example y 300: 280 from 20 exceeds 220 from 520, then 50 from 350 does
        // not exceed 220, so the row is 350.
        int distYtop = Math.abs(20 - label.getY());
        int distYbottom = Math.abs(520 - label.getY());
        if (distYtop > distYbottom) {
            distYtop = Math.abs(350 - label.getY());
            if (distYtop > distYbottom) {
                y = 520;
            } else {
                y = 350;
            }
        } else {
            distYbottom = Math.abs(190 - label.getY());
            if (distYtop > distYbottom) {
                y = 190;
            } else {
                y = 20;
            }
        }
        // suche ob position belegt
        if (x >= 280 && x <= 620 && y >= 190 && y <= 350) {
            // Columns 280 to 620 with rows 190 to 350 are the six cells covered by the information
            // box, which spans x 280–760 and y 190–490; such a target is refused, and the tile
            // goes back to where the drag started.
            x = labelX;
            y = labelY;
        } else {
            // Looks for another tile already at the target cell and moves it to the dragged tile's
            // start, so the two tiles trade places.
            JLabel[] labelList = {jLabel5, jLabel6, jLabel7, jLabel8, jLabel9, jLabel11, jLabel12, jLabel13, jLabel14, jLabel15, jLabel17};
            boolean loop = true;
            for (JLabel temp : labelList) {
                if (loop && label != temp && x == temp.getX() && y == temp.getY()) {
                    temp.setLocation(labelX, labelY);
                    // Snapping is off while the displaced tile is saved, so it is stored at the
                    // dragged tile's old place and saveLabelPosition does not call back into
                    // alignLabel.
                    amRasterAusrichten = false;
                    saveLabelPosition(temp);
                    amRasterAusrichten = true;
                    // Only the first occupant found is moved; no further tiles are displaced.
                    loop = false;
                }
            }
        }
        // The dragged tile is placed last; its caller, saveLabelPosition, then stores this final
        // place.
        label.setLocation(x, y);
    }
    // Variables declaration - do not modify
    private JButton connectButton;
    /**
     * Box with the USB picture and the two version labels, shown while connected.
     */
    private JLayeredPane connectPane;
    /**
     * Box with the two logo pictures, shown while neither connected nor simulating.
     */
    private JLayeredPane gt5ToolsPane;
    /**
     * Software version text, hidden until a version is known.
     */
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    /**
     * Hardware version text, hidden until a version is known.
     */
    private JLabel jLabel2;
    /**
     * Holds the USB picture inside connectPane.
     */
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Full-size label carrying the background bitmap on the lowest layer.
     */
    private JLabel backgroundImage;
    private JLayeredPane jLayeredPane1;
    /**
     * Root pane that fills the panel and holds every other component at absolute bounds.
     */
    private JLayeredPane jLayeredPane2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Simulation toggle; its text changes with the language, and the frame's title reuses that
     * text while simulating.
     */
    private JToggleButton simButton;
    // End of variables declaration
}
