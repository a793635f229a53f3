/*
 * Fills the whole panel with a light grey to white gradient.
 */
package view.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class LightGradientPanel extends javax.swing.JPanel {

    private Color col1 = new Color(220, 220, 220);
    private Color col2 = Color.WHITE;

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The gradient axis runs from the left edge midpoint to a quarter of the width along the
        // top; cyclic mode repeats it beyond.
        g2d.setPaint(new GradientPaint(0, this.getHeight() / 2, col1, this.getWidth() / 4, 0, col2, true));
        g2d.fillRect(0, 0, this.getWidth(), this.getHeight());
    }
}
