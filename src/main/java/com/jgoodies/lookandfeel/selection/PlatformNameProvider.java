package com.jgoodies.lookandfeel.selection;

/**
 * Provides the name of the current platform Look&Feel.
 */
class PlatformNameProvider implements NameProvider {

    /**
     * Returns the name of the platform Look&Feel.
     * @return the name of the preferred Look&Feel
     */
    public String getName() {
        return com.jgoodies.plaf.f.j();
    }
    
	private PlatformNameProvider() {
	}

	/**
     * Lets NameProviders reach the private constructor.
     */
    PlatformNameProvider(AccessToken token) {
	this();
    }
}
