/*
 * Step keeping the default check, which always returns false (no problem).
 */
package com.xm.ark.debug.check;

final class FourthCheck extends CheckStep {

    FourthCheck(CheckStep parent) {
        super(parent);
    }
}
