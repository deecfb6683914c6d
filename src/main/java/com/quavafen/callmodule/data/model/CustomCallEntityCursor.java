/*
 * Writes CustomCallEntity objects into ObjectBox's native store and hands back their ids. Property
 * ids are copied once from the CustomCallEntity_ metadata, put passes an entity's fields through
 * two collect calls that together store one object, and the nested Factory is what the metadata
 * class gives ObjectBox so it can build a cursor for each transaction.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CustomCallEntityCursor extends Cursor<CustomCallEntity> {
    private static final CustomCallEntity_.CustomCallEntityIdGetter ID_GETTER = CustomCallEntity_.__ID_GETTER;


    /**
     * Read from CustomCallEntity_ statics, so loading this class first initializes that metadata
     * class and its Property objects.
     */
    private static final int __ID_acceptWay = CustomCallEntity_.acceptWay.id;
    private static final int __ID_acceptRes = CustomCallEntity_.acceptRes.id;
    private static final int __ID_rejectRes = CustomCallEntity_.rejectRes.id;
    private static final int __ID_acceptPath = CustomCallEntity_.acceptPath.id;
    private static final int __ID_rejectPath = CustomCallEntity_.rejectPath.id;
    private static final int __ID_wayId = CustomCallEntity_.wayId.id;
    private static final int __ID_btnId = CustomCallEntity_.btnId.id;
    private static final int __ID_centerRes = CustomCallEntity_.centerRes.id;
    private static final int __ID_centerPath = CustomCallEntity_.centerPath.id;
    private static final int __ID_type = CustomCallEntity_.type.id;

    public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CustomCallEntity entity) {
        long id = ID_GETTER.getId(entity);
        for (int i = 0; i < 10; i++) {}
        return id;
    }

    @Override
    public long put(CustomCallEntity entity) {
        // Null strings are skipped by passing 0 as their property id
        String acceptPath = entity.getAcceptPath();
        // Example: acceptPath "a" with rejectPath null gives __id5 = __ID_acceptPath and __id6 =
        // 0, so only acceptPath is written.
        int __id5 = acceptPath != null ? __ID_acceptPath : 0;
        String rejectPath = entity.getRejectPath();
        int __id6 = rejectPath != null ? __ID_rejectPath : 0;
        String centerPath = entity.getCenterPath();
        int __id11 = centerPath != null ? __ID_centerPath : 0;

        // The first call passes key 0 and flag 1 to open the put, carrying the three strings and
        // six int fields; the pair 0, null and the trailing zeros fill slots that no property
        // uses.
        long id = collect313311(this.cursor, 0L, 1,
                __id5, acceptPath, __id6, rejectPath, __id11, centerPath, 0, null, __ID_acceptWay, entity.getAcceptWay(), __ID_acceptRes, entity.getAcceptRes(),
                __ID_rejectRes, entity.getRejectRes(), __ID_wayId, entity.getWayId(), __ID_btnId, entity.getBtnId(), __ID_centerRes, entity.getCenterRes(), 0, 0, 0, 0);
        // The second call passes the entity's own id and flag 2 to finish the same put, and
        // returns the id actually stored; an id of 0 makes ObjectBox assign a new one.
        id = collect004000(this.cursor, entity.getId(), 2,
                __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0);
        // Storing the id back makes a later put of this object update its row rather than insert
        // another one.
        entity.setId(id);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<CustomCallEntity> {
        @Override
        public Cursor<CustomCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            CustomCallEntityCursor entityCursor = new CustomCallEntityCursor(tx, cursor, boxStore);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return entityCursor;
        }
    }
}
