import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.Vector;

/**
 * Base class for all figures. Motions run in their own threads, each waking every 100 ms.
 */
public abstract class Figur { // Oberklasse fuer alle geometrischen Figuren

	protected Bild bild; // das manipulierte Bild
	protected int xmin, ymin, xmax, ymax; // Rand der Figur parallel zu X- und Y-Achse

	private boolean sichtbar = true;			// Sichtbarkeit
	private float winkel = 0; // Drehungswinkel
	private volatile int vx;				// Geschwindigkeit fuer Wandern
	private volatile int vy;
	private int vfall;			// Manupulatoren fuer fallen() und huepfen()
	private int vhuepf;
	private volatile int omega = 0;								// Winkelgeschwindigkeit/Raddrehgeschwindigkeit
	private int unten = 0;							// Boden fuer huepfen

	public Color farbe; // Farbe der Figur 
	private static int nummer = 0;
	private Vector<Argument> argumente; // alle Argumente
	private Vector<Methode> methoden; // alle Methoden 
	public int linienbreite = 0;

	private Argument[] argArray;
	private Methode[] metArray;

	private volatile Thread thW, thR, thF, thH;
	private volatile boolean goW, goH, goR, goF;

	/**
	 * Overwritten by Blatt.paint with the visible sheet size.
	 */
	public static int blattbreite = 1000, blatthoehe = 1000;

	private int drehX = 0, drehY = 0; // gesetzter Drehpunkt
	private boolean autodrehpunkt = true;

	/**
	 * Positions used by verschieben1 are counted in 1/faktor pixel.
	 */
	public static int faktor = 100; // Faktor fuer Genauigkeit der Bewegungen
	private static float faktorW = 10; // Faktor fuer Winkelgeschwindigkeit von Rotieren

	public Figur() {
		// The figure is registered before its own lists exist and before the subclass constructor
		// has set its fields.
		Bild.addElement(this); // Hinzufuegen der Figur in die Klasse Bild
		argumente = new Vector<Argument>();
		methoden = new Vector<Methode>();
		argumente.add(new Argument("farbe", "grau", "Farbe des Objekts"));
		addMet(new Methode("verschieben(nachRechts,nachUnten)",
				"verschiebt das Objekt - auch negative Werte sind erlaubt"));
		addMet( new Methode("wandern(nachRechts,nachUnten)",  
				"setzt das Objekt in Bewegung - groessere Werte entsprechen groesseren Geschwindigkeiten"));
		addMet(new Methode("fallen()", 
		"laesst das Objekt mit zunehmender Geschwindigkeit nach unten fallen"));
		addMet(new Methode("fallenBeenden()", "beendet fallen()"));
		addMet(new Methode("drehen(Winkel)", "dreht das Objekt gegen den Uhrzeigersinn"));
		addMet(new Methode("drehpunktSetzen(links,oben)", 
				"setzt den Drehpunkt des Objekts - gemessen von den Bildraendern"));
		addMet(new Methode("rotieren(Drehgeschwindigkeit)", "dreht das Objekt immer weiter"));
		addMet(new Methode("huepfen(Boden)", 
				"laesst das Objekt huepfen - Boden ist der Abstand des Bodens vom oberen Rand"));
		addMet(new Methode("huepfenBeenden()", "beendet huepfen()"));
		addMet(new Methode("inDenVordergrund()", "setzt die Figur ganz nach vorne"));
		addMet(new Methode("nachVorne()", "rueckt die Figur eins nach vorne"));
		addMet(new Methode("nachHinten()", "rueckt die Figur eins nach hinten"));
		addMet(new Methode("inDenHintergrund()", "setzt die Figur ganz nach hinten"));
		addMet(new Methode("ausblenden()", "macht die Figur unsichtbar"));
		addMet(new Methode("einblenden()", "macht die Figur wieder sichtbar"));
		addMet(new Methode("farbeSetzen(farbe)","setzt die Farbe des Objekts"));
	}

	public abstract Shape getShape();
	public abstract Dimension getMittelpunkt();
	public abstract void verschieben(int a, int b);
	public abstract void verschieben1(int a, int b);
	public abstract void setGrenzen();

	public void addArg(Argument a){
		argumente.add(a);
	}
	public void addMet(Methode m){
		methoden.add(m);
	}

	public static int getNummer(){
		return nummer;
	}

	public static void incNummer(){
		nummer++;
	}

	/**
	 * The array is built on the first call only. Arguments added later do not appear in it.
	 */
	public Argument[] getArguments() { 
		if(argArray==null){
			argArray = new Argument[argumente.size()]; 
			argArray = argumente.toArray(argArray);
		}
		return argArray;
	}

	/**
	 * Stays null until refresh() has run. Subclasses call refresh() at the end of their
	 * constructor.
	 */
	public Methode[] getMethods() { 
		return metArray;
	}

	public void setBild(Bild bild){
		this.bild=bild;
	}

	protected void refresh() { 
		metArray = new Methode[methoden.size()];
		metArray = methoden.toArray(metArray);
	}

	public void paint(Graphics2D g) { // Zeichnen der Figur

		if(sichtbar){
			g.setColor(farbe);
			Shape s = getShape(); // Figur alleine
			int x = getDrehpunkt().width;
			int y = getDrehpunkt().height;

			// Rotation about the pivot works as move the pivot to the origin, rotate, then move
			// back. preConcatenate makes t1 act first, so this order must be kept.
			AffineTransform t1 = new AffineTransform(); // Figur verschoben an den Ursprung
			t1.setToTranslation(-x,-y);

			AffineTransform t2 = new AffineTransform(); // Figur nach Drehung
			t2.rotate(Math.toRadians(winkel));

			AffineTransform t3 = new AffineTransform(); // Figur verschoben zurück nach der Drehung
			t3.setToTranslation(x,y);

			t1.preConcatenate(t2);
			t1.preConcatenate(t3);
			Shape tr = t1.createTransformedShape(s); // kombinieren und anwenden

			g.fill(tr); // Zeichnen der Figur

			if(linienbreite>0){
				// The width-1 stroke is restored so other figures are not drawn with this width.
				g.setStroke(new BasicStroke(linienbreite,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER)); // Zeichnen der Randlinie
				g.draw(tr);
				g.setStroke(new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER)); // bleibender Default-Wert
			}
		}
	}

	public void bewegenBeenden(){
		wandern(0,0);
		huepfenBeenden();
		rotieren(0);
		fallenBeenden();
	}

	public void farbeSetzen(Color in) { // Farbe setzen
		farbe = in;
	}

	public void wandern(int x, int y) { // gleichmaessige Verschiebung in x und y

		goW = true;
		vx = x;
		vy = y;
		// A speed of 0,0 starts no thread. A running loop then sees zero speed and ends, which is
		// how bewegenBeenden stops wandering.
		if (vx != 0 | vy != 0) {
			setGrenzen();

			Runnable r = new Runnable() {
				@Override
				public void run() {
					// Runs until stopped, until a later wandern has started its own thread, or
					// until the figure has fully left the sheet in its direction of travel.
					while (goW & thW == Thread.currentThread() & ((vx > 0 & xmin < blattbreite) 
							| (vx < 0 & xmax > 0) 
							| (vy > 0 & ymin < blatthoehe) 
							| (vy < 0 & ymax > 0))) {
						// Speed is counted in 1/faktor pixel per 100 ms. With faktor 100, vx 50
						// gives 5 pixels per second.
						verschieben1(vx, vy);
						setGrenzen();
						if (bild != null) bild.neu();
						try {
							Thread.sleep(100);
						} catch (Exception e) {
							;
						}
					}
				}
			};
			thW = new Thread(r);
			thW.start();
		}
	}

	public void drehen(int winkel) { // dreht die Figur um einen Winkel in Grad
		// Subtracting makes a positive angle turn counterclockwise on screen, because Java2D's y
		// axis points down.
		this.winkel -= winkel; // bestimmt nur die Neigung fuer paint()
		if (bild != null) bild.neu();
	}

	public void drehpunktSetzen(int x,int y){ // setzt einen neuen Drehpunkt
		drehX=x;
		drehY=y;
		autodrehpunkt = false;
	}

	public Dimension getDrehpunkt(){ // gibt Drehpunkt zurueck - in paint() verwendet
		if(autodrehpunkt) return getMittelpunkt();
		return new Dimension(drehX,drehY);
	}

	public void rotieren(int w){ // Eigendrehung - Wert ist Drehgeschw. in Grad pro Sekunde
		omega = w;
		goR = true;

		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Ends at speed 0 or when a later rotieren has started its own thread.
				while (goR & omega != 0 & thR == Thread.currentThread()) {
					// Each 100 ms tick turns by omega/10 degrees, so omega is in degrees per
					// second. For example, omega 90 gives 9 degrees per tick.
					winkel = winkel - (omega / faktorW);
					if (bild != null) bild.neu();
					try {
						Thread.sleep(100);
					} catch (Exception e) {
						;
					}
				}
			}
		};
		thR = new Thread(r);
		thR.start();
	}

	public void fallen(){ // faellt mit wachsender Beschleunigung bis unten

		vfall = 0;
		goF=true;
		setGrenzen(); // Ermitteln des Figurenrandes

		Runnable r = new Runnable() {
			@Override
			public void run() {
				while (goF & thF == Thread.currentThread() & ymin<blatthoehe) {
					// Integer division gives steps 0,0,0,1,1,1,2,... so the fall speed grows by
					// one pixel per tick every three ticks.
					verschieben(0,vfall++ / 3); // durch 3 geht Vert.-Geschw. u. 9 Beschl. 
					setGrenzen(); // Nach jedem verschieben muessen Rand neu ermittelt werden
					if (bild != null) bild.neu();
					try{
						Thread.sleep(100);
					}catch(Exception e){
					}
				}
			}
		};
		thF = new Thread(r);
		thF.start();
	}

	public void fallenBeenden(){
		goF=false;
	}

	public void huepfen(int u){  // huepft auf dem Boden u - Abstand des Bodens vom oberen Rand

		unten=u;
		vhuepf = 0;
		goH=true;
		setGrenzen(); // Ermitteln des Figurenrandes

		Runnable r = new Runnable() {
			@Override
			public void run() {
				while(goH & thH == Thread.currentThread()){
					vhuepf++;
					verschieben(0, vhuepf / 3); // durch 3 geht Vert.-Geschw. u. 9 Beschl. 
					setGrenzen(); // Nach jedem verschieben muessen Rand neu ermittelt werden
					// The speed turns into its negative minus 1. For example, 30 becomes -31, and
					// the next tick moves by -30/3 = -10 pixels.
					if (ymax > unten) vhuepf = -vhuepf - 1; // "setze vertikale Geschw. auf Negat. - 1" bei harter Landung
					if (bild != null) bild.neu();
					try{ Thread.sleep(100);
				}catch(Exception e){;}
				}
			}
		};
		thH = new Thread(r);
		thH.start();
	}

	/**
	 * Alias with umlaut for huepfen.
	 */
	public void hüpfen(int u){   // wie huepfen()
		
		huepfen(u);
		 
	}

	public void huepfenBeenden(){
		goH=false;
	}

	public void hüpfenBeenden(){
		goH=false;
	}

	/**
	 * Returns at once. A background thread polls every 100 ms until setBild has been called, then
	 * reorders.
	 */
	public void inDenVordergrund(){
		Runnable r = new Runnable() {
			@Override
			public void run() {
				while(bild==null){ 
					try{ Thread.sleep(100);
				}catch(Exception e){;}
				}
				idv();
			}
		};
		new Thread(r).start();
	}

	private void idv(){  // bewegt die Figur im Bild ganz nach vorne
		bild.inDenVordergrund(this);
	}

	public void inDenHintergrund(){
		Runnable r = new Runnable() {
			@Override
			public void run() {
				while(bild==null){ 
					try{ Thread.sleep(100);
				}catch(Exception e){;}
				}
				idh();
			}
		};
		new Thread(r).start();
	}

	private void idh(){  // bewegt die Figur im Bild ganz nach hinten
		bild.inDenHintergrund(this);
	}

	public void nachVorne(){
		Runnable r = new Runnable() {
			@Override
			public void run() {
				while(bild==null){ 
					try{ Thread.sleep(100);
				}catch(Exception e){;}
				}
				nv();
			}
		};
		new Thread(r).start();

	}

	private void nv(){  // bewegt die Figur im Bild ein Schritt nach vorne
		bild.nachVorne(this);
	}

	public void nachHinten(){
		Runnable r = new Runnable() {
			@Override
			public void run() {
				while(bild==null){ 
					try{ Thread.sleep(100);
				}catch(Exception e){;}
				}
				nh();
			}
		};
		new Thread(r).start();
	}

	private void nh(){   // bewegt die Figur im Bild ein Schritt nach hinten
		bild.nachHinten(this);
	}

	public void ausblenden(){
		sichtbar = false;
	}

	public void einblenden(){
		sichtbar=true;
	}

}
