/*
 * Converter panel with an input slot on the left and an output slot on the right, arrow toggles
 * choosing which slot the next unit fills, and a scrolling grid of buttons, one per Unit in the
 * current category. Picking a unit builds an ItemUI for it, places it in the chosen slot and
 * registers it in a shared ItemUIGroup. When the other slot is already filled, the group is told
 * to sync the two at once. Reloading the category resets both slots to placeholder labels and
 * rebuilds the buttons, but keeps the current arrow choice.
 */
package com.sylalin.multiconvert5.gui.calcuvertor;

import com.sylalin.multiconvert5.Item;
import com.sylalin.multiconvert5.MCConfig;
import com.sylalin.multiconvert5.gui.MCUI;
import com.sylalin.multiconvert5.gui.MainUI;
import com.sylalin.multiconvert5.gui.awt.ImageBorder;
import com.sylalin.multiconvert5.gui.common.ItemUI;
import com.sylalin.multiconvert5.gui.common.ItemUIGroup;
import com.sylalin.multiconvert5.unit.Unit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class CalcuvertorUI extends MCUI {
	private static final long serialVersionUID = 1L;
	
	private ItemUI<?> inputUI = null;
	private ItemUI<?> outputUI = null;
	private JPanel inputPanel = new JPanel(new BorderLayout());
	private JPanel outputPanel = new JPanel(new BorderLayout());
	/**
	 * Holds the ItemUIs currently shown in either slot; entries are removed before their panel is
	 * cleared.
	 */
	private ItemUIGroup uigroup = new ItemUIGroup();
	private CalcuvertorButtonPanel upanel;
	/**
	 * False sends the next selected unit to the input slot, true to the output slot.
	 */
	private boolean outputSel;
	
	public CalcuvertorUI(MainUI m) {
		super(m);
		
		// Placeholder labels shown while a slot has no unit; the same labels are put back by
		// reloadCategory and by selectUnit(null).
		inputPanel.add(prep(new JLabel(MCConfig.MESSAGES.getString("ui.calcuvertor.left"))), BorderLayout.CENTER);
		outputPanel.add(prep(new JLabel(MCConfig.MESSAGES.getString("ui.calcuvertor.right"))), BorderLayout.CENTER);
		
		Image tl = getToolkit().createImage(getClass().getResource("tl.png"));
		Image ti = getToolkit().createImage(getClass().getResource("t.png"));
		Image tr = getToolkit().createImage(getClass().getResource("tr.png"));
		Image li = getToolkit().createImage(getClass().getResource("l.png"));
		Image ri = getToolkit().createImage(getClass().getResource("r.png"));
		Image bl = getToolkit().createImage(getClass().getResource("bl.png"));
		Image bi = getToolkit().createImage(getClass().getResource("b.png"));
		Image br = getToolkit().createImage(getClass().getResource("br.png"));
		// Image frame plus 2 pixels of padding; the same eight images are used for both slots.
		inputPanel.setBorder(BorderFactory.createCompoundBorder(new ImageBorder(tl,ti,tr,li,ri,bl,bi,br), BorderFactory.createEmptyBorder(2,2,2,2)));
		inputPanel.setOpaque(true);
		inputPanel.setBackground(Color.white);
		outputPanel.setBorder(BorderFactory.createCompoundBorder(new ImageBorder(tl,ti,tr,li,ri,bl,bi,br), BorderFactory.createEmptyBorder(2,2,2,2)));
		outputPanel.setOpaque(true);
		outputPanel.setBackground(Color.white);
		outputSel = false;
		
		Image ai = getToolkit().createImage(getClass().getResource("arrow.png"));
		
		final JToggleButton inputButton = new JToggleButton(new ImageIcon(ai));
		final JToggleButton outputButton = new JToggleButton(new ImageIcon(ai));
		inputButton.setSelected(!outputSel);
		outputButton.setSelected(outputSel);
		// Grouping the two toggles keeps exactly one of them selected, so outputSel always matches
		// the visible choice.
		ButtonGroup abg = new ButtonGroup();
		abg.add(inputButton);
		abg.add(outputButton);
		inputButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { outputSel = false; }
		});
		outputButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { outputSel = true; }
		});
		
		Vector<JButton> buttons = new Vector<JButton>();
		// Only items that are Units get a button; other items are skipped, and a null category
		// leaves the grid empty.
		if (cat != null) {
			for (Item i : cat) {
				if (i instanceof Unit) {
					Unit<?> u = (Unit<?>)i;
					JButton b = new CalcuvertorButtonUI(u.pluralName());
					b.addActionListener(new CalcuvertorButtonListener(u, this));
					buttons.add(b);
				}
			}
		}
		
		JLabel e1 = new JLabel(new ImageIcon(getClass().getResource("equals1.png")));
		JLabel e2 = new JLabel(new ImageIcon(getClass().getResource("equals2.png")));
		
		JPanel p1 = new JPanel(new BorderLayout(CalcuvertorUIMetrics.COLUMN_SPACING,CalcuvertorUIMetrics.COLUMN_SPACING));
		p1.add(inputPanel, BorderLayout.CENTER);
		p1.add(e1, BorderLayout.EAST);
		JPanel p2 = new JPanel(new BorderLayout(CalcuvertorUIMetrics.COLUMN_SPACING,CalcuvertorUIMetrics.COLUMN_SPACING));
		p2.add(e2, BorderLayout.WEST);
		p2.add(outputPanel, BorderLayout.CENTER);
		
		JPanel ui = new JPanel(new GridLayout(1,2));
		ui.add(p1);
		ui.add(p2);
		
		JPanel ap1 = new JPanel(new FlowLayout());
		ap1.add(inputButton);
		// The right padding equals the equals icon's width plus the spacing, so the arrow centres
		// under the input field rather than under the field and icon together.
		ap1.setBorder(BorderFactory.createEmptyBorder(0,0,0,e1.getPreferredSize().width + CalcuvertorUIMetrics.COLUMN_SPACING));
		JPanel ap2 = new JPanel(new FlowLayout());
		ap2.add(outputButton);
		ap2.setBorder(BorderFactory.createEmptyBorder(0,e2.getPreferredSize().width + CalcuvertorUIMetrics.COLUMN_SPACING,0,0));
		JPanel aui = new JPanel(new GridLayout(1,2));
		aui.add(ap1);
		aui.add(ap2);
		
		// Two rows visible at a time, four buttons per row.
		upanel = new CalcuvertorButtonPanel(2, 4);
		for (JButton button : buttons) upanel.add(button);
		JScrollPane uspanel = new JScrollPane(upanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The viewport copies the panel's look, so space below the last row matches the grid
		// background.
		uspanel.getViewport().setOpaque(upanel.isOpaque());
		uspanel.getViewport().setBackground(upanel.getBackground());
		JPanel ucpanel = new JPanel(new BorderLayout());
		ucpanel.add(uspanel, BorderLayout.CENTER);
		// Fixed 80-pixel struts on both sides narrow the button grid within the window.
		ucpanel.add(Box.createHorizontalStrut(80), BorderLayout.WEST);
		ucpanel.add(Box.createHorizontalStrut(80), BorderLayout.EAST);
		
		JPanel cp1 = new JPanel(new BorderLayout(CalcuvertorUIMetrics.ROW_SPACING, CalcuvertorUIMetrics.ROW_SPACING));
		cp1.add(ui, BorderLayout.NORTH);
		cp1.add(aui, BorderLayout.CENTER);
		
		this.setLayout(new BorderLayout(CalcuvertorUIMetrics.ROW_SPACING, CalcuvertorUIMetrics.ROW_SPACING));
		this.add(cp1, BorderLayout.NORTH);
		this.add(ucpanel, BorderLayout.CENTER);
		this.setBorder(BorderFactory.createEmptyBorder(
			30,
			CalcuvertorUIMetrics.OUTER_SPACING,
			40,
			CalcuvertorUIMetrics.OUTER_SPACING
		));
	}
	
	public boolean usesUnifiedCategoryList() {
		return true;
	}
	
	public void reloadAll() {
		reloadCategory();
	}
	
	/**
	 * Clears the group first so the old ItemUIs stop being linked, then resets both slots and
	 * rebuilds the buttons from the current category. validate relays out the swapped components.
	 */
	public void reloadCategory() {
		uigroup.clear();
		outputPanel.removeAll(); outputUI = null;
		outputPanel.add(prep(new JLabel(MCConfig.MESSAGES.getString("ui.calcuvertor.right"))), BorderLayout.CENTER);
		inputPanel.removeAll(); inputUI = null;
		inputPanel.add(prep(new JLabel(MCConfig.MESSAGES.getString("ui.calcuvertor.left"))), BorderLayout.CENTER);
		upanel.removeAll();
		
		if (cat != null) {
			for (Item i : cat) {
				if (i instanceof Unit) {
					Unit<?> u = (Unit<?>)i;
					JButton b = new CalcuvertorButtonUI(u.pluralName());
					b.addActionListener(new CalcuvertorButtonListener(u, this));
					upanel.add(b);
				}
			}
		}
		validate();
	}
	
	/**
	 * Accepts only a Unit that belongs to the current category. It goes into whichever slot the
	 * arrows currently select, and false is returned for anything else.
	 */
	public boolean showItem(Item item) {
		if (item instanceof Unit && cat != null && cat.contains(item)) {
			selectUnit((Unit<?>)item);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Both branches follow the same steps: unregister the slot's old ItemUI, empty the panel, then
	 * either build a new ItemUI or restore the placeholder. The last argument to createItemUI is
	 * true when the unit's dimension differs from the category's. updateNow gets the slot that was
	 * already filled first and the new one second.
	 */
	public void selectUnit(Unit<?> u) {
		if (outputSel) {
			for (Component c : outputPanel.getComponents()) {
				if (c instanceof ItemUI<?>) uigroup.remove((ItemUI<?>)c);
			} outputPanel.removeAll();
			if (u != null) {
				outputUI = ItemUI.createItemUI(m.cs(), m.ps(), u, !u.dimension().equals(cat.dimension()));
				outputPanel.add(prep(outputUI), BorderLayout.CENTER);
				uigroup.add(outputUI);
				if (inputUI != null) uigroup.updateNow(inputUI, outputUI);
				validate();
			} else {
				outputUI = null;
				outputPanel.add(prep(new JLabel(MCConfig.MESSAGES.getString("ui.calcuvertor.right"))), BorderLayout.CENTER);
				validate();
			}
		} else {
			for (Component c : inputPanel.getComponents()) {
				if (c instanceof ItemUI<?>) uigroup.remove((ItemUI<?>)c);
			} inputPanel.removeAll();
			if (u != null) {
				inputUI = ItemUI.createItemUI(m.cs(), m.ps(), u, !u.dimension().equals(cat.dimension()));
				inputPanel.add(prep(inputUI), BorderLayout.CENTER);
				uigroup.add(inputUI);
				if (outputUI != null) uigroup.updateNow(outputUI, inputUI);
				validate();
			} else {
				inputUI = null;
				inputPanel.add(prep(new JLabel(MCConfig.MESSAGES.getString("ui.calcuvertor.left"))), BorderLayout.CENTER);
				validate();
			}
		}
	}
	
	/**
	 * Styles a component and, recursively, all its JComponent children, then returns the component
	 * itself so calls can wrap an add. Text fields become a fixed 100 x 18. Labels keep their
	 * width at height 18. Combo boxes on macOS use the small size variant at height 22, and other
	 * components get only colour and font.
	 */
	private static <C extends JComponent> C prep(C c) {
		c.setOpaque(true);
		c.setBackground(Color.white);
		c.setFont(c.getFont().deriveFont(Font.BOLD, 10.0f));
		if (c instanceof JTextField) {
			c.setMinimumSize(new Dimension(CalcuvertorUIMetrics.FIELD_WIDTH, CalcuvertorUIMetrics.ROW_HEIGHT));
			c.setPreferredSize(new Dimension(CalcuvertorUIMetrics.FIELD_WIDTH, CalcuvertorUIMetrics.ROW_HEIGHT));
			c.setMaximumSize(new Dimension(CalcuvertorUIMetrics.FIELD_WIDTH, CalcuvertorUIMetrics.ROW_HEIGHT));
		} else if (c instanceof JLabel) {
			c.setMinimumSize(new Dimension(c.getMinimumSize().width, CalcuvertorUIMetrics.ROW_HEIGHT));
			c.setPreferredSize(new Dimension(c.getPreferredSize().width, CalcuvertorUIMetrics.ROW_HEIGHT));
			c.setMaximumSize(new Dimension(c.getMaximumSize().width, CalcuvertorUIMetrics.ROW_HEIGHT));
		} else if (c instanceof JComboBox && MCConfig.isMacOS()) {
			c.putClientProperty("JComponent.sizeVariant", "small");
			c.setFont(c.getFont().deriveFont(Font.BOLD, 10.0f));
			c.setMinimumSize(new Dimension(c.getMinimumSize().width, 22));
			c.setPreferredSize(new Dimension(c.getPreferredSize().width, 22));
			c.setMaximumSize(new Dimension(c.getMaximumSize().width, 22));
		}
		for (Component sc : c.getComponents()) {
			if (sc instanceof JComponent) prep((JComponent)sc);
		}
		return c;
	}
}
