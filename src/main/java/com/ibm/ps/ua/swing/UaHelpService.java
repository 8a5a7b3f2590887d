package com.ibm.ps.ua.swing;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;

import javax.help.BadIDException;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;
import javax.help.TextHelpModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The <B>UaHelpService</B> class provides a service object to display user assistance
 * text messages in a Swing window.  The <B>UaHelpService</B> builds on the functionality
 * of the component <B>UaHelpView</B> and provides a prebuilt frame window that can
 * be placed into a Swing container.
 * 
 * <P>The <B>UaHelpService</B> implements the following methods:
 * <BR>- <I>findHelpSet()</I> : find the HelpSet file for use
 * <BR>- <I>initPresentation</I> : initialize the display window[s].
 * <BR>- <I>setDisplayed()</I> : toggle the display of the frame window.
 * <BR>- <I>setCurrentID()</I> : display a user assistance message.
 * <BR>- <I>setNoHelpID()</I> : set the ID of the "no help" message.
 * <BR>- <I>setLarger()</I> : enlarge the size of the help window.
 * <BR>- <I>setDetached()</I> : detach (undock) the display window.
 * <BR>- <I>getHelpView()</I> : return the main helpView object.
 * <BR>- <I>getHelpArea()</I> : return the panel component that the help frame may be stuffed in to.
 * @see						UaHelpView
 */

public class UaHelpService implements PropertyChangeListener, Serializable {
	static final private String COPYRIGHT = "Licensed Materials-Property of Example Corp\n" +
			"Example Presentation Services\n" +
			"(C)Copyright Example Corp 2000,2002\n" +
			"All rights reserved\n" +
			"US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";

	/** The DISPLAY_TOC constant is a property for access to the Table Of
	 *  Contents pane (document hierarchy record). */
	static final public String		DISPLAY_TOC = "TOC";
	/** Use the DISPLAY_INDEX property to access the Index pane (list of keywords and
	 *  their positions). */
	static final public String		DISPLAY_INDEX = "Index";
	/** Use the DISPLAY_MESSAGEINDEX property to access the Message Index pane
	 *  (list of message IDs and their positions). */
	static final public String		DISPLAY_MESSAGEINDEX = "MessageIndex";
	/** Use the DISPLAY_SEARCH property to access the Message Search pane (searched text
	 *  and their positions). */
	static final public String		DISPLAY_SEARCH = "Search";
	/** The DISPLAY_NONAV constant turn off the navigation pane so that the viewer only displays the
	 *  reference frame. */
	static final public String		DISPLAY_NONAV = "NO_NAVIGATOR";

	/** The DETACH_PROPERTY constant is for access to the <B>helpService</B> property that
	 *  indicates that the user assistance window has been separated from the program
	 *  output window */
	static final public String		DETACH_PROPERTY = "detached";
	/** Use the DISPLAY_PROPERTY to access the <B>helpService</B> property that
	 *  indicates that the user assistance window has been opened or closed. */
	static final public String		DISPLAY_PROPERTY = "displayed";

	private HelpSet			helpSet_ = null;			// HelpSet object for the help view
	private UaHelpView		helpView_ = null;		// the raw JavaHelp component
	private JPanel			helpArea_ = null;		// the swing layer pane for the help view.
	private UaEmbeddedFrame embeddedFrame_ = null;// the window-like Swing component for housing the help view component
	private AUaHelpWindow		popupWindow_ = null;		// the detached frame.
	private boolean			displayed_ = false;		// true while the help is displayed
	private boolean			detached_ = false;		// true when it is detached from the parent window
	private boolean			detachable_ = false;		// true to include the option to detach from parent window
	private boolean			showAsFrame_ = false;		// true to show the detached help as a window
	private boolean			larger_ = false;			// true for larger help display (internal window)
	private boolean			expandout_ = false;		// set as expandable window
	private boolean			resizable_ = false;		// set as resizable component
	private int				attachHelpHeight_ = 0;
	private String			currentID_ = null;		// the current user assistance ID -- required when the display
													// is initiated later except when resynchronizing with the saved
													// ID
	private String			noHelpID_ = "fwp_cxf_dlg_nohelp";		// the ID for the topic that indicates that no help is available
	private String			errorPageID_ = "fwp_cxf_dlg_error";		// the ID for the topic that indicates that a helpset error occured
	private String			savedID_ = null;			// the ID stored for later synchronization
	private String			currentNav_ = null;		// identity of the navigation pane to be opened when the display is initiated
	private PropertyChangeSupport displayChangeSupport_ = null;
	private int				layout_ = UaHelpView.NAVIGATOR_AT_LEFT;
	private ActionListener	detachActionListener_ = null;
	private ActionListener	closeActionListener_ = null;
	private ActionListener	reattachActionListener_ = null;
	private ComponentOrientation	compOrient_ = ComponentOrientation.LEFT_TO_RIGHT;

	private final static boolean debug = false;

	/**
	 * Create an empty <B>UaHelpService</B> object and initialize the 
	 *	basic properties.
	 */
	public UaHelpService() {
		// Listeners registered here survive a later setHelpArea call, because they live in this
		// support object and not in the panel.
		displayChangeSupport_ = new PropertyChangeSupport(this);
		helpArea_ = new JPanel(new BorderLayout());		
	}
	

	/**
	 * Create a <B>UaHelpService</B> object for the given help set with a default
	 * holding panel.
	 * @param helpSet		the helpSet object for initialing the help view.
	 */
	public UaHelpService(HelpSet helpSet) {
		this();
		setHelpSet(helpSet);
	} 

 
	/**
	 * Create a <B>UaHelpService</B> object with preset values for the help set and panel area for 
	 * the help view components.  This service object manages the visibility of the embedded frame 
	 * and detachable help dialog.
	 * @param helpSet		the helpSet object for initialing the help view.
	 * @param helpArea		the windows panel for holding the help frame.
	 */
	public UaHelpService(HelpSet helpSet, JPanel helpArea) {
		// The help set is applied before the given panel replaces the default one, so the default
		// panel built by this() is discarded.
		this(helpSet);
		debug("help service created");		
		helpArea_ = helpArea;
	} 

	/**
	 * Initialize the display for the help viewing components.  The embedded frame is
	 * added to the parent frame pane.  The embedded frame's visibility is governed by
	 * the "displayed" property.  
	 */
	public synchronized void initPresentation() {
		// Each call builds a new view, embedded frame and popup window. setDisplayed(true) calls
		// this only while helpView_ is still null.
		debug("start initPresentation");
		// -- Create the helpView and its display window
		helpView_ = new UaHelpView() ;
		helpView_.setViewLayout(layout_);
		helpView_.setExpandout(expandout_);
		helpView_.setResizable(resizable_);
		// Width changes of the view and visibility changes of the embedded frame both arrive in
		// propertyChange, which adds the frame to helpArea_ or relayouts it.
		helpView_.addPropertyChangeListener("viewWidth", this);
		helpView_.setHelpComponentOrientation(compOrient_);
		
		//	-- Create and initialize an UaEmbeddedFrame (data hiding)
		embeddedFrame_ = new UaEmbeddedFrame();
		embeddedFrame_.addPropertyChangeListener("visible", this);
		embeddedFrame_.setHelpView(helpView_);

		// The close button, closing the popup window and Escape in the popup all go through
		// setDisplayed(false), so the view is reset and savedID_ is restored the same way in each
		// case.
		closeActionListener_ = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UaHelpService.this.setDisplayed(false);
			}
		};
		embeddedFrame_.addActionListener("close", closeActionListener_);
		embeddedFrame_.setHelpComponentOrientation(compOrient_);

		// -- and set up the optional detachment window
		if (showAsFrame_) {
			// showAsFrame_ is read only here, so changing it after the popup exists has no effect.
			popupWindow_ = new UaStandaloneFrame();
		}
		else {
			popupWindow_ = new UaHelpDialog();
		}
		
		popupWindow_.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				UaHelpService.this.setDisplayed(false);
			}
		});

		popupWindow_.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					UaHelpService.this.setDisplayed(false);
				}
			}
		});

		popupWindow_.setHelpView(helpView_);
		popupWindow_.setHelpComponentOrientation(compOrient_);

		// Both detach listeners are always built, even when detaching is off, so
		// setDetachable(true) can register them later.
		detachActionListener_ = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UaHelpService.this.setDetached(true);
			}
		};

		reattachActionListener_ = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UaHelpService.this.setDetached(false);
			}
		};

		if (detachable_) {
			embeddedFrame_.addActionListener("detach", detachActionListener_);
			helpView_.addReattachActionListener(reattachActionListener_);
		}

		// The help set is applied last, after the view has its layout, orientation and listeners.
		if (helpSet_ != null) {
			helpView_.setHelpSet(helpSet_);
		}
		// the navigation pane chosen before the display opens with it
		setCurrentNavView(currentNav_);

		debug("end initPresentation");
	}
	

	/**
	 * Toggle the visibility of the user assistance view --
	 * window or component in the main window.
	 * @param display	true to show, false to hide the frame.
	 */
	public void setDisplayed(boolean display) {
		debug("setDisplayed " + display);
		// -- if the helpView_ hasn't been initialized yet, start all the initial processing
		if (display && helpView_ == null)  {
			initPresentation();	
		}

		// Showing while already shown only makes a detached popup visible again. It fires no event
		// and does not reload the topic.
		if (displayed_ && display) {
			if (detached_) {
				popupWindow_.setVisible(display);
				debug("show detached");
			}
		}
		else if (displayed_ != display) {
			if (!displayed_ && display) {
				try {
					debug("display current ID : "  + currentID_);
					// currentID_ may be null or may have been set while hidden. An unknown ID
					// falls back to noHelpID_, and a failure on that fallback propagates.
					helpView_.setCurrentID(currentID_);
				} 
				catch (BadIDException ie) {
					debug("trouble displaying - " + currentID_ + "; display " + noHelpID_ + " instead");
					// just crash back to a no-help message if anything untoward happens
					if (helpView_ != null) {
						helpView_.setCurrentID(noHelpID_);
					}
				}
	
				if (detached_) {
					// A detached view always expands out, whatever expandout_ holds. The
					// expandout_ value is restored only when the view is shown embedded.
					helpView_.setExpandout(true);
					popupWindow_.setHelpDisplayed(true);
				}
				else {
					helpView_.setExpandout(expandout_);
					embeddedFrame_.setHelpDisplayed(true);
				}
			}
			else if (displayed_ && !display) {
				if (detached_) {
					popupWindow_.setHelpDisplayed(false);
				}
				else {
					embeddedFrame_.setHelpDisplayed(false);
				}
				// Hiding resets the view and reverts currentID_ to savedID_, so the next show
				// returns to the remembered topic rather than the last one shown.
				helpView_.reset();
				currentID_ = savedID_;
			}

			displayed_ = display;
			// displayed_ is already updated, so !displayed_ is the old value. The event fires only
			// on a real change.
			displayChangeSupport_.firePropertyChange(DISPLAY_PROPERTY, !displayed_, displayed_);
		}
	}


	/**
	 * Retrieve the current visibility state of the frame.
	 * @return the attribute value - true for show, false for hide
	 */
	public boolean isDisplayed() {
		return displayed_;
	}

	/**
	 * set the help set file including internal values for title, message and topic trees
	 * @param helpSet      the actual helpSet file (set of underlying files and data structures)
	 */
	public void setHelpSet(HelpSet helpSet) {
		// A null help set is rejected at once, so helpSet_ only ever goes from null to non-null.
		if (helpSet == null)
			throw new IllegalArgumentException("HelpSet is null");
			
		debug(" === set new HelpSet : " + helpSet.getHelpSetURL());
		if (helpSet_ != helpSet) {
			if (helpView_ != null) {
				helpView_.setHelpSet(helpSet);
			}
			
			// The new set counts as the same when the titles match or it contains the old set.
			// Then the saved topic is shown again, otherwise the current ID is cleared. helpSet_
			// is replaced only after this test, so the test sees the previous set.
			if (helpSet_ != null && 
					(helpSet_.getTitle().equals(helpSet.getTitle()) ||
					 helpSet.contains(helpSet_))) {
				// when it is retrieved from a file, the title may agree
				// but the helpSet files are not the same object
				// make a second test for "contains"
				if ((helpView_ != null) && (savedID_ != null)) {
					try {
						debug("Set the saved ID: " + savedID_);
						setCurrentID(savedID_);
					}
					catch (BadIDException bie) {
						debug("CurrentID " + currentID_ + " no longer valid. ");
					}
				}
			}
			else 
				setCurrentID((String) null);
				
			helpSet_ = helpSet;
		}
	}
	

	/**
	 * Retrieve the helpSet value for the current view.
	 * @return the helpSet object for the viewer.
	 */
	public HelpSet getHelpSet() {
		return helpSet_;
	}
	

	/**
  	 * Retrieves the current help model - TextHelpModel implementation
  	 * @return         the current TextHelpModel 
  	 */
	public TextHelpModel getHelpModel() {
		if (helpView_ != null) 
        	return helpView_.getHelpModel();
		else
			return null;
	}
	

	/**
	 *	Accessor method to set the new message to be displayed.  The "saved"
	 *  ID is left unchanged.
	 *	@param	id	text string ID of the help topic.
	 */
	public void setCurrentID(String id) {
		setCurrentID(id, false);
	}

	/**
	 *	Accessor method to set the new message to be displayed, with the option
	 *	of also remembering it as the "saved" identifier.
	 *	@param	id	text string ID of the help topic.
	 *	@param	saveID	true to also store the passed ID as the "saved" ID.
	 */
	public void setCurrentID(String id, boolean saveID) {

		// Passing saveID with a null id clears the saved topic, so the next hide reverts to no
		// topic.
		if (saveID) {
			savedID_ = id;
			debug("Remember the id " + savedID_);
		}

		currentID_ = id;
		debug("Set currentId : " + id);

		// While hidden, the ID is only recorded and is applied by the next setDisplayed(true).
		// While shown, an unknown ID makes noHelpID_ the current ID.
		if ((helpView_ != null) && (displayed_)) {
			try {
				helpView_.setCurrentID(id);
			} 
			catch (BadIDException ie) {
				debug("Unable to display saved id - " + id + "; display " + noHelpID_ + " instead ");
				helpView_.setCurrentID(noHelpID_);
				currentID_ = noHelpID_;
			}
		}
	}


	/**
	 *	Accessor method to set the new message to be displayed.  
	 *	@param	mapID	Map.ID object, preparsed from the ID string.
	 *	@throws InvalidHelpSetContextException when the ID is not valid for the help view's context.  
	 */
	public void setCurrentID(Map.ID mapID) 
			throws InvalidHelpSetContextException {
		// A null map ID is ignored. InvalidHelpSetContextException from the view reaches the
		// caller.
		if (mapID != null) {
			currentID_ = mapID.id;
			debug("Set current map Id : " + currentID_);
			if ((helpView_ != null) && (displayed_)) {
				helpView_.setCurrentID(mapID);
			} 
		}
	}
	

	/**
	 * Retrieve the help set ID for the current message.
	 * @return		the unique identifier of the current help entry for the UAC dataset.
	 */
	public String getCurrentID() {
		// This reads the view, so it needs initPresentation to have run. It can differ from
		// currentID_ after a fallback.
		return helpView_.getCurrentID();
	}
	
	/**
	  * Set that navigation pane to be opened when the message is next
	  *	displayed.  Show the accompanying view when the helpView and a valid
	  *	navName value are both not null.
	  *	@param	navName	choose between the TOC, Index or SearchView.
	 */
	public void setCurrentNavView(String navName) {
		currentNav_ = navName;
		if ((navName != null) && (helpView_ != null)) {
			helpView_.displayNavigator(navName);
			debug("Display Navigator : " + navName);
		}	
	}
	

	/**
	 * Return a text string that indicates which of the standard views is 
	 *	shown on the left side of the help display window.
	 * @return 		value indicating the current instance of the UA view.
	 */
	public String getCurrentNavView() {
		// This refreshes the stored navigator name from the view, so it needs an initialized view.
		currentNav_ = helpView_.getCurrentNavigator();
		return currentNav_;
	}


	/**
  	 * Set the topic identifier to be used as the "no-help" topic.  
  	 * @param nohelp	text message ID of the help topic to display when no help
  	 * is available for the passed topic.
  	 */
	public void setNoHelpID(String nohelp) {
		noHelpID_ = nohelp;
	}

	/**
 	 * set the ID of the topic that displays when one has been requested that
 	 * does not exist in the HelpSet.
  	 * @param errorPage	the ID of the topic when the helpsetID is not in the set.
  	 */
	public void setErrorPageID(String errorPage) {
		// Without a help set nothing is resolved and the error page ID is left unchanged. Any
		// lookup failure is rethrown as BadIDException naming the requested page.
		if (helpSet_ != null) {
			try {
				URL errorURL = helpSet_.getCombinedMap().getURLFromID(Map.ID.create(errorPage, helpSet_));
				setErrorURL(errorURL);		
				errorPageID_ = errorPage;
			}
			catch (Exception ex) {
				throw new BadIDException("Can't find URL for ID", helpSet_.getCombinedMap(), errorPage, helpSet_);
			}
		}
	}


  	/**
 	 * Set the URL of the topic that displays when one has been requested that
 	 * does not exist in the HelpSet.
  	 * @param url	the URL of the topic when the helpID is not found.
  	 */
	public void setErrorURL(URL url) {
		if (url != null && helpView_ != null) 
   	   	helpView_.setErrorURL(url.toExternalForm());
	}


	/**
	 * Return a reference to the internal helpView object.
	 * @return		reference to the initialized helpView_ object
	 	*/
	public UaHelpView getHelpView() {
		return helpView_;
	}

	/**
	 * Return the panel component that the helpView object is added to.
	 * @return		reference to the panel component
	 	*/
	public JPanel getHelpArea() {
		return helpArea_;
	}

	/**
	 * Set the panel component that will hold the help frame.
	 * @param	helpArea	the panel area that will hold the help window.
	 */
	public void setHelpArea(JPanel helpArea) {
		helpArea_ = helpArea;
	}

	/** 
	 * Add a new property listener to the UI state of the viewer.
	 * @param property	the name of the bound property.
	 * @param listener	the listener to be added to the list.
	 */
	public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
		displayChangeSupport_.addPropertyChangeListener(property, listener);
	}


	/** 
	 * Remove the current listener from the UI state of the viewer.
	 * @param property	the name of the bound property.
	 * @param listener	the listener on the "displayed" property to be removed.
	 */
	public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
		displayChangeSupport_.removePropertyChangeListener(property, listener);
	}


	/**
	 * Specify whether to display the help view in a larger frame within the main window.
	 * @param larger		true for main frame display, false for small window. 
	 */
	public void setLarger(boolean larger) {
		// -- maximize the frame
		if (displayed_) {
			// The view is changed only while shown, and not when it is already larger and larger
			// is requested again. While hidden the value is only stored.
			if (!larger_ || (larger_ && !larger))
				helpView_.setViewLarger(larger);
		}

		larger_ = larger;
		return;
	}	


	/**
	 * Indicate whether to display a larger window within the main window.
	 * @return		true for main frame display, false for min window. 
	 */
	public boolean isLarger() {
		return larger_;
	}

	/**
	 * Set the expandout attribute of the help view.  When it is true and the view is
	 * embedded, the enclosing window is repacked to fit the help view.
	 * @param expandout	   the new expandout value.
	 */
	public void setExpandout(boolean expandout) {
		if (expandout != expandout_) {
			if (helpView_ != null) 
				helpView_.setExpandout(expandout);
			expandout_ = expandout;
		}

		return;
	}

	/**
	 * Retrieve the current value for the expandout property.
	 * @return		the expandout view value 
	 */
	public boolean isExpandout() {
		return expandout_;
	}

	/**
	 * Set the resizable property of the <B>UaHelpService</B>
	 * window.  The default is a non-resizable view.
	 * @param mode		<I>true</I> to add the resizable property,
	 * <I>false</I> to suppress the resizable property from the traditional
	 * embedded view.
	 */
	public void setResizable(boolean mode) {
		if (resizable_ != mode) {
			if (helpView_ != null)
				helpView_.setResizable(mode);
			resizable_ = mode;
		}
	}

	/**
	 * Retrieve the current resizable property of the <B>UaHelpService</B> 
	 * window.  
	 * @return	the current resizable state value.
	 */
	public boolean isResizable() {
		return resizable_;
	}
	/**
	 * Set the detachable property of the <B>UaHelpService</B> window.  The
	 * default is a non-detachable window.
	 * @param mode		<I>true</I> to offer the option to detach the window,
	 * <I>false</I> to remove that option.
	 */
	public void setDetachable(boolean mode) {
		if (detachable_ != mode) {
			detachable_ = mode;
			// Before initPresentation only the flag changes, and initPresentation registers the
			// listeners from it. Afterwards they are added or removed immediately.
			if (embeddedFrame_ != null && detachActionListener_ != null) {
				if (detachable_) {
					debug("add detach listener");
					embeddedFrame_.addActionListener("detach", detachActionListener_);
					helpView_.addReattachActionListener(reattachActionListener_);
				}
				else {
					embeddedFrame_.removeActionListener("detach", detachActionListener_);
					helpView_.removeReattachActionListener(reattachActionListener_);
				}
	
			}
		}
	}

	/**
	 * Retrieve the current detachable property of the <B>UaHelpService</B> 
	 * window.  
	 * @return	the current detachable state value.
	 */
	public boolean isDetachable() {
		return detachable_;
	}

	/**
	 * Set whether the detached help view is shown in a standalone frame
	 * (true) or in a dialog (false).  Takes effect when the presentation
	 * is initialized.
	 * @param mode		true for a standalone frame.
	 */
	public void setShowAsFrame(boolean mode) {
		if (showAsFrame_ != mode) {
			showAsFrame_ = mode;
		}
	}

	
	/**
	 * Retrieve whether the detached help view is shown in a standalone frame.
	 * @return	the current showAsFrame value.
	 */
	public boolean isShowAsFrame() {
		return showAsFrame_;
	}
	/**
	 * Set the state of the docked window attribute for the <B>UaHelpService</B>
	 * window pane.  When the value is true, the help view is undocked and 
	 * displayed in a separate window.  Otherwise, the help view operates as one
	 * of the expected views in an embedded frame.
	 * @param mode		set the docked window mode for the help view object.
	 */
	public void setDetached(boolean mode) {
		// The flag always changes. The windows switch and DETACH_PROPERTY fires only when a view
		// exists and detaching is enabled.
		if (detached_ != mode) {
			detached_ = mode;	
			if (helpView_ != null) {
				if (detachable_) {
					helpView_.setDetached(detached_);
					// -- show the undocked helpView_
					if (detached_) {
						// The embedded frame is hidden before the popup is shown, so the view is
						// never in both places at once.
						embeddedFrame_.setHelpDisplayed(false);
						if (displayed_) {
							helpView_.setExpandout(true);
							popupWindow_.setHelpDisplayed(true);
						}
					}
					// -- or display the embedded frame
					else {
						popupWindow_.setHelpDisplayed(false);
						if (displayed_) {
							helpView_.setExpandout(expandout_);
							embeddedFrame_.setHelpDisplayed(true);
						}
					}
			
					displayChangeSupport_.firePropertyChange(DETACH_PROPERTY, !detached_, detached_);
				}
			}
		}
	}

	
	/**
	 * Retrieve the current value of the docked window attribute for the
	 * <B>UaHelpService</B> windows.
	 * @return	the current detached state value.
	 */
	public boolean isDetached() {
		return detached_;
	}


	/**
	 * Action handler for property changes of the help view and embedded frame.
	 * When the "visible" property changes on the <B>EmbeddedFrame</B> object, the
	 * frame is added to or removed from the help area; the enclosing window is
	 * then repacked or repainted.
	 * @param event		reference to the object that fired the event plus the
	 * property name and values.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		debug("Property Change : " + event.getPropertyName() );
		// Only the embedded frame is registered for "visible", so the cast holds. "viewWidth"
		// events skip this block and only trigger the relayout below.
		if (event.getPropertyName().equals("visible")) {
			UaEmbeddedFrame helpFrame = (UaEmbeddedFrame) event.getSource();
			if (helpFrame.isVisible()) 
				helpArea_.add(helpFrame,BorderLayout.CENTER);
			else
				helpArea_.remove(helpFrame);
		}

		// Detached, the popup is repacked. Embedded with expandout, the enclosing window is
		// repacked and kept on screen. Otherwise only the panel is relaid out.
		if (detached_) { 
			popupWindow_.pack();
		}
		// adjust the placement of any currently displayed window so it won't go off the edge
		else if (expandout_)  {
			// -- determine the current size of the help window, the x, y and width
			Window helpWin = (Window) SwingUtilities.getAncestorOfClass(Window.class, helpArea_);
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

			if (helpWin != null) {
				helpWin.pack();
				Point pos = helpWin.getLocation();
				int x = pos.x;
				
				// -- reset x to place it entirely on the right side of the display
				if ((dim.width - x) < helpWin.getSize().width)
					pos.x = dim.width - helpWin.getSize().width;
				debug("final X = " + pos.x);
				helpWin.setLocation(pos);
			}
		}
		else {
			debug("repaint");
			helpArea_.revalidate();
			helpArea_.repaint();
		}
	
		return;		
	}


	/**
	 * Set the layout attribute of the enclosed helpView object.
	 * @param layout		value indicating the viewLayout property of the contained
	 * HelpView component.
	 * @see				UaHelpView 
	 */
	public void setHelpViewLayout(int layout) {
		if (layout != layout_) {
			if (helpView_ != null) 
				helpView_.setViewLayout(layout);
			layout_ = layout;
		}
	}


	/**
	 * Manage the helpView history states.
	 */
	public void clearHistory() {
		if (helpView_ != null)
			helpView_.clearHistory();
	}	


	// -- cleanup
	public void cleanup() {
		helpView_ = null;
	}	


	/**
	 * Load the helpset file from the class path or from the specified location.
	 * @param hsname		the full name of the helpset file.
	 * @param webLocation	a reference to the local help set directory for an application
	 *                      or to the relative URL on the server for the help helpset set file
	 *                      and its files
	 * @return the loaded helpset, or null if it could not be found or loaded.
	 */
	public HelpSet findHelpSet(String hsname, URL webLocation) {
		URL url = null;
		
		// The web location is chained below this class's loader, so a URLClassLoader asks the
		// class path first and the web location after it.
		ClassLoader loader = this.getClass().getClassLoader();
		URL hsURLs[] = new URL[1];
		if (webLocation != null) {
			String urlStr = webLocation.toString();
			// encode the first space of an http URL as %20
			if (urlStr.indexOf("http") > -1) {
				int spaceIndex = urlStr.indexOf(" ");
				if (spaceIndex > -1) {
					String newStr = urlStr.substring(0,spaceIndex) + "%20" + urlStr.substring(spaceIndex+1);
					debug("new url string " + newStr);
					try
					{
						webLocation = new URL(newStr);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}	
				}
			}		

			hsURLs[0] = webLocation;
			debug("Also checking web server " + hsURLs[0].toString());
			loader = new URLClassLoader(hsURLs, loader);
		}

		try {
			url = HelpSet.findHelpSet(loader, hsname);
			debug("findHelpSet url=" + url);

			// replace the first %20 of a file URL with a space
			if (url != null) {
				String urlStr = url.toString();
				// This is the reverse of the encoding above: the first %20 of a URL that contains
				// "file" is turned back into a space before the help set is opened.
				if (urlStr.indexOf("file") > -1) {
					int spaceIndex = urlStr.indexOf("%20");
					if (spaceIndex > -1) {
						String newStr = urlStr.substring(0,spaceIndex) + " " + urlStr.substring(spaceIndex+3);
						debug("new url string " + newStr);
						url = new URL(newStr);
					}
				}
				// A name that cannot be found, and any failure while loading, both end in null, so
				// callers must check the result.
				return new HelpSet(loader, url);
			}
			else {
				debug("trouble finding url");
				return null;
			}
		}
		catch(Exception ee)
		{
			debug("Trouble in createHelpSet;");
			ee.printStackTrace();
		}			
		return null;
	}
	

	/** A wrapper call to force the UI of the detached window to be updated.
	 */
	public void updateUI() {
		debug("update the popup_");
		// Only the detached popup is refreshed. The embedded frame is part of the host's own
		// component tree.
		if (detached_ && popupWindow_ != null) {
			SwingUtilities.updateComponentTreeUI(popupWindow_.getWindow());
		}
	}

	public void setHelpComponentOrientation(ComponentOrientation compOrient)
	{
		// The orientation is stored so components built later by initPresentation get it, and it
		// is pushed to any that already exist.
		compOrient_ = compOrient;
		if (popupWindow_ != null) {
			popupWindow_.setHelpComponentOrientation(compOrient);
		}
		if (helpView_ != null) {
			helpView_.setHelpComponentOrientation(compOrient);
		}

		if (embeddedFrame_ != null)
		{
			embeddedFrame_.setHelpComponentOrientation(compOrient);
		}
	}	

    /**
     * Create a string representation of the state of this service object.
     *
     * @return the string representing the state.
     */
    public String toString() {
		return (
			"UaHelpService[helpView=[" + helpView_ + "], " +
			"helpArea=[" + helpArea_ + "], " + 
			"helpDisplayed=[" + displayed_ + "], " +
			"currentID=[" + currentID_ +"] ]"
		);
    }	
	
	
	private static void debug(String message) {
		// Output is printed only when the debug constant is true, and it is final false here.
		if (debug) {
			System.out.println(message);
		}
	}


	}
