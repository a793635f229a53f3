/*
 * Shows a borderless modal dialog whose single bordered label holds the text InfoDialogContent
 * returns for the given type. The constructor fetches the text, sizes the dialog from its line
 * count and builds the components only when that height is non-zero. While the dialog is active
 * the main frame's main panel is disabled. Closing the dialog enables it again, and a click on the
 * label closes the dialog through dispose.
 */
package view.components;

import java.awt.Color;

import view.WindowFrame;
import view.speechpack.InfoDialogContent;
import view.speechpack.InfoDialogTypes;

public class InfoDialog extends javax.swing.JDialog {

    /**
     * The parent cast to WindowFrame; both window listeners reach the main panel through it.
     */
    private WindowFrame mainFrame;
    private String printString;
    /**
     * Dialog height in pixels from calcHeight; it stays 0 when the content is null, and then no
     * components are built.
     */
    private int height = 0;

    public WindowFrame getMainFrame() {
        return mainFrame;
    }

    /**
     * Creates a new info dialog showing the content for the given type.
     */
    public InfoDialog(java.awt.Frame parent, boolean modal, InfoDialogTypes type) {

        super(parent, modal);
        printString = InfoDialogContent.getContent(type);
        // The cast throws ClassCastException unless the parent is a WindowFrame.
        mainFrame = (WindowFrame) parent;
        // Must run before initComponents, which reads height for the preferred size.
        calcHeight();
        if (height != 0)
            initComponents();
    }

    private void calcHeight() {
        // 20 px per Zeile (Schriftgröße 14)
        if (printString != null) {
            // Example: the text "a\nb\nc" splits into three lines, giving 60 px.
            String[] split = printString.split("\n");
            height = split.length * 20;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Connect device");
        setForeground(java.awt.Color.white);
        setModal(true);
        // Width is fixed at 700; pack below sizes the window to this preferred size.
        setPreferredSize(new java.awt.Dimension(700, height));
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosed(java.awt.event.WindowEvent evt)
            {
                formWindowClosed(evt);
            }

            public void windowActivated(java.awt.event.WindowEvent evt)
            {
                formWindowActivated(evt);
            }
        });

        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 14)); // NOI18N
        jLabel1.setText(printString);
        jLabel1.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new Color(0, 0, 0), 2), javax.swing.BorderFactory.createEmptyBorder(1, 10, 1, 10)));
        jLabel1.setOpaque(true);
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jLabel1MouseClicked(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE).addGap(1, 1, 1)));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).addGap(0, 0, 0)));

        pack();
    }// </editor-fold>//GEN-END:initComponents

private void formWindowActivated(java.awt.event.WindowEvent evt)
{//GEN-FIRST:event_formWindowActivated

    mainFrame.getMainPanel().setEnabled(false);

}//GEN-LAST:event_formWindowActivated

private void formWindowClosed(java.awt.event.WindowEvent evt)
{//GEN-FIRST:event_formWindowClosed

    // Runs after dispose, whether from the label click or the close operation, undoing the disable
    // done on activation.
    mainFrame.getMainPanel().setEnabled(true);

}//GEN-LAST:event_formWindowClosed

private void jLabel1MouseClicked(java.awt.event.MouseEvent evt)
{//GEN-FIRST:event_jLabel1MouseClicked
    // Disposing fires windowClosed, which re-enables the main panel.
    dispose();
}//GEN-LAST:event_jLabel1MouseClicked


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables

}
