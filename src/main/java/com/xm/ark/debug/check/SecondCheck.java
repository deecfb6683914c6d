/*
 * Inherits the base check unchanged, so it always reports no problem.
 */
package com.xm.ark.debug.check;

final class SecondCheck extends CheckStep {

    SecondCheck(CheckStep parent) {
        super(parent);
    }

}
