/*
 * Describes TopTab to ObjectBox: its entity id, names, cursor factory and id getter, plus one
 * Property per field with its position and model id. Unlike CallLogEntity_, the key is not the
 * field called id but entityId. Both __ID_PROPERTY and the id getter point to entityId, so
 * anything keyed on the object must use it.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of the entity TopTab, in the order and with the ids of MyObjectBox's model. Written in
 * the form of ObjectBox's generated code, as its sibling CustomCallEntity_.
 */
public final class TopTab_ implements EntityInfo<TopTab> {

    /**
     * This is the model id of the entity, distinct from CallLogEntity's 1.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final String __DB_NAME = StringDecoder.decode("");
    public static final Class<TopTab> __ENTITY_CLASS = TopTab.class;
    /**
     * TopTabCursor.Factory builds the cursors that write TopTab objects.
     */
    public static final CursorFactory<TopTab> __CURSOR_FACTORY = new TopTabCursor.Factory();
    @Internal
    static final TopTabIdGetter __ID_GETTER = new TopTabIdGetter();
    /**
     * Declared before the Property fields because they take it as an argument during static
     * initialization, which runs in textual order.
     */
    public static final TopTab_ __INSTANCE = new TopTab_();

    /**
     * A plain int column despite its name, with ordinal 0, model id 1 and no id flag.
     */
    public static final Property<TopTab> id = new Property<>(__INSTANCE, 0, 1, int.class, StringDecoder.decode(""));
    public static final Property<TopTab> categoryId = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));
    /**
     * The flagged id property, at position 2 in __ALL_PROPERTIES with model id 3. Its long value
     * is what TopTabIdGetter returns.
     */
    public static final Property<TopTab> entityId = new Property<>(__INSTANCE, 2, 3, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
    public static final Property<TopTab> tabName = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> tabType = new Property<>(__INSTANCE, 4, 5, int.class, StringDecoder.decode(""));
    public static final Property<TopTab> introduce = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> backgroundUrl = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> isSelect = new Property<>(__INSTANCE, 7, 8, boolean.class, StringDecoder.decode(""));
    public static final Property<TopTab> selecteIcon = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> unselecteIcon = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> afterFontColor = new Property<>(__INSTANCE, 10, 11, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> beforeFontColor = new Property<>(__INSTANCE, 11, 12, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> classify = new Property<>(__INSTANCE, 12, 13, String.class, StringDecoder.decode(""));

    /**
     * Array positions match the ordinals 0 to 12 given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TopTab>[] __ALL_PROPERTIES = new Property[]{
            id,
            categoryId,
            entityId,
            tabName,
            tabType,
            introduce,
            backgroundUrl,
            isSelect,
            selecteIcon,
            unselecteIcon,
            afterFontColor,
            beforeFontColor,
            classify
    };

    /**
     * Points at entityId, matching the id flag on that property and the getter below.
     */
    public static final Property<TopTab> __ID_PROPERTY = entityId;

    @Override
    public Class<TopTab> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<TopTab>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TopTab> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<TopTab> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TopTab> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads entityId, so a TopTab whose entityId is 0 counts as not yet stored.
     */
    @Internal
    static final class TopTabIdGetter implements IdGetter<TopTab> {
        @Override
        public long getId(TopTab object) {
            return object.getEntityId();
        }
    }
}
