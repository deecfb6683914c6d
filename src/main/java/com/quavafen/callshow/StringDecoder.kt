/*
 * decode is the one real function: getStr, decodeString2, the invoke operator and the two other
 * objects all call it, so a change to decode changes them all.
 */
package com.quavafen.callshow

/**
 * Where the code hides its own strings, they pass through here. It returns what it is given: it decodes nothing.
 * StringDecryptor and StringFog are this same thing under other names and point here.
 */
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s

    @JvmStatic
    fun getStr(s: String): String = decode(s)

    @JvmStatic
    fun decodeString2(s: String): String = decode(s)

    /**
     * Lets callers write StringDecoder(s) as a plain call.
     */
    operator fun invoke(s: String): String = decode(s)
}

/** StringDecoder under another name. */
object StringDecryptor {
    @JvmStatic
    fun decrypt(s: String): String = StringDecoder.decode(s)
}

/** StringDecoder under another name. */
object StringFog {
    @JvmStatic
    fun decrypt(s: String): String = StringDecoder.decode(s)
}
