package com.sylalin.multiconvert5.gui.calcuvertor;

import static org.junit.Assert.assertEquals;

import com.sylalin.multiconvert5.Category;
import com.sylalin.multiconvert5.MCDatabase;
import com.sylalin.multiconvert5.UnitManager;
import com.sylalin.multiconvert5.UserPreferences;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.awt.FractionalSizeGridLayout;
import com.sylalin.multiconvert5.gui.awt.ImageBorder;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Test;

/**
 * The unit buttons fill the side chosen by the arrows, the two editors convert into each other,
 * and the border and grid the view is drawn with size themselves as it expects.
 */
public class CalcuvertorUITest {
	static <T> List<T> find(Component c, Class<T> k, List<T> found) {
		if (k.isInstance(c)) found.add(k.cast(c));
		if (c instanceof Container) for (Component d : ((Container)c).getComponents()) find(d, k, found);
		return found;
	}
	
	private static JButton button(Component ui, Unit<?> u) {
		for (CalcuvertorButtonUI b : find(ui, CalcuvertorButtonUI.class, new ArrayList<CalcuvertorButtonUI>())) if (b.getText().equals(u.pluralName())) return b;
		throw new AssertionError("no button " + u);
	}
	
	@Test
	public void buttonsFillTheChosenSideAndTheSidesConvert() throws Exception {
		MCDatabase db = UnitManager.getDBBuiltIn(0x690001);
		UserPreferences ps = new UserPreferences();
		ps.setNumberFormat("mc4");
		MainUI m = new MainUI(db, db.instdefs.get(0x690000), ps);
		CalcuvertorUI ui = new CalcuvertorUI(m);
		m.addMCUI(ui, "calcuvertor", "Calcuvertor", "Calcuvertor", false);
		for (Category c : m.cs()) if (c.unitType().id() == 0x740004) m.showCategory(c);
		List<JToggleButton> arrows = find(ui, JToggleButton.class, new ArrayList<JToggleButton>());
		button(ui, db.units.get(0x750193)).doClick();
		arrows.get(1).doClick();
		button(ui, db.units.get(0x750192)).doClick();
		List<JTextField> fields = find(ui, JTextField.class, new ArrayList<JTextField>());
		assertEquals(2, fields.size());
		fields.get(0).setText("212");
		assertEquals("100", fields.get(1).getText());
		// The right arrow stays chosen, so the next unit replaces the right side and is filled in.
		button(ui, db.units.get(0x750191)).doClick();
		fields = find(ui, JTextField.class, new ArrayList<JTextField>());
		assertEquals("373.15", fields.get(1).getText());
		fields.get(1).setText("233.15");
		assertEquals("-40", fields.get(0).getText());
	}
	
	@Test
	public void imageBorderWaitsForToolkitImagesToGetItsInsets() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_ARGB), "png", png);
		Image i = Toolkit.getDefaultToolkit().createImage(png.toByteArray());
		Image one = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		assertEquals(new Insets(5, 3, 1, 1), new ImageBorder(i, one, one, i, one, one, one, one).getBorderInsets(null));
	}
	
	@Test
	public void gridSharesLeftoverPixelsAndOverlapsByNegativeGaps() {
		JPanel p = new JPanel(new FractionalSizeGridLayout(0, 4, -1, -1));
		for (int i = 0; i < 5; i++) p.add(new JButton());
		p.setSize(103, 61);
		p.doLayout();
		// Neighbours share a line, the odd pixels go to cells in turn and the last column and the
		// second row, which five buttons need, end at the panel's edges.
		assertEquals(new Rectangle(0, 0, 26, 31), p.getComponent(0).getBounds());
		assertEquals(new Rectangle(25, 0, 27, 31), p.getComponent(1).getBounds());
		assertEquals(new Rectangle(76, 0, 27, 31), p.getComponent(3).getBounds());
		assertEquals(new Rectangle(0, 30, 26, 31), p.getComponent(4).getBounds());
	}
}
