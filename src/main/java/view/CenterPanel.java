/*
 * Base for the center panels: each one keeps its parent frame, a help flag, an optional selected
 * child panel and a help dialog. Value lookups by id are delegated to the frame's data on every
 * call. Help enabling is passed down the chain of selected panels, while the local flag changes
 * only through changeHelpEnabled.
 */
package view;

import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Class CenterPanel. This class is the abstract parent for all center panels.
 */
public abstract class CenterPanel extends JPanel {

    public WindowFrame mainFrame;
    private boolean helpEnabled = false;
    private CenterPanel selectedPanel = null;
    private JDialog helpDialog;

    public JDialog getHelpDialog() {
        return helpDialog;
    }

    public void setHelpDialog(JDialog helpDialog) {
        this.helpDialog = helpDialog;
    }

    public CenterPanel getSelectedPanel() {
        return selectedPanel;
    }

    public void setSelectedPanel(CenterPanel selectedPanel) {
        this.selectedPanel = selectedPanel;
    }

    public boolean isHelpEnabled() {
        return helpEnabled;
    }

    /**
     * Forwards only to the selected panel and leaves this panel's own flag untouched; with no
     * selected panel the call does nothing.
     */
    public void setHelpEnabled(boolean helpEnabled) {
        if (selectedPanel != null) {
            selectedPanel.setHelpEnabled(helpEnabled);
        }
    }

    public void changeHelpEnabled(boolean help) {
        helpEnabled = help;
    }

    /**
     * @param window - The parent WindowFrame
     */
    public CenterPanel(WindowFrame window) {
        mainFrame = window;
    	// Every new panel resets the frame's cursor to the default; a null window throws here.
    	mainFrame.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * This function is a NO OP in the CenterPanelclass; sub-classes override it
     * to reload their content from the data cache.
     */
    public void refresh() {
    }

    public WindowFrame getMainFrame() {
        return mainFrame;
    }

    /**
     * Nothing is cached here, so each call reads the frame's current data.
     */
    public int getMin(String id) {
        return mainFrame.getGT5().getData().getMinValue(id);
    }

    public int getMax(String id) {
        return mainFrame.getGT5().getData().getMaxValue(id);
    }

    public int getValue(String id) {
        return mainFrame.getGT5().getData().getValue(id);
    }

    public int getDefaultValue(String id) {
        return mainFrame.getGT5().getData().getDefaultValue(id);
    }

    /**
     * Empty override, so enabling or disabling this panel has no effect unless a subclass
     * overrides it again.
     */
    @Override
    public void setEnabled(boolean enable) {
    }

    public void changeButtonState() {
    }
}
