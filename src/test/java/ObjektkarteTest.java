/*
 * Tests the object card opened from a class card: dragging on the drawing area fills its fields,
 * then one of three buttons writes program lines, draws the figure, or discards everything. Before
 * each test the drawing area is cleared and the program text emptied, so expected text and figure
 * lists start from nothing. Drags are simulated as press, drag and release on blatt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Test;

/**
 * Objektkarte: oeffnen ueber eine Klassenkarte, mit der Maus fuellen, uebernehmen, zeichnen,
 * abbrechen.
 */
public class ObjektkarteTest extends BildTestBasis {
	Objektkarte ok;

	@Before
	public void vorbereiten() throws Exception {
		ok = finde(bild, Objektkarte.class);
		waehle("Zeichenflaeche loeschen");
		schreibe("");
	}

	private void ziehen(int x1, int y1, int x2, int y2) throws Exception {
		maus(blatt, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1, false);
		maus(blatt, MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1, false);
		maus(blatt, MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1, false);
	}

	@Test
	public void ausfuellenUndUebernehmen() throws Exception {
		oeffneObjektkarte("Rechteck");
		assertTrue(ok.isVisible());
		String name = ok.name.getText();
		assertTrue(name.startsWith("objekt"));
		// There are seven entries, matching Bild.getFarben.
		assertEquals(7, ok.cb.getItemCount());
		assertEquals("rot", ok.cb.getItemAt(0));
		assertEquals("50", ok.felder[2].getText());

		// Das Fadenkreuz folgt der Maus.
		maus(blatt, MouseEvent.MOUSE_MOVED, 150, 70, MouseEvent.NOBUTTON, false);
		// The dark gray crosshair runs vertically through x=150, so (150,150) lies on it.
		assertEquals(Color.darkGray.getRGB(), punkt(150, 150));

		// Dragging from (100,80) to (40,200) is normalized: links 40, oben 80, breite 60, hoehe
		// 120.
		ziehen(100, 80, 40, 200);
		ok.cb.setSelectedItem("gelb");
		klicke(ok, "uebernehmen");
		assertEquals(name + "=new Rechteck();\r\n" + name + ".farbe = gelb;\r\n" + name + ".links = 40;\r\n"
				+ name + ".oben = 80;\r\n" + name + ".breite = 60;\r\n" + name + ".hoehe = 120;\r\n", text.getText());
		assertFalse(ok.isVisible());
		assertFalse(blatt.fadenkreuz);
		// Uebernehmen only writes text; no figure is created.
		assertTrue(Bild.figuren.isEmpty());
	}

	@Test
	public void hinzufuegenUndGanzesBildZeichnen() throws Exception {
		schreibe("a = new Ellipse();\r\n");
		oeffneObjektkarte("Kreis");
		String kreisName = ok.name.getText();
		ziehen(100, 100, 130, 160);
		klicke(ok, "hinzufuegen und zeichnen");
		assertEquals(1, Bild.figuren.size());
		Kreis k = (Kreis) Bild.figuren.get(0);
		assertEquals(100, k.links);
		assertEquals(30, k.radius);

		oeffneObjektkarte("Dreieck");
		assertNotEquals(kreisName, ok.name.getText());
		ziehen(50, 90, 80, 40);
		// Dragging upward from y=90 to y=40 keeps the sign: hoehe is -50.
		assertEquals("-50", ok.felder[3].getText());
		klicke(ok, "Uebernehmen und ganzes Bild neu zeichnen");
		// Waits for the program thread; the redraw yields three figures, with the typed Ellipse
		// first and the Dreieck last.
		bild.th.join(5000);
		assertEquals(3, Bild.figuren.size());
		assertTrue(Bild.figuren.get(0) instanceof Ellipse);
		assertEquals(-50, ((Dreieck) Bild.figuren.get(2)).hoehe);
	}

	@Test
	public void abbrechenSchreibtNichts() throws Exception {
		oeffneObjektkarte("Linie");
		ziehen(10, 20, 30, 40);
		klicke(ok, "abbrechen");
		assertEquals("", text.getText());
		assertFalse(ok.isVisible());
		assertTrue(Bild.figuren.isEmpty());
	}
}
