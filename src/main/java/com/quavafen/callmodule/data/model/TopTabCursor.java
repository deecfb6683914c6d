/*
 * Writes and identifies TopTab objects for ObjectBox within a transaction. The nested Factory
 * builds a cursor from a transaction, a native cursor handle and the store. put then reads each
 * field of the entity and passes the values to the native cursor in three collect calls: the first
 * opens the write, and the last completes it and returns the ID, which is copied back into the
 * entity. Property IDs are cached from TopTab_ once at class load, and the ID getter is the one
 * shared by TopTab_.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TopTabCursor extends Cursor {
    /**
     * Property IDs looked up once from the TopTab_ descriptors; put passes them to the collect
     * calls so each value lands in the right property.
     */
    private static final int __ID_id = TopTab_.id.id;
    private static final int __ID_categoryId = TopTab_.categoryId.id;
    private static final int __ID_tabName = TopTab_.tabName.id;
    private static final int __ID_tabType = TopTab_.tabType.id;
    private static final int __ID_introduce = TopTab_.introduce.id;
    private static final int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
    private static final int __ID_isSelect = TopTab_.isSelect.id;
    private static final int __ID_selecteIcon = TopTab_.selecteIcon.id;
    private static final int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
    private static final int __ID_afterFontColor = TopTab_.afterFontColor.id;
    private static final int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
    private static final int __ID_classify = TopTab_.classify.id;


    /**
     * Creates a TopTabCursor for the given transaction, native cursor handle and store.
     */
    @Internal
    static final class Factory implements CursorFactory<TopTab> {
        @Override
        public Cursor<TopTab> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            TopTabCursor cursor = new TopTabCursor(tx, cursorHandle, boxStoreForEntities);
            if (Build.BRAND.equals("noah")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return cursor;
        }
    }

    private static final TopTab_.TopTabIdGetter ID_GETTER = TopTab_.__ID_GETTER;


    /**
     * Binds the cursor to TopTab_'s metadata so the base class knows which entity it handles.
     */
    public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopTab_.__INSTANCE, boxStore);
    }

    /**
     * Untyped overload from the base class; it casts to TopTab, so an argument of any other type
     * throws ClassCastException.
     */
    @Override
    public long getId(Object entity) {
        long id = getId((TopTab) entity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return id;
    }

    /**
     * Untyped put; it casts in the same way as getId and delegates to the typed put.
     */
    @Override
    public long put(Object entity) {
        long id = put((TopTab) entity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return id;
    }

    /**
     * Reads the ID through the getter shared with TopTab_.
     */
    public final long getId(TopTab entity) {
        long id = ID_GETTER.getId(entity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return id;
    }

    /**
     * Writes the entity's properties in three batches and assigns it the returned ID.
     *
     * @return ID of the inserted or updated object.
     */
    public final long put(TopTab entity) {
        // A null string is given property ID 0 instead of its real ID, which marks that slot as
        // empty so the value is not written; every string below follows the same rule.
        String categoryId = entity.getCategoryId();
        int __id2 = categoryId != null ? __ID_categoryId : 0;
        String tabName = entity.getTabName();
        int __id3 = tabName != null ? __ID_tabName : 0;
        String introduce = entity.getIntroduce();
        int __id4 = introduce != null ? __ID_introduce : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int __id5 = backgroundUrl != null ? __ID_backgroundUrl : 0;

        // First of three calls: key 0 and PUT_FLAG_FIRST start the write with four string slots,
        // because the entity's key is passed only on the last call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, categoryId, __id3, tabName, __id4, introduce,
                __id5, backgroundUrl);

        String selecteIcon = entity.getSelecteIcon();
        int __id7 = selecteIcon != null ? __ID_selecteIcon : 0;
        String unselecteIcon = entity.getUnselecteIcon();
        int __id8 = unselecteIcon != null ? __ID_unselecteIcon : 0;
        String afterFontColor = entity.getAfterFontColor();
        int __id9 = afterFontColor != null ? __ID_afterFontColor : 0;
        String beforeFontColor = entity.getBeforeFontColor();
        int __id10 = beforeFontColor != null ? __ID_beforeFontColor : 0;

        // Middle call with flags 0, which adds the next four strings to the write already in
        // progress; it must come between the first call and the last.
        collect400000(cursor, 0, 0, __id7, selecteIcon, __id8, unselecteIcon, __id9, afterFontColor,
                __id10, beforeFontColor);

        String classify = entity.getClassify();
        int __id11 = classify != null ? __ID_classify : 0;

        // Final call: it passes the entity's current ID and PUT_FLAG_COMPLETE, finishes the write
        // and returns the ID stored. classify fills one string slot and the other three stay
        // empty. id and tabType fill value slots, and isSelect is stored as 1 for true or 0 for
        // false. Every unused slot is given ID 0.
        long __id1 = collect313311(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
                __id11, classify, 0, null, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_tabType, entity.getTabType(),
                __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Copies the returned ID back into the entity, so that if the store assigned a new ID,
        // later puts of the same object pass that ID.
        entity.setEntityId(__id1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return __id1;
    }
}
