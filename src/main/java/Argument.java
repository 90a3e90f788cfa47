/**
 * Die Klasse Argument fasst die Informationen Bezeichnung,
 * Vorgabewert, Beschreibung und Mausbenutzung eines Arguments
 * zusammen. Sie besitzt einen Konstruktor mit drei und einen mit
 * vier Parametern.
 **/
public class Argument{
	/**
	 * Argument bundles a name, a default value, a description and an optional mouse plan; every
	 * field is public and is set only by the constructors.
	 */
	public String beschreibung;
	public String name;
	public String vorgabe;
	/**
	 * Defaults to the empty string, so the three-parameter constructor never leaves maus null.
	 */
	public String maus="";

	public Argument(String name, String vorgabe, String beschreibung){
		this.name=name;
		this.beschreibung=beschreibung;
		this.vorgabe=vorgabe;
	}

	/**
	 * Konstruktor fuer Argumente, zu denen man den genauen Mausfahrplan
	 * angeben will.
	 */
	public Argument(String name, String vorgabe, String beschreibung, String maus){
		this.name=name;
		this.beschreibung=beschreibung;
		this.vorgabe=vorgabe;
		this.maus=maus;
	}
}
