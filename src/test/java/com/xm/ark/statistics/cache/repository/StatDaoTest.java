/*
 * Runs the Room DAO for cached statistics against an in-memory database that is rebuilt before
 * each test and seeded with three "launch" events, keyed by session ids s1 to s3. Each test moves
 * rows through the upload flags with markUploading, markUploaded, resetUploadFlags and
 * deleteUploaded. It then reads the pending list and the not-uploaded count to check which rows
 * are still waiting.
 */
package com.xm.ark.statistics.cache.repository;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Cached events wait until a request takes them; a failed request gives them back, an answered one clears them. */
@RunWith(RobolectricTestRunner.class)
public class StatDaoTest {

    private StatDatabase database;
    private StatDao dao;

    @Before
    public void open() {
        // Because the database lives in memory, every test starts from exactly the three seeded
        // rows. Main-thread queries are allowed because the DAO is called directly on the test
        // thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatDatabase.class)
                .allowMainThreadQueries().build();
        dao = database.getStatDao();
        for (String id : Arrays.asList("s1", "s2", "s3")) {
            Stat stat = new Stat();
            stat.sessionId = id;
            stat.eventName = "launch";
            dao.insert(stat);
        }
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void takenEventsLeaveThePendingList() {
        dao.markUploading(Arrays.asList("s1", "s2"));

        // Two of the three rows have been taken, so one is left waiting, and it must be s3.
        assertEquals(1, dao.countNotUploaded());
        assertEquals("s3", dao.queryPendingUploads().get(0).sessionId);
    }

    @Test
    public void failedUploadGivesEventsBackAndAnsweredOnesAreDeleted() {
        dao.markUploading(Arrays.asList("s1", "s2"));
        dao.markUploaded(Collections.singletonList("s1"));
        // s1 was answered and s2 only taken, so the reset gives s2 back and leaves s1 out: the two
        // not uploaded are s2 and s3.
        dao.resetUploadFlags();

        assertEquals(2, dao.countNotUploaded());
        dao.deleteUploaded();
        // s1 was removed by deleteUploaded just above, so only s2 and s3 are marked and then given
        // back, which leaves two pending.
        dao.markUploading(Arrays.asList("s1", "s2", "s3"));
        dao.resetUploadFlags();
        assertEquals(2, dao.queryPendingUploads().size());
    }
}
