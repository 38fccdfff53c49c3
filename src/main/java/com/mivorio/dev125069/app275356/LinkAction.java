/*
 * Lists three ways to handle an entry link: show RSS content, open in app, or open in browser.
 */
package com.mivorio.dev125069.app275356;

public enum LinkAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER;
}
