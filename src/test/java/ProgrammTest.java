import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.Arrays;

import org.junit.Test;

/**
 * Das Programm im Programmfenster: ausfuehren, Fehlerzeile, Figurenmethoden, Anhalten, Loeschen
 * und Markierung ausfuehren.
 */
public class ProgrammTest extends BildTestBasis {

	@Test
	public void figurenInReihenfolgeUndFarbe() throws Exception {
		ausfuehren("a = new Rechteck();\r\na.farbe = rot;\r\nb = new Kreis();\r\nb.farbe = blau;\r\n"
				+ "b.links = 0;\r\nb.oben = 0;\r\n");
		assertEquals(2, Bild.figuren.size());
		assertTrue(Bild.figuren.get(0) instanceof Rechteck);
		assertEquals(Color.red, Bild.figuren.get(0).farbe);
		assertEquals(Color.blue, Bild.figuren.get(1).farbe);
		// Der spaeter erzeugte Kreis liegt vorn, die Ecke des Rechtecks ragt heraus.
		assertEquals(Color.blue.getRGB(), punkt(40, 40));
		assertEquals(Color.red.getRGB(), punkt(12, 12));
	}

	private static String markierteZeile(String programm) throws Exception {
		ausfuehren(programm);
		return text.getSelectedText();
	}

	@Test
	public void fehlerhafteZeileWirdMarkiert() throws Exception {
		// The whole line of the failing statement is selected, with the empty line counted among
		// the lines.
		assertEquals("k.farbe = blaux;", markierteZeile(
				"r = new Rechteck();\r\n\r\nk = new Kreis();\r\nk.farbe = blaux;\r\nk.links = 200;\r\n"));
		assertEquals("c = 3 +;", markierteZeile("c = 3 +;\r\nr = new Rechteck();\r\n"));
		assertEquals("r.breite = x;", markierteZeile("r = new Rechteck();\r\nr.breite = x;"));
		// Ohne Zeilennummer (-1) oder mit einer Zeile hinter dem Text wird nichts markiert, das Bild
		// aber doch fertig gezeichnet.
		for (String programm : new String[] { "r = new Rechteck();\r\ns = \"abc;\r\n",
				"r = new Rechteck();\r\nb = (\r\n" }) {
			ausfuehren(programm);
			assertSame(bild, Bild.figuren.get(0).bild);
		}
	}

	@Test
	public void bewegungenSichtbarkeitUndZeichenflaeche() throws Exception {
		ausfuehren("a = new Rechteck();\r\na.verschieben(5,7);\r\nb = new Kreis();\r\nb.wandern(1000,0);\r\n"
				+ "c = new Ellipse();\r\nc.inDenHintergrund();\r\nd = new Dreieck();\r\nd.fallen();\r\n"
				+ "e = new Linie();\r\ne.farbe = rot;\r\ne.ausblenden();\r\nf = new Kreis();\r\nf.hüpfen(900);\r\n"
				+ "warten(600);\r\nb.wandern(0,0);\r\nd.fallenBeenden();\r\nf.huepfenBeenden();\r\n"
				+ "zeichenflaecheSetzen(300,200);\r\n");
		// c.inDenHintergrund moved the ellipse to index 0, so a sits at index 1. verschieben(5,7)
		// turning into 15 and 17 means the rectangle started at (10,10).
		Rechteck a = (Rechteck) Bild.figuren.get(1);
		assertEquals(15, a.links);
		assertEquals(17, a.oben);
		Kreis b = (Kreis) Bild.figuren.get(2);
		assertTrue(b.links > 50);
		assertTrue(Bild.figuren.get(0) instanceof Ellipse);
		assertTrue(((Dreieck) Bild.figuren.get(3)).oben > 20);
		assertTrue(((Kreis) Bild.figuren.get(5)).oben > 30);
		// Die ausgeblendete rote Linie liegt vorn und wird doch nicht gezeichnet.
		assertNotEquals(Color.red.getRGB(), punkt(90, 90));
		// Rand der Zeichenflaeche bei 300 x 200, dahinter weiss
		assertEquals(Color.gray.getRGB(), punkt(299, 50));
		// Points beyond 300 wide or 200 high stay white.
		assertEquals(Color.white.getRGB(), punkt(350, 50));
		assertEquals(Color.white.getRGB(), punkt(50, 250));
	}

	@Test
	public void ebenenWechselnAuchAmRand() throws Exception {
		ausfuehren("a = new Rechteck();\r\nb = new Kreis();\r\nc = new Ellipse();\r\nwarten(1);\r\n"
				+ "a.nachHinten();\r\nc.nachVorne();\r\nwarten(300);\r\nb.nachVorne();\r\nwarten(300);\r\n"
				+ "c.nachHinten();\r\nwarten(300);\r\nb.inDenHintergrund();\r\nwarten(300);\r\n"
				+ "c.inDenVordergrund();\r\nwarten(300);\r\n");
		// Worked order: [R,K,E] stays unchanged by a.nachHinten and c.nachVorne, since both are
		// already at the edge. b.nachVorne gives [R,E,K], c.nachHinten gives [E,R,K],
		// b.inDenHintergrund gives [K,E,R], and c.inDenVordergrund gives [K,R,E].
		assertEquals(Arrays.asList("Kreis", "Rechteck", "Ellipse"),
				Arrays.asList(Bild.figuren.stream().map(f -> f.getClass().getName()).toArray()));
	}

	@Test
	public void drehpunktSetzenDrehtUmDenPunkt() throws Exception {
		ausfuehren("r = new Rechteck();\r\nr.farbe = rot;\r\nr.drehpunktSetzen(0,0);\r\nr.drehen(45);\r\n");
		assertEquals(new Dimension(0, 0), Bild.figuren.get(0).getDrehpunkt());
		// Um (0,0) gedreht liegt das Rechteck oben rechts, nicht mehr um seine Mitte (35,35).
		assertEquals(Color.red.getRGB(), punkt(50, 5));
		assertNotEquals(Color.red.getRGB(), punkt(35, 35));
	}

	@Test
	public void bewegungenAnhalten() throws Exception {
		schreibe("k = new Kreis();\r\nk.wandern(1000,0);\r\nwhile (true) {\r\nwarten(50);\r\n}\r\n");
		waehle("Bild neu zeichnen");
		Thread programm = bild.th;
		// This waits until the circle has moved past 40, so a movement is really running when it
		// is stopped.
		warteBis(() -> Bild.figuren.size() == 1 && ((Kreis) Bild.figuren.get(0)).links > 40);
		Kreis k = (Kreis) Bild.figuren.get(0);
		waehle("Bewegungen anhalten");
		// After the stop, the thread must end within 2 s. The position is then read after 200 ms
		// and must not change over the next 400 ms.
		programm.join(2000);
		assertFalse(programm.isAlive());
		Thread.sleep(200);
		int links = k.links;
		Thread.sleep(400);
		assertEquals(links, k.links);

		// Ohne Thread.stop (Java 20 und spaeter) beendet schon die Unterbrechung das Programm in warten.
		waehle("Bild neu zeichnen");
		programm = bild.th;
		Thread.sleep(200);
		programm.interrupt();
		programm.join(2000);
		assertFalse(programm.isAlive());
	}

	private static long bewegungsThreads() {
		// This counts threads that have a frame of a class named Figur$… in their stack, which is
		// how running movements are recognised here.
		return Thread.getAllStackTraces().values().stream()
				.filter(s -> Arrays.stream(s).anyMatch(e -> e.getClassName().startsWith("Figur$"))).count();
	}

	@Test
	public void bewegungenNachSetzenUndWiederholt() throws Exception {
		ausfuehren("d = new Dreieck();\r\nd.hoehe = -100;\r\nd.wandern(0,-5000);\r\n"
				+ "e = new Dreieck();\r\ne.verschieben(10,0);\r\ne.linksSetzen(300);\r\ne.wandern(100,0);\r\n"
				+ "k = new Kreis();\r\nk.wandern(1000,0);\r\nk.wandern(1000,0);\r\nm = new Kreis();\r\n"
				+ "m.wandern(1000,0);\r\nr = new Rechteck();\r\nr.rotieren(90);\r\nr.rotieren(90);\r\n"
				+ "warten(1000);\r\nk.wandern(0,0);\r\nm.wandern(0,0);\r\n");
		// Mit der Spitze oben wandert das Dreieck, bis auch die Grundlinie das Blatt verlassen hat.
		assertTrue(((Dreieck) Bild.figuren.get(0)).oben < -100);
		// Das Wandern geht von der gesetzten Stelle aus.
		assertTrue(((Dreieck) Bild.figuren.get(1)).links >= 300);
		// Zweimal wandern ist nicht schneller als einmal.
		assertTrue(((Kreis) Bild.figuren.get(2)).links < ((Kreis) Bild.figuren.get(3)).links + 30);
		// Bewegungen anhalten beendet alle Bewegungen, auch die zweimal gestartete Drehung.
		waehle("Bewegungen anhalten");
		warteBis(() -> bewegungsThreads() == 0);
		assertEquals(0, bewegungsThreads());
	}

	@Test
	public void zeichenflaecheLoeschen() throws Exception {
		ausfuehren("a = new Rechteck();\r\n");
		waehle("Zeichenflaeche loeschen");
		assertTrue(Bild.figuren.isEmpty());
	}

	@Test
	public void nurMarkierungAusfuehren() throws Exception {
		ausfuehren("a = new Rechteck();\r\n");
		Figur alt = Bild.figuren.get(0);
		// Getippter Text hat blosse \n als Zeilenenden, crlf ergaenzt die \r vor dem Ausfuehren.
		schreibe("x = new Ellipse();\nb = new Kreis();\nb.links = 300;\n");
		// Offset 19 skips "x = new Ellipse();" plus its \n (18 + 1 characters), and 50 ends just
		// before the last \n. So only the two Kreis lines run, and the Ellipse line does not.
		EventQueue.invokeAndWait(() -> text.select(19, 50));
		waehle("Markierung ausfuehren");
		assertEquals(2, Bild.figuren.size());
		// Running the selection adds to the existing figures instead of clearing them first.
		assertSame(alt, Bild.figuren.get(0));
		assertTrue(Bild.figuren.get(1) instanceof Kreis);
		assertEquals(300, ((Kreis) Bild.figuren.get(1)).links);
	}
}
