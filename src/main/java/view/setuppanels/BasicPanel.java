/*
 * Builds a setup panel with three adjustment spinners, an orientation toggle with its picture, and
 * a factory reset button, and wires them to the main frame's data and its command thread. The
 * constructor lays out the widgets, attaches spinner listeners, fills the help map and applies
 * translated texts, then queues a ZERO_DEGREES live-data action when a thread exists. Clicks on
 * the six help labels open an InfoDialog only while help mode is on, and setHelpEnabled disables
 * the inputs in that mode so a click cannot change a value. The reset button asks for confirmation
 * on a separate thread and queues a RESET_ALLDATA action only when the first option is chosen.
 * refresh replaces the whole panel with a newly built one rather than updating widgets in place.
 */
package view.setuppanels;

import control.comactions.Action;
import control.comactions.SendLiveData;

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
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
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
import view.components.ReverseButton;
import view.help.InfoDialog;
import view.speechpack.InfoDialogTypes;
import view.speechpack.Language;
import view.speechpack.PanelContent;

@SuppressWarnings("serial")
public class BasicPanel extends CenterPanel {

    /**
     * Maps each help label to the help page shown for it. JLabel keeps Object identity equality,
     * so lookups match only the exact instances created in initComponents.
     */
    private HashMap<JLabel, InfoDialogTypes> labelList;
    private JLabel exitLabel;
    private JLabel gyroDBLabel;
    private JSpinner gyroToleranceSpinner;
    private JButton jButton1;
    /**
     * Shows the installation picture. Its icon is chosen from the stored Vertical value at start
     * and swapped by jLabel7MouseClicked.
     */
    private JLabel jLabel2;
    /**
     * Created as a ReverseButton, so the handlers and setHelpEnabled cast it back to that type to
     * reach its extra methods.
     */
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JSeparator jSeparator2;
    private JSeparator jSeparator4;
    private JPanel labelPanel;
    private JLabel orientationLabel;
    private JLabel stickDBLabel;
    private JSpinner swashServoSpeedSpinner1;
    private JSpinner tailServoSpeedSpinner;
    private JLabel throttleLabel;
    private JLabel topLabel;

    /**
     * Order matters here. initComponents creates every widget and runs initModel on each spinner,
     * then listeners are attached, then the label map is filled with the now non-null label
     * instances, and finally translated texts replace the built-in defaults.
     */
    public BasicPanel(WindowFrame mainFrame) {
        super(mainFrame);
        initComponents();
        initAdjustmentComponents();
        initLabelList();
        initLanguage();
        // The live-data action is queued only when a command thread exists. Without one the panel
        // still builds, but nothing is sent.
        if (mainFrame.getThread() != null) {
            Action action = new SendLiveData(mainFrame, DataTypes.ZERO_DEGREES);
            mainFrame.getThread().addAction(action);
        }
        // Gyro tolerance cannot be edited when the reported HW_high is above 1, for example 2.
        // setHelpEnabled applies the same test, so leaving help mode does not re-enable it.
        if (mainFrame.getGT5().getVersion().getHW_high() > 1) {
            gyroToleranceSpinner.setEnabled(false);
        }
    }

    /**
     * Applies the translated texts by fixed index: 0 title, 1 exit, 2 gyro, 3 stick, 4 reset text,
     * 5 orientation, 6 button. If the array is null or does not hold exactly seven entries, the
     * English defaults set in initComponents stay.
     */
    private void initLanguage() {
        String[] lang = PanelContent.getBasicPanelContent();
        if (lang != null && lang.length == 7) {
            topLabel.setText(lang[0]);
            exitLabel.setText(lang[1]);
            gyroDBLabel.setText(lang[2]);
            stickDBLabel.setText(lang[3]);
            throttleLabel.setText(lang[4]);
            orientationLabel.setText(lang[5]);
            jButton1.setText(lang[6]);
        }
    }

    /**
     * Creates and lays out all widgets. It runs once from the constructor before the other init
     * methods, which rely on the fields it assigns.
     */
    private void initComponents() {
        jPanel1 = new GradientPanel();
        jPanel3 = new GradientPanel3();
        exitLabel = new JLabel();
        gyroDBLabel = new JLabel();
        // Each AdjustmentSpinner gets the main frame and a parameter key string. The three
        // spinners differ only in that key.
        tailServoSpeedSpinner = new AdjustmentSpinner(mainFrame, "exit_TIME");
        gyroToleranceSpinner = new AdjustmentSpinner(mainFrame, "Sens_Deadb");
        stickDBLabel = new JLabel();
        swashServoSpeedSpinner1 = new AdjustmentSpinner(mainFrame, "STK_Deadb");
        jSeparator2 = new JSeparator();
        jSeparator4 = new JSeparator();
        throttleLabel = new JLabel();
        jButton1 = new JButton();
        jPanel2 = new GradientPanel3();
        // The flag passed in is true when the stored Vertical value is 0. The same test picks the
        // starting picture for jLabel2 below.
        jLabel7 = new ReverseButton("Vertical", mainFrame.getGT5().getData().getValue("Vertical") == 0,
                mainFrame, ReverseButton.Orientation.VERTICAL);
        jLabel2 = new JLabel();
        orientationLabel = new JLabel();
        labelPanel = new JPanel();
        topLabel = new JLabel();

        setToolTipText(null);
        setOpaque(false);
        // The preferred size is fixed at 1008 by 680 pixels. The outer layout below centres the
        // content inside it with flexible gaps.
        setPreferredSize(new Dimension(1008, 680));

        jPanel1.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(102, 102, 102)));
        jPanel1.setToolTipText(null);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setToolTipText(null);

        // Font style 1 is Font.BOLD. Style 0, used for the spinners and the picture label, is
        // Font.PLAIN.
        exitLabel.setFont(new Font("Dialog", 1, 12));
        // The leading slash makes the resource path absolute on the classpath.
        exitLabel.setIcon(new ImageIcon(getClass().getResource("/Resources/auto_exit.gif")));
        exitLabel.setText("Exit time");
        exitLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // All six help labels share exitLabelMouseClicked, which looks up the help page through
        // labelList.
        exitLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                exitLabelMouseClicked(evt);
            }
        });

        gyroDBLabel.setFont(new Font("Dialog", 1, 12));
        gyroDBLabel.setIcon(new ImageIcon(getClass().getResource("/Resources/gyro_deadband.gif")));
        gyroDBLabel.setText("Gyro tolerance");
        gyroDBLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                exitLabelMouseClicked(evt);
            }
        });

        // initModel runs here, before initAdjustmentComponents attaches the listeners in the
        // constructor.
        tailServoSpeedSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) tailServoSpeedSpinner).initModel();

        gyroToleranceSpinner.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) gyroToleranceSpinner).initModel();

        stickDBLabel.setFont(new Font("Dialog", 1, 12));
        stickDBLabel.setIcon(new ImageIcon(getClass().getResource("/Resources/stick_tol.gif")));
        stickDBLabel.setText("Stick tolerance");
        stickDBLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                exitLabelMouseClicked(evt);
            }
        });

        swashServoSpeedSpinner1.setFont(new Font("SansSerif", 0, 12));
        ((AdjustmentSpinner) swashServoSpeedSpinner1).initModel();

        throttleLabel.setFont(new Font("Dialog", 1, 12));
        // This label holds the reset description shown above jButton1. It is also one of the help
        // labels, mapped to BASIC_PARAMS.
        throttleLabel.setText("Reset to factory default");
        throttleLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        throttleLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                exitLabelMouseClicked(evt);
            }
        });

        jButton1.setFont(new Font("Dialog", 1, 12));
        jButton1.setText("RESET");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // In the left box the labels sit in one column and the spinners in a centred column. The
        // separators and reset text span the full width, and the button is indented 48 pixels.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(gyroDBLabel)
                            .addComponent(stickDBLabel)
                            .addComponent(exitLabel, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(tailServoSpeedSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addComponent(gyroToleranceSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addComponent(swashServoSpeedSpinner1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jSeparator2)
                    .addComponent(jSeparator4, GroupLayout.Alignment.TRAILING)
                    .addComponent(throttleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Linking gives all three spinners the same width, the largest of their sizes. Here that
        // is 60 pixels, since each prefers 60.
        jPanel3Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{gyroToleranceSpinner, swashServoSpeedSpinner1, tailServoSpeedSpinner});

        // Rows from the top are exit time, separator, gyro tolerance, stick tolerance, separator,
        // reset text, and then the 35-pixel-high button. Each label is centred on its spinner.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(tailServoSpeedSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(exitLabel))
                .addGap(18, 18, 18)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(gyroToleranceSpinner, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gyroDBLabel))
                .addGap(20, 20, 20)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(stickDBLabel)
                    .addComponent(swashServoSpeedSpinner1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(throttleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10))
        );

        // The same linking applies to height, so all three spinners are 23 pixels tall.
        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[]{gyroToleranceSpinner, swashServoSpeedSpinner1, tailServoSpeedSpinner});

        jPanel2.setBorder(BorderFactory.createEtchedBorder());

        // The layout overrides this preferred size and fixes the button at 70 by 16 pixels.
        jLabel7.setPreferredSize(new Dimension(60, 20));
        jLabel7.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel7MouseClicked(evt);
            }
        });

        jLabel2.setBackground(new Color(255, 255, 255));
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        // The stored Vertical value picks the starting picture. A value of 0 gives gt5_install2,
        // and any other value gives gt5_install1.
        if (mainFrame.getGT5().getData().getValue("Vertical") == 0) {
            jLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/gt5_install2.gif")));
        } else {
            jLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/gt5_install1.gif")));
        }
        jLabel2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 2));
        jLabel2.setOpaque(true);
        jLabel2.setPreferredSize(new Dimension(140, 80));
        // The picture is itself a help target and is mapped to BASIC_SENSOR.
        jLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                exitLabelMouseClicked(evt);
            }
        });

        orientationLabel.setFont(new Font("Dialog", 1, 12));
        orientationLabel.setText("Orientation");
        orientationLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        orientationLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                exitLabelMouseClicked(evt);
            }
        });

        // In the right box the orientation title is at the top, with the 140 by 140 picture below
        // it. A stretchable gap keeps the toggle button near the bottom, 18 pixels above the edge.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(55, 55, 55)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(orientationLabel, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)))
                .addGap(47, 55, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(orientationLabel)
                .addGap(27, 27, 27)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(40, 40, 40)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(40, Short.MAX_VALUE))
        );

        // The non-resizable parallel group lets both inner boxes stretch to the group's height.
        // The left and right boxes therefore end up equally tall, as tall as the taller one needs.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(70, 70, 70)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(70, Short.MAX_VALUE))
        );

        labelPanel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));

        topLabel.setFont(new Font("Dialog", 1, 14));
        topLabel.setHorizontalAlignment(SwingConstants.CENTER);
        topLabel.setText("Basic parameters");

        GroupLayout labelPanelLayout = new GroupLayout(labelPanel);
        labelPanel.setLayout(labelPanelLayout);
        labelPanelLayout.setHorizontalGroup(
            labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(topLabel, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
        );
        labelPanelLayout.setVerticalGroup(
            labelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, labelPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(topLabel, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
        );

        // The outer gaps prefer 197 and 196 pixels but may shrink to 0 or grow without limit. This
        // keeps the title and the main box horizontally centred.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 197, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 196, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(85, 85, 85)
                .addComponent(labelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 156, Short.MAX_VALUE))
        );
    }

    /**
     * This click handler is shared by the help labels and does nothing unless help mode is on. The
     * cast to JLabel holds because only JLabel instances register it.
     */
    private void exitLabelMouseClicked(MouseEvent evt) {
        final JLabel myLabel = (JLabel) evt.getSource();
        if (isHelpEnabled()) {
            // The modal dialog is shown later on the event thread so this mouse handler returns at
            // once instead of blocking until the dialog is closed.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // The help page comes from labelList, keyed by the clicked label. The dialog
                    // is modal and is registered through setHelpDialog before it is shown.
                    JDialog dialog = new InfoDialog(mainFrame, true, labelList.get(myLabel));
                    dialog.setLocationRelativeTo(mainFrame);
                    setHelpDialog(dialog);
                    dialog.setVisible(true);

                }
            });
            // Help mode is switched off before the dialog opens, not when it closes, so one click
            // opens one help page.
            mainFrame.getMainPanel().setHelpEnabled(false);
            // The frame cursor goes back to the default, ending the help-mode pointer.
            mainFrame.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Toggles the orientation button only outside help mode. The picture follows the button's
     * enabled flag: enabled shows gt5_install2, disabled shows gt5_install1.
     */
    private void jLabel7MouseClicked(MouseEvent evt) {
        final ReverseButton label = (ReverseButton) evt.getSource();
        if (!isHelpEnabled()) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // The flip and the icon change run together in one event-thread task, so the
                    // picture always follows the new state.
                    label.setEnabled(!label.isEnabled());
                    if (label.isEnabled()) {
                        jLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/gt5_install2.gif")));
                    } else {
                        jLabel2.setIcon(new ImageIcon(getClass().getResource("/Resources/gt5_install1.gif")));
                    }
                    repaint();
                }
            });
        }
    }

    /**
     * Runs the confirmation on a new thread, so the action listener returns at once. The thread
     * ends after the answer has been handled.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        Thread resetThread = new Thread(new Runnable() {

            public void run() {
                int option = 0;
                // The dialog language follows PanelContent. German gets its own buttons and text,
                // and every other language gets the English ones.
                if (PanelContent.getLang() == Language.GERMAN) {
                    String options[] = {"Ja", "Abbrechen"};
                    // showOptionDialog returns the index of the pressed button, 0 for the first
                    // and 1 for the second, or JOptionPane.CLOSED_OPTION, -1, when the dialog is
                    // closed without a choice.
                    option = JOptionPane.showOptionDialog(mainFrame,
                            "<html>Dies wird alle Parameter des GT5<br>auf den Auslieferzustand zurückstellen.<br>Nur die Einstellung des Empfängertyps<br>bleibt erhalten.<br><br>Wollen Sie fortfahren?</html>",
                            "Daten zurücksetzen",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
                            null,
                            options,
                            "Cancel");
                } else {
                    String options[] = {"OK", "Cancel"};
                    option = JOptionPane.showOptionDialog(mainFrame,
                            "<html>This will erase all settings of<br>the GT5 unit. Only receiver type<br>setup won't change.<br><br>Do you really want to proceed?</html>",
                            "Reset data",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
                            null,
                            options,
                            "Cancel");
                }
                // OK_OPTION equals 0, so only the first button resets. Choosing the second button
                // (1) or closing the dialog (-1) does nothing. Without a command thread nothing is
                // queued, even after confirming.
                if (option == JOptionPane.OK_OPTION
                        && mainFrame.getThread() != null) {
                    Action live = new SendLiveData(mainFrame, DataTypes.RESET_ALLDATA);
                    mainFrame.getThread().addAction(live);
                }
            }
        });
        resetThread.start();
    }

    /**
     * Called after initComponents, so each spinner already has its model when its listener is
     * attached.
     */
    private void initAdjustmentComponents() {
        ((AdjustmentSpinner) swashServoSpeedSpinner1).initListener();
        ((AdjustmentSpinner) tailServoSpeedSpinner).initListener();
        ((AdjustmentSpinner) gyroToleranceSpinner).initListener();
    }

    @Override
    public void refresh() {
        // Builds a new BasicPanel inside a new SetupPanel and embeds it. Every widget is recreated
        // from the current data, including the picture and the orientation flag.
        mainFrame.initEmbededPanel(new SetupPanel(mainFrame, new BasicPanel(mainFrame)));
    }

    /**
     * Has an empty body, so calls to setEnabled leave the panel's controls untouched. Only
     * setHelpEnabled changes their enabled state.
     */
    @Override
    public void setEnabled(boolean tf) {
    }

    /**
     * Must run after initComponents. Before that the label fields are still null, and every entry
     * would overwrite the same null key.
     */
    private void initLabelList() {
        labelList = new HashMap<JLabel, InfoDialogTypes>();
        labelList.put(exitLabel, InfoDialogTypes.BASIC_PARAMS);
        labelList.put(gyroDBLabel, InfoDialogTypes.BASIC_PARAMS);
        labelList.put(stickDBLabel, InfoDialogTypes.BASIC_PARAMS);
        labelList.put(throttleLabel, InfoDialogTypes.BASIC_PARAMS);
        labelList.put(orientationLabel, InfoDialogTypes.BASIC_SENSOR);
        labelList.put(jLabel2, InfoDialogTypes.BASIC_SENSOR);
    }

    /**
     * The six help labels show a hand cursor in help mode and the default cursor otherwise.
     */
    @Override
    public void setHelpEnabled(boolean helpEnabled) {
        changeHelpEnabled(helpEnabled);
        Cursor myCursor = Cursor.getDefaultCursor();
        if (helpEnabled) {
            myCursor = new Cursor(Cursor.HAND_CURSOR);
        }
        exitLabel.setCursor(myCursor);
        gyroDBLabel.setCursor(myCursor);
        stickDBLabel.setCursor(myCursor);
        throttleLabel.setCursor(myCursor);
        orientationLabel.setCursor(myCursor);
        jLabel2.setCursor(myCursor);
        // In help mode all inputs are disabled, so a click can only open a help page, not change a
        // value or start a reset. The gyro tolerance stays disabled for HW_high above 1.
        tailServoSpeedSpinner.setEnabled(!helpEnabled);
        gyroToleranceSpinner.setEnabled(!helpEnabled && mainFrame.getGT5().getVersion().getHW_high() <= 1);
        swashServoSpeedSpinner1.setEnabled(!helpEnabled);
        jButton1.setEnabled(!helpEnabled);
        ((ReverseButton) jLabel7).setDisabled(helpEnabled);
        repaint();
    }
}
