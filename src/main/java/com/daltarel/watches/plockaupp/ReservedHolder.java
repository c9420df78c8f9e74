/*
 * Declares an empty final class with no members or behavior.
 */
package com.daltarel.watches.plockaupp;

public final class ReservedHolder {
}
