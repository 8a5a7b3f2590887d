package com.ibm.ps.uil.util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel with a header row over a content pane. The header shows the title and one button per
 * action name that has a listener; the button's action command is that name.
 */
public class UilHeaderPanelBean extends JPanel {

	private final JLabel titleLabel_ = new JLabel();
	private final JPanel buttonPanel_ = new JPanel(new FlowLayout(FlowLayout.TRAILING, 2, 0));
	private final JPanel contentPane_ = new JPanel(new BorderLayout());
	private final HashMap<String, JButton> buttons_ = new HashMap<String, JButton>();

	public UilHeaderPanelBean() {
		this("");
	}

	public UilHeaderPanelBean(String title) {
		super(new BorderLayout());
		JPanel header = new JPanel(new BorderLayout());
		header.add(titleLabel_, BorderLayout.CENTER);
		header.add(buttonPanel_, BorderLayout.LINE_END);
		add(header, BorderLayout.NORTH);
		add(contentPane_, BorderLayout.CENTER);
		setTitle(title);
	}

	public String getTitle() {
		return titleLabel_.getText();
	}

	public void setTitle(String title) {
		titleLabel_.setText(title);
	}

	public Container getContentPane() {
		return contentPane_;
	}

	/**
	 * Adds a listener to the header button of that name, putting the button in the header first.
	 */
	public void addActionListener(String name, ActionListener listener) {
		JButton button = buttons_.get(name);
		if (button == null) {
			button = new JButton(name);
			button.setActionCommand(name);
			buttons_.put(name, button);
			buttonPanel_.add(button);
			buttonPanel_.revalidate();
		}
		button.addActionListener(listener);
	}

	/**
	 * Removes a listener; the button leaves the header with its last listener.
	 */
	public void removeActionListener(String name, ActionListener listener) {
		JButton button = buttons_.get(name);
		if (button != null) {
			button.removeActionListener(listener);
			if (button.getActionListeners().length == 0) {
				buttons_.remove(name);
				buttonPanel_.remove(button);
				buttonPanel_.revalidate();
			}
		}
	}

	/**
	 * Fires a "visible" property change when the value changes.
	 */
	public void setVisible(boolean visible) {
		boolean old = isVisible();
		super.setVisible(visible);
		firePropertyChange("visible", old, visible);
	}
}
