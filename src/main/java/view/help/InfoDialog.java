/*
 * Shows a modal, read-only HTML help window whose text is chosen by an InfoDialogTypes value,
 * sized to its content and placed at the top centre of the screen. The constructor builds the
 * components, then localises the title, recolours the text area and computes a final size that
 * replaces the one pack produced. While the dialog is active, the owning frame's main panel is
 * disabled. A click on the text clears the main panel's help dialog reference and disposes the
 * window, and the resulting close event re-enables that panel.
 */
package view.help;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDialog;

import view.WindowFrame;
import view.speechpack.InfoDialogContent;
import view.speechpack.InfoDialogTypes;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class InfoDialog extends JDialog {

    /**
     * Owner frame, cast from the parent; the window listeners below disable and re-enable its main
     * panel.
     */
    private WindowFrame mainFrame;
    /**
     * Read by initComponents to pick the HTML content, so it has to be set before that call.
     */
    private InfoDialogTypes type;
    /**
     * Pixels added to the scroll pane's preferred height to get the dialog height, and also kept
     * free from the screen height when capping it.
     */
    private static int PANEL_CORRECTION = 90;

    public WindowFrame getMainFrame() {
        return mainFrame;
    }

    public InfoDialog(java.awt.Frame parent, boolean modal, InfoDialogTypes type) {
        super(parent, modal);

        // The cast throws ClassCastException unless the parent is a WindowFrame.
        mainFrame = (WindowFrame) parent;
        this.type = type;
        // Runs after type is stored, because the content lookup inside it reads that field. It
        // also sets the English title "Help", so the German title below has to come after it.
        initComponents();

        if (PanelContent.getLang() == Language.GERMAN) {
            this.setTitle("Hilfe");
        }

        changePaneColor(new Color(255, 255, 204));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Half the screen width minus 400 centres the 800-pixel-wide dialog; on a 1920-pixel
        // screen x = 960 - 400 = 560, and y = 0 is the top edge.
        this.setLocation(((int) screenSize.getWidth() / 2) - 400, 0);
                
        // A scroll pane with a preferred height of 600 gives a dialog height of 690.
        int height = jScrollPane1.getPreferredSize().height + PANEL_CORRECTION;
        Dimension frameSize = new Dimension(800, height);

        // On a 768-pixel-high screen the cap is 768 - 90 = 678, so a 690 request shrinks to 678
        // and the scroll pane scrolls the rest.
        if ((screenSize.height - PANEL_CORRECTION) < height) {
            frameSize.height = screenSize.height - PANEL_CORRECTION;
        }

        // On a screen narrower than 800 pixels the dialog takes the full screen width instead.
        if (screenSize.width < 800) {
            frameSize.width = screenSize.width;
        }

        // Replaces the size that pack chose in initComponents.
        this.setSize(frameSize);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Help");
        setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        setForeground(java.awt.Color.white);
        // Makes the dialog modal whatever modal flag the constructor received.
        setModal(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(153, 153, 153));

        jScrollPane1.setBackground(new java.awt.Color(204, 204, 204));
        jScrollPane1.setBorder(null);

        jTextPane1.setEditable(false);
        jTextPane1.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        jTextPane1.setContentType("text/html");
        jTextPane1.setFont(new java.awt.Font("Dialog", 0, 14));
        jTextPane1.setText(InfoDialogContent.getContent(type));
        jTextPane1.setToolTipText(null);
        jTextPane1.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        jTextPane1.setSelectionColor(new java.awt.Color(51, 51, 255));
        jTextPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextPane1MouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jTextPane1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane prefers 815 pixels wide and 108 high but can grow to Short.MAX_VALUE, so
        // with container gaps on each side it fills the panel as the dialog is resized.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 815, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

private void formWindowActivated(java.awt.event.WindowEvent evt) {
    // Keeps the main panel from taking input while this dialog is the active window.
    mainFrame.getMainPanel().setEnabled(false);
}

private void formWindowClosed(java.awt.event.WindowEvent evt) {
    // Fires after dispose, since the close operation is DISPOSE_ON_CLOSE, so both the title bar
    // close button and a click on the text re-enable the main panel.
    mainFrame.getMainPanel().setEnabled(true);
}

private void jTextPane1MouseClicked(java.awt.event.MouseEvent evt) {
    // Clears the main panel's reference to the open help dialog first; dispose then closes the
    // window and triggers windowClosed.
    mainFrame.getMainPanel().setHelpDialog(null);
    this.dispose();
}

private void formComponentResized(ComponentEvent evt) {
}


    // Makes the text pane transparent so the viewport colour shows through.
    private void changePaneColor(Color col) {
        jTextPane1.setOpaque(false);
        jTextPane1.setBackground(new Color(0, 0, 0, 0));
        // The viewport lies behind the transparent text pane, so this colour becomes the visible
        // background of the text.
        jScrollPane1.getViewport().setBackground(col);
    }


    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTextPane1;

}
