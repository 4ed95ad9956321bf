package com.jgoodies.app;

/**
 * Only needed to get unique constructor signatures.
 */
class ConstructorTagOne {
}
