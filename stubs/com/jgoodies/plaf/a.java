/*
 * Stand-in for a type-safe client-property style constant of the look-and-feel
 * kit (a header style), put on menu and tool bars.
 */
package com.jgoodies.plaf;

public final class a {

    public static final a b = new a("b");

    private final String name;

    private a(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
