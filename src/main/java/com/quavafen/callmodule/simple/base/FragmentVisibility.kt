/*
 * Marker interface with no members; SimpleFragment implements it.
 */
package com.quavafen.callmodule.simple.base

interface FragmentVisibility
