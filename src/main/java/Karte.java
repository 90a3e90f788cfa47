/*
 * Card panel that lists a figure's class name, its argument names and its method names, one label
 * per grid row, with each description as a tooltip. Figure cards register in the static karten
 * list, so a font size change through SchriftPopup reloads every card and has bild rearrange them.
 * Card size figures are static and shared, and getGesamtGroesse derives the total area from them.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Karte extends Panel implements SchriftListener{
	private static final long serialVersionUID = 1L;
	
	SchriftPopup sp;
	String name="";
	int randInnen=10,randAussen=10,hoehe=100,breite=100,mbreite=100;
	public static int schriftgroesse=12;
	static int maxhoehe=100, maxbreite=10, maxMbreite=10, kartenzahl=0;
	private boolean met=false;
	public Figur f;
	Argument[] argumente;
	Methode[] methoden;
	private Bild bild;

	public static Vector<Karte> karten = new Vector<Karte>();
	
	/**
	 * Method card: shows the methods of f under the title Alle Klassen with a single placeholder
	 * argument; it is not added to karten and not counted in kartenzahl.
	 */
	public Karte(Figur f,boolean m){  // Methodenkarte
		setMet(m);
		argumente = new Argument[1]; 
		argumente[0] = new Argument("...","","siehe Klassenkarten");
		methoden = f.getMethods();
		name = "Alle Klassen";
	}
	
	public void neuZeichnen(){
		for(int i=0;i<karten.size();i++){   // alle bestehenden Karten neu laden
			karten.elementAt(i).neuLaden();
		}
	}
	public void setSchriftgroesse(int s){
		schriftgroesse=s;
		neuZeichnen();
		bild.neuAnordnen();
	}
	
	public int getSchriftgroesse(){  // Wert geht an SchriftPopup
		return schriftgroesse;
	}
	
	public static Dimension getGesamtGroesse(){
		// For 3 cards with maxbreite and maxMbreite of 10, the width is 3*10+10 = 40 and the
		// height is 100+6 = 106.
		return new Dimension(kartenzahl*maxbreite+maxMbreite,maxhoehe+6);
	}
	
	public void neuLaden(){
		removeAll();
		// One row for the title plus one per argument and method; a Dreieck has 5 arguments and 20
		// methods, which gives 26 rows.
		setLayout(new GridLayout(argumente.length+methoden.length+1,1));
		JLabel l = new JLabel(name,SwingConstants.CENTER);
		add(l);
		l.setFont(new Font("SansSerif",Font.BOLD,schriftgroesse));
		// Every label gets the listeners as well, so clicks on any row reach bild and the popup.
		l.addMouseListener(bild);
		l.addMouseListener(sp);
		
		for(int i=0;i<argumente.length;i++){
			Argument a = argumente[i];
			l=new JLabel("     "+a.name+"     ");
			l.setFont(new Font("SansSerif",Font.PLAIN,schriftgroesse));
			l.setToolTipText(a.beschreibung);
			add(l);
			l.addMouseListener(bild);
			l.addMouseListener(sp);
		}

		for(int i=0;i<methoden.length;i++){
			Methode m = methoden[i];
			l=new JLabel("     "+m.name+"     ");
			l.setFont(new Font("SansSerif",Font.PLAIN,schriftgroesse));
			l.setToolTipText(m.beschreibung);
			l.addMouseListener(bild);
			l.addMouseListener(sp);
			add(l);
		}
		doLayout();
	}
	
	public Karte(Figur f, Bild bild) {  // Figurenkarte
		karten.add(this);
		this.bild = bild;
		sp= new SchriftPopup(this);
		add(sp);
		addMouseListener(sp);
		kartenzahl++;
		this.f=f;

		argumente = f.getArguments();
		name = f.getClass().getName();
		methoden=f.getMethods();
		neuLaden();
	}
	
	public String getName(){
		return name;
	}
	
	public Argument[] getArgumente(){
		return argumente;
	}
	public void paint(Graphics g){
		int rand=5;
		g.setColor(Color.white);
		g.fillRect(0,0,getSize().width,getSize().height);
		g.setColor(Color.lightGray);
		g.fillRect(rand,2,getSize().width-2*rand,getSize().height-4);
		g.setColor(Color.black);
		super.paint(g);
		g.drawRect(rand,2,getSize().width-2*rand,getSize().height-4);
		// Component 1 is the first argument row, so this line separates the title from the
		// arguments; component argumente.length+1 is the first method row.
		int y = (int)getComponent(1).getBounds().getY();
		g.drawLine(rand, y, getSize().width-rand, y);
		y = (int)getComponent(argumente.length+1).getBounds().getY();
		g.drawLine(rand,y,getSize().width-rand, y);
	}
	public boolean isMet() {
		return met;
	}
	public void setMet(boolean met) {
		this.met = met;
	}
}
