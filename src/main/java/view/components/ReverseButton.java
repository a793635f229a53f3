/*
 * Draws a label as a two-half switch, split top/bottom or left/right by orientation. Depending on
 * the on state, one half gets a dark gradient and the other stays white. setEnabled stores that
 * state and repaints. When a command is set and the main frame has a thread, it also queues a
 * WriteData action carrying 0 for on and 1 for off. A separate disabled flag only greys the
 * colours.
 */
package view.components;

import control.comactions.Action;
import control.comactions.WriteData;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import view.WindowFrame;

public class ReverseButton extends javax.swing.JLabel {

    public enum Orientation {

        HORIZONTAL,
        VERTICAL
    }

    public ReverseButton() {
        super();
    }

    public ReverseButton(boolean enabled) {
        this.enabled = enabled;
    }

    public ReverseButton(String command, boolean enabled, WindowFrame main) {
        this.enabled = enabled;
        this.command = command;
        this.mainFrame = main;
    }

    public ReverseButton(String command, boolean enabled, WindowFrame main, Orientation or) {
        this.enabled = enabled;
        this.command = command;
        this.mainFrame = main;
        this.or = or;

    }
    /**
     * Field initializers run before each constructor body, so the values the constructors assign
     * are kept even though these fields are declared after them.
     */
    private boolean enabled = false;
    private boolean disabled = false;
    private String command;
    /**
     * Only read when command is non-null; constructors without a command leave it null.
     */
    WindowFrame mainFrame;
    private Orientation or = Orientation.HORIZONTAL;

    public void setDisabled(boolean b) {
        disabled = b;
    }

    @Override
    public void paintComponent(Graphics g) {
        drawButton(g);
    }

    private void drawButton(Graphics screen) {

        Graphics2D g = (Graphics2D) screen;
        // Horizontal: when on, the top half gets the gradient and the bottom stays white; when
        // off, the reverse. Example, height 40: the top fill covers rows 0 to 19 and the bottom
        // fill starts at row 20.
        if (or == Orientation.HORIZONTAL) {
            if (enabled) {
                if (disabled) {
                    g.setPaint(new GradientPaint(0, 0, Color.lightGray,
                            0, this.getHeight(), Color.WHITE, false));
                } else {
                    g.setPaint(new GradientPaint(0, 0, Color.BLACK,
                            0, this.getHeight(), Color.WHITE, false));
                }
            } else {
                g.setColor(Color.WHITE);
            }
            g.fillRect(0, 0, this.getWidth(), this.getHeight() / 2);

            if (!enabled) {
                if (disabled) {
                    g.setPaint(new GradientPaint(0, 0, Color.WHITE,
                            0, this.getHeight(), Color.LIGHT_GRAY, false));
                } else {
                    g.setPaint(new GradientPaint(0, 0, Color.WHITE,
                            0, this.getHeight(), Color.BLACK, false));
                }
            } else {
                g.setColor(Color.WHITE);
            }
            g.fillRect(0, this.getHeight() / 2, this.getWidth(), this.getHeight() / 2);

            // The disabled flag greys the outline as well as the gradient.
            if (disabled) {
                g.setColor(Color.LIGHT_GRAY);
            } else {
                g.setColor(Color.BLACK);
            }
            // The two outlines meet at the midline, framing each half.
            g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() / 2);
            g.drawRect(0, this.getHeight() / 2, this.getWidth() - 1, this.getHeight() / 2 - 1);
        } else {
            // Vertical: the same scheme, with the left half shaded when on and the right half when
            // off, and gradients running left to right.
            if (enabled) {
                if (disabled) {
                    g.setPaint(new GradientPaint(0, 0, Color.LIGHT_GRAY,
                            this.getWidth(), 0, Color.WHITE, false));
                } else {
                    g.setPaint(new GradientPaint(0, 0, Color.BLACK,
                            this.getWidth(), 0, Color.WHITE, false));
                }
            } else {
                g.setColor(Color.WHITE);
            }
            g.fillRect(0, 0, this.getWidth() / 2, this.getHeight());

            if (!enabled) {
                if (disabled) {
                    g.setPaint(new GradientPaint(0, 0, Color.WHITE,
                            this.getWidth(), 0, Color.LIGHT_GRAY, false));
                } else {
                    g.setPaint(new GradientPaint(0, 0, Color.WHITE,
                            this.getWidth(), 0, Color.BLACK, false));
                }
            } else {
                g.setColor(Color.WHITE);
            }
            g.fillRect(this.getWidth() / 2, 0, this.getWidth() / 2, this.getHeight());

            if (disabled) {
                g.setColor(Color.LIGHT_GRAY);
            } else {
                g.setColor(Color.BLACK);
            }
            g.drawRect(0, 0, this.getWidth() / 2, this.getHeight() - 1);
            g.drawRect(this.getWidth() / 2, 0, this.getWidth() / 2 - 1, this.getHeight() - 1);
        }

    }

    @Override
    public void setEnabled(boolean enable) {

        // Without a command only the local state and painting change.
        if (command != null) {
            // On is sent as 0 and off as 1.
            short value = 1;
            if (enable) {
                value = 0;
            }

            // With no thread running nothing is sent, yet the state below still changes.
            if (mainFrame.getThread() != null) {
                Action action = new WriteData(mainFrame, command, value);
                mainFrame.getThread().addAction(action);
            }
        }

        // super.setEnabled is not called, so the JLabel's own enabled state is untouched and
        // isEnabled reports this field instead.
        enabled = enable;
        repaint();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
