/*
 * Describes the ThemeData entity to ObjectBox: its entity ID 3, its name constants, one Property
 * descriptor for each of its 46 properties, the cursor factory and the ID getter. Each Property is
 * built with this class's single instance, its position in __ALL_PROPERTIES and its property ID,
 * so that queries and cursors can refer to a field by descriptor. Static fields initialise in
 * textual order, and the class depends on that order: the instance must exist before the
 * properties, and the properties before the array that lists them. Each getter returns one of
 * these static values, except getEntityId, which returns the literal 3.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThemeData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ThemeData_ implements EntityInfo<ThemeData> {

    // Constants for java land
    public static final int __ENTITY_ID = 3;
    /**
     * Entity name, passed through StringDecoder.decode; getEntityName and getDbName both return
     * this value.
     */
    public final static String __ENTITY_NAME = StringDecoder.decode("");

    public final static String __DB_NAME = StringDecoder.decode("");

    public static final Class<ThemeData> __ENTITY_CLASS = ThemeData.class;
    /**
     * Shared factory returned by getCursorFactory, which ObjectBox uses to create the cursors that
     * read and write ThemeData objects.
     */
    public static final CursorFactory<ThemeData> __CURSOR_FACTORY = new ThemeDataCursor.Factory();
    /**
     * Shared ID getter returned by getIdGetter; it is package-private so other classes in this
     * package can reach it.
     */
    @Internal
    static final ThemeDataIdGetter __ID_GETTER = new ThemeDataIdGetter();
    /**
     * Single instance referenced by every Property below. It must be declared before them, because
     * static fields initialise top to bottom, and a later declaration would hand each Property a
     * null entity.
     */
    public final static ThemeData_ __INSTANCE = new ThemeData_();
    /**
     * ID property with ordinal 0, property ID 1 and type long; the true flag marks it as the
     * entity's ID. The ordinals that follow count up to 45 in the same order as __ALL_PROPERTIES,
     * and each property ID is one higher than its ordinal.
     */
    public final static Property<ThemeData> entityId = new Property<>(__INSTANCE, 0, 1,
            long.class, StringDecoder.decode(""), true,
            StringDecoder.decode(""));
    /**
     * The remaining properties use the shorter constructor, which has no ID flag; the Class
     * argument records the field's Java type (String, int, long or boolean).
     */
    public final static Property<ThemeData> id = new Property<>(__INSTANCE, 1, 2,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> coverUrl = new Property<>(__INSTANCE, 2, 3,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> detailCoverUrl = new Property<>(__INSTANCE, 3, 4,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> shareUrl = new Property<>(__INSTANCE, 4, 5,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> title = new Property<>(__INSTANCE, 5, 6,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> showTitle = new Property<>(__INSTANCE, 6, 7,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> ringUrl = new Property<>(__INSTANCE, 7, 8,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> videoUrl = new Property<>(__INSTANCE, 8, 9,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> likeCount = new Property<>(__INSTANCE, 9, 10,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> showLikeCount = new Property<>(__INSTANCE, 10, 11,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> type = new Property<>(__INSTANCE, 11, 12,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> categoryId = new Property<>(__INSTANCE, 12, 13,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> status = new Property<>(__INSTANCE, 13, 14,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> addType = new Property<>(__INSTANCE, 14, 15,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> imageUrl = new Property<>(__INSTANCE, 15, 16,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> author = new Property<>(__INSTANCE, 16, 17,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> templateType = new Property<>(__INSTANCE, 17, 18,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isNew = new Property<>(__INSTANCE, 18, 19,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> adLabel = new Property<>(__INSTANCE, 19, 20,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> path = new Property<>(__INSTANCE, 20, 21,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isLike = new Property<>(__INSTANCE, 21, 22,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isDown = new Property<>(__INSTANCE, 22, 23,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isCurrentTheme = new Property<>(__INSTANCE, 23, 24,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isTheme = new Property<>(__INSTANCE, 24, 25,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isLocal = new Property<>(__INSTANCE, 25, 26,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> coverColor = new Property<>(__INSTANCE, 26, 27,
            int.class,
            StringDecoder.decode(""));
    /**
     * Besides entityId, videoDownloadID and currentPage are the only long properties.
     */
    public final static Property<ThemeData> videoDownloadID = new Property<>(__INSTANCE, 27, 28,
            long.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isVideoDownloadSuccess = new Property<>(__INSTANCE, 28, 29,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isImageDownloadSuccess = new Property<>(__INSTANCE, 29, 30,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isShowSetShowBtn = new Property<>(__INSTANCE, 30, 31,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> phoneNumber = new Property<>(__INSTANCE, 31, 32,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> ringtone = new Property<>(__INSTANCE, 32, 33,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isSelect = new Property<>(__INSTANCE, 33, 34,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> classifyId = new Property<>(__INSTANCE, 34, 35,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> currentPage = new Property<>(__INSTANCE, 35, 36,
            long.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isRecordAudio = new Property<>(__INSTANCE, 36, 37,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> adId = new Property<>(__INSTANCE, 37, 38,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> tag = new Property<>(__INSTANCE, 38, 39,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isCurrentWechatTheme = new Property<>(__INSTANCE, 39, 40,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> time = new Property<>(__INSTANCE, 40, 41,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> songName = new Property<>(__INSTANCE, 41, 42,
            String.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> isPlayingRingtone = new Property<>(__INSTANCE, 42, 43,
            boolean.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> ringtoneHot = new Property<>(__INSTANCE, 43, 44,
            int.class,
            StringDecoder.decode(""));
    public final static Property<ThemeData> number = new Property<>(__INSTANCE, 44, 45,
            int.class,
            StringDecoder.decode(""));
    /**
     * Last property, with ordinal 45 and property ID 46, so there are 46 properties in all.
     */
    public final static Property<ThemeData> payEnable = new Property<>(__INSTANCE, 45, 46,
            boolean.class,
            StringDecoder.decode(""));

    /**
     * Lists every property in ordinal order, so that __ALL_PROPERTIES[p.ordinal] is p for each
     * entry; for example, index 9 holds likeCount. It must stay below the property fields, because
     * if it were placed earlier those fields would still be null when the array is built. The
     * unchecked warning is suppressed because Java cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ThemeData>[] __ALL_PROPERTIES = new Property[]{
            entityId,
            id,
            coverUrl,
            detailCoverUrl,
            shareUrl,
            title,
            showTitle,
            ringUrl,
            videoUrl,
            likeCount,
            showLikeCount,
            type,
            categoryId,
            status,
            addType,
            imageUrl,
            author,
            templateType,
            isNew,
            adLabel,
            path,
            isLike,
            isDown,
            isCurrentTheme,
            isTheme,
            isLocal,
            coverColor,
            videoDownloadID,
            isVideoDownloadSuccess,
            isImageDownloadSuccess,
            isShowSetShowBtn,
            phoneNumber,
            ringtone,
            isSelect,
            classifyId,
            currentPage,
            isRecordAudio,
            adId,
            tag,
            isCurrentWechatTheme,
            time,
            songName,
            isPlayingRingtone,
            ringtoneHot,
            number,
            payEnable
    };

    /**
     * Alias for entityId, returned by getIdProperty. It is declared after entityId for the same
     * initialisation-order reason.
     */
    public final static Property<ThemeData> __ID_PROPERTY = entityId;

    /**
     * Returns the ThemeData class object that this metadata describes.
     */
    @Override
    public Class<ThemeData> getEntityClass() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ENTITY_CLASS;
    }

    /**
     * Returns the decoded entity name held in __ENTITY_NAME.
     */
    @Override
    public String getEntityName() {
        for (int i = 0; i < 10; i++) {}
        return __ENTITY_NAME;
    }

    /**
     * Returns the literal 3, the same value as __ENTITY_ID, so changing one without the other
     * would make them disagree.
     */
    @Override
    public int getEntityId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 3;
    }

    /**
     * Returns the single shared factory rather than creating a new one on each call.
     */
    @Override
    public CursorFactory<ThemeData> getCursorFactory() {
        for (int i = 0; i < 10; i++) {}
        return __CURSOR_FACTORY;
    }

    /**
     * Extracts an object's long ID by calling getEntityId on it; passing null throws
     * NullPointerException at that call.
     */
    @Internal
    static final class ThemeDataIdGetter implements IdGetter<ThemeData> {
        @Override
        public long getId(ThemeData object) {
            long entityId = object.getEntityId();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return entityId;
        }
    }

    @Override
    public IdGetter<ThemeData> getIdGetter() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ID_GETTER;
    }

    /**
     * Returns __ENTITY_NAME, the same value as getEntityName.
     */
    @Override
    public String getDbName() {
        for (int i = 0; i < 10; i++) {}
        return __ENTITY_NAME;
    }

    @Override
    public Property<ThemeData> getIdProperty() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ID_PROPERTY;
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes what every later
     * caller sees.
     */
    @Override
    public Property<ThemeData>[] getAllProperties() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __ALL_PROPERTIES;
    }

}
