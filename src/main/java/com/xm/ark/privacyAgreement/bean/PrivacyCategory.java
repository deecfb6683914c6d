/*
 * Category name constants, each computed when the interface is first initialized by passing a
 * literal through StringDecoder.decode. They are not compile-time constants, so callers do not
 * inline them and read these fields at run time. They are still implicitly public, static and
 * final. PrivacyConfigWriter compares its category with an entry's categoryIn using equals, so
 * category strings are matched by content, not by identity.
 */
package com.xm.ark.privacyAgreement.bean;

import com.quavafen.callshow.StringDecoder;

public interface PrivacyCategory {

    /**
     * Fields are initialized in declaration order, from this one down to SHORT_DRAMA. If any
     * decode call throws, initialization of the whole interface fails with
     * ExceptionInInitializerError, and every later access throws NoClassDefFoundError.
     */
    String STEP = StringDecoder.decode("");

    String IDIOM = StringDecoder.decode("");

    String ANSWER = StringDecoder.decode("");

    String SPELLING = StringDecoder.decode("");

    String CHARACTER = StringDecoder.decode("");

    String WORD = StringDecoder.decode("");

    String EC = StringDecoder.decode("");

    String SYNTHETIC = StringDecoder.decode("");

    String LINK = StringDecoder.decode("");

    String CLEAN_GAME = StringDecoder.decode("");

    String SIMULATION = StringDecoder.decode("");

    String BUSINESS = StringDecoder.decode("");

    String TOWER_DEFENSE = StringDecoder.decode("");

    String SONG = StringDecoder.decode("");

    String XIUXIAN = StringDecoder.decode("");

    String XILIANG_GAME = StringDecoder.decode("");

    String LUCKY_MONEY = StringDecoder.decode("");

    String ROLE_PLAY = StringDecoder.decode("");

    String GAME_BOX = StringDecoder.decode("");

    String CLEAN = StringDecoder.decode("");

    String CALLSHOW = StringDecoder.decode("");

    String LAIDIANSHAN = StringDecoder.decode("");

    String WIFI = StringDecoder.decode("");

    String CHARGE = StringDecoder.decode("");

    String BATTERY = StringDecoder.decode("");

    String BROWSER = StringDecoder.decode("");

    String INPUT = StringDecoder.decode("");

    String WEATHER = StringDecoder.decode("");

    String CALENDAR = StringDecoder.decode("");

    String TRAFFIC = StringDecoder.decode("");

    String BILL = StringDecoder.decode("");

    String RING = StringDecoder.decode("");

    String WALLPAPER = StringDecoder.decode("");

    String INTEGRAL_WALL = StringDecoder.decode("");

    String KOI = StringDecoder.decode("");

    String CAMERA = StringDecoder.decode("");

    String VIDEO_EDITOR = StringDecoder.decode("");

    String CAR = StringDecoder.decode("");

    String SHORT_VIDEO = StringDecoder.decode("");

    String MAP = StringDecoder.decode("");

    String SLOT = StringDecoder.decode("");

    String OTHER = StringDecoder.decode("");

    String GAME_2048 = StringDecoder.decode("");

    String PLINKO = StringDecoder.decode("");

    String TEST = StringDecoder.decode("");

    String PLACE = StringDecoder.decode("");

    String CULTIVATE = StringDecoder.decode("");

    String FIND = StringDecoder.decode("");

    String BIG_WORD = StringDecoder.decode("");

    String MAGNIFIER = StringDecoder.decode("");

    String LIGHT_HEALTHY = StringDecoder.decode("");

    String ROGUELIKE = StringDecoder.decode("");

    String EMULATOR = StringDecoder.decode("");

    String NOVEL = StringDecoder.decode("");

    String FILE_MANAGER = StringDecoder.decode("");

    String VOICE_LIVE = StringDecoder.decode("");

    String ATTENDANCE = StringDecoder.decode("");

    String MENSTRUATION = StringDecoder.decode("");

    String SCAN = StringDecoder.decode("");

    String WIDGET = StringDecoder.decode("");

    /**
     * As the last field, its decode call runs last, and any field added below it runs later still
     * during interface initialization.
     */
    String SHORT_DRAMA = StringDecoder.decode("");

}
