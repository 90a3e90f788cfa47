/*
 * Triangle figure described by a bounding box of links, oben, breite and hoehe, where the sign of
 * hoehe chooses whether the tip points down or up. The constructor registers argument and method
 * descriptions for the class cards. Movement keeps a position scaled by Figur.faktor so that
 * wandern can move the figure by fractions of a pixel.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class Dreieck extends Figur {
	public int breite;
	public int hoehe;
	public int oben;
	public int links;
	private int x;
	private int y;
	private boolean neu = true;

	public Dreieck() {
		breite = 100; // Defaultwerte
		hoehe = 100;
		links = 20;
		oben = 20;
		farbe = Color.black;
		addArg(new Argument("links", "20", "Abstand vom linken Rand", "xmin"));
		addArg(new Argument("oben", "20", "Abstand vom oberen Rand", "ymin"));
		addArg(new Argument("breite", "100", "Breite des Dreiecks", "adx"));
		addArg(new Argument("hoehe", "100", "Hoehe des Dreiecks (negativ: Spitze oben)", "dy"));
		addMet(new Methode("linksSetzen(links)", "setzt den Abstand des Objekts vom linken Rand"));
		addMet(new Methode("obenSetzen(oben)", "setzt den Abstand des Objekts vom oberen Rand"));
		addMet(new Methode("breiteSetzen(breite)", "setzt die Breite des Dreiecks"));
		addMet(new Methode("hoeheSetzen(hoehe)", "setzt die Hoehe des Dreiecks (negativ: Spitze oben)"));
		// Builds the method array that getMethods returns, so it must follow every addMet call.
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
		GeneralPath p = new GeneralPath();
		// Positive hoehe puts the base at oben and the tip below it. Negative hoehe keeps the box
		// below oben: oben 20 with hoehe -100 gives the base at y 120 and the tip at y 20.
		if(hoehe>0){
			p.moveTo(links, oben);
			p.lineTo(links + breite, oben);
			p.lineTo(links + breite / 2, oben + hoehe);
		}else{
			p.moveTo(links, oben-hoehe);
			p.lineTo(links + breite, oben-hoehe);
			p.lineTo(links + breite / 2, oben);
		}
		p.closePath();
		return p;
	}

	public Dimension getMittelpunkt(){
		return new Dimension(links + breite / 2, oben + Math.abs(hoehe / 2));
	}

	@Override
	public synchronized void verschieben(int dx, int dy) {
		// x and y hold the position in units of 1/faktor pixel. They are taken from links and oben
		// on the first move, and in verschieben1 again once links or oben was set from outside.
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

	@Override
	public synchronized void verschieben1(int dx, int dy) {   // verschiebt in Schritten von 1/faktor Pixel, fuer wandern()
		// Resyncs the scaled position when links or oben no longer match it. With faktor 100,
		// links 20 and dx 30, x goes 2000, 2030, 2060, 2090, 2120, so links only reaches 21 on the
		// fourth call.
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

	public void setGrenzen(){
		xmin=links;
		xmax=links+breite;
		if(hoehe>0){
			ymin=oben;
			ymax=oben+hoehe;
		}else{
			ymin = oben;
			ymax = oben - hoehe;
		}
	}

}
