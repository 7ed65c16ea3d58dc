/*
 * Stand-in for the applet viewer that hosted MCApplet: it does the host's part only, putting a
 * new MCApplet in a window. The applet reads its data from the update server (see
 * UpdateServer.java):
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 -cp target/multiconvert5.jar stubs/AppletHost.java
 */
import com.sylalin.multiconvert5.MCApplet;

import javax.swing.JFrame;

public class AppletHost {
	public static void main(String[] args) {
		JFrame f = new JFrame("MultiConvert");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(800, 500);
		f.setLocationRelativeTo(null);
		f.setVisible(true);
		f.add(new MCApplet());
		f.validate();
	}
}
