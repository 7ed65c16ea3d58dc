/*
 * Builds the unit database in one of three ways and saves the user's own category set. getDBLocal
 * reads each unit file from its user copy when one exists, else from its built-in copy. It then
 * loads the user set or, if there is no user file, asks through a setup dialog which set to start
 * from. getDBBuiltIn and getDBRemote read every built-in or every remote file and copy the chosen
 * set into a fresh user set with id 0x690000. update downloads a remote file over its user copy,
 * and lastUpdated reports when that copy was written.
 */
package com.sylalin.multiconvert5;

import com.sylalin.multiconvert5.gui.setup.SetupDialog;
import com.sylalin.multiconvert5.io.RippleInputStream;
import com.sylalin.multiconvert5.io.RippleOutputStream;
import com.sylalin.multiconvert5.unit.Unit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.GregorianCalendar;

public class UnitManager {
	private UnitManager() {}
	
	public static MCDatabase getDBLocal() throws IOException {
		MCDatabase db = new MCDatabase();
		for (UnitFile uf : UnitFile.values()) {
			// A file missing either location is skipped here; the USER file is read on its own
			// after the loop.
			if (uf.getUserFile() == null || uf.getBuiltinFile() == null) continue;
			// A user copy, such as one fetched by update, is read in place of the built-in one.
			if (uf.getUserFile().exists())
				db.read(new RippleInputStream(new FileInputStream(uf.getUserFile())));
			else
				db.read(uf.getBuiltinFile());
		}
		if (UnitFile.USER.getUserFile().exists())
			db.read(new RippleInputStream(new FileInputStream(UnitFile.USER.getUserFile())));
		else {
			CategorySet ucs = new CategorySet(0x690000, "User");
			SetupDialog sd = new SetupDialog(null, MCConfig.MESSAGES.getString("UnitManager.getDBLocal.setup-title"));
			// Response 1 starts with an empty set, and 2 and 3 copy one of two sets by id. Any
			// other response ends the program, so the return after System.exit is never reached.
			switch (sd.getResponse()) {
			case 1: ucs.clear(); break;
			case 2: addCopies(ucs, db.instdefs.get(0x690002)); break;
			case 3: addCopies(ucs, db.instdefs.get(0x690001)); break;
			default: System.exit(0); return null;
			}
			db.instdefs.put(ucs.id(), ucs);
			// Saving creates the user file, so later calls read it instead of showing the dialog
			// again.
			setUserCategorySet(ucs);
		}
		return db;
	}
	
	public static MCDatabase getDBBuiltIn(int instdefid) throws IOException {
		MCDatabase db = new MCDatabase();
		for (UnitFile uf : UnitFile.values()) {
			if (uf.getBuiltinFile() != null)
				db.read(uf.getBuiltinFile());
		}
		// Because put replaces by id, this copy overrides any set with id 0x690000 that the files
		// defined.
		CategorySet ucs = new CategorySet(0x690000, "User");
		addCopies(ucs, db.instdefs.get(instdefid));
		db.instdefs.put(ucs.id(), ucs);
		return db;
	}
	
	public static MCDatabase getDBRemote(int instdefid) throws IOException {
		MCDatabase db = new MCDatabase();
		for (UnitFile uf : UnitFile.values()) {
			if (uf.getRemoteFile() != null)
				db.read(uf.getRemoteFile());
		}
		CategorySet ucs = new CategorySet(0x690000, "User");
		addCopies(ucs, db.instdefs.get(instdefid));
		db.instdefs.put(ucs.id(), ucs);
		return db;
	}
	
	/**
	 * Adds a copy of each category of cs to the user set, so that editing the user's categories
	 * leaves cs as it is.
	 */
	private static void addCopies(CategorySet ucs, CategorySet cs) {
		for (Category c : cs) {
			Category copy = new Category(c.unitType());
			copy.addAll(c);
			ucs.add(copy);
		}
	}
	
	/**
	 * Writes one line per set header, category and item, each starting "NEWINSTDEF i0" and
	 * tab-separated: the category's unit type id, units by id, labels as LABEL plus text, and
	 * separators as "-". Other item kinds are not written. The RippleOutputStream wrapper matches
	 * the RippleInputStream that getDBLocal reads this file back with.
	 */
	public static void setUserCategorySet(CategorySet cs) throws IOException {
		OutputStream rawout = new RippleOutputStream(new FileOutputStream(UnitFile.USER.getUserFile()));
		PrintWriter out = new PrintWriter(new OutputStreamWriter(rawout, "UTF-8"), true);
		out.println("NEWINSTDEF i0\tNEWINSTDEF\tUser");
		for (Category c : cs) {
			out.println("NEWINSTDEF i0\t"+c.unitType().toIDString());
			for (Item i : c) {
				if (i instanceof Unit) out.println("NEWINSTDEF i0\t"+((Unit)i).toIDString());
				else if (i instanceof Label) out.println("NEWINSTDEF i0\tLABEL\t"+((Label)i).label());
				else if (i instanceof Separator) out.println("NEWINSTDEF i0\t-");
			}
		}
		out.flush();
		rawout.flush();
		out.close();
		rawout.close();
		// PrintWriter keeps its write errors to itself, so they are asked for here.
		if (out.checkError()) throw new IOException("Could not write " + UnitFile.USER.getUserFile());
	}
	
	/**
	 * Does nothing unless the file has both a remote and a user location. The download replaces
	 * the user copy byte for byte once it is complete; a failed one leaves the copy as it was.
	 */
	public static void update(UnitFile uf) throws IOException {
		if (uf.getRemoteFile() == null) return;
		if (uf.getUserFile() == null) return;
		URLConnection uc = uf.getRemoteFile().openConnection();
		uc.setRequestProperty("User-agent", "MultiConvert/5.0 Java/" + System.getProperty("java.version"));
		// Bytes go to a sibling ".part" file, so the user copy changes only in the final move.
		File part = new File(uf.getUserFile().getPath() + ".part");
		try (InputStream in = uc.getInputStream(); OutputStream out = new RippleOutputStream(new FileOutputStream(part))) {
			byte[] buf = new byte[65536];
			int num;
			while ((num = in.read(buf, 0, buf.length)) >= 0)
				out.write(buf, 0, num);
			out.flush();
		} catch (IOException e) {
			// The partial file is removed before the error is passed on, so no stale ".part" is
			// left behind.
			part.delete();
			throw e;
		}
		// REPLACE_EXISTING is needed because the user copy usually exists; without it the move
		// would fail.
		Files.move(part.toPath(), uf.getUserFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
	
	public static GregorianCalendar lastUpdated(UnitFile uf) {
		if (uf.getUserFile() != null && uf.getUserFile().exists()) {
			GregorianCalendar g = new GregorianCalendar();
			// The user copy's modification time stands for the last update, so a copy written by
			// update counts from the moment it was moved into place.
			g.setTimeInMillis(uf.getUserFile().lastModified());
			return g;
		}
		return uf.getDefaultLastUpdate();
	}
}
