/*
 * Draws the sheet: a light gray background, every figure of the shared stack, optional crosshair
 * lines and a gray border. While fadenkreuz is on, mouse movement sets the dark moving crosshair,
 * and press and release each leave a gray crosshair mark. Coordinates of -1 put lines just outside
 * the panel, which hides them. Each paint publishes the border size to Figur.blattbreite and
 * blatthoehe, which the motion threads in Figur use to tell when a figure has left the sheet.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Stack;

import javax.swing.JPanel;

public class Blatt extends JPanel implements MouseMotionListener, MouseListener {
	private static final long serialVersionUID = 1L;
	private int xMov = -1, yMov = -1;
	private int xAnfang = -1, yAnfang = -1;
	private int xEnde = -1, yEnde = -1;
	public boolean fadenkreuz;
	/**
	 * Until setFlaeche is called, these screen-size values only set the length of the crosshair
	 * lines; the border follows the panel size.
	 */
	private int breite = getToolkit().getScreenSize().width;
	private int hoehe = getToolkit().getScreenSize().height;
	private boolean defaultgroesse=true;
	private Stack<Figur> figuren;
	
	public Blatt(Stack<Figur> figuren) { 
		fadenkreuz = false;
		this.figuren = figuren;
		addMouseMotionListener(this);
		addMouseListener(this);
		setDoubleBuffered(true);
	}

	public void loescheFadenkreuz() {
		xMov = -1; yMov = -1;
		xAnfang = -1; yAnfang = -1;
		xEnde = -1; yEnde = -1;
		repaint();
	}

	public void setFlaeche(int breite, int hoehe) { 
		this.breite = breite;
		this.hoehe = hoehe;
		defaultgroesse=false;
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;	
		g2d.setColor(Color.lightGray);
		g2d.fillRect(0, 0, getSize().width, getSize().height);
		// Index 0 is painted first, so later stack elements cover earlier ones.
		for(int i=0;i<figuren.size();i++) figuren.elementAt(i).paint(g2d);
		g.setColor(Color.gray);
		g.drawLine(xAnfang, 0, xAnfang, hoehe);
		g.drawLine(0, yAnfang, breite, yAnfang);
		g.drawLine(xEnde, 0, xEnde, hoehe);
		g.drawLine(0, yEnde, breite, yEnde);
		g.setColor(Color.darkGray);
		g.drawLine(xMov, 0, xMov, hoehe);
		g.drawLine(0, yMov, breite, yMov);
		
		// der Rand
		g.setColor(Color.gray);
		int br;
		int hoe;
		// With a set area the border is clipped to the panel. For example, breite 800 on a
		// 1000-wide panel gives br 800, and the strip from 800 to 1000 is painted white further
		// down.
		if(defaultgroesse){
			br = getSize().width;
			hoe = getSize().height;
		}else{
			br = Math.min(breite,getSize().width);
			hoe = Math.min(hoehe,getSize().height);
		}
		g.fillRect(0,0,1,hoe);
		g.fillRect(br-1,0,br,hoe);
		g.fillRect(0,0,br,1);
		g.fillRect(0,hoe-1,br,hoe);
		Figur.blattbreite = br;
		Figur.blatthoehe = hoe;
		
		// falls Rand ausserhalb des Panels:
		g.setColor(Color.white);
		if(br < getSize().width) g.fillRect(br, 0, getSize().width-br, getSize().height);
		if(hoe < getSize().height) g.fillRect(0, hoe, getSize().width, getSize().height-hoe);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (fadenkreuz) {
			xMov = e.getX();
			yMov = e.getY();
			repaint();
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
			if (fadenkreuz) {
				xMov = e.getX();
				yMov = e.getY();
				repaint();
			}

	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if(fadenkreuz){
			xAnfang=e.getX();
			yAnfang=e.getY();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if(fadenkreuz){
			xEnde=e.getX();
			yEnde=e.getY();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
			// Leaving the panel always hides the moving crosshair, while the press and release
			// marks survive only while crosshair mode is on.
			xMov = -1;
			yMov = -1;
			if (!fadenkreuz) {
				xAnfang = -1;
				yAnfang = -1;
				xEnde = -1;
				yEnde = -1;
			}
			repaint();
	}

}
