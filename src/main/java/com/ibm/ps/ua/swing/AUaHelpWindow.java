package com.ibm.ps.ua.swing;

import com.ibm.ps.uil.util.UilBiDiUtils;
import com.ibm.ps.uil.util.UilImageLoader;

import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;

/**
 * Base for help windows that wrap a separate AWT Window. Subclasses create that window in
 * initialize() and pass it to setWindow(); every Window method here assumes that has already
 * happened.
 */
public abstract class AUaHelpWindow implements IUaHelpFrame {

	private static final String COPYRIGHT = 

		  "Licensed Materials-Property of IBM\n"
		+ "IBM Presentation Services\n"
	    + "(C)Copyright IBM Corp 2000,2002\n"
		+ "All rights reserved\n"
		+ "US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/IBM Corp";

	/**
	 * initialize() is overridable and runs before any subclass constructor body, so an override
	 * must not depend on subclass fields being set.
	 */
	public AUaHelpWindow() {
		super();
		initialize();
	}
	
	public AUaHelpWindow(String title) {
		this();
		setTitle(title);
	}
	
	/**
	 * On the first call theWindow_ is still null, so the content pane is not set here. setWindow()
	 * installs mainPanel_ later, so either order leaves the panel in place.
	 */
	protected void initialize() {

		/* get the resource bundle */
		res_ =
			(ListResourceBundle) ResourceBundle.getBundle(
				"com.ibm.ps.ua.nls.UaHelpResources");

		mainPanel_ = new JPanel();
		// OverlayLayout stacks children and places them by their alignment values, which
		// setHelpView() sets on the help view.
		mainPanel_.setLayout(new OverlayLayout(mainPanel_));
		attachButton_ = new JButton(getImageIcon("REATTACH_BTN_ICON"));
		
		if ( theWindow_ != null ) {
			setContentPane(mainPanel_);
		}

	}
	
	protected void setWindow (Window window) {
		
		theWindow_ = window;
		
		if ( theWindow_ != null ) {
			//Center the Window to the screen
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centers using the fixed 500x500 size, not the window's actual size. On a 1280x1024
			// screen this gives (390, 262). The coordinates go negative on screens smaller than
			// 500 pixels.
			Point locationOnScreen = new Point((screenSize.width - WIDTH) / 2, (screenSize.height - HEIGHT) / 2);
			theWindow_.setLocation(locationOnScreen);
			
			// re-init the contentPane
			if ( mainPanel_ != null ) {
				setContentPane(mainPanel_);
			}
		}
	}
	
	/**
	 * @return Window
	 */
	public Window getWindow() {
		return theWindow_;
	}
	
	/**
	 * Show or hide the component depending on visible.
	 *
	 * @param visible <b>True</b> to show the component, otherwise <b>False</b>.
	 */
	public void setVisible(boolean visible) {
		
		// The event fires only on a real change, so the old value is always the opposite of the
		// new one.
		if (theWindow_.isVisible() != visible) {	
			theWindow_.setVisible(visible);
			pcs_.firePropertyChange(VISIBILITY_PROPERTY, !visible, visible);
		}
	}

	/**
	 * Check to see if the component is visible.
	 *
	 * @return true if the component is visible, false if not
	 */
	public boolean isVisible() {
		return theWindow_.isVisible();
	}
	
	/** 
	 * Packs the window.
	 */
	public void pack() {
		theWindow_.pack();		
	}

	/**
	 * this method is only call when the help has changed from one help set to another or 
	 * when the help view set the helpSet property.
	 
	 * This is to allow applications handle other process, example, change the title. 
	 */
	public void propertyChange(PropertyChangeEvent event) {
		
		debug("Property Change : " + event.getPropertyName());

		// Only "helpSet" events are handled, and their source must be a UaHelpView. A null help
		// set leaves the title as it is.
		if (event.getPropertyName().equals("helpSet")) {

			HelpSet helpSet = ((UaHelpView) event.getSource()).getHelpSet();
			if (helpSet != null)
				setTitle(helpSet.getTitle());
		}
	}
	
	/**
	 * @param helpView helpViewer which the dialog should use
	 */
	public void setHelpView(UaHelpView helpView) {
		
		helpView_ = helpView;
		// The help view drives title updates through propertyChange(). RIGHT/TOP alignment decides
		// where OverlayLayout puts it in mainPanel_.
		helpView_.addPropertyChangeListener("helpSet", this);
		helpView_.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
		helpView_.setAlignmentY(JComponent.TOP_ALIGNMENT);

	}

	/**
	 * Sets the help component orientation for this help dialog
	 * @param compOrient component Orientation (right to left / left to right)
	 */
	public void setHelpComponentOrientation(ComponentOrientation compOrient){
		
		compOrient_ = compOrient;
		
		// apply comp Orient to Help Dialog
		if (theWindow_ != null) {
			UilBiDiUtils.applyComponentOrientation(theWindow_, compOrient_);
		}
		
		// The base setVisible() does nothing when the state is unchanged, so this call only has an
		// effect through a subclass override.
		if (isVisible())
			setVisible(true);
	}
	
	/**
	 * Gets the help component orientation for this help dialog
	 * @return-Component orientation for the Help Dialog
	 */
	public ComponentOrientation getHelpComponentOrientation(){
		return compOrient_;
	}
	
	
	/**
	 * Displays or hides the help view in the window.
	 */
	public void setHelpDisplayed(boolean display) {
		
		// The content pane is emptied on every call, hiding included, so after showing it holds
		// only the help view. setHelpView() must come first when display is true.
		getContentPane().removeAll();
		
		if (display) {
			
			helpView_.setDefaultWidth(helpView_.getDefaultWidth());
			
			getContentPane().add(helpView_);
			// Every show resets the size to 500x500, which drops any earlier resize.
			theWindow_.setSize(WIDTH, HEIGHT);
			
			// setting the compOrient.
			UilBiDiUtils.applyComponentOrientation(theWindow_, compOrient_);
			
			setVisible(true);
			// Focus is requested only after the window is shown.
			helpView_.setFocus();

		} else {
			setVisible(false);
		}
	}
	
	/**
	 * 
	 * @return boolean
	 */
	public boolean isHelpDisplayed() {
		return isVisible();
	}
	
	/**
	 * 
	 * @param l WindowListener
	 */
	public void addWindowListener(WindowListener l) {
		theWindow_.addWindowListener(l);
	}
	
	/**
	 * 
	 * @param l WindowListener
	 */
	public void removeWindowListener(WindowListener l) {
		theWindow_.removeWindowListener(l);
	}	
	
	/**
	 * 
	 * @param l KeyListener
	 */
	public void addKeyListener(KeyListener l) {
		theWindow_.addKeyListener(l);		
		// Key events go to the focused component, not to its window, so the window is handed
		// the key events of the components in it as well.
		if (keyForwarder_ == null) {
			keyForwarder_ = new KeyEventPostProcessor() {
				public boolean postProcessKeyEvent(KeyEvent e) {
					if (e.getComponent() != theWindow_
							&& SwingUtilities.getWindowAncestor(e.getComponent()) == theWindow_) {
						KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(theWindow_,
							new KeyEvent(theWindow_, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(),
								e.getKeyChar(), e.getKeyLocation()));
					}
					return false;
				}
			};
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(keyForwarder_);
		}
	}
	
	/**
	 * 
	 * @param l KeyListener
	 */
	public void removeKeyListener(KeyListener l) {
		theWindow_.removeKeyListener(l);		
	}	
	
	/**
	 * 
	 * @param l ActionListener
	 */
	public void addReattachActionListener(ActionListener l) {
		
		attachButton_.addActionListener(l);
		// The flag follows the last add or remove call, not the listener count. Removing any one
		// listener clears it.
		reattachable_ = true;
		
	}
	
	/**
	 * 
	 * @param l ActionListener
	 */
	public void removeReattachActionListener(ActionListener l) {
		
		attachButton_.removeActionListener(l);
		reattachable_ = false;
	}

	/**
	 * 
	 * @param iconname String
	 * @return ImageIcon
	 */
	protected ImageIcon getImageIcon(String iconname) {
		// The key names an entry in UaHelpResources. ResourceBundle.getString throws
		// MissingResourceException when the key is absent.
		String imagepath = res_.getString(iconname);
		return UilImageLoader.getImageIcon(imagepath);
	}
	
	public abstract void setTitle(String title);
	
	protected abstract Container getContentPane();
	
	protected abstract void setContentPane(Container contentPane);
	
	/**
	 * Holds th help view
	 */
	private UaHelpView helpView_ = null;

	/**
	 * The Window
	 */
	private Window theWindow_ = null;

	/**
	 * Hands the window the key events of its components, once a key listener is added
	 */
	private KeyEventPostProcessor keyForwarder_ = null;

	/**
	 * The Re-Attach button
	 */
	private JButton attachButton_ = null;
		
	/**
	 * The main panel used as content pane
	 */
	private JPanel mainPanel_ = null;
	
	/**
	 * A JPanel to place the Re-attach button
	 */
	private JPanel reattach_ = null;
	
	/**
	 * Re-Attachable state, false by default
	 */
	private boolean reattachable_ = false;
	
	/**
	 * The RB
	 */
	private transient ListResourceBundle res_ = null;
	
		/**
	 * A reusable PropertyChangeSupport to hold the visibility state of the dialog
	 */
	private final PropertyChangeSupport pcs_ = new PropertyChangeSupport(this);
	
	/**
	 * Property name that setVisible() fires through pcs_.
	 */
	public static final String VISIBILITY_PROPERTY = "visible";	

	/**
	 * Holds the component orientation used to localized the buttons and the help window.
	 */
	private ComponentOrientation compOrient_ = ComponentOrientation.LEFT_TO_RIGHT;
		
	/**
	 * Width of the dialog
	 */
	private static final int WIDTH = 500;
	
	/**
	 * Height of the dialog
	 */
	private static final int HEIGHT = 500;
	
	/**
	 * Debugging info
	 */
	private final static boolean debug_ = false;
	
	/**
	 * Debug method
	 */
	private static void debug(String str) {
		if (debug_)
			System.out.println(str);
	}
}
