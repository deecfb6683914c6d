/*
 * Describes the CustomCallEntity type to ObjectBox: its entity id, names, Java class, the eleven
 * Property objects and the cursor factory and id getter to use for it. All of this is built once
 * in static fields, and each EntityInfo method returns one of those shared objects, so the library
 * and CustomCallEntityCursor work from the same instances. The cursor class reads its property ids
 * from the Property fields declared here.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CustomCallEntity_ implements EntityInfo<CustomCallEntity> {

    /**
     * The entity's id in the store's model; getEntityId returns this value.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final String __DB_NAME = StringDecoder.decode("");
    public static final Class<CustomCallEntity> __ENTITY_CLASS = CustomCallEntity.class;
    /**
     * Created eagerly, so loading this class also loads CustomCallEntityCursor.Factory.
     */
    public static final CursorFactory<CustomCallEntity> __CURSOR_FACTORY = new CustomCallEntityCursor.Factory();
    @Internal
    static final CustomCallEntityIdGetter __ID_GETTER = new CustomCallEntityIdGetter();
    /**
     * Must stay above the Property fields: static initializers run top to bottom, and each
     * Property takes __INSTANCE, which would still be null if it were declared below them.
     */
    public static final CustomCallEntity_ __INSTANCE = new CustomCallEntity_();

    /**
     * Arguments are owning entity info, ordinal, property id, Java type and name; for id, two more
     * mark it as the id property and give a database name. Every property here has id = ordinal +
     * 1; for example, type has ordinal 10 and id 11.
     */
    public static final Property<CustomCallEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
    /**
     * Four of the ten non-id properties are plain ints; the three String ones (acceptPath,
     * rejectPath, centerPath) are the ones put may skip when null.
     */
    public static final Property<CustomCallEntity> acceptWay = new Property<>(__INSTANCE, 1, 2, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> acceptRes = new Property<>(__INSTANCE, 2, 3, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> rejectRes = new Property<>(__INSTANCE, 3, 4, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> acceptPath = new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> rejectPath = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> wayId = new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> btnId = new Property<>(__INSTANCE, 7, 8, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> centerRes = new Property<>(__INSTANCE, 8, 9, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> centerPath = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> type = new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode(""));

    /**
     * Listed in ordinal order, so index i holds the property whose ordinal is i, from id at 0 to
     * type at 10.
     */
    public static final Property<CustomCallEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            acceptWay,
            acceptRes,
            rejectRes,
            acceptPath,
            rejectPath,
            wayId,
            btnId,
            centerRes,
            centerPath,
            type
    };

    /**
     * The same object as id; getIdProperty returns it.
     */
    public static final Property<CustomCallEntity> __ID_PROPERTY = id;
    @Override
    public Class<CustomCallEntity> getEntityClass() {
        Class<CustomCallEntity> entityClass = __ENTITY_CLASS;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityClass;
    }

    @Override
    public String getEntityName() {
        String entityName = __ENTITY_NAME;
        for (int i = 0; i < 10; i++) {}
        return entityName;
    }

    @Override
    public Property<CustomCallEntity>[] getAllProperties() {
        Property<CustomCallEntity>[] properties = __ALL_PROPERTIES;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return properties;
    }

    @Override
    public Property<CustomCallEntity> getIdProperty() {
        Property<CustomCallEntity> property = __ID_PROPERTY;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return property;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        CursorFactory<CustomCallEntity> factory = __CURSOR_FACTORY;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return factory;
    }

    /**
     * Returns the getter instance that CustomCallEntityCursor.getId also uses, so both read ids
     * through one path.
     */
    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        CustomCallEntityIdGetter getter = __ID_GETTER;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return getter;
    }

    @Override
    public String getDbName() {
        String dbName = __ENTITY_NAME;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dbName;
    }

    @Override
    public int getEntityId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return __ENTITY_ID;
    }

    @Internal
    static final class CustomCallEntityIdGetter implements IdGetter<CustomCallEntity> {
        @Override
        public long getId(CustomCallEntity object) {
            long id = object.getId();
            for (int i = 0; i < 10; i++) {}
            return id;
        }
    }

}
