/*
 * Stand-in for the Siemens phone API (served nowhere): only what the game calls.
 */
package com.siemens.mp;

public class NotAllowedException extends Exception {
}
