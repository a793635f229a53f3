/*
 * Builds the sensor setup screen: a box with three images, captions and ReverseButton toggles
 * headed Elevator, Aileron and Tail gyro, and a second box with an image, a ReverseButton and a
 * Test toggle for pirouette correction. Each ReverseButton starts from whether its named value in
 * the main frame's GT5 data equals zero. After laying out the widgets and applying translated
 * texts, the constructor queues a SENSOR_TEST live-data action on the main frame's thread. The
 * Test toggle then switches that request between PIRO_TEST and SENSOR_TEST. Clicks on a
 * ReverseButton flip its enabled state on the event thread, help mode opens a modal info dialog,
 * and refresh swaps in a fresh instance of this screen.
 */
package view.setuppanels;

import control.comactions.Action;
import control.comactions.SendLiveData;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import model.DataTypes;

import view.CenterPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.components.GradientPanel;
import view.components.GradientPanel3;
import view.components.ReverseButton;
import view.help.InfoDialog;
import view.speechpack.InfoDialogTypes;
import view.speechpack.PanelContent;

/**
 * Sensorleisten Initialisierungsfenster
 */
public class SensorSetupPanel extends CenterPanel {

    /**
     * While true, clicks on the ReverseButtons are ignored by jLabel7MouseClicked.
     */
    private boolean helpEnabled = false;

    /**
     * Konstruktor der Klasse SensorSetupPanel
     * @param mainFrame {@link WindowFrame}
     */
    public SensorSetupPanel(WindowFrame mainFrame) {
        // The order of these calls matters: initLanguage writes into labels that initComponents
        // creates, so swapping them would fail on null fields.
        super(mainFrame);
        initComponents();
        initAdjustmentComponents();
        initLanguage();
        
        // Start SENSOR_TEST 
        Action action = new SendLiveData(mainFrame, DataTypes.SENSOR_TEST);
        // Without a thread nothing is queued. In simulation the Test toggle is also disabled,
        // because its handler only queues actions when a thread exists. A non-simulated frame
        // without a thread leaves the toggle enabled but inert.
        if (mainFrame.getThread() != null && action != null) {
            mainFrame.getThread().addAction(action);
        } else if (mainFrame.isSimulationActive()) {
            // simulation has no thread
            jToggleButton1.setEnabled(false);
        }
    }
    
    /**
     * Texts are applied only when the array has exactly seven entries; entries 1 to 6 go to the
     * three captions, the pirouette caption, the toggle and the title, and entry 0 is not used
     * here. On null or any other length the English defaults set in initComponents stay in place.
     */
    private void initLanguage() {
        String lang [] = PanelContent.getSensorSetupPanelContent ();
        if ( lang != null && lang.length == 7 ) {
        jLabel11.setText( lang [1] );
        jLabel1.setText( lang [2] );
        jLabel12.setText( lang [3] );
        jLabel6.setText( lang [4] );
        jToggleButton1.setText( lang [5] );
        jLabel13.setText( lang [6] );
        }
    }

    /**
     * Initialisierung der Komponenten
     */
    private void initComponents() {

        // All widgets are created first because the group layouts below reference them. The four
        // ReverseButtons are stored in JLabel fields, so ReverseButton must be a JLabel subtype.
        jPanel3 = new GradientPanel();
        jPanel1 = new GradientPanel3();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel1 = new JLabel();
        // Each ReverseButton is named after its data key and receives true when that key's stored
        // value is 0, and false for any other value.
        jLabel7 = new ReverseButton("Nick_Sens", (mainFrame.getGT5().getData().getValue("Nick_Sens") == 0), mainFrame, ReverseButton.Orientation.VERTICAL);
        jLabel8 = new ReverseButton("Roll_Sens", (mainFrame.getGT5().getData().getValue("Roll_Sens") == 0), mainFrame, ReverseButton.Orientation.VERTICAL);
        jLabel9 = new ReverseButton("Heck_Sens", (mainFrame.getGT5().getData().getValue("Heck_Sens") == 0), mainFrame, ReverseButton.Orientation.VERTICAL);
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jPanel2 = new GradientPanel3();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        jLabel10 = new ReverseButton("Achs_Dreh", (mainFrame.getGT5().getData().getValue("Achs_Dreh") == 0), mainFrame, ReverseButton.Orientation.VERTICAL);
        jToggleButton1 = new JToggleButton();
        labelPanel = new JPanel();
        jLabel13 = new JLabel();

        setOpaque(false);
        // The panel is transparent, and its preferred size is 1008 by 680 pixels.
        setPreferredSize(new Dimension(1008, 680));

        jPanel3.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        jLabel2.setBackground(new Color(255, 255, 255));
        // The font style is 0, which is Font.PLAIN. The later labels that use style 1 are
        // Font.BOLD.
        jLabel2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        // Images are loaded from the Resources folder at the classpath root through this class's
        // resource lookup.
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/tilt_ele.png"))); // NOI18N
        jLabel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel2.setOpaque(true);
        jLabel2.setPreferredSize(new Dimension(140, 80));

        jLabel4.setBackground(new Color(255, 255, 255));
        jLabel4.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/Resources/tilt_ail.png"))); // NOI18N
        jLabel4.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel4.setOpaque(true);
        jLabel4.setPreferredSize(new Dimension(140, 80));

        jLabel5.setBackground(new Color(255, 255, 255));
        jLabel5.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/Resources/rotate.png"))); // NOI18N
        jLabel5.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel5.setOpaque(true);
        jLabel5.setPreferredSize(new Dimension(140, 80));

        jLabel1.setFont(new Font("Dialog", 1, 12)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Aileron");

        // The GroupLayout below overrides this preferred size: the button is laid out at 70 by 16
        // pixels rather than 60 by 20.
        jLabel7.setPreferredSize(new Dimension(60, 20));
        // All four ReverseButtons share one handler, which finds the clicked button through the
        // event source.
        jLabel7.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                jLabel7MouseClicked(evt);
            }
        });

        jLabel8.setPreferredSize(new Dimension(60, 20));
        jLabel8.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                jLabel7MouseClicked(evt);
            }
        });

        jLabel9.setPreferredSize(new Dimension(60, 20));
        jLabel9.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                jLabel7MouseClicked(evt);
            }
        });

        jLabel11.setFont(new Font("Dialog", 1, 12)); // NOI18N
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setText("Elevator");

        jLabel12.setFont(new Font("Dialog", 1, 12)); // NOI18N
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("Tail gyro");

        // The horizontal layout uses three centred columns: elevator, aileron and tail. Each image
        // is 140 pixels wide. The outer margins are fixed at 60 pixels, the gap between the first
        // two columns is at least 52 and can grow, and the gap between the last two is fixed at
        // 53.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(60, 60, 60)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel11))
                    .addPreferredGap(ComponentPlacement.RELATED, 52, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                    .addGap(53, 53, 53)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                    .addGap(60, 60, 60))
        );

        // The layout stacks, from the bottom up, a fixed 30 pixel gap, the 16 pixel button row, 18
        // pixels, the 109 pixel image row and the baseline-aligned captions. A flexible gap at the
        // top absorbs any extra height, which pushes the content down.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(jLabel11)
                        .addComponent(jLabel12))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                    .addGap(30, 30, 30))
        );

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        // The parent layout later fixes this box at 397 by 194 pixels, so the preferred 688 by 199
        // only matters outside that layout.
        jPanel2.setPreferredSize(new Dimension(688, 199));

        jLabel3.setBackground(new Color(255, 255, 255));
        jLabel3.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/Resources/piro.png"))); // NOI18N
        jLabel3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel3.setOpaque(true);
        jLabel3.setPreferredSize(new Dimension(140, 80));

        jLabel6.setFont(new Font("Dialog", 1, 12)); // NOI18N
        jLabel6.setText("Pirouette correction");

        jLabel10.setPreferredSize(new Dimension(60, 20));
        jLabel10.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                jLabel7MouseClicked(evt);
            }
        });

        jToggleButton1.setFont(new Font("Dialog", 1, 12)); // NOI18N
        jToggleButton1.setText("Test");
        // The toggle carries its selected state into the handler, which reads it from the event
        // source.
        jToggleButton1.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jToggleButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The caption and the Test toggle share a centred left column. The right column holds the
        // 140 pixel image, with the 70 pixel ReverseButton inset by 35 pixels on each side. The
        // inset centres it under the image, since 35 plus 70 plus 35 equals 140.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap(48, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jToggleButton1, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6))
                    .addGap(46, 46, 46)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                            .addGap(35, 35, 35)
                            .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                            .addGap(35, 35, 35)))
                    .addGap(45, 45, 45))
        );
        // The caption and toggle start 31 pixels below the top of the 135 pixel image. The
        // ReverseButton then sits below the image, with a 10 pixel bottom margin.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGap(18, 18, 18)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                            .addGap(31, 31, 31)
                            .addComponent(jLabel6)
                            .addGap(31, 31, 31)
                            .addComponent(jToggleButton1)))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addGap(10, 10, 10))
        );

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The sensor box is indented 29 pixels and the pirouette box 160 pixels, with a 33 pixel
        // right margin.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGap(160, 160, 160)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGap(29, 29, 29)
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGap(33, 33, 33))
        );
        // Both boxes have fixed heights, 195 and 194, separated by 30 pixels. Extra height goes to
        // the flexible bottom gap.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGap(19, 19, 19)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                    .addGap(30, 30, 30)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(33, Short.MAX_VALUE))
        );

        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));

        jLabel13.setFont(new Font("Dialog", 1, 14)); // NOI18N
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setText("Sensors");

        GroupLayout labelPanelLayout = new GroupLayout(labelPanel);
        labelPanel.setLayout(labelPanelLayout);
        labelPanelLayout.setHorizontalGroup(
            labelPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
        );
        labelPanelLayout.setVerticalGroup(
            labelPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, labelPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
        );

        // The flexible gaps of 0 to 146 and 0 to 147 on either side let both parts float
        // horizontally as the panel resizes. Vertically the top gap is fixed at 85 and only the
        // bottom gap stretches.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 146, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 147, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(85, 85, 85)
                    .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 84, Short.MAX_VALUE))
        );
    }

    /**
     * A selected toggle asks for PIRO_TEST, and deselecting returns to SENSOR_TEST, the same
     * request the constructor sends. Without a thread the toggle still changes state, but nothing
     * is queued.
     */
    private void jToggleButton1ActionPerformed(ActionEvent evt) {
        Action action;
        if (((JToggleButton) evt.getSource()).isSelected()) {
            action = new SendLiveData(mainFrame, DataTypes.PIRO_TEST);
        } else {
            action = new SendLiveData(mainFrame, DataTypes.SENSOR_TEST);
        }

        if (mainFrame.getThread() != null && action != null) {
            mainFrame.getThread().addAction(action);
        }
    }

    private void jLabel7MouseClicked(MouseEvent evt) {
        // This cast works because only the four ReverseButtons register this handler.
        final ReverseButton label = (ReverseButton) evt.getSource();
        if (!helpEnabled) {
            // The flip is deferred to a later event-thread turn. A repaint of the whole panel then
            // shows the new state.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Umkehren der Sensorrichtung
                    label.setEnabled(!label.isEnabled());
                    repaint();
                }
                
            });
        }
    }

    
    private void initAdjustmentComponents(){
    }
    
    @Override
    public void setHelpEnabled(boolean helpEnabled){
        // Passing false does nothing here.
        if (helpEnabled){
            // The dialog is modal, so setVisible blocks until it is closed. Showing it later on the
            // event thread lets this method return at once.
            SwingUtilities.invokeLater(new Runnable () {
                @Override
                public void run () {
                    JDialog dialog = new InfoDialog(mainFrame, true, InfoDialogTypes.SENSORS);
                    dialog.setLocationRelativeTo(mainFrame);
                    // The dialog is registered before setVisible, because a modal setVisible only
                    // returns once the dialog closes.
                    setHelpDialog(dialog);
                    dialog.setVisible(true);
                }
            });
            
            // The cursor is reset at once, without waiting for the dialog to appear.
            mainFrame.setCursor(Cursor.getDefaultCursor());
        }
    }

    @Override
    public void refresh() {
        // A new SensorSetupPanel is built inside a new SetupPanel. Its constructor re-reads the
        // GT5 values into the ReverseButtons, queues SENSOR_TEST again and starts the Test toggle
        // unselected.
        mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new SensorSetupPanel(mainFrame)));
    }
    
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    /**
     * Holds the pirouette ReverseButton. jLabel7, jLabel8 and jLabel9 hold the elevator, aileron
     * and tail ReverseButtons.
     */
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    /**
     * Its selected state decides which of the two live-data requests was last queued.
     */
    private JToggleButton jToggleButton1;
    private JPanel labelPanel;
    // End of variables declaration//GEN-END:variables
    
}
