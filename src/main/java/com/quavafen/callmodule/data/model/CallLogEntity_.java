/*
 * Describes CallLogEntity to ObjectBox: its entity id, names, cursor factory and id getter, plus
 * one Property per field with its position and model id. CallLogEntityCursor reads the property
 * ids here to tag the values it writes, so the two must agree with the model.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of the entity CallLogEntity, in the order and with the ids of MyObjectBox's model. Written
 * in the form of ObjectBox's generated code, as its sibling CustomCallEntity_.
 */
public final class CallLogEntity_ implements EntityInfo<CallLogEntity> {

    /**
     * This is the model id of the entity; TopTab uses 4.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final String __DB_NAME = StringDecoder.decode("");
    public static final Class<CallLogEntity> __ENTITY_CLASS = CallLogEntity.class;
    public static final CursorFactory<CallLogEntity> __CURSOR_FACTORY = new CallLogEntityCursor.Factory();
    @Internal
    static final CallLogEntityIdGetter __ID_GETTER = new CallLogEntityIdGetter();
    /**
     * This must stay above the Property fields. Java runs static initializers in textual order, so
     * if it were moved below them, every Property would receive a null entity info.
     */
    public static final CallLogEntity_ __INSTANCE = new CallLogEntity_();

    /**
     * The extra true flags this property as the object id. Ordinal 0 is its place in
     * __ALL_PROPERTIES, and 1 is its model property id.
     */
    public static final Property<CallLogEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
    /**
     * Ordinal and model id differ by one throughout. For example, callId sits at position 1 with
     * id 2, which the cursor passes as __ID_callId.
     */
    public static final Property<CallLogEntity> callId = new Property<>(__INSTANCE, 1, 2, long.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> name = new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> number = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> date = new Property<>(__INSTANCE, 4, 5, long.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> time = new Property<>(__INSTANCE, 5, 6, long.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> type = new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode(""));

    /**
     * The array order follows the ordinals given to each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CallLogEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            callId,
            name,
            number,
            date,
            time,
            type
    };

    public static final Property<CallLogEntity> __ID_PROPERTY = id;

    @Override
    public Class<CallLogEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<CallLogEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CallLogEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<CallLogEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CallLogEntity> getIdGetter() {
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
     * Hands ObjectBox the key that the cursor sets after a put, read through getId.
     */
    @Internal
    static final class CallLogEntityIdGetter implements IdGetter<CallLogEntity> {
        @Override
        public long getId(CallLogEntity object) {
            return object.getId();
        }
    }
}
