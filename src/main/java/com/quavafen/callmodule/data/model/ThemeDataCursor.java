/*
 * Writes ThemeData objects into their ObjectBox table by pushing their fields through a chain of
 * native collect calls on one cursor handle. Four collect400000 calls carry the sixteen string
 * columns, then nine collect313311 calls carry the last string, the long columns, and the int and
 * boolean columns. The first call opens the object, and the last one carries its key and completes
 * it. The id that last call returns is written back onto the entity, so a later put of the same
 * object updates the stored row.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ThemeData objects into their ObjectBox table. Written in the form of ObjectBox's generated
 * code, as its siblings TopTabCursor and CustomCallEntityCursor.
 */
public final class ThemeDataCursor extends Cursor<ThemeData> {
    /**
     * Model property ids are read from ThemeData_ so that values written here land in the columns
     * that class declares. A value sent with property id 0 is skipped.
     */
    private static final int __ID_id = ThemeData_.id.id;
    private static final int __ID_coverUrl = ThemeData_.coverUrl.id;
    private static final int __ID_detailCoverUrl = ThemeData_.detailCoverUrl.id;
    private static final int __ID_shareUrl = ThemeData_.shareUrl.id;
    private static final int __ID_title = ThemeData_.title.id;
    private static final int __ID_showTitle = ThemeData_.showTitle.id;
    private static final int __ID_ringUrl = ThemeData_.ringUrl.id;
    private static final int __ID_videoUrl = ThemeData_.videoUrl.id;
    private static final int __ID_likeCount = ThemeData_.likeCount.id;
    private static final int __ID_showLikeCount = ThemeData_.showLikeCount.id;
    private static final int __ID_type = ThemeData_.type.id;
    private static final int __ID_categoryId = ThemeData_.categoryId.id;
    private static final int __ID_status = ThemeData_.status.id;
    private static final int __ID_addType = ThemeData_.addType.id;
    private static final int __ID_imageUrl = ThemeData_.imageUrl.id;
    private static final int __ID_author = ThemeData_.author.id;
    private static final int __ID_templateType = ThemeData_.templateType.id;
    private static final int __ID_isNew = ThemeData_.isNew.id;
    private static final int __ID_adLabel = ThemeData_.adLabel.id;
    private static final int __ID_path = ThemeData_.path.id;
    private static final int __ID_isLike = ThemeData_.isLike.id;
    private static final int __ID_isDown = ThemeData_.isDown.id;
    private static final int __ID_isCurrentTheme = ThemeData_.isCurrentTheme.id;
    private static final int __ID_isTheme = ThemeData_.isTheme.id;
    private static final int __ID_isLocal = ThemeData_.isLocal.id;
    private static final int __ID_coverColor = ThemeData_.coverColor.id;
    private static final int __ID_videoDownloadID = ThemeData_.videoDownloadID.id;
    private static final int __ID_isVideoDownloadSuccess = ThemeData_.isVideoDownloadSuccess.id;
    private static final int __ID_isImageDownloadSuccess = ThemeData_.isImageDownloadSuccess.id;
    private static final int __ID_isShowSetShowBtn = ThemeData_.isShowSetShowBtn.id;
    private static final int __ID_phoneNumber = ThemeData_.phoneNumber.id;
    private static final int __ID_ringtone = ThemeData_.ringtone.id;
    private static final int __ID_isSelect = ThemeData_.isSelect.id;
    private static final int __ID_classifyId = ThemeData_.classifyId.id;
    private static final int __ID_currentPage = ThemeData_.currentPage.id;
    private static final int __ID_isRecordAudio = ThemeData_.isRecordAudio.id;
    private static final int __ID_adId = ThemeData_.adId.id;
    private static final int __ID_tag = ThemeData_.tag.id;
    private static final int __ID_isCurrentWechatTheme = ThemeData_.isCurrentWechatTheme.id;
    private static final int __ID_time = ThemeData_.time.id;
    private static final int __ID_songName = ThemeData_.songName.id;
    private static final int __ID_isPlayingRingtone = ThemeData_.isPlayingRingtone.id;
    private static final int __ID_ringtoneHot = ThemeData_.ringtoneHot.id;
    private static final int __ID_number = ThemeData_.number.id;
    private static final int __ID_payEnable = ThemeData_.payEnable.id;

    /**
     * Creates a cursor for a transaction's native handle whenever ObjectBox asks for one.
     */
    @Internal
    static final class Factory implements CursorFactory<ThemeData> {
        @Override
        public Cursor<ThemeData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ThemeDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * The key reader from ThemeData_ that getId relies on.
     */
    private static final ThemeData_.ThemeDataIdGetter ID_GETTER = ThemeData_.__ID_GETTER;

    /**
     * Ties the cursor to ThemeData_'s entity info and to the store that owns the transaction.
     */
    public ThemeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThemeData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ThemeData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ThemeData entity) {
        // The String field named id is an ordinary column, not the key. A null value is sent with
        // property id 0 and skipped, as with every null string below.
        String id = entity.getId();
        int __id_id = id != null ? __ID_id : 0;
        String coverUrl = entity.getCoverUrl();
        int __id_coverUrl = coverUrl != null ? __ID_coverUrl : 0;
        String detailCoverUrl = entity.getDetailCoverUrl();
        int __id_detailCoverUrl = detailCoverUrl != null ? __ID_detailCoverUrl : 0;
        String shareUrl = entity.getShareUrl();
        int __id_shareUrl = shareUrl != null ? __ID_shareUrl : 0;
        // PUT_FLAG_FIRST opens the object with key 0. Later calls add columns to it until the
        // completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id_id, id, __id_coverUrl, coverUrl, __id_detailCoverUrl, detailCoverUrl, __id_shareUrl, shareUrl);

        String title = entity.getTitle();
        int __id_title = title != null ? __ID_title : 0;
        String showTitle = entity.getShowTitle();
        int __id_showTitle = showTitle != null ? __ID_showTitle : 0;
        String ringUrl = entity.getRingUrl();
        int __id_ringUrl = ringUrl != null ? __ID_ringUrl : 0;
        String videoUrl = entity.getVideoUrl();
        int __id_videoUrl = videoUrl != null ? __ID_videoUrl : 0;
        // Second batch of four strings. It has no flags, so it only adds to the open object.
        collect400000(cursor, 0, 0, __id_title, title, __id_showTitle, showTitle, __id_ringUrl, ringUrl, __id_videoUrl, videoUrl);

        String imageUrl = entity.getImageUrl();
        int __id_imageUrl = imageUrl != null ? __ID_imageUrl : 0;
        String author = entity.getAuthor();
        int __id_author = author != null ? __ID_author : 0;
        String path = entity.getPath();
        int __id_path = path != null ? __ID_path : 0;
        String phoneNumber = entity.getPhoneNumber();
        int __id_phoneNumber = phoneNumber != null ? __ID_phoneNumber : 0;
        // Third batch; collect400000 takes at most four strings, which is why the strings are
        // batched.
        collect400000(cursor, 0, 0, __id_imageUrl, imageUrl, __id_author, author, __id_path, path, __id_phoneNumber, phoneNumber);

        String ringtone = entity.getRingtone();
        int __id_ringtone = ringtone != null ? __ID_ringtone : 0;
        String classifyId = entity.getClassifyId();
        int __id_classifyId = classifyId != null ? __ID_classifyId : 0;
        String adId = entity.getAdId();
        int __id_adId = adId != null ? __ID_adId : 0;
        String tag = entity.getTag();
        int __id_tag = tag != null ? __ID_tag : 0;
        // The fourth batch completes the sixteen strings handled by these calls.
        collect400000(cursor, 0, 0, __id_ringtone, ringtone, __id_classifyId, classifyId, __id_adId, adId, __id_tag, tag);

        String songName = entity.getSongName();
        int __id_songName = songName != null ? __ID_songName : 0;
        // songName takes the last string slot left. videoDownloadID and currentPage fill two long
        // slots, and likeCount, showLikeCount and type fill the three int slots. Unused slots are
        // sent with id 0.
        collect313311(cursor, 0, 0,
                __id_songName, songName, 0, null, 0, null, 0, null,
                __ID_videoDownloadID, entity.getVideoDownloadID(), __ID_currentPage, entity.getCurrentPage(), 0, 0,
                __ID_likeCount, entity.getLikeCount(), __ID_showLikeCount, entity.getShowLikeCount(), __ID_type, entity.getType(), 0, 0, 0, 0);

        // From here on, each call fills only the three int slots; here they hold categoryId,
        // status and addType.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_categoryId, entity.getCategoryId(), __ID_status, entity.getStatus(), __ID_addType, entity.getAddType(), 0, 0, 0, 0);

        // Booleans go into int slots as 1 or 0, so an isNew of true is written as 1.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_templateType, entity.getTemplateType(), __ID_isNew, entity.isNew() ? 1 : 0, __ID_adLabel, entity.getAdLabel(), 0, 0, 0, 0);

        // The like, download and current-theme flags, each as 1 or 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_isLike, entity.isLike() ? 1 : 0, __ID_isDown, entity.isDown() ? 1 : 0, __ID_isCurrentTheme, entity.isCurrentTheme() ? 1 : 0, 0, 0, 0, 0);

        // coverColor travels as an int alongside two flags.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_isTheme, entity.isTheme() ? 1 : 0, __ID_isLocal, entity.isLocal() ? 1 : 0, __ID_coverColor, entity.getCoverColor(), 0, 0, 0, 0);

        // The download-success and button flags, each as 1 or 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_isVideoDownloadSuccess, entity.isVideoDownloadSuccess() ? 1 : 0, __ID_isImageDownloadSuccess, entity.isImageDownloadSuccess() ? 1 : 0, __ID_isShowSetShowBtn, entity.isShowSetShowBtn() ? 1 : 0, 0, 0, 0, 0);

        // Three more flags, each as 1 or 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_isSelect, entity.isSelect() ? 1 : 0, __ID_isRecordAudio, entity.isRecordAudio() ? 1 : 0, __ID_isCurrentWechatTheme, entity.isCurrentWechatTheme() ? 1 : 0, 0, 0, 0, 0);

        // time goes through an int slot here, beside the ringtone flag and ringtoneHot.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_time, entity.getTime(), __ID_isPlayingRingtone, entity.isPlayingRingtone() ? 1 : 0, __ID_ringtoneHot, entity.getRingtoneHot(), 0, 0, 0, 0);

        // Only this call passes the entity's key and PUT_FLAG_COMPLETE, so it must stay last. A
        // key of 0 makes ObjectBox assign a new id; an existing key overwrites that stored object.
        long __assignedId = collect313311(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_number, entity.getNumber(), __ID_payEnable, entity.getPayEnable() ? 1 : 0, 0, 0, 0, 0, 0, 0);

        // Writes the assigned id back so that a second put of the same object updates it instead
        // of adding another.
        entity.setEntityId(__assignedId);
        return __assignedId;
    }
}
