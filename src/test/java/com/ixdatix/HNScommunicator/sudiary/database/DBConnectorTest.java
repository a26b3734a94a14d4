/*
 * Checks DBConnector directly, each test opening it on the Robolectric application context.
 * University rows are written, read back in order and then cleared. A syllabus stored under a
 * course id, then deleted and re-added, ends up with one row. A direct onUpgrade call leaves the
 * tables empty yet readable.
 */
package com.ixdatix.HNScommunicator.sudiary.database;

import static org.junit.Assert.assertEquals;

import com.ixdatix.HNScommunicator.sudiary.bean.Universities;
import com.ixdatix.HNScommunicator.sudiary.bean.syllabusbean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The merged DBConnector creates its tables, and cached rows come back as they were written.
 */
@RunWith(RobolectricTestRunner.class)
public class DBConnectorTest {

    @Test
    public void universitiesRoundTripAndClear() {
        DBConnector database = new DBConnector(RuntimeEnvironment.getApplication());
        List<Universities> list = new ArrayList<>();
        // Two rows are written in one call. Reading index 1 back as id "2" shows that list order
        // is kept.
        for (String[] row : new String[][]{{"1", "North University"}, {"2", "Coastal University"}}) {
            Universities university = new Universities();
            university.setUniversity_id(row[0]);
            university.setUniversity_name(row[1]);
            list.add(university);
        }
        database.addAllUniversityData(list);

        List<Universities> read = database.getAllUniversityData();
        assertEquals(2, read.size());
        assertEquals("2", read.get(1).getUniversity_id());
        assertEquals("Coastal University", read.get(1).getUniversity_name());

        database.deleteUniversitydata();
        assertEquals(0, database.getAllUniversityData().size());
    }

    @Test
    public void aCourseSyllabusIsReplacedNotDuplicated() {
        DBConnector database = new DBConnector(RuntimeEnvironment.getApplication());
        syllabusbean syllabus = new syllabusbean();
        syllabus.setTitle_id("1");
        syllabus.setsyllabus_name("Semester 1");
        List<syllabusbean> list = Arrays.asList(syllabus);
        // Under course id "7", the add, delete, add sequence leaves one row, so deleteSyllabusdata
        // clears that id before the second add.
        database.addAllSyllabusData(list, "7");
        database.deleteSyllabusdata("7");
        database.addAllSyllabusData(list, "7");
        assertEquals(1, database.getAllSyllabusData("7").size());
    }

    @Test
    public void anUpgradeRebuildsTheTables() {
        DBConnector database = new DBConnector(RuntimeEnvironment.getApplication());
        database.addAllUniversityData(Arrays.asList(new Universities()));
        // onUpgrade is called directly from version 1 to 2 on the writable database. The row added
        // before is gone afterwards, and reading the table still works.
        database.onUpgrade(database.getWritableDatabase(), 1, 2);
        assertEquals(0, database.getAllUniversityData().size());
    }
}
