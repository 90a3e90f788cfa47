import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Circle figure described by the top-left corner of its bounding box and a radius.
 */
public class Kreis extends Figur {
	/**
	 *Weiterer Abstand zum linken Rand
	 */
	public int links;
	/**
	 *Weiterer Abstand zum oberen Rand
	 */
	public int oben;
	/**
	 *Weiterer Radius der Figur
	 */
	public int radius;
	
	private int x, y;
	private boolean neu=true;

	public Kreis(){
		links=30;
		oben=30;
		radius=50;
		farbe=Color.black;
		addArg(new Argument("links","30","Abstand vom linken Rand","xmin"));
		addArg(new Argument("oben","30","Abstand vom oberen Rand","ymin"));
		addArg(new Argument("radius","50","Radius des Kreises","r"));
		addMet(new Methode("linksSetzen(links)","setzt den Abstand des Objekts vom linken Rand"));
		addMet(new Methode("obenSetzen(oben)","setzt den Abstand des Objekts vom oberen Rand"));
		addMet(new Methode("radiusSetzen(radius)","setzt den Radius des Kreises"));		
		refresh();		
	}
	/**
	 *@param in Abstand vom linken Rand
	 */
	public void linksSetzen(int in) {
		links=in;
	}
	/**
	 *@param in Abstand vom oberen Rand
	 */
	public void obenSetzen(int in) {
		oben=in;
	}
	/**
	 *@param in Radius
	 */
	public void radiusSetzen(int in) {
		radius=in;		
	}
	
	/* (non-Javadoc)
	 * @see Figur#getShape()
	 */
	public Shape getShape() {
		// The ellipse's bounding box starts at (links, oben) with side 2*radius, so links/oben
		// name the top-left corner, not the centre; radius 50 gives a 100x100 box.
		return  new Ellipse2D.Double(links, oben, 2*radius, 2*radius);
	}
	
	public Dimension getMittelpunkt(){
		return new Dimension(links+radius,oben+radius);		
	}

	
	/* (non-Javadoc)
	 * @see Figur#verschieben(int, int)
	 */
	public synchronized void verschieben(int dx, int dy) {
		// On the first move x and y are seeded from the current position, scaled by faktor; later
		// calls only add to them, until verschieben1 finds links or oben set from outside.
		if(neu) {
			x=faktor*links; y=faktor*oben;
			neu=false;
			}
		// x and y advance by faktor*dx while links and oben advance by dx, so both stay in step at
		// the same scale.
		x+=faktor*dx; y+=faktor*dy; links+=dx; oben+=dy;
	}
	
	public synchronized void verschieben1(int dx, int dy) {
		if(neu | links != x/faktor | oben != y/faktor) {
			x=faktor*links; y=faktor*oben;
			neu=false;
			}
		// Here dx and dy are already in scaled units; links and oben are recovered by integer
		// division, so with faktor 4 and x 130, links becomes 32.
		x=x+dx; y=y+dy; links=x/faktor; oben= y/faktor;
	}

	/* (non-Javadoc)
	 * @see Figur#setGrenzen()
	 */
	public void setGrenzen() {
		// The bounds are the ellipse's box, so xmax - xmin equals 2*radius.
		xmin=links; xmax=links+2*radius; ymin=oben; ymax=oben+2*radius;
	}
}
