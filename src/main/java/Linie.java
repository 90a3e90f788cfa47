import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Line2D;

/**
 * Line figure between a start point (links1, oben1) and an end point (links2, oben2).
 */
public class Linie extends Figur {
	public int links1;
	public int oben1;
	public int links2;
	public int oben2;
	
	private int x1, y1, x2, y2;
	private boolean neu=true;

	public Linie(){
		// The line is drawn with width 3 by default.
		linienbreite=3;
		links1=20;
		oben1=20;
		links2=100;
		oben2=100;
		farbe=Color.black;
		addArg(new Argument("links1","20","Anfangspunkt - Abstand vom linken Rand","x1"));
		addArg(new Argument("oben1","20","Anfangspunkt - Abstand vom oberen Rand","y1"));
		addArg(new Argument("links2","100","Endpunkt - Abstand vom linken Rand","x2"));
		addArg(new Argument("oben2","100","Endpunkt - Abstand vom oberen Rand","y2"));
		addMet(new Methode("links1Setzen(links1)","setzt den Abstand des Anfangs vom linken Rand"));
		addMet(new Methode("oben1Setzen(oben1)","setzt den Abstand des Anfangs vom oberen Rand"));
		addMet(new Methode("links2Setzen(links2)","setzt den Abstand des Endes vom linken Rand"));
		addMet(new Methode("oben2Setzen(oben2)","setzt den Abstand des Endes vom oberen Rand"));		
		refresh();		
	}

	/**
	 *@param in Anfangspunkt - Abstand vom linken Rand
	 */
	public void links1Setzen(int in) {
		links1=in;
	}
	/**
	 *@param in Anfangspunkt - Abstand vom oberen Rand
	 */
	public void oben1Setzen(int in) {
		oben1=in;
	}
	/**
	 *@param in Endpunkt - Abstand vom linken Rand
	 */
	public void links2Setzen(int in) {
		links2=in;
	}
	/**
	 *@param in Endpunkt - Abstand vom oberen Rand
	 */
	public void oben2Setzen(int in) {
		oben2=in;
	}
	
	/* (non-Javadoc)
	 * @see Figur#getShape()
	 */
	public Shape getShape() {
		return  new Line2D.Double(links1, oben1, links2, oben2);
	}
	
	public Dimension getMittelpunkt() {
		// Integer division truncates the midpoint: end points 20 and 101 give 60.
		return new Dimension((links1+links2)/2, (oben1+oben2)/2);
	}
	
	/* (non-Javadoc)
	 * @see Figur#verschieben(int, int)
	 */
	public synchronized void verschieben(int dx, int dy) {
		if(neu) {
			// On the first move the scaled copies of both end points are seeded from the current
			// coordinates; neu then stays false. verschieben1 seeds them again once an end point was
			// set from outside.
			x1=faktor*links1; y1=faktor*oben1;
			x2=faktor*links2; y2=faktor*oben2;
			neu=false;
			}
		// Both end points move by the same amount, so length and direction of the line are kept.
		x1+=faktor*dx; y1+=faktor*dy;
		x2+=faktor*dx; y2+=faktor*dy;
		
		links1+=dx; 
		oben1+=dy;
		
		links2+=dx;
		oben2+=dy;
	}
	
	public synchronized void verschieben1(int dx, int dy) {
		if(neu | links1 != x1/faktor | oben1 != y1/faktor | links2 != x2/faktor | oben2 != y2/faktor) {
			x1=faktor*links1; y1=faktor*oben1;
			x2=faktor*links2; y2=faktor*oben2;
			neu=false;
			}
		// dx and dy arrive in scaled units; each end point is divided back by faktor with integer
		// division, which drops remainders (faktor 3, x1 65 gives links1 21).
		x1=x1+dx; y1=y1+dy;
		x2=x2+dx; y2=y2+dy;
		
		links1=x1/faktor; 
		oben1= y1/faktor;
		
		links2=x2/faktor; 
		oben2= y2/faktor;
	}
	
	/* (non-Javadoc)
	 * @see Figur#setGrenzen()
	 */
	public void setGrenzen() {
		// Min and max are needed because the start point may lie right of or below the end point.
		xmin=Math.min(links1,links2);
		xmax=Math.max(links1,links2);
		ymin=Math.min(oben1,oben2);
		ymax=Math.max(oben1,oben2);
		
	}
}
