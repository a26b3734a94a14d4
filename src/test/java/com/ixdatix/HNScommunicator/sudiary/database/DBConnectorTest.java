package com.ixdatix.HNScommunicator.sudiary.database;

import static org.junit.Assert.assertEquals;

import com.ixdatix.HNScommunicator.sudiary.bean.Universities;

import java.util.ArrayList;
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
}
