/*
 * Shows a form for filling in an object card. setKarte builds one row per argument of the chosen
 * Karte: a colour combo box for the first argument and prefilled text fields for the rest. A mouse
 * drag, received through the MouseListener methods, can overwrite those fields with coordinates.
 * Every button hides the form again; all but "abbrechen" first turn the card into assignment
 * statements for the program text area and bild.befehl, then keep them, redraw everything, or run
 * just that command.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *Ermoeglicht das Ausfuellen einer
 *Objektkarte (Interaktion des Nutzers) 
 */
public class Objektkarte extends Panel implements ActionListener, MouseListener {
	private static final long serialVersionUID = 1L;

	Karte karte;

	Bild bild;
	TextArea text;
	JTextField name;
	JComboBox<String> cb;
	/**
	 * Text fields for argumente[1] onwards; setKarte replaces the array each time it is called.
	 */
	JTextField[] felder;
	
	/**
	 * Press and release points of the last drag and the values mouseReleased derives from them;
	 * they keep their last values between drags.
	 */
	int x1=0,y1=0,x2=0,y2=0;
	int xmin=0,ymin=0,xmax=0,ymax=0;
	int dx=0,dy=0,adx=0,ady=0;
	int r=0;
	
	JPanel container;
	Panel oval;
	String mausHinweis="Position und Groesse des Objekts " +
		"koennen mit der Maus aus dem Zeichenfeld gewonnen werden.";
	Argument[] argumente;

	public Objektkarte(Bild bild,TextArea text){
		
		this.bild=bild;
		this.text=text;
		setVisible(false);
		setLayout(new BorderLayout(20,20));
		
		JLabel ueberschrift=new JLabel( "  Objektkarte ausfuellen:",JLabel.LEFT);
		ueberschrift.setToolTipText(mausHinweis);
		ueberschrift.setFont(new Font("SansSerif",Font.BOLD,12));
		add("North",ueberschrift);
		
		oval=new Panel(){
			private static final long serialVersionUID = 1L;
			
			// Draws a grey rounded card behind the child panels, then a separator just above the
			// third grid cell of container, which is the label of the first argument row, so the
			// name row is set apart.
			public void paint(Graphics g){
				g.setColor(Color.lightGray);
				g.fillRoundRect(5,5,getSize().width-10,getSize().height-10,30,30);
				g.setColor(Color.black);
				g.drawRoundRect(5,5,getSize().width-10,getSize().height-10,30,30);
				super.paint(g);
				int y=(int)(container.getComponent(2).getBounds().getY()+container.getBounds().getY()-3);
				g.drawLine(5, y, getSize().width-5, y);
			}
		};
		oval.setLayout(new BorderLayout(20,20));
		add("Center",oval);

		container=new JPanel();
		container.setBackground(Color.lightGray);
		oval.add("Center",container);
		// The four zero-size panels make the BorderLayout gaps of 20 pixels appear on every side,
		// so the grid stays inside the rounded outline.
		oval.add("North",new Panel(){
			private static final long serialVersionUID = 1L;
			public Dimension getPreferredSize(){
			return new Dimension(0,0);
		}});
		oval.add("South",new Panel(){
			private static final long serialVersionUID = 1L;
			public Dimension getPreferredSize(){
			return new Dimension(0,0);
		}});
		oval.add("West",new Panel(){
			private static final long serialVersionUID = 1L;
			public Dimension getPreferredSize(){
			return new Dimension(0,0);
		}});
		oval.add("East",new Panel(){
			private static final long serialVersionUID = 1L;
			public Dimension getPreferredSize(){
			return new Dimension(0,0);
		}});

		Container buts=new Container();
		add("South",buts);
		buts.setLayout(new GridLayout(3,1));
		Container butsOben=new Container();
		buts.add(butsOben);
		butsOben.setLayout(new GridLayout(1,2));
		JButton ok=new JButton("uebernehmen");
		ok.setActionCommand("ok");
		ok.addActionListener(this);
		butsOben.add(ok);
		JButton abbrechen=new JButton("abbrechen");
		abbrechen.setActionCommand("abbrechen");
		abbrechen.addActionListener(this);
		butsOben.add(abbrechen);
		JButton zeichnen=new JButton("Uebernehmen und ganzes Bild neu zeichnen");
		zeichnen.setActionCommand("zeichnen");
		zeichnen.addActionListener(this);
		buts.add(zeichnen);
		JButton zeichneA=new JButton("hinzufuegen und zeichnen");		
		zeichneA.setActionCommand("ausschnitt");
		zeichneA.addActionListener(this);
		buts.add(zeichneA);

		ok.setToolTipText("Das Objekt wird in das Programmfenster uebernommen, aber nicht gezeichnet.");
		abbrechen.setToolTipText("Ohne Aenderungen abbrechen.");
		zeichnen.setToolTipText("Das Objekt wird uebernommen und das ganze Bild "+
			"neu gezeichnet (Bewegungen werden zurueckgesetzt).");
		zeichneA.setToolTipText("Das Objekt wird in das Programmfenster uebernommen "+
			"und gezeichnet, der Rest der Zeichnung bleibt unangetastet.");
	}

	private void ende(){
		setVisible(false);
	}

	/**
	 * Rebuilds the grid from scratch for k; argumente must hold at least one entry, because
	 * argumente[0] always gets the colour combo box.
	 */
	public void setKarte(Karte k){
		setVisible(true);
		oval.remove(container);
		karte=k;
		argumente=karte.getArgumente();

		container=new JPanel();
		oval.add("Center",container);
		// One row for the name and class, plus one per argument, since the colour row counts among
		// the arguments.
		container.setLayout(new GridLayout(argumente.length+1,2,6,6));
		container.setBackground(Color.lightGray);
		name=new JTextField();
		name.setHorizontalAlignment(JTextField.RIGHT);
		// Advances the shared counter in Figur before reading it, so each card opened proposes a
		// new default name such as objekt1, then objekt2.
		Figur.incNummer();
		name.setText("objekt"+Figur.getNummer());
		container.add(name);
		JLabel l=new JLabel(" :  "+karte.f.getClass().getName());
		name.setToolTipText("Bezeichner des Objekts");
		container.add(l);
		
		l.setBackground(Color.lightGray);
		l.setFont(new Font("SansSerif",Font.BOLD,12));

		JLabel fa=new JLabel(argumente[0].name+":   ",JLabel.RIGHT);
		fa.setBackground(Color.lightGray);
		fa.setToolTipText(mausHinweis);
		container.add(fa);
		cb=new JComboBox<String>(bild.getFarben());
		cb.setLightWeightPopupEnabled(false);
		cb.setToolTipText(argumente[0].beschreibung);
		container.add(cb);
		// felder[i] belongs to argumente[i+1], because the colour entry has no text field.
		felder=new JTextField[argumente.length-1];
		for(int i=0;i<argumente.length-1;i++){
			JLabel la=new JLabel(argumente[i+1].name+":   ",JLabel.RIGHT);
			la.setBackground(Color.lightGray);
			la.setToolTipText(mausHinweis);
			container.add(la);
			felder[i]=new JTextField();
			felder[i].setToolTipText(argumente[i+1].beschreibung);
			container.add(felder[i]);
			felder[i].setText(argumente[i+1].vorgabe);
		}
		this.validate();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// uebernehmen must run before zeichnen or zeichneAusschnitt, because it stores the command
		// in bild.befehl that those steps use.
		if(e.getActionCommand().equals("ok")){
			bild.setFadenkreuz(false);
			uebernehmen();
			ende();
		}
		if(e.getActionCommand().equals("zeichnen")){
			bild.setFadenkreuz(false);
			uebernehmen();
			zeichnen();
			ende();
		}
		if(e.getActionCommand().equals("ausschnitt")){
			bild.setFadenkreuz(false);
			uebernehmen();
			zeichneAusschnitt();
			ende();
		}
		if(e.getActionCommand().equals("abbrechen")){
			bild.setFadenkreuz(false);
			ende();
		}
		
	}

	/**
	 * Writes one constructor line and one assignment per argument, each ending with CRLF; the
	 * field texts go in unchanged, so a field left empty yields a statement with nothing after the
	 * equals sign.
	 */
	private void uebernehmen(){
		StringBuffer befehl=new StringBuffer();
		String nam=name.getText();
		befehl.append(nam+"=new "+karte.getName()+"();\r\n");
		String argument=argumente[0].name;
		befehl.append(nam+"."+argument+" = "+cb.getSelectedItem()+";\r\n");
		for(int i=0;i<argumente.length-1;i++){
			argument=argumente[i+1].name;
			befehl.append(nam+"."+argument+" = "+felder[i].getText()+";\r\n");
		}		
		// matches needs the whole text to equal the word, so the placeholder is cleared only while
		// the area holds nothing else.
		if(text.getText().matches("Programmfenster"))
			text.setText("");
		text.append(befehl.toString());
		bild.befehl=befehl.toString();
	}

	private void zeichnen(){
		bild.neuzeichnen();
	}
	
	private void zeichneAusschnitt(){
		bild.befehlAusfuehren();
	}
	
	
	
	public void mouseClicked(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {
		x1=e.getX();
		y1=e.getY();
	}

	/**
	 * Example: press at (10,40), release at (70,20) gives xmin 10, xmax 70, ymin 20, ymax 40, dx
	 * 60, dy -20, adx 60, ady 20 and r 30, half the larger side.
	 */
	public void mouseReleased(MouseEvent e) {
		x2=e.getX();
		y2=e.getY();
		xmin=Math.min(x1,x2);
		xmax=Math.max(x1,x2);
		ymin=Math.min(y1,y2);
		ymax=Math.max(y1,y2);
		dx=x2-x1;
		dy=y2-y1;
		adx=Math.abs(dx);
		ady=Math.abs(dy);
		r=Math.max(adx,ady)/2;
		
		// Before the first setKarte there are no fields, so the values are only remembered;
		// afterwards each field whose maus key matches gets its value, and the colour box is never
		// touched.
		if (karte!=null) {
			for(int i=0;i<argumente.length-1;i++) {
				int j=i+1;
				if(argumente[j].maus.equals("x1")) felder[i].setText(""+x1);
				if(argumente[j].maus.equals("y1")) felder[i].setText(""+y1);			
				if(argumente[j].maus.equals("x2")) felder[i].setText(""+x2);
				if(argumente[j].maus.equals("y2")) felder[i].setText(""+y2);
				if(argumente[j].maus.equals("xmin")) felder[i].setText(""+xmin);
				if(argumente[j].maus.equals("ymin")) felder[i].setText(""+ymin);
				if(argumente[j].maus.equals("xmax")) felder[i].setText(""+xmax);
				if(argumente[j].maus.equals("ymax")) felder[i].setText(""+ymax);
				if(argumente[j].maus.equals("dx")) felder[i].setText(""+dx);
				if(argumente[j].maus.equals("dy")) felder[i].setText(""+dy);
				if(argumente[j].maus.equals("adx")) felder[i].setText(""+adx);
				if(argumente[j].maus.equals("ady")) felder[i].setText(""+ady);
				if(argumente[j].maus.equals("r")) felder[i].setText(""+r);
			}
		}
	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	
	
}
