/*
 * Holds three string constants, each decoded once through StringDecoder when the class is
 * initialised.
 */
package com.xm.ark.support.functions.utils;

import com.quavafen.callshow.StringDecoder;

public class StatisticsConstant {


	public static final String WheelFragment_Activity = StringDecoder.decode("AA==");

	public static final String IdiomAnswerFragment_Activity = StringDecoder.decode("Aw==");

	public static final String SdkSignFuliActivity_Activity = StringDecoder.decode("BA==");

}
