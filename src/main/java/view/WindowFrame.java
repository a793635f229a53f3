/*
 * Builds and runs the application's main window: a toolbar with Main, Help and an optional
 * Overview button sits above a scroll pane whose viewport shows one CenterPanel at a time. Every
 * navigation path (buttons, the Esc key, connect) goes through initEmbededPanel, which swaps the
 * shown panel, stores it in mainPanel and re-enables the toolbar. The toolbar's enabled state also
 * gates the global Esc/F1 handling. Help mode is switched by changing the cursor together with the
 * current panel's help flag. Connection, simulation, reboot and RAM-change flags plus the
 * SendThread are kept here for other code to read and set.
 */
package view;

import control.SendThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import model.GT5;

import org.ini4j.Wini;

import view.setuppanels.MultiPanel;
import view.speechpack.InfoDialogContent;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Top-level JFrame
 * 
 * Provides basic navigation buttons with a toolbar.
 */
public final class WindowFrame extends JFrame {
    /**
     * Read only inside initComponents to decide whether the Overview button is added to the
     * toolbar.
     */
    private boolean showOverview = false;
    private GT5 myGT5;
    private boolean reboot = false;
    private boolean changedRAM = false;
    /**
     * Set through addThread and may stay null; every use below checks for null before stopping or
     * changing live data streaming.
     */
    private SendThread sendThread;
    private boolean isConnected = false;
    private boolean simulationActive = false;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private Box.Filler filler3;
    private JButton helpButton;
    private JButton overviewButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JButton mainButton;
    /**
     * The panel currently shown in the scroll pane; null until initEmbededPanel is first called,
     * and the help and key handlers rely on it being set.
     */
    private CenterPanel mainPanel;

    /**
     * Creates new form WindowFrame
     * 
     * @param newGT5 GT5 data model
     * @throws IOException on error
     */
    public WindowFrame(GT5 newGT5) throws IOException {
        // Loads the window icon from the classpath root; a missing resource makes the read fail,
        // so construction fails.
        BufferedImage image = ImageIO.read(getClass().getResource(
                "/Resources/TT_logo_small.gif"));
        setIconImage(image);

        // Must run before initLanguage, which sets texts on the buttons created here.
        initComponents();

        initLanguage();

        myGT5 = newGT5;

        KeyboardFocusManager manager = KeyboardFocusManager
                .getCurrentKeyboardFocusManager();
        // Registers a dispatcher with the global focus manager, so Esc and F1 are seen whatever
        // component has focus; each constructed frame adds one more dispatcher.
        manager.addKeyEventDispatcher(new MyDispatcher(this));
    }

    /**
     * Constructor with optional overview button.
     * 
     * @param newGT5 GT5 data
     * @param showOverview whether to show the overview button
     * @throws IOException on error
     */
    public WindowFrame(GT5 newGT5, boolean showOverview) throws IOException {
        BufferedImage image = ImageIO.read(getClass().getResource(
                "/Resources/TT_logo_small.gif"));
        setIconImage(image);

        // Assigned before initComponents because that method reads it to decide whether to add the
        // Overview button.
        this.showOverview = showOverview;

        initComponents();

        initLanguage();

        myGT5 = newGT5;

        KeyboardFocusManager manager = KeyboardFocusManager
                .getCurrentKeyboardFocusManager();
        manager.addKeyEventDispatcher(new MyDispatcher(this));
    }

    /**
     * Since the flag is only read during initComponents, calling this after construction does not
     * add or remove the button.
     */
    public void setShowOverview(boolean showOverview) {
        this.showOverview = showOverview;
    }

    /**
     * The Main button's enabled state stands for the whole bar, because setBarEnabled always
     * changes Main and Help together.
     */
    private boolean isBarEnabled() {
        return mainButton.isEnabled();
    }

    /**
     * Key dispatcher that handles F1 and Esc.
     */
    private class MyDispatcher implements KeyEventDispatcher {
        private WindowFrame mainFrame;

        private MyDispatcher(WindowFrame frame) {
            this.mainFrame = frame;
        }

        /**
         * Esc leaves help mode, closes the help dialog or returns to the main
         * panel; F1 enters help mode, closes the help dialog or leaves help
         * mode.
         */
        @Override
        public boolean dispatchKeyEvent(KeyEvent e) {
            // Only key presses are handled; releases and typed events pass through unchanged.
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Esc does nothing while the bar is disabled. Otherwise it undoes one level at
                    // a time: help mode first, then an open help dialog, and only then returns to
                    // a fresh MainPanel.
                    if (mainFrame.isBarEnabled()) {
                        if (mainPanel.isHelpEnabled()) {
                            setCursor(Cursor.getDefaultCursor());
                            mainPanel.setHelpEnabled(false);
                        } else if (mainPanel.getHelpDialog() != null) {
                            mainPanel.getHelpDialog().dispose();
                            mainPanel.setHelpDialog(null);
                        } else {
                            mainFrame.initEmbededPanel(new MainPanel(mainFrame));

                            // Leaving a screen through Esc also stops live data streaming, as the
                            // Main and Overview buttons do.
                            if (sendThread != null) {
                                sendThread.setStreamingLiveData(false);
                            }
                        }
                    }
                } else if (e.getKeyCode() == KeyEvent.VK_F1) {
                    // F1 enters help mode only when the bar is enabled, help mode is off and no
                    // help dialog is open; since help is known to be off here, the toggle below
                    // always turns it on.
                    if (mainFrame.isBarEnabled()
                            && !mainPanel.isHelpEnabled()
                            && mainPanel.getHelpDialog() == null) {
                        ImageIcon icon = createImageIcon("maus_frage.gif",
                                "Mouse cursor when help is active.");

                        Cursor c = WindowFrame.this.getToolkit()
                                .createCustomCursor(icon.getImage(),
                                        new Point(0, 0), "Cursor");
                        setCursor(c);

                        mainPanel.setHelpEnabled(!mainPanel.isHelpEnabled());
                    } else if (mainPanel.getHelpDialog() != null) {
                        mainPanel.getHelpDialog().dispose();
                        mainPanel.setHelpDialog(null);
                    } else {
                        // Reached when help mode is already on or the bar is disabled; it always
                        // resets the cursor and turns help mode off.
                        setCursor(Cursor.getDefaultCursor());
                        mainPanel.setHelpEnabled(false);
                    }
                }
            }

            // Returning false lets the event continue to normal dispatch, so focused components
            // still receive Esc and F1.
            return false;
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        // Fixed 10-pixel gaps; only the maximum height is large so the filler can fill the
        // toolbar's height.
        filler2 = new Box.Filler(new Dimension(10, 0), new Dimension(10, 0),
                new Dimension(10, 32767));
        mainButton = new JButton();
        filler1 = new Box.Filler(new Dimension(10, 0), new Dimension(10, 0),
                new Dimension(10, 32767));
        helpButton = new JButton();
        // Prefers 710 pixels, so with the two 10-pixel gaps and the 90-pixel buttons it pushes the
        // Overview button toward the right end of the 1024-pixel toolbar.
        filler3 = new Box.Filler(new Dimension(10, 0), new Dimension(710, 0),
                new Dimension(800, 32767));
        overviewButton = new JButton();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setBackground(new Color(255, 255, 255));
        // Only the location matters here; pack at the end replaces the zero size with the
        // preferred 1024 by 768.
        setBounds(new Rectangle(200, 200, 0, 0));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setForeground(new Color(0, 0, 0));
        setName("frame");
        setPreferredSize(new Dimension(1024, 768));

        jPanel1.setPreferredSize(new Dimension(1024, 30));

        jToolBar1.setBackground(new Color(204, 204, 204));
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.add(filler2);

        mainButton.setFont(new Font("Dialog", Font.BOLD, 12));
        mainButton.setText("Main");
        // The buttons are not focusable, so clicking them leaves keyboard focus on the panel.
        mainButton.setFocusable(false);
        mainButton.setHorizontalTextPosition(SwingConstants.CENTER);
        mainButton.setPreferredSize(new Dimension(90, 25));
        mainButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        mainButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mainButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(mainButton);
        jToolBar1.add(filler1);

        helpButton.setFont(new Font("Dialog", Font.BOLD, 12));
        helpButton.setText("Help");
        helpButton.setFocusable(false);
        helpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        helpButton.setPreferredSize(new Dimension(90, 25));
        helpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });
        jToolBar1.add(helpButton);
        jToolBar1.add(filler3);

        overviewButton.setFont(new Font("Dialog", Font.BOLD, 12));
        overviewButton.setText("Overview");
        overviewButton.setFocusable(false);
        overviewButton.setHorizontalTextPosition(SwingConstants.CENTER);
        overviewButton.setPreferredSize(new Dimension(90, 25));
        overviewButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        overviewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                overviewButtonActionPerformed(evt);
            }
        });
        // The button is fully set up either way but only added when showOverview was set before
        // this method ran.
        if (showOverview) {
            jToolBar1.add(overviewButton);
        }

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The toolbar stretches between its preferred 1024 and Short.MAX_VALUE.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE,
                1024, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 30,
                Short.MAX_VALUE));

        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jPanel2.setToolTipText(null);
        jPanel2.setPreferredSize(new Dimension(1024, 700));

        // A fully transparent background, with alpha 0, so the scroll pane does not paint over the
        // frame's colour.
        jScrollPane1.setBackground(new Color(0, 0, 0, 0));
        jScrollPane1.setBorder(null);
        jScrollPane1.setToolTipText(null);
        jScrollPane1.setPreferredSize(new Dimension(1024, 680));
        jScrollPane1.setRequestFocusEnabled(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout
                .setHorizontalGroup(jPanel2Layout.createParallelGroup(
                        GroupLayout.Alignment.LEADING).addComponent(
                        jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE));
        // The scroll pane prefers 700 pixels high and may grow without limit with the window.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE,
                700, Short.MAX_VALUE));

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }

    /**
     * Toggles help mode: the question-mark cursor is set when help is turned on and the default
     * cursor when it is turned off, then the panel's flag is flipped. Relies on initEmbededPanel
     * having set mainPanel.
     */
    private void helpButtonActionPerformed(ActionEvent evt) {
        if (!mainPanel.isHelpEnabled()) {
            ImageIcon icon = createImageIcon("maus_frage.gif",
                    "Mouse cursor when help is active.");

            Cursor c = WindowFrame.this.getToolkit().createCustomCursor(
                    icon.getImage(), new Point(0, 0), "Cursor");
            setCursor(c);
        } else {
            setCursor(Cursor.getDefaultCursor());
        }

        mainPanel.setHelpEnabled(!mainPanel.isHelpEnabled());
    }

    private void mainButtonActionPerformed(ActionEvent evt) {
        // Every click builds a new MainPanel instead of reusing the previous one.
        initEmbededPanel(new MainPanel(this));

        if (sendThread != null) {
            sendThread.setStreamingLiveData(false);
        }
    }

    private void overviewButtonActionPerformed(ActionEvent evt) {
        // Shows a SetupPanel wrapping a MultiPanel, both created fresh for this frame.
        initEmbededPanel(new SetupPanel(this, new MultiPanel(this)));

        if (sendThread != null) {
            sendThread.setStreamingLiveData(false);
        }
    }

    /**
     * Stores the passed port in the configuration.
     * 
     * @param comPort serial port name
     */
    public void savePort(String comPort) {
        // Null or empty port names are ignored and nothing is written.
        if (comPort != null && !comPort.isEmpty()) {
            try {
                // Relative path, so it is resolved against the process working directory.
                File ini = new File("gt5.ini");
                // canWrite is false for a file that does not exist, so the setting is only saved
                // into an existing, writable file and is never created.
                if (ini.canWrite()) {
                    Wini wini = new Wini(ini);
                    // Replaces the defaultPort key in the GT5_config section, then writes the
                    // whole file back.
                    wini.put("GT5_config", "defaultPort", comPort);
                    wini.store();
                }
            } catch (IOException ex) {
                // Any read or write error is reported to the user in a dialog rather than thrown.
                InfoDialogContent.showFileError(this);
            }
        }
    }

    /**
     * The path has no leading slash, so getResource looks it up relative to this class's package;
     * a missing file is logged to stderr and null is returned.
     */
    private ImageIcon createImageIcon(String path, String description) {
        URL imgURL = getClass().getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    /**
     * Go into connected mode.
     */
    public void connect() {
        // The low byte is shown as two digits: tens digit, then units digit. For example, HW_high
        // 1 and HW_low 5 gives (5 - 5) / 10 = 0 and 5 % 10 = 5, so "1.05"; HW_low 23 gives "1.23".
        String hardwareVersion = "<html><b>Hardware Version:  </b>"
                + getGT5().getVersion().getHW_high()
                + "."
                + ((getGT5().getVersion().getHW_low() - getGT5().getVersion()
                        .getHW_low() % 10) / 10)
                + ""
                + (getGT5().getVersion().getHW_low() % 10)
                + "</html>";
        // The minor number is formatted the same way, so AppMajor 2 with AppMinor 7 is shown as
        // "2.07".
        String softwareVersion = "<html><b>Software Version: </b>"
                + getGT5().getVersion().getAppMajor()
                + "."
                + ((getGT5().getVersion().getAppMinor() - getGT5().getVersion()
                        .getAppMinor() % 10) / 10)
                + ""
                + (getGT5().getVersion().getAppMinor() % 10)
                + "</html>";
        // Set before the panel is built, so anything reading isIsConnected during the switch
        // already sees the connected state.
        isConnected = true;

        if (PanelContent.getLang() == Language.GERMAN) {
            this.setTitle("Thunder Tiger GT5 Tools - Verbunden");
        } else {
            this.setTitle("Thunder Tiger GT5 Tools - Connected");
        }

        // The connected main panel receives both HTML labels to display.
        initEmbededPanel(new MainPanel(this, softwareVersion, hardwareVersion));
    }

    /**
     * Change displayed panel.
     * 
     * @param panel new panel to display
     */
    public void initEmbededPanel(CenterPanel panel) {
        // Undoes disableHelpButton: each panel change shows the Help button again.
        helpButton.setVisible(true);

        // Re-enables the bar every time a panel is shown, which in turn re-enables Esc and F1
        // handling.
        setBarEnabled(true);

        mainPanel = panel;

        // The new panel replaces the previous viewport view, so only one CenterPanel is ever
        // shown.
        jScrollPane1.setViewportView(panel);
    }

    public JScrollPane getjScrollPane1() {
        return jScrollPane1;
    }

    /**
     * Stops the send thread if one was added, then resets the title to the plain name without a
     * state suffix.
     */
    public void disconnect() {
        isConnected = false;

        if (sendThread != null) {
            sendThread.stop();
        }

        this.setTitle("Thunder Tiger GT5 Tools");
    }

    public CenterPanel getMainPanel() {
        return mainPanel;
    }

    public void setSimulationActive(boolean simulationActive) {
        this.simulationActive = simulationActive;
    }

    public boolean isSimulationActive() {
        return simulationActive;
    }

    public boolean isReboot() {
        return reboot;
    }

    public void setReboot(boolean reboot) {
        this.reboot = reboot;
    }

    /**
     * Replaces any earlier thread reference; the earlier thread is not stopped here.
     */
    public void addThread(SendThread thread) {
        sendThread = thread;
    }

    public SendThread getThread() {
        return sendThread;
    }

    public boolean isIsConnected() {
        return isConnected;
    }

    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    /**
     * Determines the enabled state of navigation buttons.
     * 
     * @param enabled true for enable, false otherwise
     */
    public void setBarEnabled(boolean enabled) {
        helpButton.setEnabled(enabled);
        mainButton.setEnabled(enabled);

        if (!enabled) {
            helpButton.setForeground(Color.LIGHT_GRAY);
            mainButton.setForeground(Color.LIGHT_GRAY);
        } else {
            helpButton.setForeground(Color.BLACK);
            mainButton.setForeground(Color.BLACK);
        }
    }

    /**
     * Sets button texts and the title for the current language; simulation mode takes precedence
     * over the connected state when both flags are set.
     */
    void initLanguage() {
        if (PanelContent.getLang() == Language.GERMAN) {
            mainButton.setText("Hauptmenü");
            helpButton.setText("Hilfe");

            if (simulationActive) {
                this.setTitle("Thunder Tiger GT5 Tools - Offline Modus");
            } else if (isIsConnected()) {
                this.setTitle("Thunder Tiger GT5 Tools - Verbunden");
            } else {
                this.setTitle("Thunder Tiger GT5 Tools");
            }
        } else {
            mainButton.setText("Main");
            helpButton.setText("Help");

            if (simulationActive) {
                this.setTitle("Thunder Tiger GT5 Tools - Simulation mode");
            } else if (isIsConnected()) {
                this.setTitle("Thunder Tiger GT5 Tools - Connected");
            } else {
                this.setTitle("Thunder Tiger GT5 Tools");
            }
        }
    }

    public boolean isChangedRAM() {
        return changedRAM;
    }

    public void setChangedRAM(boolean changedRAM) {
        this.changedRAM = changedRAM;
    }

    public GT5 getGT5() {
        return myGT5;
    }

    /**
     * Hides the Help button only until the next initEmbededPanel call makes it visible again.
     */
    public void disableHelpButton() {
        this.helpButton.setVisible(false);
    }
}
