package com.jgoodies.navigation.internal;

import com.jgoodies.common.bean.ObservableBean2;
import com.jgoodies.common.promise.Promise;
import com.jgoodies.navigation.Page;

import java.util.EventObject;

/**
 * An observable back stack of pages that can go back to a previous page.
 *
 */
public interface BackStack extends ObservableBean2 {

	/**
	 * Property names fired to observers when the current page or the ability to go back changes.
	 */
	String PROPERTY_CURRENT_PAGE= "currentPage";
	String PROPERTY_CAN_GO_BACK	= "canGoBack";


	Page getCurrentPage();

	Page getPreviousPage();

	boolean canGoBack();

	Promise<Boolean> goBack(EventObject e);

}
