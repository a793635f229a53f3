package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JDialog;

/**
 * Frame for one setup page inside the main window. The page keeps its own help state and dialog;
 * this panel hands the window's questions about them on to the page.
 */
public class SetupPanel extends CenterPanel {

    public SetupPanel(WindowFrame mainFrame, CenterPanel page) {
        super(mainFrame);
        setSelectedPanel(page);
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(1008, 680));
        setLayout(new BorderLayout());
        add(page, BorderLayout.CENTER);
    }

    @Override
    public boolean isHelpEnabled() {
        return getSelectedPanel().isHelpEnabled();
    }

    @Override
    public JDialog getHelpDialog() {
        return getSelectedPanel().getHelpDialog();
    }

    @Override
    public void setHelpDialog(JDialog helpDialog) {
        getSelectedPanel().setHelpDialog(helpDialog);
    }

    @Override
    public void refresh() {
        getSelectedPanel().refresh();
    }
}
