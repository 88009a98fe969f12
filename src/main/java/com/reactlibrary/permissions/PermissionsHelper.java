/*
 * Declares an empty helper class with no fields or methods.
 */
package com.reactlibrary.permissions;

public class PermissionsHelper {}
