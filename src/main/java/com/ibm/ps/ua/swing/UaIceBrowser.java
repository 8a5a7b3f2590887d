/*
 * Hosts an ICE Storm browser viewport inside a Swing panel and turns the engine's events into page
 * loads, history navigation, popup windows and printing. A constructor creates or receives a
 * StormBase, and initialize places the view panel, registers this panel as listener for its
 * viewport id and starts rendering the first URL. Storm asks createTopLevelContainer for a
 * container for each viewport: the first one it asks for becomes this panel's own, and each later
 * one gets a new UaIceBrowser in its own JFrame, kept in windows_. Property change events for the
 * own viewport are replayed on the Swing event thread and routed to handlers such as urlChanged,
 * endLoading and errorOccurred. Printing works either through the Printable print method or
 * through printContent with an AWT PrintJob.
 */
package com.ibm.ps.ua.swing;

import com.ibm.ps.uil.util.UilImageLoader;

import ice.pilots.html4.DDocument;
import ice.pilots.html4.ThePilot;
import ice.storm.ContentLoader;
import ice.storm.StormBase;
import ice.storm.StormCallback;
import ice.storm.StormPrinter;
import ice.storm.Viewport;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListResourceBundle;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Acts as Storm callback, property listener and Printable at once, so a single instance serves the
 * engine, its own viewport events and the print system.
 */
public class UaIceBrowser extends JPanel
  implements PropertyChangeListener ,StormCallback ,Printable
{
  private static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor\nSample Vendor Presentation Services\n(C)Copyright Sample Vendor 2000,2002\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Sample Vendor";

  public static final String URL_PROPERTY = "currentURL";
  /**
   * Engine shared with every popup this panel creates, since they receive it in their constructor.
   */
  transient StormBase stormBase_ = null;

  private transient StormPrinter stormPrinter_ = null;
  /**
   * Maps viewport id to popup UaIceBrowser; filled by createTopLevelContainer, emptied by
   * disposeTopLevelContainer, and walked by updateUI and setComponentOrientation.
   */
  private Hashtable windows_ = new Hashtable();
  private String currentURL_ = "";
  /**
   * URL most recently requested; shown in loading status and error pages, and set to "" by
   * endLoading.
   */
  private String loadingURL_ = null;
  private JPanel viewPanel_ = null;

  /**
   * Set only by showInFrame_, so a panel that is not a popup keeps null here and titleChanged and
   * getWindow have no frame to act on.
   */
  JFrame       frame_       = null;
  private JComponent      toolBar_     = null;
  private AbstractButton  prevButton_  = null;
  private AbstractButton  nextButton_  = null;
  private JTextField urlArea_    = null;

  private String viewportName_ = "InitialViewport";
  /**
   * Key used for listener registration, history lookups and filtering events in propertyChange.
   */
  String viewportID_ = null;
  /**
   * Set only by the popup constructor; showInFrame_ reads its _win_ properties for size, position
   * and resizability.
   */
  private Viewport viewport_ = null;
  private Cursor origCursor_ = null;

  private static String TOOLKIT_NAME_          = "swing";
  public static String LOCATION_PROPERTY       = "location";
  public static String STATUS_PROPERTY         = "statusLine";
  public static String LOADING_PROPERTY        = "contentLoading";
  public static String RENDERING_PROPERTY      = "contentRendering";
  public static String IMAGES_PROPERTY         = "outstandingImages";
  public static String ERROR_PROPERTY          = "error";
  public static String BEGIN_PROPERTY          = "connect";
  public static String END_PROPERTY            = "end";
  public static String TITLE_PROPERTY          = "title";

  public static int DEFAULT_WIDTH              = 600;
  public static int DEFAULT_HEIGHT             = 600;

  public static int POPUP_DEFAULT_WIDTH        = 640;
  public static int POPUP_DEFAULT_HEIGHT       = 480;

  
  /**
   * Page index last laid out by print, so repeated calls for the same index print again without
   * advancing the layout.
   */
  private int lastPage = -1;

  private transient ListResourceBundle res_ = null;

  private final static boolean debug_ = false;

  public UaIceBrowser()
  {
    this(null, null);
  }
  public UaIceBrowser(String url)
  {
    this(url, null);
  }

  /**
   * Builds a private engine and registers this panel as its callback; the viewport id stays
   * unknown until Storm calls createTopLevelContainer.
   */
  public UaIceBrowser(String url, String viewportName)
  {
    StormBase storm = new StormBase();
    storm.setCallback(this);
    storm.setComponentToolkitName(TOOLKIT_NAME_);
    initialize(url, viewportName, null, storm);
  }

  /**
   * Popup constructor: the viewport must be non-null, and its id is set at once so events for it
   * reach this panel.
   */
  public UaIceBrowser( String url, Viewport viewport, StormBase storm )
  {
    viewport_ = viewport;
    initialize(url, viewport.getName(), viewport.getId(), storm);
  }

  /**
   * stormBase_ is assigned before setViewportID and setCurrentURL because both call into it;
   * getBundle throws MissingResourceException when the help resources cannot be found.
   */
  public void initialize( String url, String viewportName, String viewportID, StormBase storm )
  {
    debug("view port " + viewportName + " created with "+viewportID);
    viewPanel_  = new JPanel();
    res_        = (ListResourceBundle)ResourceBundle.getBundle("com.ibm.ps.ua.nls.UaHelpResources");

    setLayout( new BorderLayout() );
    add( viewPanel_, BorderLayout.CENTER );

    stormBase_ = storm;

    if (viewportName != null) {
      viewportName_ = viewportName;
    }
    
    if (viewportID != null) {
      setViewportID(viewportID);
    }

    if (url != null) {
      setCurrentURL(url);
    }
  }

  public StormBase getStormBase()
  {
    return stormBase_;
  }

  public void setStormBase(StormBase storm)
  {
    stormBase_ = storm;
  }

  public String getCurrentURL()
  {
    return currentURL_;
  }

  /**
   * Only asks the engine to render; currentURL_ changes later, when the location event reaches
   * urlChanged. A null URL is ignored.
   */
  public void setCurrentURL(String url)
  {
    if (url != null) {
      debug("rendering "+ url + " in "+viewportName_);
      loadingURL_ = url;
      stormBase_.renderContent(url, null, viewportName_);
    }
  }

  /**
   * Button states are refreshed right after moving through history so Back and Forward match what
   * remains.
   */
  public void previousPage()
   {
     stormBase_.getHistoryManager().goBack(viewportID_);
     enableButtons_();
     revalidate();
   }

  public void nextPage()
  {
    stormBase_.getHistoryManager().goForward(viewportID_);
    enableButtons_();
    revalidate();
  }

  public boolean hasPreviousPage()
  {
    return stormBase_.getHistoryManager().canGoBack(viewportID_);
  }

  public boolean hasNextPage()
  {
    return stormBase_.getHistoryManager().canGoForward(viewportID_);
  }

  /**
   * Called for location events; records the shown URL, refreshes the buttons and mirrors the URL
   * into the address field when one exists.
   */
  public void urlChanged(String url)
  {
    currentURL_ = url;
    enableButtons_();
    if (urlArea_ != null) {
      urlArea_.setText(url);
    }
    debug("URL changed : "+ url +" in "+ viewportID_);
  }

  public void beginLoading(String url)
  {
    debug("Begin to load : "+ url +" in "+ viewportName_);
  }

  /**
   * Clears loadingURL_ so later status text no longer names the finished request.
   */
  public void endLoading(String url)
  {
    statusChanged(url);
    debug("End to load : "+ url +" in "+ viewportName_);
    loadingURL_ = "";
  }

  public void statusChanged(String status)
  {
  }

  public void titleChanged(String title)
  {
    debug("title changed: "+ title +" in "+ viewportName_);
    if (frame_ != null) {
      frame_.setTitle(viewportName_ +" - "+ title);
    }
  }

  public void endDisplaying()
  {
    debug("end Displaying the images");
  }

  /**
   * Replaces the failed page with a small generated HTML page in the same viewport naming the URL;
   * the bytes use the platform default charset.
   */
  public void errorOccurred(String loadingURL)
  {
    debug("error occurred while loading "+loadingURL +" in "+ viewportName_);
    String str = "<div align=center><h2>error occurred while loading</h2><h1>"+ escapeHtml(loadingURL) + "</h1></div>";
    ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes());
    ContentLoader cl = new ContentLoader(null, in, "text/html");

    stormBase_.renderContent(cl, viewportName_);
    enableButtons_();
  }

  /** Escapes the characters that would otherwise be read as HTML markup. */
  private static String escapeHtml(String text)
  {
    // String.valueOf makes a null URL read "null"; & is replaced first so the entities added by
    // later steps are not escaped twice, e.g. "<a&b>" becomes "&lt;a&amp;b&gt;".
    return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;")
        .replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Events from other viewports are dropped, since each popup listens for its own; handling is
   * queued with invokeLater so handlers that touch Swing components run on the event dispatch
   * thread.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    Viewport v = (Viewport)event.getSource();
    final boolean isMyView = v.getId().equals(viewportID_);
    if (isMyView) {
      SwingUtilities.invokeLater( new Runnable(){
        public void run(){
          processPropertyChangeEvent(event);
        }} );
    }
  }

  /**
   * The new value is cast to String; a loading value of "connect" starts, "end" finishes with
   * currentURL_, and "error" shows the error page, while an images count of "0" means every image
   * has been drawn.
   */
  protected void processPropertyChangeEvent(PropertyChangeEvent event)
  {
    String name = event.getPropertyName();
    String value = (String) event.getNewValue();
    if (name.equals(LOCATION_PROPERTY)) {
      urlChanged(value);
    }
    else if(name.equals(STATUS_PROPERTY))  {
      statusChanged(value);
    }
    else if (name.equals(LOADING_PROPERTY)) {
      statusChanged(value +" "+ loadingURL_);
      if (value.equals(BEGIN_PROPERTY)) {
        beginLoading(loadingURL_);
      }
      else if (value.equals(END_PROPERTY)) {
        endLoading(currentURL_);
      }
      else if (value.equals(ERROR_PROPERTY)) {
        errorOccurred(loadingURL_);
      }
    }
    else if (name.equals(RENDERING_PROPERTY)) {
      if (value.equals(END_PROPERTY)) {
        // end of rendering needs no handling
      }
      else if (value.equals(ERROR_PROPERTY)) {
        errorOccurred(loadingURL_);
      }
    }
    else if (name.equals(TITLE_PROPERTY)) {
      titleChanged(value);
    }
    else if (name.equals(IMAGES_PROPERTY)) {
      if (value.equals("0")) {
        endDisplaying();
      }
    }
  }

  /**
   * Returns null when no viewport with this name exists or it has no pilot yet.
   */
  public String getDocumentTitle()
  {
    Viewport v = (Viewport) stormBase_.findViewportByName(viewportName_);
    String title = null;

    if (v != null) {
      ThePilot p = (ThePilot)v.getPilot();
      if (p != null) {
        DDocument doc = (DDocument) p.getDocument();
        title = doc.getTitle();
      }
    }
    return title;
  }

  public JPanel getViewPanel()
  {
    return viewPanel_;
  }

  public void setViewPanel(JPanel viewpanel)
  {
    viewPanel_ = viewpanel;
  }

  public String getViewPortName()
  {
    return viewportName_;
  }

  public String getViewPortID()
  {
    return viewportID_;
  }

  /**
   * Moves the listener registration from the old id to the new one, so this panel listens on at
   * most one viewport id.
   */
  public void setViewportID(String viewportID)
  {
    if (viewportID_ != null) {
      stormBase_.removePropertyChangeListener(this,viewportID_);
    }
    viewportID_ = viewportID;
    if (viewportID_ != null)
      stormBase_.addPropertyChangeListener(this,viewportID_);
  }

  public void setViewportName(String viewname) {
    viewportName_ = viewname;
  }

  public void init(StormBase base)
  {
    stormBase_ = base;
  }

  /**
   * First call, while viewportID_ is null, adopts the viewport and returns this panel's own view
   * panel; a later call with a differing id opens a popup in its own frame, matching this panel's
   * orientation and the parent frame's icon, and hands Storm the popup's view panel.
   */
  public Container createTopLevelContainer(Viewport viewport){
    String viewportID = viewport.getId();
    debug("Storm callback for "+viewportID +" in "+ viewportName_);
    JPanel viewPanel = getViewPanel();

    if (viewportID_ != null) {
      debug("The old viewportID :" + viewportID_);
      debug("The new viewportID :" + viewportID);
      if (viewportID != viewportID_) {
        debug("Create a new view for " + viewportID);
        UaIceBrowser newView = new UaIceBrowser(null,viewport,stormBase_);
        Frame parent = (Frame)SwingUtilities.getAncestorOfClass(Frame.class, this);
        newView.showInFrame_(parent);
        newView.setComponentOrientation(getComponentOrientation());
        windows_.put(viewportID, newView);
        viewPanel = newView.getViewPanel();
      }
    }
    else {
      setViewportID(viewportID);
    }
    return viewPanel;
  }

  /**
   * Only popups recorded in windows_ are closed; a viewport not in the table is ignored.
   */
  public void disposeTopLevelContainer(Viewport viewport)
  {
    UaIceBrowser v = (UaIceBrowser)windows_.get(viewport.getId());
    if (v != null) {
      windows_.remove(viewport.getId());
      debug("disposeTopLevel for "+ viewport.getId());
      v.hideFrame_();
    }
  }

  /**
   * Size defaults to 640x480; _win_width "500" and _win_height "400" give 504x428, and an
   * unparsable value keeps the default. The window is centred, e.g. on a 1920x1080 screen a
   * 640x480 frame lands at 640,300, unless _win_left or _win_top override x or y.
   */
  private void showInFrame_(Frame parent)
  {
    frame_ = new JFrame();
    if (parent != null) {
      frame_.setIconImage(parent.getIconImage());
    }
    frame_.getContentPane().add(this,BorderLayout.CENTER);
    // Background is reapplied in updateUI so a look-and-feel change keeps the menu colour.
    JPanel topBar = new JPanel(new BorderLayout()){
       public void updateUI(){
         super.updateUI();
         setBackground(UIManager.getDefaults().getColor("Menu.background"));
       }
     };
    toolBar_ = createToolBar_();
    topBar.add(toolBar_,BorderLayout.PAGE_START);
    frame_.getContentPane().add(topBar,BorderLayout.NORTH);
    frame_.addWindowListener(new WindowAdapter() {
      public void windowClosing( WindowEvent we )
      {
        // The engine closes the viewport before the frame goes away, which lets Storm call
        // disposeTopLevelContainer for it.
        stormBase_.closeViewport(viewportID_);
        frame_.setVisible(false);
        frame_.dispose();
      }
    });

    int w = POPUP_DEFAULT_WIDTH;
    int h = POPUP_DEFAULT_HEIGHT;
    if (viewport_ != null) {
      String s = (String)viewport_.getProperty("_win_width");
      if (s != null) {
        try {w = Integer.parseInt(s) + 4;} catch (Exception ignore) {}
      }
      s = (String)viewport_.getProperty("_win_height");
      if (s != null) {
        try {h = Integer.parseInt(s) + 28;} catch (Exception ignore) {}
      }
      s = (String)viewport_.getProperty("_win_resizable");
      if ((s != null) && (s.equals("no"))) {
        frame_.setResizable(false);
      }
    }
    frame_.setSize(w,h);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int x = (screenSize.width - w) / 2;
    int y = (screenSize.height - h) / 2;

    if (viewport_ != null) {
      String s = (String)viewport_.getProperty("_win_left");
      if (s != null) {try {x = Integer.parseInt(s);} catch (Exception ignore) {}}
      s = (String)viewport_.getProperty("_win_top");
      if (s != null) { try {y = Integer.parseInt(s);} catch (Exception ignore) {}}
    }

    frame_.setLocation(x,y);
    frame_.setVisible(true);
  }

  private void hideFrame_()
   {
     if (frame_ != null) {
       frame_.setVisible(false);
       frame_.dispose();
     }
   }

  public Window getWindow()
  {
    return frame_;
  }

  /**
   * The null check is needed because the JPanel constructor calls updateUI before this class's
   * fields are initialised.
   */
  public void updateUI()
  {
    super.updateUI();
    if (windows_ != null) {
      if (! windows_.isEmpty()) {
        Iterator it = windows_.values().iterator();
        while (it.hasNext()) {
          UaIceBrowser v = (UaIceBrowser) it.next();
          SwingUtilities.updateComponentTreeUI( v.getWindow() );
        }
      }
    }
  }

  /**
   * Spreads the orientation to every popup and to the toolbar, then revalidates so the layout is
   * redone.
   */
  public void setComponentOrientation(ComponentOrientation co)
  {
    super.setComponentOrientation(co);
    if (windows_ != null && (!windows_.isEmpty())) {
        Iterator it = windows_.values().iterator();
        while (it.hasNext()) {
          UaIceBrowser v = (UaIceBrowser) it.next();
          debug("set orietation the popup for "+ v.getViewPortID() +" in "+viewportID_);
          v.setComponentOrientation( co );
        }
    }
    if (toolBar_ != null) {
      toolBar_.setComponentOrientation(co);
    }
    revalidate();
  }

  /**
   * Engine dialog callbacks show nothing: messages are dropped, confirm answers false and prompt
   * returns the offered default.
   */
  public void message(Viewport v, String msg)
  {
  }

  public boolean  confirm(Viewport v, String msg)
  {
    return false;
  }

  public String   prompt(Viewport v, String msg, String defValue)
  {
    return defValue;
  }

  /**
   * Finds the viewport by name and prints its pilot's content through an AWT print job.
   */
  public void printContent() {
    Viewport view = (Viewport) stormBase_.findViewportByName(viewportName_);
    ThePilot pilot = (ThePilot)view.getPilot();
    if (pilot != null){
      printPage_(pilot);
    }
  }

  /**
   * Draws at half scale from the imageable origin. The first call gets a printer for the shown
   * page. Pages are laid out one at a time. When no page remains, lastPage is reset to -1, the
   * printer is disposed and NO_SUCH_PAGE is returned.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    Graphics2D g2 = (Graphics2D)g;
    // With scale 0.5 the layout page is twice the imageable area, e.g. 468 points wide gives 936
    // layout units.
    float printScale = 0.5f;
    g2.translate(pf.getImageableX(), pf.getImageableY());
    g2.scale(printScale, printScale);
    
    if (stormPrinter_ == null) {
      Viewport view = (Viewport) stormBase_.findViewportByName(viewportName_);
      stormPrinter_ = ((ThePilot)view.getPilot()).createPrinter();
      stormPrinter_.setPageSize((int)(pf.getImageableWidth() / printScale),
                                (int)(pf.getImageableHeight() / printScale));
    }

    // The print system may request one index several times; layout advances only when the index
    // changes.
    if (lastPage != pageIndex) {
      if (!stormPrinter_.layoutNextPage()) {
        lastPage = -1;
        stormPrinter_.dispose();
        stormPrinter_ = null;
        return NO_SUCH_PAGE;
      }
      lastPage = pageIndex;
    }

    stormPrinter_.printPage(g);
    return PAGE_EXISTS;
  }
  
  /**
   * getPrintJob shows the print dialog and yields null when it is cancelled; whichever of job or
   * printer was obtained is then released.
   */
  private void printPage_(ThePilot pilot)
  {
    Frame parent = (Frame)SwingUtilities.getAncestorOfClass(Frame.class, this);
    PrintJob pj = Toolkit.getDefaultToolkit().getPrintJob(parent,"TA", new Properties());
    StormPrinter p = pilot.createPrinter();

    if(pj == null || p == null){
      if (pj != null) {
        pj.end();
      }
      if (p != null) {
        p.dispose();
      }
      return;
    }

    Dimension d = pj.getPageDimension();
    // Leaves a 10-unit margin on each page dimension.
    p.setPageSize(d.width - 10, d.height - 10);
    p.setZoom(256);

    // Each laid-out page gets a fresh Graphics from the job, and disposing it ends that page.
    while(p.layoutNextPage()){
      Graphics g = pj.getGraphics();
      p.printPage(g);
      g.dispose();
    }

    pj.end();
    p.dispose();
  }

  /**
   * Pressing Enter in the address field loads whatever text it holds.
   */
  private JComponent createURLArea_()
  {
    JPanel urlArea = new JPanel(new FlowLayout(FlowLayout.LEADING));
    urlArea.setOpaque(false);
    urlArea_ = new JTextField(50);
    urlArea_.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e )
      {
        setCurrentURL(urlArea_.getText());
      }
    } );
    urlArea.add(urlArea_);
    return urlArea;
  }

  /**
   * enableButtons_ is called only after both history buttons exist, because it does nothing while
   * either is null.
   */
  private JComponent createToolBar_()
  {
    JPanel toolBar= new JPanel(new FlowLayout(FlowLayout.LEADING, 3, 0));
    toolBar.setOpaque(false);
    // Get localized tooltips
    prevButton_ =
      createButton_("BACK_ICON",
         "BACK_ON_ICON",
         "BACK_PUSH_ICON",
         "PREV_PAGE",
          false);
     prevButton_.addActionListener( new ActionListener() {
       public void actionPerformed(ActionEvent e )
       {
         previousPage();
       }
     } );
     toolBar.add(prevButton_);

     nextButton_ =
       createButton_("FORWARD_ICON",
            "FORWARD_ON_ICON",
            "FORWARD_PUSH_ICON",
            "NEXT_PAGE",
             false);
    nextButton_.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e )
      {
        nextPage();
      }
    } );
    toolBar.add(nextButton_);

    enableButtons_();

    AbstractButton printButton =
      createButton_("PRINT_ICON",
        "PRINT_ON_ICON",
        "PRINT_PUSH_ICON",
        "PRINT_HELP",
        false);
    printButton.addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent e )
      {
        printContent();
      }
    } );
    toolBar.add(printButton);
    return toolBar;
  }

  /**
   * Icon and tooltip names are resource keys in res_; the tooltip doubles as accessible name, and
   * border and fill are removed so only the icons show.
   */
  private AbstractButton createButton_(String reg_icon , String rollover_icon, String select_icon,
                                                       String tooltip, boolean toggle)
  {
    AbstractButton aButton ;
    if (toggle) {
      aButton = new JToggleButton(getImageIcon(reg_icon));
       }
       else {
         aButton = new JButton(getImageIcon(reg_icon));
       }
    String tooltipString = res_.getString(tooltip);
       aButton.setRolloverIcon(getImageIcon(rollover_icon));
    aButton.setSelectedIcon(getImageIcon(select_icon));
    aButton.setPressedIcon(getImageIcon(select_icon));
    aButton.setRolloverEnabled(true);
    aButton.setToolTipText(tooltipString);
    aButton.setBorder(BorderFactory.createEmptyBorder());
    aButton.setContentAreaFilled(false);
    aButton.setBackground(null);
    aButton.setFocusPainted(true);
    aButton.setBorderPainted(false);
    aButton.getAccessibleContext().setAccessibleName(tooltipString);
    return aButton;
  }

  /**
   * Does nothing until the toolbar exists, so a panel without one never queries history here.
   */
  protected void enableButtons_() {
    if(nextButton_ != null && prevButton_ != null)
    {
      nextButton_.setEnabled(stormBase_.getHistoryManager().canGoForward(viewportID_));
      prevButton_.setEnabled(stormBase_.getHistoryManager().canGoBack(viewportID_));
    }
  }

  /**
   * Looks up the image path under the key, then loads it through UilImageLoader.
   */
  protected ImageIcon getImageIcon(String iconname)
  {
    String imagepath = res_.getString(iconname);
    return UilImageLoader.getImageIcon(imagepath);
  }


  /**
   * Prints only when debug_ is true, which it is not here.
   */
  private final static void debug(String str)
  {
    if (debug_) System.err.println("[UaIceBrowser] "+ str);
  }
}
