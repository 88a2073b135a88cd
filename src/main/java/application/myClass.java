package application;

import javax.swing.SwingUtilities;

public class myClass {
	public static void main(String[] args) {
	
		// Builds the main window on the Swing event thread.
		SwingUtilities.invokeLater(() -> {
		    new myWindow();
		    new myWindow().setVisible(true); // Create and show the main personal page
		});
	}
}
