/*
 * Border that draws a one-pixel grey frame on the component's outer edge and reserves one pixel on
 * each side for it.
 */
package view.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Thin grey frame around a channel bar.
 */
public class BarBorder implements Border {

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.setColor(Color.GRAY);
        // Minus one, since drawRect spans width + 1 pixels; this keeps the frame inside the area.
        g.drawRect(x, y, width - 1, height - 1);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(1, 1, 1, 1);
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }
}
