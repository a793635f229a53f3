package view.setuppanels;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import view.CenterPanel;
import view.SetupPanel;
import view.WindowFrame;
import view.speechpack.Language;
import view.speechpack.PanelContent;

/**
 * Overview of the swash servo page and the tail servo page, one tab each. Help and refresh go to
 * the page of the selected tab.
 */
public class MultiPanel extends SetupPanel {

    public MultiPanel(WindowFrame mainFrame) {
        super(mainFrame, new ServoSetupPanel1(mainFrame));
        final JTabbedPane tabs = new JTabbedPane();
        // Adding the page to the tabs takes it out of this panel.
        if (PanelContent.getLang() == Language.GERMAN) {
            tabs.addTab("Taumelscheibenservos", getSelectedPanel());
            tabs.addTab("Heckservo", new ServoSetupPanel(mainFrame));
        } else {
            tabs.addTab("Swash servos", getSelectedPanel());
            tabs.addTab("Tail servo", new ServoSetupPanel(mainFrame));
        }
        tabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                setSelectedPanel((CenterPanel) tabs.getSelectedComponent());
            }
        });
        add(tabs);
    }
}
