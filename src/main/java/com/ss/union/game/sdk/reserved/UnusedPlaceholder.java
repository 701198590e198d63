/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.ss.union.game.sdk.reserved;

public class UnusedPlaceholder {
}
