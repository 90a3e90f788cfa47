import bsh.EvalError;
import bsh.Interpreter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Main window: holds the program window, drawing area and class cards, runs the program text in a
 * BeanShell interpreter, and moves the side panels in and out under the mouse.
 */
public class Bild extends JFrame implements ActionListener, Runnable,
		MouseListener, TextListener, MouseMotionListener {
	
	private static final long serialVersionUID = 1L;
	public String def = "." + File.separator + "bin" + File.separator
	+ "def.txt";
	public String ico = "." + File.separator + "bin" + File.separator
	+ "nt.gif";
	public String help = ".." + File.separator + "doc" + File.separator
	+ "hilfe.html";
	private ScrollPane klassenPanel;
	public Thread th;
	private boolean leer = true;
	private Container klassen;
	private Label xyLabel;
	private static boolean figurenSammeln = false;
	boolean textGeaendert = false;
	/**
	 * Static so addElement can reach it without an instance; the last element is drawn in front,
	 * index 0 at the back.
	 */
	public static Stack<Figur> figuren;
	private MenuBar menuBar;
	private Menu datei, bild, ansicht, hilfe;
	private MenuItem laden, speichern, ende, neuZeichnen, stop, loeschen,
	markierung, kartenAn, kartenAus, textAn, textAus, doc, auto,
	nichtauto, neu;
	/**
	 * Der Interpreter, der das Programmfenster ausfuehrt.
	 */
	private Interpreter interpreter;
	private Blatt pane;
	private TextArea text;
	private Objektkarte objektkarte;
	private String[] farben;
	private Karte meth;
	/**
	 * Its class is only compared in mouseReleased, to spot clicks on a card's label rather than on
	 * the card itself.
	 */
	private JLabel lab = new JLabel(""); // Vergleichsobjekt fuer die Klasse der Mausquelle
	private Frame hilfefenster;
	/**
	 * Befehl, der von befehlAusfuehren an den Interpreter uebergeben wird.
	 */
	public String befehl = "";
	private Panel textPanel;
	
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		new Bild();
	}
	
	/**
	 * Konstruktor des Bildes. Zuerst wird der Frame ausgefuellt.
	 */
	public Bild() {
		setSize(getToolkit().getScreenSize().width,
				getToolkit().getScreenSize().height);
		setLocation(0, 0);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		setIconImage(getToolkit().getImage(ico));
		setLayout(new BorderLayout());
		figuren = new Stack<Figur>();
		
		// Pane der Klassen (Karten)
		klassen = new Container();
		klassenPanel = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED) {
			private static final long serialVersionUID = 1L;
			
			// Bevorzugte Groesse richtet sich nach den Klassenkarten
			@Override
			public Dimension getPreferredSize() {
				return new Dimension(klassen.getPreferredSize().width + 6,
						klassen.getPreferredSize().height + 10);
			}
		};
		add("South", klassenPanel);
		// ---------------------------
		klassenPanel.add(klassen);
		klassen.setLayout(new GridLayout(1, 6));
		// Panel zum Zeichnen
		pane = new Blatt(figuren);
		// Programmfenster
		text = new TextArea();
		text.setText("Programmfenster");
		// Panel fuer Programmfenster und Koordinatenanzeige
		textPanel = new Panel();
		textPanel.setLayout(new BorderLayout());
		xyLabel = new Label();
		text.addTextListener(this);
		add("Center", pane);
		add("West", textPanel);
		textPanel.add("Center", text);
		textPanel.add("North", xyLabel);
		pane.addMouseMotionListener(this);
		pane.addMouseListener(this);
		// ******************************** Objektkarte
		objektkarte = new Objektkarte(this, text);
		Container c = new Container();
		c.setLayout(new BorderLayout());
		c.add("North", objektkarte);
		klassen.add(c);
		pane.addMouseListener(objektkarte);
		
		// Registrierung von Klassen
		registerKarte(new Rechteck());
		registerKarte(new Dreieck());
		registerKarte(new Kreis());
		registerKarte(new Ellipse());
		registerKarte(new Linie());
		// **********************************
		// Vergleichskarte fuer die Mausbehandlung
		meth = new Karte(new Rechteck(), true);
		// Only switched on after the cards are registered, so the figures built for the cards
		// never land on the drawing stack.
		figurenSammeln = true;
		// ---------------------------------
		// Menueleiste und Menues anlegen
		menuBar = new MenuBar();
		setMenuBar(menuBar);
		datei = new Menu("Datei");
		menuBar.add(datei);
		laden = new MenuItem("Oeffnen ...");
		laden.addActionListener(this);
		laden.setActionCommand("laden");
		datei.add(laden);
		speichern = new MenuItem("Speichern unter ...");
		speichern.addActionListener(this);
		speichern.setActionCommand("speichern");
		datei.add(speichern);
		neu = new MenuItem("Programmfenster loeschen");
		neu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Runs first so pending line-end fixes are applied before the text is replaced;
				// every menu handler starts with crlf.
				crlf();
				text.setText("\r\n");
			}
		});
		datei.add(neu);
		ende = new MenuItem("Beenden");
		ende.addActionListener(this);
		ende.setActionCommand("ende");
		datei.add(ende);
		bild = new Menu("Bild");
		menuBar.add(bild);
		neuZeichnen = new MenuItem("Bild neu zeichnen");
		neuZeichnen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				crlf();
				anhalten();
				zeichnen();
			}
		});
		bild.add(neuZeichnen);
		stop = new MenuItem("Bewegungen anhalten");
		stop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				crlf();
				anhalten();
			}
		});
		bild.add(stop);
		loeschen = new MenuItem("Zeichenflaeche loeschen");
		loeschen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				crlf();
				loeschen();
			}
		});
		bild.add(loeschen);
		// -------------------------------------------
		markierung = new MenuItem("Markierung ausfuehren");
		markierung.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				crlf();
				zeichneAusschnitt();
				neu();
			}
		});
		bild.add(markierung);
		// -------------------------------------------
		ansicht = new Menu("Ansicht");
		menuBar.add(ansicht);
		kartenAn = new MenuItem("Klassenkarten anzeigen");
		kartenAn.addActionListener(this);
		kartenAn.setActionCommand("klassenAn");
		ansicht.add(kartenAn);
		kartenAus = new MenuItem("Klassenkarten ausblenden");
		kartenAus.addActionListener(this);
		kartenAus.setActionCommand("klassenAus");
		ansicht.add(kartenAus);
		textAn = new MenuItem("Programmfenster anzeigen");
		textAn.addActionListener(this);
		textAn.setActionCommand("textAn");
		ansicht.add(textAn);
		textAus = new MenuItem("Programmfenster ausblenden");
		textAus.addActionListener(this);
		textAus.setActionCommand("textAus");
		ansicht.add(textAus);
		textAn.setEnabled(false);
		textAus.setEnabled(true);
		kartenAn.setEnabled(true);
		kartenAus.setEnabled(false);
		auto = new MenuItem("Zeichenfenster automatisch in den Vordergrund");
		auto.addActionListener(this);
		auto.setActionCommand("auto");
		ansicht.add(auto);
		nichtauto = new MenuItem(
		"Zeichenfenster manuell in den Vordergrund");
		nichtauto.addActionListener(this);
		nichtauto.setActionCommand("nichtauto");
		ansicht.add(nichtauto);
		textAn.setEnabled(false);
		textAus.setEnabled(true);
		kartenAn.setEnabled(true);
		kartenAus.setEnabled(false);
		auto.setEnabled(true);
		nichtauto.setEnabled(false);
		// Has no initializer at its declaration, so automatic mode starts off explicitly here.
		automatisch = false;
		hilfe = new Menu("?");
		menuBar.add(hilfe);
		doc = new MenuItem("Hilfe");
		doc.addActionListener(this);
		doc.setActionCommand("doc");
		hilfe.add(doc);
		// oberflaechenelemente eingetragen, darstellen
		setVisible(true);
		// ---------------------------------
		// Interpreter mit Parser-Kontext generieren und die Standardextensions
		// einlesen
		// ---------------------------------
		interpreter = new Interpreter();
		try {
			// Must be set before def.txt is sourced and before the helper functions are evaluated,
			// since all of them call through the name bild.
			interpreter.set("bild", this);
			interpreter.source(def);
			interpreter
			.eval("void zeichenflaecheSetzen(int x, int y){bild.setzeZeichenflaeche(x,y);}");
			interpreter
			.eval("void warten(int zeit){bild.warten(zeit);}");
		} catch (Exception e) {
			System.out.println(e);
		}
		
		this.setTitle("JGraphik - Bildbeschreibungssprache in Punktnotaion");
		klassenPanel.setVisible(false);
		// The class cards start hidden; laying out again gives the freed space to the drawing
		// area.
		neuAnordnen();
		pane.getGraphics().drawString("Zeichenflache", 20, 20);
	}
	
	// ---------------------------------------------------------------------------------
	// Menuebefehle
	// ---------------------------------------------------------------------------------
	public void actionPerformed(ActionEvent e) {
		crlf();
		// ---------------------------------------------------------
		// Laden der Beschreibungsdatei
		if (e.getActionCommand() == "laden") {
			FileDialog fd = new FileDialog(this, "Bild laden",
					FileDialog.LOAD);
			fd.setVisible(true);
			// If the dialog is cancelled, the directory and file are null and the path becomes
			// "null/null"; opening it fails and the exception is only printed.
			String datei = fd.getDirectory() + "/" + fd.getFile();
			try {
				BufferedReader in = new BufferedReader(new FileReader(
						datei));
				String txt;
				text.setText("");
				while ((txt = in.readLine()) != null) {
					// Every line gets CRLF, so the error-line arithmetic in run sees the same line
					// endings as text typed and fixed by crlf.
					text.append(txt + "\r\n");
				}
				in.close();
			} catch (Exception e1) {
				System.out.println(e1);
			}
		}
		// ---------------------------------------------------------
		// Speichern der Beschreibungsdatei
		if (e.getActionCommand() == "speichern") {
			FileDialog fd = new FileDialog(this, "Bild speichern",
					FileDialog.SAVE);
			fd.setVisible(true);
			String datei = fd.getDirectory() + "/" + fd.getFile();
			try (BufferedWriter out = new BufferedWriter(new FileWriter(datei))) {
				String txt = text.getText();
				out.write(txt, 0, txt.length());
			} catch (Exception e2) {
				System.out.println(e2);
			}
		}
		// ---------------------------------------------------------
		// Beenden des Programmes
		if (e.getActionCommand() == "ende") {
			System.exit(0);
		}
		// ---------------------------------------------------------
		// Sichtbarkeit der Klassenkarten
		if (e.getActionCommand() == "klassenAn") {
			klassenPanel.setVisible(true);
			neuAnordnen();
			kartenAn.setEnabled(false);
			kartenAus.setEnabled(true);
			merkeKarten = true;
		}
		if (e.getActionCommand() == "klassenAus") {
			klassenPanel.setVisible(false);
			neuAnordnen();
			kartenAn.setEnabled(true);
			kartenAus.setEnabled(false);
			merkeKarten = false;
		}
		// Programmfenster
		if (e.getActionCommand() == "textAn") {
			textPanel.setVisible(true);
			neuAnordnen();
			textAn.setEnabled(false);
			textAus.setEnabled(true);
			merkeText = true;
		}
		if (e.getActionCommand() == "textAus") {
			textPanel.setVisible(false);
			neuAnordnen();
			textAn.setEnabled(true);
			textAus.setEnabled(false);
			merkeText = false;
		}
		// Automatisches Ein- und Ausblenden unter der Maus
		if (e.getActionCommand() == "auto") {
			automatisch = true;
			auto.setEnabled(false);
			nichtauto.setEnabled(true);
		}
		if (e.getActionCommand() == "nichtauto") {
			automatisch = false;
			auto.setEnabled(true);
			nichtauto.setEnabled(false);
		}
		// ---------------------------------------------------------
		// Anzeigen der Dokumentation
		if (e.getActionCommand() == "doc") {
			hilfefenster = new Frame(getTitle());
			hilfefenster.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					e.getWindow().dispose();
				}
			});
			hilfefenster.setIconImage(getToolkit().getImage(ico));
			hilfefenster.setSize(
					(int) (getToolkit().getScreenSize().width * 0.7),
					(int) (getToolkit().getScreenSize().height * 0.7));
			hilfefenster.setLocation(0, 0);
			try {
				JEditorPane jp = new JEditorPane();
				HTMLEditorKit ek = new HTMLEditorKit();
				jp.setContentType("text/html");
				BufferedReader in = new BufferedReader(new FileReader(
						help));
				Document doc = ek.createDefaultDocument();
				ek.read(in, doc, 0);
				in.close();
				jp.setDocument(doc);
				jp.setEditable(false);
				hilfefenster.add(new JScrollPane(jp));
			} catch (Exception ed) {
				System.out.println(ed);
			}
			hilfefenster.setVisible(true);
		}
	}
	
	// ---------------------------------------------------------------------------------
	// allgemeine Methoden
	// ---------------------------------------------------------------------------------
	
	/**
	 * Liefert ein String-Feld mit Farbbezeichnungen zurueck.
	 */
	public String[] getFarben() {
		// Colour names come from the part before "=" on each line of def.txt, the same file the
		// interpreter sources.
		try {
			BufferedReader in = new BufferedReader(new FileReader(def));
			Vector<String> namen = new Vector<String>();
			String zeile = "";
			String fa = "";
			while ((zeile = in.readLine()) != null) {
				StringTokenizer st = new StringTokenizer(zeile, "=");
				fa = "";
				if (st.hasMoreTokens()) {
					fa = st.nextToken();
				}
				// An empty line gives no name.
				if (!fa.equals("")) {
					namen.add(fa);
				}
			}
			in.close();
			farben = new String[namen.size()];
			for (int i = 0; i < namen.size(); i++) {
				farben[i] = namen.elementAt(i);
			}
		} catch (Exception e1) {
			System.out.println(e1);
			// Used only when def.txt cannot be read.
			farben = new String[] { "rot", "blau", "gruen", "gelb", "schwarz",
					"weiss", "grau" };
		}
		return farben;
	}
	
	// ---------------------------------------------------------------------------------
	// Elemente der Figurenliste manipulieren
	// ---------------------------------------------------------------------------------
	
	/**
	 * Fuegt die uebergebene Figur dem Stack hinzu, sofern Figuren
	 * gesammelt werden.
	 */
	public static void addElement(Figur f) {
		if (figurenSammeln) {
			figuren.add(f);
		}
	}
	
	/**
	 * Liefert das Bildblatt.
	 */
	public Blatt getBlatt() {
		return pane;
	}
	
	/**
	 * Bringt die uebergebene Figur ganz nach vorne.
	 */
	public void inDenVordergrund(Figur f) {
		figuren.removeElement(f);
		figuren.addElement(f);
	}
	
	/**
	 * Bringt die uebergebene Figur ganz nach hinten.
	 */
	public void inDenHintergrund(Figur f) {
		figuren.removeElement(f);
		// Index 0 is drawn first and so lies behind all other figures.
		figuren.insertElementAt(f, 0);
	}
	
	/**
	 * Bringt die uebergebene Figur eine Ebene nach vorne.
	 */
	public void nachVorne(Figur f) {
		int pos = figuren.indexOf(f);
		// Does nothing if f is already on top (pos == size-1) or not on the stack (pos == -1).
		if ((pos < figuren.size() - 1) & (pos > -1)) {
			figuren.removeElement(f);
			figuren.insertElementAt(f, pos + 1);
		}
	}
	
	/**
	 * Bringt die uebergebene Figur eine Ebene nach hinten.
	 */
	public void nachHinten(Figur f) {
		int pos = figuren.indexOf(f);
		// Skips a figure that is already at the back (pos 0) or missing (pos -1).
		if (pos > 0) {
			figuren.removeElement(f);
			figuren.insertElementAt(f, pos - 1);
		}
	}
	
	/**
	 * Registriert die uebergebene Figur als Klassenkarte.
	 */
	private void registerKarte(Figur f) {
		Container c = new Container();
		c.setLayout(new BorderLayout());
		Karte k = new Karte(f, this);
		k.addMouseListener(this);
		c.add("North", k);
		klassen.add(c);
	}
	
	/**
	 * Ordnet die Oberflaeche nach Sichtbarkeitsaenderungen neu an.
	 */
	public void neuAnordnen() {
		pane.doLayout();
		klassen.doLayout();
		doLayout();
		validate();
	}
	/**
	 * Ergaenzt nach einer Textaenderung im Programmfenster fehlende
	 * Wagenruecklaeufe vor Zeilenumbruechen.
	 */
	public void crlf(){
		// Only rewrites when the text changed since the last call, so setText does not reset the
		// caret on every menu action.
		if(textGeaendert){
			boolean neu = false;
			StringBuffer sb = new StringBuffer(text.getText());
			// Die Markierung wird um jedes davor eingefuegte \r weitergeschoben.
			int anfang = text.getSelectionStart();
			int ende = text.getSelectionEnd();
			if (sb.length()>0){
				if(sb.charAt(0)=='\n'){
					sb.insert(0,"\r");
					neu = true;
					if(0<anfang) anfang++;
					if(0<ende) ende++;
				}
				int idx = 1;
				while(idx<sb.length()){
					// Example: "a\nb" becomes "a\r\nb"; idx is moved past the inserted \r so the
					// same \n is not checked again.
					if((sb.charAt(idx)=='\n')&(sb.charAt(idx-1)!='\r')){
						sb.insert(idx,"\r");
						if(idx<anfang) anfang++;
						if(idx<ende) ende++;
						idx++;
						neu = true;
					}
					idx++;
				}
			}
			if(neu){
				text.setText(sb.toString());
				text.select(anfang, ende);
			}
			textGeaendert = false;
		}
	}
	
	/**
	 * Startet das Zeichnen dieses Bildes.
	 */
	private void zeichnen() {
		th = new Thread(this);
		th.start();
	}
	
	/**
	 * Aktualisiert die Zeichenflaeche und wartet die angegebene Zeit
	 * in Millisekunden.
	 */
	public void warten(int zeit) {
		// Hands the current figures this Bild before repainting, so figures made during the script
		// are drawn on this window.
		setBild();
		neu();
		try {
			Thread.sleep(zeit);
		} catch (InterruptedException e) {
			// Bewegungen anhalten unterbricht das Programm: es endet hier.
			throw new RuntimeException(e);
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	
	/**
	 * Setzt die Hoehe und Breite der Zeichenflaeche neu.
	 */
	public void setzeZeichenflaeche(int breite, int hoehe) {
		pane.setFlaeche(breite, hoehe);
	}
	
	// ---------------------------------------------------------------------------------
	// Zeichenmethoden
	// ---------------------------------------------------------------------------------
	/**
	 * Die Bild-Referenz der Figuren in der Figurenliste wird auf dieses
	 * Bild gesetzt.
	 */
	private void setBild() {
		for (int i = 0; i < figuren.size(); i++) {
			figuren.elementAt(i).setBild(this);
		}
	}
	
	/**
	 * Aktualisiert die Zeichenflaeche.
	 */
	public void neu() {
		pane.repaint();
	}
	
	/**
	 * Der im Programmfenster markierte Text wird ausgefuehrt. Fehler
	 * werden ignoriert.
	 */
	public void zeichneAusschnitt() {
		try {
			interpreter.eval(text.getSelectedText());
		} catch (Exception e) {
		}
	}
	
	/**
	 * Der aktuelle Wert der Variable befehl wird ausgefuehrt. Fehler
	 * werden ignoriert.
	 */
	public void befehlAusfuehren() {
		try {
			interpreter.eval(befehl);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Fuehrt den Text des Programmfensters im Interpreter aus. Bei einem
	 * Fehler wird die fehlerhafte Zeile markiert. Anschliessend wird die
	 * Zeichenflaeche aktualisiert.
	 */
	public void run() {
		// The stack is emptied before each run, so figures added by the previous run are not drawn
		// twice.
		figuren.clear();
		try {
			interpreter.eval(text.getText());
		} catch (Exception e) {
			System.err.println(e);
			int zeile = 0;
			// For a ParseException the line number is taken from the message text, from the five
			// characters after the last "line" ("at line 4, column 8"; the quoted "inline
			// evaluation" comes before it) up to the next comma.
			if (e.getClass().getName().equals("bsh.ParseException")) {
				String meldung = "" + e;
				int anfang = meldung.lastIndexOf("line") + 5;
				int ende = meldung.indexOf(",", anfang);
				zeile = Integer.parseInt(meldung.substring(anfang, ende));
			} else {
				try {
					zeile = ((EvalError) e).getErrorLineNumber();
				} catch (Exception ee) {
					System.out.println(ee);
				}
			}
			String[] befehlArr = text.getText().split("\n");
			// Turns the 1-based line number into an index into befehlArr.
			zeile--;
			// Only a line that stands in the text is marked; BeanShell gives -1 without a number and
			// a line past the end for an unfinished last statement.
			if (zeile >= 0 & zeile < befehlArr.length) {
				// Each earlier line counts with its \r and the \n that split removed.
				int chars = 0;
				for (int i = 0; i < zeile; i++) {
					chars += befehlArr[i].length() + 1;
				}
				text.setSelectionStart(chars);
				text.setSelectionEnd(chars + befehlArr[zeile].replace("\r", "").length());
			}
		}
		setBild();
		neu();
	}
	
	/**
	 * Beendet alle Bewegungen im Zeichenfenster. Der Zeichen-Thread wird
	 * angehalten und fuer alle Figuren das Bewegen beendet.
	 */
	private void anhalten() {
		try {
			// Runs through the interpreter, which swallows any error, including the one when th is
			// still null. The interrupt ends a program in warten; stop, which Java 20 and later
			// refuse, also ends one that does not wait.
			interpreter.eval("bild.th.interrupt(); bild.th.stop();");
		} catch (Exception e) {
		}
		for (int i = 0; i < figuren.size(); i++) {
			figuren.elementAt(i).bewegenBeenden();
		}
	}
	
	/**
	 * Haelt alle Bewegungen an und loescht alle Figuren.
	 */
	public void loeschen() {
		anhalten();
		figuren.clear();
		neu();
	}
	
	/**
	 * Startet die Bildanzeige neu, indem das Zeichnen neu gestartet wird.
	 */
	public void neuzeichnen() {
		anhalten();
		zeichnen();
	}
	
	/**
	 * Das Fadenkreuz auf der Zeichenflaeche wird ein- bzw. ausgeschaltet.
	 */
	public void setFadenkreuz(boolean b) {
		pane.fadenkreuz = b;
		if (!b) {
			pane.loescheFadenkreuz();
		}
	}
	
	public void mouseClicked(MouseEvent e) {
	}
	
	/**
	 * Merkt sich, dass der Text des Programmfensters geaendert wurde.
	 */
	public void textValueChanged(TextEvent e) {
		textGeaendert = true;
	}
	
	public void mousePressed(MouseEvent e) {
		popupGedrueckt = e.isPopupTrigger();
	}
	
	public void mouseReleased(MouseEvent e) {
		// A right click opens the font popup, not the object card, whether its trigger came at
		// the press or at the release.
		if (!e.isPopupTrigger() & !popupGedrueckt) {
			// The source is compared by exact runtime class with a reference Karte, so subclasses
			// of Karte do not match here.
			if (meth.getClass() == e.getSource().getClass()) {
				Karte karte = (Karte) e.getComponent();
				objektkarte.setKarte(karte);
				pane.fadenkreuz = true;
				neuAnordnen();
			} else if (lab.getClass() == e.getSource().getClass()) {
				// Assumes the label's direct parent is the Karte.
				Karte karte = (Karte) e.getComponent().getParent();
				objektkarte.setKarte(karte);
				pane.fadenkreuz = true;
				neuAnordnen();
			}
		}
		// Clicking on the drawing area brings back the panels that automatic mode hid, just as
		// leaving it does.
		if (e.getSource() == pane && ausgeblendet & automatisch) {
			ausgeblendet = false;
			boolean neu = false;
			if (merkeKarten) {
				klassenPanel.setVisible(true);
				kartenAn.setEnabled(false);
				kartenAus.setEnabled(true);
				merkeKarten = false;
				neu = true;
			}
			if (merkeText) {
				textPanel.setVisible(true);
				textAn.setEnabled(false);
				textAus.setEnabled(true);
				merkeText = false;
				neu = true;
			}
			if (neu) {
				neuAnordnen();
			}
		}
	}
	boolean popupGedrueckt = false;
	boolean merkeText = false;
	boolean merkeKarten = false;
	boolean ausgeblendet = false;
	boolean automatisch;
	
	public void mouseEntered(MouseEvent e) {
		// Hides the visible panels when the mouse enters the drawing area and remembers which were
		// open, so that leaving can show them again.
		if (automatisch & objektkarte.isVisible()
				& e.getSource() == pane) {
			ausgeblendet = true;
			if (klassenPanel.isVisible()) {
				klassenPanel.setVisible(false);
				kartenAn.setEnabled(true);
				kartenAus.setEnabled(false);
				merkeKarten = true;
			} else {
				merkeKarten = false;
			}
			if (textPanel.isVisible()) {
				textPanel.setVisible(false);
				textAn.setEnabled(true);
				textAus.setEnabled(false);
				merkeText = true;
			} else {
				merkeText = false;
			}
			if (merkeKarten | merkeText) {
				neuAnordnen();
			}
		}
	}
	
	public void mouseExited(MouseEvent e) {
		if (e.getSource() == pane) {
			if (leer) {
				// The "Programmfenster" placeholder is cleared only the first time the mouse
				// leaves the drawing area, and only if the text is still unchanged.
				if (text.getText().matches("Programmfenster")) {
					text.setText("");
				}
				leer = false;
			}
			clearLabel();
			if (ausgeblendet & automatisch) {
				ausgeblendet = false;
				boolean neu = false;
				if (merkeKarten) {
					klassenPanel.setVisible(true);
					kartenAn.setEnabled(false);
					kartenAus.setEnabled(true);
					merkeKarten = false;
					neu = true;
				}
				if (merkeText) {
					textPanel.setVisible(true);
					textAn.setEnabled(false);
					textAus.setEnabled(true);
					merkeText = false;
					neu = true;
				}
				if (neu) {
					neuAnordnen();
				}
			}
		}
	}
	
	private void clearLabel() {
		xyLabel.setText("");
	}
	
	private void setLabel(MouseEvent e) {
		xyLabel.setText("links: " + e.getX() + "    oben: " + e.getY());
	}
	
	public void mouseMoved(MouseEvent e) {
		setLabel(e);
	}
	
	public void mouseDragged(MouseEvent e) {
		setLabel(e);
	}
}
