/*
 * Checks DAL's question banks under Robolectric. It compares the row count of each table with the
 * lines in its asset file, and spot-checks rows in DAL's static arrays. It also checks that a
 * second DAL leaves the counts unchanged, that a version-1 database comes back as version 2 with
 * full banks, and that malformed lines are dropped.
 */
package com.example.od.drivingexam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The question banks: DAL seeds its tables from the asset files once, caches them in its arrays,
 * rebuilds a version-1 database, and skips lines with too few fields.
 */
@RunWith(RobolectricTestRunner.class)
public class DALTest {

    /**
     * Table names in the same order as ROWS, so index t pairs each table with the row count its
     * file yields.
     */
    private static final String[] TABLES = {"FirstAid", "mechanical", "traffic_and_environment_information",
            "traffic_department", "traffic_department_image"};
    private static final int[] ROWS = {175, 92, 36, 250, 117};

    /**
     * Column 0 of each array row is the id as text, 1 the question, 2 the right answer and 3 to 5
     * the wrong ones. Image rows add a drawable name at 6. Indexes 91, 35 and 249 are the last
     * rows of banks holding 92, 36 and 250 questions.
     */
    private static void assertBanksLoaded(DAL dal) {
        SQLiteDatabase db = dal.getReadableDatabase();
        for (int t = 0; t < TABLES.length; t++) {
            // The table name is the failure message, so a mismatch says which bank is off.
            assertEquals(TABLES[t], ROWS[t], DatabaseUtils.queryNumEntries(db, TABLES[t]));
        }
        assertArrayEquals(new String[]{"1", "First aid 1", "Right 1", "Wrong a", "Wrong b", "Wrong c"}, DAL.FirstAidArr[0]);
        assertEquals("Mechanical 92", DAL.MechanicalArr[91][1]);
        assertEquals("Right 36", DAL.traffic_and_environment_informationArr[35][2]);
        assertEquals("Traffic 250", DAL.traffic_departmentArr[249][1]);
        assertArrayEquals(new String[]{"2", "Sign 2", "Right 2", "Wrong a", "Wrong b", "Wrong c", "sign_yellow"},
                DAL.traffic_department_imageArr[1]);
    }

    @Test
    public void firstDalLoadsTheFilesAndLaterOnesDoNotAgain() {
        assertBanksLoaded(new DAL(RuntimeEnvironment.getApplication()));
        // The second DAL is held to the same counts and rows as the first, so any extra rows it
        // added on start would fail here.
        assertBanksLoaded(new DAL(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void versionOneDatabaseIsRebuiltAndRefilled() {
        // The old database is built under the name DAL opens. Each table has only two columns and
        // one placeholder row, so old tables kept as they were would fail the counts.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("DrivingDataBase", 0, null);
        for (String table : TABLES) {
            old.execSQL("create table " + table + "(id integer primary key,Question text)");
            old.execSQL("insert into " + table + "(Question) values (?)", new Object[]{"old"});
        }
        // A version below DAL's 2 is what must lead it to rebuild and refill the tables.
        old.setVersion(1);
        // Closed so DAL opens the file itself instead of sharing this handle.
        old.close();

        DAL dal = new DAL(RuntimeEnvironment.getApplication());

        assertEquals(2, dal.getReadableDatabase().getVersion());
        assertBanksLoaded(dal);
    }

    @Test
    public void linesWithTooFewFieldsAreSkipped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DAL dal = new DAL(app);
        SQLiteDatabase db = dal.getWritableDatabase();
        // Emptied so the counts after reloading reflect only the lines written below.
        db.delete("FirstAid", null, null);
        db.delete("traffic_department_image", null, null);
        // The temp file is a zip laid out like an APK, with files under assets/, so an
        // AssetManager can serve them.
        Path apk = Files.createTempFile("banks", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/firstaid.txt"));
            // The second line ends in two empty fields and the test expects it to be skipped, so
            // empty trailing fields count as missing.
            zip.write("First aid 1%Right 1%Wrong a%Wrong b%Wrong c\nFirst aid 2%Right 2%Wrong a%%\n".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/traffic_department_image.txt"));
            // The second line lacks the sixth field, the image name, so only the first line may be
            // stored.
            zip.write("Sign 1%Right 1%Wrong a%Wrong b%Wrong c%sign_red\nSign 2%Right 2%Wrong a%Wrong b%Wrong c\n".getBytes(StandardCharsets.UTF_8));
        }
        // Created through reflection, then pointed at the temp zip with addAssetPath.
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        assets.addAssetPath(apk.toString());
        // Only getAssets is overridden, so DAL reads these two files while everything else comes
        // from the application.
        ContextWrapper withTheseFiles = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };

        dal.readFromFirstAidFile(withTheseFiles);
        dal.readFromtraffic_department_image(withTheseFiles);

        db = dal.getReadableDatabase();
        // One row per table: each file's well-formed first line.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "FirstAid"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "traffic_department_image"));
    }
}
