/*
 * Shows the main menu's welcome help in a modal, read-only HTML window. The text is built into the
 * class in English and replaced by a German version when the language is German. The constructor
 * builds and packs the components, localises them and recolours the text area. It then sets a size
 * derived from the text pane's laid-out height and places the window at the top centre of the
 * screen. While active, the dialog disables the owning frame's main panel. A click on the text
 * clears the main panel's help dialog reference and disposes the window, and the close event
 * re-enables the panel.
 */
package view.help;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDialog;

import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

public class MainPanel1 extends JDialog {
    /**
     * Owner frame whose main panel is disabled while this dialog is active and re-enabled when it
     * closes.
     */
    private WindowFrame mainFrame;

    public WindowFrame getMainFrame() {
        return mainFrame;
    }

    public MainPanel1(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        // The cast throws ClassCastException unless the parent is a WindowFrame.
        mainFrame = (WindowFrame) parent;
        // Must run first: it creates jTextPane1, which the German branch and the sizing below use.
        // It also sets the English title and text that the German branch replaces.
        initComponents();

        if (PanelContent.getLang() == Language.GERMAN) {
            this.setTitle("Hilfe");
            // Replaces the whole English HTML set in initComponents; it is rendered as HTML
            // because initComponents set the content type to text/html.
            jTextPane1.setText("<html><h2>Willkommen bei Thunder Tiger GT5 Tools!</h2>\n" +
                    "<br>Das Programm hat zwei Betriebsmodi:\n" +
                    "<ul>\n" +
                    "<li><font color=\"#3333ff\">\n" +
                    "Offline Modus</font>\n" +
                    " - Hier haben Sie Zugriff auf alle Funktionen, ohne dass ein GT5 mit dem Computer " +
                    "verbunden ist. Dies kann beispielsweise dazu genutzt werden, um den Inhalt von GT5 " +
                    "Setupdateien zu betrachten, zu verändern, eigene Laufschriften für das GT5 zu erstellen oder " +
                    "einfach nur um sich einen Überblick über die Möglichkeiten der Software zu verschaffen.\n" +
                    "</li><br>\n" +
                    "<li><font color=\"#3333ff\">\n" +
                    "Verbindungsmodus\n" +
                    "</font>" +
                    " - Klicken Sie auf <b>Verbindung herstellen</b> um eine Verbindung zu einem GT5 herzustellen " +
                    "(beachten Sie hierzu, dass der korrekte Anschluss unter <b>Optionen</b> ausgewählt sein muss - lesen Sie dort " +
                    "die Hinweise unter <b>Hilfe</b>). Wenn die Verbindung hergestellt wurde, können Sie das Setup des GT5 über die Software " +
                    "anpassen sowie sichern und wiederherstellen. Alle Einstellungen die sie vornehmen werden sofort im Gerät geändert und " +
                    "abgespeichert mit Ausnahme der Einstellungen unter <b>Bitmap</b>.\n" +
                    "</li>\n" +
                    "</ul><br>\n" +
                    "Weitere Funktionen:\n" +
                    "<br>\n" +
                    "<ul>" +
                    "<li><b>Hauptmenü</b> - Sie können an jeder Stelle im Programm auf diese Schaltfläche klicken, um zum Hauptmenü zurückzukehren. " +
                    "Alternativ können Sie auch die \"ESC\" - Taste drücken.</li><br>\n" +
                    "<li><b>Hilfe</b> - Wenn diese Schaltfläche gedrückt wird, wird die Hilfefunktion zu dem jeweils aufgerufenen Programmpunkt " +
                    "aktiviert (alternativ \"F1\" - Taste drücken). An manchen Stellen verwandelt sich der Mauszeiger durch drücken von <b>Hilfe</b> " +
                    "in ein Fragezeichen; Sie können dann Informationen zu einzelnen Funktionen abrufen, indem sie auf diese klicken. An anderen Stellen " +
                    "hingegen wird unmittelbar ein Hilfefenster geöffnet, so wie hier im Hauptmenü. <b>Um das Hilfefenster zu schließen, klicken Sie auf das Fenster " +
                    "oder drücken Sie die \"ESC\" - Taste.</b></li><br>\n" +
                    "<li>Die einzelnen Schaltflächen können beliebig angeordnet werden, indem man auf sie klickt und die Maustaste gedrückt hält. " +
                    "Wenn man eine Schaltfläche bei gedrückter Maustaste auf eine andere Schaltfläche zieht und die Taste loslässt, werden die beiden " +
                    "Positionen vertauscht. Die Positionen bleiben auch nach Beendigung des Programms gespeichert! Im Menü <b>Optionen</b> kann man die " +
                    "Standardeinstellung wiederherstellen.</li><br>\n" +
                    "<li>Wenn Sie in den Einstellmenüs den Mauszeiger einige Sekunden über dem Eingabefeld zu einem bestimmten Parameter verweilen lassen, " +
                    "dann werden der Default-, Minimum- und Maximumwert für diesen Parameter angezeigt.</li>\n" +
                    "</html>");
        }

        // Overrides the opaque pale yellow background set in initComponents: the pane becomes
        // transparent and the viewport paints the same colour instead.
        changePaneColor(new Color(255, 255, 204));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Half the screen width minus 400 centres the 800-pixel-wide dialog; on a 1280-pixel
        // screen x = 640 - 400 = 240, and y = 0 is the top edge.
        this.setLocation(((int) screenSize.getWidth() / 2) - 400, 0);
        // The text pane's height is the one it received when pack laid out the dialog in
        // initComponents. The dialog height takes it unchanged, with no extra margin added.
        Dimension frameSize = new Dimension(800, jTextPane1.getHeight());

        // With a 768-pixel-high screen the limit is 718, so a text pane 900 pixels high yields a
        // 718-pixel dialog and the scroll pane scrolls the remainder.
        if ((screenSize.height - 50) < jTextPane1.getHeight()) {
            frameSize.height = screenSize.height - 50;
        }

        // On a screen narrower than 800 pixels, for example 640, the dialog is made 640 wide to
        // fit.
        if (screenSize.width < 800) {
            frameSize.width = screenSize.width;
        }

        // Replaces the size chosen by pack.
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
        // Default title, which the constructor replaces with the German one when that language is
        // active.
        setTitle("Help");
        // Shows a hand cursor over the dialog, where a click on the text closes it.
        setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        setForeground(java.awt.Color.white);
        // The dialog is modal regardless of the modal argument passed to the constructor.
        setModal(true);
        // Only activation and closing are handled here; no resize listener is registered.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(153, 153, 153));

        jScrollPane1.setBackground(new java.awt.Color(204, 204, 204));
        jScrollPane1.setBorder(null);

        jTextPane1.setEditable(false);
        jTextPane1.setBackground(new java.awt.Color(255, 255, 204));
        // Pads the text with 5 pixels on top, 10 on the left, and 1 at the bottom and on the
        // right.
        jTextPane1.setBorder(BorderFactory.createEmptyBorder(5, 10, 1, 1));
        jTextPane1.setContentType("text/html");
        jTextPane1.setFont(new java.awt.Font("Dialog", 0, 14));
        // Default English welcome text; the constructor swaps in the German text when that
        // language is active.
        jTextPane1.setText("<html><h2>Welcome to Thunder Tiger GT5 Tools!</h2><br> The program has two modes of operation: <ul> <li> <font color=\"#3333ff\"> Simulation mode</font>  - Here you have access to all functions without connecting a GT5 device to the computer. For example this can be used to view," +
                " modify or create GT5 setup files, create GT5 user bitmaps or just to get an overview of the possibilities of the software." +
                " </li><br>  " +
                "<li><font color=\"#3333ff\"> Connection mode </font> - Click <b>Connect to GT5</b> to establish a connection to the device " +
                "(to do this, note that the correct port must be selected at <b>Options</b> menu - read the <b>Help</b> notes there). When connection has been established, " +
                "you can customize, backup and restore the setup of your GT5 device with this software. All adjustments you make will be changed and saved instantly, " +
                "except the settings at <b>Bitmap</b> menu!</li></ul><br> Other functions: <br> <ul>" +
                "<li> <b>Main menu</b> - You can click this button on any point in the program to return to the main menu. Alternatively, you can use the \"ESC\" - button.</li><br>" +
                " <li><b>Help</b> - If this button is pressed, the help function for the called program point is activated (alternatively press \"F1\" - button)." +
                " In some places the cursor changes to a question mark by pressing <b>Help</b>; you can then call up information about each specific feature by clicking on the label of the feature." +
                " In other places a help window opens immediately, just like here in the main menu.<b>To close the Help window, directly click on the window or press the" +
                " \"ESC\" - button.</b></li><br> <li>The icons can be arranged in any order by clicking on them and holding down the mouse button. If you draw an icon to another icon's position and release" +
                " the mouse button, the two positions will be reversed. Icon positions remain stored even after you exit the program! Positions can be restored to default in <b>Options</b> menu.</li><br>" +
                " <li>Inside the menus when you move the mouse cursor over the editing area of a specific parameter and let it rest there a few seconds you can display the default, minimum and maximum " +
                "value of the parameter.</li> </html>");
        jTextPane1.setToolTipText(null);
        jTextPane1.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        jTextPane1.setOpaque(false);
        jTextPane1.setSelectionColor(new java.awt.Color(51, 51, 255));
        jTextPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextPane1MouseClicked(evt);
            }
        });
        // The text pane sits in the scroll pane's viewport, so text taller than the dialog scrolls
        // instead of being cut off.
        jScrollPane1.setViewportView(jTextPane1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane prefers 815 by 628 pixels, which drives the size pack computes. It may
        // stretch up to Short.MAX_VALUE in both directions, with container gaps around it.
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
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 628, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel fills the content pane in both directions, trailing-aligned, so it follows
        // every resize of the dialog.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog from the preferred sizes above and lays out its children, which gives
        // jTextPane1 the height the constructor reads afterwards.
        pack();
    }

private void formWindowActivated(java.awt.event.WindowEvent evt) {
    // Stops the main panel taking input while this dialog is the active window.
    mainFrame.getMainPanel().setEnabled(false);
}

private void formWindowClosed(java.awt.event.WindowEvent evt) {
    // Called once the dialog is disposed, as the close operation is DISPOSE_ON_CLOSE. Closing by
    // the title bar and closing by a click on the text both re-enable the main panel.
    mainFrame.getMainPanel().setEnabled(true);
}

private void jTextPane1MouseClicked(java.awt.event.MouseEvent evt) {
    // Drops the main panel's reference to this help dialog; dispose then closes the window and
    // fires windowClosed.
    mainFrame.getMainPanel().setHelpDialog(null);
    this.dispose();
}


    // Makes the text pane transparent so the viewport colour shows through.
    private void changePaneColor(Color col) {
        jTextPane1.setOpaque(false);
        jTextPane1.setBackground(new Color(0, 0, 0, 0));
        // The viewport lies behind the transparent text pane, so its colour becomes the visible
        // background of the text.
        jScrollPane1.getViewport().setBackground(col);
    }


    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTextPane1;

}
