package view.components;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JPanel;
import javax.swing.JSpinner;

public class ExpoPanel extends JPanel {
    private JSpinner linearGain, expo;
    private int constantGain = 100;

    // constructor
    public ExpoPanel(JSpinner linearGain, JSpinner expo) {
        this.linearGain = linearGain;
        this.expo = expo;
    }

    public ExpoPanel(JSpinner expo) {
        this.expo = expo;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;

        // turn on anti-aliasing
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // draw axis X and Y
        g2d.drawLine(0, getSize().height / 2, getSize().width, getSize().height / 2);
        g2d.drawLine(getSize().width / 2, 0, getSize().width / 2, getSize().height);

        /* moving coordinates to renewed center of JPanel (changing after every resize 
        of JPanel) */
        g2d.translate(getSize().width / 2, getSize().height / 2);

        // letters
        g2d.setFont(new Font("Sans serif", Font.PLAIN, 10));
        g2d.drawString("-100", -getSize().width / 2, 12);
        g2d.drawString("100", (getSize().width / 2) - 20, 12);
        g2d.drawString("0", 5, 12);
        g2d.drawString("-100", 5, (getSize().height / 2) - 2);
        g2d.drawString("100", -20, -getSize().height / 2 + 10);

        int j = 0;

        for (int i = 0; i <= getSize().width / 2; i++) {
            int fi = 0;
            int fj = 0;

            if (linearGain != null) {
                fi = calcExpo(i, (Integer)linearGain.getValue(), (Integer)expo.getValue(), getSize().width / 2);
                fj = calcExpo(j, (Integer)linearGain.getValue(), (Integer)expo.getValue(), getSize().width / 2);
            } else {
                fi = calcExpo(i, constantGain, (Integer)expo.getValue(), getSize().width / 2);
                fj = calcExpo(j, constantGain, (Integer)expo.getValue(), getSize().width / 2);
            }

            // draw the function for positive x and, mirrored, for negative x
            g2d.draw(new Line2D.Double(j, -fj, i, -fi));
            g2d.draw(new Line2D.Double(-j, fj, -i, fi));

            // save current i to j (j = i value of the previous iteration)
            j = i;
        }

        // for painting marks along the axis X and Y
        for (double i = 0; i <= getSize().width / 2; i += Math.max(1, getSize().width / 20)) {
            // x axis right marks
            g2d.draw(new Line2D.Double(i, -1, i, 1));
            // x axis left marks
            g2d.draw(new Line2D.Double(-i, -1, -i, 1));
        }

        for (double i = 0; i <= getSize().height / 2; i += Math.max(1, getSize().height / 20)) {
            // y axis bottom marks
            g2d.draw(new Line2D.Double(-1, i, 1, i));
            // y axis top marks
            g2d.draw(new Line2D.Double(-1, -i, 1, -i));
        }
    }

    /**
     * Calculates the value of the exponential curve.
     * 
     * @param rxData input value
     * @param linearGain linear gain
     * @param exponentialRate exponential rate (skew)
     * @param scale scale of the display
     * @return exponential function value in point rxData
     */
    private int calcExpo(int rxData, int linearGain, int exponentialRate, int scale) {
        int exponentialPart = (rxData * Math.abs(rxData)) / scale;

        int result = (rxData * (125 - exponentialRate));
        result += (exponentialPart * exponentialRate);
        result *= linearGain;

        return (result / 12500);
    }
}
// vim: set fdm=marker:
