import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Datei-Menue: Speichern, Oeffnen, Programmfenster loeschen und Beenden.
 */
public class DateiTest extends BildTestBasis {
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	/** Waehlt den Eintrag im Event-Thread und bestaetigt den Dateidialog mit der Datei. */
	private void mitDialog(String eintrag, File datei) throws Exception {
		// This uses invokeLater, not invokeAndWait, because the modal dialog blocks the listener
		// until it closes, and the test thread must stay free to operate it.
		EventQueue.invokeLater(() -> feuere(eintrag));
		FileDialog[] fd = new FileDialog[1];
		warteBis(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof FileDialog && w.isShowing()) fd[0] = (FileDialog) w;
			}
			return fd[0] != null;
		});
		// Der Dialog setzt beim Erscheinen sein Verzeichnis; erst wenn das Pfadfeld das gesetzte
		// zeigt, gilt es.
		TextField pfad = finde(fd[0], TextField.class);
		warteBis(() -> {
			// These are set again on every try until the path field starts with the wanted
			// directory.
			fd[0].setDirectory(datei.getParent());
			fd[0].setFile(datei.getName());
			return pfad.getText().startsWith(datei.getParent());
		});
		Thread.sleep(200);
		fd[0].setDirectory(datei.getParent());
		// Der erste Knopf des Dialogs ist "Open" bzw. "Save".
		Button ok = finde(fd[0], Button.class);
		Point p = ok.getLocationOnScreen();
		Robot robot = new Robot();
		// This is a real mouse click through Robot on the centre of the first Button in the
		// dialog.
		robot.mouseMove(p.x + ok.getWidth() / 2, p.y + ok.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		warteBis(() -> !fd[0].isShowing());
		// The empty task waits until everything queued before it has run, including the rest of
		// the menu listener after the dialog closes.
		EventQueue.invokeAndWait(() -> { });
	}

	@Test
	public void speichernOeffnenUndLeeren() throws Exception {
		String programm = "a = new Rechteck();\r\nb = new Kreis();\r\n";
		File datei = new File(ordner.getRoot(), "bild.txt");
		schreibe(programm);
		mitDialog("Speichern unter ...", datei);
		assertEquals(programm, new String(Files.readAllBytes(datei.toPath())));

		waehle("Programmfenster loeschen");
		// After clearing, the program window holds a single line break, not an empty text.
		assertEquals("\r\n", text.getText());

		// Zeilen mit \n allein bekommen beim Laden \r\n.
		Files.write(datei.toPath(), "x = 1;\ny = 2;\n".getBytes());
		mitDialog("Oeffnen ...", datei);
		assertEquals("x = 1;\r\ny = 2;\r\n", text.getText());
	}

	/** Im Kind-Prozess: Bild starten und ueber das Menue oder das Fenster beenden. */
	public static void main(String[] args) throws Exception {
		starten();
		if (args[0].equals("menue")) {
			waehle("Beenden");
		} else {
			EventQueue.invokeAndWait(() -> bild.dispatchEvent(new WindowEvent(bild, WindowEvent.WINDOW_CLOSING)));
		}
		// If the program has not ended the process within 20 s, exit code 3 makes the parent test
		// fail; only 0 passes.
		Thread.sleep(20000);
		System.exit(3);
	}

	@Test
	public void beendenUeberMenueUndFenster() throws Exception {
		for (String weg : new String[] { "menue", "fenster" }) {
			// Each way runs in a new JVM with the same class path, starting DateiTest.main,
			// because ending the program ends the whole process.
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), "DateiTest", weg).inheritIO().start();
			// The child gets at most 60 s.
			assertTrue(p.waitFor(60, TimeUnit.SECONDS));
			assertEquals(weg, 0, p.exitValue());
		}
	}
}
