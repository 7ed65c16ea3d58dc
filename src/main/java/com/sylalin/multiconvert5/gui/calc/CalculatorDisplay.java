/*
 * Shows the calculator's state as two trailing-aligned labels inside a gray-edged, colored box.
 * Each calculatorChanged call replaces both texts. The panel asks for focus on a mouse press and
 * when it is added to a shown hierarchy, and both requests rely on the panel being made focusable
 * in the constructor.
 */
package com.sylalin.multiconvert5.gui.calc;

import com.sylalin.multiconvert5.calc.CalculatorListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * The pending expression in small type above the number shown. It takes the keyboard focus when
 * it appears and when clicked, so typed keys reach its key listener.
 */
public class CalculatorDisplay extends JPanel implements CalculatorListener {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both labels start as a single space, the same text calculatorChanged uses for empty input.
	 * Trailing alignment keeps the numbers flush with the right edge as they grow.
	 */
	private JLabel expressionLabel = new JLabel(" ", SwingConstants.TRAILING);
	private JLabel displayLabel = new JLabel(" ", SwingConstants.TRAILING);
	
	public CalculatorDisplay() {
		super(new BorderLayout());
		expressionLabel.setFont(expressionLabel.getFont().deriveFont(CalculatorUIMetrics.CALC_DISPLAY_MINI_FONT_SIZE));
		displayLabel.setFont(displayLabel.getFont().deriveFont(CalculatorUIMetrics.CALC_DISPLAY_FONT_SIZE));
		// The inner box puts the expression on top and the number in the center, separated by
		// CALC_DISPLAY_INNER_SPACING. It is set opaque so its background color is painted.
		JPanel p = new JPanel(new BorderLayout(0, CalculatorUIMetrics.CALC_DISPLAY_INNER_SPACING));
		p.setOpaque(true);
		p.setBackground(CalculatorUIMetrics.CALC_DISPLAY_BACKGROUND);
		// A gray line forms the visible frame, and the empty border inside it pads the text away
		// from that line.
		p.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createLineBorder(Color.gray),
			BorderFactory.createEmptyBorder(CalculatorUIMetrics.CALC_DISPLAY_VERT_SPACING, CalculatorUIMetrics.CALC_DISPLAY_HORIZ_SPACING, CalculatorUIMetrics.CALC_DISPLAY_VERT_SPACING, CalculatorUIMetrics.CALC_DISPLAY_HORIZ_SPACING)
		));
		p.add(expressionLabel, BorderLayout.NORTH);
		p.add(displayLabel, BorderLayout.CENTER);
		add(p, BorderLayout.CENTER);
		// The outer empty border spaces the framed box from the panel's own edges.
		setBorder(BorderFactory.createEmptyBorder(CalculatorUIMetrics.CALC_DISPLAY_OUTER_SPACING, CalculatorUIMetrics.CALC_DISPLAY_OUTER_SPACING, CalculatorUIMetrics.CALC_DISPLAY_OUTER_SPACING, CalculatorUIMetrics.CALC_DISPLAY_OUTER_SPACING));
		// requestFocusInWindow can only succeed on a focusable component, so both focus requests
		// below depend on this line.
		setFocusable(true);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) { requestFocusInWindow(); }
		});
		// ancestorAdded fires when the panel joins a shown hierarchy, so typing works at once
		// without a click; moves and removals are ignored.
		addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent e) { requestFocusInWindow(); }
			public void ancestorMoved(AncestorEvent e) {}
			public void ancestorRemoved(AncestorEvent e) {}
		});
	}
	
	/**
	 * The calculator calls this after each change. It calls length() on both strings, so neither
	 * may be null.
	 */
	public void calculatorChanged(String expression, String display) {
		// A space keeps an empty label at its height.
		expressionLabel.setText(expression.length() > 0 ? expression : " ");
		displayLabel.setText(display.length() > 0 ? display : " ");
	}
}
