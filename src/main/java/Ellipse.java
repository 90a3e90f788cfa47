/*
 * Ellipse figure drawn inside the box at links and oben, breite wide and hoehe high; that box
 * serves as its shape, its center and its motion bounds. Like the triangle, it registers its card
 * descriptions and keeps a position scaled by Figur.faktor for sub-pixel movement.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class Ellipse extends Figur {
	public int breite;
	public int hoehe;
	public int oben;
	public int links;
	private int x;
	private int y;
	private boolean neu = true;

	public Ellipse() {
		links = 50; // Defaultwerte
		oben = 50;
		breite = 100;
		hoehe = 50;
		farbe = Color.black;
		addArg(new Argument("links", "50", "Abstand vom linken Rand", "xmin"));
		addArg(new Argument("oben", "50", "Abstand vom oberen Rand", "ymin"));
		addArg(new Argument("breite", "100", "Breite der Ellipse", "adx"));
		addArg(new Argument("hoehe", "50", "Hoehe der Ellipse", "ady"));
		addMet(new Methode("linksSetzen(links)", "setzt den Abstand des Objekts vom linken Rand"));
		addMet(new Methode("obenSetzen(oben)", "setzt den Abstand des Objekts vom oberen Rand"));
		addMet(new Methode("breiteSetzen(breite)", "setzt die Breite des Ellipse"));
		addMet(new Methode("hoeheSetzen(hoehe)", "setzt die Hoehe des Ellipse"));
		refresh();
	}

	public void linksSetzen(int in) {
		links = in;
	}

	public void obenSetzen(int in) {
		oben = in;
	}

	public void breiteSetzen(int in) {
		breite = in;
	}

	public void hoeheSetzen(int in) {
		hoehe = in;
	}

	public Shape getShape() {
		return new Ellipse2D.Double(links, oben, breite, hoehe);
	}

	public Dimension getMittelpunkt(){
		// Uses integer halves, so breite 101 gives a center at links + 50.
		return new Dimension( (links + breite / 2), (oben + hoehe / 2));
	}

	/**
	 * Keeps x and y in step with whole-pixel moves, so a following verschieben1 does not need to
	 * resync; with faktor 100, dx 3 adds 300 to x.
	 */
	public synchronized void verschieben(int dx, int dy) {
		if (neu) {
			x = links * faktor;
			y = oben * faktor;
			neu = false;
		}
		x += dx * faktor;
		y += dy * faktor;
		links += dx;
		oben += dy;
	}
	public synchronized void verschieben1(int dx, int dy) {   // verschiebt in Schritten von 1/faktor Pixel, fuer wandern()
		if (neu | links != x / faktor | oben != y / faktor) {
			x = links * faktor;
			y = oben * faktor;
			neu = false;
		}
		x += dx;
		y += dy;
		links = x / faktor;
		oben = y / faktor;
	}

	/**
	 * These are the bounds the wandern, fallen and huepfen loops in Figur read after each step.
	 */
	public void setGrenzen(){
		xmin=links;
		xmax=links+breite;
		ymin=oben;
		ymax=oben+hoehe;
	}

}
