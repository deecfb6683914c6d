/*
 * Writes a CallLogEntity in one native collect313311 call. Its two strings go in the string slots,
 * and callId, date, time and type go in the long and int slots, each tagged with its property id
 * from CallLogEntity_.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes CallLogEntity objects into their ObjectBox table. Written in the form of ObjectBox's generated
 * code, as its sibling CustomCallEntityCursor.
 */
public final class CallLogEntityCursor extends Cursor<CallLogEntity> {
    private static final CallLogEntity_.CallLogEntityIdGetter ID_GETTER = CallLogEntity_.__ID_GETTER;

    /**
     * These property ids are read once from CallLogEntity_, so the columns written here follow
     * that class.
     */
    private static final int __ID_callId = CallLogEntity_.callId.id;
    private static final int __ID_name = CallLogEntity_.name.id;
    private static final int __ID_number = CallLogEntity_.number.id;
    private static final int __ID_date = CallLogEntity_.date.id;
    private static final int __ID_time = CallLogEntity_.time.id;
    private static final int __ID_type = CallLogEntity_.type.id;

    public CallLogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallLogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CallLogEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(CallLogEntity entity) {
        // Null strings are skipped by passing 0 as their property id
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String number = entity.getNumber();
        int __id4 = number != null ? __ID_number : 0;

        // FIRST and COMPLETE together open and finish the object in this single call. The unused
        // byte array, int, float and double slots get id 0. An id of 0 from getId makes ObjectBox
        // assign a new one.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, name, __id4, number, 0, null, 0, null,
                __ID_callId, entity.getCallId(), __ID_date, entity.getDate(), __ID_time, entity.getTime(),
                __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means that putting the same object again updates its row.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<CallLogEntity> {
        @Override
        public Cursor<CallLogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CallLogEntityCursor(tx, cursor, boxStore);
        }
    }
}
