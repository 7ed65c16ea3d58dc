package com.sylalin.multiconvert5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.about.AboutPanel;
import com.sylalin.multiconvert5.io.RippleInputStream;
import com.sylalin.multiconvert5.io.RippleOutputStream;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program's own start, its options, the update server (the stand-in in stubs/, reached as the
 * HTTP proxy) and the programs run from the command line. Needs a display (xvfb-run).
 */
public class MCMainTest {
	private static final String DATA = "src/main/resources/com/sylalin/multiconvert5/";
	private static Process server;
	
	@BeforeClass
	public static void startUpdateServer() throws IOException {
		ServerSocket s = new ServerSocket(0);
		String port = Integer.toString(s.getLocalPort());
		s.close();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UpdateServer.java", DATA, port).start();
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}
	
	@AfterClass
	public static void stopUpdateServer() {
		server.destroy();
	}
	
	@After
	public void closeWindows() {
		for (Frame f : Frame.getFrames()) f.dispose();
	}
	
	private static JFrame mainFrame() {
		for (Frame f : Frame.getFrames()) if (f.isVisible() && f instanceof JFrame && ((JFrame)f).getContentPane() instanceof MainUI) return (JFrame)f;
		throw new AssertionError("no main window");
	}
	
	private static String buttons(JFrame f) {
		StringBuilder sb = new StringBuilder();
		for (Component c : ((JToolBar)((MainUI)f.getContentPane()).getComponent(0)).getComponents())
			if (c instanceof AbstractButton) sb.append(((AbstractButton)c).getText()).append(' ');
		return sb.toString().trim();
	}
	
	@Test
	public void safeStartBuildsEveryViewFromBuiltInData() throws IOException {
		MCMain.main(new String[] { "--safeadv" });
		JFrame f = mainFrame();
		assertTrue(f.getTitle().contains("(SAFE MODE)"));
		assertEquals("Classic Simple Calculator Calcuvertor Search Tools Settings About", buttons(f));
		assertEquals(UnitManager.getDBBuiltIn(0x690001).instdefs.get(0x690001).size(), ((MainUI)f.getContentPane()).cs().size());
	}
	
	@Test
	public void resetDeletesPreferencesAndExitQuits() throws IOException {
		UserPreferences.setUserPreferences(new UserPreferences());
		MCMain.main(new String[] { "--reset", "--exit" });
		assertFalse(MCConfig.getPrefDir().list().length > 0);
		for (Frame f : Frame.getFrames()) assertFalse(f.isVisible());
	}
	
	@Test
	public void defaultStartUpdatesDueFileFirst() throws IOException {
		UnitManager.setUserCategorySet(UnitManager.getDBBuiltIn(0x690002).instdefs.get(0x690000));
		UserPreferences ps = new UserPreferences();
		ps.setUpdateTime(UnitFile.CURRENCY, 1);
		UserPreferences.setUserPreferences(ps);
		UnitFile.CURRENCY.getUserFile().delete();
		MCMain.main(new String[0]);
		assertEquals("Classic Simple Calculator Calcuvertor Search Tools Customize Settings About Update", buttons(mainFrame()));
		assertArrayEquals(Files.readAllBytes(Paths.get(DATA + "UnitsCurrency.m5u")), decoded(UnitFile.CURRENCY));
		assertFalse(UnitFile.MAIN.getUserFile().exists());
	}
	
	private static byte[] decoded(UnitFile uf) throws IOException {
		return new RippleInputStream(new FileInputStream(uf.getUserFile())).readAllBytes();
	}
	
	@Test
	public void updateAndRemoteReadTheServer() throws IOException {
		UnitManager.update(UnitFile.SOLVERS);
		assertArrayEquals(Files.readAllBytes(Paths.get(DATA + "UnitsSolvers.m5u")), decoded(UnitFile.SOLVERS));
		MCDatabase db = UnitManager.getDBRemote(0x690002);
		assertEquals(db.instdefs.get(0x690002).size(), db.instdefs.get(0x690000).size());
		assertEquals(118, db.elements.size());
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			UnitManager.update(UnitFile.MAIN);
			fail();
		} catch (IOException e) {
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
	
	@Test
	@SuppressWarnings("deprecation")
	public void appletAndAboutShowTheServersDatabase() throws IOException {
		assertTrue(new MCApplet().getContentPane() instanceof MainUI);
		MCDatabase db = UnitManager.getDBRemote(0x690001);
		StringBuilder sb = new StringBuilder();
		for (Component c : new AboutPanel(db).getComponents()) if (c instanceof JLabel) sb.append(((JLabel)c).getText()).append('|');
		assertTrue(sb.toString(), sb.toString().contains("|Version 5.0|State Machine 2.2|"));
		assertTrue(sb.toString(), sb.toString().contains("|" + db.unittypes.size() + " Categories Recognized|" + db.units.size() + " Units Recognized|"));
	}
	
	@Test
	public void commandLinePrograms() throws IOException {
		byte[] plain = "NEWUNIT u1\tBASE\tmeter\tmeters\tm\t1\n".getBytes("UTF-8");
		byte[] encoded = run(plain, false);
		assertArrayEquals(plain, new RippleInputStream(new ByteArrayInputStream(encoded)).readAllBytes());
		assertArrayEquals(plain, run(encoded, true));
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b));
		try { UnitFile.main(new String[0]); } finally { System.setOut(out); }
		String[] lines = b.toString().trim().split("\n");
		assertEquals(UnitFile.values().length, lines.length);
		assertEquals(new java.io.File(DATA + "UnitsMain.m5u").lastModified() + "L", lines[0].trim());
		assertEquals("0L", lines[5].trim());
	}
	
	private static byte[] run(byte[] input, boolean decode) throws IOException {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input));
		// Buffered like the real standard output, so bytes left unflushed are missed.
		System.setOut(new PrintStream(new BufferedOutputStream(b), true));
		try {
			if (decode) com.sylalin.multiconvert5.io.RippleInputStream.main(new String[0]);
			else RippleOutputStream.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return b.toByteArray();
	}
}
