/*
 * Stand-in for a type-safe client-property style constant of the look-and-feel
 * kit (a border style), put on menu bars.
 */
package com.jgoodies.plaf;

public final class d {

    public static final d b = new d("b");

    private final String name;

    private d(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
