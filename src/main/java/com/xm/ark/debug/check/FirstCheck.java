/*
 * Step that inherits the base check, so it never reports a problem.
 */
package com.xm.ark.debug.check;

final class FirstCheck extends CheckStep {

    FirstCheck(CheckStep parent) {
        super(parent);
    }

}
