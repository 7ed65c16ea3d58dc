/*
 * Starts the program through MCMain.main and its other entry points, then inspects the live Swing
 * windows and the user files. Before any test a child Java process runs stubs/UpdateServer.java on
 * a free port, and the HTTP proxy properties are pointed at it so every download goes there; the
 * old values are restored after the class, and every frame is disposed after each test. Helpers
 * poll for a window, walk component trees and read the toolbar's button texts. Several tests
 * delete or overwrite the user's data and preference files first, so each sets up the files it
 * needs.
 */
package com.sylalin.multiconvert5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylalin.multiconvert5.gui.MCUI;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.UpdateActionListener;
import com.sylalin.multiconvert5.gui.about.AboutPanel;
import com.sylalin.multiconvert5.gui.settings.SettingsUI;
import com.sylalin.multiconvert5.gui.setup.SetupDialog;
import com.sylalin.multiconvert5.io.RippleInputStream;
import com.sylalin.multiconvert5.io.RippleOutputStream;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program's own start, its options, the update server (the stand-in in stubs/, reached as the
 * HTTP proxy) and the programs run from the command line. Needs a display (xvfb-run).
 */
public class MCMainTest {
	/**
	 * Directory of the built-in data files; the server is given it as its first argument, and
	 * downloads are compared against its files.
	 */
	private static final String DATA = "src/main/resources/com/sylalin/multiconvert5/";
	private static final String[] PROXY = { "http.proxyHost", "http.proxyPort" };
	private static Process server;
	/**
	 * Values the two PROXY properties had before the class changed them; null means the property
	 * was unset.
	 */
	private static String[] proxy = new String[2];
	
	@BeforeClass
	public static void startUpdateServer() throws IOException {
		// Binding port 0 gets a free port from the system; the socket is closed again so the
		// server process can bind that port.
		ServerSocket s = new ServerSocket(0);
		String port = Integer.toString(s.getLocalPort());
		s.close();
		// Runs the server as a single-file source program with the same Java installation that
		// runs the tests.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UpdateServer.java", DATA, port).start();
		// Waits for one line of the server's output before going on; the line itself is not used.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		for (int i = 0; i < 2; i++) proxy[i] = System.getProperty(PROXY[i]);
		// From here on Java's HTTP connections send their requests through the server as a proxy,
		// whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}
	
	@AfterClass
	public static void stopUpdateServer() {
		server.destroy();
		for (int i = 0; i < 2; i++) {
			// An unset property is cleared, as System.setProperty rejects a null value.
			if (proxy[i] == null) System.clearProperty(PROXY[i]);
			else System.setProperty(PROXY[i], proxy[i]);
		}
	}
	
	@After
	public void closeWindows() {
		// Disposes every frame, shown or not, so no window of one test is found by mainFrame or
		// showing in the next.
		for (Frame f : Frame.getFrames()) f.dispose();
	}
	
	private static JFrame mainFrame() {
		// The main window is the visible JFrame whose content pane is a MainUI.
		for (Frame f : Frame.getFrames()) if (f.isVisible() && f instanceof JFrame && ((JFrame)f).getContentPane() instanceof MainUI) return (JFrame)f;
		throw new AssertionError("no main window");
	}
	
	/** Waits for a window of class k to show, as a user waits for a dialog. */
	public static <W extends Window> W showing(Class<W> k) throws InterruptedException {
		// Polls up to 200 times at 100 ms, about 20 seconds, before failing.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) if (k.isInstance(w) && w.isShowing()) return k.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("no " + k.getSimpleName());
	}
	
	/**
	 * Adds c and every descendant that is a k to found, depth-first, and returns that same list,
	 * so a caller can pass a new list inline.
	 */
	public static <T> List<T> find(Component c, Class<T> k, List<T> found) {
		if (k.isInstance(c)) found.add(k.cast(c));
		if (c instanceof Container) for (Component d : ((Container)c).getComponents()) find(d, k, found);
		return found;
	}
	
	private static String buttons(JFrame f) {
		StringBuilder sb = new StringBuilder();
		// The cast requires the toolbar to be component 0 of the MainUI; the button texts,
		// separated by spaces, show which views the window offers.
		for (Component c : ((JToolBar)((MainUI)f.getContentPane()).getComponent(0)).getComponents())
			if (c instanceof AbstractButton) sb.append(((AbstractButton)c).getText()).append(' ');
		return sb.toString().trim();
	}
	
	@Test
	public void safeStartBuildsEveryViewFromBuiltInData() throws IOException {
		// --safeadv uses the built-in data only: the title is marked, Customize and Update are
		// missing from the toolbar, and the category set is as large as the full built-in set.
		MCMain.main(new String[] { "--safeadv" });
		JFrame f = mainFrame();
		assertTrue(f.getTitle().contains("(SAFE MODE)"));
		assertEquals("Classic Simple Calculator Calcuvertor Search Tools Settings About", buttons(f));
		assertEquals(UnitManager.getDBBuiltIn(0x690001).instdefs.get(0x690001).size(), ((MainUI)f.getContentPane()).cs().size());
	}
	
	@Test
	public void firstStartFillsTheUserSetFromTheSetupChoice() throws Exception {
		// With the user set file and settings.ini gone, the next start shows the setup dialog.
		UnitFile.USER.getUserFile().delete();
		new File(MCConfig.getPrefDir(), "settings.ini").delete();
		// main is run on its own thread so the test can work the setup dialog while main has not
		// returned; join then waits up to 20 seconds.
		Thread start = new Thread() { public void run() {
			try { MCMain.main(new String[0]); } catch (IOException e) {}
		}};
		start.start();
		final SetupDialog d = showing(SetupDialog.class);
		// The button is matched by the same message resource the dialog uses, and clicked on the
		// event thread.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			for (AbstractButton b : find(d, AbstractButton.class, new ArrayList<AbstractButton>()))
				if (b.getText().equals(MCConfig.MESSAGES.getString("SetupDialog.simple.title"))) b.doClick();
		}});
		start.join(20000);
		MCDatabase simple = UnitManager.getDBBuiltIn(0x690002);
		// The chosen set must be both what the window uses and what was written to the user file;
		// ArrayList equality also compares order.
		assertEquals(new ArrayList<Category>(simple.instdefs.get(0x690002)), new ArrayList<Category>(((MainUI)mainFrame().getContentPane()).cs()));
		assertTrue(UnitFile.USER.getUserFile().exists());
		assertEquals(new ArrayList<Category>(simple.instdefs.get(0x690002)), new ArrayList<Category>(UnitManager.getDBLocal().instdefs.get(0x690000)));
	}
	
	@Test
	public void resetDeletesPreferencesAndExitQuits() throws IOException {
		// Saving preferences first puts a file in the preference folder, so an empty folder
		// afterwards shows --reset deleted it.
		UserPreferences.setUserPreferences(new UserPreferences());
		MCMain.main(new String[] { "--reset", "--exit" });
		assertFalse(MCConfig.getPrefDir().list().length > 0);
		for (Frame f : Frame.getFrames()) assertFalse(f.isVisible());
	}
	
	@Test
	public void defaultStartUpdatesDueFileFirst() throws IOException {
		// Writing the user set file keeps this from being a first start, so no setup dialog shows.
		UnitManager.setUserCategorySet(UnitManager.getDBBuiltIn(0x690002).instdefs.get(0x690000));
		UserPreferences ps = new UserPreferences();
		// A currency update time of 1 makes that file due; both user copies are deleted, so the
		// currency file found afterwards can only come from the download, and the main file must
		// stay absent because it was not due.
		ps.setUpdateTime(UnitFile.CURRENCY, 1);
		UserPreferences.setUserPreferences(ps);
		UnitFile.CURRENCY.getUserFile().delete();
		UnitFile.MAIN.getUserFile().delete();
		MCMain.main(new String[0]);
		assertEquals("Classic Simple Calculator Calcuvertor Search Tools Customize Settings About Update", buttons(mainFrame()));
		// The downloaded copy is stored encoded; decoded, it must equal the built-in currency file
		// the server sends.
		assertArrayEquals(Files.readAllBytes(Paths.get(DATA + "UnitsCurrency.m5u")), decoded(UnitFile.CURRENCY));
		assertFalse(UnitFile.MAIN.getUserFile().exists());
	}
	
	private static byte[] decoded(UnitFile uf) throws IOException {
		// User copies are stored through RippleOutputStream, so they are read back through the
		// matching decoder.
		return new RippleInputStream(new FileInputStream(uf.getUserFile())).readAllBytes();
	}
	
	@Test
	public void updateStoresEveryFileEncodedAndReloadsTheWindow() throws Exception {
		UnitManager.setUserCategorySet(UnitManager.getDBBuiltIn(0x690002).instdefs.get(0x690000));
		UnitFile.MAIN.getUserFile().delete();
		MCDatabase db = UnitManager.getDBBuiltIn(0x690002);
		// A MainUI is built by hand, with a Settings view and a view that records whether
		// reloadAll ran on the event dispatch thread.
		MainUI m = new MainUI(db, db.instdefs.get(0x690000), new UserPreferences());
		SettingsUI settings = new SettingsUI(m, false);
		m.addMCUI(settings, "settings", "Settings", "Settings", true);
		final boolean[] reloadedOnEventThread = new boolean[1];
		m.addMCUI(new MCUI(m) {
			public boolean usesUnifiedCategoryList() { return true; }
			public void reloadAll() { reloadedOnEventThread[0] = SwingUtilities.isEventDispatchThread(); }
			public void reloadCategory() {}
			public boolean showItem(Item item) { return false; }
		}, "view", "View", "Settings", false);
		// The listener is called directly; the test waits for the summary dialog and reads the
		// Settings labels before closing it, so the dates shown after the update are captured.
		new UpdateActionListener(m).actionPerformed(null);
		JOptionPane summary = find(showing(JDialog.class), JOptionPane.class, new ArrayList<JOptionPane>()).get(0);
		StringBuilder shown = new StringBuilder();
		for (JLabel l : find(settings, JLabel.class, new ArrayList<JLabel>())) shown.append(l.getText()).append('|');
		SwingUtilities.getWindowAncestor(summary).dispose();
		// Files without a remote copy are skipped; every other one must be stored encoded with the
		// built-in content and named as succeeded in the summary.
		for (UnitFile uf : UnitFile.values()) {
			if (uf.getRemoteFile() == null) continue;
			assertArrayEquals(uf.getBuiltinFile().openStream().readAllBytes(), decoded(uf));
			assertTrue(summary.getMessage().toString().contains(MCConfig.MESSAGES.getString("UpdateActionListener." + uf.getInternalName() + ".succeeded")));
		}
		// The update must swap in a new database and take the window's category set from it.
		assertTrue(m.db() != db && m.cs() == m.db().instdefs.get(0x690000));
		assertTrue(reloadedOnEventThread[0]);
		// Settings shows the new date of each file.
		assertTrue(shown.toString().contains("|" + DateFormat.getDateTimeInstance().format(UnitManager.lastUpdated(UnitFile.MAIN).getTime()) + "|"));
	}
	
	@Test
	public void remoteDataAndDownloadsThatFail() throws IOException {
		MCDatabase db = UnitManager.getDBRemote(0x690002);
		assertEquals(db.instdefs.get(0x690002).size(), db.instdefs.get(0x690000).size());
		assertEquals(118, db.elements.size());
		// An unreachable server, and a download that breaks off, leave the user's copy as it was.
		UnitManager.update(UnitFile.MAIN);
		// Accepts one connection, reads the request and answers with a chunked response that
		// announces a chunk of 0x100 bytes but sends only a few before closing, so the download
		// breaks off.
		final ServerSocket broken = new ServerSocket(0);
		new Thread() { public void run() {
			try (Socket c = broken.accept()) {
				c.getInputStream().read(new byte[4096]);
				c.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n100\r\nNEWUNIT".getBytes("UTF-8"));
			} catch (IOException e) {}
		}}.start();
		String port = System.getProperty("http.proxyPort");
		// Port 1, where nothing is expected to listen, and then the broken server; update must
		// throw each time, and finally restores the proxy port so later requests reach the update
		// server again.
		for (String p : new String[] { "1", Integer.toString(broken.getLocalPort()) }) {
			System.setProperty("http.proxyPort", p);
			try {
				UnitManager.update(UnitFile.MAIN);
				fail(p);
			} catch (IOException e) {
			} finally {
				System.setProperty("http.proxyPort", port);
			}
			// The user copy from the first update must still match the built-in main file after
			// each failed one.
			assertArrayEquals(Files.readAllBytes(Paths.get(DATA + "UnitsMain.m5u")), decoded(UnitFile.MAIN));
		}
		broken.close();
	}
	
	@Test
	@SuppressWarnings("deprecation")
	public void appletAndAboutShowTheServersDatabase() throws IOException {
		assertTrue(new MCApplet().getContentPane() instanceof MainUI);
		MCDatabase db = UnitManager.getDBRemote(0x690001);
		StringBuilder sb = new StringBuilder();
		// Only JLabels directly inside the panel are read, joined with '|', so the two counts must
		// be whole labels, one right after the other.
		for (Component c : new AboutPanel(db).getComponents()) if (c instanceof JLabel) sb.append(((JLabel)c).getText()).append('|');
		assertTrue(sb.toString(), sb.toString().contains("|" + db.unittypes.size() + " Categories Recognized|" + db.units.size() + " Units Recognized|"));
	}
	
	@Test
	public void commandLinePrograms() throws IOException {
		byte[] plain = "NEWUNIT u1\tBASE\tmeter\tmeters\tm\t1\n".getBytes("UTF-8");
		// Encoding through RippleOutputStream.main must decode back to the input, and
		// RippleInputStream.main must turn the encoded bytes back too.
		byte[] encoded = run(plain, false);
		assertArrayEquals(plain, new RippleInputStream(new ByteArrayInputStream(encoded)).readAllBytes());
		assertArrayEquals(plain, run(encoded, true));
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b));
		// UnitFile.main prints one line per UnitFile, each a number followed by L; the first must
		// be the built-in main file's modification time and the sixth 0.
		try { UnitFile.main(new String[0]); } finally { System.setOut(out); }
		String[] lines = b.toString().trim().split("\n");
		assertEquals(UnitFile.values().length, lines.length);
		assertEquals(new File(DATA + "UnitsMain.m5u").lastModified() + "L", lines[0].trim());
		assertEquals("0L", lines[5].trim());
	}
	
	private static byte[] run(byte[] input, boolean decode) throws IOException {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// The program mains read System.in and write System.out, so both are swapped for byte
		// streams and put back in finally even if a main throws.
		System.setIn(new ByteArrayInputStream(input));
		// Buffered like the real standard output, so bytes left unflushed are missed.
		System.setOut(new PrintStream(new BufferedOutputStream(b), true));
		try {
			if (decode) RippleInputStream.main(new String[0]);
			else RippleOutputStream.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return b.toByteArray();
	}
}
