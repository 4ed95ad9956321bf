package com.jgoodies.g.b;

/**
 * Parameter type of the package-private constructor of {@link f}.
 *
 */
class d {
}
