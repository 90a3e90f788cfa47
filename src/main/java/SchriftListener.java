/**
 *ermoeglicht die Verwendung von SchriftPopup
 */
public interface SchriftListener {
	/**
	 *@return Schriftgroesse des implementierenden Objekts
	 */
	public int getSchriftgroesse();
	/**
	 *@param in Schriftgroesse
	 */
	public void setSchriftgroesse(int in);

}
