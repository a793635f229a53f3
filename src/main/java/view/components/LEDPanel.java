/*
 * Paints a filled oval in a chosen colour, inset from the panel edges; setLed only stores the
 * colour, so the new colour appears on the next repaint.
 */
package view.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class LEDPanel extends javax.swing.JPanel {

    private Color led;

    public LEDPanel(Color led) {
        this.led = led;
    }

    public void setLed(Color led) {
        this.led = led;
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(led);
        g2d.fillOval(3, 3, this.getWidth() - 5, this.getHeight() - 5);

    }
}
