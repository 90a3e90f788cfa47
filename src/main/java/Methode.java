/**
 *Beschreibt eine einzelne public Methode der SuperClass 
 */
public class Methode {
	/**
	 *Name der Methode mit formalen Parametern in Klammern
	 */
	public String name;
	/**
	 *Beschreibung der Methode
	 */
	public String beschreibung;
	/**
	 * @param name Name der Methode mit formalen Parametern in Klammern
	 * @param beschreibung Beschreibung der Methode
	 */
	public Methode(String name, String beschreibung) {
		// The name keeps its parameter list in brackets, for example "linksSetzen(links)".
		this.name=name;this.beschreibung=beschreibung;
	}

}
