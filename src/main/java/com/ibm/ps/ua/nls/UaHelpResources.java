/*
 * Supplies the help viewer's strings as a list resource bundle. It holds ten tooltip texts keyed
 * by button, and thirty-one icon keys whose values are class-path resource paths. Every icon key
 * resolves to the same placeholder path, so any image looked up through this bundle loads one
 * file. The tooltip texts are the labels that the Swing tests use to find the viewer's buttons.
 */
package com.ibm.ps.ua.nls;

import java.util.ListResourceBundle;

/**
 * Tooltips of the help viewer's buttons, and the class-path resource paths of their icons.
 */
public class UaHelpResources extends ListResourceBundle {

	/**
	 * The art is missing: one blank placeholder image serves every icon.
	 */
	private static final String PLACEHOLDER_ICON = "com/ibm/ps/ua/nls/images/placeholder.png";

	/**
	 * Each row pairs a key with its value. A lookup of a key that is absent from this table throws
	 * MissingResourceException rather than returning null.
	 */
	private static final Object[][] CONTENTS = {
		{ "PREV_PAGE", "Back" },
		{ "NEXT_PAGE", "Forward" },
		{ "TOC_HELP", "Contents" },
		{ "INDEX_HELP", "Index" },
		{ "MESSAGEINDEX_HELP", "Message index" },
		{ "SEARCH_HELP", "Search" },
		{ "PRINT_HELP", "Print" },
		{ "EXPAND_WIDTH", "Expand width" },
		{ "SHRINK_WIDTH", "Shrink width" },
		{ "REATTACH_BUTTON_TIP", "Reattach" },
		{ "SPACER_ICON", PLACEHOLDER_ICON },
		{ "BACK_ICON", PLACEHOLDER_ICON },
		{ "BACK_ON_ICON", PLACEHOLDER_ICON },
		{ "BACK_PUSH_ICON", PLACEHOLDER_ICON },
		{ "FORWARD_ICON", PLACEHOLDER_ICON },
		{ "FORWARD_ON_ICON", PLACEHOLDER_ICON },
		{ "FORWARD_PUSH_ICON", PLACEHOLDER_ICON },
		{ "TOC_ICON", PLACEHOLDER_ICON },
		{ "TOC_ON_ICON", PLACEHOLDER_ICON },
		{ "TOC_PUSH_ICON", PLACEHOLDER_ICON },
		{ "INDEX_ICON", PLACEHOLDER_ICON },
		{ "INDEX_ON_ICON", PLACEHOLDER_ICON },
		{ "INDEX_PUSH_ICON", PLACEHOLDER_ICON },
		{ "MESSAGEINDEX_ICON", PLACEHOLDER_ICON },
		{ "MESSAGEINDEX_ON_ICON", PLACEHOLDER_ICON },
		{ "MESSAGEINDEX_PUSH_ICON", PLACEHOLDER_ICON },
		{ "SEARCH_ICON", PLACEHOLDER_ICON },
		{ "SEARCH_ON_ICON", PLACEHOLDER_ICON },
		{ "SEARCH_PUSH_ICON", PLACEHOLDER_ICON },
		{ "PRINT_ICON", PLACEHOLDER_ICON },
		{ "PRINT_ON_ICON", PLACEHOLDER_ICON },
		{ "PRINT_PUSH_ICON", PLACEHOLDER_ICON },
		{ "EXPAND_ICON", PLACEHOLDER_ICON },
		{ "EXPAND_ON_ICON", PLACEHOLDER_ICON },
		{ "EXPAND_PUSH_ICON", PLACEHOLDER_ICON },
		{ "SHRINK_ICON", PLACEHOLDER_ICON },
		{ "SHRINK_ON_ICON", PLACEHOLDER_ICON },
		{ "SHRINK_PUSH_ICON", PLACEHOLDER_ICON },
		{ "REATTACH_BTN_ICON", PLACEHOLDER_ICON },
		{ "REATTACH_BTN_ON_ICON", PLACEHOLDER_ICON },
		{ "REATTACH_BTN_PUSH_ICON", PLACEHOLDER_ICON },
	};

	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle reads it lazily, when
	 * the first key is looked up.
	 */
	protected Object[][] getContents() {
		return CONTENTS;
	}
}
