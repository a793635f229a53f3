/*
 * Fills the whole panel with a light gray-to-white gradient running from the left middle to half
 * the width, repeating across the panel.
 */
package view.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class GradientPanel2 extends JPanel {

    private Color col1 = new Color(200, 200, 200);
    private Color col2 = Color.WHITE;
    
    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;

        g2d.setPaint(new GradientPaint(0, getHeight() / 2, col1, getWidth() / 2, 0, col2, true));
        g2d.fillRect(0, 0, getWidth(), getHeight());
    }

}
