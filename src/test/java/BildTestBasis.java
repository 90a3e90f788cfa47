import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;

import org.junit.BeforeClass;

/**
 * Gemeinsame Hilfen der Tests: ein Bild, gestartet wie durch Bild.main, und Wege zu seinen Menues,
 * Komponenten und Maus-Listenern.
 */
public abstract class BildTestBasis {
	static Bild bild;
	static TextArea text;
	static Blatt blatt;

	@BeforeClass
	public static void starten() throws Exception {
		// The static bild is shared by every test class in the JVM, so only the first class starts
		// the program. Later classes reuse the same window and whatever state the earlier tests
		// left.
		if (bild == null) {
			// Der echte Mauszeiger bleibt auf der Menueleiste, damit er keine Ereignisse ausloest.
			new Robot().mouseMove(1, 1);
			Bild.main(new String[0]);
			// Bild.main does not hand back its frame, so it is looked up among all frames. If
			// there are several, the last one wins.
			for (Frame f : Frame.getFrames()) {
				if (f instanceof Bild) bild = (Bild) f;
			}
			text = finde(bild, TextArea.class);
			blatt = finde(bild, Blatt.class);
		}
	}

	/** Sucht im Komponentenbaum die erste Komponente der Klasse. */
	static <T> T finde(Container c, Class<T> klasse) {
		for (Component k : c.getComponents()) {
			if (klasse.isInstance(k)) return klasse.cast(k);
			if (k instanceof Container) {
				T t = finde((Container) k, klasse);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Klickt im Komponentenbaum den Knopf mit der Beschriftung. */
	static void klicke(Container c, String beschriftung) throws Exception {
		for (Component k : c.getComponents()) {
			// This does not stop at the first match. Every button with the label anywhere in the
			// tree is clicked, each one synchronously on the event thread.
			if (k instanceof JButton && ((JButton) k).getText().equals(beschriftung)) {
				EventQueue.invokeAndWait(((JButton) k)::doClick);
			} else if (k instanceof Container) {
				klicke((Container) k, beschriftung);
			}
		}
	}

	/** Sucht die Klassenkarte mit dem Namen. */
	static Karte karte(String name) {
		for (Karte k : Karte.karten) {
			if (k.getName().equals(name)) return k;
		}
		return null;
	}

	static MenuItem eintrag(String name) {
		MenuBar mb = bild.getMenuBar();
		for (int i = 0; i < mb.getMenuCount(); i++) {
			Menu m = mb.getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++) {
				if (m.getItem(j).getLabel().equals(name)) return m.getItem(j);
			}
		}
		// A missing entry fails the test at once, unlike finde and karte, which return null.
		throw new AssertionError("kein Menueeintrag " + name);
	}

	/** Ruft die eigenen ActionListener des Menueeintrags. */
	static void feuere(String name) {
		MenuItem m = eintrag(name);
		// These listeners run on the calling thread; only waehle moves them onto the event thread.
		for (ActionListener l : m.getActionListeners()) {
			l.actionPerformed(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, m.getActionCommand()));
		}
	}

	/** Waehlt den Menueeintrag im Event-Thread. */
	static void waehle(String name) throws Exception {
		EventQueue.invokeAndWait(() -> feuere(name));
	}

	/** Setzt den Programmtext im Event-Thread wie beim Tippen; ausserhalb kann Swing verklemmen. */
	static void schreibe(String programm) throws Exception {
		EventQueue.invokeAndWait(() -> text.setText(programm));
	}

	/** Setzt den Programmtext, waehlt Bild neu zeichnen und wartet auf das Ende des Programms. */
	static void ausfuehren(String programm) throws Exception {
		schreibe(programm);
		waehle("Bild neu zeichnen");
		// The thread is read after invokeAndWait has returned, so it is the one the menu listener
		// left in th. The join ends after at most 10 s without failing, and the program may still
		// be running then.
		bild.th.join(10000);
	}

	/** Schickt ein Mausereignis durch die Listener der Komponente. */
	static void maus(Component c, int id, int x, int y, int taste, boolean popup) throws Exception {
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
				0, x, y, 1, popup, taste)));
	}

	static void warteBis(BooleanSupplier bedingung) throws Exception {
		// This waits at most 100 × 50 ms = 5 s and does not fail on timeout, so the caller must
		// assert the condition itself.
		for (int i = 0; i < 100 && !bedingung.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	static void oeffneObjektkarte(String klasse) throws Exception {
		Karte k = karte(klasse);
		assertNotNull(k);
		// Only press and release are sent, both at (5,5) inside the card; no MOUSE_CLICKED
		// follows.
		maus(k, MouseEvent.MOUSE_PRESSED, 5, 5, MouseEvent.BUTTON1, false);
		maus(k, MouseEvent.MOUSE_RELEASED, 5, 5, MouseEvent.BUTTON1, false);
	}

	/** Zeichnet die Zeichenflaeche in ein Bild und liefert die Farbe des Punktes. */
	static int punkt(int x, int y) {
		// The image has the current size of blatt, so x and y must lie inside it or getRGB throws.
		// TYPE_INT_RGB pixels come back with full alpha, so they compare equal to Color.getRGB.
		BufferedImage bi = new BufferedImage(blatt.getWidth(), blatt.getHeight(), BufferedImage.TYPE_INT_RGB);
		blatt.paint(bi.createGraphics());
		return bi.getRGB(x, y);
	}
}
