/*
 * Label that paints a left- or right-pointing block arrow as a seven-point polygon of x by y
 * pixels (70 by 40 unless given) in place of its text. Enabled and not filled, it gets a gradient
 * fill with a coloured outline; after activateFill it paints solid once; disabled, it paints grey.
 * The fill flag is cleared while painting, so the solid look lasts only until the next repaint.
 */
package view.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class Arrow extends JLabel {

	public enum Orientation {
		LEFT,
		RIGHT
	};
	
	private Orientation or;
	
	private boolean fill = false;
	private boolean enabled = true;
	private Color fillColor = new Color(50,100,200);
	/**
	 * Polygon size in pixels; it does not follow the component's actual bounds.
	 */
	private double x = 70;
	private double y = 40;
	
	public Arrow(Orientation or) {
		this.or = or;
	}
	
	public Arrow(Orientation or, double x, double y) {
		this.or=or;
		this.x=x;
		this.y=y;
		
	}
	
	public void activateFill() {
		this.fill=true;
	}
	
	@Override
	public void paintComponent(Graphics g) {
		drawArrow(g);
	}

	private void drawArrow(Graphics screen) {
		Graphics2D g = (Graphics2D) screen;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		BasicStroke pen = new BasicStroke(2,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER);
		Polygon p = new Polygon();
		
		// The head takes 40% of the width and the tail is half the height, centred. With 70 by 40
		// the head ends at x 28 and the tail spans y 10 to 30.
		double peakLength = 0.4;
		double tailThickness = 0.5;
		
		if(or == Orientation.LEFT) {
			p.addPoint(1, (int)y/2);
			p.addPoint((int) (x*peakLength), 1);
			p.addPoint((int) (x*peakLength), (int) ((y-y*tailThickness)/2));
			p.addPoint((int)(x-1), (int) ((y-y*tailThickness)/2));
			p.addPoint((int)(x-1), (int) (( (y-y*tailThickness)/2 + y*tailThickness)));
			p.addPoint((int) (x*peakLength), (int) (( (y-y*tailThickness)/2 + y*tailThickness)));
			p.addPoint((int) (x*peakLength), (int) y-1);
		} else {
			p.addPoint((int)(x-1), (int)y/2);
			p.addPoint((int) (x-x*peakLength), 1);
			p.addPoint((int) (x-x*peakLength), (int) ((y-y*tailThickness)/2));
			p.addPoint(1, (int) ((y-y*tailThickness)/2));
			p.addPoint(1, (int) (( (y-y*tailThickness)/2 + y*tailThickness)));
			p.addPoint((int) (x-x*peakLength), (int) (( (y-y*tailThickness)/2 + y*tailThickness)));
			p.addPoint((int) (x-x*peakLength), (int) y-1);
		}
		
		g.setStroke(pen);
		
		if(!fill && enabled) {
			// Gradient runs from fillColor at (50,100) to white at the origin.
			g.setPaint(new GradientPaint(50, 100, fillColor, 0, 0, Color.WHITE, false));
			g.fillPolygon(p);
			g.setColor(fillColor);
			g.drawPolygon(p);
		}else if (fill){
			g.setColor(fillColor);
			fill=false;
			g.fillPolygon(p);
			g.setColor(fillColor);
			g.drawPolygon(p);
		} else {
			g.setColor(Color.LIGHT_GRAY);
			
			g.fillPolygon(p);
			g.drawPolygon(p);
		}
	}
		
	/**
	 * Only the local flag changes, and it is read by the paint branch choice.
	 */
	public void setEnabled(boolean enable) {
		enabled = enable;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	
}
