/*
 * Checks the main window of the shared Bild started by BildTestBasis: the menu bar, the visible
 * areas, the View menu toggles (including automatic hiding while the mouse is over the drawing
 * area with an object card open), the font popup of the class cards, the help window and the
 * mouse-position label. The tests drive the interface through menu listeners and synthetic mouse
 * events dispatched on the event thread, and one compares screen captures. All tests share one
 * static Bild, so visible areas or an open object card carry over to later tests unless a test
 * closes them.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuBar;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * Hauptfenster, Ansicht-Menue, Schriftmenue der Klassenkarten, Hilfe und Mausposition.
 */
public class OberflaecheTest extends BildTestBasis {

	@Test
	public void startZeigtMenuesUndBereiche() {
		MenuBar mb = bild.getMenuBar();
		String[] menues = new String[mb.getMenuCount()];
		for (int i = 0; i < menues.length; i++) {
			menues[i] = mb.getMenu(i).getLabel();
		}
		assertArrayEquals(new String[] { "Datei", "Bild", "Ansicht", "?" }, menues);
		assertTrue(bild.isShowing());
		assertTrue(text.isShowing());
		assertTrue(blatt.isShowing());
		assertNotNull(finde(bild, Label.class));
		assertArrayEquals(new String[] { "rot", "blau", "gruen", "gelb", "schwarz", "weiss", "grau" },
				bild.getFarben());
	}

	@Test
	public void ansichtZeigtUndVerbirgtBereiche() throws Exception {
		// The first ScrollPane in the component tree is taken as the class-card area.
		ScrollPane karten = finde(bild, ScrollPane.class);
		// Visibility of the program area is checked on the TextArea's parent container, not on the
		// TextArea itself.
		Component programm = text.getParent();
		waehle("Klassenkarten anzeigen");
		assertTrue(karten.isVisible());
		waehle("Klassenkarten ausblenden");
		assertFalse(karten.isVisible());
		waehle("Programmfenster ausblenden");
		assertFalse(programm.isVisible());
		waehle("Programmfenster anzeigen");
		assertTrue(programm.isVisible());

		// Automatisch: bei offener Objektkarte verschwinden beide, solange die Maus auf der
		// Zeichenflaeche ist; Verlassen oder ein Klick holt sie zurueck.
		waehle("Klassenkarten anzeigen");
		waehle("Zeichenfenster automatisch in den Vordergrund");
		oeffneObjektkarte("Rechteck");
		maus(blatt, MouseEvent.MOUSE_ENTERED, 10, 10, MouseEvent.NOBUTTON, false);
		assertFalse(karten.isVisible());
		assertFalse(programm.isVisible());
		maus(blatt, MouseEvent.MOUSE_EXITED, 10, 10, MouseEvent.NOBUTTON, false);
		assertTrue(karten.isVisible());
		assertTrue(programm.isVisible());
		// Entering hides both areas again, and the following button release must bring them back
		// even though the mouse has not left.
		maus(blatt, MouseEvent.MOUSE_ENTERED, 10, 10, MouseEvent.NOBUTTON, false);
		maus(blatt, MouseEvent.MOUSE_RELEASED, 10, 10, MouseEvent.BUTTON1, false);
		assertTrue(karten.isVisible());
		assertTrue(programm.isVisible());

		// In manual mode, entering the drawing area no longer hides anything.
		waehle("Zeichenfenster manuell in den Vordergrund");
		maus(blatt, MouseEvent.MOUSE_ENTERED, 10, 10, MouseEvent.NOBUTTON, false);
		assertTrue(karten.isVisible());
		// Closes the object card opened above, so later tests start without it.
		klicke(finde(bild, Objektkarte.class), "abbrechen");
	}

	/**
	 * Robot captures are int-RGB images, so the raster buffer is a DataBufferInt; the array is
	 * cloned because getData returns the image's backing store.
	 */
	private static int[] bildschirm(Rectangle r) throws Exception {
		BufferedImage bi = new Robot().createScreenCapture(r);
		return ((DataBufferInt) bi.getRaster().getDataBuffer()).getData().clone();
	}

	@Test
	public void schriftmenueDerKarten() throws Exception {
		waehle("Klassenkarten anzeigen");
		// Closes any object card left open, so the capture shows only the class cards.
		klicke(finde(bild, Objektkarte.class), "abbrechen");
		Karte k = karte("Kreis");
		Point p = k.getLocationOnScreen();
		// The region starts at the click point (20,20) in card coordinates, so the popup opened
		// there must change it.
		Rectangle bereich = new Rectangle(p.x + 20, p.y + 20, 120, 60);
		// Lets pending repaints finish before the baseline capture.
		Thread.sleep(300);
		int[] vorher = bildschirm(bereich);
		int groesse = Karte.schriftgroesse;

		// Rechtsklick: unter X11 kommt der Ausloeser beim Druecken.
		maus(k, MouseEvent.MOUSE_PRESSED, 20, 20, MouseEvent.BUTTON3, true);
		maus(k, MouseEvent.MOUSE_RELEASED, 20, 20, MouseEvent.BUTTON3, false);
		// Gives the popup time to appear on screen before the second capture.
		Thread.sleep(500);
		assertFalse(Arrays.equals(vorher, bildschirm(bereich)));
		// A right click opens only the popup, unlike the left click that opens an object card.
		assertFalse(finde(bild, Objektkarte.class).isVisible());
		// A real Escape key press closes the native popup.
		Robot r = new Robot();
		r.keyPress(KeyEvent.VK_ESCAPE);
		r.keyRelease(KeyEvent.VK_ESCAPE);

		// Item 0 enlarges the font; its listener is called directly on the event thread.
		EventQueue.invokeAndWait(() -> k.sp.getItem(0).getActionListeners()[0]
				.actionPerformed(new ActionEvent(k.sp.getItem(0), ActionEvent.ACTION_PERFORMED, "g")));
		assertTrue(Karte.schriftgroesse > groesse);
		// Every class card's first JLabel must take the new shared size.
		for (Karte karte : Karte.karten) {
			assertEquals(Karte.schriftgroesse, finde(karte, JLabel.class).getFont().getSize());
		}
		EventQueue.invokeAndWait(() -> k.sp.getItem(1).getActionListeners()[0]
				.actionPerformed(new ActionEvent(k.sp.getItem(1), ActionEvent.ACTION_PERFORMED, "k")));
		// One step up followed by one step down returns exactly to the starting size.
		assertEquals(groesse, Karte.schriftgroesse);
	}

	@Test
	public void hilfeZeigtDieSeite() throws Exception {
		waehle("Hilfe");
		JEditorPane jp = null;
		// The help window is any showing frame other than bild; if several are showing, the last
		// one found wins.
		for (Frame f : Frame.getFrames()) {
			if (f != bild && f.isShowing()) jp = finde(f, JEditorPane.class);
		}
		assertNotNull(jp);
		String seite = jp.getDocument().getText(0, jp.getDocument().getLength());
		assertTrue(seite.contains("Bildbeschreibungssprache in Punktnotation"));
		assertTrue(seite.contains("zeichenflaecheSetzen"));
	}

	@Test
	public void mauspositionUeberDemProgrammfenster() throws Exception {
		Label xy = finde(bild, Label.class);
		maus(blatt, MouseEvent.MOUSE_MOVED, 12, 34, MouseEvent.NOBUTTON, false);
		assertEquals("links: 12    oben: 34", xy.getText());
		// Leaving the drawing area clears the label to an empty string.
		maus(blatt, MouseEvent.MOUSE_EXITED, 12, 34, MouseEvent.NOBUTTON, false);
		assertEquals("", xy.getText());
	}
}
