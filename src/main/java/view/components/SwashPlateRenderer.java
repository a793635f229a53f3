/*
 * Draws a plate with three labelled balls, ele, ail-l and ail-r, in black, or in light grey when
 * disabled. The constructor and setSwashType translate an integer code through a fixed table into
 * an angle in degrees. paintComponent combines that angle with the rotation to place the balls
 * around the panel centre. The mapped angle also picks the layout: 90 or 120 draws spokes around a
 * circle, 0 gives a fixed left, bottom and right arrangement, and 135 draws a square outline with
 * spokes from the centre.
 */
package view.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.HashMap;

import javax.swing.JPanel;

public class SwashPlateRenderer extends JPanel {

    public SwashPlateRenderer(int swashType, int rotation) {
        
        // Codes 1 and 4 both map to 135; any unknown code falls back to 0 and thus to the fixed
        // layout.
        HashMap<Integer, Integer> typeSet = new HashMap<Integer, Integer>();
        typeSet.put(2, 0);
        typeSet.put(1, 135);
        typeSet.put(0, 120);
        typeSet.put(3, 90);
        typeSet.put(4, 135);

        if (typeSet.containsKey(swashType)) {
            this.swashType = typeSet.get(swashType);
        } else {
            this.swashType = 0;
        }
        
        this.rotation = rotation;
    }
    /**
     * Holds the mapped angle, not the code passed in.
     */
    private int swashType;
    private int rotation;
    private boolean isDisabled = false;

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Uses the same table as the constructor, so the two must be kept in step; no repaint is
     * triggered.
     */
    public void setSwashType(int swashType) {
        
        HashMap<Integer, Integer> typeSet = new HashMap<Integer, Integer>();
        typeSet.put(2, 0);
        typeSet.put(1, 135);
        typeSet.put(0, 120);
        typeSet.put(3, 90);
        typeSet.put(4, 135);

        if (typeSet.containsKey(swashType)) {
            this.swashType = typeSet.get(swashType);
        } else {
            this.swashType = 0;
        }
    }

    @Override
    public void paintComponent(Graphics g) {

        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        BasicStroke pen = new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
        g2d.setStroke(pen);

        if (isDisabled) {
            g2d.setColor(Color.LIGHT_GRAY);
        } else {
            g2d.setColor(Color.BLACK);
        }


        final int RECT_HEIGHT = getSize().height;
        // Example, height 200: the diameter is 80, balls are centred 52 px from the middle, and
        // spokes start at 41 px.
        final int DIAMETER = (int) (RECT_HEIGHT * 0.4);
        final int SWASHBALL_RADIUS = 8;
        final int SWASHBALL_DISTANCE = 12;

        int xEdgeCH1 = 0;
        int yEdgeCH1 = 0;
        int xEdgeCH2 = 0;
        int yEdgeCH2 = 0;
        int xEdgeCH3 = 0;
        int yEdgeCH3 = 0;

        int xEdgeCH1Start = 0;
        int yEdgeCH1Start = 0;
        int xEdgeCH2Start = 0;
        int yEdgeCH2Start = 0;
        int xEdgeCH3Start = 0;
        int yEdgeCH3Start = 0;

        // Channels 2 and 3 sit symmetrically about the 90 degree line, offset by the mapped angle.
        // Example, angle 120 and rotation 0 with the 52 px radius: ch2 is at 30 degrees, giving
        // (45, 26), and ch3 is at -30, giving (45, -26).
        int ch1Angle = -rotation;
        int ch2Angle = swashType - 90 + rotation;
        int ch3Angle = -swashType + 90 + rotation;

        //Calculate positions
        //Channel 1
        xEdgeCH1 = (int) (Math.sin(Math.toRadians(ch1Angle)) * (DIAMETER / 2 + SWASHBALL_DISTANCE));
        yEdgeCH1 = (int) (Math.cos(Math.toRadians(ch1Angle)) * (DIAMETER / 2 + SWASHBALL_DISTANCE));

        // Channel 1 uses sine for x and cosine for y, unlike the other two, so angle 0 lands
        // straight below the centre at (0, 52) in the example. The Start points sit 1 px beyond
        // the circle's radius.
        xEdgeCH1Start = (int) (Math.sin(Math.toRadians(ch1Angle)) * (DIAMETER / 2 + 1));
        yEdgeCH1Start = (int) (Math.cos(Math.toRadians(ch1Angle)) * (DIAMETER / 2 + 1));

        //Channel 2
        xEdgeCH2 = (int) (Math.cos(Math.toRadians(ch2Angle)) * (DIAMETER / 2 + SWASHBALL_DISTANCE));
        yEdgeCH2 = (int) (Math.sin(Math.toRadians(ch2Angle)) * (DIAMETER / 2 + SWASHBALL_DISTANCE));

        xEdgeCH2Start = (int) (Math.cos(Math.toRadians(ch2Angle)) * (DIAMETER / 2 + 1));
        yEdgeCH2Start = (int) (Math.sin(Math.toRadians(ch2Angle)) * (DIAMETER / 2 + 1));

        //Channel 3
        xEdgeCH3 = (int) (Math.cos(Math.toRadians(ch3Angle)) * (DIAMETER / 2 + SWASHBALL_DISTANCE));
        yEdgeCH3 = (int) (Math.sin(Math.toRadians(ch3Angle)) * (DIAMETER / 2 + SWASHBALL_DISTANCE));


        xEdgeCH3Start = (int) (Math.cos(Math.toRadians(ch3Angle)) * (DIAMETER / 2 + 1));
        yEdgeCH3Start = (int) (Math.sin(Math.toRadians(ch3Angle)) * (DIAMETER / 2 + 1));



        //Focus on the middle of the screen
        g2d.translate((int) (getSize().width * 0.5), (int) (getSize().height * 0.5));

        // Coordinates from here on are relative to the panel centre, where the translate above
        // moved the origin; the 135 layout draws no circle.
        if (swashType != 135) {
            g2d.drawOval(-DIAMETER / 2, -DIAMETER / 2, DIAMETER, DIAMETER);
        }
        if ((swashType == 90) || (swashType == 120)) {
            //Channel1
            g2d.drawLine(xEdgeCH1Start, yEdgeCH1Start, xEdgeCH1, yEdgeCH1);
            // Each ball is drawn by translating to its centre and translating back, so the next
            // channel starts again from the panel centre.
            g2d.translate(xEdgeCH1, yEdgeCH1);
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            g2d.drawString("ele", -10, 17);
            g2d.translate(-xEdgeCH1, -yEdgeCH1);


            //Channel2
            g2d.drawLine(-xEdgeCH2, -yEdgeCH2, -xEdgeCH2Start, -yEdgeCH2Start);
            g2d.translate(-xEdgeCH2, -yEdgeCH2);
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            // The label goes above or below the ball depending on the sign of yEdgeCH2.
            if (yEdgeCH2 >= 0) {
                g2d.drawString("ail-l", -10, -7);
            } else {
                g2d.drawString("ail-l", -7, 15);
            }
            g2d.translate(xEdgeCH2, yEdgeCH2);

            //Channel3
            g2d.drawLine(xEdgeCH3Start, yEdgeCH3Start, xEdgeCH3, yEdgeCH3);
            g2d.translate(xEdgeCH3, yEdgeCH3);
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            if (yEdgeCH3 <= 0) {
                g2d.drawString("ail-r", -7, -7);
            } else {
                g2d.drawString("ail-r", -7, 15);
            }
            g2d.translate(-xEdgeCH3, -yEdgeCH3);
        } else if (swashType == 0) {

            //Channel1
            g2d.translate(-DIAMETER / 2 - SWASHBALL_DISTANCE, 0);
            // This branch ignores the rotation and the computed positions. Its translations
            // accumulate, putting ail-l at (-52, 0), ele at (0, 52) and ail-r at (52, 0) for the
            // 52 px radius.
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            g2d.drawString("ail-l", -SWASHBALL_DISTANCE - 3, -7);
            g2d.drawLine(0, 0, SWASHBALL_DISTANCE, 0);


            //Channel2
            g2d.translate(DIAMETER / 2 + SWASHBALL_DISTANCE, DIAMETER / 2 + SWASHBALL_DISTANCE);
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            g2d.drawString("ele", -10, 17);
            g2d.drawLine(0, 0, 0, -SWASHBALL_DISTANCE + 1);

            //Channel3
            g2d.translate(DIAMETER / 2 + SWASHBALL_DISTANCE, -DIAMETER / 2 - SWASHBALL_DISTANCE);
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            g2d.drawLine(0, 0, -SWASHBALL_DISTANCE, 0);
            g2d.drawString("ail-r", -5, -7);
        } else {
            // Compound assignment truncates back to int. Example, angle 135, rotation 0, radius
            // 52: the ch2 and ch3 angles are 45 and -45, giving (36, 36) and (36, -36), which
            // scale to (50, 50) and (50, -50).
            xEdgeCH2 *= 1.414;
            yEdgeCH2 *= 1.414;

            xEdgeCH3 *= 1.414;
            yEdgeCH3 *= 1.414;

            //Plate outline and channel 1
            g2d.drawLine(-xEdgeCH2, -yEdgeCH2, xEdgeCH3, yEdgeCH3);
            g2d.drawLine(-xEdgeCH2, -yEdgeCH2, -xEdgeCH3, -yEdgeCH3);
            g2d.drawLine(xEdgeCH3, yEdgeCH3, xEdgeCH2, yEdgeCH2);
            g2d.drawLine(-xEdgeCH3, -yEdgeCH3, xEdgeCH2, yEdgeCH2);
            // In the example, the four lines above join (-50, -50), (50, -50), (50, 50) and (-50,
            // 50) into a square. Channel 1's spoke here starts at the centre, not at the plate
            // edge.
            g2d.drawLine(0, 0, xEdgeCH1, yEdgeCH1);

            g2d.translate(xEdgeCH1, yEdgeCH1);
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            g2d.drawString("ele", -10, 17);
            g2d.translate(-xEdgeCH1, -yEdgeCH1);

            //Channel2
            g2d.drawLine(-xEdgeCH2, -yEdgeCH2, 0, 0);
            g2d.translate(-xEdgeCH2, -yEdgeCH2);
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            if (yEdgeCH2 >= 0) {
                g2d.drawString("ail-l", -7, -7);
            } else {
                g2d.drawString("ail-l", -7, 15);
            }
            g2d.translate(xEdgeCH2, yEdgeCH2);

            //Channel3
            g2d.drawLine(0, 0, xEdgeCH3, yEdgeCH3);
            g2d.translate(xEdgeCH3, yEdgeCH3);
            g2d.fillOval(-SWASHBALL_RADIUS / 2, -SWASHBALL_RADIUS / 2, SWASHBALL_RADIUS, SWASHBALL_RADIUS);
            if (yEdgeCH3 < 0) {
                g2d.drawString("ail-r", -7, -7);
            } else {
                g2d.drawString("ail-r", -7, 15);
            }
            g2d.translate(-xEdgeCH3, -yEdgeCH3);
        }
    }

    /**
     * Only stores the flag; the grey stroke appears on the next repaint.
     */
    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }
}
