/*
 * Holds a constant set of three strings, each produced by StringDecoder when the interface is
 * first initialised.
 */
package com.xm.ark.adcore.global;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {
    Set<String> excludedPackages = new HashSet<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };
}
