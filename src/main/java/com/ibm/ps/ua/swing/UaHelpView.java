package com.ibm.ps.ua.swing;

import com.ibm.ps.uil.util.UilBiDiUtils;
import com.ibm.ps.uil.util.UilImageLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;
import java.util.Arrays;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.BadIDException;
import javax.help.DefaultHelpModel;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.JHelpNavigator;
import javax.help.Map;
import javax.help.NavigatorView;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.help.plaf.basic.BasicIndexCellRenderer;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/*
This class displays help content. It is intended to be used by the help
system, however it is not limited to it. It contains a content view, a
toolbar and optional navigators (TOC, Index, MessageIndex, Search).
*/

public class UaHelpView extends JPanel implements HelpModelListener
{

   /**
    ** Static constants
   **/
   private static final String COPYRIGHT =
      "Licensed Materials-Property of Sample Vendor\n" +
      "Sample Vendor Presentation Services\n" +
      "(C)Copyright Sample Vendor 2000,2002\n" +
      "All rights reserved\n" +
      "US Govt Users Restricted Rights-Use,duplication,or disclosure " +
      "restricted by GSA ADP Schedule Contract w/Sample Vendor";

   /**
    ** public static constants
   **/
   public static final String DEFAULT_HELPSET = "ps_swing_default";
   public static final String DEFAULT_ERROR_ID = "fwp_cxf_dlg_error";
   public static final String DEFAULT_NOHELP_ID = "fwp_cxf_dlg_nohelp";

   /**
    * Property names that can be listened for
   **/
   public static final String HELPSET_PROPERTY = "helpSet";
   public static final String CURRENTID_PROPERTY = "currentID";
   public static final String VIEWWIDTH_PROPERTY = "viewWidth";
   public static final String DEFAULTWIDTH_PROPERTY = "defaultWidth";
   public static final String ERRORURL_PROPERTY = "errorURL";
   public static final String VIEWLAYOUT_PROPERTY = "viewLayout";
   public static final String VIEWLARGER_PROPERTY = "viewLarger";
   public static final String EXPANDOUT_PROPERTY = "expandout";
   public static final String RESIZABLE_PROPERTY = "resizable";

   /**
    * Supported Navigator Names
   **/
   public static final String NO_NAVIGATOR       = "NO_NAVIGATOR";
   public static final String TOC_VIEWNAME       = "TOC";
   public static final String INDEX_VIEWNAME     = "Index";
   public static final String MESSAGEINDEX_VIEWNAME     = "MessageIndex";
   public static final String SEARCH_VIEWNAME     = "Search";

   /**
    * Navigator indexes
   **/
   public static final int NONE     = -1;
   public static final int TOC      = 0;
   public static final int INDEX    = 1;
   public static final int MESSAGEINDEX    = 2;
   public static final int SEARCH    = 3;

   /**
    * Orientation of navigators
   **/
   public static final int NAVIGATOR_ON_TOP  = 0; // same as JSplitPane.VERTICAL_SPLIT
   public static final int NAVIGATOR_AT_LEFT = 1; // same as JSplitPane.HORIZONTAL_SPLIT

   /**
    ** instance variables
   **/
   private transient DefaultHelpModel helpModel_ = null;
   private UaHelpContentView contentView_ = null;
   private transient JHelpNavigator[] navViews_ = null;
   private transient JHelpNavigator currentNav_ = null;
   private transient JPanel navView_ = null;
   private transient JSplitPane splitPane_ = null;

   /**
    * Besides button tooltips, this bundle also maps icon keys to image paths.
    */
   private transient ListResourceBundle res_ = null;
   private transient FocusListener treeFocusListener_ = null;
   private JComponent toolBar_ = null;
   private JPanel snapPanel_ = null;
   private boolean displayNav_ = false;
   private AbstractButton prevButton_ = null;
   private AbstractButton nextButton_ = null;
   private AbstractButton[] navButtons_ = null;
   private AbstractButton changeButton_ = null;
   private AbstractButton attachButton_ = null;
   /**
    * An index of -1 means there is no current entry, which is the state after clearHistory or a
    * failed move.
    */
   private int historyIndex_ = -1;
   private Vector history_ = new Vector();
   private PropertyChangeSupport propChangeSupport_ = null;

   private int defaultWidth_ = 250;
   private int minWidth_ = 250;
   /**
    * This is the divider location in pixels in either layout, not only a vertical height.
    */
   private int navHeight_ = 0; // the saved height (divider position) of the
                               // navigator

   private String errorURL_ = null;
   private boolean largerView_ = false;
   private boolean resizable_ = true;
   private boolean detached_ = false;
   private boolean expandout_ = false;
   private int viewLayout_ = NAVIGATOR_AT_LEFT;

   /**
    * This is the pixel step added or removed by the expand/shrink button.
    */
   private static int EXPAND_WIDTH_ = 100;

   /**
    * if set to true will output information to the stdout;
   **/
   private static final boolean debug_ = false;

   private ComponentOrientation compOrient_ = ComponentOrientation.LEFT_TO_RIGHT;

// Constructors

   /**
    * Create view.
   **/
   public UaHelpView()
   {
      // Delegating with null skips setHelpModel. If the default helpset cannot be found, the view
      // keeps an empty model and has no content view.
      this((DefaultHelpModel)null);
      HelpSet hs = findHelpSet(DEFAULT_HELPSET);
      if (hs != null)
      {
         setHelpSet(hs);
         // The error page is set after setHelpSet because the ID must be resolved against the
         // loaded helpset.
         setErrorPageID(DEFAULT_ERROR_ID);
      }
   }

   /**
    * Create a view with a given HelpSet
    *
    * @param hs the HelpSet
   **/
   public UaHelpView(HelpSet hs)
   {
      this(new DefaultHelpModel(hs));
   }

   /**
    * Create view using the given model
    *
    * @param model
   **/
   public UaHelpView(DefaultHelpModel model)
   {
      super(new BorderLayout());

      initialize_();
      if (model != null)
      {
         setHelpModel(model);
      }
   }

   /**
    * Initialize data fields and splitPane_
   **/
   private void initialize_()
   {
      // The bundle must be a ListResourceBundle subclass, or this cast fails while the constructor
      // is running.
      res_ = (ListResourceBundle)ResourceBundle.getBundle(
         "com.ibm.ps.ua.nls.UaHelpResources");

      treeFocusListener_ = new TreeFocusListener();

      propChangeSupport_ = new java.beans.PropertyChangeSupport(this);

      // An empty model means getHelpSet returns null instead of throwing before any model is set.
      helpModel_ = new DefaultHelpModel(null);

      toolBar_ = createToolBar_();
      add(toolBar_, BorderLayout.NORTH);

      // Initialize the views
      navViews_ = new JHelpNavigator[4];
      navView_ = new JPanel(new BorderLayout());
      navView_.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
      // refresh the UI of each navigator added here, e.g. after a look and feel change
      navView_.addContainerListener(new NavigatorListener(navView_));

      splitPane_ = new JSplitPane();
      splitPane_.setBorder(null);

      //compute width, width does not change as you change orientation
      minWidth_ = getPreferredSize().width;
      debug("min width " + minWidth_);
      defaultWidth_ = minWidth_;
      debug("default width " + defaultWidth_);
   }

// Public methods

   /**
    ** Set the HelpSet for this view. This rebuilds the view using a new
    * model for the given HelpSet.
    *
    * @param hs HelpSet to be used to set the content.
   **/
   public void setHelpSet(HelpSet hs)
   {
      debug("setHelpSet: "+hs);
      setHelpModel(new DefaultHelpModel(hs));
   }

   /**
    * Get the HelpSet that is being displayed. Maybe *null*
    *
    * @return HelpSet or null
   **/
   public HelpSet getHelpSet()
   {
      return helpModel_.getHelpSet();
   }

   /**
    ** Set the HelpModel. This method will rebuild the view referencing the
    * new model instance.
    *
    * @param model the new HelpModel to be used.
   **/
   public void setHelpModel(DefaultHelpModel model)
   {
      // The old helpset is read before the model is replaced, so the property change event can
      // carry both the old and the new value.
      HelpSet oldHelpSet = getHelpSet();
      helpModel_ = model;
      helpModel_.addHelpModelListener(this);

      // The navigator is hidden before the rebuild so that no navigator built for the old model
      // stays in the split pane. It is reopened by name on the new navigators afterwards.
      String saveCurrentNav = null;
      if (isNavigatorDisplayed())
      {
         saveCurrentNav = currentNav_.getNavigatorName();
         displayNavigator_(NONE);
      }

      buildView();

      if (saveCurrentNav != null)
      {
         displayNavigator(saveCurrentNav);
      }

      if (propChangeSupport_.hasListeners(HELPSET_PROPERTY) == true )
      {
         // Fire a property change event to notify any listeners of the
         // help set change.
         propChangeSupport_.firePropertyChange
             (HELPSET_PROPERTY, oldHelpSet, getHelpSet());
         debug("fire HELPSET_PROPERTY change");
      }
   }

   /**
    ** Returns the DefaultHelpModel
    *
    * @return DefaultHelpModel
   **/
   public DefaultHelpModel getHelpModel()
   {
      return helpModel_;
   }

   /**
    ** Reset the HelpSet by creating a new instance of DefaultHelpModel
    * passing it the currently connected helpSet
   **/
   public void reset()
   {
      DefaultHelpModel newModel = new DefaultHelpModel(helpModel_.getHelpSet());
      setHelpModel(newModel);
   }

   /**
    * Clears out the ID History
   **/
   public void clearHistory()
   {
      history_ = new Vector();
      // Both history buttons become disabled.
      historyIndex_ = -1;
      enableButtons_();
   }

   /**
    * Rebuilds the content view and the navigators for the current help set.
    * Called whenever the help model is set.
   **/
   protected void buildView()
   {
      debug("building the view");
      HelpSet hs = helpModel_.getHelpSet();

      if (hs != null)
      {
         // Initialize the viewer
         debug("initialize the viewer");

         UaHelpContentView oldContentView = contentView_;
         contentView_ = new UaHelpContentView(helpModel_);
         if (errorURL_ != null)
         {
            contentView_.setErrorURL(errorURL_);
         }

         if (isNavigatorDisplayed())
         {
            splitPane_.setBottomComponent(contentView_);
         }
         else
         {
            if (Arrays.asList(getComponents()).contains(oldContentView))
            {
               remove(oldContentView);
            }
            add(contentView_, BorderLayout.CENTER);

            revalidate();
            repaint();
         }

         // Initialize the navigators
         // TOC is always first (0), Index always next (1)
         navViews_[TOC] = (JHelpNavigator)hs.getNavigatorView(TOC_VIEWNAME).createNavigator(helpModel_);
         navViews_[INDEX] = (JHelpNavigator)hs.getNavigatorView(INDEX_VIEWNAME).createNavigator(helpModel_);

         // Display the MessageIndex button only if it's defined in the hs
         NavigatorView navView = hs.getNavigatorView(MESSAGEINDEX_VIEWNAME);
         if(navView!= null){
            navViews_[MESSAGEINDEX] = (JHelpNavigator)navView.createNavigator(helpModel_);
            // navButtons_ already exists here because initialize_ builds the toolbar before any
            // model is set.
            navButtons_[MESSAGEINDEX].setVisible(true);
         }else{
            navButtons_[MESSAGEINDEX].setVisible(false);
         }

         navViews_[SEARCH] = (JHelpNavigator)
                                hs.getNavigatorView(SEARCH_VIEWNAME).createNavigator(helpModel_);

         // sync up the size of the search view with index view so that
         // spliter is in the same size when switching views
         navViews_[SEARCH].setMinimumSize(navViews_[INDEX].getMinimumSize());
      }
      // History is cleared on every rebuild, even when there is no helpset.
      clearHistory();
   }

   /**
    * Create the Toolbar with the custom buttons.
    *
    * @return JComponent the tool bar
   **/
   private JComponent createToolBar_()
   {
      JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEADING, 3, 0));
      toolBar.setOpaque(false);

      // Outer container is used to draw border and background of toolbar
      // updateUI updates the background for PLAF change
      JPanel outerToolBar = new JPanel(new BorderLayout())
      {
         // This runs from the panel's own constructor as well, so the background is already set
         // when the toolbar is created.
         public void updateUI()
         {
            super.updateUI();
            setBackground(UIManager.getDefaults().getColor("Menu.background"));
         }
      };
      outerToolBar.setBorder(BorderFactory.createCompoundBorder(
         BorderFactory.createLineBorder(Color.gray),
         BorderFactory.createEmptyBorder(3, 3, 0, 3)));

      // Previous
      prevButton_ = createButton_("BACK_ICON", "BACK_ON_ICON", "BACK_PUSH_ICON",
         "PREV_PAGE", false);
      prevButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { prevPage(); }
         } );
      toolBar.add(prevButton_);

      // Next
      nextButton_ = createButton_("FORWARD_ICON", "FORWARD_ON_ICON", "FORWARD_PUSH_ICON",
         "NEXT_PAGE", false);
      nextButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { nextPage(); }
         } );
      toolBar.add(nextButton_);

      Icon spacer = getImageIcon("SPACER_ICON");
      toolBar.add(new JLabel(spacer));

      // TOC
      navButtons_ = new AbstractButton[4];
      navButtons_[TOC] = createButton_("TOC_ICON", "TOC_ON_ICON", "TOC_PUSH_ICON",
         "TOC_HELP", true);
      navButtons_[TOC].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               navButtonClicked_(TOC);
            }
         } );
      toolBar.add(navButtons_[TOC]);

      // Index
      navButtons_[INDEX] = createButton_("INDEX_ICON", "INDEX_ON_ICON", "INDEX_PUSH_ICON",
         "INDEX_HELP", true);
      navButtons_[INDEX].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               navButtonClicked_(INDEX);
            }
         } );
      toolBar.add(navButtons_[INDEX]);

      // MessageIndex
      navButtons_[MESSAGEINDEX] = createButton_("MESSAGEINDEX_ICON", "MESSAGEINDEX_ON_ICON",
                                                "MESSAGEINDEX_PUSH_ICON", "MESSAGEINDEX_HELP",
                                                true);
      // Add actionListener only, the button is made visible if necessary when
      //  the helpModel is set
      navButtons_[MESSAGEINDEX].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               navButtonClicked_(MESSAGEINDEX);
            }
         } );
      toolBar.add(navButtons_[MESSAGEINDEX]);

      // Search
      navButtons_[SEARCH] = createButton_("SEARCH_ICON", "SEARCH_ON_ICON",
                                          "SEARCH_PUSH_ICON", "SEARCH_HELP", true);

      navButtons_[SEARCH].addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            navButtonClicked_(SEARCH);
         }
      } );

      toolBar.add(navButtons_[SEARCH]);

      toolBar.add(new JLabel(spacer));

      // Print
      AbstractButton printButton = createButton_(
         "PRINT_ICON", "PRINT_ON_ICON", "PRINT_PUSH_ICON",
         "PRINT_HELP", false);
      printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               contentView_.printContent();
            }
         } );
      toolBar.add(printButton);

      toolBar.add(new JLabel(spacer));

      // Resizing button
      changeButton_ = createButton_(
         "EXPAND_ICON", "EXPAND_ON_ICON", "EXPAND_PUSH_ICON",
         "EXPAND_WIDTH", true);
      changeButton_.setSelectedIcon(getImageIcon("SHRINK_ICON"));
      changeButton_.setRolloverSelectedIcon(getImageIcon("SHRINK_ON_ICON"));

      changeButton_.addItemListener(new ItemListener() {
         public void itemStateChanged( ItemEvent e)
         {
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
               changeButton_.setToolTipText(res_.getString("SHRINK_WIDTH"));
               changeButton_.setPressedIcon(getImageIcon("SHRINK_PUSH_ICON"));
               // Grow from the current width if the view is already wider
               // than the default, otherwise from the default width

               if( getSize().width > defaultWidth_)
               {
                  setViewWidth(getSize().width + EXPAND_WIDTH_);
               }
               else
               {
                  setViewWidth( defaultWidth_ + EXPAND_WIDTH_);
               }
            }
            else if (e.getStateChange() == ItemEvent.DESELECTED)
            {
               changeButton_.setToolTipText(res_.getString("EXPAND_WIDTH"));
               changeButton_.setPressedIcon(getImageIcon("EXPAND_PUSH_ICON"));
               setViewWidth(getSize().width - EXPAND_WIDTH_);
            }
         }
      });

      // Panel to layout the resize button. The Expand/Shrink (resize) button
      // is at the leading side if expandout is true, else at the trailing side.
      int align = expandout_ ? FlowLayout.LEADING : FlowLayout.TRAILING;
      snapPanel_ = new JPanel(new FlowLayout(align, 0, 0));
      snapPanel_.setOpaque(false);
      snapPanel_.add(changeButton_);
      // The button stays disabled until a listener for VIEWWIDTH_PROPERTY is registered. This is
      // because resizing only takes effect through whoever handles that property change.
      changeButton_.setEnabled(false);

      // Need to expose reattach button in the event of detaching the content
      // view.
      attachButton_ = createButton_("REATTACH_BTN_ICON", "REATTACH_BTN_ON_ICON",
                                    "REATTACH_BTN_PUSH_ICON", "REATTACH_BUTTON_TIP",
                                    false);

      // The line-relative constraints follow the component orientation, so the toolbar mirrors in
      // right-to-left layouts.
      outerToolBar.add(toolBar, BorderLayout.BEFORE_LINE_BEGINS);
      outerToolBar.add(snapPanel_, BorderLayout.CENTER);
      outerToolBar.add(attachButton_, BorderLayout.AFTER_LINE_ENDS);

      // createToolBar_ runs from initialize_, so resizable_, detached_ and expandout_ still hold
      // their field defaults here. Their setters adjust the toolbar later.
      if( resizable_)
      {
         snapPanel_.setVisible(true);
      }
      else
      {
         snapPanel_.setVisible(false);
      }

      if( detached_)
      {
         attachButton_.setVisible(true);
      }
      else
      {
         attachButton_.setVisible(false);
      }
      return outerToolBar;
   }

// -----------------------------------------------------------------------

   /**
    * Create a button and initialize the properties
    *
    * @param reg_icon String key for the button for the default state
    * @param rollover_icon String key for the button for the rollover state
    * @param select_icon String key for the button for the select state
    * @param tooltip String key for the button used as the tooltip
    * @param toggle boolean true if button is toggle button, false if if is
    *  a regular button
    * @return AbstractButton subclass of AbstractButton
   **/
   private AbstractButton createButton_(String reg_icon, String rollover_icon,
      String select_icon, String tooltip, boolean toggle)
   {
      AbstractButton aButton;
      if (toggle)
      {
         aButton = new JToggleButton(getImageIcon(reg_icon));
      }
      else
      {
         aButton = new JButton(getImageIcon(reg_icon));
         ((JButton)aButton).setDefaultCapable(false);
      }

      String tooltipString = res_.getString(tooltip);
      aButton.setRolloverIcon(getImageIcon(rollover_icon));
      // The same icon serves as both the selected and the pressed image.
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
    * Responds to a click of the navigator buttons.
    * If the clicked navigator is displayed turn off the navigators,
    * otherwise turn on the clicked navigator.
    *
    * @param navigatorIndex Index of the navigator, one of TOC, INDEX,
    *  MESSAGEINDEX or SEARCH
   **/
   private void navButtonClicked_(int navigatorIndex)
   {
      if (navigatorIndex >= TOC && navigatorIndex <= SEARCH)
      {
         // If no helpset is set, both the current navigator and the slot are null. A click then
         // takes this branch and only deselects the button.
         if (currentNav_ == navViews_[navigatorIndex]) // if this nav is on?
         {
            setCurrentNavigator(null);
            navButtons_[navigatorIndex].setSelected(false);
         }
         else  // toggle that is clicked is different than current one
         {
            navButtons_[navigatorIndex].setSelected(true);
            displayNavigator_(navigatorIndex);
         }
      }
   }

   /**
    * This method returns the name of the current navigator if a button
    * is selected or null if none.
    *
    * @return current navigator or null if none selected
   **/
   public String getCurrentNavigator()
   {
      String navName = null;
      if (currentNav_ != null)
      {
         navName = currentNav_.getNavigatorName();
      }
      return navName;
   }

   /**
    * Set the JHelpNavigator. This method accepts null, and does not
    * set the button state. That used the displayNavigator_ method.
   **/
   public void setCurrentNavigator(JHelpNavigator nav)
   {
      // This method leaves the toggle buttons untouched. displayNavigator_ keeps them in step.
      if (currentNav_ != nav)
      {
         if (currentNav_ != null)
         {
            // Save current height
            navHeight_ = splitPane_.getDividerLocation();
            debug("Save current height "+ navHeight_);

            JTree oldNavTree = findTree(currentNav_);
            if (oldNavTree != null)
            {
               // The focus listener follows the tree of whichever navigator is current, so only
               // one tree holds it at a time.
               oldNavTree.removeFocusListener(treeFocusListener_);
            }
         }

         currentNav_ = nav;
         if (nav != null)
         {
            // Display the new navigator
            navView_.removeAll();
            navView_.add(currentNav_);
            setNavigatorDisplayed(true);

            JTree newNavTree = findTree(currentNav_);
            if (newNavTree != null)
            {
               newNavTree.addFocusListener(treeFocusListener_);
            }
         }
         else
         {
            setNavigatorDisplayed(false);
         }
      }
   }

   /**
    * This method finds the first JTree subcomponent/descendent for a component
    * if there is one.
    */
   private static JTree findTree(Component comp)
   {
      // The search is depth-first and returns the first JTree in child order, or null if there is
      // none.
      if (comp == null)
      {
         return null;
      }

      if (comp instanceof JTree)
      {
         return (JTree)comp;
      }

      if (comp instanceof Container)
      {
         Container container = (Container)comp;
         int childCount = container.getComponentCount();

         JTree tree = null;
         for (int i = 0; i < childCount; i++)
         {
            tree = findTree(container.getComponent(i));
            if (tree != null)
            {
               break;
            }
         }
         return tree;
      }
      else
      {
         return null;
      }
   }

   /**
    * Shows or hides the navigator portion of the view.
    * @param displayed true to show the navigator, false to hide it
   **/
   public void setNavigatorDisplayed(boolean displayed)
   {
      if (displayNav_ != displayed)
      {
         if (displayed)  // add the splitPane_
         {
            if (Arrays.asList(getComponents()).contains(contentView_)) // remove the contentView
            {
               remove(contentView_);
            }

            splitPane_.setBottomComponent(contentView_);
            add(splitPane_, BorderLayout.CENTER);
         }
         else // remove the splitPlane_
         {
            // remove focus owner contained by navView_ or splitPane_ if any
            if (SwingUtilities.findFocusOwner(navView_) != null ||
                splitPane_.hasFocus())
            {
               FocusManager.getCurrentManager().focusNextComponent(contentView_);
            }

            // The divider position is saved so that reopening the navigator restores the same
            // split.
            navHeight_ = splitPane_.getDividerLocation(); // save the height
            splitPane_.setTopComponent(null);
            splitPane_.setBottomComponent(null);

            if (Arrays.asList(getComponents()).contains(splitPane_)) // remove the splitPane_
            {
               remove(splitPane_);
            }

            add(contentView_, BorderLayout.CENTER);
         }
      }
       // This is assigned and the navigator is configured even when the state did not change, so
       // calling with true again reapplies the divider and orientation.
       displayNav_ = displayed;

       // Configure and display a navigator
       if( displayNav_ == true)
       {
          // if not set navigator by calling JHelpNavigator, then default navigator
          // will be set as TOC (helpModel_ must be previously set)
          if (currentNav_ == null)
          {
             currentNav_ = navViews_[TOC];
             navView_.removeAll();
             navView_.add(currentNav_);

          }
          splitPane_.setTopComponent(navView_);

          // ensure that the view is used at 'at least' the min size given by
          // the navigators.
          if (navHeight_ < currentNav_.getMinimumSize().height)
             navHeight_ = currentNav_.getMinimumSize().height;

          splitPane_.setDividerLocation(navHeight_);

          // Reapply the divider location later in case the layout has
          // moved it in the meantime
          javax.swing.SwingUtilities.invokeLater( new Runnable() {
             public void run ()
             {
                if (splitPane_.getDividerLocation() != navHeight_)
                {
                   splitPane_.setDividerLocation(navHeight_);
                   UaHelpView.this.validate();
                   UaHelpView.this.repaint();
                }
             }
          });
       }
       else
       {
           currentNav_ = null;
       }

      // Apply the component orientation to the splitPane_ since its
      // components may have changed
      UilBiDiUtils.applyComponentOrientation(splitPane_, compOrient_);

      revalidate();
      repaint();
   }

   /**
    * Returns true if a navigator portion of the view is currently displayed
    * else returns false if it is hidden.
    * @return boolean true if the navigator is shown false if hidden
   **/
   public boolean isNavigatorDisplayed()
   {
      return displayNav_;
   }

   /**
    * Change the current displayed navigator in the view. if it is
    * currently turned off it will be turned on. Focus will be set to
    * the first text field of the displayed navigator, if any.
    *
    * @param navigatorIndex one of TOC, INDEX, MESSAGEINDEX, SEARCH, or NONE
   **/
   private void displayNavigator_(int navigatorIndex)
   {
      // turn off all navigation toggles
      navButtons_[TOC].setSelected(false);
      navButtons_[INDEX].setSelected(false);
      navButtons_[MESSAGEINDEX].setSelected(false);
      navButtons_[SEARCH].setSelected(false);

      if (navigatorIndex >= TOC && navigatorIndex <= SEARCH)
      {
         setCurrentNavigator(navViews_[navigatorIndex]);
         navButtons_[navigatorIndex].setSelected(true);

         // Focus goes to the first text field in the navigator, if it has one, so typing can start
         // at once.
         JTextField textField = searchTextField(navViews_[navigatorIndex]);
         if (textField != null)
         {
            textField.requestFocus();
         }
      }
      else
      {
         setCurrentNavigator(null);
      }
   }

   /**
    * Display the set navigator.
    *
    *@param navigatorName the name of the viewer
   **/
   public void displayNavigator(String navigatorName)
   {
      displayNavigator_(getNavIndex_(navigatorName));
   }

   /**
    * Convert a navigator name into its index
    * @param name of the navigator
    * @return int index into the navViews_ array
   **/
   private int getNavIndex_(String name)
   {
      // A null or unrecognised name maps to NONE, which hides the navigator.
      int index = NONE;  // any unknown name turns it off
      if (name != null)
      {
         if (name.equals(TOC_VIEWNAME))
         {
            index = TOC;
         }
         else if (name.equals(INDEX_VIEWNAME))
         {
            index = INDEX;
         }
         else if (name.equals(SEARCH_VIEWNAME))
         {
            index = SEARCH;
         }
         else if (name.equals(MESSAGEINDEX_VIEWNAME))
         {
            index = MESSAGEINDEX;
         }
      }
      return index;
   }

// Navigation Buttons Methods

   /**
    *  Called from Prev button to go to the previous page in the history.
    */
   public void prevPage()
   {
      // The listener is detached while moving through history so that idChanged does not append
      // the revisited ID as a new entry or cut off the forward history. It is attached again on
      // every path, including after an exception.
      helpModel_.removeHelpModelListener(this); // we don't need change notif
      try
      {
         if ((historyIndex_ > 0) && (historyIndex_ < history_.size()))
         {
            historyIndex_--;
            setCurrentID((Map.ID)history_.elementAt(historyIndex_));
         }
      }
      catch (InvalidHelpSetContextException ex)
      {
         ex.printStackTrace();
         // After a failed move the index becomes -1. Prev is then disabled, but Next stays enabled
         // whenever the history is non-empty, because -1 + 1 < size. Pressing Next then goes to
         // entry 0.
         historyIndex_ = -1;
      }
      helpModel_.addHelpModelListener(this);
      enableButtons_();
   }

   // -----------------------------------------------------------------------

   /**
    *  Called from Next button to go to the next page in the history.
    */
   public void nextPage()
   {
      helpModel_.removeHelpModelListener(this);
      try
      {
         if (historyIndex_ + 1 < history_.size())
         {
            historyIndex_++;
            setCurrentID((Map.ID)history_.elementAt(historyIndex_));
         }
      }
      catch (InvalidHelpSetContextException ex)
      {
         ex.printStackTrace();
         historyIndex_ = -1;
      }
      helpModel_.addHelpModelListener(this);
      enableButtons_();
   }

   // -----------------------------------------------------------------------

   /**
    * Handles enabling and disabling buttons, and shifting focus
    * if necessary
   **/
   protected void enableButtons_()
   {
      boolean enableNextButton = (historyIndex_ + 1 < history_.size());
      boolean enablePrevButton = (historyIndex_ > 0);

      // A button that is about to become disabled would lose focus to some arbitrary component. So
      // the other button is enabled and given focus first, and only then is the focused one
      // disabled.
      if (nextButton_.hasFocus() && (!enableNextButton) && (enablePrevButton))
      {
         prevButton_.setEnabled(true);
         prevButton_.requestFocus();
         nextButton_.setEnabled(false);
      }
      else if (prevButton_.hasFocus() && (!enablePrevButton) && (enableNextButton))
      {
         nextButton_.setEnabled(true);
         nextButton_.requestFocus();
         prevButton_.setEnabled(false);
      }
      else
      {
         nextButton_.setEnabled(enableNextButton);
         prevButton_.setEnabled(enablePrevButton);
      }
   }


// HelpModelListener Implementation Methods

   /**
    * Sets the id for the help set current id. This action is going to be
    * listened to by the listener.
    *
    * @param id The id
    * @exception javax.help.BadIDException Thrown if the id is invalid for
    *            the help set
   **/
   public void setCurrentID(String id) throws BadIDException
   {
      debug("Set current ID: "+id);

      Map.ID mapID =
         Map.ID.create(id, helpModel_.getHelpSet());
      try
      {
        setCurrentID(mapID);
      }
      catch (InvalidHelpSetContextException e)
      {
          // The context exception is rethrown as BadIDException against the helpset carried by the
          // exception, matching this method's declared exception.
          HelpSet hs = e.getHelpSet();
          throw new BadIDException("Invalid Help ID: ", hs.getLocalMap(), id, hs);
      }
   }

   /**
    * Sets the id for the help set current id. This action is going to be
    * listened to by the listener.
    *
    * @param id The id
    * @exception InvalidHelpSetContextException Thrown by the DefaultHelpModel
    *            if there is a problem setting the ID.
   **/
   public void setCurrentID(Map.ID id) throws InvalidHelpSetContextException
   {
      helpModel_.setCurrentID(id);
   }

   // -----------------------------------------------------------------------

   /**
    * Get the last loaded ID.
    * @return id String
   **/
   public String getCurrentID()
   {
      Map.ID mapID = helpModel_.getCurrentID();
      if (mapID != null)
      {
         return mapID.id;
      }
      return null;
   }

   /**
    * This method gets called when the current ID of the help model changes.
    * It is a helpModelListener method.
    *
    * @param event HelpModelEvent
   **/
   public void idChanged(HelpModelEvent event)
   {
      Map.ID id = event.getID();

      if (id != null)
      {
         // Going to a new page after stepping back drops the forward entries. For example, with
         // history A,B,C at index 0, a new ID D leaves A,D at index 1. An index of -1 skips the
         // truncation and simply appends. Repeated IDs are not filtered here.
         if ((historyIndex_ != -1) && (historyIndex_ != (history_.size() - 1)))
         {
            // drop the forward history
            history_.setSize(historyIndex_ + 1);
         }

         debug("idChanged: "+id.id);
         history_.addElement(id);
         historyIndex_ = history_.size() - 1;
         debug("History: "+history_.size()+ " index = " + historyIndex_);

         enableButtons_();
      }
   }

// Misc Methods

   /**
    * Returns the current view width
    */
   public int getViewWidth()
   {
      return getSize().width;
   }

   /**
    * Sets the preferred width of the view and fires a property change for
    * the viewWidth. Width passed is the width of the whole UaHelpView panel.
    */
   public void setViewWidth(int width)
   {
      // The old width is read before the preferred size changes, so the event reports the actual
      // size as it was. PropertyChangeSupport does not fire when the old and new values are equal.
      int oldWidth = getSize().width; // grab first old value

      int height = getSize().height;
      // use a reasonable minimum height
      if(height < 200)
         height = 200;
      // Height is floored at 200. For example, a 300x150 view is given a preferred size of
      // 300x200. Only invalidate is called, so the container handling the viewWidth event is
      // relied on to lay the view out again.
      setPreferredSize(new Dimension(width, height));
      debug("Old width : "+oldWidth+ "   New width : "+width);

      // update layout to reflect changes to the view
      invalidate();

      if( propChangeSupport_.hasListeners( VIEWWIDTH_PROPERTY ) == true )
      {
         // Fire a property change event to notify any listeners of the
         // width change.
         propChangeSupport_.firePropertyChange (VIEWWIDTH_PROPERTY, oldWidth, width);
         debug("fire VIEWWIDTH_PROPERTY change");
      }
      else
      {
         debug("*** try to fire VIEWWIDTH_PROPERTY change but no listeners");
      }
   }

   /**
    * Returns the minimum view width setting
    */
   public int getMinWidth()
   {
      return minWidth_;
   }

   /**
    * Set the defaultWidth to the specified width, but only if it is
    * greater than the min required, otherwise it gets set to the minimum.
    * The width of the view is updated as well.
    *
    * @param width - the desired width
    */
   public void setDefaultWidth(int width)
   {
      // Widths at or below minWidth_ are raised to it. For example, with a minimum of 250, a
      // request of 180 gives 250.
      defaultWidth_ = (width > minWidth_) ? width : minWidth_;
      // Make sure current view is shown NOT larger than this default,
      // then resize given the default might be less than the real
      //current view (getSize().width) before reset default.
      if( resizable_)
         changeButton_.setSelected(false);
      setViewWidth(defaultWidth_);
   }

   /**
    * Returns the default view width setting
    */
   public int getDefaultWidth()
   {
      return defaultWidth_;
   }

   /**
    ** Set the content view's error page to the specified id in the helpset
    *
    * @param errorPage id to an HTML page in the helpset
   **/
   public void setErrorPageID(String errorPage)
   {
      HelpSet hs = helpModel_.getHelpSet();

      if (hs != null)
      {
         try
         {
            URL errorURL = hs.getCombinedMap().getURLFromID(
            Map.ID.create(errorPage, hs));
            setErrorURL(errorURL.toExternalForm());
         }
         catch (Exception ex)
         {
            throw new BadIDException("Can't find URL for ID",
               hs.getCombinedMap(), errorPage, hs);
         }
      }
   }

   /**
    * Set the error URL directly. passes to the contentView
    * @param url String url to the error page
   **/
   public void setErrorURL(String url)
   {
      HelpSet hs = helpModel_.getHelpSet();
      if (hs != null)
         contentView_.setErrorURL(url);
      // The URL is kept even without a helpset, so buildView can pass it to the next content view
      // it creates.
      errorURL_ = url;
   }

   public String getErrorURL()
   {
      return errorURL_;
   }

   public void setViewLayout(int layout)
   {
      // Any value other than NAVIGATOR_AT_LEFT produces a top/bottom split.
      int orientation = JSplitPane.VERTICAL_SPLIT;
      if( layout == UaHelpView.NAVIGATOR_AT_LEFT)
         orientation = JSplitPane.HORIZONTAL_SPLIT;
      splitPane_.setOrientation( orientation);
      viewLayout_ = layout;
   }

   public int getViewLayout()
   {
      return viewLayout_;
   }

   /**
    * Allow the set "dynamically" of the larger state of the view.
    */
   public void setViewLarger( boolean larger)
   {
      // This is ignored when the view is not resizable. Selecting the button runs its item
      // listener, which performs the resize.
      if( resizable_)
      {
         changeButton_.setSelected( larger);
      }
   }

   /**
    * Allows querying of the current view set larger-ness
    *
    * @see #setViewLarger
    */
   public boolean isViewLarger()
   {
      // A view that is not resizable always reports false, whatever state the hidden button is in.
      if( resizable_)
      {
         return changeButton_.isSelected();
      }
      else
      {
         return false;
      }
   }

   public void setExpandout(boolean expandout)
   {
      if (expandout != expandout_)
      {
         expandout_ = expandout;

         // resize button located at the leading or trailing side of the
         // toolbar, depending on expandout.
         if( toolBar_ != null)
         {
            // The resize button moves between the leading and trailing side without rebuilding the
            // toolbar.
            int align = expandout_ ? FlowLayout.LEADING : FlowLayout.TRAILING;
            ((FlowLayout)snapPanel_.getLayout()).setAlignment(align);
            snapPanel_.revalidate(); // need to relayout
         }
      }
   }

   public boolean isExpandout()
   {
      return expandout_;
   }

   /**
    * Sets the focus to the first enabled of the previous, next and TOC
    * buttons.
   **/

   void setFocus()
   {
      debug("set Focus");

      if (prevButton_.isEnabled())
      {
         prevButton_.requestFocus();
      }
      else if (nextButton_.isEnabled())
      {
         nextButton_.requestFocus();
      }
      else
      {
         // TOC is the fallback because navigator buttons are never disabled.
         navButtons_[TOC].requestFocus();
      }
   }

   //Resizable flag indicates whether or not the UaHelpView contains the
   //Expand-Shrink button that can tell the view to be larger.
   public void setResizable(boolean mode)
   {
      if (resizable_ != mode)
      {
         resizable_ = mode;
         snapPanel_.setVisible(resizable_);
      }
   }

   public boolean isResizable()
   {
      return resizable_;
   }

   /**
    * Sets the detached mode for the view, which shows or hides the
    * reattach button. Default is false.
    * @param mode true if detached, false if attached
    */
   public void setDetached(boolean mode)
   {

      if (detached_ != mode)
       {
         detached_ = mode;
         attachButton_.setVisible(detached_);
      }
   }

   public void addPropertyChangeListener( String property,
                                          PropertyChangeListener listener )
   {
      propChangeSupport_.addPropertyChangeListener(property, listener );

      // keep in sync whether to enable expand/shrink button
      if (property.equals(VIEWWIDTH_PROPERTY))
         changeButton_.setEnabled( true);
   }

   public void removePropertyChangeListener(String property,
                                             PropertyChangeListener listener )
   {
      propChangeSupport_.removePropertyChangeListener(property, listener );

      // keep in sync whether to enable expand/shrink button
      if (!propChangeSupport_.hasListeners( VIEWWIDTH_PROPERTY))
         changeButton_.setEnabled( false);
   }

   /**
    * Register client action listener in order to listen for the reattach
    * button
    */
   public void addReattachActionListener( ActionListener l)
   {
      if( attachButton_ != null)
        attachButton_.addActionListener( l);
   }

   public void removeReattachActionListener( ActionListener l)
   {
      if( attachButton_ != null)
         attachButton_.removeActionListener( l);
   }

   /**
    ** Finds a helpset based on the name and creates it. The name is
    * resolved as a resource by HelpSet.findHelpSet.
    *
    * @param hsname resource name of helpset
    *
    *@return HelpSet or null if it can't be found
   **/
   public HelpSet findHelpSet(String hsname)
   {
      try
      {
         // A null class loader is passed through to HelpSet. Any exception while locating or
         // loading is reported as not found, giving null.
         URL url = javax.help.HelpSet.findHelpSet(null, hsname);

         debug("findHelpSet url= "+((url==null) ? "not found" : url.getPath()));

         if(url != null)
         {
            // This only works if the resource is found, because url must be non-null.
            return new HelpSet(null, url);
         }
         else
         {
            debug ("trouble finding url");
         }
      }
      catch(Exception ee)
      {
         debug("Trouble in createHelpSet;");
         ee.printStackTrace();
      }
      return null;
   }

   /**
    ** Get ImageIcon
    */
   protected ImageIcon getImageIcon(String iconname)
   {
      String imagepath = res_.getString(iconname);
      return UilImageLoader.getImageIcon(imagepath);
   }

   /**
    * toString()
    *
    * @return String
   **/
   public String toString()
   {
      return "UaHelpView[" +
            "HelpSet=["+helpModel_.getHelpSet()+"]," +
            "currentID=["+helpModel_.getCurrentID()+"]," +
            "currentURL=["+helpModel_.getCurrentURL()+"]," +
            "displayNav=["+displayNav_+"]," +
            "currentNavigator=["+((currentNav_==null) ? "null" : currentNav_.getNavigatorName())+"]," +
            "historyIndex=["+historyIndex_+"]," +
            "historySize=["+((history_ == null) ? 0 : history_.size())+"]," +
            "navigatorHeight=["+navHeight_+"]," +
            "actualSize=["+getSize()+"]," +
            "defaultWidth=["+defaultWidth_+"]]";
   }

   /**
    * Finds the first JTextField inside the given container, if any
   **/
   private JTextField searchTextField(Container container)
   {
      JTextField textField = null;
      if (container instanceof JTextField)
      {
         return (JTextField)container;
      }
      else if (container.getComponentCount() > 0)
      {
         // The search is depth-first and returns the first JTextField in child order. Each child
         // is treated as a Container.
         for (int i = 0; i < container.getComponentCount(); i++)
         {
            JTextField comp = searchTextField((Container)container.getComponent(i));
            if (comp != null)
            {
               textField = comp;
               break;
            }
         }
         return textField;
      }
      else
      {
         return null;
      }
   }


   public void updateUI()
   {
      super.updateUI();
      if( navViews_ != null)
      {
         // JPanel's constructor calls updateUI before the fields are assigned, so navViews_ is
         // still null on that first call and must be checked. Navigators that are not showing sit
         // outside the component tree, so a tree-wide UI update would miss them. The one showing
         // is skipped here because it is already updated as part of the tree.
         for( int i=TOC; i<=SEARCH; i++)
         {
            if( navViews_[i] != null && navViews_[i] != currentNav_)
               navViews_[i].updateUI();
         }
      }
   }

   public void setColor()
   {
     // mimic the code in createToolBar_()
     if (toolBar_ != null)
     {
         // This uses the same key as the outer toolbar's updateUI so that both agree after a
         // look-and-feel change.
         toolBar_.setBackground( UIManager.getDefaults().getColor("Menu.background"));
         toolBar_.revalidate();
         toolBar_.repaint();
     }

     // check tree renderer colors since those are tied to selected item color
     // and there is no propertyListener which notifies you of a UIManager change.
     if (currentNav_ != null)
     {
       JTree tree = findTree(currentNav_);
       if (tree != null)
       {
            Object object = tree.getCellRenderer();
            if (object instanceof DefaultTreeCellRenderer)
            {
               ((DefaultTreeCellRenderer)object).setBackgroundSelectionColor(
                  UIManager.getDefaults().getColor("Tree.selectionBackground"));
               ((DefaultTreeCellRenderer)object).setFont
                  ( UIManager.getDefaults().getFont("Tree.font") );
            }
            else if (object instanceof BasicIndexCellRenderer)
            {
               ((BasicIndexCellRenderer)object).setBackgroundSelectionColor
                  (UIManager.getDefaults().getColor("Tree.selectionBackground"));
               ((BasicIndexCellRenderer)object).setFont
                  ( UIManager.getDefaults().getFont("Tree.font") );
            }
            tree.setFont(UIManager.getDefaults().getFont("Tree.font"));
            tree.repaint();
       }
     }
   }

   public void setHelpComponentOrientation(ComponentOrientation compOrient)
   {
      // The orientation is only stored here. It takes effect the next time setNavigatorDisplayed
      // runs.
      compOrient_ = compOrient;
   }

   /**
    * Repaints the current navigator's tree when it gains or loses focus, so
    * its selected row shows in the focused or unfocused colour.
   **/
   private static class TreeFocusListener implements FocusListener
   {
      public void focusGained(FocusEvent e)
      {
         e.getComponent().repaint();
      }

      public void focusLost(FocusEvent e)
      {
         e.getComponent().repaint();
      }
   }

   /**
    * output only if debug flag is on
   **/
   private static void debug(String aString)
   {
      if(debug_ == true)
         System.out.println(">> UaHelpView: "+aString);
   }
}
