package com.jgoodies.navigation;

import com.jgoodies.navigation.internal.BackStack;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A panel that shows the current page of a {@link PageModel}:
 * the page's top app bar, its content and its bottom app bar.
 * Follows the model's {@code "currentPage"} changes.
 */
public final class PageFrame extends JPanel {

    private final PageModel pageModel;


    public PageFrame(PageModel pageModel) {
        super(new BorderLayout());
        this.pageModel = pageModel;
        setOpaque(false);
        // The listener is never removed; the frame follows the model for its whole lifetime.
        pageModel.addPropertyChangeListener(BackStack.PROPERTY_CURRENT_PAGE, this::onCurrentPageChanged);
        showPage(pageModel.getCurrentPage());
    }

    private void onCurrentPageChanged(PropertyChangeEvent evt) {
        showPage((Page) evt.getNewValue());
    }

    private void showPage(Page page) {
        // Clears the previous page; a page that is not an AbstractPage leaves the frame empty.
        removeAll();
        if (page instanceof Page.AbstractPage) {
            Page.AbstractPage abstractPage = (Page.AbstractPage) page;
            // Set before the getters, so the content and bar suppliers can use the page model.
            abstractPage.setPageModel(pageModel);
            addIfNotNull(abstractPage.getTopAppBarPanel(), BorderLayout.NORTH);
            addIfNotNull(abstractPage.getContent(), BorderLayout.CENTER);
            addIfNotNull(abstractPage.getBottomAppBarPanel(), BorderLayout.SOUTH);
        }
        // Needed after removeAll and add, so layout and painting show the new page.
        revalidate();
        repaint();
    }

    private void addIfNotNull(JComponent c, String constraints) {
        if (c != null) {
            add(c, constraints);
        }
    }

}
