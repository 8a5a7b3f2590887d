/*
 * Shows help pages in a browser component and keeps it in step with a JavaHelp model in both
 * directions. Model ID changes reach idChanged and load at once only when no load is pending;
 * otherwise the newest URL is held and a one-shot timer retries it through actionPerformed.
 * idChangeCount_ counts loads started that way, endLoading and errorOccurred lower it, and
 * urlChanged reports browser navigation back to the model only while it is zero. setHelpModel must
 * run before any callback that touches the model.
 */
package com.ibm.ps.ua.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.DefaultHelpModel;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;

public class UaHelpContentView extends UaIceBrowser implements HelpModelListener, ActionListener {

	private static final String COPYRIGHT = 

		  "Licensed Materials-Property of IBM\n"
		+ "IBM Presentation Services\n"
	    + "(C)Copyright IBM Corp 2000,2002\n"
		+ "All rights reserved\n"
		+ "US Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/IBM Corp";

	public UaHelpContentView() {
		// init the constructor with the viewportPort name, since we don't have the first URL.
		// each call to the URL changed will be right
		super(null, VIEWPORT_NAME_);
		setPreferredSize(new Dimension(MIN_WIDTH_, MIN_HEIGHT_));
		setMinimumSize(new Dimension(MIN_WIDTH_, MIN_HEIGHT_));
		// One-shot timer: each restart in idChanged pushes the deadline back, so the held URL is
		// tried 400 ms after the last change.
		updateTimer_ = new javax.swing.Timer(TIMER_DELAY, this);
		updateTimer_.setRepeats(false);
	}
	
	/**
	* UaHelpContentView
	*/
	public UaHelpContentView(DefaultHelpModel helpmodel) {
		this();
		setHelpModel(helpmodel);
	}
	
	/**
	 * set the Help Model
	 */
	public void setHelpModel(DefaultHelpModel helpmodel ) {
		helpModel_=helpmodel;
		helpmodel.addHelpModelListener(this);
	}

	/**
	 * method HelpModelListener implementation
	 */
	public void idChanged(HelpModelEvent event) {
		
		String url = event.getURL().toExternalForm();

		// Loads now only if no model-driven load is outstanding and nothing is held. Otherwise the
		// URL overwrites any held one, so three quick changes load the first at once and then only
		// the third once the timer fires.
		if (idChangeCount_==0 && urlOnHold_==null) {
			debug("== Queue is clean, go ahead !!!!!!!!");
			debug("set URL " + url);
			setCurrentURL(url);
			idChangeCount_++;
		} else {
			urlOnHold_=url;
			debug("restart timer");
			updateTimer_.restart();
		}
	}

	public void actionPerformed(ActionEvent e) {
		debug("== time is up !!!!!!!!!!!!");
		if (urlOnHold_ != null) {
			// A model-driven load is still running, so the held URL waits another timer period
			// instead of interrupting it.
			if (idChangeCount_==0) {
				setCurrentURL(urlOnHold_);
				idChangeCount_++;
				debug("set URL " + urlOnHold_ + " -- change count " + idChangeCount_);
				// Clearing the held URL reopens the immediate path in idChanged.
				urlOnHold_ = null;
			} else {
				updateTimer_.start();
				debug("still working, more delay ..............");
			}
		} else {
			debug("Queue is clean, urlOnHold canceled !");
		}
	}

	public void urlChanged(String url) {
		
		// Navigation that did not come from the model is reported to it, except for a URL equal to
		// getCurrentURL() or the error page. The listener is removed around setCurrentURL so the
		// model's own ID change event does not come back here and reload the same page.
		if (idChangeCount_ == 0 && !url.equals(getCurrentURL()) && !url.equals(errorURL_)) {
			helpModel_.removeHelpModelListener(this);
			try {
				debug("helpModel.setCurrentURL- " + url);
				helpModel_.setCurrentURL(new URL(url));

			} catch (MalformedURLException mue) {
				debug("This should never happen :" + mue.getMessage());
				mue.printStackTrace();
			}
			helpModel_.addHelpModelListener(this);
		} else if (idChangeCount_>0) {
			debug("******* urlChanged for ID " + url + " -- change count " + idChangeCount_);
		}
		
		super.urlChanged( url );
	}

	public void endLoading(String url) {
		// Balances the increment made when a model-driven load started; the guard keeps the count
		// from going below zero.
		if (idChangeCount_>0) {
			idChangeCount_--;
			debug("******* endLoading: " + url + " -- change count " + idChangeCount_ + "\n");
		}
		super.endLoading( url );
	}

	public void titleChanged(String title) {
		super.titleChanged(title);
		// Passes the page title on, so the model's document title follows the page shown.
		helpModel_.setDocumentTitle( title );
	}

	public void errorOccurred(String loadingURL) {
		//When an error URL is set, load it instead of the default error handling
		if (loadingURL.equals("")) {
			debug("Error after Loading is done !!!!!!!!");
		} else {
			debug("Error before Loading " + loadingURL + " is done !!!!!!!!");		
		}
		
		// Counts the failed load as finished, so the timer and urlChanged are not held back by it.
		if (idChangeCount_>0) {
			idChangeCount_--;
		}
		
		// With an error URL set, it replaces the browser's own error handling. It is skipped when
		// a held URL will load next, or when the error page itself failed, which would otherwise
		// reload it again and again.
		if (errorURL_!=null) {
			//load the error URL unless a URL is on hold
			//or the error came from the error URL itself
			if (urlOnHold_==null && !loadingURL.equals(errorURL_)) {
				setCurrentURL(errorURL_);
			}
		} else {
			super.errorOccurred(loadingURL);
		}
	}

	/**
	 * setErrorURL.
	 */
	public void setErrorURL(String url) {
		errorURL_=url;
	}

	private DefaultHelpModel helpModel_ = null;
	private boolean idChanged_ = false;
	/**
	 * Model-driven loads started but not yet ended or failed; zero means no such load is pending.
	 */
	private int idChangeCount_ = 0;
	private String errorURL_ = null;
	/**
	 * Newest model URL waiting for the browser; only the latest one is kept.
	 */
	private String urlOnHold_ = null;
	private javax.swing.Timer updateTimer_ = null;

	private static String VIEWPORT_NAME_ = "HelpContent";
	private static final int MIN_WIDTH_ = 200;
	private static final int MIN_HEIGHT_ = 210;
	
	private static final int TIMER_DELAY = 400;
	private static final String CLASSNAME_="UaHelpContentView";

	private final static boolean debug_ = false;

	private static void debug(String str) {
		if (debug_)
			System.out.println(str);
	}
	
}
