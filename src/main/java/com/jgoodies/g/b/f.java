package com.jgoodies.g.b;

/**
 * Describes groups that are defined by {@link c} and used to decide
 * when related actions are built.
 *
 */
public class f {

	private final String a;

	private f(String name) {
		this.a = name;
	}

	@Override
    public String toString() {
        return a;
    }

	// Lets other classes of this package create groups.
	f(String name, d token) {
		this(name);
	}

}
