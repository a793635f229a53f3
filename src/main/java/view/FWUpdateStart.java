/*
 * Builds a four-step firmware update wizard: preparation notes, COM port choice, firmware file
 * choice, and an update step. The four steps are tabbed panes stacked at the same bounds in one
 * layered pane. A step counter, highestPane, and a map from step number to pane decide which pane
 * is visible and raised to DRAG_LAYER. Two arrow labels move the counter forward and back, and
 * they enable or disable themselves at the ends and, going forward from step 3, until a file path
 * is shown. Entering step 4 creates and starts a FirmwareUpdate with the chosen port and path, and
 * each back step stops any existing updater first.
 */
package view;

import control.Communication;
import control.FirmwareUpdate;
import control.saveload.FileSelector;
import control.saveload.SaveType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.ini4j.Wini;

import view.components.Arrow;
import view.components.GradientPanel;

/**
 * Firmware update wizard screen.
 */
public class FWUpdateStart extends CenterPanel {

    /**
     * Constructor.
     *
     * @param mainFrame Reference to the main Frame of this program
     */
    public FWUpdateStart(WindowFrame mainFrame) {
        super(mainFrame);
        // initComponents must run first, because the calls after it use comPortSelectBox and the
        // step tabs it creates; fillPaneMap would otherwise store null panes.
        initComponents();

        // This turns tool tips off through the shared manager, so it affects the whole application
        // and not only this panel.
        ToolTipManager.sharedInstance().setEnabled(false);
        setToolTipText(null);
        
        // This runs after initComponents has already selected Communication's default port, so a
        // port read from gt5.ini replaces that selection.
        updateDefaultComPort();

        // This must happen before any arrow click, since both release handlers look panes up by
        // step number; it also hides steps 2 to 4.
        fillPaneMap();
        initBackground();

        // The task is queued on the event thread and runs after construction finishes; until then
        // highestPane is 0.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // DRAG_LAYER sits above every layer the tabs were added on (DEFAULT to POPUP), so
                // the current step is always drawn on top.
                jLayeredPane1.setLayer(step1Tab, JLayeredPane.DRAG_LAYER);
                highestPane = 1;
                pfeilLinks.setVisible(true);
                pfeilRechts.setVisible(true);
            }
        });
    }

    /**
     * The image is read from a Resources folder under the working directory (user.dir), not from
     * the classpath like the icons in initComponents. The path therefore depends on where the
     * program is started. An IOException is caught and ignored, which leaves the label without an
     * icon.
     */
    private void initBackground() {
        try{

            File backgroundFile = new File(System.getProperty("user.dir") + File.separator + "Resources" + File.separator + "backgrd_gfx.bmp");
            BufferedImage myImage = ImageIO.read(backgroundFile);
            backgroundImage1.setIcon(new ImageIcon(myImage));

        }catch (IOException ex) {}
    }

    /**
     * Reads defaultPort from section GT5_config of gt5.ini in the working directory. A non-empty
     * value becomes Communication's default and is selected in the box. A missing file or section
     * leaves port as the empty string. A missing key returns null, which the check below also
     * skips. A read error only shows the access dialog.
     */
    private void updateDefaultComPort(){
        File ini = new File("gt5.ini");
        String port = "";
        if(ini.exists()){
            try {
                Wini wini = new Wini(ini);

                if(wini.containsKey("GT5_config"))
                    port = wini.get("GT5_config", "defaultPort", String.class);

            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null,"<html>Sorry! An error occured.<br><br>It was not possible to access necessary<br>program files. Please make sure to start the<br>program with sufficient privileges to read<br>and write files.</html>","Access error",JOptionPane.ERROR_MESSAGE);
            }
        }
        if(port != null && !port.isEmpty()){
            Communication.setDefaultPort(port);
            // On a non-editable combo box, a port that is not among the listed items leaves the
            // current selection as it was.
            comPortSelectBox.setSelectedItem(port);
        }
    }

    /**
     * Builds the widget tree: the background label and the content panel in jLayeredPane2, the
     * arrow bar at the bottom of the content panel, and the four step tabs in jLayeredPane1. Each
     * tab goes on its own layer, rising from step 4 to step 1 (DEFAULT, PALETTE, MODAL, POPUP);
     * the arrow handlers later swap these layers.
     */
    private void initComponents() {

        jLayeredPane2 = new JLayeredPane();
        backgroundImage1 = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        pfeilLinks = new Arrow(Arrow.Orientation.LEFT);
        pfeilRechts = new Arrow(Arrow.Orientation.RIGHT);
        jLayeredPane1 = new JLayeredPane();
        step4Tab = new JTabbedPane();
        fwUpdatePanel1 = new FwUpdateProcess();
        step3Tab = new JTabbedPane();
        step3Panel = new GradientPanel();
        fileLocationTextField = new JTextField();
        fileSelectButton = new JButton();
        jLabel5 = new JLabel();
        step2Tab = new JTabbedPane();
        step2Panel = new GradientPanel();
        comPortSelectBox = new JComboBox();
        refreshPortsButton = new JButton();
        jLayeredPane4 = new JLayeredPane();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        step1Tab = new JTabbedPane();
        step1Panel = new GradientPanel();
        jLayeredPane3 = new JLayeredPane();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();

        setBackground(new Color(255, 255, 255));
        setForeground(new Color(255, 255, 255));
        setToolTipText("");
        // The screen is fixed at 1008 by 680, and jLayeredPane2 and jPanel2 use the same size. The
        // 1920 by 1080 background label is clipped to that area.
        setPreferredSize(new Dimension(1008, 680));

        jLayeredPane2.setPreferredSize(new Dimension(1008, 680));

        backgroundImage1.setToolTipText(null);
        backgroundImage1.setVerticalAlignment(SwingConstants.TOP);
        backgroundImage1.setPreferredSize(new Dimension(1920, 1080));
        backgroundImage1.setBounds(0, 0, 1920, 1080);
        // The background sits on the lowest layer and jPanel2 is added above it on PALETTE_LAYER,
        // so the content is painted over the image.
        jLayeredPane2.add(backgroundImage1, JLayeredPane.DEFAULT_LAYER);

        jPanel2.setBackground(new Color(255, 255, 255));
        // The panel is not opaque, so the background image shows around the tabs and arrows.
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(1008, 680));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(255, 255, 255));
        jPanel4.setOpaque(false);
        jPanel4.setPreferredSize(new Dimension(1008, 50));

        pfeilLinks.setFont(new Font("Dialog", 0, 11));
        pfeilLinks.setPreferredSize(new Dimension(70, 40));
        ((Arrow)pfeilLinks).setEnabled(false);
        // Both arrows stay hidden until the constructor's queued task has raised step 1 and set
        // highestPane to 1. A hidden component gets no mouse events, so no click can reach the
        // handlers with highestPane at 0.
        pfeilLinks.setVisible(false);
        // A press only draws the pressed look; the step change happens on release.
        pfeilLinks.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                pfeilLinksMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                pfeilLinksMouseReleased(evt);
            }
        });

        pfeilRechts.setFont(new Font("Dialog", 0, 11));
        pfeilRechts.setPreferredSize(new Dimension(70, 40));
        pfeilRechts.setVisible(false);
        pfeilRechts.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                pfeilRechtsMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                pfeilRechtsMouseReleased(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The widths add up to the panel width: 404 + 70 + 60 + 70 + 404 = 1008. This centres the
        // two 70-pixel arrows with 60 pixels between them, and only the right gap may grow.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(404, 404, 404)
                .addComponent(pfeilLinks, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addGap(60, 60, 60)
                .addComponent(pfeilRechts, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(404, Short.MAX_VALUE))
        );
        // The top gap may shrink from 10 to 0, which keeps the 40-pixel arrows at the bottom of
        // the 50-pixel bar.
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGap(0, 10, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(pfeilLinks, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pfeilRechts, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)))
        );

        jPanel2.add(jPanel4, BorderLayout.SOUTH);

        jLayeredPane1.setBackground(new Color(255, 255, 255));
        jLayeredPane1.setPreferredSize(new Dimension(1920, 1080));

        step4Tab.setFont(new Font("Dialog", 1, 12));
        step4Tab.setPreferredSize(new Dimension(800, 480));

        fwUpdatePanel1.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));
        fwUpdatePanel1.setFont(new Font("Dialog", 0, 12));
        fwUpdatePanel1.setOpaque(false);
        step4Tab.addTab("Update", fwUpdatePanel1);

        // All four tabs share the bounds 150, 100, 700 by 475. jLayeredPane1 places children by
        // absolute bounds, so the tabs overlap exactly and only layer and visibility decide which
        // one shows.
        step4Tab.setBounds(150, 100, 700, 475);
        jLayeredPane1.add(step4Tab, JLayeredPane.DEFAULT_LAYER);

        step3Tab.setFont(new Font("Dialog", 1, 12));
        step3Tab.setPreferredSize(new Dimension(800, 480));

        step3Panel.setBackground(new Color(204, 204, 255));
        step3Panel.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));
        step3Panel.setFont(new Font("Dialog", 0, 12));
        step3Panel.setPreferredSize(new Dimension(780, 475));

        // The field is read-only: its text only changes through fileSelectButton's chooser. The
        // forward handler treats empty text at step 3 as no file chosen.
        fileLocationTextField.setEditable(false);
        fileLocationTextField.setFont(new Font("SansSerif", 0, 12));

        fileSelectButton.setFont(new Font("Dialog", 1, 12));
        fileSelectButton.setText("Search file");
        fileSelectButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        fileSelectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fileSelectButtonActionPerformed(evt);
            }
        });

        jLabel5.setFont(new Font("Dialog", 0, 14));
        jLabel5.setText("<html><body style=\"width: 700px;\"> Finally you have to select the firmware update file you want to upload to the unit.<br> <br> GT5 firmware files have the ending \".GT5upd\". It maybe necessary to decompress this file if you<br>downloaded it from the internet in \".zip\" or \".rar\" format. <br> <br> Please choose the path where the file is saved on your computer below by using the <span style=\"font-weight: bold;\">Search file</span> button.</html>");
        jLabel5.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

        GroupLayout step3PanelLayout = new GroupLayout(step3Panel);
        step3Panel.setLayout(step3PanelLayout);
        // jLabel5 may shrink to 0 and grow to fill the row, so the long HTML text takes whatever
        // width the tab gives it.
        step3PanelLayout.setHorizontalGroup(step3PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(step3PanelLayout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addComponent(fileLocationTextField, GroupLayout.PREFERRED_SIZE, 417, GroupLayout.PREFERRED_SIZE)
                .addGap(34, 34, 34)
                .addComponent(fileSelectButton, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(44, Short.MAX_VALUE))
            .addGroup(step3PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        step3PanelLayout.setVerticalGroup(step3PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, step3PanelLayout.createSequentialGroup()
                .addGap(125, 125, 125)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(step3PanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fileLocationTextField, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
                    .addComponent(fileSelectButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(107, 107, 107))
        );

        step3Tab.addTab("Select firmware", step3Panel);

        step3Tab.setBounds(150, 100, 700, 475);
        jLayeredPane1.add(step3Tab, JLayeredPane.PALETTE_LAYER);

        step2Tab.setFocusable(false);
        step2Tab.setFont(new Font("Dialog", 1, 12));
        step2Tab.setPreferredSize(new Dimension(800, 480));

        step2Panel.setBackground(new Color(204, 204, 255));
        step2Panel.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));

        comPortSelectBox.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        refreshPortsButton.setFont(new Font("Tahoma", 1, 11));
        refreshPortsButton.setText("Autodetect");
        refreshPortsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refreshPortsButtonActionPerformed(evt);
            }
        });

        jLabel3.setFont(new Font("SansSerif", 0, 14));
        jLabel3.setText("<html>If you already plugged the GT5 USB interface into the USB port of your computer please select the assigned port below.<br> <br> If you don't know the port or if you did not plug the interface in so far, you can use the <span style=\"font-weight: bold;\">Autodetect</span> function:<br> <ul>   <li>(Disconnect the interface from the computer and click <span  style=\"font-weight: bold;\">Autodetect</span> once to clear the ports.)</li>   <li>Connect the interface to the computer and wait a short moment.</li>   <li>Click <span style=\"font-weight: bold;\">Autodetect</span>. A window should open with confirmation of detecting the new port.</li> </ul> <br> Now also connect the GT5 unit to the interface. The servo plug of the interface comes into the <span style=\"font-weight: bold;\">term </span>port. When using a standard wiring receiver that occupies the <span style=\"font-weight: bold;\">term</span> port you have to disconnect that line for the moment.<br> </html>");
        jLabel3.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        // jLayeredPane4 places its children by absolute bounds. The term.gif label at y 240
        // overlaps the last 10 pixels of this 250-pixel high text label.
        jLabel3.setBounds(0, 0, 675, 250);
        jLayeredPane4.add(jLabel3, JLayeredPane.DEFAULT_LAYER);

        // This icon is loaded from the classpath, unlike the background in initBackground.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/Resources/term.gif")));
        jLabel6.setBounds(185, 240, 200, 100);
        jLayeredPane4.add(jLabel6, JLayeredPane.DEFAULT_LAYER);

        GroupLayout step2PanelLayout = new GroupLayout(step2Panel);
        step2Panel.setLayout(step2PanelLayout);
        step2PanelLayout.setHorizontalGroup(step2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(step2PanelLayout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(comPortSelectBox, GroupLayout.PREFERRED_SIZE, 413, GroupLayout.PREFERRED_SIZE)
                .addGap(34, 34, 34)
                .addComponent(refreshPortsButton, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(44, Short.MAX_VALUE))
            .addGroup(step2PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLayeredPane4)
                .addContainerGap())
        );
        step2PanelLayout.setVerticalGroup(step2PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, step2PanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLayeredPane4, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(step2PanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comPortSelectBox, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refreshPortsButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(27, 27, 27))
        );

        // Communication receives the combo box before any selection is made. The default port is
        // then selected from whatever items the box holds, and updateDefaultComPort may replace it
        // with the gt5.ini value.
        Communication.refreshPort(comPortSelectBox);
        comPortSelectBox.setSelectedItem(Communication.getDefaultPort());

        step2Tab.addTab("Select COMport", step2Panel);

        step2Tab.setBounds(150, 100, 700, 475);
        // Step 2 is added one layer above step 3 and one below step 1. Going forward from step 1,
        // this layer is copied onto step 1.
        jLayeredPane1.add(step2Tab, JLayeredPane.MODAL_LAYER);

        step1Tab.setFont(new Font("Dialog", 1, 12));
        step1Tab.setPreferredSize(new Dimension(800, 480));

        step1Panel.setBackground(new Color(204, 204, 255));
        step1Panel.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));
        step1Panel.setFont(new Font("Dialog", 1, 12));
        step1Panel.setPreferredSize(new Dimension(700, 500));

        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setText("<html><span style=\"font-weight: bold;\">To update your GT5 unit some </span><span style=\"font-weight: bold;\"  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\">preparatory</span> <span class=\"hps\">steps are necessary:</span></span><br> <ul>   <li><span id=\"result_box\" class=\"short_text\"  lang=\"en\"><span class=\"hps\">Make sure the driver files that come with this update software are installed on your system and that the GT5 USB interface is recognized by the system.</span></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"> Using Microsoft Windows you should see a device like this in the device manager and/or device list:</span></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"></span></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"></span></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"></span></span><br>   </li> </ul> <span id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"></span></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"></span></span><br> <br> <br> <span id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"><br> <br> </span></span><span id=\"result_box\"  class=\"short_text\" lang=\"en\"><span class=\"hps\"></span></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"></span></span> <ul>   <li><span id=\"result_box\" class=\"short_text\"  lang=\"en\"><span class=\"hps\">Switch off the GT5 unit. You will be prompted later to switch on the unit when everything is ready for updating.</span></span></li>   <li><span id=\"result_box\" class=\"short_text\"  lang=\"en\"><span class=\"hps\">Note that the GT5 USB interface will not power the GT5 unit. So a receiver battery or similar power source is necessary to power the unit for the update process. Make sure this battery has enough capacity and stable voltage to keep the unit online during the update process.</span></span></li> </ul> <span id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"><br> </span></span> <span style=\"font-weight: bold;\" id=\"result_box\"  class=\"short_text\" lang=\"en\"><span class=\"hps\">Additio</span></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"><span style=\"font-weight: bold;\">nal notes:</span><br> </span></span> <ul>   <li><span id=\"result_box\" class=\"short_text\"  lang=\"en\"><span class=\"hps\">For safety reason</span></span><span  id=\"result_box\" class=\"short_text\" lang=\"en\"><span  class=\"hps\"> disconnect any electric speed controler to prevent the motor from starting up and make sure your servos are not able to jam. It is recommended to also disconnect the servos before the update process.</span></span></li>   <li><span id=\"result_box\" class=\"short_text\"  lang=\"en\"><span class=\"hps\">Make sure no other programms are running in the background as large harddisk workload or USB traffic may interupt the update process.</span></span></li>   <li><span id=\"result_box\" class=\"short_text\"  lang=\"en\"><span class=\"hps\">Note that if the update fails your unit won't be usable any more. Anyhow in such case don't panic! Make sure to follow above instructions and try again.</span></span></li> </ul> </html>");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        jLabel1.setBounds(0, 0, 700, 450);
        jLayeredPane3.add(jLabel1, JLayeredPane.DEFAULT_LAYER);

        jLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/comPort.png")));
        jLabel2.setPreferredSize(new Dimension(100, 133));
        // jLayeredPane3 places children by absolute bounds, so these bounds, not the preferred
        // size, decide where the icon is drawn. PALETTE_LAYER keeps it above the text label.
        jLabel2.setBounds(222, 82, 375, 111);
        jLayeredPane3.add(jLabel2, JLayeredPane.PALETTE_LAYER);

        GroupLayout step1PanelLayout = new GroupLayout(step1Panel);
        step1Panel.setLayout(step1PanelLayout);
        step1PanelLayout.setHorizontalGroup(step1PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
        );
        step1PanelLayout.setVerticalGroup(step1PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(step1PanelLayout.createSequentialGroup()
                .addComponent(jLayeredPane3, GroupLayout.PREFERRED_SIZE, 476, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        step1Tab.addTab("Welcome", step1Panel);

        step1Tab.setBounds(150, 100, 700, 475);
        // Step 1 starts on the highest of the four layers used here, and the constructor's queued
        // task then raises it to DRAG_LAYER.
        jLayeredPane1.add(step1Tab, JLayeredPane.POPUP_LAYER);

        jPanel2.add(jLayeredPane1, BorderLayout.NORTH);
        jPanel2.setBounds(0, 0, 1008, 680);

        jLayeredPane2.add(jPanel2, JLayeredPane.PALETTE_LAYER);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jLayeredPane2, GroupLayout.PREFERRED_SIZE, 1008, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLayeredPane2, GroupLayout.PREFERRED_SIZE, 680, GroupLayout.PREFERRED_SIZE)
        );

        getAccessibleContext().setAccessibleName("");
    }

    private void refreshPortsButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Returns the back arrow to callers. Changing its enabled state from outside also changes
     * whether pfeilLinksMouseReleased steps back.
     */
    public JLabel getPfeilLeft() {
        return pfeilLinks;
    }

    /**
     * FileSelector gets the path field and the firmware update save type. The boolean returned by
     * openFileChooserWindow becomes the forward arrow's enabled state, so a false result blocks
     * the step to 4 even if the field still holds an earlier path. An IOException shows the access
     * dialog and leaves the arrow unchanged.
     */
    private void fileSelectButtonActionPerformed(ActionEvent evt) {
        FileSelector newFirmware = new FileSelector(mainFrame, fileLocationTextField, SaveType.FIRMWARE_UPDATE);
        try{
            pfeilRechts.setEnabled(newFirmware.openFileChooserWindow());
            repaint();
        } catch (IOException ex){
            JOptionPane.showMessageDialog(null,"<html>Sorry! An error occured.<br><br>It was not possible to access necessary<br>program files. Please make sure to start the<br>program with sufficient privileges to read<br>and write files.</html>","Access error",JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Null until step 4 is first entered. Each entry to step 4 replaces it with a new, started
     * FirmwareUpdate, and a back step calls stop on the current one.
     */
    private FirmwareUpdate updater;

    /**
     * Moves forward one step when the arrow is enabled. highestPane stays between 1 and 4 because
     * this arrow is disabled on reaching 4, so the lookup of highestPane + 1 always finds a pane.
     */
    private void pfeilRechtsMouseReleased(MouseEvent evt) {
        final Arrow label = (Arrow)evt.getSource();

        if (label.isEnabled()) {
            // Runs at once on the event thread, so a second click sees the step the first reached.
            Runnable clickButton = new Runnable() {

                public void run() {
                    // After any forward step there is a previous step to go back to.
                    pfeilLinks.setEnabled(true);
                    // The outgoing pane takes over the incoming pane's layer before the incoming
                    // pane is raised to DRAG_LAYER. Example, going from 1 to 2: step1 goes from
                    // DRAG_LAYER to MODAL_LAYER and step2 the other way. Reversing these two calls
                    // would read DRAG_LAYER back from step2.
                    paneMap.get(highestPane).setVisible(false);
                    jLayeredPane1.setLayer(paneMap.get(highestPane), jLayeredPane1.getLayer(paneMap.get(highestPane + 1)));
                    jLayeredPane1.setLayer(paneMap.get(highestPane + 1), JLayeredPane.DRAG_LAYER);
                    paneMap.get(highestPane + 1).setVisible(true);

                    highestPane++;


                    // Worked cases: going from 1 to 2 leaves the arrow enabled. Going from 2 to 3
                    // disables it if the path field is empty, and the file chooser may enable it
                    // again. Going from 3 to 4 disables it, since there is no step 5.
                    if (highestPane > 3) {
                        label.setEnabled(false);
                    }
                    else if (highestPane == 3 && fileLocationTextField.getText().isEmpty()) {
                        label.setEnabled(false);
                    }

                    repaint();

                    // Entering step 4 is what starts an updater on the chosen port and file. This
                    // happens after the pane switch and repaint.
                    if (highestPane > 3) {
                        updater = new FirmwareUpdate((String) comPortSelectBox.getSelectedItem(),
                                fileLocationTextField.getText(), fwUpdatePanel1, mainFrame);
                        fwUpdatePanel1.setUpdater(updater);
                        updater.start();
                    }
                }
            };
            clickButton.run();
        }
    }

    /**
     * Gives press feedback only, through the arrow's activateFill and a repaint; a disabled arrow
     * shows no press.
     */
    private void pfeilRechtsMousePressed(MouseEvent evt) {
        final Arrow label = (Arrow) evt.getSource();

        if (label.isEnabled()) {
            Runnable clickButton = new Runnable() {

                public void run() {
                    label.activateFill();
                    repaint();
                }
            };
            clickButton.run();
        }
    }

    /**
     * This is the same press feedback as for pfeilRechts, applied to the back arrow.
     */
    private void pfeilLinksMousePressed(MouseEvent evt) {
        final Arrow label = (Arrow)evt.getSource();

        if (label.isEnabled()) {
            Runnable clickButton = new Runnable() {

                public void run() {
                    label.activateFill();
                    repaint();
                }
            };
            clickButton.run();
        }
    }

    /**
     * Moves back one step. Whenever an updater exists it is stopped first, whatever step is being
     * left, and only then are the panes swapped. The forward arrow is always enabled again,
     * because after a back step highestPane is at most 3, so a next step exists.
     */
    private void pfeilLinksMouseReleased(MouseEvent evt) {
        final Arrow label = (Arrow)evt.getSource();

        if (label.isEnabled()) {
            Runnable clickButton = new Runnable() {

                public void run() {
                    if (updater != null) {
                        updater.stop();
                    }

                    pfeilRechts.setEnabled(true);
                    paneMap.get(highestPane).setVisible(false);
                    // This is the same layer swap as going forward, mirrored. Example, going from
                    // 3 to 2: step3 goes from DRAG_LAYER to MODAL_LAYER and step2 the other way.
                    jLayeredPane1.setLayer(paneMap.get(highestPane), jLayeredPane1.getLayer(paneMap.get(highestPane - 1)));
                    jLayeredPane1.setLayer(paneMap.get(highestPane - 1), JLayeredPane.DRAG_LAYER);
                    paneMap.get(highestPane - 1).setVisible(true);
                    highestPane--;


                    // Example: going from 2 to 1 leaves highestPane at 1 and disables the back
                    // arrow. Going from 4 to 3 keeps it enabled.
                    if (highestPane < 2) {
                        label.setEnabled(false);
                    }
                    repaint();
                }
            };
            clickButton.run();
        }
    }

    /**
     * Does nothing, so a refresh keeps the current step, the port selection and the file path.
     */
    @Override
    public void refresh() {
    }

    /**
     * Only tunes the shared tool tip delays (5000 ms to dismiss, 1500 ms before showing) when
     * called with true; false changes nothing. super.setEnabled is not called, so this panel's own
     * enabled flag is left as it is.
     */
    @Override
    public void setEnabled(boolean enabled){
        if(enabled){
            ToolTipManager.sharedInstance().setDismissDelay(5000);
            ToolTipManager.sharedInstance().setInitialDelay(1500);
        }
    }
    /**
     * The step number of the pane on top, from 1 to 4, used as the key into paneMap. It is 0 only
     * until the constructor's queued task sets it to 1.
     */
    private int highestPane = 0;
    // Variables declaration - do not modify
    private JLabel backgroundImage1;
    /**
     * Its selected item, cast to String, is the port handed to FirmwareUpdate on entering step 4.
     */
    private JComboBox comPortSelectBox;
    /**
     * Its text is the firmware path handed to FirmwareUpdate; empty text at step 3 keeps the
     * forward arrow disabled.
     */
    private JTextField fileLocationTextField;
    private JButton fileSelectButton;
    private FwUpdateProcess fwUpdatePanel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLayeredPane jLayeredPane1;
    private JLayeredPane jLayeredPane2;
    private JLayeredPane jLayeredPane3;
    private JLayeredPane jLayeredPane4;
    private JPanel jPanel2;
    private JPanel jPanel4;
    /**
     * This and pfeilRechts are declared as JLabel but built as Arrow; the handlers cast event
     * sources to Arrow to call activateFill.
     */
    private JLabel pfeilLinks;
    private JLabel pfeilRechts;
    private JButton refreshPortsButton;
    private JPanel step1Panel;
    private JTabbedPane step1Tab;
    private JPanel step2Panel;
    private JTabbedPane step2Tab;
    private JPanel step3Panel;
    private JTabbedPane step3Tab;
    private JTabbedPane step4Tab;
    /**
     * Maps step numbers to the stacked tabs. It stays empty until fillPaneMap runs, which the
     * constructor does right after initComponents.
     */
    private HashMap<Integer, JTabbedPane> paneMap = new HashMap<Integer, JTabbedPane>();
    // End of variables declaration

    private void fillPaneMap() {
        // The keys must be the consecutive integers 1 to 4 to match the plus-one and minus-one
        // steps on highestPane. Steps 2 to 4 are hidden so that, with all four sharing one set of
        // bounds, only step 1 shows at start.
        paneMap.put(1, step1Tab);
        paneMap.put(2, step2Tab);
        paneMap.put(3, step3Tab);
        paneMap.put(4, step4Tab);

        step2Tab.setVisible(false);
        step3Tab.setVisible(false);
        step4Tab.setVisible(false);
    }
}
