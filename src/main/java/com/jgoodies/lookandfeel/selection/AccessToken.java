package com.jgoodies.lookandfeel.selection;

/**
 * Simple class that is used as access token for all NameProviders.
 */
class AccessToken {

}
