import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 *Beschreibt das Kontextmenu zur Aenderung der Schriftgroesse 
 */
public class SchriftPopup extends PopupMenu implements ActionListener, MouseListener{
	private static final long serialVersionUID = 1L;
	private SchriftListener sl;
	
	/**
	 * Two entries share this listener and are told apart by the action commands "g" and "k".
	 */
	public SchriftPopup(SchriftListener sl){
		this.sl=sl;
		MenuItem m=new MenuItem("Schrift groesser");
		m.setActionCommand("g");
		m.addActionListener(this);
		super.add(m);
		m=new MenuItem("Schrift kleiner");
		m.setActionCommand("k");
		m.addActionListener(this);
		super.add(m);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("g"))
			sl.setSchriftgroesse((int)(sl.getSchriftgroesse()*1.15));
		if(e.getActionCommand().equals("k"))
			sl.setSchriftgroesse((int)(1+sl.getSchriftgroesse()/1.15));	
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		mouseReleased(e);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		// The popup opens on the platform's popup trigger, which comes at the press (X11) or at the
		// release (Windows); it is shown at the mouse on the card or label that was clicked.
		if(e.isPopupTrigger())
			show(e.getComponent(),e.getX(),e.getY());
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent e) {
		
	}

}
