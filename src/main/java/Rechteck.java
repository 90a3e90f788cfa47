import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Rectangle figure given by its top-left corner, width and height.
 */
public class Rechteck extends Figur {
	/**
	 *Breite
	 */
	public int breite;
	/**
	 *Hoehe
	 */
	public int hoehe;
	/**
	 *Weiterer Abstand zum linken Rand
	 */
	public int links;
	/**
	 *Weiterer Abstand zum oberen Rand
	 */
	public int oben;
	
	private int x, y;
	private boolean neu=true;

	public Rechteck(){
		links=10;
		oben=10;
		hoehe=50;
		breite=50;
		farbe=Color.black;
		addArg(new Argument("links","10","Abstand vom linken Rand","xmin"));
		addArg(new Argument("oben","10","Abstand vom oberen Rand","ymin"));
		// The mouse drag fills breite and hoehe with the absolute drag distances, so dragging up
		// or left still gives positive sizes.
		addArg(new Argument("breite","50","Breite des Rechtecks","adx"));
		addArg(new Argument("hoehe","50","Hoehe des Rechtecks","ady"));
		addMet(new Methode("linksSetzen(links)","setzt den Abstand des Objekts vom linken Rand"));
		addMet(new Methode("obenSetzen(oben)","setzt den Abstand des Objekts vom oberen Rand"));
		addMet(new Methode("breiteSetzen(breite)","setzt die Breite des Rechtecks"));
		addMet(new Methode("hoeheSetzen(hoehe)","setzt die Hoehe des Rechtecks"));		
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
	 *@param in Breite
	 */
	public void breiteSetzen(int in) {
		breite=in;
	}
	/**
	 *@param in Hoehe
	 */
	public void hoeheSetzen(int in) {
		hoehe=in;
	}
	
	/* (non-Javadoc)
	 * @see Figur#getShape()
	 */
	public Shape getShape() {
		return  new Rectangle2D.Double(links, oben, breite, hoehe);
	}
	
	public Dimension getMittelpunkt() {
		// Integer division truncates the centre: breite 51 puts the centre 25 right of links.
		return new Dimension(links+breite/2, oben+hoehe/2);
	}
	
	/* (non-Javadoc)
	 * @see Figur#verschieben(int, int)
	 */
	public synchronized void verschieben(int dx, int dy) {
		// On the first move x and y are seeded from the current corner scaled by faktor; later
		// calls only add to them, until verschieben1 finds links or oben set from outside.
		if(neu) {
			x=faktor*links; y=faktor*oben;
			neu=false;
			}
		// The scaled copy moves by faktor*dx and the corner by dx, keeping both at the same scale.
		x+=faktor*dx; y+=faktor*dy; links+=dx; oben+=dy;
	}
	
	public synchronized void verschieben1(int dx, int dy) {
		if(neu | links != x/faktor | oben != y/faktor) {
			x=faktor*links; y=faktor*oben;
			neu=false;
			}
		// dx and dy are in scaled units; the corner is recovered by integer division, so
		// remainders are dropped (faktor 2, x 21 gives links 10).
		x=x+dx; y=y+dy; links=x/faktor; oben= y/faktor;
	}

	/* (non-Javadoc)
	 * @see Figur#setGrenzen()
	 */
	public void setGrenzen() {
		// The bounds span from the corner by breite and hoehe; negative sizes would make xmax
		// smaller than xmin.
		xmin=links;
		xmax=links+breite;
		ymin=oben;
		ymax=oben+hoehe;
	}
}
