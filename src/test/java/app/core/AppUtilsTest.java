/*
 * Checks that parseFirstInt finds the first integer past hyphens and question marks and returns -1
 * when there is none.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void firstNumberSkipsHyphensAndQuestionMarks() {
        // The hyphen before 5 is not read as a minus sign.
        assertEquals(5, AppUtils.parseFirstInt("Lesson - 5"));
        assertEquals(12, AppUtils.parseFirstInt("Why? Lesson 12"));
        assertEquals(-1, AppUtils.parseFirstInt("no - number"));
    }
}
